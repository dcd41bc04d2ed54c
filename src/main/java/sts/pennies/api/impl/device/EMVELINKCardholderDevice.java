/*
 * Connects the display and key logic of AbstractSmartNSCardholderDevice to a jpos EMVELINK object;
 * both methods forward directly and wrap the result as an ImmutableByteArray for the status
 * checks.
 */
package sts.pennies.api.impl.device;

import jpos.EMVELINK;

import sts.common.ImmutableByteArray;
import sts.pennies.api.impl.text.AmountRenderer;

public class EMVELINKCardholderDevice extends AbstractSmartNSCardholderDevice
{
    private final EMVELINK emvelink;
   
    public EMVELINKCardholderDevice(EMVELINK emvelink, String[] donationPrompt, String[] thankyouPrompt, String[] noDonationPrompt, int offerTimeout, AmountRenderer amountRenderer)
    {
        super(donationPrompt, thankyouPrompt, noDonationPrompt, offerTimeout, amountRenderer);
        this.emvelink = emvelink;
    }
    
	protected ImmutableByteArray displayText(int column, int row, String text, boolean clear)
	{
        // The reply is wrapped as raw bytes, whereas the server variant parses a hex string.
        return ImmutableByteArray.getInstance(emvelink.displayText(column, row, text, clear));
	}
    
	protected ImmutableByteArray getKey(int timeout)
    {
        return ImmutableByteArray.getInstance(emvelink.getKey(timeout));
	}
}
