/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.repository.common.transport;

import com.ibm.team.repository.common.TeamRepositoryException;

public class TeamServiceRegistryException extends TeamRepositoryException {
    private static final long serialVersionUID = 1L;

    public TeamServiceRegistryException(String message) {
        super(message);
    }
}
