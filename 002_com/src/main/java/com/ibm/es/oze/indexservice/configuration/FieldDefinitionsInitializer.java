/*
 * Defines the names of the built-in and hidden index fields and supplies their FieldDefinition
 * objects to FieldDefinitions through a nested initializer. initialize() passes a new
 * OzeInitializer to FieldDefinitions.initialize. When that initializer is asked to load a field
 * type, it fills a sorted map with definitions built once in its static block, then merges extra
 * user-type definitions parsed from an optional XML file in the indexservice configuration
 * directory. A hard-coded definition wins over a file entry with the same name, and a missing or
 * unparsable file leaves only the hard-coded set. Only the BuiltIn and Hidden types are accepted.
 */
package com.ibm.es.oze.indexservice.configuration;

import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.oze.message.Codes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.Map;
import java.util.TreeMap;

public class FieldDefinitionsInitializer {

	/**
	 * Package-private and synchronized, so concurrent callers inside the package register their
	 * initializers one after another. Each call creates a fresh OzeInitializer, but all of them
	 * share the same static definition objects.
	 */
	static synchronized void initialize () {
	
		FieldDefinitions.Initializer initializer = new OzeInitializer();
		FieldDefinitions.initialize (initializer);
	}

	/**
	 * Field name constants used as keys in the maps returned by load. Names beginning with "$" are
	 * the ones that load places in the Hidden set; of the constants here, only "date" is placed in
	 * the BuiltIn set.
	 */
	public static final String URL_FIELD_NAME = "url"; 
	public static final String SITE_FIELD_NAME = "site";
	public static final String LINK_FIELD_NAME = "link";
	public static final String SAMEGROUPAS_FIELD_NAME = "samegroupas";
	public static final String URI_FIELD_NAME = "docid";
	public static final String TITLE_FIELD_NAME = "title";
	public static final String DOCTYPE_FIELD_NAME = "$doctype";
	public static final String CHARSET_FIELD_NAME = "$charset";
	public static final String DATE_FIELD_NAME = "date";
	public static final String LANGUAGE_FIELD_NAME = "$language";
	public static final String DOCUMENT_SOURCE_TYPE_FIELD_NAME = "$source";
		
	public static final String ANCHORTEXT_FIELD_NAME = "$anchor";
	public static final String LINKCOUNT_FIELD_NAME = "$links";
	public static final String ANCHORTEXT_INDOC_FIELD_NAME = "$at";
	public static final String PLAINTEXT_FIELD_NAME = "$plain";
	public static final String UNMAPPED_FIELD_NAME = "$unmapped";
	
	public static final String STATUS_CODE_FIELD_NAME = "$code";
	public static final String SECURITY_PROTOCOL_FIELD_NAME = "$protocol";
	public static final String SECURITY_IMPERSONATE_FIELD_NAME = "$impersonate";
	public static final String ARCHIVE_TYPE_FIELD_NAME = "$arcty";
	public static final String ARCHIVE_CHARSET_FIELD_NAME = "$arccs";

	public static final String CRAWLSPACE_FIELD_NAME="$crwsp"; 
	public static final String CRAWLER_ID_FIELD_NAME="$crwid"; 
	public static final String CRAWLER_FIELD_FIELD_NAME="$crwfield";
	
	/**
	 * Holds the same string as CRAWLER_FIELD_FIELD_NAME, so the field and its facet share one
	 * name.
	 */
	public static final String CRAWLER_FIELD_FACET_NAME="$crwfield";
	
	public static final String SKIP_FIELD_NAME = "$skip"; 
	/**
	 * Boolean.TRUE.toString() yields "true", the value compared against the skip field.
	 */
	public static final String SKIP_FIELD_VALUE = Boolean.TRUE.toString();
	
	public static final String UPSERT_DATE_FIELD_NAME = "$generation";
	public static final String INDEXED_DATE_FIELD_NAME = "$indexeddate";
	
	public static final String ATTRIBUTE_FIELD_NAME = "$attrs";
	
    /**
     * Passed to the url definition's search attributes as the tokenizer name; it is private and
     * kept apart from the public field names.
     */
    private static final String URL_TOKENIZER_NAME = "url";
 
    public static final String TRIGGER_FIELD_NAME="$trigger";
    public static final String TRIGGER_FACET_NAME="$trigger";

