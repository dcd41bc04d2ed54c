/*
 * Renders with empty currency symbols, so the output is just the number, such as "12.34" for 1234
 * at exponent 2.
 */
package sts.pennies.api.impl.text;

public class PlainAmountRenderer extends AbstractAmountRenderer
{
  public static final PlainAmountRenderer INSTANCE = new PlainAmountRenderer();

  protected String getCurrencySymbolPre(int currencyCode)
  {
    return "";
  }

  protected String getCurrencySymbolPost(int currencyCode)
  {
    return "";
  }
}
