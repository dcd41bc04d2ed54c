package sts.pennies.api.impl.device;

import sts.pennies.api.impl.transaction.TransactionTimer;

/**
 * Implementations return ACCEPTED, DECLINED or TIMED_OUT, or throw DeviceFailureException when the
 * offer cannot be made.
 */
public interface CardholderDevice 
{
    /**
     * Offer a donation to the cardholder
     * @param transactionAmount The amount for which the customer will be charged.
     * @param donationAmount
     * @param currencyExponent
     * @param currencyCode
     * @param timer
     * @return the cardholder's decision
     * @throws DeviceFailureException
     */
    Decision offerDonation(long transactionAmount, long donationAmount, int currencyExponent, int currencyCode, TransactionTimer timer) throws DeviceFailureException;    
}
