// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.database.runtime;

/** Stand-in for the installer runtime's variable (another maker's host program). */
public interface ISVariable {
    String getName();

    String getValue();

    boolean isValueNull();

    boolean getValueAsBoolean();
}
