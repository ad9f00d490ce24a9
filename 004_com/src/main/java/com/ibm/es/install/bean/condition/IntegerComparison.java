/*
 * Wizard bean condition that compares two integers held as strings. The source and compare values
 * are resolved as wizard variables, parsed, and tested with the operator held in opValue. A parse
 * error or an unknown operator ends in false, and every evaluation that parses both values logs
 * the comparison.
 */
package com.ibm.es.install.bean.condition;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

public class IntegerComparison extends WizardBeanCondition {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * Holds one of =, >, <, >= or <=; any other string, including the empty default, matches no
	 * branch below.
	 */
	String opValue = "";
	String source = "";
	String compare = "";
	

	public String describe()
	{	
		//return evaluate is true if operator is true
		if (getEvaluate() == 1)
			return ("values with operator are true");
		else
			return ("values with operator are false");
	}
   
    //**************************************************************
    // Method to get the name
    //**************************************************************
    public String defaultName()
    {
        return ("Integer comparison");
    }
    
	//**************************************************************
	// Methods to resolve the source operand
	//**************************************************************
	public void setSource(String value){
		source = value;
	}
	public String getSource(){
		return source;
	}
	
	//**************************************************************
	// Methods to resolve the value to compare with
	//**************************************************************
	public void setCompare(String value){
		compare = value;
	}
	public String getCompare(){
		return compare;
	}
	
	//**************************************************************
	// Methods to resolve the operator
	//**************************************************************
	public void setOperatorValue(String operator){
		opValue = operator;
	}
	public String getOperatorValue(){
		return opValue;
	}

	//**************************************************************
	// Method to get the answer
	//**************************************************************
	protected boolean evaluateTrueCondition() {
		
		// Stays false unless a known operator matches, and is what is returned when parsing
		// throws.
		boolean condition=false;
		
		try{

            //Resolve operands and integerize.
            int int_source = (new Integer( getWizardBean().resolveString(source))).intValue();
            int int_compare = (new Integer( getWizardBean().resolveString(compare))).intValue();

	        
	        // Example: source "5", compare "3" and operator ">=" give true and log "integer
	        // condition 5>=3 is true", with no spaces around the operator.
	        if( opValue.equals("="))				condition = (int_source == int_compare);
	        else if ( opValue.equals(">"))			condition = (int_source > int_compare);
	        else if ( opValue.equals("<"))			condition = (int_source < int_compare);
	        else if ( opValue.equals(">="))			condition = (int_source >= int_compare);
	        else if ( opValue.equals("<="))			condition = (int_source <= int_compare);
	        
        	logEvent(this, "msg1", "integer condition " + int_source + opValue + int_compare + " is " + condition);
        }catch(Exception e){
        	// The exception is only logged, so a bad value reads as the comparison failing.
        	logEvent(this, "err", e);
        }
        
        return( condition );
    }
    
    public void build(WizardBuilderSupport support) {
        super.build(support);
    }

}
