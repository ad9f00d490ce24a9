package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.XMLTagger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * IndexDescriptorProperties is a map of index descriptor properties.
 *
 *
 */
public class IndexDescriptorProperties extends HashMap<String,String> {

  private static final long serialVersionUID = -354060359092462553L;

  // get configuration as xml elements

  protected static final String ElementProperty = "property";
  protected static final String AttrPropertyName = "name";
  protected static final String AttrPropertyValue = "value";

  /**
   * Writes index descriptor properties to XML stream
   *
   * @param writer XMLTagger
   */
  protected void writeTo(XMLTagger writer) {

    // HashMap order is unspecified, so property elements may be written in a different order each
    // time.
    if (size() > 0) {

      Iterator it = this.entrySet().iterator();

      while (it.hasNext()) {
        Map.Entry entry= (Map.Entry) it.next();
        // Each entry becomes one property element that carries the name and value as attributes.
        writer.openStartElement(ElementProperty);
        writer.writeAttr(AttrPropertyName,(String) entry.getKey());
        writer.writeAttr(AttrPropertyValue,(String) entry.getValue());
        writer.closeEndElementTag();
      } // while
    } // if
  }
}
