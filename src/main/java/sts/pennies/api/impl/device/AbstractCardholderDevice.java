/*
 * Runs one donation offer on a cardholder device. It fills three prompt templates with the
 * transaction amounts, shows the donation prompt, waits for a key decision, then shows a thank-you
 * or no-donation screen. Subclasses supply only displayScreen and readKeyPress, while the
 * templates and timeout are fixed at construction. The TransactionTimer is switched to input
 * before the key read and back to processing after it.
 */
package sts.pennies.api.impl.device;

import sts.pennies.api.impl.text.AmountRenderer;
import sts.pennies.api.impl.text.DonationParameters;
import sts.pennies.api.impl.text.ParameterisedStringArray;
import sts.pennies.api.impl.transaction.TransactionTimer;

public abstract class AbstractCardholderDevice implements CardholderDevice 
{
    /**
     * Templates are wrapped once here and populated again for each offer with that offer's
     * amounts.
     */
    private final ParameterisedStringArray workingDonationPrompt;
    private final ParameterisedStringArray workingThankyouPrompt;
    private final ParameterisedStringArray workingNoDonationPrompt;
    /**
     * Passed unchanged to readKeyPress, so its unit is whatever the subclass's device expects.
     */
    private final int workingOfferTimeout;
    private final AmountRenderer amountRenderer;
    
    public AbstractCardholderDevice(String[] donationPrompt, String[] thankyouPrompt, String[] noDonationPrompt, int offerTimeout, AmountRenderer amountRenderer)
	{
        workingDonationPrompt = new ParameterisedStringArray(donationPrompt);
        workingThankyouPrompt = new ParameterisedStringArray(thankyouPrompt);
        workingNoDonationPrompt = new ParameterisedStringArray(noDonationPrompt);
        workingOfferTimeout = offerTimeout; 
        this.amountRenderer = amountRenderer;
	}
    
    public Decision offerDonation(long purchaseAmount, long donationAmount, int currencyExponent, int currencyCode, TransactionTimer timer) throws DeviceFailureException
    {
        //Parameterise prompt
        DonationParameters parameters = new DonationParameters(purchaseAmount, donationAmount, currencyCode, currencyExponent, amountRenderer);
        // All three prompts are filled before anything is shown, using the same parameters built
        // from the purchase, donation, currency and renderer.
        String[] pDonationPrompt = workingDonationPrompt.populate(parameters);
        String[] pThankyouPrompt = workingThankyouPrompt.populate(parameters);
        String[] pNoDonationPrompt = workingNoDonationPrompt.populate(parameters);
        
        //Display prompt
        try
        {
            displayScreen(pDonationPrompt);
        }
        catch(DeviceFailureException ex)
        {
            // A failure on the offer screen stops the offer before the timer or key read is
            // touched.
            throw new DeviceFailureException("Text cannot be displayed", ex);
        }

        //Get keypress
        Decision customerDecision;
        try
        {
            timer.startInput();
            customerDecision = readKeyPress(workingOfferTimeout);
            // If readKeyPress throws, this line is skipped and the timer is left in its input
            // state.
            timer.startProcessing();
        }
        catch(DeviceFailureException e)
        {
            throw new DeviceFailureException("Keypress Error", e);
        }

        //Move on with transaction
        if (customerDecision == Decision.TIMED_OUT)
        {
            try
            {   
                // Failures on the follow-up screen are swallowed so the decision still reaches the
                // caller; a timeout shows the same no-donation screen as a decline.
                displayScreen(pNoDonationPrompt);
            }
            catch (DeviceFailureException ignore)
            {
                //ignore
            } //Not so important
            return customerDecision;
        }
        else if (customerDecision == Decision.ACCEPTED)
        {
            try
            {
                displayScreen(pThankyouPrompt);
            }
            catch (DeviceFailureException ignore)
            {
                //ignore
            } //Not so important
            return customerDecision;
        }
        else if (customerDecision == Decision.DECLINED)
        {
            try
            {
                displayScreen(pNoDonationPrompt);
            }
            catch (DeviceFailureException ignore)
            {
                //ignore
            } //Not so important
            return customerDecision;
        }
        else
        {
            // With only three Decision instances, this branch is reached only when readKeyPress
            // returns null, giving a message ending in "null".
            throw new DeviceFailureException("Unkown customer decision" + customerDecision);
        }
       
    }

    
    /**
     * Shows each array element as one screen line and throws on device failure.
     */
    protected abstract void displayScreen(String[] prompt) throws DeviceFailureException;

    /**
     * Must return one of the three Decision constants or throw.
     */
    protected abstract Decision readKeyPress(int timeout) throws DeviceFailureException; 
}
