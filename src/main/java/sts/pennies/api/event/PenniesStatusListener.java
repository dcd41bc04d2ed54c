package sts.pennies.api.event;

/**
 * Callback interface for those who wish to be informed about pennies transaction
 * events as they happen. The list of supported events is documented in the 
 * {@link PenniesStatusEvent} class. The {@code eventOccurred} method should
 * return as quickly as possible.
 */
public interface PenniesStatusListener {

  /**
   * Called to indicate a pennies event has occurred
   */
  public void eventOccurred(PenniesStatusEvent event);
}
