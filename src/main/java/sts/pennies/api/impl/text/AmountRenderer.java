/*
 * Turns a minor-unit amount, its decimal exponent and a numeric currency code into display text.
 */
package sts.pennies.api.impl.text;

public interface AmountRenderer
{
  public String render(long amount, int exponent, int currencyCode);
}
