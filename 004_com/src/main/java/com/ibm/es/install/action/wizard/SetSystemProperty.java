/*
 * Sets a JVM system property from the wizard: the property name and value are bean settings.
 * execute resolves both with resolveString, stores the pair with System.setProperty and logs the
 * value it reads back. build only wraps the inherited build so that its errors are logged instead
 * of thrown.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class SetSystemProperty
  extends WizardAction
{
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind " +
	  								   "Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004" +
	  								   ", 2005.  The source code for this program is not published or otherwise divested of " +
	  								   "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private String propertyName;
  private String propertyValue;

  public SetSystemProperty()
  {
  }

  public void setPropertyName( String propertyName )
  {
    this.propertyName = propertyName;
  }

  public String getPropertyName()
  {
    return this.propertyName;
  }

  public void setPropertyValue( String propertyValue )
  {
    this.propertyValue = propertyValue;
  }

  public String getPropertyValue()
  {
    return this.propertyValue;
  }

  public void execute( WizardBeanEvent wizEvent )
  {
    String key = resolveString(getPropertyName());
    String value = resolveString(getPropertyValue());
    // System.setProperty throws NullPointerException for a null value, so a missing value is
    // stored as an empty string instead.
    if (null==value)
      value = "";
    System.setProperty(key, value);
    // Reads the property back rather than logging value, so the log shows what the JVM now holds
    // for the key.
    logEvent( this, "msg1", key+" = "+System.getProperty(key) );
  }

  /**
   * build
   * @param wizbuilder
   */
  public void build( WizardBuilderSupport wizbuilder )
  {
    try
    {
      super.build( wizbuilder );
    } catch ( Exception e )
    {
      wizbuilder.logEvent( this, "err", "build"+ e.getMessage() );

    }
  }

}
