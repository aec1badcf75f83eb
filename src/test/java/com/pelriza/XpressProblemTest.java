/*
 * Tests the object modelling layer: XpressProblem with Variable, Inequality, expression and
 * constraint objects, with rows built by the row() helper and solved through solve(), which
 * optimizes and returns the objective. Each test opens its problems in try-with-resources so they
 * close at the end, and the environment is initialized once for the class. The tests cover
 * variable builders, LP results, quadratic and multiple objectives, piecewise linear and SOS
 * constraints, indicators, deletions, formula rows, callbacks on child problems, cuts and
 * branching, IIS and membership checks, each against hand-computed optima.
 */
package com.pelriza;

import static com.pelriza.objects.Utils.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelriza.XPRSenumerations.ObjSense;
import com.pelriza.objects.*;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The modelling layer (objects.XpressProblem, VariableBuilder) solving through the optimizer stand-in. */
public class XpressProblemTest
{
   static final double EPS=1e-6;

   @BeforeAll
   static void init() { XPRS.init(); }

   /**
    * Wraps the right-hand side in a ConstantExpression so each test row reads as lhs, type, rhs.
    */
   static Inequality.Definition row(Expression lhs, RowType type, double rhs, String name)
   {
      return new Inequality.Definition(lhs, type, new ConstantExpression(rhs), name);
   }

   /**
    * Optimizes with no flags or callbacks and returns the OBJVAL attribute.
    */
   static double solve(XpressProblem p)
   {
      p.optimize("", null, null);
      return p.getDblAttrib(XPRSconstants.OBJVAL);
   }

   @Test
   void variablesFromBuildersInRowsAddedSinglyAndInBulk()
   {
      try (XpressProblem p=new XpressProblem("build")) {
         Variable z=p.addVariable(0, 2, ColumnType.Continuous, "z");
         // Builder lambdas receive the index, giving x0..x2 upper bounds 1, 2 and 3.
         Variable[] x=p.addVariables(3).withUB(i -> 1.0+i).withName(i -> "x"+i).toArray();
         Map<String,Variable> w=p.addVariables(new String[] {"a", "b"}).withType(ColumnType.Integer).withUB(5).toMap();
         p.addConstraint(row(w.get("a").plus(w.get("b")), RowType.LEQ, 7.5, "ab"));
         p.addConstraints(3, i -> row(x[i].plus(z), RowType.LEQ, 2, "xz"+i));
         // Zero definitions add no rows, so the count is 0.
         assertEquals(0, p.addConstraints(0, i -> row(z, RowType.LEQ, 2, "none")).count());
         p.setObjective(sum(x).plus(z.mul(4)).plus(w.get("a").mul(2)).plus(w.get("b")).plus(1), ObjSense.MAXIMIZE);
         // z=2 leaves no room for x; a=5, b=2 is the best integer split of 7.5
         assertEquals(8+10+2+1, solve(p), EPS);
         assertArrayEquals(new double[] {0, 0, 0}, p.getSolution(x), EPS);
         assertEquals(2, p.getSolution(w.get("b")), EPS);
         // z, x0..x2, a and b make 6 columns in creation order, so index 3 is x2; the rows are ab
         // and xz0..xz2.
         assertEquals(6, p.attributes().getCols());
         assertEquals(4, p.getInequalities().length);
         assertEquals("x2", p.getVariables()[3].getName());
      }
   }

   @Test
   void lpGivesSolutionSlacksDualsAndReducedCosts()
   {
      try (XpressProblem p=new XpressProblem()) {
         // x lies in [0,3]; y comes from the name-only overload.
         Variable x=p.addVariable(0, 3, ColumnType.Continuous, "x"), y=p.addVariable("y");
         Inequality c1=p.addConstraint(row(x.plus(y), RowType.LEQ, 4, "c1"));
         Inequality c2=p.addConstraint(row(x.plus(y.mul(3)), RowType.LEQ, 9, "c2"));
         p.setObjective(x.mul(3).plus(y.mul(2)), ObjSense.MAXIMIZE);
         // x sits at its bound 3, c1 leaves y=1, and c2 then uses 3+3=6 of 9: 9+2=11.
         assertEquals(11, solve(p), EPS);
         assertArrayEquals(new double[] {3, 1}, p.getSolution(new Variable[] {x, y}), EPS);
         assertArrayEquals(new double[] {0, 3}, p.getSlacks(new Inequality[] {c1, c2}), EPS);
         // y is basic, so c1's dual equals y's cost 2, and x's reduced cost is 3-2=1, positive at
         // its upper bound.
         assertArrayEquals(new double[] {2, 0}, p.getDuals(new Inequality[] {c1, c2}), EPS);
         assertEquals(1, p.getRedCost(x), EPS);
         assertEquals(0, p.getRedCost(y), EPS);
      }
   }