    public static final String LABEL_FIELD_NAME = "$label";
    public static final String LABEL_FACET_NAME = "$label";
    public static final String FLAG_FACET_NAME = "$flag";
    public static final String NUMERIC_RANGE_FACET_NAME = "$numericrange";

    public static final String SUGGESTION_FIELD_NAME = "$suggestion";

    public static final String SHINGLE_FIELD_NAME = "$shingle";

	public static final String DUP_INDICATOR_FIELD_NAME = "$dup";

    /**
     * Two distinct three-character prefixes for parametric field names; they differ only in their
     * last character.
     */
    public static final String DECIMAL_PARAMETRIC_FIELD_PREFIX = "$#%";
    public static final String LUCENE_PARAMETRIC_FIELD_PREFIX = "$#@";	
    
    public static final String CLUSTERING_FIELD_NAME = "$clustering";	
    
    public static final String CLUSTERING_ANNOTATION_STREAM_FIELD_NAME = "$clustering_as";	
    
    public static final String CLUSTERING_CATEGORY_PATH = "_dc";	

    public static final String CLUSTERING_FACET_NAME = "$dc";	
    
    /**
     * Concatenates to "keyword$._dc", built from the clustering category path below.
     */
    public static final String CLUSTERING_FACET_NAME_ICA = "keyword$." + CLUSTERING_CATEGORY_PATH;	
    
    /**
     * Evaluates to "$clustering_", the clustering field name followed by an underscore.
     */
    public static final String CLUSTERING_FIELD_PREFIX = CLUSTERING_FIELD_NAME+"_";
    
    public static final String DOLCE_CATEGORY_PATH = "_dolce";	
    
    public static final String VIEW_FIELD_NAME = "$view";	

    public static final String VIEW_FACET_NAME = "$view";	

    public static final String CUSTOM_GA_FIELD_NAME = "$custom";
    
    public static final String SYSTEM_CATEGORIES = "$syscat";
    
	public static final String FAILUREREASON_FACET_NAME = "failurereason"; 
    
	public static final String NUM_CHILDREN_FIELD_NAME = "$numchildren";

	public static final String THUMBNAIL_SIZE_FIELD_NAME = "$thumbnail.size"; 

	public static final String THUMBNAIL_MIMETYPE_FIELD_NAME = "$thumbnail.mimetype"; 

	public static final String THUMBNAIL_CONTENT_FIELD_NAME = "$thumbnail.content"; 

	//--------------------------------------------------------------------------------------------------------
    private static final class OzeInitializer implements FieldDefinitions.Initializer {

    	private static final FieldDefinition title;
    	private static final FieldDefinition language;
    	private static final FieldDefinition doctype;
    	private static final FieldDefinition docdate;

    	private static final FieldDefinition documentSource;

    	private static final FieldDefinition uri;
    	private static final FieldDefinition charset;
    	private static final FieldDefinition plain;
    	private static final FieldDefinition unmapped;
    	
    	private static final FieldDefinition statusCode;
    	private static final FieldDefinition dupIndicator;

    	protected static final FieldDefinition linkCount;

    	private static final FieldDefinition crawlspace;
    	private static final FieldDefinition crawlerid;
    	
    	private static final FieldDefinition protocol;
    	private static final FieldDefinition impersonate;
    	private static final FieldDefinition archiveType;
    	private static final FieldDefinition archiveCharset;
    	
    	private static final FieldDefinition url;
    	private static final FieldDefinition site;
    	private static final FieldDefinition link;
    	private static final FieldDefinition samegroupas;

    	private static final FieldDefinition skip;

    	private static final FieldDefinition upsertedDate;
    	private static final FieldDefinition indexedDate;

    	private static final FieldDefinition numChildren;

    	private static final FieldDefinition thumbnailContent;
    	private static final FieldDefinition thumbnailSize;
    	private static final FieldDefinition thumbnailMimetype;
    	
    	private static final FieldDefinition anchor;

    	/**
    	 * Plain file names, resolved by FieldDefinitionsHandler.parse against the indexservice
    	 * configuration directory.
    	 */
    	private static final String additionalBuiltinFieldFile = "additional_builtin_fields.xml";
    	private static final String additionalHiddenFieldFile = "additional_hidden_fields.xml";

