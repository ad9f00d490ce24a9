/*
 * Holds the fixed names used in the parser service configuration document, plus its XML
 * declaration and root namespace, so every piece of code that spells these names shares one copy.
 * The constants are grouped by section: root and namespace, parser entries, mapping-rule
 * conditions and actions, mime-type mapping, token vectors and field mappings.
 */
package com.ibm.es.nuvo.parser.config.xml;

/**
 * Common constants used in configurations.
 * 
 *
 */
public interface Constants
{
	/**
	 * The declaration names utf-8, so anything that writes this line must encode the rest of the
	 * stream as UTF-8, or readers will decode it wrongly.
	 */
	public static final String XML_PROLOGUE = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	
	public static final String ELEM_ROOT = "ParserService";	
	public static final String ATTR_VERSION = "Version";
	public static final String ATTR_NAMESPACE = "xmlns";	
	public static final String NAMESPACE_VALUE = "http://www.ibm.com/es/nuvo/parser/configuration";	
	
	/**
	 * Names for one parser entry: its name, its class or factory class, and its parameters.
	 */
	public static final String ELEM_PARSER = "Parser";
	public static final String ELEM_PARAMETER = "Parameter";

	public static final String ELEM_PARSER_NAME = "ParserName";
	public static final String ELEM_PARSER_CLASS = "ParserClass";
    public static final String ELEM_PARSER_FACTORY_CLASS = "ParserFactoryClass";

	/**
	 * Names for a mapping rule and its conditions, which test an element and its attributes.
	 */
	public static final String ELEM_MAP_RULES = "Rules";
	public static final String ELEM_MAP_RULE = "Rule";
	public static final String ELEM_MAP_RULE_COND = "Conditions";
	public static final String ELEM_MAP_RULE_ELEM = "Element";
	public static final String ELEM_MAP_RULE_ATTR = "Attribute";
	public static final String ATTR_IF_VALUE = "IfValue";
	public static final String ATTR_MATCH_RULE = "Match";
	
	/**
	 * Names for the action section; IsSpace, IsParagraphEnd, FieldName and ValueFrom share their
	 * wording with the flags and field-name rules built in DefaultFieldMapperConfig.
	 */
	public static final String ELEM_MAP_RULE_ACTIONS = "Actions";
	public static final String ELEM_MAP_RULE_ACTION_ELEM = "ElementAction";
	public static final String ELEM_MAP_RULE_ACTION_ATTR = "AttributeAction";
	public static final String ELEM_MAP_RULE_ACTION_ANCHOR = "AnchorAction";
	public static final String ATTR_TYPE = "Type";
	public static final String ATTR_IS_SPACE = "IsSpace";
	public static final String ATTR_IS_PARAGRAPH_END = "IsParagraphEnd";
	public static final String ATTR_IS_FIELD_END = "IsFieldEnd";
	public static final String ATTR_FIELD_NAME = "FieldName";
	public static final String ATTR_FIELD_NAME_TYPE = "FieldNameType";
	public static final String ATTR_VALUE_FROM = "ValueFrom";
	public static final String ATTR_TARGET_FROM = "TargetFrom";
    
	/**
	 * Names for mapping mime types to parsers, including the default parser entry.
	 */
	public static final String ELEM_PARSER_MAPPING = "ParserMapping";
	public static final String ELEM_MIMETYPE = "Mimetype";
	public static final String ELEM_DEFAULT_PARSER = "DefaultParserMapping";
	public static final String ATTR_NAME = "Name";
    
    public static final String ELEM_STORE_TOKEN_VECTORS = "StoreTokenVectors";
    public static final String ATTR_ENABLED = "Enabled";
    
    /**
     * A FieldMapping entry carries a source name and a destination name inside the FieldMappings
     * section.
     */
    public static final String ELEM_FIELD_MAPPINGS = "FieldMappings";
    public static final String ELEM_FIELD_MAPPING = "FieldMapping";
    public static final String ATTR_SOURCE = "SrcName";
    public static final String ATTR_DEST = "DestName";
}
