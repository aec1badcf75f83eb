package com.pelriza;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** Base class for all object exposed by the Xpress Java API */

public abstract class XPRSobject implements AutoCloseable
{
    /**
     * Zero marks a wrapper with no live native object, either never created or already destroyed;
     * checkNullObject and isDestroyed both test against it.
     */
    protected static final long objPtr_NULL = 0;

    static final Object DESTRUCTOR_SYNC_OBJECT = new Object();

    /** Internal pointer */
	protected long objPtr = objPtr_NULL;

    boolean isUserObject;
    
    /** Throw an exception if this object has already been destroyed */
    protected void checkNullObject( ) throws XPRSprobException
    {
        // Every call that needs the native object should pass through here first, so a destroyed
        // object fails with a clear message.
        if( objPtr == objPtr_NULL )
            throw new XPRSprobException(null,"ERROR - this "+getClass().getName()+" has already been destroyed");
    }

    /** Return true if it has already been destroyed, or false otherwise */
    public boolean isDestroyed( )
    {
        return ( objPtr == objPtr_NULL );
    }

    /** Destroy the object on garbage collection if it is still alive */
    @Deprecated
    protected void finalize( ) throws Throwable
    {
        // Only a live object is destroyed here, so an explicit close followed by garbage
        // collection does not close twice.
        if( !isDestroyed() )
            destroy();
    }

    /** Destroy the object. After executing this method,
     *  the object can no longer be used.
     *  <p>
     *  This is fully equivalent to {@link #close()}.
     */
    @Deprecated
    public final void destroy( ) throws XPRSexception
    {
        // All teardown belongs in close(); destroy() adds nothing of its own.
        close();
    }

    /** Destroy the object. After executing this method,
     *  the object can no longer be used.
     */
    public abstract void close();
    
    /** Returns the error message from the last libcall for this object.
     * @return last error
     * @throws XPRSexception
     */
    public abstract String getLastError() throws XPRSexception;

    // Table of all the objects known to the system.
    // Map key is the raw pointer, value is a weak reference to the Java object.
    static final Map<Long, WeakReference<XPRSobject>> knownObjects = new HashMap<Long, WeakReference<XPRSobject>>();

    /**
     * The entry is keyed by the current objPtr, so objPtr must be set before this call. A second
     * object with the same pointer replaces the earlier entry. The weak reference does not keep
     * the Java object alive.
     */
    protected static void addObject( XPRSobject object )
    {
        synchronized( knownObjects )
        {
            knownObjects.put(object.objPtr, new WeakReference<XPRSobject>(object));
        }
    }

    /**
     * Same as findObject(objPtr, true): a pointer with no live wrapper gets one built for it.
     */
    protected static XPRSobject findObject( long objPtr )
    {
        return findObject(objPtr, true);
    }

    protected static XPRSobject findObject( long objPtr, boolean makeDefaultObjectIfNotFound )
    {
        XPRSobject object;

        // A cleared weak reference counts as not found. makeObject runs inside this lock, and Java
        // locks are reentrant, so its nested findObject call for a parent problem does not
        // deadlock.
        synchronized( knownObjects )
        {
            WeakReference<XPRSobject> wr = knownObjects.get(objPtr);
            object = (wr == null) ? null : wr.get();

            if( ( object == null ) && ( makeDefaultObjectIfNotFound ) )
                object = makeObject(objPtr);
        }

        return object;
    }

    /**
     * A zero pointer is ignored. The result is null when the pointer was not registered or its
     * object has already been collected.
     */
    protected static XPRSobject removeObject( long objPtr )
    {
        XPRSobject object = null;

        synchronized( knownObjects )
        {
            if( objPtr != 0 )
            {
                WeakReference<XPRSobject> wr = knownObjects.remove(objPtr);
                if( wr != null )
                    object = wr.get();
            }
        }

        return object;
    }

    /**
     * Null-safe overload that removes the entry under the object's current pointer.
     */
    static XPRSobject removeObject( XPRSobject xo )
    {
        if( xo == null )
            return null;

        return XPRSobject.removeObject(xo.objPtr);
    }

    /** Remember if we got a Callback Exception that we had to ignore
     * (to avoid screwing the communication with the dll)
     */
    private Throwable cbException = null;

    /** This method is invoked from a callback when it catches an exception.  It saves the caught
     * exception for rethrowing back to the original caller of XPRS functionality after control
     * has been returned from the library.  This will prevent any accidental exceptions caught
     * within callbacks from being ignored by XPRS, thus preventing the application from losing
     * track of the internal state of the library.
     */
    public synchronized void storeCBException(Throwable t)
    {
        // Only the first exception is kept; later ones are dropped until consumeCBException clears
        // the slot.
        if( cbException == null )
        {
            cbException = t;
        }
    }

