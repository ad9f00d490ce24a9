package com.ibm.supa.docInfo;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVectorIterator;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.supa.common.SUPAUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Gives access to the contents of a document field, split into lines
 * that are loaded on demand. Basic model is 'lines'.
 */
public class DocContents {
	
	private String field;
	private TokenVectorIterator iter;
	/**
	 * Token position at which reading stops; unbounded except for the _plain field.
	 */
	private int endPos;
	/**
	 * Breaks are appended in reading order, and getLineIndex's binary search relies on their
	 * positions ascending.
	 */
	private List<EOLInfo> lineInfo;
	/**
	 * True while the iterator rests on an unread token below endPos.
	 */
	private boolean moreLines;
	private ReadWriteLock lock;
	private StringBuilder sBuf;
	
	private static class EOLInfo {
		int offset;
		int position;
	}
	
	public DocContents(TokenizedDocument tDoc, String field) {
		this.field = field;
		iter = tDoc.getField(field).iterator(TokenVectorIterator.Mode.SUMMARY);
		endPos = Integer.MAX_VALUE;
		if (field.equals("_plain")) {
			endPos = SUPAUtils.getEndPlainTextPos(tDoc.getDocument(), new Vint8.Position());
		}
		lineInfo = new ArrayList<DocContents.EOLInfo>();
		// Primes the iterator so handleCurrentPosition always finds a current token to consume.
		moreLines = next();
		lock = new ReentrantReadWriteLock();
		sBuf = new StringBuilder();
	}
	
	private boolean next() {
		return iter.next() && iter.getPosition() < endPos;
	}
	
	public boolean fullyLoaded() {
		return !moreLines;
	}
	
	public int numLines() {
		return lineInfo.size();
	}
	
	public String getField() {
		return field;
	}
	
	public String[] getLines(int start, int end, boolean codeStyle, boolean forwardDirection) {
		// Loading runs before the read lock is taken, because loadLines needs the write lock,
		// which a read-lock holder cannot acquire.
		if (end > lineInfo.size() && moreLines) {
			loadLines(end);
		}
		lock.readLock().lock();
		try {
			// Example: with 10 lines loaded, start 8 and end 12 give length 2; start beyond the
			// loaded lines gives 0.
			int length = Math.max(0, Math.min(lineInfo.size() - start, end - start));
			if (codeStyle) {
				return getCodeLines(start, length);
			} else if (forwardDirection) {
				return getForwardLines(start, length);
			} else {
				return getBackwardLines(end, length);
			}
		} finally {
			lock.readLock().unlock();
		}
		
	}
	
	private boolean isNonBlankLine(String str) {
		// A string of exactly one character counts as blank; every other length, empty included,
		// counts as non-blank.
		return  str.length() != 1; 
	}
	
	/**
	 * Walks backwards from line end-1, prepending lines until enough non-blank ones are gathered,
	 * so more strings than requested may come back.
	 */
	private String[] getBackwardLines(int end, int numNonBlankLinesToLoad) {
		LinkedList<String> results = new LinkedList<String>();
		int numNonBlankLines = 0;
		for (int i=Math.min(end, lineInfo.size())-1; numNonBlankLines<numNonBlankLinesToLoad && i > 0; --i) {
			EOLInfo next = lineInfo.get(i);
			EOLInfo curr = lineInfo.get(i-1);
			results.addFirst(sBuf.substring(curr.offset, next.offset));
			if (isNonBlankLine(results.getFirst())) {
				++numNonBlankLines;
			}
		}
		if (numNonBlankLines < numNonBlankLinesToLoad) {
			// make sure to get the very first line as well
			results.addFirst(getFirstLine());
		}
		return results.toArray(new String[results.size()]);
	}

