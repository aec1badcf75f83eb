package com.pelriza.libdist;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** A Dispatcher for messages in an XPRD network. This class manages data exchange
 with other connected XPRDDispatchers. A single Dispatcher instance can handle
 several connections to several Dispatchers.
<p> A Dispatcher must be started by a call to start(XPRDStreamHandler) before
 any node can be attached to it.
@see XPRDNode
@see XPRDStreamHandler
*/
public final class XPRDDispatcher implements Runnable
{
    //
    // internal command codes
    //
    static final int CMD_NEWNODE = 1, CMD_DELNODE = 2, CMD_NEWSTREAM = 3, CMD_DELSTREAM = 4,
                     CMD_FINISH = 5, CMD_SETKALV = 6, CMD_TIMER = 7;

    //
    // option codes for commands sent to a remote dispatcher
    //
    static final int RCMD_DETACHCHN = 65535, // detach the channel (per node)
                     RCMD_NEWNODENUM= 0,     // obtain a number for a new node
                     RCMD_DELNODENUM= 1,     // remove a node number
                     RCMD_SETNODENUM= 2,     // define a node number for a new node
                     RCMD_SETKEEPALV= 3,     // define setkeepalive interval and maxfail
                     RCMD_KEEPALIVE = 4;     // keepalive status

    //
    // special stream numbers
    //
    static final int MSG_REPLY     = 65535, // reply to a message
                     MSG_COMMAND   = 65534; // control command to stream/node

    //
    // member variables
    //
    // dispatcher thread
    private Thread              dispth = null;

    // selector and queue of remote commands (command queue must not be waiting on a
    // socket or file, just ensures serialization)
    private ExecutorService     commandQueue = null;
    private Selector            selector = null;

    // control of commands
    private ControlCommand      controlCommand = new ControlCommand();

    // lists of streams, channels, nodes and slots
    private List<XPRDStreamHandler>    streams = new ArrayList<XPRDStreamHandler>();
    private List<XPRDChannel>          channels = new ArrayList<XPRDChannel>();
    private List<XPRDNode>             nodes = new ArrayList<XPRDNode>();
    private List<XPRDSlot>             slots = new ArrayList<XPRDSlot>();

    // keepalive information and data. No need for synchro stuff, all to be used by unique thread!
    public static final long TIMER_DEFINTER = 60;
    public static final long TIMER_DEFMAXFL = 2;
    private long             kaInterval = 0;                        // keepalive interval
    private long             kaMaxfail = 0;                         // number of failed tests skipped
    private long             timeCounter;                           // current time
    private long             kaTimeout = 0;                         // number of timer ticks before alert

    /** start a Dispatcher that will run a stream handler.
     Throws a RuntimeException if the Dispatcher already runs, if the stream handler
     is missing, or if the dispatcher thread could not be started.
     @param strh the stream handler to launch
     */
    public synchronized void start(XPRDStreamHandler strh)
    {
        // the dispatcher already runs?
        if (dispth != null)
          throw new RuntimeException("Dispatcher already running!");

        // need a stream handler before launching the thread...
        if (strh == null)
          throw new RuntimeException("Need a XPRDStreamHandler to start!");

        // make sure all lists are empty
        streams.clear();
        channels.clear();
        nodes.clear();
        slots.clear();

        // the stream has no node yet
        strh.node = null;

        // add the listener to the list of streams...
        streams.add(strh);

        // launch the thread
        dispth = new Thread(this);
        dispth.setDaemon(true);
        synchronized(controlCommand)
        {
            // The thread is started while this thread holds the monitor, so the thread's own
            // notify cannot happen before wait() releases the lock; otherwise start() could wait
            // forever.
            dispth.start();

            // wait for it to actually start
            try { controlCommand.wait(); } catch (InterruptedException ex) {}
        }
        if (!dispth.isAlive())
        {
            // the thread failed to start
            dispth = null;
            throw new RuntimeException("Could not start dispatcher");
        }
    }

    /** Stops the Dispatcher, wait for all threads to stop.
     The method may throw Interrupted Exceptions if any thread
     refuses to die, and IOExceptions if there is a serious problem
     with the Dispatcher.
     */
    public synchronized void stop() throws InterruptedException, IOException
    {
        // just send a stop command
        sendControl(CMD_FINISH, null);

        // and wait for it to stop
        dispth.join();
        dispth = null;
    }

