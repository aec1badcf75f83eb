package com.pelriza;

import com.pelriza.libdist.XPRDNode;
import com.pelriza.libdist.XPRDQuery;
import com.pelriza.libdist.XPRDSlot;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Connection to a remote Mosel instance.
 *  Once connected to the remote instance, this class can be
 *  used for compiling and loading models, setting default
 *  streams or controls, and querying system information.
 *
 *  Models loaded on the remote instance are accessed via
 *  {@link XPRDModel} instances.
 */
public class XPRDMosel
{
   XPRD xprd;
   XPRDConnector connector;
   XPRDNode node;
   private List<XPRDModel> models=new ArrayList<XPRDModel>();
   public final String encoding;

   /** Input stream. */
   public static final int F_INPUT=0x00;
   /** Output stream. */
   public static final int F_OUTPUT=0x02;
   /** Error stream. */
   public static final int F_ERROR=0x08;
   /** Line buffered output. */
   public static final int F_LINBUF=0x10;

   /** Binary mode. */
   public static final int F_BINARY=0x01;
   /** Append to existing file. */
   public static final int F_APPEND=0x04;

   /** System information: Mosel name. */
   public static final int SYS_NAME=0x01;
   /** System information: Mosel release. */
   public static final int SYS_REL=0x02;
   /** System information: Mosel version. */
   public static final int SYS_VER=0x04;
   /** System information: Host processor. */
   public static final int SYS_PROC=0x08;
   /** System information: OS architecture. */
   public static final int SYS_ARCH=0x10;
   /** System information: Host name/network address. */
   public static final int SYS_NODE=0x20;
   /** System information: RAM size. */
   public static final int SYS_RAM =0x40;

   private XPRDMosel()
   {
      encoding="UTF-8";
   }

   XPRDMosel(XPRD x, XPRDConnector c, XPRDNode n)
   {
      xprd=x;
      connector=c;
      node=n;
      encoding=n.getEncoding();

      // Sets instance-wide defaults (id 0): input from "null:", output line buffered to
      // "rmt:[0]sysfd:1" (16 is F_LINBUF), errors to "rmt:[0]sysfd:2", the same values
      // setDefaultStream uses for a null target. A failure is ignored, so construction never
      // fails.
      XPRDQuery q=new XPRDQuery(0,XPRD.HDL_SETSTREAM,encoding);
      q.addParameter(0);
      q.addParameter("null:");
      q.addParameter(F_LINBUF+"/rmt:[0]sysfd:1");
      q.addParameter("rmt:[0]sysfd:2");

      try
      {
         q.sendAndWait(n,new byte[128]).release();
		}
		catch(IOException e){} // ignored
   }

   /** Disconnect from the remote instance.
    * @return The result of the disconnection, or -1 if the instance
    *  was not connected.
    */
   public int disconnect()
   {
      if(isConnected())return xprd.disconnect(this);
      return -1;
   }

   /** Get the connection status.
    * 
    *  @return true if the Mosel instance is still connected, 
    *  false if it has already been disconnected. 
    */
   public boolean isConnected()
   {
      // disconnect returns -1 unless all three are set.
      return xprd!=null && node!=null && connector!=null;
   }

   /** Get the {@link XPRD} instance for this connection. 
    * 
    *  @return The XPRD instance of this connection.
    */
   public XPRD getXPRD()
   {
      return xprd;
   }

   /** Get system information.
    * @param info values: {@link #SYS_NAME}, {@link #SYS_REL}, {@link #SYS_VER}, 
    *  {@link #SYS_PROC}, {@link #SYS_ARCH}, {@link #SYS_NODE}, {@link #SYS_RAM}. 
    * @return The requested information,
    *  or an empty string if it could not be determined.
    */
   public String getSystemInformation(int info)
   {
      if(isConnected())
      {
         try
         {
            XPRDQuery q=new XPRDQuery(0,XPRD.HDL_SYSINFO,encoding);
            // Negative values are sent as their absolute value.
            q.addParameter(Math.abs(info));
            XPRDSlot s=q.sendAndWait(node,new byte[512]);

            // A non-success status or an IOException both yield "".
            if(s.getStatus()!=XPRDSlot.STAT_OK)
            {
               s.release();
               return "";
            }

            String res=s.getDataAsString();
            s.release();
            return res;
         }
         catch(IOException e)
         {
            return "";
         }
      }
      return "";
   }

