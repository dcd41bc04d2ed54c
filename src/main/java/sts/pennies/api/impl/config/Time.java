package sts.pennies.api.impl.config;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A time of day, to the second.
 */
public class Time {

  private final int hour;
  private final int minute;
  private final int second;

  public Time(int hour, int minute, int second) {
    this.hour = hour;
    this.minute = minute;
    this.second = second;
  }

  /**
   * The time of day of a date, in the default time zone.
   */
  public Time(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    hour = calendar.get(Calendar.HOUR_OF_DAY);
    minute = calendar.get(Calendar.MINUTE);
    second = calendar.get(Calendar.SECOND);
  }

  /**
   * Parses a time in the form HH:mm:ss, for example 22:00:00.
   * @throws ConfigurationException if the text is not such a time
   */
  public static Time parseTime(String text) throws ConfigurationException {
    DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    timeFormat.setLenient(false);
    try {
      return new Time(timeFormat.parse(text));
    }
    catch (ParseException ex) {
      throw new ConfigurationException("Invalid time " + text, ex);
    }
  }

  public int getHour() {
    return hour;
  }

  public int getMinute() {
    return minute;
  }

  public int getSecond() {
    return second;
  }

  public int compareTo(Time other) {
    return toSeconds() - other.toSeconds();
  }

  private int toSeconds() {
    return (hour * 60 + minute) * 60 + second;
  }
}
