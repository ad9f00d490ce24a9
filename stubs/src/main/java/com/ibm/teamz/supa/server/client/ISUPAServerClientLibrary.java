/*
 * Stand-in for the code-search message API of the team server (not served by any registry): the message
 * types, data objects, client library and message router that 030_supa calls, with only those members.
 */
package com.ibm.teamz.supa.server.client;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.teamz.supa.server.common.v1.IMessage;
import com.ibm.teamz.supa.server.common.v1.dto.IConfiguration;
import com.ibm.teamz.supa.server.common.v1.dto.ISearchResult;

import java.util.List;

/** The search engine's side of the team server: messages in, configurations and answers out. */
public interface ISUPAServerClientLibrary {
    void login(int maxVersion, String identifier) throws TeamRepositoryException;

    void logout() throws TeamRepositoryException;

    boolean isAvailable();

    /** @return up to max queued messages, waiting up to timeoutMillis for the first; empty if none */
    List<IMessage> fetchMessages(int max, long timeoutMillis) throws TeamRepositoryException, InterruptedException;

    /** Tells the server that a fetched message was handled (or not). */
    void respond(IMessage message, boolean handled) throws TeamRepositoryException;

    void setConfigurations(List<IConfiguration> configurations) throws TeamRepositoryException;

    void updateConfiguration(IConfiguration configuration) throws TeamRepositoryException;

    void removeConfiguration(String componentUUIDValue) throws TeamRepositoryException;

    void reportResults(List<ISearchResult> results, long queryId, boolean moreResultsPending)
        throws TeamRepositoryException;

    void reportTermScores(String[] terms, double[] tfs, double[] idfs, long requestId)
        throws TeamRepositoryException;

    /** Runs the task on the library's own sender thread. */
    void submitRunnable(Runnable task);
}
