// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.security;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/** Stand-in for the installer runtime's security service (another maker's host program). */
public interface SecurityService extends Service {
    boolean isCurrentUserAdmin() throws ServiceException;

    void createUser(UserSpecification user) throws ServiceException;
}
