/*
 * Drives the two-node install choice. On entry, COMP_CONTROL picks which of the two radio buttons
 * is preselected. On exit, the code checks that one of them is selected, then maps the selection
 * to feature settings through the inherited setFeature. A failed check shows a localized message,
 * logs it and sets the return value to false; a passing check sets it to true.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.NodeInstallation;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;

public class PaneltwoNodeInstallSelection extends NodeInstallation {

	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * errstr starts as "ok" and changes to a message key only when VALIDATION is true and neither
	 * button is selected. Any value other than "ok" is treated as a failure.
	 */
	public void queryExittwoNodeInstallSelection( ISDialogQueryContext context) 
	{
	    String errstr = "ok";
	    String queryErr = "";
	    String tit = LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"", "validation.error.title");
		
	    try
	    {
	      ISRadioButton twoNodeFull = (ISRadioButton) context.getISPanel().getControl("twoNodeFull");
	      ISRadioButton twoNodeSS = (ISRadioButton) context.getISPanel().getControl("twoNodeSS");

	      // Both controls must exist for the check to apply. If either is missing, validation is
	      // skipped and the panel passes.
	      if ((getBoolean(context, "VALIDATION")) && (errstr.equalsIgnoreCase("ok")) && (twoNodeFull != null) && (twoNodeSS != null) &&
	        (!twoNodeFull.isSelected()) && (!twoNodeSS.isSelected()))
	     {
	        errstr = "install.option.none.selected";
	      }
	      if (errstr.equalsIgnoreCase("ok"))
	        context.setReturnValue(true);
	      else {
	        // Builds a $L(bundle, key) reference and lets the context resolve it to the localized
	        // message text.
	        String errmsg = context.resolveString("$L(" + EsConstants.MSG_BUNDLE+ ", " + errstr + ")");

	        LogUtils.getLog().logEvent(this, "msg1", new StringBuffer().append("Validation failed on controller hostname panel with message ").append(errmsg).toString());
	        context.getWizard().getServices().displayUserMessage(tit, errmsg, 4);
	        context.setReturnValue(false);
	      }

	      // This runs whether or not validation passed. twoNodeFull selected gives true, true,
	      // true, true. Any other state, including no selection, gives false, false, true, true.
	      if ((twoNodeFull != null) && (twoNodeFull.isSelected()))
			setFeature (context, true, true, true, true);
	      else
			setFeature (context, false, false, true, true);
	    }
	    catch (Exception ex) {
	      // An exception is only logged. If it happens before setReturnValue, no return value is
	      // set here.
	      context.logEvent(this, "msg1", new StringBuffer().append("Validation failed on two node install selection panel with message ").append(ex.getMessage()).toString());
	    }
	}

	public void initializeUItwoNodeInstallSelection (ISDialogContext context)
	{
		try
		{
		      ISRadioButton twoNodeFull = (ISRadioButton) context.getISPanel().getControl("twoNodeFull");
		      ISRadioButton twoNodeSS = (ISRadioButton) context.getISPanel().getControl("twoNodeSS");

		      // When COMP_CONTROL is active, twoNodeFull is preselected; otherwise twoNodeSS is. A
		      // missing control makes setSelected throw, and that is logged under err.internal.
		      if (COMP_CONTROL.isActive(context)) 
				twoNodeFull.setSelected(true);		
			  else 
				twoNodeSS.setSelected(true);		
		} catch (Exception ex) 
		{
			context.logEvent(this, "err.internal", ex);
		}
	}

}
