/*
 * Runs as a thread that repeatedly logs into the repository, gets the SUPA client library, logs
 * into it, starts a message router with handlers for search, cancel, configuration-change and
 * interesting-terms messages, and then sends the configuration of each collection. The thread then
 * waits on its own monitor until deactivate() clears the active flag, the throwable handler marks
 * the session lost, or the library reports itself unavailable. Each round ends by shutting the
 * router down and logging out, and sleeps before the next attempt while still active. The send and
 * remove methods read the volatile library into a local once, so they act on one consistent value
 * and do nothing when no session is up.
 */
package com.ibm.teamz.supa.action;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.NotLoggedInException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.transport.ConnectionException;
import com.ibm.team.repository.common.transport.ServiceNotAvailableException;
import com.ibm.team.repository.common.transport.TeamServiceRegistryException;
import com.ibm.teamz.supa.build.collection.action.CollectionAction;
import com.ibm.teamz.supa.build.collection.action.ConfigurationHandler;
import com.ibm.teamz.supa.build.collection.action.PropertiesWrapper;
import com.ibm.teamz.supa.build.engine.util.SimpleWriter;
import com.ibm.teamz.supa.search.action.CancelSearchHandler;
import com.ibm.teamz.supa.search.action.InterestingTermsHandler;
import com.ibm.teamz.supa.search.action.QueryTracker;
import com.ibm.teamz.supa.search.action.SearchHandler;
import com.ibm.teamz.supa.server.client.ISUPAServerClientLibrary;
import com.ibm.teamz.supa.server.common.v1.IMessage;
import com.ibm.teamz.supa.server.common.v1.dto.IConfiguration;
import com.ibm.teamz.supa.server.common.v1.messages.ICancelSearchMessage;
import com.ibm.teamz.supa.server.common.v1.messages.IConfigurationChangedMessage;
import com.ibm.teamz.supa.server.common.v1.messages.IInterestingTermsMessage;
import com.ibm.teamz.supa.server.common.v1.messages.ISearchMessage;
import com.ibm.teamz.supa.server.internal.common.v1.dto.Configuration;
import com.ibm.teamz.supa.server.messageClient.IThrowableHandler;
import com.ibm.teamz.supa.server.messageClient.internal.MessageRouter;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Keeps a logged-in session with the SUPA server, routes incoming search,
 * cancel, configuration and interesting-terms messages to their handlers and
 * logs back in after the connection is lost.
 */
public class SUPAServiceLoop extends Thread implements ISUPAServiceCaller {

    /**
     * Milliseconds, so 5 seconds; used both as the poll interval of the session wait and as the
     * delay between reconnect attempts.
     */
    private static final long SLEEP_TIMEOUT = 5000;
    private ITeamRepository repo;
    private String identifier;
    private int maxVersion;
    /**
     * Volatile because run() replaces it and sets it to null on each reconnect, while the public
     * send and remove methods read it.
     */
    private volatile ISUPAServerClientLibrary library;
    private QueryTracker queryTracker;
    private MessageRouter router;
    /**
     * Cleared only by deactivate(); also handed to SearchHandler.
     */
    private AtomicBoolean active;
    /**
     * Set after each repository login and cleared by the throwable handler when the root cause of
     * an error means the connection was lost.
     */
    private AtomicBoolean loggedIn;
    /**
     * Created at the start of run(), so errors raised before the thread starts are not reported.
     */
    private IThrowableHandler throwableHandler;
    private SimpleWriter logWriter;

    /**
     * Starts active but not logged in; nothing connects until the thread is started.
     */
    public SUPAServiceLoop(ITeamRepository repository, String identifier, int maxVersion) {
        super();
        this.repo = repository;
        this.identifier = identifier;
        this.maxVersion = maxVersion;
        this.active = new AtomicBoolean(true);
        this.loggedIn = new AtomicBoolean(false);
    }

    public SimpleWriter getLogWriter() {
        return logWriter;
    }

    public void setLogWriter(SimpleWriter logWriter) {
        this.logWriter = logWriter;
    }

    /**
     * Synchronized so notifyAll() holds the monitor, which wakes the wait in run() or sleep() at
     * once instead of after up to 5 seconds.
     */
    public synchronized void deactivate() {
        this.active.set(false);
        notifyAll();
    }

