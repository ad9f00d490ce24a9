// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

/**
 * Stand-in for the installer runtime's wizard action (another maker's host program): a bean of the
 * bean list whose execute method the wizard calls when it reaches it.
 */
public abstract class WizardAction extends WizardBean {
    private ProgressRenderer progressRenderer;

    public void execute(WizardBeanEvent event) {
    }

    public ProgressRenderer getProgressRenderer() {
        return progressRenderer;
    }

    public void setProgressRenderer(ProgressRenderer r) {
        progressRenderer = r;
    }
}
