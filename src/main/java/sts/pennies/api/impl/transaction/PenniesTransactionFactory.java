/*
 * Builds a donation transaction for a cardholder device, using the given renderer for the amounts
 * in its receipt text.
 */
package sts.pennies.api.impl.transaction;

import sts.pennies.api.PenniesTransaction;
import sts.pennies.api.impl.device.CardholderDevice;
import sts.pennies.api.impl.text.AmountRenderer;

public interface PenniesTransactionFactory
{
  public PenniesTransaction createTransaction(CardholderDevice device, AmountRenderer amountRenderer);
}
