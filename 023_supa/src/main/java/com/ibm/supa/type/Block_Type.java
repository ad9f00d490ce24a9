package com.ibm.supa.type;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation_Type;

/** @generated */
public class Block_Type extends Annotation_Type {
  /** @generated */
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  /** @generated */
  private final FSGenerator fsGenerator = new FSGenerator() {
    public FeatureStructure createFS(int addr, CASImpl cas) {
      if (Block_Type.this.useExistingInstance) {
        // Return eq fs instance if already created
        FeatureStructure fs = Block_Type.this.jcas.getJfsFromCaddr(addr);
        if (null == fs) {
          fs = new Block(addr, Block_Type.this);
          Block_Type.this.jcas.putJfsFromCaddr(addr, fs);
          return fs;
        }
        return fs;
      } else
        return new Block(addr, Block_Type.this);
    }
  };

  /** @generated */
  public final static int typeIndexID = Block.typeIndexID;

  /** @generated */
  public Block_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl) this.casType, getFSGenerator());
  }
}
