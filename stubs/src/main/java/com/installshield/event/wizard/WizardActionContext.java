// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.event.wizard;

import com.installshield.event.ISContext;

/** Stand-in for the installer runtime's wizard-action event context (another maker's host program). */
public interface WizardActionContext extends ISContext {
}
