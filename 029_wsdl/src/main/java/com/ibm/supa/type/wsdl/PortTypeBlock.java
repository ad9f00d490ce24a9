package com.ibm.supa.type.wsdl;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

public class PortTypeBlock extends Code {
	@SuppressWarnings("hiding")
	public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(PortTypeBlock.class);

	@SuppressWarnings("hiding")
	public final static int type = typeIndexID;

	@Override
	public int getTypeIndexID() {
		return typeIndexID;
	}

	/**
	 * Disable default constructor
	 */
	protected PortTypeBlock() {/* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 */
	public PortTypeBlock(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	public PortTypeBlock(JCas jcas) {
		super(jcas);
		readObject();
	}

	public PortTypeBlock(JCas jcas, int begin, int end) {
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
	 * getter for name - gets name of port type
	 */
	public String getName() {
		if (PortTypeBlock_Type.featOkTst
				&& ((PortTypeBlock_Type) jcasType).casFeat_name == null)
			jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.PortTypeBlock");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((PortTypeBlock_Type) jcasType).casFeatCode_name);
	}

	/**
	 * setter for name - sets name of port type 
	 */
	public void setName(String v) {
		if (PortTypeBlock_Type.featOkTst
				&& ((PortTypeBlock_Type) jcasType).casFeat_name == null)
			jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.PortTypeBlock");
		jcasType.ll_cas.ll_setStringValue(addr,
				((PortTypeBlock_Type) jcasType).casFeatCode_name, v);
	}

	// *--------------*
	// * Feature: prefix

	/**
	 * getter for prefix - gets prefix of the name for port type
	 */
	public String getPrefix() {
		if (PortTypeBlock_Type.featOkTst
				&& ((PortTypeBlock_Type) jcasType).casFeat_prefix == null)
			jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.PortTypeBlock");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((PortTypeBlock_Type) jcasType).casFeatCode_prefix);
	}

	/**
	 * setter for prefix - sets prefix of the name for port type 
	 */
	public void setPrefix(String v) {
		if (PortTypeBlock_Type.featOkTst
				&& ((PortTypeBlock_Type) jcasType).casFeat_prefix == null)
			jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.PortTypeBlock");
		jcasType.ll_cas.ll_setStringValue(addr,
				((PortTypeBlock_Type) jcasType).casFeatCode_prefix, v);
	}
}
