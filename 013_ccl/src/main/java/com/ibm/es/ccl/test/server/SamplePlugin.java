/*
 * Session config plugin that appends one extra entry to the configured class path.
 */
package com.ibm.es.ccl.test.server;

import com.ibm.es.ccl.sessionclient.ESSessionConfig;
import com.ibm.es.ccl.sessionclient.IESSessionConfigPlugin;
import com.ibm.es.oss.BaseException;

import java.io.File;

public class SamplePlugin implements IESSessionConfigPlugin {
    /**
     * this plugin adds a bogus directory to the class path
     */
    public void executePlugin(ESSessionConfig config) throws BaseException {
        String curCP = config.getClassPath();
        // The entry is joined with the platform path separator; for example, "a.jar" becomes
        // "a.jar:thisis_not_a_directory" on Unix.
        config.setClassPath(curCP + File.pathSeparator + "thisis_not_a_directory");        
    }
    
}
