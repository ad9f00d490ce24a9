/*
 * Holds one search hit: the matched document's path, stored as a StringBuilder and returned as a
 * String, together with its score, and built only from within its package.
 */
package com.ibm.supa.linker.search;

public class QueryResults {

	private float score_;
	private StringBuilder filename;

	QueryResults(StringBuilder filename, float score) {
		setFilename(filename);
		setScore(score);
	}

	public void setFilename(StringBuilder filename) {
		this.filename = filename;
	}

	public String getFileName() {
		return filename.toString();
	}

	public void setScore(float score) {
		this.score_ = score;
	}

	public float getScore() {
		return score_;
	}

}
