package sts.pennies.api;

import java.util.Properties;

import jpos.EMVELINK;

import sts.businesslogic.EmvelinkServer;
import sts.pennies.api.impl.config.ConfigurationException;
import sts.pennies.api.impl.config.PenniesConfigurationFactory;

/**
 * This plugin provides applications the ability to make charitable donations
 * ("pennies") to charity in the same transaction as a payment.
 */
public abstract class PenniesPlugin {

  /**
   * Instances are obtained through the static createInstance methods or a configuration's
   * createPlugin.
   */
  protected PenniesPlugin() {}

  /**
   * Creates a pennies plugin using a default configuration, read from the file
   * {@code properties/pennies.properties}.
   */
  public static PenniesPlugin createInstance() throws PenniesStartupException {
    // The path is relative, so it is resolved against the working directory of the process.
    return createInstance("properties/pennies.properties");
  }
  
  /**
   * Creates a pennies plugin using a configuration read from a given file.
   * @param propertiesFile the name of the file to read the configuration from
   * @throws PenniesStartupException if there is a problem creating the plugin
   */  
  public static PenniesPlugin createInstance(String propertiesFile) throws PenniesStartupException {
    try {
      // Reading and plugin creation share one try, so a ConfigurationException from either step
      // surfaces as a startup error.
      return createConfiguration(propertiesFile).createPlugin();
    }
    catch(ConfigurationException ex) {
      // The ConfigurationException is kept as the cause, so the underlying I/O or parse failure
      // remains available.
      throw new PenniesStartupException(ex);
    }
  }
  
  /**
   * Creates a pennies plugin using a configuration read from a given Properties
   * object.
   * @param properties the properties to read configuration from
   * @throws PenniesStartupException if there is a problem creating the plugin
   */
  public static PenniesPlugin createInstance(Properties properties) throws PenniesStartupException {
    try {
      return createConfiguration(properties).createPlugin();
    }
    catch(ConfigurationException ex) {
      throw new PenniesStartupException(ex);
    }
  }

  /**
   * Creates a new empty pennies configuration. This configuration can be 
   * customized and applied to pennies plugin instances by calling it's
   * {@link PenniesConfiguration#createPlugin()} method.
   */
  public static PenniesConfiguration createConfiguration() {
    // Nothing is read: the configuration starts with empty texts, an empty merchant number, the
    // default timeout, no bands and no off periods.
    return PenniesConfigurationFactory.getDefault().createPenniesConfiguration();
  }
  
  /**
   * Creates a pennies configuration, properties read from the specified file.
   * The configuration can be customized and  applied to pennies plugin instances 
   * by calling its  {@link PenniesConfiguration#createPlugin()} method.
   * @param propertiesFile the name of the file with the configuration properties
   * @throws ConfigurationException if there is a problem reading the configuration
   */
  public static PenniesConfiguration createConfiguration(String propertiesFile) 
      throws ConfigurationException {
    // Failures opening or reading the file are reported as ConfigurationException.
    return PenniesConfigurationFactory.getDefault().createPenniesConfiguration(propertiesFile);
  }
  
  /**
   * Creates a pennies configuration, properties read from the specified Properties 
   * object. The configuration can be customized and applied to pennies plugin instances 
   * by calling its  {@link PenniesConfiguration#createPlugin()} method.
   * @param properties the properties object with the configuration properties
   * @throws ConfigurationException if there is a problem reading the configuration
   */
  public static PenniesConfiguration createConfiguration(Properties properties) 
      throws ConfigurationException {
    // The Properties object is only read; the configuration holds the parsed values, not the
    // object itself.
    return PenniesConfigurationFactory.getDefault().createPenniesConfiguration(properties);
  }

  /**
   * Registers an <i>Emvelink</i> instance with the payment devices.
   */
  public abstract void registerEmvelink(EMVELINK emvelink);

  /**
   * Registers an <i>Emvelink Server</i> instance with the payment devices.
   */
  public abstract void registerEmvelink(EmvelinkServer emvelink);

  /**
   * Creates a pennies transaction which can be subsequently processed.
   */
  public abstract PenniesTransaction createPenniesTransaction();
}
