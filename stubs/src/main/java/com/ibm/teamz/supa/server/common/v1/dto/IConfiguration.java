/*
 * Stand-in for the code-search message API of the team server (not served by any registry): the message
 * types, data objects, client library and message router that 030_supa calls, with only those members.
 */
package com.ibm.teamz.supa.server.common.v1.dto;

import java.util.List;

/** The search settings of one component. */
public interface IConfiguration {
    /** A file name pattern and the language of the files it matches. */
    interface ILanguagePatternMapping {
        String getPattern();

        String getLanguage();
    }

    String getComponentUUIDValue();

    String getWorkspaceUUIDValue();

    String getComponentName();

    String getWorkspaceName();

    boolean isSearchEnabled();

    String getInclusionRules();

    List<ILanguagePatternMapping> getLanguagePatternMap();
}
