package com.ibm.supa.type;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * A construct found in source code; the parent of every language specific type
 * (c, java, rexx, wsdl ...).
 */
public class Code extends Annotation {
  /**
   * @generated
   * @ordered
   */
  public final static int typeIndexID = JCasRegistry.register(Code.class);

  /**
   * @generated
   * @ordered
   */
  public final static int type = typeIndexID;

  /** @generated */
  public int getTypeIndexID() {
    return typeIndexID;
  }

  /** @generated */
  protected Code() {/* intentionally empty block */
  }

  /** @generated */
  public Code(int addr, TOP_Type type) {
    super(addr, type);
  }

  /** @generated */
  public Code(JCas jcas) {
    super(jcas);
  }

  /** @generated */
  public Code(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
  }
}
