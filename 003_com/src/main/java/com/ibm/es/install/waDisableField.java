/*
 * Changes one field on a user input panel of the running wizard. It finds the panel by its bean
 * id, then finds the field whose name equals the resolved fieldName, then sets that field's type
 * from a type name and its value from the resolved fieldValue. The four properties panelName,
 * fieldName, newFieldType and fieldValue are set before execute runs, and none has a default. If
 * the panel or the field cannot be found, an error is logged and nothing changes. A null
 * newFieldType throws once the field is found, and the outer catch logs that exception.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

public class waDisableField extends WizardAction 
{
	public static final String COPYRIGHT = "IBM " +
			"ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition " +
			"Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
			"The source code for this program is not published or otherwise divested of its trade " +
			"secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private String _fieldValue;
	private String _fieldName;
	private String _newFieldType;
	private String _panelName;

	public waDisableField() 
	{
	}

	// Setter method for the fieldValue property
	public void setFieldValue(String fieldValue) 
	{
		_fieldValue = fieldValue;
	}

	// Getter method for the fieldValue property
	public String getFieldValue() 
	{
		return _fieldValue;
	}

	// Setter method for the fieldName property
	public void setFieldName(String fieldName) 
	{
		_fieldName = fieldName;
	}

	// Getter method for the fieldName property
	public String getFieldName() 
	{
		return _fieldName;
	}

	// Setter method for the newFieldType property
	public void setNewFieldType(String newFieldType) 
	{
		_newFieldType = newFieldType;
	}

	// Getter method for the newFieldType property
	public String getNewFieldType() 
	{
		return _newFieldType;
	}

	// Setter method for the panelName property
	public void setPanelName(String panelName) 
	{
		_panelName = panelName;
	}

	// Getter method for the panelName property
	public String getPanelName() 
	{
		return _panelName;
	}

	// Changes the type and value of the named field on the named user input panel
	public void execute(WizardBeanEvent event) 
	{
		try 
		{
			// The log shows the names as stored, before resolveString. The panel id is also used
			// unresolved in the lookup below.
			logEvent(this, "msg1", "Changing " + _panelName + "." + _fieldName + " to type " + _newFieldType);

			// The bean found under this id is cast to UserInputPanel. A bean of another type
			// throws ClassCastException, which the outer catch logs.
			UserInputPanel panel  = (UserInputPanel)getWizardTree().findWizardBean(_panelName);
			if (panel != null)
			{
				UserInputField[] fields = panel.getFields();
				int pos = -1;
				// Linear search that stops at the first field whose name matches, so with
				// duplicate names only the earliest is changed. pos stays -1 when nothing matches,
				// and the field name is resolved again on every comparison.
				for (int i = 0; i < fields.length; i++)
				{
					if (fields[i].getName().equals(this.resolveString(_fieldName)))
					{
						pos = i;
						break;
					}
				}
				if (pos >= 0)
				{
					// Type names are matched ignoring case, e.g. "type_password" and
					// "TYPE_PASSWORD" both select 3.
					int fieldType = 0;
					
					// numeric values of the UserInputField type constants
					if (_newFieldType.equalsIgnoreCase("TYPE_CHECK_LIST"))
						fieldType = 7;
					else if(_newFieldType.equalsIgnoreCase("TYPE_DIRECTORY"))
						fieldType = 5;
					else if(_newFieldType.equalsIgnoreCase("TYPE_DROP_DOWN"))
						fieldType = 10;
					else if(_newFieldType.equalsIgnoreCase("TYPE_FILE"))
						fieldType = 4;
					else if(_newFieldType.equalsIgnoreCase("TYPE_LABEL"))
						fieldType = 1;
					else if(_newFieldType.equalsIgnoreCase("TYPE_MAX"))
						fieldType = 9999;
					else if(_newFieldType.equalsIgnoreCase("TYPE_PASSWORD"))
						fieldType = 3;
					else if(_newFieldType.equalsIgnoreCase("TYPE_RADIO_BUTTON_LIST"))
						fieldType = 6;
					else if(_newFieldType.equalsIgnoreCase("TYPE_SCROLLABLE_CHECK_LIST"))
						fieldType = 8;
					else if(_newFieldType.equalsIgnoreCase("TYPE_SIMPLE_LIST"))
						fieldType = 9;
					else if(_newFieldType.equalsIgnoreCase("TYPE_TEXT"))
						fieldType = 2;
					else
					    logEvent(this, "msg2", "Bad type passed in " + _newFieldType);
					    
					 fields[pos].setType(fieldType);
                     logEvent(this, "msg2", "Setting field type successful");
                             
                     // The value is resolved before it is set, but the log line below prints the
                     // unresolved property.
                     fields[pos].setValue(this.resolveString(_fieldValue));

                     logEvent(this, "msg2", "Setting field value successful " + _fieldValue);
                     
				}
				else
				{
					logEvent(this, "err", "Unexpected error: cannot find bean property to set " + this.resolveString(_fieldName));
				}
			}
			else
			{
				logEvent(this, "err", "Unable to get to the panel" + _panelName);
			}
		} 
		catch (Exception e) 
		{
			logEvent(this, "err",e);
		} 
	} 

	// Called when the wizard is built.
	public void build(WizardBuilderSupport support) 
	{
		try 
		{
			// No service is registered here, because execute reaches the panel through the wizard
			// tree rather than through a service.
			super.build(support);
			support.logEvent(this, "msg1", "build waDisableField");
		} 
		catch (Exception e) 
		{
			support.logEvent(this, "err", "build" + e.getMessage());
		}
	}
}
