/*
 * Chooses a donation policy by payment amount. Each band pairs an upper limit with a policy, and
 * the bands are searched in the order given. The first band whose limit is at or above the amount
 * decides the donation.
 */
package sts.pennies.api.impl.transaction;

import java.util.Vector;

public class BandedPolicy implements DonationPolicy
{
  /**
   * Fallback for amounts above every band limit; it always gives a donation of zero.
   */
  private static final DonationPolicy NO_POLICY = new TopUpPolicy(0L);

  public Vector donationPoliciesStack = new Vector();

  /**
   * bandLimits and policies are paired by index, so policies needs at least as many entries as
   * bandLimits. The limits must be non-negative and non-decreasing; equal neighbours are allowed.
   */
  public BandedPolicy(long[] bandLimits, DonationPolicy[] policies) throws IllegalArgumentException
  {
    for (int i = 0; i < bandLimits.length; i++)
    {
      WorkingDonationPolicy wdp = new WorkingDonationPolicy();

      donationPoliciesStack.add(wdp);

      wdp.setUpper(bandLimits[i]);
      wdp.setPolicy(policies[i]);
    }

    // Starting from 0 makes a negative first limit fail the order check as well.
    long upper = 0L;
    for (int i = 0; i < donationPoliciesStack.size(); i++)
    {
      WorkingDonationPolicy policy = (WorkingDonationPolicy)donationPoliciesStack.get(i);

      if (upper > policy.getUpper())
      {
        throw new IllegalArgumentException("BandLimits must be in order.");
      }

      upper = policy.getUpper();
    }
  }

  public long getDonationAmount(long amount)
  {
    return getDonationPolicy(amount).getDonationAmount(amount);
  }

  public DonationPolicy getDonationPolicy(long amount)
  {
    for (int i = 0; i < donationPoliciesStack.size(); i++)
    {
      WorkingDonationPolicy policy = (WorkingDonationPolicy)donationPoliciesStack.get(i);

      // Limits are inclusive: with limits 500 and 1000, amount 500 uses the first policy, 501 uses
      // the second, and 1001 falls through to the zero fallback.
      if (policy.isBelowUpper(amount))
      {
        return policy.getPolicy();
      }
    }
    return NO_POLICY;
  }

  private class WorkingDonationPolicy
  {
    private long workingUpper;
    private DonationPolicy workingPolicy;

    public void setWorkingDonationPolicy(long upper, DonationPolicy policy)
    {
      workingUpper = upper;
      workingPolicy = policy;
    }

    public void setUpper(long upper)
    {
      workingUpper = upper;
    }

    public void setPolicy(DonationPolicy policy)
    {
      workingPolicy = policy;
    }
    public long getUpper()
    {
      return workingUpper;
    }
    public DonationPolicy getPolicy() { return workingPolicy; }
    public boolean isBelowUpper(long amount)
    {
      return amount <= workingUpper;
    }
  }
}
