/*
 * Exercises the low-level optimizer API: most tests load small models through XPRSprob in
 * column-major sparse form, solve them, and compare solutions, duals, statuses and log messages
 * with values worked out by hand. The environment is initialized before and freed after every
 * test, and the static builders lp() and semi() give several tests the same small models. solve()
 * runs the LP and reads back every column, so each caller checks statuses itself. Further tests
 * drive the solution pool (XPRSmipsolpool), the solution enumerator (XPRSmipsolenum), global
 * settings, entity types and general constraints through the modelling layer, and infeasibility
 * repair.
 */
package com.pelriza;

import static org.junit.jupiter.api.Assertions.*;

import com.pelriza.objects.GeneralConstraint;
import com.pelriza.objects.Utils;
import com.pelriza.objects.Variable;
import com.pelriza.objects.XpressProblem;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The optimizer API through XPRS and XPRSprob, on the optimizer stand-in. */
public class XPRSTest implements XPRSconstants
{
   /**
    * EPS is the tolerance for every floating-point compare; INF serves as the upper bound of
    * unbounded columns.
    */
   static final double EPS=1e-6, INF=PLUSINFINITY;

   /**
    * Paired with free() below; initFreeAndVersion relies on this pairing, since its own extra
    * inits and frees must leave exactly one init for free() to release.
    */
   @BeforeEach
   void init() { XPRS.init(); }

   @AfterEach
   void free() { XPRS.free(); }

   /** max 3x+2y+0.5z, r0: x+y+z<=4, r1: 2x+y+z<=6, r2: x-y>=-1; optimum (2,2,0), 10. */
   static XPRSprob lp()
   {
      XPRSprob p=new XPRSprob("lp");
      // Columns are given as start offsets {0,3,6,8}: x has entries 0..2 (rows 0,1,2 with 1,2,1),
      // y entries 3..5 (rows 0,1,2 with 1,1,-1), z entries 6..7 (rows 0,1 with 1,1); the range and
      // column-length arrays are null.
      p.loadLP("lp",3,3,new byte[]{'L','L','G'},new double[]{4,6,-1},null,new double[]{3,2,0.5},
         new int[]{0,3,6,8},null,new int[]{0,1,2,0,1,2,0,1},new double[]{1,2,1,1,1,-1,1,1},
         new double[]{0,0,0},new double[]{INF,INF,INF});
      p.chgObjSense(OBJ_MAXIMIZE);
      return p;
   }

   /**
    * Runs only the LP, so for a model with integer columns it returns the relaxation, which the
    * MIP test relies on; the status holder is thrown away.
    */
   static double[] solve(XPRSprob p)
   {
      p.lpOptimize("");
      double[] x=new double[p.attributes().getCols()];
      p.getSolution(new IntHolder(),x,0,x.length-1);
      return x;
   }

   @Test
   void initFreeAndVersion()
   {
      XPRSprob p=new XPRSprob();
      XPRS.init();
      // Second init and free: one init is still outstanding, so the environment stays up and p
      // survives.
      XPRS.free();
      assertFalse(p.isDestroyed());
      // Releases the init from init(): the environment goes down and takes every live problem, p
      // included, with it.
      XPRS.free();
      assertFalse(XPRS.isInitialized());
      assertTrue(p.isDestroyed());
      assertEquals(-176,assertThrows(XPRSexception.class,XPRS::free).getCode());
      assertThrows(XPRSprobException.class,XPRSprob::new);
      // Re-initializes so the @AfterEach free() has an init to release; without it free() would
      // throw like the call above.
      XPRS.init();
      assertEquals("47.01.01",XPRS.getVersion());
      assertTrue(XPRS.getBanner().contains("47.01.01"));
      IntHolder major=new IntHolder(), minor=new IntHolder(), build=new IntHolder();
      XPRS.getVersionNumbers(major,minor,build);
      assertArrayEquals(new int[]{47,1,1},new int[]{major.value,minor.value,build.value});
   }

