package jpos;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import sts.drivers.common.STSSerialPortConstants;

/**
 * Stand-in for the cardholder's EMVELINK PIN pad, a device that is not rebuilt here: it shows
 * each screen line on a text output and reads the cardholder's keys from lines of a text input.
 * An empty line is Enter, "esc" is Esc, and any other line the key of its first character.
 */
public class EMVELINK {

  private static final byte ENTER = 0x0D;
  private static final byte ESC = 0x1B;
  /** Queued once the input has ended; compared by identity. */
  private static final String END_OF_INPUT = new String();

  private final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
  private final PrintStream out;
  private final Terminal terminal = new Terminal();

  public EMVELINK(InputStream in, PrintStream out) {
    this.out = out;
    final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    Thread keypad = new Thread("EMVELINK keypad") {
      public void run() {
        try {
          String line;
          while ((line = reader.readLine()) != null)
            lines.add(line);
        }
        catch (IOException ignore) {
          // an input that fails has ended
        }
        lines.add(END_OF_INPUT);
      }
    };
    keypad.setDaemon(true);
    keypad.start();
  }

  /**
   * Shows a line of text, after marking a cleared screen when asked.
   */
  public byte[] displayText(int column, int row, String text, boolean clear) {
    if (clear)
      out.println("---- PIN pad ----");
    out.println(text);
    return STSSerialPortConstants.RESP_OK_IBA.toByteArray();
  }

  /**
   * Waits up to timeout milliseconds for a key: the key followed by RESP_OK, or
   * TIMEOUT_HAS_EXPIRED when none comes in time or the input has ended.
   */
  public byte[] getKey(int timeout) {
    String line;
    try {
      line = lines.poll(timeout, TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      line = null;
    }
    if (line == END_OF_INPUT)
      lines.add(END_OF_INPUT);
    if (line == null || line == END_OF_INPUT)
      return STSSerialPortConstants.TIMEOUT_HAS_EXPIRED_IBA.toByteArray();
    byte[] ok = STSSerialPortConstants.RESP_OK_IBA.toByteArray();
    byte[] reply = new byte[1 + ok.length];
    reply[0] = line.isEmpty() ? ENTER : line.equalsIgnoreCase("esc") ? ESC : (byte)line.charAt(0);
    System.arraycopy(ok, 0, reply, 1, ok.length);
    return reply;
  }

  public Terminal getTerminal() {
    return terminal;
  }

  public static class Terminal {
    public final Registry registry = new Registry();
    private final CardHolderDisplay cardHolderDisplay = new CardHolderDisplay();

    public CardHolderDisplay getCardHolderDisplay() {
      return cardHolderDisplay;
    }
  }

  public static class CardHolderDisplay {
    public String getLanguage() {
      return "en";
    }

    public int getLanguageDataset() {
      return 0;
    }
  }

  /**
   * The terminal's language strings: only "currency.<code>", the symbol of the ISO 4217
   * currency of that numeric code.
   */
  public static class Registry {
    public String getLangString(String language, int dataset, String key) {
      for (Currency currency : Currency.getAvailableCurrencies()) {
        int code = currency.getNumericCode();
        // 0 is a currency without a numeric code, 999 (XXX) ISO 4217's code for no currency
        if (code > 0 && code < 999 && key.equals("currency." + code))
          return currency.getSymbol(new Locale(language));
      }
      return null;
    }
  }
}
