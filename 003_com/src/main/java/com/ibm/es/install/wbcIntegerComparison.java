/*
 * Wizard condition that is true when a source and a compare value, both resolved through the
 * owning bean, parse as integers and satisfy the configured operator. The three properties are
 * plain strings set by the builder; parsing and comparison happen only when the condition is
 * evaluated, and describe reports the evaluate setting of the base class.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

public class wbcIntegerComparison extends WizardBeanCondition
{
   public final static String COPYRIGHT = "IBM Confidential" + "OCO Source Materials" + "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005." + "  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
   /**
    * Operator text is matched exactly against =, >, <, >= and <=; anything else, such as "!=" or "
    * >", leaves the condition false.
    */
   String _opValue = "";
   String _source = "";
   String _compare = "";
   /*---------------------------------------------------------
	* Description
	*/
	public String describe()
	{
		if ( getEvaluate() == 1 ){
			return "values with operator are true";
		}
		return "values with operator are false";
	}
   /*---------------------------------------------------------
	* Default Name
	*/
	public String defaultName()
	{
		return "Integer comparison";
	}
    /*---------------------------------------------------------
	* Source value
	*/
	public void setSource( String source )
	{
		_source = source;
	}
    /*---------------------------------------------------------
	* Get source value
	*/
	public String getSource()
	{
		return _source;
	}
   /*---------------------------------------------------------
	* Compare value
	*/
	public void setCompare( String compare )
	{
		_compare = compare;
	}
    /*---------------------------------------------------------
	* Get compare value
	*/
	public String getCompare()
	{
		return _compare;
	}
   /*---------------------------------------------------------
	* Set Operator
	*/
	public void setOperatorValue( String operatorValue )
	{
		_opValue = operatorValue;
	}
    /*---------------------------------------------------------
	* Get Operator
	*/
	public String getOperatorValue()
	{
		return _opValue;
	}
   /*---------------------------------------------------------
	* Compare source with compare value using the operator
   	*/
	protected boolean evaluateTrueCondition()
	{
		boolean result = false;
        try{
            // new Integer throws NumberFormatException for text that is not a whole int, such as
            // "" or "3.5", and the catch below turns that into false.
            Integer source  = new Integer( getWizardBean().resolveString( _source ) );
            Integer compare = new Integer( getWizardBean().resolveString( _compare ) );

            // With source "5", compare "3" and operator ">=" this sets true and logs "integer
            // condition 5>=3 is true".
            if( _opValue.equals("=") ) {
                result = (source.intValue() == compare.intValue()); 
            } else if( _opValue.equals(">") ) {
                result = (source.intValue() > compare.intValue()); 
            } else if( _opValue.equals("<") ) {
                result = (source.intValue() < compare.intValue()); 
            } else if( _opValue.equals(">=") ) {
                result = (source.intValue() >= compare.intValue()); 
            } else if( _opValue.equals("<=") ) {
                result = (source.intValue() <= compare.intValue()); 
            }
            // Also logs for an unknown operator, showing result false.
            logEvent( this, "msg1", "integer condition " + 
                      source.intValue() + _opValue + compare.intValue() +
                      " is " + result );
        } catch (Exception e) {
            // Resolve or parse failures are logged and the result stays false, so a bad value
            // never makes the condition true.
            logEvent(this,"err",e);
        }

		return result;
	}
   /*---------------------------------------------------------
	* Build code
	*/
	public void build( WizardBuilderSupport support )
	{
		super.build( support );
		
	}
}
