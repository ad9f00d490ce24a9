package com.ibm.dltj;

/**
 * A language found by {@link LangIDSession#identifyLanguage} and its confidence in percent.
 */
public class LanguageGuess {

	private final String language;
	private final float confidence;

	public LanguageGuess(String language, float confidence) {
		this.language = language;
		this.confidence = confidence;
	}

	public String getLanguage() {
		return language;
	}

	public float getConfidence() {
		return confidence;
	}

	public String toString() {
		return language + "(" + confidence + ")";
	}
}
