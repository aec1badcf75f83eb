package com.pelriza;

/**
 * Exception class.
 * This is the exception class for the libraries.
 * It contains errorCode and the XPRSobject that caused the above.
 */
public class XPRSexception extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Error code. 
	 */
	private int code;
	
	/**
	 * Originating XPRSobject.
	 */
	private transient XPRSobject obj;

	
	/**
	 * Constructor holding a supplied error message and an error code.
	 * 
	 * @param logMessage logMessage
	 * @param errorcode status code 
	 */
	public XPRSexception(String logMessage, int errorcode) {
		this(null,logMessage,errorcode);
	}


	/**
	 * Constructor holding a supplied error message and an error code.
	 * 
	 * @param sobject the XPRS objects
	 * @param logMessage logMessage
	 * @param errorcode status code 
	 */
	public XPRSexception(XPRSobject sobject, String logMessage, int errorcode) {
		super(logMessage);
		code = errorcode;
		// obj is transient, so after serialization getSource returns null.
		obj = sobject;
	}

	
	/**
	 * Constructor holding a supplied error message.
	 * 
	 * @param sobject the XPRS object
	 * @param logMessage log Message
	 */
	public XPRSexception(XPRSobject sobject, String logMessage) {
		this(sobject,logMessage, -1);
	}

	/**
	 * Constructor holding the log message, taken from the XPRSobject
	 * 
	 * @param sobject the XPRS object
	 */
	public XPRSexception(XPRSobject sobject) {
		// With no object, the message comes from the library-wide XPRS.getLastError, otherwise
		// from that object's own last error; the code is always -1.
		this(
			sobject,
			sobject == null
				? XPRS.getLastError()
				: sobject.getLastError(),
			-1);
	}

	/**
	 * Constructor holding a supplied error message.
	 * 
	 * @param logMessage log Message
	 */
	public XPRSexception(String logMessage) {
		this(null,logMessage,-1);
	}


	/**
	 * Constructor holding the throw catch cause.
	 *
	 * @param sobject the XPRS object
	 * @param code    error code 
	 * @param cause   throwable catched cause
	 */
	public XPRSexception(XPRSobject sobject, int code, Throwable cause) {
		// cause must be non-null, since its message becomes this exception's message.
		super(cause.getMessage(), cause);
		this.code = code;
		obj=sobject;
	}

	/**
	 * Method to get the error code integer number
	 * 
	 * @return error code
	 */
	public int getCode() {
		return this.code;
	}
	
	/**
	 * Return the object that was responsible of the exception
	 * 
	 * @return the originating object, or null
	 */
	public XPRSobject getSource() {
		return this.obj;
	}
	
	/**
	 * Only return code 1056 gets this fixed message and keeps its code; any other code takes the
	 * source's last error as message and reports -1.
	 */
	public static XPRSexception fromRetCode(XPRSobject source, int ret) {
		if (ret == 1056) {
			return new XPRSexception(source, "Object is currently being used by the optimizer",ret);
		} else {
			return new XPRSexception(source);
		}
	}
}
