/*
 * Serializes a parser service configuration into an XML document and writes it to a stream as
 * UTF-8 bytes. The stream overload builds the whole document in an XMLTagger, puts an XML
 * declaration in front, then encodes it and writes it in a single call. The tagger overload writes
 * the ParserService root element. It then walks the parser configuration map three times: once for
 * parser definitions, once for MIME-type mappings and once for field mapping rules. After those
 * come the default parser, the token-vector flag, service parameters and field mappings, so the
 * output follows this fixed order and the map's iteration order.
 */
package com.ibm.es.nuvo.parser.config.xml;

import com.ibm.es.nuvo.parser.config.ParserServiceConfig;
import com.ibm.es.nuvo.parser.config.ParserServiceConfigPublisher;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.ilel.parser.config.FieldMappingRule.AbstractAction;
import com.ibm.ilel.parser.config.FieldMappingRule.AnchorAction;
import com.ibm.ilel.parser.config.FieldMappingRule.AttributeAction;
import com.ibm.ilel.parser.config.FieldMappingRule.AttributeCondition;
import com.ibm.ilel.parser.config.FieldMappingRule.ElementAction;
import com.ibm.ilel.parser.config.FieldMappingRule.FieldNameRule;
import com.ibm.ilel.parser.config.ParserConfig;
import com.ibm.ilel.parser.messages.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

/**
 * <code>XMLConfigPublisher</code> converts parser service/parser configuration information into XML format and writes it to the given output
 * stream.
 */
public class XMLConfigPublisher implements ParserServiceConfigPublisher, Constants {

    /**
     * Converts parser service configuration to XML format and writes it to the given output stream.
     * 
     * @param os the output stream for service configuration.
     * @param psc parser service configuration information.
     * @throws ParserException
     *             if an I/O error occurs.
     */
    public void publish(OutputStream os, ParserServiceConfig psc) throws ParserException {
        // The whole document is built in memory before any byte reaches the stream, so a
        // ParserException thrown while building it leaves os untouched.
        XMLTagger printer = new XMLTagger(true);

        // Only this overload writes the declaration; the tagger overload writes just the
        // ParserService element and its content.
        printer.writeText("<?xml version=\"1.0\" encoding=\"utf-8\"?>", false);
        publish(printer, psc);
        byte[] data;
        try {
            // The encoding matches the declared utf-8. The platform-default fallback runs only if
            // UTF-8 were unsupported, and every Java runtime is required to support it.
            data = printer.getXML().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            data = printer.getXML().getBytes();
        }
        try {
            // An IOException from the stream is wrapped in a ParserException that carries the
            // message key and keeps the original exception as its cause.
            os.write(data);
        } catch (IOException e) {
            Message msg = new Message("P0006E.READ_PARSER_CONFIG_ERROR");
            throw new ParserException(msg, e);
        }
    }

