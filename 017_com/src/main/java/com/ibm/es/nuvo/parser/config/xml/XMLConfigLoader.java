/*
 * Reads a parser-service configuration XML stream with SAX and builds an XMLParserServiceConfig
 * from it. load creates a fresh ParserConfigReader for each stream, so no parse state carries over
 * between calls. The handler tracks where it is with two int codes. section names the element
 * group that is open and picks the branch in startElement and endElement. state names the
 * text-bearing element that is open and decides in characters which buffer the text goes to.
 * Parsers, parameters, the default parser, the token-vector flag and field mappings go into the
 * config as their tags arrive, while mime mappings and field-mapping rules are held in maps and
 * attached in endDocument, which also fills in defaults when the file has no Rules or
 * FieldMappings element.
 */
package com.ibm.es.nuvo.parser.config.xml;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.parser.ParserConfigException;
import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.es.nuvo.parser.config.ParserConfig;
import com.ibm.es.nuvo.parser.config.ParserServiceConfig;
import com.ibm.es.nuvo.parser.config.ParserServiceConfigLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads parser service configuration information.
 */
public class XMLConfigLoader implements ParserServiceConfigLoader, Constants {

    /**
     * SAX handler for reading in the configuration file.
     */
    private static class ParserConfigReader extends DefaultHandler {

        /**
         * These codes are only ever compared for equality, through == and switch, and never tested
         * as bit masks. Each one just has to differ from the codes it is compared with. For
         * example, PP is 16, PM is 32 and DPM is 48, and PPN, PPC and PPP are 256, 257 and 258.
         */
        static final private int P  = ( 1 << 0); // Top-level section.
        static final private int PPR = (1 << 1); // "Parameter" at top level.
        static final private int PP = ( 1 << 4); // "Parser" section.
        static final private int PPN = (1 << 8); // "ParserName" in "Parser" section.
        static final private int PPC = (1 << 8) + (1 << 0); // "ParserClass" in "Parser" section.
        static final private int PPP = (1 << 8) + (1 << 1); // "Parameter" in "Parser" section.

        static final private int PM = ( 1 << 5); // "ParserMapping" section.
        static final private int PMMT = (1 << 9) + (1 << 0); // "Mimetype" in "ParserMapping" section.
        static final private int PMPN = (1 << 9) + (1 << 1); // "ParserName" in "ParserMapping" section.

        static final private int DPM = ( 3 << 4); // "DefaultParserMapping" section.
        static final private int DPMPN = (3 << 8) + (1 << 0); // "ParserName" in "DefaultParserMapping" section.

        static final private int R = (1 << 6);  // Rules state bit.
        static final private int RR = (1 << 10); // rule state bit.
        static final private int RRC = (1 << 14); // condition state bit.
        static final private int RRCE= (1 << 18); // Condition element state bit.
        static final private int RRCA= (1 << 18) + (1 << 0); // Condition Attribute state bit.
        static final private int RRA = (1 << 14) + (1 << 0); // Action state bit.
        static final private int RRAE= (1 << 18) + (1 << 4); // Action element state bit.
        static final private int RRAA= (1 << 18) + (1 << 4) + (1 << 0); // Action attribute state bit.
        static final private int RRAC= (1 << 18) + (1 << 4) + (1 << 1); // Action anchor state bit.

        static final private int S=(3 << 0); // Store TokenVectors state bit.
        static final private int M= (5 << 4); // FieldMappings state bit.
        static final private int MM= (5 << 8); // FieldMapping state bit.

        /**
         * Holds the Name attribute of the Parameter element that is open; that element's text
         * collects in value.
         */
        private String parameterName;
        /**
         * Text buffers filled by characters(). Each is cleared when its element opens, because SAX
         * may deliver one element's text in several chunks that must be joined.
         */
        private StringBuilder value=new StringBuilder();
        /**
         * Shared by the Parser, ParserMapping, DefaultParserMapping and Rules sections and cleared
         * only when a new name is supplied, so a section that gives no name of its own still sees
         * the name left by the section before it.
         */
        private StringBuilder parserName=new StringBuilder();
        private StringBuilder parserClass=new StringBuilder();
        private StringBuilder mimetype=new StringBuilder();
        /**
         * Parameters of the Parser being read. A new object is made at each Parser start, so one
         * parser's parameters don't leak into the next after they are copied into its
         * XMLParserConfig.
         */
        private Properties params=new Properties();
        /**
         * Mime types of the ParserMapping being read. A new list is made at each ParserMapping
         * start because the finished list is stored by reference in mimeMappings.
         */
        private List<String> mimetypes=new ArrayList<String>();
        /**
         * Maps parser name to mime types, held until endDocument. A later ParserMapping with the
         * same name replaces the earlier list.
         */
        private Map<String, List<String>> mimeMappings=new HashMap<String, List<String>>();
        /**
         * The rule being built, the rule list of the open Rules element, and the lists keyed by
         * the Rules ParserName attribute; a repeated name replaces the earlier list.
         */
        private FieldMappingRule rule;
        private List<FieldMappingRule> rules;
        private Map<String,List<FieldMappingRule>> ruleMappings=new HashMap<String,List<FieldMappingRule>>();
        /**
         * Starts at P, which characters() has no case for, so text outside the listed elements is
         * dropped.
         */
        private int state=P;
        private int section=P;
        private XMLParserServiceConfig config=new XMLParserServiceConfig();
        /**
         * These record whether any Rules or FieldMappings element appeared at all; endDocument
         * uses them to decide whether to pull in the built-in defaults.
         */
        private boolean seenRules;
        private boolean seenMapping;

