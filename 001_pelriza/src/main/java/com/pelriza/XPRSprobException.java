/*
 * Exception tied to an XPRSprob, which getXPRSprob returns by casting the source. The message-only
 * constructor defaults the return code to -1, and fromRetCode builds an exception from a library
 * return code.
 */
package com.pelriza;

/** Exception related to the Library API */
public class XPRSprobException extends XPRSexception
{
    private static final long serialVersionUID = 1L;

    public XPRSprobException( XPRSprob prob, String msg, int retCode )
    {
        super(prob,msg,retCode);
    }

    public XPRSprobException( XPRSprob prob, int retCode, Throwable cause )
    {
        super(prob,retCode,cause);
    }

    public XPRSprobException( XPRSprob prob, String msg )
    {
        this(prob, msg, -1 );
    }

    public XPRSprobException( XPRSprob prob )
    {
        super(prob);
    }
    
    
    public XPRSprob getXPRSprob()
    {
        return (XPRSprob) getSource();
    }
    
    public static XPRSprobException fromRetCode(XPRSprob prob, int ret_code)
    {
    	// 1056: the problem is locked by a running optimization
    	if(ret_code==1056)
    		return new XPRSprobException(prob,"Problem is currently being used by the optimizer",ret_code);
    	
    	// Any other return code falls back to the problem-only constructor, so ret_code is not
    	// passed on.
    	return new XPRSprobException(prob);
    }
}
