// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

/** Stand-in for the installer runtime's process exception (another maker's host program). */
public class ProcessExecException extends RuntimeException {
    public ProcessExecException(Throwable t) {
        super(t);
    }

    public ProcessExecException(String m) {
        super(m);
    }
}
