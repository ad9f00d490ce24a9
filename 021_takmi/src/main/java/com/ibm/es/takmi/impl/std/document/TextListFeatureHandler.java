/*
 * Builds a TextListFeature from SAX events for a feature element of type "textlist". Its text
 * children each carry name, begin, end, hyperbegin and hyperend. The feature start tag gets the
 * feature by calling getFeature while currentFeature is null, which returns a fresh empty
 * TextListFeature. Each text start tag then parses its five attributes into a
 * TextListFeatureElement and adds it at once. endElement and characters do nothing; getFeature
 * hands out and clears the result before the next feature element.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.TextListFeature;
import com.ibm.es.takmi.impl.common.document.TextListFeatureElement;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextListFeatureHandler extends FeatureXMLHandler {

  ///////////////////////////////////////////////////////////////////////////////
  // VARIABLES AND CONSTANTS

  private static final String FEATURE = "feature";
  private static final String TEXT = "text";
  private static final String NAME = "name";
  private static final String BEGIN = "begin";
  private static final String END = "end";
  private static final String HYPER_BEGIN = "hyperbegin";
  private static final String HYPER_END = "hyperend";

  /**
   * Protected, so subclasses and classes in the same package can reach the feature being built.
   */
  protected TextListFeature currentFeature;
  /**
   * Only holds the element just parsed in startElement; it is added to the feature before the
   * method returns.
   */
  private TextListFeatureElement currentElement;

  public Class getFeatureClass() {
    return TextListFeature.class;
  }

  public TextListFeatureHandler() {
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
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

    if (uri == null || uri.length() == 0) {
      if (FEATURE.equals(localName)) {
        if (this.currentFeature != null) {
          throw new SAXException("Please call getFeature before next call-back process.");
        }
        String type = attributes.getValue("", "type");
        if (type == null || !type.equals("textlist")) {
          throw new SAXException("Invalid currentFeature for this FeatureHandler! type=" + type);
        } else {
          // currentFeature is null at this point, so getFeature returns a new empty
          // TextListFeature and clears nothing.
          this.currentFeature = (TextListFeature) getFeature();
        }
      } else if (TEXT.equals(localName)) {
    	  String name = attributes.getValue("", NAME);
    	  String str_begin = attributes.getValue("", BEGIN);
    	  String str_end = attributes.getValue("", END);
    	  String str_hyperbegin = attributes.getValue("", HYPER_BEGIN);
    	  String str_hyperend = attributes.getValue("", HYPER_END);

    	  // All five attributes are required; if any is missing, the exception message shows all
    	  // five values.
    	  if (name == null || str_begin == null || str_end == null || str_hyperbegin == null || str_hyperend == null ) {
              throw new SAXException("Invalid standard : (name,begin,end,hyperbegin,hyperend)=(" + name + "," + str_begin + "," + str_end + "," + str_hyperbegin + "," + str_hyperend + ")");
          }

          // Integer.valueOf throws NumberFormatException on non-integer text, and that exception
          // is not wrapped in a SAXException here.
          currentElement = new TextListFeatureElement(Integer.valueOf(str_begin), Integer.valueOf(str_end));
          currentElement.setHyperBegin(Integer.valueOf(str_hyperbegin));
          currentElement.setHyperEnd(Integer.valueOf(str_hyperend));
          currentElement.setName(name);

          // Relies on an earlier feature start tag having set currentFeature.
          this.currentFeature.addFeatureElement(currentElement);
      }
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
  }

  @Override
  public Feature getFeature() {
    if (this.currentFeature == null) {
      // When no feature element was parsed, an empty TextListFeature is returned rather than null.
      return new TextListFeature();
    } else {
      Feature f = this.currentFeature;
      this.currentFeature = null;
      return f;
    }
  }
  
  @Override
  public String getFeatureType() {
    return "textlist";
  }
}
