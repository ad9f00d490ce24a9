/*
 * Binds the CAS type for port type blocks to its Java wrapper PortTypeBlock and gives
 * address-based access to its two string features, name and prefix. The constructor resolves each
 * feature once into a Feature handle and an int code. Each getter and setter first checks the
 * handle when featOkTst is on, then reads or writes the string through the low-level CAS at the
 * given address.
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

public class PortTypeBlock_Type extends Code_Type {
	@Override
	protected FSGenerator getFSGenerator() {
		return fsGenerator;
	}

	/**
	 * Turns a raw CAS address into a PortTypeBlock. When useExistingInstance is set, the wrapper
	 * made for an address is cached in the JCas, so later lookups of that address return the same
	 * object instead of a new one.
	 */
	private final FSGenerator fsGenerator = new FSGenerator() {
		public FeatureStructure createFS(int addr, CASImpl cas) {
			if (PortTypeBlock_Type.this.useExistingInstance) {
				// Return eq fs instance if already created
				FeatureStructure fs = PortTypeBlock_Type.this.jcas.getJfsFromCaddr(addr);
				if (null == fs) {
					fs = new PortTypeBlock(addr, PortTypeBlock_Type.this);
					PortTypeBlock_Type.this.jcas.putJfsFromCaddr(addr, fs);
					return fs;
				}
				return fs;
			} else
				return new PortTypeBlock(addr, PortTypeBlock_Type.this);
		}
	};
	@SuppressWarnings("hiding")
	public final static int typeIndexID = PortTypeBlock.typeIndexID;
	@SuppressWarnings("hiding")
	public final static boolean featOkTst = org.apache.uima.jcas.JCasRegistry
			.getFeatOkTst("com.ibm.supa.type.wsdl.PortTypeBlock");

	/**
	 * Null when the feature lookup returns nothing, and the matching code is then set to -1.
	 */
	final Feature casFeat_name;
	final int casFeatCode_name;

	public String getName(int addr) {
		if (featOkTst && casFeat_name == null)
			jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.PortTypeBlock");
		return ll_cas.ll_getStringValue(addr, casFeatCode_name);
	}

	public void setName(int addr, String v) {
		if (featOkTst && casFeat_name == null)
			jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.PortTypeBlock");
		ll_cas.ll_setStringValue(addr, casFeatCode_name, v);
	}

	final Feature casFeat_prefix;
	final int casFeatCode_prefix;

	public String getPrefix(int addr) {
		if (featOkTst && casFeat_prefix == null)
			jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.PortTypeBlock");
		return ll_cas.ll_getStringValue(addr, casFeatCode_prefix);
	}

	public void setPrefix(int addr, String v) {
		if (featOkTst && casFeat_prefix == null)
			jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.PortTypeBlock");
		ll_cas.ll_setStringValue(addr, casFeatCode_prefix, v);
	}

	/**
	 * initialize variables to correspond with Cas Type and Features
	 */
	public PortTypeBlock_Type(JCas jcas, Type casType) {
		// super runs first because it sets up casImpl and casType, which are used right after. The
		// generator is registered before the features are resolved, so the CAS can build
		// PortTypeBlock objects for this type.
		super(jcas, casType);
		casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl) this.casType,
				getFSGenerator());

		casFeat_name = jcas.getRequiredFeatureDE(casType, "name", "uima.cas.String",
				featOkTst);
		casFeatCode_name = (null == casFeat_name) ? -1
				: ((FeatureImpl) casFeat_name).getCode();

		casFeat_prefix = jcas.getRequiredFeatureDE(casType, "prefix", "uima.cas.String",
				featOkTst);
		casFeatCode_prefix = (null == casFeat_prefix) ? -1
				: ((FeatureImpl) casFeat_prefix).getCode();

	}
}
