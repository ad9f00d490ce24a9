/*
 * Stand-in for the code-search message API of the team server (not served by any registry): the message
 * types, data objects, client library and message router that 030_supa calls, with only those members.
 */
package com.ibm.teamz.supa.server.internal.common.v1.dto;

import com.ibm.teamz.supa.server.common.v1.dto.ISearchResult;

public class SearchResult implements ISearchResult {
    private final int startLine, endLine;
    private final String documentId, summary, componentUUIDValue, relativePath, workspaceUUIDValue, language;
    private final double score;
    private final boolean completeDocument;

    public SearchResult(int startLine, int endLine, String documentId, String summary, double score,
        boolean completeDocument, String componentUUIDValue, String relativePath, String workspaceUUIDValue,
        String language) {
        this.startLine = startLine;
        this.endLine = endLine;
        this.documentId = documentId;
        this.summary = summary;
        this.score = score;
        this.completeDocument = completeDocument;
        this.componentUUIDValue = componentUUIDValue;
        this.relativePath = relativePath;
        this.workspaceUUIDValue = workspaceUUIDValue;
        this.language = language;
    }

    public int getStartLine() { return startLine; }
    public int getEndLine() { return endLine; }
    public String getDocumentId() { return documentId; }
    public String getSummary() { return summary; }
    public double getScore() { return score; }
    public boolean isCompleteDocument() { return completeDocument; }
    public String getComponentUUIDValue() { return componentUUIDValue; }
    public String getRelativePath() { return relativePath; }
    public String getWorkspaceUUIDValue() { return workspaceUUIDValue; }
    public String getLanguage() { return language; }
}
