/*
 * Enables and shows the wasndProfileDir field only when the WAS_6 flag is true, and disables and
 * hides it otherwise.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.PanelBase;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISControl;

public class PanelwasNdLocation extends PanelBase{

 public void initializeUIwasNdLocation( ISDialogContext context)
  {
    ISControl wasNdLocTextField = context.getISPanel().getControl("wasndProfileDir");

    // Panels without that control are left untouched.
    if (wasNdLocTextField != null) {
      boolean isWas6 = getBoolean (context, "WAS_6");

      wasNdLocTextField.setEnabled(isWas6);
      wasNdLocTextField.setVisible(isWas6);
    }
  }

}
