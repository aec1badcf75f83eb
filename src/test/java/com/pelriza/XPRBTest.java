/*
 * Tests of XPRBprob in which each test builds a small model, often through the shared lp() or
 * mip() helpers, solves it, and checks objectives, solutions, duals and other results against
 * values worked by hand in the comments. Every problem is opened in try-with-resources, so it is
 * closed when its test ends. Tests that check printed messages attach a byte buffer through
 * output() before the call whose text they search. Some tests reach the optimizer problem through
 * getXPRSprob() to show that builder and optimizer act on one model.
 */
package com.pelriza;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Problems built through XPRBprob, on the builder stand-in over the optimizer stand-in. */
class XPRBTest
{
   /** max 3x + 2y, c1: x + y <= 4, c2: x + 3y <= 9, x <= 3: optimum x=3, y=1, 11. */
   static XPRBvar[] lp(XPRBprob p)
   {
      // x is continuous in [0, 3], which is the x <= 3 of the model above.
      XPRBvar x=p.newVar("x",XPRB.PL,0,3), y=p.newVar("y");
      p.newCtr("c1",x.add(y).lEql(4));
      p.newCtr("c2",x.add(y.mul(3)).lEql(9));
      p.setObj(x.mul(3).add(y.mul(2)));
      p.setSense(XPRB.MAXIM);
      // Returned in creation order, so v[0] is x and v[1] is y in every caller.
      return new XPRBvar[]{x,y};
   }

   /** max 5x + 4y, 6x + 4y <= 24, x + 2y <= 6, x, y integer: LP 21 at (3, 1.5), MIP 20 at (4, 0). */
   static XPRBvar[] mip(XPRBprob p)
   {
      // Both variables are integers in [0, 10]; the bound 10 never binds, as row a alone keeps x
      // <= 4 and y <= 6.
      XPRBvar x=p.newVar("x",XPRB.UI,0,10), y=p.newVar("y",XPRB.UI,0,10);
      p.newCtr("a",x.mul(6).add(y.mul(4)).lEql(24));
      p.newCtr("b",x.add(y.mul(2)).lEql(6));
      p.setObj(x.mul(5).add(y.mul(4)));
      p.setSense(XPRB.MAXIM);
      return new XPRBvar[]{x,y};
   }

   /**
    * Sends the problem's printed messages into a byte buffer, with autoflush on, so a test can
    * search the text afterwards; it must be called before the output to be checked.
    */
   static ByteArrayOutputStream output(XPRBprob p)
   {
      ByteArrayOutputStream out=new ByteArrayOutputStream();
      p.setOutputStream(new PrintStream(out,true));
      return out;
   }

   @Test
   void lpSolutionSlacksDualsAndReducedCosts()
   {
      try(XPRBprob p=new XPRBprob("lp")) {
         XPRBvar[] v=lp(p);
         assertEquals(XPRB.LP_UNSOLVED,p.getLPStat());
         // The clock is read before and after the solve to check that it does not go backwards.
         int time=XPRB.getTime();
         p.lpOptimize();
         assertTrue(XPRB.getTime()>=time);
         assertEquals(XPRB.LP_OPTIMAL,p.getLPStat());
         assertEquals(11,p.getObjVal(),1e-6);
         assertEquals(3,v[0].getSol(),1e-6);
         assertEquals(1,v[1].getSol(),1e-6);
         // At x = 3, y = 1: c1 is 4 <= 4, so slack 0; c2 is 6 <= 9, so activity 6 and slack 3.
         // getCtrs lists rows in creation order.
         XPRBctr c1=p.getCtrByName("c1"), c2=p.getCtrByName("c2");
         StringBuilder names=new StringBuilder();
         for(XPRBctr c:p.getCtrs()) names.append(c.getName());
         assertEquals("c1c2",names.toString());
         assertEquals(0,c1.getSlack(),1e-6);
         assertEquals(3,c2.getSlack(),1e-6);
         assertEquals(6,c2.getAct(),1e-6);
         // Only c1 binds, and y is basic with cost 2 and coefficient 1 in c1, so c1's dual is 2
         // and slack c2's is 0. x's reduced cost is 3 - 2·1 = 1.
         assertEquals(2,c1.getDual(),1e-6);
         assertEquals(0,c2.getDual(),1e-6);
         assertEquals(1,v[0].getRCost(),1e-6);
      }
   }

