/*
 * Offers the same fixed donation for any payment amount; BandedPolicy uses a zero top-up as its
 * fallback.
 */
package sts.pennies.api.impl.transaction;

public class TopUpPolicy implements DonationPolicy
{
  private final long topUpAmount;

  public TopUpPolicy(long topUpAmount)
  {
    this.topUpAmount = topUpAmount;
  }

  public long getDonationAmount(long amount)
  {
    return topUpAmount;
  }
}
