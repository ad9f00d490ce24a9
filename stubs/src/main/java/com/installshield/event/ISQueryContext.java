// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.event;

/** Stand-in for the installer runtime's query context (another maker's host program). */
public interface ISQueryContext extends ISContext {
    void setReturnValue(boolean b);

    boolean getReturnValue();
}
