package sts.common;

import java.util.Arrays;

/**
 * Stand-in for the maker's common ImmutableByteArray, which cannot be had here: an immutable
 * sequence of bytes, with only the members that the pennies plugin calls.
 */
public final class ImmutableByteArray {

  private final byte[] bytes;

  private ImmutableByteArray(byte[] bytes) {
    this.bytes = bytes;
  }

  public static ImmutableByteArray getInstance(byte[] bytes) {
    return new ImmutableByteArray(bytes.clone());
  }

  /**
   * Reads two hex digits a byte, for example "0D" or "1B3030".
   */
  public static ImmutableByteArray getInstanceFromHex(String hex) {
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    return new ImmutableByteArray(bytes);
  }

  public byte[] toByteArray() {
    return bytes.clone();
  }

  public int length() {
    return bytes.length;
  }

  public boolean startsWith(ImmutableByteArray prefix) {
    return prefix.length() <= length()
      && Arrays.equals(Arrays.copyOf(bytes, prefix.length()), prefix.bytes);
  }

  public boolean endsWith(ImmutableByteArray suffix) {
    return suffix.length() <= length()
      && Arrays.equals(Arrays.copyOfRange(bytes, length() - suffix.length(), length()), suffix.bytes);
  }

  public String hexStringValue() {
    StringBuilder hex = new StringBuilder();
    for (byte b : bytes)
      hex.append(String.format("%02X", b & 0xFF));
    return hex.toString();
  }

  public String toString() {
    return hexStringValue();
  }
}
