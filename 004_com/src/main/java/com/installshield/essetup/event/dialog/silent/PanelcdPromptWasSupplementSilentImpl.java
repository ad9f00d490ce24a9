package com.installshield.essetup.event.dialog.silent;

import com.installshield.event.ISSilentContext;

/**
 * The silent handler below takes no action, so this panel changes no state.
 */
public class PanelcdPromptWasSupplementSilentImpl {

  public void silentExecutecdPromptWasSupplement(ISSilentContext context) {
    // Nothing to do in silent mode.
  }
}
