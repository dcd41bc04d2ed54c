package sts.pennies.api;

/**
 * A band is identified by its lower limit; the configuration keys and replaces bands by it.
 */
public interface Band {

  /**
   * Returns the lower limit of this range.
   */
  public long getBandLimit();
}
