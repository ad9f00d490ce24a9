/*
 * Command-line demo that parses one file, tokenizes the parsed text and prints each resulting
 * token stream as a table of terms and position increments. main reads -f, -l and -c into an
 * instance, builds a parser configuration and registry, and lets ParserSelecterImpl pick the
 * parser from the file name. ParserManager.parse streams document events into ParsedResult, whose
 * collected body and named fields become a TokenizerProcessInput. DocumentProcessor tokenizes that
 * input into a LuceneDocumentGenerator, and the generated Document's fields are printed through
 * formatResult.
 */
package com.ibm.ilel.parser.demo;

import com.ibm.ilel.parser.BaseParserRegistry;
import com.ibm.ilel.parser.Metadata;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.ParserHandler;
import com.ibm.ilel.parser.ParserManager;
import com.ibm.ilel.parser.ParserRegistry;
import com.ibm.ilel.parser.ParserSelecter;
import com.ibm.ilel.parser.ParserSelectionHint;
import com.ibm.ilel.parser.config.ParserConfig;
import com.ibm.ilel.parser.config.ParserServiceConfig;
import com.ibm.ilel.parser.segment.Segment;
import com.ibm.ilel.parser.segment.TextSegment;
import com.ibm.ilel.parser.terminator.NullParserConfig;
import com.ibm.ilel.parser.text.TextParserConfig;
import com.ibm.ilel.tokenizer.DocumentProcessor;
import com.ibm.ilel.tokenizer.LuceneDocumentGenerator;
import com.ibm.ilel.tokenizer.TokenizerProcessInput;
import com.ibm.ilel.tokenizer.service.TokenizerManager;
import com.ibm.ilel.tokenizer.service.TokenizerManagerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.Fieldable;

public class ParseTextFile {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Set only by loadArgs; file is non-null whenever loadArgs returned true, while charset and
	 * language stay null if their flags were not given.
	 */
	private File file;
	private String charset;
	private String language;
	
	private static String HELP = "Usage: java " + ParseTextFile.class.getName() + " -f <fileName> -l <language> -c <charset>";

	private static final String TAB = "\t";
	private static final String NL = "\n";
	private static final String LABEL_TERM = "TERM";
	private static final String LABEL_INCREMENT = "INCREMENT";
	private static final String SPACE = " ";
	
