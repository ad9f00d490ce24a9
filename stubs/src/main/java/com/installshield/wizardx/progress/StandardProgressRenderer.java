// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizardx.progress;

import com.installshield.util.Progress;
import com.installshield.wizard.ProgressRenderer;
import com.installshield.wizard.console.ConsoleProgressRendererImpl;

/** Stand-in for the installer runtime's standard progress renderer (another maker's host program):
 * hands each update to its UI-specific part. */
public class StandardProgressRenderer implements ProgressRenderer {
    private Object impl;

    public void setProgressRendererImpl(Object impl) {
        this.impl = impl;
    }

    public void updateProgress(Progress p) {
        if (impl instanceof ConsoleProgressRendererImpl)
            ((ConsoleProgressRendererImpl) impl).updateProgress(p);
    }
}
