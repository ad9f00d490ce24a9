/*
 * Writes a ReputationFeature as XML through a Xerces XMLSerializer: a feature element with
 * type="reputation" wraps one empty entry element per feature element. Each entry carries the
 * category as cat, followed by the element's other attributes in the order getAttributeKeys
 * returns them. This is the shape ReputationFeatureHandler reads back. Any SAXException from the
 * serializer is rethrown as InternalMilneException.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.FeatureSerializer;
import com.ibm.es.takmi.impl.common.document.ReputationFeature;
import com.ibm.es.takmi.impl.common.document.ReputationFeatureElement;

import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ReputationFeatureSerializer implements FeatureSerializer {

  ///////////////////////////////////////////////////////////////////////////////
  // VARIABLES AND CONSTANTS

  private static final int INDEX_ATTR_FEATURE_TYPE = 0;

  private static final int INDEX_ATTR_ENTRY_CAT = 0;

  private final XMLSerializer xmlSerializer;
  /**
   * Built once in the constructor and reused by every serialize call, since its single type
   * attribute never changes.
   */
  private final AttributesImpl featureAttr;

  ///////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS

  public ReputationFeatureSerializer(XMLSerializer serializer) {
    if (serializer == null) {
      throw new NullPointerException("Null XMLSerializer.");
    }
    this.xmlSerializer = serializer;
    this.featureAttr = new AttributesImpl();
    featureAttr.addAttribute("", "type", "", "", "reputation");
  }

  ///////////////////////////////////////////////////////////////////////////////
  // IMPLEMENTATION OF FeatureSerializer INTERFACE

  public String getType() {
    return "reputation";
  }

  public Class getFeatureClass() {
    return ReputationFeature.class;
  }

  public void serialize(Feature feature) throws InternalMilneException {
    if ("reputation" != feature.getType()) {
      throw new InternalMilneException("Tye type of the given feature [" + feature.getType() + "] is invalid.");
    }
    // The cast is reached only after the type check above has passed.
    ReputationFeature reputationFeature = (ReputationFeature) feature;
    ReputationFeatureElement[] elements = reputationFeature.getFeatureElements();
    try {
      xmlSerializer.startElement("", "feature", "", this.featureAttr);
      for (int i = 0; i < elements.length; i++) {
        String cat = elements[i].getCategory();
        // A new attribute set is built per entry because the number of attributes depends on each
        // element's keys; category "a" with key score yields entry cat="a" score="…".
        AttributesImpl entryAttr = new AttributesImpl();
        entryAttr.addAttribute("", "cat", "", null, cat);
        String[] attrKeys = elements[i].getAttributeKeys();
        for (int j = 0; j < attrKeys.length; j++) {
          entryAttr.addAttribute("", attrKeys[j], "", null, elements[i].getAttribute(attrKeys[j]));
        }
        xmlSerializer.startElement("", "entry", "", entryAttr);
        xmlSerializer.endElement("entry");
      }
      // The feature element is closed after all entries, so an empty element array yields an empty
      // feature element.
      xmlSerializer.endElement("feature");
    } catch (SAXException saxe) {
      throw new InternalMilneException(saxe);
    }
  }
}
