/*
 * Singleton device with no hardware: every offer fails with DeviceFailureException, so callers
 * take the same error path as for a device fault.
 */
package sts.pennies.api.impl.device;

import sts.pennies.api.impl.transaction.TransactionTimer;

public class NoCardholderDevice implements CardholderDevice 
{
    public static final NoCardholderDevice INSTANCE = new NoCardholderDevice();
    
	/**
	 * The private constructor keeps INSTANCE the only object.
	 */
	private NoCardholderDevice()
    {
	    
	}
	
	public Decision offerDonation(long purchaseAmount, long donationAmount, int currencyExponent, int currencyCode, TransactionTimer timer) throws DeviceFailureException 
	{
	    throw new DeviceFailureException("PenniesPlugin has no device to use");
	}

}
