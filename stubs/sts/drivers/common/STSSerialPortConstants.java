package sts.drivers.common;

import sts.common.ImmutableByteArray;

/**
 * Stand-in for the maker's serial port constants, which cannot be had here: the replies of a
 * PIN pad that the pennies plugin checks. A key reply is three bytes, the key and then RESP_OK.
 */
public final class STSSerialPortConstants {

  /** The end of a reply to a command that succeeded. */
  public static final ImmutableByteArray RESP_OK_IBA = ImmutableByteArray.getInstanceFromHex("3030");

  /** The reply to a wait for a key that ended with no key pressed. */
  public static final ImmutableByteArray TIMEOUT_HAS_EXPIRED_IBA = ImmutableByteArray.getInstanceFromHex("3534");

  private STSSerialPortConstants() {
  }
}
