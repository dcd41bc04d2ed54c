package sts.pennies.api;

/**
 * Describes the amount of time taken for the various phases of the pennies 
 * transaction processing.
 */
public interface PenniesTimings {

  /** Returns the total processing time (in milliseconds). */
  public long getTotalTime();
  
  /** Returns the time taken to do internal pennies processing (in milliseconds). */
  public long getProcessingTime();

  /** Returns the time taken to get user input (in milliseconds). */
  public long getInputTime();
  
  /** Returns the time spent sending pennies events to listeners (in milliseconds). */
  public long getEventsTime();
}
