/*
 * Pre-parse counterpart of the regex metadata plugin. Each readField value is matched in full
 * against the configured expressions, and every mapped string is added to writeField of the same
 * metadata. Matched strings gather in a set, so duplicates are written once, and the set is
 * emptied after each call.
 */
package com.ibm.supa.metadata.preparse;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.MetadataPart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class RegexPreParseHandler extends ChainedPreParseHandler {
    private Map<Pattern, List<String>> patternMap;
    private String readField;
    private String writeField;
    private Set<String> valuesToWrite = new HashSet<String>();

    /**
     * Replaces any earlier patterns, and compilation happens here, so an invalid expression fails
     * when the handler is configured.
     */
    public void setPatternMap(Map<String, List<String>> sourceMap) {
        patternMap = new LinkedHashMap<Pattern, List<String>>();
        for (Map.Entry<String, List<String>> entry : sourceMap.entrySet()) {
            patternMap.put(Pattern.compile(entry.getKey()), entry.getValue());
        }
    }

    public void setPatternSingleValueMap(Map<String, String> sourceMap) {
        patternMap = new LinkedHashMap<Pattern, List<String>>();
        for (Map.Entry<String, String> entry : sourceMap.entrySet()) {
            List<String> value = new ArrayList<String>(1);
            value.add(entry.getValue());

            patternMap.put(Pattern.compile(entry.getKey()), value);
        }
    }

    public void setReadField(String field) {
        this.readField = field;
    }

    public void setWriteField(String field) {
        this.writeField = field;
    }

    @Override
    protected void subHandle(Metadata metadata) {
        List<MetadataPart.Value> values = metadata.getValues(readField);
        // When readField has no values, nothing is written to writeField.
        if (values != null) {
            for (MetadataPart.Value value : values) {
                process(value, metadata);
            }

            for (String value : valuesToWrite) {
                metadata.add(writeField, value);
            }

            // Clearing keeps one document's matches out of the next call.
            valuesToWrite.clear();
        }
    }

    private void process(CharSequence value, Metadata m) {
        for (Map.Entry<Pattern, List<String>> entry : patternMap.entrySet()) {
            if (entry.getKey().matcher(value).matches()) {
                valuesToWrite.addAll(entry.getValue());
            }
        }
    }
}
