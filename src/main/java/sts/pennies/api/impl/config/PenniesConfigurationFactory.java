/*
 * Creates configurations, either empty or filled from a Properties object or a properties file,
 * through one shared factory instance. The file path loads the file into Properties and then takes
 * the same parsing path, so both sources are read by PropertiesParser into a fresh configuration.
 */
package sts.pennies.api.impl.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import sts.pennies.api.PenniesConfiguration;

/**
 * Factory for creating PenniesConfiguration instances. 
 */
public class PenniesConfigurationFactory {

  /**
   * Created eagerly and never replaced; the private constructor stops any other instance.
   */
  private static final PenniesConfigurationFactory instance = new PenniesConfigurationFactory();
  
  public static PenniesConfigurationFactory getDefault() {
    return instance;
  }

  private PenniesConfigurationFactory() {
  }

  public PenniesConfiguration createPenniesConfiguration() {
    return new PenniesConfigurationImpl();
  }

  public PenniesConfiguration createPenniesConfiguration(Properties properties) 
      throws ConfigurationException {

    PenniesConfiguration config = new PenniesConfigurationImpl();
    // Parsing writes into the new configuration, so values a Properties object leaves out keep the
    // configuration's defaults.
    new PropertiesParser().parse(properties, config);
    return config;
  }

  public PenniesConfiguration createPenniesConfiguration(String propertiesFile) 
      throws ConfigurationException {
    
    try {
      Properties properties = new Properties();
      // try-with-resources closes the stream even when load fails; Properties.load on a stream
      // reads ISO 8859-1 text.
      try (FileInputStream in = new FileInputStream(propertiesFile)) {
        properties.load(in);
      }
      return createPenniesConfiguration(properties);
    }
    catch(IOException ex) {
      throw new ConfigurationException(ex);
    }
  }
}
