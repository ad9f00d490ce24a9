/*
 * Builds Configuration objects from a name, a Type and attribute flags, and converts
 * ConfigurationElement types and attributes into Configuration ones. Callers either pass booleans,
 * which createAttributes folds into an EnumSet, or pass the EnumSet directly, and both routes end
 * in create or createList. typeBridge and optionBridge turn a ConfigurationElement into the Type
 * and attribute set that create takes.
 */
package com.ibm.es.nuvo.crawler.config;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.Configuration.Attribute;
import com.ibm.es.nuvo.crawler.admin.Configuration.Type;

import java.util.EnumSet;

public class SimpleConfigurationBuilder {

	private static final String COPYRIGHT =
		"Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example"
			+ " Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published"
			+ " or otherwise divested of its trade secrets, irrespective of what has been deposited"
			+ " with the U.S. Copyright Office.";

	/**
	 * Two of the flags are inverted: mandatory true adds MANDATORY, while forceable false adds
	 * NO_FORCE and writable false adds READONLY. So (true, true, true) yields just {MANDATORY},
	 * and (false, false, false) yields {NO_FORCE, READONLY}.
	 */
	private final static EnumSet<Attribute> createAttributes(boolean mandatory, boolean writable, boolean forceable) {
		EnumSet<Attribute> a = EnumSet.noneOf(Attribute.class);

		if (mandatory) {
			a.add(Attribute.MANDATORY);
		}

		if (!forceable) {
			a.add(Attribute.NO_FORCE);
		}

		if (!writable) {
			a.add(Attribute.READONLY);
		}

		return a;
	}

	public final static Configuration create(String name, Type type, boolean mandatory, boolean writable,
			boolean partOfKey) {
		// The partOfKey flag is passed as the forceable argument, so partOfKey false adds
		// NO_FORCE.
		return create(name, type, createAttributes(mandatory, writable, partOfKey));
	}

	public final static Configuration create(String name, Type type, EnumSet<Attribute> attributes) {
		Configuration conf = null;

		switch (type) {
			case STRING:
				conf = new StringConfiguration(name, attributes);
				break;
			case LONG:
				conf = new LongConfiguration(name, attributes);
				break;
			case BOOLEAN:
				conf = new BooleanConfiguration(name, attributes);
				break;
			// Both list types become a SimpleListConfiguration, with the boolean choosing
			// multi-select (true) or single-select (false).
			case LIST_MULTI:
				conf = createList(name, true, attributes);
				break;
			case LIST_SINGLE:
				conf = createList(name, false, attributes);
				break;
			default:
				throw new IllegalStateException();
		}

		return conf;
	}

	public final static SimpleListConfiguration createList(String name, boolean style, boolean mandatory,
			boolean writable, boolean partOfKey) {
		return createList(name, style, createAttributes(mandatory, writable, partOfKey));
	}

	public final static SimpleListConfiguration createList(String name, boolean style, EnumSet<Attribute> attributes) {
		return new SimpleListConfiguration(name, style, attributes);
	}

	/**
	 * Convert from ConfigurationElement Attribute to Configuration Attribute
	 */
	public final static EnumSet<Attribute> optionBridge(EnumSet<ConfigurationElement.Attribute> options) {
		EnumSet<Attribute> e = EnumSet.noneOf(Attribute.class);
		for (ConfigurationElement.Attribute o : options) {
			// Constants are matched by name, so each ConfigurationElement attribute needs a
			// same-named Attribute constant, or valueOf throws IllegalArgumentException.
			e.add(Attribute.valueOf(o.name()));
		}

		return e;
	}

	/**
	 * Convert from ConfigurationElement Type to Configuration Type
	 */
	public final static Type typeBridge(ConfigurationElement ce)
			throws AdapterException {
		Type type = Type.BOOLEAN;
		switch (ce.getType()) {
			case BOOLEAN:
				type = Type.BOOLEAN;
				break;
			case LONG:
				type = Type.LONG;
				break;
			case STRING:
				type = Type.STRING;
				break;
			case LIST:
				// Only an explicit SINGLE style gives LIST_SINGLE; any other style, including
				// null, becomes LIST_MULTI.
				ListConfiguration.Style s = ce.getList().getStyle();
				if (ListConfiguration.Style.SINGLE.equals(s)) {
					type = Type.LIST_SINGLE;
				}
				else {
					type = Type.LIST_MULTI;
				}
				break;
			default:
				throw new IllegalStateException();
		}

		return type;
	}

}
