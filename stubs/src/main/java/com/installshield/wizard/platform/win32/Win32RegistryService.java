// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/** Stand-in for the installer runtime's Windows registry service (another maker's host program).
 * Not offered on this machine: the wizard's getService refuses it. */
public interface Win32RegistryService extends Service {
    boolean keyExists(int root, String key) throws ServiceException;

    boolean valueExists(int root, String key, String value) throws ServiceException;

    String getStringValue(int root, String key, String value, boolean expand) throws ServiceException;

    String[] getSubkeyNames(int root, String key) throws ServiceException;

    String[] getKeyValueNames(int root, String key) throws ServiceException;

    void setStringValue(int root, String key, String value, boolean expand, String data) throws ServiceException;

    void deleteKey(int root, String key, String sub, boolean recursive) throws ServiceException;
}
