// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.database.designtime;

/** Stand-in for the installer runtime's design-time database (another maker's host program). */
public interface ISDatabaseDef {
    ISVariableDef getVariable(String name);

    ISVariableDef[] getVariables();

    ISInstallationTypeDef[] getInstallationTypes();

    String getSelectedInstallationType();

    ISVariableDef getSelectedInstallationTypeVariable();

    void updatFeaturesForInstallType(String type, boolean b);
}
