package com.ibm.supa.type.rexx;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

/**
 * @generated */
public class Function extends Code {
  /** @generated 
     @ordered 
 * */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(Function.class);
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
  protected Function() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Function(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Function(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */
  public Function(JCas jcas, int begin, int end) {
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
     
 }
