package com.pelriza;

import com.pelriza.libdist.XPRDWriter;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SocketChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The <code>XPRDxsrv</code> class provides access to the server xsrv over TCP.
 * <br>
 * The connection string tail has the form
 * <code>host[<b>(</b>port<b>)</b>][<b>/</b>[form][<b>/</b>password]][<b>|</b>cmd[<b>|</b>cmd...]]</code>.
 * If not specified, the port is 2513 and the form is <code>"xpress"</code>.
 * The optional commands are sent to the server before the session is started.
 */
final class XPRDxsrv extends XPRDConnector implements XPRDWriter
{
	private static final String hexDigitChars="0123456789abcdef";
	static final int DEFAULT_PORT=2513;

	/**
	 * Enter a new connection to the server xsrv given the
	 * connection string tail.
	 *
	 * @param connstr the connection string tail
	 * @throws IOException if no connection could be established
	 */
	public XPRDxsrv(String connstr) throws IOException
	{
		int p,q,port;
		String host,form,arg,args;
		/* Are there commands after the '|' symbol? */
		if((p=connstr.indexOf('|'))>=0) {
			host=connstr.substring(0,p);
			args=connstr.substring(p+1);
		} else {
			host=connstr;
			args="";
		}
		/* Extract host and port */
		if((p=host.indexOf('('))>=0) {
			q=host.indexOf(')',p+1);
			if(q<=p+1) throw new IOException("Invalid port number");
			try { port=Integer.parseInt(host.substring(p+1,q)); }
			catch(Exception e) { throw new IOException("Invalid port number"); }
			form=host.substring(q+1);
			host=host.substring(0,p);
		} else {
			port=DEFAULT_PORT;
			form=host;
		}
		if((p=form.indexOf('/'))>=0) {
			/* There is a connection string after the host name */
			if(form.equals(host)) host=host.substring(0,p);
			form=arg=form.substring(p+1);
			p=-1;
			if(arg.length()==0||(p=arg.indexOf('/'))==0) {
				form="xpress";
			}
			if(p>=0) {
				if(p>0) form=form.substring(0,p);
				arg=arg.substring(p+1);
			} else arg="";
		} else {
			form="xpress";
			arg="";
		}
		final InetSocketAddress addr=new InetSocketAddress(host,port);
		/* Check if address has been resolved */
		if(addr.isUnresolved()) throw new UnknownHostException(host);
		/* Connect to server */
		final SocketChannel ch=SocketChannel.open();
		try	{
			ch.socket().connect(addr,30000);
			ch.socket().setTcpNoDelay(true);
			chn_in=ch;
			chn_out=this;
			sendCommands(form,arg,args);
		} catch(IOException e) {
			ch.close();
			throw e;
		}
		chn_in.configureBlocking(false);
	}

	void sendCommands(String form, String arg, String args) throws IOException
	{
		final ByteBuffer b=ByteBuffer.allocate(2048);
		byte[] start=new byte[]{'S','T','A','R','T','\n'};
		if(!cmdAck("USE "+form+"\n",b)) {
			/* Password required */
			if(arg.equals("")) throw new IOException("Password required");
			sendPassword(form,arg,b);
		}
		if(args.length()>0) {
			/* There are commands to send */
			String cmdfiles[]=args.split("\\|");
			for(int i=0;i<cmdfiles.length;i++)
				cmdAck(cmdfiles[i]+"\n",b);
		}
		chn_out.write(ByteBuffer.wrap(start));
	}

	boolean cmdAck(String cmd,ByteBuffer b) throws IOException
	{
		try	{
			b.clear();
			b.put(cmd.getBytes("ISO-8859-1"));
			b.limit(b.position());
			b.rewind();
			chn_out.write(b);
		} catch(UnsupportedEncodingException e) {}
		b.clear();
		/* Get answer */
		if(((ReadableByteChannel)chn_in).read(b)<=0) throw new EOFException();
		byte[] barr=b.array();
		if(b.position()>=2&&barr[0]=='O'&&barr[1]=='K') return true;	/* Command executed successfully */
		else if(b.position()>=5&&barr[0]=='P'&&barr[1]=='A'&&
				barr[2]=='S'&&barr[3]=='S'&&barr[4]=='?') return false;	/* Password required */
		else {
			try { throw new IOException(new String(barr,0,b.position())); }
			catch(UnsupportedEncodingException e) { return false; }
		}
	}

