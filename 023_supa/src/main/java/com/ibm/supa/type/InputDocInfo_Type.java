package com.ibm.supa.type;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.examples.SourceDocumentInformation_Type;
import org.apache.uima.jcas.JCas;

/*
 * InputDocInfo Annotation for content being parsed within Supa
 * 
 * 
 */

public class InputDocInfo_Type extends SourceDocumentInformation_Type {
  /**
   * @generated
   */
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  private final FSGenerator fsGenerator = new FSGenerator() {
    public FeatureStructure createFS(int addr, CASImpl cas) {
      if (InputDocInfo_Type.this.useExistingInstance) {
        // Return eq fs instance if already created
        FeatureStructure fs = InputDocInfo_Type.this.jcas.getJfsFromCaddr(addr);
        if (null == fs) {
          fs = new InputDocInfo(addr, InputDocInfo_Type.this);
          InputDocInfo_Type.this.jcas.putJfsFromCaddr(addr, fs);
          return fs;
        }
        return fs;
      } else
        return new InputDocInfo(addr, InputDocInfo_Type.this);
    }
  };

  public final static int typeIndexID = InputDocInfo.typeIndexID;

  /**
   * @generated
   * @modifiable
   */
  public final static boolean featOkTst = org.apache.uima.jcas.JCasRegistry.getFeatOkTst("com.ibm.supa.type.InputDocInfo");

  final Feature casFeat_relativePath;

  final int casFeatCode_relativePath;

  final Feature casFeat_fileType;

  final int casFeatCode_fileType;

  final Feature casFeat_isFragmented;

  final int casFeatCode_isFragmented;

  /*
   * * return - relativePath
   */
  public String getRelativePath(int addr) {
    if (featOkTst && casFeat_relativePath == null)
      jcas.throwFeatMissing("relativePath", "com.ibm.supa.type.InputDocInfo");
    return ll_cas.ll_getStringValue(addr, casFeatCode_relativePath);
  }

  /*
   * * v - relativePath
   */
  public void setRelativePath(int addr, String v) {
    if (featOkTst && casFeat_relativePath == null)
      jcas.throwFeatMissing("relativePath", "com.ibm.supa.type.InputDocInfo");
    ll_cas.ll_setStringValue(addr, casFeatCode_relativePath, v);
  }

  /*
   * * return -fileType
   */
  public String getFileType(int addr) {
    if (featOkTst && casFeat_fileType == null)
      jcas.throwFeatMissing("fileType", "com.ibm.supa.type.InputDocInfo");
    return ll_cas.ll_getStringValue(addr, casFeatCode_fileType);
  }

  /*
   * * v - fileType
   */
  public void setFileType(int addr, String v) {
    if (featOkTst && casFeat_fileType == null)
      jcas.throwFeatMissing("fileType", "com.ibm.supa.type.InputDocInfo");
    ll_cas.ll_setStringValue(addr, casFeatCode_fileType, v);
  }

  /*
   * * return -isFragmented
   */
  public String getIsFragmented(int addr) {
    if (featOkTst && casFeat_isFragmented == null)
      jcas.throwFeatMissing("isFragmented", "com.ibm.supa.type.InputDocInfo");
    return ll_cas.ll_getStringValue(addr, casFeatCode_isFragmented);
  }

  /*
   * * v - isFragmented
   */
  public void setIsFragmented(int addr, String v) {
    if (featOkTst && casFeat_isFragmented == null)
      jcas.throwFeatMissing("isFragmented", "com.ibm.supa.type.InputDocInfo");
    ll_cas.ll_setStringValue(addr, casFeatCode_isFragmented, v);
  }

  /**
   * initialize variables to correspond with Cas Type and Features
   * 
   * @generated
   */
  public InputDocInfo_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl) this.casType, getFSGenerator());

    casFeat_relativePath = jcas.getRequiredFeatureDE(casType, "relativePath", "uima.cas.String",
        featOkTst);
    casFeatCode_relativePath = (null == casFeat_relativePath) ? -1
        : ((FeatureImpl) casFeat_relativePath).getCode();

    casFeat_fileType = jcas
        .getRequiredFeatureDE(casType, "fileType", "uima.cas.String", featOkTst);
    casFeatCode_fileType = (null == casFeat_fileType) ? -1
        : ((FeatureImpl) casFeat_fileType).getCode();

    casFeat_isFragmented = jcas.getRequiredFeatureDE(casType, "isFragmented", "uima.cas.String",
        featOkTst);
    casFeatCode_isFragmented = (null == casFeat_isFragmented) ? -1
        : ((FeatureImpl) casFeat_isFragmented).getCode();

  }
}