   /** Get system information.
    * @return A string describing the Mosel host's software/hardware
    *  or an empty string if it could not be determined.
    */
   public String getSystemInformation()
   {
      // 32767 has all low 15 bits set, covering every SYS_ flag.
      return getSystemInformation(32767);
   }

   /** Compile a Mosel model file on the remote instance.
    *  @throws XPRDCompileException If parsing, compilation or writing
    *          of the BIM file failed.
    *  @throws IOException If the compilation could not be performed.
    */
   public void compile(String target, String infile, String options) throws XPRDCompileException, IOException
   {
      checkConnected();

      XPRDQuery q=new XPRDQuery(0,XPRD.HDL_COMPILE,encoding);
      q.addParameter(target).addParameter(infile).addParameter(options);
      XPRDSlot s=q.sendAndWait(node,new byte[128]);

      // A status other than 3 means the request itself failed and its data is the message.
      // Otherwise the data is the compiler's return code: 1 to 3 give XPRDCompileException, 4 an
      // IOException, any other value a RuntimeException.
      if(s.getStatus()!=XPRDSlot.STAT_OK)
      {
         String emsg=s.getDataAsString();
         s.release();
         throw new IOException(emsg);
      }

      int ret=s.getDataAsInt();
      s.release();
      switch(ret)
      {
         case 0: return; // success
         case 1: throw new XPRDCompileException(1,"Parsing failed");
         case 2: throw new XPRDCompileException(2,"Compilation failed");
         case 3: throw new XPRDCompileException(3,"Writing of BIM file failed");
         case 4: throw new IOException("Mosel compiler not authorized");
         default: throw new RuntimeException("Unexpected return value for 'compmod'.");
      }
   }
   
   /** Compile a Mosel model file on the remote instance.
    *  @throws XPRDCompileException If parsing, compilation or writing
    *          of the BIM file failed.
    *  @throws IOException If the compilation could not be performed.
    */
   public void compile(String target, String infile1, String infile2, 
                       String infile3,String infile4,String infile5, String options) 
                                                throws XPRDCompileException, IOException
   {
      checkConnected();

      XPRDQuery q=new XPRDQuery(0,XPRD.HDL_COMPILE,encoding);
      q.addParameter(target).addParameter(infile1).addParameter(infile2).addParameter(infile3);
      q.addParameter(infile4).addParameter(infile5).addParameter(options);
      XPRDSlot s=q.sendAndWait(node,new byte[128]);

      // Same reply handling as the single-file variant.
      if(s.getStatus()!=XPRDSlot.STAT_OK)
      {
         String emsg=s.getDataAsString();
         s.release();
         throw new IOException(emsg);
      }

      int ret=s.getDataAsInt();
      s.release();
      switch(ret)
      {
         case 0: return; // success
         case 1: throw new XPRDCompileException(1,"Parsing failed");
         case 2: throw new XPRDCompileException(2,"Compilation failed");
         case 3: throw new XPRDCompileException(3,"Writing of BIM file failed");
         case 4: throw new IOException("Mosel compiler not authorized");
         default: throw new RuntimeException("Unexpected return value for 'compmod'.");
      }
   }

