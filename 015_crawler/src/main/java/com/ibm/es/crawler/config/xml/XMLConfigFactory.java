package com.ibm.es.crawler.config.xml;

import com.ibm.es.crawler.config.ConfigFactory;
import com.ibm.es.crawler.config.ConfigFileParser;

/**
 * Configuration factory whose factory method createParser returns
 * a parser for XML configuration files.
 */
public class XMLConfigFactory extends ConfigFactory {

    /**
     * Returns a new parser on every call, so no parser state is shared between calls.
     */
    public ConfigFileParser createParser() {
        return new XMLConfigFileParser();
    }

}
