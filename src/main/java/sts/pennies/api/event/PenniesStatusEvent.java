package sts.pennies.api.event;

import sts.pennies.api.PenniesTransaction;

/**
 * Event object passed to callback objects registered with a PenniesTransaction
 * instance as they happen.
 */
public interface PenniesStatusEvent {
  
  /** ID value for the Donation Prompt event. */  
  public static final int DONATION_PROMPT_START = 1;
  
  /**
   * Returns the ID of this event.
   * @return one of the event IDs in this interface
   */
  public int getId();
  
  /**
   * Returns the transaction on which the event occurred.
   */
  public PenniesTransaction getTransaction();
}
