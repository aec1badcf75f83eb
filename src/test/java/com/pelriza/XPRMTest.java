/*
 * Tests the in-process runtime wrapper and its model objects. Each test writes source to m.mos in
 * a JUnit temp dir, compiles it to m.bim and loads that, then runs the model and checks exit code,
 * status, identifiers and data. Output is caught by binding a Java stream under a name and
 * pointing the default output stream at java:name. Initialization blocks exchange data with Java
 * callbacks in the same way. The last tests list modules and I/O drivers and drive the mmjava
 * object stream directly with byte buffers.
 */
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
   /**
    * Same model as the remote tests: parameters N=3 and S='hi', one printed line, exit with N.
    */
   static final String MODEL="model Test\n parameters\n  N = 3\n  S = 'hi'\n end-parameters\n"
      +" writeln('N=', N, ' S=', S)\n exit(N)\nend-model\n";

   @TempDir static Path dir;
   static XPRM mosel;

   @BeforeAll
   static void start() { mosel=new XPRM(); }

   static XPRMModel load(String source) throws Exception
   {
      // Every load rewrites the same m.mos; compile takes the directory and a name within it and
      // leaves m.bim beside it, where loadModel opens it by full path.
      Files.writeString(dir.resolve("m.mos"),source);
      mosel.compile(dir.toString(),"m.mos");
      return mosel.loadModel(dir.resolve("m.bim").toString());
   }

   /** Runs m with its output to a Java stream; returns what it wrote. */
   static String run(XPRMModel m) throws Exception
   {
      ByteArrayOutputStream out=new ByteArrayOutputStream();
      // bind registers out under "out" for this model only, and java:out names it; run returns
      // once the model has ended, so out holds all its text.
      m.bind("out",out);
      m.setDefaultStream(XPRMModel.F_OUTPUT,"java:out");
      m.run();
      return out.toString();
   }

   @Test
   void startsAndReportsItsVersion()
   {
      // A fresh XPRM, so the version does not depend on the shared instance.
      assertEquals("6.0.0",new XPRM().getVersion().toString());
   }

   @Test
   void compileRefusesSourcesThatDoNotParse() throws Exception
   {
      assertEquals("Test",load(MODEL).getName());
      // This body fails with code 2, distinct from code 1 for text with no model block at all.
      XPRMCompileException e=assertThrows(XPRMCompileException.class,()->load("model T\n x := 1\nend-model\n"));
      assertEquals(2,e.getErrorCode());
      assertEquals(1,assertThrows(XPRMCompileException.class,()->load("writeln('no model')\n")).getErrorCode());
   }

   @Test
   void runsWithParametersAndGivesExitCodeAndStatus() throws Exception
   {
      XPRMModel m=load(MODEL);
      m.setExecParam("N",7);
      m.setExecParam("S","a,b");
      assertEquals("N=7 S=a,b\n",run(m));
      assertEquals(7,m.getExitCode());
      assertEquals(XPRMModel.RT_OK,m.getExecStatus());
      // Exiting with a string instead of an integer ends the run in RT_ERROR.
      XPRMModel e=load("model E\n exit('x')\nend-model\n");
      e.run();
      assertEquals(XPRMModel.RT_ERROR,e.getExecStatus());
   }

   @Test
   void stopInterruptsARunningModel() throws Exception
   {
      // A second writeln gives output after the first line for stop to cut off.
      XPRMModel m=load(MODEL.replace(" exit(N)"," writeln('more')\n exit(N)"));
      ByteArrayOutputStream out=new ByteArrayOutputStream() {
         // stop is called from within the first write, while run is still in progress; the run
         // then ends in RT_STOP and "more" is never written.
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
      // Before any run, findIdentifier gives the declared default 3.
      assertEquals(3,((XPRMValue)m.findIdentifier("N")).asInteger());
      m.setExecParam("N",5);
      m.run();
      // After the run N holds the value set by setExecParam.
      assertEquals(5,((XPRMValue)m.findIdentifier("N")).asInteger());
      m.reset();
      // After reset, N reads the declared 3 again.
      assertEquals(3,((XPRMValue)m.findIdentifier("N")).asInteger());
      // An unknown name throws NoSuchElementException.
      assertThrows(NoSuchElementException.class,()->m.findIdentifier("M"));
   }

   @Test
   void listsIdentifiersAndParameters() throws Exception
   {
      XPRMModel m=load(MODEL);
      List<String> ids=new ArrayList<>();
      // Both iterators yield in declaration order; for MODEL the identifiers listed are just the
      // two parameters.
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
      // XPRM.bind is static, so gout is visible to every model; the finally clears the default
      // stream and unbinds gout so later runs are not redirected into this buffer.
      XPRM.bind("gout",out);
      try
      {
         // Set on XPRM, not on the model, so it applies to a model with no default stream of its
         // own.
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
   void locatesTheLastLineAndSetsABreakpointThere() throws Exception
   {
      XPRMModel m=load(MODEL);
      // lastLineIndex points at the final line: MODEL has 8 lines, ending at end-model, and
      // setBreakpoint there returns the same index.
      XPRMLocation l=m.getLocation(m.lastLineIndex);
      assertEquals(MODEL.lines().count(),l.getLine());
      assertEquals(m.lastLineIndex,m.setBreakpoint(l));
   }

   @Test
   void unloadsAModel() throws Exception
   {
      XPRMModel m=load(MODEL);
      // finalize is called directly to unload the model, after which modRef is 0.
      m.finalize();
      assertEquals(0,m.modRef);
   }

   @Test
   void refusesTheLicence()
   {
      // Even the licence string the library itself returns is refused.
      assertThrows(XPRMLicenseError.class,()->XPRM.license(XPRM.license()));
   }

   @Test
   void resetExecParamRemovesTheNamedParameterOnly() throws Exception
   {
      XPRMModel m=load(MODEL);
      // execParams is a comma-separated NAME=value string. Setting A again replaces its value, and
      // BA stays distinct from A, giving BA=1,A=3; removing A must not touch the A inside BA, and
      // removing both leaves "".
      m.setExecParam("BA",1);
      m.setExecParam("A",2);
      m.setExecParam("A",3);
      assertEquals("BA=1,A=3",m.execParams);
      m.resetExecParam("BA");
      m.resetExecParam("A");
      assertEquals("",m.execParams);
   }

   /**
    * A range, a string set, a real array, a dynamic array over (S,R) given two cells out of order,
    * a boolean list and a record, all printed on one line.
    */
   static final String DATA="model Data\n declarations\n  R = 1..3\n  S: set of string = {'a', 'b'}\n"
      +"  A: array(R) of real = [1.5, 2, 3]\n  B: dynamic array(S, R) of integer = [('b' 3) 7 ('a' 2) 5]\n"
      +"  L: list of boolean = [true, false]\n  T = record name: string; size: integer end-record\n"
      +"  P: T = ['x', 4]\n end-declarations\n writeln(S, A, B, L, P)\nend-model\n";

   @Test
   void readsAModelsDataAfterARun() throws Exception
   {
      XPRMModel m=load(DATA);
      // Only B's two defined cells print, in index order 'a' then 'b': [5,7].
      assertEquals("{a,b}[1.5,2,3][5,7][true,false][x,4]\n",run(m));
      XPRMArray a=((XPRMValue)m.findIdentifier("A")).asArray();
      // Index 2 of R reads the second cell, the integer 2 held as 2.0.
      assertEquals(2.0,a.getAsReal(2));
      assertEquals("{1..3}",a.getIndexSets()[0].toString());
      XPRMArray b=((XPRMValue)m.findIdentifier("B")).asArray();
      assertTrue(b.isDynamic());
      assertEquals(2,b.getSize());
      List<String> cells=new ArrayList<>();
      // indices(true) yields only existing cells; k[0] is a position in S, turned back to its
      // string through the first index set, and k[1] is the R value. 'a' is position 1, so ('a',2)
      // gives a/2=5.
      for(XPRMArrayIndices i=b.indices(true); i.hasNext(); )
      { int[] k=(int[])i.next(); cells.add(b.getIndexSets()[0].get(k[0])+"/"+k[1]+"="+b.getAsInteger(k)); }
      assertEquals(List.of("a/2=5","b/3=7"),cells);
      // The last cell ('b',3) comes back as position 2 in S and value 3 in R.
      assertArrayEquals(new int[]{2,3},b.getLastIndex());
      XPRMSet s=((XPRMValue)m.findIdentifier("S")).asSet();
      assertEquals(XPRMTyped.TYP_STRING,s.getTypeCode());
      // Set positions count from 1: 'a' is 1 and 'b' is 2.
      assertEquals(2,s.getIndex("b"));
      assertEquals("[true,false]",((XPRMValue)m.findIdentifier("L")).asList().toString());
      XPRMRecord p=((XPRMValue)m.findIdentifier("P")).asRecord();
      assertEquals("T",p.getTypeName());
      XPRMRecordFields f=p.fields();
      // The first field, name, is skipped, so the second next() returns size, which holds 4.
      f.next();
      assertEquals(4,p.getValueAsInteger((XPRMRecordField)f.next()));
   }

   @Test
   void sendsDataInThroughAnObjectAndReceivesItThroughAnother() throws Exception
   {
      // Reads n and C (stored under the label costs) from java:src, writes S and C to java:dst,
      // and writes C and n to the file named by OUT.
      XPRMModel m=load("model Init\n parameters\n  OUT = 'x'\n end-parameters\n declarations\n  S: set of string\n"
         +"  C: dynamic array(S) of real\n  n: integer\n end-declarations\n"
         +" initializations from 'java:src'\n  n  C as 'costs'\n end-initializations\n"
         +" initializations to 'java:dst'\n  S C\n end-initializations\n"
         +" initializations to OUT\n  C n\n end-initializations\nend-model\n");
      List<String> got=new ArrayList<>();
      // Called once per label. For n it sends 2 with the end flag set; for costs it sends [ (p)
      // 2.5 (q) 2.5 ], each key in parentheses before its value (length times 2.5, 2.5 for both),
      // closing with the flag set. It reports success only when the target is an array.
      m.bind("src",(XPRMInitializationFrom)(ictx,label,type) -> {
         try
         {
            if(label.equals("n")) { ictx.send(2,true); return true; }
            ictx.sendControl('[',false);
            for(String k: new String[]{"p","q"})
            { ictx.sendControl('(',false); ictx.send(k,false); ictx.sendControl(')',false); ictx.send(k.length()*2.5,false); }
            ictx.sendControl(']',true);
            return type.getStructCode()==XPRMTyped.STR_ARRAY;
         }
         catch(java.io.IOException e) { return false; }
      });
      // Records each label and value written to java:dst; S was filled from C's keys, so it reads
      // {p,q}.
      m.bind("dst",(XPRMInitializationTo)(label,value) -> got.add(label+"="+value));
      m.setExecParam("OUT",dir.resolve("out.dat").toString());
      m.run();
      assertEquals(XPRMModel.RT_OK,m.getExecStatus());
      assertEquals(List.of("S={p,q}","C=[2.5,2.5]"),got);
      // In the file form each label is followed by its data, with C's keys in parentheses.
      assertEquals("C: [('p') 2.5 ('q') 2.5]\nn: 2\n",Files.readString(dir.resolve("out.dat")));
   }

   @Test
   void initializationFromRefusesTokensThatDoNotFit() throws Exception
   {
      XPRMModel m=load("model Init\n declarations\n  n: integer\n end-declarations\n"
         +" initializations from 'java:src'\n  n\n end-initializations\nend-model\n");
      List<String> errors=new ArrayList<>();
      // Sends ']' first, refused as "Unexpected token"; then 5, which fills n; then 10, refused as
      // "Too many input data". The refusals arrive as IOException from the send calls, and n keeps
      // 5.
      m.bind("src",(XPRMInitializationFrom)(ictx,label,type) -> {
         for(int i=0; i<3; i++)
            try { if(i==0) ictx.sendControl(']',false); else ictx.send(i*5,false); }
            catch(java.io.IOException e) { errors.add(e.getMessage()); }
         return true;
      });
      m.run();
      assertEquals(List.of("Unexpected token","Too many input data"),errors);
      assertEquals(5,((XPRMValue)m.findIdentifier("n")).asInteger());
   }

   @Test
   void listsTheModulesAndIODrivers()
   {
      List<String> names=new ArrayList<>();
      // The list holds the module mmjava, the drivers java from mmjava and file with a null dso,
      // then mmjava's own driver; mmxprs is not loaded, so findModule throws.
      for(XPRMModules i=mosel.modules(); i.hasNext(); ) names.add(((XPRMModule)i.next()).getName());
      for(XPRMIODrivers i=mosel.IODrivers(); i.hasNext(); )
      { XPRMIODriver d=(XPRMIODriver)i.next(); names.add(d.name+"/"+d.dso); }
      for(XPRMIODrivers i=mosel.findModule("mmjava").IODrivers(); i.hasNext(); ) names.add(((XPRMIODriver)i.next()).dso);
      assertEquals(List.of("mmjava","java/mmjava","file/null","mmjava"),names);
      assertThrows(NoSuchElementException.class,()->mosel.findModule("mmxprs"));
   }

   /**
    * Its public fields are matched by the names in stream specifications such as r(a,b).
    */
   public static class Rec { public int a; public double b; public String s; }

   @Test
   void objectStreamReadsRecordAfterRecord()
   {
      Rec r=new Rec();
      Hashtable<String,Object> b=new Hashtable<>();
      b.put("r",r);
      // The object bound as r, with fields a then b; with this mode transfer writes buffer
      // contents into r.
      MoselStream s=Mosel.open(0x40000002,"r(a,b)",null,b);
      // Native order: two records of an int a and a double b, 12 bytes each and 24 in all;
      // transfer consumes both, and r keeps the last, a=2 and b=2.5.
      ByteBuffer buf=ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder());
      buf.putInt(1).putDouble(1.5).putInt(2).putDouble(2.5).flip();
      assertEquals(24,s.transfer(buf,0));
      assertEquals(2,r.a);
      assertEquals(2.5,r.b);
      Rec t=new Rec();
      t.s="text";
      b.put("t",t);
      ByteBuffer raw=ByteBuffer.allocateDirect(8);
      // With the other mode, t's string field s is read out into 8 bytes; writing those same bytes
      // through r(s) copies "text" into r.
      assertEquals(8,Mosel.open(0x40000000,"t(s)",null,b).transfer(raw,0));
      raw.flip();
      assertEquals(8,Mosel.open(0x40000002,"r(s)",null,b).transfer(raw,0));
      assertEquals("text",r.s);
   }
}
