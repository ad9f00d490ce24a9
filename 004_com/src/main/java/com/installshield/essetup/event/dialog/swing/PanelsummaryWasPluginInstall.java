/*
 * Reads the plugin install log through Utils.getResultsFromFile and shows the returned text in the
 * summary HTML control.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.util.Utils;
import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;

public class PanelsummaryWasPluginInstall extends ValidateInstall {

  public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public void initializeUIsummaryWasPluginInstall(ISDialogContext context)
  {
    String text = "";
    try
    {
      // The path string is passed as written, with the NODE_ROOT variable reference inside it,
      // together with the context. This class resolves nothing itself.
      text = Utils.getResultsFromFile("$N($V(NODE_ROOT)/logs/install/pluginInstallLog.txt)", null, null, true, context);
      ISHtmlControl isHtmlControl;
      isHtmlControl = context.getISPanel().getISHtmlControl("summary");
      if (isHtmlControl != null)
        isHtmlControl.setText(text);
    }
    catch (Exception ex) {
      context.logEvent(this, "err", ex);
    }
  }

}
