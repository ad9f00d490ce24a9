package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.MetadataPart;
import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.es.nuvo.parser.config.ParserConfig;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Properties;

/**
 * This class is the base class that all parsers subclass from.
 * It handles setup of common functionality such as field mapping and
 * removal of unsupported charset metadata.
 */
public abstract class AbstractParser implements Parser {

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	/**
	 * Stays null until open() receives at least one field mapping rule; createSAXHandler then
	 * passes null.
	 */
	private ParserFieldMapper mapper;

    /**
     * Opens the parser with the given properties.
     * 
	 * @param  parserProperties   properties of the parser configuration
     * @throws ParserException 
     */
	abstract protected void open(Properties parserProperties) throws ParserException;

	/**
	 * Entry point specific to each document format.
	 */
	abstract protected void doParse(String uri, Metadata metadata, InputStream is, ParserResult result) throws ParserException;

    
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.parser.Parser#open(com.ibm.es.nuvo.parser.config.ParserConfig)
	 */
	public void open(ParserConfig parserConfig) throws ParserException {
		// Rules load before the subclass open(Properties), so the mapper is already set while it
		// runs.
		loadMapper(parserConfig.getFieldMappingRules());
		open(parserConfig.getProperties());
	}
	
	/**
	 * Never throws: a ParserException, or any other Throwable wrapped with the uri, is recorded as
	 * a warning on result.
	 */
	public final void parse(String uri, Metadata metadata, InputStream is, ParserResult result) {
		// clean up Metadata also removing any invalid character set entries
		if (metadata != null) {
			// Runs before doParse so parsers never see a charset name this JVM cannot load.
			cleanse(metadata);
			metadata.fix();
		}
		try {
			doParse(uri, metadata, is, result);
		} catch (ParserException e) {
			result.addWarning(e);
		} catch (Throwable rx) {
			result.addWarning(new ParserException(uri, rx));
		}
	}

	/**
	 * Default for every subclass unless overridden, as EmptyParser does.
	 */
	public boolean isThreadSafe() {
		return false;
	}

	private void loadMapper(List<FieldMappingRule> rules) {
		if (rules != null && rules.size() > 0) {
			ParserFieldMapper mapper = new ParserFieldMapper();
			for ( FieldMappingRule rule : rules ) {
				mapper.addRule(rule);
			}
			this.mapper = mapper;
		}
	}

	protected SAXHandler createSAXHandler() {
		return new SAXHandler(mapper);
	}

	private void cleanse(Metadata metadata) {

		// Remove charset metadata entries if the encoding is not supported.
		MetadataPart crawlData = metadata.getMetadataPart(Metadata.Type.CrawlerMetadata);
		String encoding = crawlData.get("Charset");
		
		// Charset and KnownCharset are checked separately, so either may be removed while the
		// other stays.
		if (encoding != null && !Charset.isSupported(encoding)) {
			crawlData.remove("Charset");
		}
		encoding = crawlData.get("KnownCharset");
		if (encoding != null && !Charset.isSupported(encoding)) {
			crawlData.remove("KnownCharset");
		}
	}
}
