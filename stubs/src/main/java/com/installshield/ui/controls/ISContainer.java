// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

/** Stand-in for the installer runtime's control container (another maker's host program). */
public interface ISContainer {
    ISButton getButton(String id);

    ISControl[] getControls();
}
