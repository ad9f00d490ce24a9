package com.ibm.es.oze.indexservice.internal;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.index.Term;
import org.apache.lucene.util.Version;

/**
 * A set of strings that are used in catalog service and index service for coding consistency.
 * Those data fields as specified in this class are treated specially by catalog service.
 */
public final class Constants
{
    /**
     * Passed to Lucene components that take a Version. Lucene uses it to pick version-dependent
     * analysis behavior, so changing it can make new terms differ from those already in the index.
     */
    public static final Version LUCENE_VER = Version.LUCENE_35;

    /** The name of field storing the (raw) url of a document. */
    public static final String URL_FIELD_NAME = "url";

    public static final String URLDEPTH_FIELD_NAME = "$urldepth";

    /** The name of field storing the docid of a document. */
    public static final String URI_FIELD_NAME = "docid";

    public static final Term URIHASH_TERM = new Term(URI_FIELD_NAME, "");

    /** The name of field storing the title of a document. */
    public static final String TITLE_FIELD_NAME = "title";

    /** The name of field storing the doctype of a document. */
    public static final String DOCTYPE_FIELD_NAME = "$doctype";

    /** The name of field for precomputed fivalue of a document. */
    public static final String FIVALUE_FIELD_NAME = "$fivalue";

    /** The name of field storing the charset of a document. */
    public static final String CHARSET_FIELD_NAME = "$charset";

    /** The name of the field storing the date for creation/modification/access/feed date of a document. */
    public static final String DATE_FIELD_NAME = "date";

    /** The name of the field storing the date for date faceting for a document. */
    public static final String DATE_FACET_NAME = "date";

    /** The name of the field for document's lang. */
    public static final String LANGUAGE_FIELD_NAME = "$language";

    /** The name of the field for document's feed type. */
    public static final String DOCUMENT_SOURCE_TYPE_FIELD_NAME = "$source";

    /** The name of the field for document author. */
    public static final String AUTHOR_FIELD_NAME = "$author";

    /** The name of the field for document's anchor index (field boosting). */
    public static final String ANCHORTEXT_FIELD_NAME = "$anchor";

    public static final String ANCHORTEXT_INDOC_FIELD_NAME = "$at";

    /**
     * PreDefinedFieldAnalyzer builds its date field names from the literal "$#%", so this prefix
     * must stay equal to it. Example: newDecimalParametricField("$generation", v) names the field
     * "$#%$generation", which the analyzer then recognizes.
     */
    public static final String DECIMAL_PARAMETRIC_FIELD_PREFIX = "$#%";
    /**
     * Differs from the decimal prefix only in its last character, so a prefix check must compare
     * all three characters to tell the two apart.
     */
    public static final String LUCENE_PARAMETRIC_FIELD_PREFIX = "$#@";

    public static final String SORTABLE_FIELD_PREFIX = "$%";

    /** The name of the field containing links count of the document.
     */
    public static final String LINKCOUNT_FIELD_NAME = "$links";

    /**
     * The markers are the control characters \1 to \3. LEMMA_MARKER and COLLOCATION_MARKER are the
     * same character, so code cannot tell them apart by value.
     */
    public static final char LEMMA_MARKER = '\1';
    public static final char BREAK_MARKER = '\2';
    public static final char NGRAM_MARKER = '\3';

    /**
     * Each break token is a letter followed by BREAK_MARKER, e.g. "s" + '\2'. Only the letter
     * keeps the sentence, address and paragraph tokens distinct.
     */
    public static final String SENTENCE_TOKEN_TEXT = "s" + BREAK_MARKER;
    /**
     * Only the sentence token is listed. Address and paragraph tokens are not phrase delimiters
     * here.
     */
    public static final String[] PHRASE_DELIMITERS = {SENTENCE_TOKEN_TEXT};

    public static final String ADDRESS_DELIMITER_TEXT = "a" + BREAK_MARKER;
    public static final String PARAGRAPH_TOKEN_TEXT = "p" + BREAK_MARKER;

    public static final String PLAINTEXT_FIELD_NAME = "$plain";
    public static final String UNMAPPED_FIELD_NAME = "$unmapped";

    public static final String SUMMARIZER_FIELD_NAME = "$tokens";
    public static final String SUMMARIZER_FIELD_NAME_CUSTOM = "$custom_tokens";
    public static final String SUMMARIZER_FIELD_NAME_PREFIX = "$@";
    public static final String SUMMARIZER_FIELD_NAME_PREFIX_CUSTOM = "$c@";

    public static final String STATUS_CODE_FIELD_NAME = "$code";
    public static final String STATUS_MESSAGES_FIELD_NAME = "$messages";
    public static final String EXCEPTION_FIELD_NAME = "$cause";

    public static final String DELETION_KEY_FIELD_NAME = "$delkey";

    public static final String SITE_FIELD_NAME = "site";

    /** The name of field contains same-domain links (not on the same host) from a document. */
    public static final String LINK_FIELD_NAME = "link";

    public static final String SAMEGROUPAS_FIELD_NAME = "samegroupas";

    public static final String FILEEXT_FIELD_NAME = "fileext";

