/*
 * Splits elapsed wall-clock time into processing, input and events phases. The clock starts at
 * construction in an uncounted phase. Each phase switch adds the time since the previous switch to
 * the phase being left.
 */
package sts.pennies.api.impl.transaction;

import sts.pennies.api.PenniesTimings;

public class PenniesTimingsImpl implements TransactionTimer, PenniesTimings
{
  private final Timing processing = new Timing();
  private final Timing input = new Timing();
  private final Timing events = new Timing();
  private final Timing unaccounted = new Timing();

  private long periodStart = System.currentTimeMillis();
  private Timing currentPhase = unaccounted;

  public long getTotalTime()
  {
    // Time spent in the uncounted phase, either before the first switch or after getTimings, is
    // left out of the total.
    return getProcessingTime() + getInputTime() + getEventsTime();
  }

  public long getProcessingTime()
  {
    return processing.total;
  }

  public long getInputTime()
  {
    return input.total;
  }

  public long getEventsTime()
  {
    return events.total;
  }

  public void startProcessing()
  {
    switchTo(processing);
  }

  public void startInput()
  {
    switchTo(input);
  }

  public void startEvents()
  {
    switchTo(events);
  }

  public PenniesTimings getTimings()
  {
    // Closes the running phase so that its time is counted, then returns this same object. Totals
    // read later therefore include any phases started after this call.
    switchTo(unaccounted);
    return this;
  }

  private void switchTo(Timing phase)
  {
    long periodEnd = System.currentTimeMillis();

    currentPhase.add(periodEnd - periodStart);
    currentPhase = phase;
    periodStart = periodEnd;
  }

  private static class Timing
  {
    public long total = 0;
    public void add(long newPeriod)
    {
      total += newPeriod;
    }
  }
}
