package com.ibm.supa.type.rexx;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

/**
 * @generated */
public class FunctionCall extends Code {
  /** @generated 
     @ordered 
 * */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(FunctionCall.class);
  /** @generated
   * @ordered 
   * */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /**  @generated
   * @return index of the type  
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
 
  /** Never called.  Disable default constructor
   * @generated */
  protected FunctionCall() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public FunctionCall(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public FunctionCall(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */
  public FunctionCall(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /** <!-- begin-user-doc -->
    * Write your own initialization here
    * <!-- end-user-doc -->
  @generated modifiable */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: Name

  /** getter for Name - gets Name of the function being called or the name of an assignment variable.
   * @generated
   * @return value of the feature 
   */
  public String getName() {
    if (FunctionCall_Type.featOkTst && ((FunctionCall_Type)jcasType).casFeat_Name == null)
      jcasType.jcas.throwFeatMissing("Name", "com.ibm.supa.type.rexx.FunctionCall");
    return jcasType.ll_cas.ll_getStringValue(addr, ((FunctionCall_Type)jcasType).casFeatCode_Name);}
    
  /** setter for Name - sets Name of the function being called or the name of an assignment variable. 
   * @generated
   * @param v value to set into the feature 
   */
  public void setName(String v) {
    if (FunctionCall_Type.featOkTst && ((FunctionCall_Type)jcasType).casFeat_Name == null)
      jcasType.jcas.throwFeatMissing("Name", "com.ibm.supa.type.rexx.FunctionCall");
    jcasType.ll_cas.ll_setStringValue(addr, ((FunctionCall_Type)jcasType).casFeatCode_Name, v);}    
  }