    public static final String XML_TAGNAME_FIELD_NAME = "$xmltags";
    public static final String XML_ATTNAME_FIELD_NAME = "$xmlatts";
    public static final String XML_ATTVALUE_FIELD_NAME = "$xmlvals";
    public static final String XML_NUMVALUE_FIELD_NAME = "$numvals";

    /** The name of the field holding the generated token stream for comparison/sorting for authorization purpose. */
    public static final String SECURITY_FIELD_NAME = "$sec";
    /**
     * PreDefinedFieldAnalyzer splits any field whose name starts with this prefix into security
     * tokens. SECURITY_FIELD_NAME ("$sec") lacks the trailing "$", so it does not match.
     */
    public static final String SECURITY_FIELD_PREFIX = "$sec$";
    public static final String SECURITY_PROTOCOL_FIELD_NAME = "$protocol";
    public static final String SECURITY_IMPERSONATE_FIELD_NAME = "$impersonate";

    public static final String REALTIME_NLP_CONTENT_FIELD_NAME = null;

    public static final String SKIP_FIELD_NAME = "$skip";
    public static final String UPSERT_DATE_FIELD_NAME = "$generation";
    public static final String INDEXED_DATE_FIELD_NAME = "$indexeddate";

    public static final String ATTRIBUTE_FIELD_NAME = "$attrs";

    /**
     * These are bit flags packed into one byte and combined with OR, e.g. HAS_CONTENT |
     * STORE_COMPRESSED = 1 | 4 = 5. A new flag can go up to 1 << 6. The value 1 << 7 is 128, which
     * does not fit a byte constant and fails to compile.
     */
    public static final byte ATTRIBUTE_HAS_CONTENT = 1;
    public static final byte ATTRIBUTE_IS_ARCHIVE = 1 << 1;
    public static final byte ATTRIBUTE_STORE_COMPRESSED = 1 << 2;
    public static final byte ATTRIBUTE_IS_IMPERSONATE = 1 << 3;

    public static final String ARCHIVE_TYPE_FIELD_NAME = "$arcty";

    public static final String ARCHIVE_CHARSET_FIELD_NAME = "$arccs";

    /** A backup copy of the top keyword from content indexing. */
    public static final String QL_KEYWORDS_FIELD_NAME = "$ql_keywords";

    /** A backup copy of the all keywords from content indexing. */
    public static final String QL_ORIG_KEYWORDS_FIELD_NAME = "$ql_orig_keywords";

    /** A backup copy of the static summary from content indexing. */
    public static final String QL_STATIC_SUMMARY_FIELD_NAME = "$ql_static_summary";

    /** A backup copy of the rank from metadata indexing. */
    public static final String QL_RANK_FIELD_NAME = "$ql_rank";

    /** A backup copy of the key from metadata indexing. */
    public static final String QL_KEY_FIELD_NAME = "$ql_key";

    /** A backup copy of the page language. */
    public static final String QL_PAGE_LANGUAGE_FIELD_NAME = "$ql_page_language";

    /**
     * The field and the facet share one name here, as do label, view, crawler field and date.
     * Change both together or they stop matching.
     */
    public static final String TRIGGER_FIELD_NAME = "$trigger";
    public static final String TRIGGER_FACET_NAME = "$trigger";

    public static final String LABEL_FIELD_NAME = "$label";
    public static final String LABEL_FACET_NAME = "$label";
    public static final String LABEL_TAXONOMY_ID = "rulebased";

    public static final String FLAG_FACET_NAME = "$flag";
    public static final String NUMERIC_RANGE_FACET_NAME = "$numericrange";
    public static final String FLAG_TAXONOMY_ID = "flag";

    public static final String SUGGESTION_FIELD_NAME = "$suggestion";
    /**
     * This is the same character as SECURITY_DELIMITER.
     */
    public static final String SUGGESTION_DELIMITER = "\uf748";
    
    public static final String SHINGLE_FIELD_NAME = "$shingle";
    
    public static final String DUP_INDICATOR_FIELD_NAME = "$dup";
    public static final String DUP_YES = "yes";

    /** A dummy constant used when constructing virutal text for the purpose of proximity searching. */
    public static final char COLLOCATION_MARKER = '\1';

    public static final String SEQNO_FIELD_NAME = "$seqno";
    /**
     * The term text equals the field name, so every document carrying this term holds the same
     * one.
     */
    public static final Term SEQNO_TERM = new Term(SEQNO_FIELD_NAME, SEQNO_FIELD_NAME);

    public static final String PARTNO_FIELD_NAME = "$partno";
    public static final Term PARTNO_TERM = new Term(PARTNO_FIELD_NAME, PARTNO_FIELD_NAME);

    /** The name of the field specifying the views of a document. */
    public static final String VIEW_FIELD_NAME = "$view";
    public static final String VIEW_FACET_NAME = VIEW_FIELD_NAME;
    public static final String VIEW_FIELD_PREFIX = "$view$";

    /** The name of the field storing the temporary parsed text for on-demand NLP processing.
     */
    public static final String PARSED_TEXT_FIELD_NAME = "$parsedtext";

