package sts.pennies.api;

import java.util.Date;

/**
 * Encapsulation of the configuration of the pennies plugin.
 */
public interface PenniesConfiguration {

  /** Default donation timeout (in milliseconds). */
  public static final int DEFAULT_DONATION_TIMEOUT = 10000;
  
  /**
   * Sets the effective date and time for the configuration.
   * @param dateTime the effective date/time of this configuration
   */
  public void setEffectiveDateTime(Date dateTime);
  
  /**
   * Returns the effective date/time of this configuration.
   */
  public Date getEffectiveDateTime();

  /**
   * Sets the receipt text used on the donation receipt.
   * @param lines the receipt text, one element per line
   * @throws NullPointerException if {@code lines} is {@code null}
   */
  public void setReceiptText(String[] lines) throws NullPointerException;

  /**
   * Returns the text lines used on the donation receipt.
   */
  public String[] getReceiptText();

  /**
   * Adds a round up based band definition. A band with the same lower limit
   * is replaced.
   * @param amount the band lower limit (in minor units)
   * @param roundUpLimit the round-up limit (in minor units)
   */
  public void addRoundUpBand(long amount, long roundUpLimit);

  /**
   * Adds a top-up based band definition. A band with the same lower limit
   * is replaced.
   * @param amount the band lower limit (in minor units)
   * @param topUpAmount the top-up amount
   */
  public void addTopUpBand(long amount, long topUpAmount);

  /**
   * Returns the donation bands.
   * @return a array containing instances of either {@link RoundUpBand} or 
   *   {@link TopUpBand}. The bands are returned in ascending order of their 
   *   <i>band</i>.
   */
  public Band[] getBands();

  /**
   * Removes the donation band with the specified range.
   */
  public void removeBand(long amount);

  /**
   * Sets the text prompts for the screened based donation prompt, as one 
   * element per line of text.
   */
  public void setPromptText(String[] text);

  /**
   * Returns the text prompts for the screened based donation prompt.
   */
  public String[] getPromptText();

  /**
   * Sets the text screen shows to the customer after they have made a donations,
   * as one element per line of text.
   */
  public void setThankYouText(String[] text);

  /**
   * Returns the text prompts showed to the customer after they have made a 
   * donation.
   */
  public String[] getThankYouText();

  /**
   * Sets the text screen shows to the customer after they have have elected not 
   * to make a donations, as one element per line of text.
   */
  public void setNoDonationText(String[] text);

  /**
   * Returns the text prompts showed to the customer when they have elected not 
   * to make a donation.
   */
  public String[] getNoDonationText();

  /**
   * Sets the default timeout for a donation to occur.
   * @param timeout the timeout, in <i>milliseconds</i>
   * @throws IllegalArgumentException if {@code timeout} is not positive
   */
  public void setDonationTimeout(int timeout);

  /**
   * Returns the maximum time to wait for a donation.
   */
  public int getDonationTimeout();

  /**
   * Sets the merchant number to use when processing the donation.
   * @param number the merchant number
   * @throws NullPointerException if {@code number} is {@code null}
   */
  public void setMerchantNumber(String number);

  /**
   * Returns the merchant number to use for the donation.
   */
  public String getMerchantNumber();

  /**
   * Adds a period of the day during which the product is not available. For a
   * transaction which occurs during a product off period, pennies will not be
   * offered to the cardholder.
   * @param startHour the hour (0-23) the off period starts
   * @param startMinute the minute (0-59) the off period starts
   * @param startSecond the second (0-59) the off period starts
   * @param endHour the hour (0-23) the off period ends
   * @param endMinute the minute (0-59) the off period ends
   * @param endSecond the second (0-59) the off period ends
   * @return a {@link ProductOffPeriod} object representing the off period
   */
  public ProductOffPeriod addProductOffPeriod(int startHour, int startMinute, int startSecond,
      int endHour, int endMinute, int endSecond);

  /**
   * Returns all the product off periods defined for this configuration.
   * @return an array containing all the {@link ProductOffPeriod} objects. These are 
   *   in time order, with the earliest starting period first.
   */
  public ProductOffPeriod[] getProductOffPeriods();

  /**
   * Removes a product off period.
   * @param period the off period object (as returned by {@link #addProductOffPeriod}).
   */
  public void removeProductOffPeriod(ProductOffPeriod period);

  /**
   * Creates a plugin based on the configuration.
   */
  public PenniesPlugin createPlugin();

}
