package com.pelriza;

import static org.junit.jupiter.api.Assertions.*;

import com.pelriza.mmjava.Mosel;
import com.pelriza.mmjava.MoselStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The modelling-language runtime through XPRM, XPRMModel and mmjava, on the runtime stand-in. */
public class XPRMTest
{
   static final String MODEL="model Test\n parameters\n  N = 3\n  S = 'hi'\n end-parameters\n"
      +" writeln('N=', N, ' S=', S)\n exit(N)\nend-model\n";

   @TempDir static Path dir;
   static XPRM mosel;

   @BeforeAll
   static void start() { mosel=new XPRM(); }

   static XPRMModel load(String source) throws Exception
   {
      Files.writeString(dir.resolve("m.mos"),source);
      mosel.compile(dir.toString(),"m.mos");
      return mosel.loadModel(dir.resolve("m.bim").toString());
   }

   @Test
   void startsAndReportsItsVersion()
   {
      assertEquals("6.0.0",new XPRM().getVersion().toString());
   }

   @Test
   void compileRefusesSourcesThatDoNotParse() throws Exception
   {
      assertEquals("Test",load(MODEL).getName());
      XPRMCompileException e=assertThrows(XPRMCompileException.class,()->load("model T\n x := 1\nend-model\n"));
      assertEquals(2,e.getErrorCode());
      assertEquals(1,assertThrows(XPRMCompileException.class,()->load("writeln('no model')\n")).getErrorCode());
   }

   @Test
   void runsWithParametersAndGivesExitCodeAndStatus() throws Exception
   {
      XPRMModel m=load(MODEL);
      ByteArrayOutputStream out=new ByteArrayOutputStream();
      m.bind("out",out);
      m.setDefaultStream(XPRMModel.F_OUTPUT,"java:out");
      m.setExecParam("N",7);
      m.setExecParam("S","a,b");
      m.run();
      assertEquals(7,m.getExitCode());
      assertEquals(XPRMModel.RT_OK,m.getExecStatus());
      assertEquals("N=7 S=a,b\n",out.toString());
   }

   @Test
   void stopInterruptsARunningModel() throws Exception
   {
      XPRMModel m=load(MODEL.replace(" exit(N)"," writeln('more')\n exit(N)"));
      ByteArrayOutputStream out=new ByteArrayOutputStream() {
         public void write(byte[] b, int off, int len) { super.write(b,off,len); m.stop(); }
      };
      m.bind("out",out);
      m.setDefaultStream(XPRMModel.F_OUTPUT,"java:out");
      m.run();
      assertEquals(XPRMModel.RT_STOP,m.getExecStatus());
      assertEquals("N=3 S=hi\n",out.toString());
      assertFalse(m.isRunning());
   }

   @Test
   void findsParametersAndRefusesUnknownNames() throws Exception
   {
      XPRMModel m=load(MODEL);
      assertEquals(3,((XPRMValue)m.findIdentifier("N")).asInteger());
      m.setExecParam("N",5);
      m.run();
      assertEquals(5,((XPRMValue)m.findIdentifier("N")).asInteger());
      m.reset();
      assertEquals(3,((XPRMValue)m.findIdentifier("N")).asInteger());
      assertThrows(NoSuchElementException.class,()->m.findIdentifier("M"));
   }

   @Test
   void listsIdentifiersAndParameters() throws Exception
   {
      XPRMModel m=load(MODEL);
      List<String> ids=new ArrayList<>();
      for(XPRMIdentifiers i=m.identifiers(); i.hasNext(); ) ids.add(((XPRMIdentifier)i.next()).getName());
      List<String> params=new ArrayList<>();
      for(XPRMParameters p=m.parameters(); p.hasNext(); )
      { XPRMParameter x=p.next(); params.add(x.getName()+"="+x.getValue()); }
      assertEquals(List.of("N","S"),ids);
      assertEquals(List.of("N=3","S=hi"),params);
   }

   @Test
   void writesToAGloballyBoundStreamThroughTheDefaultStream() throws Exception
   {
      XPRMModel m=load(MODEL);
      ByteArrayOutputStream out=new ByteArrayOutputStream();
      XPRM.bind("gout",out);
      try
      {
         mosel.setDefaultStream(XPRM.F_OUTPUT,"java:gout");
         m.run();
      }
      finally
      {
         mosel.setDefaultStream(XPRM.F_OUTPUT,null);
         XPRM.unbind("gout");
      }
      assertEquals("N=3 S=hi\n",out.toString());
   }

   @Test
   void unloadsAModel() throws Exception
   {
      XPRMModel m=load(MODEL);
      m.finalize();
      assertEquals(0,m.modRef);
   }

   @Test
   void refusesTheLicence()
   {
      assertThrows(XPRMLicenseError.class,()->XPRM.license(XPRM.license()));
   }

   @Test
   void resetExecParamRemovesTheNamedParameterOnly() throws Exception
   {
      XPRMModel m=load(MODEL);
      m.setExecParam("BA",1);
      m.setExecParam("A",2);
      m.setExecParam("A",3);
      assertEquals("BA=1,A=3",m.execParams);
      m.resetExecParam("BA");
      m.resetExecParam("A");
      assertEquals("",m.execParams);
   }

   public static class Rec { public int a; public double b; }

   @Test
   void objectStreamReadsRecordAfterRecord()
   {
      Rec r=new Rec();
      Hashtable<String,Object> b=new Hashtable<>();
      b.put("r",r);
      MoselStream s=Mosel.open(0x40000002,"r(a,b)",null,b);
      ByteBuffer buf=ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder());
      buf.putInt(1).putDouble(1.5).putInt(2).putDouble(2.5).flip();
      assertEquals(0,s.transfer(buf,0));
      assertEquals(2,r.a);
      assertEquals(2.5,r.b);
   }
}
