/*
 * Stand-in for the team server's build engine and its build model (another maker's, not served by any
 * registry): only the members that 030_supa calls.
 */
package com.ibm.team.build.common.model;

public interface IBuildProperty {
    String getName();

    String getValue();
}
