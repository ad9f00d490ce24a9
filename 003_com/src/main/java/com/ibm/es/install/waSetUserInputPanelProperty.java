/*
 * Looks up a wizard bean by its resolved name and sets one property on it, with the behavior
 * chosen by the bean's runtime type. For a user input panel, the property name selects a field by
 * exact match, and that field takes the resolved value. For waCreateDefaults, three names compared
 * ignoring case map to setters, and for a WizardSequence only active is handled. Any other type,
 * or no bean found, is logged as unsupported, and exceptions are logged rather than thrown.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardSequence;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

public class waSetUserInputPanelProperty extends WizardAction {


   /**
     * The name of the bean whose values are to be set.
     */
   protected String beanName = "";
   public String getBeanName() { return beanName; }
   public void setBeanName(String s) { beanName = s; }
   /**
     * The name of the bean panel property that is to be set.
     */
   protected String propertyName = "";
   public String getPropertyName() { return propertyName; }
   public void setPropertyName(String v) { propertyName = v; }

   /**
     * The property value that is to be set for the bean panel property in wizard.
     */
   protected String value = "";
   public String getValue() { return value; }
   public void setValue(String v) { value = v; }

   /**
    * Sets the named property of the named wizard bean to the resolved value.
   */
   public void execute( WizardBeanEvent evt )
   {
     try
        {
           // beanName, propertyName and value are resolved again at each use, so the same
           // expression can be expanded several times in one execute.
           logEvent(this, "msg2", "Attempting to set user input panel bean '" + resolveString(beanName) + "' property '" + resolveString(propertyName) + "'");
            // instanceof is false for null, so an unknown bean name falls through every branch to
            // the unsupported message.
            if ((getWizardTree().findWizardBean(resolveString(beanName))) instanceof UserInputPanel) { // user input panel with install options
              UserInputField[] fieldList = ((UserInputPanel)getWizardTree().findWizardBean(resolveString(beanName))).getFields();
              // find field that matches
              int fieldIndex = -1; // not found yet
              // The first field whose name equals the resolved property name exactly, including
              // case, is used; later fields with the same name are ignored.
              for(int i = 0; i < fieldList.length; ++i)
                if(fieldList[i].getName().equals(resolveString(propertyName)))
                {
                  fieldIndex = i; // found
                  break;
                }
              // Returning here leaves every field unchanged and logs at error level.
              if (fieldIndex < 0) // not found yet
              {
                logEvent(this, "err", "Unexpected error: cannot find bean property to set " + resolveString(propertyName));
                return;
              }
              fieldList[fieldIndex].setValue(resolveString(value));
              logEvent(this, "msg2", "Setting panelbean property successful"+ beanName + "." + propertyName);

            } else if ((getWizardTree().findWizardBean(resolveString(beanName))) instanceof waCreateDefaults) { // wiz beans with install options
                  waCreateDefaults defaults = (waCreateDefaults)getWizardTree().findWizardBean(resolveString(beanName));
                  // Names match ignoring case, so HOSTPORT and hostPort select the same setter;
                  // any other name sets nothing.
                  if(resolveString(propertyName).equalsIgnoreCase("hostPort"))
                      defaults.setHostPort(resolveString(value));
                  else if(resolveString(propertyName).equalsIgnoreCase("hostName"))
                      defaults.setHostName(resolveString(value));
                  else if(resolveString(propertyName).equalsIgnoreCase("hostNameBlankForIndexOnly"))
                      defaults.setHostNameBlankForIndexOnly(resolveString(value));
                else
                {
                     logEvent(this, "msg2", "Setting wizbean NOT DONE " + beanName + "." + propertyName);
                     }
                logEvent(this, "msg2", "Setting wizbean property successful "+ beanName + "." + propertyName);

            // Add processing for other WizardBeans types here.
          } else if(getWizardTree().findWizardBean(resolveString(beanName)) instanceof WizardSequence)
          {
            WizardSequence mySequence = (WizardSequence) getWizardTree().findWizardBean(resolveString(beanName));
            // The unresolved propertyName must equal active, ignoring case; any other name leaves
            // the sequence untouched.
            if(propertyName.equalsIgnoreCase("active")) {
				// Only a resolved value of true, in any case, turns the sequence on; any other
				// text, such as yes or 1, turns it off.
				if (resolveString(value).equalsIgnoreCase("true")) mySequence.setActive(true);
             			else mySequence.setActive(false);
             			logEvent(this, "msg2", "Setting WizardSequence.active property to " + value + " successful"+ beanName + "." + propertyName);
            }
         }
        else logEvent(this, "msg2", "ERROR Wizard Bean is not supported ");
      }
              catch( Exception e )
      {
         // getMessage can be null for some exceptions, and then null appears in the log text.
         logEvent(this, "err", "ERROR Setting bean property unsuccessful " + e.getMessage());
      }
   }

   public void build( WizardBuilderSupport support )
   {
      try
      {
            super.build( support );
            support.logEvent(this, "msg1", "build waSetUserInputProperty" );
      }
      catch( Exception e )
      {
          support.logEvent(this, "err", "build" + e.getMessage());
      }
   }

   public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
}
