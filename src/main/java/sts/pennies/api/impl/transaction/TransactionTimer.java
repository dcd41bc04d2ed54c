/*
 * Phase switches that a transaction calls to split its elapsed time, plus the call that closes the
 * timing.
 */
package sts.pennies.api.impl.transaction;

import sts.pennies.api.PenniesTimings;

public interface TransactionTimer
{
  public void startProcessing();
  public void startInput();
  public void startEvents();
  public PenniesTimings getTimings();
}
