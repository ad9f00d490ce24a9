package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.AnnotatorUtil;
import com.ibm.supa.annotator.util.LogUtil;
import com.ibm.supa.annotator.util.intervals.Intervals;
import com.ibm.supa.annotator.util.text.location.Interval;
import com.ibm.supa.annotator.util.text.location.IntervalImpl;
import com.ibm.uima.analysis_engine.ResultSpecification;
import com.ibm.uima.analysis_engine.TypeOrFeature;
import com.ibm.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import com.ibm.uima.analysis_engine.annotator.AnnotatorContext;
import com.ibm.uima.analysis_engine.annotator.AnnotatorInitializationException;
import com.ibm.uima.analysis_engine.annotator.AnnotatorProcessException;
import com.ibm.uima.analysis_engine.annotator.Annotator_ImplBase;
import com.ibm.uima.cas.CASException;
import com.ibm.uima.cas.FSIterator;
import com.ibm.uima.cas.FSMatchConstraint;
import com.ibm.uima.cas.FSTypeConstraint;
import com.ibm.uima.cas.Feature;
import com.ibm.uima.cas.FeatureStructure;
import com.ibm.uima.cas.Type;
import com.ibm.uima.cas.TypeSystem;
import com.ibm.uima.cas.text.AnnotationFS;
import com.ibm.uima.cas.text.AnnotationIndex;
import com.ibm.uima.cas.text.TCAS;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SupaBaseAnnotator extends Annotator_ImplBase {

	/**
	 * Milliseconds, applied to each single find call, not to a whole document.
	 */
	private static final int TIMEOUT_TO_END_FIND_SCAN = 10000; // 10 Sek
	
	/**
	 * Callers continue only on MATCH.
	 */
	private enum FindStatus {MATCH, NO_MATCH, TIMEOUT, ERROR}
	
	/**
	 * Shared by all find calls of this annotator. Made in initialize, cancelled in destroy.
	 */
	private Timer findExecutionTimer;
	
	/**
	 * Named after BlockAnnotator, so all subclasses log under that name.
	 */
	private static Logger sLogger = Logger.getLogger(LogUtil.getLogName(BlockAnnotator.class));

	/** Maps file-type to FileTypeGroupConfig objects. */
	private Map<CharSequence, FileTypeGroupConfig> mFileTypeGroupConfigMap;

	/**
	 * Maps type names (specified as parameter values) to FilteredText objects.
	 * This map will be emptied before a new document is processed in process().
	 */
	private Map<String, FilteredText> mFilteredTextInstances;

	/** Supply configuration information. */
	private final ConfigurationInfo configInfo;

	public SupaBaseAnnotator(ConfigurationInfo configInfo) {
		this.configInfo = configInfo;
	}

	/**
	 * True when some annotation of the type covers pos.
	 */
	protected boolean inAnnotation(TCAS aTCAS, Type annotationType, int pos) {
		if (getEndAnnotationPosition(aTCAS, annotationType, pos) != -1)
			return true;
		return false;
	}

	protected int getEndAnnotationPosition(TCAS aTCAS, Type annotationType,
			int pos) {
		AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();

		FSIterator it = idx.iterator();
		FSTypeConstraint constraint = aTCAS.getConstraintFactory()
				.createTypeConstraint();
		constraint.add(annotationType);

		// Returns the largest end among annotations of the type that cover pos (begin <= pos <
		// end), or -1 if there are none. Example: with annotations [0,10) and [5,20), pos 7 gives
		// 20 and pos 20 gives -1. Each call scans the whole index.
		int result = -1;
		it = aTCAS.createFilteredIterator(it, constraint);
		while (it.isValid()) {
			AnnotationFS fs = (AnnotationFS) it.get();
			if (fs.getBegin() <= pos && pos < (fs.getEnd())) {
				result = Math.max(result, fs.getEnd());
			}

			it.moveToNext();
		}

		return result;
	}

	public final void process(TCAS aTCAS, ResultSpecification aResultSpec)
			throws AnnotatorProcessException {
		// A fresh map per document, so saved FilteredText instances never carry over to the next
		// document.
		mFilteredTextInstances = new HashMap<String, FilteredText>();
		FileTypeGroupConfig[] cfgs = (FileTypeGroupConfig[]) null;
		try {
			cfgs = getConfigurations(aTCAS);

			// no file types found or file type not configured, log it and return
			if (cfgs == null || cfgs.length == 0) {
				StringBuilder sBuf = new StringBuilder();
				List<CharSequence> fileTypes = this.configInfo
						.getFileTypes(aTCAS);
				if (!fileTypes.isEmpty()) {
					sBuf.append("File types (");
					for (CharSequence seq : fileTypes)
						sBuf.append(seq).append(", ");
					// Turns the trailing ", " into ") ". Example: "File types (a, b, " becomes
					// "File types (a, b) " before the message text. This is only reached when
					// fileTypes is non-empty, so the comma exists.
					sBuf.setCharAt(sBuf.length() - 2, ')');
					sBuf
							.append("are not supported and the file will not be analyzed");
				} else {
					sBuf.append("No file types found");
				}
				sLogger.config(sBuf.toString());
				return;
			}
		} catch (Exception e) {
			throw new AnnotatorProcessException(e);
		}

		for (FileTypeGroupConfig cfg : cfgs) {
			// Slots are null for file types that have no configuration group.
			if (cfg != null)
				subProcess(aTCAS, aResultSpec, cfg);

		}

	}

	/**
	 * Save a FilteredText instance, so that it can be retrieved later.
	 * 
	 * @param typeEntry
	 * @param text
	 */
	protected void saveFilteredTextInstance(TypeEntry typeEntry,
			FilteredText text) {
		// A later save under the same name replaces the earlier instance.
		mFilteredTextInstances.put(typeEntry.mSaveFilteredTextName, text);
	}

	protected abstract void subProcess(TCAS aTCAS,
			ResultSpecification aResultSpec, FileTypeGroupConfig cfg)
			throws AnnotatorProcessException;

	protected FilteredText getFilteredText(TypeEntry typeEntry, TCAS aTCAS)
			throws AnnotatorConfigurationException,
			AnnotatorInitializationException {

		/*
		 * Check if a FilteredText instance can be taken from the map. The
		 * loaded instance is not cloned right away; it is cloned only once it
		 * has to be changed.
		 */
		FilteredText result = null;
		boolean loadedInstance = false;
		if (typeEntry.mLoadFilteredTextName != null) {
			result = this.mFilteredTextInstances.get(typeEntry.mLoadFilteredTextName);
			loadedInstance = true;
		}
		// With no load name, or no instance saved under that name, a new FilteredText over the
		// document text is used.
		if (result == null) {
			result = new FilteredText(aTCAS.getDocumentText());
		}

		if (typeEntry.mFilteringPatterns.length > 0) {
			result.filter();
		}

		AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();
		for (int i = 0; i < typeEntry.mFilteringCasTypes.length; i++) {
			FSTypeConstraint constraint = aTCAS.getConstraintFactory()
					.createTypeConstraint();
			constraint.add(typeEntry.mFilteringCasTypes[i].getType());

			FSIterator it = idx.iterator();
			it = aTCAS.createFilteredIterator(it, constraint);
			while (it.isValid()) {
				AnnotationFS fs = (AnnotationFS) it.get();
				// Copy-on-write: while result is still the instance held in
				// mFilteredTextInstances, it is cloned only when an interval is not already there.
				// Entries that add the same intervals therefore share one instance.
				if (loadedInstance) {
					if (!(result.containsInterval(fs.getBegin(), fs.getEnd(),
							typeEntry.mFilteringCasTypes[i].replaceWith()))) {
						// We will have to do a clone now.
						result = (FilteredText) result.clone();
						
						loadedInstance = false;
						result.addInterval(fs.getBegin(), fs.getEnd(),
								typeEntry.mFilteringCasTypes[i].replaceWith());

					}
				}
				else {
					result.addInterval(fs.getBegin(), fs.getEnd(),
							typeEntry.mFilteringCasTypes[i].replaceWith());

				}

				it.moveToNext();
			}
		}

		for (int i = 0; i < typeEntry.mFilteringPatterns.length; i++) {

			List<MatchInfo> intervalsToAnnotate = new ArrayList<MatchInfo>();
			// Patterns run on the filtered text, but matchPattern returns original-text offsets,
			// which is what addInterval receives below.
			String subText = result.getFilteredText();
			Pattern pattern = getPattern(aTCAS, typeEntry.mFilteringPatterns[i].getPatternPair());

			matchPattern(result, subText, 0, subText.length(), pattern, 1,
					null, false /* matchStartOnly */,  
					false /* isAnnotateEntireContainingAnnotation */,
					intervalsToAnnotate);

			for (MatchInfo match : intervalsToAnnotate) {
				int annotStart = match.getInterval().getStart().getOffset();

				int annotEnd = match.getInterval().getEnd().getOffset();

				if (loadedInstance) {
					if (!(result.containsInterval(annotStart, annotEnd,
							typeEntry.mFilteringPatterns[i].replaceWith()))) {
						// We will have to do a clone.
						result = (FilteredText) result.clone();
						loadedInstance = false;

					} else {
						// It's already contained. 
						continue;
					}

				}
				result.addInterval(annotStart, annotEnd,
						typeEntry.mFilteringPatterns[i].replaceWith());
			}
		}
		// When mFilterIsAncestorOfType is set, addAnnotationsToCAS adds an interval to this text
		// for each annotation. A loaded instance is cloned here so the saved one stays unchanged.
		if (typeEntry.mFilterIsAncestorOfType && loadedInstance) {
			// Because we will add a filter.
			result = (FilteredText) result.clone();
		}

		return result;
	}

	/*
	 * Filters the matches by each of the limiting types in turn, from first
	 * entry to last entry. Limiting types that limit the entire interval are
	 * skipped if skipEntireIntervalLimitations is true.
	 */
	protected List<MatchInfo> getLimittedRanges(List<MatchInfo> matchesToAnnotate, TypeEntry.LimittingCASType[] limittingTypes,
			boolean skipEntireIntervalLimitations, TCAS aTCAS) {
		if (limittingTypes == null || matchesToAnnotate.isEmpty())
			return matchesToAnnotate;
		List<MatchInfo> result = matchesToAnnotate;
		// Limiting types apply in array order, and each one filters the output of the previous
		// one. When skipEntireIntervalLimitations is true, types whose limitsEntireInterval() is
		// true are not applied.
		for (int i = 0; i < limittingTypes.length; i++) {
			if (limittingTypes[i].limitsEntireInterval()
					&& skipEntireIntervalLimitations) {
				continue;
			}
			result = getLimittedRanges(result, limittingTypes[i], aTCAS);
		}

		return result;
	}

	/*
	 * Filters the matches by the annotations of the given limiting type. For an
	 * inclusive type, a match is kept for every annotation that does not
	 * exclude it; otherwise a match is dropped as soon as one annotation
	 * excludes it.
	 */
	private List<MatchInfo> getLimittedRanges(List<MatchInfo> matchesToAnnotate,
			TypeEntry.LimittingCASType limittingType, TCAS aTCAS) {
		if (limittingType == null || matchesToAnnotate.isEmpty())
			return matchesToAnnotate;
		List<MatchInfo> result = matchesToAnnotate;
		AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();

		FSIterator it = idx.iterator();
		FSTypeConstraint constraint = aTCAS.getConstraintFactory()
				.createTypeConstraint();
		constraint.add(limittingType.getType());

		// For an inclusive type, nextResult collects across all annotations. A match is kept if at
		// least one annotation does not exclude it, and it appears once per such annotation. For
		// an exclusive type the list is narrowed after each annotation, so a match must pass every
		// one.
		List<MatchInfo> nextResult = new ArrayList<MatchInfo>();
		it = aTCAS.createFilteredIterator(it, constraint);
		while (it.isValid()) {
			AnnotationFS fs = (AnnotationFS) it.get();
			for (MatchInfo matchInfo : result) {
				int begin = matchInfo.getInterval().getStart().getOffset();
				int end = matchInfo.getInterval().getEnd().getOffset();
				if (limittingType.excludes(begin, end, fs.getBegin(), fs.getEnd()) == false) {
					nextResult.add(matchInfo);
				}
			}
			if (!limittingType.isInclusive()) {
				result = nextResult;
				nextResult = new ArrayList<MatchInfo>();
			}

			it.moveToNext();

		}
		// With no annotation of the type in the CAS, an inclusive type leaves an empty list and an
		// exclusive type leaves the matches unchanged.
		if (limittingType.isInclusive())
			result = nextResult;

		return result;
	}

	/**
	 * Convert each Interval from the given list to a list of Intervals each of
	 * which has the specified startingType annotation at its beginning. It must
	 * be guaranteed that the given ranges do not overlap.
	 * 
	 * @param ranges List of Interval objects. Intervals must not
	 *        overlap.
	 * @param startingType CAS type of the starting annotation, or
	 *        null.
	 * @param aTCAS
	 * @return List of Interval objects, which may or may not be a copy of the
	 *         specified list.
	 */
	private List<Interval> getRangesWithStartingAnnotation(
	  List<Interval> ranges, 
	  Type startingType,
	  TCAS aTCAS) {
		
		if (startingType == null || ranges.isEmpty())
			return ranges;
		
		List<Interval> result = new ArrayList<Interval>();

		AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();

		FSIterator it = idx.iterator();
		FSTypeConstraint constraint = aTCAS.getConstraintFactory()
		  .createTypeConstraint();
		constraint.add(startingType);

		// ranges is non-empty here, so the first next() succeeds. Ranges and annotations are each
		// walked once in ascending order, which requires the ranges to be sorted by start.
		Iterator<Interval> rangeIt = ranges.iterator();
		Interval currentInterval = rangeIt.next();
		int begin = currentInterval.getStart().getOffset();
		int end = currentInterval.getEnd().getOffset();
		int lastStartPos = -1;
		
		it = aTCAS.createFilteredIterator(it, constraint);
		while (it.isValid()) {
			AnnotationFS fs = (AnnotationFS) it.get();
			
			// Annotations before the current range are skipped; annotations after
			// it move on to the next range.
			while (fs.getBegin() >= begin) {
				if (fs.getBegin() >= end) {
					if (rangeIt.hasNext()) {
						currentInterval = rangeIt.next();
						begin = currentInterval.getStart().getOffset();
						end = currentInterval.getEnd().getOffset();
						continue;
					}
					else {
						return result;
					}
				}

				if (fs.getBegin() != lastStartPos) {

					result.add(IntervalImpl.createWithCharoffsets(fs.getBegin(), end));
					lastStartPos = fs.getBegin();
				}
				break;
			}
			it.moveToNext();
			

		}
		return result;

	}	  

	/**
	 * Returns the offsets for the original text of the regions to annotate,
	 * taking the regions to exclude into account.
	 * 
	 * @param typeEntry
	 * @param containingTypes
	 * @param isSkipSubAnnotations
	 * @param aTCAS
	 */
	protected List<Interval> getRangesToAnnotate(TypeEntry typeEntry, Type[] containingTypes, boolean isSkipSubAnnotations, TCAS aTCAS)
			throws CASException, AnnotatorConfigurationException {

		// Inclusion ranges AND the inclusive entire-interval limiting types together and add the
		// containing types. Exclusion ranges OR the exclusive limiting types.
		List<Interval> inIntervalList = this.getRanges(typeEntry, containingTypes, true, true, isSkipSubAnnotations, aTCAS);
		List<Interval> exIntervalList = this.getRanges(typeEntry, null, false, false, isSkipSubAnnotations, aTCAS);

		IntervalCombiner exIntervals = new IntervalCombiner();
		for (Interval interval : exIntervalList)
			exIntervals.addInterval(interval);
		exIntervals.combine();

		List<Interval> result = inIntervalList;

		if (!exIntervals.isEmpty()) {
			ArrayList<IntervalCombiner.CombinedInterval> excluded = exIntervals.toArrayList();
			result = new ArrayList<Interval>();

			int firstExIndex = 0;

			for (int i = 0; i < inIntervalList.size(); i++) {
				Interval inRange = inIntervalList.get(i);

				// firstOverlapIndex is -1 if inRange does not overlap with
				// any exclusion range.
				int firstOverlapIndex = getOverlapIndex(inRange, excluded, firstExIndex, inIntervalList);
				if (firstOverlapIndex == -1) {
					result.add(inRange);
				} else {
					// The next search starts at the exclusion just hit and wraps around, so every
					// exclusion is still checked.
					firstExIndex = firstOverlapIndex;
				}
				
			}
			Collections.sort(result, new Comparator<Interval>() {
				public int compare(Interval a, Interval b) {
					return a.getStart().getOffset() - b.getStart().getOffset();
				}
			});
		}
		if (typeEntry != null) {
			result = getRangesWithStartingAnnotation(result, typeEntry.mStartingCasType, aTCAS);
		}

		return result;
	}

	/**
	 * Finds the first exRange in the specified list, starting at firstExIndex
	 * and wrapping around, that overlaps with the inRange.
	 * 
	 * If an overlap is found, the parts of inRange before and after that
	 * exRange, if any, are added to incompleteIntervalList.
	 * 
	 * @param inRange
	 * @param excluded
	 * @param firstExIndex
	 * @param incompleteIntervalList
	 * @return Index of the first exRange that overlaps with the current inRange
	 *         in excluded, or -1 if there is no overlap.
	 */
	private int getOverlapIndex(Interval inRange,
			ArrayList<IntervalCombiner.CombinedInterval> excluded, int firstExIndex,
			List<Interval> incompleteIntervalList) {

		int inStart = inRange.getStart().getOffset();
		int inEnd = inRange.getEnd().getOffset();

		int result = -1;

		// Visits each exclusion once, starting at firstExIndex and wrapping to the start of the
		// list.
		for (int j = firstExIndex, count = 0; count < excluded.size(); j = (j + 1)
				% excluded.size(), count++) {

			IntervalCombiner.CombinedInterval exRange = excluded.get(j);

			// Half-open overlap test: ranges that only touch, such as [0,10) and [10,20), do not
			// overlap.
			if (inStart >= exRange.getEnd() || exRange.getStart() >= inEnd)
				continue; // no overlap

			if (inStart < exRange.getStart()) {
				incompleteIntervalList.add(IntervalImpl.createWithCharoffsets(inStart, exRange
						.getStart()));
			}
			if (exRange.getEnd() < inEnd) {
				incompleteIntervalList.add(IntervalImpl.createWithCharoffsets(exRange.getEnd(),
						inEnd));
			}

			result = j;
			break;

		}
		return result;
	}

	/**
	 * Get the list of offsets (pairs), using the parameters in the typeEntry.
	 * 
	 * @param typeEntry
	 * @param containingTypes
	 * @param inclusives
	 * @param conjoin True if constraints must be combined as conjuctions
	 *        (inherently AND'ed). If false, the constraints will be combined as
	 *        disjunctions.
	 * @param aTCAS
	 * @throws CASException
	 */
	private ArrayList<Interval> getRanges(TypeEntry typeEntry, Type[] containingTypes, boolean inclusives, boolean conjoin,
			boolean isSkipSubAnnotations, TCAS aTCAS) throws CASException {
		ArrayList<Interval> ranges = new ArrayList<Interval>();

		AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();

		FSIterator iterator = idx.iterator();
		FSMatchConstraint constraint = null;
		if (typeEntry != null) {
			TypeEntry.LimittingCASType[] limittingTypes = typeEntry.mLimittingCasTypes;
			for (int i = 0; i < limittingTypes.length; i++) {
				// && binds tighter than ||, so the test is (limitsEntireInterval and inclusive and
				// inclusives) or (not inclusive and not inclusives). Exclusive types are used for
				// exclusion whether or not they limit the entire interval.
				if (limittingTypes[i].limitsEntireInterval() &&
						limittingTypes[i].isInclusive() && inclusives
						|| 
						!limittingTypes[i].isInclusive() && !inclusives) {
					Type type = limittingTypes[i].getType();
					constraint = accumulateConstraint(constraint, type, conjoin, aTCAS);
				}
			}
		}

		if (containingTypes != null) {
			FSMatchConstraint containingConstraint = null;
			// Containing types are always OR'ed among themselves. The result is then combined with
			// the limiting constraint according to conjoin.
			for (int i = 0; i < containingTypes.length; i++) {
				containingConstraint = accumulateConstraint(
					containingConstraint, containingTypes[i], false, aTCAS);
			}
			constraint = accumulateConstraint(
					constraint, containingConstraint, conjoin, aTCAS);
		}
		// With no constraint, the inclusion call covers the whole document and the exclusion call
		// excludes nothing.
		if (constraint == null) {
			if (inclusives)
				ranges.add(IntervalImpl.createWithCharoffsets(0, aTCAS.getDocumentText().length()));
			return ranges;
		}

		iterator = aTCAS.createFilteredIterator(iterator, constraint);

		while (iterator.isValid()) {

			AnnotationFS fs = (AnnotationFS) iterator.get();
			ranges.addAll(getSubRangesToAnnotate(isSkipSubAnnotations, idx, fs));

			iterator.moveToNext();

		}

		return ranges;

	}

	private FSMatchConstraint accumulateConstraint(FSMatchConstraint constraint, Type type, boolean conjoin, TCAS aTCAS) {
		FSTypeConstraint temp =  aTCAS.getConstraintFactory()
			.createTypeConstraint();
		temp.add(type);
		return accumulateConstraint(temp, constraint, conjoin, aTCAS);
	}
	
	private FSMatchConstraint accumulateConstraint(FSMatchConstraint a,
			FSMatchConstraint b, boolean conjoin, TCAS aTCAS) {
		// null acts as the identity, so a constraint can be built up starting from null.
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		if (conjoin) {
			return aTCAS.getConstraintFactory().and(a, b);
		}
		else {
			return aTCAS.getConstraintFactory().or(a, b);
		}
	}
	
	private List<IntervalImpl> getSubRangesToAnnotate(boolean isSkipSubAnnotations, AnnotationIndex idx, AnnotationFS fs) {
		List<IntervalImpl> result = new ArrayList<IntervalImpl>();
		if (!isSkipSubAnnotations) {
			result.add(IntervalImpl.createWithCharoffsets(fs.getBegin(), fs.getEnd()));
			return result;
		}

		// Find the subranges of fs.
		int marker = fs.getBegin();

		FSIterator iter = idx.subiterator(fs, true, true);
		while (iter.isValid()) {
			AnnotationFS subFS = (AnnotationFS) iter.get();
			if (subFS.getBegin() > marker)
				result.add(IntervalImpl.createWithCharoffsets(marker, subFS.getBegin()));
			if (subFS.getEnd() > marker)
				marker = subFS.getEnd();
			iter.moveToNext();

		}
		if (marker < fs.getEnd()) {
			result.add(IntervalImpl.createWithCharoffsets(marker, fs.getEnd()));
		}

		return result;

	}
	/**
	 * @param pFileType
	 *            the file type
	 * @param pTypeSystem
	 *            the current UIMA type system, may contain only parts of the
	 *            types specified in the configuration
	 * @return the configuration for the specified key or null
	 * @throws AnnotatorConfigurationException
	 */
	protected FileTypeGroupConfig getFileTypeGroupConfig(
			CharSequence pFileType, TypeSystem pTypeSystem, File baseDir)
			throws AnnotatorConfigurationException {

		FileTypeGroupConfig result = this.mFileTypeGroupConfigMap
				.get(pFileType);
		if (result == null) {
			// Verify whether config info for pFileType exists
			String[] allTypes = getContext().getConfigurationGroupNames();
			for (int i = 0; i < allTypes.length; i++) {
				// String.equals returns false for any CharSequence that is not a String, so
				// pFileType must be a String to match a group name. Unknown file types are not
				// cached and rescan the group names on every call.
				if (allTypes[i].equals(pFileType)) {
					result = new FileTypeGroupConfig(pFileType.toString(),
							pTypeSystem, getContext(), baseDir);
					this.mFileTypeGroupConfigMap.put(pFileType, result);
					return result;
				}
			}
			return result;
		}
		return result;

	}

	public void typeSystemInit(TypeSystem aTypeSystem)
			throws AnnotatorInitializationException {
		for (FileTypeGroupConfig cfg : this.mFileTypeGroupConfigMap.values()) {
			cfg.initTypeSystem(aTypeSystem);

		}
	}

	@Override
	public void initialize(AnnotatorContext aContext)
			throws AnnotatorConfigurationException,
			AnnotatorInitializationException {
		super.initialize(aContext);
		this.mFileTypeGroupConfigMap = new HashMap<CharSequence, FileTypeGroupConfig>();
		this.findExecutionTimer = new Timer(true);
	}

	@Override
	public void destroy() {
		// destroy also runs from finalize, maybe before initialize made the timer
		if (this.findExecutionTimer != null)
			this.findExecutionTimer.cancel();
		super.destroy();
	}

	/**
	 * Computes the list of UIMA types that are present in the given
	 * ResultSpecification.
	 * 
	 * @param aResultSpec
	 * @param typeSystem
	 * @return list of result types.
	 */
	protected List<Type> createResultTypes(ResultSpecification aResultSpec,
			TypeSystem typeSystem) {

		TypeOrFeature[] resultTypesOrFeatures = aResultSpec
				.getResultTypesAndFeatures();

		List<Type> resultTypes = new ArrayList<Type>();

		for (int i = 0; i < resultTypesOrFeatures.length; i++) {
			if (resultTypesOrFeatures[i].isType()) {
				resultTypes.add(typeSystem.getType(resultTypesOrFeatures[i]
						.getName()));
			}
		}

		return resultTypes;
	}

	/**
	 * Returns true if one of the result types subsumes the given type.
	 */
	protected boolean resultIncludesType(TypeSystem typeSystem,
			List<Type> resultTypes, Type type) {
		boolean includes = false;
		for (Type resultType : resultTypes) {
			// subsumes is also true when resultType equals type. An empty list gives false.
			if (typeSystem.subsumes(resultType, type)) {
				includes = true;
				break;
			}
		}

		return includes;
	}

	/**
	 * Returns the list of {@link FileTypeGroupConfig}s relevant to the current
	 * CAS.
	 * 
	 * @param aTCAS the current CAS to consider
	 * @return the list of relevant {@link FileTypeGroupConfig}s
	 * @throws CASException if the {@link TypeSystem} is invalid
	 * @throws AnnotatorConfigurationException if the configuration is invalid
	 */
	protected FileTypeGroupConfig[] getConfigurations(TCAS aTCAS)
			throws CASException, AnnotatorConfigurationException {
		List<CharSequence> fileTypes = this.configInfo.getFileTypes(aTCAS);
		TypeSystem typeSystem = aTCAS.getTypeSystem();
		File baseDir = this.configInfo.getBaseDir(aTCAS);
		// One slot per file type, in the order getFileTypes returns them.
		FileTypeGroupConfig[] result = new FileTypeGroupConfig[fileTypes.size()];
		int i = 0;
		for (CharSequence fileType : fileTypes) {
			result[i++] = getFileTypeGroupConfig(fileType, typeSystem, baseDir);
		}
		return result;
	}

	/**
	 * Matches the main pattern inside each match of the first-scan pattern, or
	 * on the whole text if there is no first-scan pattern.
	 * 
	 * @param text
	 * @param subText
	 * @param matchesToAnnotate
	 * @throws AnnotatorConfigurationException
	 */
	protected void matchNestedPatterns(FilteredText text,
			String subText,
			int startPos, 
			int endPos,
			Pattern firstScanPattern,
			int firstScanCaptureGroup,
			Pattern mainPattern, 
			int mainGroupNum, 
			HashMap<String, Integer> featureGroupConfig, 
			boolean matchStartOnly,
			boolean isAnnotateEntireContainingAnnotation, 
			List<MatchInfo> matchesToAnnotate)
		throws AnnotatorConfigurationException {
		
		if (firstScanPattern == null) {
			matchPattern(text, subText, startPos, endPos, mainPattern, mainGroupNum, featureGroupConfig, 
					matchStartOnly, isAnnotateEntireContainingAnnotation, matchesToAnnotate);
			return;
		}
		else {
			// Scan the first-scan intervals one-by-one.
			List<MatchInfo> firstScanMatches = new ArrayList<MatchInfo>();
			
			// The first-scan pass uses no feature groups; features come only from the main
			// pattern.
			matchPattern(text, subText, startPos, endPos, firstScanPattern, firstScanCaptureGroup, 
					null /* featureGroupConfig */, 
					matchStartOnly, isAnnotateEntireContainingAnnotation, firstScanMatches);

			
			for (MatchInfo matchInfo : firstScanMatches) {
				Interval interval = matchInfo.getInterval();
				int annotStart = interval.getStart().getOffset();
 				int annotEnd = interval.getEnd().getOffset();
 					
				// firstScanMatches hold original-text offsets, so they are mapped back to
				// positions in the full filtered text before subSubText is cut.
				annotStart = text.getFilteredPos(annotStart);
				if (annotStart == -1) {
					// position is not in the filtered text, use the one after the floor position
					annotStart = text.getFloorPos() + 1;
				} else {
					// skip the replacement char when inside a replaced interval
					if (text.onAReplacedCharFilteredInterval() && !text.atTheStartOfTheFilteredInterval()) {
						annotStart++;
					}
				}

				annotEnd = text.getFilteredPos(annotEnd);
				if (annotEnd == -1) {
					// position is not in the filtered text, use the one after the floor position
					annotEnd = text.getFloorPos() + 1;
				}
				// The substring is taken from the whole filtered text, not from subText, because
				// annotStart and annotEnd are full filtered-text positions.
				String subSubText = text.getFilteredText().substring(annotStart, annotEnd);
	
				FilteredText newText = new FilteredText(subSubText);
				newText.filter();
	
				List<MatchInfo> matchesFound = new ArrayList<MatchInfo>();
				matchPattern(newText, 
						subSubText, 
						0,
						subSubText.length(), 
						mainPattern, 
						mainGroupNum, 
						featureGroupConfig, 
						matchStartOnly,
						isAnnotateEntireContainingAnnotation,
						matchesFound);
				
				for (MatchInfo curMatch : matchesFound) {
					// Inner matches are relative to subSubText, so annotStart is passed as their
					// offset in the filtered text.
					Interval intervalOnOriginalText = text.convertToUnfilteredPos(curMatch.getInterval(), annotStart);
					HashMap<String, Interval> curFeatureValuesMap = curMatch.getFeatureValuesMap();
					HashMap<String, Interval> convertedFeatureValuesMap = null;
					if (curFeatureValuesMap != null) {
						convertedFeatureValuesMap = new HashMap<String, Interval>();
						for (Map.Entry<String, Interval> featureEntry : curFeatureValuesMap.entrySet()) {
							String featureName = new String(featureEntry.getKey());
							Interval featureIntervalOnFilteredText = featureEntry.getValue();
							Interval featureIntervalOnOriginalText = text.convertToUnfilteredPos(featureIntervalOnFilteredText, annotStart);
							convertedFeatureValuesMap.put(featureName, featureIntervalOnOriginalText);
						}
					}
					matchesToAnnotate.add(new MatchInfo(intervalOnOriginalText, convertedFeatureValuesMap));
				}
			}
		}
	}
	
	/**
	 * 
	 * @param text
	 * @param subText
	 * @param startPos
	 * @param endPos
	 * @param pattern
	 * @param mainGroupNum
	 * @param featureGroupConfig
	 * @param matchStartOnly If true, only a match at the start of subText is considered
	 * @param isAnnotateEntireContainingAnnotation
	 * @param matchesToAnnotate
	 */
	protected void matchPattern(FilteredText text,
			String subText,
			int startPos, 
			int endPos,
			Pattern pattern,
			int mainGroupNum,
			HashMap<String, Integer> featureGroupConfig,
			boolean matchStartOnly, 
			boolean isAnnotateEntireContainingAnnotation,
			List<MatchInfo> matchesToAnnotate) {

		HashMap<String, Interval> featureValuesMap = null;

		int pos = 0;
		Matcher matcher = pattern.matcher(subText);

		boolean loop = true;
		while (pos >= 0 && pos < subText.length() && loop) {
			if (matchStartOnly) {
				loop = false; // no more loops!
				// only a match at the start of the text can be annotated
				if (!matcher.lookingAt())
					break;
			} else {
				if (findWithATimeOut(matcher, pos) != FindStatus.MATCH) {
					break;
				}
			}

			int annotStart, annotEnd;
			if (isAnnotateEntireContainingAnnotation) {
				annotStart = startPos;
				annotEnd = endPos;
			} else {
				int groupLoc = 0;
				// Falls back to the whole match (group 0) when the pattern has fewer groups than
				// mainGroupNum or that group did not take part in the match.
				if ((matcher.groupCount() >= mainGroupNum)
						&& (matcher.start(mainGroupNum) != -1))
					groupLoc = mainGroupNum;
				annotStart = startPos + matcher.start(groupLoc);
				annotEnd = startPos + matcher.end(groupLoc);

				if (featureGroupConfig != null && !featureGroupConfig.isEmpty()) {
					featureValuesMap = new HashMap<String, Interval>();
					for (Map.Entry<String, Integer> fgc : featureGroupConfig.entrySet()) {
						String featureName = new String(fgc.getKey());
						int groupNum = fgc.getValue().intValue();
						Interval featureIntervalOnOriginalText = null;
						// A group that did not take part, or matched nothing, maps to null.
						// addAnnotationsToCAS writes that as an empty feature value.
						if (matcher.group(groupNum) != null && matcher.end(groupNum) > matcher.start(groupNum)) {
							Interval featureIntervalOnFilteredText  = IntervalImpl.createWithCharoffsets(matcher.start(groupNum), matcher.end(groupNum));
							featureIntervalOnOriginalText = text.convertToUnfilteredPos(featureIntervalOnFilteredText, startPos);
						}
						featureValuesMap.put(featureName, featureIntervalOnOriginalText);
					}
				}
			}
			Interval intervalOnFilteredText  = IntervalImpl.createWithCharoffsets(annotStart, annotEnd);
			// annotStart already includes startPos, so the offset passed here is 0. The feature
			// intervals above are relative to subText and are converted with startPos instead.
			Interval intervalOnOriginalText = text.convertToUnfilteredPos(intervalOnFilteredText, 0);
			// An empty match adds no annotation but still moves pos.
			if (annotEnd > annotStart) {
				if (featureGroupConfig != null)
					matchesToAnnotate.add(new MatchInfo(intervalOnOriginalText, featureValuesMap));
				else
					matchesToAnnotate.add(new MatchInfo(intervalOnOriginalText, null));
			}

			// The next find starts where this match ended, relative to subText. Example: with
			// startPos 100 and the group matching subText 5..9, annotStart is 105, annotEnd is 109
			// and the next search starts at 9. With isAnnotateEntireContainingAnnotation, pos
			// becomes endPos - startPos, which ends the loop when subText spans startPos..endPos.
			if (annotEnd > annotStart || annotEnd - startPos > pos)
				pos = annotEnd - startPos;
			else
				pos++;
			featureValuesMap = null;
		} // while

		return;

	}

	protected void matchPatternUsingStackRanging(TCAS aTCAS, 
			FilteredText text,
			String subText, 
			int startPos,
			int endPos, 
			TypeEntry.PatternInfo firstScanPatternInfo,
			TypeEntry.PatternInfo[] patternsInfo,
			TypeEntry.StackInfo stackInfo,
			boolean matchStartOnly, 
			boolean isAnnotateEntireContainingAnnotation,
			List<MatchInfo> matchesToAnnotate)
		throws AnnotatorConfigurationException, AnnotatorInitializationException {

		List<ArrayList<Interval>> rangeByStackDepth = new ArrayList<ArrayList<Interval>>();
		Stack<Integer> patternStack = new Stack<Integer>();

		int stackDepth = 0;
		int groupNum = 0;

		int continueSearchPos = 0;
		int rangeStartPos = 0;
		int rangeEndPos = 0;
		int pos = 0;

		List<MatchInfo> matchesFound = new ArrayList<MatchInfo>();

		Pattern pPushRegex = getPattern(aTCAS, stackInfo.getPushPatternPair());
		Pattern pPopRegex = getPattern(aTCAS, stackInfo.getPopPatternPair());
		Pattern pBothRegex = getPattern(aTCAS, stackInfo.getBothPatternPair());

		boolean eraseRange = stackInfo.getEraseRangeFlag();
		TypeEntry.StackInfo.RangingMethod stackRangingMethod = stackInfo.getRangingMethod();

		Matcher mBothRegex = pBothRegex.matcher(subText);
		Matcher mPushRegex = pPushRegex.matcher(subText);
		Matcher mPopRegex = pPopRegex.matcher(subText);

		// The combined pattern finds the next push or pop token. The push and pop matchers are
		// then run from the same pos, and each is accepted only if it covers exactly the same
		// span. Push is tested first, so a span that both patterns match counts as a push.
		while (findWithATimeOut(mBothRegex, pos) == FindStatus.MATCH){
			if (findWithATimeOut(mPushRegex, pos) == FindStatus.MATCH
					&& mPushRegex.start() == mBothRegex.start()
					&& mPushRegex.end() == mBothRegex.end()) {

				stackDepth++;
				if (mPushRegex.groupCount() < 1)
					groupNum = 0;
				else
					groupNum = 1;

				// The ranging method decides whether the push token belongs to the range. Example
				// on "a{b}c" with push "\{" and pop "\}": Push_Pop gives [2,3) "b", and
				// PushInclude_PopInclude gives [1,4) "{b}". Group 1 sets the boundary when the
				// pattern has one, group 0 otherwise.
				if (stackRangingMethod == TypeEntry.StackInfo.RangingMethod.PushInclude_Pop || 
						stackRangingMethod == TypeEntry.StackInfo.RangingMethod.PushInclude_PopInclude) 
					patternStack.push(new Integer(mPushRegex.start(groupNum)));

				if (stackRangingMethod == TypeEntry.StackInfo.RangingMethod.Push_Pop
						|| stackRangingMethod == TypeEntry.StackInfo.RangingMethod.Push_PopInclude)
					patternStack.push(new Integer(mPushRegex.end(groupNum)));

				continueSearchPos = mPushRegex.end(groupNum);

				if (eraseRange) {
					// Makes sure a list exists at index stackDepth - 2. A range opened at this
					// depth closes back to depth stackDepth - 1 and is stored at index stackDepth
					// - 2.
					if (stackDepth > 1 && rangeByStackDepth.size() < stackDepth - 1) {
						rangeByStackDepth.add(stackDepth - 2,
								new ArrayList<Interval>());
					}


				}

			}
			else if (findWithATimeOut(mPopRegex, pos) == FindStatus.MATCH 
					&& mPopRegex.start() == mBothRegex.start()
					&& mPopRegex.end() == mBothRegex.end()) {
				stackDepth--;
				// An unmatched pop is ignored: depth is clamped back to 0 and the search goes on
				// after it.
				if (stackDepth < 0) {
					pos = mPopRegex.end();
					stackDepth = 0;
					continue;
				} else {

					rangeStartPos = patternStack.pop().intValue();

					if (mPopRegex.groupCount() < 1)
						groupNum = 0;
					else
						groupNum = 1;

					if (stackRangingMethod == TypeEntry.StackInfo.RangingMethod.Push_Pop || stackRangingMethod == TypeEntry.StackInfo.RangingMethod.PushInclude_Pop)
						rangeEndPos = mPopRegex.start(groupNum);

					if (stackRangingMethod == TypeEntry.StackInfo.RangingMethod.Push_PopInclude || 
							stackRangingMethod == TypeEntry.StackInfo.RangingMethod.PushInclude_PopInclude)
						rangeEndPos = mPopRegex.end(groupNum);

					continueSearchPos = mPopRegex.end(groupNum);
					// With eraseRange, a range closed while still nested is recorded under its
					// enclosing depth, so the enclosing range can erase it later.
					if (eraseRange && stackDepth > 0) {
						Interval curRange  = IntervalImpl.createWithCharoffsets(rangeStartPos,
								rangeEndPos);
						rangeByStackDepth.get(stackDepth - 1).add(curRange);
					}

					String subSubText = subText.substring(rangeStartPos, rangeEndPos);

					FilteredText newText = new FilteredText(subSubText);
					newText.filter();

					// The nested ranges recorded one level deeper are blanked out of this range's
					// text and their list is dropped. Example with Push_Pop on "{a{b}c}": the
					// inner range [3,4) is recorded at index 0. The outer range [1,6) "a{b}c" then
					// removes [2,3) relative to its start and is matched as "a{}c".
					if (eraseRange) {
						if (rangeByStackDepth.size() > stackDepth) {

							List<Interval> upperLevelRanges = rangeByStackDepth.get(stackDepth);
							for (Interval curRange : upperLevelRanges) {
								int removeStart = curRange.getStart().getOffset() - rangeStartPos;
								int removeEnd = curRange.getEnd().getOffset() - rangeStartPos;
								newText.addInterval(removeStart, removeEnd, "");

							}
							
							newText.filter();
							subSubText = newText.getFilteredText();
							
							rangeByStackDepth.remove(stackDepth);
						}
					}

					for (int k = 0; k < patternsInfo.length; k++) {

						// Every main pattern is matched on the same range. The list is cleared so
						// only this pattern's matches are copied below.
						matchesFound.clear();

						Pattern mainPattern = getPattern(aTCAS, patternsInfo[k].getPatternPair());

						if (firstScanPatternInfo == null)
							matchPattern(newText, subSubText, 
									0,
									subSubText.length(),
									mainPattern, 
									patternsInfo[k].getTypeGroupNum(), 
									patternsInfo[k].getFeaturesGroupConfig(), 
									matchStartOnly, isAnnotateEntireContainingAnnotation, matchesFound);
						else {
							Pattern firstScanPattern = getPattern(aTCAS, firstScanPatternInfo.getPatternPair());
							matchNestedPatterns(newText, subSubText, 
									0,
									subSubText.length(),
									firstScanPattern, 
									firstScanPatternInfo.getTypeGroupNum(), 
									mainPattern, patternsInfo[k].getTypeGroupNum(),
									patternsInfo[k].getFeaturesGroupConfig(),
									matchStartOnly, 
									isAnnotateEntireContainingAnnotation,
									matchesFound);
						}
						
						for (MatchInfo curMatch : matchesFound) {
							
							// Matches are relative to subSubText. Adding rangeStartPos makes them
							// relative to subText, and startPos is applied in the conversion.
							int annotStart = curMatch.getInterval().getStart().getOffset() + rangeStartPos;
							int annotEnd = curMatch.getInterval().getEnd().getOffset() + rangeStartPos;
							
							Interval intervalOnFilteredText  = IntervalImpl.createWithCharoffsets(annotStart, annotEnd);

							Interval intervalOnOriginalText = text.convertToUnfilteredPos(intervalOnFilteredText, startPos);
							HashMap<String, Interval> curFeatureValuesMap = curMatch.getFeatureValuesMap();
							HashMap<String, Interval> convertedFeatureValuesMap = null;
							if (curFeatureValuesMap != null) {
								convertedFeatureValuesMap = new HashMap<String, Interval>(); 
								for (Map.Entry<String, Interval> featureEntry : curFeatureValuesMap.entrySet()) {
									String featureName = new String(featureEntry.getKey());
									Interval featureIntervalOnFilteredText = featureEntry.getValue();
									
									// Annotated text on original text will start after start pos and also + rangeStart pos since 
									// it was acquired from subSubText and not from subText.
									Interval featureIntervalOnOriginalText = text.convertToUnfilteredPos(featureIntervalOnFilteredText, startPos + rangeStartPos);

									convertedFeatureValuesMap.put(featureName, featureIntervalOnOriginalText);
								}
							}
							matchesToAnnotate.add(new MatchInfo(intervalOnOriginalText, convertedFeatureValuesMap));
						}

					}
				}
			}
			else {
				return; // neither push nor pop matched, stop
			}
			pos = continueSearchPos;
		}
	}

	protected Pattern getPattern(TCAS aTCAS, TypeEntry.PatternPair patternPair) 
		throws AnnotatorConfigurationException, AnnotatorInitializationException {
		if (patternPair == null)
			return null;
		// Dynamic patterns are rebuilt from the current CAS on every call, so their alternatives
		// follow the annotations present in that document.
		if (patternPair.needsDynamicPatternExpansion())
			return expandPatternWithCasAnnotation(aTCAS, patternPair.getPatternStr());
		else
			return patternPair.getPattern();
	}
	
	
	/**
	 * 
	 * Uses regex to find from pattern any CAS Type and Features and replace them with 
	 * alternation of their annotated regions.
	 * Short Example 1: (++org.apache.uima.tutorial.Token:coveredText)  ==> alternation of the coveredText feature values of the Token annotations in the CAS
	 * Short Example 2: (++org.apache.uima.tutorial.Sentence) ==> alternation of the covered texts of the Sentence annotations in the CAS
	 * 
	 * Note: that in this step we become dependent on the previous steps of creating the CAS we feed as input
	 * 
	 * @param aTCAS
	 * @param patternStr
	 * @throws AnnotatorConfigurationException
	 * @throws AnnotatorInitializationException
	 */
	protected Pattern expandPatternWithCasAnnotation(TCAS aTCAS, String patternStr) 
		throws AnnotatorConfigurationException, AnnotatorInitializationException {
		// Placeholders have the form "(++Type)" or "(++Type:feature)". Group 1 is the text between
		// "(++" and the first ")".
		Pattern pCasType = Pattern.compile("(?:\\(\\+\\+)(.+?)(?:\\))");
		
		String sCasTypeAndFeature = null;
		String sCasType = null;
		String sCasTypeFeature = null;

		Matcher mCasType = pCasType.matcher(patternStr);
		while(mCasType.find()) {
			sCasTypeAndFeature = patternStr.substring(mCasType.start(1),mCasType.end(1));
			sCasTypeAndFeature = sCasTypeAndFeature.trim();
			int index = sCasTypeAndFeature.indexOf(":"); // coveredText
			if (index != -1){
				sCasTypeFeature = sCasTypeAndFeature.substring(index+1); // coveredText

				sCasType = sCasTypeAndFeature.substring(0,index);  // org.apache.uima.tutorial.Token
			}
			else{
				sCasTypeFeature = null;
				sCasType = sCasTypeAndFeature;  // org.apache.uima.tutorial.Token
			}

			Type tCasType = AnnotatorUtil.nameToCASType(getClass().getName(), aTCAS
					.getTypeSystem(), sCasType, false);
			Feature tCasTypeFeature = tCasType.getFeatureByBaseName(sCasTypeFeature);
			String replacedCasTypePhrase = mCasType.group(); // (++org.apache.uima.tutorial.Token)

			String AlternationStr = typeToAlternationOfAnnotation(aTCAS, tCasType, tCasTypeFeature);
			
			// An alternation that can match the empty string, such as "(?:)" when the CAS has no
			// annotation of the type, is swapped for a group that cannot match. The placeholder
			// then matches nothing rather than everywhere.
			Pattern checkPattern = Pattern.compile(AlternationStr);
			if (checkPattern.matcher("").matches())
				AlternationStr = new String("(?:\\zuu)"); // a pattern that can never match
			
			patternStr = patternStr.replace(replacedCasTypePhrase, AlternationStr);

			// The matcher is recreated because patternStr changed. replace already substituted
			// every occurrence of the same placeholder, so each distinct placeholder is expanded
			// once.
			mCasType = pCasType.matcher(patternStr);
		}
		
		Pattern pattern = Pattern.compile(patternStr);

		// The fully expanded pattern must not match empty input; a pattern that does is a
		// configuration error.
		if (pattern.matcher("").matches())
			throw AnnotatorExceptionUtil.getConf("regex matches empty string", patternStr);

		return pattern;
	}
	
	private String typeToAlternationOfAnnotation(TCAS aTCAS, Type aType, Feature aFeature) {
		AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();
		String DocText = aTCAS.getDocumentText();

		FSTypeConstraint constraint = aTCAS.getConstraintFactory().createTypeConstraint();
		constraint.add(aType);

		FSIterator it = idx.iterator();
		String subText; 
		// A set, so repeated covered texts or feature values add one alternative.
		HashSet<String> alternationElements= new HashSet<String>();

		it  = aTCAS.createFilteredIterator(it ,  constraint);
		while ( it.isValid() ) {
			AnnotationFS fs = (AnnotationFS)it.get();

			subText = null; 
			if (aFeature == null){
				subText = DocText.substring(fs.getBegin(), fs.getEnd()); 
			}
			else{
				subText = fs.getFeatureValueAsString(aFeature);
			}
			alternationElements.add(subText); 

			it.moveToNext();
		}

		// Builds "(?:k1(?:r1|r2)|k2(?:r3))", grouped by first character. Example: {"cat", "car",
		// "dog"} gives "(?:c(?:at|ar)|d(?:og))", with groups in hash order. A one-character value
		// such as "a" yields "a(?:)". With no values the result is "(?:)".
		HashMap<String, HashSet<String>> optAlternationElements = optimizeAlternation( alternationElements);
		StringBuffer res = new StringBuffer();
		res.append("(") ;
		res.append("?") ;
		res.append(":");

		boolean noAltarnationElements = true; 

		for(Map.Entry<String, HashSet<String>> optAltElem:  optAlternationElements.entrySet()) {
			String key =  new String(optAltElem.getKey());
			HashSet<String> vals = optAltElem.getValue();

			key = putSlashOnRegeXSpecialChars(key); 
			res.append(key).append("(?:");

			for (String valsStr:vals) {
				valsStr = putSlashOnRegeXSpecialChars(valsStr); 
				res.append(valsStr).append("|");
			}
			// Drops the "|" after the last remainder and closes the group.
			res.deleteCharAt(res.length()-1)
			.append(")|");
			noAltarnationElements = false;
		}

		if (!noAltarnationElements)
			res.deleteCharAt(res.length()-1).append(")");
		else if (noAltarnationElements)
			res.append(")");

		String resStr = res.toString();

		return  resStr; 
	}

	private HashMap<String, HashSet<String>> optimizeAlternation(HashSet<String> allStr){


		HashMap<String, HashSet<String>> chars  = new HashMap<String, HashSet<String>>();
		HashSet<String> allStrRelevantToFirstChar = new HashSet<String>();
		String firstChar, alternationElementMinusFirstChar;

		for (String alternationElement : allStr) {
			// empty or missing values have no first char
			if (alternationElement == null || alternationElement.isEmpty())
				continue;
			firstChar = alternationElement.substring(0, 1);
			alternationElementMinusFirstChar = alternationElement.substring(1);

			allStrRelevantToFirstChar = chars.get(firstChar);
			if (allStrRelevantToFirstChar == null)
				allStrRelevantToFirstChar = new HashSet<String>();
			allStrRelevantToFirstChar.add(alternationElementMinusFirstChar);
			chars.put(firstChar, allStrRelevantToFirstChar);
		}
		return chars; 
	}

	private String putSlashOnRegeXSpecialChars(String str){
		// Backslash is escaped first. Escaping it later would double the backslashes added for the
		// other characters.
		str = str.replace("\\", "\\\\");
		str = str.replace("[", "\\[");
		str = str.replace("^", "\\^");
		str = str.replace("{", "\\{");
		str = str.replace("}", "\\}");
		str = str.replace("$", "\\$");
		str = str.replace(".", "\\.");
		str = str.replace("|", "\\|");
		str = str.replace("?", "\\?");
		str = str.replace("*", "\\*");
		str = str.replace("+", "\\+");
		str = str.replace("(", "\\(");
		str = str.replace(")", "\\)");
		return str;
	}

	protected List<MatchInfo> matchPatterns(
			TCAS aTCAS,
			FilteredText text, 
			int startPos,
			int endPos, 
			TypeEntry typeEntry, 
			boolean isAnnotateEntireContainingAnnotation)
			throws AnnotatorConfigurationException,
			AnnotatorInitializationException {

		// Ranges for a type with a starting annotation begin at that annotation, so only matches
		// at the start of the text are wanted.
		return matchPatterns(aTCAS, text, startPos, endPos, typeEntry.mFirstScanPattern, 
				typeEntry.mPatternsInfo, typeEntry.mStackInfo, typeEntry.mStartingCasType != null, isAnnotateEntireContainingAnnotation);
	}

	/**
	 * This method does scanning for a Pattern using txt between the given start
	 * and end offsets.
	 * 
	 * Use with firstscan: the main patterns are matched inside the matches of
	 * the firstscan pattern.
	 * 
	 * Use without firstscan: returns all matches of the primary pattern
	 * 
	 * Given pattern descriptions may mean either to annotate the entire pattern
	 * or to annotate only regions in captured groups.
	 * 
	 * The text that is used for matching will be taken from txt between startPos 
	 * and endPos.
	 */
	protected List<MatchInfo> matchPatterns(
			TCAS aTCAS, 
			FilteredText text,
			int startPos, 
			int endPos,
			TypeEntry.PatternInfo firstScanPatternInfo,
			TypeEntry.PatternInfo[] patternsInfo,
			TypeEntry.StackInfo stackInfo, 
			boolean matchStartOnly,
			boolean isAnnotateEntireContainingAnnotation) 
		throws AnnotatorConfigurationException, AnnotatorInitializationException {

		List<MatchInfo> matchesToAnnotate = new ArrayList<MatchInfo>();

		// startPos and endPos are filtered-text positions.
		String subText = text.getFilteredText().substring(startPos, endPos);

		// Look for stack patterns first
		if (stackInfo != null) {
			matchPatternUsingStackRanging(aTCAS, text, subText, startPos, endPos, 
			  firstScanPatternInfo, patternsInfo, stackInfo, 
			  matchStartOnly, isAnnotateEntireContainingAnnotation, matchesToAnnotate);
			
		} else if (stackInfo == null) {
		  // Look for the main patterns that don't have to be nested.
			for (int k = 0; k < patternsInfo.length; k++) {
				Pattern mainPattern = getPattern(aTCAS, patternsInfo[k].getPatternPair());

				if (firstScanPatternInfo == null)
					matchPattern(text, subText, startPos, endPos, mainPattern, patternsInfo[k].getTypeGroupNum(),
							patternsInfo[k].getFeaturesGroupConfig(), 
							matchStartOnly, isAnnotateEntireContainingAnnotation, matchesToAnnotate);
				else {
					Pattern firstScanPattern = getPattern(aTCAS, firstScanPatternInfo.getPatternPair());
					
					matchNestedPatterns(text, 
							subText, 
							startPos,
							endPos,
							firstScanPattern, 
							firstScanPatternInfo.getTypeGroupNum(), 
							mainPattern, 
							patternsInfo[k].getTypeGroupNum(),
							patternsInfo[k].getFeaturesGroupConfig(),
							matchStartOnly, 
							isAnnotateEntireContainingAnnotation,
							matchesToAnnotate);
				}
			}
		}

		// Cancelled tasks stay in the timer's queue until they are purged. Every find call adds
		// one task, so the queue grows with the number of searches between purges.
		findExecutionTimer.purge(); // remove cancelled timeout tasks
		return matchesToAnnotate;

	}


	/**
	 * @param aTCAS
	 * @param matchesToAnnotate
	 * @param typeEntry
	 * @param text
	 * @param isCheckIntervals if this flag is true, then intervals will be checked and added to the intervals object.
	 * @param intervals if this is null and isCheckIntervals is false, then this method will not touch this param.
	 * @return the number of annotations added to the CAS
	 * 
	 */
	protected int addAnnotationsToCAS(
			TCAS aTCAS, 
			List<MatchInfo> matchesToAnnotate, 
			TypeEntry typeEntry, 
			FilteredText text, 
			boolean isCheckIntervals, 
			Intervals intervals) {
		int result = 0;
		for (MatchInfo matchInfo : matchesToAnnotate) {
			Interval interval = matchInfo.getInterval();
			int annotStart = interval.getStart().getOffset();
			int annotEnd = interval.getEnd().getOffset();

			if (isCheckIntervals) {
			  // The first match to claim an interval wins, and later overlapping matches are
			  // dropped, so the order of matchesToAnnotate decides. intervals is used only when
			  // isCheckIntervals is true and may be null otherwise.
			  if (intervals.checkInterval(interval) == 1) // overlapping exists
				  continue;
			  intervals.add(interval);
			}
			FeatureStructure fs = aTCAS.createAnnotation(typeEntry.mCasType, annotStart, annotEnd);

			// Add Features and values to the created Type-Feature Structure
			HashMap<String, Interval> featuresValuesMapping = matchInfo.getFeatureValuesMap();
			if (featuresValuesMapping != null) {
				for (Map.Entry<String, Interval> featureEntry : featuresValuesMapping.entrySet()) {
					String featureName = new String(featureEntry.getKey());
					Interval featureValue = featureEntry.getValue();
					String featureValueStr = "";
					if (featureValue == null)
						featureValueStr = "";
					else {
						// Feature values are cut from text.getText() with the intervals'
						// original-text offsets, and then trimmed.
						featureValueStr = text.getText().substring(featureValue.getStart().getOffset(), featureValue.getEnd().getOffset());
						featureValueStr = featureValueStr.trim();
					}

					fs.setFeatureValueFromString(typeEntry.mCasType.getFeatureByBaseName(featureName), featureValueStr);
				}
			}

			aTCAS.getIndexRepository().addFS(fs);

			// The annotated span is replaced by empty text in this FilteredText, so later patterns
			// on the same instance do not see it.
			if (typeEntry.mFilterIsAncestorOfType) {
				text.addInterval(annotStart, annotEnd, "");
			}
			result++;
		}
		return result;

	}

  /**
  * Runs find() on the matcher from startPos, with a timer task that marks the
  * search as timed out after TIMEOUT_TO_END_FIND_SCAN milliseconds.
  */
	private FindStatus findWithATimeOut(final Matcher m, final int startPos) {
		// Each call schedules its own timer task. When the task fires after
		// TIMEOUT_TO_END_FIND_SCAN ms, it sets this flag and resets the matcher to empty input.
		// The flag is volatile because the timer thread writes it and this thread reads it.
		class TimeOutFlag {
			private volatile boolean timeOutFlag = false;

			public TimeOutFlag () {
			}
			public boolean isTimeOut(){
				return this.timeOutFlag;
			}
			public void setTimeOutFlag(boolean flag){
				this.timeOutFlag = flag;
			}
		}
		final TimeOutFlag objTimeOutFlag = new TimeOutFlag();
		objTimeOutFlag.setTimeOutFlag(false);
		
		TimerTask ts = new TimerTask()
		{
			@Override
			public void run()
			{
				objTimeOutFlag.setTimeOutFlag(true); // Mark as timed out
				m.reset("");
			}
		};
		findExecutionTimer.schedule(ts, TIMEOUT_TO_END_FIND_SCAN);

		boolean findRetVal = false; 
		boolean boolTimeOutFlag = false;
		try {
			// Runs the matcher and saves result. Note: m is reset by the
			// timer task if it takes longer than TIMEOUT_TO_END_FIND_SCAN
			findRetVal = m.find(startPos);

			// Save timeout condition
			boolTimeOutFlag = objTimeOutFlag.isTimeOut();
			ts.cancel(); // the timer task is no longer needed
		} catch (Exception e) {
			ts.cancel(); // the timer task is no longer needed
			return FindStatus.ERROR;
		}

		// The timeout flag is checked before the find result, so a search that ran past the limit
		// reports TIMEOUT even when find returned true. Callers continue only on MATCH, so TIMEOUT
		// and ERROR end their loops the same way NO_MATCH does.
		if (boolTimeOutFlag) {
			// Cannot expect that a regex can always be fast enough!
			return FindStatus.TIMEOUT;
		} else if (!findRetVal) {
			return FindStatus.NO_MATCH;
		} else {
			return FindStatus.MATCH;
		}
	}
}
