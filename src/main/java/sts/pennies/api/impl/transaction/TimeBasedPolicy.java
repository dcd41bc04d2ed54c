/*
 * Wraps another policy and offers nothing while the current time falls inside any configured off
 * period; otherwise it passes the amount through to that policy.
 */
package sts.pennies.api.impl.transaction;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import sts.pennies.api.impl.config.ProductOffPeriodImpl;
import sts.pennies.api.impl.config.Time;

public class TimeBasedPolicy implements DonationPolicy
{
  private final DonationPolicy underlyingPolicy;
  private final Set offPeriods;

  public TimeBasedPolicy(Set offPeriods, DonationPolicy underlyingPolicy)
  {
    this.offPeriods = offPeriods;
    this.underlyingPolicy = underlyingPolicy;
  }

  public long getDonationAmount(long amount)
  {
    if(isInOffPeriod())
    {
      return 0L;
    }
    else
    {
      return underlyingPolicy.getDonationAmount(amount);
    }
  }

  private boolean isInOffPeriod()
  {
    // The clock is read on each call. The set must hold only ProductOffPeriodImpl entries or the
    // cast fails, and an empty set never blocks a donation.
    Time now = new Time(new Date());
    Iterator i = offPeriods.iterator();
    while(i.hasNext())
    {
      ProductOffPeriodImpl period = (ProductOffPeriodImpl)i.next();
      if(period.contains(now))
        return true;
    }
    return false;
  }
}