    	static {

    		{
    			// Each block builds one definition and assigns its static final field exactly
    			// once. Java requires this for every final field declared above, so dropping a
    			// block stops compilation.
    			FieldDefinition def = new FieldDefinition (CHARSET_FIELD_NAME);
    			def.setFieldSearchable(true);
    			FieldDefinition.FieldSearchAttributes  attr = new FieldDefinition.FieldSearchAttributes(false);
    			// Charset is the only definition here marked sortable, besides being field
    			// searchable with explicit attributes and returnable.
    			def.setSortable(true);
    			def.setFieldSearchAttr(attr);
    			def.setReturnable(true);
    			charset = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition (TITLE_FIELD_NAME);
    			// Title is searchable both in full text and by field, with no explicit field
    			// search attributes supplied.
    			def.setFullTextSearchable(true);
    			def.setFieldSearchable(true);
    			def.setReturnable(true);
    			title = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition (LANGUAGE_FIELD_NAME);
    			def.setFieldSearchable(true);
    			def.setFieldSearchAttr(new FieldDefinition.FieldSearchAttributes(false));
    			def.setReturnable(true);
    			language = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition (DOCTYPE_FIELD_NAME);
    			def.setFieldSearchable(true);
    			def.setFieldSearchAttr(new FieldDefinition.FieldSearchAttributes(false));
    			def.setReturnable(true);
    			doctype = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition (DATE_FIELD_NAME);
    		   	// A Date-typed parametric field, unlike the generation and indexed-date fields,
    		   	// which are Decimal.
    		   	def.setParametricSearchable(true);
    	   		def.setParametricSearchAttr (
    	   			new FieldDefinition.ParametricSearchAttributes(FieldDefinition.ParametricType.Date));
    		   	def.setReturnable(true);
    			docdate = def; 
    		}
    		{
    			FieldDefinition def = new FieldDefinition (URL_FIELD_NAME);
    			def.setFieldSearchable(true);
    			// Sets the tokenizer on the attribute object the definition already holds after
    			// setFieldSearchable, instead of supplying a new one.
    			def.getFieldSearchAttr().setTokenizerName (URL_TOKENIZER_NAME);
    			def.setReturnable(false);
    			url = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition (SITE_FIELD_NAME);  
    			def.setFieldSearchable(true);
    			// Site and link are both untokenized and differ only in case handling: site
    			// matches case-insensitively, link case-sensitively.
    			def.getFieldSearchAttr().setTokenized(false);
    			def.getFieldSearchAttr().setCaseSensitive(false);
    			def.setReturnable(false);
    			site = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition (LINK_FIELD_NAME);  
    			def.setFieldSearchable(true);
    			def.getFieldSearchAttr().setTokenized(false);
    			def.getFieldSearchAttr().setCaseSensitive(true);
    			def.setReturnable(false);
    			link = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition (SAMEGROUPAS_FIELD_NAME);
    			// Search attributes are configured even though field search is off for
    			// samegroupas.
    			def.setFieldSearchable(false);
    			def.getFieldSearchAttr().setTokenized(false);
    			def.getFieldSearchAttr().setCaseSensitive(false);
    			def.setReturnable(false);
    			samegroupas = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition (PLAINTEXT_FIELD_NAME);  
    			// Plain text is explicitly not derived from free-text search, whereas the anchor
    			// field below sets this flag to true.
    			def.setDerivedFromFreeTextSearch(false);
    			def.setFullTextSearchable(true);
    			def.setFieldSearchable(false);
    			def.setParametricSearchable(false);
    			def.setReturnable(false);
    			plain = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition (UNMAPPED_FIELD_NAME);  
    			def.setFullTextSearchable(true);
     			def.setFieldSearchable(false);
    			def.setParametricSearchable(false);
    			def.setReturnable(false);
    			unmapped = def;
    		} 
    		{
    			FieldDefinition def = new FieldDefinition (STATUS_CODE_FIELD_NAME);  
     			// The status code is searchable both as a Decimal parametric value and as a field
     			// with explicit attributes.
     			def.setParametricSearchable(true);
     			def.setParametricSearchAttr(
    	    		new FieldDefinition.ParametricSearchAttributes(FieldDefinition.ParametricType.Decimal));
    			def.setReturnable(true);
     			def.setFieldSearchable(true);
    			def.setFieldSearchAttr(new FieldDefinition.FieldSearchAttributes(false));
     			statusCode = def;
    		}  
    		{
    			FieldDefinition def = new FieldDefinition (DUP_INDICATOR_FIELD_NAME);  
     			def.setParametricSearchable(false);
    			def.setReturnable(true);
     			def.setFieldSearchable(true);
    			def.setFieldSearchAttr(new FieldDefinition.FieldSearchAttributes(false));
    			dupIndicator = def;
    		}  
    		{
    			FieldDefinition def = new FieldDefinition(URI_FIELD_NAME);
    			def.setReturnable(true);    			
    			def.setFieldSearchable(true);
    			FieldDefinition.FieldSearchAttributes attr = new FieldDefinition.FieldSearchAttributes(false);
    			// The document id is the one explicitly case-sensitive field whose attributes are
    			// built with the false constructor argument.
    			attr.setCaseSensitive (true);
    			def.setFieldSearchAttr(attr);
    			uri = def;
    		}    		
    		{
    			FieldDefinition def = new FieldDefinition(LINKCOUNT_FIELD_NAME);
    			def.setReturnable(true);
    			def.setFieldSearchable(true);    			
    			// Parametric search is enabled without explicit parametric attributes, unlike
    			// date, status code and the generation fields.
    			def.setParametricSearchable(true); 
     			linkCount = def;
    		} 
    		{
    			FieldDefinition def = new FieldDefinition(CRAWLSPACE_FIELD_NAME);
    			def.setReturnable(true);
    			def.setFieldSearchable(true);
    			FieldDefinition.FieldSearchAttributes attr = new FieldDefinition.FieldSearchAttributes(false);
    			def.setFieldSearchAttr(attr);
    			crawlspace = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition(CRAWLER_ID_FIELD_NAME);
    			def.setReturnable(true);
    			def.setFieldSearchable(true);
    			FieldDefinition.FieldSearchAttributes attr = new FieldDefinition.FieldSearchAttributes(false);
    			def.setFieldSearchAttr(attr);
    			crawlerid = def;
    		}
    		{
    			// The archive, security, skip, child-count and thumbnail definitions set only
    			// their returnable flag, so no search behaviour is configured for them here.
    			FieldDefinition def = new FieldDefinition(ARCHIVE_TYPE_FIELD_NAME);
    			def.setReturnable(true);
    			archiveType = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition(ARCHIVE_CHARSET_FIELD_NAME);
    			def.setReturnable(true);
    			archiveCharset = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition(SECURITY_IMPERSONATE_FIELD_NAME);
    			def.setReturnable(true);
    			impersonate = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition(SECURITY_PROTOCOL_FIELD_NAME);
    			def.setReturnable(true);
    			protocol = def;
    		}
     		{
    			FieldDefinition def = new FieldDefinition(DOCUMENT_SOURCE_TYPE_FIELD_NAME);
    			def.setReturnable(true);
    			def.setFieldSearchable(true);
    			def.setFieldSearchAttr(new FieldDefinition.FieldSearchAttributes(false));
    			documentSource = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition(SKIP_FIELD_NAME);
    			def.setReturnable(true);
    			skip = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition(UPSERT_DATE_FIELD_NAME);
    			def.setParametricSearchable(true);
    			// Decimal with precision 0, so these timestamps are held as whole numbers rather
    			// than as Date values.
    			FieldDefinition.ParametricSearchAttributes attrs = new FieldDefinition.ParametricSearchAttributes(FieldDefinition.ParametricType.Decimal);
    			attrs.setPrecision(0);
    			def.setParametricSearchAttr(attrs);
    			upsertedDate = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition(INDEXED_DATE_FIELD_NAME);
    			def.setParametricSearchable(true);
    			FieldDefinition.ParametricSearchAttributes attrs = new FieldDefinition.ParametricSearchAttributes(FieldDefinition.ParametricType.Decimal);
    			attrs.setPrecision(0);
    			def.setParametricSearchAttr(attrs);
    			indexedDate = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition(NUM_CHILDREN_FIELD_NAME);
    			def.setReturnable(true);
    			numChildren = def;
    		}
     		{
    			FieldDefinition def = new FieldDefinition(THUMBNAIL_CONTENT_FIELD_NAME);
    			// Thumbnail content and size are not returnable, while the mimetype below is.
    			def.setReturnable(false);
    			thumbnailContent = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition(THUMBNAIL_SIZE_FIELD_NAME);
    			def.setReturnable(false);
    			thumbnailSize = def;
    		}
    		{
    			FieldDefinition def = new FieldDefinition(THUMBNAIL_MIMETYPE_FIELD_NAME);
    			def.setReturnable(true);
    			thumbnailMimetype = def;
    		}
     		{
    			FieldDefinition def = new FieldDefinition (ANCHORTEXT_FIELD_NAME);   			
    			// Anchor text is derived from free text, is not analyzable and is searchable only
    			// by field.
    			def.setDerivedFromFreeTextSearch(true);
     			def.setAnalyzable(false);
     			def.setReturnable(false);
     			def.setFieldSearchable(true);			    			
    			def.setFullTextSearchable(false);
    			def.setParametricSearchable(false);
    			// Weights anchor matches at 0.8 of the default boost.
    			def.setBoostFactor(0.8f);
    			anchor = def;
    		}
    	}

