/*
 * Queues code points with their combining classes in two parallel arrays, read at rPos and written
 * at wPos. Each add moves a nonzero-class entry left past entries of higher class and stops at a
 * class-0 entry. This keeps each run in ascending class order, with equal classes in arrival
 * order.
 */
package com.ibm.es.nuvo.normalizer.unicode;

final class CodePointSink {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 (c) Copyright Acme Ltd. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	private int [] codepointList;
	private short []  ccList;
	private short nextCC;
	private int wPos = 0;
	private int rPos = 0;
	
	CodePointSink() {
		this(256);
	}
	
	CodePointSink(int capacity) {
		codepointList = new int[capacity];
		ccList = new short[capacity];
		nextCC = 0;
	}
	
	void reset() {
		rPos = 0;
		wPos = 0;
	}
	
	int remain() {
		return wPos-rPos;
	}
	
	/**
	 * Returns -1 when empty; otherwise it caches the class of the new head in nextCC, or 0 once
	 * the queue drains.
	 */
	int poll() {
		if(wPos > rPos) {
			int cp = codepointList[rPos];
			rPos++;
			if(wPos > rPos) {
				nextCC = ccList[rPos];
			} else {
				nextCC = 0;
			}
			return cp;
		}
		return -1;
	}
	
	short nextCC() {
		return nextCC;
	}
	
	void add(CodePoint cp) {
		add(cp.code, cp.canonicalCombiningClass);
	}
	
	void add(int codepoint, short cc) {
		// Makes room near the end by compacting away consumed entries when rPos is past 0, and
		// otherwise by doubling both arrays.
		if(wPos+1 >= this.codepointList.length) {
			if(rPos > 0) {
				int len = wPos - rPos;
				for(int i=0; i < len; i++) {
					codepointList[i] = codepointList[rPos+i];
					ccList[i] = ccList[rPos+i];
				}
				wPos = len;
				rPos = 0;
			} else {
				int capacity = codepointList.length * 2;
				int[] temp = new int[capacity];
				System.arraycopy(codepointList, rPos, temp, 0, wPos-rPos);
				codepointList = temp;
				
				short[] temp2 = new short[capacity];
				System.arraycopy(ccList, rPos, temp2, 0, wPos-rPos);
				ccList = temp2;
				
				wPos -= rPos;
				rPos = 0;
			}
		}
		codepointList[wPos] = codepoint;
		ccList[wPos] = cc;
		// E.g. classes [0, 230] plus a 220 swap to [0, 220, 230], then the class-0 entry stops the
		// loop.
		if(cc != 0 && wPos > rPos) {
			for(int j=wPos; j > rPos; j--) {
				int c1 = codepointList[j-1];
				int c2 = codepointList[j];

				short cc1 = ccList[j-1];
				short cc2 = ccList[j];
				if(cc1 == 0) {
					break;
				}
				if(cc1 > cc2) {
					codepointList[j-1] = c2;
					codepointList[j] = c1;
					ccList[j-1] = cc2;
					ccList[j] = cc1;
				} 
			}	
			nextCC = ccList[rPos];
		}
		// An add into an empty queue sets nextCC to the new entry's class.
		if(rPos == wPos) {
			// empty
			nextCC = ccList[wPos];
		}
		wPos++;
	}
}
