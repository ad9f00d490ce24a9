// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

import com.installshield.util.GenericProgress;

/** Stand-in for the installer runtime's state of the running install (another maker's host
 * program). */
public class OperationState {
    private final GenericProgress progress = new GenericProgress();
    private String title = "";

    public GenericProgress getProgress() {
        return progress;
    }

    public void setPercentComplete(int p) {
        progress.setPercentComplete(p);
    }

    public void updatePercentComplete(int p) {
        progress.setPercentComplete(Math.max(progress.getPercentComplete(), p));
    }

    /** Moves the progress by the share of done work (done of total) of an estimated time. */
    public void updatePercentComplete(long estimatedTime, long done, long total) {
        if (total > 0)
            updatePercentComplete((int) Math.min(100, progress.getPercentComplete() + done * 100 / total));
    }

    public void setStatusDescription(String s) {
        progress.setStatusDescription(s);
    }

    public void setStatusDetail(String s) {
        progress.setStatusDetail(s);
    }

    public void setTitle(String t) {
        title = t;
    }

    public String getTitle() {
        return title;
    }
}
