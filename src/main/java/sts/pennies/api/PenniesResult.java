package sts.pennies.api;

/**
 * Represents the results of a pennies transaction.
 */
public interface PenniesResult {

  /** The result code for an accepted donation. */
  public static final int ACCEPTED = 1;

  /** The result code for a declined donation. */
  public static final int DECLINED = 2;

  /** The result code for a timed out donation. */
  public static final int TIMED_OUT = 3;

  /** The result code for a transaction in which donations were not offered. */
  public static final int NOT_OFFERED = 4;

  /** The result code for an error during the transaction. */
  public static final int ERROR = 5;  
  
  /**
   * Returns the result of the donation processing.
   * @return {@link #ACCEPTED} if the donation was accepted; {@link #DECLINED} 
   *   if the donation was declined; {@link #TIMED_OUT} if the donation timed out;
   *   {@link #NOT_OFFERED} if no donation was offered to the cardholder;
   *   {@link #ERROR} if some error occurred during the donation processing.
   */
  public int getResult();
  
  /**
   * Returns the pennies amount (in minor units).
   */
  public long getDonationAmount();
  
  /**
   * Returns the total transaction amount (in minor units), representing the sum
   * of the pennies amount and the payment amount.
   */
  public long getTotalAmount();
  
  /**
   * Returns the payment amount (in minor units), as originally supplied to the
   * transaction.
   */
  public long getPaymentAmount();
  
  /**
   * Returns the text to use on the receipt.
   */
  public String[] getReceiptText();
  
  /**
   * Returns information about the amount of time the various phases of the
   * transaction took.
   */
  public PenniesTimings getTimings();
}
