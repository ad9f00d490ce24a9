package com.ibm.supa.type.wsdl;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

public class ServiceBlock extends Code {
	@SuppressWarnings("hiding")
	public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(ServiceBlock.class);

	@SuppressWarnings("hiding")
	public final static int type = typeIndexID;

	@Override
	public int getTypeIndexID() {
		return typeIndexID;
	}

	/**
	 * Disable default constructor
	 */
	protected ServiceBlock() {/* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 */
	public ServiceBlock(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	public ServiceBlock(JCas jcas) {
		super(jcas);
		readObject();
	}

	public ServiceBlock(JCas jcas, int begin, int end) {
		super(jcas);
		setBegin(begin);
		setEnd(end);
		readObject();
	}

	/**
	 * Hook for custom initialization
	 */
	private void readObject() {/*default - does nothing empty block */
	}

	// *--------------*
	// * Feature: name

	/**
	 * getter for name - gets name of service
	 */
	public String getName() {
		if (ServiceBlock_Type.featOkTst
				&& ((ServiceBlock_Type) jcasType).casFeat_name == null)
			jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.ServiceBlock");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((ServiceBlock_Type) jcasType).casFeatCode_name);
	}

	/**
	 * setter for name - sets name of service 
	 */
	public void setName(String v) {
		if (ServiceBlock_Type.featOkTst
				&& ((ServiceBlock_Type) jcasType).casFeat_name == null)
			jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.ServiceBlock");
		jcasType.ll_cas.ll_setStringValue(addr,
				((ServiceBlock_Type) jcasType).casFeatCode_name, v);
	}

	// *--------------*
	// * Feature: prefix

	/**
	 * getter for prefix - gets prefix of name for the service
	 */
	public String getPrefix() {
		if (ServiceBlock_Type.featOkTst
				&& ((ServiceBlock_Type) jcasType).casFeat_prefix == null)
			jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.ServiceBlock");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((ServiceBlock_Type) jcasType).casFeatCode_prefix);
	}

	/**
	 * setter for prefix - sets prefix of name for the service 
	 */
	public void setPrefix(String v) {
		if (ServiceBlock_Type.featOkTst
				&& ((ServiceBlock_Type) jcasType).casFeat_prefix == null)
			jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.ServiceBlock");
		jcasType.ll_cas.ll_setStringValue(addr,
				((ServiceBlock_Type) jcasType).casFeatCode_prefix, v);
	}
}
