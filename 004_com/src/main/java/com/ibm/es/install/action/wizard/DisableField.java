/*
 * Changes the type and value of one input field on a named wizard panel while the wizard runs. The
 * four string properties are set on the bean first. `execute` then looks up `panelName` in the
 * wizard tree, finds the field whose name equals the resolved `fieldName`, maps the `newFieldType`
 * name to a numeric field type, and sets the type and then the value. Every failure is logged
 * instead of thrown, so the wizard carries on.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

public class DisableField extends WizardAction
{

	public static final String COPYRIGHT = "Sample Vendor ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Sample Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


	private String fieldValue;
	private String fieldName;
	private String newFieldType;
	private String panelName;


	/**
	 * Set the value that goes to the field
	 */
	public void setFieldValue( String val )
	{
		// Stored as given and passed through `resolveString` only in `execute`, so it may hold
		// wizard variable expressions.
		fieldValue = val;
	} // setFieldValue


	/**
	 * Get the value that goes to the field
	 */
	public String getFieldValue()
	{
		return fieldValue;
	} // getFieldValue


	/**
	 * Set the field name
	 */
	public void setFieldName( String val )
	{
		fieldName = val;
	} // setFieldName


	/**
	 * Get the field name
	 */
	public String getFieldName()
	{
		return fieldName;
	} // getFieldName


	/**
	 * Set the new field type
	 */
	public void setNewFieldType( String val )
	{
		newFieldType = val;
	} // setNewFieldType


	/**
	 * Get the new field type
	 */
	public String getNewFieldType()
	{
		return newFieldType;
	} // getNewFieldType


	/**
	 * Set the panel's name
	 */
	public void setPanelName( String val )
	{
		panelName = val;
	} // setPanelName


	/**
	 * Get the panel's name
	 */
	public String getPanelName()
	{
		return panelName;
	} // getPanelName


	public void execute( WizardBeanEvent evt )
	{
		try
		{
			logEvent(this, "msg1", "Changing " + panelName + "." + fieldName + " to type " + newFieldType);

			// A bean that is not a `UserInputPanel` makes this cast throw, which the outer catch
			// logs. A missing bean gives null and takes the else branch.
			UserInputPanel panel = (UserInputPanel) (getWizardTree().findWizardBean(panelName));
			if (panel != null)
			{
				// Found the panel
				UserInputField[] fields = panel.getFields();
				int idx = -1;
				for (int i=0; i<fields.length; i++)
				{
					// The resolved name is compared case-sensitively and the first matching field
					// wins. Later fields with the same name are left unchanged.
					if (fields[i].getName().equals(resolveString(fieldName)))
					{
						// found the field
						idx = i;
						break;
					}
				}
				// No field matched, so nothing is changed on the panel.
				if (idx<0)
				{
					logEvent( this, "err", "Unexpected error: cannot find bean property to set " + resolveString(fieldName));
					return;
				}
				int type = 0;
				// Names are matched ignoring case, so "type_text" and "TYPE_TEXT" both give 2. A
				// null `newFieldType` throws here and is logged by the outer catch.
				if (newFieldType.equalsIgnoreCase("TYPE_CHECK_LIST"))
				{
					type = 7;
				}
				else if (newFieldType.equalsIgnoreCase("TYPE_DIRECTORY"))
				{
					type = 5;
				}
				else if (newFieldType.equalsIgnoreCase("TYPE_DROP_DOWN"))
				{
					type = 10;
				}
				else if (newFieldType.equalsIgnoreCase("TYPE_FILE"))
				{
					type = 4;
				}
				else if (newFieldType.equalsIgnoreCase("TYPE_LABEL"))
				{
					type = 1;
				}
				else if (newFieldType.equalsIgnoreCase("TYPE_MAX"))
				{
					type = 9999;
				}
				else if (newFieldType.equalsIgnoreCase("TYPE_PASSWORD"))
				{
					type = 3;
				}
				else if (newFieldType.equalsIgnoreCase("TYPE_RADIO_BUTTON_LIST"))
				{
					type = 6;
				}
				else if (newFieldType.equalsIgnoreCase("TYPE_SCROLLABLE_CHECK_LIST"))
				{
					type = 8;
				}
				else if (newFieldType.equalsIgnoreCase("TYPE_SIMPLE_LIST"))
				{
					type = 9;
				}
				else if (newFieldType.equalsIgnoreCase("TYPE_TEXT"))
				{
					type = 2;
				}
				else
				{
					// invalid type
					logEvent( this, "msg2", "Bad type passed in " + newFieldType);
				}
				// For a name not in the list above, only a message is logged and `type` keeps its
				// starting value of 0, which is still applied here.
				fields[idx].setType(type);
				logEvent( this, "msg2", "Setting field type successful");
				// The value is set after the type, so it is applied to the field in its new type.
				fields[idx].setValue(resolveString(fieldValue));
				logEvent( this, "msg2", "Setting field value successful " + fieldValue);
			}
			else
			{
				logEvent( this, "err", "Unable to get to the panel" + panelName);
			}
		}
		catch(Exception e)
		{
			// Any exception, including a null property, is logged and swallowed, so the wizard
			// continues.
			logEvent( this, "err", e);
		}
	} // execute


	public void build( WizardBuilderSupport support )
	{
		try
		{
			// Build problems are logged with their message rather than stopping the build.
			super.build(support);
		}
		catch (Exception e)
		{
			support.logEvent( this, "err", "build" + e.getMessage());
		}
	}
}
