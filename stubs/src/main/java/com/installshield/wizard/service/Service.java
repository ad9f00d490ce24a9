// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service;

/** Stand-in for the installer runtime's service marker (another maker's host program). */
public interface Service {
}
