// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

import com.installshield.util.Progress;

/** Stand-in for the installer runtime's progress renderer (another maker's host program). */
public interface ProgressRenderer {
    void updateProgress(Progress p);

    /** The UI-specific part that draws the progress. */
    void setProgressRendererImpl(Object impl);
}
