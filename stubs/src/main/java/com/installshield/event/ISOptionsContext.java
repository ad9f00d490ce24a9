// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.event;

import com.installshield.ui.controls.ISPanel;

import java.util.Vector;

/** Stand-in for the installer runtime's options-file context (another maker's host program). */
public interface ISOptionsContext extends ISContext {
    /** The entries (OptionsTemplateEntry) of the options file being written. */
    Vector getOptionEntries();

    ISPanel getPanel();

    /** 1: write placeholders; otherwise the current values. */
    int getValueType();
}