   @Test
   void mipWithFractionalRelaxation()
   {
      try(XPRBprob p=new XPRBprob("mip")) {
         XPRBvar[] v=mip(p);
         // The relaxation ignores integrality and reaches 21 at (3, 1.5); the search then settles
         // on 20.
         p.lpOptimize();
         assertEquals(21,p.getObjVal(),1e-6);
         p.mipOptimize();
         assertEquals(XPRB.MIP_OPTIMAL,p.getMIPStat());
         assertEquals(20,p.getObjVal(),1e-6);
         assertEquals(4,v[0].getSol(),1e-6);
         assertEquals(0,v[1].getSol(),1e-6);
         // the deprecated maxim sets its sense and searches, as the model has integers
         p.setSense(XPRB.MINIM);
         p.maxim();
         // Minimizing would give 0 at (0, 0), so 20 shows that maxim switched the sense back
         // before searching.
         assertEquals(20,p.getObjVal(),1e-6);
      }
   }

   @Test
   void builderCallsInsideAnOptimizerCallback()
   {
      // mip()'s root LP: y = 1.5, both rows tight: 6u + v = 5, 4u + 2v = 4, so a's dual u = 0.75
      try(XPRBprob p=new XPRBprob("cb")) {
         XPRBvar[] v=mip(p);
         XPRBctr a=p.getCtrByName("a");
         // NaN in root[0] marks that no node has been seen yet, so only the first node reported is
         // recorded.
         double[] root={Double.NaN,0};
         // The listener runs inside the optimizer's search; beginCB points builder queries such as
         // getSol and getDual at the callback's problem, and endCB closes that span.
         p.getXPRSprob().addOptNodeListener((cbprob,data,feas) -> {
            p.beginCB(cbprob);
            if(Double.isNaN(root[0])) {
               root[0]=v[1].getSol();
               root[1]=a.getDual();
            }
            p.endCB();
         },null);
         p.mipOptimize();
         // The recorded y = 1.5 is fractional, so the values come from the node LP and not from
         // the final integer solution with y = 0.
         assertEquals(1.5,root[0],1e-6);
         assertEquals(0.75,root[1],1e-6);
      }
   }

   @Test
   void quadraticObjective()
   {
      // min x^2 + y^2 - 4x - 6y, x + y <= 2: optimum (0.5, 1.5), -8.5
      try(XPRBprob p=new XPRBprob("qp")) {
         XPRBvar x=p.newVar("x"), y=p.newVar("y");
         p.newCtr("s",x.add(y).lEql(2));
         XPRBexpr obj=x.sqr().add(y.sqr()).add(x.mul(-4)).add(y.mul(-6));
         // Status 2 is reported for this sum of squares and linear terms, as it is for the product
         // x*y in the degree test.
         assertEquals(2,obj.getStatus());
         // A row made from a bare expression holds the objective; setObj takes that row, and the
         // row's activity equals the objective value.
         XPRBctr o=p.newCtr("o",obj);
         p.setObj(o);
         p.lpOptimize();
         assertEquals(0.5,x.getSol(),1e-5);
         assertEquals(1.5,y.getSol(),1e-5);
         assertEquals(-8.5,p.getObjVal(),1e-6);
         assertEquals(-8.5,o.getAct(),1e-5);
      }
   }

   @Test
   void productOfDegreeThreeIsRefused()
   {
      try(XPRBprob p=new XPRBprob("deg")) {
         XPRBvar x=p.newVar("x"), y=p.newVar("y"), z=p.newVar("z");
         XPRBexpr xy=x.mul(y);
         // Multiplying a quadratic by another variable would give degree three, so the call throws
         // and leaves xy unchanged, still at status 2.
         assertThrows(ArithmeticException.class,() -> xy.mul(z));
         assertEquals(2,xy.getStatus());
      }
   }

   @Test
   void contextClosesTheExpressionsMadeInIt()
   {
      try(XPRBprob p=new XPRBprob("ctx")) {
         XPRBvar x=p.newVar("x");
         XPRBexpr e;
         try(XPRBexprContext c=new XPRBexprContext()) {
            // e is made inside the context; once the context closes, its handle e.expr reads 0.
            e=x.mul(2);
         }
         assertEquals(0,e.expr.get());
      }
   }