   @Test
   void quadraticObjectiveIsMinimized()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable x=p.addVariable("x"), y=p.addVariable("y");
         p.addConstraint(row(x.plus(y), RowType.LEQ, 2, "c"));
         // (x-1)^2 + (y-2)^2 over x + y <= 2: the point nearest to (1, 2)
         QuadExpression q=QuadExpression.create().addTerm(x, x).addTerm(y, y).addTerm(x, -2).addTerm(y, -4);
         p.setObjective(q.addConstant(5), ObjSense.MINIMIZE);
         // Projecting (1,2) onto x+y=2 moves each coordinate by 0.5: squared distance 0.25+0.25.
         assertEquals(0.5, solve(p), EPS);
         assertArrayEquals(new double[] {0.5, 1.5}, p.getSolution(new Variable[] {x, y}), 1e-5);
         // a squared sum is quadratic, not a formula: (x + y - 3)^2 is 1 at best
         p.setObjective(x.plus(y).minus(3).square(), ObjSense.MINIMIZE);
         assertEquals(1, solve(p), 1e-5);
      }
   }

   @Test
   void objectivesAreOptimizedByPriority()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable x=p.addVariable(0, 10, ColumnType.Continuous, "x"), y=p.addVariable(0, 10, ColumnType.Continuous, "y");
         p.addConstraint(row(x.plus(y), RowType.LEQ, 10, "c"));
         p.setObjective(y, ObjSense.MAXIMIZE);
         // Objective index 1 is x; while its third argument is 2 the optimum gives all 10 of c to
         // x, and at -1 it goes to y.
         p.setObjective(1, x, 2, 1, 0, 0);
         solve(p);
         assertEquals(2, p.attributes().getObjectives());
         assertArrayEquals(new double[] {10, 0}, p.getSolution(new Variable[] {x, y}), EPS);
         p.setObjective(1, x, -1, 1, 0, 0);
         solve(p);
         assertArrayEquals(new double[] {0, 10}, p.getSolution(new Variable[] {x, y}), EPS);
      }
   }

   @Test
   void piecewiseLinearConstraintShapesTheOptimum()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable x=p.addVariable(0, 4, ColumnType.Continuous, "x"), y=p.addVariable(-100, 100, ColumnType.Continuous, "y");
         // y = 3x up to x=1, then falls to 1 at x=3 and rises to 4 at x=4
         PWL f=p.addConstraint(new PWL.Definition(x, y, new double[] {0, 1, 3, 4}, new double[] {0, 3, 1, 4}, "f"));
         // y-0.5x at the breakpoints is 0, 2.5, -0.5 and 2, so the peak at x=1 wins.
         p.setObjective(y.minus(x.mul(0.5)), ObjSense.MAXIMIZE);
         assertEquals(2.5, solve(p), EPS);
         assertEquals(1, p.getSolution(x), EPS);
         // The smallest breakpoint value of y is 0, at x=0.
         p.setObjective(y, ObjSense.MINIMIZE);
         assertEquals(0, solve(p), EPS);
         assertEquals(x, f.getInput());
         assertEquals(4, f.getBreakpoints().length);
      }
   }

   @Test
   void specialOrderedSetsLimitTheNonzeros()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable[] x=p.addVariables(4).withUB(1).toArray();
         p.setObjective(scalarProduct(x, new double[] {1, 2, 3, 1}), ObjSense.MAXIMIZE);
         // With one nonzero allowed, the best single x is x2 with cost 3.
         SOS s=p.addConstraint(SOS.sos1(x, new double[] {1, 2, 3, 4}, "one"));
         assertEquals(3, solve(p), EPS);
         p.delSOS(s);
         // Two adjacent nonzeros: the pairs score 3, 5 and 4, so x1 and x2.
         p.addConstraint(SOS.sos2(x, null, "two"));
         assertEquals(5, solve(p), EPS);
         assertArrayEquals(new double[] {0, 1, 1, 0}, p.getSolution(x), EPS);
         assertEquals("two", p.getSOSs()[0].getName());
         try (XpressProblem q=new XpressProblem()) {
            Variable other=q.addVariable(0, 1, ColumnType.Continuous, "other");
            // A set mixing variables of two problems is refused, and q's own set is a different
            // object from p's.
            assertThrows(NotInProblemException.class, () -> p.addConstraint(SOS.sos1(new Variable[] {other, x[1]}, null, "mixed")));
            assertNotEquals(q.addConstraint(SOS.sos1(new Variable[] {other}, null, "own")), p.getSOSs()[0]);
         }
      }
   }

   @Test
   void indicatorRowHoldsOnlyWhenItsVariableIsOn()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable b=p.addVariable(ColumnType.Binary), x=p.addVariable(0, 5, ColumnType.Continuous, "x");
         Inequality r=p.addConstraint(row(x, RowType.LEQ, 2, "r"));
         // r binds only when b=1: b=1 caps x at 2 for 2+4=6, beating b=0 with x=5 for 5.
         p.setIndicator(b, true, r);
         p.setObjective(x.plus(b.mul(4)), ObjSense.MAXIMIZE);
         assertEquals(6, solve(p), EPS);
         assertArrayEquals(new double[] {1, 2}, p.getSolution(new Variable[] {b, x}), EPS);
         // Now r binds when b=0, so b=1 leaves x free up to 5: 5+4=9.
         p.setIndicator(b, false, r);
         assertEquals(9, solve(p), EPS);
         assertEquals(b, p.getIndicator(r).getIndicatorVariable());
         p.delIndicator(r);
         assertNull(p.getIndicator(r));
      }
   }

   @Test
   void deletedVariablesAndRowsLeaveTheModel()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable x=p.addVariable("x"), y=p.addVariable("y"), z=p.addVariable(0, 2, ColumnType.Continuous, "z");
         Inequality cap=p.addConstraint(row(sum(x, y, z), RowType.LEQ, 10, "cap"));
         Inequality[] ub=p.addConstraints(new Inequality.Definition[] {row(x, RowType.LEQ, 3, "ux"),
            row(y, RowType.LEQ, 4, "uy")}).toArray(Inequality[]::new);
         p.setObjective(x.mul(2).plus(y).plus(z.mul(3)), ObjSense.MAXIMIZE);
         // z=2, x=3 and y=4 use 9 of cap's 10: 6+4+6=16.
         assertEquals(16, solve(p), EPS);
         // Without ux, x takes the 8 that z=2 leaves: 16+6=22.
         p.delInequalities(new Inequality[] {ub[0]});
         assertEquals(22, solve(p), EPS);
         // Without z, x takes all 10 for 20, and uy's slack is 4 since y=0.
         p.delVariables(new Variable[] {z});
         assertEquals(20, solve(p), EPS);
         assertEquals(4, p.getSlack(ub[1]), EPS);
         assertEquals("cap", cap.getName());
         // The deleted variable no longer belongs to p.
         assertThrows(NotInProblemException.class, () -> p.getSolution(z));
      }
   }

   @Test
   void formulaIsReadBackAsExpression()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable x=p.addVariable("x"), y=p.addVariable("y");
         Inequality r=p.addConstraint(row(exp(x).plus(y.mul(2)), RowType.LEQ, 9, "nl"));
         Expression lhs=p.getLhsExpression(r.getIndex());
         // evaluate takes values by column index, so x=1 and y=3 give e+6.
         assertEquals(Math.exp(1)+6, lhs.evaluate(new double[] {1, 3}), EPS);
         assertTrue(lhs.toString().contains("exp(x)"), lhs.toString());
         // terms that cancel under auto-compress leave a zero, not a sum of nothing
         LinTermList.setAutoCompress(true);
         try {
            // Under auto-compress 2x-2x leaves nothing, and the tokens read back are those of exp
            // applied to a constant.
            Inequality z=p.addConstraint(row(exp(new LinTermList().addTerm(x, 2).addTerm(x, -2)), RowType.LEQ, 9, "z"));
            int[] types=new int[8];
            IntHolder n=new IntHolder();
            // nlpGetFormula(row, 1, capacity 8, count, types, values); only the first n.value
            // tokens are compared.
            p.nlpGetFormula(z.getIndex(), 1, 8, n, types, new double[8]);
            assertArrayEquals(new int[] {XPRSconstants.TOK_RB, XPRSconstants.TOK_CON, XPRSconstants.TOK_IFUN, XPRSconstants.TOK_EOF}, Arrays.copyOf(types, n.value));
         } finally { LinTermList.setAutoCompress(false); }
      }
   }

   @Test
   void callbacksSeeMessagesAndIntegerSolutions()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable[] x=p.addVariables(2).withType(ColumnType.Integer).withUB(9).toArray();
         p.addConstraint(row(x[0].mul(2).plus(x[1].mul(3)), RowType.LEQ, 12.5, "c"));
         p.setObjective(x[0].plus(x[1].mul(2)), ObjSense.MAXIMIZE);
         List<String> lines=new ArrayList<>();
         List<double[]> sols=new ArrayList<>();
         p.callbacks.addMessageCallback((prob, msg, len, type) -> lines.add(msg));
         // a child problem: its variable for index 1 is x[1]
         p.callbacks.addIntSolCallback(prob -> sols.add(new double[] {prob.getCallbackSolution(x[0]),
            prob.getCallbackSolution(prob.variableForIndex(1))}));
         // x1=4 uses 12 of 12.5 for 8; x1=3 leaves room for only x0=1, giving 7.
         assertEquals(8, solve(p), EPS);
         assertTrue(lines.stream().anyMatch(l -> l.startsWith("Integer solution found")), lines::toString);
         // The last integer solution reported is the optimum (0,4).
         assertArrayEquals(new double[] {0, 4}, sols.get(sols.size()-1), EPS);
      }
   }

   @Test
   void cutAddedAtAnOptimalNodeHoldsBelowIt()
   {
      // max x + y, 2x + 2y <= 9, integer: the LP gives 4.5; a cut x + y <= 3 at the first node gives 3
      try (XpressProblem p=new XpressProblem()) {
         Variable[] x=p.addVariables(2).withType(ColumnType.Integer).withUB(9).toArray();
         p.addConstraint(row(sum(x).mul(2), RowType.LEQ, 9, "c"));
         p.setObjective(sum(x), ObjSense.MAXIMIZE);
         List<Integer> status=new ArrayList<>();
         p.callbacks.addOptNodeCallback(child -> {
            // The isEmpty guard adds the cut only at the first optimal node, and addCut's status 0
            // is recorded.
            if (status.isEmpty()) status.add(child.addCut(0, row(sum(x), RowType.LEQ, 3, "cut")));
            return 0; });
         // Without the cut the integer best is 4 (2(x+y)<=9), so 3 shows the cut binds in the
         // search below.
         assertEquals(3, solve(p), EPS);
         assertEquals(List.of(0), status);
      }
   }

   @Test
   void branchObjectStoredWhileBranchingIsTheBranching()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable x=p.addVariable(0, 9, ColumnType.Integer, "x"), y=p.addVariable(0, 9, ColumnType.Integer, "y");
         p.addConstraint(row(x.mul(6).plus(y.mul(4)), RowType.LEQ, 24, "r0"));
         p.addConstraint(row(x.plus(y.mul(2)), RowType.LEQ, 6, "r1"));
         p.setObjective(x.mul(5).plus(y.mul(4)), ObjSense.MAXIMIZE);
         List<Integer> stored=new ArrayList<>();
         p.callbacks.addChangeBranchObjectCallback((child, bo) -> {
            if (stored.isEmpty()) { // one branch, x=2: the search finds (2,2) 18, not (4,0) 20
               XpressProblem.BranchObject own=child.createBranchObject();
               own.addBranches(1);
               own.addBound(0, (byte) 'L', x, 2);
               own.addBound(0, (byte) 'U', x, 2);
               // store() returns 1 here, and the callback still hands back the branch object it
               // was given.
               stored.add(own.store());
            }
            return bo; });
         // With x fixed to 2, r0 leaves 4y<=12 and r1 2y<=4, so y=2: 10+8=18.
         assertEquals(18, solve(p), EPS);
         assertEquals(List.of(1), stored);
      }
   }

   @Test
   void iisOfAnInfeasibleModelNamesItsRows()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable x=p.addVariable("x"), y=p.addVariable(0, 1, ColumnType.Continuous, "y");
         Inequality lo=p.addConstraint(row(x.plus(y), RowType.GEQ, 5, "lo"));
         p.addConstraint(row(y, RowType.LEQ, 3, "loose"));
         Inequality hi=p.addConstraint(row(x, RowType.LEQ, 3, "hi"));
         // x+y reaches at most 3+1=4 against lo's 5, so the IIS holds lo, hi and y's upper bound
         // 1, but not loose.
         p.iisAll();
         IIS iis=p.getIIS(1);
         assertEquals(2, iis.getConstraints().length);
         assertEquals(lo, iis.getConstraints()[0].getConstraint());
         assertEquals(RowType.LEQ, iis.getConstraints()[1].getDomain());
         assertEquals(hi, iis.getConstraints()[1].getConstraint());
         assertEquals(y, iis.getVariables()[0].getVariable());
         assertEquals(IISVariable.InfeasibleDomain.UpperBound, iis.getVariables()[0].getDomain());
      }
   }

   @Test
   void managedCutHoldsInTheMip()
   {
      try (XpressProblem p=new XpressProblem()) {
         Variable[] x=p.addVariables(2).withType(ColumnType.Integer).withUB(3).toArray();
         p.setObjective(sum(x), ObjSense.MAXIMIZE);
         p.addManagedCut(true, row(sum(x), RowType.LEQ, 4.5, "cut"));
         // Integer x0+x1 under 4.5 reaches only 4, where the bounds alone would allow 6.
         assertEquals(4, solve(p), EPS);
      }
   }

   @Test
   void variableOfAnotherProblemIsRejected()
   {
      try (XpressProblem p=new XpressProblem(); XpressProblem q=new XpressProblem()) {
         Variable x=q.addVariable("x");
         // x belongs to q, so a row of p that uses it is refused.
         assertThrows(NotInProblemException.class, () -> p.addConstraint(row(x, RowType.LEQ, 1, "c")));
      }
   }
}
