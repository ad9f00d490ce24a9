/*
 * Immutable span of one block: its start and end offsets, the visual offset used as its
 * indentation, and its title length. A title covering the whole span is stored as -1, the same as
 * no title, so a block's title never equals its full text.
 */
package com.ibm.supa.annotator.annotators;

class BlockPositions {
	public final int start, end, visualOffset, blockTitleLength;

	public BlockPositions(int startPos, int endPos, int visualOffset, int blockTitleLength) {
		this.start = startPos;
		this.end = endPos;
		this.visualOffset = visualOffset;
		this.blockTitleLength = blockTitleLength == endPos - startPos ? -1 : blockTitleLength;
	}
		
  public BlockPositions(int startPos, int endPos, int visualOffset, String text, IBlockTitleClassifier classifier) {
    this.start = startPos;
    this.end = endPos;
    this.visualOffset = visualOffset;
    String blockText = text.substring(startPos, endPos);
    int blockTitleLength = classifier.getBlockTitleLength(blockText, true);
    this.blockTitleLength = blockTitleLength == endPos - startPos ? -1	: blockTitleLength;
  }

}
