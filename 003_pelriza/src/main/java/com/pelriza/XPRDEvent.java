package com.pelriza;

/** Wraps the events raised by a remote Mosel instance.
 *
 * Public fields define the event's contents.
 */
public class XPRDEvent
{
    /** Class of the event (one of the EVENT_* constants).
     */
    public int eventClass;
    /** Model which sent the event.
     */
    public XPRDModel sender;
    /** Value associated with the event.
     */
    public double value;

    XPRDEvent(XPRDModel s, int evClass, double val)
    {sender=s; eventClass=evClass; value=val;}

    /** End of run.
     */
    public static final int EVENT_END=1;

    public String toString()
    {
	int n=(sender!=null?sender.locId:-1);
	return "from: "+n+" class: "+eventClass+" value:"+value;
    }
}
