// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.database.runtime;

import com.installshield.database.designtime.ISDatabaseDef;
import com.installshield.database.designtime.ISInstallationTypeDef;
import com.installshield.database.designtime.ISVariableDef;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the installer runtime's variable database (another maker's host program): a map. */
public class VariableDatabase implements ISDatabase, ISDatabaseDef {
    private final Map<String, String> vars = new LinkedHashMap<String, String>();
    private final List<ISInstallationTypeDef> types = new ArrayList<ISInstallationTypeDef>();
    private String selectedType;

    public synchronized String getVariableValue(String name) {
        return vars.get(name);
    }

    public synchronized void setVariableValue(String name, String value) {
        vars.put(name, value);
    }

    public void setVariableValue(String name, boolean value) {
        setVariableValue(name, String.valueOf(value));
    }

    public void setVariableValue(String name, int value) {
        setVariableValue(name, String.valueOf(value));
    }

    /** null when the variable is not defined. */
    public synchronized ISVariableDef getVariable(String name) {
        return vars.containsKey(name) ? var(name) : null;
    }

    private ISVariableDef var(final String name) {
        return new ISVariableDef() {
            public String getName() {
                return name;
            }

            public String getValue() {
                return getVariableValue(name);
            }

            public boolean getValueAsBoolean() {
                return Boolean.valueOf(getValue());
            }

            public boolean isValueNull() {
                return getVariableValue(name) == null;
            }

            public boolean isGlobal() {
                return true;
            }

            public boolean isPersisted() {
                return false;
            }

            public boolean isSecret() {
                String n = name.toLowerCase();
                return n.endsWith("pw") || n.endsWith("password") || n.endsWith("confirm");
            }
        };
    }

    public synchronized ISVariableDef[] getVariables() {
        List<ISVariableDef> l = new ArrayList<ISVariableDef>();
        for (String n : vars.keySet())
            l.add(var(n));
        return l.toArray(new ISVariableDef[0]);
    }

    public ISDatabaseDef getDatabaseDef() {
        return this;
    }

    public ISInstallationTypeDef[] getInstallationTypes() {
        return types.toArray(new ISInstallationTypeDef[0]);
    }

    public String getSelectedInstallationType() {
        return selectedType;
    }

    public ISVariableDef getSelectedInstallationTypeVariable() {
        return var("IS_SELECTED_INSTALLATION_TYPE");
    }

    public void updatFeaturesForInstallType(String type, boolean b) {
        selectedType = type;
    }
}
