package com.ibm.es.nuvo.parser.config.xml;

import com.ibm.es.nuvo.parser.config.ParserServiceConfig;

import java.util.Map;

/**
 * System-wide defaults of the parser configuration. A loaded parser configuration that names no
 * rules takes each parser's rules from here, and one that names no field mappings takes these
 * field mappings. The defaults are the ones XMLParserConfigFactory and DefaultFieldMapperConfig
 * hold: rules for "html" and "stellent" (SearchML), none for "text" and "xml".
 */
final class SystemUtil {

	private static final String[][] DEFAULT_PARSERS = {
		{ "text", "com.ibm.es.nuvo.parser.text.TextParser" },
		{ "html", "com.ibm.es.nuvo.parser.html.HTMLParser" },
		{ "xml", "com.ibm.es.nuvo.parser.xml.XMLParser" },
		{ "stellent", "com.ibm.es.nuvo.parser.xml.XMLParser" },
	};

	private static ParserServiceConfig defaultConfig;

	private SystemUtil() {
	}

	/**
	 * Built once. No collection is set on it, so nothing in it asks for a rebuild.
	 */
	static synchronized ParserServiceConfig defaultParserServiceConfig() {
		if (defaultConfig == null) {
			XMLParserConfigFactory factory = new XMLParserConfigFactory();
			XMLParserServiceConfig config = factory.newParserServiceConfig();
			for (String[] parser : DEFAULT_PARSERS) {
				XMLParserConfig parserConfig = factory.newParserConfig(parser[0], parser[1]);
				parserConfig.setFieldMappingRules(factory.createDefaultRule(parser[0]));
				config.addParserConfig(parser[0], parserConfig);
			}
			for (Map.Entry<String, String> mapping : factory.createDefaultFieldMapping().entrySet()) {
				config.addFieldMapping(mapping.getKey(), mapping.getValue());
			}
			defaultConfig = config;
		}
		return defaultConfig;
	}

	/**
	 * A configuration that belongs to no collection yet (no id) has no index to rebuild.
	 */
	static boolean isEmptyCollection(String collectionId) {
		return collectionId == null || collectionId.trim().length() == 0;
	}
}
