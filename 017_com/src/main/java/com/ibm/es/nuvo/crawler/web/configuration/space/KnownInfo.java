package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.rule.WildcardRule;
import com.ibm.es.nuvo.util.XMLTagger;

import java.nio.charset.Charset;

/**
 * Class located within the CrawlerSpace Configuration XML file.
 * It is used to provide information about specific documents.
 */
public class KnownInfo implements PublishableConfig {

	private static final String copyright = "Example Confidential "
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, "
		+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	private String language;

	private String codepage;

	private WildcardRule pattern;

	/**
	 * Constructs a known document. Unsupported codepages are dropped, and
	 * no pattern is compiled if neither language nor codepage remain.
	 */
	public KnownInfo(String urlPattern, String language, String codepage) {
		// A codepage that is not a legal charset name makes Charset.isSupported throw
		// IllegalCharsetNameException out of this constructor; a legal but unsupported name is
		// simply dropped.
		this.language = language;
		if (codepage != null && Charset.isSupported(codepage) )
			this.codepage = codepage;
		// With neither value left, the pattern stays null and the entry never matches.
		if (this.language != null || this.codepage != null)
			pattern = WildcardRule.compile(urlPattern, true);
	}

	/** 
	 * Does the url match the known document.
	 * @param url
	 * @return
	 */
	public boolean match(String url) {
		return pattern == null ? false : pattern.matches(url);
	}
	
	
	/**
	 * Returns
	 * @return Returns the codepage.
	 */
	public String getCodepage() {
		return codepage;
	}

	/**
	 * Returns
	 * @return Returns the language.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Writes this document information as a DocumentProperty element.
	 */
	public void toXML(XMLTagger t) {
		if (pattern == null)
			return;
		t.openStartElement("DocumentProperty");
		t.writeAttr("URLPattern", pattern.toString());
		if (language != null)
			t.writeAttr("Language", language);
		if (codepage != null)
			t.writeAttr("Codepage", codepage);
		t.closeEndElementTag();
	}
	
	
	@Override
	public long getHash(HashType type) {
		// Only the HTTP hash depends on this entry; every other type gets 0. Null language or
		// codepage contributes the text "null".
		if (type == HashType.HTTP)
			return new Hash64(language + codepage + (pattern == null ? "" : pattern.toString())).longValue();
		return 0L; 
	}

	
	/**
	 * Entries without a pattern print as Invalid.
	 */
	public String toString() {
		if (pattern == null)
			return "Invalid";
		StringBuilder buff = new StringBuilder();
		buff.append(pattern);
		buff.append(" ");
		buff.append(language);
		buff.append(" ");
		buff.append(codepage);
		return buff.toString();
	}

}
