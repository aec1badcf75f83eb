package com.pelriza;

import com.pelriza.libdist.XPRDQuery;
import com.pelriza.libdist.XPRDSlot;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/*
 * This class implements an InputStream object for reading data from a "remote"
 * file on the central node.
 */
class XPRDRemoteInputStream extends InputStream
{
	private XPRDMosel mosel;		/* Connection to the central XPRDMosel node */
	private int rstream;			/* Remote stream number */
	private boolean endOfFile;		/* End-of-file already reached? */
	private boolean noSkip;			/* Seek operation unavailable? */
	private byte[] buf;				/* Stream buffer */
	private int bufsize;			/* Stream buffer size (bytes) */
	private int position;			/* Current position in buffer */
	private int endBuf;				/* Position in buffer beyond last byte */


	XPRDRemoteInputStream(XPRDMosel mosel, String fname, int options, int kbsize) throws IOException {
		XPRDSlot slot = null;
		rstream = -1;
		noSkip = false;

		buf= new byte[128];
		if(fname == null || fname.length()==0) throw new IOException("Invalid file name");
		/* Creation and write modes are not allowed on an input stream */
		if((options&(XPRD.StreamCmd.F_WRITE|XPRD.StreamCmd.F_APPEND|XPRD.StreamCmd.F_ERROR)) != 0)
			throw new IOException("Invalid mode");
		if(kbsize < 2 || kbsize > 64) throw new IOException("Invalid buffer size");

		/* Send request to open a remote input stream */
		XPRDQuery q= new XPRDQuery(0, XPRD.HDL_OPEN, mosel.encoding);
		q.addParameter(options).addParameter(fname).addParameter(kbsize);

		/* Wait for reply (status 3: success) */
		slot= q.sendAndWait(mosel.node, buf);
		if(slot.getStatus() != XPRDSlot.STAT_OK) {
			String error= slot.getDataAsString();
			slot.release();
			throw new IOException(error);
		}

		/* Retrieve the stream number and buffer size from the reply */
		String reply= slot.getDataAsString();
		slot.release();

		int i, n, d;
		rstream= 0;
		for(i=0; i<reply.length(); i++) {
			/* Read stream number (until the stream number is followed by a '/') */
			if((d=Character.digit(reply.charAt(i),10)) < 0) break;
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
		buf= new byte[bufsize];
		this.mosel= mosel;
		endOfFile= false;
		endBuf= position= 0;
		noSkip= false;
	}

	/* Close the remote stream */
	public void close() throws IOException
	{
		/* We can do this only if still connected to the daemon */
		if(rstream>0 && mosel.isConnected()) {
			XPRDQuery q= new XPRDQuery(rstream, 1, mosel.encoding);
			q.sendAndWait(mosel.node, buf).release();
			rstream= -1;
		} else rstream= -1;
	}



	/* Read a byte from the stream */
	public int read() throws IOException
	{
		sync_in();
		if(endOfFile) return -1;
		final int b= buf[position++];
		return b>=0 ? b : b+256;
	}

	public int read(byte[] cb) throws IOException
	{
		return read(cb, 0, cb.length);
	}

	/* Read bytes from the stream  */
	public int read(byte[] cb, int off, int len) throws IOException
	{
		if(off<0 || len<0 || off+len>cb.length) throw new IndexOutOfBoundsException();
		if(cb.length == 0) return 0;
		sync_in();
		if(endOfFile) return -1;
		if(endBuf-position < len) len= endBuf-position;
		System.arraycopy(buf, position, cb, off, len);
		position+= len;
		return len;
	}

	/* Skip nbytes from the stream  */
	public long skip(long nbytes) throws IOException
	{
		if(nbytes<=0 || endOfFile) return 0;
		if(endBuf-position >= nbytes) {
			position+= nbytes;
			return nbytes;
		} else {
			long nb= nbytes;
			nbytes-= (endBuf-position);
			position= endBuf= 0;
			if(noSkip) {
				/* Call the default seek implementation */
				return nb-nbytes+super.skip(nbytes);
			}
			/* Send a seek request to the central node */
			while(nbytes > Integer.MAX_VALUE) {
				/* We must split a large seek request if it exceeds the capacity of an 'int' value */
				skip(Integer.MAX_VALUE);
				nbytes-= Integer.MAX_VALUE;
			}
			/* The offset is sent as a big-endian int */
			ByteBuffer lbuf= ByteBuffer.wrap(buf, 0, 4);
			lbuf.order(ByteOrder.BIG_ENDIAN);
			lbuf.putInt((int)nbytes);
			XPRDQuery q= new XPRDQuery(rstream, 2, mosel.encoding);
			q.setData(lbuf);
			XPRDSlot slot= q.sendAndWait(mosel.node, buf);
			if(slot.getStatus() != XPRDSlot.STAT_OK) {
				String error= slot.getDataAsString();
				slot.release();
				if(error.startsWith("Incorrect option")) {
					/* If the central node does not support the seek request
					 * we switch to the default seek implementation. */
					noSkip= true;
					/* Call the default seek implementation */
					return nb-nbytes+super.skip(nbytes);
				}
				else throw new IOException(error);
			} else slot.release();
			return nb;
		}
	}

	/* Read from the remote file into the stream buffer */
	private void sync_in() throws IOException
	{
		if(endOfFile) return;
		if(position >= endBuf) {

			if(rstream<=0 || !mosel.isConnected())
				throw new IOException("File closed or connection lost");
			XPRDQuery q= new XPRDQuery(rstream, 0, mosel.encoding);
			XPRDSlot slot= q.sendAndWait(mosel.node, buf);
			if(slot.getStatus() != XPRDSlot.STAT_OK) {
				String error= slot.getDataAsString();
				slot.release();
				throw new IOException(error);
			}
			position= 0;
			endBuf= slot.getData().limit();
			slot.release();
			endOfFile = (position >= endBuf);
		}
	}
}
