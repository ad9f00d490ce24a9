/*
 * Stand-in for the application server's RAS trace logger (com.ibm.ras), which no registry
 * serves. Used by 014_crawler logging/ras/RASLogger. Tracing is on when the system property
 * "ras.trace" is "true"; each trace record is one line on standard error.
 */
package com.ibm.ras;

public class RASTraceLogger {

    private final String name;

    public RASTraceLogger(String name) {
        this.name = name;
    }

    public boolean isLoggable(long type) {
        return Boolean.getBoolean("ras.trace");
    }

    public void trace(long type, String className, String methodName, String text) {
        write(className, methodName, text);
    }

    public void entry(long type, String className, String methodName, Object[] args) {
        write(className, methodName, "entry " + (args == null ? "" : java.util.Arrays.asList(args).toString()));
    }

    public void entry(long type, String className, String methodName, Object arg) {
        write(className, methodName, "entry " + (arg == null ? "" : arg.toString()));
    }

    public void exit(long type, String className, String methodName, Object result) {
        write(className, methodName, "exit " + result);
    }

    private void write(String className, String methodName, String text) {
        if (isLoggable(0)) {
            System.err.println("[T] " + name + " " + className + "." + methodName + ": " + text);
        }
    }
}
