package com.pelriza;

import com.pelriza.libdist.XPRDMessage;
import com.pelriza.libdist.XPRDQuery;
import com.pelriza.libdist.XPRDSlot;
import com.pelriza.libdist.XPRDSlotNotifier;
import com.pelriza.libdist.XPRDStreamHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Access to a model that has been loaded onto a Mosel instance.
 *  Note that after loading a model (e.g. using {@link XPRDMosel#loadModel(String)})
 *  it is not immediately executed.
 *  To execute a model you have to {@link #run()} it.
 */
public class XPRDModel implements XPRDSlotNotifier
{
   XPRDMosel mosel;
   int rmtId, locId;
   int execStatus, result;
   int evtin, evtout;

   /** Input stream. */
   public static final int F_INPUT=XPRDMosel.F_INPUT;
   /** Output stream. */
   public static final int F_OUTPUT=XPRDMosel.F_OUTPUT;
   /** Error stream. */
   public static final int F_ERROR=XPRDMosel.F_ERROR;

   /** Line buffered output. */
   public static final int F_LINBUF=XPRDMosel.F_LINBUF;
   /** Append to existing file. */
   public static final int F_APPEND=XPRDMosel.F_APPEND;

   /** Model completed without error. */
   public static final int RT_OK=0;
   /** Mathematical error (overflow/div by 0/etc). */
   public static final int RT_MATHERR=3;
   /** Run time error. */
   public static final int RT_ERROR=11;
   /** Input/output error. */
   public static final int RT_IOERR=13;
   /** Execution interruption request (break). */
   public static final int RT_BREAK=14;
   public static final int RT_NIFCT=15;
   /** Null pointer error. */
   public static final int RT_NULL=16;
   /** License error. */
   public static final int RT_LICERR=17;
   /** Model was interrupted using function {@link #stop}. */
   public static final int RT_STOP=128;

   /** Connection abruptly broken. */
   public static final int RT_DETACHED=-4;
   /** Model stopped because of closed connection. */
   public static final int RT_FDCLOSED=-3;
   /** Model has not yet been loaded. */
   public static final int RT_NOTINIT=-2;
   /** Model is running. */
   public static final int RT_RUNNING=-1;

   public String execParams;

   /** This constructor is used for externally loaded models.
     */
   XPRDModel(XPRDMosel msl, String name, String v1,
         String v2, String v3, String v4) throws IOException 
   {
      XPRDQuery q=new XPRDQuery(0,XPRD.HDL_LOAD,msl.encoding);
      q.addParameter(name).addParameter(v1).addParameter(v2).addParameter(v3).addParameter(v4);

      XPRDSlot s=q.sendAndWait(msl.node,new byte[128]);
      // Status 3 is success with the remote model id as data; any other status carries an error
      // message, thrown as IOException. The slot is released on both paths.
      if(s.getStatus()==XPRDSlot.STAT_OK)
      {
         mosel=msl;
         execStatus=RT_OK;
         result=RT_OK;
         execParams="";

         rmtId=s.getDataAsInt();
         // locId is assigned locally, independent of the remote id.
         locId=XPRD.getNextId();
         s.release();
      }
      else
      {
         String emsg=s.getDataAsString();
         s.release();
         throw new IOException(emsg);
      }
   }

   void unload(boolean force) throws IOException  // unload the model from this slave
   {
      // With force, a running model is stopped and polled: one stop and a 0.3 s wait, then up to
      // 20 more stops 1.5 s apart, about 30.3 s at most; unloading goes ahead even if it still
      // runs. Interrupts during the waits are swallowed.
      if(execStatus==RT_RUNNING)  // model is running -> stop it first
      {
         if(!force)throw new IOException("a running model cannot be unloaded");

         stop();
         try{Thread.sleep(300);}
         catch(InterruptedException e){}

         for(int i=20; i>0 && execStatus==RT_RUNNING ;i--)
         {
            stop();
            try{Thread.sleep(1500);}
            catch(InterruptedException e){}
         }
      }

      synchronized(this)
      {
         // The remote unload is sent only for non-negative statuses, so running, not loaded,
         // detached and closed-connection models skip it. Failures are ignored and local state is
         // reset anyway, making isLoaded false afterwards.
         if(execStatus>=0)
         {
            XPRDQuery q=new XPRDQuery(0,XPRD.HDL_UNLOAD,mosel.encoding);
            q.addParameter(rmtId); 
            try{q.sendAndWait(mosel.node,new byte[128]).release();}
            catch(IOException e){} // ignored
         }
         mosel=null;
         rmtId=-1;
         locId=-1;
         execStatus=RT_NOTINIT;
         result=RT_OK;
         evtin=evtout=0;
      }
   }

   /** Get the connection status.
    * 
    *  @return true if the model is loaded on a connected {@link XPRDMosel} instance. 
    */
   public boolean isLoaded()
   {
      // All three hold only between a successful load and unload on a live connection.
      return mosel!=null && mosel.isConnected() && execStatus!=RT_NOTINIT;
   }

   /** Set the value of the given execution parameter.
    *  Execution parameters are passed to the model
    *  when it is started with {@link #run()}.
    *  @param name Name of the parameter.
    *  @param value Value of the parameter.
    */
   public void setExecParam(String name, int value)
   {
      // Entries are comma separated; any earlier setting of name is removed first so it appears
      // once.
      resetExecParam(name);
      if(execParams.length() > 0)
         execParams += "," + name + "=" + Integer.toString(value);
      else
         execParams += name + "=" + Integer.toString(value);
   }

   /** Set the value of the given execution parameter.
    *  Execution parameters are passed to the model
    *  when it is started with {@link #run()}.
    *  @param name Name of the parameter.
    *  @param value Value of the parameter.
    */
   public void setExecParam(String name, double value)
   {
      resetExecParam(name);
      if(execParams.length() > 0)
         execParams += "," + name + "=" + Double.toString(value);
      else
         execParams += name + "=" + Double.toString(value);
   }

   /** Set the value of the given execution parameter.
    *  Execution parameters are passed to the model
    *  when it is started with {@link #run()}.
    *  @param name Name of the parameter.
    *  @param value Value of the parameter.
    */
   public void setExecParam(String name, boolean value)
   {
      resetExecParam(name);
      if(execParams.length() > 0)
         execParams += "," + name + "=" + (value?"true":"false");
      else
         execParams += name + "=" + (value?"true":"false"); 
   }      

   /** Set the value of the given execution parameter.
    *  Execution parameters are passed to the model
    *  when it is started with {@link #run()}.
    *  @param name Name of the parameter.
    *  @param value Value of the parameter.
    */
   public void setExecParam(String name, String value) 
   {
      String svalue;
      resetExecParam(name);
      // Values containing '=' or a single quote are put in double quotes with '=' and '"'
      // backslash-escaped, so a=b becomes "a\=b"; others go in single quotes unchanged. value must
      // not be null.
      if((value.indexOf('=')>=0)||(value.indexOf('\'')>=0))
      {
         value=value.replaceAll("=","\\\\=");
         value=value.replaceAll("\"","\\\\\"");
         svalue="\"" + value + "\"";
      }
      else svalue="'" + value + "'";

      if(execParams.length() > 0)
         execParams += "," + name + "=" + svalue;
      else
         execParams += name + "=" + svalue;
   }

   /** Removes the given parameter from the list of execution parameters. */
   public void resetExecParam(String name)
   {
      // The first occurrence of name= that starts the string or follows whitespace or a comma is
      // removed, so resetting "x" leaves "maxx=1" alone. Example:
      // in "A=1,B='x,y',C=2", resetting B leaves "A=1,C=2".
      int idx;
      // Trimmed first so that idx==0 means the entry is the first one.
      execParams=execParams.trim();
      idx=execParams.indexOf(name + "=");
      while(idx>0 && !Character.isWhitespace(execParams.charAt(idx-1))
            && execParams.charAt(idx-1)!=',')
         idx=execParams.indexOf(name + "=",idx+1);
      if(idx>=0)
      {
         int idxs, idxe;
         char c;

         // Skip whitespace after '='; c ends as the first value character, which decides how the
         // end of the value is found.
         for(idxe=idx+name.length()+1; 
               Character.isWhitespace(c=execParams.charAt(idxe)); idxe++)
            ;

         if(idx>0)
         {
            // Walk back over whitespace and the separating comma so idxs lands on the last
            // character of the previous entry; in the example idxs ends at 2, the '1' of "A=1".
            for(idxs=idx-1; Character.isWhitespace(execParams.charAt(idxs));idxs--)
               ;
            idxs--;
            while(Character.isWhitespace(execParams.charAt(idxs)))idxs--;
         }
         else idxs=0;

         // Quoted values may contain commas, so the closing quote is located first; inside double
         // quotes a quote preceded by a backslash is escaped and skipped.
         if(c=='\'')idxe=execParams.indexOf('\'',idxe+1);
         else if(c=='"')
         {
            do
            {
               idxe=execParams.indexOf('"',idxe+1);
            }
            while(idxe>0 && execParams.charAt(idxe-1)=='\\');
         }
         // The entry ends at the next comma after the value; -1 means it was the last entry.
         if(idxe>0)idxe=execParams.indexOf(',',idxe);

         // parameter is the last one: keep only what precedes it
         if(idxe<0)execParams=(idx==0)?"":execParams.substring(0,idxs+1);
         else
         {
            // A first entry is dropped together with its trailing comma; a middle entry is cut so
            // the prefix joins the text from the following comma, leaving one comma: "A=1" +
            // ",C=2".
            if(idxs==0)execParams=execParams.substring(
                  idxe+1,execParams.length());
            else execParams=execParams.substring(0,idxs+1) + 
               execParams.substring(idxe,execParams.length());
         }
      }
   }

   /** Clear list of execution parameters. */
   public void clearExecParams()
   {
      execParams="";
   }

   /** Start execution of an already loaded model.
    */
   public synchronized void run() throws IOException  // start execution of an already loaded model
   {
      checkLoaded();
      // Calling run on a running model does nothing.
      if(execStatus==RT_RUNNING)return;

      // The event stream is registered before the query because its id evtin is sent with it;
      // every failure path below unregisters it, resets evtin to 0 and sets RT_ERROR.
      evtin=XPRD.dispatcher.registerNewStream(mosel.node, new EventStream(this));

      XPRDQuery q=new XPRDQuery(0,XPRD.HDL_RUN,mosel.encoding);
      q.addParameter(rmtId); 
		     q.addParameter(locId); 
		     q.addParameter(evtin);

      // parameters too long for the query are passed via a shared memory file
      if(q.parameterSize()+execParams.length()>=2040)
      {
         // rmtId and locId make the name distinct per loaded model.
         String name="!parms-0-"+rmtId+"-"+locId;
         OutputStream s;
         try
         {
            s=this.mosel.openForWriting("shmem:"+name,XPRDMosel.F_BINARY+0x40000000);
         }
         catch(IOException e)
         {
            XPRD.dispatcher.unregisterStream(evtin);
            evtin=0;
            execStatus=RT_ERROR;
            throw new IOException("Too many parameters");
         }
         try
         {
            s.write(execParams.getBytes(mosel.encoding));
            s.write(0);
            s.close();
         }
         catch(IOException e)
         {
            try{s.close();}
            catch(IOException ee)
            {}
            XPRD.dispatcher.unregisterStream(evtin);
            evtin=0;
            execStatus=RT_ERROR;
            throw new IOException("Too many parameters");
         }

         // The remote side gets the name plus a length: 3000 characters give "!parms-0-5-2/3001",
         // the extra one being the 0 written after the text.
         q.addParameter(name+"/"+(execParams.length()+1));
      }
      else q.addParameter(execParams);
      
      evtout=0;
      // Set before sending; changeStatus, which delivers the outcome, synchronizes on this model
      // too, so it cannot overwrite these until run returns.
      execStatus=RT_RUNNING;
      result=RT_OK;

      try
      {
         // The reply is not awaited; it arrives later through changeStatus because this model is
         // passed as the notifier.
         q.send(mosel.node,this,new byte[128]);
      }
      catch(IOException e)
      {
         XPRD.dispatcher.unregisterStream(evtin);
         evtin=0;
         execStatus=RT_ERROR;
         throw e;
      }
   }

   /**
    * Completion callback for the query sent by run. Status 3 carries the model's result as an int;
    * 65534 ends the run without a result, as RT_DETACHED when evtout was set to -1, else
    * RT_FDCLOSED; any other status carries the exec status as text, RT_ERROR if it does not parse.
    */
   public synchronized void changeStatus(XPRDSlot s, int st)
   {
      if(mosel!=null)
      {
         if(st==XPRDSlot.STAT_OK)
         {
            result=s.getDataAsInt();
            execStatus=RT_OK;
         }
         else if(st==XPRDSlot.STAT_FDCLOSED)
         {
            result=RT_OK;
            if(evtout==-1)
            {
               execStatus=RT_DETACHED;
               mosel.connector.setDetached();
            }
            else
            {
               execStatus=RT_FDCLOSED;
            }
         }
         else 
         {
            result=RT_OK;
            try
            {
               execStatus=Integer.parseInt(s.getDataAsString());
            }
            catch(NumberFormatException e)
            {
               execStatus=RT_ERROR;
            }
         }

         // Posts an event of class 1 with the final status, then drops the event stream registered
         // by run.
         mosel.xprd.addEvent(this,XPRDEvent.EVENT_END,execStatus);
         
         if(evtin>0)
         {
            mosel.xprd.dispatcher.unregisterStream(evtin);
         }
      }
      // Event ids are cleared even when the model was unloaded meanwhile, so sendEvent stops
      // sending.
      evtin=0;
      evtout=0;

      s.release();
      // Wakes threads waiting on this model's monitor for the run to end; the slot is released
      // above in every case.
      this.notifyAll();
   }

  /** Stop execution of a model.
   *  <p>
   *  This interrupts the running state of the model. 
   */
   public void stop()  // interrupt the running state of an image
   {
      // Only sends the request and does not wait for the model to end; errors are ignored.
      if(execStatus==RT_RUNNING)
      {
         XPRDQuery q=new XPRDQuery(0,XPRD.HDL_STOP,mosel.encoding);
         q.addParameter(rmtId);
         try{q.sendAndWait(mosel.node,new byte[128]).release();}
         catch(IOException e)
         {} // ignored            
      }
   }

   /** Reset the model allowing to run it again. 
    */
   public void reset()
   {
      if(isLoaded())  // model must be loaded to be running
      {
			XPRDQuery q=new XPRDQuery(0,XPRD.HDL_RSET,mosel.encoding);
			q.addParameter(rmtId);
			try{q.sendAndWait(mosel.node,new byte[128]).release();}
			catch(IOException e)
         {} // ignored
      }
   }

   /** Get the local Id of this model. */
   public int getNumber()
   {
      return locId;
   }

   /** Get the Id of this model relative to this {@link XPRDMosel} instance. */
   public int getRemoteId()
   {
      return rmtId;
   }

   /** Get the instance on which this model has been loaded. */
   public XPRDMosel getMosel()
   {
      return mosel;
   }


   /** Get the result of a model execution.
    * @return Result of the last execution (0 while running or if the execution
    *  did not terminate normally).
    */
   public int getResult()
   {
      return result;
   }

   /** Get the exit code of a model.
    * @return Exit code of the last execution (0 while running or if the execution
    *  did not terminate normally).
    */
   public int getExitCode()
   {
      // Same value as getResult.
      return result;
   }

   /** Return the execution status of a model.
    * @return Execution status (RT_*).
    */
   public int getExecStatus()
   {
      return execStatus;
   }

   public void setDefaultStream(int type, String arg) throws IOException 
   {
      checkLoaded();
      mosel.setDefaultStream(rmtId,type,arg); // set the console forwarding
   }

   public void setControl(String ctrl, String valu) throws IOException  
   {
      checkLoaded();
      mosel.setControl(rmtId,ctrl,valu); // change a control internal to the remote object
   }

   public void sendEvent(int type, double erno)
   {
      ByteBuffer sev=ByteBuffer.allocate(8);
      // Classes 0 and 1 are rejected; class 1 carries evtout announcements and the end-of-run
      // event in this class.
      if(type<=1)throw new RuntimeException("Invalid event class");

      // Events are dropped silently until run has registered evtin and the remote side has
      // announced evtout.
      if(evtin>0 && evtout>0)
      {
			XPRDQuery q=new XPRDQuery(evtout,type,mosel.encoding);
			q.setData(sev);
         // The payload is 8 bytes: erno as a big-endian double, the layout EventStream decodes.
         sev.order(ByteOrder.BIG_ENDIAN);
			sev.putDouble(erno);

         try{q.sendAndWait(mosel.node,new byte[128]).release();}
         catch(IOException e)
         {} // ignored
      }
   }

   private void checkLoaded() throws IOException
   {
      if(!isLoaded())throw new IOException("Model not loaded on any instance");
   }
   
   static final class EventStream extends XPRDStreamHandler
   {
      XPRDModel sender;
      
      EventStream(XPRDModel s)
      {
         sender=s;
      }
      
      public void processMessage(XPRDMessage m)
      {
         double erno;
         // Read at absolute offset 0 as a big-endian double, whatever the buffer position.
         ByteBuffer bb=m.getData();
         bb.order(ByteOrder.BIG_ENDIAN);
   		erno=bb.getDouble(0);
   
         // Synchronized on the model so updates do not interleave with run, changeStatus or
         // unload.
         synchronized(sender)
         {
            // Messages arriving after unload are acknowledged but otherwise dropped.
            if(sender.mosel!=null)
            {
               if(m.opt==1) // signal on evtout
               {
                  // The double is truncated to int to give the remote event stream id.
                  sender.evtout=(int)erno;
               }
               else
               {
                  sender.mosel.xprd.addEvent(sender,m.opt,erno);
               }
            }
         }
   
         m.reply(XPRDSlot.STAT_OK);
      }

   }
}
