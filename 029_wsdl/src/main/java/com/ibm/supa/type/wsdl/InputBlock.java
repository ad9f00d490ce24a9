/*
 * Java cover object for a CAS feature structure of the InputBlock type, which extends Code with
 * three string features: message, prefix and name. It holds just a CAS address and passes every
 * read and write to the low-level CAS using the feature codes in InputBlock_Type, reached by
 * casting jcasType. Public constructors allocate new structures; InputBlock_Type's generator wraps
 * ones already in the CAS.
 */
package com.ibm.supa.type.wsdl;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

public class InputBlock extends Code {
  @SuppressWarnings("hiding")
  public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(InputBlock.class);

  @SuppressWarnings("hiding")
  public final static int type = typeIndexID;

  @Override
  public int getTypeIndexID() {
    return typeIndexID;
  }

  protected InputBlock() {
  }

  /**
   * Wraps an existing structure at addr for InputBlock_Type's generator; allocates nothing.
   */
  public InputBlock(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  public InputBlock(JCas jcas) {
    super(jcas);
    readObject();
  }

  /**
   * The allocation in super(jcas) has to happen first, since setBegin and setEnd write into it.
   */
  public InputBlock(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  /**
   * Empty hook run by each public constructor for any custom setup.
   */
  private void readObject() {
  }

  public String getMessage() {
    // If featOkTst is on and the message feature is absent, the JCas throws here instead of a read
    // with code -1.
    if (InputBlock_Type.featOkTst && ((InputBlock_Type)jcasType).casFeat_message == null)
      jcasType.jcas.throwFeatMissing("message", "com.ibm.supa.type.wsdl.InputBlock");
    return jcasType.ll_cas.ll_getStringValue(addr, ((InputBlock_Type)jcasType).casFeatCode_message);
  }

  public void setMessage(String v) {
    if (InputBlock_Type.featOkTst && ((InputBlock_Type)jcasType).casFeat_message == null)
      jcasType.jcas.throwFeatMissing("message", "com.ibm.supa.type.wsdl.InputBlock");
    jcasType.ll_cas.ll_setStringValue(addr, ((InputBlock_Type)jcasType).casFeatCode_message, v);
  }

  public String getPrefix() {
    if (InputBlock_Type.featOkTst && ((InputBlock_Type)jcasType).casFeat_prefix == null)
      jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.InputBlock");
    return jcasType.ll_cas.ll_getStringValue(addr, ((InputBlock_Type)jcasType).casFeatCode_prefix);
  }

  public void setPrefix(String v) {
    if (InputBlock_Type.featOkTst && ((InputBlock_Type)jcasType).casFeat_prefix == null)
      jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.InputBlock");
    jcasType.ll_cas.ll_setStringValue(addr, ((InputBlock_Type)jcasType).casFeatCode_prefix, v);
  }

  public String getName() {
    if (InputBlock_Type.featOkTst && ((InputBlock_Type)jcasType).casFeat_name == null)
      jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.InputBlock");
    return jcasType.ll_cas.ll_getStringValue(addr, ((InputBlock_Type)jcasType).casFeatCode_name);
  }

  public void setName(String v) {
    if (InputBlock_Type.featOkTst && ((InputBlock_Type)jcasType).casFeat_name == null)
      jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.InputBlock");
    jcasType.ll_cas.ll_setStringValue(addr, ((InputBlock_Type)jcasType).casFeatCode_name, v);
  }
}
