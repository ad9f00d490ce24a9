/*
 * Stand-in for the code-search message API of the team server (not served by any registry): the message
 * types, data objects, client library and message router that 030_supa calls, with only those members.
 */
package com.ibm.teamz.supa.server.client;

import com.ibm.team.repository.common.NotLoggedInException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.teamz.supa.server.common.v1.IMessage;
import com.ibm.teamz.supa.server.common.v1.dto.IConfiguration;
import com.ibm.teamz.supa.server.common.v1.dto.ISearchResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The server end in this JVM: a caller (a test) posts messages; what the search engine sends back
 * (configurations, results, term scores, responses) is kept for the caller to read.
 */
public class SUPAServerClientLibrary implements ISUPAServerClientLibrary {
    private final LinkedBlockingQueue<IMessage> queue = new LinkedBlockingQueue<IMessage>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final Map<String, IConfiguration> configurations = new LinkedHashMap<String, IConfiguration>();
    private final List<ISearchResult> results = new ArrayList<ISearchResult>();
    private final List<Object[]> reports = new ArrayList<Object[]>();
    private final Map<IMessage, Boolean> responses = new LinkedHashMap<IMessage, Boolean>();
    private volatile String identifier;

    public void post(IMessage message) {
        queue.add(message);
    }

    public String getIdentifier() {
        return identifier;
    }

    public synchronized Map<String, IConfiguration> getConfigurations() {
        return new LinkedHashMap<String, IConfiguration>(configurations);
    }

    public synchronized List<ISearchResult> getResults() {
        return new ArrayList<ISearchResult>(results);
    }

    /** @return each report: results {queryId, moreResultsPending, count} or term scores {requestId, terms, tfs, idfs} */
    public synchronized List<Object[]> getReports() {
        return new ArrayList<Object[]>(reports);
    }

    public synchronized Map<IMessage, Boolean> getResponses() {
        return new LinkedHashMap<IMessage, Boolean>(responses);
    }

    public void login(int maxVersion, String identifier) {
        this.identifier = identifier;
    }

    public void logout() {
        identifier = null;
    }

    public boolean isAvailable() {
        return identifier != null;
    }

    private void check() throws TeamRepositoryException {
        if (identifier == null) {
            throw new NotLoggedInException("not logged in");
        }
    }

    public List<IMessage> fetchMessages(int max, long timeoutMillis) throws TeamRepositoryException, InterruptedException {
        check();
        List<IMessage> result = new ArrayList<IMessage>();
        IMessage first = queue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
        if (first != null) {
            result.add(first);
            queue.drainTo(result, max - 1);
        }
        return result;
    }

    public synchronized void respond(IMessage message, boolean handled) throws TeamRepositoryException {
        check();
        responses.put(message, handled);
        notifyAll();
    }

    /** Waits until the message has been answered; @return whether it was handled, or null on timeout */
    public synchronized Boolean awaitResponse(IMessage message, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!responses.containsKey(message) && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return responses.get(message);
    }

    public synchronized void setConfigurations(List<IConfiguration> list) throws TeamRepositoryException {
        check();
        configurations.clear();
        for (IConfiguration configuration : list) {
            configurations.put(configuration.getComponentUUIDValue(), configuration);
        }
    }

    public synchronized void updateConfiguration(IConfiguration configuration) throws TeamRepositoryException {
        check();
        configurations.put(configuration.getComponentUUIDValue(), configuration);
    }

    public synchronized void removeConfiguration(String componentUUIDValue) throws TeamRepositoryException {
        check();
        configurations.remove(componentUUIDValue);
    }

    public synchronized void reportResults(List<ISearchResult> list, long queryId, boolean moreResultsPending)
        throws TeamRepositoryException {
        check();
        results.addAll(list);
        reports.add(new Object[] {queryId, moreResultsPending, list.size()});
        notifyAll();
    }

    public synchronized void reportTermScores(String[] terms, double[] tfs, double[] idfs, long requestId)
        throws TeamRepositoryException {
        check();
        reports.add(new Object[] {requestId, terms, tfs, idfs});
        notifyAll();
    }

    public void submitRunnable(Runnable task) {
        sender.submit(task);
    }
}
