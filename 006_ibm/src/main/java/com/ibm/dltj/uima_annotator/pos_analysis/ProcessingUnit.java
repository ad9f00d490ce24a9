/*
 * Holds everything needed to tag one language: a tagger opened on a dictionary URL, a tag handler,
 * a token interpreter, an optional lemma-entry comparator, and the tag-handling, lemma-handling
 * and per-sentence character-limit settings. The constructor reduces the language to its language
 * part and builds each helper by matching that two-letter code. ar, da, de, en, es, fr, it, nl and
 * pt get the rule-based tagger with Arabic, Penn or simplified tag classes, while ja and zh get
 * the mapping-based tagger with raw tags. The analyzer reads the helpers through the getters and
 * calls clear between segments so that the shared tagger starts empty.
 */
package com.ibm.dltj.uima_annotator.pos_analysis;

import com.ibm.dltj.tagger.TagHandler;
import com.ibm.dltj.tagger.Tagger;
import com.ibm.dltj.tagger.feature.ArabicTag;
import com.ibm.dltj.tagger.feature.CompoundTagFactory;
import com.ibm.dltj.tagger.feature.DefaultTagHandler;
import com.ibm.dltj.tagger.feature.PennTag;
import com.ibm.dltj.tagger.feature.RawTagHandler;
import com.ibm.dltj.tagger.feature.SimplifiedTag;
import com.ibm.dltj.tagger.impl.DLTTaggerFactory;
import com.ibm.dltj.tagger.interpreter.TokenInterpreterType;
import com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo;

import java.io.IOException;
import java.net.URL;
import java.util.Comparator;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.text.Language;
import org.apache.uima.resource.ResourceConfigurationException;

/**
 * 各ロケールに対する形態素解析処理を行うための構造体.<br>
 * 
 * @param <T>
 *            品詞種別タグ
 * 
 */
final class ProcessingUnit<T> {

    /**
     * Holds only the language part, which the create methods compare with two-letter codes.
     */
    private final String language;

    /** DLT用の品詞種別辞書情報 */
    private final URL dictionary;

    /**
     * Fixed at construction and read back by the analyzer for each segment.
     */
    private final PostTagHandling postTagHandling;
    private final PostLemmaEntryHandling postLemmaEntryHandling;
    private final int maxCharNumPerSentence;

