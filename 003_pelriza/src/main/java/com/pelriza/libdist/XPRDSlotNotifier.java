package com.pelriza.libdist;

/** A slot notifier is an interface that is used to notify about a slot status
 * change. Implementations of this interface should be registered with the slot
 * when the slot is created. Every time the slot status changes, the implemented
 * method 'changeStatus' will be called. */
public interface XPRDSlotNotifier {
  /**
   * Runs with the slot locked and its status set to STAT_INCB. The new status comes as the
   * argument, and calling release() here only marks the slot for freeing.
   */
  public void changeStatus(XPRDSlot slot, int status);
}
