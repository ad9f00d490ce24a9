package com.ibm.supa.type.c;

import com.ibm.supa.type.Code_Type;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;

public class Prototype_Type extends Code_Type {

  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (Prototype_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = Prototype_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new Prototype(addr, Prototype_Type.this);
  			   Prototype_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new Prototype(addr, Prototype_Type.this);
  	  }
    };

  
  @SuppressWarnings("hiding")
  public final static int typeIndexID = Prototype.typeIndexID;
  
  public static final boolean featOkTst = org.apache.uima.jcas.JCasRegistry.getFeatOkTst("com.ibm.supa.type.c.Prototype");  
  
  final Feature casFeat_Name;
  final int     casFeatCode_Name;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getName(int addr) {
        if (featOkTst && casFeat_Name == null)
      jcas.throwFeatMissing("Name", "com.ibm.supa.type.c.Prototype");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Name);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setName(int addr, String v) {
        if (featOkTst && casFeat_Name == null)
      jcas.throwFeatMissing("Name", "com.ibm.supa.type.c.Prototype");
    ll_cas.ll_setStringValue(addr, casFeatCode_Name, v);}
    
    
    

	public Prototype_Type(JCas jcas, Type casType) {
		super(jcas, casType);
		casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType,
				getFSGenerator());
        	
 
  casFeat_Name = jcas.getRequiredFeatureDE(casType, "Name", "uima.cas.String", featOkTst);
  casFeatCode_Name  = (null == casFeat_Name) 
    ? -1
    : ((FeatureImpl)casFeat_Name).getCode();

  }
}