   @Test
   void licenceCallsRefuse()
   {
      // license reports refusal through a nonzero return, while the two calls below throw.
      assertNotEquals(0,XPRS.license(new IntHolder()));
      assertThrows(XPRSexception.class,()->XPRS.getDaysLeft());
      assertThrows(XPRSexception.class,()->XPRS.featureQuery("anything",new IntHolder()));
   }

   @Test
   void globalMessageHandlerReceivesLogLines()
   {
      List<String> lines=new ArrayList<>();
      // The global handler sees every log line of any problem, including the solve banner checked
      // below.
      XPRS.addMsgHandlerListener((obj,data,thread,msg,type,code)->{ lines.add(msg); return 0; });
      try {
         XPRSprob p=lp();
         solve(p);
         assertTrue(lines.stream().anyMatch(l->l.contains("Maximizing LP lp")),lines::toString);
      } finally {
         // Cleared in finally so the handler stops collecting even when the assertion above fails.
         XPRS.addMsgHandlerListener((XPRSmsgHandlerListener)null);
      }
      // After clearing, a whole second solve must add no lines at all.
      int seen=lines.size();
      solve(lp());
      assertEquals(seen,lines.size());
   }

   @Test
   void lpGivesSolutionSlacksDualsAndReducedCosts()
   {
      XPRSprob p=lp();
      assertArrayEquals(new double[]{2,2,0},solve(p),EPS);
      assertEquals(LP_OPTIMAL,p.getIntAttrib(LPSTATUS));
      assertEquals(10,p.getDblAttrib(LPOBJVAL),EPS);
      double[] v=new double[3];
      // Slack is rhs minus activity: r2 has activity 2-2=0, so -1-0=-1, and the two tight rows
      // give 0.
      p.getSlacks(null,v,0,2);
      assertArrayEquals(new double[]{0,0,-1},v,EPS);
      // From the basic x and y: 3=d0+2*d1 and 2=d0+d1 give d1=1, d0=1; the slack row r2 has dual
      // 0.
      p.getDuals(null,v,0,2);
      assertArrayEquals(new double[]{1,1,0},v,EPS);
      // z prices out at 0.5-(d0+d1)=-1.5, while x and y are basic with 0.
      p.getRedCosts(null,v,0,2);
      assertArrayEquals(new double[]{0,0,-1.5},v,EPS);
      // x >= 3: (3,0,0), r1 tight and every column at a bound (degenerate): y is basic at 0
      p.chgBounds(1,new int[]{0},new byte[]{'L'},new double[]{3});
      assertArrayEquals(new double[]{3,0,0},solve(p),EPS);
      p.getDuals(null,v,0,2);
      // Only r1 binds and basic y gives 2=d1*1, so d1=2.
      assertArrayEquals(new double[]{0,2,0},v,EPS);
      p.getRedCosts(null,v,0,2);
      // x sits at its new lower bound: 3-2*2=-1; z: 0.5-2=-1.5; basic y: 2-2*1=0.
      assertArrayEquals(new double[]{-1,0,-1.5},v,EPS);
   }

   @Test
   void mipFindsTheIntegerOptimumBelowAFractionalRelaxation()
   {
      // max 5x+4y, 6x+4y<=24, x+2y<=6, x,y integer: relaxation (3,1.5) 21, optimum (4,0) 20
      XPRSprob p=new XPRSprob();
      // Same column-major form plus entity data: 2 entities, 0 sets, type 'I' on columns 0 and 1,
      // no limits.
      p.loadMIP("mip",2,2,new byte[]{'L','L'},new double[]{24,6},null,new double[]{5,4},new int[]{0,2,4},null,
         new int[]{0,1,0,1},new double[]{6,1,4,2},new double[]{0,0},new double[]{INF,INF},2,0,
         new byte[]{'I','I'},new int[]{0,1},null,null,null,null,null);
      p.chgObjSense(OBJ_MAXIMIZE);
      // Both rows are tight at the relaxation: 6*3+4*1.5=24 and 3+2*1.5=6, objective 15+6=21.
      assertArrayEquals(new double[]{3,1.5},solve(p),EPS);
      // (4,0) uses row 0 exactly (24) and scores 20, beating (3,1) at 19 and (2,2) at 18.
      p.mipOptimize("");
      assertEquals(MIP_OPTIMAL,p.getIntAttrib(MIPSTATUS));
      assertEquals(20,p.getDblAttrib(MIPOBJVAL),EPS);
      assertEquals(4,p.getSolution(0),EPS);
      assertEquals(0,p.getSolution(1),EPS);
   }

