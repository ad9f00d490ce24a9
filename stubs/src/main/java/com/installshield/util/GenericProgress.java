// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

/** Stand-in for the installer runtime's progress (another maker's host program). */
public class GenericProgress implements Progress {
    private int percent;
    private String description = "";
    private String detail = "";

    public int getPercentComplete() {
        return percent;
    }

    public void setPercentComplete(int p) {
        percent = p;
    }

    public String getStatusDescription() {
        return description;
    }

    public void setStatusDescription(String s) {
        description = s;
    }

    public String getStatusDetail() {
        return detail;
    }

    public void setStatusDetail(String s) {
        detail = s;
    }
}
