/*
 * Looks up currency symbols as language strings in the terminal registry, using the cardholder
 * display's language and dataset at the moment of rendering.
 */
package sts.pennies.api.impl.text;

import jpos.EMVELINK;

public class EMVELINKAmountRenderer extends AbstractAmountRenderer
{
  private final EMVELINK emvelink;

  public EMVELINKAmountRenderer(EMVELINK emvelink)
  {
    this.emvelink = emvelink;
  }

  protected String getCurrencySymbolPre(int currencyCode)
  {
    return emvelink.getTerminal().registry.getLangString(emvelink.getTerminal().getCardHolderDisplay().getLanguage(), emvelink.getTerminal().getCardHolderDisplay().getLanguageDataset(), "currency." + currencyCode);
  }

  /**
   * The suffix key adds ".post" to the prefix key: currency code 5 reads "currency.5" before the
   * number and "currency.5.post" after it.
   */
  protected String getCurrencySymbolPost(int currencyCode)
  {
    return emvelink.getTerminal().registry.getLangString(emvelink.getTerminal().getCardHolderDisplay().getLanguage(), emvelink.getTerminal().getCardHolderDisplay().getLanguageDataset(), "currency." + currencyCode + ".post");
  }
}
