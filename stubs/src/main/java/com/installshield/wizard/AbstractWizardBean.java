// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

/** Stand-in for the installer runtime's abstract wizard bean (another maker's host program). */
public abstract class AbstractWizardBean extends WizardBean {
}
