package com.pelriza;

import com.pelriza.libdist.XPRDDispatcher;
import com.pelriza.libdist.XPRDMessage;
import com.pelriza.libdist.XPRDNode;
import com.pelriza.libdist.XPRDStreamHandler;
import com.pelriza.libdist.XPRDSlot;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/** Utility class for remote interactions with Xpress-Mosel.
 */
public class XPRD
{
    static final int HDL_SETSTREAM=1;
    static final int HDL_OPEN=2;
    static final int HDL_COMPILE=3;
    static final int HDL_LOAD=4;
    static final int HDL_UNLOAD=5;
    static final int HDL_RUN=6;
    static final int HDL_STOP=7;
    static final int HDL_RSET=8;
    static final int HDL_SYSINFO=9;
    static final int HDL_SET=12;

    static XPRDDispatcher dispatcher;
    private static long kaMaxfail=XPRDDispatcher.TIMER_DEFMAXFL, kaInterval=XPRDDispatcher.TIMER_DEFINTER;
    private static int nbopen=0;
    private static int modIds=0;
    private static Vector<XPRDFileManager> fileManagers
	=new Vector<XPRDFileManager>();
    private List<XPRDMosel> instances=new ArrayList<XPRDMosel>();
    private Queue<XPRDEvent> eventQueue=new LinkedBlockingQueue<XPRDEvent>();
    private static NullFmgr nullFmgr=new NullFmgr();
    
    /** Port for server discovery. */
    public int fsrvPort=2514;
    /** Number of broadcast iterations when looking for servers. */
    public int fsrvIteration=1;
    /** Maximum wait time (ms) during each iteration. */
    public int fsrvMaxWait=1000;
    /** Extra environment variables for rcmd connections. */
    public Map<String,String> rcmdEnv=null;

    /** Scans the network for Xpress servers.
     *
     * This method broadcasts a UDP message to the local network and
     * receives all responses from servers of a given group.
     * The found servers are inserted in the set. The size of the set
     * is returned (-1 if no socket could be created).
     * @param secGrp Security group the servers are asked for.
     * @param maxcnt Maximum number of servers to look for, only
     * servers that are not already in the set will be added to it.
     * @param found Set in which to insert results.
     */
    public int findXsrvs(int secGrp, int maxcnt, Set<String> found)
    {
	String req="XSRVGRP:0x"+Integer.toHexString(secGrp);
	DatagramSocket s;
	if(found.size()>=maxcnt)
	    return found.size();
	try{s=new DatagramSocket();}
	catch(SocketException e){return -1;}

	byte[] buf=null;
	try{buf=req.getBytes("US-ASCII");}
	catch(UnsupportedEncodingException e){}

	try
	{
	    DatagramPacket snd=
		new DatagramPacket(buf,buf.length,
				   InetAddress.getByName("255.255.255.255"),
				   fsrvPort);
	    DatagramPacket rcv=new DatagramPacket(new byte[255],255);
	    s.setSoTimeout(fsrvMaxWait);

	    for(int iter=0; iter<fsrvIteration; ++iter)
	    {
		s.send(snd);
		while(found.size()<maxcnt)
		{
		    try
		    {
			s.receive(rcv);
			String sans;
			try{sans=new String(rcv.getData(),"US-ASCII");}
			catch(Exception e){continue;}
			if(sans.startsWith("XSRVACK:"))
			    found.add(rcv.getAddress().getHostAddress());
		    }
		    catch(SocketTimeoutException e){break;}
		}
	    }
	}
	catch(Exception e){}
	s.close();
	return found.size();
    }

    /** Initializes the RD library.
     *
     * Normally, the application does not need to directly call this
     * method: it is called automatically when the first remote Mosel
     * instance is opened.
     */
    public static synchronized void start()
    {
	if(nbopen==0)
	{
	    dispatcher=new XPRDDispatcher();
	    dispatcher.start(new StreamCmd());
	    dispatcher.setKeepAlive(kaMaxfail,kaInterval);
	    nbopen=1;
	}
	else
	    ++nbopen;
    }
    
    /** Call to terminate the RD library.
     *
     * The dispatcher is stopped once the last user has released it.
     */
    public static synchronized void shutdown()
    {
	if(nbopen==1)
	{
	    try{dispatcher.stop();}
	    catch(Exception e){}
	    dispatcher=null;
	    nbopen=0;
	}
	else if(nbopen>0)
	    --nbopen;
    }
    
