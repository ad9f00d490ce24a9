package com.ibm.supa.search.queries;

/**
 * Replaces each '/'-delimited segment of the form /text:label/ with its label;
 * segments without a ':' are dropped. A backslash escapes a following '/'.
 */
public class InliningTextProcessor implements TextProcessor {
	private TextProcessor next;

	public TextProcessor getNext() {
		return next;
	}

	public void setNext(TextProcessor next) {
		this.next = next;
	}

	@Override
	public String process(String text) {
		StringBuilder sBuf = new StringBuilder();

		for (int start = 0; start < text.length();) {
			int begin = findStart(text,
					start);
			// An unclosed segment runs to the end of the text, and end + 1 then ends the loop.
			int end = findStart(text,
					begin + 1);

			if (begin >= text.length()) {
				sBuf.append(text.substring(start));
				break;
			}

			// Backslashes are copied through unchanged. Only the split points honour them.
			sBuf.append(text.substring(start,
					begin));
			begin = text.indexOf(':',
					begin);
			// No ':' before the closing '/' drops the whole segment. indexOf may find a ':' past
			// that '/', hence the end check.
			if (begin >= 0 && begin < end) {
				sBuf.append(text.substring(begin + 1,
						end));
			}
			start = end + 1;
		}

		String result = sBuf.toString();
		if (this.next != null) {
			result = this.next.process(result);
		}

		return result;
	}

	int findStart(String text,
			int off) {
		boolean escaped = false;
		// a '/' preceded by an odd number of backslashes is escaped
		for (int i = off; i < text.length(); ++i) {
			if (text.charAt(i) == '\\') {
				escaped = !escaped;
				continue;
			}
			if (!escaped && text.charAt(i) == '/') {
				return i;
			}
			escaped = false;
		}
		return text.length();
	}
}
