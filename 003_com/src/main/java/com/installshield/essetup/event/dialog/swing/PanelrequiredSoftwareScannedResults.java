/*
 * Fills the HTML control of the scan-results panel with text resolved from
 * $W(preReqScanResults.htmlDisplay) when the panel is initialized. Errors are logged, not
 * rethrown.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

public class PanelrequiredSoftwareScannedResults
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
 * Id of the control looked up on the panel. It must match the control id on the results panel, or
 * the method changes nothing.
 */
private static final String HTML_CONTROL = "scannedSoftwareList";

public void initializeUIrequiredSoftwareScannedResults(ISDialogContext dialogContext)
{
  ISHtmlControl htmlControl = null;
  
  try
  {
	  // get html list control
      htmlControl  = dialogContext.getISPanel().getISHtmlControl(HTML_CONTROL);
    
      // With no such control the method returns without changing anything. Exceptions from
      // resolving or setting the text are caught and logged.
      if (htmlControl != null)
      {	
		  // update text with scan results to be displayed
		  htmlControl.setText(dialogContext.resolveString( "$W(preReqScanResults.htmlDisplay)"));
	  }
  }
  catch(Exception exc)
  {
    // error send to log file
	LogUtils.getLog().logEvent(this,"err",exc);
  }
}

}