    	@Override
		public Map<String, FieldDefinition> load(FieldDefinitions.FieldType type) {

    		// A new TreeMap on each call, so callers get independent maps with keys sorted by
    		// name, while the definition objects inside them stay shared.
    		Map<String, FieldDefinition> tmp = new TreeMap<String, FieldDefinition>();

    		switch (type) {
    		case BuiltIn:
    			// Date is the only hard-coded built-in field; any others come from the additional
    			// built-in file.
    			tmp.put(DATE_FIELD_NAME, docdate);    			

     	    	//
    	    	// Load additional builtin field definitions
    	    	//
    			loadAdditionalDefinitions (tmp, additionalBuiltinFieldFile);    			

    			break;
    		// Hard-coded entries are added before the file is read, so a file entry with one of
    		// these names is ignored.
    		case Hidden:  			
    			tmp.put(LANGUAGE_FIELD_NAME, language);
    			tmp.put(DOCTYPE_FIELD_NAME, doctype);
    			tmp.put(CHARSET_FIELD_NAME, charset);
    			tmp.put(UNMAPPED_FIELD_NAME, unmapped);
    			tmp.put(PLAINTEXT_FIELD_NAME, plain);
    			tmp.put(STATUS_CODE_FIELD_NAME, statusCode);
    			tmp.put(DUP_INDICATOR_FIELD_NAME, dupIndicator);

    			tmp.put(URI_FIELD_NAME, uri);   
    			
    			tmp.put(URL_FIELD_NAME, url); 
    			tmp.put(SITE_FIELD_NAME, site);
    			tmp.put(LINK_FIELD_NAME, link);
    			tmp.put(SAMEGROUPAS_FIELD_NAME, samegroupas);

    			tmp.put(LINKCOUNT_FIELD_NAME, linkCount);
    			
    			tmp.put(CRAWLSPACE_FIELD_NAME, crawlspace);
    			tmp.put(CRAWLER_ID_FIELD_NAME, crawlerid);
   			
    			tmp.put(ARCHIVE_TYPE_FIELD_NAME, archiveType);
    			tmp.put(ARCHIVE_CHARSET_FIELD_NAME, archiveCharset);
    			
    			tmp.put(SECURITY_IMPERSONATE_FIELD_NAME, impersonate);
    			tmp.put(SECURITY_PROTOCOL_FIELD_NAME, protocol);
    			
    			tmp.put(DOCUMENT_SOURCE_TYPE_FIELD_NAME, documentSource);
    			
    			tmp.put(SKIP_FIELD_NAME, skip);
    			
    			tmp.put(UPSERT_DATE_FIELD_NAME, upsertedDate);
    			tmp.put(INDEXED_DATE_FIELD_NAME, indexedDate); 
    			
    			tmp.put(NUM_CHILDREN_FIELD_NAME, numChildren);
    			
    			tmp.put(THUMBNAIL_CONTENT_FIELD_NAME, thumbnailContent);
    			tmp.put(THUMBNAIL_MIMETYPE_FIELD_NAME, thumbnailMimetype);
    			tmp.put(THUMBNAIL_SIZE_FIELD_NAME, thumbnailSize);
    			
     			tmp.put(ANCHORTEXT_FIELD_NAME, anchor);

     			//
     			// Load hidden field definitions   		    			
     			//
    			loadAdditionalDefinitions (tmp, additionalHiddenFieldFile);    			

    			break;
    		default:
    			// Any other type, such as User, is rejected; user definitions are gathered only
    			// inside FieldDefinitionsHandler.
    			throw new UnsupportedOperationException("Unknown type : " + type);
    		}

    		return tmp;
    	}

