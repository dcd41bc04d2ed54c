/*
 * Holds the prompt arrays and offer timeout once and hands the same values to every device it
 * creates, so devices differ only in transport and AmountRenderer. The arrays are stored by
 * reference, not copied here.
 */
package sts.pennies.api.impl.device;

import jpos.EMVELINK;

import sts.businesslogic.EmvelinkServer;
import sts.pennies.api.impl.text.AmountRenderer;

public class CardholderDeviceFactoryImpl implements CardholderDeviceFactory
{
    private final String[] donationPrompt;
    private final String[] thankyouPrompt;
    private final String[] noDonationPrompt;
    private final int offerTimeout;
    
    /**
     * The prompt arrays are normally the configuration's prompt, thank-you and no-donation texts,
     * each element one screen line.
     */
    public CardholderDeviceFactoryImpl(String[] donationPrompt, String[] thankyouPrompt, String[] noDonationPrompt, int offerTimeout){
        this.donationPrompt = donationPrompt;
        this.thankyouPrompt = thankyouPrompt;
        this.noDonationPrompt = noDonationPrompt;
        this.offerTimeout = offerTimeout;
    }

    public CardholderDevice createDeviceForEmvelink(EmvelinkServer emvelinkServer, AmountRenderer amountRenderer)
    {
        return new EmvelinkServerCardholderDevice(emvelinkServer, donationPrompt, thankyouPrompt, noDonationPrompt, offerTimeout, amountRenderer);
    }

    public CardholderDevice createDeviceForEmvelink(EMVELINK emvelink, AmountRenderer amountRenderer)
    {
        return new EMVELINKCardholderDevice(emvelink, donationPrompt, thankyouPrompt, noDonationPrompt, offerTimeout, amountRenderer);
    }
    
    public CardholderDevice createNullDevice()
    {
        // Returns the shared singleton rather than a new object, so every no-hardware device is
        // the same instance.
        return NoCardholderDevice.INSTANCE;
    }
}
