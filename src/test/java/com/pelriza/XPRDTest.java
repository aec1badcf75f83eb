/*
 * Tests a remote-node client end to end. A shared XPRD connects once before all tests to a child
 * JVM launched through an rcmd: command line, and most tests compile, load and run a small
 * parameterised model there, then take its end event with next. An in-memory file manager backs
 * rmt: names, so the node can read and write files held in the test's map. Console output is
 * caught by swapping System.out around the run. The xsrv and xssh tests start their own server
 * processes and read the listening port from the first line of the child's stdout.
 */
package com.pelriza;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Remote nodes through XPRD, on the node stand-in. */
@Timeout(value=60, threadMode=Timeout.ThreadMode.SEPARATE_THREAD)
class XPRDTest
{
   static final String JAVA=Path.of(System.getProperty("java.home"),"bin","java").toString();
   static final String CP=System.getProperty("java.class.path");
   /**
    * The child JVM gets the test's own class path and native library path, so it loads the same
    * classes as the test.
    */
   static final String NODE="rcmd:"+JAVA+" -Djava.library.path="+System.getProperty("java.library.path")
      +" -cp "+CP+" stubs.RemoteNode";
   /**
    * N and S are parameters with defaults 3 and 'hi', and the model exits with N, so overrides
    * show up both in the printed line and in the exit code.
    */
   static final String MODEL="model Test\n parameters\n  N = 3\n  S = 'hi'\n end-parameters\n"
      +" writeln('N=', N, ' S=', S)\n exit(N)\nend-model\n";

   @TempDir static Path dir;
   /**
    * Client-side files for the file manager, keyed by the bare name the node asks for; the rmt:
    * prefix is not part of the key, which is why the output test looks up "out.txt".
    */
   static final Map<String,ByteArrayOutputStream> files=new ConcurrentHashMap<>();
   static final XPRD xprd=new XPRD();
   static XPRDMosel mosel;

   @BeforeAll
   static void connect() throws IOException
   {
      // Each openForWriting puts a new buffer under the name, so rewriting a file starts it empty;
      // openForReading hands out a copy of the bytes written so far, or null for a name never
      // written.
      mosel=xprd.connect(NODE,new XPRDFileManager() {
         public OutputStream openForWriting(String f, int mode)
         { ByteArrayOutputStream b=new ByteArrayOutputStream(); files.put(f,b); return b; }
         public InputStream openForReading(String f, int mode)
         { return files.containsKey(f) ? new ByteArrayInputStream(files.get(f).toByteArray()) : null; }
      });
   }

   @AfterAll
   static void disconnect() { mosel.disconnect(); }

   /**
    * Writes text as UTF-8 under the JUnit temp dir on the node's side and returns that full path;
    * the try block closes the remote stream before the path is passed on.
    */
   static String put(String name, String text) throws IOException
   {
      String f=dir.resolve(name).toString();
      try(OutputStream o=mosel.openForWriting(f,0)) { o.write(text.getBytes(StandardCharsets.UTF_8)); }
      return f;
   }

   static XPRDModel load(String source) throws Exception
   {
      // The name carries the source's hashCode, so different sources get different files; the .bim
      // path is derived from the .mos path by replacing the extension.
      String src=put("m"+source.hashCode()+".mos",source);
      mosel.compile("",src,"");
      return mosel.loadModel(src.replace(".mos",".bim"));
   }

   static XPRDEvent next()
   {
      // Waits with a limit of 20 for an event, then takes the next queued one.
      xprd.waitForEvent(20);
      return xprd.getNextEvent();
   }

   @Test
   void connectsByRcmdGivesNodeInformationSetsControlsAndDisconnects() throws IOException
   {
      // A separate XPRD, so this test's disconnect leaves the shared connection open for the other
      // tests.
      XPRD x=new XPRD();
      XPRDMosel m=x.connect(NODE);
      assertTrue(m.isConnected());
      assertEquals("RemoteNode stand-in v6.0.0\n",m.getBanner());
      // The two flags are ORed, and the reply joins name and version with a space.
      assertEquals("RemoteNode 6.0.0",m.getSystemInformation(XPRDMosel.SYS_NAME|XPRDMosel.SYS_VER));
      m.setControl("realfmt","%g");
      // An empty control name is refused with IOException.
      assertThrows(IOException.class,()->m.setControl("","%g"));
      assertEquals(0,m.disconnect());
      assertFalse(m.isConnected());
   }

   @Test
   void runsAModelWithParametersAndReadsTheExitCode() throws Exception
   {
      XPRDModel m=load(MODEL);
      // Overrides the default 3, so the exit code read after the END event is 7.
      m.setExecParam("N",7);
      m.run();
      XPRDEvent e=next();
      assertEquals(XPRDEvent.EVENT_END,e.eventClass);
      assertEquals(XPRDModel.RT_OK,m.getExecStatus());
      assertEquals(7,m.getExitCode());
   }

   @Test
   void sourceThatDoesNotParseIsACompileError() throws Exception
   {
      String src=put("bad.mos","writeln('no model')\n");
      // Text without a model block fails at compile time with error code 1.
      XPRDCompileException e=assertThrows(XPRDCompileException.class,() -> mosel.compile("",src,""));
      assertEquals(1,e.getErrorCode());
   }