    	/**
    	 * Load definitions from additional field XML file.
    	 * 
    	 * @param tmp
    	 * @param additionalFieldFile
    	 */
    	private void loadAdditionalDefinitions(Map<String, FieldDefinition> tmp, String additionalFieldFile) {
    		// Both the handler and the parse run in this try, so failures while reading the file
    		// are caught below.
    		try {				
    			FieldDefinitionsHandler handler = new FieldDefinitionsHandler (tmp, additionalFieldFile);
    			handler.parse();
    		} 
    		catch(BaseException be) {
    			// The error is logged and load continues. Because merging happens only after a
    			// successful parse, a failed file adds nothing and the map keeps only the
    			// hard-coded definitions.
    			Logger.log(be);
    		}    		
    	}

    	/**
    	 * Closure for parsing field definitions included in an additional field XML file. 
    	 */
    	public static class FieldDefinitionsHandler {
    		/**
    		 * The caller's map, which parse adds to directly instead of returning a new one.
    		 */
    		private Map<String, FieldDefinition> definitionsMap;
    		private String fieldFile;
    		private FieldDefinitions subFieldDefinitions;

    		public FieldDefinitionsHandler(Map<String, FieldDefinition> map, String additionalFieldFile) {
    			this.definitionsMap = map;
    			this.fieldFile = additionalFieldFile;
    		}

