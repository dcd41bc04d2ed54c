/*
 * Runs one payment through the pennies plugin from the command line. It starts the plugin from a
 * named properties file or the default one, and hands it a console pad that reads keys from
 * standard input, either directly or behind an EmvelinkServer. It then processes one transaction
 * and prints the result, amounts, receipt lines and timings, printing status events as they arrive
 * during process().
 */
import jpos.EMVELINK;

import sts.businesslogic.EmvelinkServer;
import sts.pennies.api.PenniesPlugin;
import sts.pennies.api.PenniesResult;
import sts.pennies.api.PenniesStartupException;
import sts.pennies.api.PenniesTimings;
import sts.pennies.api.PenniesTransaction;
import sts.pennies.api.event.PenniesStatusEvent;
import sts.pennies.api.event.PenniesStatusListener;

/**
 * Does a point-of-sale application's part: offers a donation on one payment in pounds, on a
 * console PIN pad (the EMVELINK stand-in on standard input and output).
 * Usage: PenniesExample amount [--server] [properties file]
 */
public class PenniesExample {

  public static void main(String[] args) {
    if (args.length == 0) {
      System.err.println("Usage: PenniesExample amount [--server] [properties file]");
      System.exit(2);
    }
    boolean server = false;
    String propertiesFile = null;
    // Arguments after the amount can come in any order; where several are not --server, the last
    // one becomes the properties file.
    for (int i = 1; i < args.length; i++) {
      if (args[i].equals("--server"))
        server = true;
      else
        propertiesFile = args[i];
    }

    PenniesPlugin plugin;
    try {
      plugin = propertiesFile == null
        ? PenniesPlugin.createInstance() : PenniesPlugin.createInstance(propertiesFile);
    }
    catch (PenniesStartupException ex) {
      System.err.println("Pennies did not start: " + ex.getCause().getMessage());
      System.exit(1);
      // As far as the compiler knows, System.exit can return, so this return keeps plugin
      // definitely assigned below.
      return;
    }

    EMVELINK pad = new EMVELINK(System.in, System.out);
    // With --server the plugin reaches the pad through EmvelinkServer, which answers each pad
    // reply as hex text instead of bytes.
    if (server)
      plugin.registerEmvelink(new EmvelinkServer(pad));
    else
      plugin.registerEmvelink(pad);

    PenniesTransaction transaction = plugin.createPenniesTransaction();
    transaction.addStatusListener(new PenniesStatusListener() {
      public void eventOccurred(PenniesStatusEvent event) {
        System.out.println("Event: " + (event.getId() == PenniesStatusEvent.DONATION_PROMPT_START
          ? "donation prompt start" : String.valueOf(event.getId())));
      }
    });
    // The amount is in minor units, so 1234 with exponent 2 is 12.34; a non-numeric argument ends
    // the run with NumberFormatException.
    transaction.setPaymentAmount(Long.parseLong(args[0]));
    transaction.setCurrencyCode(826);
    transaction.setCurrencyExponent(2);

    PenniesResult result = transaction.process();
    System.out.println("Result:   " + result.getResult());
    System.out.println("Donation: " + result.getDonationAmount());
    System.out.println("Payment:  " + result.getPaymentAmount());
    System.out.println("Total:    " + result.getTotalAmount());
    if (result.getReceiptText() != null) {
      System.out.println("Receipt:");
      for (int i = 0; i < result.getReceiptText().length; i++)
        System.out.println("  " + result.getReceiptText()[i]);
    }
    PenniesTimings timings = result.getTimings();
    System.out.println("Timings (ms): total " + timings.getTotalTime()
      + ", processing " + timings.getProcessingTime() + ", input " + timings.getInputTime()
      + ", events " + timings.getEventsTime());
  }
}
