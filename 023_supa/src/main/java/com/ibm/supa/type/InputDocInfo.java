package com.ibm.supa.type;

import org.apache.uima.examples.SourceDocumentInformation;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

public class InputDocInfo extends SourceDocumentInformation {
  /**
   * @generated
   * @ordered
   */
  public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(InputDocInfo.class);

  /**
   * @generated
   * @ordered
   */
  public final static int type = typeIndexID;

  /**
   * @see com.ibm.uima.jcas.cas.TOP#getTypeIndexID()
   * @generated
   */
  public int getTypeIndexID() {
    return typeIndexID;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  protected InputDocInfo() {/* intentionally empty block */
    ;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public InputDocInfo(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public InputDocInfo(JCas jcas) {
    super(jcas);
    readObject();
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public InputDocInfo(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  /**
   * <!-- begin-user-doc --> Write your own initialization here <!-- end-user-doc -->
   * 
   * @generated modifiable
   */
  private void readObject() {
    /* default - does nothing empty block */
  }

  /*
   * * Get the relative path of the fragment
   * 
   * @return the relative path
   */
  public String getRelativePath() {
    if (InputDocInfo_Type.featOkTst
        && ((InputDocInfo_Type) jcasType).casFeat_relativePath == null)
      jcasType.jcas.throwFeatMissing("relativePath", "com.ibm.supa.type.InputDocInfo");
    return jcasType.ll_cas.ll_getStringValue(addr,
        ((InputDocInfo_Type) jcasType).casFeatCode_relativePath);
  }

  /*
   * * Set the relative path of the fragment
   * 
   * @param v - the relative path
   */
  public void setRelativePath(String v) {
    if (InputDocInfo_Type.featOkTst
        && ((InputDocInfo_Type) jcasType).casFeat_relativePath == null)
      jcasType.jcas.throwFeatMissing("relativePath", "com.ibm.supa.type.InputDocInfo");
    jcasType.ll_cas.ll_setStringValue(addr,
        ((InputDocInfo_Type) jcasType).casFeatCode_relativePath, v);
  }

  /*
   * * Get the file type of the fragment
   * 
   * @return the file type
   */
  public String getFileType() {
    if (InputDocInfo_Type.featOkTst
        && ((InputDocInfo_Type) jcasType).casFeat_fileType == null)
      jcasType.jcas.throwFeatMissing("fileType", "com.ibm.supa.type.InputDocInfo");
    return jcasType.ll_cas.ll_getStringValue(addr,
        ((InputDocInfo_Type) jcasType).casFeatCode_fileType);
  }

  /*
   * * Set the file type of the fragment
   * 
   * @param v - the file type
   */
  public void setFileType(String v) {
    if (InputDocInfo_Type.featOkTst
        && ((InputDocInfo_Type) jcasType).casFeat_fileType == null)
      jcasType.jcas.throwFeatMissing("fileType", "com.ibm.supa.type.InputDocInfo");
    jcasType.ll_cas.ll_setStringValue(addr,
        ((InputDocInfo_Type) jcasType).casFeatCode_fileType, v);
  }

  /*
   * * Get whether the input document is fragmented
   * 
   * @return "true" if the input document is fragmented, "false" otherwise
   */
  public String getIsFragmented() {
    if (InputDocInfo_Type.featOkTst
        && ((InputDocInfo_Type) jcasType).casFeat_isFragmented == null)
      jcasType.jcas.throwFeatMissing("isFragmented", "com.ibm.supa.type.InputDocInfo");
    return jcasType.ll_cas.ll_getStringValue(addr,
        ((InputDocInfo_Type) jcasType).casFeatCode_isFragmented);
  }

  /*
   * * Set whether the input document is fragmented
   * 
   * @param v - "true" if the input document is fragmented, "false" otherwise
   */
  public void setIsFragmented(String v) {
    if (InputDocInfo_Type.featOkTst
        && ((InputDocInfo_Type) jcasType).casFeat_isFragmented == null)
      jcasType.jcas.throwFeatMissing("isFragmented", "com.ibm.supa.type.InputDocInfo");
    jcasType.ll_cas.ll_setStringValue(addr,
        ((InputDocInfo_Type) jcasType).casFeatCode_isFragmented, v);
  }

}
