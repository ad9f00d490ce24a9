package com.ibm.supa.type.c;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

public class Struct extends Code {

  public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(Struct.class);
  public final static int type = typeIndexID;
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  protected Struct() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Struct(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Struct(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Struct(JCas jcas, int begin, int end) {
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
    if (Struct_Type.featOkTst && ((Struct_Type)jcasType).casFeat_Name == null)
      jcasType.jcas.throwFeatMissing("Name", "com.ibm.supa.type.c.Struct");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Struct_Type)jcasType).casFeatCode_Name);}
    
  /** setter for Name - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setName(String v) {
    if (Struct_Type.featOkTst && ((Struct_Type)jcasType).casFeat_Name == null)
      jcasType.jcas.throwFeatMissing("Name", "com.ibm.supa.type.c.Struct");
    jcasType.ll_cas.ll_setStringValue(addr, ((Struct_Type)jcasType).casFeatCode_Name, v);}    
  }
