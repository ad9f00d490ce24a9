package com.ibm.supa.type;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Stores a generic function
 * @generated */
public class Function extends Code {
  /** @generated
   * @ordered */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Function.class);
  /** @generated
   * @ordered */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated */
  @Override
  public int getTypeIndexID() {return typeIndexID;}

  /** Never called.  Disable default constructor
   * @generated */
  protected Function() {/* intentionally empty block */}

  /** Internal - constructor used by generator
   * @generated */
  public Function(int addr, TOP_Type type) {
    super(addr, type);
  }

  /** @generated */
  public Function(JCas jcas) {
    super(jcas);
  }

  /** @generated */
  public Function(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
  }

  //*--------------*
  //* Feature: Name

  /** getter for Name
   * @generated */
  public String getName() {
    if (Function_Type.featOkTst && ((Function_Type)jcasType).casFeat_Name == null)
      jcasType.jcas.throwFeatMissing("Name", "com.ibm.supa.type.Function");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Function_Type)jcasType).casFeatCode_Name);}

  /** setter for Name
   * @generated */
  public void setName(String v) {
    if (Function_Type.featOkTst && ((Function_Type)jcasType).casFeat_Name == null)
      jcasType.jcas.throwFeatMissing("Name", "com.ibm.supa.type.Function");
    jcasType.ll_cas.ll_setStringValue(addr, ((Function_Type)jcasType).casFeatCode_Name, v);}

  //*--------------*
  //* Feature: Parameters

  /** getter for Parameters
   * @generated */
  public String getParameters() {
    if (Function_Type.featOkTst && ((Function_Type)jcasType).casFeat_Parameters == null)
      jcasType.jcas.throwFeatMissing("Parameters", "com.ibm.supa.type.Function");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Function_Type)jcasType).casFeatCode_Parameters);}

  /** setter for Parameters
   * @generated */
  public void setParameters(String v) {
    if (Function_Type.featOkTst && ((Function_Type)jcasType).casFeat_Parameters == null)
      jcasType.jcas.throwFeatMissing("Parameters", "com.ibm.supa.type.Function");
    jcasType.ll_cas.ll_setStringValue(addr, ((Function_Type)jcasType).casFeatCode_Parameters, v);}
}
