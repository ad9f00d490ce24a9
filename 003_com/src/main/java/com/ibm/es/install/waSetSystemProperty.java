/*
 * Sets a JVM system property at install time, with both the name and the value first expanded
 * through resolveString. Because system properties are JVM-wide, the value is visible to any code
 * that runs later in the same process.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class waSetSystemProperty extends WizardAction {


/**
 * propertyName - name of system property to change
 */
private String propertyName;
public void setPropertyName(String s){ propertyName = s;}
public String getPropertyName(){ return propertyName; }
/**
 * propertyValue - value to set the system property to
 */
private String propertyValue;
public void setPropertyValue(String s){ propertyValue = s;}
public String getPropertyValue(){ return propertyValue; }

/**
 * Sets the resolved system property to the resolved value.
 */
public void execute( WizardBeanEvent evt )
{
   String pnam = resolveString(getPropertyName());
   String pval = resolveString(getPropertyValue());
   // System.setProperty throws NullPointerException on a null value, so a null resolved value is
   // stored as an empty string. The resolved name must be non-null and non-empty, or that call
   // throws.
   if(pval == null)
	pval = "";
   System.setProperty(pnam,pval);
   // Reading the property back logs the value actually stored, for example "" when the value
   // resolved to null.
   logEvent(this, "msg1", pnam + " = " + System.getProperty(pnam));
}

public void build( WizardBuilderSupport support )
{
    try {
        // Exceptions from the superclass build are logged, not rethrown.
        super.build( support );
        support.logEvent(this, "msg1", "build waSetSystemProperty" );
    }catch( Exception e){
        support.logEvent(this, "err", "build" + e.getMessage());
    }
}

public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

}
