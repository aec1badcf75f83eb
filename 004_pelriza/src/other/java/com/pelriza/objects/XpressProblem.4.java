/*
 * Extends the low-level solver problem with an object layer built on Variable, Expression and
 * constraint definitions. Expressions are turned into row nonzeros and right-hand-side amounts
 * through a RowCreator, and a row is read back from the solver as an Expression. Index objects
 * become solver column or row numbers through getIndexForProb, and some lists carry their minimum
 * and maximum in front. Batches of constraints go through one ConstraintCreator per call, which is
 * committed at the end or undone if anything throws. Variable batches are built through builder
 * objects whose column indices are mapped back to Variable objects.
 */
package com.pelriza.objects;
import com.pelriza.IntHolder;
import com.pelriza.VariableBuilder;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSutils;
import com.pelriza.functional.Action3;
import com.pelriza.functional.Function3;
import com.pelriza.functional.Function4;
import com.pelriza.functional.Function5;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class XpressProblem extends XPRSprob {
	/**
	 * Per-kind handlers for this problem; drop() forwards to each of these five, so a handler
	 * field added here must also be added there.
	 */
	private final VariableHandler variableHandler;
	final SOSHandler sosHandler;
	final PWLHandler pwlHandler;
	final GeneralConstraintHandler generalConstraintHandler;
	final InequalityHandler rowHandler;

	/**
	 * Adds c times t to the row being built, moving constant parts to the right-hand side with
	 * their sign flipped. Returns false for a degree-0 fallback, true after walking a linear or
	 * quadratic view, and otherwise whatever extract returns.
	 */
	boolean addToRow(double c, Expression t, RowCreator creator) {
		assert creator.prob == this;
		// Expression kinds listed here decompose themselves through extract; all others fall
		// through to the generic degree-based views below.
		switch (t.getRTTI()) {
		case Constant:
		case Variable:
		case LinTerm:
		case QuadTerm:
		case LinExpression:
		case QuadExpression:
			return t.extract(c, creator);
		default:
			break;
		}
		switch (t.getMaxDegree()) {
		case 0:
			// A constant on the left side becomes a right-hand-side amount: c = 2 and constant 3
			// give addRhs(-6).
			creator.addRhs(- c * t.getConstantView());
			return false;
		case 1:
			for (LinCoef lc : t.getLinearView()) {
				// The linear view can hold a constant pseudo-variable, whose coefficient goes to
				// the right-hand side instead of becoming a nonzero.
				if (LinQuadUtils.isConstant(lc.getVariable())) {
					creator.addRhs(- c * lc.getCoefficient());
					continue;
				}
				creator.addNonzero(lc.getVariable().getIndexForProb(this), c * lc.getCoefficient());
			}
			return true;
		case 2:
			for (QuadCoef qc : t.getQuadView()) {
				Variable v1 = qc.getVar1();
				Variable v2 = qc.getVar2();
				if (LinQuadUtils.isConstant(v1, v2)) {
					creator.addRhs(- c * qc.getCoefficient());
				} else if (LinQuadUtils.isLinear(v1, v2)) {
					creator.addNonzero(v1.getIndexForProb(this), c * qc.getCoefficient());
				} else {
					int i1 = v1.getIndexForProb(this);
					int i2 = v2.getIndexForProb(this);
					// Off-diagonal products are passed at half weight and squares at full weight.
					// With c = 1, coefficient 4 on x*y gives 2.0, and on x*x gives 4.0.
					// getLhsExpression doubles off-diagonal entries when reading back, so both
					// methods must change together.
					creator.addNonzero(i1, i2, (i1 != i2 ? (c * 0.5) : c) * qc.getCoefficient());
				}
			}
			return true;
		default:
			return t.extract(c, creator);
		}
	}

	/**
	 * A null array yields an empty index array rather than an exception.
	 */
	private static <T extends Index> int[] toIndexArray(XpressProblem prob, T[] a) {
		if (a == null)
			return new int[0];
		return toIndexArray(a.length, prob, a);
	}

	/**
	 * Converts only the first n elements, so n must not exceed a.length.
	 */
	private static <T extends Index> int[] toIndexArray(int n, XpressProblem prob, T[] a) {
		if (a == null)
			return new int[0];
		int[] i = new int[n];
		for (int j = 0; j < n; j++)
			i[j] = a[j].getIndexForProb(prob);
		return i;
	}

	private static <T extends Index> int[] toIndexArray(XpressProblem prob,
			Stream<T> s, int n) {
		// A non-negative n is taken as the exact element count and the result is preallocated. A
		// stream yielding more than n elements overflows the array, and one yielding fewer leaves
		// trailing zeros. A negative n means the size is unknown, so indices are collected in a
		// list first.
		if (n >= 0) {
			int[] i = new int[n];
			int j = 0;
			// Casting the method reference to Iterable lets a for-each consume the stream; the
			// stream can be traversed only once.
			for (Index t : (Iterable<T>) s::iterator)
				i[j++] = t.getIndexForProb(prob);
			return i;
		}
		ArrayList<Integer> l = new ArrayList<>();
		for (Index t : (Iterable<T>) s::iterator) {
			l.add(t.getIndexForProb(prob));
		}
		return l.stream().mapToInt(v -> v).toArray();
	}

	private static <T extends Index> int[] toIndexArray(XpressProblem prob, Iterable<T> iterable) {
		// The iterable is wrapped in a sequential stream, and XPRSutils.sizeHint picks between the
		// preallocated path and the list path.
		return toIndexArray(prob, StreamSupport.stream(iterable.spliterator(), false), XPRSutils.sizeHint(iterable));
	}

	private static <T extends Index> int[] toIndexArray(XpressProblem prob, Stream<T> s) {
		return toIndexArray(prob, s, XPRSutils.sizeHint(s));
	}

	/**
	 * Returns {min, max, indices...}: indices 5, 2, 9 give {2, 9, 5, 2, 9}. Empty input gives {0,
	 * 0}.
	 */
	private static <I extends Index> int[] getIndicesForProb(XpressProblem prob,
			Stream<I> iterable, int n) {
		if (n >= 0) {
			int[] idx = new int[n + 2];
			int minIdx = 0;
			int maxIdx = 0;
			int i = 0;
			for (Index var : (Iterable<I>) iterable::iterator) {
				int idv = var.getIndexForProb(prob);
				idx[2 + i] = idv;
				// The first index seeds both min and max, so they are never compared with the
				// placeholder 0, which could be out of range.
				if (i == 0) {
					minIdx = idv;
					maxIdx = idv;
				} else {
					if (idv < minIdx)
						minIdx = idv;
					if (idv > maxIdx)
						maxIdx = idv;
				}
				i++;
			}
			idx[0] = minIdx;
			idx[1] = maxIdx;
			return idx;
		}
		// Unknown size: two placeholder slots are reserved up front and overwritten with min and
		// max after the loop.
		ArrayList<Integer> l = new ArrayList<>();
		l.add(0);
		l.add(0);
		int minIdx = 0;
		int maxIdx = 0;
		int i = 0;
		for (Index var : (Iterable<I>) iterable::iterator) {
			int idv = var.getIndexForProb(prob);
			if (i == 0) {
				minIdx = idv;
				maxIdx = idv;
			} else {
				if (idv < minIdx)
					minIdx = idv;
				if (idv > maxIdx)
					maxIdx = idv;
			}
			l.add(idv);
			i++;
		}
		l.set(0, minIdx);
		l.set(1, maxIdx);
		return l.stream().mapToInt(v -> v).toArray();
	}


	/**
	 * Array form of the same {min, max, indices...} layout. A null array is not handled and
	 * throws.
	 */
	private static int[] getIndicesForProb(XpressProblem prob, Index[] vars) {
		int n = vars.length;
		int[] idx = new int[n + 2];
		int minIdx = 0;
		int maxIdx = 0;
		for (int i = 0; i < n; i++) {
			int idv = vars[i].getIndexForProb(prob);
			idx[2 + i] = idv;
			if (i == 0) {
				minIdx = idv;
				maxIdx = idv;
			} else {
				if (idv < minIdx)
					minIdx = idv;
				if (idv > maxIdx)
					maxIdx = idv;
			}
		}
		idx[0] = minIdx;
		idx[1] = maxIdx;
		return idx;
	}

	private static <I extends Index> int[] getIndicesForProb(XpressProblem prob,
			Iterable<I> iterable) {
		/*
		 * return the following array: {min_index, max_index, all indices...}
		 */
		return getIndicesForProb(prob, StreamSupport.stream(iterable.spliterator(), false),
				XPRSutils.sizeHint(iterable));
	}

	private static <I extends Index> int[] getIndicesForProb(XpressProblem prob,
			Stream<I> iterable) {
		/*
		 * return the following array: {min_index, max_index, all indices...}
		 */
		return getIndicesForProb(prob, iterable, XPRSutils.sizeHint(iterable));
	}

	/**
	 * Rebuilds a row's left-hand side from three solver queries: linear coefficients, the
	 * quadratic matrix, and a nonlinear formula. Each query is first called with zero capacity to
	 * learn its size, then again with buffers of that size.
	 */
	public Expression getLhsExpression(int row) {
		if (!isOriginal())
			throw new CannotPerformOperationException("cannot fetch left-hand side as Expression from callback or for presolved model");
		int[] dummy = new int[2];
		int[] colind = new int[0];
		double[] rowcoef = new double[0];
		IntHolder size = new IntHolder();
		// Capacity 0 with null buffers only fills size.value, so the arrays can be allocated
		// exactly.
		getRows(dummy, null, null, 0, size, row, row);
		if (size.value > 0) {
			colind = new int[size.value];
			rowcoef = new double[size.value];
			getRows(dummy, colind, rowcoef, size.value, size, row, row);
		}

		int nCol = attributes().getCols();

		// qrowstart holds nCol + 1 offsets: the entries for column i lie in positions qrowstart[i]
		// up to but not including qrowstart[i+1].
		int[] qrowstart = new int[nCol + 1];
		int[] colqind = new int[0];
		double[] colqcoef = new double[0];
		IntHolder msize = new IntHolder();
		// The column range 0 to nCol - 1 asks for the whole quadratic matrix of this row.
		getQRowQMatrix(row, qrowstart, colqind, colqcoef, 0, msize, 0, nCol - 1);
		if (msize.value > 0) {
			colqind = new int[msize.value];
			colqcoef = new double[msize.value];
			getQRowQMatrix(row, qrowstart, colqind, colqcoef, msize.value, msize, 0, nCol - 1);
		}

		AbstractExpression expr = null;

		if (msize.value > 0) {
			QuadExpression qexpr = QuadExpression.create();
			for (int i = 0; i < nCol; i++) {
				Variable vi = variableForIndex(i);
				for (int RowStart = qrowstart[i], k = RowStart; k < qrowstart[i+1]; k++) {
					// Off-diagonal entries are doubled, reversing the halving in addToRow: a
					// stored 2.0 for x*y becomes a 4.0 term.
					final double fact = colqind[k] == i ? 1.0 : 2.0;
					qexpr.addTerm(vi, variableForIndex(colqind[k]), fact * colqcoef[k]);
				}
			}
			// Linear coefficients are added to the same quadratic expression, so a row with both
			// parts yields one QuadExpression.
			if (size.value > 0) {
				for (int i=0; i < size.value; i++) {
					qexpr.addTerm(variableForIndex(colind[i]), rowcoef[i]);
				}
			}
			expr = qexpr;
		} else if (size.value > 0) {
			LinExpression lexpr = LinExpression.create();
			for (int i=0; i < size.value; i++) {
				lexpr.addTerm(variableForIndex(colind[i]), rowcoef[i]);
			}
			expr = lexpr;
		}

		String[] fctBuffer = null;
		int[] ibuff = null;
		int[] afuncIdx = null;
		double[] dbuff = null;
		int[] iafunc_stackBuff = null;
		int[] ibuff_stackBuff = null;
		
		IntHolder gsize = new IntHolder();
		// The first call only reports the formula size. A size of 0 or 1 skips parsing, and
		// anything larger is fetched and parsed.
		nlpGetFormula(row, 1, 0, gsize, null, null);
		if (gsize.value > 1) {
			int[] elements = new int[gsize.value];
			double[] coefficients = new double[gsize.value];
			nlpGetFormula(row, 1, gsize.value, gsize, elements, coefficients);
            Expression gExpr = FormulaExpression.parse(this, elements, coefficients);
            if (expr == null)
            	return gExpr;
            // When the row has both a formula and a polynomial part, the result is their sum as a
            // BinaryExpression.
            return new BinaryExpression(gExpr, BinaryExpression.Operator.Plus, expr);
		}
		// A row with no entries of any kind reads back as the constant 0.
		if (expr == null)
			return new ConstantExpression(0.0);
		return expr;
	}

	/**
	 * Throws for a problem that is not the original model, naming the operation and the block it
	 * was attempted in.
	 */
	private void checkOperation(String op_name, String block) {
		if (! isOriginal())
			throw new CannotPerformOperationException(op_name, block);
	}

	@Override
	protected void drop() {
		// Dropping is allowed only on the top-level problem. The handlers are then released in the
		// order listed.
		if (getTopLevel() != this)
			throw new CannotPerformOperationException("cannot do this with a presolved or callback model");
		variableHandler.drop();
		rowHandler.drop();
		pwlHandler.drop();
		generalConstraintHandler.drop();
		sosHandler.drop();
	}

	/**
	 * Calls f for every pair 0 <= i1 < n1, 0 <= i2 < n2, with i2 varying fastest, and feeds each
	 * definition into one shared creator. A zero or negative count adds nothing but still commits.
	 */
	public <C extends Index> void
	addConstraints(int n1, int n2, BiFunction<Integer, Integer, ConstraintDefinition<C>> f) {
		// err stays true unless commit completes, so an exception from f, from create or from
		// commit itself triggers undo. The exception then propagates unchanged, and rows added
		// earlier in the batch do not remain.
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (int i1 = 0; i1 < n1; i1++) {
				for (int i2 = 0; i2 < n2; i2++) {
					f.apply(i1, i2).create(creator);
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}


	/**
	 * d2 is iterated once per element of d1, so it must support repeated iteration. A one-shot
	 * iterable would contribute only on the first pass of the outer loop.
	 */
	public <K1, K2, C extends Index>
	void addConstraints(Iterable<K1> d1, Iterable<K2> d2,
			BiFunction<K1, K2, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (K1 i1 : d1) {
				for (K2 i2 : d2) {
					f.apply(i1, i2).create(creator);
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}

	/**
	 * Same all-or-nothing batch over arrays. A null array throws before commit, which triggers
	 * undo.
	 */
	public <K1, K2, C extends Index>
	void addConstraints(K1[] d1, K2[] d2,
			BiFunction<K1, K2, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (K1 i1 : d1) {
				for (K2 i2 : d2) {
					f.apply(i1, i2).create(creator);
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}

	/**
	 * Three index ranges with i3 varying fastest: n1 = 2, n2 = 1, n3 = 2 produce (0,0,0), (0,0,1),
	 * (1,0,0), (1,0,1).
	 */
	public <C extends Index>
	void addConstraints(int n1, int n2, int n3, Function3<Integer, Integer, Integer, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (int i1 = 0; i1 < n1; i1++) {
				for (int i2 = 0; i2 < n2; i2++) {
					for (int i3 = 0; i3 < n3; i3++) {
						f.apply(i1, i2, i3).create(creator);
					}
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}

	/**
	 * Inner iterables d2 and d3 are traversed once per combination of their outer keys, so they
	 * must be re-iterable.
	 */
	public <K1, K2, K3, C extends Index>
	void addConstraints(Iterable<K1> d1, Iterable<K2> d2, Iterable<K3> d3,
			Function3<K1, K2, K3, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (K1 i1 : d1) {
				for (K2 i2 : d2) {
					for (K3 i3 : d3) {
						f.apply(i1, i2, i3).create(creator);
					}
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}

	/**
	 * Array domains over three dimensions, with the same commit-or-undo handling.
	 */
	public <K1, K2, K3, C extends Index>
	void addConstraints(K1[] d1, K2[] d2, K3[] d3,
			Function3<K1, K2, K3, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (K1 i1 : d1) {
				for (K2 i2 : d2) {
					for (K3 i3 : d3) {
						f.apply(i1, i2, i3).create(creator);
					}
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}

	/**
	 * Four nested ranges. The number of definitions is n1*n2*n3*n4, all committed together or not
	 * at all.
	 */
	public <C extends Index>
	void addConstraints(int n1, int n2, int n3, int n4, Function4<Integer, Integer, Integer, Integer, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (int i1 = 0; i1 < n1; i1++) {
				for (int i2 = 0; i2 < n2; i2++) {
					for (int i3 = 0; i3 < n3; i3++) {
						for (int i4 = 0; i4 < n4; i4++) {
							f.apply(i1, i2, i3, i4).create(creator);
						}
					}
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}


	/**
	 * Iterable form over four dimensions. Every inner iterable is restarted for each outer
	 * combination.
	 */
	public <K1, K2, K3, K4, C extends Index>
	void addConstraints(Iterable<K1> d1, Iterable<K2> d2, Iterable<K3> d3, Iterable<K4> d4,
			Function4<K1, K2, K3, K4, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (K1 i1 : d1) {
				for (K2 i2 : d2) {
					for (K3 i3 : d3) {
						for (K4 i4 : d4) {
							f.apply(i1, i2, i3, i4).create(creator);
						}
					}
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}

	/**
	 * Array form over four dimensions.
	 */
	public <K1, K2, K3, K4, C extends Index>
	void addConstraints(K1[] d1, K2[] d2, K3[] d3, K4[] d4,
			Function4<K1, K2, K3, K4, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (K1 i1 : d1) {
				for (K2 i2 : d2) {
					for (K3 i3 : d3) {
						for (K4 i4 : d4) {
							f.apply(i1, i2, i3, i4).create(creator);
						}
					}
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}

	/**
	 * Five nested ranges with i5 fastest. Creation stays in one transaction, so a failure at any
	 * depth undoes the whole batch.
	 */
	public <C extends Index>
	void addConstraints(int n1, int n2, int n3, int n4, int n5, Function5<Integer, Integer, Integer, Integer, Integer, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (int i1 = 0; i1 < n1; i1++) {
				for (int i2 = 0; i2 < n2; i2++) {
					for (int i3 = 0; i3 < n3; i3++) {
						for (int i4 = 0; i4 < n4; i4++) {
							for (int i5 = 0; i5 < n5; i5++)
								f.apply(i1, i2, i3, i4, i5).create(creator);
						}
					}
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}

	/**
	 * Iterable form over five dimensions; d2 to d5 must be re-iterable.
	 */
	public <K1, K2, K3, K4, K5, C extends Index>
	void addConstraints(Iterable<K1> d1, Iterable<K2> d2, Iterable<K3> d3, Iterable<K4> d4, Iterable<K5> d5,
			Function5<K1, K2, K3, K4, K5, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (K1 i1 : d1) {
				for (K2 i2 : d2) {
					for (K3 i3 : d3) {
						for (K4 i4 : d4) {
							for (K5 i5 : d5) {
								f.apply(i1, i2, i3, i4, i5).create(creator);
							}
						}
					}
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}

	/**
	 * Array form over five dimensions, ending with the same commit-or-undo step.
	 */
	public <K1, K2, K3, K4, K5, C extends Index>
	void addConstraints(K1[] d1, K2[] d2, K3[] d3, K4[] d4, K5[] d5,
			Function5<K1, K2, K3, K4, K5, ConstraintDefinition<C>> f) {
		boolean err = true;
		XPRSprob.ConstraintCreator creator = makeConstraintCreator();
		try {
			for (K1 i1 : d1) {
				for (K2 i2 : d2) {
					for (K3 i3 : d3) {
						for (K4 i4 : d4) {
							for (K5 i5 : d5) {
								f.apply(i1, i2, i3, i4, i5).create(creator);
							}
						}
					}
				}
			}
			creator.commit();
			err = false;
		} finally {
			if (err)
				creator.undo();
		}
	}

	/**
	 * The result array is sized from the builder's first dimension. The callback receives the new
	 * column indices and maps each to its Variable, so the array is filled only once buildColumns
	 * calls it.
	 */
	public Variable[] buildVariables(VariableBuilder.ArrayBuilder builder) {
		final Variable[] vars = new Variable[builder.getDim(0)];
		buildColumns(builder, (int[] data) -> {
			for (int i = 0; i < builder.getDim(0); i++)
				vars[i] = variableForIndex(data[i]);
		});
		return vars;
	}

	/**
	 * Like the array form, but the caller supplies the container and a setter that stores each
	 * Variable by position.
	 */
	public <I> I buildVariables(VariableBuilder.ArrayBuilder builder, Supplier<I> supplier, Action3<I, Integer, Variable> setter) {
		final I vars = supplier.get();
		buildColumns(builder, (int[] data) -> {
			for (int i = 0; i < builder.getDim(0); i++)
				setter.accept(vars, i, variableForIndex(data[i]));
		});
		return vars;
	}


	public <K1> HashMap<K1, Variable> buildVariables(VariableBuilder.MapBuilder<K1> builder) {
		HashMap<K1, Variable> vars = new HashMap<>();
		/*
		 * Keys and column indices are collected first; the variables
		 * are looked up in the final callback.
		 */
		ArrayList<K1> keys = new ArrayList<K1>();
		ArrayList<Integer> indices = new ArrayList<Integer>();
		// The per-column callback runs once for each created column. The second lambda runs
		// afterwards, once the indices refer to existing columns.
		super.buildColumns(builder, (key, idx) ->  {
			keys.add(key);
			indices.add(idx);
		}, () ->  {
			int n = keys.size();
			for (int i = 0; i < n; i++) {
				// The key cast is unchecked; keys were collected with the builder's own key type.
				vars.put((K1) keys.get(i), variableForIndex(indices.get(i)));
			}
		});
		return vars;
	}

	/**
	 * Map-builder variant that stores each key's Variable through the caller's setter into a
	 * supplied container.
	 */
	public <I, K1> I buildVariables(VariableBuilder.MapBuilder<K1> builder, Supplier<I> supplier, Action3<I, K1, Variable> setter) {
		I vars = supplier.get();
		ArrayList<K1> keys = new ArrayList<K1>();
		ArrayList<Integer> indices = new ArrayList<Integer>();
		super.buildColumns(builder, (key, idx) -> {
			keys.add(key);
			indices.add(idx);
		}, () -> {
			int n = keys.size();
			for (int i = 0; i < n; i++)
				setter.accept(vars, keys.get(i), variableForIndex(indices.get(i)));
		});
		return vars;
	}

	public VariableBuilder.VariableArrayBuilder
	addVariables(int n1) {
		// Only a builder is returned here; columns are created when it is passed to
		// buildVariables.
		return new VariableBuilder.VariableArrayBuilder(n1, this);

	}

	/** add a set of new variables to the problem
	 * @param d1 the keys of the new variables
	 * @return a builder instance that can be used to specialize the new variables
	 */
	public <K1>
	VariableBuilder.VariableMapBuilder<K1> addVariables(Iterable<K1> d1) {
		return new VariableBuilder.VariableMapBuilder<K1>(d1, this);
	}

	/** add a set of new variables to the problem
	 * @param d1 the keys of the new variables
	 * @return a builder instance that can be used to specialize the new variables
	 */
	public <K1> 
	VariableBuilder.VariableMapBuilder<K1> addVariables(K1[] d1) {
		return new VariableBuilder.VariableMapBuilder<K1>(d1, this);
	}

}
