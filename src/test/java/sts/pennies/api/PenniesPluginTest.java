/*
 * Tests the plugin end to end. Each test builds a plugin from roundUpProperties or from code,
 * registers a console pad fed with scripted key lines, processes transactions, and checks the
 * result code, amounts, receipt lines and the exact text the pad showed. All pads of one test
 * write to the shared screen buffer, so screen() holds everything displayed in that test, in
 * order. In a key script an empty line is Enter and "esc" is Esc.
 */
package sts.pennies.api;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jpos.EMVELINK;

import org.junit.Test;

import sts.businesslogic.EmvelinkServer;
import sts.pennies.api.event.PenniesStatusEvent;
import sts.pennies.api.event.PenniesStatusListener;
import sts.pennies.api.impl.config.ConfigurationException;

/**
 * The plugin's jobs, joined as a point-of-sale application joins them.
 */
public class PenniesPluginTest {

  /**
   * JUnit 4 makes a new test instance for each test method, so every test starts with an empty
   * screen.
   */
  private final ByteArrayOutputStream screen = new ByteArrayOutputStream();

  /** Round-up to 50 up to 1000, to 100 up to 100000; a timeout of 200 ms. */
  public static Properties roundUpProperties() {
    // With these bands 980 rounds up to 1000 for a donation of 20, and 1234 falls in the second
    // band and rounds up to 1300 for 66. In the texts %T is the payment and %D the donation, and
    // the 200 ms timeout is what the timeout test waits out.
    Properties properties = new Properties();
    properties.setProperty("pennies.productType", "roundUp");
    properties.setProperty("pennies.roundUp.band.0", "1000");
    properties.setProperty("pennies.roundUp.limit.0", "50");
    properties.setProperty("pennies.roundUp.band.1", "100000");
    properties.setProperty("pennies.roundUp.limit.1", "100");
    properties.setProperty("pennies.prompt.donate", "Pay %T\nGive %D?");
    properties.setProperty("pennies.prompt.thankYou", "Thanks %D");
    properties.setProperty("pennies.prompt.noDonation", "No donation");
    properties.setProperty("pennies.receiptText", "Donation %D\nPayment %T");
    properties.setProperty("pennies.donate.timeout", "200");
    properties.setProperty("pennies.merchantNumber", "42");
    return properties;
  }

  private EMVELINK pad(InputStream keys) throws Exception {
    // UTF-8 keeps the pound sign intact, and autoflush lets screen() see each line as soon as it
    // is printed.
    return new EMVELINK(keys, new PrintStream(screen, true, "UTF-8"));
  }

  private EMVELINK pad(String keys) throws Exception {
    return pad(new ByteArrayInputStream(keys.getBytes("UTF-8")));
  }

  private String screen() throws Exception {
    return screen.toString("UTF-8");
  }

  private static PenniesTransaction transaction(PenniesPlugin plugin, long amount) {
    // Every transaction here uses 826, the ISO 4217 numeric code for pounds sterling, with two
    // minor digits, which is why 1234 shows as £12.34.
    PenniesTransaction transaction = plugin.createPenniesTransaction();
    transaction.setPaymentAmount(amount);
    transaction.setCurrencyCode(826);
    transaction.setCurrencyExponent(2);
    return transaction;
  }

  private static PenniesPlugin plugin() throws Exception {
    return PenniesPlugin.createInstance(roundUpProperties());
  }

  @Test
  public void startsFromAPropertiesFileAndFromProperties() throws Exception {
    // The no-argument createInstance is expected to load a properties file that, like
    // roundUpProperties, gives 66 on 1234.
    assertEquals(66, transaction(PenniesPlugin.createInstance(), 1234).calculateDonationAmount());
    assertEquals(20, transaction(plugin(), 980).calculateDonationAmount());
    assertEquals(66, transaction(plugin(), 1234).calculateDonationAmount());
  }

  @Test
  public void aConfigurationThatFailsDoesNotStart() {
    Properties properties = roundUpProperties();
    properties.remove("pennies.merchantNumber");
    try {
      PenniesPlugin.createInstance(properties);
      fail();
    }
    catch (PenniesStartupException ex) {
      // Startup failures arrive wrapped: the ConfigurationException and its message are the cause,
      // not the PenniesStartupException itself.
      assertTrue(ex.getCause() instanceof ConfigurationException);
      assertEquals("Missing pennies.merchantNumber", ex.getCause().getMessage());
    }
  }

