package com.ibm.es.nuvo.common;

public class Constants
{
   private static final String COPYRIGHT =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. " +
      "All Rights Reserved." +
      "The source code for this program is not published or " +
      "otherwise divested of its trade secrets, irrespective of " +
      "what has been deposited with the U.S. Copyright Office.";
   
   /**
    * Add additional field properties to the crawler
    */
   public interface CrawlerField
   {
      /**
       * Add the URL for the document
       */
      public static final String URL          = "URL";
      
      /**
       * Add the content type for the document
       */
      public static final String CONTENT_TYPE = "ContentType";
      
      /**
       * Add the content type & charset for the source data
       */
      public static final String KNOWN_CONTENT_TYPE = "KnownContentType", KNOWN_LANGUAGE= "KnownLanguage", KNOWN_CHARSET= "KnownCharset";
      
      /**
       * Add the language for the document
       */
      public static final String LANGUAGE     = "Language";
      
      /**
       * Add the charset for the document
       */
      public static final String CHARSET      = "Charset";
      
      /**
       * Add the date for the document
       */
      public static final String DATE         = "Date";
      
      /**
       * Add the CrawlSpaceID for the document
       */
      public static final String CRAWLSPACE_ID = "CrawlSpaceID";
      
      /**
       * Add the content hash for the document
       */
      public static final String CONTENT_HASH = "ContentHash";
      
      /**
       * Add the ACL protecting the source data
       */
      public static final String NATIVE_ACL = "NativeACL";
      
      /**
       * Add the collection to which this document belongs to
       */
      public static final String DOMAIN_ID = "DomainID";
   }

   /**
    * Search fields encoded in the index
    */

   /**
    * Document URL (optional)
    */
   public static final String    URL_FIELD_NAME          = "url";

   /**
    * <p/>
    * Document URI (optional)
    */
   public static final String    URI_FIELD_NAME          = "uri";

   /**
    * Document Title (optional)
    */
   public static final String    TITLE_FIELD_NAME        = "title";

   /**
    * Format/type of document (optional)
    */
   public static final String    DOCTYPE_FIELD_NAME      = "doctype";

   /**
    * Character set encoding of document contents (optional)
    */
   public static final String    CHARSET_FIELD_NAME      = "charset";

   /**
    * Document date (optional, but recommended)
    */
   public static final String    DATE_FIELD_NAME         = "docdate";

   /**
    * Fileextension (optional)
    */
   public static final String    FILEEXT_FIELD_NAME      = "fileext";

   /**
    * <p/>
    * Site field
    */
   public static final String    SITE_FIELD_NAME         = "site";

   /**
    * <p/>
    * Document flags (optional)
    */
   public static final String    FLAGS_FIELD_NAME        = "flags";

   /**
    * Body of plain text from document (can be an excerpt) (optional)
    */
   public static final String    PLAINTEXT_FIELD_NAME    = "_plain";

   /**
    * Names of tags in each XML document
    */
   public static final String    XML_TAGNAME_FIELD_NAME  = "_xmltags";

   /**
    * Names of attributes in each XML document (optional)
    */
   public static final String    XML_ATTNAME_FIELD_NAME  = "_xmlatts";

   /**
    * Value for the _xmlatts attribute that is the same position (optional)
    */
   public static final String    XML_ATTVALUE_FIELD_NAME = "_xmlvals";

   /**
    * Numberic value for _xmltags (optional)
    */
   public static final String    XML_NUMVALUE_FIELD_NAME = "_numvals";

   /**
    * Faceted Categories (optional)
    */
   public static final String    FACET_FIELD_NAME        = "_facets";

   /**
    * Faceted Categories Annotation (optional)
    */
   public static final String    FACET_ANNO_FIELD_NAME   = "_facets_annotate";

   /**
    * The Data Extension field is added to allow the user to ignore real XMLs and index the file as a flat document. (optional, ignored if not
    * present)
    */
   public static final String    XML_EXTENSION_FIELD_NAME = "_xmlext";

   /**
    * Categories (optional)
    */
   public static final String    CATEGORIES_FIELD_NAME   = "_categories";

   /**
    * Size of the query parser pool for xml inputs.
    */
   public static final int       XML_QUERY_PARSER_POOL_SIZE = 5;

   /**
    * Anchor text (optional, ignored if not present)
    */
   public static final String    ANCHORTEXT_FIELD_NAME   = "_anchor";

   /**
    * Computed tokens for summarization (optional, ignored if not present)
    */
   public static final String    SUMMARIZER_FIELD_NAME   = "_tokens";

   /**
    * Prefix for a single document section of summary tokens (optional, ignored if not present)
    */
   public static final String    SUMMARIZER_FIELD_NAME_PREFIX = "_@";

   /**
    * Number of links pointing to or from this doc (optional, ignored if not present)
    */
   public static final String    LINKCOUNT_FIELD_NAME    = "_links";

