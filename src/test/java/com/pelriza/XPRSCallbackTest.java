/*
 * Tests callbacks and helper objects of the solver wrapper on small problems whose solves are
 * traced by hand in comments. Each test gets a fresh library session, init before and free after,
 * so problems and listeners do not carry over between tests. mip builds the shared two-variable
 * integer problem; tests attach listeners, solve, then compare the recorded calls, node data and
 * attributes with the traced search. Later tests cover the solution pool and enumerator, name
 * lists, branch objects, LP sensitivity ranges and an IIS.
 */
package com.pelriza;

import static org.junit.jupiter.api.Assertions.*;

import com.pelriza.objects.Variable;
import com.pelriza.objects.XpressProblem;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Problem callbacks, solution pool and enumerator, name lists, branch objects, sensitivity. */
public class XPRSCallbackTest implements XPRSconstants
{
   /**
    * Tolerance for comparing doubles, and shorthand for the library's infinite bound.
    */
   static final double EPS=1e-6, INF=PLUSINFINITY;

   @BeforeEach
   void init() { XPRS.init(); }

   @AfterEach
   void free() { XPRS.free(); }

   /** max 5x+4y, 6x+4y<=24, x+2y<=6, x,y integer: optimum (4,0) 20, next (3,1) 19. */
   static XPRSprob mip()
   {
      // Column-major: starts {0,2,4} split row indices {0,1,0,1} and values {6,1,4,2}, giving x
      // coefficients 6 and 1 and y coefficients 4 and 2. Both columns are bounded [0,INF] and
      // typed 'I'; the sense is set to maximise after loading.
      XPRSprob p=new XPRSprob();
      p.loadMIP("mip",2,2,new byte[]{'L','L'},new double[]{24,6},null,new double[]{5,4},new int[]{0,2,4},null,
         new int[]{0,1,0,1},new double[]{6,1,4,2},new double[]{0,0},new double[]{INF,INF},2,0,
         new byte[]{'I','I'},new int[]{0,1},null,null,null,null,null);
      p.chgObjSense(OBJ_MAXIMIZE);
      return p;
   }

   @Test
   void listenersOfTheSolveAreCalledAndHonoured()
   {
      XPRSprob p=mip();
      List<String> seen=new ArrayList<>();
      XPRSbeforeSolveListener before=(prob,data)->seen.add("before"+data);
      p.addBeforeSolveListener(before,"!");
      p.addCheckTimeListener((prob,data)->{ seen.add("time"); return 0; });
      p.addLpLogListener((prob,data)->{ seen.add("lp"); return 0; });
      p.addMipLogListener((prob,data)->{ seen.add("mip"); return 0; });
      // Rejects every integer solution with x=4, so (4,0) never becomes the incumbent and the
      // search ends at (3,1) with 19.
      p.addPreIntsolListener((prob,data,type,reject,cutoff)->reject.value=prob.getCallbackSolution(0)==4 ? 1 : 0);
      p.addIntSolListener((prob,data)->{
         seen.add("int"+prob.getCallbackSolution(0));
         // Starting another solve from inside a callback is refused with code 1056.
         seen.add("nested"+assertThrows(XPRSprobException.class,()->prob.mipOptimize("")).getCode()); });
      p.addNewnodeListener((prob,data,parent,node,branch)->seen.add(parent+">"+node));
      p.addNodeCutoffListener((prob,data,node)->seen.add("cutoff"+node));
      p.mipOptimize("");
      // The number of time checks is not fixed, so they are removed before comparing the order;
      // removeIf returning true shows at least one happened.
      assertTrue(seen.removeIf("time"::equals));
      // root (3,1.5): y<=1 (3.33,1): x<=3 (3,1) 19, x>=4 (4,0) rejected; y>=2 has the LP bound 18
      assertEquals(List.of("before!","lp","1>2","1>3","2>4","2>5","int3.0","nested1056","cutoff3","mip"),seen);
      assertEquals(19,p.getDblAttrib(MIPOBJVAL),EPS);
      // The rejecting, node, cutoff and before-solve listeners are removed; a check-time listener
      // returning 1 then stops the solve at once, so only "time" is recorded, with STOP_USER and
      // no solution.
      p.removePreIntsolListeners();
      p.removeNewnodeListeners();
      p.removeNodeCutoffListeners();
      p.removeBeforeSolveListener(before);
      p.addCheckTimeListener((prob,data)->1);
      seen.clear();
      p.mipOptimize("");
      assertEquals(List.of("time"),seen);
      assertEquals(STOP_USER,p.getIntAttrib(STOPSTATUS));
      assertEquals(MIP_NO_SOL_FOUND,p.getIntAttrib(MIPSTATUS));
      p.removeCheckTimeListeners();
      // An exception thrown by a listener ends the solve and reaches the caller as the cause of an
      // XPRSexception, the very same object.
      IllegalStateException thrown=new IllegalStateException("stop");
      p.addIntSolListener((prob,data)->{ throw thrown; });
      assertSame(thrown,assertThrows(XPRSexception.class,()->p.mipOptimize("")).getCause());
   }

