// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

/** Stand-in for the installer runtime's control definition (another maker's host program). */
public class ControlDefinition {
    private final String id;

    public ControlDefinition(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