   @Test
   void qpFindsTheConstrainedMinimum()
   {
      // min x^2+xy+y^2-3x-4y, x+y<=2: optimum (0.5,1.5), -4.25, dual -0.5
      XPRSprob p=new XPRSprob();
      // The last four arguments list three quadratic entries, (0,0)=2, (0,1)=1 and (1,1)=2, which
      // give the x^2+xy+y^2 of the comment.
      p.loadQP("qp",2,1,new byte[]{'L'},new double[]{2},null,new double[]{-3,-4},new int[]{0,1,2},null,
         new int[]{0,0},new double[]{1,1},new double[]{0,0},new double[]{INF,INF},3,new int[]{0,0,1},
         new int[]{0,1,1},new double[]{2,1,2});
      p.chgObjSense(OBJ_MINIMIZE);
      // Setting 2x+y-3 equal to x+2y-4 on x+y=2 gives y=x+1, so x=0.5 and y=1.5; the objective is
      // 0.25+0.75+2.25-1.5-6=-4.25.
      assertArrayEquals(new double[]{0.5,1.5},solve(p),EPS);
      assertEquals(-4.25,p.getDblAttrib(LPOBJVAL),EPS);
      assertEquals(-0.5,p.getDual(0),EPS);
      // maximizing a convex objective is not convex: refused
      p.chgObjSense(OBJ_MAXIMIZE);
      // The refused solve throws and also resets LPSTATUS from optimal to unsolved.
      assertThrows(XPRSprobException.class,()->p.lpOptimize(""));
      assertEquals(LP_UNSOLVED,p.getIntAttrib(LPSTATUS));
   }

   @Test
   void addAndDeleteRowsAndColumnsThenResolve()
   {
      XPRSprob p=lp();
      // Adds row 3, x<=1, with one nonzero in column 0. The new optimum (1,2,1) makes r0 (4) and
      // r2 (1-2=-1) tight, objective 3+4+0.5=7.5.
      p.addRows(1,1,new byte[]{'L'},new double[]{1},null,new int[]{0},new int[]{0},new double[]{1});
      assertArrayEquals(new double[]{1,2,1},solve(p),EPS);
      assertEquals(7.5,p.getDblAttrib(LPOBJVAL),EPS);
      // Removes that row again, then column z; the new column, appended as index 2, costs 10, has
      // coefficient 1 in r0 only, and bounds [0,1].
      p.delRows(1,new int[]{3});
      p.delCols(1,new int[]{2});
      p.addCols(1,1,new double[]{10},new int[]{0},new int[]{0},new double[]{1},new double[]{0},new double[]{1});
      assertEquals(3,p.attributes().getRows());
      // With the new column at its bound 1, r0 leaves x+y<=3 and r1 still caps 2x+y at 6; x=3, y=0
      // meets both, giving 9+10=19.
      assertArrayEquals(new double[]{3,0,1},solve(p),EPS);
      assertEquals(19,p.getDblAttrib(LPOBJVAL),EPS);
   }

