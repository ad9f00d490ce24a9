/*
 * Describes the HTML parser to the framework: its id, factory class name, accepted MIME types,
 * free-form properties and the field mapping rules that steer how HTML elements are mapped to
 * fields. The rules are read once, in the constructor, from an XML resource beside the class,
 * using a standard JAXP SAX parser driven by the nested ConfigReader. ConfigReader walks the
 * document as a small state machine. An int section records where the parser stands in the Rules,
 * Rule, Conditions and Actions nesting. Start tags move it deeper only from the expected parent
 * section, matching end tags move it back out, and each completed Rule is appended to the list the
 * config keeps.
 */
package com.ibm.ilel.parser.html;

import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.ilel.parser.config.FieldMappingRule.AbstractAction;
import com.ibm.ilel.parser.config.FieldMappingRule.AttributeCondition;
import com.ibm.ilel.parser.config.FieldMappingRule.FieldElementAction;
import com.ibm.ilel.parser.config.FieldMappingRule.FieldNameRule;
import com.ibm.ilel.parser.config.FieldMappingRule.IgnoreElementAction;
import com.ibm.ilel.parser.config.FieldMappingRule.InlineElementAction;
import com.ibm.ilel.parser.config.FieldMappingRule.MatchRule;
import com.ibm.ilel.parser.config.ParserConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HTMLParserConfig implements ParserConfig {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. 5724-V36 " +
        "(c) Copyright Example Corp. 2008, 2010 " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Corp.";

    private static final String FACTORY =
        "com.ibm.ilel.parser.html.HTMLParserFactory";

    private static final String PARSER_ID = "html";

    /**
     * Starts with text/html; getMimeTypes returns this same set, so additions through it or
     * through addMimeType are seen by every later caller.
     */
    private Set<String> mimeTypes;
    /**
     * Returned as is by getFieldMappingRules and replaced whole by setFieldMappingRules; the
     * loader itself always supplies a list, possibly empty.
     */
    private List<FieldMappingRule> fieldMappings;
    /**
     * Starts empty and is returned directly by getProperties, so callers configure the parser by
     * filling this object.
     */
    private Properties prop = new Properties();

    public HTMLParserConfig() {
        mimeTypes = new HashSet<String>();
        mimeTypes.add(HTMLParser.CONTENT_TYPE);
        // Loaded during construction, so every new config instance parses the resource again.
        fieldMappings = loadFieldMappingRule();
    }

    public void addMimeType(String mimeType) {
        mimeTypes.add(mimeType);
    }

    public String getFactoryClassName() {
        return FACTORY;
    }

    public List<FieldMappingRule> getFieldMappingRules() {
        return fieldMappings;
    }

    public Set<String> getMimeTypes() {
        return mimeTypes;
    }

    public String getParserId() {
        return PARSER_ID;
    }

    public Properties getProperties() {
        return prop;
    }

    public void setFieldMappingRules(List<FieldMappingRule> rules) {
        fieldMappings = rules;
    }

    /**
     * Loads the field mapping rules from the bundled field_mapping.dat
     * resource.
     *
     * @return the list of FieldMappingRule objects, empty if the resource
     *         is missing or cannot be read
     */
    private List<FieldMappingRule> loadFieldMappingRule() {
        // The name is resolved relative to this class's package on the classpath; a null stream
        // means the resource is absent.
        InputStream is =
            com.ibm.ilel.parser.html.HTMLParserConfig.class
                .getResourceAsStream("field_mapping.dat");
        if (is != null) {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                ConfigReader reader = new ConfigReader();
                // ConfigReader collects the rules as SAX events arrive; getRules is read only
                // after parse returns.
                parser.parse(is, reader);
                return reader.getRules();
            } catch (Throwable t) {
            }
        }
        // Reached when the resource is missing or when anything in the parse throws; rules built
        // before a failure are discarded, so the result is either the full list or an empty one.
        return new ArrayList<FieldMappingRule>();
    }

    /**
     * SAX handler that turns the mapping XML into FieldMappingRule objects. Names are compared
     * against the qualified name, so a prefixed element would not match. Start tags that are
     * unknown or appear in an unexpected section leave section unchanged and are skipped, and
     * their end tags are skipped the same way unless they match the current section.
     */
    private static class ConfigReader extends DefaultHandler {
        // The whole document structure: <Rules>
        private static final int SECTION_RULES = 0x0040;

        // <Rules> -> <Rule>
        private static final int SECTION_RULE = 0x0400;

        // <Rules> -> <Rule> -> <Conditions>
        private static final int SECTION_CONDITIONS = 0x4000;

        // <Rules> -> <Rule> -> <Conditions> -> <Element>
        private static final int SECTION_CONDITION_ELEMENT = 0x040000;

        // <Rules> -> <Rule> -> <Conditions> -> <Attribute>
        private static final int SECTION_CONDITION_ATTRIBUTE = 0x040001;

        // <Rules> -> <Rule> -> <Actions>
        private static final int SECTION_ACTIONS = 0x4001;

        // <Rules> -> <Rule> -> <Actions> -> <ElementAction>
        private static final int SECTION_ACTION_ELEMENT = 0x040010;

        // <Rules> -> <Rule> -> <Actions> -> <AttributeAction>
        private static final int SECTION_ACTION_ATTRIBUTE = 0x040011;

        // <Rules> -> <Rule> -> <Actions> -> <AnchorAction>
        private static final int SECTION_ACTION_ANCHOR = 0x040012;

        // XML element names
        private static final String ELEM_MAP_RULES = "Rules";
        private static final String ELEM_MAP_RULE = "Rule";

        private static final String ELEM_MAP_RULE_COND = "Conditions";
        private static final String ELEM_MAP_RULE_ELEM = "Element";
        private static final String ELEM_MAP_RULE_ATTR = "Attribute";

        /**
         * Whether IfValue is present decides between a presence test and a value test on the
         * attribute.
         */
        private static final String ATTR_IF_VALUE = "IfValue";
        private static final String ATTR_MATCH_RULE = "Match";

        private static final String ELEM_MAP_RULE_ACTIONS = "Actions";
        private static final String ELEM_MAP_RULE_ACTION_ELEM =
            "ElementAction";
        private static final String ELEM_MAP_RULE_ACTION_ATTR =
            "AttributeAction";
        private static final String ELEM_MAP_RULE_ACTION_ANCHOR =
            "AnchorAction";

        // XML attribute names
        private static final String ATTR_NAME = "Name";
        private static final String ATTR_TYPE = "Type";

        private static final String ATTR_IS_SPACE = "IsSpace";
        private static final String ATTR_IS_PARAGRAPH_END = "IsParagraphEnd";
        private static final String ATTR_IS_FIELD_END = "IsFieldEnd";

        private static final String ATTR_FIELD_NAME = "FieldName";
        private static final String ATTR_FIELD_NAME_TYPE = "FieldNameType";
        private static final String ATTR_VALUE_FROM = "ValueFrom";

        private static final String ATTR_TARGET_FROM = "TargetFrom";

        /**
         * Returns the list itself, holding only rules whose closing Rule tag was seen while in
         * SECTION_RULE.
         */
        List<FieldMappingRule> getRules() {
            return rules;
        }

        /**
         * Current position in the nesting, one of the SECTION_ constants; it starts at
         * SECTION_RULES, so a document whose root is a bare Rule element is still accepted.
         */
        private int section;

        /**
         * Rule under construction between a Rule start tag and its end tag; condition and action
         * handling write into it.
         */
        private FieldMappingRule rule;

        private List<FieldMappingRule> rules;

        private ConfigReader() {
            section = SECTION_RULES;
            rules = new ArrayList<FieldMappingRule>();
        }

        @Override
        public void startElement(
            String uri,
            String localName,
            String qname,
            Attributes atts) throws SAXException {
            String name = qname;

            // A Rules tag resets the list wherever it appears, so a second Rules element discards
            // every rule gathered before it.
            if (ELEM_MAP_RULES.equals(name)) {
                section = SECTION_RULES;
                rules = new ArrayList<FieldMappingRule>();
            } else if (ELEM_MAP_RULE.equals(name) && section == SECTION_RULES) {
                section = SECTION_RULE;
                // A fresh rule for each Rule element; it reaches the list only in endElement.
                rule = new FieldMappingRule();
            } else if (ELEM_MAP_RULE_COND.equals(name)
                && section == SECTION_RULE) {
                section = SECTION_CONDITIONS;
            } else if (ELEM_MAP_RULE_ELEM.equals(name)
                && section == SECTION_CONDITIONS) {
                section = SECTION_CONDITION_ELEMENT;

                // An Element without Name leaves the rule's element name unset but still enters
                // the section, so its end tag is matched.
                if (atts.getValue(ATTR_NAME) != null) {
                    rule.setElementName(atts.getValue(ATTR_NAME));
                }
            } else if (ELEM_MAP_RULE_ATTR.equals(name)
                && section == SECTION_CONDITIONS) {
                section = SECTION_CONDITION_ATTRIBUTE;

                String attrName = atts.getValue(ATTR_NAME);

                if (attrName != null) {
                    String ifValue = atts.getValue(ATTR_IF_VALUE);
                    // Without IfValue the condition only requires the attribute to exist, as with
                    // an Attribute element carrying just Name="id".
                    if (ifValue == null) {
                        rule
                            .addAttributeCondition(new FieldMappingRule.AttributeCondition(
                                attrName,
                                MatchRule.EXIST));
                    } else {
                        // Match is upper-cased before the enum lookup, so Match="exist" selects
                        // EXIST; a missing or unknown Match throws inside the try and the whole
                        // condition is dropped.
                        String match = atts.getValue(ATTR_MATCH_RULE);
                        MatchRule matchrule = null;
                        try {
                            matchrule =
                                MatchRule.valueOf(match.toUpperCase());
                            rule
                                .addAttributeCondition(new AttributeCondition(
                                    attrName,
                                    matchrule,
                                    ifValue));
                        } catch (Throwable e) {
                            //Invalid match type, ignore it.
                        }
                    }
                }
            } else if (ELEM_MAP_RULE_ACTIONS.equals(name)
                && section == SECTION_RULE) {
                section = SECTION_ACTIONS;
            } else if (ELEM_MAP_RULE_ACTION_ELEM.equals(name)
                && section == SECTION_ACTIONS) {
                section = SECTION_ACTION_ELEMENT;

                // Type is matched case-insensitively against AbstractAction.Type; a missing or
                // unknown Type sets no element action.
                String typeStr = atts.getValue(ATTR_TYPE);

                if (typeStr != null) {
                    AbstractAction.Type type = null;

                    try {
                        type =
                            AbstractAction.Type.valueOf(typeStr.toUpperCase());
                        switch (type) {
                        case IGNORE:
                            rule
                                .setElementAction(new IgnoreElementAction());
                            break;
                        case INLINE:
                            // These flags are true only for the string true in any letter case; a
                            // missing attribute compares against null and gives false.
                            boolean isSpace =
                                (Boolean.TRUE.toString()
                                    .equalsIgnoreCase(atts
                                        .getValue(ATTR_IS_SPACE)));
                            rule
                                .setElementAction(new InlineElementAction(
                                    isSpace));
                            break;
                        case FIELD:
                            boolean isParagraphEnd =
                                (Boolean.TRUE.toString()
                                    .equalsIgnoreCase(atts
                                        .getValue(ATTR_IS_PARAGRAPH_END)));
                            boolean isFieldEnd =
                                (Boolean.TRUE.toString()
                                    .equalsIgnoreCase(atts
                                        .getValue(ATTR_IS_FIELD_END)));
                            String fieldName =
                                atts.getValue(ATTR_FIELD_NAME);
                            String fieldNameTypeStr =
                                atts.getValue(ATTR_FIELD_NAME_TYPE);
                            // A FIELD action without FieldNameType, or with an unknown one, is
                            // dropped entirely.
                            if (fieldNameTypeStr != null) {
                                FieldNameRule.Type nameType = null;
                                try {
                                    nameType =
                                        FieldNameRule.Type
                                            .valueOf(fieldNameTypeStr
                                                .toUpperCase());
                                    FieldNameRule nameRule;
                                    // PLAIN names are built without FieldName; every other name
                                    // type is given the FieldName value, which may be null at this
                                    // point.
                                    if (nameType
                                        .equals(FieldNameRule.Type.PLAIN)) {
                                        nameRule =
                                            new FieldNameRule(nameType);
                                    } else {
                                        nameRule =
                                            new FieldNameRule(nameType,
                                                fieldName);
                                    }
                                    rule
                                        .setElementAction(new FieldElementAction(
                                            nameRule,
                                            isParagraphEnd,
                                            isFieldEnd));
                                } catch (Throwable e) {
                                    //Invalid field name type, ignore it.
                                }
                            }

                            break;
                        // Any other Type constant sets no action.
                        default:
                        }
                    } catch (Throwable e) {
                        //Invalid type, ignore it.
                    }

                }
            } else if (ELEM_MAP_RULE_ACTION_ATTR.equals(name)
                && section == SECTION_ACTIONS) {
                section = SECTION_ACTION_ATTRIBUTE;
                String fieldName = atts.getValue(ATTR_FIELD_NAME);
                String fieldNameTypeStr =
                    atts.getValue(ATTR_FIELD_NAME_TYPE);
                String valueAttrName = atts.getValue(ATTR_VALUE_FROM);
                // An attribute action needs FieldName, FieldNameType and ValueFrom together; if
                // one is missing or the type name is unknown, nothing is added, though section
                // still advances so the end tag matches.
                if (fieldName != null && fieldNameTypeStr != null
                    && valueAttrName != null) {

                    FieldNameRule.Type nameType = null;
                    try {
                        nameType =
                            FieldNameRule.Type.valueOf(fieldNameTypeStr
                                .toUpperCase());
                    } catch (Throwable e) {
                        //Invalid field name type, ignore it.
                    }
                    if (nameType != null) {
                        rule
                            .addAttributeAction(new FieldMappingRule.AttributeAction(
                                new FieldNameRule(nameType, fieldName),
                                valueAttrName));
                    }
                }
            } else if (ELEM_MAP_RULE_ACTION_ANCHOR.equals(name)
                && section == SECTION_ACTIONS) {
                section = SECTION_ACTION_ANCHOR;
                String targetFrom = atts.getValue(ATTR_TARGET_FROM);
                // TargetFrom is required; without it no anchor action is set on the rule.
                if (targetFrom != null) {
                    rule.setAnchorAction(new FieldMappingRule.AnchorAction(
                        targetFrom));
                }
            }
        }

        @Override
        public void endElement(String uri, String localName, String qname)
            throws SAXException {
            String name = qname;

            // The rule is committed only when its end tag arrives with section back at
            // SECTION_RULE, that is after its Conditions and Actions have closed.
            if (ELEM_MAP_RULE.equals(name) && section == SECTION_RULE) {
                section = SECTION_RULES;
                rules.add(rule);
            } else if (ELEM_MAP_RULE_COND.equals(name)
                && section == SECTION_CONDITIONS) {
                // Each remaining branch steps one level back out, to the section its start tag was
                // entered from.
                section = SECTION_RULE;
            } else if (ELEM_MAP_RULE_ELEM.equals(name)
                && section == SECTION_CONDITION_ELEMENT) {
                section = SECTION_CONDITIONS;
            } else if (ELEM_MAP_RULE_ATTR.equals(name)
                && section == SECTION_CONDITION_ATTRIBUTE) {
                section = SECTION_CONDITIONS;
            } else if (ELEM_MAP_RULE_ACTIONS.equals(name)
                && section == SECTION_ACTIONS) {
                section = SECTION_RULE;
            } else if (ELEM_MAP_RULE_ACTION_ELEM.equals(name)
                && section == SECTION_ACTION_ELEMENT) {
                section = SECTION_ACTIONS;
            } else if (ELEM_MAP_RULE_ACTION_ATTR.equals(name)
                && section == SECTION_ACTION_ATTRIBUTE) {
                section = SECTION_ACTIONS;
            } else if (ELEM_MAP_RULE_ACTION_ANCHOR.equals(name)
                && section == SECTION_ACTION_ANCHOR) {
                section = SECTION_ACTIONS;
            }
        }
    }

}
