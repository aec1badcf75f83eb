package com.pelriza;

/**
*  XPRS problem that is defined by a problem reference owned by BCL.
*/
class XPRSprobBCL extends XPRSprob {

    /**
    * No-arg constructor is inhibited for this class.
    * @exception XPRSprobException declared by the superclass constructor
    */
    private XPRSprobBCL() throws XPRSprobException {
    }

    /**
    * Constructs a problem object with the native reference given.
    * @param aProbRef a native reference, a pointer to a structure in C
    * @exception XPRSprobException if problem creation fails
    */
    XPRSprobBCL(long aProbRef) throws XPRSprobException {
	super(aProbRef, true);
    }

    /**
    * Destroys the underlying problem.
    */
    void release() {
	// Calls the superclass version explicitly because destroyProb() is overridden here to do
	// nothing; an unqualified call would leave the problem in place.
	super.destroyProb();
    }

    /**
    * Does nothing; the problem is destroyed through release().
    */
    public void destroyProb() {
    }

    /**
    * Finalizer, delegates to the superclass.
    */
    protected void finalize() throws Throwable {
	super.finalize();
    }

    /**
    * The method is inhibited.
    * @exception XPRSprobException method is inhibited
    */
    public void addMessageListener(XPRSmessageListener aMessageListener, Object aUserData) throws XPRSprobException {
	// Always throws, with error code -1, since message listeners cannot be attached to a problem
	// owned by BCL.
	throw new XPRSprobException(this, "Method cannot be used with a BCL problem", -1);
    }

    /**
    * The method is inhibited.
    * @exception XPRSprobException method is inhibited
    */
    public void removeMessageListener() throws XPRSprobException {
	throw new XPRSprobException(this, "Method cannot be used with a BCL problem", -1);
    }
    
}
