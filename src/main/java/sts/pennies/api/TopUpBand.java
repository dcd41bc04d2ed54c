/*
 * Band that also carries a top-up amount, read through getTopUpAmount.
 */
package sts.pennies.api;

public interface TopUpBand extends Band {
  public long getTopUpAmount();
}
