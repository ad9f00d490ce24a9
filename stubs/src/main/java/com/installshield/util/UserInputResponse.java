// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

/** Stand-in for the installer runtime's answer of the user (another maker's host program). */
public class UserInputResponse {
    private final Object response;

    public UserInputResponse(Object response) {
        this.response = response;
    }

    public Object getResponse() {
        return response;
    }
}
