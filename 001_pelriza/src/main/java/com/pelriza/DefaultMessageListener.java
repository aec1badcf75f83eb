package com.pelriza;

import com.pelriza.objects.XpressProblem;

import java.io.PrintStream;
import java.util.function.Consumer;

/**
 * Default implementation of {@link XpressProblem.CallbackAPI.MessageCallback} that prints messages to 
 * {@link System#out} or {@link System#err}. Override methods of this object to do something
 * different.
 */
public class DefaultMessageListener 
		extends AbstractMessageListener
		implements XpressProblem.CallbackAPI.MessageCallback {
	private final Consumer<String> printInfoMessage;
	private final Consumer<String> printWarningMessage;
	private final Consumer<String> printErrorMessage;

	/**
	 * Warnings go to standard out, not standard error. Both the no-argument constructor and
	 * defaultMessage use this stream.
	 */
	private static PrintStream getWarningStream() {
		return System.out;
	}
	
	/**
	 * No output is held back here, so there is nothing to flush.
	 */
	@Override
	protected void flush(XPRSprob prob) {}
	
	/** 
	* Create an instance with the messages directed to standard-out and standard-error 
	* as appropriate.
	*/
	public DefaultMessageListener() { 
		this(System.out, getWarningStream(), System.err) ;
	}
	
	/** 
	* Create an instance with the messages directed to the given {@link PrintStream print-streams}.
	*/
	public DefaultMessageListener(PrintStream info, PrintStream warning, PrintStream error) {
		// A null stream leaves its consumer null, which silences that message type.
		this.printInfoMessage = info != null ? info::println : null;
		this.printWarningMessage = warning != null ? warning::println : null;
		this.printErrorMessage = error != null ? error::println : null;
	}
	
	/**
	* Create an instance with the given functions being called for messages of various type.
	*/
	public DefaultMessageListener(final Consumer<String> info, final Consumer<String> warning, final Consumer<String> error) {
		// Null consumers are allowed and mute that message type.
		this.printInfoMessage = info;
		this.printWarningMessage = warning;
		this.printErrorMessage = error;
	}
	

	@Override
	protected void infoMessage(XPRSprob prob, String msg) {
		if (msg != null && this.printInfoMessage != null ) {
			this.printInfoMessage.accept(msg);
		}
	}

	@Override
	protected void warningMessage(XPRSprob prob, String msg) {
		if (msg != null && this.printWarningMessage != null) {
			this.printWarningMessage.accept(msg);
		}
	}

	@Override
	protected void errorMessage(XPRSprob prob, String msg) {
		if (msg != null && this.printErrorMessage != null ) {
			this.printErrorMessage.accept(msg);
		}
	}
	

	/**
	 * Type 1 goes to standard out, 3 to the warning stream and 4 to standard error. Any other
	 * non-negative type goes to the warning stream, and negative types are dropped. A null message
	 * is never printed.
	 */
	private static void defaultMessage(String msg, int msgType) {
		switch (msgType) {
		case 1: // MSG_INFO:
			if (msg != null) System.out.println(msg);
			break;
		case 3: // MSG_WARNING:
			if (msg != null) getWarningStream().println(msg);
			break;
		case 4: // MSG_ERROR:
			if (msg != null) System.err.println(msg);
			break;
		default:
			if (msgType >= 0 && msg != null)
				getWarningStream().println(msg);
		}
	}
	
    @Override
    public void message(XpressProblem prob, String msg, int len, int msgType) {
    	// Passes null for data because this callback carries no user object.
    	XPRSmessageEvent(prob, null, msg, len, msgType);
    }

    /**
     * Default behaviour for console messages
     * @param prob	The problem the message comes from
     * @param data	The userObject object provided by the user when the listener was attached to the problem (null as the xprs event does not contain it)
     * @param msg	The message to be output
     * @param len	The length of the message, or 0 for flush events
     * @param msgType The type of the message
     */
	public static void console(XPRSprob prob, Object data, String msg, int len, int msgType) {
		// A zero length marks a flush and prints an empty line whatever msg holds.
		defaultMessage(len == 0 ? "" : msg, msgType);
	}	
		
    /**
     * Default behaviour for console messages
     * @param prob	The problem the message comes from
     * @param msg	The message to be output
     * @param len	The length of the message, or 0 for flush events
     * @param msgType The type of the message
     */
    public static void console(XpressProblem prob, String msg, int len, int msgType) {
    	defaultMessage(len == 0 ? "" : msg, msgType);
    }
    
}
