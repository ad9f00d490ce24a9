/*
 * Stand-in for the code-search message API of the team server (not served by any registry): the message
 * types, data objects, client library and message router that 030_supa calls, with only those members.
 */
package com.ibm.teamz.supa.server.common.v1.dto;

public interface ISearchQuery {
    String getQueryText();

    /** @return the name of the query executor, or null for the default one */
    String getQueryExecutor();
}
