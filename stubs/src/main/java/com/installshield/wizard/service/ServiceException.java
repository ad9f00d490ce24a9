// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service;

/** Stand-in for the installer runtime's service exception (another maker's host program). */
public class ServiceException extends Exception {
    public static final int OPERATION_FAILED = 301;
    private final int errorCode;

    public ServiceException(int errorCode) {
        this(errorCode, "service error " + errorCode);
    }

    public ServiceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ServiceException(String message) {
        this(OPERATION_FAILED, message);
    }

    public static String getErrorMsg(int code) {
        return "service error " + code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
