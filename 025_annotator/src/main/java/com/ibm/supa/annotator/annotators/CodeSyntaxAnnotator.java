package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.intervals.Intervals;
import com.ibm.supa.annotator.util.intervals.IntervalsImpl;
import com.ibm.supa.annotator.util.text.location.Interval;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.CAS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This annotator matches code syntax patterns over the filtered text of the document.
 * 
 *
 */
public class CodeSyntaxAnnotator extends SupaBaseAnnotator {
	
	public CodeSyntaxAnnotator() {
		this(DefaultConfigurationInfo.INSTANCE);
	}

    protected CodeSyntaxAnnotator(ConfigurationInfo configInfo) {
        super(configInfo);
    }
	

	/**
	 * Method to write annotations to the CAS
	 * 
	 * @param aTCAS
	 *          CAS
	 * @throws AnnotatorProcessException
	 */
	@Override
	protected void subProcess(CAS aTCAS, ResultSpecification aResultSpec, FileTypeGroupConfig cfg) throws AnnotatorProcessException {
		try {
			TypeEntry[] typeEntries = cfg.getTypeEntries();

			//Process each configured type entry over the ranges to annotate.
			//The IntervalCombiner is used to check whether ranges overlap, 
			//the Intervals track the annotated intervals across the request.

			TypeSystem typeSystem = aTCAS.getTypeSystem();
			List<Type> resultTypes = createResultTypes(aResultSpec, typeSystem);
			//aIntervals is used to track the valid intervals across the request 
			Intervals intervals = new IntervalsImpl();

			// One Intervals instance is shared by every type entry, so annotations recorded for an
			// earlier entry are visible when later entries are checked.
			for (int j = 0; j < typeEntries.length; ++j) {
				//Process every specified type the client requests. 
				
				if (typeEntries[j].mMultipleTypeMode){
					//entries in multiple type mode are processed whether or not their types were requested
					Set<Type> onePassTypes = typeEntries[j].mOnePassConfiguration.getTypes();
					for (Type curType : onePassTypes){
						if (curType != null && !resultIncludesType(typeSystem, resultTypes, curType)){
						}
					}
				}
				else if (!resultIncludesType(typeSystem, resultTypes, typeEntries[j].mCasType)) {
					//we skip a type if the client didn't ask for 
					//the type.
					continue;
				}
				
				List<Interval> ranges = getRangesToAnnotate(typeEntries[j], cfg.getContainingAnnotationCASTypes(), cfg.isSkipSubAnnotations(), aTCAS);
				
				boolean repeatForAllIntervals = true;
				// In run-till mode, combining merges overlapping, nested or duplicate ranges. If
				// that leaves fewer intervals than ranges, every range is repeated on each pass.
				// Otherwise only ranges that added annotations are repeated. E.g. [0,10) and
				// [5,15) combine into one, 1 < 2, so all repeat.
				if (typeEntries[j].mRunTillNoAnnotationsAdded){
					//determine if we will process a specific interval multiple times or over all the intervals
					//Overlapping ranges are all processed again on each repetition.
					IntervalCombiner combiner = new IntervalCombiner();
					for (Interval range : ranges){
						combiner.addInterval(range);
					}
					combiner.combine();
					repeatForAllIntervals = (combiner.size() < ranges.size());
				}
				
				// The same FilteredText is kept across repetitions, so intervals added while
				// matching change it at the next filter() call.
				FilteredText text = getFilteredText(typeEntries[j], aTCAS);

				repeat:
				while(true){
					// Rebuilds only when intervals were added since the last build.
					text.filter();
					
					List<Interval> nextRanges = null;
					boolean annotationsAdded = false;
					for (Interval range : ranges) {
						//for each interval in the document
						int startPos = range.getStart().getOffset();
						int endPos = range.getEnd().getOffset();

						//perform matching over the interval
						int addedAnnotations = matchPatterns(aTCAS, cfg, intervals, text, startPos, endPos, typeEntries[j]);
						if (addedAnnotations > 0){
							annotationsAdded = true;
							if (typeEntries[j].mRunTillNoAnnotationsAdded && !repeatForAllIntervals){
								if (nextRanges == null){
									nextRanges = new ArrayList<Interval>();
								}
								nextRanges.add(range);
							}
						}
					}
					
					// nextRanges is null only when nothing was added, and the check below then
					// always ends the loop.
					if (!repeatForAllIntervals){
						ranges = nextRanges;
					}
					// One pass unless run-till mode is on. In that mode the loop ends only when a
					// whole pass adds nothing.
					if (!typeEntries[j].mRunTillNoAnnotationsAdded || !annotationsAdded){
						break repeat;
					}
				}
				
				// Saved after the last repetition, so the instance holds the final filtering.
				if (typeEntries[j].mSaveFilteredTextName != null){
					//The filtered text may be saved as an instance. Saving an instance allows other code to have a copy of a particular version of 
					//filtered Text. 
					saveFilteredTextInstance(typeEntries[j], text);
				}
							
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new AnnotatorProcessException(e);
		}
	}

	private int matchPatterns(CAS aTCAS, FileTypeGroupConfig cfg, Intervals intervals, FilteredText text, int startPos, int endPos, TypeEntry typeEntry)
			throws AnnotatorConfigurationException, AnnotatorInitializationException {
				
		boolean isAnnotateEntireContainingAnnotation = cfg.isAnnotateEntireContainingAnnotation();
		boolean isCheckIntervals = cfg.isCheckIntervals();

		//handle text offsets
		if (text.getFilteredText().length() == 0) {
			//nothing in the interval is left to process
			return 0;
		}
		
		// -1 means the offset lies in removed text. The filtered position just before it is then
		// left in getFloorPos.
		startPos = text.getFilteredPos(startPos);

		if (startPos == -1) {
			if (typeEntry.mStartingCasType != null) {
				//we are matching a starting pattern and the range does not start 
				//in the filtered text, so we skip it by returning zero.
				return 0;
			}
			
			// Begin right after the last kept character. With removed text at offset 0 the floor
			// is -1, giving 0.
			startPos = text.getFloorPos()+1;
		}
		else if (text.onAReplacedCharFilteredInterval() && !text.atTheStartOfTheFilteredInterval()) {
			if (typeEntry.mStartingCasType != null) {
				return 0;
			}
			else{
				//we are inside of a filtered string and it's not a starting pattern, there we can't match it, so skip over it. 
				++startPos;
			}
		}

		// This call overwrites the floor and flags, so the start checks must come before it.
		endPos = text.getFilteredPos(endPos);
		if (endPos == -1) {
			endPos = text.getFloorPos()+1;
		}
		// An end clamped at or before the start leaves nothing to match.
		if (startPos >= endPos){
			return 0;
		}
	
		List<FilteredText.FilterInfo> filtersInfo = new ArrayList<FilteredText.FilterInfo>();
		List<MatchInfo> matchesToAnnotate = matchPatterns(aTCAS, text, startPos, endPos, typeEntry, isAnnotateEntireContainingAnnotation, filtersInfo);
		// Filter intervals found while matching are applied only afterwards, so the filtered text
		// stays fixed during this match.
		for (FilteredText.FilterInfo curFilterInfo : filtersInfo){
			text.addInterval(curFilterInfo);
		}
		int amountOfResults = 0;
		if (!typeEntry.mMultipleTypeMode){
			
			//2 get rid of the matches that are not in range
			matchesToAnnotate = getLimittedRanges(matchesToAnnotate, typeEntry.mLimittingCasTypes, true, aTCAS);
			
			//3 add the matches as annotations to the CAS
			amountOfResults = addAnnotationsToCAS(aTCAS, matchesToAnnotate, typeEntry, text, isCheckIntervals, intervals); 			
		}
		else{
			//in multiple type mode each match carries its own casType
			amountOfResults = addAnnotationsToCAS(aTCAS, matchesToAnnotate, text, isCheckIntervals, intervals); 
		}
		return amountOfResults;
	}
}
