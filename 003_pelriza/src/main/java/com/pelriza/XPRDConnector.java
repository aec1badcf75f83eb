/*
 * Abstract base for the links to a remote Mosel instance: it holds the input channel and output
 * writer, and closing is left to subclasses. initialize needs chn_in to be set and readable before
 * it is called. It reads the instance's start-up output until that output ends with "*READY*". It
 * keeps the text before the marker as banner and returns a charset name chosen from the version
 * printed at the end of the first banner line.
 */
package com.pelriza;

import com.pelriza.libdist.XPRDWriter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

abstract class XPRDConnector
{
    SelectableChannel chn_in;
    XPRDWriter chn_out;
    String banner;

    public void setDetached() {}
    public abstract int close();

    public String initialize() throws IOException
    {
        ByteBuffer buf=ByteBuffer.allocate(1024);
        Selector sel=Selector.open();
        chn_in.register(sel,SelectionKey.OP_READ);
        int rd=-1;
        // The loop stops when a 10-second select times out, the stream ends, or the marker has
        // arrived.
        while(sel.select(10000)>=1)
        {
            sel.selectedKeys().clear();
            // The buffer doubles when full, for example from 1024 to 2048 bytes, and the bytes
            // already read are copied across.
            if(!buf.hasRemaining())
            {
                ByteBuffer nb=ByteBuffer.allocate(buf.capacity()*2);
                buf.flip();
                nb.put(buf);
                buf=nb;
            }
            try{rd=((ReadableByteChannel)chn_in).read(buf);}
            catch(IOException e)
            {
                // A read error with nothing received is rethrown. Otherwise it counts as end of
                // stream, so the partial text still reaches the failure message.
                if(buf.position()<=0)
                {
                    sel.close();
                    throw e;
                }
                rd=-1;
            }
            if(rd<0 || readyFound(buf))
                break;
        }
        sel.close();
        String enc=guessEncoding(buf);
        if(rd<0 || !readyFound(buf))
        {
            banner=new String(buf.array(),0,buf.position(),enc);
            throw new IOException("Failed to initialize instance ("+
                                  banner+")");
        }
        else
        {
            // Subtracting 7, the length of "*READY*", keeps the marker out of banner.
            banner=new String(buf.array(),0,buf.position()-7,enc);
            return enc;
        }
    }

    private static boolean readyFound(ByteBuffer buf)
    {
        final String pattern="*READY*";
        // The last written byte is compared against the pattern backwards, and at least 7 bytes
        // must be present.
        int bpos=buf.position()-1;
        byte[] b=buf.array();
        if(bpos<pattern.length()-1)
            return false;
        for(int i=pattern.length()-1; i>=0; --i)
        {
            if(b[bpos--]!=pattern.charAt(i))
                return false;
        }
        return true;
    }

    /* Reads the "vMAJ.MIN.FIX" version at the end of the first banner line */
    private static String guessEncoding(ByteBuffer buf)
    {
        // The first newline is found and trailing whitespace is skipped. The fix, min and maj
        // numbers are then parsed right to left, each digit weighted by mul. For example "v3.12.0"
        // gives maj 3 and min 12, which selects ISO-8859-1, while "v3.13.0" or "v4.0.0" give
        // UTF-8, as does any malformed tail.
        int i=buf.position()-1, maj, min, fix, mul;
        byte[] b=buf.array();
        for(i=0; i<=buf.position()-1; ++i)
            if(b[i]=='\n')
                break;
        for(; i>0 && isSpace(b[i]); --i)
            ;
        if(i<8)
            return "UTF-8";
        for(fix=0,mul=1; i>0 && isDigit(b[i]); --i)
        {
            fix+=mul*(b[i]-'0');
            mul*=10;
        }
        if(b[i--]!='.')
            return "UTF-8";
        for(min=0,mul=1; i>0 && isDigit(b[i]); --i)
        {
            min+=mul*(b[i]-'0');
            mul*=10;
        }
        if(b[i--]!='.')
            return "UTF-8";
        for(maj=0,mul=1; i>0 && isDigit(b[i]); --i)
        {
            maj+=mul*(b[i]-'0');
            mul*=10;
        }
        if(b[i]=='v' && maj<4 && (maj!=3 || min<13))
            return "ISO-8859-1";
        else
            return "UTF-8";
    }

    private static boolean isDigit(byte c)
    {return (c>='0' && c<='9');}

    private static boolean isSpace(byte c)
    {return (c==' ' || c=='\t' || c=='\n');}
}
