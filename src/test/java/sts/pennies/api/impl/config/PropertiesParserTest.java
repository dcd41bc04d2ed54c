/*
 * Checks how PenniesPlugin.createConfiguration reads properties. Each refused case starts from
 * roundUpProperties, changes or removes a few keys and expects one ConfigurationException message.
 * The other tests show zero band limits being skipped, and product-off periods that wrap past
 * midnight or cover the current time.
 */
package sts.pennies.api.impl.config;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;

import org.junit.Test;

import sts.pennies.api.PenniesPlugin;
import sts.pennies.api.PenniesPluginTest;
import sts.pennies.api.PenniesTransaction;

public class PropertiesParserTest {

  /** Sets each key to its value, or removes it where the value is null, and expects the message. */
  private static void assertRefused(String message, String... keysAndValues) {
    Properties properties = PenniesPluginTest.roundUpProperties();
    // Arguments are read two at a time, key then value, so their count must be even.
    for (int i = 0; i < keysAndValues.length; i += 2) {
      if (keysAndValues[i + 1] == null)
        properties.remove(keysAndValues[i]);
      else
        properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
    }
    try {
      PenniesPlugin.createConfiguration(properties);
      fail("accepted, expected " + message);
    }
    catch (ConfigurationException ex) {
      assertEquals(message, ex.getMessage());
    }
  }

  @Test
  public void refusesMissingOrBadValues() {
    assertRefused("No product type specified", "pennies.productType", null);
    assertRefused("Invalid product type specified", "pennies.productType", "roundup");
    assertRefused("No receipt text provided", "pennies.receiptText", null);
    assertRefused("Missing donation prompt", "pennies.prompt.donate", null);
    assertRefused("Missing thankyou prompt", "pennies.prompt.thankYou", null);
    assertRefused("Missing no donation prompt", "pennies.prompt.noDonation", null);
    // A timeout of 0 is refused, as is text that is not a number.
    assertRefused("Timeout cannot be negative", "pennies.donate.timeout", "0");
    assertRefused("Invalid timeout", "pennies.donate.timeout", "ten");
    assertRefused("Missing pennies.merchantNumber", "pennies.merchantNumber", null);
    assertRefused("Invalid effective date", "pennies.effectiveDateTime", "20261301120000");
  }

  @Test
  public void refusesIncompleteBandsAndOffPeriods() {
    // A band without its limit, or a top-up band without its amount, is refused.
    assertRefused("Invalid Value", "pennies.roundUp.limit.1", null);
    assertRefused("Invalid value", "pennies.productType", "topUp", "pennies.topUp.band.0", "1000");
    assertRefused("Missing value for pennies.productOff.end.1",
      "pennies.productOff.start.1", "22:00:00");
    // Time.parseTime is not lenient, so an hour of 24 fails the HH pattern instead of rolling over
    // to the next day.
    assertRefused("Invalid time 24:00:00",
      "pennies.productOff.start.1", "22:00:00", "pennies.productOff.end.1", "24:00:00");
  }

  @Test
  public void skipsZeroBandsReadFromAFile() throws Exception {
    Properties properties = PenniesPluginTest.roundUpProperties();
    // A band of 0 with no matching limit is still accepted and adds no band, leaving the two read
    // before it.
    properties.load(new StringReader("pennies.roundUp.band.2=0\n"));
    assertEquals(2, PenniesPlugin.createConfiguration(properties).getBands().length);
    // Loading on top keeps the round-up keys, but with productType now topUp only the top-up keys
    // count: band 1000 with amount 25 is kept, and band 1 at 0 is skipped.
    properties.load(new StringReader("pennies.productType=topUp\npennies.topUp.band.0=1000\n"
      + "pennies.topUp.amount.0=25\npennies.topUp.band.1=0\n"));
    assertEquals(1, PenniesPlugin.createConfiguration(properties).getBands().length);
  }

  @Test
  public void readsAnOffPeriodOverMidnight() throws Exception {
    Properties properties = PenniesPluginTest.roundUpProperties();
    properties.setProperty("pennies.productOff.start.1", "22:00:00");
    properties.setProperty("pennies.productOff.end.1", "02:00:00");
    ProductOffPeriodImpl period = (ProductOffPeriodImpl)
      PenniesPlugin.createConfiguration(properties).getProductOffPeriods()[0];
    // A start after the end means the period wraps midnight: 23:30 and the inclusive end 02:00:00
    // are inside, while one second later and midday are not.
    assertTrue(period.contains(new Time(23, 30, 0)));
    assertTrue(period.contains(new Time(2, 0, 0)));
    assertFalse(period.contains(new Time(2, 0, 1)));
    assertFalse(period.contains(new Time(12, 0, 0)));
  }

  @Test
  public void anOffPeriodInForceNowDonatesNothing() throws Exception {
    int hour = new GregorianCalendar().get(Calendar.HOUR_OF_DAY);
    Properties properties = PenniesPluginTest.roundUpProperties();
    // Starting at the hour before the current one and ending at 59:59 of the next covers now, even
    // across midnight; for example, when the hour is 0 the period is 23:00:00 to 01:59:59.
    properties.setProperty("pennies.productOff.start.1", String.format("%02d:00:00", (hour + 23) % 24));
    properties.setProperty("pennies.productOff.end.1", String.format("%02d:59:59", (hour + 1) % 24));
    PenniesTransaction transaction = PenniesPlugin.createInstance(properties).createPenniesTransaction();
    transaction.setPaymentAmount(1234);
    // 1234 would otherwise give 66, as in the plugin tests.
    assertEquals(0, transaction.calculateDonationAmount());
  }
}
