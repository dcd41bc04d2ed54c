/*
 * Reads pennies.* keys from a Properties object and writes checked values into a
 * PenniesConfiguration, throwing ConfigurationException at the first missing or malformed value.
 * parse validates the product type, then calls the setters in a fixed order: bands, effective
 * date, receipt, prompts, timeout, merchant number, product-off periods. Bands and product-off
 * periods are found by scanning every key for a prefix and looking up a partner key with the same
 * suffix, so key iteration order decides the order they are added. Because the configuration is
 * written step by step, a failure part-way leaves the earlier settings already applied.
 */
package sts.pennies.api.impl.config;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import sts.pennies.api.PenniesConfiguration;

/**
 * 
 * Populates a configuration from Properties
 * 
 */

public class PropertiesParser {

	/**
	 * Band keys look like pennies.roundUp.band.<index>; the text after this prefix is the index
	 * used to find the matching pennies.roundUp.limit.<index>.
	 */
	private static final String ROUND_UP_BAND_PREFIX = "pennies.roundUp.band.";

	/**
	 * Top-up bands pair pennies.topUp.band.<index> with pennies.topUp.amount.<index> in the same
	 * way.
	 */
	private static final String TOP_UP_BAND_PREFIX = "pennies.topUp.band.";
	
	/**
	 * Only start keys drive the scan, so an end key with no matching start key is never read.
	 */
	private static final String PRODUCT_OFF_START_PREFIX = "pennies.productOff.start.";

	private static final String PRODUCT_OFF_END_PREFIX = "pennies.productOff.end.";

	/**
	 * productType, receiptText, the three prompts and merchantNumber are required;
	 * effectiveDateTime and donate.timeout are optional and leave the configuration unchanged when
	 * absent.
	 */
	public void parse(Properties properties, PenniesConfiguration configuration)
			throws ConfigurationException {

		String productType = properties.getProperty("pennies.productType");
		if (productType == null) {
			throw new ConfigurationException("No product type specified");
		}

		// Only the exact, case-sensitive strings "roundUp" and "topUp" pass; setBands depends on
		// this to pick the band type.
		if (!productType.equals("roundUp") && !productType.equals("topUp")) {
			throw new ConfigurationException("Invalid product type specified");
		}

		// setBands relies on the type check above, since any other type would match neither branch
		// there and add no bands at all.
		setBands(properties, configuration, productType);
		setEffectiveDate(properties, configuration);
		setReceipt(properties, configuration);
		setPrompts(properties, configuration);
		setTimeOut(properties, configuration);
		setMerchantNumber(properties, configuration);
		setProductOffPeriods(properties, configuration);
	}

	//Iterate through the property keys in properties
	private void setBands(Properties properties,
			PenniesConfiguration configuration, String productType)
			throws ConfigurationException {

		// Properties.keySet returns only entries held directly in this object, so keys that exist
		// only in a defaults Properties are not scanned, although getProperty would find them.
		Set set = properties.keySet();
		Iterator propKey = set.iterator();
		while (propKey.hasNext()) {
			// The cast assumes every key is a String; any other key type throws
			// ClassCastException.
			String property = (String) propKey.next();
			// Every key goes to the setter for the chosen type, which ignores keys lacking its
			// band prefix.
			if (productType.equals("roundUp")) {
				setRoundUp(properties, configuration, property);
			} else
				if (productType.equals("topUp")) {
					setTopUp(properties, configuration, property);
				}
		}
	}

	private void setEffectiveDate(Properties properties,
			PenniesConfiguration configuration) throws ConfigurationException {

		//Add the effective date
		String effectiveDateTime = properties
				.getProperty("pennies.effectiveDateTime");
		if (effectiveDateTime != null) 
		{
			// Expects fourteen digits: year, month, day, then hour, minute and second on a 24-hour
			// clock, read in the default time zone.
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			try 
			{
				dateFormat.setLenient(false);//Rejects out-of-range date / time fields with a parse exception
				Date effectiveDate = dateFormat.parse(effectiveDateTime);
				configuration.setEffectiveDateTime(effectiveDate);
			} 
			catch (ParseException e) 
			{
				// The ParseException is kept as the cause, so the exact failing position is still
				// available.
				throw new ConfigurationException("Invalid effective date", e);
			}
		}
	}