  /** Set a default stream of the remote instance.
   *  @param flags Combination of stream flags:
   *  <dl>
   *  <dt>{@link #F_INPUT}</dt><dd>Input stream.</dd>
   *  <dt>{@link #F_OUTPUT}</dt><dd>Output stream.</dd>
   *  <dt>{@link #F_ERROR}</dt><dd>Error stream.</dd>
   *  <dt>{@link #F_LINBUF}</dt><dd>Line buffered output.</dd>
   *  <dt>{@link #F_APPEND}</dt><dd>Append to existing file.</dd>
   *  </dl>
   *  @param target Name of the stream, or null/empty for the default.
   *  @throws IOException If the stream could not be set.
   */
   public void setDefaultStream(int flags, String target) throws IOException
   {
      setDefaultStream(0,flags,target);
   }

   /**
    * id 0 addresses the instance; XPRDModel passes its remote id for per-model streams.
    */
   void setDefaultStream(int id, int flags, String target) throws IOException 
   {
      checkConnected();

      XPRDQuery q=new XPRDQuery(0,XPRD.HDL_SETSTREAM,encoding);

      // An empty target counts as null and restores the default. Flags beyond F_OUTPUT and F_ERROR
      // are sent as a prefix: F_OUTPUT|F_LINBUF with "out.txt" gives "18/out.txt".
      if(target!=null && target.length()==0)target=null;
      if(target!=null && (flags&~(F_OUTPUT|F_ERROR))!=0) 
         target=Integer.toString(flags) + "/" + target;  // add parameter string
      
      // The stream is chosen by the F_OUTPUT and F_ERROR bits alone; with both set it is the error
      // stream. After the id come input, output and error, and the two not being set get "*".
      switch(flags&(F_OUTPUT|F_ERROR))
		{
			case 0:  // input stream
				q.addParameter(id);
				q.addParameter((target==null)?"null:":target);
				q.addParameter("*");
				q.addParameter("*");
				break;
			case F_OUTPUT:  // output stream
				q.addParameter(id);
				q.addParameter("*");
				q.addParameter((target==null)?(F_LINBUF+"/rmt:[0]sysfd:1"):target);
				q.addParameter("*");
				break;
			default:  // error stream
				q.addParameter(id);
				q.addParameter("*");
				q.addParameter("*");
				q.addParameter((target==null)?"rmt:[0]sysfd:2":target);
				break;
		}

      XPRDSlot s=q.sendAndWait(node,new byte[128]);

      if(s.getStatus()!=XPRDSlot.STAT_OK)
      {
         String emsg=s.getDataAsString();
         s.release();
         throw new IOException(emsg);
      }
      s.release();
   }

   /** Set a control on the remote Mosel instance. 
    *  @param ctrl Parameter name.
    *  @param value Parameter value.
    *  @throws IOException If the control could not be set.
    */
   public void setControl(String ctrl, String value) throws IOException
   {
      setControl(0,ctrl,value);
   }

   void setControl(int id, String ctrl , String valu) throws IOException
   {
      checkConnected();

      XPRDQuery q=new XPRDQuery(0,XPRD.HDL_SET,encoding);
      
      q.addParameter(id);
      // Null names or values are sent as empty strings.
      q.addParameter((ctrl==null)?"":ctrl);
      q.addParameter((valu==null)?"":valu);

      XPRDSlot s=q.sendAndWait(node,new byte[128]);

      if(s.getStatus()!=XPRDSlot.STAT_OK)
      {
         String emsg=s.getDataAsString();
         s.release();
         throw new IOException(emsg);
      }
      s.release();
   }

   /** Load a model file onto the Mosel instance.
    *  <p>
    *  After loading, a model can be run using {@link XPRDModel#run()}
    *  and interrogated, e.g. {@link XPRDModel#getExecStatus()}
    *  or {@link XPRDModel#getResult()}.
    *  </p>
    *  
    *  @param name The file name of the BIM file on the remote host. 
    *  @return A handle to the external model.
    *  @throws IOException if the model could not be loaded.
    */
   public synchronized XPRDModel loadModel(String name) throws IOException
   {
      // Synchronized so concurrent loads and unloads keep the ArrayList consistent.
      checkConnected();

      // The model joins the list only when its constructor succeeds; a failed load throws first.
      XPRDModel mod=new XPRDModel(this,name,null,null,null,null);
      models.add(mod);
      return mod;
   }