        ParserServiceConfig getConfig() { return config; }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // Names are matched on qName as written. The section test in each branch keeps
            // same-named elements, such as ParserName and Parameter, apart by the group they sit
            // in.
            String elementName = qName;
            if ("Parser".equals(elementName)) {
                // parserClass is not cleared here, so a Parser without a ParserClass child keeps
                // the class text of the previous Parser.
                section=PP;
                state=PP;

                // Reset the properties
                params=new Properties();

                // Set the (optional) parser name from the tag attribute.
                if(attributes.getValue("ParserName")!=null) {
                    // The attribute form sets the name up front; a ParserName child, if one
                    // follows, clears and replaces it.
                    parserName.setLength(0);
                    parserName.append(attributes.getValue("ParserName"));
                }                
            }
            else if ("Parameter".equals(elementName) && section==P) {
                // Parameter for the parser service
                state=PPR;
                // A missing Name leaves parameterName null, and endElement then discards the
                // value.
                parameterName=attributes.getValue("Name");
                value.setLength(0);
            }
            else if ("ParserName".equals(elementName) && section==PP) {
                // Parser name
                parserName.setLength(0);
                state=PPN;
            }
            else if ("ParserClass".equals(elementName) && section==PP) {
                // Parser class
                parserClass.setLength(0);
                state=PPC;
            }
            else if ("Parameter".equals(elementName) && section==PP) {
                // Parameter for the underlying parser
                state=PPP;
                parameterName=attributes.getValue("Name");
                value.setLength(0);
            }

