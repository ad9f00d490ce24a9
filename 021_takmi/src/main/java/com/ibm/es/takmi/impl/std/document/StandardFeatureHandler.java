/*
 * Parses SAX events for a feature element of type "standard", shaped as in the DTD comment, into a
 * StandardFeature of KeywordFeatureElements. A kw start tag records cat, val and type in
 * currentElement. Each occ inside it makes a copy of that keyword with id, begin and end set, and
 * the copy is added when the occ closes. A kw without occ children is added once, unchanged, when
 * it closes, which isOccFoundInKw tracks. getFeature hands out and clears the result, and must be
 * called before the next feature element.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.KeywordFeatureElement;
import com.ibm.es.takmi.impl.common.document.StandardFeature;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
<!ELEMENT feature (kw*)>
<!ATTLIST feature type CDATA #REQUIRED>
<!ELEMENT kw (occ*)>
<!ATTLIST kw
          cat CDATA #IMPLIED
          val CDATA #IMPLIED
          type CDATA #IMPLIED>
<!ELEMENT occ (EMPTY)>
<!ATTLIST occ
          id CDATA #REQUIRED
          begin CDATA #REQUIRED
          end CDATA #REQUIRED>
*/

public class StandardFeatureHandler extends FeatureXMLHandler {
  private static final String FEATURE = "feature";
  private static final String TYPE = "type";
  private static final String KW = "kw";
  private static final String CAT = "cat";
  private static final String VAL = "val";
  private static final String OCC = "occ";
  private static final String OCC_ID = "id";
  private static final String BEGIN = "begin";
  private static final String END = "end";
  private StandardFeature currentFeature;
  /**
   * Keyword being read; after an occ start tag it is that occurrence's copy, whose category, value
   * and type still equal the enclosing kw.
   */
  private KeywordFeatureElement currentElement;
  /**
   * Becomes true once any occ is seen in the current kw, so the kw end tag does not add the bare
   * keyword as well.
   */
  private boolean isOccFoundInKw = false;

  public Class<?> getFeatureClass() {
    return StandardFeature.class;
  }

  public StandardFeatureHandler() {
  }

  @Override
  public String getPrerequisiteFeatureType() {
    return null;
  }

  @Override
  public void setPrerequisiteFeature(Feature feature) {
  }

  @Override
  public void characters(char[] ch, int start, int length)
      throws SAXException {

  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
      throws SAXException {

    if (uri == null || uri.length() == 0) {
      if (FEATURE.equals(localName)) {
        if (currentFeature != null) {
          throw new SAXException("Please call getFeature before next call-back process.");
        }
        String type = attributes.getValue("", TYPE);
        if (type == null || !type.equals("standard")) {
          throw new SAXException("Invalid currentFeature for this FeatureHandler! type=" + type);
        } else {
          currentFeature = new StandardFeature();
        }
      } else if (KW.equals(localName)) {
        String cat = attributes.getValue("", CAT);
        String val = attributes.getValue("", VAL);
        String type = attributes.getValue("", TYPE);
        // cat, val and type may each be null, since the DTD marks them implied.
        currentElement = new KeywordFeatureElement(cat, val, type);
        isOccFoundInKw = false;
      } else if (OCC.equals(localName)) {
        if (currentElement == null) {
          throw new SAXException("Invalid occurrence of occ.");
        } else {
          // A new object is made for each occurrence, so the setters below never touch an element
          // that an earlier occ already passed to addElement.
          currentElement = new KeywordFeatureElement(currentElement.getCategory(),currentElement.getValue(),currentElement.getType());
        }
        String id = attributes.getValue("", OCC_ID);
        String begin = attributes.getValue("", BEGIN);
        String end = attributes.getValue("", END);

        if (id == null || begin == null || end == null ) {
          throw new SAXException("Invalid occ : (id,begin,end)=(" + id + "," + begin + "," + end + ")");
        }

        // Integer.parseInt throws NumberFormatException on non-numeric text, and that exception is
        // not wrapped in a SAXException here.
        currentElement.setOccurrenceID(Integer.parseInt(id));
        currentElement.setBegin(Integer.parseInt(begin));
        currentElement.setEnd(Integer.parseInt(end));

        isOccFoundInKw = true;
      }
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName)
      throws SAXException {
    if (uri == null || uri.length() == 0) {
      if (OCC.equals(localName)) {
        try {

          if (currentFeature == null) {
            throw new SAXException("CURRENTFEATURE IS NULL!");
          }
          // The catch wraps anything thrown here in a SAXException, including the SAXException
          // from the null check.
          currentFeature.addElement(currentElement);
        } catch (Exception e) {
          throw new SAXException(e);
        }
      } else if (KW.equals(localName)) {
        if (currentElement == null) {
          throw new SAXException("Invalid standard.");
        }
        // With <kw cat="c" val="v"/>, one element without occurrence data is added here. With a kw
        // holding two occ children, two elements are added at the occ end tags and nothing is
        // added here.
        if (!isOccFoundInKw) {
          currentFeature.addElement(currentElement);
        }
        isOccFoundInKw = false;
      }
    }
  }

  @Override
  public Feature getFeature() throws InternalMilneException {
    if (currentFeature == null) {
      // When no feature element was parsed, an empty StandardFeature is returned rather than null.
      return new StandardFeature();
    } else {
      Feature f = currentFeature;
      currentFeature = null;
      return f;
    }
  }

  @Override
  public String getFeatureType() {
    return "standard";
  }

}