	/**
	 * Parse, tokenize and print run in that order because each step consumes the previous step's
	 * output; if loadArgs fails only the usage line is printed. Any Throwable from these steps is
	 * printed and swallowed, so the process ends normally either way.
	 */
	public static void main(String[] args){
		InputStream input = null;
		ParserManager parserManager = null;
		
		ParseTextFile instance = new ParseTextFile();
		if(instance.loadArgs(args)){
			try{
				ParserServiceConfig parserServiseConfig = new ParserServiceConfigImpl();
				// Only these two parser configurations are registered; the selecter below sends
				// .txt files to the text parser and everything else to the default name.
				parserServiseConfig.addParserConfig(new TextParserConfig());
				parserServiseConfig.addParserConfig(new NullParserConfig());
				
				ParserRegistry parserRegistry = new BaseParserRegistry(parserServiseConfig);
				ParserSelecter parserSelecter = new ParserSelecterImpl(parserServiseConfig.getDefaultParserName());
				
				parserManager = new ParserManager(parserRegistry, parserSelecter);
				
				// The absolute path is form-encoded to serve as the document URI, so separators
				// and spaces are escaped: /tmp/a b.txt becomes %2Ftmp%2Fa+b.txt.
				String uri = URLEncoder.encode(instance.file.getAbsolutePath(), "UTF-8");
				ParserSelectionHint hint = ParserSelectionHint.newBuilder(instance.file.getName(), true).build();
				input = new FileInputStream(instance.file);
				Metadata metadata = new MetadataImpl();
				metadata.add("Charset", instance.charset);
				metadata.add("Language", instance.language);
				
				ParsedResult parsedResult = new ParsedResult();
				
				// Parsing must finish before getTokenizerProcessInput is called below, because
				// that method snapshots whatever ParsedResult has collected by then.
				parserManager.parse(uri, hint, metadata, input, parsedResult);
				
				TokenizerManager tokenizerManager = new TokenizerManager(new TokenizetManagerConfigImpl());
				
				DocumentProcessor processor = new DocumentProcessor(tokenizerManager.getTokenizerPool(), null);
				LuceneDocumentGenerator generator = new LuceneDocumentGenerator("_plain");
				
				processor.process(parsedResult.getTokenizerProcessInput(), generator);
				
				Document document = generator.generate();
				
				List<Fieldable> fields = document.getFields();
				for(Iterator<Fieldable> itr = fields.iterator(); itr.hasNext();){
					Field field = (Field)itr.next();
					TokenStream tokenStream = field.tokenStreamValue();
					
					// Only fields whose value is a TokenStream are printed.
					if(tokenStream != null){
						List<String> terms = new ArrayList<String>();
						List<Integer> increments = new ArrayList<Integer>();
						// The token is reused for each token, so its values must be copied inside the loop.
						for(Token token = tokenStream.next(new Token()); token != null; token = tokenStream.next(token)){
							terms.add(token.term());
							increments.add(token.getPositionIncrement());
						}
				
						System.out.println(formatResult(field.name(), terms, increments));
					}
				}
			}catch(Throwable t){
				t.printStackTrace();
			}finally{
				// Runs even when parsing or tokenizing throws, so the file and the parser manager
				// are released; each is null-checked because a failure can happen before it is
				// created.
				if(input != null){
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(parserManager != null){
					parserManager.close();
				}
			}
		}else{
			System.out.println(HELP);
		}
	}

	/**
	 * Builds a table of the field name line, a header, then one row per term padded with spaces to
	 * the longest term's width, a tab and its increment; terms and increments must be the same
	 * length. Example: hello and a, each with increment 1, give width 5, rows hello then tab 1,
	 * and a plus four spaces then tab 1.
	 */
	private static String formatResult(String fieldName, List<String> terms, List<Integer> increments) {
		StringBuilder formatted = new StringBuilder();
		int maxTermLength = 0;
		for(String term : terms){
			if(maxTermLength < term.length()){
				maxTermLength = term.length();
			}
		}
		
		formatted.append(fieldName).append(NL);
		
		StringBuilder label = new StringBuilder();
		label.append(LABEL_TERM);
		// The header is padded only when the longest term is over four characters; otherwise rows
		// are padded to the longest term, not to the label.
		if(LABEL_TERM.length() < maxTermLength){
			for(int i = 0; i < maxTermLength - LABEL_TERM.length(); i++){
				label.append(SPACE);
			}
		}
		label.append(TAB).append(LABEL_INCREMENT);
		formatted.append(label).append(NL);
		
		StringBuilder columns = new StringBuilder();
		for(int i = 0; i < terms.size(); i++){
			String term = terms.get(i);
			columns.append(term);
			for(int j = 0; j < maxTermLength - term.length(); j++){
				columns.append(SPACE);
			}
			columns.append(TAB).append(increments.get(i)).append(NL);
		}
		formatted.append(columns);
				
		return formatted.toString();
	}
	
	/**
	 * Flags are matched case-insensitively, each consuming the next argument as its value; a flag
	 * in the last position is ignored since it has no value, and a repeated flag overwrites the
	 * earlier value. Only -f makes the call succeed: -f a.txt -l returns true with language still
	 * null.
	 */
	private boolean loadArgs(String[] args) {
		boolean isSatisfied = false;
		
		for(int i = 0; i < args.length; i++){
			String param = args[i];
			if(i + 1 < args.length){
				if(param.equalsIgnoreCase("-f")){
					String fileName = args[++i];
					file = new File(fileName);
					isSatisfied = true;
				}else if(param.equalsIgnoreCase("-c")){
					charset = args[++i];
				}else if(param.equalsIgnoreCase("-l")){
					language = args[++i];
				}
			}
		}
		
		return isSatisfied;
	}

	/**
	 * In-memory service configuration whose parser configs are keyed by their own parser id, so
	 * adding a second config with the same id replaces the first.
	 */
	private static class ParserServiceConfigImpl implements ParserServiceConfig {
		private Map<String,String> fieldMapping = new HashMap<String,String>();
		private Map<String,ParserConfig> configs = new HashMap<String,ParserConfig>();
		private Properties prop = new Properties();
		private static final String TERMINATOR = "terminator";

		public String addFieldMapping(String srcName, String destName) {
			return fieldMapping.put(srcName, destName);
		}

		public void addParserConfig(ParserConfig config) {
			configs.put(config.getParserId(), config);
		}

		/**
		 * Returned to ParserSelecterImpl as the fallback for files that do not end in .txt.
		 */
		public String getDefaultParserName() {
			return TERMINATOR;
		}

		public Map<String, String> getFieldMappings() {
			return fieldMapping;
		}

		/**
		 * The read-only view forces changes through addParserConfig and removeParserConfig, and it
		 * still reflects later changes.
		 */
		public Map<String, ParserConfig> getParserConfigurations() {
			return Collections.unmodifiableMap(configs);
		}

		public Properties getProperties() {
			return prop;
		}

		public String removeFieldMapping(String srcName) {
			return fieldMapping.remove(srcName);
		}

		public void removeParserConfig(String parserId) {
			configs.remove(parserId);
		}
	}
	
	/**
	 * Metadata holding one value per name: add and set both replace any existing value rather than
	 * accumulating.
	 */
	private static class MetadataImpl extends HashMap<String, String> implements Metadata {
		private static final long serialVersionUID = -6273633234636820832L;

		public void add(String name, String value) {
			put(name, value);
		}

		public boolean contains(String name) {
			return containsKey(name);
		}

		/**
		 * Always a one-element list; for an unknown name that element is null.
		 */
		public List<String> getValues(String name) {
			List<String> list = new ArrayList<String>();
			list.add(get(name));
			return list;
		}

		public Set<String> names() {
			return keySet();
		}

		public void set(String name, String value) {
			put(name, value);
		}

		/**
		 * A new list filled from entrySet, so adding to or removing from it leaves the map
		 * unchanged.
		 */
		public List<Entry<String, String>> entries() {
			List<Entry<String, String>> list = new ArrayList<Entry<String,String>>();
			list.addAll(super.entrySet());
			return list;
		}
		
		public String get(String name) {
			return super.get(name);
		}
	}
	
	/**
	 * Collects the parse as tokenizer input: text segments with a name become separate fields,
	 * unnamed text is concatenated into one body, and segments for which as(TextSegment.class)
	 * returns null are dropped.
	 */
	private static class ParsedResult implements ParserHandler {
		private StringBuilder body = new StringBuilder();
		private String language = "en";
		private List<TokenizerProcessInput.Field> fields = new ArrayList<TokenizerProcessInput.Field>();
		
		public void endDocument() throws ParserException {
			
		}

		/**
		 * Clears what an earlier document left and replaces the initial en with whatever the
		 * metadata holds for Language.
		 */
		public void startDocument(String uri, Metadata metadata) throws ParserException {
			fields.clear();
			body.delete(0, body.length());
			language = metadata.get("Language");
		}

		public void addSegment(Segment segment) throws ParserException {
			TextSegment textSegment = segment.as(TextSegment.class);
			if(textSegment != null){
				String name = textSegment.getName();
				if(name != null){
					fields.add(new TokenizerProcessInput.Field(name, textSegment.getText()));
				}else{
					// Appended with no separator, so adjacent unnamed texts run together unless
					// the parser supplies whitespace.
					body.append(textSegment.getText());
				}
			}
		}

		public void addWarning(ParserException exception) {
			System.out.println("Warning is added:" + exception.getMessage());
		}

		public TokenizerProcessInput getTokenizerProcessInput(){
			TokenizerProcessInput tpi = new TokenizerProcessInput(body.toString(), null, language);
			tpi.setFields(fields);
			return tpi;
		}
	}
	
	/**
	 * Fixed tokenizer configuration with one factory registered under standard, which is also the
	 * default tokenizer and document processor name; getFactoryConfigMap builds a new map on each
	 * call.
	 */
	private static class TokenizetManagerConfigImpl implements TokenizerManagerConfig {

		public int getCleanInterval() {
			return 0;
		}

		public String getDefaultTokenizerName() {
			return "standard";
		}

		public String getDocumentProcessorName() {
			return "standard";
		}

		public Map<String, FactoryConfig> getFactoryConfigMap() {
			Map<String, FactoryConfig> ret = new HashMap<String, FactoryConfig>();
			ret.put("standard", new FactoryConfig() {
				public String getFactoryClass() {
					return "com.ibm.ilel.tokenizer.standard.StandardTokenizerFactory";
				}

				public int getPoolSize() {
					return 2;
				}
				
				public Properties getProperties() {
					return null;
				}
				
				public int getRuntimePoolSize() {
					return 5;
				}
				
			});
			return ret;
		}
	}
	
	/**
	 * Chooses a parser by file-name suffix only; the check is case-sensitive, so REPORT.TXT goes
	 * to the default parser.
	 */
	private static class ParserSelecterImpl implements ParserSelecter {

		private static final String TEXT_PARSER_ID = "text";
		private static final String TEXT_EXT = ".txt";

		private final String defParser;

		public ParserSelecterImpl(String defaultParser) {
			defParser = defaultParser;
		}

		public String getParserId(ParserSelectionHint hint) {
			String ret = defParser;
			if(hint.getFileName().endsWith(TEXT_EXT)){
				ret = TEXT_PARSER_ID;
			}
			return ret;
		}
	}
}