    /** Defines the keepalive values for all nodes in this dispatcher.
     The change is only accepted while no channel is connected.
     <p>A value of '0' for maxfail stops the keepalive procedure.
     @param maxfail number of failed keepalive pings before cutting a connection (values <1 are changed to 0)
     @param interval interval between pings to remote dispatchers (values <5 are changed to 4)
     @return true if the values are in effect, false if the change was refused
     @see start
     @see XPRDNode
     */
    public boolean setKeepAlive(long maxfail, long interval)
    {
        // already set to that value?
        if ((maxfail == kaMaxfail) && (interval == kaInterval))
          return true;

        // no channel allows the change?
        int i;
        try
        {
            // 0 means accepted; a refused or failed command gives -1.
            i = sendControl(CMD_SETKALV, new KAData(maxfail, interval));
        } catch (IOException ex) { i = -1; }

        return (i == 0);
    }

    /** Connect a new node in a dispatcher. The method waits for identification from
     the other side and opens a new node. Common code for both side of a connection.
     Can be called from any thread that is NOT associated with the dispatcher
     @param in the channel to read incoming messages from
     @param out the writer used to send messages
     @param enc the encoding used for the node
     @return the new node
     @throws IOException
     */
    public XPRDNode attach(SelectableChannel in, XPRDWriter out, String enc) throws IOException
    {
        byte []     data = new byte[128];

        // safety checks ...
        if (dispth == null) throw new RuntimeException("Dispatcher not running!");
        // sendControl and sendAndWait block until the dispatcher loop answers; called from that
        // loop they would wait forever.
        if (dispth.getId() == Thread.currentThread().getId())
          throw new RuntimeException("'attach' cannot be called from dispatcher");

        // create a new channel for the dispatcher, with new in/out streams
        XPRDChannel chn = new XPRDChannel(in, out);
        XPRDNode nd = new XPRDNode(this, chn, enc);

        // create a new node with that channel - this will check
        // with the dispatcher that the connection can occur
        sendControl(CMD_NEWNODE, nd);

        // define the node number on the other side
        XPRDQuery q = new XPRDQuery(MSG_COMMAND, RCMD_SETNODENUM, enc);
        try { q.sendAndWait(nd, data).release(); }
        catch (IOException ex)
        {
            // something went wrong: clean up and re-throw the exception...
            sendControl(CMD_DELNODE, nd);
            throw ex;
        }

        // setup keepalive
        q = new XPRDQuery(MSG_COMMAND, RCMD_SETKEEPALV, enc);
        // Sent as "maxfail/interval"; with the defaults set when run() starts this is "2/60".
        q.addParameter(Long.toString(kaMaxfail) + "/" + Long.toString(kaInterval));
        try
        {
            // just get a reply with the status flag (3: keepalive accepted)
            XPRDSlot sl = q.sendAndWait(nd, data);
            // Any status but 3 switches keepalive off for the whole channel, so it is never cut
            // for silence.
            if (sl.getStatus() != XPRDSlot.STAT_OK) chn.kaIsActive = false;
            sl.release();
        } catch (IOException ex)
        {
            // something went wrong: clean up and re-throw the exception...
            sendControl(CMD_DELNODE, nd);
            throw ex;
        }
        return nd;
    }

    /** Disconnects and detach from a dispatcher netwok.
     Can be called from any thread that is NOT associated with the dispatcher
     @param xprdnode the node to remove. This will disconnect all the slots, stop all streams and remove
     the channel from the network
     @throws IOException
     */
    public void detach(XPRDNode xprdnode) throws IOException
    {
        // safety checks ...
        if (dispth == null) throw new RuntimeException("Dispatcher not running!");
        if (dispth.getId() == Thread.currentThread().getId())
          throw new RuntimeException("'detach' cannot be called from dispatcher");

        // send a detach command to the other side
        sendMessage(xprdnode, MSG_COMMAND, RCMD_DETACHCHN, 0, null, 0, 0);

        // delete the node here
        sendControl(CMD_DELNODE, xprdnode);
    }

    /** Create a new stream for a node.
     Can really be called from any thread that wants to run its own streams.
     @param xprdnode the node from which the stream will send its commands
     @param strmhnd the stream handler to register...
     @return the number of the stream (to receive messages from remote node)
     */
    public int registerNewStream(XPRDNode xprdnode, XPRDStreamHandler strmhnd) throws IOException
    {
        // safety checks...
        if (dispth == null) throw new RuntimeException("Dispatcher not running!");

        // associate the node with the stream handler
        strmhnd.node = xprdnode;

        // On the dispatcher thread sendControl would wait for itself, so newStream is called
        // directly.
        if (dispth.getId() == Thread.currentThread().getId())
        {
            // we already are in the same thread!
            // easy, no need for synchronisation!
            return newStream(strmhnd);
        }

        // use the dispatcher synchronisation facility
        else return sendControl(CMD_NEWSTREAM, strmhnd);
    }

