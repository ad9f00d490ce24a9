package com.ibm.supa.type.java;

import com.ibm.supa.type.Code_Type;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;

/**
 * @generated */
public class Interface_Type extends Code_Type {
	/** @generated 
		*/
	@Override
	protected FSGenerator getFSGenerator() {return fsGenerator;}
	/** @generated */
	private final FSGenerator fsGenerator = 
	  new FSGenerator() {
			public FeatureStructure createFS(int pos, CASImpl cas) {
	  			if (Interface_Type.this.useExistingInstance) {
	  			  // Return eq fs instance if already created
	  			  FeatureStructure fs = Interface_Type.this.jcas.getJfsFromCaddr(pos);
	  		      if (null == fs) {
	  		        fs = new Interface(pos, Interface_Type.this);
	  			    Interface_Type.this.jcas.putJfsFromCaddr(pos, fs);
	  			    return fs;
	  		      }
	  		      return fs;
	        } else return new Interface(pos, Interface_Type.this);
	  }
    };
	/** @generated */
	public final static int typeIndexID = Interface.typeIndexID;
	/** @generated 
		@modifiable */
	public final static boolean featOkTst = org.apache.uima.jcas.JCasRegistry.getFeatOkTst("com.ibm.supa.type.java.Interface");
    		
	/** @generated */
	final Feature casFeat_Name;
	/** @generated */
	final int     casFeatCode_Name;
  	/** @generated */ 
  	public String getName(int addr) {
        if (featOkTst && casFeat_Name == null)
      this.jcas.throwFeatMissing("Name", "com.ibm.supa.type.java.Interface");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Name);
  }
  	/** @generated */    
  	public void setName(int addr, String v) {
        if (featOkTst && casFeat_Name == null)
      this.jcas.throwFeatMissing("Name", "com.ibm.supa.type.java.Interface");
    ll_cas.ll_setStringValue(addr, casFeatCode_Name, v);}
    	
	/** @generated */
	final Feature casFeat_SuperClass;
	/** @generated */
	final int     casFeatCode_SuperClass;
  	/** @generated */ 
  	public String getSuperClass(int addr) {
        if (featOkTst && casFeat_SuperClass == null)
      this.jcas.throwFeatMissing("SuperClass", "com.ibm.supa.type.java.Interface");
    return ll_cas.ll_getStringValue(addr, casFeatCode_SuperClass);
  }
  	/** @generated */    
  	public void setSuperClass(int addr, String v) {
        if (featOkTst && casFeat_SuperClass == null)
      this.jcas.throwFeatMissing("SuperClass", "com.ibm.supa.type.java.Interface");
    ll_cas.ll_setStringValue(addr, casFeatCode_SuperClass, v);}
    	

	/** @generated */
	final Feature casFeat_AModifier;
	/** @generated */
	final int     casFeatCode_AModifier;
  	/** @generated */ 
  	public String getAModifier(int addr) {
        if (featOkTst && casFeat_AModifier == null)
      this.jcas.throwFeatMissing("AModifier", "com.ibm.supa.type.java.Interface");
    return ll_cas.ll_getStringValue(addr, casFeatCode_AModifier);
  }
  	/** @generated */    
  	public void setAModifier(int addr, String v) {
        if (featOkTst && casFeat_AModifier == null)
      this.jcas.throwFeatMissing("AModifier", "com.ibm.supa.type.java.Interface");
    ll_cas.ll_setStringValue(addr, casFeatCode_AModifier, v);}
    	
  
  
	/** initialize variables to correspond with Cas Type and Features
	 * @generated */
  public Interface_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());
	  
    casFeat_Name = jcas.getRequiredFeatureDE(casType, "Name", "uima.cas.String", featOkTst);
    casFeatCode_Name  = (null == casFeat_Name) ? -1 : ((FeatureImpl)casFeat_Name).getCode();

    casFeat_SuperClass = jcas.getRequiredFeatureDE(casType, "SuperClass", "uima.cas.String", featOkTst);
    casFeatCode_SuperClass  = (null == casFeat_SuperClass) ? -1 : ((FeatureImpl)casFeat_SuperClass).getCode();
       
    casFeat_AModifier = jcas.getRequiredFeatureDE(casType, "AModifier", "uima.cas.String", featOkTst);
    casFeatCode_AModifier  = (null == casFeat_AModifier) ? -1 : ((FeatureImpl)casFeat_AModifier).getCode();
  }
}
