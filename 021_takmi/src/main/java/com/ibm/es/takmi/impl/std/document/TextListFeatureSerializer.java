/*
 * Writes a TextListFeature as XML: a feature element with type "textlist" and a fixed xmlns:lal
 * attribute holds one empty text element per feature element. Each text element carries name,
 * begin, end, hyperbegin and hyperend. Both attribute sets are created once, and elementAttr's
 * five attributes are overwritten by index for every element, so the attribute order is fixed and
 * one instance must not serialize two features at once. SAX errors become InternalMilneException.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.FeatureSerializer;
import com.ibm.es.takmi.impl.common.document.TextListFeature;
import com.ibm.es.takmi.impl.common.document.TextListFeatureElement;

import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class TextListFeatureSerializer implements FeatureSerializer {

  ///////////////////////////////////////////////////////////////////////////////
  // VARIABLES AND CONSTANTS

  private static final int INDEX_ATTR_TEXT_NAME = 0;
  /**
   * Indexes match the order in which the constructor adds the five attributes to elementAttr.
   */
  private static final int INDEX_ATTR_TEXT_BEGIN = 1;
  private static final int INDEX_ATTR_TEXT_END = 2;
  private static final int INDEX_ATTR_TEXT_HYPER_BEGIN = 3;
  private static final int INDEX_ATTR_TEXT_HYPER_END = 4;

  private final XMLSerializer xmlSerializer;
  private final AttributesImpl featureAttr;
  private final AttributesImpl elementAttr;

  ///////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS

  public TextListFeatureSerializer(XMLSerializer _xmlSerializer) {
    if (_xmlSerializer == null) {
      throw new NullPointerException("Null XMLSerializer.");
    }
    xmlSerializer = _xmlSerializer;
    featureAttr = new AttributesImpl();
    elementAttr = new AttributesImpl();
    featureAttr.addAttribute("", "type", "", "", "textlist");
    // Second attribute on the feature element; its name and value are written exactly as given.
    featureAttr.addAttribute("", "xmlns:lal", "", "", "url:lal");
    // Creates the five attributes at indexes 0 to 4 so serialize can overwrite each one by index.
    elementAttr.addAttribute("", "name", "", "", "");
    elementAttr.addAttribute("", "begin", "", "", "");
    elementAttr.addAttribute("", "end", "", "", "");
    elementAttr.addAttribute("", "hyperbegin", "", "", "");
    elementAttr.addAttribute("", "hyperend", "", "", "");
  }

  ///////////////////////////////////////////////////////////////////////////////
  // IMPLEMENTATION OF FeatureSerializer INTERFACE

  public String getType() {
    return "textlist";
  }

  public Class getFeatureClass() {
    return TextListFeature.class;
  }

  public void serialize(Feature feature) throws InternalMilneException {
    if ("textlist" != feature.getType()) {
      throw new InternalMilneException("Tye type of the given feature [" + feature.getType() + "] is invalid.");
    }
    // The cast is reached only after the type check above has passed.
    TextListFeature textListFeature = (TextListFeature) feature;
    TextListFeatureElement[] elements = textListFeature.getFeatureElements();

    try {
      xmlSerializer.startElement("", "feature", "", this.featureAttr);
      for (int i = 0; i < elements.length; i++) {
        // An element with name "t", begin 0, end 4, hyperbegin 0 and hyperend 4 is written as
        // <text name="t" begin="0" end="4" hyperbegin="0" hyperend="4"/>.
        elementAttr.setAttribute(INDEX_ATTR_TEXT_NAME, "", "name", "", null, elements[i].getName());
        elementAttr.setAttribute(INDEX_ATTR_TEXT_BEGIN, "", "begin", "", null, (new Integer(elements[i].getBegin())).toString());
        elementAttr.setAttribute(INDEX_ATTR_TEXT_END, "", "end", "", null, (new Integer(elements[i].getEnd())).toString());
        elementAttr.setAttribute(INDEX_ATTR_TEXT_HYPER_BEGIN, "", "hyperbegin", "", null, (new Integer(elements[i].getHyperBegin())).toString());
        elementAttr.setAttribute(INDEX_ATTR_TEXT_HYPER_END, "", "hyperend", "", null, (new Integer(elements[i].getHyperEnd())).toString());
        xmlSerializer.startElement("", "text", "", this.elementAttr);
        xmlSerializer.endElement("text");
      }
      // An empty element array yields a feature element with no text children.
      xmlSerializer.endElement("feature");
    } catch (SAXException saxe) {
      throw new InternalMilneException(saxe);
    }
  }
}
