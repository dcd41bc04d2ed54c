/*
 * Represents a daily product off period as a start and end Time, both included, and answers
 * whether a given time falls inside it. When the start comes after the end the period is treated
 * as running across midnight, which changes the containment test. Two comparators order periods by
 * start or by end time, and the start-time one orders the configuration's set of periods.
 */
package sts.pennies.api.impl.config;

import java.util.Comparator;

import sts.pennies.api.ProductOffPeriod;

public class ProductOffPeriodImpl implements ProductOffPeriod {

  /**
   * Used as the ordering of PenniesConfigurationImpl's off-period set; periods with equal start
   * times compare as 0, so the set treats them as the same period.
   */
  public static final Comparator ORDER_BY_START_TIME = new Comparator() {
    public int compare(Object o1, Object o2) {
      ProductOffPeriodImpl a = (ProductOffPeriodImpl)o1;
      ProductOffPeriodImpl b = (ProductOffPeriodImpl)o2;
      return a.start.compareTo(b.start);
    }
  };

  public static final Comparator ORDER_BY_END_TIME = new Comparator() {
    public int compare(Object o1, Object o2) {
      ProductOffPeriodImpl a = (ProductOffPeriodImpl)o1;
      ProductOffPeriodImpl b = (ProductOffPeriodImpl)o2;
      return a.end.compareTo(b.end);
    }
  };
  
  private final Time start;
  private final Time end;
  /**
   * True when start compares after end, meaning the period wraps past midnight.
   */
  private final boolean overMidnight;
  
  public ProductOffPeriodImpl(
    int startHour, int startMinute, int startSecond,
    int endHour, int endMinute, int endSecond
  ) {
    this(new Time(startHour, startMinute, startSecond), new Time(endHour, endMinute, endSecond));
  }

  public ProductOffPeriodImpl(Time start, Time end) {
    this.start = start;
    this.end = end;
    // For example 22:00:00 to 06:00:00 gives true, while 09:00:00 to 17:00:00 gives false; equal
    // start and end give false, a period of a single instant.
    overMidnight = start.compareTo(end) > 0;
  }
  
  /**
   * @see sts.pennies.api.ProductOffPeriod#getStartHour
   */
  public int getStartHour() {
    return start.getHour();
  }

  /**
   * @see sts.pennies.api.ProductOffPeriod#getStartMinute
   */
  public int getStartMinute() {
    return start.getMinute();
  }

  /**
   * @see sts.pennies.api.ProductOffPeriod#getStartSecond
   */
  public int getStartSecond() {
    return start.getSecond();
  }

  /**
   * @see sts.pennies.api.ProductOffPeriod#getEndHour
   */
  public int getEndHour() {
    return end.getHour();
  }

  /**
   * @see sts.pennies.api.ProductOffPeriod#getEndMinute
   */
  public int getEndMinute() {
    return end.getMinute();
  }

  /**
   * @see sts.pennies.api.ProductOffPeriod#getEndSecond
   */
  public int getEndSecond() {
    return end.getSecond();
  }
  
  /**
   * Determines whether this off period contains the specified time.
   */
  public boolean contains(Time time) {
    // For 22:00:00 to 06:00:00, 23:30 matches through the start test and 05:00 through the end
    // test, while 12:00 fails both; in the plain case both bounds are inclusive, so 09:00:00 and
    // 17:00:00 themselves are inside.
    if (overMidnight)
      return time.compareTo(end) <= 0 || time.compareTo(start) >= 0;
    return time.compareTo(start) >= 0 && time.compareTo(end) <= 0;
  }
}
