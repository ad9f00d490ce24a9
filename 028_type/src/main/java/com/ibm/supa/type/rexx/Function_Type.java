package com.ibm.supa.type.rexx;

import com.ibm.supa.type.Code_Type;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;

/** @generated */
public class Function_Type extends Code_Type {
  /** @generated */
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  /** @generated */
  private final FSGenerator fsGenerator = new FSGenerator() {
    public FeatureStructure createFS(int addr, CASImpl cas) {
      if (Function_Type.this.useExistingInstance) {
        // Return eq fs instance if already created
        FeatureStructure fs = Function_Type.this.jcas.getJfsFromCaddr(addr);
        if (null == fs) {
          fs = new Function(addr, Function_Type.this);
          Function_Type.this.jcas.putJfsFromCaddr(addr, fs);
          return fs;
        }
        return fs;
      } else
        return new Function(addr, Function_Type.this);
    }
  };

  /** @generated */
  public final static int typeIndexID = Function.typeIndexID;

  /** @generated */
  public Function_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl) this.casType, getFSGenerator());
  }
}