    /** Delete an existing stream
     Can really be called from any thread.
     @param xprdhndid the number of the stream to remove
     */
    public void unregisterStream(int xprdhndid)
    {
        // safety checks...
        if (dispth == null) throw new RuntimeException("Dispatcher not running!");

        if (dispth.getId() == Thread.currentThread().getId())
        {
            // we already are in the same thread!
            // easy, no need for synchronisation!
            deleteStream(xprdhndid);
        }

        // use the dispatcher synchronisation facility
        else
        {
            // A failure to delete is ignored.
            try { sendControl(CMD_DELSTREAM, Integer.valueOf(xprdhndid)); }
            catch (IOException ex) {}
        }
    }

    /** Dispatcher thread command. Modify the thread control structure and applies request
     from outside.
     @param cmd the command number to send to the dispatcher
     @param o the data associated with the command
     @return the reply sent back by the dispatcher (the message is really synchronous)
     */
    private int sendControl(int cmd, Object o) throws IOException
    {
        int i;
        synchronized(controlCommand)
        {
            // Only one command is in flight at a time. The status stays NOT_READY until run() has
            // opened the selector, so early callers block here rather than calling wakeup() on a
            // null selector.
            controlCommand.waitReady();
            controlCommand.send(cmd, o);

            // wake up the dispatcher
            selector.wakeup();

            // and wait for its answer...
            try
            {
                controlCommand.wait();
                i = controlCommand.result;
            } catch (InterruptedException ex)
            {
                // Frees the command slot for the next sender even though no reply arrived.
                controlCommand.setReady();
                throw new IOException("Control command interrupted...");
            }
            if (controlCommand.errorStatus())
            {
                IOException ex = controlCommand.error;
                controlCommand.setReady();
                throw ex;
            }
            controlCommand.setReady();
        }
        return i;
    }

    //
    // interface between other classes in package - mostly around slot operations.
    //

    // add a slot in an array
    void addSlot(XPRDSlot sl)
    {
        synchronized(slots)
        {
            int i;

            // look for a free slot in the original array
            for (i = 0; i < slots.size(); i ++)
              if (slots.get(i) == null) break;

            // nothing found ?
            if (i >= slots.size())
            {
                // Ids therefore stay within 0 to 65534.
                if (i >= 65535) throw new RuntimeException("Too many slots");

                // create a new slot with the correct ID
                slots.add(sl);
            }
            else slots.set(i, sl);

            // store the correct number
            sl.id = i;
        }
    }

    // remove a slot from an array
    void removeSlot(XPRDSlot sl)
    {
        synchronized(slots)
        {
            // A slot already removed has id -1, so a second removal does nothing. Clearing source
            // stops late replies from matching it.
            if (sl.id >= 0)
            {
                // simply unlist the slot from the structure...
                slots.set(sl.id, null);
                sl.id = -1;
                sl.source = null;
            }
        }
    }

