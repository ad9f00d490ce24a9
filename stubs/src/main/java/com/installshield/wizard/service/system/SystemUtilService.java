// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.system;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

import java.util.Properties;

/** Stand-in for the installer runtime's system service (another maker's host program). */
public interface SystemUtilService extends Service {
    String getEnvironmentVariable(String name) throws ServiceException;

    String getRawEnvironmentVariable(String name, int scope) throws ServiceException;

    void setEnvironmentVariable(String name, String value, int scope) throws ServiceException;

    void deleteEnvironmentVariable(String name, int scope) throws ServiceException;

    void addSystemStartupCommand(String command) throws ServiceException;

    void deleteDirectoryOnExit(String dir, boolean onlyIfEmpty) throws ServiceException;

    void deleteFileOnExit(String file) throws ServiceException;

    Properties getOSProperties() throws ServiceException;

    String getOSServiceLevel() throws ServiceException;

    boolean isRebootRequired() throws ServiceException;

    void setRebootOnExit(boolean b) throws ServiceException;
}
