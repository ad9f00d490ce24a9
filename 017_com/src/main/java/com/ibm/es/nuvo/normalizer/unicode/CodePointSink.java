package com.ibm.es.nuvo.normalizer.unicode;

/**
 * Unicode code point buffer. Implements renew codepoint state supporting canonical composition and decomposition algorism.
 */
final class CodePointSink {
	private static final String copyright = "Example Confidential " + //$NON-NLS-1$
		"OCO Source Materials " + //$NON-NLS-1$
		"Program Number: 5724-V36 " + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved" + //$NON-NLS-1$
		".The source code for this program is not published " + //$NON-NLS-1$
		"or otherwise divested of its trade secrets, " + //$NON-NLS-1$
		"irrespective of what has been deposited with the " + //$NON-NLS-1$
		"U.S. Copyright Office."; //$NON-NLS-1$

	// ------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------

	/**
	 * List of unicode codepoint.
	 */
	private int[] codepointList;

	/**
	 * List of canonical combining class at the position of related codepoint.
	 */
	private short[] ccList;

	/**
	 * Canonical combining class of the next codepoint to read.
	 */
	private short nextCC;

	/**
	 * Write pointer. It has position of buffer is insert to next buffer.
	 */
	private int wPos = 0;

	/**
	 * Read pointer. It points position of buffer is first of line to drain.
	 */
	private int rPos = 0;

	// ------------------------------------------------------------
	// Constructor & Methods
	// ------------------------------------------------------------

	CodePointSink() {
		this(256);
	}

	CodePointSink(int size) {
		this.codepointList = new int[size];
		this.ccList = new short[size];
		this.nextCC = 0;
	}

	/**
	 * Clear this bufer.
	 */
	void reset() {
		rPos = 0;
		wPos = 0;
	}

	/**
	 * Remaining available sequence number of buffer.
	 * 
	 * @return remaining sequence.
	 */
	int remain() {
		return wPos - rPos;
	}

	/**
	 * Retrieves remained intermediate data.
	 * 
	 * @return remained unicode codepoint top data, or -1 if empty.
	 */
	int poll() {
		// Returns -1 when empty. nextCC is refreshed to the class of the new head, or to 0 when
		// the buffer drains.
		if (wPos > rPos) {
			int point = codepointList[rPos++];
			if (wPos > rPos) {
				nextCC = ccList[rPos];
			} else {
				nextCC = 0;
			}
			return point;
		} else {
			return -1;
		}
	}

	/**
	 * Returns the canonical combining class of the next codepoint to poll.
	 * 
	 * @return next canonical combining class.
	 */
	short nextCC() {
		return nextCC;
	}

	/**
	 * Set new intermediate item to last of remain buffer.
	 * 
	 * @param point Unicode codepoint data class.
	 */
	void add(CodePoint point) {
		add(point.code, point.canonicalCombiningClass);
	}

	/**
	 * Set new intermediate integer value to last of remain buffer.
	 * 
	 * @param code Unicode codepoint number.
	 * @param cc   Canonical combined class at the value of codepoint number.
	 */
	void add(int code, short cc) {
		// Keeps at least one slot free. If already-read entries exist, the unread ones are shifted
		// to the front; otherwise both arrays double.
		if (wPos + 1 >= codepointList.length) {
			if (rPos > 0) {
				// initialize buffer
				int size = wPos - rPos;
				for (int i = 0; i < size; i++) {
					codepointList[i] = codepointList[rPos + i];
					ccList[i] = ccList[rPos + i];
				}
				wPos = size;
				rPos = 0;
			} else {
				// increase buffer size
				int newSize = codepointList.length * 2;
				int[] newList = new int[newSize];
				System.arraycopy(codepointList, rPos, newList, 0, wPos - rPos);
				codepointList = newList;

				short[] newCCList = new short[newSize];
				System.arraycopy(ccList, rPos, newCCList, 0, wPos - rPos);
				ccList = newCCList;

				wPos = wPos - rPos;
				rPos = 0;
			}
		}

		codepointList[wPos] = code;
		ccList[wPos] = cc;
		// Insertion sort by combining class. The new code moves left past entries with a strictly
		// higher class and stops at a class-0 entry, so equal classes keep arrival order. For
		// example, classes 0, 230 followed by an added 220 give 0, 220, 230.
		if ((cc != 0) && (wPos > rPos)) {
			for (int i = wPos; i > rPos; i--) {
				int beforePoint = codepointList[i - 1];
				int afterPoint = codepointList[i];
				short beforeCC = ccList[i - 1];
				short afterCC = ccList[i];
				if (beforeCC == 0) {
					// stop sorting: don't pass the last untouchable code point
					break;
				} else if(beforeCC > afterCC) {
					// mixed sort
					codepointList[i - 1] = afterPoint;
					codepointList[i] = beforePoint;
					ccList[i - 1] = afterCC;
					ccList[i] = beforeCC;
				}
			}
			nextCC = ccList[rPos];
		}

		// The buffer was empty, so the new code is the next to poll.
		if (rPos == wPos) {
			nextCC = ccList[wPos];
		}
		wPos++;
	}
}
