/*
 * Each device-bound call builds a new renderer around the object it is given. The symbol-free case
 * always hands out the single shared PlainAmountRenderer instance.
 */
package sts.pennies.api.impl.text;

import jpos.EMVELINK;

import sts.businesslogic.EmvelinkServer;

public class AmountRendererFactoryImpl implements AmountRendererFactory
{
  public AmountRenderer createRendererForEmvelink(EmvelinkServer emvelinkServer)
  {
    return new EmvelinkServerAmountRenderer(emvelinkServer);
  }

  public AmountRenderer createRendererForEmvelink(EMVELINK emvelink)
  {
    return new EMVELINKAmountRenderer(emvelink);
  }

  public AmountRenderer createNullRenderer()
  {
    return PlainAmountRenderer.INSTANCE;
  }
}
