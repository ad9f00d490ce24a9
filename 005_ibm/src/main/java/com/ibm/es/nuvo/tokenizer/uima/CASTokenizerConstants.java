/*
 * Property keys for the tokenizer's configuration Properties, plus a comma separator.
 * CASTokenizer.configure reads the sentence, paragraph, meta-field and content-field annotation
 * keys and falls back to default UIMA type names when they are absent.
 */
package com.ibm.es.nuvo.tokenizer.uima;

/**
 * CASTokenizerConstants interface.
 * <p>
 * Definitions of CASTokenizerConstants
 *</p>
 */
public interface CASTokenizerConstants {

    String PARAM_DESC = "whitney.tokenizer.uima.descriptor";

    String PARAM_CLASSPATH = "whitney.tokenizer.uima.classpath";

    String PARAM_DATA = "whitney.tokenizer.uima.data";

    String PARAM_OPTS = "whitney.tokenizer.uima.options";

    String PARAM_INIT_SIZE = "whitney.tokenizer.uima.cas.initsize";

    String PARAM_SINGLETON_RESOURCE_MANAGER = "whitney.tokenizer.uima.singleton.resource.manager";

    String PARAM_FORCE_NGRAM = "whitney.tokenizer.force_ngram";

    String PARAM_INDEX_ALL_LEMMAS = "whitney.tokenizer.all_lemmas";

    String PARAM_USE_PUNC = "whitney.tokenizer.use_punc";

    String PARAM_PUNC_CHARS = "whitney.tokenizer.punc_chars";

    String PARAM_PROCESS_TRACE_ENABLED = "whitney.tokenizer.processtrace.enabled";

    String PARAM_PROCESS_TRACE_OUTPUT = "whitney.tokenizer.processtrace.dump";

    String PARAM_ANNOTATION_TOKEN = "whitney.tokenizer.uima.annotation.token";

    String PARAM_FEATURE_TOKEN_LEMMA = "whitney.tokenizer.uima.feature.token.lemma";

    String PARAM_ANNOTATION_COMPPART = "whitney.tokenizer.uima.annotation.comppart";

    String PARAM_FEATURE_COMPPART_LEMMA = "whitney.tokenizer.uima.feature.lemma";

    /**
     * Names the type whose annotations produce sentence-break tokens; it defaults to
     * uima.tt.SentenceAnnotation.
     */
    String PARAM_ANNOTATION_SENTENCE = "whitney.tokenizer.uima.annotation.sentence";

    /**
     * Paragraph annotations are tracked but emit no token unless createDelimiterToken is
     * overridden.
     */
    String PARAM_ANNOTATION_PARAGRAPH = "whitney.tokenizer.uima.annotation.paragraph";

    /**
     * Types under which preloadCAS stores the input's meta fields and content fields as
     * annotations.
     */
    String PARAM_ANNOTATION_META_FIELD = "whitney.tokenizer.uima.annotation.metafield";

    String PARAM_ANNOTATION_CONTENT_FIELD = "whitney.tokenizer.uima.annotation.contentfield";

    /**
     * A comma value, not a property key.
     */
    String PARAM_DELIM = ",";

    String PARAM_NUM_BATCH_COMPLETE = "whitney.tokenizer.uima.num_batch_comp";

}
