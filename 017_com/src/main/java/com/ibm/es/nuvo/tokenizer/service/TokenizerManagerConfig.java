/*
 * Reads tokenizer settings from an XML file into a default tokenizer name, a clean interval, and a
 * map from tokenizer name to factory class plus properties. load() builds a path under the global
 * config directory and calls load(String). That method parses the file with a SAX handler, turns
 * each kind of failure into a TokenizerConfigurationException with its own code, and then checks
 * that a default name was given and that it names a stored factory. The handler writes straight
 * into the enclosing object's fields, and nothing clears the map, so loading twice into one object
 * adds to the earlier entries. A static instance, returned by getDefault(), is filled in code with
 * three built-in factories and is never parsed.
 */
package com.ibm.es.nuvo.tokenizer.service;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The configuration for the TokenizerManager includes refresh interval, default
 * factory and all of the factories.
 * 
 */

final class TokenizerManagerConfig {
  private static final String copyright =
    "Examplesoft Confidential "
    + "OCO Source Materials "
    + "Program Number: 5724-V36 "
    + "(c) Copyright Examplesoft Co. 2006, 2008. All Rights Reserved."
    + "The source code for this program is not published or otherwise "
    + "divested of its trade secrets, irrespective of what has been "
    + "deposited with the U.S. Copyright Office.";

  private static final String ELEM_TOKENIZERS = "tokenizers";

  private static final String ELEM_TOKENIZER = "tokenizer";

  private static final String ELEM_PROPERTY = "property";

  private static final String ATTR_DEFAULT = "default";

  private static final String ATTR_CLEAN = "clean";

  private static final String ATTR_NAME = "name";

  private static final String ATTR_VALUE = "value";

  private static final String ATTR_FACTORY = "factory";

  /**
   * Used unless the root element gives a positive integer clean attribute; 5 * 60 * 1000 is
   * 300000.
   */
  static final int DEFAULT_CLEAN_INTERVAL = 5 * 60 * 1000;

  private static final String CONFIG_FILE = "tokenizer_config.xml";

  private String defaultName;

  /**
   * The parser replaces this only with a value that parses as an int greater than zero.
   */
  private int clean = DEFAULT_CLEAN_INTERVAL;

  /**
   * Keyed by tokenizer name; a later tokenizer element with the same name replaces the earlier
   * entry, since HashMap.put overwrites.
   */
  private Map<String, TokenizerManagerConfig.FactoryConfig> factories =
      new HashMap<String, TokenizerManagerConfig.FactoryConfig>();

  /**
   * Tries to load the configuration from a default file in 'config'.
   * 
   * @throws TokenizerConfigurationException
   */
  void load() throws TokenizerConfigurationException {

    // The file name is appended to the configured directory with the platform separator.
    String configurationFile =
        GlobalConfiguration.getConfiguration().getConfigPath() + File.separator
            + CONFIG_FILE;

    load(configurationFile);
  }

  /**
   * Tries to load the configuration from the provided file.
   * 
   * @throws TokenizerConfigurationException
   */
  void load(String configFile) throws TokenizerConfigurationException {
    /**
     * Try and parse config file.
     */
    try {
      // Opened outside the inner try so the finally only closes a stream that exists; a missing
      // file goes to the FileNotFoundException branch with code 0.
      InputStream in = new FileInputStream(configFile);
      try {
        SAXParserFactory parser = SAXParserFactory.newInstance();
        // External entities are never resolved while reading the configuration
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Reassigning in to the buffered wrapper makes the finally close the wrapper, which also
        // closes the underlying file stream.
        parser.newSAXParser().parse(in = new BufferedInputStream(in),
            new TokenizerConfigHandler());
      } finally {
        in.close();
      }
    } catch (java.io.FileNotFoundException e) {
      throw new TokenizerConfigurationException(configFile, 0);
    } catch (javax.xml.parsers.ParserConfigurationException e) {
      throw new TokenizerConfigurationException(configFile, e, 1);
    } catch (org.xml.sax.SAXException e) {
      throw new TokenizerConfigurationException(configFile, e, 2);
    } catch (java.io.IOException e) {
      throw new TokenizerConfigurationException(configFile, e, 3);
    } catch (Throwable t) {
      // Catching Throwable makes any other failure, including a runtime error raised inside the
      // handler, surface as a configuration exception with code 4.
      throw new TokenizerConfigurationException(configFile, t, 4);
    }

    /**
     * Some properties must be present in the parsed configuration.
     */
    if (defaultName == null) {
      // On a fresh object this fires when there is no tokenizers element or it lacks a default
      // attribute, because only the handler sets defaultName.
      throw new TokenizerConfigurationException(configFile, 5);
    } else if (!factories.containsKey(defaultName)) {
      // Tokenizer elements missing a name or factory attribute are never stored, so a default
      // pointing at one of them fails here.
      throw new TokenizerConfigurationException(configFile, 6);
    }
  }

  String getDefaultTokenizerName() {
    return defaultName;
  }

  int getCleanInterval() {
    return clean;
  }

  /**
   * Returns the live map, so changes made by a caller show up in this config.
   */
  Map<String, TokenizerManagerConfig.FactoryConfig> getFactoryConfigMap() {
    return factories;
  }

