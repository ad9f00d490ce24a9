// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

/** Stand-in for the installer runtime's installed software entry (another maker's host program). */
public interface SoftwareObject {
    SoftwareObjectKey getKey();

    String getInstallLocation();
}
