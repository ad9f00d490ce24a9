/*
 * Holds one parser's settings: its id, factory class name, MIME types, parameters, field mapping
 * rules and collection id. MIME types are kept sorted and unique, and the rule list is copied when
 * set and handed out read-only.
 */
package com.ibm.es.nuvo.parser.config.xml;

import com.ibm.es.nuvo.parser.config.ParserConfig;
import com.ibm.ilel.parser.config.FieldMappingRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Parser configuration information
 */
class XMLParserConfig implements ParserConfig {

    private String parserId;
    private String factoryClassName;
    /**
     * Because a TreeSet is used, adding "text/html" twice keeps one entry, and the publisher
     * writes Mimetype elements in sorted order.
     */
    private Set<String> mimeTypes = new TreeSet<String>();
    private Properties prop = new Properties();
    private List<FieldMappingRule> mappingRules;
    private String collectionId;

    XMLParserConfig(String parserId, String factoryClassName) {
        this.parserId = parserId;
        this.factoryClassName = factoryClassName;
    }

    public Properties getProperties() {
        synchronized (prop) {
            return prop;
        }
    }

    public void addMimeType(String mimeType) {
        synchronized (mimeTypes) {
            mimeTypes.add(mimeType);
        }
    }

    public Set<String> getMimeTypes() {
        synchronized (mimeTypes) {
            // The returned view is read-only but live, so MIME types added later through
            // addMimeType show up in it.
            return Collections.unmodifiableSet(mimeTypes);
        }
    }

    void putAll(Properties properties) {
        synchronized (prop) {
            // Incoming entries overwrite existing ones that have the same key.
            prop.putAll(properties);
        }
    }

    public synchronized List<FieldMappingRule> getFieldMappingRules() {
        // Null means no rules were set, which is different from an empty list; the publisher
        // writes no Rules element for null.
        return mappingRules != null ? Collections.unmodifiableList(mappingRules) : null;
    }

    public synchronized void setFieldMappingRules(List<FieldMappingRule> rules) {
        if (rules != null) {
            // The list is copied so that later changes to the caller's list do not alter the rules
            // stored here.
            ArrayList<FieldMappingRule> tmp = new ArrayList<FieldMappingRule>();
            tmp.addAll(rules);
            mappingRules = tmp;
        } else {
            mappingRules = null;
        }
    }

    public String getFactoryClassName() {
        return factoryClassName;
    }

    public String getParserId() {
        return parserId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionId() {
        return collectionId;
    }
}
