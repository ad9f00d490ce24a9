/*
 * Java cover object for a CAS feature structure of the DefinitionsBlock type, which extends Code
 * and adds three string features: name, prefix and targetNamespace. An instance holds only a CAS
 * address, and every getter and setter reads or writes through the companion
 * DefinitionsBlock_Type, casting jcasType to reach its feature codes. Instances come either from
 * the public constructors, which allocate a new structure, or from the generator in
 * DefinitionsBlock_Type, which wraps an address already in the CAS.
 */
package com.ibm.supa.type.wsdl;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

public class DefinitionsBlock extends Code {
  @SuppressWarnings("hiding")
  public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(DefinitionsBlock.class);

  @SuppressWarnings("hiding")
  public final static int type = typeIndexID;

  @Override
  public int getTypeIndexID() {
    return typeIndexID;
  }

  protected DefinitionsBlock() {
  }

  /**
   * Wraps a structure that already exists at addr; the generator in DefinitionsBlock_Type calls
   * this, so nothing new is allocated here.
   */
  public DefinitionsBlock(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  public DefinitionsBlock(JCas jcas) {
    super(jcas);
    readObject();
  }

  /**
   * super(jcas) must come first because setBegin and setEnd write to the address it allocates.
   */
  public DefinitionsBlock(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  /**
   * Empty hook that every public constructor calls, the place for per-instance setup.
   */
  private void readObject() {
  }

  public String getName() {
    // While featOkTst is on, a type system without the name feature makes this throw instead of
    // reading with the code -1.
    if (DefinitionsBlock_Type.featOkTst && ((DefinitionsBlock_Type)jcasType).casFeat_name == null)
      jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    return jcasType.ll_cas.ll_getStringValue(addr, ((DefinitionsBlock_Type)jcasType).casFeatCode_name);
  }

  public void setName(String v) {
    // Same missing-feature guard as getName, then v is stored under the name feature code at this
    // address.
    if (DefinitionsBlock_Type.featOkTst && ((DefinitionsBlock_Type)jcasType).casFeat_name == null)
      jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    jcasType.ll_cas.ll_setStringValue(addr, ((DefinitionsBlock_Type)jcasType).casFeatCode_name, v);
  }

  public String getPrefix() {
    if (DefinitionsBlock_Type.featOkTst && ((DefinitionsBlock_Type)jcasType).casFeat_prefix == null)
      jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    return jcasType.ll_cas.ll_getStringValue(addr, ((DefinitionsBlock_Type)jcasType).casFeatCode_prefix);
  }

  public void setPrefix(String v) {
    if (DefinitionsBlock_Type.featOkTst && ((DefinitionsBlock_Type)jcasType).casFeat_prefix == null)
      jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    jcasType.ll_cas.ll_setStringValue(addr, ((DefinitionsBlock_Type)jcasType).casFeatCode_prefix, v);
  }

  public String getTargetNamespace() {
    if (DefinitionsBlock_Type.featOkTst && ((DefinitionsBlock_Type)jcasType).casFeat_targetNamespace == null)
      jcasType.jcas.throwFeatMissing("targetNamespace", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    return jcasType.ll_cas.ll_getStringValue(addr, ((DefinitionsBlock_Type)jcasType).casFeatCode_targetNamespace);
  }

  public void setTargetNamespace(String v) {
    if (DefinitionsBlock_Type.featOkTst && ((DefinitionsBlock_Type)jcasType).casFeat_targetNamespace == null)
      jcasType.jcas.throwFeatMissing("targetNamespace", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    jcasType.ll_cas.ll_setStringValue(addr, ((DefinitionsBlock_Type)jcasType).casFeatCode_targetNamespace, v);
  }
}
