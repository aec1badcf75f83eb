package com.pelriza;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Allows to automatically free all XPRBexpr defined within this context.
 * This context keeps a thread local weak reference to each XPRBexpr constructed
 * on the same thread within the context. All referenced expressions are then
 * explicitly close()d when this context is close()d.
 */
public final class XPRBexprContext implements AutoCloseable {

    /**
     * At most one open context per thread. An expression registers only with the context of the
     * thread that creates it.
     */
    private static final ThreadLocal<XPRBexprContext> context = new ThreadLocal<>();
    private XPRBexprRef last = null;
    private final AtomicBoolean closed = new AtomicBoolean(false);
    private final Thread creator;

    /**
     * Enters a new context.
     */
    public XPRBexprContext() {
        // Nesting on one thread is rejected. The check comes before set, so a failed constructor
        // leaves the existing context in place.
        if (context.get() != null)
            throw new IllegalStateException("this thread already has an XPRBexprContext");
        context.set(this);
        this.creator = Thread.currentThread();
    }

    static void register(XPRBexpr expr) {
        XPRBexprContext ctx = context.get();
        if (ctx != null) {
            ctx.last = new XPRBexprRef(expr, ctx.last);
        }
    }

    /**
     * Exit this context. Close all expressions created within this context
     */
    @Override
    public void close() {
        // The ThreadLocal slot belongs to the creating thread, so closing from any other thread is
        // refused.
        if (!creator.equals(Thread.currentThread()))
            throw new IllegalArgumentException("XPRBexprContext was created on thread "
                    + creator + " but closed on thread " + Thread.currentThread());
        // A second close returns without touching anything.
        if (closed.getAndSet(true))
            return;
        XPRBexprContext ctx = context.get();
        context.set(null);
        assert ctx == this;
        // Walks from newest to oldest and skips references the collector has already cleared.
        // Cutting prev lets the chain be collected.
        while (ctx.last != null) {
            XPRBexprRef last = ctx.last;
            XPRBexpr c = last.get();
            if (c != null)
                c.close();
            ctx.last = last.prev;
            last.prev = null;
        }
    }

    /**
     * Weak, so registration alone never keeps an expression alive.
     */
    private static final class XPRBexprRef extends WeakReference<XPRBexpr> {

        public XPRBexprRef prev;

        public XPRBexprRef(XPRBexpr expr, XPRBexprRef prev) {
            super(expr);
            this.prev = prev;
        }
    }
}
