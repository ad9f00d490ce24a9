// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.database;

/** Stand-in for the installer runtime's SQL exception (another maker's host program). */
public class ISSqlException extends ISDatabaseException {
    public ISSqlException(String m) {
        super(m);
    }
}
