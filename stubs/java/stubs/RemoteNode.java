/*
 * Stands in for a remote runtime node server (the node that XPRD/libdist connect to). It speaks
 * their protocol: on stdin/stdout with no arguments (rcmd:); with "xsrv PORT [password]" on a
 * loopback TCP port (xsrv:); with "xssh PORT [password]" as the xprmsrv subsystem of a loopback
 * SSH server with "none" authentication (xssh:). In the two last forms it prints the port it
 * listens on. Models are compiled and run by ModelRunner; node files are local files, shmem:
 * names are kept in memory, rmt: names are the client's files.
 */
package stubs;

import com.pelriza.XPRDModel;
import com.pelriza.XPRDMosel;
import com.pelriza.XPRMVersion;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.auth.UserAuthNoneFactory;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.subsystem.SubsystemFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class RemoteNode
{
   static final int REPLY=65535, COMMAND=65534, OK=3, ERR=65535;
   static final String VERSION=new XPRMVersion(Runtime.VERSION).toString();
   static final byte[] BANNER=("RemoteNode stand-in v"+VERSION+"\n*READY*").getBytes(StandardCharsets.UTF_8);

   public static void main(String[] args) throws Exception
   {
      if(args.length==0)
      {
         OutputStream out=new FileOutputStream(FileDescriptor.out);
         System.setOut(System.err); // stdout carries frames only
         out.write(BANNER);
         out.flush();
         new RemoteNode(System.in,out).serve();
         System.exit(0);
      }
      final String pwd=args.length>2 ? args[2] : null;
      InetAddress lo=InetAddress.getLoopbackAddress();
      if(args[0].equals("xssh"))
      {
         SshServer sshd=SshServer.setUpDefaultServer();
         sshd.setHost(lo.getHostAddress());
         sshd.setPort(Integer.parseInt(args[1]));
         sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
         sshd.setUserAuthFactories(List.of(UserAuthNoneFactory.INSTANCE));
         sshd.setSubsystemFactories(List.of(new SubsystemFactory() {
            public String getName() { return "xprmsrv"; }
            public Command createSubsystem(ChannelSession c) { return new SshCommand(pwd); }
         }));
         sshd.start();
         System.out.println(sshd.getPort());
         Thread.currentThread().join();
      }
      ServerSocket ss=new ServerSocket(Integer.parseInt(args[1]),50,lo);
      System.out.println(ss.getLocalPort());
      for(;;)
      {
         final Socket s=ss.accept();
         s.setTcpNoDelay(true);
         new Thread(() -> {
            try { session(s.getInputStream(),s.getOutputStream(),pwd); } catch(IOException e) {}
            close(s);
         }).start();
      }
   }

   /** The xsrv text phase, the banner, then frames. */
   static void session(InputStream in0, OutputStream out, String pwd)
   {
      try
      {
         InputStream in=new BufferedInputStream(in0);
         if(login(in,out,pwd))
         {
            out.write(BANNER);
            out.flush();
            new RemoteNode(in,out).serve();
         }
      }
      catch(IOException e) {}
   }

   static boolean login(InputStream in, OutputStream out, String pwd) throws IOException
   {
      String user=null;
      byte[] key=null;
      boolean passed=pwd==null;
      for(;;)
      {
         StringBuilder l=new StringBuilder();
         for(int c; (c=in.read())!='\n'; l.append((char)c)) if(c<0) return false;
         String cmd=l.toString(), ans="OK";
         if(cmd.equals("START")) return user!=null && passed;
         if(cmd.startsWith("USE ")) { user=cmd.substring(4); ans=passed ? "OK" : "PASS?"; }
         else if(cmd.equals("HASH"))
         {
            key=new byte[16];
            new SecureRandom().nextBytes(key);
            ans="OK "+hex(key);
         }
         else if(cmd.startsWith("PASS "))
         {
            passed=key!=null && user!=null && pwd!=null && cmd.substring(5).equals(hex(hmac(key,
               user+hex(new byte[]{key[user.length()%16],key[pwd.length()%16]})+pwd)));
            ans=passed ? "OK" : "PASS?";
         }
         out.write((ans+"\n").getBytes(StandardCharsets.ISO_8859_1));
         out.flush();
      }
   }

   static byte[] hmac(byte[] key, String text) throws IOException
   {
      try
      {
         Mac mac=Mac.getInstance("HmacMD5");
         mac.init(new SecretKeySpec(key,"HmacMD5"));
         return mac.doFinal(text.getBytes(StandardCharsets.ISO_8859_1));
      }
      catch(Exception e) { throw new IOException(e); }
   }

   static String hex(byte[] b)
   {
      StringBuilder s=new StringBuilder();
      for(byte x: b) s.append(String.format("%02x",x&0xff));
      return s.toString();
   }

   static void close(java.io.Closeable c) { try { c.close(); } catch(IOException e) {} }

   /** The xprmsrv subsystem: hands the channel streams to the node. */
   static final class SshCommand implements Command
   {
      final String pwd;
      InputStream in;
      OutputStream out;
      ExitCallback exit;
      SshCommand(String pwd) { this.pwd=pwd; }
      public void setInputStream(InputStream in) { this.in=in; }
      public void setOutputStream(OutputStream out) { this.out=out; }
      public void setErrorStream(OutputStream err) {}
      public void setExitCallback(ExitCallback cb) { exit=cb; }
      public void destroy(ChannelSession c) {}
      public void start(ChannelSession c, Environment env)
      {
         new Thread(() -> { session(in,out,pwd); exit.onExit(0); }).start();
      }
   }

   // ---- one connection ----

   /** A frame received: slot, stream, option and data. */
   static final class Msg
   {
      int slot, stream, opt;
      byte[] data;
      String[] params()
      {
         String s=new String(data,StandardCharsets.UTF_8);
         if(s.endsWith("\0")) s=s.substring(0,s.length()-1);
         return s.split("\0",-1);
      }
   }

   interface Handler { void handle(Msg m) throws IOException; }

   /** A model loaded on the node. */
   static final class Loaded
   {
      ModelRunner model;
      String[] streams=new String[3];
      volatile Thread running;
      LinkedBlockingQueue<double[]> events=new LinkedBlockingQueue<double[]>();
   }

   final DataInputStream in;
   final OutputStream out;
   volatile int client;
   final AtomicInteger slots=new AtomicInteger(), ids=new AtomicInteger(), modIds=new AtomicInteger();
   final Map<Integer,CompletableFuture<Msg>> waiting=new ConcurrentHashMap<Integer,CompletableFuture<Msg>>();
   final Map<Integer,Handler> streams=new ConcurrentHashMap<Integer,Handler>();
   final Map<Integer,Loaded> models=new ConcurrentHashMap<Integer,Loaded>();
   final Map<String,byte[]> shmem=new ConcurrentHashMap<String,byte[]>();
   final String[] defStreams={"null:","16/rmt:[0]sysfd:1","rmt:[0]sysfd:2"};
   final ExecutorService worker=Executors.newSingleThreadExecutor();
   final ScheduledExecutorService pinger=Executors.newSingleThreadScheduledExecutor();

   RemoteNode(InputStream in, OutputStream out)
   {
      this.in=new DataInputStream(in);
      this.out=out;
   }

   void serve()
   {
      try
      {
         for(;;)
         {
            byte[] h=new byte[12];
            in.readFully(h);
            ByteBuffer b=ByteBuffer.wrap(h);
            b.getChar();
            client=b.getChar();
            Msg m=new Msg();
            m.slot=b.getChar();
            m.stream=b.getChar();
            m.opt=b.getChar();
            m.data=new byte[b.getChar()];
            in.readFully(m.data);
            if(m.stream==REPLY)
            {
               CompletableFuture<Msg> f=waiting.remove(m.slot);
               if(f!=null) f.complete(m);
            }
            else if(m.stream==COMMAND)
            {
               if(m.opt==65535) break; // detach
               if(m.opt==3) keepAlive(m);
               else if(m.opt==2 || m.opt==4) reply(m,OK,"");
               else reply(m,ERR,"unknown message flag");
            }
            else if(m.stream==0) worker.execute(() -> request(m));
            else
            {
               Handler s=streams.get(m.stream);
               try { if(s==null) reply(m,ERR,"unknown stream"); else s.handle(m); }
               catch(IOException e) { reply(m,ERR,String.valueOf(e.getMessage())); }
            }
         }
      }
      catch(IOException e) {}
      worker.shutdownNow();
      pinger.shutdownNow();
      for(Loaded l: models.values()) if(l.running!=null) l.running.interrupt();
      for(CompletableFuture<Msg> f: waiting.values()) f.completeExceptionally(new EOFException());
      close(out);
   }

   void keepAlive(Msg m) throws IOException
   {
      String[] kv=m.params()[0].split("/");
      long maxfail=Long.parseLong(kv[0]), interval=Math.max(4,Long.parseLong(kv[1]));
      if(maxfail<1) { reply(m,ERR,"keep-alive off"); return; }
      pinger.scheduleAtFixedRate(() -> {
         try { call(COMMAND,4,new byte[0]); } catch(Exception e) {}
      },interval/2,interval/2,TimeUnit.SECONDS);
      reply(m,OK,"");
   }

   synchronized void send(int slot, int stream, int opt, byte[] d, int len) throws IOException
   {
      ByteBuffer h=ByteBuffer.allocate(12);
      h.putChar((char)client).putChar((char)0).putChar((char)slot);
      h.putChar((char)stream).putChar((char)opt).putChar((char)len);
      out.write(h.array());
      out.write(d,0,len);
      out.flush();
   }

   void reply(Msg m, int status, byte[] d, int len)
   {
      try { send(m.slot,REPLY,status,d,len); } catch(IOException e) {}
   }

   void reply(Msg m, int status, String s)
   {
      byte[] d=s.isEmpty() ? new byte[0] : (s+"\0").getBytes(StandardCharsets.UTF_8);
      reply(m,status,d,d.length);
   }

   /** A request to the client; returns its reply. */
   Msg call(int stream, int opt, byte[] d) throws IOException, InterruptedException
   {
      int slot=slots.getAndIncrement()%65535;
      CompletableFuture<Msg> f=new CompletableFuture<Msg>();
      waiting.put(slot,f);
      try
      {
         send(slot,stream,opt,d,d.length);
         return f.get();
      }
      catch(ExecutionException e) { throw new IOException("connection closed"); }
      finally { waiting.remove(slot); }
   }

   static byte[] params(Object... p)
   {
      StringBuilder s=new StringBuilder();
      for(Object o: p) s.append(o).append('\0');
      return s.toString().getBytes(StandardCharsets.UTF_8);
   }

   static byte[] dbl(double v) { return ByteBuffer.allocate(8).putDouble(v).array(); }

   void request(Msg m)
   {
      String[] p=m.params();
      try
      {
         switch(m.opt)
         {
            case 1: // default streams: id, in, out, err
               String[] st=p[0].equals("0") ? defStreams : model(p[0]).streams;
               for(int i=0; i<3; i++) if(!p[i+1].equals("*")) st[i]=p[i+1];
               reply(m,OK,"");
               break;
            case 2: openNodeFile(m,p); break;
            case 3: compile(m,p); break;
            case 4: // load: name and four more
            {
               Loaded l=new Loaded();
               try { l.model=ModelRunner.compile(new String(read(p[0]),StandardCharsets.UTF_8),true); }
               catch(ModelRunner.CompileError e) { reply(m,ERR,"invalid model file: "+p[0]); break; }
               int id=modIds.incrementAndGet();
               models.put(id,l);
               reply(m,OK,""+id);
               break;
            }
            case 5: models.remove(Integer.parseInt(p[0])); reply(m,OK,""); break;
            case 6: run(m,p); break;
            case 7: // stop
            {
               Thread t=model(p[0]).running;
               if(t!=null) t.interrupt();
               reply(m,OK,"");
               break;
            }
            case 8: model(p[0]).events.clear(); reply(m,OK,""); break;
            case 9: reply(m,OK,sysinfo(Integer.parseInt(p[0]))); break;
            case 12: // control: id, name, value
               if(!p[0].equals("0")) model(p[0]);
               if(p[1].isEmpty()) throw new IOException("unknown control");
               reply(m,OK,"");
               break;
            default: reply(m,ERR,"Command not supported");
         }
      }
      catch(Exception e) { reply(m,ERR,String.valueOf(e.getMessage())); }
   }

   Loaded model(String id) throws IOException
   {
      Loaded l=models.get(Integer.valueOf(id));
      if(l==null) throw new IOException("unknown model "+id);
      return l;
   }

   static String sysinfo(int f)
   {
      List<String> r=new ArrayList<String>();
      java.lang.Runtime rt=java.lang.Runtime.getRuntime();
      if((f&XPRDMosel.SYS_NAME)!=0) r.add("RemoteNode");
      if((f&XPRDMosel.SYS_REL)!=0) r.add(VERSION);
      if((f&XPRDMosel.SYS_VER)!=0) r.add(VERSION);
      if((f&XPRDMosel.SYS_PROC)!=0) r.add(rt.availableProcessors()+"x"+System.getProperty("os.arch"));
      if((f&XPRDMosel.SYS_ARCH)!=0) r.add(System.getProperty("os.name")+"-"+System.getProperty("os.arch"));
      if((f&XPRDMosel.SYS_NODE)!=0) r.add(InetAddress.getLoopbackAddress().getHostName());
      if((f&XPRDMosel.SYS_RAM)!=0) r.add(rt.maxMemory()/(1<<20)+"MB");
      return String.join(" ",r);
   }

   /** compile: target, source, options; replies the compiler's code. */
   void compile(Msg m, String[] p) throws IOException
   {
      byte[] src=read(p[1]);
      try { ModelRunner.compile(new String(src,StandardCharsets.UTF_8),true); }
      catch(ModelRunner.CompileError e) { reply(m,OK,""+e.code); return; }
      String target=p[0].isEmpty() ? p[1].replaceFirst("(\\.mos)?$",".bim") : p[0];
      // The stub writes the model's source text itself to the target file, whereas a real node's
      // compiler writes a compiled binary model there; the load request here compiles that text
      // again.
      try(OutputStream o=write(target)) { o.write(src); }
      catch(Exception e) { reply(m,OK,"3"); return; }
      reply(m,OK,"0");
   }

   /** run: remote id, local id, evtin, parameters; replied when the model ends. */
   void run(Msg m, String[] p) throws IOException
   {
      Loaded l=model(p[0]);
      if(l.running!=null) throw new IOException("model is running");
      int evtin=Integer.parseInt(p[2]);
      String prm=p[3];
      if(prm.startsWith("!parms-") && prm.indexOf('/')>0)
      {
         String s=new String(read("shmem:"+prm.substring(0,prm.lastIndexOf('/'))),StandardCharsets.UTF_8);
         prm=s.endsWith("\0") ? s.substring(0,s.length()-1) : s;
      }
      final String params=prm;
      int evtout=ids.incrementAndGet();
      streams.put(evtout,e -> {
         l.events.add(new double[]{e.opt,ByteBuffer.wrap(e.data).getDouble()});
         reply(e,OK,"");
      });
      l.running=new Thread(() -> {
         int status=OK;
         String res;
         try
         {
            call(evtin,1,dbl(evtout));
            try(Writer w=new OutputStreamWriter(write(stream(l,1)),StandardCharsets.UTF_8))
            {
               res=""+l.model.run(l.model.data(params),w,new ModelRunner.Events() {
                  public void send(int cls, double v) throws IOException
                  {
                     try { call(evtin,cls,dbl(v)); }
                     catch(InterruptedException e) { throw new IOException(e); }
                  }
                  public double[] await() throws InterruptedException { return l.events.take(); }
               },(n,o) -> o ? ModelRunner.text(write(n)) : ModelRunner.text(new ByteArrayInputStream(read(n))));
            }
         }
         catch(InterruptedException e) { status=ERR; res=""+XPRDModel.RT_STOP; }
         catch(IOException e) { status=ERR; res=""+XPRDModel.RT_IOERR; }
         catch(RuntimeException e) { status=ERR; res=""+XPRDModel.RT_ERROR; }
         streams.remove(evtout);
         l.running=null;
         reply(m,status,res);
      });
      l.running.start();
   }

   String stream(Loaded l, int i) { return l.streams[i]!=null ? l.streams[i] : defStreams[i]; }

   /** 0/2 from the client: flags, name, kb; replies "N/kb". */
   void openNodeFile(Msg m, String[] p) throws IOException
   {
      int flags=Integer.parseInt(p[0]);
      int kb=p.length>2 && !p[2].isEmpty() ? Math.min(Integer.parseInt(p[2]),63) : 2;
      if(kb<2) throw new IOException("invalid buffer size");
      final int size=kb*1024, id=ids.incrementAndGet();
      if((flags&XPRDMosel.F_OUTPUT)!=0)
      {
         final OutputStream o=write((flags&XPRDMosel.F_APPEND)!=0 ? XPRDMosel.F_APPEND+"/"+p[1] : p[1]);
         streams.put(id,c -> {
            if(c.opt==0) o.write(c.data);
            else if(c.opt==1) { streams.remove(id); o.close(); }
            else { reply(c,ERR,"Incorrect option (syncstream)."); return; }
            reply(c,OK,"");
         });
      }
      else
      {
         final InputStream i=p[1].startsWith("shmem:") ? new ByteArrayInputStream(read(p[1]))
            : new FileInputStream(p[1]);
         streams.put(id,c -> {
            if(c.opt==0) { byte[] d=i.readNBytes(size); reply(c,OK,d,d.length); return; }
            if(c.opt==1) { streams.remove(id); i.close(); }
            else if(c.opt==2 && c.data.length==4) i.skipNBytes(ByteBuffer.wrap(c.data).getInt());
            else { reply(c,ERR,"Incorrect option (syncstream)."); return; }
            reply(c,OK,"");
         });
      }
      reply(m,OK,id+"/"+kb);
   }

   /** Contents of a node file, a shmem: name or a client file (rmt:). */
   byte[] read(String name) throws IOException
   {
      if(name.startsWith("shmem:"))
      {
         byte[] d=shmem.get(name);
         if(d==null) throw new IOException("file not found: "+name);
         return d;
      }
      if(!name.startsWith("rmt:")) return Files.readAllBytes(Path.of(name));
      try
      {
         int id=openClient(name,0);
         ByteArrayOutputStream b=new ByteArrayOutputStream();
         for(Msg r; (r=call(id,0,new byte[0])).data.length>0 || r.opt!=OK; b.write(r.data))
            if(r.opt!=OK) throw new IOException(new String(r.data,StandardCharsets.UTF_8));
         call(id,1,new byte[0]);
         return b.toByteArray();
      }
      catch(InterruptedException e) { throw new IOException(e); }
   }

   /** An output stream for "[flags/]name": null:, shmem:, rmt: (a client file) or a node file. */
   OutputStream write(String spec) throws IOException
   {
      int flags=0, sl=spec.indexOf('/');
      if(sl>0 && spec.substring(0,sl).matches("\\d+"))
      {
         flags=Integer.parseInt(spec.substring(0,sl));
         spec=spec.substring(sl+1);
      }
      final String name=spec;
      if(name.equals("null:")) return OutputStream.nullOutputStream();
      if(name.startsWith("shmem:")) return new ByteArrayOutputStream() {
         public void close() { shmem.put(name,toByteArray()); }
      };
      if(!name.startsWith("rmt:")) return new FileOutputStream(name,(flags&XPRDMosel.F_APPEND)!=0);
      final int id, max=63*1024;
      final boolean linbuf=(flags&XPRDMosel.F_LINBUF)!=0;
      try { id=openClient(name,flags|XPRDMosel.F_OUTPUT); }
      catch(InterruptedException e) { throw new IOException(e); }
      return new ByteArrayOutputStream() {
         public void write(byte[] b, int off, int len)
         {
            super.write(b,off,len);
            for(int i=off; i<off+len; i++) if(linbuf && b[i]=='\n') { flushOut(); return; }
            if(count>=max) flushOut();
         }
         public void write(int b) { write(new byte[]{(byte)b},0,1); }
         void flushOut()
         {
            try { flush(); } catch(IOException e) { throw new java.io.UncheckedIOException(e); }
         }
         public void flush() throws IOException
         {
            for(int o=0; o<count; o+=max) check(call(id,0,java.util.Arrays.copyOfRange(buf,o,Math.min(count,o+max))));
            reset();
         }
         public void close() throws IOException
         {
            flush();
            check(call(id,1,new byte[0]));
         }
         void check(Msg r) throws IOException
         {
            if(r.opt!=OK) throw new IOException(new String(r.data,StandardCharsets.UTF_8));
         }
         Msg call(int s, int o, byte[] d) throws IOException
         {
            try { return RemoteNode.this.call(s,o,d); }
            catch(InterruptedException e) { Thread.currentThread().interrupt(); throw new IOException(e); }
         }
      };
   }

   /** Opens a client file (rmt:[N]name) through the client; returns the client's stream. */
   int openClient(String name, int mode) throws IOException, InterruptedException
   {
      name=name.substring(4).replaceFirst("^\\[\\d+\\]","");
      Msg r=call(0,2,params(mode,name));
      String s=new String(r.data,StandardCharsets.UTF_8).replace("\0","");
      if(r.opt!=OK) throw new IOException(s);
      return Integer.parseInt(s.split("/")[0]);
   }
}
