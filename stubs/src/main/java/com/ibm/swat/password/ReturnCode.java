/*
 * Stand-in for the return value of the group directory client (another maker's service, not served by
 * any registry). Only the member that 026_blueGroups calls.
 */
package com.ibm.swat.password;

public class ReturnCode {
    private final int code;

    public ReturnCode(int code) {
        this.code = code;
    }

    /** 0 success, 2 no record found, 4 invalid credentials, 5 not in the group, 6 group does not exist. */
    public int getCode() {
        return code;
    }
}