    //
    // implements Runnable
    //
    /** Running part of the Dispatcher: the dispatcher thread loop.
     */
    public void run()
    {
        // message structure - only one
        XPRDMessage msg = new XPRDMessage();

        // input buffer for incoming messages
        ByteBuffer binbuf = ByteBuffer.allocate(65536);

        // keepalive timer
        XPRDNode            nd;
        // Timer threads are not daemons by default; the timer is cancelled on every exit from
        // run() so its thread does not stay behind.
        Timer               tmr = new Timer();
        // This first task is never scheduled; the first schedule call replaces it because
        // kaInterval 0 differs from 60.
        KeepAliveToDo       todo = new KeepAliveToDo();
        boolean             kaHasClient = false;

        // dispatcher's node for communication with other dispatchers
        nd = new XPRDNode(this, null, "UTF-8");
        // Node number 0 is the dispatcher's own node, with no channel. newStream refuses nodes
        // with id 0, and RCMD_DELNODENUM never removes it.
        nd.id = 0;
        nodes.add(nd);

        // create a selector...
        try
        {
            // The selector must exist before setReady below, since every sendControl calls
            // selector.wakeup().
            selector = Selector.open();
        } catch (IOException ex)
        {
            // let's go back and complain... and do not forget to
            // notify the control thread
            tmr.cancel();
            System.err.println("Cannot start selector");
            try { if (selector != null) selector.close(); } catch (IOException ex2) {}
            // Wakes start(), which then sees the dead thread; the status stays NOT_READY.
            synchronized(controlCommand) { controlCommand.notify(); }
            return;
        }

        // commandQueue - launch it now!
        commandQueue = Executors.newSingleThreadExecutor(new DaemonThread());

        // now, send a signal to start the dispatcher running method...
        synchronized(controlCommand)
        {
            // setReady's notifyAll also releases the wait in start().
            controlCommand.setReady();
        }

        // start timer
        todo = todo.schedule(tmr, TIMER_DEFINTER, TIMER_DEFMAXFL);

        // main loop...
        int i;
        Iterator<SelectionKey>    itr;
        SelectionKey k;
        XPRDStreamHandler s = null;
        boolean finished = false;
        for (;;)
        {
            try
            {
                // Returns on readable channels or on selector.wakeup() from sendControl; i counts
                // the ready keys.
                i = selector.select();
            } catch (Exception ex)
            {
                // some very bad problem occured : abort everything
                i = 0;
                System.err.println("Exception during 'select' (" + ex + ") - aborting.");
                break;
            }

            // process control command
            synchronized(controlCommand)
            {
                // Wakeups may come from data alone, so the command is handled only while its
                // status is WAITING.
                if (controlCommand.isWaiting()) switch (controlCommand.cmd)
                {
                    case CMD_NEWNODE:
                        try
                        {
                            newNode((XPRDNode)controlCommand.data);
                            controlCommand.reply(0);
                        }
                        catch (IOException ex) { controlCommand.replyError(-1, ex); }
                        break;

                    case CMD_DELNODE:
                        deleteNode((XPRDNode)controlCommand.data);
                        controlCommand.reply(0);
                        break;

                    case CMD_NEWSTREAM:
                        try
                        { controlCommand.reply(newStream((XPRDStreamHandler)controlCommand.data)); }
                        catch (IOException ex)
                        { controlCommand.replyError(-1, ex); }
                        break;

                    case CMD_DELSTREAM:
                        deleteStream((Integer)controlCommand.data);
                        controlCommand.reply(0);
                        break;

                    // The reply comes before the loop ends, so stop() returns from sendControl and
                    // can join the thread while it cleans up.
                    case CMD_FINISH:
                        controlCommand.reply(0);
                        finished=true;    // will also terminate the thread at this stage
                        break;

                    case CMD_TIMER:
                        // The timer thread stays blocked in sendControl until this reply; the
                        // check itself runs further down in this pass.
                        kaHasClient = true;
                        controlCommand.reply(0);
                        break;

                    case CMD_SETKALV:
                        // Keepalive settings can change only while no channel is connected; a
                        // refusal reaches setKeepAlive as an IOException.
                        if (channels.isEmpty())
                        {
                            todo = todo.schedule(tmr, ((KAData)controlCommand.data).interval,
                                                      ((KAData)controlCommand.data).maxfail);
                            controlCommand.reply(0);
                        }
                        else controlCommand.replyError(-1, new IOException("operation not allowed"));
                        break;

                    default:
                        controlCommand.replyError(-1, new IOException("Invalid dispatcher command"));
                        break;
                }
            }

            // keepalive check requested by the timer
            if (kaHasClient)
            {
                // get a snapshot of the selection keys
                Object [] a = selector.keys().toArray();

                // check each channel's last reception time
                kaHasClient = false;
                for (int n = 0; n < a.length; n ++)
                {
                    k = (SelectionKey)a[n];

                    // if the time limit for that channel is over, and the
                    // socket did not reply yet, remove all of its nodes
                    XPRDChannel        chnl = (XPRDChannel)k.attachment();
                    // kaTimeout and timeCounter are in ticks. The check runs only every
                    // nextTestInter ticks, so a channel is cut somewhat after kaTimeout ticks of
                    // silence. Channels whose remote refused keepalive (kaIsActive false) are
                    // never cut here.
                    if (chnl.kaIsActive && ((chnl.lastReceived + kaTimeout) < timeCounter))
                    {
                        // skip channels that have data waiting to be read
                        if (!selector.selectedKeys().contains(k))
                        {
                            // Copied first because deleteNode removes entries from chnl.nodes;
                            // removing the last node also cancels this key.
                            Object [] a2 = chnl.nodes.toArray();
                            for (int j = 0; j < a2.length; j ++)
                              deleteNode((XPRDNode)a2[j]);
                        }
                    }
                }

                // release the snapshot
                a = null;
            }

            // time to terminate ?
            if (finished) break;

            // something happened?
            if (i > 0)
            {
                itr = selector.selectedKeys().iterator();
                while (itr.hasNext())
                {
                    k = itr.next();
                    // The selector never removes keys from the selected set itself; a key left
                    // there would be reported again.
                    itr.remove();

                    // something came among sockets...
                    // update channel timer
                    XPRDChannel chnl = (XPRDChannel)k.attachment();
                    // Any readable event counts as a sign of life, including an end-of-stream
                    // read.
                    chnl.lastReceived = timeCounter;

                    // get the message
                    try
                    { i = readMessage(msg, (ReadableByteChannel)k.channel(), binbuf); }
                    catch (IOException ex)
                    {
                        // bad luck! cut the line and notifies all node
                        // the easiest: call deleteNode a lot of times!
                        chnl = (XPRDChannel)k.attachment();
                        if (chnl != null)
                        {
                            // Copied for the same reason as in the keepalive check: deleteNode
                            // edits chnl.nodes.
                            Object [] a = chnl.nodes.toArray();
                            for (int j = 0; j < a.length; j ++)
                              deleteNode((XPRDNode)a[j]);
                        }
                        // A failing channel only loses its own nodes; the remaining selected keys
                        // are still processed.
                        continue;
                    }

                    // message not addressed to this node: report it back
                    if (i != 0) { msg.reply(MSG_COMMAND, "destination unreachable"); }

                    // what kind of message is it?
                    // commands sent to the dispatcher
                else if (msg.stream == MSG_COMMAND)
                    {
                        switch (msg.opt)
                        {
                            case RCMD_NEWNODENUM:
                                // get a node number for the node id
                            {
                                XPRDNode src = new XPRDNode(this, (XPRDChannel)k.attachment(), "UTF-8");
                                // newRoute throws before adding anything when the channel is not
                                // connected, so a refusal leaves no node number taken.
                                try { newRoute(src); msg.reply(XPRDSlot.STAT_NEWNODE, src.id); }
                                catch (IOException ex) { msg.reply(MSG_REPLY, "no way to create a new node"); }
                            }
                                break;

                            case RCMD_DELNODENUM:
                                // try to find the node to remove
                            {
                                XPRDNode src = null;

                                // protection agains incorrect data in message
                                String []   rg = msg.splitParameters();
                                if ((rg != null) && (rg.length == 1))
                                {
                                    // Parse errors, out-of-range numbers and freed entries all end
                                    // with src null.
                                    try { src = nodes.get(Integer.parseInt(rg[0])); }
                                    catch (Exception ex) { src = null; }
                                }

                                // delete the route if it exists and belongs to the channel the message came from;
                                // the dispatcher's own node is never removed
                                if ((src != nd) && (src != null) && (src.chn == (XPRDChannel)k.attachment()))
                                  deleteNode(src);
                            }
                                break;

                            case RCMD_KEEPALIVE:
                            {
                                // keep alive ping - nothing to do here, just a simple reply
                                msg.reply(XPRDSlot.STAT_OK);
                            }
                                break;

                            default:
                                msg.reply(MSG_REPLY, "unknown message flag");
                                break;
                        }
                    }

                    // reply to slots?
                else if (msg.stream == MSG_REPLY)
                    {
                        XPRDSlot sl;

                        // set the slot status - but only if the right node did send the message...
                        try
                        {
                            // msg.slotid indexes the slot list. The slot is updated only when the
                            // reply comes from the node that owns it, so one node cannot complete
                            // another node's slot.
                            sl = slots.get(msg.slotid);
                            if ((sl != null) && (sl.source == msg.source))
                              sl.setStatus(msg.opt, msg.data);
                        }
                        catch (IndexOutOfBoundsException ex) {} //           nothing to do in that case
                    }

                    // messages for stream 0 (the handler given to start) run on the command queue
                else if (msg.stream == 0)
                    {
                        // queue its execution on commandQueue
                        commandQueue.submit(new RemoteCommand(streams.get(0),
                                                              msg.duplicate()));
                    }

                    // some other stream - perhaps created remotely
                else
                    {
                        // get the stream handler...
                        try { s = streams.get(msg.stream); }
                        catch (IndexOutOfBoundsException ex) { s = null; }

                        // process it...
                        if (s != null) s.processMessage(msg);
                        else msg.reply(MSG_REPLY, "unknown message flag");
                    }
                }
            }
        }

        // stop timer ...
        tmr.cancel();

        // it's time to kill threads ... first the commandQueue
        commandQueue.shutdown();
        do
        {
            // Tasks already queued for stream 0 get up to 10 seconds to finish before the handlers
            // are cancelled.
            try { commandQueue.awaitTermination(10000, TimeUnit.MILLISECONDS); }
            catch (InterruptedException ex) {}
        } while (!commandQueue.isShutdown());
        commandQueue = null;

        // then the callbacks (reverse order)
        XPRDStreamHandler  stream;
        // Index 0, the handler given to start, is cancelled here too; cleanStreams never touches
        // it.
        for (i = streams.size()-1; i >= 0; i --) if ((stream = streams.get(i)) != null)
        {
            stream.cancel();
            deleteStream(i);
        }
        streams.clear();

        // cut the network... aka closing all nodes
        for (i = nodes.size()-1; i >= 0; i --) if (nodes.get(i) != null)
          deleteNode(nodes.get(i));
        nodes.clear();

        // close the selector...
        try { selector.close(); } catch (IOException ex) {}

        // completely useless - just in case... :-)
        if (!channels.isEmpty())
        {
            System.err.println("Array of channels not empty when leaving!");
            channels.clear();
        }

        // expensive assertion taking some cycles if this finished fine...
        for (i = slots.size()-1; i >= 0; i --) if (slots.get(i) != null)
        {
            System.err.println("Array of slots not empty when leaving!");
            break;
        }
        slots.clear();
    }

