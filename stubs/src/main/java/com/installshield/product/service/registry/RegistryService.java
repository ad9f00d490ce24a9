// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/** Stand-in for the installer runtime's product registry (another maker's host program). */
public interface RegistryService extends Service {
    void initializeRegistry() throws ServiceException;

    void finalizeRegistry() throws ServiceException;

    String getVpdFileName() throws ServiceException;

    SoftwareObject getNewestSoftwareObject(String uid) throws ServiceException;

    SoftwareObject[] getSoftwareObjects(String uid) throws ServiceException;

    void updateSoftwareObjectKeyVersion(SoftwareObjectKey oldKey, SoftwareObjectKey newKey) throws ServiceException;
}
