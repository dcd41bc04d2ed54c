/*
 * Holds a pennies configuration in memory: receipt and screen texts, donation timeout, merchant
 * number, donation bands keyed by lower limit, and product off periods ordered by start time.
 * Setters reject null text and non-positive timeouts, and the other fields start with the empty
 * defaults listed on the constructor. getDonationPolicy turns the bands and off periods into the
 * policy the plugin uses, and createPlugin hands this object to the current plugin factory, which
 * reads the values at that moment.
 */
package sts.pennies.api.impl.config;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import sts.pennies.api.Band;
import sts.pennies.api.PenniesConfiguration;
import sts.pennies.api.PenniesPlugin;
import sts.pennies.api.ProductOffPeriod;
import sts.pennies.api.impl.PenniesPluginFactory;
import sts.pennies.api.impl.transaction.BandedPolicy;
import sts.pennies.api.impl.transaction.DonationPolicy;
import sts.pennies.api.impl.transaction.TimeBasedPolicy;

public class PenniesConfigurationImpl implements PenniesConfiguration {

  private Date effectiveDateTime;
  /**
   * Text arrays start empty rather than null, and the setters refuse null, so getters never return
   * null.
   */
  private String[] receiptText = new String[0];
  /**
   * Keyed by the band's lower limit as a Long, so iteration is in ascending limit order and a
   * second band with the same limit replaces the first.
   */
  private SortedMap bands = new TreeMap();
  private String[] donationPrompt = new String[0];
  private String[] thankyouPrompt = new String[0];
  private String[] noDonationPrompt = new String[0];
  private int donationTimeout = DEFAULT_DONATION_TIMEOUT;
  private String merchantNumber = "";
  /**
   * Ordered by the start-time comparator, which also decides equality: two periods with the same
   * start time count as one entry.
   */
  private SortedSet productOffPeriods = new TreeSet(ProductOffPeriodImpl.ORDER_BY_START_TIME);

  /**
   * Creates a Pennies Configuration object with an initial set of defaults to override.
   * The default values are:
   * - empty pennies declined text
   * - empty pennies accepted text
   * - empty donation prompt text
   * - empty receipt text
   * - default donation timeout
   * - empty merchant number
   * - no donation bands and no product off periods
   */
  public PenniesConfigurationImpl() {
  }
  
