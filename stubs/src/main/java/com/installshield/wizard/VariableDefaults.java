// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

import com.installshield.wizard.service.WizardServices;

import java.util.List;

/** Stand-in for the installer runtime's variable definitions (another maker's host program): the
 * defaults of the wizard's variables, set (resolved) when the wizard reaches them unless the
 * variable already has a value. */
public class VariableDefaults extends WizardBean {
    private final List<String> defs;

    public VariableDefaults(List<String> defs) {
        this.defs = defs;
    }

    public void apply(WizardServices services) {
        for (String d : defs) {
            String[] kv = d.split("=", 2);
            if (services.variables().getVariableValue(kv[0]) == null)
                services.variables().setVariableValue(kv[0], services.resolveString(kv.length > 1 ? kv[1] : ""));
        }
    }
}