  @Test
  public void configuresInCode() throws Exception {
    PenniesConfiguration config = PenniesPlugin.createConfiguration();
    config.addTopUpBand(5000, 25);
    config.addRoundUpBand(1000, 50);
    config.addRoundUpBand(100000, 100);
    // Adding a second band at limit 1000 replaces the round-up one there, and removeBand(100000)
    // drops the other. That leaves top-up 10 at 1000 and top-up 25 at 5000, in ascending limit
    // order.
    config.addTopUpBand(1000, 10);
    config.removeBand(100000);
    Band[] bands = config.getBands();
    assertEquals(2, bands.length);
    assertEquals(1000, bands[0].getBandLimit());
    assertEquals(10, ((TopUpBand)bands[0]).getTopUpAmount());
    assertEquals(5000, bands[1].getBandLimit());

    int hour = new java.util.GregorianCalendar().get(java.util.Calendar.HOUR_OF_DAY);
    // A period six hours ahead is not in force now and stays; the one covering the current hour is
    // removed again, so neither stops the donations checked below.
    config.addProductOffPeriod((hour + 6) % 24, 0, 0, (hour + 7) % 24, 0, 0);
    ProductOffPeriod inForce = config.addProductOffPeriod(hour, 0, 0, hour, 59, 59);
    config.removeProductOffPeriod(inForce);
    assertEquals(1, config.getProductOffPeriods().length);
    assertEquals((hour + 6) % 24, config.getProductOffPeriods()[0].getStartHour());

    config.setPromptText(new String[] {"Give %D?"});
    config.setThankYouText(new String[] {"Thanks"});
    config.setNoDonationText(new String[] {"None"});
    config.setReceiptText(new String[] {"Gave %D"});
    PenniesPlugin plugin = config.createPlugin();
    plugin.registerEmvelink(pad("\n"));
    // 6000 is above the last limit of 5000 and gets nothing; 4000 falls in the 5000 band for 25,
    // and 999 in the 1000 band for 10.
    assertEquals(0, transaction(plugin, 6000).calculateDonationAmount());
    assertEquals(25, transaction(plugin, 4000).calculateDonationAmount());
    PenniesResult result = transaction(plugin, 999).process();
    assertEquals(10, result.getDonationAmount());
    assertArrayEquals(new String[] {"Gave £0.10"}, result.getReceiptText());
    // The prompt has no %T, so the pad shows only the donation, and each screen starts with the
    // clear marker.
    assertEquals("---- PIN pad ----\nGive £0.10?\n---- PIN pad ----\nThanks\n", screen());
  }

  @Test
  public void worksOutTheDonationAndTotal() throws Exception {
    PenniesTransaction roundUp = transaction(plugin(), 1234);
    assertEquals(66, roundUp.calculateDonationAmount());
    // The total is payment plus donation: round-up gives 1234 + 66 = 1300, and top-up adds the
    // fixed 25 to 999 for 1024.
    assertEquals(1300, roundUp.calculateTotalAmount());

    Properties properties = roundUpProperties();
    properties.setProperty("pennies.productType", "topUp");
    properties.setProperty("pennies.topUp.band.0", "1000");
    properties.setProperty("pennies.topUp.amount.0", "25");
    PenniesTransaction topUp = transaction(PenniesPlugin.createInstance(properties), 999);
    assertEquals(25, topUp.calculateDonationAmount());
    assertEquals(1024, topUp.calculateTotalAmount());
  }

  @Test
  public void offersOnAPadAndAccepts() throws Exception {
    PenniesPlugin plugin = plugin();
    plugin.registerEmvelink(pad("\n"));
    PenniesResult result = transaction(plugin, 1234).process();
    assertAccepted(result);
    assertEquals(66, result.getDonationAmount());
    assertEquals(1234, result.getPaymentAmount());
    assertEquals(1300, result.getTotalAmount());
  }

  /**
   * Accepting puts both receipt lines in the result and shows the prompt and then the thank-you,
   * each on a cleared screen.
   */
  private void assertAccepted(PenniesResult result) throws Exception {
    assertEquals(PenniesResult.ACCEPTED, result.getResult());
    assertArrayEquals(new String[] {"Donation £0.66", "Payment £12.34"}, result.getReceiptText());
    assertEquals("---- PIN pad ----\nPay £12.34\nGive £0.66?\n---- PIN pad ----\nThanks £0.66\n",
      screen());
  }

  private void assertNoDonation(int expected, PenniesResult result) throws Exception {
    assertEquals(expected, result.getResult());
    assertNull(result.getReceiptText());
    // Declined and timed-out offers have no receipt and follow the prompt with the no-donation
    // screen.
    assertTrue(screen().endsWith("Give £0.66?\n---- PIN pad ----\nNo donation\n"));
  }

  @Test
  public void offersOnAPadAndIsDeclined() throws Exception {
    PenniesPlugin plugin = plugin();
    plugin.registerEmvelink(pad("esc\n"));
    assertNoDonation(PenniesResult.DECLINED, transaction(plugin, 1234).process());
  }

