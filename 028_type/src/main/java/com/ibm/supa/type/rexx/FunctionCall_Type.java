package com.ibm.supa.type.rexx;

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
public class FunctionCall_Type extends Code_Type {
	/** @generated 
		*/
	@Override
	protected FSGenerator getFSGenerator() {return fsGenerator;}
	/** @generated */
	private final FSGenerator fsGenerator = 
	  new FSGenerator() {
			public FeatureStructure createFS(int pos, CASImpl cas) {
	  			if (FunctionCall_Type.this.useExistingInstance) {
	  			  // Return eq fs instance if already created
	  			  FeatureStructure fs = FunctionCall_Type.this.jcas.getJfsFromCaddr(pos);
	  		      if (null == fs) {
	  		        fs = new FunctionCall(pos, FunctionCall_Type.this);
	  			    FunctionCall_Type.this.jcas.putJfsFromCaddr(pos, fs);
	  			    return fs;
	  		      }
	  		      return fs;
	        } else return new FunctionCall(pos, FunctionCall_Type.this);
	  }
    };
	/** @generated */
	public final static int typeIndexID = FunctionCall.typeIndexID;
	/** @generated 
		@modifiable */
	public final static boolean featOkTst = org.apache.uima.jcas.JCasRegistry.getFeatOkTst("com.ibm.supa.type.rexx.FunctionCall");
    		
	/** @generated */
	final Feature casFeat_Name;
	/** @generated */
	final int     casFeatCode_Name;
  	/** @generated */ 
  	public String getName(int addr) {
        if (featOkTst && casFeat_Name == null)
      this.jcas.throwFeatMissing("Name", "com.ibm.supa.type.rexx.FunctionCall");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Name);
  }
  	/** @generated */    
  	public void setName(int addr, String v) {
        if (featOkTst && casFeat_Name == null)
      this.jcas.throwFeatMissing("Name", "com.ibm.supa.type.rexx.FunctionCall");
    ll_cas.ll_setStringValue(addr, casFeatCode_Name, v);}
    	
  
  
	/** initialize variables to correspond with Cas Type and Features
	 * @generated */
  public FunctionCall_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());
	  
    casFeat_Name = jcas.getRequiredFeatureDE(casType, "Name", "uima.cas.String", featOkTst);
    casFeatCode_Name  = (null == casFeat_Name) ? -1 : ((FeatureImpl)casFeat_Name).getCode();

  }
}
