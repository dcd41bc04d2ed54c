/*
 * Supplies receipt template parameters: 'T' renders the stored current amount and 'D' the
 * donation. Both go through the same renderer with the same currency code and exponent, so one
 * call yields the symbols and the decimal digits together.
 */
package sts.pennies.api.impl.text;

import sts.common.ParameterisedString;

public class DonationParameters implements ParameterisedString.ParameterList
{
  private final long currentAmount;
  private final long donationAmount;
  private final int currencyCode;
  private final int currencyExponent;
  private final AmountRenderer renderer;

  public DonationParameters(long currentAmount,
                            long donationAmount,
                            int currencyCode,
                            int currencyExponent,
                            AmountRenderer renderer)
  {
    this.currentAmount = currentAmount;
    this.donationAmount = donationAmount;
    this.currencyCode = currencyCode;
    this.currencyExponent = currencyExponent;
    this.renderer = renderer;
  }

  public String getParameter(char parameter)
  {
    switch (parameter)
    {
      case 'T':
        return renderer.render(currentAmount, currencyExponent, currencyCode);
      case 'D':
        return renderer.render(donationAmount, currencyExponent, currencyCode);
      // Any other parameter letter yields null rather than text.
      default:
        return null;
    }
  }
}
