// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.database;

/** Stand-in for the installer runtime's database exception (another maker's host program). */
public class ISDatabaseException extends RuntimeException {
    public ISDatabaseException(String m) {
        super(m);
    }
}
