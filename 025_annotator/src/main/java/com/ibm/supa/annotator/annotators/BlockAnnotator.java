/*
 * Finds indentation-based blocks in the document text and adds them to the CAS as Block
 * annotations, with an optional Title. It then matches each configured type entry's patterns
 * inside those blocks. subProcess gets the ranges to annotate and process turns them into blocks:
 * first nested blocks by indentation, then a configurable number of splitting passes, then
 * single-line titled blocks for ranges that produced none. annotate writes the results.
 * getOuterBlock stores its positions in the underscore fields, and addNestedBlock reads them
 * straight afterwards, so those two calls must stay adjacent.
 */
package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.text.VisualTextUtil;
import com.ibm.supa.annotator.util.text.location.CharOffsetLocation;
import com.ibm.supa.annotator.util.text.location.Interval;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.CAS;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlockAnnotator extends SupaBaseAnnotator {
		
	/**
	 * A word start is a letter or underscore at the start of the searched text or right after
	 * whitespace; group 1 is that letter. In "  x.y z" the word starts are x and z, but not y, and
	 * digits never start a word.
	 */
	private static Pattern sFirstLetterPattern = Pattern.compile("(?:\\s|^)([_a-zA-Z])");
	
	private int mTabWidth;
	private IBlockTitleClassifier mBlockTitleClassifier;
	/**
	 * Number of times splitBlocks runs over the block list; zero disables splitting.
	 */
	private int mNumSplitBlockPasses;
	/**
	 * When true, the title classifier is reset at the end of every process call.
	 */
	private boolean mAutoResetClassifier;
	
	//for saving the return values of getOuterBlock()
	private int _startingCharPos;
	private int _startBlockPos;
	private int _endBlockPos;
	
	public BlockAnnotator() {
		this(DefaultConfigurationInfo.INSTANCE);
	}

	protected BlockAnnotator(ConfigurationInfo configInfo) {
		// Defaults: tab width 4, one split pass, a fresh learning classifier, and a reset after
		// each document.
		this(4, 1, new LearningBlockTitleClassiifier(10), true, configInfo);
	}

	public BlockAnnotator(int tabWidth, int numSplitBlockPasses, IBlockTitleClassifier blockTitleClassifier, boolean autoResetClassifier) {
		this(tabWidth, numSplitBlockPasses, blockTitleClassifier, autoResetClassifier, DefaultConfigurationInfo.INSTANCE);
	}

	protected BlockAnnotator(int tabWidth, int numSplitBlockPasses, IBlockTitleClassifier blockTitleClassifier, boolean autoResetClassifier, ConfigurationInfo configInfo) {
		super(configInfo);
		mTabWidth = tabWidth;
		mNumSplitBlockPasses = numSplitBlockPasses;
		mBlockTitleClassifier = blockTitleClassifier;
		mAutoResetClassifier = autoResetClassifier;
	}
	
	public int getNumSplitBlockPasses() {
		return mNumSplitBlockPasses;
	}

	public void setNumSplitBlockPasses(int numSplitBlockPasses) {
		mNumSplitBlockPasses = numSplitBlockPasses;
	}
	
	public int getTabWidth() {
		return mTabWidth;
	}

	public void setTabWidth(int tabWidth) {
		mTabWidth = tabWidth;
	}

	public boolean autoResetsClassifier() {
		return mAutoResetClassifier;
	}

	public void setAutoResetClassifier(boolean enabled) {
		mAutoResetClassifier = enabled;
	}
	
	public void resetClassifier() {
		mBlockTitleClassifier.reset();
	}
	
	@Override
	public void subProcess(CAS aTCAS, ResultSpecification aResultSpec, FileTypeGroupConfig cfg) throws AnnotatorProcessException {
		// Any failure, including configuration errors, is rethrown wrapped in
		// AnnotatorProcessException.
		try {
			String docText = aTCAS.getDocumentText();
			List<Interval> intervals = getRangesToAnnotate(null, cfg.getContainingAnnotationCASTypes(), 
					cfg.isSkipSubAnnotations(), aTCAS);
			annotate(aTCAS, process(docText, intervals), cfg, docText);
		} catch (Exception e) {
			throw new AnnotatorProcessException(e);
		}
	}

	private void annotate(CAS aTCAS, List<BlockPositions> blocks, FileTypeGroupConfig cfg, String docText) 
			throws AnnotatorConfigurationException, AnnotatorInitializationException {
		
		//add all the block annotations
		Type blockType = aTCAS.getTypeSystem().getType("com.ibm.supa.type.Block");
		for (BlockPositions pos : blocks) {
			FeatureStructure fs = aTCAS.createAnnotation(blockType, pos.start, pos.end);
			// A title length of -1 means the block has no title; otherwise the title is the first
			// blockTitleLength characters of the block.
			if (pos.blockTitleLength != -1) {
				fs.setFeatureValueFromString(blockType.getFeatureByBaseName("Title"), 
						docText.substring(pos.start, pos.start + pos.blockTitleLength));
			}
			aTCAS.getIndexRepository().addFS(fs);
		}
		
		TypeEntry[] typeEntries = cfg.getTypeEntries();
		// add all the annotations with configuration for the current file type
		for (int i = 0; i < typeEntries.length; i++) {
			FilteredText text = getFilteredText(typeEntries[i], aTCAS);
			text.filter();
			List<MatchInfo> matchesToAnnotate = new ArrayList<MatchInfo>();
			for (BlockPositions pos : blocks) {
				matchesToAnnotate.addAll(getMatches(pos, text, typeEntries[i], aTCAS));
			}
			matchesToAnnotate = getLimittedRanges(matchesToAnnotate, typeEntries[i].mLimittingCasTypes, false, aTCAS);
			addAnnotationsToCAS(aTCAS, matchesToAnnotate, typeEntries[i], text,  false, null);
			saveFilteredTextInstance(typeEntries[i], text);
		}
	}

	private List<MatchInfo> getMatches(BlockPositions pos, FilteredText text, TypeEntry typeEntry, CAS aTCAS) 
			throws AnnotatorConfigurationException, AnnotatorInitializationException {
		List<MatchInfo> result = new ArrayList<MatchInfo>();
		int startPos = text.getFilteredPos(pos.start);
		// The block start has no filtered position, so the block yields nothing.
		if (startPos == -1) {
			return result;
		}
		int endPos = text.getNearestFilteredPos(pos.end);
		if (startPos >= endPos) {
			return result;
		}
		
		// With no limiting types, all patterns are matched over the whole block. With limiting
		// types, the first pattern must match the block title, and the remaining patterns are
		// matched in the body.
		if (typeEntry.mLimittingCasTypes.length == 0) {
			result = matchPatterns(aTCAS, text, startPos, endPos, typeEntry, false, null);
		} else if (typeEntry.mPatternsInfo.length <= 1) {
			return result; // If behaviour is to limit by block but no internal patterns, no point in
							// annotating anything.
		} else {
			List<MatchInfo> intervals = new ArrayList<MatchInfo>();
			// For an untitled block the length is -1, so the unfiltered title end falls one
			// character before the block start.
			int endTitlePos = text.getNearestFilteredPos(pos.start + pos.blockTitleLength);
			if (startPos >= endTitlePos) {
				return result;
			}
			
			String subText = text.getFilteredText().substring(startPos, endTitlePos);
			TypeEntry.PatternInfo patternInfo = typeEntry.mPatternsInfo[0];
			Pattern mainPattern = getPattern(aTCAS, typeEntry, patternInfo.getPatternPair(), text);
			TypeEntry.PatternInfo.FeatureStructure pfs = patternInfo.getFirstFeatureStructure();
			matchPattern(typeEntry.mCasType, text, subText, startPos, endPos, 
					mainPattern, pfs.getTypeGroupNum(), pfs.getFeaturesConfig(), true, true, intervals);
		
			if (intervals.size() == 0) { // If the block title doesn't match the main pattern, nothing will match.
				return result;
			}
			
			// Drops the title pattern; only the remaining patterns are matched in the block.
			TypeEntry.PatternInfo[] patternsInfo = new TypeEntry.PatternInfo[typeEntry.mPatternsInfo.length -1];
			System.arraycopy(typeEntry.mPatternsInfo, 1, patternsInfo, 0, patternsInfo.length);
			// When limiting is inclusive at a Block's end, matching begins after the title.
			if (shouldIgnoreBlockTitle(typeEntry.mLimittingCasTypes))  {
				if (endTitlePos >= endPos) {   
					return result;   // the title covers the whole block, nothing left to match
				}
				startPos = endTitlePos;
			}
			
			result = matchPatterns(aTCAS, text, startPos, endPos, typeEntry, null, patternsInfo,
					null, typeEntry.mStartingCasType != null, false, null);
		}
		return filterEmptyResults(result, text);
	}


	/**
	 * Keeps only matches whose filtered text contains at least one letter, digit or underscore, so
	 * a match covering only punctuation or whitespace is dropped.
	 */
	private List<MatchInfo> filterEmptyResults(List<MatchInfo> result, FilteredText text) {
		List<MatchInfo> filteredResult = new ArrayList<MatchInfo>();
		for (MatchInfo matchInfo : result) {
			int blockStartPos = text.getFilteredPos(matchInfo.getInterval().getStart().getOffset());
			if (blockStartPos == -1) {
				// A start with no filtered position falls back to just after the filtered text's
				// floor position.
				blockStartPos = text.getFloorPos() + 1;
			} else if (text.onAReplacedCharFilteredInterval() && ! text.atTheStartOfTheFilteredInterval()) {
				blockStartPos++;
			}
			int blockEndPos = text.getFilteredPos(matchInfo.getInterval().getEnd().getOffset());
			if (blockEndPos == -1) {
				blockEndPos = text.getFloorPos() + 1;
			}
			String blockStr = text.getFilteredText().substring(blockStartPos, blockEndPos);
			Pattern word = Pattern.compile("[a-zA-Z_0-9]+");
			Matcher textM = word.matcher(blockStr);
			if (textM.find()) {
				filteredResult.add(matchInfo);
			}
		}
		return filteredResult;
	}


	/**
	 * True if any limiting type is an inclusive END limit on com.ibm.supa.type.Block.
	 */
	private boolean shouldIgnoreBlockTitle(TypeEntry.LimittingCASType[] types ) {
		for (int i = 0; i < types.length;i++) {
			if (types[i].isInclusive() && types[i].getLimitation() == TypeEntry.LimittingCASType.Limitation.END && 
					types[i].getType().toString().equals("com.ibm.supa.type.Block")) {
				return true;
			}				
		}
		return false;
	}


	private List<BlockPositions> process(String docText, Iterable<Interval> ranges) {
		List<BlockPositions> blocks = new LinkedList<BlockPositions>();
		List<Interval> unusedRanges = new LinkedList<Interval>();
		for (Interval range : ranges) {
			int startPos = ((CharOffsetLocation)range.getStart()).getOffset();
			int endPos = ((CharOffsetLocation)range.getEnd()).getOffset();
			// Remembers the count so it can tell whether this range produced any nested block.
			int numBlocks = blocks.size();
			addAllNestedBlocks(blocks, docText, startPos, endPos);
			if (blocks.size() == numBlocks) {
				unusedRanges.add(range);
			}
		}

		// Only the nested blocks are split. The single-line blocks added below come after the
		// splitting and are never split.
		for (int i = 0; i < mNumSplitBlockPasses; i++) {
			splitBlocks(blocks, docText);
		}

		for (Interval range : unusedRanges) {
			int startPos = ((CharOffsetLocation)range.getStart()).getOffset();
			int endPos = ((CharOffsetLocation)range.getEnd()).getOffset();
			int lineStartPos = startPos;
			while (lineStartPos != -1 && lineStartPos < endPos) {
				int nextLineStartPos = VisualTextUtil.getNextLineStartPos(docText, lineStartPos);
				// Finds the first word start in the rest of the range, which may lie on a later
				// line. It then classifies the text from that word start to the end of the current
				// line, or of the range if that comes first.
				int startCharPos = getPossibleStartingCharPos(docText, lineStartPos, lineStartPos, endPos);
				if (startCharPos != -1) {
					int endLinePos = endPos;
					if (nextLineStartPos >= 0)
						endLinePos = Math.min(endLinePos, nextLineStartPos);
					if (startCharPos < endLinePos) {
						String line = docText.substring(startCharPos, endLinePos);
						int titleLength = mBlockTitleClassifier.getBlockTitleLength(line, false);
						if (titleLength != -1) {
							int visualOffset = VisualTextUtil.getVisualOffset(docText, 
									mTabWidth, startCharPos);
							// These blocks are appended after all nested blocks, so the list is
							// not in document order overall.
							blocks.add(new BlockPositions(startCharPos, endLinePos, visualOffset, titleLength));
						}
					}
				}
				lineStartPos = nextLineStartPos;
			}
		}
		if (mAutoResetClassifier) {
			resetClassifier();
		}
		return blocks;
	}

	/**
	 * Splits each block where a first-level line (one aligned at the block's own column) is
	 * recognised as a title. Example: block [0,100) titled on its first line with length 3, and a
	 * title of length 5 found at offset 40, becomes [0,40) with title 3 followed by [40,100) with
	 * title 5.
	 */
	private void splitBlocks(List<BlockPositions> blocks, String text) {
		ListIterator<BlockPositions> it = blocks.listIterator();
		while (it.hasNext()) {
			BlockPositions curr = it.next();			
			int lineStartPos = curr.start;
			LinkedList<BlockPositions> newBlocks = new LinkedList<BlockPositions> ();
			boolean currIsNew = false;
			boolean firstLine = true;
			while (lineStartPos != -1 && lineStartPos < curr.end && 
					(firstLine || 
							isFirstLevelBlockLine(text, lineStartPos, curr.end, curr.visualOffset))) {
				int startCharPos = getPossibleStartingCharPos(text, lineStartPos, lineStartPos, curr.end);
				if (startCharPos >= 0) {
					int titleLength = mBlockTitleClassifier.getBlockTitleLength(text.substring(startCharPos, curr.end), false);
					// A title on the first line is used only if the block has none yet, so a block
					// already titled is not retitled.
					if (titleLength != -1 && (!firstLine || curr.blockTitleLength == -1)) {
						if (firstLine) {
							curr = new BlockPositions(curr.start, curr.end, curr.visualOffset, titleLength);
							newBlocks.addLast(curr);
						} else {  // not first line
							// The pending piece is replaced by a copy that ends where the new
							// title starts.
							if (currIsNew) {
								newBlocks.removeLast();
							}
							newBlocks.addLast(new BlockPositions(curr.start, startCharPos, curr.visualOffset, curr.blockTitleLength));
							curr = new BlockPositions(startCharPos, curr.end, curr.visualOffset, titleLength);
							newBlocks.addLast(curr);
						}
						currIsNew = true;
					}
				}
				lineStartPos = VisualTextUtil.getNextLineStartPos(text, lineStartPos);
				firstLine = false;
			}
			if (!newBlocks.isEmpty()) {
				it.remove();
				while (!newBlocks.isEmpty()) {
					// ListIterator.add inserts before the cursor, so the new pieces are not
					// revisited in this pass; only a further pass can split them again.
					it.add(newBlocks.remove(0));
				}
			}
		}
	}

	private void addAllNestedBlocks(List<BlockPositions> blocks, String docText, int startPos, int endPos) {
		int nextStartPos = startPos;
		while (nextStartPos != -1 && nextStartPos < endPos) {
			nextStartPos = addNestedBlock(blocks, docText, nextStartPos, endPos);
		}
	}

	/**
	 * Adds the outermost block starting at or after startPos, then recursively its inner blocks,
	 * and returns the block end as the next place to search.
	 */
	private int addNestedBlock(List<BlockPositions> blocks, String docText, int startPos, int endPos) {
		BlockPositions block = getOuterBlock(docText, startPos, endPos);
		if (block == null) {
			return -1;
		}
		blocks.add(block);
		int nextStart = VisualTextUtil.getNextLineStartPos(docText, _startingCharPos);
		if (block.blockTitleLength != -1) {
			// Inner search starts on the next line, or after the title when the title runs past
			// that line start.
			nextStart = Math.max(nextStart, block.start + block.blockTitleLength + 1);
		}
		// Copied to a local because the recursive call below overwrites _endBlockPos.
		int endBlockPos = _endBlockPos;
		addAllNestedBlocks(blocks, docText, nextStart, endBlockPos);
		return endBlockPos;
	}

	/**
	 * Looks for the first word start whose following line is a valid body line for it; a candidate
	 * on the last line before endPos has no body, so the search returns null. Example with tab
	 * width 4: in "foo:\n    bar", f sits at column 0 and the next line has a space at column 0
	 * and its first word at column 4, so a block starts at f.
	 */
	private BlockPositions getOuterBlock(String text, int startPos, int endPos) {
		int lineStartPos = VisualTextUtil.getLineStartPos(text, startPos);
		int possibleStartingCharPos = getPossibleStartingCharPos(text, lineStartPos, startPos, endPos);
		if (possibleStartingCharPos == -1) {
			return null;
		}
		while (true) {
			int nextLineStartPos = VisualTextUtil.getNextLineStartPos(text, possibleStartingCharPos);
			if (nextLineStartPos == -1 || nextLineStartPos >= endPos) {
				return null;
			}
			int visualOffset = VisualTextUtil.getVisualOffset(text, mTabWidth, possibleStartingCharPos);
			if (isValidInternalBlockLine(text, nextLineStartPos, endPos, visualOffset)) {
				_startingCharPos = possibleStartingCharPos;
				_endBlockPos = getEndBlockPos(text, _startingCharPos, visualOffset, endPos);
				// The block may start above the header line; see getStartBlockPos.
				_startBlockPos = getStartBlockPos(text, _startingCharPos, visualOffset, startPos);
				return new BlockPositions(_startBlockPos, _endBlockPos, 
						visualOffset, 
						text, mBlockTitleClassifier);
			}
			lineStartPos = nextLineStartPos;
			possibleStartingCharPos = getPossibleStartingCharPos(text, lineStartPos, lineStartPos, endPos);
			if (possibleStartingCharPos == -1) {
				return null;
			}
		}
	}

	private boolean isValidInternalBlockLine(String text, int lineStartPos, int endPos, int visualOffset) {
		// The rules for determining if this is a valid block line are:
		// - the character at visualOffset must be whitespace;
		// - the line has no word start, or its first word starts
		//   at a visual offset > visualOffset
		if (!isWhitespaceAt(text, lineStartPos, endPos, visualOffset)) { 
			return false;
		}
		int nextLinePos = VisualTextUtil.getNextLineStartPos(text, lineStartPos);
		int possibleStartCharPos = getPossibleStartingCharPos(text, lineStartPos, lineStartPos, endPos);
		// A line with no word start of its own counts as part of the body.
		if (possibleStartCharPos == -1 || (nextLinePos != -1 && possibleStartCharPos > nextLinePos )) { 
			return true;
		}
		if (VisualTextUtil.getVisualOffset(text, mTabWidth, possibleStartCharPos) > visualOffset) {
			return true;
		}
		return false;
	}
	
	private boolean isFirstLevelBlockLine(String text, int lineStartPos, int endPos, int visualOffset) {
		// The rules for determining if this is a first level block line are:
		// - There is a nonwhitespace character at visual offset. AND
		// - the line has no word start, or its first word starts at a visual offset == visualOffset
		if (isWhitespaceAt(text, lineStartPos, endPos, visualOffset)) { 
			return false;
		}
		int nextLinePos = VisualTextUtil.getNextLineStartPos(text, lineStartPos);
		// A line whose successor starts at or past endPos is never treated as first-level, so the
		// block's final line cannot start a split.
		if (nextLinePos >= endPos) {
			return false;
		}
		int possibleStartCharPos = getPossibleStartingCharPos(text, lineStartPos, lineStartPos, endPos);
		if (nextLinePos != -1 && (possibleStartCharPos == -1 || possibleStartCharPos > nextLinePos )) { 
			return true;
		}
		if (VisualTextUtil.getVisualOffset(text, mTabWidth, possibleStartCharPos) == visualOffset) {
			return true;
		}
		return false;
	}
	
	/**
	 * Walks upward while the previous lines' first word starts sit at the same column, and not
	 * before startPos. Example: in "a\nb:\n  c" with header b at column 0, the line a is also at
	 * column 0, so the block starts at a.
	 */
	private int getStartBlockPos(String text, int startingCharPos, int visualOffset, int startPos) {
		int result = startingCharPos;
		int endMatchPos = startingCharPos;
		int lineStartPos;
		while (true) {
			lineStartPos = VisualTextUtil.getPrevLineStartPos(text, result);
			if (lineStartPos == -1) {  // no previous line, the block starts at the current result
				break;
			}
			int startLoc = Math.max(lineStartPos, startPos);
			// The search always ends at the original starting character, so when a previous line
			// has no word start it finds the current result again and stops.
			int nextStartingCharPos = getPossibleStartingCharPos(text, lineStartPos, startLoc, endMatchPos);
			if (nextStartingCharPos == -1 || nextStartingCharPos == result || nextStartingCharPos < startPos ||
					VisualTextUtil.getVisualOffset(text, mTabWidth, nextStartingCharPos) != visualOffset) {
				break;
			}
			result = nextStartingCharPos;
		}
		return result;
	}
	
	/**
	 * Advances past valid body lines and returns the first line that is not one, or endPos if the
	 * range runs out first.
	 */
	private int getEndBlockPos(String text, int startingCharPos, int visualOffset, int endPos) {
		int lineStartPos = VisualTextUtil.getNextLineStartPos(text, startingCharPos);
		while (lineStartPos != -1 && lineStartPos < endPos && 
				isValidInternalBlockLine(text, lineStartPos, endPos, visualOffset)) {
			lineStartPos = VisualTextUtil.getNextLineStartPos(text, lineStartPos);
		}
		if (lineStartPos == -1 || lineStartPos >= endPos) {
			return endPos;
		}
		return lineStartPos;
	}
	
	private boolean isWhitespaceAt(String text, int lineStartPos, int endPos, int visualOffset) {
		int pos = VisualTextUtil.getPosition(text, mTabWidth, lineStartPos, endPos, visualOffset);
		// No position for that column on the line counts as not whitespace.
		if (pos == -1) {
			return false;
		}
		return Character.isWhitespace(text.charAt(pos));
	}
	
	private int getPossibleStartingCharPos(String text, int lineStartPos, int startPos, int endPos) {
		// Searching from the line start instead of startPos keeps the preceding character visible
		// to the pattern. Example: in "ab cd" with startPos 1, b is not a word start because a
		// precedes it, so the result is 3.
		Matcher matcher = sFirstLetterPattern.matcher(text.substring(lineStartPos, endPos));
		int adjStartPos = startPos - lineStartPos;
		int adjEndPos = endPos - lineStartPos;
		do {
			if (!matcher.find()) {
				return -1;
			}
		} while (matcher.start(1) < adjStartPos);
		if (matcher.start(1) >= adjEndPos) {
			return -1;
		}
		return lineStartPos + matcher.start(1);
	}

	
}
