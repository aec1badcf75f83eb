package com.pelriza;

import com.pelriza.libdist.XPRDWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.Pipe;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The <code>XPRDrcmd</code> class provides local mode connections: it starts
 * a subprocess and communicates with it via its standard input and output.
 */
final class XPRDrcmd extends XPRDConnector implements XPRDWriter
{
	Process proc;
	Pipe pipe;
	OutputStream outproc;
	boolean detached;

	/**
	 * Create a new XPRDConnector subclass for subprocess control using
	 * the given command line.
	 *
	 * @param cmdline the full command line to be run (to start Mosel+NetServer)
	 * @throws IOException if errors occurred
	 * @see #XPRDrcmd(String, Map)
	 */
	public XPRDrcmd(String cmdline) throws IOException
	{
		this(cmdline, null);
	}

	/**
	 * Create a new XPRDConnector subclass for subprocess control using
	 * the given command line and with additional environment variables.
	 *
	 * @param cmdline the full command line to be run (to start Mosel+NetServer)
	 * @param newEnv values of environment variables to add upon subprocess creation
	 *   (or to remove, with <code>null</code> value)
	 * @throws IOException if errors occurred
	 */
	public XPRDrcmd(String cmdline, Map<String,String> newEnv) throws IOException
	{
		if(cmdline.equals("")) cmdline="mosel -r";
		detached=false;
		List<String> cmdargs= mklsarg(cmdline);
	    ProcessBuilder pb= new ProcessBuilder(cmdargs);
		if(newEnv != null) {
			Map<String,String> myEnv=pb.environment();
 			for(String envName : newEnv.keySet()) {
 				if(envName == null || envName.equals("")) continue;
 				String s= newEnv.get(envName);
 				try { if(s==null) myEnv.remove(envName); else myEnv.put(envName,s); }
				catch (Exception e) { throw new IOException("Failed to set "+envName+"="+s); }
		    }
		}
		proc=pb.start();
		try {
			/* Create a pair of InputStreams on proc's outputs (stout+stderr) */
			InputStream stOutstream= proc.getInputStream();
			InputStream stErrstream= proc.getErrorStream();
			/* Create a stream forwarder ensuring proc's outputs are actually emptied */
			StreamForwarder fwdErr= new StreamForwarder(stErrstream,System.err,false);
			fwdErr.start();

			/* Forward proc's stdout messages to a Pipe */
			pipe = Pipe.open();
			StreamForwarder fwdOut = new StreamForwarder(stOutstream,Channels.newOutputStream(pipe.sink()),true);
			fwdOut.start();
			chn_in=pipe.source();
			chn_in.configureBlocking(false);
			chn_out=this;
			outproc = proc.getOutputStream();
		}
		catch(IOException e) {
			close();
			throw e;
		}
	}

	public void write(ByteBuffer buf) throws IOException
	{
		outproc.write(buf.array(), buf.position(), buf.remaining());
		outproc.flush();
	}
	
	public void write(ByteBuffer[] bufs) throws IOException
	{
		outproc.write(bufs[0].array(), bufs[0].position(), bufs[0].remaining());
		if (bufs.length == 2)
			outproc.write(bufs[1].array(), bufs[1].position(), bufs[1].remaining());
		else if (bufs.length > 2) {
			for(int i=1; i<bufs.length; i++)
				outproc.write(bufs[i].array(), bufs[i].position(), bufs[i].remaining());
		}
		outproc.flush();
	}
	
	public int close() 
	{
		try	{
			proc.getOutputStream().close();
			if(pipe!=null) { 
				pipe.sink().close();
				pipe.source().close();
			}
			if(!detached) {
				/* Do not wait for the subprocess more than 5 seconds */
				final Timer timer= new Timer();
				final Thread myself= Thread.currentThread();
				timer.schedule(new TimerTask()  { 
							       public void run() { myself.interrupt(); } }, 5000);
				try { return proc.waitFor(); }
				catch(InterruptedException e) { proc.destroy(); return 1; }	
				finally { timer.cancel(); }
			}
			return 0;
		}
		catch (IOException e) { return 1; }
	}
	
	public void setDetached()
	{
		detached= true;
	}

	/*
	 * Convert a command line string in a more suitable format for the
	 * ProcessBuilder constructor. We cannot just parse around spaces since
	 * arguments may contain single or double quotes with spaces inside them.
	 */
	private static List<String> mklsarg(String cmdline) throws IOException
	{
		if(cmdline != null) cmdline= cmdline.trim();
		if(cmdline == null || cmdline.length() == 0) throw new IOException("missing command line");
		List<String> lst= new LinkedList<String>();
		StringBuilder current= new StringBuilder();
		int state=0;
		for(int i=0; i<cmdline.length(); i++) {
			char c=cmdline.charAt(i);
			switch(c) {
			case '\"':
		    	if(state==1) state=0;
		    	else if(state==0) state=1;
		    	else current.append(c);
		    	break;
			case '\'':
				if(state==2) state=0;
				else if(state==0) state=2;
				else current.append(c);
				break;
			default:
				if(Character.isWhitespace(c) && state==0) {
					if(current.length()>0) {
						lst.add(current.toString());
						current.setLength(0);
					}
				} else current.append(c);
			}
		}
		if(state!=0) throw new IOException("unmatched quote in command line");
		if(current.length()>0) {
			lst.add(current.toString());
			current.setLength(0);
		}
		return lst;
	}

	private static final class StreamForwarder extends Thread
	{
		InputStream instr;
		OutputStream outstr;
		boolean toClose;
		byte[] buf = new byte[1024];

		StreamForwarder(InputStream src, OutputStream dst, boolean closeDst)
		{
			instr=src;
			outstr=dst;
			toClose=closeDst;
			setDaemon(true);
		}

		public void run()
		{
			try {
				int i;
				while((i=instr.read(buf))>0) { 
					outstr.write(buf,0,i);
					outstr.flush();
				}
			}
			catch(IOException e) {}
			try { instr.close(); } catch(IOException e) {}
			if(toClose) try { outstr.close(); } catch(IOException e) {}
		}
	}
}