    /** Configures the network keep-alive behaviour.
     *
     * @param kaMaxfail Keep-alive failure limit. Values below 1 are
     * replaced by 0.
     * @param kaInterval Idle time between keep-alive messages.
     * Values below 5 are replaced by 4.
     * @return false if the running dispatcher rejects the settings,
     * true otherwise.
     */
    public static synchronized boolean setKeepAlive(long kaMaxfail, long kaInterval)
    {
	if(kaInterval<5) kaInterval=4;
	if(kaMaxfail<1) kaMaxfail=0;
	if(nbopen>0 && !dispatcher.setKeepAlive(kaMaxfail,kaInterval))
	    return false;
	XPRD.kaMaxfail=kaMaxfail;
	XPRD.kaInterval=kaInterval;
	return true;
    }

    /** Connect to a remote Mosel instance.
     *
     * This method connects to the specified Mosel instance.
     * @param cnstring Identifies the remote Mosel instance as a "type:name"
     * string. Types: <br>
     * "xsrv:", followed by the server address,<br>
     * "rcmd:", followed by the name of a shell command,<br>
     * "xssh:", followed by the host specification.
     * If no type is specified, xsrv is assumed; an empty or null string
     * means "rcmd:".
     * @param fmgr External callback for all file accesses initiated by the
     * remote Mosel instance.
     * @return a Mosel instance connector.
     * @throws IOException if the connection fails.
     */
    public synchronized XPRDMosel connect(String cnstring, XPRDFileManager fmgr)
	throws IOException
    {
	XPRDConnector conn;
	if(cnstring==null || cnstring.equals(""))
	    cnstring="rcmd:";
	else if(cnstring.indexOf(":")<0)
	    cnstring="xsrv:"+cnstring;
	if(cnstring.startsWith("rcmd:"))
	    conn=new XPRDrcmd(cnstring.substring(5),rcmdEnv);
	else if(cnstring.startsWith("xsrv:"))
	    conn=new XPRDxsrv(cnstring.substring(5));
	else if(cnstring.startsWith("xssh:"))
	    conn=new XPRDxssh(cnstring.substring(5));
	else
	    throw new IOException("Invalid connection string");
	start();
	XPRDNode node;
	try
	{node=dispatcher.attach(conn.chn_in,conn.chn_out,conn.initialize());}
	catch(IOException e)
	{
	    conn.close();
	    shutdown();
	    throw e;
	}
	synchronized(fileManagers)
	{
	    if(node.getId()>=fileManagers.size())
		fileManagers.setSize(node.getId()+1);
	    try{fileManagers.set(node.getId(),fmgr);}
	    catch(ArrayIndexOutOfBoundsException e){}
	}

	XPRDMosel mod=new XPRDMosel(this,conn,node);
	instances.add(mod);
	return mod;
    }

    /** Connect to a remote Mosel instance.
     *
     * This method is equivalent to connect(cnstring,null) (callbacks
     * for file accesses WILL NOT be enabled).
     */
    public synchronized XPRDMosel connect(String cnstring) throws IOException
    {
	return connect(cnstring,null);
    }

    /** Disconnect a remote Mosel instance.
     *
     * All remote-side resources are freed.
     *
     * @param mod The connection to close.
     * @return Exit code reported by the connector on closing.
     * @throws NoSuchElementException if the mod was not connected.
     */
    public synchronized int disconnect(XPRDMosel mod)
    {
	if(!instances.remove(mod))
	    throw new NoSuchElementException();
	int id=mod.node.getId();
	if(id>=0)
	{
	    try{fileManagers.set(id,nullFmgr);}
	    catch(ArrayIndexOutOfBoundsException e){}
	}
	mod.unloadAll();
	mod.xprd=null;
	try{dispatcher.detach(mod.node);}catch(IOException e){}
	mod.node=null;
	int code=mod.connector.close();
	mod.connector=null;
	shutdown();
	return code;
    }

    /** Tests if the queue of pending events is empty.
     * @see #waitForEvent()
     * @return true if empty, false otherwise
     */
    public boolean isQueueEmpty() {
	synchronized(eventQueue){
	    return (eventQueue.size()==0);
	}
    }

    /** Returns the next event in the queue of pending events.  It
     * doesn't block. See {@link #dropNextEvent()}.
     * @return the next event to be processed, null if the event queue is empty
     */
    public XPRDEvent getNextEvent() {
	synchronized(eventQueue){
	    return eventQueue.poll();
	}
    }

    /** Deletes the next event in the queue of pending events.
     * A way to discard an event if it has been already processed.
     * See {@link #getNextEvent()}.
     */
    public void dropNextEvent() {
	synchronized(eventQueue){
	    eventQueue.poll();
	}
    }

    /** Waits until the queue has one or more events. Returns early
     * if the waiting procedure is interrupted. See {@link #isQueueEmpty()}.
     */
    public void waitForEvent() {
	synchronized(eventQueue){
	    while(eventQueue.size()==0){
		try {eventQueue.wait();}
		catch (InterruptedException e) {break;}
	    }
	}
    }

