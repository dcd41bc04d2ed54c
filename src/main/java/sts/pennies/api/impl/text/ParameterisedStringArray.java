/*
 * Holds a fixed sequence of parsed templates and fills all of them from one parameter list. It
 * yields one output string per template, in the same order, as used for multi-line receipt text.
 */
package sts.pennies.api.impl.text;

import sts.common.ParameterisedString;

public class ParameterisedStringArray
{
  private final ParameterisedString[] parameterisedStrings;

  public ParameterisedStringArray(String[] strings)
  {
    this(buildParameterisedStrings(strings));
  }

  public ParameterisedStringArray(ParameterisedString[] parameterisedStrings)
  {
    this.parameterisedStrings = parameterisedStrings;
  }

  /**
   * Each template string is parsed once here, so repeated populate calls reuse the parsed forms.
   */
  private static ParameterisedString[] buildParameterisedStrings(String[] strings)
  {
    ParameterisedString[] parameterisedStrings = new ParameterisedString[strings.length];

    for (int i = 0; i < strings.length; i++)
    {
      parameterisedStrings[i] = new ParameterisedString(strings[i]);
    }
    return parameterisedStrings;
  }

  public String[] populate(ParameterisedString.ParameterList parameters)
  {
    String[] result = new String[parameterisedStrings.length];
    for (int i = 0; i < result.length; i++)
    {
      result[i] = parameterisedStrings[i].populate(parameters);
    }
    return result;
  }
}
