// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.database.runtime;

import com.installshield.database.ISDatabaseException;
import com.installshield.database.designtime.ISDatabaseDef;

/** Stand-in for the installer runtime's variable database (another maker's host program). */
public interface ISDatabase {
    String getVariableValue(String name) throws ISDatabaseException;

    void setVariableValue(String name, String value) throws ISDatabaseException;

    void setVariableValue(String name, boolean value) throws ISDatabaseException;

    void setVariableValue(String name, int value) throws ISDatabaseException;

    ISVariable getVariable(String name) throws ISDatabaseException;

    com.installshield.database.designtime.ISVariableDef[] getVariables() throws ISDatabaseException;

    ISDatabaseDef getDatabaseDef();
}
