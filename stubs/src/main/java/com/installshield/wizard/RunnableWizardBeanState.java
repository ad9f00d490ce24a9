// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

/** Stand-in for the installer runtime's state of a running bean (another maker's host program). */
public class RunnableWizardBeanState {
    private int percent;
    private String description = "";
    private String detail = "";

    public void setPercentComplete(int p) {
        percent = p;
    }

    public int getPercentComplete() {
        return percent;
    }

    public void setStatusDescription(String s) {
        description = s;
    }

    public String getStatusDescription() {
        return description;
    }

    public void setStatusDetail(String s) {
        detail = s;
    }

    public String getStatusDetail() {
        return detail;
    }
}
