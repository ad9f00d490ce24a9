package com.ibm.supa.type.wsdl;

import com.ibm.supa.type.Code;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.JCas;

public class PortsTypeBlock extends Code {
	@SuppressWarnings("hiding")
	public final static int typeIndexID = org.apache.uima.jcas.JCasRegistry.register(PortsTypeBlock.class);

	@SuppressWarnings("hiding")
	public final static int type = typeIndexID;

	@Override
	public int getTypeIndexID() {
		return typeIndexID;
	}

	/**
	 * Disable default constructor
	 */
	protected PortsTypeBlock() {/* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 */
	public PortsTypeBlock(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	public PortsTypeBlock(JCas jcas) {
		super(jcas);
		readObject();
	}

	public PortsTypeBlock(JCas jcas, int begin, int end) {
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
	 * getter for name - gets name of ports type
	 */
	public String getName() {
		if (PortsTypeBlock_Type.featOkTst
				&& ((PortsTypeBlock_Type) jcasType).casFeat_name == null)
			jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.PortsTypeBlock");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((PortsTypeBlock_Type) jcasType).casFeatCode_name);
	}

	/**
	 * setter for name - sets name of ports type 
	 */
	public void setName(String v) {
		if (PortsTypeBlock_Type.featOkTst
				&& ((PortsTypeBlock_Type) jcasType).casFeat_name == null)
			jcasType.jcas.throwFeatMissing("name", "com.ibm.supa.type.wsdl.PortsTypeBlock");
		jcasType.ll_cas.ll_setStringValue(addr,
				((PortsTypeBlock_Type) jcasType).casFeatCode_name, v);
	}

	// *--------------*
	// * Feature: binding

	/**
	 * getter for binding - gets binding of ports type
	 */
	public String getBinding() {
		if (PortsTypeBlock_Type.featOkTst
				&& ((PortsTypeBlock_Type) jcasType).casFeat_binding == null)
			jcasType.jcas.throwFeatMissing("binding", "com.ibm.supa.type.wsdl.PortsTypeBlock");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((PortsTypeBlock_Type) jcasType).casFeatCode_binding);
	}

	/**
	 * setter for binding - sets binding of ports type 
	 */
	public void setBinding(String v) {
		if (PortsTypeBlock_Type.featOkTst
				&& ((PortsTypeBlock_Type) jcasType).casFeat_binding == null)
			jcasType.jcas.throwFeatMissing("binding", "com.ibm.supa.type.wsdl.PortsTypeBlock");
		jcasType.ll_cas.ll_setStringValue(addr,
				((PortsTypeBlock_Type) jcasType).casFeatCode_binding, v);
	}
}
