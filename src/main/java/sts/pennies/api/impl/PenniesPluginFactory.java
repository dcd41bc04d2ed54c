/*
 * Holds one process-wide plugin factory that turns a configuration into a plugin; a default
 * implementation is created lazily on first use unless another has been installed through
 * setDefault.
 */
package sts.pennies.api.impl;

import sts.pennies.api.PenniesConfiguration;
import sts.pennies.api.PenniesPlugin;

public abstract class PenniesPluginFactory {

  /**
   * Stays null until getDefault or setDefault first runs.
   */
  private static PenniesPluginFactory instance = null;
  
  public static PenniesPluginFactory getDefault() {
    if (instance == null)
      instance = new PenniesPluginFactoryImpl();
    return instance;
  }
  
  /**
   * Replaces the factory used by every later getDefault call, including the one made by
   * PenniesConfigurationImpl.createPlugin.
   */
  public static void setDefault(PenniesPluginFactory newDefault) {
    if (newDefault == null)
      throw new NullPointerException("Default PenniesPluginFactory cannot be null");
    instance = newDefault;
  }
  
  public abstract PenniesPlugin createPenniesPlugin(PenniesConfiguration config);
}
