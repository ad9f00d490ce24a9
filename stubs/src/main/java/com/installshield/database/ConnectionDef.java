// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.database;

/** Stand-in for the installer runtime's database connection description (another maker's host
 * program). */
public class ConnectionDef {
    private final String url;

    private ConnectionDef(String url) {
        this.url = url;
    }

    /** An HSQLDB file database. */
    public static ConnectionDef createHsqldbConnectionDef(String path) {
        return new ConnectionDef("jdbc:hsqldb:file:" + path);
    }

    public String getUrl() {
        return url;
    }
}