	private void setRoundUp(Properties properties,
			PenniesConfiguration configuration, String property)
			throws ConfigurationException {

		// Pair each band with the limit of the same index e.g. (band.0,limit.0)
		if (property.startsWith(ROUND_UP_BAND_PREFIX)) {
			// For example, the key pennies.roundUp.band.2 gives index "2", and the limit is read
			// from pennies.roundUp.limit.2.
			String index = property.substring(ROUND_UP_BAND_PREFIX.length());
			String value = properties.getProperty(property);
			String limitValue = properties.getProperty("pennies.roundUp.limit." +index);

			// A band whose value is exactly "0" is skipped, so its limit is never checked; "00" is
			// not equal to "0" and is parsed as 0 and added.
			if (!"0".equals(value)) {
				try {
					long longRoundBand = Long.parseLong(value);
					// A missing limit key gives null, and Long.parseLong(null) throws
					// NumberFormatException, so it is reported as an invalid value.
					long longRoundLimit = Long.parseLong(limitValue);
					configuration.addRoundUpBand(longRoundBand, longRoundLimit);
				} catch (NumberFormatException ex) {
					throw new ConfigurationException("Invalid Value", ex);
				}
			}
		}

	}

	private void setTopUp(Properties properties,
			PenniesConfiguration configuration, String property)
			throws ConfigurationException {
		long longTopUpBand = 0;
		long longTopUpAmount = 0;
		if (property.startsWith(TOP_UP_BAND_PREFIX)) {

			String index = property.substring(TOP_UP_BAND_PREFIX.length());
			String value = properties.getProperty(property);
			// As with round-up limits, a missing amount key makes parseLong fail and raises
			// ConfigurationException.
			String amountValue = properties.getProperty("pennies.topUp.amount."
					+ index);

			// Only the literal "0" skips a band; the band is added only after both numbers parse.
			if (!"0".equals(value)) {
				try {
					longTopUpBand = Long.parseLong(value);
					longTopUpAmount = Long.parseLong(amountValue);

				} catch (NumberFormatException e) {
					throw new ConfigurationException("Invalid value", e);
				}
				//Add topup to config
				configuration.addTopUpBand(longTopUpBand, longTopUpAmount);
			}
		}

	}

	private void setTimeOut(Properties properties,
			PenniesConfiguration configuration) throws ConfigurationException {

		String timeoutString = properties
				.getProperty("pennies.donate.timeout");
		if (timeoutString != null) {
			try {
				int timeout = Integer.parseInt(timeoutString);
				// Both zero and negative values are rejected.
				if (timeout<=0)
				{
					// This ConfigurationException is not caught by the NumberFormatException
					// handler below, so it leaves the method unchanged.
					throw new ConfigurationException("Timeout cannot be negative");				
				}
				configuration.setDonationTimeout(timeout);
			} catch (NumberFormatException ex) {
				throw new ConfigurationException("Invalid timeout", ex);
			}

		}

	}

	private void setReceipt(Properties properties,
			PenniesConfiguration configuration) throws ConfigurationException {

		// The receipt text is mandatory and is split into lines like the prompts.
		String receiptText = properties.getProperty("pennies.receiptText");
		if (receiptText != null) {
			configuration.setReceiptText(arrayStringTokenizer(receiptText,
					properties, configuration));
		} else {
			throw new ConfigurationException("No receipt text provided");
		}
	}