	private void sendPassword(String form,String pwd,ByteBuffer b) throws IOException
	{
		if(!cmdAck("HASH\n",b)) throw new IOException("Protocol error");
		byte[] pkey=extractKey(b);
		byte[] mkey=new byte[2];
		mkey[0]=pkey[form.length()%16];
		mkey[1]=pkey[pwd.length()%16];
		byte[] hm=hmac_md5(form+keyToString(mkey)+pwd,pkey);
		if(!cmdAck("PASS "+keyToString(hm)+"\n",b)) throw new IOException("Incorrect password");
	}

	/**
	 * Compute the HMAC_MD5 of the String text using the secret key key.
	 *
	 * @param text text for which to compute the hash
	 * @param key key to use for the hash
	 * @return HMAC_MD5 of text and secret key key
	 */
	private static byte[] hmac_md5(String text,byte[] key) throws IOException
	{
		byte[] text_b;
		try { text_b=text.getBytes("ISO-8859-1"); }
		catch(UnsupportedEncodingException e) { text_b=null; }
		final byte[] ipad=new byte[64];
		final byte[] opad=new byte[64];
		final MessageDigest md;
		try { md=MessageDigest.getInstance("MD5"); }
		catch(NoSuchAlgorithmException e) { throw new IOException("Protocol error"); }
		if(key.length>64) {
			key=md.digest(key);
			md.reset();
		}
		System.arraycopy(key,0,ipad,0,key.length);
		System.arraycopy(key,0,opad,0,key.length);
		for(int i=0;i<64;i++)
		{
			ipad[i]^=0x36;
			opad[i]^=0x5c;
		}
		md.update(ipad);
		final byte[] d=md.digest(text_b);
		md.reset();
		md.update(opad);
		return md.digest(d);
	}

	/**
	 * Extract the hmac_md5 key from the server answer held in the buffer (e.g.
	 * "OK 0102030405060708090a0b0c0d0e0f0a")
	 *
	 * @param b buffer to extract the key from
	 * @return extracted key (values 1,2,3,4,5,...)
	 */
	private static byte[] extractKey(ByteBuffer b) throws IOException
	{
		byte[] key=new byte[16];
		if(b.position()<3+2*key.length) throw new IOException("Protocol error");
		b.position(3);
		for(int i=0;i<16;i++) {
			int c1, c2;
			if((c1=hexDigitChars.indexOf(Character.toLowerCase(b.get())))<0) throw new IOException("Protocol error");
			if((c2=hexDigitChars.indexOf(Character.toLowerCase(b.get())))<0) throw new IOException("Protocol error");
			key[i]=(byte)(16*c1+c2);
		}
		return key;
	}

	private static String keyToString(byte[] bkey)
	{
		StringBuffer skey=new StringBuffer(bkey.length*2);
		for(int i=0;i<bkey.length;i++) {
			int c1,c2;
			c1=(bkey[i]&0xFF)/16;
			c2=bkey[i]&0xF;
			skey.append(hexDigitChars.charAt(c1));
			skey.append(hexDigitChars.charAt(c2));
		}
		return skey.toString();
	}

	public void write(ByteBuffer buf) throws IOException
	{
		do { ((SocketChannel)chn_in).write(buf); } while(buf.remaining()>0);
	}
	
	public void write(ByteBuffer[] bufs) throws IOException
	{
		do { ((SocketChannel)chn_in).write(bufs); } while(bufs[bufs.length-1].remaining()>0);
	}
	
	public int close()
	{
		try	{
			chn_in.close();
			return 0;
		} catch (IOException e) { return 1; }
	}
}
