/*
 * Builds CardholderDevice objects: one for each of two EMVELINK connection types, each given an
 * AmountRenderer for prompt amounts, plus a device that has no hardware.
 */
package sts.pennies.api.impl.device;

import jpos.EMVELINK;

import sts.businesslogic.EmvelinkServer;
import sts.pennies.api.impl.text.AmountRenderer;

public interface CardholderDeviceFactory
{
    public CardholderDevice createDeviceForEmvelink(EmvelinkServer emvelinkServer, AmountRenderer amountRenderer);
    
    public CardholderDevice createDeviceForEmvelink(EMVELINK emvelink, AmountRenderer amountRenderer);
    
    public CardholderDevice createNullDevice();
}
