// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

/** Stand-in for the installer runtime's progress (another maker's host program). */
public interface Progress {
    int getPercentComplete();

    void setPercentComplete(int p);

    String getStatusDescription();

    void setStatusDescription(String s);

    String getStatusDetail();

    void setStatusDetail(String s);
}
