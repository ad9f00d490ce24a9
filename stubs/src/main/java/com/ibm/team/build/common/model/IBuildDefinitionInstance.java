/*
 * Stand-in for the team server's build engine and its build model (another maker's, not served by any
 * registry): only the members that 030_supa calls.
 */
package com.ibm.team.build.common.model;

public interface IBuildDefinitionInstance {
    /** @return the property, or null */
    IBuildProperty getProperty(String name);

    /** @return the configuration element, or null */
    IBuildConfigurationElement getConfigurationElement(String elementId);
}
