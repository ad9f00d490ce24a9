package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.intervals.Intervals;
import com.ibm.supa.annotator.util.intervals.IntervalsImpl;
import com.ibm.supa.annotator.util.text.location.Interval;
import com.ibm.uima.analysis_engine.ResultSpecification;
import com.ibm.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import com.ibm.uima.analysis_engine.annotator.AnnotatorInitializationException;
import com.ibm.uima.analysis_engine.annotator.AnnotatorProcessException;
import com.ibm.uima.analysis_engine.annotator.TextAnnotator;
import com.ibm.uima.cas.Type;
import com.ibm.uima.cas.TypeSystem;
import com.ibm.uima.cas.text.TCAS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * For each type entry whose CAS type the result specification asks for, matches its patterns
 * inside the ranges chosen for it. With mRunTillNoAnnotationsAdded set, it repeats the passes
 * until one adds nothing.
 */
public class CodeSyntaxAnnotator extends SupaBaseAnnotator implements TextAnnotator {

	/**
	 * Constructor - constructs a new annotator with default configuration info.
	 */
	public CodeSyntaxAnnotator() {
		this(DefaultConfigurationInfo.INSTANCE);
	}

	/**
	 * Protected constructor - constructs a new annotator using the given
	 * configuration info.
	 */
	protected CodeSyntaxAnnotator(ConfigurationInfo configInfo) {
		super(configInfo);
	}

