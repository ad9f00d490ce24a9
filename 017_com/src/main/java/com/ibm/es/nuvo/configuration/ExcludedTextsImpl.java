package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.ExcludedTexts;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.parser.Segment;
import com.ibm.es.nuvo.tokenizer.DefaultIndexingResultHandler;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizerPool;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class ExcludedTextsImpl implements ExcludedTexts {
	private LinkedHashMap<String, ExcludedText> excludedTexts = new LinkedHashMap<String, ExcludedText>();
	private long userNumber = 0;

	protected final static String ELEM_EXC_TEXTS = "ExcludedTexts";
	protected final static String ELEM_EXC_TEXT = "ExcludedText";
	protected final static String ATTR_NAME = "name";
	private final static String ELEM_USER_NUMBER = "userNum";

	private final static String copyright =
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";


	/**
	 * Tokenizes each excluded text with the collection's tokenizer for langCode and returns the
	 * token vectors keyed by name. Any exception is printed, and the texts finished so far are
	 * returned. The tokenizer always goes back to the pool.
	 */
	public static Map<String, TokenVector> parseExcludedTexts(ExcludedTexts excludedTexts,
			CollectionConfiguration collConfig,
			String langCode)
	{

		IndexingTokenizer tokenizer = null;

        IndexingTokenizerPool tokenizerPool = GlobalSystem.getSingleInstance().getTokenizerPool();
		Map<String, TokenVector> excludedTextMap =
			new java.util.LinkedHashMap<String, TokenVector>();

		try {
			tokenizer = tokenizerPool.acquire(collConfig.getId(), langCode);
			String langPair = collConfig.getKnownLanguage();
			// The handler keeps only tokens reported under a field id equal to langCode.
			ExcludeTextResultHandler handler = new ExcludeTextResultHandler(langCode);

			// This check comes after the tokenizer is acquired; the finally block still releases
			// it on this early return.
			if (excludedTexts == null || excludedTexts.getNumberOfExcludedTexts() <= 0)
				return excludedTextMap;

			int numberOfExcludedTexts = excludedTexts.getNumberOfExcludedTexts();

			// Iterate through the excluded texts and parse them individually
			Iterator<String> i = excludedTexts.getNamesOfExcludedTexts();
			// The count is read once, so the loop assumes the iterator yields exactly that many
			// names.
			for (int j = 0; j < numberOfExcludedTexts; j++) {
				String excludedTextName = i.next();

				String excludedTextValue =
					excludedTexts.getTextFragment(excludedTextName);

				TokenizerProcessInput tKIn =
					new TokenizerProcessInput(excludedTextValue, langPair, langPair);

				tKIn.setFieldDefinitions(collConfig.getFieldDefinitions().getFieldDefinitions(FieldDefinitions.ALL));
				List<Segment> fieldDefList = new ArrayList<Segment>();
				// A single segment covers the whole text, from 0 to its length.
				fieldDefList.add(Segment.newSegment(langCode, excludedTextValue, 0, excludedTextValue.length(), 0));
				tKIn.setFields(fieldDefList, null);
				tKIn.setAnnotationIndexingSpecification(collConfig.getAnnotationIndexingSpecs());

				tokenizer.process(handler, tKIn);


				excludedTextMap.put(excludedTextName,
						handler.getTokenVector());
				// reset swaps in a new vector, so the one just stored in the map is neither reused
				// nor cleared.
				handler.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			// return the Tokenizer to the pool
			if (tokenizer != null)
				tokenizerPool.release(tokenizer);
		}

		return excludedTextMap;
	}

	/**
	 * Read an externalized, XML serialized version of an excluded texts object
	 * from an input stream.
	 *
	 */
	public static ExcludedTextsImpl loadFrom(InputStream inputStream)
			throws ParseException {
		Parser parser = new Parser();
		ParseTree tree = new ParseTree();
		// An empty prefix becomes "/", giving paths such as /ExcludedTexts/ExcludedText.
		prepareParseTree("", tree);
		ExcludedTextsImpl eTexts = new ExcludedTextsImpl();
		parser.parse(inputStream, tree, eTexts);
		return eTexts;
	}


	/**
	 * Add an excluded text to the list
	 *
	 * @param name
	 *            the name of the excluded text.
	 * @param excludeText
	 *            the text fragment that will be excluded during search.
	 */
	public void addExcludedText(String name, String excludeText)
			throws ExtendedException {
		// Names are compared as given, not trimmed, so " a" and "a" are distinct entries. A name
		// already present throws rather than being replaced.
		synchronized (excludedTexts) {
			if (name == null || name.trim().length() == 0) {
				throw new ExtendedException(new Message(
				        "X0078E.NULL_EXCLUDE_TEXT_NAME"));
			}
			if (excludeText == null || excludeText.trim().length() == 0) {
				throw new ExtendedException(new Message(
						"X0079E.NULL_EXCLUDE_VALUE", name));
			}
			if (excludedTexts.get(name) != null) {
				throw new ExtendedException(new Message(
						"X0062W.CAS", name));
			}
			excludedTexts.put(name, new ExcludedText(name, excludeText));
		}
	}

	/**
	 * Delete the named excluded text from the list.
	 *
	 * @param name
	 *            -- name of the excluded text.
	 */
	public void deleteExcludedText(String name) {
		synchronized (excludedTexts) {
			excludedTexts.remove(name);
		}
	}

	/**
	 * @return the number of excluded texts
	 */
	public int getNumberOfExcludedTexts() {
		return excludedTexts.size();
	}

	/**
	 * @return an iterator over the names of the individual texts that are to
	 *         be excluded during search.
	 */
	public Iterator<String> getNamesOfExcludedTexts() {
		return excludedTexts.keySet().iterator();
	}

	/**
	 * @param name
	 *            -- name of text fragment
	 * @return the text fragment identified by the given name
	 */
	public String getTextFragment(String name) {
		ExcludedText etxt = excludedTexts.get(name);
		return (etxt == null) ? null : etxt.getExcludedText();
	}


	/**
	 * This is a copy, and a HashMap does not keep the insertion order of the source.
	 */
	public HashMap<String, String> getAsHashMap() {
		HashMap<String, String> excludedTextMap =
			new HashMap<String, String>();
		Iterator<ExcludedText> iter = excludedTexts.values().iterator();
		while (iter.hasNext()) {
			ExcludedText etxt = iter.next();
			excludedTextMap.put(etxt.getName(), etxt.getExcludedText());
		}
		return excludedTextMap;
	}

	/**
	 * performs a deep comparison of the two ExcludedTexts objects.
	 * @param et1 one of the excluded texts object to compare
	 * @param et2 other one of the excluded texts object to compare
	 * @return true if they are equal
	 */
	public static boolean areEqual(ExcludedTextsImpl et1, ExcludedTextsImpl et2) {
		// if the excluded texts of one config are null and the other non-null
		//  consider them equal if the non-null one has zero length
		// if they are both non-null compare their elements by name
		boolean ret = true;
		if ((et1 == null) && (et2 == null)) {
			ret = true;
		} else if ((et1 == null) && (et2 != null)) {
			ret = (et2.getNumberOfExcludedTexts() == 0) ? true : false;
		} else if ((et1 != null) && (et2 == null)) {
			ret = (et1.getNumberOfExcludedTexts() == 0) ? true : false;
		} else if (et1.getNumberOfExcludedTexts() != et2.getNumberOfExcludedTexts()) {
			ret = false;
		} else {
			Iterator<String> extNames = et1.getNamesOfExcludedTexts();
			while (extNames.hasNext() && ret) {
					String   extName   = extNames.next();
					String   txt1      = et1.getTextFragment(extName);
					String   txt2      = et2.getTextFragment(extName);
					if (txt2 != null) {
						ret = txt2.equals(txt1) ? true : false;
					} else {
						ret = false;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the number of the user the list is for.
	 *
	 * @return the number of the user.
	 */
	public long getUserNumber() {
		return userNumber;
	}

	/**
	 * Sets the number of the user the list is for.
	 *
	 * @param userNumber
	 */
	public void setUserNumber(long userNumber) {
		this.userNumber = userNumber;
	}


	/**
	 * Write out this excluded text object to an output stream.
	 *
	 * @param outputStream
	 *            the stream the object will be written to
	 */
	public void writeTo(OutputStream outputStream) throws IOException {
		XMLTagger xmlTagger = new XMLTagger(true);
		xmlTagger.startPI("xml");
		xmlTagger.writeAttr("version", "1.0");
		xmlTagger.writeAttr("encoding", "UTF-8");
		xmlTagger.endPI();

		writeTo(xmlTagger);

		// The bytes are encoded as UTF-8 to match the encoding declared in the prolog.
		outputStream.write(xmlTagger.getXML().getBytes("UTF-8"));
	}

    void writeTo(XMLTagger xmlTagger){
		xmlTagger.startElement(ELEM_EXC_TEXTS);

		// Texts are written in insertion order. userNum is always written, even when there are no
		// texts.
		if (excludedTexts.size() > 0) {
			Iterator<ExcludedText> iter = excludedTexts.values().iterator();
			while (iter.hasNext()) {
				ExcludedText etxt = iter.next();
				xmlTagger.openStartElement(ELEM_EXC_TEXT);
				xmlTagger.writeAttr(ATTR_NAME, etxt.getName());
				xmlTagger.closeTag();
				xmlTagger.writeText(etxt.getExcludedText(), true);
				xmlTagger.endElement(ELEM_EXC_TEXT);
			}
		}

		xmlTagger.startElement(ELEM_USER_NUMBER);
		xmlTagger.writeText(String.valueOf(userNumber));
		xmlTagger.endElement(ELEM_USER_NUMBER);

		xmlTagger.endElement(ELEM_EXC_TEXTS);

	}

	/**
	Set up the XML parsing rules for an externalized excluded texts object.
	Each excluded text element is created through <code>createExcludedTextObject</code>,
	gets its <code>name</code> attribute set and its text content passed to
	<code>setExcludedText</code>; the user number element is passed to
	<code>setUserNumber</code>.
	@param	prefix - A string that will be prepended to all the XML element names
	               that are added to the list of parsing rules. It should be the
	               empty string if no prefix is needed.
	*/
	protected static void prepareParseTree(String prefix, ParseTree parseTree)
			throws ParseException {
		if (!prefix.endsWith("/"))
			prefix += "/";

		String exgTxtElemName = prefix + ELEM_EXC_TEXTS + "/"
				+ ELEM_EXC_TEXT;
		HashMap<String, String> attrMap = new HashMap<String, String>();
		attrMap.put(ATTR_NAME, "name");

		// For each ExcludedText element, a new object is created. Its name attribute goes through
		// setName, which registers it, and its text content goes through setExcludedText. Unlike
		// addExcludedText, nothing here rejects a blank text.
		parseTree.addSetSubcomponent(exgTxtElemName, "createExcludedTextObject");
		parseTree.addAttributesRule(exgTxtElemName, attrMap);
		parseTree.addCallMethod(exgTxtElemName, "setExcludedText");

		parseTree.addPath(prefix + ELEM_EXC_TEXTS + "/" + ELEM_USER_NUMBER, "setUserNumber", long.class);

	}

	public ExcludedText createExcludedTextObject() {
		return new ExcludedText();
	}

	public class ExcludedText {
		private String name;
		private String excludedText;

		public ExcludedText() {

		}

		public ExcludedText(String name, String excludedText) {
			this.name = name;
			this.excludedText = excludedText;
		}

		public String getName() {
			return name;
		}

		/**
		 * Registration happens here, so an element without a name attribute never enters the list.
		 * For a duplicate name, a warning is logged and the new object is dropped; the first keeps
		 * its place.
		 */
		public void setName(String n) {
			name = n;

			/*
			Register this text under its name unless that name is already taken
			 */

			if (name != null) {
				synchronized (excludedTexts) {
					if (excludedTexts.get(name) != null) {
						if (Loggers.logger.isLoggable(Level.WARNING)) {
							Loggers.logger.log(Level.WARNING, new Message(
									"X0062W.CAS", name));
						}
					} else {
						excludedTexts.put(name, this);
					}
				}
			}
		}

		public String getExcludedText() {
			return excludedText;
		}

		public void setExcludedText(String excludedText) {
			this.excludedText = excludedText;
		}

	}

	/**
	 * Collects the tokens of one excluded text at a time; the caller takes the vector and then
	 * calls reset.
	 */
	private final static class ExcludeTextResultHandler extends DefaultIndexingResultHandler {

		private TokenVector tokenVector = new TokenVector();

		private String field;


		public ExcludeTextResultHandler(String field) {
			this.field = field;
		}

		public TokenVector getTokenVector() {
			return tokenVector;
		}

		@Override
		public void close() {
			tokenVector.close();
		}

		@Override
		public void reset() {
			tokenVector = new TokenVector();
		}

		public void addToken(String fieldId, TToken token, int start, int end, int posn) {
			if (fieldId.equals(field))
				tokenVector.addToken(token);
		}

	}

}
