// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

/**
 * Stand-in for the installer runtime's asynchronous wizard action (another maker's host program):
 * the wizard runs it to its end while it shows its state.
 */
public abstract class AsynchronousWizardAction extends WizardAction {
    private final RunnableWizardBeanState state = new RunnableWizardBeanState();
    private String panelId;
    private boolean useCustomPanel;

    public RunnableWizardBeanState getState() {
        return state;
    }

    public void setPanelId(String id) {
        panelId = id;
    }

    public String getPanelId() {
        return panelId;
    }

    public void setUseCustomPanel(boolean b) {
        useCustomPanel = b;
    }

    public boolean getUseCustomPanel() {
        return useCustomPanel;
    }
}