    //
    // local methods
    //
    // XPRDNode methods are accessible via the sendMessage function defined here -- not intended to be called by user
    void sendMessage(XPRDNode nd, int stream, int opt, int slotid, byte [] data, int offset, int count) throws IOException
    {
        // This is the only function to be ever used to output data from a node.

        // header buffer
        ByteBuffer      b = ByteBuffer.allocate(12);
        b.order(ByteOrder.BIG_ENDIAN);
        // Holding the node's lock keeps deleteNode, which takes the same lock, from clearing
        // nd.chn between this check and the write.
        synchronized(nd)
        {
            if (nd.chn == null) throw new IOException("No channel defined for this node!");

            // reject too large messages...
            if (count > 65535) throw new IOException("Message too big (>64k)");

            // prepare header
            b.putChar((char)0);                 // status - always 0
            // Node, slot and stream numbers travel as 16-bit fields, which is why every id list
            // stops at 65536 entries or fewer.
            b.putChar((char)nd.id);             // node - the number of the communication node
            b.putChar((char)slotid);            // id - a number to help the server process the result
            b.putChar((char)stream);            // dest - the number of the local or remote destination...
            b.putChar((char)opt);               // opt - various options and information
            b.putChar((char)count);             // count - the size of the buffer

            // rewind byte buffer to prepare writing
            b.rewind();

            // send the header and associated data ...
            // (if the message has data, use vector I/O)
            if (count == 0)
            {
                // Several nodes can share one channel; locking the writer keeps the header and
                // body of one message together on the stream.
                synchronized(nd.chn.out) { nd.chn.out.write(b); }
            } else
            {
                // send two buffers at the same time...
                ByteBuffer []   out = new ByteBuffer[2];
                out[0] = b;
                out[1] = ByteBuffer.wrap(data, offset, count);
                // A gathering write sends header and body in one call.
                synchronized(nd.chn.out) { nd.chn.out.write(out); }
            }
        }
    }

