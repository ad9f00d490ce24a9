// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

/**
 * Stand-in for the installer runtime's cancelable wizard action (another maker's host program).
 */
public abstract class CancelableWizardAction extends WizardAction {
    private final RunnableWizardBeanState state = new RunnableWizardBeanState();

    public RunnableWizardBeanState getState() {
        return state;
    }

    /** Throws when the wizard was canceled. */
    public void checkCanceled() throws InterruptedException {
        if (getWizard() != null && getWizard().isCanceled())
            throw new InterruptedException("canceled");
    }

    public void checkSuspended() {
    }
}
