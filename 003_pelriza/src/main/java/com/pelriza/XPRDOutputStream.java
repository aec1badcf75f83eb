package com.pelriza;

import com.pelriza.libdist.XPRDMessage;
import com.pelriza.libdist.XPRDStreamHandler;
import com.pelriza.libdist.XPRDSlot;

import java.io.OutputStream;

/** Message handler used for binary output streams.
 *  This stream treats the incoming data strictly as 
 *  binary data, no conversion will happen on this side.
 */
class XPRDOutputStream extends XPRDStreamHandler
{
   boolean closeOnExit;
   OutputStream sysstr;
    
   int bufsize;
   Exception closeError;

   XPRDOutputStream(OutputStream str, boolean close, int bufsz)
   {
      sysstr=str;
      closeOnExit=close;
      bufsize=bufsz;
   }

   public void cancel()
   {
      try 
      {
         // The local stream is closed only when closeOnExit was set at construction.
         if(closeOnExit) sysstr.close();
      }
      catch(Exception e)
      {
         closeError=e; // reported to a close request
      }
   }
      
   public void processMessage(XPRDMessage m)
   {
      switch(m.opt)
      {
         case 0:   // write to stream
            try
            {
               // Writes the backing array from index 0 up to limit, so data must start at the
               // array's beginning; any failure is returned as status 65535 with its message.
               sysstr.write(m.data.array(),0,m.data.limit());
               m.reply(XPRDSlot.STAT_OK);
            }
            catch(Exception e)
            {
               m.reply(XPRDSlot.STAT_ERR,e.getMessage());
            }
            break;
         case 1:    // close stream
            closeError=null;
            cancel();
         
            m.unregisterStream();
            if(closeError!=null) m.reply(XPRDSlot.STAT_ERR,closeError.getMessage());
            else m.reply(XPRDSlot.STAT_OK);
            break;
         default:
            m.reply(XPRDSlot.STAT_ERR,"Incorrect option (syncstream).");
            break;
      }
   }

}
