/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.repository.client;

import com.ibm.team.repository.common.NotLoggedInException;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The repositories of this JVM, one per URI. A caller (a test) sets the users a repository accepts
 * (addUser) and the client libraries it offers (setClientLibrary); login asks the registered login
 * handler and checks its answer against the users.
 */
public final class TeamPlatform {
    private static final Map<String, Repository> repositories = new HashMap<String, Repository>();

    private TeamPlatform() {
    }

    public static ITeamRepositoryService getTeamRepositoryService() {
        return new ITeamRepositoryService() {
            public ITeamRepository getTeamRepository(String repositoryURI, int flags) {
                return repository(repositoryURI);
            }
        };
    }

    public static synchronized Repository repository(String uri) {
        Repository repository = repositories.get(uri);
        if (repository == null) {
            repository = new Repository(uri);
            repositories.put(uri, repository);
        }
        return repository;
    }

    /** Forgets every repository. */
    public static synchronized void reset() {
        repositories.clear();
    }

    public static class Repository implements ITeamRepository {
        private final String uri;
        private final Map<String, String> users = new HashMap<String, String>();
        private final Map<Class<?>, Object> libraries = new HashMap<Class<?>, Object>();
        private ILoginHandler loginHandler;
        private volatile boolean loggedIn;
        private String proxy;

        Repository(String uri) {
            this.uri = uri;
        }

        public synchronized void addUser(String user, String password) {
            users.put(user, password);
        }

        public synchronized void setClientLibrary(Class<?> type, Object library) {
            libraries.put(type, library);
        }

        public String getRepositoryURI() {
            return uri;
        }

        public boolean loggedIn() {
            return loggedIn;
        }

        /**
         * Only the users set with addUser are checked here and no server is contacted, unlike the
         * real client, whose login authenticates against the repository server.
         */
        public synchronized void login(IProgressMonitor monitor) throws TeamRepositoryException {
            if (loginHandler == null) {
                throw new NotLoggedInException("no login handler");
            }
            ILoginHandler.ILoginInfo info = loginHandler.challenge(this);
            String password = info == null ? null : users.get(info.getUserId());
            if (password == null || !password.equals(info.getPassword())) {
                throw new NotLoggedInException("login refused for " + (info == null ? null : info.getUserId()));
            }
            loggedIn = true;
        }

        public void logout() {
            loggedIn = false;
        }

        public synchronized void registerLoginHandler(ILoginHandler handler) {
            loginHandler = handler;
        }

        /**
         * User and password are ignored and only host:port is kept, whereas the real client uses
         * them to authenticate to the proxy.
         */
        public synchronized void setProxy(String host, int port, String user, String password) {
            proxy = host + ":" + port;
        }

        public synchronized String getProxy() {
            return proxy;
        }

        public synchronized Object getClientLibrary(Class<?> type) {
            return loggedIn ? libraries.get(type) : null;
        }
    }
}