   /** Load a model file onto the Mosel instance.
    *  <p>
    *  Once loaded, the model can be run using {@link XPRDModel#run()}
    *  and interrogated, e.g. {@link XPRDModel#getResult()}.
    *  </p>
    *  
    *  @param name The file name of the BIM file on the remote host.
    *  @param string1 String variable 1
    *  @param string2 String variable 2
    *  @param string3 String variable 3
    *  @param string4 String variable 4
    *  
    *  @return A handle to the external model.
    *  @throws IOException if the model could not be loaded.
    */
   public synchronized XPRDModel loadModel(String name, 
                       String string1, String string2, String string3, String string4) throws IOException
   {
      checkConnected();
      
      XPRDModel mod=new XPRDModel(this,name,string1,string2,string3,string4);
      models.add(mod);
      return mod;
   }

   /** Get the banner of the remote instance. 
    *  
    *  @return Banner of the connector, or an empty string.
    */
   public String getBanner()
   {
      return (connector != null) ? connector.banner : "";
   }

   /** Get the Id of this Mosel instance.
    *
    *  @return Id of the node, or -1 if there is none.
    */
   public int getId()
   {
      return (node != null) ? node.getId() : -1;
   }

   /** Unload a model from the Mosel instance.
    *  @param mod External model.
    *  @throws IOException If the model is running or could not be unloaded.
    */
   public synchronized void unloadModel(XPRDModel mod) throws IOException
   {
      // unload(false) throws for a running model before removal, so such a model stays listed.
      mod.unload(false);
      models.remove(mod);
   }

   /** Open an output stream on the remote instance.
    *  @param name Name of the stream on the instance.
    *  @param flags Combination of stream flags.
    *  @return An output stream object writing to the designated stream
    *  	      on the instance.
    *  @throws IOException If the output could not be opened.
    */
   public BufferedOutputStream openForWriting(final String name, final int flags) throws IOException
   {
      checkConnected();
         
      // Passes 8 to the remote stream and buffers locally in 8192 bytes, matching 8 kB.
      return new BufferedOutputStream(new XPRDRemoteOutputStream(this,name,flags,8),8192);
   }

   /** Open an output stream on the remote instance.
    *  @param name Name of the stream on the instance.
    *  @param flags Combination of stream flags.
    *  @param bufSize Buffer size (kB). 
    *  @return An output stream object writing to the designated stream
    *  	      on the instance.
    *  @throws IOException If the output could not be opened.
    *  
    */
   public BufferedOutputStream openForWriting(final String name, final int flags,
         final int bufSize) throws IOException
   {
      checkConnected();

      // bufSize is in kB: 16 gives a local buffer of 16384 bytes.
      return new BufferedOutputStream(new
            XPRDRemoteOutputStream(this,name,flags,bufSize),bufSize*1024);
   }

   public InputStream openForReading(final String name, final int flags) throws IOException
   {
      checkConnected();

      // Reading streams get no local buffering here.
      return new XPRDRemoteInputStream(this,name,flags,8);
   }

   public InputStream openForReading(final String name, final int flags, 
                                     final int bufSize) throws IOException
   {
      checkConnected();

      return new XPRDRemoteInputStream(this,name,flags,bufSize);
   }

   synchronized void unloadAll()
   {
      // Forced, so running models are stopped first; the list is cleared afterwards in any
      // case.
      for(XPRDModel mod : models)
      {
         try
         {
            mod.unload(true);
         }
         catch(IOException e)
         {} // ignored, so the remaining models are still unloaded
      }

      models.clear();
   }

   private void checkConnected() throws IOException
   {
      if(!isConnected())throw new IOException("Instance not connected");
   }
}
