/*
 * Base for configured bands: stores the band's lower limit and leaves subclasses to turn the band
 * into a donation policy.
 */
package sts.pennies.api.impl.config;

import sts.pennies.api.Band;
import sts.pennies.api.impl.transaction.DonationPolicy;

public abstract class AbstractBand implements Band {

  private final long band;
  
  public AbstractBand(long band) {
    this.band = band;
  }
  
  public long getBandLimit() {
    return band;
  }
  
  /**
   * Converts this band definition to a {@link DonationPolicy}
   */
  public abstract DonationPolicy asPolicy();
}