  /**
   * @see sts.pennies.api.PenniesConfiguration#setEffectiveDateTime(Date)
   */
  public void setEffectiveDateTime(Date date) {
    effectiveDateTime = date;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#getEffectiveDateTime
   */
  public Date getEffectiveDateTime() {
    return effectiveDateTime;
  }
  
  /**
   * @see sts.pennies.api.PenniesConfiguration#setReceiptText(String[])
   */
  public void setReceiptText(String[] lines) throws NullPointerException {
    if (lines == null)
      throw new NullPointerException("Cannot set null receipt text");
    // The given array is stored as is, so the caller and this object share it.
    receiptText = lines;

  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#getReceiptText
   */
  public String[] getReceiptText() {
    return receiptText;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#addRoundUpBand 
   */
  public void addRoundUpBand(long amount, long roundUpLimit) {
    // Replaces any band of either kind with the same lower limit; for example addTopUpBand(1000,
    // 50) after addRoundUpBand(1000, 100) leaves only the top-up band.
    bands.put(new Long(amount), new RoundUpBandImpl(amount, roundUpLimit));
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#addTopUpBand  
   */
  public void addTopUpBand(long amount, long topUpAmount) {
    bands.put(new Long(amount), new TopUpBandImpl(amount, topUpAmount));
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#removeBand  
   */
  public void removeBand(long amount) {
    // Removing a limit with no band is a no-op.
    bands.remove(new Long(amount));
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#getBands  
   */
  public Band[] getBands() {
    // Values come out in the map's key order, giving the ascending order promised by getBands.
    Band[] result = new Band[bands.size()];
    Iterator i = bands.values().iterator();
    int j=0;
    while (i.hasNext()) {
      result[j] = (Band)i.next();
      j++;
    }
    return result;
  }

  /**
   * Returns the current donation policy.
   */
  public DonationPolicy getDonationPolicy() {
    // Parallel arrays in ascending limit order; with round-up band 0 and top-up band 1000, limits
    // is [0, 1000] and policies holds the round-up policy then the top-up policy.
    long[] limits = new long[bands.size()];
    DonationPolicy[] policies = new DonationPolicy[bands.size()];
    
    Iterator i = bands.entrySet().iterator();
    int j=0;
    while (i.hasNext()) {
      Map.Entry entry = (Map.Entry)i.next();
      limits[j] = ((Long)entry.getKey()).longValue();
      // The cast requires every stored band to be an AbstractBand, which only the two add methods
      // put in the map.
      AbstractBand band = (AbstractBand)entry.getValue();
      policies[j] = band.asPolicy();
      j++;
    }

    // The banded policy is wrapped in a time-based one built from the off-period set.
    return new TimeBasedPolicy(
      productOffPeriods, 
      new BandedPolicy(limits, policies)
    );
  }
  
  /**
   * @see sts.pennies.api.PenniesConfiguration#setPromptText(String[])
   */
  public void setPromptText(String[] text) {
    if (text == null)
      throw new NullPointerException("prompt text cannot be null");
    donationPrompt = text;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#getPromptText
   */
  public String[] getPromptText() {
    return donationPrompt;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#setThankYouText(String[])
   */
  public void setThankYouText(String[] text) {
    if (text == null)
      throw new NullPointerException("thank you text cannot be null");
    thankyouPrompt = text;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#getThankYouText
   */
  public String[] getThankYouText() {
    return thankyouPrompt;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#setNoDonationText(String[])
   */
  public void setNoDonationText(String[] text) {
    if (text == null)
      throw new NullPointerException("no donation text cannot be null");
    noDonationPrompt = text;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#getNoDonationText
   */
  public String[] getNoDonationText() {
    return noDonationPrompt;
  }
  
  /**
   * @see sts.pennies.api.PenniesConfiguration#setDonationTimeout(int)
   */
  public void setDonationTimeout(int timeout) {
    // Zero is rejected as well as negative values.
    if (timeout <= 0)
      throw new IllegalArgumentException("timeout cannot be negative");
    donationTimeout = timeout;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#getDonationTimeout
   */
  public int getDonationTimeout() {
    return donationTimeout;
  }
  
  /**
   * @see sts.pennies.api.PenniesConfiguration#setMerchantNumber
   */
  public void setMerchantNumber(String number) {
    if (number == null)
      throw new NullPointerException("merchant number cannot be null");
    merchantNumber = number;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#getMerchantNumber
   */
  public String getMerchantNumber() {
    return merchantNumber;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#addProductOffPeriod
   */
  public ProductOffPeriod addProductOffPeriod(
    int startHour, int startMinute, int startSecond,
    int endHour, int endMinute, int endSecond) 
  {
    ProductOffPeriodImpl newPeriod = new ProductOffPeriodImpl(
      startHour, startMinute, startSecond, endHour, endMinute, endSecond
    );
    // If a period with the same start time is already present, the set keeps the existing one and
    // this add changes nothing, though newPeriod is still returned.
    productOffPeriods.add(newPeriod);
    return newPeriod;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#getProductOffPeriods
   */
  public ProductOffPeriod[] getProductOffPeriods() {
    ProductOffPeriod[] result = new ProductOffPeriod[productOffPeriods.size()];
    Iterator i = productOffPeriods.iterator();
    int j=0;
    while (i.hasNext())
      result[j++] = (ProductOffPeriod)i.next();
    return result;
  }

  /**
   * @see sts.pennies.api.PenniesConfiguration#removeProductOffPeriod
   */
  public void removeProductOffPeriod(ProductOffPeriod period) {
    // The set's comparator matches by start time, so this removes whichever stored period has the
    // same start time as the argument.
    productOffPeriods.remove(period);
  }
  
  /**
   * @see sts.pennies.api.PenniesConfiguration#createPlugin()
   */
  public PenniesPlugin createPlugin() {
    // Goes through PenniesPluginFactory.getDefault, so a factory installed with setDefault decides
    // what plugin is built.
    return PenniesPluginFactory.getDefault().createPenniesPlugin(this);
  }
}