   @Test
   void cutAddedAtAnOptimalNodeTightensItsLp()
   {
      XPRSprob p=mip();
      List<Double> bounds=new ArrayList<>();
      List<double[]> duals=new ArrayList<>();
      // The listener gets a problem object other than p, so queries go through prob. The cut x<=2
      // is added only on the first call, which is why the second entry shows the tightened LP.
      p.addOptNodeListener((prob,data,feas)->{
         assertNotSame(p,prob);
         // The node's objective, from the callback solution: at the root (3,1.5) it is
         // 5*3+4*1.5=21.
         bounds.add(5*prob.getCallbackSolution(0)+4*prob.getCallbackSolution(1));
         // At the root both rows bind: 6*0.75+1*0.5=5 and 4*0.75+2*0.5=4, so duals 0.75 and 0.5
         // and zero reduced costs. After the cut, 3 from the cut and 2 from x+2y<=6 give 5 and 4.
         duals.add(new double[]{prob.getCallbackDual(0),prob.getCallbackDual(1),prob.getCallbackRedCost(0),
            prob.getCallbackRedCost(1)});
         // x<=2: the LP optimum (3,1.5) 21 becomes (2,2) 18, where the cut (dual 3) and x+2y<=6 (dual 2) bind
         if (bounds.size()==1)
            prob.addCuts(1,new int[]{1},new byte[]{'L'},new double[]{2},new int[]{0,1},new int[]{0},new double[]{1});
         });
      p.mipOptimize("");
      assertEquals(List.of(21.0,18.0),bounds);
      assertArrayEquals(new double[]{0.75,0.5,0,0},duals.get(0),EPS);
      assertArrayEquals(new double[]{0,2,0,0},duals.get(1),EPS);
      assertEquals(18,p.getDblAttrib(MIPOBJVAL),EPS);
      // Called on p outside any callback, addCuts throws XPRSprobException.
      assertThrows(XPRSprobException.class,()->p.addCuts(1,new int[]{1},new byte[]{'L'},new double[]{4},
         new int[]{0,2},new int[]{0,1},new double[]{1,1}));
      // The opt-node listener is still attached, so the next solve adds a third duals entry,
      // checked below.
      p.addManagedCuts(1,1,new byte[]{'L'},new double[]{2},new int[]{0,1},new int[]{0},new double[]{1});
      p.mipOptimize(""); // the same cut, managed: it binds in the root LP at once
      assertArrayEquals(new double[]{0,2,0,0},duals.get(2),EPS);
   }

   @Test
   void infeasibleNodesAreReported()
   {
      // max x, 2x=3, x integer: the LP gives 1.5, both branches x<=1 and x>=2 are infeasible
      XPRSprob p=new XPRSprob();
      // One row 2x=3, with x integer in [0,5].
      p.loadMIP("inf",1,1,new byte[]{'E'},new double[]{3},null,new double[]{1},new int[]{0,1},null,new int[]{0},
         new double[]{2},new double[]{0},new double[]{5},1,0,new byte[]{'I'},new int[]{0},null,null,null,null,null);
      p.chgObjSense(OBJ_MAXIMIZE);
      List<Integer> seen=new ArrayList<>();
      p.addNewnodeListener((prob,data,parent,node,branch)->seen.add(node));
      p.addInfNodeListener((prob,data)->seen.add(-1));
      p.mipOptimize("");
      // Nodes 2 and 3 are created from the root, then each is reported infeasible.
      assertEquals(List.of(2,3,-1,-1),seen);
      assertEquals(MIP_INFEAS,p.getIntAttrib(MIPSTATUS));
   }

