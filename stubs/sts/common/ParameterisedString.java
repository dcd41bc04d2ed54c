package sts.common;

/**
 * Stand-in for the maker's common ParameterisedString, which cannot be had here: a text whose
 * placeholders, a '%' followed by a letter, are filled from a ParameterList.
 */
public class ParameterisedString {

  /**
   * Gives the text for a placeholder letter, or null where the letter is not a parameter.
   */
  public interface ParameterList {
    public String getParameter(char parameter);
  }

  private final String text;

  public ParameterisedString(String text) {
    this.text = text;
  }

  /**
   * Replaces each placeholder whose letter the list knows; any other text, such as the '%' of
   * "100%", stays as written.
   */
  public String populate(ParameterList parameters) {
    StringBuilder result = new StringBuilder();
    int i = 0;
    while (i < text.length()) {
      char c = text.charAt(i);
      String value = null;
      if (c == '%' && i + 1 < text.length())
        value = parameters.getParameter(text.charAt(i + 1));
      if (value != null) {
        result.append(value);
        i += 2;
      }
      else {
        result.append(c);
        i++;
      }
    }
    return result.toString();
  }
}