            else if ("ParserMapping".equals(elementName)) {
                // section and state both become PM, so whitespace between the children of the
                // mapping reaches characters() as PM and is dropped.
                section=PM;
                state=PM;
                mimetypes=new ArrayList<String>();

                // Set the (optional) parser name from the tag attribute.
                if(attributes.getValue("ParserName")!=null) {
                    parserName.setLength(0);
                    parserName.append(attributes.getValue("ParserName"));
                }                
            }
            else if ("ParserName".equals(elementName) && section==PM) {
                // Set up the parser name
                parserName.setLength(0);
                state=PMPN;
            }
            else if ("Mimetype".equals(elementName) && section==PM) {
                // Mimetype for the parser mapping
                mimetype.setLength(0);
                state=PMMT;
            }
            else if ("DefaultParserMapping".equals(elementName)) {
                section=DPM;
                state=DPM;
            }
            else if ("ParserName".equals(elementName) && section==DPM) {
                // Default mapping parser name
                parserName.setLength(0);
                state=DPMPN;
            }
            else if ("Rules".equals(elementName)) {
                // Rules is accepted from any section and does not change state. Its ParserName
                // attribute is the key for the whole rule list.
                section=R;
                parserName.setLength(0);
                parserName.append(attributes.getValue("ParserName"));
                rules=new ArrayList<FieldMappingRule>();
                seenRules=true;
            }
            else if ("Rule".equals(elementName) && section==R) {
                section=RR;
                // A fresh rule for each Rule element; it is added to rules only when the Rule
                // closes.
                rule=new FieldMappingRule();
            }
            else if ("Conditions".equals(elementName) && section==RR) {
                section=RRC;
            }
            else if ("Element".equals(elementName) && section==RRC) {
                section=RRCE;                

                // set element name to the rule.
                if (attributes.getValue("Name") != null) {
                    // The Element condition holds just a name; an Element without Name leaves the
                    // rule's element name unset.
                    rule.setElementName(attributes.getValue("Name"));
                }
            }
            else if ("Attribute".equals(elementName) && section==RRC) {
                section=RRCA;

                // An Attribute without IfValue only requires that the attribute exist (EXIST).
                // With IfValue, Match is upper-cased before the MatchRule lookup, so it may be
                // written in any case.
                String attributeName=attributes.getValue("Name");
                if (attributeName != null) {
                    String ifValue=attributes.getValue("IfValue");
                    if (ifValue == null) {
                        FieldMappingRule.AttributeCondition condition=new FieldMappingRule.AttributeCondition(attributeName, FieldMappingRule.MatchRule.EXIST);
                        rule.addAttributeCondition(condition);
                    } else {
                        String matchValue=attributes.getValue("Match");
                        // This local shadows the rule field, which is why the condition is added
                        // through this.rule below.
                        FieldMappingRule.MatchRule rule=null;
                        // A missing Match makes toUpperCase throw, and an unknown one makes
                        // valueOf throw. Either way the catch drops this condition and parsing
                        // goes on.
                        try {
                            rule=FieldMappingRule.MatchRule.valueOf(matchValue.toUpperCase());
                            FieldMappingRule.AttributeCondition condition=new FieldMappingRule.AttributeCondition(
                                    attributeName, rule, ifValue);
                            this.rule.addAttributeCondition(condition);
                        } catch (Throwable t) {
                            // ignore
                        }
                    }
                }
            }
            else if ("Actions".equals(elementName) && section==RR) {
                section=RRA;
            }
            else if ("ElementAction".equals(elementName) && section==RRA) {
                section=RRAE;
                // Type is upper-cased before the lookup. A missing Type, an unknown one or a
                // failure while building the action leaves the rule with no element action.
                String typeValue=attributes.getValue("Type");
                if (typeValue != null) {
                    FieldMappingRule.ElementAction action=null;
                    FieldMappingRule.AbstractAction.Type type=null;
                    try {
                        type=FieldMappingRule.AbstractAction.Type.valueOf(typeValue.toUpperCase());
                        switch(type) {
                        case IGNORE:
                            action=new FieldMappingRule.IgnoreElementAction();
                            rule.setElementAction(action);
                            break;
                        case INLINE:
                            String isSpace=attributes.getValue("IsSpace");
                            // Only the text true, in any case, sets the flag. A missing attribute
                            // or any other value means false.
                            boolean bSpace="true".equalsIgnoreCase(isSpace);
                            action=new FieldMappingRule.InlineElementAction(bSpace);
                            rule.setElementAction(action);
                            break;
                        case FIELD:
                            String isParagraphEnd=attributes.getValue("IsParagraphEnd");
                            String isFieldEnd=attributes.getValue("IsFieldEnd");
                            boolean bParagraphEnd="true".equalsIgnoreCase(isParagraphEnd);
                            boolean bFieldEnd="true".equalsIgnoreCase(isFieldEnd);

                            String fieldName=attributes.getValue("FieldName");
                            String fieldNameType=attributes.getValue("FieldNameType");

                            // Construct rules
                            if (fieldNameType != null) {
                                FieldMappingRule.FieldNameRule fieldNameRule=null;
                                FieldMappingRule.FieldNameRule.Type vType=null;
                                try {
                                    vType=FieldMappingRule.FieldNameRule.Type.valueOf(fieldNameType.toUpperCase());
                                    if (vType.equals(FieldMappingRule.FieldNameRule.Type.PLAIN)) {
                                        fieldNameRule=new FieldMappingRule.FieldNameRule(vType);
                                    } else {
                                        fieldNameRule=new FieldMappingRule.FieldNameRule(vType, fieldName);
                                    }
                                    action=new FieldMappingRule.FieldElementAction(fieldNameRule, bParagraphEnd, bFieldEnd);
                                    rule.setElementAction(action);
                                } catch (Throwable t) {
                                    // ignore;
                                }
                            }
                            break;
                        default:
                            break;
                        }

                    } catch (Throwable t) {
                        // ignore
                    }
                }
            }
            else if ("AttributeAction".equals(elementName) && section==RRA) {
                section=RRAA;
                String fieldName=attributes.getValue("FieldName");
                String fieldNameType=attributes.getValue("FieldNameType");
                String valueFrom=attributes.getValue("ValueFrom");
                // An AttributeAction is added only when FieldName, FieldNameType and ValueFrom are
                // all present and the type name matches a FieldNameRule type after upper-casing;
                // otherwise the element adds nothing.
                if (fieldName != null
                        && fieldNameType != null && valueFrom != null) {
                    FieldMappingRule.FieldNameRule.Type type=null;
                    try {
                        type=FieldMappingRule.FieldNameRule.Type.valueOf(fieldNameType.toUpperCase());
                    } catch (Throwable t) {
                        // ignore
                    }
                    if (type != null) {
                        FieldMappingRule.FieldNameRule fieldNameRule=new FieldMappingRule.FieldNameRule(type, fieldName);
                        FieldMappingRule.AttributeAction action=new FieldMappingRule.AttributeAction(fieldNameRule, valueFrom);
                        rule.addAttributeAction(action);
                    }
                }
            }
            else if ("AnchorAction".equals(elementName) && section==RRA) {
                section=RRAC;                
                String targetFrom=attributes.getValue("TargetFrom");
                // Without TargetFrom the rule gets no anchor action.
                if (targetFrom != null) {
                    rule.setAnchorAction(new FieldMappingRule.AnchorAction(targetFrom));
                }
            }
            else if ("StoreTokenVectors".equals(elementName) && section == P) {
                section=S;
                // "Enabled" attribute is optional.
                // Set the Enable tag attribute.
                String enabled=attributes.getValue("Enabled");
                // Boolean.parseBoolean gives true only for true in any case, so any other text
                // sets the flag false. A missing attribute leaves the config's current value
                // untouched.
                if(enabled!=null) {
                    try {
                        config.setStoreTokenVectorsEnabled(
                                Boolean.parseBoolean(enabled));
                    } catch (Throwable t) {
                        // ignore
                    }
                }
            }
            else if ("FieldMappings".equals(elementName) && section==P) {
                section=M;
                // Marks field mappings as present even if the element turns out empty, which stops
                // endDocument from adding the defaults.
                seenMapping=true;
            }
            else if ("FieldMapping".equals(elementName) && section==M) {
                section=MM;                
                String srcName=attributes.getValue("SrcName");
                String destName=attributes.getValue("DestName");
                // Both names are lower-cased before storing; for example, SrcName Title with
                // DestName DocTitle is stored as title to doctitle. A pair missing either name is
                // skipped.
                if (srcName != null && destName != null) {
                    config.addFieldMapping(srcName.toLowerCase(), destName.toLowerCase());
                }
            }
        }
        
