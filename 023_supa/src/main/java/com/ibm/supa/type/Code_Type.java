package com.ibm.supa.type;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation_Type;

/** @generated */
public class Code_Type extends Annotation_Type {
  /** @generated */
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  /** @generated */
  private final FSGenerator fsGenerator = new FSGenerator() {
    public FeatureStructure createFS(int addr, CASImpl cas) {
      if (Code_Type.this.useExistingInstance) {
        // Return eq fs instance if already created
        FeatureStructure fs = Code_Type.this.jcas.getJfsFromCaddr(addr);
        if (null == fs) {
          fs = new Code(addr, Code_Type.this);
          Code_Type.this.jcas.putJfsFromCaddr(addr, fs);
          return fs;
        }
        return fs;
      } else
        return new Code(addr, Code_Type.this);
    }
  };

  /** @generated */
  public final static int typeIndexID = Code.typeIndexID;

  /** @generated */
  public Code_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl) this.casType, getFSGenerator());
  }
}
