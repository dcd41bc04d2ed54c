/*
 * Band that also carries a round-up limit, read through getRoundUpLimit.
 */
package sts.pennies.api;

public interface RoundUpBand extends Band {
  public long getRoundUpLimit();
}