    /**
     * Converts parser service configuration to XML format and writes it to the given {@link XMLTagger XMLTagger}
     * 
     * @param printer XML tagger.
     * @param psc parser service configuration information.
     * @throws ParserException
     */
    public void publish(XMLTagger printer, ParserServiceConfig psc) throws ParserException {

        // Parser service tag
        printer.openStartElement("ParserService");
        printer.writeAttr("Version", "1.00");
        // The default namespace is declared on the root, and no element below declares its own, so
        // every element written here falls under it.
        printer.writeAttr("xmlns", "http://www.vendor.example/es/nuvo/parser/configuration");
        printer.closeTag();

        // Write individual parser configuration
        Map<String, ? extends ParserConfig> parserConfigurations = psc.getParserConfigurations();
        // ParserName is taken from the map key, not from the config object, so the XML shows the
        // name under which the parser is stored.
        for (Entry<String, ? extends ParserConfig> entry : parserConfigurations.entrySet()) {
            ParserConfig c = entry.getValue();
            printer.startElement("Parser");

            printer.startElement("ParserName");
            printer.writeText(entry.getKey());
            printer.endElement("ParserName");

            printer.startElement("ParserFactoryClass");
            printer.writeText(c.getFactoryClassName());
            printer.endElement("ParserFactoryClass");

            Properties prop = c.getProperties();
            // The cast requires every key in the parser's Properties to be a String. Each key
            // becomes a Parameter element with a Name attribute, and its value is written as text
            // content.
            for (Object obj : prop.keySet()) {
                String key = (String)obj;
                printer.openStartElement("Parameter");
                printer.writeAttr("Name", key);
                printer.closeTag();
                printer.writeText(c.getProperties().getProperty(key));
                printer.endElement("Parameter");
            }
            printer.endElement("Parser");
        }

        // Write parser mapping
        for (Entry<String, ? extends ParserConfig> entry : parserConfigurations.entrySet()) {
            printer.openStartElement("ParserMapping");
            printer.writeAttr("ParserName", entry.getKey());
            printer.closeTag();

            // Write Mimetypes..
            for (String s : entry.getValue().getMimeTypes()) {
                printer.startElement("Mimetype");
                printer.writeText(s);
                printer.endElement("Mimetype");
            }
            printer.endElement("ParserMapping");
        }

        // Write ILEL default mapping rules
        for (Entry<String, ? extends ParserConfig> entry : parserConfigurations.entrySet()) {
            List<FieldMappingRule> rules = entry.getValue().getFieldMappingRules();
            // A parser whose rules are null gets no Rules element at all. An empty list still
            // produces an empty Rules element.
            if (rules != null) {
                printer.openStartElement("Rules");
                printer.writeAttr("ParserName", entry.getKey());
                printer.closeTag();

                for (FieldMappingRule r : rules) {
                    printer.startElement("Rule");
                    printer.startElement("Conditions");

                    // Element
                    if (r.getElementName() != null) {
                        printer.openStartElement("Element");
                        printer.writeAttr("Name", r.getElementName());
                        printer.closeEndElementTag();
                    }

                    // Attribute conditions
                    List<AttributeCondition> al = r.getAttributeConditions();
                    // The Conditions element is written even when it has no Element and no
                    // Attribute children.
                    if (al != null && al.size() > 0) {
                        for (AttributeCondition a : al) {
                            printer.openStartElement("Attribute");
                            printer.writeAttr("Name", a.getName());
                            // An EXIST condition writes only the attribute name. Any other match
                            // rule also writes IfValue and the lowercased enum name as Match.
                            if (!a.getRule().equals(FieldMappingRule.MatchRule.EXIST)) {
                                printer.writeAttr("IfValue", a.getValue());
                                printer.writeAttr("Match", a.getRule().toString().toLowerCase());
                            }
                            printer.closeEndElementTag();
                        }
                    }
                    printer.endElement("Conditions");

                    printer.startElement("Actions");

                    // Element action
                    ElementAction elementAction = r.getElementAction();
                    if (elementAction != null) {
                        printer.openStartElement("ElementAction");
                        printer.writeAttr("Type", elementAction.getType().toString().toLowerCase());
                        // Each flag is written only when it is true, so a false flag produces no
                        // attribute rather than a value of false.
                        if (elementAction.isSpace()) {
                            printer.writeAttr("IsSpace", String.valueOf(elementAction.isSpace()));
                        }
                        if (elementAction.isParagraphEnd()) {
                            printer.writeAttr("IsParagraphEnd", String.valueOf(elementAction.isParagraphEnd()));
                        }
                        if (elementAction.isFieldEnd()) {
                            printer.writeAttr("IsFieldEnd", String.valueOf(elementAction.isFieldEnd()));
                        }
                        // Only FIELD actions carry FieldName and FieldNameType, and a FIELD action
                        // must have a non-null FieldNameRule here.
                        if (elementAction.getType().equals(AbstractAction.Type.FIELD)) {
                            FieldNameRule nc = elementAction.getFieldNameRule();
                            printer.writeAttr("FieldName", nc.getValue());
                            printer.writeAttr("FieldNameType", nc.getType().toString().toLowerCase());
                        }
                        printer.closeEndElementTag();
                    }

                    // Attribute action
                    List<AttributeAction> attributeActions = r.getAttributeActions();
                    if (attributeActions != null) {
                        // Each attribute action produces its own empty AttributeAction element.
                        // FieldName and FieldNameType come from its FieldNameRule, and ValueFrom
                        // comes from getAttributeNameForValue.
                        for (AttributeAction aa : attributeActions) {
                            printer.openStartElement("AttributeAction");
                            FieldNameRule nc = aa.getFieldNameRule();
                            printer.writeAttr("FieldName", nc.getValue());
                            printer.writeAttr("FieldNameType", nc.getType().toString().toLowerCase());
                            printer.writeAttr("ValueFrom", aa.getAttributeNameForValue());
                            printer.closeEndElementTag();
                        }
                    }

                    // Anchor action
                    AnchorAction anchorAction = r.getAnchorAction();
                    if (anchorAction != null) {
                        printer.openStartElement("AnchorAction");
                        printer.writeAttr("TargetFrom", anchorAction.getTargetAttributeName());
                        printer.closeEndElementTag();
                    }
                    printer.endElement("Actions");
                    printer.endElement("Rule");
                }
                printer.endElement("Rules");
            }
        }

        // Write default parser name if available
        if (psc.getDefaultParserName() != null) {
            printer.startElement("DefaultParserMapping");
            printer.startElement("ParserName");
            printer.writeText(psc.getDefaultParserName());
            printer.endElement("ParserName");

            printer.endElement("DefaultParserMapping");
        }

        // Write parameters that might be defined at service level.
        printer.openStartElement("StoreTokenVectors");
        printer.writeAttr("Enabled", String.valueOf(psc.isStoreTokenVectorsEnabled()));
        printer.closeEndElementTag();

        // Service-level parameters use the same Parameter shape as per-parser ones but sit
        // directly under the root, and their keys must also be Strings.
        Properties prop = psc.getProperties();
        for (Object obj : prop.keySet()) {
            String key = (String)obj;
            printer.openStartElement("Parameter");
            printer.writeAttr("Name", key);
            printer.closeTag();
            printer.writeText(psc.getProperties().getProperty(key));
            printer.endElement("Parameter");
        }
        // FieldMappings is always written and is an empty element when there are no mappings.
        printer.startElement("FieldMappings");
        Map<String, String> fieldMappings = psc.getFieldMappings();
        for (Entry<String, String> entry : fieldMappings.entrySet()) {
            printer.openStartElement("FieldMapping");
            printer.writeAttr("SrcName", entry.getKey());
            printer.writeAttr("DestName", entry.getValue());
            printer.closeEndElementTag();
        }
        printer.endElement("FieldMappings");

        printer.endElement("ParserService");
    }
}
