/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.repository.client;

import com.ibm.team.repository.common.TeamRepositoryException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ITeamRepository {

    /** Answers the repository's login challenge. */
    interface ILoginHandler {
        interface ILoginInfo {
            String getUserId();

            String getPassword();
        }

        ILoginInfo challenge(ITeamRepository repository);
    }

    String getRepositoryURI();

    boolean loggedIn();

    void login(IProgressMonitor monitor) throws TeamRepositoryException;

    void logout();

    void registerLoginHandler(ILoginHandler handler);

    void setProxy(String host, int port, String user, String password);

    /** @return the client library of the given type that this repository offers, or null */
    Object getClientLibrary(Class<?> type);
}
