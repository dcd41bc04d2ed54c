/*
 * Maps a payment amount to the donation to offer, in the same minor units.
 */
package sts.pennies.api.impl.transaction;

public interface DonationPolicy
{
  public long getDonationAmount(long amount);
}
