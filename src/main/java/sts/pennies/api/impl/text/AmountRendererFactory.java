/*
 * Creates amount renderers that are bound to an EMVELINK device, either directly or through an
 * EmvelinkServer, or that show no currency symbols at all.
 */
package sts.pennies.api.impl.text;

import jpos.EMVELINK;

import sts.businesslogic.EmvelinkServer;

public interface AmountRendererFactory
{
  public AmountRenderer createRendererForEmvelink(EmvelinkServer emvelinkServer);
  public AmountRenderer createRendererForEmvelink(EMVELINK emvelink);
  public AmountRenderer createNullRenderer();
}
