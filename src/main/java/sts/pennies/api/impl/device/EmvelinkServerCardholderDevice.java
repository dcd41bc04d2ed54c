/*
 * Connects the display and key logic of AbstractSmartNSCardholderDevice to an EmvelinkServer,
 * forwarding each call and converting its reply into an ImmutableByteArray for the status checks.
 */
package sts.pennies.api.impl.device;

import sts.businesslogic.EmvelinkServer;
import sts.common.ImmutableByteArray;
import sts.pennies.api.impl.text.AmountRenderer;

public class EmvelinkServerCardholderDevice extends AbstractSmartNSCardholderDevice
{
    private final EmvelinkServer emvelinkServer;
   
    public EmvelinkServerCardholderDevice(EmvelinkServer emvelinkServer, String[] donationPrompt, String[] thankyouPrompt, String[] noDonationPrompt, int offerTimeout, AmountRenderer amountRenderer)
    {
        super(donationPrompt, thankyouPrompt, noDonationPrompt, offerTimeout, amountRenderer);
        this.emvelinkServer = emvelinkServer;
    }
    
	protected ImmutableByteArray displayText(int column, int row, String text, boolean clear)
	{
        // The server returns its reply as hex text, and getInstanceFromHex turns it into bytes, so
        // both device variants give the checks the same byte form.
        return ImmutableByteArray.getInstanceFromHex(emvelinkServer.displayText(column, row, text, clear));
	}
    
	protected ImmutableByteArray getKey(int timeout)
    {
        return ImmutableByteArray.getInstanceFromHex(emvelinkServer.getKey(timeout));
	}
}