    @Override
    public void run() {
        throwableHandler = createThrowableHandler();
        while (active.get()) {
            try {
                // Failures here, such as ConnectionException, fall to the catch blocks and lead to
                // another attempt.
                if (!(repo.loggedIn())) {
                    repo.login(null);
                }
                loggedIn.set(true);
                library = (ISUPAServerClientLibrary) repo
                        .getClientLibrary(ISUPAServerClientLibrary.class);
                // A missing library ends the thread for good rather than retrying; the finally
                // block still logs the repository out.
                if (library == null) {
                    if (logWriter != null) {
                        logWriter.printMessage("Unable to load ISUPAServerClientLibrary");
                    }
                    return;
                }
                library.login(maxVersion, identifier);
                // A new router per session; the previous one was shut down and nulled in the
                // finally block.
                router = new MessageRouter(library);
                router.setThrowableHandler(throwableHandler);
                // The tracker is shared by the search and cancel handlers of this session and is
                // replaced on every reconnect.
                queryTracker = new QueryTracker();
                router.registerHandler(ISearchMessage.class, new SearchHandler(library,
                        queryTracker, active));
                router.registerHandler(ICancelSearchMessage.class, new CancelSearchHandler(
                        queryTracker));
                router.registerHandler(IConfigurationChangedMessage.class,
                        new ConfigurationHandler());
                router
                        .registerHandler(IInterestingTermsMessage.class,
                                new InterestingTermsHandler(library));
                router.setBatchFetch(true);
                router.setAutoRespond(true);
                router.start();
                // Runs after the router has started, and reports its errors instead of throwing
                // them, so a failed send does not end the session.
                performPostLoginActivities();
                // Woken early by deactivate() or by the throwable handler; otherwise wakes every 5
                // seconds to recheck isAvailable().
                synchronized (this) {
                    while (active.get() && loggedIn.get() && library.isAvailable()) {
                        try {
                            wait(SLEEP_TIMEOUT);
                        } catch (InterruptedException e) {
                            // An interrupt does not end the session; the loop condition is simply
                            // checked again.
                            continue;
                        }
                    }
                }
                // When the session was lost rather than deactivated, control falls through to the
                // cleanup, then sleeps and reconnects.
                if (!active.get()) {
                    return;
                }
            } catch (ServiceNotAvailableException e) {
                // wait and try again...
            } catch (ConnectionException e) {
                // wait and try again...
            } catch (Exception e) {
                // Service-unavailable and connection errors are retried silently above; only other
                // exceptions are reported.
                if (throwableHandler != null) {
                    throwableHandler.handleThrowable(e);
                }
            } finally {
                // Waits at most 10 seconds for outstanding messages, then forces the shutdown with
                // startShutdown(true).
                if (router != null) {
                    router.startShutdown();
                    // don't wait indefinitely for outstanding messages
                    if (!router.awaitTermination(10L, TimeUnit.SECONDS)) {
                        router.startShutdown(true);
                    }
                    router = null;
                }
                if (repo.loggedIn()) {
                    // Library logout errors are swallowed so that the repository logout below
                    // still happens.
                    if (library != null) {
                        try {
                            library.logout();
                        } catch (Exception e) {
                        }
                    }
                    library = null;
                    repo.logout();
                }
            }
            // Skips the delay once deactivated, so the loop exits without waiting.
            if (active.get()) {
                sleep();
            }
        }
    }