   @Test
   void changedBoundsObjectiveAndCoefficientsMoveTheOptimum()
   {
      XPRSprob p=lp();
      // y<=1 makes r1 read 2x+1<=6, so x=2.5 and the objective is 9.5.
      p.chgBounds(1,new int[]{1},new byte[]{'U'},new double[]{1});
      assertArrayEquals(new double[]{2.5,1,0},solve(p),EPS);
      // Each change starts from a fresh lp() so that earlier edits do not carry over.
      p=lp();
      // With z now costing 2.5, (2,0,2) fills r0 (4) and r1 (6): 6+5=11.
      p.chgObj(1,new int[]{2},new double[]{2.5});
      assertArrayEquals(new double[]{2,0,2},solve(p),EPS);
      assertEquals(11,p.getDblAttrib(LPOBJVAL),EPS);
      p=lp();
      // chgCoef(row, column, value) makes r1 read x+y+z<=6, so r0 alone binds and all of it goes
      // to x: 3*4=12.
      p.chgCoef(1,0,1);
      assertEquals(1,p.getCoef(1,0));
      assertArrayEquals(new double[]{4,0,0},solve(p),EPS);
   }

   @Test
   void controlsAndAttributes()
   {
      XPRSprob p=lp();
      p.setIntControl(OUTPUTLOG,0);
      assertEquals(0,p.getIntControl(OUTPUTLOG));
      p.setDblControl(FEASTOL,1e-7);
      assertEquals(1e-7,p.getDblControl(FEASTOL));
      p.setStrControl(MPSOBJNAME,"cost");
      assertEquals("cost",p.getStrControl(MPSOBJNAME));
      assertEquals(3,p.getIntAttrib(COLS));
      assertEquals("lp",p.getStrAttrib(MATRIXNAME));
      // An unknown control id fails with an exception that names the id.
      assertTrue(assertThrows(XPRSprobException.class,()->p.getIntControl(99999)).getMessage().contains("99999"));
   }

   @Test
   void problemFileReadsBackIntoANewProblem(@TempDir Path dir)
   {
      String file=dir.resolve("lp.mps").toString();
      lp().writeProb(file,"");
      XPRSprob q=new XPRSprob();
      q.readProb(file,"");
      assertEquals(3,q.attributes().getRows());
      // Minimizing this model would give (0,0,0), so matching (2,2,0) shows the maximizing sense
      // survives the file.
      assertArrayEquals(new double[]{2,2,0},solve(q),EPS);
   }

   @Test
   void messageListenerHearsTheSolveAndItsExceptionReachesTheCaller()
   {
      XPRSprob p=lp();
      List<String> lines=new ArrayList<>();
      // The data object ">" is handed back on every call, so each recorded line carries it as a
      // prefix.
      p.addMessageListener((prob,data,msg,len,type)->{ assertSame(p,prob); lines.add(data+msg); },">");
      solve(p);
      assertTrue(lines.stream().anyMatch(l->l.startsWith(">LP optimal")),lines::toString);
      p.removeMessageListener();
      IllegalStateException thrown=new IllegalStateException("stop");
      p.addMessageListener((prob,data,msg,len,type)->{ throw thrown; },null);
      // A runtime exception from the listener surfaces as an XPRSexception that wraps it and has
      // the problem as its source.
      XPRSexception e=assertThrows(XPRSexception.class,()->p.lpOptimize(""));
      assertSame(thrown,e.getCause());
      assertSame(p,e.getSource());
      p.removeMessageListener();
      XPRSexception own=new XPRSexception("stop");
      p.addMsgHandlerListener((obj,data,thread,msg,type,code)->{ throw own; },null);
      // An XPRSexception thrown by a handler reaches the caller as the same object, not wrapped.
      assertSame(own,assertThrows(XPRSexception.class,()->p.lpOptimize("")));
   }

