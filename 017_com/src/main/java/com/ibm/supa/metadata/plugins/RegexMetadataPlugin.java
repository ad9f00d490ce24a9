/*
 * Reads values of readField, matches each against the configured regular expressions, and writes
 * the mapped strings to writeField in the plugin argument, the document metadata, or both. Values
 * come from the argument when it has any, and otherwise from the metadata set on the plugin.
 * Matches collect in valuesToWrite during one call and are cleared at the end, and defaultValues
 * stand in when nothing matched.
 */
package com.ibm.supa.metadata.plugins;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.plugin.MetadataPluginArg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class RegexMetadataPlugin extends ChainedMetadataPlugin {
    private Map<Pattern, List<String>> patternMap;
    private String readField;
    private String writeField;
    private boolean addToIndex = true;
    private boolean addToMetadata = true;
    private boolean firstValueOnly;
    private List<String> defaultValues;
    /**
     * A HashSet, so a string produced by several matches or several values is written once, in no
     * fixed order; it is instance state shared across calls and emptied at the end of subExecute.
     */
    private Set<String> valuesToWrite = new HashSet<String>();

    public void setSingleDefaultValue(String defaultValue) {
        defaultValues = new ArrayList<String>(1);
        defaultValues.add(defaultValue);
    }

    public void setDefaultValues(List<String> defaultValues) {
        this.defaultValues = defaultValues;
    }

    /**
     * Replaces any earlier map, and the keys are compiled here, so a bad expression throws
     * PatternSyntaxException at configuration time rather than during execute.
     */
    public void setPatternMap(Map<String, List<String>> sourceMap) {
        patternMap = new LinkedHashMap<Pattern, List<String>>();
        for (Map.Entry<String, List<String>> entry : sourceMap.entrySet()) {
            patternMap.put(Pattern.compile(entry.getKey()), entry.getValue());
        }
    }

    public void setAddToIndex(boolean addToIndex) {
        this.addToIndex = addToIndex;
    }

    public void setAddToMetadata(boolean addToMetadata) {
        this.addToMetadata = addToMetadata;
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

    public void setFirstValueOnly(boolean firstValueOnly) {
        this.firstValueOnly = firstValueOnly;
    }

    protected boolean subExecute(MetadataPluginArg arg) {
        // In first-value mode only one value is processed: the argument's single value, or failing
        // that element 0 of the metadata values.
        if (firstValueOnly) {
            String value = arg.getValue(readField);
            if (value != null) {
                process(value, arg);
            } else {
                List<? extends CharSequence> values = getMetadata().getValues(
                        readField);
                if (values != null && !values.isEmpty()) {
                    value = values.get(0).toString();
                    if (value != null)
                        process(value, arg);
                }
            }
        } else {
            String[] values = arg.getValues(readField);

            if (values != null) {
                for (String value : values) {
                    process(value, arg);
                }
            } else {
                List<? extends CharSequence> cvalues = getMetadata().getValues(
                        readField);
                if (cvalues != null) {
                    for (CharSequence cv : cvalues) {
                        if (cv != null)
                            process(cv.toString(), arg);
                    }
                }
            }
        }

        Collection<String> valuesToIterate = valuesToWrite;

        // Defaults replace the matched strings rather than adding to them, and only when no
        // pattern matched.
        if (defaultValues != null && valuesToIterate.isEmpty()) {
            // no values - using default
            valuesToIterate = defaultValues;
        }

        Metadata metadata = null;
        int valuesIndex = 0;
        if (addToMetadata)
            metadata = getMetadata();
        if (addToIndex) {
            try {
                // Writing starts one past the current count: with 2 existing values, the first new
                // one goes to index 3.
                valuesIndex = arg.getNumValues(writeField) + 1; // first
                                                                // free
                                                                // index
            } catch (Throwable e) {
                // getNumValues may be unavailable - count the values instead
                String[] values = arg.getValues(writeField);
                // With no values the fallback gives -1 + 1 = 0, and with 3 values it gives 4.
                valuesIndex = ((values == null ? -1 : values.length)) + 1; // first
                                                                           // free
                                                                           // index
            }
        }

        for (String value : valuesToIterate) {
            if (addToMetadata && metadata != null)
                metadata.add(writeField, value);

            if (addToIndex) {
                arg.setValue(writeField, valuesIndex, value);
                valuesIndex++;
            }
        }
        // Cleared so that matches from this document do not carry into the next call.
        valuesToWrite.clear();

        return true;
    }

    private void process(String value, MetadataPluginArg arg) {
        for (Map.Entry<Pattern, List<String>> entry : patternMap.entrySet()) {
            // matches() requires the whole value to fit the expression, not just a substring of
            // it.
            if (entry.getKey().matcher(value).matches()) {
                valuesToWrite.addAll(entry.getValue());
            }
        }
    }
}
