package com.ibm.supa.annotator.util.text;

/**
 * 
 * Utility methods for dealing with text & visual representation.
 *
 */
public abstract class VisualTextUtil {
	/**
	 * Returns the first line (as in substring up to the first line break)
	 * of the text argument.
	 * 
	 * @param text The text
	 * @return String The first line of text
	 */
	public static String getFirstLineSubstring(String text) {
		// For "ab\r\ncd" this returns "ab\r\n": the line break stays in the result.
		int pos = getNextLineStartPos(text, 0);
		if (pos == -1)
			return text;
		else
			return text.substring(0, pos);
	}
	
	/**
	 * Returns the line containing the given position.
	 * 
	 * @param text The text
	 * @param pos The current position
	 * @return String The current line of text
	 */
	public static String getCurrentLineSubstring(String text, int pos) {
		return VisualTextUtil.getFirstLineSubstring(text.substring(VisualTextUtil.getLineStartPos(text, pos)));
	}
	
	/**
	 * Returns the starting position of the current row.
	 * 
	 * @param text The text
	 * @param pos The current position
	 * @return int The position of the start of the current line
	 */
	public static int getLineStartPos(String text, int pos) {
		// lastIndexOf also looks at pos, so a break at pos itself makes the line start after it;
		// with no break the start is 0.
		int carriageReturnPos = text.lastIndexOf((char)0xD, pos);
		int newLinePos = text.lastIndexOf((char)0xA, pos);		
		return (carriageReturnPos != -1 && carriageReturnPos >= newLinePos) ? carriageReturnPos + 1 : newLinePos + 1;
	}

	/**
	 * Returns the starting position of the next row.
	 * 
	 * @param text The text
	 * @param pos The current position
	 * @return int The position of the start of the next line
	 */
	public static int getNextLineStartPos(String text, int pos) {
		// Returns one past the later of the first CR and the first LF, so "\r\n" counts as one
		// break: "ab\r\ncd" gives 4.
		int carriageReturnPos = text.indexOf((char)0xD, pos);
		int newLinePos = text.indexOf((char)0xA, pos);		
		if (carriageReturnPos == -1 && newLinePos == -1)
			return -1;
		return (carriageReturnPos > newLinePos ? carriageReturnPos : newLinePos) + 1;
	}
	
	/**
	 * Returns the starting position of the preceding row.
	 * 
	 * @param text The text
	 * @param pos The current position
	 * @return int The position of the start of the preceding line
	 */
	public static int getPrevLineStartPos(String text, int pos) {
		int carriageReturnPos = text.lastIndexOf((char)0xD, pos);
		int newLinePos = text.lastIndexOf((char)0xA, pos);
		if (carriageReturnPos == -1 && newLinePos == -1)
			return -1;
		// Starting at the CR of a CRLF pair, then one character earlier, lands in the preceding
		// line: "ab\r\ncd" at 5 gives 0.
		int endLinePos = carriageReturnPos != -1 && newLinePos >= carriageReturnPos ? carriageReturnPos : newLinePos;
		if (endLinePos > 0)
			--endLinePos;
		return getLineStartPos(text, endLinePos);
	}
	
	/**
	 * Returns the visual offset of the position on its line.
	 * 
	 * @param text The text
	 * @param tabWidth The tab width (in characters)
	 * @param pos The current position
	 * @return int The visual offset of the position
	 */
	public static int getVisualOffset(String text, int tabWidth, int pos) {
		int result = 0;
		// For now assume that a tab is the only whitespace allowed
		int lineStartPos = getLineStartPos(text, pos);
		// Each tab adds the full tabWidth with no tab-stop alignment: "\tab" at 2 with width 4
		// gives 5.
		for (int i = lineStartPos; i < pos; ++i)
			result += text.charAt(i) == '\t' ? tabWidth : 1;
		return result;
	}

	/**
	 * Returns the position in the text matching a visual offset on a line.
	 * 
	 * @param text The text to search
	 * @param tabWidth The width of a tab in characters
	 * @param lineStartPos The position of the first character of the current line
	 * @param endPos The position of the last possible character in the current line 
	 * @param visualOffset The visual offset to find
	 * @return int The position in the text, or -1 if the end position is reached
	 */
	public static int getPosition(String text, int tabWidth, int lineStartPos,
			int endPos, int visualOffset) {
		int result = lineStartPos;
		// An offset inside a tab moves past the whole tab; reaching endPos returns -1 even if the
		// offset is used up exactly there.
		while (visualOffset > 0 && result < endPos) {
			visualOffset -= text.charAt(result) == '\t' ? tabWidth : 1;
			++result;
		}
		return result == endPos ? -1 : result;
	}

}
