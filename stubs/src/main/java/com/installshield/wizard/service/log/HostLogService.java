// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.log;

import com.installshield.util.LogUtils;

/** Stand-in for the installer runtime's log service (another maker's host program). */
public class HostLogService implements LogService {
    public String getLogOutput() {
        com.installshield.util.Log l = LogUtils.getLog();
        return l instanceof LogUtils.FileLog ? ((LogUtils.FileLog) l).getFile() : null;
    }

    public void setLogOutput(String file) {
        LogUtils.setLog(new LogUtils.FileLog(file));
    }

    public void writeToOutput(String s) {
        LogUtils.getLog().logEvent(this, "msg1", s);
    }
}