   @Test
   void objectiveListenersAroundEachObjective()
   {
      XPRSprob p=mip();
      // The second objective has coefficient 0 for x and 1 for y. The before and after listeners
      // fire once per objective, four calls in all, and the value stays 20 from the first
      // objective.
      p.addObj(2,new int[]{0,1},new double[]{0,1},-1,1); // then max y: (4,0) is the only optimum of the first
      List<String> seen=new ArrayList<>();
      p.addBeforeObjectiveListener((prob,data)->seen.add("before"));
      p.addAfterObjectiveListener((prob,data)->seen.add("after"));
      p.mipOptimize("");
      assertEquals(List.of("before","after","before","after"),seen);
      assertEquals(20,p.getDblAttrib(MIPOBJVAL),EPS);
   }

   @Test
   void gapNotifiesOnceATargetIsReached()
   {
      // the relative gap is 2/19 after (3,1), 1/20 after (4,0) and 0 when the search ends
      XPRSprob p=mip();
      // The notify target is a relative gap of 0.2. The listener fires once and is passed that
      // target; it fires no more while the target is left at 0.2.
      p.setDblControl(MIPRELGAPNOTIFY,0.2);
      List<Double> seen=new ArrayList<>();
      p.addGapNotifyListener((prob,data,rel,abs,obj,bound)->seen.add(rel.value));
      p.mipOptimize("");
      assertEquals(List.of(0.2),seen);
      p.removeGapNotifyListeners();
      // This listener lowers the target to 0.01 from inside the call: it fires at 0.2, then again
      // at 0.01 as the gap closes to 0, and the lowered target remains the control's value.
      p.addGapNotifyListener((prob,data,rel,abs,obj,bound)->{ seen.add(rel.value); rel.value=0.01; });
      p.mipOptimize("");
      assertEquals(List.of(0.2,0.2,0.01),seen);
      assertEquals(0.01,p.getDblControl(MIPRELGAPNOTIFY));
   }

   @Test
   void nodeCallbacksReadTheNodeTheyAreAt()
   {
      // max 5x+4y, 6x+4y<=23, x+2y<=6: root (2.75,1.625) 20.25; x>=3 (3,1.25) 20; y<=1 (3.17,1) 19.83;
      // x<=3 (3,1) 19; then x>=4, y>=2 infeasible and x<=2 (2,2) 18 cut off
      XPRSprob p=mip();
      // Row 0's right side becomes 23, which makes the root fractional in both variables.
      p.chgRHS(1,new int[]{0},new double[]{23});
      p.setDblControl(MIPRELGAPNOTIFY,0.1);
      List<double[]> nodes=new ArrayList<>();
      List<Double> gap=new ArrayList<>();
      // Each row is current node, parent, depth, active nodes, LP objective, best bound and y.
      // Node 4 at depth 3 solves to (19/6,1): 5*19/6+4=19 5/6.
      p.addNodeLPSolvedListener((prob,data)->nodes.add(new double[]{prob.getIntAttrib(CURRENTNODE),
         prob.getIntAttrib(PARENTNODE),prob.getIntAttrib(NODEDEPTH),prob.getIntAttrib(ACTIVENODES),
         prob.getDblAttrib(LPOBJVAL),prob.getDblAttrib(BESTBOUND),prob.getCallbackSolution(1)}));
      // The absolute gap and its control are both -1 here, as no absolute target was set.
      p.addGapNotifyListener((prob,data,rel,abs,obj,bound)->{
         gap.add(prob.getDblAttrib(BESTBOUND)); // node x<=2 is open: 1.25/19 is within 0.1
         gap.add(abs.value);
         gap.add(prob.getDblControl(MIPABSGAPNOTIFY)); });
      p.mipOptimize("");
      double[][] expected={{1,0,1,0,20.25,20.25,1.625},{3,1,2,1,20,20.25,1.25},{4,3,3,2,19+5/6.,20.25,1},
         {6,4,4,3,19,20.25,1}};
      assertEquals(expected.length,nodes.size());
      for (int i=0;i<expected.length;i++)
         assertArrayEquals(expected[i],nodes.get(i),EPS);
      assertEquals(List.of(20.25,-1.0,-1.0),gap);
      // Seven nodes: the four with solved LPs, the two infeasible ones and the cut-off x<=2.
      assertEquals(7,p.getIntAttrib(NODES));
      assertEquals(19,p.getDblAttrib(MIPOBJVAL),EPS);
   }