   @Test
   void poolKeepsSolutionsOfOnesOwnWithNamesAttributesAndFiles(@TempDir Path dir)
   {
      XPRSprob p=lp();
      XPRSmipsolpool pool=new XPRSmipsolpool();
      List<String> lines=new ArrayList<>();
      pool.addMsgHandlerListener((obj,data,thread,msg,type,code)->{ lines.add(msg); return 0; });
      IntHolder id=new IntHolder(), renamed=new IntHolder(), dup=new IntHolder();
      // loadSol(id, values, columns, name, renamed, duplicate): each stored solution gets a new id
      // in id.
      pool.loadSol(id,new double[]{1,1,1},3,"mine",renamed,dup);
      int a=id.value;
      // The same name again is stored as mine_1, with renamed set to 1.
      pool.loadSol(id,new double[]{2,2,0},3,"mine",renamed,dup);
      int b=id.value;
      assertEquals(1,renamed.value);
      // Only the first 3 values count against p's columns, so c acts as (5,0,0) in the checks
      // below.
      pool.loadSol(id,new double[]{5,0,0,9},3,null,renamed,dup);
      int c=id.value;
      // The values of a again: dup reports a, and the pool still holds 3 solutions at the end.
      pool.loadSol(id,new double[]{1,1,1},3,"again",renamed,dup);
      assertEquals(a,dup.value);
      assertEquals(b,pool.findSolByName("mine_1"));
      assertTrue(lines.stream().anyMatch(l->l.contains("mine_1 loaded")),lines::toString);
      int[] ids=new int[3];
      // Sorted by objective on p, which maximizes 3x+2y+0.5z: c 15, b 10, a 5.5.
      pool.getSolList(p,MSP_SOLPRB_OBJ,0,0,2,ids,new IntHolder(),new IntHolder());
      assertArrayEquals(new int[]{c,b,a},ids);
      double[] s=new double[3];
      // rhs minus activity for (1,1,1): 4-3, 6-4 and -1-0.
      pool.getSlack(p,a,null,s,0,2,new IntHolder());
      assertArrayEquals(new double[]{1,2,-1},s,EPS);
      assertEquals(1,pool.getIntAttribSol(a,MSP_SOL_ISUSERSOLUTION));
      IntHolder n=new IntHolder();
      // (5,0,0) exceeds r0 by 1 and r1 by 4, so two rows are violated.
      pool.getIntAttribProbSol(p,c,null,MSP_SOLPRB_INFCNT_PRIMAL,n);
      assertEquals(2,n.value);
      // A tolerance of 2 for c alone forgives r0's excess of 1 but not r1's 4.
      pool.setDblControlSol(c,null,MSP_SOL_FEASTOL,2);
      pool.getIntAttribProbSol(p,c,null,MSP_SOLPRB_INFCNT_PRIMAL,n);
      assertEquals(1,n.value);
      // a and b meet every row of p; c does not.
      pool.getIntAttribProb(p,MSP_PRB_FEASIBLESOLS,n);
      assertEquals(2,n.value);
      pool.setDblControl(MSP_DEFAULTUSERSOLFEASTOL,1e-3);
      assertEquals(1e-3,pool.getDblControl(MSP_DEFAULTUSERSOLFEASTOL));
      // Reading a double control as an int throws.
      assertThrows(XPRSexception.class,()->pool.getIntControl(MSP_DEFAULTUSERSOLFEASTOL));
      String file=dir.resolve("b.slx").toString();
      // b goes through a file into a second pool, keeping its values and name.
      pool.writeSlxSol(p,b,null,file,"");
      XPRSmipsolpool read=new XPRSmipsolpool();
      IntHolder first=new IntHolder(), last=new IntHolder();
      read.readSlxSol(null,file,"",first,last);
      double[] x=new double[3];
      read.getSol(first.value,null,x,0,2,n);
      assertArrayEquals(new double[]{2,2,0},x);
      assertEquals("mine_1",read.getSolName(last.value));
      // Attached and then detached before the solve, so the MIP's solutions stay out of the pool
      // and the count stays 3; a second detach throws.
      pool.probAttach(p);
      pool.probDetach(p);
      p.mipOptimize("");
      assertEquals(3,pool.attributes().getSolutions());
      assertThrows(XPRSexception.class,()->pool.probDetach(p));
   }

