package com.ibm.supa.type.c;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

public class Macro extends Code {

  public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(Macro.class);
  public final static int type = typeIndexID;
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  protected Macro() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Macro(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Macro(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Macro(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /**
   * <!-- begin-user-doc -->
   * Write your own initialization here
   * <!-- end-user-doc -->
   *
   * @generated modifiable 
   */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: Name

  /** getter for Name - gets 
   * @generated
   * @return value of the feature 
   */
  public String getName() {
    if (Macro_Type.featOkTst && ((Macro_Type)jcasType).casFeat_Name == null)
      jcasType.jcas.throwFeatMissing("Name", "com.ibm.supa.type.c.Macro");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Macro_Type)jcasType).casFeatCode_Name);}
    
  /** setter for Name - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setName(String v) {
    if (Macro_Type.featOkTst && ((Macro_Type)jcasType).casFeat_Name == null)
      jcasType.jcas.throwFeatMissing("Name", "com.ibm.supa.type.c.Macro");
    jcasType.ll_cas.ll_setStringValue(addr, ((Macro_Type)jcasType).casFeatCode_Name, v);}    
  }
