/*
 * Groups the admin and user permission enums under one type.
 */
package com.ibm.supa.security;

public interface Permission {

    /**
     * Enum constants already provide name(), so the enums implement this with no code of their
     * own.
     */
    String name();

    public enum Admin implements Permission {
        SYNONYMS, CRAWLING, CRAWL_PATHS, PARSER_SETTINGS, CATERGORIZATION_SETTINGS
    }

    public enum User implements Permission {
        SEARCH, VIEW
    }
}
