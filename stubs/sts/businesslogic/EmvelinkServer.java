package sts.businesslogic;

import jpos.EMVELINK;

import sts.common.ImmutableByteArray;

/**
 * Stand-in for the EmvelinkServer in front of a PIN pad, a server that is not rebuilt here: it
 * passes each command to its EMVELINK and answers the pad's reply as hex text.
 */
public class EmvelinkServer {

  private final EMVELINK emvelink;

  public EmvelinkServer(EMVELINK emvelink) {
    this.emvelink = emvelink;
  }

  public String displayText(int column, int row, String text, boolean clear) {
    return ImmutableByteArray.getInstance(emvelink.displayText(column, row, text, clear)).hexStringValue();
  }

  public String getKey(int timeout) {
    return ImmutableByteArray.getInstance(emvelink.getKey(timeout)).hexStringValue();
  }

  public EMVELINK getEmvelink() {
    return emvelink;
  }
}
