/*
 * Top-up product band: keeps the band value through AbstractBand together with a fixed top-up
 * amount, and turns itself into a TopUpPolicy carrying that amount.
 */
package sts.pennies.api.impl.config;

import sts.pennies.api.TopUpBand;
import sts.pennies.api.impl.transaction.DonationPolicy;
import sts.pennies.api.impl.transaction.TopUpPolicy;

/**
 * 
 * An immutable band for the top up product
 * 
 */
public class TopUpBandImpl extends AbstractBand implements TopUpBand {

	private final long amount;

	public TopUpBandImpl(long band, long amount) {
		super(band);
		this.amount = amount;

	}

	public long getTopUpAmount() {
		return this.amount;
	}

	/**
	 * Each call builds a new policy object.
	 */
	public DonationPolicy asPolicy() {
		return new TopUpPolicy(getTopUpAmount());
	}

}
