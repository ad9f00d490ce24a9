/*
 * Finds blocks in the document text by their indentation, records each as a Block annotation with
 * an optional Title, and then runs each configured type entry's patterns inside those blocks.
 * subProcess gets the ranges to scan, process turns them into BlockPositions, and annotate writes
 * those positions to the CAS. In process, addAllNestedBlocks first nests blocks by indentation.
 * splitBlocks then runs the configured number of passes, and title lines in ranges with no nested
 * block become one-line blocks. getOuterBlock passes its results to addNestedBlock through the
 * underscore fields, which are scratch state shared by every call on one instance.
 */
package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.text.VisualTextUtil;
import com.ibm.supa.annotator.util.text.location.CharOffsetLocation;
import com.ibm.supa.annotator.util.text.location.Interval;
import com.ibm.uima.analysis_engine.ResultSpecification;
import com.ibm.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import com.ibm.uima.analysis_engine.annotator.AnnotatorInitializationException;
import com.ibm.uima.analysis_engine.annotator.AnnotatorProcessException;
import com.ibm.uima.analysis_engine.annotator.TextAnnotator;
import com.ibm.uima.cas.FeatureStructure;
import com.ibm.uima.cas.Type;
import com.ibm.uima.cas.text.TCAS;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlockAnnotator extends SupaBaseAnnotator implements TextAnnotator {
	
	/**
	 * Matches a letter or underscore that begins the text or follows whitespace, with group 1
	 * holding that character. So "x.y" yields only "x", and "-x foo" yields only "f".
	 */
	private static Pattern sFirstLetterPattern = Pattern.compile("(?:\\s|^)([_a-zA-Z])");
	private int mTabWidth;
	private IBlockTitleClassifier mBlockTitleClassifier;
	private int mNumSplitBlockPasses;
	private boolean mAutoResetClassifier;
	/**
	 * Written by getOuterBlock and read by addNestedBlock right after that call; every nested
	 * getOuterBlock call overwrites them.
	 */
	private int _startingCharPos, _startBlockPos, _endBlockPos;
	
	public BlockAnnotator() {
		this(DefaultConfigurationInfo.INSTANCE);
	}

  protected BlockAnnotator(ConfigurationInfo configInfo) {
    // Defaults are a tab width of 4, one split pass, a fresh learning classifier, and a classifier
    // reset at the end of every process run.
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
	public void subProcess(TCAS aTCAS, ResultSpecification aResultSpec, FileTypeGroupConfig cfg) throws AnnotatorProcessException {
	  try {
      String docText = aTCAS.getDocumentText();
      List<Interval> intervals = getRangesToAnnotate(null, cfg.getContainingAnnotationCASTypes(), cfg.isSkipSubAnnotations(), aTCAS);
      annotate(aTCAS, process(docText, intervals), cfg, docText);
    } catch (Exception e) {
      throw new AnnotatorProcessException(e);
    }
	}
	
	/**
	 * Adds one Block annotation per position and sets Title from the first blockTitleLength
	 * characters, unless the length is -1, which means no title. Then, for each type entry, it
	 * collects matches from every block, narrows them by the entry's limiting CAS types and adds
	 * them to the CAS.
	 */
	private void annotate(TCAS aTCAS, List<BlockPositions> blocks, FileTypeGroupConfig cfg, String docText) throws AnnotatorConfigurationException, AnnotatorInitializationException {
    Type blockType = aTCAS.getTypeSystem().getType("com.ibm.supa.type.Block");
    for(BlockPositions pos : blocks){
      FeatureStructure fs = aTCAS.createAnnotation(blockType, pos.start, pos.end);
      if(pos.blockTitleLength != -1)
        fs.setFeatureValueFromString(blockType.getFeatureByBaseName("Title"), docText.substring(pos.start, pos.start + pos.blockTitleLength));
      aTCAS.getIndexRepository().addFS(fs);
    }
    
    TypeEntry[] typeEntries = cfg.getTypeEntries();
    for(int i = 0; i < typeEntries.length; i++){
      FilteredText text = getFilteredText(typeEntries[i], aTCAS);
      // getMatches maps document offsets through this filtered text, so filtering has to happen
      // first.
      text.filter();
      List<MatchInfo> matchesToAnnotate = new ArrayList<MatchInfo>();
      for(BlockPositions pos : blocks)
        matchesToAnnotate.addAll(getMatches(pos, text, typeEntries[i], aTCAS));
      matchesToAnnotate = getLimittedRanges(matchesToAnnotate, typeEntries[i].mLimittingCasTypes, false, aTCAS);
      addAnnotationsToCAS(aTCAS, matchesToAnnotate, typeEntries[i], text, false, null);
      saveFilteredTextInstance(typeEntries[i], text);
    }
	}
  
  /**
   * Without limiting types, the entry's patterns run over the whole block. With limiting types,
   * the first pattern must match inside the title, and only then do the remaining patterns run
   * over the block, or over the body alone when shouldIgnoreBlockTitle holds. The result is empty
   * when the block start has no filtered position or the mapped span is empty.
   */
  private List<MatchInfo> getMatches(BlockPositions pos, FilteredText text, TypeEntry typeEntry, TCAS aTCAS) throws AnnotatorConfigurationException, AnnotatorInitializationException{
    List<MatchInfo> result = new ArrayList<MatchInfo>();
    int startPos = text.getFilteredPos(pos.start);
    if(startPos == -1) return result;
    int endPos = text.getNearestFilteredPos(pos.end);
    if(startPos >= endPos) return result;
    
    if(typeEntry.mLimittingCasTypes.length == 0){
      result = matchPatterns(aTCAS, text, startPos, endPos, typeEntry, false);
    }else{
      // An entry with limiting types needs a title pattern plus at least one more pattern; with
      // fewer it yields nothing.
      if(typeEntry.mPatternsInfo.length <= 1) return result;
      List<MatchInfo> intervals = new ArrayList<MatchInfo>();
      int endTitlePos = text.getNearestFilteredPos(pos.start + pos.blockTitleLength);
      if(startPos >= endTitlePos) return result;
      String subText = text.getFilteredText().substring(startPos, endTitlePos);
      Pattern mainPattern = getPattern(aTCAS, typeEntry.mPatternsInfo[0].getPatternPair());
      matchPattern(text, subText, startPos, endPos, mainPattern, typeEntry.mPatternsInfo[0].getTypeGroupNum(), typeEntry.mPatternsInfo[0].getFeaturesGroupConfig(), true, true, intervals);
      // The title match only gates what follows; its intervals are not used otherwise.
      if(intervals.size() == 0) return result;
      
      // Copies every pattern but the first, so three patterns give a two-element array.
      TypeEntry.PatternInfo[] patternsInfo = new TypeEntry.PatternInfo[typeEntry.mPatternsInfo.length - 1];
      System.arraycopy(typeEntry.mPatternsInfo, 1, patternsInfo, 0, patternsInfo.length);
      if(shouldIgnoreBlockTitle(typeEntry.mLimittingCasTypes)){
        if(endTitlePos >= endPos) return result;
        startPos = endTitlePos;
      }
      result = matchPatterns(aTCAS, text, startPos, endPos, null, patternsInfo, null, typeEntry.mStartingCasType != null, false);
    }
    return filterEmptyResults(result, text);
  }
  
  /**
   * Keeps only matches whose filtered text contains an ASCII letter, digit or underscore, so a
   * match spanning only punctuation or whitespace is dropped. A start or end that has no filtered
   * position falls back to one past the text's floor position.
   */
  private List<MatchInfo> filterEmptyResults(List<MatchInfo> result, FilteredText text){
    List<MatchInfo> filteredResult = new ArrayList<MatchInfo>();
    for(MatchInfo matchInfo : result){
      int blockStartPos = text.getFilteredPos(matchInfo.getInterval().getStart().getOffset());
      if(blockStartPos == -1)
        blockStartPos = text.getFloorPos() + 1;
      else if(text.onAReplacedCharFilteredInterval() && !text.atTheStartOfTheFilteredInterval()) blockStartPos++;
      
      int blockEndPos = text.getFilteredPos(matchInfo.getInterval().getEnd().getOffset());
      if(blockEndPos == -1)
        blockEndPos = text.getFloorPos() + 1;
      
      String blockStr = text.getFilteredText().substring(blockStartPos, blockEndPos);
      Pattern word = Pattern.compile("[a-zA-Z_0-9]+");
      Matcher textM = word.matcher(blockStr);
      if(textM.find())
        filteredResult.add(matchInfo);
    }
    return filteredResult;
  }
  
  /**
   * True when some limiting type is an inclusive END limit on com.ibm.supa.type.Block; getMatches
   * then starts the body patterns after the title.
   */
  private boolean shouldIgnoreBlockTitle(TypeEntry.LimittingCASType[] types){
    for(int i = 0; i < types.length; i++)
      if(types[i].isInclusive() && (types[i].getLimitation() == TypeEntry.LimittingCASType.Limitation.END) && types[i].getType().toString().equals("com.ibm.supa.type.Block"))
        return true;
    return false;
  }

	private List<BlockPositions> process(String docText, Iterable<Interval> ranges) {
		List<BlockPositions> blocks = new LinkedList<BlockPositions>();
		List<Interval> unusedRanges = new LinkedList<Interval>();
		for(Interval range : ranges){
		  int startPos = ((CharOffsetLocation)range.getStart()).getOffset();
		  int endPos = ((CharOffsetLocation)range.getEnd()).getOffset();
			int numBlocks = blocks.size();
			addAllNestedBlocks(blocks, docText, startPos, endPos);
			// A range that produced no nested block is kept for the single-line title pass below.
			if (blocks.size() == numBlocks) {
				unusedRanges.add(range);
			}
		}		

		// splitBlocks places new pieces behind its iterator, so a piece created in one pass is
		// examined only in the next pass, and each extra pass allows one more level of splitting.
		for (int i = 0; i < mNumSplitBlockPasses; i++) {
			splitBlocks(blocks, docText);
		}

		// In ranges without nested blocks, each line with a title
		// becomes a single-line block
		for (Interval range : unusedRanges) {
      int startPos = ((CharOffsetLocation)range.getStart()).getOffset();
      int endPos = ((CharOffsetLocation)range.getEnd()).getOffset();
      int nextLineStartPos, lineStartPos = startPos;
      
			// getNextLineStartPos gives -1 after the last line, which ends the walk.
			while (lineStartPos != -1 && lineStartPos < endPos) {
				nextLineStartPos = VisualTextUtil.getNextLineStartPos(docText, lineStartPos);
				int startCharPos = getPossibleStartingCharPos(docText, lineStartPos, lineStartPos, endPos);
				if (startCharPos != -1) {
					int endLinePos = endPos;
					if (nextLineStartPos >= 0) {
						endLinePos = Math.min(endLinePos, nextLineStartPos);
					}
					// The word start found above may lie on a later line; this test keeps only
					// lines that have one of their own.
					if (startCharPos < endLinePos) {
						String line = docText.substring(startCharPos, endLinePos);
						int titleLength = mBlockTitleClassifier.getBlockTitleLength(line, false);
						if (titleLength != -1) {
							int visualOffset = VisualTextUtil.getVisualOffset(docText, mTabWidth, startCharPos);
							// If the classifier calls the whole line a title, BlockPositions
							// stores -1 and the block gets no Title.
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

	private void splitBlocks(List<BlockPositions> blocks, String text) {
		ListIterator<BlockPositions> it = blocks.listIterator();
		while (it.hasNext()) {
			BlockPositions curr = it.next();
			int lineStartPos = curr.start;
			LinkedList<BlockPositions> newBlocks = new LinkedList<BlockPositions>();
			boolean currIsNew = false;
			for (boolean firstLine = true; lineStartPos != -1 && lineStartPos < curr.end
					&& (firstLine || isFirstLevelBlockLine(text, lineStartPos, curr.end, curr.visualOffset)); firstLine = false, lineStartPos = VisualTextUtil
					.getNextLineStartPos(text, lineStartPos)) {
				int startCharPos = getPossibleStartingCharPos(text, lineStartPos, lineStartPos, curr.end);
				if (startCharPos >= 0) {
					int titleLength = mBlockTitleClassifier.getBlockTitleLength(text.substring(startCharPos, curr.end), false);
					if (titleLength != -1 && (!firstLine || curr.blockTitleLength == -1)) {
						if (firstLine) {
							curr = new BlockPositions(curr.start, curr.end,
									curr.visualOffset, titleLength);
							newBlocks.addLast(curr);
						} else {
							// When currIsNew is set, the last entry is curr itself, which is about
							// to be cut, so it is replaced by its upper part.
							if (currIsNew) {
								newBlocks.removeLast();
							}
							newBlocks.addLast(new BlockPositions(curr.start,
									startCharPos, curr.visualOffset,
									curr.blockTitleLength));
							curr = new BlockPositions(startCharPos, curr.end,
									curr.visualOffset, titleLength);
							newBlocks.addLast(curr);
						}
						currIsNew = true;
					}
				}
			}

			// Replacing through the iterator keeps it valid; the inserted pieces sit before its
			// cursor and are not revisited in this pass.
			if (!newBlocks.isEmpty()) {
				it.remove();
				while (!newBlocks.isEmpty()) {
					it.add(newBlocks.remove(0));
				}
			}
		}
	}

	/**
	 * Adds each block found between startPos and endPos, each one followed by its nested blocks,
	 * until none is found or a block reaches endPos.
	 */
	private void addAllNestedBlocks(List<BlockPositions> blocks, String docText, int startPos, int endPos) {
		int nextStartPos = startPos;
		while (nextStartPos != -1 && nextStartPos < endPos) {
			nextStartPos = addNestedBlock(blocks, docText, nextStartPos, endPos);
		}
	}

	/**
	 * Adds the outermost block at or after startPos, recurses into its body, and returns the block
	 * end as the next search start, or -1 when no block is found.
	 */
	private int addNestedBlock(List<BlockPositions> blocks, String docText, int startPos, int endPos) {
		BlockPositions block = getOuterBlock(docText, startPos, endPos);
		if (block == null) {
			return -1;
		}
		blocks.add(block);
		
		// The inner search begins on the line after the starting word, or after the title plus one
		// character if that is later, so the title line is not found again as a nested block.
		int nextStart = VisualTextUtil.getNextLineStartPos(docText, _startingCharPos);
		if(block.blockTitleLength != -1)
			nextStart = Math.max(nextStart, block.start + block.blockTitleLength + 1);
		
		// Copied before recursing, because nested getOuterBlock calls overwrite _endBlockPos.
		int endBlockPos = _endBlockPos;
		addAllNestedBlocks(blocks, docText, nextStart, endBlockPos);		
		return endBlockPos;
	}

	/**
	 * Moves down one line at a time from startPos until a word start's next line is an internal
	 * line, and returns null when no word remains or no next line starts before endPos. For
	 * "Intro\n  body", "I" is at visual offset 0, and the next line has a space in that column and
	 * "b" at offset 2, so the block starts at "I".
	 */
	private BlockPositions getOuterBlock(String text, int startPos, int endPos) {
		int lineStartPos = VisualTextUtil.getLineStartPos(text, startPos);
		int possibleStartingCharPos = getPossibleStartingCharPos(text, lineStartPos, startPos, endPos);
    if (possibleStartingCharPos == -1) {
      return null;
    }
    
    int visualOffset;
		while (true) {
			int nextLineStartPos = VisualTextUtil.getNextLineStartPos(text, possibleStartingCharPos);
			if (nextLineStartPos == -1 || nextLineStartPos >= endPos) {
				return null;
			}

			visualOffset = VisualTextUtil.getVisualOffset(text, mTabWidth, possibleStartingCharPos);
			if (isValidInternalBlockLine(text, nextLineStartPos, endPos, visualOffset)) {
				break;
			}

      lineStartPos = nextLineStartPos;
      possibleStartingCharPos = getPossibleStartingCharPos(text, lineStartPos, lineStartPos, endPos);
      if(possibleStartingCharPos == -1) return null;
		}

		_startingCharPos = possibleStartingCharPos;
		_endBlockPos = getEndBlockPos(text, _startingCharPos, visualOffset, endPos);
		_startBlockPos = getStartBlockPos(text, _startingCharPos, visualOffset, startPos);
		return new BlockPositions(_startBlockPos, _endBlockPos, visualOffset, text,	mBlockTitleClassifier);
	}

	/**
	 * A line lies inside a block whose starting word sits at visualOffset when the character in
	 * that visual column is whitespace and the line either has no word start of its own or its
	 * first word is indented deeper. A line too short to reach the column fails.
	 */
	private boolean isValidInternalBlockLine(String text, int lineStartPos, int endPos, int visualOffset) {
		if (!isWhitespaceAt(text, lineStartPos, endPos, visualOffset)) {
			return false;
		}
		
		int nextLinePos = VisualTextUtil.getNextLineStartPos(text, lineStartPos);
		int possibleStartCharPos = getPossibleStartingCharPos(text, lineStartPos, lineStartPos, endPos);
		if (possibleStartCharPos == -1 || (nextLinePos != -1 && possibleStartCharPos > nextLinePos)) {
			return true;
		}

		if (VisualTextUtil.getVisualOffset(text, mTabWidth, possibleStartCharPos) > visualOffset) {
			return true;
		}
		return false;
	}

	/**
	 * The counterpart test: the character at visualOffset is not whitespace, or the line is too
	 * short to reach it. The line also has a next line before endPos, and it either has no word
	 * start or its first word sits exactly at visualOffset.
	 */
	private boolean isFirstLevelBlockLine(String text, int lineStartPos, int endPos, int visualOffset) {
		if (isWhitespaceAt(text, lineStartPos, endPos, visualOffset)) {
			return false;
		}
		
		int nextLinePos = VisualTextUtil.getNextLineStartPos(text, lineStartPos);
		if(nextLinePos >= endPos) return false;
		int possibleStartCharPos = getPossibleStartingCharPos(text, lineStartPos, lineStartPos, endPos);
		if (nextLinePos != -1 && (possibleStartCharPos == -1 || possibleStartCharPos > nextLinePos)) {
			return true;
		}

		if (VisualTextUtil.getVisualOffset(text, mTabWidth, possibleStartCharPos) == visualOffset) {
			return true;
		}
		return false;
	}

	/**
	 * Pulls the block start up over directly preceding lines whose first word sits at the same
	 * visual offset, never above startPos, and stops at the first line that breaks this. This lets
	 * a title that spans several equally indented lines open one block.
	 */
	private int getStartBlockPos(String text, int startingCharPos, int visualOffset, int startPos) {
		int result = startingCharPos;
		int endMatchPos = startingCharPos;

		for (int lineStartPos; (lineStartPos = VisualTextUtil.getPrevLineStartPos(text, result)) != -1;) {
      int startLoc = Math.max(lineStartPos, startPos);
			int nextStartingCharPos = getPossibleStartingCharPos(text, lineStartPos, startLoc, endMatchPos);
			if(nextStartingCharPos == -1) break;
			
      if (nextStartingCharPos != result && nextStartingCharPos >= startPos
					&& VisualTextUtil.getVisualOffset(text, mTabWidth, nextStartingCharPos) == visualOffset) {
				result = nextStartingCharPos;
			} else {
				break;
			}
		}

		return result;
	}

	/**
	 * Returns the start of the first line after the starting word that is not an internal line, or
	 * endPos when the text ends or every line up to endPos is internal.
	 */
	private int getEndBlockPos(String text, int startingCharPos, int visualOffset, int endPos) {
		int lineStartPos;
		for (lineStartPos = VisualTextUtil.getNextLineStartPos(text, startingCharPos); lineStartPos != -1 && lineStartPos < endPos
				&& isValidInternalBlockLine(text, lineStartPos, endPos, visualOffset); 
				lineStartPos = VisualTextUtil.getNextLineStartPos(text, lineStartPos));	

		if (lineStartPos == -1 || lineStartPos >= endPos) {
			return endPos;
		}
		return lineStartPos;
	}

	/**
	 * Returns false when the line does not reach that visual column, which getPosition signals
	 * with -1.
	 */
	private boolean isWhitespaceAt(String text, int lineStartPos, int endPos, int visualOffset) {
		int pos = VisualTextUtil.getPosition(text, mTabWidth, lineStartPos, endPos, visualOffset);
		if (pos == -1) {
			return false;
		}
		return Character.isWhitespace(text.charAt(pos));
	}

	/**
	 * Returns the absolute position of the first word start at or after startPos, or -1 when there
	 * is none before endPos. Matching begins at lineStartPos so that ^ anchors at the line start,
	 * and the search may continue past the end of that line.
	 */
	private int getPossibleStartingCharPos(String text, int lineStartPos, int startPos, int endPos) {
	  Matcher matcher = sFirstLetterPattern.matcher(text.substring(lineStartPos, endPos));
		int adjStartPos = startPos - lineStartPos;
		int adjEndPos = endPos - lineStartPos;
		while (matcher.find()) {
			if (matcher.start(1) >= adjStartPos) {
				if (matcher.start(1) >= adjEndPos) {
					return -1;
				}
				return lineStartPos + matcher.start(1);
			}
		}
		return -1;
	}
}
