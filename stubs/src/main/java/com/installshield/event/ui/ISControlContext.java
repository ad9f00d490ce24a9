// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.event.ui;

import com.installshield.ui.controls.ISContainer;

/** Stand-in for the installer runtime's control event context (another maker's host program). */
public interface ISControlContext extends ISDialogContext {
    ISContainer getISContainer();
}