   @Test
   void indexSets()
   {
      try(XPRBprob p=new XPRBprob("idx")) {
         XPRBindexSet cities=p.newIndexSet("cities",3);
         for(String c:new String[]{"a","b","c"}) cities.addElement(c);
         // Adding an existing name returns its index 1 and does not grow the set, so the size
         // stays 3; an unknown name gives -1.
         assertEquals(1,cities.addElement("b"));
         assertEquals(3,cities.getSize());
         assertEquals(2,p.getIndexSetByName("cities").getIndex("c"));
         assertEquals("a",cities.getIndexName(0));
         assertEquals(-1,cities.getIndex("d"));
      }
   }

   @Test
   void sosAllowsOneNonZero()
   {
      // max x + 2y + 3z, x + y + z <= 2, all in [0, 1]: 5 without the SOS1, 3 (z alone) with it
      try(XPRBprob p=new XPRBprob("sos")) {
         XPRBvar x=p.newVar("x",0,1), y=p.newVar("y",0,1), z=p.newVar("z",0,1);
         p.newCtr("cap",x.add(y).add(z).lEql(2));
         p.setObj(x.add(y.mul(2)).add(z.mul(3)));
         p.setSense(XPRB.MAXIM);
         // The SOS weights come from the coefficients 1, 2, 3. The LP below still reaches 5 with y
         // = z = 1, and only the MIP search holds to one non-zero.
         p.newSos("s",XPRB.S1,x.add(y.mul(2)).add(z.mul(3)));
         p.lpOptimize();
         assertEquals(5,p.getObjVal(),1e-6);
         p.mipOptimize();
         assertEquals(3,p.getObjVal(),1e-6);
         assertEquals(1,z.getSol(),1e-6);
         assertEquals(0,y.getSol(),1e-6);
      }
   }

   @Test
   void changeBoundsAndResolve()
   {
      try(XPRBprob p=new XPRBprob("bounds")) {
         XPRBvar[] v=lp(p);
         p.lpOptimize();
         // With x's bound lowered from 3 to 2, the resolve gives y = 4 - 2 = 2 (c2: 2 + 6 = 8 <=
         // 9) and objective 6 + 4 = 10.
         v[0].setUB(2);
         p.lpOptimize();
         assertEquals(10,p.getObjVal(),1e-6);
         assertEquals(2,v[1].getSol(),1e-6);
      }
   }

   @Test
   void cutsBecomeRows()
   {
      try(XPRBprob p=new XPRBprob("cuts")) {
         XPRBvar[] v=lp(p);
         // The cut x <= 2 acts like the bound change in the previous test and gives the same 10.
         XPRBcut cut=p.newCut(v[0].lEql(2));
         p.addCuts(new XPRBcut[]{cut});
         p.lpOptimize();
         assertEquals(10,p.getObjVal(),1e-6);
      }
   }

   @Test
   void mipStartSolutionsAreChecked()
   {
      try(XPRBprob p=new XPRBprob("start")) {
         XPRBvar[] v=mip(p);
         ByteArrayOutputStream out=output(p);
         // Three start solutions: good sets only x; bad breaks row a (6·4 + 4·2 = 32 > 24);
         // outside breaks a bound.
         XPRBsol good=p.newSol(), bad=p.newSol(), outside=p.newSol();
         good.setVar(v[0],3);
         bad.setVar(v[0],4);
         bad.setVar(v[1],2);
         // within the rows, but y below its lower bound 0
         outside.setVar(v[0],3);
         outside.setVar(v[1],-1);
         assertEquals(2,bad.getSize());
         // bad holds two values, while good never set y, so getVar returns null for it.
         assertNull(good.getVar(v[1]));
         p.addMIPSol(good);
         p.addMIPSol(bad);
         p.addMIPSol(outside);
         p.mipOptimize();
         // x = 3 is completed by y = 1: 19
         assertTrue(out.toString().contains("User solution accepted, objective 19"),out.toString());
         // split with limit -1 keeps trailing empty pieces, so the piece count minus one counts
         // the rejections, one for bad and one for outside.
         assertEquals(2,out.toString().split("User solution rejected",-1).length-1,out.toString());
         assertEquals(20,p.getObjVal(),1e-6);
      }
   }

