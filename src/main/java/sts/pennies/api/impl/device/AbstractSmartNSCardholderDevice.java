/*
 * Implements screen output and key reading for a device that answers each command with a byte
 * response, checked against status constants from STSSerialPortConstants. Lines go out one at a
 * time through displayText and keys are read through getKey, so subclasses only supply the
 * transport.
 */
package sts.pennies.api.impl.device;

import sts.common.ImmutableByteArray;
import sts.drivers.common.STSSerialPortConstants;
import sts.pennies.api.impl.text.AmountRenderer;

public abstract class AbstractSmartNSCardholderDevice extends AbstractCardholderDevice
{

    public AbstractSmartNSCardholderDevice(String[] donationPrompt, String[] thankyouPrompt, String[] noDonationPrompt, int offerTimeout, AmountRenderer amountRenderer)
    {
        super(donationPrompt, thankyouPrompt, noDonationPrompt, offerTimeout, amountRenderer);
    }

    protected void displayScreen(String[] text) throws DeviceFailureException
    {
        for (int i=0; i<text.length;i++)
        {
        
            boolean clearScreen = (i==0); // Clear screen only when on first line
            // Line i goes to column 1, row i+1, so three lines fill rows 1 to 3 and only the first
            // write clears the screen; an empty array shows nothing and clears nothing.
            ImmutableByteArray response = displayText(1,i+1, text[i],clearScreen);
        
            // Stops at the first reply not ending in OK, leaving any earlier lines on screen.
            if (!response.endsWith(STSSerialPortConstants.RESP_OK_IBA))
            {
                throw new DeviceFailureException("Failed to dislay screen: " + response.hexStringValue());
            }
        }      
    }

    protected abstract ImmutableByteArray displayText(int column, int row, String text, boolean clear);

    protected Decision readKeyPress(int timeout) throws DeviceFailureException
    {

        ImmutableByteArray response;
        do
        {
        response = getKey(timeout);
        // The timeout reply is checked before the length rule, so it is accepted whatever its
        // length.
        if (response.endsWith(STSSerialPortConstants.TIMEOUT_HAS_EXPIRED_IBA))
        {
            return Decision.TIMED_OUT;
        }
        else if(response.length() != 3 || !response.endsWith(STSSerialPortConstants.RESP_OK_IBA))
        {
            throw new DeviceFailureException("Unknown return value: " + response);
        }
        else if (response.startsWith(ImmutableByteArray.getInstanceFromHex("0D")))
        {
            return Decision.ACCEPTED;
        }
        }
        // Keep looping until Enter (accepted) or Esc (declined); other keys are ignored
        while (! response.startsWith(ImmutableByteArray.getInstanceFromHex("1B"))) ;
        return Decision.DECLINED;        
    }

    protected abstract ImmutableByteArray getKey(int timeout);
}
