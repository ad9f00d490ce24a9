/*
 * Sets one property on another wizard bean at run time, with the kind of change chosen by the
 * bean's type: a field of a user input panel, a host setting on a CreateDefaults bean, or the
 * active flag of a wizard sequence. The bean id, property name and value are bean settings that
 * pass through resolveString before use, except in the sequence branch noted below. Every failure
 * is logged and execute returns normally, so the wizard goes on.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardSequence;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

public class SetUserInputPanelProperty
  extends WizardAction
{
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind " +
  "Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004" +
  ", 2005.  The source code for this program is not published or otherwise divested of " +
  "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  protected String beanName = "";
  protected String propertyName = "";
  protected String value = "";

  /**
   * getBeanName
   * @return String
   */
  public String getBeanName()
  {
    return beanName;
  }

  /**
   * setBeanName
   * @param userInputBeanName
   */
  public void setBeanName(String userInputBeanName)
  {
    this.beanName = userInputBeanName;
  }

  /**
   * getPropertyName
   * @return String
   */
  public String getPropertyName()
  {
    return propertyName;
  }

  /**
   * setPropertyName
   * @param propertyName
   */
  public void setPropertyName(String propertyName)
  {
    this.propertyName = propertyName;
  }

  /**
   * getValue
   * @return String
   */
  public String getValue()
  {
    return value;
  }

  /**
   * setValue
   * @param value
   */
  public void setValue(String value)
  {
    this.value = value;
  }

  public void execute( WizardBeanEvent wizEvent )
  {
    try
    {
      logEvent( this, "msg2", "Attempting to set user input panel bean '" + resolveString(beanName) +
                "' property '" + resolveString(propertyName) + "'" );

      // findWizardBean is called again for each type test and for the cast. A bean id that matches
      // nothing fails every instanceof test and reaches the final not-supported log.
      if( getWizardTree().findWizardBean( resolveString( beanName ) ) instanceof UserInputPanel )
      {
        UserInputPanel panel = (UserInputPanel) getWizardTree().findWizardBean( resolveString( beanName ) );
        UserInputField[] fields = panel.getFields();

        // loop through all the user input fields
        boolean found = false;
        int index = -1;

        // Stops at the first field whose name equals the resolved property name exactly, so case
        // matters here, unlike the other branches.
        for (int i = 0; i < fields.length; i++)
        {
          if (fields[i].getName().equals(resolveString(propertyName)))
          {
            found = true;
            index = i;
            break;
          }
        }

        // With no matching field the panel is left unchanged and only an error is logged.
        if (found == false || index < 0)
        {
          logEvent( this, "err", "Unexpected error: cannot find bean property to set " + resolveString(propertyName) );
          return;
        }

        // set the new value
        fields[index].setValue( resolveString(value) );
        logEvent( this, "msg2", "Setting panelbean property successful" + beanName + "." + propertyName );

      }
      else if( getWizardTree().findWizardBean( resolveString( beanName ) ) instanceof CreateDefaults )
      {
        // The cast target is the bean with id "defaults", whatever bean id the type test above
        // looked at.
        CreateDefaults fb = (CreateDefaults)getWizardTree().findWizardBean( "defaults" );

        // set the new value

        if( resolveString(propertyName).equalsIgnoreCase( "hostPort" ))
          fb.setHostPort(resolveString(value));
        else if( resolveString(propertyName).equalsIgnoreCase( "hostName" ))
          fb.setHostName(resolveString(value));
        else if( resolveString(propertyName).equalsIgnoreCase( "hostNameBlankForIndexOnly" ))
          fb.setHostNameBlankForIndexOnly(resolveString(value));
        else
          logEvent( this, "msg2", "Setting wizbean NOT DONE " + beanName + "." + propertyName );

        logEvent( this, "msg2", "Setting wizbean property successful " + beanName + "." + propertyName );
      }
      else if( getWizardTree().findWizardBean( resolveString( beanName ) ) instanceof WizardSequence )
      {
        WizardSequence ws = (WizardSequence)getWizardTree().findWizardBean( resolveString( beanName ) );

        // propertyName is compared unresolved here, and only "active" is handled; any other name
        // on a sequence does nothing and logs nothing.
        if (propertyName.equalsIgnoreCase("active"))
        {
          // Only the resolved value "true", in any case, activates the sequence; every other
          // value, including the empty default, deactivates it.
          if (resolveString(value).equalsIgnoreCase("true")){
            ws.setActive(true);
          }
          else
          {
            ws.setActive(false);
          }
          logEvent( this, "msg2", "Setting WizardSequence.active property to " + value + " successful" + beanName + "." + propertyName );
        }
      }
      else
        logEvent( this, "msg2", "ERROR Wizard Bean is not supported " );

    }
    catch( Exception ex )
    {
      // Any exception from the lookup or the setters is logged with its message, and execute
      // returns normally.
      logEvent( this, "err", "ERROR Setting bean property unsuccessful "+ ex.getMessage() );
    }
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
      // Errors from the inherited build are logged with a "build" prefix rather than thrown, so
      // the build goes on.
      wizbuilder.logEvent( this, "err", "build" + e.getMessage() );

    }

  }

}
