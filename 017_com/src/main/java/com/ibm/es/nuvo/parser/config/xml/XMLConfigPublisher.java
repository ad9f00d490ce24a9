/*
 * Writes a ParserServiceConfig as XML in the layout XMLConfigLoader reads. The stream overload
 * builds the whole document in an XMLTagger, starting with an XML declaration, delegates to the
 * tagger overload, then encodes the text as UTF-8 in a single write. The tagger overload walks the
 * parser configurations three times, once each for Parser, ParserMapping and Rules elements, then
 * writes the default parser, the token-vector flag, top-level parameters and field mappings. Flags
 * that are false are left out and enum names are lower-cased, which the loader reads back as false
 * and upper-cases before lookup.
 */
package com.ibm.es.nuvo.parser.config.xml;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.parser.ParserConfigException;
import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.es.nuvo.parser.config.ParserConfig;
import com.ibm.es.nuvo.parser.config.ParserServiceConfig;
import com.ibm.es.nuvo.parser.config.ParserServiceConfigPublisher;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * Writes parser service configuration information.
 */
public class XMLConfigPublisher implements ParserServiceConfigPublisher, Constants {

    /**
     * Write out the supplied parser service configuration information
     * to the supplied output stream.
     * @param output
     *          The output stream to write to.
     * @param config
     *          The configuration to write out.
     * @throws ParserConfigException
     *          If writing to the stream fails.
     */
    public void publish(OutputStream output,
            ParserServiceConfig config) throws ExtendedException {
        XMLTagger xml=new XMLTagger(true);
        // The declaration states utf-8, matching the encoding the bytes are produced in below.
        xml.writeText("<?xml version=\"1.0\" encoding=\"utf-8\"?>", false);
        
        publish(xml, config);
        
        // Writes the content out to stream as UTF-8 content
        byte[] outputBytes;
        try {
            // The whole document is held in memory as one string before anything reaches the
            // stream.
            outputBytes = xml.getXML().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // unlikely scenario, fall back to the platform default encoding.
            outputBytes = xml.getXML().getBytes();
        }
        
        try {
            // Only write failures are wrapped; flushing and closing the stream are left to the
            // caller.
            output.write(outputBytes);
        } catch (IOException e) {
            throw new ParserConfigException(e);
        }
    }

