/*
 * Holds the outcome of one donation transaction: the result code, message, donation, total and
 * payment amounts, the timings and any receipt lines, all set once by the constructor.
 */
package sts.pennies.api.impl.transaction;

import sts.pennies.api.PenniesResult;
import sts.pennies.api.PenniesTimings;

public class PenniesResultImpl implements PenniesResult
{
  private final long donationAmount;
  private final long paymentAmount;
  private final PenniesTimings timings;
  private final long totalAmount;
  private final int resultNumber;
  private final String resultMessage;
  private final String receiptText[];

  /**
   * The parameter order differs from the field order: donation, then total, then payment. Swapping
   * the last amounts would silently misreport them.
   */
  public PenniesResultImpl(int result,
                           String message,
                           long donation,
                           long total,
                           long payment,
                           PenniesTimings timings,
                           String[] receiptText)
  {
    this.donationAmount = donation;
    this.paymentAmount = payment;
    this.timings = timings;
    this.totalAmount = total;
    this.resultNumber = result;
    this.resultMessage = message;
    this.receiptText = receiptText;
  }

  public long getDonationAmount()
  {
    return donationAmount;
  }

  public long getPaymentAmount()
  {
    return paymentAmount;
  }

  public int getResult()
  {
    return resultNumber;
  }

  public PenniesTimings getTimings()
  {
    return timings;
  }

  public long getTotalAmount()
  {
    return totalAmount;
  }

  /**
   * Returns the stored array itself. PenniesTransactionImpl passes null here for every result
   * except an accepted one.
   */
  public String[] getReceiptText()
  {
    return receiptText;
  }
}
