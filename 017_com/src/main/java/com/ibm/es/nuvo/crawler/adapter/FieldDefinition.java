/*
 * Describes one content field of the kind ContentQuery.addField accepts: a name, a type name, a
 * FieldType, an optional string value and a SYSTEM flag. Each definition also carries its own
 * ConfigurationMap for per-field settings.
 */
package com.ibm.es.nuvo.crawler.adapter;

import java.util.EnumSet;

public final class FieldDefinition {

    // Copyright
    private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 "
        + "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or "
        + "otherwise divested of its trade secrets, irrespective "
        + "of what has been deposited with the U.S. Copyright Office.";

    private final String name;

    private final String typeName;

    private final FieldType type;

    private final String value;

    private final ConfigurationMap configs;

    public enum FieldProperty {
        SYSTEM;
    }

    /**
     * Built from the system flag, and getFieldProperties returns this same set, so a caller that
     * adds or removes SYSTEM through it changes what isSystemField reports.
     */
    private final EnumSet<FieldProperty> props;

    public FieldDefinition(final String name, final String typeName, final FieldType type, final boolean system,
        final String value) {
        this.name = name;
        this.typeName = typeName;
        this.type = type;
        this.props = EnumSet.noneOf(FieldProperty.class);
        if (system) {
            this.props.add(FieldProperty.SYSTEM);
        }
        this.value = value;
        // Each definition starts with a new, empty map; getConfigurations returns it directly, so
        // elements that callers add stay attached to this definition.
        this.configs = new ConfigurationMap();
    }

    /**
     * Leaves value null, and the three-argument form below also passes system as false; new
     * FieldDefinition("a", "t", FieldType.STRING) therefore gives isSystemField false and getValue
     * null.
     */
    public FieldDefinition(final String name, final String typeName, final FieldType type, final boolean system) {
        this(name, typeName, type, system, null);
    }

    public FieldDefinition(final String name, final String typeName, final FieldType type) {
        this(name, typeName, type, false);
    }

    public String getName() {
        return this.name;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public boolean isSystemField() {
        return this.props.contains(FieldProperty.SYSTEM);
    }

    /**
     * @return the data type of this field
     */
    public FieldType getType() {
        return this.type;
    }

    public ConfigurationMap getConfigurations() {
        return this.configs;
    }

    public EnumSet<FieldProperty> getFieldProperties() {
        return this.props;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return this.value;
    }
}