    		/**
    		 * Invoked by the parser for the /fields element; the definitions it returns are filled
    		 * from the file.
    		 */
    		public FieldDefinitions buildSubFieldDefinitions () {
    			// Created lazily and reused, so repeated calls return the same instance; it stays
    			// null if the file has no /fields element, and then parse merges nothing.
    			if (subFieldDefinitions == null) subFieldDefinitions = new FieldDefinitions();
    			return subFieldDefinitions;
    		}

    		/**
    		 * Parse field definitions and add them into definitionMap
    		 * @throws BaseException if an error occurred 
    		 */
    		public void parse () throws BaseException
    		{
    			// Files are looked up in the indexservice subdirectory of the product
    			// configuration directory.
    			String dir = ProductInfo.getConfigurationsDirectory() + File.separator +
    			"indexservice";

    			File fieldConfigFile = new File (dir, fieldFile);

    			// A missing file is not an error: parse then returns without changing the map or
    			// throwing.
    			if (fieldConfigFile.exists()) {
    				try {
    					InputStream is = new FileInputStream (fieldConfigFile);
    					Parser parser = new Parser();
    					ParseTree tree = new ParseTree();
    					// Maps the /fields element to buildSubFieldDefinitions, which the parser
    					// calls by name on the object passed to parse.
    					tree.addSetSubcomponent("/fields", "buildSubFieldDefinitions");
    					// Registers the standard field-definition parsing rules from the root, so
    					// nested elements fill the object returned for /fields.
    					FieldDefinitions.prepareParseTree ("/", tree);
    					// Passes this handler as the target object, which is how the parser
    					// reaches buildSubFieldDefinitions.
    					parser.parse(is, tree, this);

    					if (subFieldDefinitions != null) {
    						// Only definitions the file declares as User type are taken. For
    						// example, if the file defines "author" and "title", only "author" is
    						// added to the hidden map, because "title" is already present there.
    						Map<String, FieldDefinition> subMap = subFieldDefinitions.getFieldDefinitions (EnumSet.of(FieldDefinitions.FieldType.User));

    						for (Map.Entry<String, FieldDefinition> entry : subMap.entrySet()) {
    							String fieldName = entry.getKey();
    							// Existing keys are skipped, so neither hard-coded entries nor
    							// earlier entries can be replaced by the file.
    							if (!definitionsMap.containsKey(fieldName)) {
    								definitionsMap.put(fieldName, entry.getValue());
    							}
    						}
    					}
    				}
    				catch (IOException ioe) {
    					// Wraps the I/O failure in the product's own IOException with code 0,
    					// which loadAdditionalDefinitions then logs.
    					throw new com.ibm.es.oss.IOException(0, ioe);
    				}
    				catch (ParseException pe) {
    					// Wraps the parse error in a cannot-load-config warning that carries the
    					// file name, converted with toOSS to the BaseException type this method
    					// declares.
    					throw 
    					new com.ibm.es.oze.BaseException(Codes.ES_WARN_CANNOT_LOAD_CONFIG_FILE, 
    							new Object [] { fieldFile }, pe).toOSS();
    				}
    			}
    		}
    	}
    }
}