  @Test
  public void offersOnAPadAndTimesOut() throws Exception {
    PenniesPlugin plugin = plugin();
    PipedOutputStream keyboard = new PipedOutputStream();
    // Nothing is ever written to the pipe, so the pad's reader blocks and getKey waits out the 200
    // ms donate timeout; the input time must reflect that wait.
    plugin.registerEmvelink(pad(new PipedInputStream(keyboard)));
    PenniesResult result = transaction(plugin, 1234).process();
    assertNoDonation(PenniesResult.TIMED_OUT, result);
    assertTrue(result.getTimings().getInputTime() >= 150);
    assertTrue(result.getTimings().getInputTime() < 5000);
  }

  @Test
  public void offersThroughAnEmvelinkServer() throws Exception {
    PenniesPlugin plugin = plugin();
    plugin.registerEmvelink(new EmvelinkServer(pad("\n")));
    assertAccepted(transaction(plugin, 1234).process());
  }

  @Test
  public void rendersABareAmountWhereTheCurrencyHasNoSymbol() throws Exception {
    PenniesPlugin plugin = plugin();
    plugin.registerEmvelink(pad("\n"));
    PenniesTransaction transaction = transaction(plugin, 1234);
    transaction.setCurrencyCode(999);
    assertEquals("Donation 0.66", transaction.process().getReceiptText()[0]);
  }

  @Test
  public void endsWithoutAPadOrWithoutADonation() throws Exception {
    PenniesPlugin plugin = plugin();
    // With no pad registered, or after null is registered over a pad, processing ends in ERROR.
    assertEquals(PenniesResult.ERROR, transaction(plugin, 1234).process().getResult());
    plugin.registerEmvelink(pad("\n"));
    plugin.registerEmvelink((EMVELINK)null);
    assertEquals(PenniesResult.ERROR, transaction(plugin, 1234).process().getResult());

    plugin.registerEmvelink(pad("\n"));
    // 1300 is an exact multiple of 100, so the donation is 0 and no offer is made; nothing at all
    // reaches the screen in this test.
    PenniesResult result = transaction(plugin, 1300).process();
    assertEquals(PenniesResult.NOT_OFFERED, result.getResult());
    assertEquals(1300, result.getTotalAmount());
    assertEquals("", screen());
  }

  @Test
  public void tellsStatusListeners() throws Exception {
    final List<PenniesStatusEvent> events = new ArrayList<PenniesStatusEvent>();
    PenniesStatusListener listener = new PenniesStatusListener() {
      public void eventOccurred(PenniesStatusEvent event) {
        events.add(event);
      }
    };
    PenniesPlugin plugin = plugin();
    // Two Enters are queued, but the single offer fires a single DONATION_PROMPT_START that names
    // its own transaction.
    plugin.registerEmvelink(pad("\n\n"));
    PenniesTransaction told = transaction(plugin, 1234);
    told.addStatusListener(listener);
    told.process();
    assertEquals(1, events.size());
    assertEquals(PenniesStatusEvent.DONATION_PROMPT_START, events.get(0).getId());
    assertSame(told, events.get(0).getTransaction());

    PenniesTransaction removed = transaction(plugin, 1234);
    removed.addStatusListener(listener);
    removed.removeStatusListener(listener);
    removed.process();
    // A listener removed before process() is not told, so the count stays at one.
    assertEquals(1, events.size());
  }

  @Test
  public void padFlowIgnoresOtherKeysAndFailsOnUnknownReplies() throws Exception {
    PenniesPlugin plugin = plugin();
    // The x key is passed over, and the Enter that follows still accepts.
    plugin.registerEmvelink(pad("x\n\n"));
    assertEquals(PenniesResult.ACCEPTED, transaction(plugin, 1234).process().getResult());

    plugin.registerEmvelink(new EMVELINK(new ByteArrayInputStream(new byte[0]), new PrintStream(screen)) {
      public byte[] getKey(int timeout) {
        // A reply of the Enter byte alone, without the 3030 that ends a successful reply, is
        // expected to end in ERROR.
        return new byte[] {0x0D};
      }
    });
    assertEquals(PenniesResult.ERROR, transaction(plugin, 1234).process().getResult());

    final List<String> keyRequests = new ArrayList<String>();
    plugin.registerEmvelink(new EMVELINK(new ByteArrayInputStream("\n".getBytes()), new PrintStream(screen)) {
      public byte[] displayText(int column, int row, String text, boolean clear) {
        return new byte[] {0x01};
      }
      public byte[] getKey(int timeout) {
        keyRequests.add("key");
        return super.getKey(timeout);
      }
    });
    assertEquals(PenniesResult.ERROR, transaction(plugin, 1234).process().getResult());
    // A display reply other than RESP_OK ends the offer before any key is waited for.
    assertTrue(keyRequests.isEmpty());
  }
}
