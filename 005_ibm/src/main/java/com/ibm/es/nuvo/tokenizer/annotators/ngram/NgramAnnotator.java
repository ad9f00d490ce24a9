/*
 * Turns the text of a UIMA CAS into word token, n-gram token, sentence and paragraph annotations.
 * process first reads a flag word on the document annotation to decide whether to skip the
 * document or run in hybrid mode. It then reads the result specification to choose which
 * annotations and numbering features to write, picks a per-language tokenizer configuration and a
 * cached NgramTokenizer, and feeds it the text. The tokenizer reports each piece through the inner
 * Handler, which shifts offsets and forwards tokens to tokenEntry and boundaries to the sentence
 * and paragraph RangeAnnotators. typeSystemInit and init must have run before process, since they
 * supply the type codes, range annotators and configurations it uses.
 */
package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import com.ibm.langware.annotator.TokenProperties;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSIndexRepositoryImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.resource.ResourceAccessException;

public class NgramAnnotator extends AnnotatorBase implements Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor 5724-V36 (c) Copyright Sample Vendor Inc. 2008, 2010 "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    /**
     * Dictionaries cached by trimmed language; as a WeakHashMap, an entry may be discarded once
     * its key string is no longer strongly referenced elsewhere, after which it is loaded again.
     */
    private Map<String, Dictionary> dictionaries;

    /**
     * Set from the AnnotatorMode parameter, with UNKNOWN for a missing or unrecognised value;
     * INDEXER and RUNTIME force tokens and sentences to be produced and enable the per-document
     * flag check.
     */
    enum Mode {
        UNKNOWN, INDEXER, RUNTIME
    }

    private CASImpl cas;
    private FSIndexRepositoryImpl ir;
    private UimaContext context;
    private boolean useRelativeTokenAndSentenceNumbers = false;
    private Mode mode;
    private int startFeatCode, endFeatCode, normCovTextFeatCode;
    /**
     * Zero when DocumentAnnotation has no useNgramForCJK feature, which turns off the per-document
     * skip and hybrid check.
     */
    private int useNgramForCJKFeatureCode;

    private boolean isTokenRequired = true;
    private boolean isTokenPropsRequired = false;
    private int tokenTypeCode, ngramTokenTypeCode;
    private boolean isTokenNumbersRequired = false;
    private int tokenNumFeatCode;
    private int tokenPropsFeatCode;
    private int tokenTypeFeatCode;
    private int ngramTokenTypeFeatCode;
    /**
     * Running counter written into tokenNumber; reset to 1 per document and, with relative
     * numbering, each time a sentence or paragraph annotation is created.
     */
    private int tokenNumber;
    private int documentTypeCode;
    /**
     * Recomputed for each document by checkWhitneyControlflowForExit; when true every token goes
     * to the n-gram type and no sentence or paragraph annotations are made.
     */
    private boolean hybridMode;

    private NgramTokenizerConfig defaultConfig;
    private RangeAnnotator sentence, paragraph;
    private Handler handler = new Handler();
    /**
     * Keyed by the configuration held in tokenizerConfig for a language, so documents of that
     * language reuse one tokenizer.
     */
    private Map<NgramTokenizerConfig, NgramTokenizer> tokenizers;
    private Map<String, NgramTokenizerConfig> tokenizerConfig;

    /**
     * Receives tokenizer callbacks; one TokenProperties object is reset and refilled on every call
     * rather than allocated per token.
     */
    private class Handler implements NgramTokenizer.Handler {
        private TokenProperties prop;
        /**
         * In RUNTIME mode this is the document position of the current space-separated term; in
         * other modes it keeps its initial value of zero.
         */
        private int offset;

        public Handler() {
            prop = new TokenProperties();
        }

        void setOffset(int offset) {
            this.offset = offset;
        }

        public void addToken(NgramTokenizer.Type type, int start, int end, char[] covered,
                EnumSet<NgramTokenizer.Property> properties) {
            start += offset;
            end += offset;

            prop.reset();
            // A non-empty break span becomes a special token, routed to the n-gram type for
            // newlines; in all cases the break end closes the current sentence. Hybrid mode
            // ignores breaks entirely.
            if ((type == NgramTokenizer.Type.SENTENCE) || (type == NgramTokenizer.Type.NEWLINE)) {
                if (!hybridMode) {
                    if (start != end) {
                        prop.setSpecial(true);
                        prop.setNgram(type == NgramTokenizer.Type.NEWLINE);
                        tokenEntry(start, end, prop, covered);
                    }
                    sentence.add(end);
                }
            } else {
                // Paragraph breaks only close the current paragraph range and produce no token.
                if (type == NgramTokenizer.Type.PARAGRAPH) {
                    if (!hybridMode) {
                        paragraph.add(end);
                    }
                } else {
                    // Remaining types become tokens: NGRAM is flagged as n-gram, punctuation and
                    // math symbols as special, and math symbols also as numeric, which tokenEntry
                    // turns into a different token type value.
                    prop.setNgram(type == NgramTokenizer.Type.NGRAM);
                    prop.setSpecial((type == NgramTokenizer.Type.PUNCTUATION)
                            || (type == NgramTokenizer.Type.MATH_SYMBOL));
                    prop.setNumeric(type == NgramTokenizer.Type.MATH_SYMBOL);

                    tokenEntry(start, end, prop, covered);
                }
            }
        }
    }

    /**
     * Builds back-to-back range annotations: each add covers from the previous end to the given
     * location. Adds at 10, 10 and 25 give [0,10) numbered 1 and [10,25) numbered 2; the second
     * add at 10 is skipped because startIndex is not below it.
     */
    private class RangeAnnotator {
        private boolean isRequired = true;
        private int typeCode;
        private boolean isNumbersRequired = false;
        private int numberFeatCode;

        private int startIndex;
        private int number;

        protected RangeAnnotator(int annTypeCode, int numberFeatCode) {
            this.typeCode = annTypeCode;
            this.numberFeatCode = numberFeatCode;
            init();
        }

        public void init() {
            startIndex = 0;
            number = 1;
        }

        public void setRequired(boolean required) {
            // A type code of zero means the type was absent from the type system, so nothing is
            // ever written for it.
            this.isRequired = required && (typeCode != 0);
        }

        public void setNumberRequired(boolean required) {
            this.isNumbersRequired = required && (typeCode != 0);
        }

        public void add(int location) {
            if (isRequired && (startIndex < location)) {
                int addr = cas.ll_createFS(typeCode, false);
                cas.ll_setIntValue(addr, startFeatCode, startIndex, false);
                cas.ll_setIntValue(addr, endFeatCode, location, false);
                if (isNumbersRequired) {
                    cas.ll_setIntValue(addr, numberFeatCode, number, false);
                }
                ir.ll_addFS(addr, false);

                startIndex = location;
                number++;

                // With relative numbering, token numbers restart after every sentence or paragraph
                // created, not only per document.
                if (useRelativeTokenAndSentenceNumbers) {
                    tokenNumber = 1;
                }
            }
        }

    }

    /**
     * Writes one token annotation: the n-gram type in hybrid mode or for n-gram tokens, otherwise
     * the word token type with optional number and property features.
     */
    private void tokenEntry(int start, int end, TokenProperties prop, char[] coveredText) {
        int addr;

        if (hybridMode || prop.hasNgram()) {
            // in hybrid mode, and for ngram tokens, an ngram token annotation is created
            addr = cas.ll_createFS(ngramTokenTypeCode, false);
            cas.ll_setIntValue(addr, startFeatCode, start, false);
            // Special n-gram tokens get ngram_TokenType 1; for the rest the feature is left unset.
            if (prop.hasSpecial()) {
                cas.ll_setIntValue(addr, ngramTokenTypeFeatCode, 1, false);
            }
            cas.ll_setIntValue(addr, endFeatCode, end, false);
            // With no covered text the normalized text feature is left unset.
            if (coveredText != null) {
                cas.ll_setCharBufferValue(addr, normCovTextFeatCode, coveredText, 0, coveredText.length,
                        false);
            }
        } else {
            // regular tokens are annotated as a regular word token
            addr = cas.ll_createFS(tokenTypeCode, false);
            cas.ll_setIntValue(addr, startFeatCode, start, false);
            cas.ll_setIntValue(addr, endFeatCode, end, false);
            if (prop.hasSpecial()) {
                // Special word tokens get frost_TokenType 600 when numeric, as math symbols are,
                // and 1 otherwise, as for punctuation and sentence-break spans.
                cas.ll_setIntValue(addr, tokenTypeFeatCode, prop.hasNumeric() ? 600 : 1,
                        false);
            }
            if (isTokenNumbersRequired) {
                cas.ll_setIntValue(addr, tokenNumFeatCode, tokenNumber, false);
            }
            if (isTokenPropsRequired) {
                int tokProp = prop.getInt();
                cas.ll_setIntValue(addr, tokenPropsFeatCode, tokProp, false);
            }
        }
        ir.ll_addFS(addr, false);

        // The counter advances for n-gram tokens too, so word token numbers can skip values used
        // by n-gram tokens.
        tokenNumber++;
    }

    /**
     * Returns null for a null language or when the resource lookup fails or yields nothing; only
     * non-null dictionaries are cached, so a missing one is requested again for each document.
     */
    private final Dictionary loadDictionary(String lang) {
        if (lang == null) {
            return null;
        }
        lang = trimLanguage(lang);
        Dictionary dict = dictionaries.get(lang);
        if (dict == null) {
            try {
                DictionaryResource res = (DictionaryResource) context.getResourceObject(
                        "ExternalDictionary", new String[] {
                            lang
                        });
                dict = res.get();
                if (dict != null) {
                    dictionaries.put(lang, dict);
                }
            } catch (ResourceAccessException e) {
            }
        }
        return dict;
    }

    /**
     * Returns true when the document must be skipped. It reads the first DocumentAnnotation in the
     * annotation index. For a value of 0x12, bit 0x10 is set and the low bits equal 0x02, so
     * hybrid mode is chosen and 0x32 is stored; for 0x11 the document is skipped and the value is
     * left unchanged; for 0x01 processing is normal and 0x21 is stored.
     */
    private boolean checkWhitneyControlflowForExit(CAS tcas) {
        hybridMode = false;
        if (mode == Mode.UNKNOWN || useNgramForCJKFeatureCode == 0) {
            return false;
        }

        LowLevelCAS llcas = tcas.getLowLevelCAS();
        LowLevelIterator llIter = llcas.ll_getIndexRepository().ll_getIndex(
                CAS.STD_ANNOTATION_INDEX, documentTypeCode).ll_iterator();
        int docAnAddr = llIter.ll_get();
        int useNgramForCJK = llcas.ll_getIntValue(docAnAddr, useNgramForCJKFeatureCode);

        // skip the document when flag 0x10 is set, unless the low bits select hybrid mode
        if ((useNgramForCJK & 0x10) != 0) {
            if ((useNgramForCJK & 0x03) != 0x02) {
                return true;
            } else {
                hybridMode = true;
            }
        }
        // Bit 0x20 is set only on the paths that go on to process the document.
        llcas.ll_setIntValue(docAnAddr, useNgramForCJKFeatureCode, useNgramForCJK | 0x20);

        return false;

    }

    public void process(CAS aCas) {
        if (checkWhitneyControlflowForExit(aCas)) {
            return;
        }

        ResultSpecification resultSpec = getResultSpecification();
        // Tokens are produced when the result specification asks for them or whenever a known mode
        // is set.
        isTokenRequired = resultSpec.containsType("uima.tt.TokenAnnotation") || mode != Mode.UNKNOWN;
        isTokenPropsRequired = resultSpec.containsFeature("uima.tt.TokenAnnotation:tokenProperties");
        if ((tokenNumFeatCode != 0) && resultSpec.containsFeature("uima.tt.TokenAnnotation:tokenNumber")) {
            isTokenNumbersRequired = true;
        }

        boolean isSentenceRequired = mode != Mode.UNKNOWN;
        boolean isSentenceNumbersRequired = false;
        if (resultSpec.containsType("uima.tt.SentenceAnnotation")) {
            isSentenceRequired = true;
            if (resultSpec.containsFeature("uima.tt.SentenceAnnotation:sentenceNumber")) {
                isSentenceNumbersRequired = true;
            }
        }
        // Each document restarts ranges at offset 0 and numbering at 1.
        sentence.init();
        sentence.setRequired(isSentenceRequired);
        sentence.setNumberRequired(isSentenceNumbersRequired);

        boolean isParagraphRequired = false;
        boolean isParagraphNumbersRequired = false;
        if (resultSpec.containsType("uima.tt.ParagraphAnnotation")) {
            isParagraphRequired = true;
            if (resultSpec.containsFeature("uima.tt.ParagraphAnnotation:paragraphNumber")) {
                isParagraphNumbersRequired = true;
            }
        }
        paragraph.init();
        paragraph.setRequired(isParagraphRequired);
        paragraph.setNumberRequired(isParagraphNumbersRequired);

        // Handler callbacks write through cas and ir, so both must be set before the tokenizer
        // runs.
        cas = (CASImpl) aCas;
        ir = (FSIndexRepositoryImpl) aCas.getIndexRepository();

        if (!isTokenRequired && !isSentenceRequired && !isParagraphRequired) {
            return;
        }

        String docLanguage = aCas.getDocumentLanguage();
        // The dictionary is looked up with the raw language, which loadDictionary trims itself,
        // while the configuration is keyed by the trimmed, lower-cased language.
        Dictionary dic = loadDictionary(docLanguage);
        docLanguage = trimLanguage(docLanguage).toLowerCase();

        tokenNumber = 1;
        // A language without its own configuration group gets a copy of the defaults, stored so
        // later documents reuse it and its tokenizer.
        NgramTokenizerConfig config = tokenizerConfig.get(docLanguage);
        if (config == null) {
            config = new NgramTokenizerConfig(defaultConfig);
            tokenizerConfig.put(docLanguage, config);
        }
        NgramTokenizer tokenizer = tokenizers.get(config);
        if (tokenizer == null) {
            tokenizer = new NgramTokenizer(config);
            tokenizers.put(config, tokenizer);
        }

        // RUNTIME mode tokenizes each space-separated term on its own, with the handler offset set
        // to the term's start. For "ab  cd": term "ab" at 0; an empty term at 3 is skipped; "cd"
        // at 4 sets next to 6, which ends the loop.
        if (Mode.RUNTIME.equals(mode)) {
            String text = aCas.getDocumentText();
            for (int next, start = 0; start < text.length(); start = next + 1) {
                next = text.indexOf(' ', start);
                String term;
                if (next < 0) {
                    term = text.substring(start);
                    next = text.length();
                } else {
                    term = text.substring(start, next);
                }

                if (term.trim().length() > 0) {
                    handler.setOffset(start);
                    tokenizer.process(term.toCharArray(), handler, dic);
                }
            }
        } else {
            tokenizer.process(aCas.getDocumentText().toCharArray(), handler, dic);
        }

        // Text after the last break is closed into a final sentence and paragraph; add does
        // nothing when the last break already ended at the text length.
        if (!hybridMode) {
            int lastChar = aCas.getDocumentText().length();
            sentence.add(lastChar);
            paragraph.add(lastChar);
        }
    }

    @Override
    public void initialize(UimaContext ctx) {
        this.context = ctx;
        init();
    }

    /**
     * Builds fresh caches and the default configuration; called from initialize and reconfigure.
     * Each configuration group gets a configuration built from the defaults, overridden only by
     * parameters set in that group, keyed by the trimmed, lower-cased group name.
     */
    public void init() {
        tokenizers = new HashMap<NgramTokenizerConfig, NgramTokenizer>();
        tokenizerConfig = new HashMap<String, NgramTokenizerConfig>();
        dictionaries = new WeakHashMap<String, Dictionary>();

        String annotatorMode = safeGetConfigParameterValue(context, "AnnotatorMode", (String) null);

        if ("indexer".equalsIgnoreCase(annotatorMode)) {
            mode = Mode.INDEXER;
        } else if ("runtime".equalsIgnoreCase(annotatorMode)) {
            mode = Mode.RUNTIME;
        } else {
            mode = Mode.UNKNOWN;
        }

        useRelativeTokenAndSentenceNumbers = safeGetConfigParameterValue(context,
                "UseRelativeTokenAndSentenceNumbers", false);

        int defaultNgramCount = safeGetConfigParameterValue(context, "NgramCount", 2);
        String[] defaultNgramChars = safeGetConfigParameterValue(context, "NgramCharacters",
                DEFAULT_NGRAM_CHARS);
        String[] defaultIgnoreWhitespace = safeGetConfigParameterValue(context,
                "IgnoreWhitespace", DEFAULT_IGNORE_WHITESPACE);

        defaultConfig = new NgramTokenizerConfig();
        defaultConfig.setIgnoreWhitespaceCategories(getCategories(defaultIgnoreWhitespace));
        defaultConfig.setGram(defaultNgramCount);
        defaultConfig.setNgramCategories(getCategories(defaultNgramChars));
        defaultConfig.setIgnorePunctuation(safeGetConfigParameterValue(context,
                "IgnorePunctuationTokens", false));
        defaultConfig.setIgnoreSentenceBreakers(safeGetConfigParameterValue(context,
                "IgnoreSentenceBreakers", false));

        // The runtime settings go on defaultConfig before the group configurations are built from
        // it below.
        if (mode == Mode.RUNTIME) {
            defaultConfig.setRuntimeConfig(new NgramTokenizerConfig.RuntimeConfig());
        }

        String[] groups = context.getConfigurationGroupNames();
        for (String group : groups) {
            NgramTokenizerConfig config = new NgramTokenizerConfig(defaultConfig);
            String lang = trimLanguage(group).toLowerCase();

            Integer count = (Integer) context.getConfigParameterValue(group, "NgramCount");
            if (count != null) {
                config.setGram(count);
            }
            String[] ignoreWhitespace = (String[]) context.getConfigParameterValue(group,
                    "IgnoreWhitespace");
            if (ignoreWhitespace != null) {
                config.setIgnoreWhitespaceCategories(getCategories(ignoreWhitespace));
            }
            String[] categories = (String[]) context
                    .getConfigParameterValue(group, "NgramCharacters");
            if (categories != null) {
                config.setNgramCategories(getCategories(categories));
            }
            Boolean ignorePunctuation = (Boolean) context.getConfigParameterValue(group,
                    "IgnorePunctuationTokens");
            if (ignorePunctuation != null) {
                config.setIgnorePunctuation(ignorePunctuation);
            }
            Boolean ignoreSentence = (Boolean) context.getConfigParameterValue(group,
                    "IgnoreSentenceBreakers");
            if (ignoreSentence != null) {
                config.setIgnoreSentenceBreakers(ignoreSentence);
            }
            tokenizerConfig.put(lang, config);
        }
    }

    /**
     * Resolves type and feature codes. For optional types and features that are missing, the code
     * stays zero, which the range annotators and the token-number check treat as absent. The
     * sentence and paragraph annotators are created here, so process depends on this method having
     * run.
     */
    public void typeSystemInit(TypeSystem ts) throws AnalysisEngineProcessException {
        Type tokenType = initType("uima.tt.TokenAnnotation", ts, true);
        tokenTypeCode = getTypeCode(tokenType);

        Feature tokenPropsFeat = initFeature("uima.tt.TokenAnnotation:tokenProperties", ts, false);
        if (tokenPropsFeat != null) {
            tokenPropsFeatCode = getFeatCode(tokenPropsFeat);
        }

        Feature tokenTypeFeat = initFeature("uima.tt.TokenLikeAnnotation:frost_TokenType", ts, true);
        tokenTypeFeatCode = getFeatCode(tokenTypeFeat);

        Feature ngramTokenTypeFeat = initFeature("uima.tt.NgramTokenAnnotation:ngram_TokenType", ts, true);
        ngramTokenTypeFeatCode = getFeatCode(ngramTokenTypeFeat);

        Feature startFeat = initFeature("uima.tcas.Annotation:begin", ts, true);
        startFeatCode = getFeatCode(startFeat);

        Feature endFeat = initFeature("uima.tcas.Annotation:end", ts, true);
        endFeatCode = getFeatCode(endFeat);

        Type ngramTokenType = initType("uima.tt.NgramTokenAnnotation", ts, true);
        ngramTokenTypeCode = getTypeCode(ngramTokenType);

        Feature normCovTextFeat = initFeature("uima.tt.NgramTokenAnnotation:normalizedCoveredText", ts, true);
        normCovTextFeatCode = getFeatCode(normCovTextFeat);

        Type sentenceType = initType("uima.tt.SentenceAnnotation", ts, false);
        int sentenceTypeCode = 0;
        int sentenceNumFeatCode = 0;
        if (sentenceType != null) {
            sentenceTypeCode = getTypeCode(sentenceType);

            Feature sentenceNumFeat = initFeature("uima.tt.SentenceAnnotation:sentenceNumber", ts, false);
            if (sentenceNumFeat != null) {
                sentenceNumFeatCode = getFeatCode(sentenceNumFeat);
            }
        }

        Type paraType = initType("uima.tt.ParagraphAnnotation", ts, false);
        int paraTypeCode = 0;
        int paraNumFeatCode = 0;
        if (paraType != null) {
            paraTypeCode = getTypeCode(paraType);

            Feature paraNumFeat = initFeature("uima.tt.ParagraphAnnotation:paragraphNumber", ts, false);
            if (paraNumFeat != null) {
                paraNumFeatCode = getFeatCode(paraNumFeat);
            }
        }

        Feature tokenNumFeat = initFeature("uima.tt.TokenAnnotation:tokenNumber", ts, false);
        tokenNumFeatCode = 0;
        if (tokenNumFeat != null) {
            tokenNumFeatCode = getFeatCode(tokenNumFeat);
        }

        Type documentType = initType("uima.tcas.DocumentAnnotation", ts, true);
        documentTypeCode = getTypeCode(documentType);
        Feature useNgramforCJKFeature = initFeature("uima.tcas.DocumentAnnotation:useNgramForCJK", ts, false);
        if (useNgramforCJKFeature == null) {
            useNgramForCJKFeatureCode = 0;
        } else {
            useNgramForCJKFeatureCode = getFeatCode(useNgramforCJKFeature);
        }

        sentence = new RangeAnnotator(sentenceTypeCode, sentenceNumFeatCode);
        paragraph = new RangeAnnotator(paraTypeCode, paraNumFeatCode);
    }

    @Override
    public void reconfigure() {
        // Rebuilds configurations and caches; the type codes and range annotators from
        // typeSystemInit are kept.
        destroy();
        init();
    }

    /**
     * Maps names to categories case-insensitively, ignoring unknown names and treating null as
     * empty; {"Alphabet", "kana"} gives {ALPHABET}.
     */
    private static EnumSet<NgramTokenizerConfig.CharCategory> getCategories(String[] chars) {
        EnumSet<NgramTokenizerConfig.CharCategory> categories = EnumSet.noneOf(NgramTokenizerConfig.CharCategory.class);
        if (chars != null) {
            for (int i = 0; i < chars.length; i++) {
                if ("alphabet".equalsIgnoreCase(chars[i])) {
                    categories.add(NgramTokenizerConfig.CharCategory.ALPHABET);
                } else if ("number".equalsIgnoreCase(chars[i])) {
                    categories.add(NgramTokenizerConfig.CharCategory.NUMBER);
                } else if ("other".equalsIgnoreCase(chars[i])) {
                    categories.add(NgramTokenizerConfig.CharCategory.OTHER);
                }
            }
        }
        return categories;
    }
}
