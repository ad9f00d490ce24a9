package com.ibm.es.nuvo.crawler.config.serialize;

import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;

import java.util.Properties;

/**
 * Serializer factory.
 * 
 */
public class CrawlerConfigurationSerializerFactory {
	private static final String COPYRIGHT =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not " +
		"published or otherwise divested of its " +
		"trade secrets, irrespective of what has " +
		"been deposited with the U.S. Copyright Office.";

	/**
	 * Serializer type enumeration class.
	 */
	public enum Type {
		/**
		 * XML type.
		 */
		XML
	}
	
	/**
	 * Get serializer.
	 * @param type serialize/deserialize type.
	 * @param properties serializer properties.
	 * @return created serializer.
	 * @throws CrawlerConfigurationException create error.
	 */
	public static CrawlerConfigurationSerializer getSerializer(Type type,
			Properties properties) throws CrawlerConfigurationException {
		// A null type throws NullPointerException here.
		switch (type) {
		case XML:
			return new XMLSerializer(properties);
		}
		// XML is the only constant, so this line is reached only for a type without a case. Any
		// such type falls back to XML.
		return new XMLSerializer(properties);
	}
}