   @Test
   void saveAndLoadBasis()
   {
      try(XPRBprob p=new XPRBprob("basis")) {
         XPRBvar[] v=lp(p);
         ByteArrayOutputStream out=output(p);
         p.lpOptimize();
         XPRBbasis b=p.saveBasis();
         assertTrue(b.isValid());
         // x stays at its (new) upper bound 2 and c1 tight: y = 2, objective 10
         v[0].setUB(2);
         p.loadBasis(b);
         p.lpOptimize();
         assertTrue(out.toString().contains("Loaded basis is feasible, objective 10"),out.toString());
         assertEquals(10,p.getObjVal(),1e-6);
         // After close, the basis reports itself invalid.
         b.close();
         assertFalse(b.isValid());
      }
      // min x + y, c4: 3 <= x + y <= 8: the range row is tight at its lower side
      try(XPRBprob p=new XPRBprob("range")) {
         XPRBvar x=p.newVar("x"), y=p.newVar("y");
         // gEql(3) makes a >= row, and setRange(3, 8) turns it into 3 <= x + y <= 8, whose saved
         // basis is then reloaded.
         p.newCtr("c4",x.add(y).gEql(3)).setRange(3,8);
         p.setObj(x.add(y));
         ByteArrayOutputStream out=output(p);
         p.lpOptimize();
         XPRBbasis b=p.saveBasis();
         p.loadBasis(b);
         p.lpOptimize();
         assertTrue(out.toString().contains("Loaded basis is feasible, objective 3"),out.toString());
      }
      // max x, c1: x + y <= 4, c2: x - y <= 4: x = 4, y = 0 at a degenerate point (both rows tight, one column basic)
      try(XPRBprob p=new XPRBprob("degenerate")) {
         XPRBvar x=p.newVar("x"), y=p.newVar("y");
         p.newCtr("c1",x.add(y).lEql(4));
         p.newCtr("c2",x.add(y.mul(-1)).lEql(4));
         p.setObj(x.mul(1));
         p.setSense(XPRB.MAXIM);
         ByteArrayOutputStream out=output(p);
         p.lpOptimize();
         // Saves the degenerate optimum's basis and reloads it at once.
         p.loadBasis(p.saveBasis());
         p.lpOptimize();
         assertTrue(out.toString().contains("Loaded basis is feasible, objective 4"),out.toString());
      }
   }

   @Test
   void exportLpFile(@TempDir Path dir) throws Exception
   {
      try(XPRBprob p=new XPRBprob("export")) {
         XPRBvar[] v=lp(p);
         // Adds the quadratic row q: 2xy + y <= 9, which the LP file writes with the linear part
         // first and the product in brackets.
         p.newCtr("q",v[0].mul(v[1]).mul(2).add(v[1]).lEql(9));
         // exportProb appends the format's extension, so the base name m gives m.lp here and m.mps
         // below.
         p.exportProb(XPRB.LP,dir.resolve("m").toString());
         String lp=Files.readString(dir.resolve("m.lp"));
         assertTrue(lp.contains("Maximize\n obj: 3 x + 2 y\n"),lp);
         assertTrue(lp.contains(" c2: x + 3 y <= 9\n"),lp);
         assertTrue(lp.contains(" q: y + [ 2 x * y ] <= 9\n"),lp);
         assertTrue(lp.contains(" x <= 3\n"),lp);
         p.exportProb(XPRB.MPS,dir.resolve("m").toString());
         // The MPS column section lists y's coefficient 3 in row c2.
         assertTrue(Files.readString(dir.resolve("m.mps")).contains("    y c2 3\n"));
         // Exporting into a directory that does not exist throws IOException.
         assertThrows(java.io.IOException.class,() -> p.exportProb(XPRB.MPS,dir.resolve("no/m").toString()));
      }
   }

   @Test
   void objectiveConstant(@TempDir Path dir) throws Exception
   {
      // max 3x + 2y + 10 over lp(): 21, also when the exported MPS file is read back
      try(XPRBprob p=new XPRBprob("const")) {
         XPRBvar[] v=lp(p);
         // The constant 10 adds to lp()'s optimum 11, giving 21.
         p.setObj(v[0].mul(3).add(v[1].mul(2)).add(10));
         p.lpOptimize();
         assertEquals(21,p.getObjVal(),1e-6);
         p.exportProb(XPRB.MPS,dir.resolve("c").toString());
         XPRSprob q=p.getXPRSprob();
         // The exported file is read back into the same optimizer problem and solved there, so 21
         // again shows the constant is kept through MPS.
         q.readProb(dir.resolve("c.mps").toString(),"");
         q.lpOptimize("");
         assertEquals(21,q.getDblAttrib(XPRSconstants.LPOBJVAL),1e-6);
      }
   }