   /**
    * Directory depth of the doc in its site (optional, ignored if not present)
    */
   public static final String    URLDEPTH_FIELD_NAME     = "_urldepth";

   /**
    * Document age (days) at the time it is indexed (optional, ignored if not present)
    */
   public static final String    DATEDAYS_FIELD_NAME     = "_datedays";

   /**
    * Keywords and weights
    */
   public static final String    KEYWORDS_FIELD_NAME     = "_keywords";

   /**
    * Original keywords string
    */
   public static final String    ORIG_KEYWORDS_FIELD_NAME = "_orig_keywords";

   /**
    * The static summary
    */
   public static final String    STATIC_SUMMARY_FIELD_NAME = "_static_summary";

   /**
    * Used as qlid value
    */
   public static final String    QL_KEY_FIELD_NAME       = "_qlkey";

   /**
    * Status code of crawling this doc
    */
   public static final String    STATUS_CODE_FIELD_NAME  = "_code";

   /**
    * Status message of crawling this doc
    */
   public static final String    STATUS_MESSAGES_FIELD_NAME = "_messages";

   /**
    * Exception thrown while crawling this doc
    */
   public static final String    EXCEPTION_FIELD_NAME    = "_cause";

   /**
    * Exception thrown while crawling a doc attachment
    */
   public static final String    ATTACHMENT_EXCEPTION_FIELD_NAME = "_attachmentErrors";

   /**
    * Hash of the crawled document
    */
   public static final String    DOCHASH_FIELD_NAME      = "_dochash";

   /**
    * Crawlspace identifier of the document in the index
    */
   public static final String    CRAWLSPACE_FIELD_NAME   = "_crwsp";

   /**
    * Prefix for parametric interface
    */
   public static final String    PARAMETRIC_FIELD_PREFIX = "_#";

   /**
    * Value for tokens
    */
   public static final String    PARAMETRIC_TOKEN_TEXT   = "";

   /**
    * Random seed field name
    */
   public static final String    SEED_FIELD_NAME         = "_seed";

   /**
    * Combined security field name.
    */
   public static final String    SECURITY_FIELD_NAME     = "_sec";

   /**
    * Combined security on value
    */
   public static final String    SECURITY_ON             = "on";

   /**
    * Security tokens prefix
    */
   public static final String    SECURITY_FIELD_PREFIX   = "_sec_";

   /**
    * Security field delimiter
    */
   public static final String    SECURITY_DELIMITER      = "\uf748";

   /**
    * Binary key field name
    */
   public static final String    BINARY_KEY_FIELD_NAME   = "_binary_key";

   /**
    * Binary key term name
    */
   public static final String    BINARY_KEY_TERM_NAME    = "value";

   /**
    * Maximum value (+1) of the deterministic document seed for randomized ranking
    */
   public static final int       MAX_SEED_VALUE          = 10000;

   /**
    * <p/>
    * Control command class putting the random seed in fake seed postings
    */
   public static final String    PUT_RANDOM_SEED         = "PutRandomSeed";

   /**
    * timed out constant
    */
   public static final String    TIMED_OUT               = "timedout";

   /**
    * query result limit constant
    */
   public static final String    RESULT_LIMIT_REACHED    = "result_limit_reached";

   public static final String    PEER_DISCONNECTED       = "peer_disconnected";

   public static final String    ABEND_FROM_RUNTIME      = "Abnormal end from runtime";

   public static final String    STORE_ERROR_IN_INDEX_PROPERTY_NAME = "StoreErrorInIndex";

   /**
    * Stellent Type
    */
   public static final String    STELLENT_TYPE_FIELD_NAME = "_stype";

   public static final String    LANGUAGE_FIELD_NAME     = "language";

   public static final String    TO_FIELD_NAME           = "to";

   public static final String    FROM_FIELD_NAME         = "from";

   public static final String    CC_FIELD_NAME           = "cc";

   public static final String    BCC_FIELD_NAME          = "bcc";

   public static final String    TOCCBCC_FIELD_NAME      = "toccbcc";

   public static final String    FOLDER_FIELD_NAME       = "folder";

   public static final String    TIMEZONE_FIELD_NAME     = "timezone";

   public static final String    DOC_SYS_ID_FIELD_NAME   = "_docsysid";

   public static final String    SEQUENCE_NUMBER_FIELD_NAME = "_seqno";

           public static final String    THREADID_FIELD_NAME = "threadid";

           public static final String    THREADID_TERM_NAME = "threadIdValues";

   /**
    * threadid key used for thread related statistics
    */
   public static final String    THREAD_ID               = "threadid";

   /**
    * thread id count value used for thread related statistics
    */
   public static final String    THREAD_ID_COUNT         = "threadIdCount";

   /**
    * Saved search query name field
    */
   public static final String    SAVED_SEARCH_NAME_FIELD = "_ss_name";

