/*
 * Round-up product band: keeps the band value through AbstractBand together with a round-up limit,
 * and turns itself into a RoundUpPolicy carrying that limit.
 */
package sts.pennies.api.impl.config;

import sts.pennies.api.RoundUpBand;
import sts.pennies.api.impl.transaction.DonationPolicy;
import sts.pennies.api.impl.transaction.RoundUpPolicy;

/**
 * 
 * Round up band for the round up product
 * 
 */
public class RoundUpBandImpl extends AbstractBand implements RoundUpBand {

	private final long limit;

	public RoundUpBandImpl(long band, long roundUpLimit) {
		super(band);
		this.limit = roundUpLimit;
	}

	public long getRoundUpLimit() {
		return this.limit;
	}

	/**
	 * Each call builds a new policy object.
	 */
	public DonationPolicy asPolicy() {
		return new RoundUpPolicy(getRoundUpLimit());
	}

}
