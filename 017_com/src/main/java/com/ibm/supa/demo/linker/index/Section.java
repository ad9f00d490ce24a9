package com.ibm.supa.demo.linker.index;

/**
 * One span of a document's plain text, with its start line, start and end token positions, and the
 * uri it belongs to.
 */
class Section {
	/**
	 * document line where section start
	 */
	private int start_line_;
	/**
	 * the StringBuilder of data
	 */
	private StringBuilder section_content_;
	/**
	 * Position of start word where section start
	 */
	private int start_position_;
	/**
	 * when section ends
	 */
	private int last_position_;

	/**
	 * uri of the document that contain this section
	 */
	private String uri_;

	/**
	 * The content builder is kept as passed, not copied.
	 */
	Section(StringBuilder section_content, int start_line, int start_position, int last_position, String uri) {
		setSection_content(section_content);
		setStart_line(start_line);
		setStart_position(start_position);
		setLast_position(last_position);
		setUri(uri);
	}

	public void setStart_line(int start_line) {
		this.start_line_ = start_line;
	}

	public int getStart_line() {
		return start_line_;
	}

	private void setSection_content(StringBuilder section_content) {
		this.section_content_ = section_content;
	}

	/**
	 * Returns a copy, so appending to the result, as merging does, leaves this section unchanged.
	 */
	protected StringBuilder getSection_content() {
		return new StringBuilder(section_content_);
	}

	public void setStart_position(int start_position) {
		this.start_position_ = start_position;
	}

	public int getStart_position() {
		return start_position_;
	}

	public void setLast_position(int last_position) {
		this.last_position_ = last_position;
	}

	public int getLast_position() {
		return last_position_;
	}

	public void setUri(String uri) {
		uri_ = uri;
	}

	public String getUri() {
		return uri_;
	}
}
