/*
 * Fills the HTML control of the required-software pre-check panel when the panel is initialized.
 * The text comes from resolving the $W(preReqScanPreview.htmlDisplay) expression. Any failure is
 * logged instead of being thrown to the wizard.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

public class PanelrequiredSoftwarePreCheck
{

    
//
//Define constants
//
public static final String COPYRIGHT =
  "Example ConfidentialOCO Source Materials" +
  " DB2 Information Integrator OmniFind Edition" +
  " Version 8.2 (Program Number:  5724-C74)" + 
  "(c ) Copyright Example Corp. 2003, 2004, 2005.  " + 
  "The source code for this program is not published or otherwise divested " +
  "of its trade secrets, irrespective of what has been deposited with the " +
  "U.S. Copyright Office.";
/**
 * Id of the control looked up on the panel. If the panel has no control with this id, its text is
 * left unchanged.
 */
private static final String HTML_CONTROL = "requiredSoftwareList";

public void initializeUIrequiredSoftwarePreCheck(ISDialogContext dialogContext)
{
  ISHtmlControl htmlControl = null;
  
  try
  {
	  // get html control
      htmlControl  = dialogContext.getISPanel().getISHtmlControl(HTML_CONTROL);
    
	  // A missing control is skipped quietly. Exceptions from the lookup, the resolution or
	  // setText go to the catch block and are logged.
	  if (htmlControl != null)
      {
		  // update text to show the required software enforced by the installer
		  htmlControl.setText(dialogContext.resolveString( "$W(preReqScanPreview.htmlDisplay)"));
	  }
  }
  catch(Exception exc)
  {
    // error send to log file
    LogUtils.getLog().logEvent(this,"err",exc);
  }
}

}