        @Override
        public void endElement(String uri, String localName, String qName)
        throws SAXException {
            // Each branch returns section and state to the enclosing group and commits any
            // finished value, mirroring the branch startElement took for the same element.
            String elementName = qName;
            if ("Parser".equals(elementName)) {
                section=P;
                state=P;

                // A Parser is registered only when both its name and class text are non-empty;
                // otherwise the whole Parser, parameters included, is dropped.
                if (parserName.length() > 0 && parserClass.length() > 0)
                {
                    XMLParserConfig cfg=new XMLParserConfig(parserClass.toString());
                    cfg.putAll(params);
                    config.addParserConfig(parserName.toString(), cfg);
                }
            }else if ("Parameter".equals(elementName) && section==P) {
                state=P;
                // A service parameter with a missing or empty Name is discarded.
                if (parameterName != null && parameterName.length() > 0) {
                    config.setProperty(parameterName, value.toString());
                }
            }else if ("ParserName".equals(elementName) && section==PP) {
                state=PP;
            } else if ("ParserClass".equals(elementName) && section==PP) {
                state=PP;
            } else if ("Parameter".equals(elementName)&& section==PP) {
                state=PP;
                if (parameterName != null && parameterName.length() > 0) {
                    params.setProperty(parameterName, value.toString());
                }
            } else if ("ParserMapping".equals(elementName)) {
                section=P;
                state=P;

                // Store this off
                if(parserName.length()>0 && !mimetypes.isEmpty()) {
                    String parserNameKey=parserName.toString();
                    mimeMappings.put(parserNameKey, mimetypes);
                }
            } else if ("ParserName".equals(elementName) && section==PM) {
                state=PM;
            } else if ("Mimetype".equals(elementName) && section==PM) {
                // Add the mimetype to the current list
                if (mimetype.length()>0) {
                    mimetypes.add(mimetype.toString());
                }
                state=PM;
            } else if ("DefaultParserMapping".equals(elementName)) {
                section=P;
                state=P;
            } else if ("ParserName".equals(elementName) && section==DPM) {
                // Only a non-empty default name is set; state returns to DPM to await the closing
                // DefaultParserMapping.
                if (parserName.length()>0) {
                    config.setDefaultParserName(parserName.toString());
                }
                state=DPM;
            } else if ("Rules".equals(elementName) && section==R) {
                section=P;
                // An empty Rules element stores an empty list, which endDocument still attaches to
                // the named parser.
                ruleMappings.put(parserName.toString(), rules);
            } else if ("Rule".equals(elementName) && section==RR) {
                section=R;
                // The rule is complete here, after all its conditions and actions have been read.
                rules.add(rule);
            } else if ("Conditions".equals(elementName) && section==RRC) {
                // Closing the inner rule elements steps section back exactly one level, so the
                // next sibling is matched against the right group.
                section=RR;
            } else if ("Element".equals(elementName) && section==RRCE) {
                section=RRC;
            } else if ("Attribute".equals(elementName) && section==RRCA) {
                section=RRC;
            } else if ("Actions".equals(elementName) && section==RRA) {
                section=RR;
            } else if ("ElementAction".equals(elementName) && section==RRAE) {
                section=RRA;
            } else if ("AttributeAction".equals(elementName) && section==RRAA) {
                section=RRA;
            } else if ("AnchorAction".equals(elementName) && section==RRAC) {
                section=RRA;
            } else if ("StoreTokenVectors".equals(elementName) && section == S) {
                section=P;
            } else if ("FieldMappings".equals(elementName) && section==M) {
                section=P;
            } else if ("FieldMapping".equals(elementName) && section==MM) {
                section=M;
            }
        }
        
