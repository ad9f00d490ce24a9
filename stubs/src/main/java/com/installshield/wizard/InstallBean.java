// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

/** Stand-in for the installer runtime's install step (another maker's host program): where the
 * bean list runs the product actions, with the panel that shows their progress. */
public class InstallBean extends WizardBean {
    private String progress;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String panelId) {
        progress = panelId;
    }
}