	//Separate string into tokens, "\n" denotes split, return a string array
	private String[] arrayStringTokenizer(String arrayText, Properties properties, PenniesConfiguration configuration) {
		// Empty text gives a one-element array holding that empty string. StringTokenizer drops
		// empty tokens, so "a\n\nb" yields {"a", "b"}, and text made only of newlines yields an
		// empty array.
		if (arrayText.length() != 0) {

			StringTokenizer lineTokenizer = new StringTokenizer(arrayText,
					"\n");
			int numOfLines = lineTokenizer.countTokens(); //count number of lines

			String[] stringArray = new String[numOfLines];

			while (lineTokenizer.hasMoreTokens()) 
			{
				// countTokens gives the exact number of tokens left, so this loop fills every slot
				// and the outer loop ends after one pass.
				for (int i = 0; i < numOfLines;i++) 
				{
					stringArray[i] = lineTokenizer.nextToken();
				}
			}
			
			return stringArray;
		} else {
			return new String[]{arrayText};
		}
	}

	/**
	 * The three prompts are checked in order and the first missing one is reported, by which point
	 * any earlier prompts have already been set.
	 */
	private void setPrompts(Properties properties,
			PenniesConfiguration configuration) throws ConfigurationException {

		String donationPrompt = properties.getProperty("pennies.prompt.donate");
		String thankyouPrompt = properties.getProperty("pennies.prompt.thankYou");
		String noDonationPrompt = properties.getProperty("pennies.prompt.noDonation");

		//Check all of the prompt mandatory properties are not null
		if (donationPrompt != null) 
		{
			configuration.setPromptText(arrayStringTokenizer(donationPrompt, properties,configuration));
			
			if (thankyouPrompt != null) {
				configuration.setThankYouText(arrayStringTokenizer(thankyouPrompt, properties,configuration));
				
				if (noDonationPrompt != null) {
					configuration.setNoDonationText(arrayStringTokenizer(noDonationPrompt, properties,configuration));
				
				} else {
					throw new ConfigurationException("Missing no donation prompt");
				}
			} else {
				throw new ConfigurationException("Missing thankyou prompt");
			}
		} 
		else 
		{
			throw new ConfigurationException("Missing donation prompt");
		}
	}

	private void setMerchantNumber(Properties properties,
			PenniesConfiguration configuration) throws ConfigurationException {

		String merchantNumber = properties
				.getProperty("pennies.merchantNumber");
		// Only presence is checked; the value is stored as given.
		if (merchantNumber == null) {
			throw new ConfigurationException(
					"Missing pennies.merchantNumber");
		}
		configuration.setMerchantNumber(merchantNumber);
	}
	
	private void setProductOffPeriods(Properties properties,
			PenniesConfiguration configuration) throws ConfigurationException
	{
		//Is there a period specified
		Iterator i = properties.keySet().iterator();
		while (i.hasNext())
		{
			String key = (String) i.next();
			if (key.startsWith(PRODUCT_OFF_START_PREFIX))
			{
				//Have start of period, now find end
				String id = key.substring(PRODUCT_OFF_START_PREFIX.length());
				String startString = properties.getProperty(key);
				// The end key is built from the same id; for example, pennies.productOff.start.1
				// pairs with pennies.productOff.end.1.
				String endString = properties.getProperty(PRODUCT_OFF_END_PREFIX + id);
				if (startString == null)
				{
					throw new ConfigurationException("Missing value for " + key);
				}
				if (endString == null)
				{
					throw new ConfigurationException("Missing value for " + PRODUCT_OFF_END_PREFIX + id);
				}
				// The accepted time format and its failures are decided by Time.parseTime.
				Time start = Time.parseTime(startString);
				Time end = Time.parseTime(endString);
				// Only hour, minute and second are passed, so each period is a time of day with no
				// date.
				configuration.addProductOffPeriod(start.getHour(), start.getMinute(), start.getSecond(), end.getHour(), end.getMinute(), end.getSecond());
			}
		}
	}

}
