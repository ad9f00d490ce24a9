/*
 * Writes the resolved README_CONTENT variable to the log named by NLS_LOG instead of showing a
 * readme.
 */
package com.installshield.essetup.event.dialog.silent;

import com.ibm.es.install.util.Utils;
import com.installshield.event.ISSilentContext;

public class PanelreadmeSilentImpl {

  public void silentExecutereadme(ISSilentContext context) {
    // Both arguments are resolved at call time.
    Utils.nlsLog(context.resolveString("$V(NLS_LOG)"), context.resolveString("$V(README_CONTENT)"));
  }
}