   @Test
   void poolHoldsTheSolutionsOfAMip()
   {
      XPRSprob p=mip();
      // Attached to p, the pool collects the solutions p finds across both solves.
      XPRSmipsolpool pool=new XPRSmipsolpool();
      pool.probAttach(p);
      p.mipOptimize("");
      // x's coefficient becomes 1.
      p.chgObj(1,new int[]{0},new double[]{1}); // max x+4y: (0,3) 12
      p.mipOptimize("");
      int[] ids=new int[2];
      IntHolder n=new IntHolder(), total=new IntHolder(), status=new IntHolder();
      // Ranked by p's current objective x+4y: (0,3) at 12 comes first, then (3,1) at 7; total
      // counts all three in the pool.
      pool.getSolList(p,MSP_SOLPRB_OBJ,0,0,1,ids,n,total);
      assertEquals(3,total.value); // the search's solutions (3,1) and (4,0), then (0,3)
      double[] x=new double[2];
      pool.getSol(ids[0],status,x,0,1,n);
      assertArrayEquals(new double[]{0,3},x,EPS);
      // Deleting the second-ranked solution leaves two in the pool.
      pool.delSol(ids[1],status);
      assertEquals(2,pool.attributes().getSolutions());
   }

   @Test
   void enumeratorFindsTheBestSolutions()
   {
      // max 5a+4b+3c, 2a+3b+c<=5, binary: ab 9, ac 8, bc 7, a 5, ...
      XPRSprob p=new XPRSprob();
      // Three binary columns in one row 2a+3b+c<=5.
      p.loadMIP("knap",3,1,new byte[]{'L'},new double[]{5},null,new double[]{5,4,3},new int[]{0,1,2,3},null,
         new int[]{0,0,0},new double[]{2,3,1},null,null,3,0,new byte[]{'B','B','B'},new int[]{0,1,2},
         null,null,null,null,null);
      XPRSmipsolenum mse=new XPRSmipsolenum();
      XPRSmipsolpool pool=new XPRSmipsolpool();
      IntHolder counts=new IntHolder();
      counts.value=3;
      // counts goes in as the number of solutions wanted, 3, and comes back as the number found.
      mse.maxim(p,pool,counts);
      assertEquals(3,counts.value);
      int[] ids=new int[3];
      pool.getSolList(p,MSP_SOLPRB_OBJ,0,0,2,ids,new IntHolder(),new IntHolder());
      double[] obj=new double[3];
      for (int i=0;i<3;i++) {
         DoubleHolder v=new DoubleHolder();
         pool.getDblAttribProbSol(p,ids[i],new IntHolder(),MSP_SOLPRB_OBJ,v);
         obj[i]=v.value;
      }
      assertArrayEquals(new double[]{9,8,7},obj,EPS);
      List<Double> seen=new ArrayList<>();
      counts.value=0;
      // The callback sees each candidate's objective. doNotAdd drops ab (c=0, objective 9) and
      // quit stops after the third, so seen is 9, 8, 7 but only ac and bc are kept, 2 in all.
      mse.maxim(p,new XPRSmipsolpool(),(e,prob,msp,data,id,x,ncols,o,d,quit,doNotAdd)->{
         seen.add(o);
         doNotAdd.value=x[2]==0;
         quit.value=seen.size()==3;
         return 0; },null,counts);
      assertEquals(List.of(9.0,8.0,7.0),seen);
      assertEquals(2,counts.value);
   }

   @Test
   void nameListsKeepFindAndCopyNames()
   {
      XPRSnamelist a=new XPRSnamelist(), b=new XPRSnamelist();
      // The two indices are first and last, both inclusive, so 0..2 adds all three; the longest
      // name, "long", has 4 characters.
      a.addNames(new String[]{"x","long","z"},0,2);
      assertEquals(3,a.getNameCount());
      assertEquals(4,a.getMaxNameLen());
      assertEquals(2,a.findName("z"));
      // Removing index 1 leaves an empty name in its place, so z keeps position 2.
      a.removeNames(1,1);
      assertArrayEquals(new String[]{"x","","z"},a.getNames());
      // Copies from a into the argument b.
      a.copyNames(b);
      assertArrayEquals(new String[]{"x","","z"},b.getNames());
   }