    // reads a message in the buffer
    private int readMessage(XPRDMessage msg, ReadableByteChannel in, ByteBuffer b) throws IOException
    {
        int c;
        int srcid;
        int dest;

        // this function will buffer just enough data - no more - in b.
        // if b is too small, the message is dismissed...
        b.clear();
        b.limit(12);
        b.order(ByteOrder.BIG_ENDIAN);
        synchronized(in)
        {
            // read header first
            do
            {
                // A channel read may return fewer bytes than asked for, so the header (12 bytes)
                // and then exactly msize body bytes are read in loops. This leaves the stream at
                // the next message boundary. End of stream raises EOFException, which makes run()
                // drop every node of the channel.
                c = in.read(b);
                if (c < 0) throw new EOFException();
            } while (b.remaining() > 0);

            // get header contents
            b.rewind();
            // The first header field is looked up below as the local source node; the second is
            // returned to run(), which answers any nonzero value with "destination unreachable".
            srcid = b.getChar();
            dest = b.getChar();
            msg.slotid = b.getChar();
            msg.stream = b.getChar();
            msg.opt = b.getChar();
            int msize = b.getChar();

            // set limit to the intended size of the message
            b.clear();
            // msg.data aliases the single shared input buffer and is overwritten by the next read,
            // so a message kept beyond one loop pass must be duplicated.
            msg.data = b;
            if (msize > 0)
            {
                // the message had body contents
                if (msize > b.capacity()) throw new IOException("Message too big!");
                b.limit(msize);
                do
                {
                    c = in.read(b);
                    if (c < 0) throw new EOFException();
                } while (b.remaining() > 0);
            } else b.limit(0);
        }

        // get the node corresponding to the local id
        try { msg.source = nodes.get(srcid); }
        catch (IndexOutOfBoundsException ex) { msg.source = null; }

        return dest;
    }

    // add a connection to the dispatcher
    private void newNode(XPRDNode nd) throws IOException
    {
        // safety test: return if not registered!
        if (nd.chn == null) throw new IOException("Missing channel for new node");

        // if the channel already exists, quit!
        if (channels.contains(nd.chn)) throw new IOException("Channel already connected");

        // register this node in the selector thread. The node has already
        // been constructed - just check if all is right...
        nd.chn.in.register(selector, SelectionKey.OP_READ).attach(nd.chn);
        nd.chn.nodes.add(nd);
        channels.add(nd.chn);
        nd.chn.connected = true;
        nd.chn.kaIsActive = true;
        // Starting from the current tick keeps a fresh channel from being cut by the next
        // keepalive check.
        nd.chn.lastReceived = timeCounter;
        newNodeNumber(nd);

        // If it's the first node in the channel...
        if (nd.chn.nodes.size() == 1) nd.chn.firstId = nd.id;
    }

