package com.pelriza;

import java.util.EventListener;

/**
 * interface for event XPRSmsWinnerEvent.<br>
 * <br>
 * @see XPRSmsJobStartListener
 * @see XPRSmsJobEndListener
 * <br>
 */
public interface XPRSmsWinnerListener extends EventListener {

    /**
     * User callback handler for the winner event.
     *
     * @param problem the problem the callback belongs to
     * @param moriginator first user object passed on to the callback
     * @param mrecipient second user object passed on to the callback
     * @param message the message passed from the native library
     */
    public int XPRSmsWinnerEvent(XPRSprob problem, Object moriginator, Object mrecipient,
            String message);
}
