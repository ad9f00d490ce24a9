/*
 * Type-level companion to FaultBlock: it looks up the prefix, name and message string features of
 * the CAS type once, keeping each feature handle and its integer code, and installs a generator
 * that maps a CAS address to a FaultBlock object. FaultBlock reads the codes from here through a
 * cast of its jcasType, and the address-taking accessors here reach the same data without any
 * wrapper.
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

public class FaultBlock_Type extends Code_Type {
  @Override
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  /**
   * Caches wrappers by address when useExistingInstance is set, so two requests for address 7
   * yield one shared FaultBlock; otherwise a fresh FaultBlock is built on every request.
   */
  private final FSGenerator fsGenerator = new FSGenerator() {
    public FeatureStructure createFS(int addr, CASImpl cas) {
      if (FaultBlock_Type.this.useExistingInstance) {
        FeatureStructure fs = FaultBlock_Type.this.jcas.getJfsFromCaddr(addr);
        if (null == fs) {
          fs = new FaultBlock(addr, FaultBlock_Type.this);
          FaultBlock_Type.this.jcas.putJfsFromCaddr(addr, fs);
          return fs;
        }
        return fs;
      }
      return new FaultBlock(addr, FaultBlock_Type.this);
    }
  };

  @SuppressWarnings("hiding")
  public final static int typeIndexID = FaultBlock.typeIndexID;

  @SuppressWarnings("hiding")
  public final static boolean featOkTst = org.apache.uima.jcas.JCasRegistry.getFeatOkTst("com.ibm.supa.type.wsdl.FaultBlock");

  final Feature casFeat_prefix;

  /**
   * -1 stands for a feature the type system lacks; only the featOkTst guard stops that code from
   * reaching the CAS.
   */
  final int casFeatCode_prefix;

  /**
   * Reads from a raw CAS address, so callers need no FaultBlock object.
   */
  public String getPrefix(int addr) {
    if (featOkTst && casFeat_prefix == null)
      jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.FaultBlock");
    return ll_cas.ll_getStringValue(addr, casFeatCode_prefix);
  }

  public void setPrefix(int addr, String v) {
    if (featOkTst && casFeat_prefix == null)
      jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.FaultBlock");
    ll_cas.ll_setStringValue(addr, casFeatCode_prefix, v);
  }

  final Feature casFeat_name;

  final int casFeatCode_name;

  public String getName(int addr) {
    if (featOkTst && casFeat_name == null)
      jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.FaultBlock");
    return ll_cas.ll_getStringValue(addr, casFeatCode_name);
  }

  public void setName(int addr, String v) {
    if (featOkTst && casFeat_name == null)
      jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.FaultBlock");
    ll_cas.ll_setStringValue(addr, casFeatCode_name, v);
  }

  final Feature casFeat_message;

  final int casFeatCode_message;

  public String getMessage(int addr) {
    if (featOkTst && casFeat_message == null)
      jcas.throwFeatMissing("message", "com.ibm.supa.type.wsdl.FaultBlock");
    return ll_cas.ll_getStringValue(addr, casFeatCode_message);
  }

  public void setMessage(int addr, String v) {
    if (featOkTst && casFeat_message == null)
      jcas.throwFeatMissing("message", "com.ibm.supa.type.wsdl.FaultBlock");
    ll_cas.ll_setStringValue(addr, casFeatCode_message, v);
  }

  public FaultBlock_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    // getFSGenerator already returns the initialized field, because field initializers complete
    // before the constructor body continues past super.
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    // Each lookup names the feature and its uima.cas.String range; an absent feature yields null,
    // turned into code -1 next.
    casFeat_prefix = jcas.getRequiredFeatureDE(casType, "prefix", "uima.cas.String", featOkTst);
    casFeatCode_prefix  = (null == casFeat_prefix) ? -1 : ((FeatureImpl)casFeat_prefix).getCode();

    casFeat_name = jcas.getRequiredFeatureDE(casType, "name", "uima.cas.String", featOkTst);
    casFeatCode_name  = (null == casFeat_name) ? -1 : ((FeatureImpl)casFeat_name).getCode();

    casFeat_message = jcas.getRequiredFeatureDE(casType, "message", "uima.cas.String", featOkTst);
    casFeatCode_message  = (null == casFeat_message) ? -1 : ((FeatureImpl)casFeat_message).getCode();
  }
}
