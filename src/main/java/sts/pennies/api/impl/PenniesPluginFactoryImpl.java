/*
 * Builds a working plugin from a configuration by reading its donation policy, texts and timeout
 * once and handing them to freshly made transaction, cardholder device and amount renderer
 * factories. Only configurations of the package's own implementation class are accepted, because
 * the values are read through methods the public interface lacks.
 */
package sts.pennies.api.impl;

import sts.pennies.api.PenniesConfiguration;
import sts.pennies.api.PenniesPlugin;
import sts.pennies.api.impl.config.PenniesConfigurationImpl;
import sts.pennies.api.impl.device.CardholderDeviceFactoryImpl;
import sts.pennies.api.impl.text.AmountRendererFactoryImpl;
import sts.pennies.api.impl.text.ParameterisedStringArray;
import sts.pennies.api.impl.transaction.PenniesTransactionFactoryImpl;

public class PenniesPluginFactoryImpl extends PenniesPluginFactory {

  public PenniesPluginFactoryImpl() {
  }

  public PenniesPlugin createPenniesPlugin(PenniesConfiguration config) {
    // A null config also fails this check, so it gets the same IllegalArgumentException rather
    // than a NullPointerException.
    if (!(config instanceof PenniesConfigurationImpl))
      throw new IllegalArgumentException(
        "PenniesConfiguration not an instance created by the Pennies Plugin");
    return createPenniesPlugin((PenniesConfigurationImpl)config);
  }
  
  private PenniesPlugin createPenniesPlugin(PenniesConfigurationImpl config) {
    // getDonationPolicy builds new limit and policy arrays on each call, so bands added or removed
    // on the configuration after this point do not change this plugin's bands.
    return new PenniesPluginImpl(
      new PenniesTransactionFactoryImpl(
        config.getDonationPolicy(),
        new ParameterisedStringArray(config.getReceiptText())
      ),
      new CardholderDeviceFactoryImpl(
        config.getPromptText(),
        config.getThankYouText(),
        config.getNoDonationText(),
        config.getDonationTimeout()
      ),
      new AmountRendererFactoryImpl()
    );
  }
}
