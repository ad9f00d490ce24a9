package com.ibm.supa.type.java;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** A java interface declaration
 * @generated */
public class Interface extends Code {
  /** @generated
   * @ordered */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Interface.class);
  /** @generated
   * @ordered */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated */
  @Override
  public int getTypeIndexID() {return typeIndexID;}

  /** Never called.  Disable default constructor
   * @generated */
  protected Interface() {/* intentionally empty block */}

  /** Internal - constructor used by generator
   * @generated */
  public Interface(int addr, TOP_Type type) {
    super(addr, type);
  }

  /** @generated */
  public Interface(JCas jcas) {
    super(jcas);
  }

  /** @generated */
  public Interface(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
  }

  //*--------------*
  //* Feature: Name

  /** getter for Name
   * @generated */
  public String getName() {
    if (Interface_Type.featOkTst && ((Interface_Type)jcasType).casFeat_Name == null)
      jcasType.jcas.throwFeatMissing("Name", "com.ibm.supa.type.java.Interface");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Interface_Type)jcasType).casFeatCode_Name);}

  /** setter for Name
   * @generated */
  public void setName(String v) {
    if (Interface_Type.featOkTst && ((Interface_Type)jcasType).casFeat_Name == null)
      jcasType.jcas.throwFeatMissing("Name", "com.ibm.supa.type.java.Interface");
    jcasType.ll_cas.ll_setStringValue(addr, ((Interface_Type)jcasType).casFeatCode_Name, v);}

  //*--------------*
  //* Feature: SuperClass

  /** getter for SuperClass
   * @generated */
  public String getSuperClass() {
    if (Interface_Type.featOkTst && ((Interface_Type)jcasType).casFeat_SuperClass == null)
      jcasType.jcas.throwFeatMissing("SuperClass", "com.ibm.supa.type.java.Interface");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Interface_Type)jcasType).casFeatCode_SuperClass);}

  /** setter for SuperClass
   * @generated */
  public void setSuperClass(String v) {
    if (Interface_Type.featOkTst && ((Interface_Type)jcasType).casFeat_SuperClass == null)
      jcasType.jcas.throwFeatMissing("SuperClass", "com.ibm.supa.type.java.Interface");
    jcasType.ll_cas.ll_setStringValue(addr, ((Interface_Type)jcasType).casFeatCode_SuperClass, v);}

  //*--------------*
  //* Feature: AModifier

  /** getter for AModifier
   * @generated */
  public String getAModifier() {
    if (Interface_Type.featOkTst && ((Interface_Type)jcasType).casFeat_AModifier == null)
      jcasType.jcas.throwFeatMissing("AModifier", "com.ibm.supa.type.java.Interface");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Interface_Type)jcasType).casFeatCode_AModifier);}

  /** setter for AModifier
   * @generated */
  public void setAModifier(String v) {
    if (Interface_Type.featOkTst && ((Interface_Type)jcasType).casFeat_AModifier == null)
      jcasType.jcas.throwFeatMissing("AModifier", "com.ibm.supa.type.java.Interface");
    jcasType.ll_cas.ll_setStringValue(addr, ((Interface_Type)jcasType).casFeatCode_AModifier, v);}
}