    /** The name of the facet custom.
     */
    public static final String CUSTOM_GA_FACET_NAME = "$custom";

    /** The name of the field for clustering annotation stream.
     * Mainly for display support only.
     */
    public static final String CLUSTERING_ANNOTATION_STREAM_FIELD_NAME = "$clustering_as";

    public static final String TAG_FIELD_NAME_PREFIX = "$:";
    public static final String TAG_FIELD_NAME_SEP = ":";

    /**
     * Document Categories
     */
    public static final String CATEGORIES_FIELD_NAME = "$categories";

    /** the explicitly identify the collection assignment
     * 
     * NOT INDEXED 
     */
    public static final String SYSCAT_FIELD_NAME = "$syscat";

    /** the identifier for the crawlspace 
     * 
     * NOT INDEXED
     */
    public static final String CRAWLSPACE_FIELD_NAME = "$crwsp";

    /** the identifier for the crawler 
     * 
     * NOT INDEXED
     */
    public static final String CRAWLER_ID_FIELD_NAME = "$crwid";
    
    /** the identifier for the crawler fields 
     * 
     * NON-ANALYZED
     */
    public static final String CRAWLER_FIELD_FIELD_NAME = "$crwfield";
    public static final String CRAWLER_FIELD_FACET_NAME = "$crwfield";
    
    public static final String UNKNOWN_CRAWLER = "unknown";
    public static final String UNKNOWN_CRAWLSPACE = "unknown";

    public static final String PARAGRAPH_BREAK = "\n\n";

    public static final boolean COMPRES_TOKENS = true;

    public static final String UNKNOWN_DOMAIN = "$unknown$";

    /**
     * Security
     */
    public static final String SECURITY_DELIMITER = "\uf748";

    public static final String SECURITY_ON = "on";

    public static final String SYNONYM_EXPANSION_LANGUAGE_PROPERTY = "SynonymExpansionLanguage";
    
    /**
     * All parametric tokens share this term text. The value itself travels in the token payload.
     */
    public static final String TERM_TEXT_FOR_PARAMETRIC = "";

    /**
     * Some languages appear under two codes, such as "id"/"in" and "he"/"iw". java.util.Locale has
     * historically reported the older codes, and listing both lets either form match.
     */
    public static final String[] SUPPORTED_LANGUAGES = {
        "en", "sq", "az", "bg", "be", "ca", "hr", "cs", "da", "nl", "et", "fi", "fr", "de", "el", "hu", "is", "id", "in",
        "it", "kk", "lv", "lt", "lo", "mk", "ms", "mt", "no", "nb", "pl", "pt", "ro", "ru", "sr", "sh", "sk", "sl", "es",
        "sv", "tr", "uk", "cy", "zh-CN", "zh-TW", "ja", "ko", "ar", "as", "bn", "gu", "iw", "he", "hi", "kn", "ml", "mr",
        "or", "pa", "ta", "te", "th", "ur", "vi",
    };

    /**
     * This instance is created while Constants initializes. The analyzer reads only compile-time
     * constants from this class, so there is no initialization cycle. A non-constant field of
     * Constants read during that load could still be null.
     */
    public static final Analyzer PRE_DEFINED_FIELD_ANALYZER = new PreDefinedFieldAnalyzer();

    // constants for overlay processing
    public static final String OVERLAY_POSITIVE_PREFIX = "$p_";
    public static final String OVERLAY_NEGATIVE_PREFIX = "$n_";
    public static final Term OVERLAY_EXCLUDED_RANGE_TERM = new Term("$excluded", "");

    // constants for compound document processing
    /** A document in the index must either be a "parent" (zip, mbox, cab) or a "child" of a parent document. */
    public static final String COMPOUND_DOCUMENT_INDICATOR_FIELD_NAME = "$compound";
    public static final Term COMPOUND_DOCUMENT_PARENT_TERM = new Term(COMPOUND_DOCUMENT_INDICATOR_FIELD_NAME, "parent");
    public static final Term COMPOUND_DOCUMENT_CHILD_TERM = new Term(COMPOUND_DOCUMENT_INDICATOR_FIELD_NAME, "child");
    /** 
     * Term representing each portion (offset) of a split compounded document (e.g. ZIP, mbox).
     * This will be indicative of the order of split documents within the parent.
     * It is used to construct the sub resource upon deletion request.
     */
    public static final Term COMPOUND_DOCUMENT_OFFSET_TERM = new Term(COMPOUND_DOCUMENT_INDICATOR_FIELD_NAME, "offset");

    /** The name of field storing the numchildren of a parent document. */
    public static final String NUM_CHILDREN_FIELD_NAME = "$numchildren";

    public static final String THUMBNAIL_SIZE_FIELD_NAME = "$thumbnail.size";
    public static final String THUMBNAIL_MIMETYPE_FIELD_NAME = "$thumbnail.mimetype";
    public static final String THUMBNAIL_CONTENT_FIELD_NAME = "$thumbnail.content";

    // constants for version processing
    public static final String VERSION_OFFSET_KEY = "version_offset";
}
