/*
 * Stand-in for the code-search message API of the team server (not served by any registry): the message
 * types, data objects, client library and message router that 030_supa calls, with only those members.
 */
package com.ibm.teamz.supa.server.internal.common.v1.dto;

import com.ibm.teamz.supa.server.common.v1.dto.IConfiguration;

import java.util.List;

public class Configuration implements IConfiguration {

    /** A file name wildcard (such as *.cbl) and its language. */
    public static class LanguageWildCardMapping implements ILanguagePatternMapping {
        private final String language, wildCard;

        public LanguageWildCardMapping(String language, String wildCard) {
            this.language = language;
            this.wildCard = wildCard;
        }

        public String getPattern() {
            return wildCard;
        }

        public String getLanguage() {
            return language;
        }
    }

    private String componentUUIDValue, workspaceUUIDValue, componentName, workspaceName, sjxIdentifier, inclusionRules;
    private boolean searchEnabled;
    private List<ILanguagePatternMapping> languagePatternMap;

    public String getComponentUUIDValue() { return componentUUIDValue; }
    public void setComponentUUIDValue(String value) { componentUUIDValue = value; }
    public String getWorkspaceUUIDValue() { return workspaceUUIDValue; }
    public void setWorkspaceUUIDValue(String value) { workspaceUUIDValue = value; }
    public String getComponentName() { return componentName; }
    public void setComponentName(String value) { componentName = value; }
    public String getWorkspaceName() { return workspaceName; }
    public void setWorkspaceName(String value) { workspaceName = value; }
    /** The search engine that holds this configuration. */
    public String getSJXIdentifier() { return sjxIdentifier; }
    public void setSJXIdentifier(String value) { sjxIdentifier = value; }
    public boolean isSearchEnabled() { return searchEnabled; }
    public void setSearchEnabled(boolean value) { searchEnabled = value; }
    public String getInclusionRules() { return inclusionRules; }
    public void setInclusionRules(String value) { inclusionRules = value; }
    public List<ILanguagePatternMapping> getLanguagePatternMap() { return languagePatternMap; }
    public void setLanguagePatternMap(List<ILanguagePatternMapping> value) { languagePatternMap = value; }
}