   @Test
   void enumeratorRanksItsSolutionsByMetricAndChoosesWhatToCull()
   {
      XPRSprob p=XPRSCallbackTest.mip(); // best solutions 20, 19, 18, 15
      XPRSmipsolenum mse=new XPRSmipsolenum();
      // The difference between two solutions is 10 times their objective gap, which is what the
      // diversity metric ranks by.
      mse.addGetSolutionDiffListener((e,data,ncols,id1,n1,obj1,v1,i1,id2,n2,obj2,v2,i2,diff)->{
         diff.value=10*Math.abs(obj1-obj2); return 0; });
      IntHolder counts=new IntHolder();
      // counts sets how many solutions maxim keeps; 4 are asked for and 4 are kept.
      counts.value=4;
      mse.maxim(p,new XPRSmipsolpool(),counts);
      assertEquals(4,mse.attributes().getSolutions());
      int[] ids=new int[4];
      mse.getSolList(MSE_METRIC_MIPOBJECT,0,3,ids,new IntHolder(),new IntHolder());
      double[] obj=new double[4];
      for (int i=0;i<4;i++) {
         DoubleHolder v=new DoubleHolder();
         mse.getSolMetric(ids[i],null,MSE_METRIC_MIPOBJECT,v);
         obj[i]=v.value;
      }
      assertArrayEquals(new double[]{20,19,18,15},obj,EPS);
      int[] diverse=new int[2];
      // Most diverse first: summing the listener's differences, 15 scores 10*(5+4+3)=120 and 20
      // scores 10*(1+2+5)=80, ahead of 19 and 18 at 60 each.
      mse.getSolList(MSE_METRIC_DIVERSITY,0,1,diverse,new IntHolder(),new IntHolder());
      assertArrayEquals(new int[]{ids[3],ids[0]},diverse);
      DoubleHolder d=new DoubleHolder();
      mse.getSolMetric(ids[3],null,MSE_METRIC_DIVERSITY,d);
      assertEquals(120,d.value,EPS);
      int[] cull=new int[2];
      BoolHolder reject=new BoolHolder();
      // A newcomer of objective 16 beats the worst kept (15), so one cull choice comes back, that
      // solution, and the newcomer is kept.
      assertEquals(1,mse.getCullChoice(MSE_METRIC_MIPOBJECT,cull,2,16,reject));
      assertEquals(ids[3],cull[0]);
      assertFalse(reject.value);
      // At 14 the newcomer is worse than all four, so nothing is culled and the newcomer is
      // rejected.
      assertEquals(0,mse.getCullChoice(MSE_METRIC_MIPOBJECT,cull,2,14,reject));
      assertTrue(reject.value);
   }

   /** Objective x, one row x (rowtype) rhs, x of type t in [0, 10] with the limit. */
   static XPRSprob semi(char rowtype, double rhs, char t, double limit)
   {
      XPRSprob p=new XPRSprob();
      // One column in one row with coefficient 1; the entity type t applies to column 0, and the
      // limit is its only limit value.
      p.loadMIP("semi",1,1,new byte[]{(byte)rowtype},new double[]{rhs},null,new double[]{1},new int[]{0,1},null,
         new int[]{0},new double[]{1},new double[]{0},new double[]{10},1,0,new byte[]{(byte)t},new int[]{0},
         new double[]{limit},null,null,null,null);
      return p;
   }

   @Test
   void enumeratorListsEachSolutionOfASemiIntegerColumnOnce()
   {
      // max x, x<=5.5, x semi-integer: 0 or 3..10
      XPRSprob p=semi('L',5.5,'R',3);
      List<Double> found=new ArrayList<>();
      IntHolder counts=new IntHolder();
      counts.value=5;
      // counts asks for 5, but only 4 values meet x<=5.5 with x either 0 or an integer from 3; the
      // callback receives them best first.
      new XPRSmipsolenum().maxim(p,null,(e,prob,msp,data,id,x,n,obj,discarded,quit,doNotAdd)->{
         found.add(x[0]); return 0; },null,counts);
      assertEquals(List.of(5.0,4.0,3.0,0.0),found);
   }