        /**
         * SAX may split one element's text over several calls, so the text is appended and never
         * assigned. It is not trimmed, so a ParserName written as " a " keeps its spaces.
         */
        @Override
        public void characters(char[] chars, int start, int length)
        throws SAXException {
            // Just accumulate the info in the string buffer
            switch(state) {
            // Whitespace between children of a Parser or ParserMapping arrives in state PP or PM
            // and is dropped.
            case PP: // Do nothing
                break;
            case PPR: // Fall through
            case PPP:
                value.append(chars, start, length);
                break;
            case PPN: // Fall through
            case PMPN: // Fall through
            case DPMPN:
                parserName.append(chars, start, length);
                break;

            case PPC:
                parserClass.append(chars, start, length);
                break;
            case PM:
                break;
            case PMMT:
                mimetype.append(chars, start, length);
                break;
            case DPM:
            }
        }
        
        @Override
        public void endDocument() throws SAXException {
            // Mime mappings are added only here, after every Parser section in the document has
            // been read.
            for(Map.Entry<String, List<String>> mimeMapEntry : mimeMappings.entrySet()) {
                config.addParserMappings(mimeMapEntry.getKey(), mimeMapEntry.getValue());
            }

            // Rules from the file take precedence. A parser gets the built-in default rules only
            // when the file had no Rules element at all, so once any Rules element appears,
            // parsers without their own get no rules from this step.
            for (Map.Entry<String, ParserConfig> entry:
                config.getParserConfigurations().entrySet()) {
                List<FieldMappingRule> rules2=ruleMappings.get(entry.getKey());
                if (entry.getValue() != null) {
                    if (rules2 != null) {
                        entry.getValue().setFieldMappingRules(rules2);
                    } else if (!seenRules) {
                        ParserServiceConfig defaultConfig=
                            SystemUtil.defaultParserServiceConfig();
                        ParserConfig pCfg=defaultConfig.getParserConfigurations().get(
                                entry.getKey());
                        if (pCfg != null) {
                            entry.getValue().setFieldMappingRules(pCfg.getFieldMappingRules());
                        }
                    }
                }
            }
            // The default field mappings are copied only when the file had no FieldMappings
            // element; an empty FieldMappings element keeps them out.
            if (!seenMapping) {
                // Get default field mapping from SystemUtil.defaultParserServiceConfig();
                ParserServiceConfig defaultConfig=
                    SystemUtil.defaultParserServiceConfig();
                Map<String,String> m=defaultConfig.getFieldMappings();
                for (Map.Entry<String,String> entry: m.entrySet()) {
                    config.addFieldMapping(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Parses with a SAX parser from a default factory. Configuration, SAX and I/O failures are
     * each wrapped in ParserConfigException.
     */
    public ParserServiceConfig load(InputStream input)
    throws ExtendedException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser;
            parser = factory.newSAXParser();
            
            // A new reader for each call, since the handler keeps all its parse state in fields.
            ParserConfigReader parserConfigReader = new ParserConfigReader();
            parser.parse(input, parserConfigReader);
            return parserConfigReader.getConfig();
        } catch (ParserConfigurationException e) {
            throw new ParserConfigException(e);
        } catch (SAXException e) {
            throw new ParserConfigException(e);
        } catch (IOException e) {
            throw new ParserConfigException(e);
        }
    }

}
