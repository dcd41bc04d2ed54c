/*
 * Renders amounts for the EMVELINK that the given server holds when this renderer is built.
 */
package sts.pennies.api.impl.text;

import sts.businesslogic.EmvelinkServer;

public class EmvelinkServerAmountRenderer extends EMVELINKAmountRenderer
{
  public EmvelinkServerAmountRenderer(EmvelinkServer emvelinkServer)
  {
    super(emvelinkServer.getEmvelink());
  }
}
