// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.service.desktop;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/** Stand-in for the installer runtime's desktop service (another maker's host program): program
 * menu folders and items. */
public interface DesktopService extends Service {
    void createDesktopItem(String parent, String folder, String item, String command, String args, String icon,
        String workDir, Object extra) throws ServiceException;

    void removeDesktopFolder(String parent, String folder) throws ServiceException;

    void removeDesktopItem(String parent, String folder, String item) throws ServiceException;
}
