/*
 * Silent handler for fourNodeInstallSelection. The body is empty, so it only inherits from
 * NodeInstallation.
 */
package com.installshield.essetup.event.dialog.silent;

import com.installshield.essetup.event.dialog.common.NodeInstallation;
import com.installshield.event.ISSilentContext;

public class PanelfourNodeInstallSelectionSilentImpl extends NodeInstallation {

  public void silentExecutefourNodeInstallSelection(ISSilentContext context) {
   
  }
}
