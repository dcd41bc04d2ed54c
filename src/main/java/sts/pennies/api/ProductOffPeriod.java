package sts.pennies.api;

/**
 * Represents a time period where the product is not available. A pennies transaction which
 * occurs during a product off period will not be offered a donation. 
 * 
 * A product off period includes both its start and its end time.
 */
public interface ProductOffPeriod {

  /** 
   * Returns the hour of the time at which the product off period starts, as a value
   * 0-23.
   */
  public int getStartHour();

  /** 
   * Returns the minute of the time at which the product off period starts, as a value
   * 0-59.
   */
  public int getStartMinute();

  /** 
   * Returns the second of the time at which the product off period starts, as a value
   * 0-59.
   */
  public int getStartSecond();

  /** 
   * Returns the hour of the time at which the product off period ends, as a value
   * 0-23.
   */
  public int getEndHour();

  /** 
   * Returns the minute of the time at which the product off period ends, as a value
   * 0-59.
   */
  public int getEndMinute();

  /** 
   * Returns the second of the time at which the product off period ends, as a value
   * 0-59.
   */
  public int getEndSecond();
}