    // add a route to the dispatcher
    private void newRoute(XPRDNode nd) throws IOException
    {
        // safety test: return if not registered!
        if (nd.chn == null) throw new IOException("Missing channel for new node");

        // safety test: return if not registered!
        if (!channels.contains(nd.chn)) throw new IOException("Channel not connected");

        // No action to do on the node itself, except wait for commands...
        // just add it to the node list
        nd.chn.nodes.add(nd);
        newNodeNumber(nd);
        nd.isPath = true;
    }

    // add the node to a free number
    private void newNodeNumber(XPRDNode nd)
    {
        // look for a free entry in the list of nodes
        int i;
        for (i = 0; i < nodes.size(); i ++) if (nodes.get(i) == null) break;
        if (i >= nodes.size())
        {
            if (i >= 65536) throw new RuntimeException("Too many nodes");
            nodes.add(nd);
        } else nodes.set(i, nd);

        // store the node number
        nd.id = i;
    }

    // remove a connection from the dispatcher
    private void deleteNode(XPRDNode nd)
    {
        // This call will destroy a node in the network.
        // all messages coming from that node should be lost.

        // safety test: return if not registered!
        // also lock to make sure the node is free of any association with a slot
        // (because we are about to disconnect this node)
        SelectionKey k;
        synchronized(nd)
        {
            // not allocated anymore?
            if (nd.id < 0) return;

            // first, make sure all slots receive a 'node died' command...
            unlockSlots(nd);

            // then warn all streams that they should cancel any pending request
            // in order to satisfy the unlocked slots...
            cleanStreams(nd);

            // then disconnect from representation structures...
            nodes.set(nd.id, null);
            nd.id = -1;

            // still attached to a channel?
            if (nd.chn != null)
            {
                // remove the node from the channel's node list
                nd.chn.nodes.remove(nd);

                // if empty, it was the last node on that channel - wrap up
                if (nd.chn.nodes.isEmpty())
                {
                    channels.remove(nd.chn);

                    // cancel the selection key
                    if ((k = nd.chn.in.keyFor(selector)) != null) k.cancel();

                    // disconnect the stream
                    nd.chn.connected = false;
                    nd.chn.kaIsActive = false;
                }
                // Later sendMessage calls on this node fail with "No channel defined".
                nd.chn = null;
            }
            nd.dispatcher = null;
        }
    }

    // add a stream to the dispatcher
    private int newStream(XPRDStreamHandler strm) throws IOException
    {
        // make sure at least the node is attached to a local number.
        if ((strm == null) || (strm.node == null) || (strm.node.id <= 0))
          throw new IOException("Invalid stream handler or node not connected");

        // get the list of streams - always read-write operation!
        int i;
        // Freed numbers are reused, lowest first. Index 0 holds the handler from start, so new
        // streams normally get 1 or more.
        for (i = 0; i < streams.size(); i ++) if (streams.get(i) == null) break;

        // no free space, add it at the end...
        if (i >= streams.size())
        {
            if (i >= 65536) throw new IOException("Too many streams");
            streams.add(strm);
        } else streams.set(i, strm);

        return i;
    }

    // remove a stream from the dispatcher
    private void deleteStream(int strid)
    {
        // does this call really make sense?
        if ((strid < 0) || (strid >= streams.size())) return;
        if (streams.get(strid) == null) return;

        // well... delete!
        streams.get(strid).node = null;
        streams.set(strid, null);
    }

    // clean streams created for a node that just disconnected
    private void cleanStreams(XPRDNode nd)
    {
        int i;
        XPRDStreamHandler       s;

        // well... loop through all streams, and cancel any stream associated
        // with the defunct node, to unlock all slots bound to it.
        for (i = 1; i < streams.size(); i ++) if ((s = streams.get(i)) != null)
        {
            // The loop starts at 1, so the handler given to start survives a node's death.
            if (s.node == nd)
            {
                s.cancel();
                deleteStream(i);
            }
        }
    }

    // unlockSlots for a node that just disconnected
    private void unlockSlots(XPRDNode nd)
    {
        int i;
        XPRDSlot       sl;

        // well... loop through all slots, unlock them
        for (i = 0; i < slots.size(); i ++) if ((sl = slots.get(i)) != null)
        {
            if (sl.source == nd)
            {
                // removeSlot only nulls the entry, so the index loop sees no shift.
                sl.setStatus(XPRDSlot.STAT_FDCLOSED);
                removeSlot(sl);
            }
        }
    }

    //
    // TimerTask class for keepalive
    //
    private final class KeepAliveToDo extends TimerTask
    {
        long        nextTest;
        long        nextTestInter;

