/*
 * Formats an amount as a currency prefix, the decimal number, then a currency suffix. Subclasses
 * supply the two symbols for each currency code, and a null symbol is treated as empty text.
 */
package sts.pennies.api.impl.text;

import java.math.BigDecimal;

public abstract class AbstractAmountRenderer implements AmountRenderer
{
  public String render(long amount,
                       int exponent,
                       int currencyCode)
  {
    return new StringBuffer()
           .append(nonNullString(getCurrencySymbolPre(currencyCode)))
           .append(nonNullString(renderAmount(amount, exponent)))
           .append(nonNullString(getCurrencySymbolPost(currencyCode)))
           .toString();
  }

  protected abstract String getCurrencySymbolPre(int currencyCode);
  protected abstract String getCurrencySymbolPost(int currencyCode);

  /**
   * BigDecimal.valueOf treats the exponent as the number of decimal places: amount 1234 with
   * exponent 2 gives "12.34", and exponent 0 gives "1234".
   */
  protected String renderAmount(long amount,
                                int exponent)
  {
    return BigDecimal.valueOf(amount, exponent).toPlainString();
  }

  private String nonNullString(String in)
  {
    return (in == null) ? "" : in;
  }
}
