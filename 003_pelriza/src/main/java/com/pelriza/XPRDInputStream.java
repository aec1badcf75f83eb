/*
 * Serves one locally opened input stream to the remote side, with cmd.opt selecting the action.
 * Option 0 reads up to bufsize bytes into the message's own buffer and replies with them, or with
 * an empty reply once no bytes come. Option 1 closes and unregisters the stream. Option 2 discards
 * a big-endian 4-byte count of bytes.
 */
package com.pelriza;

import com.pelriza.libdist.XPRDMessage;
import com.pelriza.libdist.XPRDStreamHandler;
import com.pelriza.libdist.XPRDSlot;

import java.io.InputStream;
import java.nio.ByteOrder;

class XPRDInputStream extends XPRDStreamHandler
{
    boolean closeOnExit;
    InputStream sysstr;
    int bufsize;

    XPRDInputStream(InputStream s, boolean close, int bufsz)
    {sysstr=s; closeOnExit=close; bufsize=bufsz;}

    /**
     * Closes the stream only when closeOnExit is set, and ignores any error from closing.
     */
    public void cancel()
    {
        try
        {if(closeOnExit) sysstr.close();}
        catch(Exception e){}
    }

    public void processMessage(XPRDMessage cmd)
    {
        if(cmd.opt==0)
        {
            try
            {
                // A read of 0 or -1 bytes both produce an empty reply. An exception, including one
                // from a buffer smaller than bufsize, is sent back as an error.
                int nb=sysstr.read(cmd.data.array(),0,bufsize);
                if(nb>0)
                    cmd.reply(XPRDSlot.STAT_OK,cmd.data.array(),nb);
                else
                    cmd.reply(XPRDSlot.STAT_OK,null,0);
            }
            catch(Exception e)
            {cmd.reply(XPRDSlot.STAT_ERR,e.getMessage());}
        }
        else if(cmd.opt==1)
        {
            cancel();
            cmd.unregisterStream();
            cmd.reply(XPRDSlot.STAT_OK);
        }
        else if(cmd.opt==2)
        {
            // The syncstream payload must be exactly 4 bytes.
            if(cmd.data==null || cmd.data.limit()!=4)
                cmd.reply(XPRDSlot.STAT_ERR,
                          "Incorrect option (syncstream).");
            else
            {
                cmd.data.order(ByteOrder.BIG_ENDIAN);
                cmd.data.rewind();
                int toSkip=cmd.data.getInt();
                if(toSkip<0)
                    cmd.reply(XPRDSlot.STAT_ERR,
                              "Incorrect option (syncstream).");
                else
                {
                    try
                    {
                        long left=toSkip;
                        // skip may return 0 before the end of the stream. A single read then tells
                        // real end of stream, which stops the loop, apart from one consumed byte.
                        while(left>0)
                        {
                            long n=sysstr.skip(left);
                            if(n<=0)
                            {
                                if(sysstr.read()<0) break;
                                n=1;
                            }
                            left-=n;
                        }
                        cmd.reply(XPRDSlot.STAT_OK,null,0);
                    }
                    catch(Exception e)
                    {cmd.reply(XPRDSlot.STAT_ERR,e.getMessage());}
                }
            }
        }
        else
        {
            cmd.reply(XPRDSlot.STAT_ERR,
                      "Incorrect option (syncstream).");
        }
    }
}
