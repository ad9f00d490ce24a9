/*
 * Stand-in for the application server's RAS message logger (com.ibm.ras), which no registry
 * serves. Used by 014_crawler logging/ras/RASLogger. It writes each message as one line to
 * standard error. Types: 1 information, 2 warning, 4 error; all are logged.
 */
package com.ibm.ras;

public class RASMessageLogger {

    private final String name;

    public RASMessageLogger(String name) {
        this.name = name;
    }

    public boolean isLoggable(long type) {
        return (type & 7L) != 0;
    }

    public void textMessage(long type, String className, String methodName, String text) {
        String kind = (type & 4L) != 0 ? "E" : (type & 2L) != 0 ? "W" : "I";
        System.err.println("[" + kind + "] " + name + " " + className + "." + methodName + ": " + text);
    }
}
