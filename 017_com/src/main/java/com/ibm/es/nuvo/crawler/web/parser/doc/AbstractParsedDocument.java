package com.ibm.es.nuvo.crawler.web.parser.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields every parsed document has: title, date, content type and language (identified
 * outside the parser: null until set). A subclass gives links, fields, base, encoding and redirect.
 */
public abstract class AbstractParsedDocument implements ParsedDocument {

	private String title;
	private long date;
	private String contentType;
	private String language;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/** No parametric fields unless a subclass extracts some. */
	public List<Field> parametricFields() {
		return new ArrayList<Field>();
	}
}
