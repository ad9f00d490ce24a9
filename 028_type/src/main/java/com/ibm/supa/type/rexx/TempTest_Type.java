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
public class TempTest_Type extends Code_Type {
	/** @generated 
		*/
	@Override
	protected FSGenerator getFSGenerator() {return fsGenerator;}
	/** @generated */
	private final FSGenerator fsGenerator = 
	  new FSGenerator() {
			public FeatureStructure createFS(int pos, CASImpl cas) {
	  			if (TempTest_Type.this.useExistingInstance) {
	  			  // Return eq fs instance if already created
	  			  FeatureStructure fs = TempTest_Type.this.jcas.getJfsFromCaddr(pos);
	  		      if (null == fs) {
	  		        fs = new TempTest(pos, TempTest_Type.this);
	  			    TempTest_Type.this.jcas.putJfsFromCaddr(pos, fs);
	  			    return fs;
	  		      }
	  		      return fs;
	        } else return new TempTest(pos, TempTest_Type.this);
	  }
    };
	/** @generated */
	public final static int typeIndexID = TempTest.typeIndexID;
	/** @generated 
		@modifiable */
	public final static boolean featOkTst = org.apache.uima.jcas.JCasRegistry.getFeatOkTst("com.ibm.supa.type.rexx.TempTest");
    		
	/** @generated */
	final Feature casFeat_Miri;
	/** @generated */
	final int     casFeatCode_Miri;
  	/** @generated */ 
  	public String getMiri(int addr) {
        if (featOkTst && casFeat_Miri == null)
      this.jcas.throwFeatMissing("Miri", "com.ibm.supa.type.rexx.TempTest");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Miri);
  }
  	/** @generated */    
  	public void setMiri(int addr, String v) {
        if (featOkTst && casFeat_Miri == null)
      this.jcas.throwFeatMissing("Miri", "com.ibm.supa.type.rexx.TempTest");
    ll_cas.ll_setStringValue(addr, casFeatCode_Miri, v);}
    	
  
  
	/** initialize variables to correspond with Cas Type and Features
	 * @generated */
  public TempTest_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());
	  
    casFeat_Miri = jcas.getRequiredFeatureDE(casType, "Miri", "uima.cas.String", featOkTst);
    casFeatCode_Miri  = (null == casFeat_Miri) ? -1 : ((FeatureImpl)casFeat_Miri).getCode();

  }
}
