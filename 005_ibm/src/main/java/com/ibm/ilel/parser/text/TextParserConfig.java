/*
 * Describes the text parser to its configuration layer: a fixed parser id "text", the name of the
 * factory class to use, a set of MIME types that starts with "text/plain", field mapping rules
 * that start empty, and an empty Properties object. The MIME-type and mapping getters return
 * read-only views, while getProperties returns the live Properties object.
 */
package com.ibm.ilel.parser.text;

import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.ilel.parser.config.ParserConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * ParserConfig for TextParser.
 */
public class TextParserConfig implements ParserConfig {
	private static final String COPYRIGHT = "Copyright Example Corp.";

	private static final String FACTORY = "com.ibm.ilel.parser.text.TextParserFactory";
	private static final String PARSER_ID = "text";
	
	/**
	 * A HashSet, so adding a MIME type that is already present, such as "text/plain", leaves a
	 * single entry.
	 */
	private Set<String> mimeTypes;
	private List<FieldMappingRule> fieldMappings;
	private Properties prop;
	
	public TextParserConfig() {
		prop = new Properties();
		mimeTypes = new HashSet<String>();
		mimeTypes.add("text/plain");
		fieldMappings = new ArrayList<FieldMappingRule>();
	}
	
	public void addMimeType(String s) {
		mimeTypes.add(s);
	}
	
	public String getFactoryClassName() {
		return FACTORY;
	}

	public List<FieldMappingRule> getFieldMappingRules() {
		return Collections.unmodifiableList(fieldMappings);
	}

	public Set<String> getMimeTypes() {
		return Collections.unmodifiableSet(mimeTypes);
	}
	
	public String getParserId() {
		return PARSER_ID;
	}

	public Properties getProperties() {
		return prop;
	}

	public void setFieldMappingRules(List<FieldMappingRule> field) {
		// Appends rather than replaces: two calls with two rules each leave four rules, and a null
		// list throws NullPointerException.
		this.fieldMappings.addAll(field);
	}
}
