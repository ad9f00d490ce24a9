/*
 * Product bean counterpart of the wizard BooleanCondition. The text is resolved through the
 * product bean's services and is true only when the result reads as "true" in any case; for
 * example, "True" gives true and "yes" gives false.
 */
package com.ibm.es.install.bean.condition.product;

import com.installshield.product.ProductBeanCondition;

public class BooleanCondition extends ProductBeanCondition {

	//************************************************************************
	// Properties
	//************************************************************************
	private String text;

	//************************************************************************
	// ProductBeanCondition methods
	//************************************************************************
	public String defaultName() {
		return "Boolean Check";
	}

	public String describe() {
		return text + " == " + (getEvaluate() == 1);
	}

	protected boolean evaluateTrueCondition() {	
		String content = getProductBean().getServices().resolveString(text);
		boolean val = Boolean.valueOf(content).booleanValue();             
		// The log shows the resolved value before the raw text, then the result, tagged with the
		// bean id.
		getProductBean().logEvent(this, "dbg", getProductBean().getBeanId() + " Bool " + content + " " + text + " " + val);
		return val;
	}

	//************************************************************************
	// Getter / Setters
	//************************************************************************
	public String getText() {
		return text;
	}

	public void setText(String value) {
		text = value;
	}
}
