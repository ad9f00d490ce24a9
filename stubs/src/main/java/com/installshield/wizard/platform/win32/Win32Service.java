// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/** Stand-in for the installer runtime's Windows service (another maker's host program). Not
 * offered on this machine: the wizard's getService refuses it. */
public interface Win32Service extends Service {
    String getShortPath(String path) throws ServiceException;
}