   @Test
   void branchObjectIsBuiltAndValidated()
   {
      XpressProblem prob=new XpressProblem();
      // An integer column in [0,10].
      Variable x=prob.addVariable(0,10,ColumnType.Integer,"x");
      XpressProblem.BranchObject bo=prob.createBranchObject();
      // Two branches: branch 0 gets the upper bound x<=3, and branch 1 a row 1*x>=4 with one
      // element.
      bo.addBranches(2);
      bo.addBound(0,(byte)'U',x,3);
      bo.addRows(1,1,1,new byte[]{'G'},new double[]{4},new int[]{0},new int[]{0},new double[]{1});
      IntHolder status=new IntHolder();
      bo.validate(status);
      assertEquals(0,status.value);
      assertEquals(2,bo.getBranches());
      assertEquals(1,bo.getRows(1));
      // With branch 1 left empty, validate reports a non-zero status, and a bound on column 5,
      // when only one column exists, throws.
      XpressProblem.BranchObject invalid=prob.createBranchObject();
      invalid.addBranches(2);
      invalid.addBound(0,(byte)'U',x,3);
      invalid.validate(status);
      assertNotEquals(0,status.value);
      assertThrows(XPRSexception.class,()->invalid.addBounds(1,1,new byte[]{'L'},new int[]{5},new double[]{1}));
      // outside the search there is no node to store it for: the problem's error says so
      assertTrue(assertThrows(XPRSexception.class,bo::store).getMessage().contains("node of the search"));
   }

   @Test
   void sensitivityRangesOfAnLp()
   {
      // max 3x+2y, r0: x+y<=4, r1: x+3y<=6: optimum (4,0), x and r1's slack basic
      XPRSprob p=new XPRSprob();
      // x has coefficients 1 and 1, y has 1 and 3; null bounds.
      p.loadLP("sa",2,2,new byte[]{'L','L'},new double[]{4,6},null,new double[]{3,2},new int[]{0,2,4},null,
         new int[]{0,1,0,1},new double[]{1,1,1,3},null,null);
      p.chgObjSense(OBJ_MAXIMIZE);
      p.lpOptimize("");
      double[] lo=new double[2], up=new double[2], lo2=new double[2], up2=new double[2];
      // x stays optimal for costs in [2,INF); y is nonbasic at 0, so its cost may fall without
      // limit and rise only to 3 before it enters.
      p.objSA(2,new int[]{0,1},lo,up);
      assertArrayEquals(new double[]{2,-INF,INF,3},new double[]{lo[0],lo[1],up[0],up[1]},EPS);
      // r0's right side may range over [0,6], x=rhs staying feasible until r1 binds at 6; r1's
      // ranges over [4,INF) as its slack stays basic while x=4.
      p.rhsSA(2,new int[]{0,1},lo,up);
      assertArrayEquals(new double[]{0,4,6,INF},new double[]{lo[0],lo[1],up[0],up[1]},EPS);
      // For each column: the range of its lower bound, then that of its upper bound. x's lower
      // bound may go up to 4 and its upper bound down to 4; y's lower bound up to 1, its upper
      // bound down to 0.
      p.bndSA(2,new int[]{0,1},lo,up,lo2,up2);
      assertArrayEquals(new double[]{-INF,4,4,INF},new double[]{lo[0],up[0],lo2[0],up2[0]},EPS);
      assertArrayEquals(new double[]{-INF,1,0,INF},new double[]{lo[1],up[1],lo2[1],up2[1]},EPS);
   }

   @Test
   void iisOfAnInfeasibleLp()
   {
      // r0: x+y>=5, r1: x<=2, r2: x-y<=10, y<=1: the IIS is r0, r1 and y's upper bound
      XPRSprob p=new XPRSprob();
      // x has 1 in r0, r1 and r2; y has 1 in r0 and -1 in r2. No lower bounds are given; upper
      // bounds are INF for x and 1 for y.
      p.loadLP("iis",2,3,new byte[]{'G','L','L'},new double[]{5,2,10},null,new double[]{1,1},new int[]{0,3,5},
         null,new int[]{0,1,2,0,2},new double[]{1,1,1,1,-1},null,new double[]{INF,1});
      // getIISData(1,...) reads the first IIS found: rows r0 and r1, typed 'G' and 'L', and y's
      // upper bound 'U'.
      p.iisAll();
      IntHolder nr=new IntHolder(), nc=new IntHolder();
      int[] rows=new int[3], cols=new int[2];
      byte[] rowType=new byte[3], bndType=new byte[2];
      double[] duals=new double[3], djs=new double[2];
      p.getIISData(1,nr,nc,rows,cols,rowType,bndType,duals,djs,null,null);
      assertArrayEquals(new int[]{2,1,0,1,1},new int[]{nr.value,nc.value,rows[0],rows[1],cols[0]});
      assertArrayEquals(new byte[]{'G','L','U'},new byte[]{rowType[0],rowType[1],bndType[0]});
      // the duals prove it: 1*(x+y>=5) - 1*(x<=2) gives y>=3, against y's upper bound
      assertArrayEquals(new double[]{1,-1,-1},new double[]{duals[0],duals[1],djs[0]},EPS);
   }
}
