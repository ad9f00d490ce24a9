/*
 * Writes a StandardFeature as XML in the form StandardFeatureHandler reads. Each distinct
 * (category, value, type) triple becomes one kw element, holding an occ element for every element
 * of that triple that has a valid occurrence ID. Elements are first grouped in a HashMap keyed by
 * a new KeywordFeatureElement built from the triple, so grouping depends on how
 * KeywordFeatureElement defines equality. The feature, kw and occ tags are then emitted through
 * the XMLSerializer. Attribute sets are fields refilled for each element, so one instance must not
 * serialize two features at once; SAX errors become InternalMilneException.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.FeatureSerializer;
import com.ibm.es.takmi.impl.common.document.KeywordFeatureElement;
import com.ibm.es.takmi.impl.common.document.StandardFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class StandardFeatureSerializer implements com.ibm.es.takmi.impl.common.document.FeatureSerializer {

  ///////////////////////////////////////////////////////////////////////////////
  // VARIABLES AND CONSTANTS

  private static final KeywordFeatureElement[] EMPTY_ELEMENT_ARRAY = new KeywordFeatureElement[0];

  /**
   * Positions of id, begin and end in occAttr, matching the order in which the constructor adds
   * them.
   */
  private static final int INDEX_ATTR_OCC_ID    = 0;
  private static final int INDEX_ATTR_OCC_BEGIN = 1;
  private static final int INDEX_ATTR_OCC_END   = 2;

  private final XMLSerializer xmlSerializer;
  private final AttributesImpl featureAttr;
  /**
   * Cleared and refilled for each kw, because attributes whose value is null are left out and the
   * count varies.
   */
  private final AttributesImpl elementAttr;
  private final AttributesImpl occAttr;
  ///////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS

  public StandardFeatureSerializer(XMLSerializer _xmlSerializer) {
    if (_xmlSerializer == null) {
      throw new NullPointerException("Null XMLSerializer.");
    }
    xmlSerializer = _xmlSerializer;
    featureAttr = new AttributesImpl();
    elementAttr = new AttributesImpl();
    occAttr     = new AttributesImpl();
    featureAttr.addAttribute("", "type", "", "", "standard");
    // Creates the id, begin and end attributes at indexes 0, 1 and 2, so serialize can overwrite
    // them by index for each occ.
    occAttr.addAttribute("", "id", "", "", "");
    occAttr.addAttribute("", "begin", "", "", "");
    occAttr.addAttribute("", "end", "", "", "");
  }

  ///////////////////////////////////////////////////////////////////////////////
  // IMPLEMENTATION OF FeatureSerializer INTERFACE

  public String getType() {
    return "standard";
  }

  public Class<?> getFeatureClass() {
    return StandardFeature.class;
  }

  public void serialize(Feature feature) throws InternalMilneException {
    if ("standard" != feature.getType()) {
      throw new InternalMilneException("Tye type of the given feature [" + feature.getType() + "] is invalid.");
    }
    StandardFeature standardFeature = (StandardFeature) feature;
    KeywordFeatureElement[] elements = standardFeature.getFeatureElements();
    // pairToElementListMap: map<cat,val,type of [featureelement],list<featureelement>>
    Map<KeywordFeatureElement,List<KeywordFeatureElement>> pairToElementListMap 
      = new HashMap<KeywordFeatureElement,List<KeywordFeatureElement>>();
    for (int i = 0; i < elements.length; i++) {
      String cat = elements[i].getCategory();
      String val = elements[i].getValue();
      String type = elements[i].getType();
      // The key holds only category, value and type, so elements that differ only in occurrence
      // data share one key.
      KeywordFeatureElement pair = new KeywordFeatureElement(cat, val, type);
      if (pairToElementListMap.containsKey(pair)) {
          // Elements with INVALID_OCCURRENCE_ID add no occ, but the else branch still creates
          // their key; a triple whose only elements have that ID gets an empty list and is written
          // as an empty kw.
          if(elements[i].getOccurrenceID() != KeywordFeatureElement.INVALID_OCCURRENCE_ID){
              List<KeywordFeatureElement> list=pairToElementListMap.get(pair);
              list.add(elements[i]);
          }
      } else {
          List<KeywordFeatureElement> list=new ArrayList<KeywordFeatureElement>();
          // occurrence IDが-1のデータは無視する
          if(elements[i].getOccurrenceID() != KeywordFeatureElement.INVALID_OCCURRENCE_ID){
              list.add(elements[i]);
          }
          pairToElementListMap.put(pair, list);
      }
    } // for
    try {
      xmlSerializer.startElement("", "feature", "", this.featureAttr);
      // kw elements follow HashMap iteration order, not the order of the feature's elements.
      KeywordFeatureElement[] pairs = pairToElementListMap.keySet().toArray(EMPTY_ELEMENT_ARRAY);
      for (int i = 0; i < pairs.length; i++) {
        elementAttr.clear();
        // A null category, value or type is left out, and the handler reads a missing attribute
        // back as null.
        if (pairs[i].getCategory() != null) {
          elementAttr.addAttribute("", "cat", "", null, pairs[i].getCategory());
        }
        if (pairs[i].getValue() != null) {
          elementAttr.addAttribute("", "val", "", null, pairs[i].getValue());
        }
        if (pairs[i].getType() != null) {
          elementAttr.addAttribute("", "type", "", null, pairs[i].getType());
        }
        xmlSerializer.startElement("", "kw", "", elementAttr);
        List<KeywordFeatureElement> list=pairToElementListMap.get(pairs[i]);
        for(int j=0,n=list.size();j<n;j++){
          KeywordFeatureElement e=list.get(j);
          int occid = e.getOccurrenceID();
          int begin = e.getBegin();
          int end   = e.getEnd();
          // An element with id 3, begin 10 and end 15 is written as <occ id="3" begin="10"
          // end="15"/>.
          occAttr.setAttribute(INDEX_ATTR_OCC_ID, "", "id", "", null, Integer.toString(occid));
          occAttr.setAttribute(INDEX_ATTR_OCC_BEGIN, "", "begin", "", null, Integer.toString(begin));
          occAttr.setAttribute(INDEX_ATTR_OCC_END, "", "end", "", null, Integer.toString(end));
          xmlSerializer.startElement("", "occ", "", occAttr);
          xmlSerializer.endElement("occ");
        }
        xmlSerializer.endElement("kw");
      }
      xmlSerializer.endElement("feature");
    } catch (SAXException saxe) {
      throw new InternalMilneException(saxe);
    }
  }
}
