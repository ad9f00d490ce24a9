// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.service.legacyregistry;

import com.installshield.product.LegacySoftwareObject;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/** Stand-in for the installer runtime's registry of earlier installs (another maker's host program). */
public interface LegacyRegistryService extends Service {
    void initializeRegistry() throws ServiceException;

    LegacySoftwareObject getNewestSoftwareObject(String uid) throws ServiceException;
}
