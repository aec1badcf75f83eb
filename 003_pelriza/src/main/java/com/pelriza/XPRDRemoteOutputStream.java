package com.pelriza;

import com.pelriza.libdist.XPRDQuery;
import com.pelriza.libdist.XPRDSlot;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/*
 * This class implements an OutputStream object for writing data to a "remote"
 * file on the central node.
 */
class XPRDRemoteOutputStream extends OutputStream
{
	private XPRDMosel mosel;		/* Connection to the central XPRDMosel node */
	private int rstream;			/* Remote stream number */
	private int bufsize;	 		/* Stream buffer size (bytes) */
	private byte[] rtsbuf;			/* Status buffer */
	private byte[] wbuf;			/* write buffer */


	XPRDRemoteOutputStream(XPRDMosel mosel, String fname, int options, int kbsize) throws IOException {
		XPRDSlot slot= null;
		rstream= -1;
		rtsbuf= new byte[128];
		wbuf= new byte[1];

		if(fname == null || fname.length()==0) throw new IOException("Invalid file name");
		if(kbsize < 2 || kbsize > 64) throw new IOException("Invalid buffer size");

		/* Open in write mode */
		options|= XPRD.StreamCmd.F_WRITE;

		/* Send request to open a remote output stream */
		final XPRDQuery q= new XPRDQuery(0, XPRD.HDL_OPEN, mosel.encoding);
		q.addParameter(options).addParameter(fname).addParameter(kbsize);

		/* Wait for reply (status 3: success) */
		slot= q.sendAndWait(mosel.node, rtsbuf);
		if(slot.getStatus() != XPRDSlot.STAT_OK) {
			final String error= slot.getDataAsString();
			slot.release();
			throw new IOException(error);
		}

		/* Retrieve the stream number and buffer size from the reply */
		final String reply= slot.getDataAsString();
		slot.release();

		int i=0, n=0, d;
		rstream= 0;
		for(; i<reply.length(); i++) {
			/* Read stream number (until the stream number is followed by a '/') */
			if((d= Character.digit(reply.charAt(i),10)) < 0) break;
			rstream= rstream*10 + d;
		}
		if(i<reply.length() && reply.charAt(i)=='/') {
			/* Stream number is followed by buffer size */
			for(n=0, i++; i<reply.length(); i++) {
				if((d=Character.digit(reply.charAt(i),10)) < 0) break;
				n= n*10 + d;
			}
			if(n<2 || n>64) throw new IOException("Invalid buffer size");
		} else n= 2;
		bufsize= n*1024;
		this.mosel= mosel;
	}

	/* Close the remote stream */
	public void close() throws IOException
	{
		/* We can do this only if still connected to the daemon */
		if(rstream>0 && mosel.isConnected()) {
			final XPRDQuery q= new XPRDQuery(rstream, 1, mosel.encoding);
			q.sendAndWait(mosel.node, rtsbuf).release();
			rstream= -1;
		} else rstream= -1;
	}



	/* Write a byte to the stream */
	public void write(int b) throws IOException
	{
		wbuf[0]= (byte)b;
		write(wbuf, 0, 1);
	}

	/* Write the contents of an array of bytes to the stream */
	public void write(byte[] cb) throws IOException
	{
		write(cb, 0, cb.length);
	}

	/* Write (part of) the contents of an array of bytes to the stream  */
	public void write(byte[] buf, int off, int len) throws IOException
	{
		if(off<0 || len<0 || off+len>buf.length) throw new IndexOutOfBoundsException();
		if(len <= 0) return;

		/* Split the usual write operations into a series of operations each writing at most bufsize bytes. */
		while(len>bufsize) {
			write(buf, off, bufsize);
			off+= bufsize;
			len-= bufsize;
		}

		/* Forward the write operation to the central node */
		if(rstream<=0 || !mosel.isConnected())
			throw new IOException("File closed or connection lost");

		final XPRDQuery q= new XPRDQuery(rstream, 0, mosel.encoding);
		if(off==0) q.setData(ByteBuffer.wrap(buf, 0, len));
		else q.setData(ByteBuffer.wrap(buf, off, len).slice());
		final XPRDSlot slot= q.sendAndWait(mosel.node, rtsbuf);

		if(slot.getStatus() != XPRDSlot.STAT_OK) {
			final String error= slot.getDataAsString();
			slot.release();
			throw new IOException(error);
		}
		slot.release();
	}
}