    /** Check if we got a Callback Exception and rethrow it if need be */
    protected void consumeCBException( )
    {
        Throwable t;
        // The slot is read and cleared under the lock, and the throw happens outside it, so the
        // next library call starts with an empty slot.
        synchronized(this)
        {
            t = cbException;
            cbException = null;
        }
        if( t != null )
        {
            // XPRSprobException extends XPRSexception, so it must be tested first to keep its own
            // type. Any other Throwable is wrapped with code -1.
            if( t instanceof XPRSprobException )
                throw (XPRSprobException) t;
            else if( t instanceof XPRSexception )
                throw (XPRSexception) t;
            else
                throw new XPRSexception(this, -1, t);
        }
    }

    /** Create Java object from its external pointer.
     * Supported types:
     * <ul>
     *   <li> XPRSprob (child problems only)</li>
     *   <li> XPRSglobalenv </li>
     *   <li> XPRSmipsolpool</li>
     *   <li> XPRSmessagingadmin (yields null)</li>
     *   <li> XPRSnamelist</li>
     *   <li> XPRSmipsolenum</li>
     *   <li> XPRSbranchobject</li>
     * </ul>
     */
    private static XPRSobject makeObject( long objPtr )
    {
        XPRSobject returnObject = null;
        // A zero pointer yields null without calling the library.
        if( objPtr == objPtr_NULL )
            returnObject = null;
        else
        {
            // One-element array used as an out parameter for the native type name.
            byte[][] type = {null};

            if( XPRSdll.XPRSgetobjecttypename(objPtr, type) != 0 )
            {
                throw new XPRSexception("Unexpected error returned by XPRSgetobjecttypename");
            }
            String typeStr = XPRSutils.fromByteArray(type[0]);

            if( typeStr.equals("XPRSprob") )
            {
                // pointer of the main problem this one belongs to
                LongHolder parentObjPtr = new LongHolder();

                // Only child problems can be rebuilt from a raw pointer. A zero parent means a
                // main problem, which throws below.
                if( XPRSdll.XPRSgetprobmaster(objPtr, parentObjPtr) != 0 ) 
                {
                    throw new XPRSexception("Unexpected error returned by XPRSgetprobmain");
                }

                if(parentObjPtr.value!=0)
                {
                    // This lookup may itself create the parent's wrapper through makeObject.
                    XPRSprob parentProb = (XPRSprob) XPRSobject.findObject(parentObjPtr.value);
                    assert( parentProb != null );

                    returnObject = parentProb.makeChild(objPtr);
                }
                else
                {
                    throw new XPRSexception("Cannot create non-child problem from raw pointer");
                }
            }
            else if( typeStr.equals("XPRSglobalenv") )
            {
                try
                {
                    // A failure to get the global environment gives null instead of propagating.
                    returnObject = XPRS.getGlobalEnvironment();
                }
                catch(XPRSexception e)
                {
                    returnObject = null;
                }
            }
            else if( typeStr.equals("XPRSmipsolpool") )
            {
            	returnObject = new XPRSmipsolpool(objPtr, false);
            }
            else if( typeStr.equals("XPRSmessagingadmin") )
            {
                // For this type the caller gets null even when default creation was requested.
                returnObject = null;
            }
            else if( typeStr.equals("XPRSnamelist") )
            {
                returnObject = new XPRSnamelist(objPtr, false);
            }
            else if( typeStr.equals("XPRSmipsolenum") )
            {
                returnObject = new XPRSmipsolenum(objPtr, false);
            }
            else if( typeStr.equals("XPRSbranchobject") )
            {
                returnObject = new XPRSbranchobject(objPtr, false);
            }
            else
            {
                // Any type name not listed above is an error rather than a null result.
                throw new XPRSexception("Unknown XPRSobject type " + typeStr);
            }
        }

        return returnObject;
        
    }

    /** Add a Message Handler.
     * Listeners must implement {@link XPRSmsgHandlerListener},
     * which is is called each time a message is sent to the Character Console.
     * @param listener message handler
     * @throws XPRSexception
     */
    abstract public void addMsgHandlerListener( XPRSmsgHandlerListener listener ) throws XPRSexception;

    /** Add a Message Handler with extra user data that will be passed to the listener.
     * Listeners must implement {@link XPRSmsgHandlerListener},
     * which is is called each time a message is sent to the Character Console.
     * @param listener message handler
     * @param userData information that will be passed to the listener
     * @throws XPRSexception
     */
    abstract public void addMsgHandlerListener( XPRSmsgHandlerListener listener, Object userData ) throws XPRSexception;

    /** Add an output stream as a message handler to the object
     * @param stream
     * @throws XPRSexception */
    public void addMsgHandlerListener( OutputStream stream ) throws XPRSexception
    {
        // The writer uses the platform default charset.
        addMsgHandlerListener(new OutputStreamWriter(stream));
    }

    /** Add a writer as a message handler to the object
     * @param writer
     * @throws XPRSexception */
    public void addMsgHandlerListener( Writer writer ) throws XPRSexception
    {
        // The writer is wrapped in an XPRSmsgHandlerToWriter so it can serve as an ordinary
        // listener.
        addMsgHandlerListener(new XPRSmsgHandlerToWriter(writer));
    }
    
}
