/*
 * Holds the settings NgramTokenizer reads once in its constructor: gram length, which character
 * categories are cut into n-grams and which ignore whitespace, the punctuation and
 * sentence-breaker flags, the boundary char and an optional RuntimeConfig with two wildcard chars.
 * A config starts from the DEFAULT_ constants or from another config and is then adjusted with
 * setters. A null RuntimeConfig means the tokenizer sets no wildcards and skips its multi-wildcard
 * step.
 */
package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import java.util.EnumSet;

/**
 * Configuration for <code>NgramTokenizer</code>
 *
 */
public class NgramTokenizerConfig {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Acme Vendor 5724-V36 (c) Copyright Acme Vendor" + " 2008, 2010 " +
                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
                    "restricted by GSA ADP Schedule Contract with Acme Vendor.";

    public static final int DEFAULT_GRAM = 2;

    /**
     * ALPHABET is left out, so by default the tokenizer does not pass NGRAM_ALPHA to its
     * classifier.
     */
    public static final EnumSet<CharCategory> DEFAULT_NGRAM_CATEGORIES = EnumSet.of(
            CharCategory.NUMBER, CharCategory.OTHER);

    public static final EnumSet<CharCategory> DEFAULT_IGNORE_WHITESPACE_CATEGORIES = EnumSet.of(
            CharCategory.NUMBER, CharCategory.OTHER);

    public static final char DEFAULT_BOUNDARY_CHAR = ' ';

    public static final boolean DEFAULT_IGNORE_PUNCTUATION = false;
    public static final boolean DEFAULT_IGNORE_SENTENCE_BREAKERS = false;

    /**
     * Null: runtime mode stays off unless setRuntimeConfig supplies one.
     */
    public static final RuntimeConfig DEFAULT_RUNTIME_CONFIG = null;

    public static final char DEFAULT_SINGLE_WILDCARD = '?';
    public static final char DEFAULT_MULTI_WILDCARD = '*';

    /**
     * Single and multi wildcard chars at index 0 and 1, fixed at construction since no setter
     * exists.
     */
    public static class RuntimeConfig {
        private char[] wildcards = new char[2];

        public RuntimeConfig() {
            wildcards[0] = DEFAULT_SINGLE_WILDCARD;
            wildcards[1] = DEFAULT_MULTI_WILDCARD;
        }

        public RuntimeConfig(final char singleWildcard, final char multiWildcard) {
            wildcards[0] = singleWildcard;
            wildcards[1] = multiWildcard;
        }

        public char getSingleWildcard() {
            return wildcards[0];
        }

        public char getMultiWildcard() {
            return wildcards[1];
        }

        /**
         * Equal only when both wildcard chars match in position; swapped wildcards are unequal yet
         * share a hash code.
         */
        @Override
        public boolean equals(final Object o) {
            if (o != null && (o instanceof RuntimeConfig)) {
                final RuntimeConfig other = (RuntimeConfig) o;
                return (wildcards[0] == other.wildcards[0] && wildcards[1] == other.wildcards[1]);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Sum of the two char values: the defaults '?' (63) and '*' (42) give 105.
            return Character.valueOf(wildcards[0]).hashCode() +
                    Character.valueOf(wildcards[1]).hashCode();
        }

        @Override
        public String toString() {
            // The defaults render as "(?,*)".
            return "(" + wildcards[0] + "," + wildcards[1] + ")";
        }
    }

    public enum CharCategory {
        ALPHABET, NUMBER, OTHER
    }

    private int gram;

    private EnumSet<CharCategory> ngramCategories;
    private EnumSet<CharCategory> ignoreWhitespaceCategories;

    private boolean ignorePunctuation;
    private boolean ignoreSentenceBreakers;

    private char boundaryChar;

    private RuntimeConfig runtimeConfig;

    public NgramTokenizerConfig() {
        this(null);
    }

