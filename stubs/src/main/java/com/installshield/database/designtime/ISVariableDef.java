// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.database.designtime;

import com.installshield.database.runtime.ISVariable;

/** Stand-in for the installer runtime's variable definition (another maker's host program). */
public interface ISVariableDef extends ISVariable {
    boolean isGlobal();

    boolean isPersisted();

    boolean isSecret();
}
