// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.log;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/** Stand-in for the installer runtime's log service (another maker's host program). */
public interface LogService extends Service {
    String getLogOutput() throws ServiceException;

    void setLogOutput(String file) throws ServiceException;

    void writeToOutput(String s) throws ServiceException;
}