   @Test
   void optimizerProblemIsTheSameModel()
   {
      try(XPRBprob p=new XPRBprob("same")) {
         XPRBvar[] v=lp(p);
         XPRSprob sp=p.getXPRSprob();
         // lp() made two columns and two rows, and the optimizer problem counts them before any
         // solve.
         assertEquals(2,sp.getIntAttrib(XPRSconstants.COLS));
         assertEquals(2,sp.getIntAttrib(XPRSconstants.ROWS));
         // controls and attributes through the builder are those of the same problem
         p.setXPRSintControl(XPRSconstants.MAXNODE,5);
         assertEquals(5,sp.getIntControl(XPRSconstants.MAXNODE));
         assertEquals(2,p.getXPRSintAttrib(XPRSconstants.COLS));
         // objective 3x + 5y, set through the optimizer: c1 and c2 tight, x = 1.5, y = 2.5, 17
         sp.chgObj(1,new int[]{v[1].getColNum()},new double[]{5});
         sp.lpOptimize("");
         // getObjVal and getSol read the result of the solve run on the optimizer side.
         assertEquals(17,p.getObjVal(),1e-6);
         assertEquals(2.5,v[1].getSol(),1e-6);
      }
   }

   @Test
   void textOfExpressionsAndElements()
   {
      try(XPRBprob p=new XPRBprob("text")) {
         XPRBvar x=p.newVar("x",XPRB.UI,0,10), y=p.newVar("y");
         // Terms print as coefficient and name, a negative coefficient as a minus sign, and the
         // constant comes last.
         assertEquals("3 x - 2 y + 4",x.mul(3).add(y.mul(-2)).add(4).toString());
         assertEquals("x ^ 2 - 1",x.sqr().add(-1).toString());
         // lEql moves y to the left and 5 to the right, so 3x <= y + 5 becomes 3 x - y <= 5.
         XPRBrelation r=x.mul(3).lEql(y.add(5));
         assertEquals("3 x - y <= 5",r.toString());
         XPRBctr c=p.newCtr("c",r);
         ByteArrayOutputStream out=output(p);
         c.print();
         c.setRange(1,5);
         c.print();
         x.print();
         // print writes to the redirected stream: the row before and after setRange(1, 5), then x
         // with its type UI and bounds.
         assertEquals("c: 3 x - y <= 5\nc: 1 <= 3 x - y <= 5\nx: UI [0, 10]\n",out.toString());
      }
   }

   @Test
   void rangingOfAnLp()
   {
      // lp(): x at its upper bound 3 (reduced cost 1), y = 1 basic, c1 tight (dual 2)
      try(XPRBprob p=new XPRBprob("rng")) {
         XPRBvar[] v=lp(p);
         p.lpOptimize();
         XPRBctr c1=p.getCtrByName("c1");
         // x's cost may fall to 2 (y's to 0) and y's rise to 3 before the basis changes
         assertEquals(2,v[0].getRNG(XPRB.LCOST),1e-6);
         assertEquals(0,v[1].getRNG(XPRB.LCOST),1e-6);
         assertEquals(3,v[1].getRNG(XPRB.UCOST),1e-6);
         // x's bound within [1.5, 4] keeps y = 4 - x >= 0 and x + 3y <= 9; y basic stays at 1
         assertEquals(4,v[0].getRNG(XPRB.UPACT),1e-6);
         assertEquals(1.5,v[0].getRNG(XPRB.LOACT),1e-6);
         assertEquals(1,v[1].getRNG(XPRB.UPACT),1e-6);
         assertEquals(1,v[0].getRNG(XPRB.UUP),1e-6);
         // c1's right-hand side within [3, 5] keeps y within [0, 2]
         assertEquals(5,c1.getRNG(XPRB.UPACT),1e-6);
         assertEquals(3,c1.getRNG(XPRB.LOACT),1e-6);
         assertEquals(2,c1.getRNG(XPRB.UDN),1e-6);
      }
   }

