package com.ibm.supa.type;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;

/** Stores a generic function
 * @generated */
public class Function_Type extends Code_Type {
  /** @generated */
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
      	if (Function_Type.this.useExistingInstance) {
      	  // Return eq fs instance if already created
    	  FeatureStructure fs = Function_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new Function(addr, Function_Type.this);
            Function_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new Function(addr, Function_Type.this);
      }
    };
  /** @generated */
  public final static int typeIndexID = Function.typeIndexID;
  /** @generated 
     @modifiable */
  public final static boolean featOkTst = org.apache.uima.jcas.JCasRegistry.getFeatOkTst("com.ibm.supa.type.Function");
 
  /** @generated */
  final Feature casFeat_Name;
  /** @generated */
  final int     casFeatCode_Name;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getName(int addr) {
        if (featOkTst && casFeat_Name == null)
      jcas.throwFeatMissing("Name", "com.ibm.supa.type.Function");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Name);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setName(int addr, String v) {
        if (featOkTst && casFeat_Name == null)
      jcas.throwFeatMissing("Name", "com.ibm.supa.type.Function");
    ll_cas.ll_setStringValue(addr, casFeatCode_Name, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Parameters;
  /** @generated */
  final int     casFeatCode_Parameters;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getParameters(int addr) {
        if (featOkTst && casFeat_Parameters == null)
      jcas.throwFeatMissing("Parameters", "com.ibm.supa.type.Function");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Parameters);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setParameters(int addr, String v) {
        if (featOkTst && casFeat_Parameters == null)
      jcas.throwFeatMissing("Parameters", "com.ibm.supa.type.Function");
    ll_cas.ll_setStringValue(addr, casFeatCode_Parameters, v);}
    
  





  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public Function_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_Name = jcas.getRequiredFeatureDE(casType, "Name", "uima.cas.String", featOkTst);
    casFeatCode_Name  = (null == casFeat_Name) ? -1 : ((FeatureImpl)casFeat_Name).getCode();

 
    casFeat_Parameters = jcas.getRequiredFeatureDE(casType, "Parameters", "uima.cas.String", featOkTst);
    casFeatCode_Parameters  = (null == casFeat_Parameters) ? -1 : ((FeatureImpl)casFeat_Parameters).getCode();

  }
}
