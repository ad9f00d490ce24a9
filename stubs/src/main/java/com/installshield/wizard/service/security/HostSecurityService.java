// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.security;

import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the installer runtime's security service (another maker's host program). The OS
 * accounts are the host: a created user is a line "name:groups" in &lt;host root&gt;/etc/passwd.
 * The current user counts as administrator unless wizard.host.admin is false.
 */
public class HostSecurityService implements SecurityService {
    private final File passwd;

    public HostSecurityService(File root) {
        passwd = new File(root, "etc/passwd");
    }

    public boolean isCurrentUserAdmin() {
        return !"false".equals(System.getProperty("wizard.host.admin"));
    }

    public synchronized void createUser(UserSpecification user) throws ServiceException {
        try {
            passwd.getParentFile().mkdirs();
            if (passwd.isFile())
                for (String l : Files.readAllLines(passwd.toPath()))
                    if (l.startsWith(user.getUserName() + ":"))
                        throw new ServiceException(ServiceException.OPERATION_FAILED, "user exists: " + user.getUserName());
            StringBuilder g = new StringBuilder();
            for (GroupSpecification s : user.getGroups())
                g.append(g.length() > 0 ? "," : "").append(s.getGroupName());
            try (FileWriter w = new FileWriter(passwd, true)) {
                w.write(user.getUserName() + ":" + g + System.lineSeparator());
            }
        } catch (IOException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, e.toString());
        }
    }
}