    /**
     * One tagger per unit, reused for every segment; clear() empties it between segments.
     */
    private final Tagger<T, T> tagger;
    private final TokenInterpreter<T> interpreter;
    private final TagHandler<T> handler;
    /**
     * Null when lemma handling is BEST_ONLY.
     */
    private final Comparator<TokenInfo.LemmaEntry> comparator;

    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n";
    }

    /**
     * Asserts non-null arguments and a non-negative limit; these checks run only when assertions
     * are enabled.
     */
    public ProcessingUnit(String language, URL dictionary, PostTagHandling postTagHandling, PostLemmaEntryHandling postLemmaEntryHandling,
            int maxCharNumPerSentence) throws ResourceConfigurationException {
        assert language != null;
        assert dictionary != null;
        assert postTagHandling != null;
        assert postLemmaEntryHandling != null;
        assert maxCharNumPerSentence >= 0;
        // Keeps only the language part, so a code with a region such as en-US selects the same
        // helpers as en.
        this.language = new Language(language).getLanguagePart();
        this.dictionary = dictionary;
        this.postTagHandling = postTagHandling;
        this.postLemmaEntryHandling = postLemmaEntryHandling;
        this.maxCharNumPerSentence = maxCharNumPerSentence;
        // The tagger is created and opened before the other helpers. Any exception closes the
        // tagger if one was created and is rethrown wrapped in ResourceConfigurationException, so
        // no partly built unit is returned.
        try {
            tagger = createTagger();
            tagger.open(dictionary);
            handler = createHandler();
            interpreter = createInterpreter();
            comparator = createLemmaEntryComparator();
        } catch (Exception e) {
            close();
            throw new ResourceConfigurationException(e);
        }
    }

    /**
     * A language outside both lists passes a null algorithm name to the factory.
     */
    private Tagger<T, T> createTagger() {
        String algorithm = null;
        if ("ar".equals(language) //$NON-NLS-1$
                || "da".equals(language) //$NON-NLS-1$
                || "de".equals(language) //$NON-NLS-1$
                || "en".equals(language) //$NON-NLS-1$
                || "es".equals(language) //$NON-NLS-1$
                || "fr".equals(language) //$NON-NLS-1$
                || "it".equals(language) //$NON-NLS-1$
                || "nl".equals(language) //$NON-NLS-1$
                || "pt".equals(language)) { //$NON-NLS-1$
            algorithm = "UNSUPERVISED_RULE_BASED"; //$NON-NLS-1$
        } else if ("ja".equals(language) //$NON-NLS-1$
                || "zh".equals(language)) { //$NON-NLS-1$
            algorithm = "MAPPING_BASED"; //$NON-NLS-1$
        }
        return DLTTaggerFactory.newInstance().createTagger(algorithm);
    }

    /**
     * Each handler's tag class matches the class the interpreter for the same language builds
     * compound tags from, for example PennTag for en. Any other language gets null.
     */
    private TagHandler<T> createHandler() {
        if ("ar".equals(language)) { //$NON-NLS-1$
            return (TagHandler) new DefaultTagHandler(ArabicTag.class);
        } else if ("en".equals(language)) { //$NON-NLS-1$
            return (TagHandler) new DefaultTagHandler(PennTag.class);
        } else if ("da".equals(language) //$NON-NLS-1$
                || "de".equals(language) //$NON-NLS-1$
                || "es".equals(language) //$NON-NLS-1$
                || "fr".equals(language) //$NON-NLS-1$
                || "it".equals(language) //$NON-NLS-1$
                || "nl".equals(language) //$NON-NLS-1$
                || "pt".equals(language)) { //$NON-NLS-1$
            return (TagHandler) new DefaultTagHandler(SimplifiedTag.class);
        } else if ("ja".equals(language) //$NON-NLS-1$
                || "zh".equals(language)) { //$NON-NLS-1$
            return (TagHandler) new RawTagHandler();
        }
        return null;
    }

    /**
     * Covers the same eleven codes as the tagger choice: ja and zh use the CJ interpreter, and the
     * rest use the default interpreter with a compound tag factory. Any other code yields null.
     */
    private TokenInterpreter<T> createInterpreter() {
        if ("ar".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterDefault(TokenInterpreterType.AR, CompoundTagFactory.newInstance(ArabicTag.class));
        } else if ("da".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterDefault(TokenInterpreterType.DA, CompoundTagFactory.newInstance(SimplifiedTag.class));
        } else if ("de".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterDefault(TokenInterpreterType.DE, CompoundTagFactory.newInstance(SimplifiedTag.class));
        } else if ("en".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterDefault(TokenInterpreterType.EN, CompoundTagFactory.newInstance(PennTag.class));
        } else if ("es".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterDefault(TokenInterpreterType.ES, CompoundTagFactory.newInstance(SimplifiedTag.class));
        } else if ("fr".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterDefault(TokenInterpreterType.FR, CompoundTagFactory.newInstance(SimplifiedTag.class));
        } else if ("it".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterDefault(TokenInterpreterType.IT, CompoundTagFactory.newInstance(SimplifiedTag.class));
        } else if ("ja".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterCJ(TokenInterpreterType.JA);
        } else if ("nl".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterDefault(TokenInterpreterType.NL, CompoundTagFactory.newInstance(SimplifiedTag.class));
        } else if ("pt".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterDefault(TokenInterpreterType.PT, CompoundTagFactory.newInstance(SimplifiedTag.class));
        } else if ("zh".equals(language)) { //$NON-NLS-1$
            return (TokenInterpreter<T>) new TokenInterpreterCJ(TokenInterpreterType.ZH);
        }
        return null;
    }

    /**
     * Builds the ordering that the analyzer passes to removeDuplicates to find duplicate lemma
     * entries. BEST_ONLY gets null because its entries are cut down instead of deduplicated.
     */
    private Comparator<TokenInfo.LemmaEntry> createLemmaEntryComparator() {
        if (PostLemmaEntryHandling.UNIQUE_LEMMA_STRING_AND_POS == postLemmaEntryHandling) {
            return new Comparator<TokenInfo.LemmaEntry>() {

                public int compare(TokenInfo.LemmaEntry lemma1, TokenInfo.LemmaEntry lemma2) {
                    int pos1 = lemma1.pos;
                    int pos2 = lemma2.pos;
                    if (pos1 != pos2) {
                        // Orders first by pos code, using the sign of the difference; for example,
                        // pos 3 against pos 5 gives -2.
                        return pos1 - pos2;
                    }
                    String lemmaString1 = lemma1.lemmaString;
                    String lemmaString2 = lemma2.lemmaString;
                    // レンマ文字列がnullのものは後ろに並べる
                    if (null == lemmaString1) {
                        // Two null lemma strings compare as equal, so they count as duplicates of
                        // each other.
                        return lemmaString2 != null ? 1 : 0;
                    }
                    if (null == lemmaString2) {
                        return -1;
                    }
                    return lemmaString1.compareTo(lemmaString2);
                }

            };
        } else if (PostLemmaEntryHandling.UNIQUE_LEMMA_STRING == postLemmaEntryHandling) {
            return new Comparator<TokenInfo.LemmaEntry>() {

                // Ignores the pos code, so entries with the same lemma string but different parts
                // of speech compare as equal.
                public int compare(TokenInfo.LemmaEntry lemma1, TokenInfo.LemmaEntry lemma2) {
                    String lemmaString1 = lemma1.lemmaString;
                    String lemmaString2 = lemma2.lemmaString;
                    // レンマ文字列がnullのものは後ろに並べる
                    if (null == lemmaString1) {
                        return lemmaString2 != null ? 1 : 0;
                    }
                    if (null == lemmaString2) {
                        return -1;
                    }
                    return lemmaString1.compareTo(lemmaString2);
                }

            };
        }
        return null;
    }

    /**
     * Clears the tagger and reopens it on the same dictionary.
     */
    public void open() throws AnalysisEngineProcessException, IOException {
        tagger.clear();
        tagger.open(dictionary);
    }

    public void clear() {
        if (tagger != null) {
            tagger.clear();
        }
    }

    /**
     * An IOException from closing is not propagated.
     */
    public void close() {
        if (tagger != null) {
            try {
                tagger.close();
            } catch (IOException e) {
            }
        }
    }

    public Tagger<T, T> getTagger() {
        return tagger;
    }

    public TokenInterpreter<T> getInterpreter() {
        return interpreter;
    }

    public TagHandler<T> getHandler() {
        return handler;
    }

    public Comparator<TokenInfo.LemmaEntry> getComparator() {
        return comparator;
    }

    public PostTagHandling getPostTagHandling() {
        return postTagHandling;
    }

    public PostLemmaEntryHandling getPostLemmaEntryHandling() {
        return postLemmaEntryHandling;
    }

    public int getMaxCharNumPerSentence() {
        return maxCharNumPerSentence;
    }

}
