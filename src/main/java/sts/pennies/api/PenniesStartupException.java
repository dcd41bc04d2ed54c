package sts.pennies.api;

/**
 * Thrown to indicate that some sort of error occurred while attempting to 
 * initialize the pennies plugin.
 */
public class PenniesStartupException extends Exception {

  /**
   * Creates a {@code PenniesStartupException}.
   */
  public PenniesStartupException() {
  }

  /**
   * Creates a {@code PenniesStartupException} with the specified detail message.
   * @param message the detail message
   */
  public PenniesStartupException(String message) {
    super(message);
  }

  /**
   * Creates a {@code PenniesStartupException} with the specified cause.
   * @param cause the cause
   */
  public PenniesStartupException(Throwable cause) {
    // Used by createInstance to wrap a ConfigurationException, so getCause still returns the
    // original failure.
    super(cause);
  }

  /**
   * Creates a {@code PenniesStartupException} with the specified detail message
   * and cause.
   * @param message the detail message
   * @param cause the cause
   */
  public PenniesStartupException(String message, Throwable cause) {
    super(message, cause);
  }
}