    /** Waits until the queue has one or more events or the time limit is
     * reached.
     * Returns early if the waiting procedure is interrupted.
     * 
     * @param time the time limit in seconds.
     */
    public void waitForEvent(long time) {
	synchronized(eventQueue){
	    if(eventQueue.size()==0){
		try {eventQueue.wait(time*1000);}
		catch (InterruptedException e) {}
	    }
	}
    }

    void addEvent(XPRDModel s, int evCl, double val) {
	synchronized(eventQueue){
	    eventQueue.add(new XPRDEvent(s,evCl,val));
	    eventQueue.notify(); //Wake up anyone waiting.
	}
    }

    static synchronized int getNextId()
    {return ++modIds;}

    @SuppressWarnings("deprecation")
    protected void finalize()
    {
	for(XPRDMosel m: new ArrayList<XPRDMosel>(instances)) disconnect(m);
    }

    private static class NullFmgr implements XPRDFileManager
    {
	public OutputStream openForWriting(String fname, int mode)
	    throws IOException
	{
	    throw new IOException("Instance disabled");
	}

	public InputStream openForReading(String fname, int mode)
	    throws IOException
	{
	    throw new IOException("Instance disabled");
	}
    }

    static class StreamCmd extends XPRDStreamHandler
    {
	static final int F_TEXT	=0;
	static final int F_BINARY	=(1<<0);
	
	static final int F_READ	=0;
	static final int F_WRITE	=(2<<0);
	static final int F_APPEND	=(4<<0);
	static final int F_ERROR	=(8<<0);
	
	static final int F_LINBUF	=(16<<0);

	public void processMessage(XPRDMessage buf)
	{
	    switch(buf.opt)
	    {
	    case HDL_OPEN: remoteOpenFile(buf); break;
	    default: buf.reply(XPRDSlot.STAT_ERR,"Command not supported");
	    }
	}

	private void remoteOpenFile(XPRDMessage msg)
	{
	    String data[]=msg.splitParameters();
	    if(data==null || data.length<2 || data[0].equals("") ||
	       data[1].equals(""))
	    {
		msg.reply(XPRDSlot.STAT_ERR,"invalid options");
		return;
	    }
	    int mode,bufsz=2;
	    try{mode=Integer.parseInt(data[0]);}
	    catch(Exception e)
	    {
		msg.reply(XPRDSlot.STAT_ERR,"invalid open mode");
		return;
	    }
	    if(data.length>2 && !data[2].equals(""))
	    {
		try{bufsz=Integer.parseInt(data[2]);}
		catch(Exception e)
		{
		    msg.reply(XPRDSlot.STAT_ERR,"invalid buffer size");
		    return;
		}
		if(bufsz<2 || bufsz>64)
		{
		    msg.reply(XPRDSlot.STAT_ERR,"invalid buffer size");
		    return;
		}
	    }
	    XPRDStreamHandler sstr;
	    if(data[1].regionMatches(true,0,"sysfd:",0,6))
	    {
		int fd;
		try{fd=Integer.parseInt(data[1].substring(6));}
		catch(Exception e){fd=-1;}
		if((mode&F_WRITE)==F_WRITE && fd==1)
		    sstr=new XPRDOutputStream(System.out,false,bufsz);
		else if((mode&F_WRITE)==F_WRITE && fd==2)
		    sstr=new XPRDOutputStream(System.err,false,bufsz);
		else
		{
		    msg.reply(XPRDSlot.STAT_ERR,"invalid file descriptor");
		    return;
		}
	    }
	    else
	    {
		XPRDFileManager fmgr;
		try{fmgr=fileManagers.get(msg.getSource().getFirstId());}
		catch(ArrayIndexOutOfBoundsException e){fmgr=null;}
		try
		{
		    if((mode&F_WRITE)==F_WRITE)
		    {
			OutputStream os=null;
			if(fmgr==null || (os=fmgr.openForWriting(data[1],mode))==null)
			    os=new FileOutputStream(data[1],(mode&F_APPEND)!=0);
			sstr=new XPRDOutputStream(os,true,bufsz*1024);
		    }
		    else
		    {
			InputStream is=null;
			if(fmgr==null || (is=fmgr.openForReading(data[1],mode))==null)
			    is=new FileInputStream(data[1]);
			sstr=new XPRDInputStream(is,true,bufsz*1024);
		    }
		}
		catch(Exception e)
		{
		    msg.reply(XPRDSlot.STAT_ERR,
			      "file not found or cannot be open");
		    return;
		}
	    }
	    int id;
	    try{id=msg.registerNewStream(sstr);}
	    catch(IOException e)
	    {
		sstr.cancel();
		msg.reply(XPRDSlot.STAT_ERR,"failed to register stream");
		return;
	    }
	    if(bufsz==2)
		msg.reply(XPRDSlot.STAT_OK,id);
	    else
		msg.reply(XPRDSlot.STAT_OK,id+"/"+bufsz);
	}
    }
}