	private String[] getForwardLines(int start, int numNonBlankLinesToLoad) {
		LinkedList<String> results = new LinkedList<String>();
		int offset = 0;
		int numNonBlankLines = 0;
		if (start == 0) {
			results.add(getFirstLine());
			if (isNonBlankLine(results.getFirst())) {
				++numNonBlankLines;
			}
			offset = 1;
		} 
		int i = start - 1 + offset;
		EOLInfo curr = lineInfo.get(i);
		while (numNonBlankLines < numNonBlankLinesToLoad) {
			if (i+1 == lineInfo.size()) {
				// no more pre-computed lines
				if (moreLines) {
					// try load by demand
					lock.readLock().unlock();
					// The read lock is dropped so loadLines can take the write lock; another
					// thread may load meanwhile, hence the size is checked again below.
					loadLines(lineInfo.size() + 5);
					lock.readLock().lock();
				}
				if (i+1 == lineInfo.size()) {
					// we couldn't load any more - add all remaining text to the last line and terminate
					results.addLast(subString(curr.offset, lineInfo.size()));
					break;
				}
			}
			EOLInfo next = lineInfo.get(i+1);
			results.addLast(sBuf.substring(curr.offset, next.offset));
			if (isNonBlankLine(results.getLast())) {
				++numNonBlankLines;
			}
			curr = next;
			++i;
		}
		return results.toArray(new String[results.size()]);
	}

	/**
	 * Returns exactly numLines strings, blank lines included, unlike the forward and backward
	 * readers.
	 */
	private String[] getCodeLines(int start, int numLines) {
		String[] result = new String[numLines];
		if (numLines == 0) {
			return result;
		}
		int offset = 0;
		if (start == 0) {
			result[0] = getFirstLine();
			offset = 1;
		}
		int base = start - 1;
		EOLInfo curr = lineInfo.get(base+offset);
		for (int i=offset;i<numLines - 1;++i) {
			EOLInfo next = lineInfo.get(base+i+1);
			result[i] = sBuf.substring(curr.offset, next.offset);
			curr = next;
		}
		if (numLines > offset) {
			// The last line goes through subString so it extends to the buffer end when its
			// closing break is not loaded.
			result[numLines - 1] = subString(curr.offset, base + numLines);
		}
		return result;
	}

	private String subString(int startOffset, int endLineIndex) {
		if (endLineIndex < lineInfo.size()) {
			return sBuf.substring(startOffset, lineInfo.get(endLineIndex).offset);
		} else {
			return sBuf.substring(startOffset);
		}
	}

	private String getFirstLine() {
		return sBuf.substring(0, lineInfo.get(0).offset);
	}
	
	/**
	 * Binary search for the first break at or after pos. Example: break positions 5, 12 and 20
	 * give 1 for pos 12 and 2 for pos 13.
	 */
	public int getLineIndex(int pos) {
		if (needLoading(pos)) {
			loadLinesToPos(pos);
		}
		lock.readLock().lock();
		try {
			// Even after loading, no breaks or a pos past the last break yields -1.
			if (notEnoughLines(pos)) {
				return -1;
			}
			int low = 0;
			int high = lineInfo.size();
			while (low != high) {
				int mid = (low + high) / 2;
				EOLInfo info = lineInfo.get(mid);
				if (info.position < pos) {
					low = mid + 1;
				}
				else {
					high = mid;
				}
			}
			return low;
		} finally {
			lock.readLock().unlock();
		}
	}
	
	private boolean needLoading(int pos) {
		return moreLines && notEnoughLines(pos);
	}
	
	private boolean notEnoughLines(int pos) {
		return lineInfo.isEmpty() || lineInfo.get(lineInfo.size()-1).position < pos;
	}

	private void loadLines(int end) {
		lock.writeLock().lock();
		try {
			while (moreLines && lineInfo.size() < end) {
				handleCurrentPosition();
			}
		} finally {
			lock.writeLock().unlock();
		}
	}
	
	private void loadLinesToPos(int pos) {
		lock.writeLock().lock();
		try {
			while (needLoading(pos)) {
				handleCurrentPosition();
			}
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * A sentence token closes the current line at the buffer's present length; any other token is
	 * appended through StringBuilder.append(Object).
	 */
	private void handleCurrentPosition() {
		if (iter.getType() == TToken.Type.SENTENCE) {
			EOLInfo info = new EOLInfo();
			info.offset = sBuf.length();
			info.position = iter.getPosition();
			lineInfo.add(info);
		} else {
			sBuf.append(iter);
		}
		moreLines = next();
	}

}
