// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.database.designtime;

/** Stand-in for the installer runtime's installation type (another maker's host program). */
public interface ISInstallationTypeDef {
    String getName();

    String[] getFeatures();
}