   @Test
   void consoleOutputReachesTheClient() throws Exception
   {
      XPRDModel m=load(MODEL);
      // A value containing a comma is passed through whole and printed as x,y.
      m.setExecParam("S","x,y");
      PrintStream out=System.out;
      ByteArrayOutputStream b=new ByteArrayOutputStream();
      // next runs inside the try, so all output up to the end event is captured; the finally
      // restores System.out even if run or next throws.
      System.setOut(new PrintStream(b,true));
      try { m.run(); next(); }
      finally { System.setOut(out); }
      assertEquals("N=3 S=x,y\n",b.toString());
   }

   @Test
   void eventsGoBothWays() throws Exception
   {
      // The model sends class 2 with 1.5, blocks in wait for a client event, prints that event's
      // class and value, then sends class 3 with 2.5 and ends.
      XPRDModel m=load("model Ev\n send(2, 1.5)\n wait\n writeln(getclass, ' ', getvalue)\n send(3, 2.5)\nend-model\n");
      PrintStream out=System.out;
      ByteArrayOutputStream b=new ByteArrayOutputStream();
      System.setOut(new PrintStream(b,true));
      try
      {
         m.run();
         XPRDEvent e=next();
         assertEquals(2,e.eventClass);
         assertEquals(1.5,e.value);
         // Releases the model's wait; the model then prints 5 0.25, checked after System.out is
         // restored.
         m.sendEvent(5,0.25);
         e=next();
         assertEquals(3,e.eventClass);
         assertEquals(2.5,e.value);
         assertEquals(XPRDEvent.EVENT_END,next().eventClass);
      }
      finally { System.setOut(out); }
      assertEquals("5 0.25\n",b.toString());
   }

   @Test
   void writesThenReadsARemoteFile() throws IOException
   {
      // 10,000 characters: after skip(5), readAllBytes must return the remaining 9,995.
      String text="0123456789".repeat(1000);
      String f=put("data.txt",text);
      try(InputStream in=mosel.openForReading(f,0))
      {
         assertEquals(5,in.skip(5));
         assertEquals(text.substring(5),new String(in.readAllBytes(),StandardCharsets.UTF_8));
      }
   }

   @Test
   void modelFilesAndOutputGoThroughTheFileManager() throws Exception
   {
      // The source goes straight into the map under fm.mos; the rmt: prefix makes compile fetch it
      // through the file manager and store fm.bim there too.
      files.computeIfAbsent("fm.mos",k -> new ByteArrayOutputStream()).writeBytes(MODEL.getBytes());
      mosel.compile("","rmt:fm.mos","");
      XPRDModel m=mosel.loadModel("rmt:fm.bim");
      // The model's output goes to out.txt in the map, read once the end event has arrived.
      m.setDefaultStream(XPRDModel.F_OUTPUT,"rmt:out.txt");
      m.run();
      next();
      assertEquals("N=3 S=hi\n",files.get("out.txt").toString());
   }

   static Process server(String kind, String... pwd) throws IOException
   {
      // Port 0 lets the server choose a free port, which it prints on stdout; password arguments
      // follow. Discarding stderr keeps the child from stalling on an unread pipe.
      ProcessBuilder pb=new ProcessBuilder(JAVA,"-cp",CP,"stubs.RemoteNode",kind,"0");
      pb.command().addAll(java.util.List.of(pwd));
      return pb.redirectError(ProcessBuilder.Redirect.DISCARD).start();
   }

   static String port(Process p) throws IOException
   {
      // Blocks until the server prints its first line, which holds the port.
      return new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
   }

   @Test
   void connectsByXsrvWithAPassword() throws IOException
   {
      Process p=server("xsrv","secret");
      try
      {
         // The address is xsrv:host(port)// followed by the password.
         String at="xsrv:localhost("+port(p)+")//";
         XPRDMosel m=xprd.connect(at+"secret");
         assertEquals("RemoteNode",m.getSystemInformation(XPRDMosel.SYS_NAME));
         assertEquals(0,m.disconnect());
         // A wrong password fails the connect with exactly this message.
         IOException e=assertThrows(IOException.class,() -> xprd.connect(at+"wrong"));
         assertEquals("Incorrect password",e.getMessage());
      }
      finally { p.destroy(); }
   }

   @Test
   void xsrvWithOnlyAPasswordUsesTheDefaultForm() throws Exception
   {
      // A loopback socket with backlog 1 acts as the server, to catch the first line the client
      // sends.
      try(ServerSocket s=new ServerSocket(0,1,InetAddress.getLoopbackAddress()))
      {
         Thread t=new Thread(() -> {
            // The connect cannot succeed against this socket; its exception is ignored because
            // only the greeting is checked.
            try { xprd.connect("xsrv:localhost("+s.getLocalPort()+")//secret"); } catch(IOException e) {}
         });
         t.start();
         try(Socket c=s.accept())
         { assertEquals("USE xpress",new BufferedReader(new InputStreamReader(c.getInputStream())).readLine()); }
         // The socket is closed by now, which ends the client's attempt so the thread can finish.
         t.join();
      }
   }

   @Test
   void connectsByXssh() throws IOException
   {
      Process p=server("xssh");
      try
      {
         // Same host(port) form as xsrv, with no password.
         XPRDMosel m=xprd.connect("xssh:localhost("+port(p)+")");
         assertEquals("RemoteNode",m.getSystemInformation(XPRDMosel.SYS_NAME));
         assertEquals(0,m.disconnect());
      }
      finally { p.destroy(); }
   }
}
