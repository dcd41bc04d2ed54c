/*
 * Runs one donation offer. The caller sets the payment amount, exponent and currency code; process
 * then works out the donation from the policy, prompts the cardholder device and turns the
 * device's decision into a result. Only an accepted offer fills the receipt template. Registered
 * listeners are told of status changes, and their time is counted as events rather than
 * processing.
 */
package sts.pennies.api.impl.transaction;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import sts.pennies.api.PenniesResult;
import sts.pennies.api.PenniesTransaction;
import sts.pennies.api.event.PenniesStatusEvent;
import sts.pennies.api.event.PenniesStatusListener;
import sts.pennies.api.impl.device.CardholderDevice;
import sts.pennies.api.impl.device.Decision;
import sts.pennies.api.impl.device.DeviceFailureException;
import sts.pennies.api.impl.text.AmountRenderer;
import sts.pennies.api.impl.text.DonationParameters;
import sts.pennies.api.impl.text.ParameterisedStringArray;

public class PenniesTransactionImpl implements PenniesTransaction
{
  /**
   * Payment amount in minor units; it stays 0 until setPaymentAmount is called.
   */
  private long workingAmount;
  private int workingCurrencyExponent;
  private int workingCurrencyCode;

  private final DonationPolicy workingPolicy;

  private final CardholderDevice workingDevice;

  /**
   * A HashSet ignores a listener that is added twice, and the listeners are called in no fixed
   * order.
   */
  private final Set listeners = new HashSet();

  private final TransactionTimer timings;
  private final ParameterisedStringArray receiptTemplate;
  private final AmountRenderer amountRenderer;

  public PenniesTransactionImpl(TransactionTimer timings, DonationPolicy policy, CardholderDevice device, ParameterisedStringArray receiptTemplate, AmountRenderer amountRenderer)
  {
    this.workingPolicy = policy;
    this.workingDevice = device;
    this.workingAmount = 0L;
    this.timings = timings;
    this.receiptTemplate = receiptTemplate;
    this.amountRenderer = amountRenderer;
  }

  public void setPaymentAmount(long amount)
  {
    workingAmount = amount;
  }

  public void setCurrencyExponent(int exponent)
  {
    workingCurrencyExponent = exponent;
  }

  public void setCurrencyCode(int currencyCode)
  {
    workingCurrencyCode = currencyCode;
  }

  public void addStatusListener(PenniesStatusListener listener)
  {
    listeners.add(listener);
  }

  public void removeStatusListener(PenniesStatusListener listener)
  {
    listeners.remove(listener);
  }

  protected void fireStatusEvent(int id)
  {
    fireStatusEvent(new PenniesStatusEventImpl(this, id));
  }

  /**
   * Switching to events before the loop and back to processing after it keeps listener work out of
   * the processing time.
   */
  protected void fireStatusEvent(PenniesStatusEvent event)
  {
    timings.startEvents();
    Iterator i = listeners.iterator();
    while (i.hasNext())
    {
      PenniesStatusListener listener = (PenniesStatusListener)i.next();
      listener.eventOccurred(event);
    }
    timings.startProcessing();
  }

  public long calculateDonationAmount()
  {
    long donationAmount;
    // A negative payment amount gets no donation, so process reports NOT_OFFERED for it.
    if(workingAmount >= 0)
    {
      donationAmount = workingPolicy.getDonationAmount(workingAmount);
    }
    else
    {
      donationAmount = 0L;
    }
    return donationAmount;
  }

  /**
   * Recalculates the donation on each call, so a time-based policy can give a different total from
   * one call to the next.
   */
  public long calculateTotalAmount()
  {
    return workingAmount + calculateDonationAmount();
  }

  public PenniesResult process()
  {
    // Starts counting processing time. Time since the timer was built up to this call stays in the
    // uncounted phase.
    timings.startProcessing();
    long currentDonationAmount = calculateDonationAmount();
    // Example: payment 1234 with RoundUpPolicy(100) gives a donation of 66 and a total of 1300.
    long totalAmount = workingAmount + currentDonationAmount;

    // A negative donation can only come from the policy; it ends as ERROR without the device being
    // prompted.
    if(currentDonationAmount < 0)
      return endTransactionNoReceipt(PenniesResult.ERROR, "No amount set?", currentDonationAmount, totalAmount, workingAmount);
    // A zero donation also ends here, so the device is never asked to show a zero offer.
    if(currentDonationAmount == 0)
      return endTransactionNoReceipt(PenniesResult.NOT_OFFERED, "Zero Donation Amount", currentDonationAmount, totalAmount, workingAmount);
    try
    {
      fireStatusEvent(PenniesStatusEvent.DONATION_PROMPT_START);
      // The device receives this transaction's own timer, so any phase it starts is counted in
      // these timings.
      Decision decision = workingDevice.offerDonation(workingAmount, currentDonationAmount, workingCurrencyExponent, workingCurrencyCode, timings);
      if(decision == Decision.DECLINED)
        return endTransactionNoReceipt(PenniesResult.DECLINED, "Declined", currentDonationAmount, totalAmount, workingAmount);
      if(decision == Decision.TIMED_OUT)
        return endTransactionNoReceipt(PenniesResult.TIMED_OUT, "Timed Out", currentDonationAmount, totalAmount, workingAmount);
      // Decisions other than the three known ones end as ERROR rather than throwing.
      if(decision == Decision.ACCEPTED)
      {
        return endTransactionWithReceipt(PenniesResult.ACCEPTED, "Accepted", currentDonationAmount, totalAmount, workingAmount);
      }
      else
      {
        return endTransactionNoReceipt(PenniesResult.ERROR, "Unknown decision type", currentDonationAmount, totalAmount, workingAmount);
      }
    }
    catch(DeviceFailureException ex)
    {
      return endTransactionNoReceipt(PenniesResult.ERROR, "Error", currentDonationAmount, totalAmount, workingAmount);
    }
  }

  private PenniesResult endTransactionWithReceipt(int type,
                                                  String message,
                                                  long donationAmount,
                                                  long totalAmount,
                                                  long amount)
  {
    // The receipt's 'T' parameter receives the payment amount passed here, and 'D' receives the
    // donation.
    String[] receiptText = receiptTemplate.populate(
            new DonationParameters(amount, donationAmount, workingCurrencyCode, workingCurrencyExponent, amountRenderer));
    return endTransaction(type, message, donationAmount, totalAmount, amount, receiptText);
  }

  private PenniesResult endTransactionNoReceipt(int type,
                                                String message,
                                                 long donationAmount,
                                                 long totalAmount,
                                                 long amount)
  {
    return endTransaction(type, message, donationAmount, totalAmount, amount, null);
  }

  private PenniesResult endTransaction(int type,
                                       String message,
                                       long donationAmount,
                                       long totalAmount,
                                       long amount,
                                       String[] receiptText)
  {
    // Each end path calls getTimings once, which closes the processing phase so its last period is
    // counted in the result.
    return new PenniesResultImpl(type, message, donationAmount, totalAmount, amount, timings.getTimings(), receiptText);
  }
}
