/*
 * Builds a ReputationFeature from SAX callbacks for a feature element of type "reputation" and its
 * entry children. A feature start tag creates the feature. Each later entry start tag becomes one
 * ReputationFeatureElement keyed by its cat attribute, and its other attributes are copied only if
 * their names were allowed at construction. getFeature hands out the built feature and clears it,
 * so it must be called before the next feature element starts; characters and endElement do
 * nothing.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.ReputationFeature;
import com.ibm.es.takmi.impl.common.document.ReputationFeatureElement;

import java.util.HashSet;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReputationFeatureHandler extends FeatureXMLHandler {

  ///////////////////////////////////////////////////////////////////////////////
  // VARIABLES AND CONSTANTS

  private static final String FEATURE = "feature";
  private static final String ENTRY = "entry";
  private static final String CAT = "cat";

  /**
   * Names allowed on an entry besides its first cat attribute; filled once by the constructor and
   * only read after that, with duplicate names in the argument collapsing into one member.
   */
  private final Set validAttrNamesSet;
  /**
   * Feature under construction; it is non-null from a feature start tag until getFeature takes it
   * away.
   */
  private ReputationFeature currentFeature;

  public Class getFeatureClass() {
    return ReputationFeature.class;
  }

  public ReputationFeatureHandler(String[] attrNames) {
    if (attrNames == null) {
      throw new NullPointerException("Null attrNames.");
    }
    if (attrNames.length == 0) {
      throw new IllegalArgumentException("At least one name must be specified.");
    }
    this.validAttrNamesSet = new HashSet();
    for (int i = 0; i < attrNames.length; i++) {
      this.validAttrNamesSet.add(attrNames[i]);
    }
  }

  ///////////////////////////////////////////////////////////////////////////////
  @Override
  public String getPrerequisiteFeatureType() {
    return null;
  }
  
  @Override
  public void setPrerequisiteFeature(Feature feature) {
    // n/a
    return;
  }

  ///////////////////////////////////////////////////////////////////////////////
  // IMPLEMENTATION OF FeatureXMLHandler

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    // n/a
    return;
  }
  
  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    // Only elements without a namespace URI are handled; namespaced elements fall through and are
    // ignored.
    if (uri == null || uri.length() == 0) {
      if (FEATURE.equals(localName)) {
        if (this.currentFeature != null) {
          throw new SAXException("Please call getFeature before next call-back process.");
        }
        String type = attributes.getValue("", "type");
        if (type == null || !type.equals("reputation")) {
          throw new SAXException("Invalid currentFeature for this FeatureHandler! type=" + type);
        } else {
          this.currentFeature = new ReputationFeature();
        }
      } else if (ENTRY.equals(localName)) {
        String cat = attributes.getValue("", CAT);
        if (cat == null) {
          throw new SAXException("Invalid reputation entry. No " + CAT + " is specified.");
        }
        int num_attr = attributes.getLength();
        ReputationFeatureElement element = new ReputationFeatureElement(cat);
        boolean isCatAppeared = false;
        // The first attribute named cat is skipped because its value is already the element's
        // category; any later cat attribute takes the else branch and must be in the allowed set.
        // With allowed names {"score"}, entry cat="a" score="3" gives category "a" and attribute
        // score=3, while entry cat="a" rank="1" throws.
        for (int i = 0, n = attributes.getLength(); i < n; ++i) {
          String name = attributes.getQName(i);
          if (isCatAppeared == false && CAT.equals(name)) {
            isCatAppeared = true;
          } else {
            if (this.validAttrNamesSet.contains(name) == false) {
              throw new SAXException("Invalid attribute name : " + name);
            }
            String value = attributes.getValue(i);
            element.setAttribute(name, value);
          }
        }
        // Relies on an earlier feature start tag having set currentFeature.
        this.currentFeature.addFeatureElement(element);
      }
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    // n/a
    return;
  }

  @Override
  public Feature getFeature() {
    // When no feature element was parsed, a fresh empty ReputationFeature is returned instead of
    // null.
    if (this.currentFeature == null) {
      return new ReputationFeature();
    } else {
      Feature f = this.currentFeature;
      // Clearing the field lets the next feature element pass the check in startElement.
      this.currentFeature = null;
      return f;
    }
  }
  
  @Override
  public String getFeatureType() {
    return "reputation";
  }
}
