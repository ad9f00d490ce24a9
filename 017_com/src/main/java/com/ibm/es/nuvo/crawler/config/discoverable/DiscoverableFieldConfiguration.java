/*
 * Wraps a ConfiguredFieldConfiguration as one field of a discoverable space. Both constructors
 * register the wrapped configuration with the parent space's config through addField. Type, ID,
 * name, attributes, value and enabled state are read from or written to that configuration. The
 * open flag is purely local state that open() and close() toggle, and adding or creating
 * parameters is unsupported.
 */
package com.ibm.es.nuvo.crawler.config.discoverable;

import com.ibm.es.nuvo.crawler.adapter.FieldDefinition;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.FieldType;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredConfigurationFactory;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredFieldConfiguration;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class DiscoverableFieldConfiguration
	implements
		FieldConfiguration
{
	private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Co. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise divested of its trade secrets, " +
	"irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Owning space; its package-visible config field receives the wrapped field on construction.
	 */
	private final DiscoverableSpaceConfiguration	parent;
	private boolean									open = false;
	private final ConfiguredFieldConfiguration		config;
	/**
	 * Parameter map returned by getConfigurations(); whether it is a copy depends on the
	 * constructor used.
	 */
	private final Map<String,Configuration>			params;

	DiscoverableFieldConfiguration(
		DiscoverableCrawlerConfiguration	crawler,
		DiscoverableSpaceConfiguration		parent,
		ConfiguredFieldConfiguration		config)
	{
		this.parent	= parent;
		this.config = config;
		// Constructing the wrapper is what attaches the field to the parent space's configuration.
		this.parent.config.addField(this.config);
		params = new HashMap<String,Configuration>();
		// A shallow copy: adding or removing map entries does not affect the wrapped config, but
		// the Configuration objects themselves are shared.
		params.putAll(config.getConfigurations());
		// A field restored from a stored configuration starts closed.
		open = false;
	}

	DiscoverableFieldConfiguration(
		DiscoverableCrawlerConfiguration	crawler,
		DiscoverableSpaceConfiguration		parent,
		FieldDefinition						field,
		String								name)
	{
		this.parent	= parent;
		// Creates a fresh configuration from the adapter's field definition; the name and crawler
		// arguments are not used.
		this.config = ConfiguredConfigurationFactory.getNewConfiguredFieldConfiguration(field);
		this.parent.config.addField(this.config);
		// Unlike the other constructor, this shares the config's own map rather than copying it.
		params = this.config.getConfigurations();
		// A newly discovered field starts open.
		open = true;
	}

	public FieldType getType()
	{
		return config.getType();
	}

	public String getID()
	{
		return config.getID();
	}

	public String getName()
	{
		return config.getName();
	}

	public ConfigurationItem getParent()
	{
		return parent;
	}

	public Map<String,Configuration> getConfigurations()
	{
		return params;
	}

	public boolean isEnabled()
	{
		return config.isEnabled();
	}

	public void setEnabled(
		boolean		enabled)
	{
		config.setEnabled(enabled);
	}

	public String getTypeName()
	{
		return config.getTypeName();
	}

	public void addConfiguration(
		Configuration	config)
	{
		// Fields accept no extra parameters, so any attempt to add one throws.
		throw new UnsupportedOperationException("Not implemented.");
	}

	public Configuration createNewConfiguration(
		String			name,
		Configuration.Type type,
		boolean			isRemovable)
	{
		throw new UnsupportedOperationException("Not implemented.");
	}

	public void close()
		throws CrawlerConfigurationException
	{
		// Only the local flag changes; neither the wrapped config nor the parent space is
		// affected.
		open = false;
	}

	public boolean isOpen()
	{
		return open;
	}

	public void open()
		throws CrawlerConfigurationException
	{
		open = true;
	}

	public EnumSet<FieldConfiguration.Attribute> getAttributes()
	{
		return config.getAttributes();
	}

	public boolean isSystemField()
	{
		// A field counts as a system field exactly when the wrapped config's attributes include
		// SYSTEM.
		return config.getAttributes().contains(FieldConfiguration.Attribute.SYSTEM);
	}

	public String getValue()
	{
		return config.getValue();
	}
}