  public String toString() {
    StringBuilder s = new StringBuilder(16);

    s.append("Default : ").append(defaultName);
    if (factories != null)
      s.append(", Factories : ").append(factories);

    return s.toString();
  }

  /**
   * Handles parsing the configuration XML file.
   */
  private class TokenizerConfigHandler extends DefaultHandler {
    /**
     * The states are 1, 16, 256 and 4096 but are only compared for equality, forming a simple
     * nesting machine: root, tokenizers, tokenizer, property.
     */
    private static final int R = 0x01; // Root

    private static final int T = R << 4; // Tokenizers

    private static final int TT = T << 4; // Tokenizer

    private static final int TTP = TT << 4; // Property;

    /**
     * Every branch checks this as well as the element name, so unknown elements, and known ones at
     * the wrong depth, leave the state unchanged and are ignored.
     */
    private int section = R;

    private String tokenizerName;

    private TokenizerManagerConfig.FactoryConfig config;

    public void startElement(String uri, String localName, String qName,
        Attributes attributes) throws org.xml.sax.SAXException {

      if (ELEM_TOKENIZERS.equals(qName) && section == R) {
        section = T;

        defaultName = attributes.getValue(ATTR_DEFAULT);
        String cleanUp;
        if ((cleanUp = attributes.getValue(ATTR_CLEAN)) != null) {
          try {
            int tmp;
            // For example, clean="600000" sets 600000, while "0", "-5" or "abc" keep the previous
            // value; the empty catch swallows the parse failure.
            if ((tmp = Integer.parseInt(cleanUp)) > 0)
              clean = tmp;
          } catch (Throwable t) { /* Not a number */
          }
        }
      } else if (ELEM_TOKENIZER.equals(qName) && section == T) {
        section = TT;

        tokenizerName = attributes.getValue(ATTR_NAME);
        String factory = attributes.getValue(ATTR_FACTORY);
        // Without a factory attribute, config is null, so this tokenizer's properties are skipped
        // and the tokenizer is not stored when it closes.
        config = factory != null ? new TokenizerManagerConfig.FactoryConfig(
            factory) : null;
      } else if (ELEM_PROPERTY.equals(qName) && section == TT) {
        section = TTP;

        String key = attributes.getValue(ATTR_NAME);
        String value = attributes.getValue(ATTR_VALUE);

        // A property missing either attribute is silently dropped.
        if (key != null && value != null && config != null)
          config.addProperty(key, value);
      }
    }

    public void endElement(String uri, String localName, String qName)
        throws org.xml.sax.SAXException {

      if (ELEM_PROPERTY.equals(qName) && section == TTP) {
        section = TT;
      } else if (ELEM_TOKENIZER.equals(qName) && section == TT) {
        // The entry is stored only when the tokenizer element closes, after all its properties
        // have been added.
        if (tokenizerName != null && config != null)
          factories.put(tokenizerName, config);

        section = T;
      } else if (ELEM_TOKENIZERS.equals(qName) && section == T)
        section = R;
    }
  }

  /**
   * Container for 'FactoryConfig' configurations.
   */
  static class FactoryConfig {
    private String clazz;

    /**
     * Created lazily by addProperty, so getProperties returns null for a factory with no
     * properties.
     */
    private java.util.Properties properties;

    FactoryConfig(String clazz) {
      this.clazz = clazz;
    }

    public String getFactoryClass() {
      return clazz;
    }

    public java.util.Properties getProperties() {
      return properties;
    }

    void addProperty(String key, String value) {
      if (properties == null)
        properties = new java.util.Properties();

      // Duplicate keys are kept under suffixed names; adding "lang" three times yields lang,
      // lang_0 and lang_1.
      if (properties.getProperty(key) == null) {
        properties.setProperty(key, value);
      } else {
        int i = 0;
        String newKey;
        do {
          // The post-increment makes the first candidate suffix _0, and the loop skips any suffix
          // already taken.
          newKey = key + "_" + i++;
        } while (properties.containsKey(newKey));

        properties.setProperty(newKey, value);
      }
    }

    public String toString() {
      StringBuilder s = new StringBuilder(16);

      s.append("{").append("Class : ").append(clazz);
      if (properties != null)
        s.append(", Properties : ").append(properties);
      s.append("}");

      return s.toString();
    }
  }

  /**
   * Default configuration built from the internal factories.
   */
  private static final TokenizerManagerConfig DEFAULT;
  static {
    TokenizerManagerConfig config = new TokenizerManagerConfig();

    config.defaultName = "default";
    // The default name is also a key in factories, which is the same rule load enforces on parsed
    // files.
    config.factories.put(config.defaultName, new TokenizerManagerConfig.FactoryConfig(
        "com.ibm.es.nuvo.tokenizer.uima.CASTokenizerFactory"));
    config.factories.put("cas", new TokenizerManagerConfig.FactoryConfig(
        "com.ibm.es.nuvo.tokenizer.uima.StandaloneCASTokenizerFactory"));
    config.factories.put("email", new TokenizerManagerConfig.FactoryConfig(
        "com.ibm.es.nuvo.tokenizer.email.EmailAddressTokenizerFactory"));

    DEFAULT = config;
  }

  static final TokenizerManagerConfig getDefault() {
    return DEFAULT;
  }
}