	/**
	 * Matches the patterns of each type entry of the file type group against
	 * the ranges of the CAS document to annotate, and adds the resulting
	 * annotations to the CAS.
	 * 
	 * @param aTCAS
	 *            - uima CAS
	 * @param aResultSpec
	 *            - the result specification, limits the types to annotate.
	 * @param cfg
	 *            - configuration of the file type group.
	 * @throws AnnotatorProcessException
	 *             - wraps any failure during processing.
	 */
	@Override
	protected void subProcess(TCAS aTCAS, ResultSpecification aResultSpec, FileTypeGroupConfig cfg) throws AnnotatorProcessException {
		try {
			// Get the TypeEntry array from the fileTypeConfig
			TypeEntry[] typeEntries = cfg.getTypeEntries();
			TypeSystem typeSystem = aTCAS.getTypeSystem();

			// Convert the result specification to a list of result types.
			List<Type> resultTypes = createResultTypes(aResultSpec, typeSystem);

			// Created once per call and passed to every type entry's matching, so whatever is
			// recorded in it carries over from one entry to the next.
			Intervals intervals = new IntervalsImpl();

			for (int j = 0; j < typeEntries.length; j++) {

				// CAS types of the type group that's being tested.
				Type casType = typeEntries[j].mCasType;
				if (resultIncludesType(typeSystem, resultTypes, casType)) {

					// Determine which areas of the cas document need to be
					// searched for matches. Creates a special sorted set of
					// intervals.
					List<Interval> ranges;
					ranges = getRangesToAnnotate(typeEntries[j], cfg.getContainingAnnotationCASTypes(), cfg.isSkipSubAnnotations(), aTCAS);

					boolean repeatForAllIntervals = true;
					if (typeEntries[j].mRunTillNoAnnotationsAdded) {
						// If there isn't any overlap between the intervals,
						// then there is no need to run them repeatedly. If
						// there is overlap, will run until there is no longer
						// any overlap.
						IntervalCombiner combiner = new IntervalCombiner();
						for (Interval range : ranges)
							combiner.addInterval(range);

						combiner.combine();

						// Combining merges overlapping ranges, so a smaller count means overlap.
						// For example, ranges [0,10) and [5,20) combine into one, 1 < 2, and every
						// pass reruns all ranges. Otherwise only the ranges that matched in the
						// previous pass are retried.
						repeatForAllIntervals = (combiner.size() < ranges.size());
					}

					FilteredText text = getFilteredText(typeEntries[j], aTCAS);
					boolean annotationsAdded;

					do {
						// The text needs to be refiltered for each iteration,
						// as annotations are added to the cas document.
						text.filter();
						List<Interval> nextRanges = null;
						annotationsAdded = false;

						for (Interval range : ranges) {
							int startPos = range.getStart().getOffset();
							int endPos = range.getEnd().getOffset();

							// A positive count means annotations were added in this range.
							if (matchPatterns(aTCAS, cfg, intervals, text, startPos, endPos, typeEntries[j]) > 0) {
								annotationsAdded = true;

								if (typeEntries[j].mRunTillNoAnnotationsAdded && !repeatForAllIntervals) {
									// Only keep track of nextRanges if we are
									// repeating each interval until there is no
									// word that matches. Only bother when we
									// actually found something new.
									if (nextRanges == null)
										nextRanges = new ArrayList<Interval>();

									nextRanges.add(range);
								}
							}
						}

						// Narrows the ranges to those that matched. nextRanges is null only when
						// nothing was added, and then the loop condition stops before ranges is
						// read again.
						if (!repeatForAllIntervals)
							ranges = nextRanges;

					} while (typeEntries[j].mRunTillNoAnnotationsAdded && (annotationsAdded == true));

					// Saved after the last pass, so it reflects every annotation added.
					if (typeEntries[j].mSaveFilteredTextName != null) {
						saveFilteredTextInstance(typeEntries[j], text);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, checked or not, is reported as a process failure for the whole
			// document.
			throw new AnnotatorProcessException(e);
		}
	}

	/**
	 * matchPatterns will search the given range of the filtered text for
	 * matches to the patterns of the specified type entry and add the matches
	 * as annotations to the CAS document provided.
	 * 
	 * @param aTCAS
	 *            - uima CAS
	 * @param cfg
	 *            - configuration of the file type group.
	 * @param intervals
	 *            - intervals used to check inclusion.
	 * @param text
	 *            - the filtered text to search.
	 * @param startPos
	 *            - start search here (unfiltered position).
	 * @param endPos
	 *            - end search here (unfiltered position).
	 * @param typeEntry
	 *            - the type entry whose patterns should be matched.
	 * @return the value returned by addAnnotationsToCAS, or 0 when nothing was
	 *         searched.
	 */
	private int matchPatterns(TCAS aTCAS, FileTypeGroupConfig cfg, Intervals intervals, FilteredText text, int startPos, int endPos, TypeEntry typeEntry)
			throws AnnotatorConfigurationException, AnnotatorInitializationException {

		boolean isAnnotateEntireContainingAnnotation = cfg.isAnnotateEntireContainingAnnotation();
		boolean isCheckIntervals = cfg.isCheckIntervals();

		// Nothing is left to search once filtering removed every character.
		if (text.getFilteredText().length() == 0)
			return 0;

		startPos = text.getFilteredPos(startPos);

		// A start on a removed char either skips the range when a starting CAS type is required,
		// or moves to just after the last kept char. A floor of -1 gives a start of 0.
		if (startPos == -1) {
			// this is the case where the start position is on a removed char
			if (typeEntry.mStartingCasType != null)
				return 0;
			startPos = text.getFloorPos() + 1;
		} else {
			// Inside a space-replaced interval but past its first char, so the start moves past
			// that single space.
			if (text.onAReplacedCharFilteredInterval()) {
				if (!text.atTheStartOfTheFilteredInterval()) {
					if (typeEntry.mStartingCasType != null)
						return 0;
					startPos++;
				}
			}
		}

		endPos = text.getFilteredPos(endPos);
		// A floor of -1 gives an end of 0, and the check below then returns 0.
		if (endPos == -1) {
			// this is the case when the end position is on a removed char
			endPos = text.getFloorPos() + 1;
		}

		// The range maps to nothing, or to an inverted span, in filtered text.
		if (startPos >= endPos)
			return 0;

		List<MatchInfo> matchesToAnnotate = matchPatterns(aTCAS, text, startPos, endPos, typeEntry, isAnnotateEntireContainingAnnotation);

		matchesToAnnotate = getLimittedRanges(matchesToAnnotate, typeEntry.mLimittingCasTypes, true, aTCAS);

		return addAnnotationsToCAS(aTCAS, matchesToAnnotate, typeEntry, text, isCheckIntervals, intervals);
	}
}
