package com.ibm.uima.reference_impl.analysis_engine.asb;

import com.ibm.uima.analysis_engine.asb.AsbMetaData;
import com.ibm.uima.reference_impl.resource.metadata.ResourceMetaData_impl;

/**
 * Implementation of interface <code>AsbMetaData</code> for storing Asb metadata. The metadata
 * managed by this class includes those items defined by the <code>ResourceMetaData</code>
 * interface <i>plus</i>:
 * <ul>
 * <li>Flag indicating whether this Asb supports asynchronous mode.
 * <li>Supported protocols.
 * </ul>
 * 
 */
public class AsbMetaData_impl extends ResourceMetaData_impl implements AsbMetaData {

  /**
   * This element name is returned by getXMLElementTagName for XML reading and writing.
   */
  protected static final String XML_TAG_NAME = "asbMetaData";

  // Asb Fields
  private boolean mAsynchronousModeSupported;
  
  /**
   * The protocols field is null until set. The setter stores the caller's array reference
   * directly.
   */
  private String[] mSupportedProtocols;
  
  /**
   * Keep this value unchanged so previously serialized instances still deserialize.
   */
  static final long serialVersionUID = -2254218330137936939L;

  protected String getXMLElementTagName() {
    return XML_TAG_NAME;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.analysis_engine.asb.AsbMetaData#isAsynchronousModeSupported()
   */
  public boolean isAsynchronousModeSupported() {
    // The default is false, which is the only mode ASB_impl accepts.
    return mAsynchronousModeSupported;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.analysis_engine.asb.AsbMetaData#setAsynchronousModeSupported(boolean)
   */
  public void setAsynchronousModeSupported(boolean aAsynchronousModeSupported) {
    mAsynchronousModeSupported = aAsynchronousModeSupported;
  }

  /* (non-Javadoc)
   * @see com.ibm.uima.analysis_engine.asb.AsbMetaData#getSupportedProtocols()
   */
  public String[] getSupportedProtocols() {
    return mSupportedProtocols;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.uima.analysis_engine.asb.AsbMetaData#setSupportedProtocols(java.lang.String[])
   */
  public void setSupportedProtocols(String[] aProtocols) {
    mSupportedProtocols = aProtocols;
  }
}
