/*
 * Stand-in for the code-search message API of the team server (not served by any registry): the message
 * types, data objects, client library and message router that 030_supa calls, with only those members.
 */
package com.ibm.teamz.supa.server.common.v1.dto;

/** One hit of a search: a span of lines in a file of a component. */
public interface ISearchResult {
    int getStartLine();

    int getEndLine();

    String getDocumentId();

    String getSummary();

    double getScore();

    boolean isCompleteDocument();

    String getComponentUUIDValue();

    String getRelativePath();

    String getWorkspaceUUIDValue();

    String getLanguage();
}