   @Test
   void startSolutionOfASemiContinuousColumnKeepsToItsLimit()
   {
      // min x, x >= 0, x semi-continuous: 0 or 2..10
      XPRSprob p=semi('G',0,'S',2);
      List<String> lines=new ArrayList<>();
      p.addMessageListener((prob,data,msg,len,type)->lines.add(msg),null);
      // 1 lies in the gap between 0 and the limit 2, so it is rejected; 2 sits on the limit and is
      // accepted, both reported to the listener.
      p.addMipSol(new double[]{1},null,"gap");
      p.addMipSol(new double[]{2},null,"on");
      assertTrue(lines.contains("User solution (gap) rejected: infeasible"),lines::toString);
      assertTrue(lines.contains("User solution (on) accepted, objective 2"),lines::toString);
   }

   @Test
   void globalSettingsAreKeptAndRecordingIsRefused()
   {
      // Debug mode and compute permission read back as set, while recording fails with an
      // exception.
      XPRS.setDebugMode(1);
      IntHolder mode=new IntHolder();
      XPRS.getDebugMode(mode);
      assertEquals(1,mode.value);
      XPRS.setComputeAllowed(XPRSenumerations.AllowCompute.NEVER);
      assertSame(XPRSenumerations.AllowCompute.NEVER,XPRS.getComputeAllowed());
      assertTrue(assertThrows(XPRSexception.class,()->XPRS.startRecord("rec")).getMessage().endsWith("cannot record"));
   }

   @Test
   void semiContinuousAndPartialIntegerColumnsKeepToTheirLimits()
   {
      try (XpressProblem p=new XpressProblem("semi")) {
         // For the two semi-continuous variables and the semi-integer r, the limit is where the
         // nonzero range starts; the lambda gives the first two partial integers 4 and the third
         // 20.
         Variable[] s=p.addVariables(2).withType(ColumnType.SemiContinuous).withUB(10).withLimit(2).toArray();
         Variable r=p.addVariables(1).withType(ColumnType.SemiInteger).withUB(10).withLimit(3).toArray()[0];
         Variable[] q=p.addVariables(3).withType(ColumnType.PartialInteger).withUB(10).withLimit(i->i<2?4.0:20.0)
            .toArray();
         // addVariable(lower, upper, type, limit, name): c has lower bound 2.5 and limit 1.
         Variable c=p.addVariable(2.5,10,ColumnType.PartialInteger,1,"c");
         double[] cap={1.5,2.5,5.5,3.5,6.5,2.5,3.5};
         Variable[] all={s[0],s[1],r,q[0],q[1],q[2],c};
         // Each variable gets its own cap row, so maximizing the plain sum pushes each one to its
         // largest allowed value under its cap.
         for (int i=0;i<all.length;i++)
            p.addConstraint(XpressProblemTest.row(all[i],RowType.LEQ,cap[i],"cap"+i));
         p.setObjective(Utils.sum(all),XPRSenumerations.ObjSense.MAXIMIZE);
         p.optimize("",null,null);
         // 0 below the limit 2, 2.5 above it; semi-integer 5; integer 3 below the limit 4, 6.5 above
         // it; integer 2 where the limit 20 lies past the upper bound, 3.5 where 1 lies below the lower
         assertArrayEquals(new double[]{0,2.5,5,3,6.5,2,3.5},p.getSolution(all),EPS);
         // All seven columns count as entities.
         assertEquals(7,p.getIntAttrib(MIPENTS));
      }
   }

