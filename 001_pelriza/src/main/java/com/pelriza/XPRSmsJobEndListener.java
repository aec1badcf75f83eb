package com.pelriza;

import java.util.EventListener;

/**
 * interface for event XPRSmsJobEndEvent.<br>
 * <br>
 * User listener (handler) interface called at the end of a job.
 * <br>
 * @see XPRSmsJobStartListener
 * @see XPRSmsWinnerListener
 */
public interface XPRSmsJobEndListener extends EventListener {
    /**
     * User callback handler that is called at the end of a job.
     *
     * @param problem the problem the callback belongs to
     * @param moriginator first user object passed on to the callback
     * @param mrecipient second user object passed on to the callback
     * @param message the message passed from the native library
     * @param jobID in/out value passed from the native library
     */
    public int XPRSmsJobEndEvent(XPRSprob problem, Object moriginator, Object mrecipient,
            String message, IntHolder jobID);
}
