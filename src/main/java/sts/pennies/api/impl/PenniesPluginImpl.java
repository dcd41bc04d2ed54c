/*
 * Acts as the plugin behind the public API: it keeps a current cardholder device and amount
 * renderer and passes both to each transaction it creates. Both start as null variants from their
 * factories, so transactions can be made before any Emvelink is registered. Registering an
 * Emvelink or Emvelink Server swaps in real ones, and registering null swaps the null variants
 * back.
 */
package sts.pennies.api.impl;

import jpos.EMVELINK;

import sts.businesslogic.EmvelinkServer;
import sts.pennies.api.PenniesPlugin;
import sts.pennies.api.PenniesTransaction;
import sts.pennies.api.impl.device.CardholderDevice;
import sts.pennies.api.impl.device.CardholderDeviceFactory;
import sts.pennies.api.impl.text.AmountRenderer;
import sts.pennies.api.impl.text.AmountRendererFactory;
import sts.pennies.api.impl.transaction.PenniesTransactionFactory;

public class PenniesPluginImpl extends PenniesPlugin {
 
  private final CardholderDeviceFactory deviceFactory;
  private final PenniesTransactionFactory transactionFactory;
  private final AmountRendererFactory rendererFactory;
  /**
   * Replaced on each registration; never null as long as the factories return non-null objects.
   */
  private CardholderDevice device;
  private AmountRenderer amountRenderer;
  
  public PenniesPluginImpl(
    PenniesTransactionFactory transactionFactory, 
    CardholderDeviceFactory deviceFactory,
    AmountRendererFactory rendererFactory)
  {
    this.transactionFactory = transactionFactory;
    this.deviceFactory = deviceFactory;
    this.rendererFactory = rendererFactory;
    // Null variants are set up front so createPenniesTransaction has a device and renderer even
    // when nothing has been registered.
    device = deviceFactory.createNullDevice();
    amountRenderer = rendererFactory.createNullRenderer();
  }

  /**
   * @see sts.pennies.api.PenniesPlugin#registerEmvelink(EMVELINK)
   */
  public void registerEmvelink(EMVELINK emvelink) {
    // Registering null returns the plugin to its starting state of null device and null renderer.
    if (emvelink == null) {
      device = deviceFactory.createNullDevice();
      amountRenderer = rendererFactory.createNullRenderer();
    }
    else {      
      // The renderer must be created first because the device factory receives it, so swapping
      // these two lines would pass a stale renderer to the new device.
      amountRenderer = rendererFactory.createRendererForEmvelink(emvelink);
      device = deviceFactory.createDeviceForEmvelink(emvelink, amountRenderer);
    }
  }

  /**
   * @see sts.pennies.api.PenniesPlugin#registerEmvelink(EmvelinkServer)
   */
  public void registerEmvelink(EmvelinkServer emvelink) {
    // Same steps as the EMVELINK overload, for the server variant.
    if (emvelink == null) {
      device = deviceFactory.createNullDevice();
      amountRenderer = rendererFactory.createNullRenderer();
    }
    else {      
      amountRenderer = rendererFactory.createRendererForEmvelink(emvelink);
      device = deviceFactory.createDeviceForEmvelink(emvelink, amountRenderer);
    }
  }

  /**
   * @see sts.pennies.api.PenniesPlugin#createPenniesTransaction()
   */
  public PenniesTransaction createPenniesTransaction() {
    // The transaction gets the device and renderer held right now; a later registration reassigns
    // the fields but does not change objects already passed to earlier transactions.
    return transactionFactory.createTransaction(device, amountRenderer);
  }
}