        KeepAliveToDo schedule(Timer tmr, long interval, long maxfail)
        {
            // clamp faulty data
            if (interval < 5) interval = 4;
            if (maxfail < 1) maxfail = 0;

            // useless?
            if (maxfail < 1)
            {
                cancel();
                kaInterval = kaMaxfail = 0;
                return this;
            }

            // whole reschedule? (should not me done without reason...)
            if (kaInterval != interval)
            {
                // A cancelled TimerTask cannot be scheduled again, so a new interval always needs
                // a new task; the caller must keep the returned one.
                KeepAliveToDo    todo = new KeepAliveToDo();
                cancel();
                kaInterval = interval;
                // From here on interval is the tick length in seconds. Example: kaInterval 60
                // gives a 15 s tick, nextTestInter 60/15 = 4 ticks between checks, and with
                // maxfail 2 a kaTimeout of 8 ticks (about 120 s).
                interval = kaInterval/4;
                todo.nextTestInter = kaInterval/interval;
                kaMaxfail = maxfail;
                kaTimeout = todo.nextTestInter*kaMaxfail;
                todo.nextTest = todo.nextTestInter+timeCounter;
                tmr.schedule(todo, interval*1000, interval*1000);
                return todo;
            }

            // just the number of failed test skipped...
            kaMaxfail = maxfail;
            kaTimeout = nextTestInter*kaMaxfail;
            return this;
        }

        public void run()
        {
            // main time ticker
            timeCounter ++;

            // send the keepalive check request to the dispatcher
            // when the 'next test' time is reached
            if (timeCounter >= nextTest)
            {
                // The timer thread blocks until the dispatcher loop answers; failures are ignored
                // and the next check comes nextTestInter ticks later.
                try { sendControl(CMD_TIMER, null); } catch (IOException ex) {}
                nextTest = nextTestInter + timeCounter;
            }
        }
    }

    private static final class KAData
    {
        long interval, maxfail;

        /**
         * Parameter order is maxfail, then interval.
         */
        public KAData(long maxfail, long interval)
        {
            this.interval = interval;
            this.maxfail = maxfail;
        }
    }

    //
    // daemonthread for XPRDDispatcher
    //
    private static final class DaemonThread implements ThreadFactory
    {
        public Thread newThread(Runnable r)
        {
            Thread      t = new Thread(r);
            // A daemon queue thread does not keep the JVM alive.
            t.setDaemon(true);
            return t;
        }
    }

    //
    // remote command internal class
    //
    private static final class RemoteCommand implements Runnable
    {
        XPRDStreamHandler str;
        XPRDMessage       msg;

        RemoteCommand(XPRDStreamHandler str, XPRDMessage msg)
        {
            this.str = str;
            this.msg = msg;
        }

        public void run()
        {
            // Runs on the single command-queue thread, so stream-0 messages are handled one at a
            // time in arrival order.
            str.processMessage(msg);
        }
    }

    //
    // and general-purpose control command sencoder
    //
    /** Control command sent to the dispatcher.
     A sender waits for the READY status, then calls send to pass the command to the
     dispatcher thread, which answers with reply() or replyError(). Both notify the
     waiting sender, which must set the status back to READY afterwards.
     */
    private static final class ControlCommand
    {
        static final int NOT_READY = -2;
        static final int WAITING = -1;
        static final int READY = 0;
        static final int OK = 1;
        static final int ERROR = 2;

        /**
         * Cycle is READY, WAITING (send), OK or ERROR (reply), then READY again via setReady by
         * the sender. Every method must run while holding this object's monitor, since wait and
         * notifyAll require it.
         */
        private int status = NOT_READY;
        int result = 0;
        int cmd = 0;
        Object data = null;
        IOException error;

        ControlCommand() {}

        // store the command and set the status to WAITING
        void send(int cmd, Object data)
        {
            this.cmd = cmd;
            this.data = data;
            status = WAITING;
        }
        void send(int cmd) { send(cmd, null); }

        // call it to reply to WAITING
        void reply(int result, Object data)
        {
            status = OK;                // we always reply :-)
            this.result = result;
            this.data = data;
            notifyAll();
        }
        void reply(int result) { reply(result, null); }

        // reply an error - calls notifyAll()
        void replyError(int result, IOException error)
        {
            status = ERROR;
            this.error = error;
            data = null;
            cmd = 0;
            this.result = result;
            notifyAll();
        }

        // set ready
        void setReady()
        {
            // Clearing the error keeps it from being reported for the next command.
            error = null;
            status = READY;
            notifyAll();
        }

        // wait for the ready status
        void waitReady()
        {
            // Interrupts are ignored; the sender keeps waiting for its turn.
            while (status != READY) try { wait(); } catch (InterruptedException ex) { }
        }

        // is waiting to do something?
        boolean isWaiting() { return (status == WAITING); }

        // is there an error?
        boolean errorStatus() { return (status == ERROR); }
    }
}
