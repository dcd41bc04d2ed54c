/*
 * Makes transactions that share one donation policy and one receipt template. Each transaction
 * gets its own new timer, so timings from one transaction never mix with another's.
 */
package sts.pennies.api.impl.transaction;

import sts.pennies.api.PenniesTransaction;
import sts.pennies.api.impl.device.CardholderDevice;
import sts.pennies.api.impl.text.AmountRenderer;
import sts.pennies.api.impl.text.ParameterisedStringArray;

public class PenniesTransactionFactoryImpl implements PenniesTransactionFactory
{
  private final DonationPolicy donationPolicy;
  private final ParameterisedStringArray receiptTemplate;

  public PenniesTransactionFactoryImpl(DonationPolicy donationPolicy, ParameterisedStringArray receiptTemplate)
  {
    this.donationPolicy = donationPolicy;
    this.receiptTemplate = receiptTemplate;
  }

  /**
   * The caller chooses the renderer for each transaction, so receipts can follow each device's
   * currency symbols.
   */
  public PenniesTransaction createTransaction(CardholderDevice device, AmountRenderer amountRenderer)
  {
    return new PenniesTransactionImpl(new PenniesTimingsImpl(), donationPolicy, device, receiptTemplate, amountRenderer);
  }
}