    /**
     * Write out the supplied parser service configuration information
     * to the supplied tagger.
     */
    public void publish(
            XMLTagger xml,
            ParserServiceConfig config) throws ExtendedException {

        // Write the root element "ParserService" tag
        xml.openStartElement("ParserService");
        // The root carries a version and a namespace. The loader matches elements by name alone
        // and reads neither attribute.
        xml.writeAttr("Version" , "1.00");
        xml.writeAttr("xmlns" , "http://www.vendor.example/es/nuvo/parser/configuration");
        xml.closeTag();
        
        // Write out the parser configurations
        for (Map.Entry<String, ParserConfig> entry:
            config.getParserConfigurations().entrySet()) {
            // The map key is the parser name, written as a ParserName child rather than the
            // attribute form the loader also accepts.
            ParserConfig pc=entry.getValue();
            
            xml.startElement("Parser");
                xml.startElement("ParserName");
                xml.writeText(entry.getKey());
                xml.endElement("ParserName");
                
                xml.startElement("ParserClass");
                xml.writeText(pc.getClassName());
                xml.endElement("ParserClass");

                /*
                 * Write out parser parameters 
                 */
                for (Object p:pc.getProperties().keySet()) {
                    // Property keys are cast to String, so a non-String key would throw
                    // ClassCastException. The loader reads these back into the parser's own
                    // parameters.
                    xml.openStartElement("Parameter");
                    xml.writeAttr("Name", (String)p);
                    xml.closeTag();
                        xml.writeText(pc.getProperties().getProperty((String)p));
                    xml.endElement("Parameter");
                }
            xml.endElement("Parser");
        }

        /*
         * Write out the parser mappings.
         */
        for (Map.Entry<String, ParserConfig> entry:
            config.getParserConfigurations().entrySet()) {
            ParserConfig pc=entry.getValue();

            // A ParserMapping is written for every parser, even one with no mime types; the loader
            // discards a mapping with an empty list.
            xml.openStartElement("ParserMapping");
                xml.writeAttr("ParserName", entry.getKey());
            xml.closeTag();

            for (String s:pc.getMimeTypes()) {
                xml.startElement("Mimetype");
                    xml.writeText(s);
                xml.endElement("Mimetype");
            }
            
            xml.endElement("ParserMapping");
        }

        /*
         * Write out the parser rules for field mapping.
         */
        for (Map.Entry<String, ParserConfig> entry:
            config.getParserConfigurations().entrySet()) {
            ParserConfig pc=entry.getValue();
            
            List<FieldMappingRule> rules=pc.getFieldMappingRules();
            // A null rule list writes nothing. An empty list still writes an empty Rules element,
            // which the loader reads back as an empty list and which also stops it from applying
            // default rules.
            if (rules != null) {
                xml.openStartElement("Rules");
                    xml.writeAttr("ParserName", entry.getKey());
                xml.closeTag();

                for (FieldMappingRule rule:rules) {
                    xml.startElement("Rule");

                    xml.startElement("Conditions");
                    String elementName;
                    // The Element condition is written as an empty element with only a Name, and
                    // only when the rule has an element name.
                    if ( (elementName=rule.getElementName()) != null) {
                        xml.openStartElement("Element");
                            xml.writeAttr("Name", elementName);
                        xml.closeEndElementTag();                        
                    }
                    
                    String attributeName;
                    List<FieldMappingRule.AttributeCondition> conditions=rule.getAttributeConditions();
                    if (conditions != null && conditions.size()>0) {
                        for (FieldMappingRule.AttributeCondition condition:conditions) {
                            xml.openStartElement("Attribute");
                                attributeName=condition.getName();
                                xml.writeAttr("Name", attributeName);
                                // EXIST conditions are written with only a Name, the same shape
                                // the loader turns back into EXIST. Other rules add IfValue and
                                // the lower-cased Match.
                                if (!condition.getRule().equals(FieldMappingRule.MatchRule.EXIST)) {
                                    xml.writeAttr("IfValue", condition.getValue());
                                    xml.writeAttr("Match", condition.getRule().toString().toLowerCase());
                                }
                            xml.closeEndElementTag();
                        }
                    }
                    xml.endElement("Conditions");

                    xml.startElement("Actions");
                    FieldMappingRule.ElementAction elementAction;
                    if ((elementAction=rule.getElementAction()) != null) {
                        xml.openStartElement("ElementAction");
                            xml.writeAttr("Type", elementAction.getType().toString().toLowerCase());
                            // Note value for a false is suppressed
                            if (elementAction.isSpace()) {
                                xml.writeAttr("IsSpace", String.valueOf(elementAction.isSpace()));
                            }

                            if (elementAction.isParagraphEnd()) {
                                xml.writeAttr("IsParagraphEnd", String.valueOf(elementAction.isParagraphEnd()));
                            }

                            if (elementAction.isFieldEnd()) {
                                xml.writeAttr("IsFieldEnd", String.valueOf(elementAction.isFieldEnd()));
                            }

                            // Only FIELD actions carry a field-name rule. FieldName comes from
                            // getValue, and FieldNameType is the lower-cased type name the loader
                            // upper-cases again.
                            if (elementAction.getType().equals(FieldMappingRule.AbstractAction.Type.FIELD)) {
                                FieldMappingRule.FieldNameRule fieldNameRule=elementAction.getFieldNameRule();
                                String fieldName=fieldNameRule.getValue();
                                xml.writeAttr("FieldName", fieldName);
                                xml.writeAttr("FieldNameType", fieldNameRule.getType().toString().toLowerCase());
                            }
                                
                        xml.closeEndElementTag();
                    }
                    
                    List<FieldMappingRule.AttributeAction> attributeActions;

                    if ((attributeActions=rule.getAttributeActions()) != null)
                    {
                        for (FieldMappingRule.AttributeAction action:attributeActions) {
                            
                            // The loader keeps an AttributeAction only when FieldName,
                            // FieldNameType and ValueFrom are all present, so all three are
                            // written.
                            xml.openStartElement("AttributeAction");
                                FieldMappingRule.FieldNameRule fieldNameRule=action.getFieldNameRule();
                                xml.writeAttr("FieldName", fieldNameRule.getValue());
                                xml.writeAttr("FieldNameType", fieldNameRule.getType().toString().toLowerCase());
                                xml.writeAttr("ValueFrom", action.getAttributeNameForValue());
                            xml.closeEndElementTag();
                        }
                    }
                    
                    FieldMappingRule.AnchorAction anchorAction;
                    
                    if ((anchorAction=rule.getAnchorAction()) != null) {
                        xml.openStartElement("AnchorAction");
                            xml.writeAttr("TargetFrom", anchorAction.getTargetAttributeName());
                        xml.closeEndElementTag();
                    }
                    
                    xml.endElement("Actions");

                    xml.endElement("Rule");
                }
                xml.endElement("Rules");
            }
        }
        
        /*
         * Write out the default parser mapping
         */
        if (config.getDefaultParserName() != null) {
            // Written only when a default parser is set; the loader ignores an empty name anyway.
            xml.startElement("DefaultParserMapping");
                xml.startElement("ParserName");
                xml.writeText(config.getDefaultParserName());
                xml.endElement("ParserName");
            xml.endElement("DefaultParserMapping");
        }

        /*
         * Write out whether TokenVectors need to be stored.
         */
        xml.openStartElement("StoreTokenVectors");
        // Always written, as true or false, so a reload sets the flag explicitly rather than
        // keeping the config's current value.
        xml.writeAttr("Enabled", String.valueOf(config.isStoreTokenVectorsEnabled()));
        xml.closeEndElementTag();
        
        /*
         * Write out any properties in the top level config section
         */
        for (Object p:config.getProperties().keySet()) {
            // Top-level parameters follow StoreTokenVectors; the loader accepts them at any point
            // in the top-level section.
            xml.openStartElement("Parameter");
                xml.writeAttr("Name", (String)p);
            xml.closeTag();
                xml.writeText(config.getProperties().getProperty((String)p));
            xml.endElement("Parameter");            
        }

        /*
         * Write out the field mapping.
         */
        xml.startElement("FieldMappings");
        for (Map.Entry<String, String> entry:
            config.getFieldMappings().entrySet()) {
            xml.openStartElement("FieldMapping");
                xml.writeAttr("SrcName", entry.getKey());
                xml.writeAttr("DestName", entry.getValue());
            xml.closeEndElementTag();
        }
        xml.endElement("FieldMappings");

        // Closes the root opened at the top; every element in between was opened and closed in
        // matched pairs.
        xml.endElement("ParserService");
        return;
    }
}
