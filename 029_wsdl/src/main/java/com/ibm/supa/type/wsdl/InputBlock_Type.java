/*
 * Type-level companion to InputBlock: it resolves the message, prefix and name string features of
 * the CAS type once, storing handle and integer code for each, and registers the generator the CAS
 * calls to wrap an address of this type in an InputBlock. InputBlock casts its jcasType to this
 * class to reach the codes, and the accessors here taking an address give the same reads and
 * writes with no wrapper object.
 */
package com.ibm.supa.type.wsdl;

import com.ibm.supa.type.Code_Type;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;

public class InputBlock_Type extends Code_Type {
  @Override
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  /**
   * When useExistingInstance holds, the JCas keeps one InputBlock per address, so asking twice for
   * address 42 returns the same object; when it does not, every call creates a new InputBlock.
   */
  private final FSGenerator fsGenerator = new FSGenerator() {
    public FeatureStructure createFS(int addr, CASImpl cas) {
      if (InputBlock_Type.this.useExistingInstance) {
        FeatureStructure fs = InputBlock_Type.this.jcas.getJfsFromCaddr(addr);
        if (null == fs) {
          fs = new InputBlock(addr, InputBlock_Type.this);
          InputBlock_Type.this.jcas.putJfsFromCaddr(addr, fs);
          return fs;
        }
        return fs;
      }
      return new InputBlock(addr, InputBlock_Type.this);
    }
  };

  @SuppressWarnings("hiding")
  public final static int typeIndexID = InputBlock.typeIndexID;

  @SuppressWarnings("hiding")
  public final static boolean featOkTst = org.apache.uima.jcas.JCasRegistry.getFeatOkTst("com.ibm.supa.type.wsdl.InputBlock");

  final Feature casFeat_message;

  /**
   * Holds -1 for an absent feature; the guards catch that only while featOkTst is true.
   */
  final int casFeatCode_message;

  /**
   * Reads straight from a CAS address for callers without an InputBlock object.
   */
  public String getMessage(int addr) {
    if (featOkTst && casFeat_message == null)
      jcas.throwFeatMissing("message", "com.ibm.supa.type.wsdl.InputBlock");
    return ll_cas.ll_getStringValue(addr, casFeatCode_message);
  }

  public void setMessage(int addr, String v) {
    if (featOkTst && casFeat_message == null)
      jcas.throwFeatMissing("message", "com.ibm.supa.type.wsdl.InputBlock");
    ll_cas.ll_setStringValue(addr, casFeatCode_message, v);
  }

  final Feature casFeat_prefix;

  final int casFeatCode_prefix;

  public String getPrefix(int addr) {
    if (featOkTst && casFeat_prefix == null)
      jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.InputBlock");
    return ll_cas.ll_getStringValue(addr, casFeatCode_prefix);
  }

  public void setPrefix(int addr, String v) {
    if (featOkTst && casFeat_prefix == null)
      jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.InputBlock");
    ll_cas.ll_setStringValue(addr, casFeatCode_prefix, v);
  }

  final Feature casFeat_name;

  final int casFeatCode_name;

  public String getName(int addr) {
    if (featOkTst && casFeat_name == null)
      jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.InputBlock");
    return ll_cas.ll_getStringValue(addr, casFeatCode_name);
  }

  public void setName(int addr, String v) {
    if (featOkTst && casFeat_name == null)
      jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.InputBlock");
    ll_cas.ll_setStringValue(addr, casFeatCode_name, v);
  }

  public InputBlock_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    // The generator field is ready here because instance initializers ran as soon as super
    // returned.
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    // Resolves the feature by name and uima.cas.String range; a null handle gives the code -1 on
    // the next line.
    casFeat_message = jcas.getRequiredFeatureDE(casType, "message", "uima.cas.String", featOkTst);
    casFeatCode_message  = (null == casFeat_message) ? -1 : ((FeatureImpl)casFeat_message).getCode();

    casFeat_prefix = jcas.getRequiredFeatureDE(casType, "prefix", "uima.cas.String", featOkTst);
    casFeatCode_prefix  = (null == casFeat_prefix) ? -1 : ((FeatureImpl)casFeat_prefix).getCode();

    casFeat_name = jcas.getRequiredFeatureDE(casType, "name", "uima.cas.String", featOkTst);
    casFeatCode_name  = (null == casFeat_name) ? -1 : ((FeatureImpl)casFeat_name).getCode();
  }
}
