/*
 * Describes an ASB to be created, keeping its metadata as an AsbMetaData so that getAsbMetaData
 * can cast the inherited metadata, and giving the inherited XML handling its element name and
 * property list.
 */
package com.ibm.uima.reference_impl.analysis_engine.asb;

import com.ibm.uima.analysis_engine.asb.AsbCreationSpecifier;
import com.ibm.uima.analysis_engine.asb.AsbMetaData;
import com.ibm.uima.reference_impl.resource.ResourceCreationSpecifier_impl;
import com.ibm.uima.reference_impl.resource.metadata.PropertyXmlInfo;
import com.ibm.uima.reference_impl.resource.metadata.XmlizationInfo;

/**
 * Implementation of <code>AsbCreationSpecifier</code>. Routes all <code>ResourceSpecifier</code>
 * methods to <code>ResourceCreationSpecifier_impl</code>.
 * 
 */
public class AsbCreationSpecifier_impl extends ResourceCreationSpecifier_impl implements
        AsbCreationSpecifier {
  /**
   * Written and read as an asbCreationSpecifier element whose only property is metaData.
   */
  private static final XmlizationInfo XMLIZATION_INFO = new XmlizationInfo("asbCreationSpecifier",
          new PropertyXmlInfo[] { new PropertyXmlInfo("metaData", null, false), });

  static final long serialVersionUID = -2929091648130132501L;

  /**
   * Create AsbCreationSpecifier_impl and give it an empty AsbMetaData.
   */
  public AsbCreationSpecifier_impl() {
    super();
    // Installing an AsbMetaData_impl here lets getAsbMetaData's cast succeed, unless setMetaData
    // later stores some other type.
    setMetaData(new AsbMetaData_impl());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.analysis_engine.asb.AsbCreationSpecifier#getAsbMetaData()
   */
  public AsbMetaData getAsbMetaData() {
    // The cast throws ClassCastException if the metadata was replaced by an object that is not an
    // AsbMetaData.
    return (AsbMetaData) getMetaData();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.reference_impl.resource.ResourceCreationSpecifier_impl#getXmlizationInfo()
   */
  protected XmlizationInfo getXmlizationInfo() {
    return XMLIZATION_INFO;
  }
}
