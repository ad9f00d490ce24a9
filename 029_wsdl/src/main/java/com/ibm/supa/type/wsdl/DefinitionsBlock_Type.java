/*
 * Type-level companion to DefinitionsBlock: it resolves the three string features of the CAS type
 * once, keeps their handles and integer codes, and supplies the generator the CAS uses to turn an
 * address of this type into a DefinitionsBlock object. The constructor registers that generator
 * and looks up the features. DefinitionsBlock then casts its jcasType to this class to read the
 * codes, and the address-based getters and setters here give the same access without a wrapper
 * object.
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

public class DefinitionsBlock_Type extends Code_Type {
  @Override
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  /**
   * With useExistingInstance set, wrappers are cached per address in the JCas: the first createFS
   * for address 42 builds and stores a DefinitionsBlock, and a second call for 42 returns that
   * same object; with it clear, each call builds a new wrapper.
   */
  private final FSGenerator fsGenerator = new FSGenerator() {
    public FeatureStructure createFS(int addr, CASImpl cas) {
      if (DefinitionsBlock_Type.this.useExistingInstance) {
        FeatureStructure fs = DefinitionsBlock_Type.this.jcas.getJfsFromCaddr(addr);
        if (null == fs) {
          fs = new DefinitionsBlock(addr, DefinitionsBlock_Type.this);
          DefinitionsBlock_Type.this.jcas.putJfsFromCaddr(addr, fs);
          return fs;
        }
        return fs;
      }
      return new DefinitionsBlock(addr, DefinitionsBlock_Type.this);
    }
  };

  @SuppressWarnings("hiding")
  public final static int typeIndexID = DefinitionsBlock.typeIndexID;

  @SuppressWarnings("hiding")
  public final static boolean featOkTst = org.apache.uima.jcas.JCasRegistry.getFeatOkTst("com.ibm.supa.type.wsdl.DefinitionsBlock");

  final Feature casFeat_name;

  /**
   * Set to -1 when the feature is absent; the accessors only guard against that case while
   * featOkTst is true.
   */
  final int casFeatCode_name;

  /**
   * Address-based read for callers holding a raw CAS address rather than a DefinitionsBlock
   * object.
   */
  public String getName(int addr) {
    if (featOkTst && casFeat_name == null)
      jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    return ll_cas.ll_getStringValue(addr, casFeatCode_name);
  }

  public void setName(int addr, String v) {
    if (featOkTst && casFeat_name == null)
      jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    ll_cas.ll_setStringValue(addr, casFeatCode_name, v);
  }

  final Feature casFeat_prefix;

  final int casFeatCode_prefix;

  public String getPrefix(int addr) {
    if (featOkTst && casFeat_prefix == null)
      jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    return ll_cas.ll_getStringValue(addr, casFeatCode_prefix);
  }

  public void setPrefix(int addr, String v) {
    if (featOkTst && casFeat_prefix == null)
      jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    ll_cas.ll_setStringValue(addr, casFeatCode_prefix, v);
  }

  final Feature casFeat_targetNamespace;

  final int casFeatCode_targetNamespace;

  public String getTargetNamespace(int addr) {
    if (featOkTst && casFeat_targetNamespace == null)
      jcas.throwFeatMissing("targetNamespace", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    return ll_cas.ll_getStringValue(addr, casFeatCode_targetNamespace);
  }

  public void setTargetNamespace(int addr, String v) {
    if (featOkTst && casFeat_targetNamespace == null)
      jcas.throwFeatMissing("targetNamespace", "com.ibm.supa.type.wsdl.DefinitionsBlock");
    ll_cas.ll_setStringValue(addr, casFeatCode_targetNamespace, v);
  }

  public DefinitionsBlock_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    // fsGenerator is already set here, because instance field initializers run right after super
    // returns and before this line.
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    // Looks the feature up by name with range uima.cas.String; a null result becomes the code -1
    // on the next line.
    casFeat_name = jcas.getRequiredFeatureDE(casType, "name", "uima.cas.String", featOkTst);
    casFeatCode_name  = (null == casFeat_name) ? -1 : ((FeatureImpl)casFeat_name).getCode();

    casFeat_prefix = jcas.getRequiredFeatureDE(casType, "prefix", "uima.cas.String", featOkTst);
    casFeatCode_prefix  = (null == casFeat_prefix) ? -1 : ((FeatureImpl)casFeat_prefix).getCode();

    casFeat_targetNamespace = jcas.getRequiredFeatureDE(casType, "targetNamespace", "uima.cas.String", featOkTst);
    casFeatCode_targetNamespace  = (null == casFeat_targetNamespace) ? -1 : ((FeatureImpl)casFeat_targetNamespace).getCode();
  }
}
