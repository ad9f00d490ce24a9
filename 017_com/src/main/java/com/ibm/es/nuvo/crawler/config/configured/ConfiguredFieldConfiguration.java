package com.ibm.es.nuvo.crawler.config.configured;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.FieldType;
import com.ibm.es.nuvo.crawler.admin.ModificationNotAllowedException;
import com.ibm.es.nuvo.crawler.config.AbstractConfigurationItem;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;

/**
 * A ConfigurableConfigurationItem class programmatically configured.
 */
public final class ConfiguredFieldConfiguration 
extends AbstractConfigurationItem
implements FieldConfiguration {
	/** Copyright */
    private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    
    /** Display label. */
    protected String label;
    
    /** Field configuration type */
    private final String typeName;
    
    /** Configuration value source name. */
    protected String externalName;
    
    /** Field configuration type */
    private final FieldType type;
    
    /**
     * A private copy of the caller's set, so later changes by the caller do not reach this field.
     */
    private final EnumSet<Attribute> attributes;
    
    private String  value;
    /** 
     * @param id
     *            configuration item ID, which must be non-null.
     * @param name
     *            configuration item name, which must be non-null.
     */
	ConfiguredFieldConfiguration(String id, String name, String typeName, FieldType type,
	        EnumSet<Attribute> attributes, Collection<Configuration> configs, String value) {
		super(id, name);
		
		// Null attributes throw NullPointerException; an empty EnumSet copies to an empty set.
		this.attributes = EnumSet.copyOf(attributes);
		this.typeName = typeName;
		this.type = type;
		// Configurations are keyed by name, so a later one with a duplicate name replaces an
		// earlier one.
		this.configs = new HashMap<String, Configuration>();
		for (Configuration config : configs) {
		    this.configs.put(config.getName(), config);
		}
		// Null when built through the six-argument constructor.
		this.value = value;
	}

    /** 
     * @param id
     *            configuration item ID, which must be non-null.
     * @param name
     *            configuration item name, which must be non-null.
     */
    ConfiguredFieldConfiguration(String id, String name, String typeName, FieldType type,
            EnumSet<Attribute> attributes, Collection<Configuration> configs) {
        // Leaves the value null.
        this(id, name, typeName, type, attributes, configs, null);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.admin.FieldConfiguration#getType()
     */
    public FieldType getType() {
        return type;
    }

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.config.AbstractConfigurationItem#ensureStatus()
	 */
	protected void ensureStatus() throws ModificationNotAllowedException {
		// Once the field has a parent it can no longer be modified.
		if (parent != null) {
			throw new ModificationNotAllowedException();
		}
	}

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.admin.FieldConfiguration#getTypeName()
     */
    public String getTypeName() {
        return typeName;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.admin.FieldConfiguration#getAttributes()
     */
    public EnumSet<Attribute> getAttributes() {
        // Returns the internal set; changes made by callers alter this field's attributes.
        return attributes;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.admin.FieldConfiguration#isSystemField()
     */
    public boolean isSystemField() {
        // A field is a system field exactly when its attributes contain SYSTEM.
        return attributes.contains(Attribute.SYSTEM);
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.config.AbstractConfigurationItem#addConfiguration(com.ibm.es.nuvo.crawler.admin.Configuration)
     */
    public void addConfiguration(Configuration config) {
        super.addConfiguration(config);
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.admin.FieldConfiguration#getValue()
     */
    public String getValue() {
        return value;
    }
}
