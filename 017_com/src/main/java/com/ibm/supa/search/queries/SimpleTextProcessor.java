/*
 * Turns text into optional groups, one per whitespace- or quote-separated word, with punctuation
 * inside a word replaced by spaces.
 */
package com.ibm.supa.search.queries;

public class SimpleTextProcessor implements TextProcessor {

	public String process(String text) {
		String[] words = text.split("\\s|\"");
		StringBuilder sBuf = new StringBuilder();
		StringBuilder temp = new StringBuilder();
		String part;
		for(String word:words) {
			// "don't-stop," becomes "( don t stop )? ", and a word made only of punctuation adds
			// nothing.
			String[] wordParts = word.split("\\p{Punct}");
			for (String w:wordParts) {
				w = w.trim();
				if (w.length() > 0)
					temp.append(w).append(' ');
			}
			part = temp.toString().trim();
			temp.setLength(0);
			if (part.length() > 0)
				sBuf.append("( ").append(part).append(" )? ");
		}
		return sBuf.toString();
	}

}