   @Test
   void iisOfAnInfeasibleModel()
   {
      // x + y >= 5 with x <= 1, y <= 1; z <= 3 takes no part
      try(XPRBprob p=new XPRBprob("iis")) {
         XPRBvar x=p.newVar("x",0,1), y=p.newVar("y",0,1), z=p.newVar("z");
         XPRBctr need=p.newCtr("need",x.add(y).gEql(5));
         p.newCtr("other",z.lEql(3));
         // getNumIIS is asked without a solve. x + y is at most 2, so need cannot reach 5, and
         // need with the two upper bounds forms the one set.
         assertEquals(1,p.getNumIIS());
         ArrayList<Object> ctrs=new ArrayList<>(), vars=new ArrayList<>(), bounds=new ArrayList<>();
         // getIIS fills three lists: rows, columns, and bounds as flat triples of variable, side
         // and value; other and z are absent.
         p.getIIS(ctrs,vars,bounds);
         assertEquals(1,ctrs.size());
         assertEquals("need",ctrs.get(0).toString());
         assertEquals("[x, y]",vars.toString());
         assertEquals("[x, U, 1.0, y, U, 1.0]",bounds.toString());
      }
   }

   @Test
   void solutionFilesWrittenAndReadBack(@TempDir Path dir)
   {
      // Both files sit in the temporary directory, so they outlast the first problem and are read
      // by a second one built from the same mip() model.
      String slx=dir.resolve("s.slx").toString(), bin=dir.resolve("s.sol").toString();
      try(XPRBprob p=new XPRBprob("sol")) {
         mip(p);
         p.mipOptimize();
         p.writeSlxSol(slx);
         p.writeBinSol(bin);
      }
      try(XPRBprob p=new XPRBprob("again")) {
         mip(p);
         ByteArrayOutputStream out=output(p);
         // Each file read offers its solution as a start, so the search reports two accepted
         // solutions of objective 20.
         p.readSlxSol(slx);
         p.readBinSol(bin);
         p.mipOptimize();
         assertEquals(2,out.toString().split("User solution accepted, objective 20",-1).length-1,out.toString());
      }
   }

   @Test
   void indicatorRowChangesTheOptimum()
   {
      // max x + 5b, x in [0, 10], b binary: 15; with b = 1 -> x <= 2 it is 10 (b = 0)
      try(XPRBprob p=new XPRBprob("ind")) {
         XPRBvar x=p.newVar("x",0,10), b=p.newVar("b",XPRB.BV);
         XPRBctr c=p.newCtr("c",x.lEql(2));
         p.setObj(x.add(b.mul(5)));
         p.setSense(XPRB.MAXIM);
         // setIndicator(1, b) makes row c apply when b = 1: b = 1 allows only x <= 2, giving 7,
         // while b = 0 allows x = 10, giving 10.
         c.setIndicator(1,b);
         p.mipOptimize();
         assertEquals(10,p.getObjVal(),1e-6);
         assertEquals(0,b.getSol(),1e-6);
         // the row holding when b = 0 leaves b = 1, x = 10 free
         c.setIndicator(-1);
         p.mipOptimize();
         assertEquals(15,p.getObjVal(),1e-6);
         // The indicator variable stays b after the condition's sign changes.
         assertEquals("b",c.getIndVar().getName());
      }
   }

   @Test
   void semiContinuousVariableIsZeroOrWithinItsLimits()
   {
      // min x, x >= 1, x semi-continuous in [0, 10] with limit 3: 0 is cut off, so x = 3
      try(XPRBprob p=new XPRBprob("sc")) {
         XPRBvar x=p.newVar("x",XPRB.SC,0,10);
         x.setLim(3);
         p.newCtr("c",x.gEql(1));
         p.setObj(x.mul(1));
         // The semi-continuous column is solved by the MIP search, whose status is checked.
         p.mipOptimize();
         assertEquals(XPRB.MIP_OPTIMAL,p.getMIPStat());
         assertEquals(3,x.getSol(),1e-6);
      }
   }

   @Test
   void licenceIsRefused()
   {
      // license() throws XPRBlicenseError here; only the exception type is checked.
      assertThrows(XPRBlicenseError.class,() -> XPRB.license());
   }
}
