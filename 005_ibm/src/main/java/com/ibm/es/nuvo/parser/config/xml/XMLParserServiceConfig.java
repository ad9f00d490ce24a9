/*
 * Holds service-wide settings: parser configs keyed by parser id, the default parser name,
 * parameters, the token-vector flag, field mappings and a collection id. Parser configs are held
 * in a TreeMap, so the publisher writes them in sorted name order. Field mapping names are stored
 * in lowercase, and the collection id is pushed down to the parsers registered at the time it is
 * set.
 */
package com.ibm.es.nuvo.parser.config.xml;

import com.ibm.es.nuvo.parser.config.ParserConfig;
import com.ibm.es.nuvo.parser.config.ParserServiceConfig;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Parser service configuration information
 */
class XMLParserServiceConfig implements ParserServiceConfig {

    /**
     * Keys are sorted, so "html" is iterated before "pdf".
     */
    private Map<String, ParserConfig> parsers = new TreeMap<String, ParserConfig>(); // parserName ==> ParserConfig
    private String defaultParserName;
    private Properties prop = new Properties();
    /**
     * Token vectors are enabled unless setStoreTokenVectorsEnabled(false) is called.
     */
    private boolean isStoreTokenVectorsEnabled = true;
    private Map<String, String> fieldMappings = new TreeMap<String, String>();
    private String collectionId;

    public Map<String, ? extends com.ibm.ilel.parser.config.ParserConfig> getParserConfigurations() {
        return Collections.unmodifiableMap(parsers);
    }

    public Properties getProperties() {
        return prop;
    }

    public String getDefaultParserName() {
        return defaultParserName;
    }

    public boolean isStoreTokenVectorsEnabled() {
        return isStoreTokenVectorsEnabled;
    }

    void addParserMappings(String parserName, List<String> mimeTypes) {
        ParserConfig config = parsers.get(parserName);
        // A parser name that is not registered is silently ignored. When the parser exists,
        // mimeTypes must not be null.
        if (config != null) {
            for (String mimeType : mimeTypes) {
                config.addMimeType(mimeType);
            }
        }
    }

    void setDefaultParserName(String defaultParserName) {
        this.defaultParserName = defaultParserName;
    }

    void setProperty(String key, String value) {
        prop.setProperty(key, value);
    }

    public void addParserConfig(com.ibm.ilel.parser.config.ParserConfig config) {
        // The config is stored under its own parser id, so a config with the same id replaces the
        // earlier one. The cast requires an instance of this package's ParserConfig type.
        parsers.put(config.getParserId(), (ParserConfig)config);
    }

    public void removeParserConfig(String name) {
        parsers.remove(name);
    }

    void setStoreTokenVectorsEnabled(boolean enabled) {
        isStoreTokenVectorsEnabled = enabled;
    }

    public String addFieldMapping(String srcName, String destName) {
        // A null source is ignored and returns null without storing anything.
        if (srcName == null) return null;
        srcName = srcName.toLowerCase();
        if (destName == null) {
            // With no destination, the source maps to itself. For example, ("DC.Title", null)
            // stores "dc.title" mapped to "dc.title", and ("Author", "Creator") stores "author"
            // mapped to "creator".
            destName = srcName;
        }
        else {
            destName = destName.toLowerCase();
        }
        // Returns the destination previously mapped to this lowercased source, or null if there
        // was none.
        return fieldMappings.put(srcName, destName);
    }

    public Map<String,String> getFieldMappings() {
        return Collections.unmodifiableMap(fieldMappings);
    }

    public String removeFieldMapping(String srcName) {
        if (srcName == null) return null;
        // The source is lowercased so that removal matches the key stored by addFieldMapping
        // whatever its case.
        return fieldMappings.remove(srcName.toLowerCase());
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
        // Only parsers registered now receive the id; parsers added later keep whatever collection
        // id they already have.
        for(ParserConfig parserConfig : parsers.values()) {
            parserConfig.setCollectionId(collectionId);
        }
    }

    public String getCollectionId() {
        return collectionId;
    }
}
