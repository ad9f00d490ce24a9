/*
 * Creates the package's configuration objects and supplies default field mapping rules and a fixed
 * table of default source-to-destination field names.
 */
package com.ibm.es.nuvo.parser.config.xml;

import com.ibm.ilel.parser.config.FieldMappingRule;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A factory of parser configuration objects.
 */
public class XMLParserConfigFactory {

    XMLParserServiceConfig newParserServiceConfig() {
        return new XMLParserServiceConfig();
    }

    XMLParserConfig newParserConfig(String parserId, String factoryClassName) {
        return new XMLParserConfig(factoryClassName);
    }

    /**
     * @param parserId
     * @return a list of {@link FieldMappingRule} objects for default field mapping
     */
    List<FieldMappingRule> createDefaultRule(String parserId) {
        // Default rules are built per parser id by DefaultFieldMapperConfig.
        return DefaultFieldMapperConfig.createDefaultRule(parserId);
    }

    Map<String, String> createDefaultFieldMapping() {
        // Callers get a read-only view of the shared static table, so none of them can change the
        // defaults seen by the others.
        return Collections.unmodifiableMap(DEFAULT_FIELD_MAPPING);
    }

    /**
     * Keys are source field names and values are destination names. Several sources share one
     * destination: dc.author, primary_author and secondary_author all map to "author". Every entry
     * is lowercase, the same form that addFieldMapping stores.
     */
    private static Map<String, String> DEFAULT_FIELD_MAPPING = new HashMap<String, String>();

    static {
        DEFAULT_FIELD_MAPPING.put("dc.abstract", "abstract");
        DEFAULT_FIELD_MAPPING.put("dc.author", "author");
        DEFAULT_FIELD_MAPPING.put("dc.creator", "creator");
        DEFAULT_FIELD_MAPPING.put("dc.description", "description");
        DEFAULT_FIELD_MAPPING.put("dc.keywords", "keywords");
        DEFAULT_FIELD_MAPPING.put("dc.owner", "owner");
        DEFAULT_FIELD_MAPPING.put("dc.subject", "subject");
        DEFAULT_FIELD_MAPPING.put("primary_author", "author");
        DEFAULT_FIELD_MAPPING.put("secondary_author", "author");
    }
}
