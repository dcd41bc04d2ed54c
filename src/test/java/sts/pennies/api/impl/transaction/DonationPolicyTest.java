/*
 * Tests the donation policies directly: band limits are inclusive, an amount above the last limit
 * donates nothing, and both banded and round-up policies refuse negative settings.
 */
package sts.pennies.api.impl.transaction;

import static org.junit.Assert.*;

import org.junit.Test;

public class DonationPolicyTest {

  @Test
  public void bandLimitsAreInclusiveAndNothingAboveTheLast() {
    BandedPolicy policy = new BandedPolicy(new long[] {100, 500},
      new DonationPolicy[] {new TopUpPolicy(1), new TopUpPolicy(2)});
    assertEquals(1, policy.getDonationAmount(100));
    assertEquals(2, policy.getDonationAmount(101));
    // 101 moves into the 500 band, and 501 is above every limit.
    assertEquals(0, policy.getDonationAmount(501));
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesANegativeFirstLimit() {
    new BandedPolicy(new long[] {-1}, new DonationPolicy[] {new TopUpPolicy(1)});
  }

  @Test
  public void anExactMultipleDonatesNothing() {
    assertEquals(0, new RoundUpPolicy(100).getDonationAmount(1300));
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesANegativeRounding() {
    new RoundUpPolicy(-100);
  }
}