   /**
    * Saved search query group field
    */
   public static final String    SAVED_SEARCH_GROUP_FIELD = "_ss_group";

   /**
    * Saved search query description field
    */
   public static final String    SAVED_SEARCH_DESCRIPTION_FIELD = "_ss_description";

   /**
    * Seared search query string
    */
   public static final String    SAVED_SEARCH_QUERY_STRING_FIELD = "_ss_query";

   /**
    * Saved search query owner
    */
   public static final String    SAVED_SEARCH_OWNER_FIELD = "_ss_owner";

   /**
    * Saved search query default
    */
   public static final String    SAVED_SEARCH_DEFAULT_QUERY_FIELD = "_ss_default";

   /**
    * Saved search doc url
    */
   public static final String    SAVED_SEARCH_URL        = "_ss_url";

   /**
    * XPath location of a stored xml element
    */
   public static final String    XPATH_OPAQUE_SCHEMA     = "xpath";

   /**
    * list of flags describing the document
    */
   public static final String    FLAGS_OPAQUE_SCHEMA     = "flags";

   /**
    * document filename field
    */
   public static final String    FILENAME_FIELD_NAME     = "filename";

   /**
    * If true, the tokens for a document are packed (compressed).
    */
   public static final boolean   COMPRESS_TOKENS         = true;

   /**
    * The raw token buffer will grow in increments of this size
    */
   public static final int       COMPRESS_BLOCK_SIZE     = 1024 * 256;

   /**
    * The level of compression achieved when compressTokens == true
    */
   public static final int       COMPRESS_LEVEL          = 1;

   /**
    * The number of results that should be fetched concurrently
    */
   public static final int       RESULT_FETCHER_BATCH_SIZE = 50;

   /**
    * Lemma delimiter
    */
   public static final char      LEMMA_MARKER            = ((char)0x01);

   /**
    * Break marker in the tokens from phrases
    */
   public static final char      BREAK_MARKER            = ((char)0x02);

   /**
    * Sentence token text
    */
   public static final String    SENTENCE_TOKEN_TEXT     = "s" + BREAK_MARKER;
   /** token texts that a phrase match may not span (member of the copy in 002_com) */
   public static final String[]  PHRASE_DELIMITERS       = { SENTENCE_TOKEN_TEXT };

   /**
    * Paragraph token text
    */
   public static final String    PARAGRAPH_TOKEN_TEXT    = "p" + BREAK_MARKER;

   /**
    * Document section token text
    */
   public static final String    DOCUMENT_SECTION_TOKEN_TEXT = "d" + BREAK_MARKER;

   /**
    * Beginning of a document exact text span token text
    */
   public static final String    EXACT_BEGIN_TEXT        = "b" + BREAK_MARKER;

   /**
    * End of a document exact text span token text
    */
   public static final String    EXACT_END_TEXT          = "e" + BREAK_MARKER;

   /**
    * DocSysID delimiter token text
    */
   public static final String    ADDRESS_DELIMITER_TEXT  = "a" + BREAK_MARKER;

   /**
    * <p/>
    * Paragraph break text.
    */
   public static final String    PARAGRAPH_BREAK         = "\n" + "\n";

   /**
    * IBM CAS tokenizer name
    */
   public static final String    CAS_TOKENIZER_NAME      = "cas";

   /**
    * <p/>
    * Encoding of the DocSysID when stored in the DOC_SYS_ID_FIELD
    */
   public static final String    DOC_SYS_ID_FIELD_ENCODING = "UTF-8";

   /**
    * Field in Lucene document indicating the type of source ( crawled or direct push)
    */
   public static final String    DOCUMENT_SOURCE_TYPE    = "_documentSource";

   /**
    * Direct pushed document
    */
   public static final int       PUSHED_DOCUMENT         = 1;

   /**
    * Crawled document
    */
   public static final int       CRAWLED_DOCUMENT        = 0;

   public static final String    BODY_TAG_NAME = "body";

   public static final String    PART_TAG_NAME = "attachment";

   /**
    * langauges delimiter
    */
   public static final String    LANGAUGE_DELIMITER      = ",";

   /**
    * Document metadata field
    */
   public static final String           DOCUMENT_METADATA = "_metadata";

   /**
    * Name of the gui property file capturing custom presentation settings
    */
   public static final String    GUI_SETTINGS_FILE_NAME  = "gui_settings.xml";

   /**
    * a string less then this length will be summarized by year (if > 1 year apart), by day otherwise
    */
   public static final int       TIMELINE_YEAR_CUTOFF    = 4;

   /**
    * a string less then this length will be summarized by month (if > 1 month apart), by day otherwise
    */
   public static final int       TIMELINE_MONTH_CUTOFF   = 6;

   /**
    * a string less then this length will be summarized by day (if > 1 day apart), by hour otherwise
    */
   public static final int       TIMELINE_DAY_CUTOFF     = 8;
}
