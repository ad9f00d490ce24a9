// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

/** Stand-in for the installer runtime's bean sequence (another maker's host program). */
public class WizardSequence extends WizardBean {
}