   @Test
   void generalConstraintsAreAddedFoundSolvedAndDeleted()
   {
      try (XpressProblem p=new XpressProblem("gen")) {
         Variable x=p.addVariable(0,5,ColumnType.Continuous,"x"), y=p.addVariable(0,5,ColumnType.Continuous,"y"),
            m=p.addVariable(0,10,ColumnType.Continuous,"m"), a=p.addVariable(-5,5,ColumnType.Continuous,"a"),
            b=p.addVariable(0,10,ColumnType.Continuous,"b");
         p.addConstraint(XpressProblemTest.row(x.plus(y),RowType.GEQ,6,"xy"));
         p.addConstraint(XpressProblemTest.row(a,RowType.LEQ,-2,"a"));
         // m = max(x, y, 1), b = |a|
         assertEquals(0,XPRSdll.XPRSaddgencons(p.objPtr,2,3,1,new int[]{GENCONS_MAX,GENCONS_ABS},
            new int[]{m.getIndex(),b.getIndex()},new int[]{0,2},new int[]{0,1},
            new int[]{x.getIndex(),y.getIndex(),a.getIndex()},new double[]{1}));
         // Names general constraints 0..1, which are then read back by index.
         p.addNames(XPRSenumerations.Namespaces.GENCONS,new String[]{"max","abs"},0,1);
         GeneralConstraint[] g=p.getGeneralConstraints();
         assertEquals(2,g.length);
         assertEquals("abs",p.generalConstraintForIndex(1).getName());
         p.setObjective(m.plus(b),XPRSenumerations.ObjSense.MINIMIZE);
         // x+y>=6 with x,y<=5 keeps max(x,y) at least 3 (x=y=3); a<=-2 keeps |a| at least 2:
         // 3+2=5.
         assertEquals(5,XpressProblemTest.solve(p),EPS);
         assertEquals(3,p.getSolution(m),EPS);
         assertEquals(2,p.getSolution(b),EPS);
         // Deleting the max shifts the abs to index 0, and the held object follows; m is then free
         // to fall to its bound 0, leaving 2.
         p.delGeneralConstraints(new GeneralConstraint[]{g[0]});
         assertEquals(0,g[1].getIndex());
         assertEquals(1,p.getGeneralConstraints().length);
         assertEquals(2,XpressProblemTest.solve(p),EPS);
      }
   }

   @Test
   void repairMovesAnInfeasibleLpToItsCheapestViolations()
   {
      // min x+2y, x+y>=10, x<=3, y<=4: relaxing bounds costs 1/2 a unit, the row 1
      XPRSprob p=new XPRSprob();
      p.loadLP("inf",2,1,new byte[]{'G'},new double[]{10},null,new double[]{1,2},new int[]{0,1,2},null,
         new int[]{0,0},new double[]{1,1},new double[]{0,0},new double[]{3,4});
      p.lpOptimize("");
      assertEquals(LP_INFEAS,p.getIntAttrib(LPSTATUS));
      IntHolder status=new IntHolder();
      // Weights {0} and {1} for the rows, {0,0} and {2,2} for the bounds. The 3 missing units (x+y
      // reaches only 7) come from upper bounds, cheaper than the row, and the original objective
      // then picks x at cost 1 over y at 2: (6,4), 6+8=14.
      p.repairWeightedInfeas(status,new double[]{0},new double[]{1},new double[]{0,0},new double[]{2,2},'x',0,"");
      assertEquals(0,status.value);
      assertArrayEquals(new double[]{6,4},new double[]{p.getSolution(0),p.getSolution(1)},EPS);
      assertEquals(14,p.getDblAttrib(LPOBJVAL),EPS);
      // With no bound weights only the row may move: x and y stay at 3 and 4, and the row falls
      // short by 3, its slack 10-7.
      p.repairWeightedInfeas(status,new double[]{0},new double[]{1},null,null,'x',0,"");
      assertArrayEquals(new double[]{3,4},new double[]{p.getSolution(0),p.getSolution(1)},EPS);
      assertEquals(3,p.getSlack(0),EPS);
      // With nothing allowed to relax, no repair exists and the status is 1.
      p.repairWeightedInfeas(status,null,null,null,null,'n',0,"");
      assertEquals(1,status.value);
   }
}
