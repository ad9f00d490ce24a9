/*
 * Contract for measuring a block title's length in text, with resettable state.
 */
package com.ibm.supa.annotator.annotators;

public interface IBlockTitleClassifier {
	
	public int getBlockTitleLength(String text, boolean lastLine);
	
	public void reset();
	
}
