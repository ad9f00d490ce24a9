package com.ibm.ecmts.constructor.service;

import java.util.EnumMap;

/**
 * What a constructor knows of a document that it hands to the filter service: its name, MIME
 * type, content type, extension and encoding.
 */
public class FilterServiceMetaData {

	private final EnumMap<IFilterService.FilterProperty, String> properties =
		new EnumMap<IFilterService.FilterProperty, String>(IFilterService.FilterProperty.class);

	/** @return the value of the property, or null if it was not set */
	public String getProperty(IFilterService.FilterProperty property) {
		return properties.get(property);
	}

	public void setProperty(IFilterService.FilterProperty property, String value) {
		properties.put(property, value);
	}
}