    private IThrowableHandler createThrowableHandler() {
        return new IThrowableHandler() {

            @Override
            public boolean handleThrowable(Throwable t, IMessage message) {
                Throwable cause = t;
                // Walks to the root cause, stopping at a self-referencing cause so the loop ends;
                // a ConnectionException wrapping a ConnectException ends at the ConnectException
                // and counts as a lost connection.
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                if (cause instanceof NotLoggedInException || cause instanceof ConnectException
                        || cause instanceof ServiceNotAvailableException) {
                    // Clearing the flag and notifying ends the session wait at once, so run()
                    // tears down and logs back in.
                    loggedIn.set(false);
                    synchronized (SUPAServiceLoop.this) {
                        SUPAServiceLoop.this.notifyAll(); // log back in asap...
                    }
                }

                // Registry problems are currently not treated as a lost connection.
                boolean registryProblem = cause instanceof TeamServiceRegistryException;

                // Without a log writer the session state is still updated; the method always
                // returns true.
                if (logWriter == null) {
                    return true;
                }
                // Locking the writer keeps the message details and stack trace of one report
                // together when several threads report at once.
                synchronized (logWriter) {
                    PrintWriter out = logWriter.getWriter();
                    if (message != null) {
                        out.println("Throwable caught when handling message");
                        out.println("Message details:");
                        out.println(message.toString());
                    }
                    logWriter.logThrowable(t);
                }
                return true;
            }

            @Override
            public boolean handleThrowable(Throwable t) {
                return handleThrowable(t, null);
            }

        };
    }

    /**
     * Synchronized wait rather than Thread.sleep so deactivate() can cut the delay short.
     */
    private synchronized void sleep() {
        try {
            wait(SLEEP_TIMEOUT);
        } catch (InterruptedException e) {
            // an interruption only ends the wait early -- we will retry regardless
        }
    }

    private void performPostLoginActivities() {
        try {
            sendConfigurations();
        } catch (TeamRepositoryException e) {
            if (throwableHandler != null) {
                throwableHandler.handleThrowable(e);
            }
        }
    }

    /**
     * Collects a configuration for each collection id; a collection that fails is reported and
     * left out, and the rest are still sent as one list, which is empty when there are no
     * collections.
     */
    public void sendConfigurations() throws TeamRepositoryException {
        ArrayList<IConfiguration> configurations = new ArrayList<IConfiguration>();
        for (String collectionId : CollectionAction.getCollectionAction()
                .getCollectionIdsVector()) {
            try {
                configurations.add(getConfiguration(collectionId));
            } catch (Exception e) {
                if (throwableHandler != null) {
                    throwableHandler.handleThrowable(e); // don't break the
                    // loop...
                }
            }
        }
        // Reads the volatile field once, since run() may set it to null between the check and the
        // call.
        ISUPAServerClientLibrary current = library;
        if (active.get() && current != null) {
            current.setConfigurations(configurations);
        }
    }
    
    /**
     * TeamRepositoryException passes through unchanged, while IO, parser and SAX failures are
     * wrapped in RuntimeException.
     */
    public void sendConfiguration(String collectionId) throws TeamRepositoryException {
        try{
            sendConfiguration(getConfiguration(collectionId));
        }catch (TeamRepositoryException e) {
            throw e;
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Does nothing when deactivated or when no session is up.
     */
    private void sendConfiguration(Configuration configuration) throws TeamRepositoryException {
        ISUPAServerClientLibrary current = library;
        if (active.get() && current != null) {
            current.updateConfiguration(configuration);
        }
    }

    /**
     * Builds the configuration from the collection's workspace, search flag, "InclusionRules"
     * property and categorization settings, tagged with this loop's identifier.
     */
    private Configuration getConfiguration(String collectionId) throws IOException, ParserConfigurationException, SAXException, TeamRepositoryException {
        Configuration config = new Configuration();
        CollectionAction collectionAction = CollectionAction.getCollectionAction();
        config.setComponentUUIDValue(collectionId); 
        config.setWorkspaceUUIDValue(collectionAction.getWorkspaceUUIDValue(collectionId)); 
        config.setSJXIdentifier(identifier); 
        config.setSearchEnabled(collectionAction.isSearchEnabled(collectionId)); 
        PropertiesWrapper pWrapper = new PropertiesWrapper(collectionAction.readProperties(collectionId));
        config.setInclusionRules(pWrapper.get("InclusionRules")); 
        config.setLanguagePatternMap(collectionAction.getCategorizationSettings(collectionId));
        return config;
    }
    
    @Override
    public void removeConfiguration(String collectionId) throws TeamRepositoryException {
        // Same guard as the sends: no effect while deactivated or between sessions.
        ISUPAServerClientLibrary current = library;
        if (active.get() && current != null) {
            current.removeConfiguration(collectionId); 
        }
    }


}
