// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

/** Stand-in for the installer runtime's frame (another maker's host program): the title shown
 * around a group of panels. */
public class ISFrame {
    private final String title;

    public ISFrame(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
