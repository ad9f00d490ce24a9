package com.ibm.supa.type.rexx;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

/**
 * @generated */
public class TempTest extends Code {
  /** @generated 
     @ordered 
 * */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(TempTest.class);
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
  protected TempTest() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public TempTest(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public TempTest(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */
  public TempTest(JCas jcas, int begin, int end) {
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
  //* Feature: Miri

  /** getter for Miri - gets FAle that contains the required declared variables.
   * @generated
   * @return value of the feature 
   */
  public String getMiri() {
    if (TempTest_Type.featOkTst && ((TempTest_Type)jcasType).casFeat_Miri == null)
      jcasType.jcas.throwFeatMissing("Miri", "com.ibm.supa.type.rexx.TempTest");
    return jcasType.ll_cas.ll_getStringValue(addr, ((TempTest_Type)jcasType).casFeatCode_Miri);}
    
  /** setter for Miri - sets FAle that contains the required declared variables. 
   * @generated
   * @param v value to set into the feature 
   */
  public void setMiri(String v) {
    if (TempTest_Type.featOkTst && ((TempTest_Type)jcasType).casFeat_Miri == null)
      jcasType.jcas.throwFeatMissing("Miri", "com.ibm.supa.type.rexx.TempTest");
    jcasType.ll_cas.ll_setStringValue(addr, ((TempTest_Type)jcasType).casFeatCode_Miri, v);}    
  }
