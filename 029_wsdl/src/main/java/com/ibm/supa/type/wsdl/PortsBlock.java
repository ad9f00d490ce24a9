package com.ibm.supa.type.wsdl;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

public class PortsBlock extends Code {
	@SuppressWarnings("hiding")
	public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(PortsBlock.class);

	@SuppressWarnings("hiding")
	public final static int type = typeIndexID;

	@Override
	public int getTypeIndexID() {
		return typeIndexID;
	}

	/**
	 * Disable default constructor
	 */
	protected PortsBlock() {/* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 */
	public PortsBlock(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	public PortsBlock(JCas jcas) {
		super(jcas);
		readObject();
	}

	public PortsBlock(JCas jcas, int begin, int end) {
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
	 * getter for name - gets ports element name
	 */
	public String getName() {
		if (PortsBlock_Type.featOkTst
				&& ((PortsBlock_Type) jcasType).casFeat_name == null)
			jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.PortsBlock");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((PortsBlock_Type) jcasType).casFeatCode_name);
	}

	/**
	 * setter for name - sets ports element name 
	 */
	public void setName(String v) {
		if (PortsBlock_Type.featOkTst
				&& ((PortsBlock_Type) jcasType).casFeat_name == null)
			jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.PortsBlock");
		jcasType.ll_cas.ll_setStringValue(addr,
				((PortsBlock_Type) jcasType).casFeatCode_name, v);
	}

	// *--------------*
	// * Feature: binding

	/**
	 * getter for binding - gets binding
	 */
	public String getBinding() {
		if (PortsBlock_Type.featOkTst
				&& ((PortsBlock_Type) jcasType).casFeat_binding == null)
			jcasType.jcas.throwFeatMissing("binding", "com.ibm.supa.type.wsdl.PortsBlock");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((PortsBlock_Type) jcasType).casFeatCode_binding);
	}

	/**
	 * setter for binding - sets binding 
	 */
	public void setBinding(String v) {
		if (PortsBlock_Type.featOkTst
				&& ((PortsBlock_Type) jcasType).casFeat_binding == null)
			jcasType.jcas.throwFeatMissing("binding", "com.ibm.supa.type.wsdl.PortsBlock");
		jcasType.ll_cas.ll_setStringValue(addr,
				((PortsBlock_Type) jcasType).casFeatCode_binding, v);
	}

	// *--------------*
	// * Feature: prefix

	/**
	 * getter for prefix - gets prefix
	 */
	public String getPrefix() {
		if (PortsBlock_Type.featOkTst
				&& ((PortsBlock_Type) jcasType).casFeat_prefix == null)
			jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.PortsBlock");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((PortsBlock_Type) jcasType).casFeatCode_prefix);
	}

	/**
	 * setter for prefix - sets prefix 
	 */
	public void setPrefix(String v) {
		if (PortsBlock_Type.featOkTst
				&& ((PortsBlock_Type) jcasType).casFeat_prefix == null)
			jcasType.jcas.throwFeatMissing("prefix", "com.ibm.supa.type.wsdl.PortsBlock");
		jcasType.ll_cas.ll_setStringValue(addr,
				((PortsBlock_Type) jcasType).casFeatCode_prefix, v);
	}
}
