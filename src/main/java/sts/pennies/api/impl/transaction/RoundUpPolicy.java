/*
 * Offers the difference up to the next multiple of the rounding amount: 1234 with rounding 100
 * gives 66, while 1200 gives 0. A rounding amount of 0 becomes 1, which makes every donation 0.
 */
package sts.pennies.api.impl.transaction;

public class RoundUpPolicy implements DonationPolicy
{
  private final long roundingAmount;

  public RoundUpPolicy(long roundingAmount)
    throws IllegalArgumentException
  {
    if(roundingAmount == 0)
      this.roundingAmount = 1;
    else
    if(roundingAmount < 0)
    {
      throw new IllegalArgumentException("Cannot round up to negative values");
    }
    else this.roundingAmount = roundingAmount;
  }

  public long getDonationAmount(long amount)
    throws IllegalArgumentException
  {
    long remainder = amount % roundingAmount;
    if(remainder == 0)
      return 0L;
    else
      return roundingAmount - remainder;
  }
}
