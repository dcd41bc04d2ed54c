package sts.pennies.api;

import sts.pennies.api.event.PenniesStatusListener;

/**
 * A pennies transaction.
 * @see PenniesPlugin#createPenniesTransaction()
 */
public interface PenniesTransaction {
  
  /**
   * Sets the payment amount (in minor units).
   */
  void setPaymentAmount(long amount);
  
  /**
   * Sets the currency exponent of the transaction.
   * @param exponent the exponent of the transaction currency 
   */
  void setCurrencyExponent(int exponent);

  /**
   * Sets the three-digit currency code for the transaction (eg EUR is 978, AUD is 
   * 036).
   * @param code the currency code of the transaction 
   */
  void setCurrencyCode(int code);

  /**
   * Adds a callback listener for various pennies related events.
   * @param listener the listener object to add
   */
  public void addStatusListener(PenniesStatusListener listener);

  /**
   * Removes a callback listener.
   * @param listener the listener object to remove
   */
  public void removeStatusListener(PenniesStatusListener listener);

  /**
   * Calculates what the donation amount would be (without actually processing the
   * pennies transaction).
   */
  public long calculateDonationAmount();

  /**
   * Determines the total transaction amount (including pennies).
   */
  public long calculateTotalAmount();

  /**
   * Processes a pennies transaction.
   */
  public PenniesResult process();
}
