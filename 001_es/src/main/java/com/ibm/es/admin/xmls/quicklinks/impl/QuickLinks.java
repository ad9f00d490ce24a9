/*
 * Models the quick-link list as read-only value holders. Each class takes all its data in its
 * constructor and exposes only getters, so a QuickLinks tree is built bottom-up from Value,
 * Keywords, PageLanguages and QuickLink objects. Arrays and references are stored and returned
 * exactly as passed, so every caller shares them.
 */
package com.ibm.es.admin.xmls.quicklinks.impl;

import com.ibm.es.admin.xmls.quicklinks.IKeyword;
import com.ibm.es.admin.xmls.quicklinks.IKeywords;
import com.ibm.es.admin.xmls.quicklinks.IPageLanguage;
import com.ibm.es.admin.xmls.quicklinks.IPageLanguages;
import com.ibm.es.admin.xmls.quicklinks.IQuickLink;
import com.ibm.es.admin.xmls.quicklinks.IQuickLinks;

/**
 * The quick links of quicklinks.xml, with their keywords and page languages.
 */
public class QuickLinks implements IQuickLinks {
	private IQuickLink[] quicklinks;

	public QuickLinks(IQuickLink[] quicklinks) {
		this.quicklinks = quicklinks;
	}

	/**
	 * Returns the array passed to the constructor, not a copy, so changes to its slots are seen by
	 * every holder.
	 */
	public IQuickLink[] getQuicklinks() { return quicklinks; }

	/**
	 * One class serves both keyword and page-language entries because each is just a single string
	 * value.
	 */
	public static class Value implements IKeyword, IPageLanguage {
		private String value;
		public Value(String value) { this.value = value; }
		public String getValue() { return value; }
	}

	public static class Keywords implements IKeywords {
		private IKeyword[] keywords;
		public Keywords(IKeyword[] keywords) { this.keywords = keywords; }
		public IKeyword[] getKeywords() { return keywords; }
	}

	public static class PageLanguages implements IPageLanguages {
		private IPageLanguage[] languages;
		public PageLanguages(IPageLanguage[] languages) { this.languages = languages; }
		public IPageLanguage[] getPageLanguages() { return languages; }
	}

	public static class QuickLink implements IQuickLink {
		/**
		 * Rank is kept as the string given and is not parsed into a number here.
		 */
		private String title, summary, url, rank;
		private IPageLanguages languages;
		private IKeywords keywords;

		public QuickLink(String title, String summary, String url, String rank,
				IPageLanguages languages, IKeywords keywords) {
			this.title = title;
			this.summary = summary;
			this.url = url;
			this.rank = rank;
			this.languages = languages;
			this.keywords = keywords;
		}

		public String getTitle() { return title; }
		public String getSummary() { return summary; }
		public String getURL() { return url; }
		public String getRank() { return rank; }
		public IPageLanguages getPageLanguages() { return languages; }
		public IKeywords getKeywords() { return keywords; }
	}
}
