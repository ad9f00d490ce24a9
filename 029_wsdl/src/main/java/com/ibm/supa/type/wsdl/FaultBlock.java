/*
 * Java cover object for a CAS feature structure of the FaultBlock type, which extends Code with
 * three string features: prefix, name and message. The object stores only its CAS address; each
 * accessor checks that the feature exists, then reads or writes it through the feature codes held
 * by FaultBlock_Type, which it reaches by casting jcasType. New structures come from the public
 * constructors, while FaultBlock_Type's generator wraps existing addresses.
 */
package com.ibm.supa.type.wsdl;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

public class FaultBlock extends Code {
  @SuppressWarnings("hiding")
  public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(FaultBlock.class);

  @SuppressWarnings("hiding")
  public final static int type = typeIndexID;

  @Override
  public int getTypeIndexID() {
    return typeIndexID;
  }

  protected FaultBlock() {
  }

  /**
   * Used by FaultBlock_Type's generator to wrap a structure already at addr, without allocating.
   */
  public FaultBlock(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  public FaultBlock(JCas jcas) {
    super(jcas);
    readObject();
  }

  /**
   * Offsets can only be set after super(jcas) has allocated the structure they are written into.
   */
  public FaultBlock(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  /**
   * Empty; each public constructor calls it as the spot for extra initialization.
   */
  private void readObject() {
  }

  public String getPrefix() {
    // Throws through the JCas when featOkTst is on and the prefix feature is missing, so a code of
    // -1 is never read in that mode.
    if (FaultBlock_Type.featOkTst && ((FaultBlock_Type)jcasType).casFeat_prefix == null)
      jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.FaultBlock");
    return jcasType.ll_cas.ll_getStringValue(addr, ((FaultBlock_Type)jcasType).casFeatCode_prefix);
  }

  public void setPrefix(String v) {
    if (FaultBlock_Type.featOkTst && ((FaultBlock_Type)jcasType).casFeat_prefix == null)
      jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.FaultBlock");
    jcasType.ll_cas.ll_setStringValue(addr, ((FaultBlock_Type)jcasType).casFeatCode_prefix, v);
  }

  public String getName() {
    if (FaultBlock_Type.featOkTst && ((FaultBlock_Type)jcasType).casFeat_name == null)
      jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.FaultBlock");
    return jcasType.ll_cas.ll_getStringValue(addr, ((FaultBlock_Type)jcasType).casFeatCode_name);
  }

  public void setName(String v) {
    if (FaultBlock_Type.featOkTst && ((FaultBlock_Type)jcasType).casFeat_name == null)
      jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.FaultBlock");
    jcasType.ll_cas.ll_setStringValue(addr, ((FaultBlock_Type)jcasType).casFeatCode_name, v);
  }

  public String getMessage() {
    if (FaultBlock_Type.featOkTst && ((FaultBlock_Type)jcasType).casFeat_message == null)
      jcasType.jcas.throwFeatMissing("message", "com.ibm.supa.type.wsdl.FaultBlock");
    return jcasType.ll_cas.ll_getStringValue(addr, ((FaultBlock_Type)jcasType).casFeatCode_message);
  }

  public void setMessage(String v) {
    if (FaultBlock_Type.featOkTst && ((FaultBlock_Type)jcasType).casFeat_message == null)
      jcasType.jcas.throwFeatMissing("message", "com.ibm.supa.type.wsdl.FaultBlock");
    jcasType.ll_cas.ll_setStringValue(addr, ((FaultBlock_Type)jcasType).casFeatCode_message, v);
  }
}