    /**
     * Copying takes over the source's category sets and RuntimeConfig by reference, so editing a
     * set through either config changes both. Null starts from the defaults and clones the default
     * sets, so edits never reach the shared constants.
     */
    public NgramTokenizerConfig(final NgramTokenizerConfig defaultConfig) {
        if (defaultConfig != null) {
            this.gram = defaultConfig.getGram();
            this.ngramCategories = defaultConfig.getNgramCategories();
            this.ignoreWhitespaceCategories = defaultConfig.getIgnoreWhitespaceCategories();
            this.boundaryChar = defaultConfig.getBoundaryChar();
            this.ignorePunctuation = defaultConfig.isIgnorePunctuation();
            this.ignoreSentenceBreakers = defaultConfig.isIgnoreSentenceBreakers();
            this.runtimeConfig = defaultConfig.getRuntimeConfig();
        } else {
            this.gram = DEFAULT_GRAM;
            this.ngramCategories = DEFAULT_NGRAM_CATEGORIES.clone();
            this.ignoreWhitespaceCategories = DEFAULT_IGNORE_WHITESPACE_CATEGORIES.clone();
            this.boundaryChar = DEFAULT_BOUNDARY_CHAR;
            this.ignorePunctuation = DEFAULT_IGNORE_PUNCTUATION;
            this.ignoreSentenceBreakers = DEFAULT_IGNORE_SENTENCE_BREAKERS;
            this.runtimeConfig = DEFAULT_RUNTIME_CONFIG;
        }
    }

    public char getBoundaryChar() {
        return boundaryChar;
    }

    public void setBoundaryChar(final char boundaryChar) {
        this.boundaryChar = boundaryChar;
    }

    public int getGram() {
        return gram;
    }

    /**
     * No range check here; the tokenizer needs at least 1, because its buffer allocates gram - 1
     * spare buffers.
     */
    public void setGram(final int gram) {
        this.gram = gram;
    }

    public RuntimeConfig getRuntimeConfig() {
        return runtimeConfig;
    }

    /**
     * Returns the live set, shared with any config copied from this one.
     */
    public EnumSet<CharCategory> getIgnoreWhitespaceCategories() {
        return ignoreWhitespaceCategories;
    }

    public void setIgnoreWhitespaceCategories(
            final EnumSet<CharCategory> ignoreWhitespaceCategories) {
        this.ignoreWhitespaceCategories = ignoreWhitespaceCategories;
    }

    public EnumSet<CharCategory> getNgramCategories() {
        return ngramCategories;
    }

    public void setNgramCategories(final EnumSet<CharCategory> ngramCategories) {
        this.ngramCategories = ngramCategories;
    }

    public void setRuntimeConfig(final RuntimeConfig runtimeConfig) {
        this.runtimeConfig = runtimeConfig;
    }

    public boolean isIgnorePunctuation() {
        return ignorePunctuation;
    }

    public void setIgnorePunctuation(final boolean ignorePunctuation) {
        this.ignorePunctuation = ignorePunctuation;
    }

    public boolean isIgnoreSentenceBreakers() {
        return ignoreSentenceBreakers;
    }

    public void setIgnoreSentenceBreakers(final boolean ignoreSentenceBreakers) {
        this.ignoreSentenceBreakers = ignoreSentenceBreakers;
    }

    @Override
    public boolean equals(final Object o) {
        // Compares gram, both category sets, the boundary char and the runtime config, where null
        // equals only null; the two ignore flags are not compared.
        if (o != null && (o instanceof NgramTokenizerConfig)) {
            final NgramTokenizerConfig other = (NgramTokenizerConfig) o;
            boolean ret = (gram == other.gram);
            ret = ret && (ngramCategories.equals(other.ngramCategories));
            ret = ret && (ignoreWhitespaceCategories.equals(other.ignoreWhitespaceCategories));
            ret = ret && (boundaryChar == other.boundaryChar);
            if (ret) {
                ret =
                        (runtimeConfig == null) ? other.runtimeConfig == null : runtimeConfig
                                .equals(other.runtimeConfig);
            }
            return ret;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the same fields equals compares, with 0 for a missing runtime config.
        return Integer.valueOf(gram).hashCode() + ngramCategories.hashCode() +
                ignoreWhitespaceCategories.hashCode() + Character.valueOf(boundaryChar).hashCode() +
                ((runtimeConfig != null) ? runtimeConfig.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Gram=" + gram + ", NgramCategories=" + ngramCategories +
                ", IgnoreWhitespaceCategories=" + ignoreWhitespaceCategories + ", BoundaryChar=" +
                boundaryChar + ", RuntimeConfig=" + runtimeConfig;
    }
}
