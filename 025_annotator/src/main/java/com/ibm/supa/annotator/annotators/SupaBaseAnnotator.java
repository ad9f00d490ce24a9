package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.annotators.FilteredText.FilterInfo;
import com.ibm.supa.annotator.annotators.IntervalCombiner.CombinedInterval;
import com.ibm.supa.annotator.annotators.MatchInfo.FeatureValueRepresentor;
import com.ibm.supa.annotator.annotators.TypeEntry.LimittingCASType;
import com.ibm.supa.annotator.annotators.TypeEntry.OnePassConfiguration;
import com.ibm.supa.annotator.annotators.TypeEntry.OnePassConfiguration.LabelConfig;
import com.ibm.supa.annotator.annotators.TypeEntry.PatternInfo;
import com.ibm.supa.annotator.annotators.TypeEntry.PatternInfo.FeatureStructure.FeatureConfig;
import com.ibm.supa.annotator.annotators.TypeEntry.PatternPair;
import com.ibm.supa.annotator.annotators.TypeEntry.StackInfo;
import com.ibm.supa.annotator.annotators.TypeEntry.StackInfo.RangingMethod;
import com.ibm.supa.annotator.util.AnnotatorUtil;
import com.ibm.supa.annotator.util.LogUtil;
import com.ibm.supa.annotator.util.intervals.Intervals;
import com.ibm.supa.annotator.util.text.location.Interval;
import com.ibm.supa.annotator.util.text.location.IntervalImpl;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.TypeOrFeature;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorContext;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.analysis_engine.annotator.Annotator_ImplBase;
import org.apache.uima.analysis_engine.annotator.TextAnnotator;
import org.apache.uima.cas.CASException;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.FSMatchConstraint;
import org.apache.uima.cas.FSTypeConstraint;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.cas.text.AnnotationIndex;
import org.apache.uima.cas.CAS;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base class for use with specialized annotators
 */
public abstract class SupaBaseAnnotator extends Annotator_ImplBase implements TextAnnotator {
    /**
     * Callers go on only with MATCH. NO_MATCH, TIMEOUT and ERROR all end the current scan the same
     * way.
     */
    private enum FindStatus {
        MATCH, NO_MATCH, TIMEOUT, ERROR
    }

    /**
     * One timer thread per annotator instance runs the timeout tasks of all the searches it
     * starts. It is made in initialize and cancelled in destroy.
     */
    private Timer findExecutionTimer;
    /**
     * Milliseconds allowed for one find or lookingAt call (10 seconds), not for a whole scan.
     */
    private static final int TIMEOUT_TO_END_FIND_SCAN = 10000;
    /** see BlockAnnotator.sLogger */
    private static Logger sLogger = Logger.getLogger(LogUtil.getLogName(BlockAnnotator.class));

    /** map between the different file type groups in use and their artifacts, for easy retrieval */
    private Map<CharSequence, FileTypeGroupConfig> mFileTypeGroupConfigMap;

    /** keep updated filtered text instances here to allow instances of higher hierarchy to be used by instances of lower
     * hierarchy*/
    private Map<String, FilteredText> mFilteredTextInstances;

    /**  keeps the patterns that were dynamically defined during "matchPatterns" */
    private Map<Integer, Map<String, Pattern>> mDynamicPatterns;
    
    /** the relevant configuration */
    private final ConfigurationInfo configInfo;

    
    /**
     * Creates a SupaBaseAnnotator instance
     * @param configInfo tells how to configure this annotator
     */
    public SupaBaseAnnotator(ConfigurationInfo configInfo) {
        this.configInfo = configInfo;
    }

    /**
     * Checks whether a position overlapping a certain annotation type
     * @param aTCAS
     * @param annotationType
     * @param pos
     * @return true if pos overlaps with an annotation of a certain type
     */
    protected boolean inAnnotation(CAS aTCAS, Type annotationType, int pos) {
        if (getEndAnnotationPosition(aTCAS, annotationType, pos) != -1)
            return true;
        else
            return false;
    }

    /**
     * Returns the largest end among annotations of annotationType covering pos, with begin
     * inclusive and end exclusive, or -1 when none does. Example: with [3,12) and [5,10), pos 7
     * gives 12 and pos 12 gives -1. Every annotation of the type is visited.
     */
    protected int getEndAnnotationPosition(CAS aTCAS, Type annotationType, int pos) {
        AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();
        FSIterator it = idx.iterator();
        FSTypeConstraint constraint = aTCAS.getConstraintFactory().createTypeConstraint();
        constraint.add(annotationType);
        int result = -1;
        it = aTCAS.createFilteredIterator(it, constraint);

        while (it.isValid()) {
            AnnotationFS fs = (AnnotationFS) it.get();
            if (fs.getBegin() <= pos && pos < fs.getEnd()) {
                result = Math.max(result, fs.getEnd());
            }

            it.moveToNext();
        }

        return result;
    }

    /**
     * Performs the actual process for the subclass, should be called by every process method of subclasses. Calls
     * subProcess for subclasses.
     * @param aTCAS
     * @param aResultSpec
     * @throws AnnotatorProcessException
     * @see subProcess
     */
    public final void process(CAS aTCAS, ResultSpecification aResultSpec) throws AnnotatorProcessException {

        // Per-document state: saved filtered texts and the dynamic pattern cache start empty for
        // each document.
        mFilteredTextInstances = new HashMap<String, FilteredText>();
        mDynamicPatterns = new HashMap<Integer, Map<String, Pattern>>();

        FileTypeGroupConfig[] cfgs = null;
        try {
            cfgs = getConfigurations(aTCAS);

            // if the cfg file type is not supported then return an empty conf (to do nothing)
            if (cfgs == null || cfgs.length == 0) {
                // Example: file types "java" and "xml" give "File types (java, xml) are not
                // supported and the file will not be analyzed". setCharAt turns the last ", " into
                // ") ".
                StringBuilder sBuf = new StringBuilder();
                List<CharSequence> fileTypes = configInfo.getFileTypes(aTCAS);
                if (!fileTypes.isEmpty()) {
                    sBuf.append("File types (");
                    for (CharSequence seq : fileTypes) {
                        sBuf.append(seq).append(", ");
                    }
                    sBuf.setCharAt(sBuf.length() - 2, ')');
                    sBuf.append("are not supported and the file will not be analyzed");
                } else {
                    sBuf.append("No file types found");
                }
                // Logged at config level; nothing is annotated for this document.
                sLogger.config(sBuf.toString());
                return;
            }
        } catch (Exception e) {
            // Any failure while resolving configurations is wrapped as a process exception.
            throw new AnnotatorProcessException(e);
        }

        // subProcess runs once per configured file type group, in the order of
        // configInfo.getFileTypes. A non-empty array whose entries are all null runs nothing and
        // logs nothing.
        for (FileTypeGroupConfig cfg : cfgs) {
            if (cfg != null) // since we allow fileType errors cfg may be null
            {
                subProcess(aTCAS, aResultSpec, cfg);
            }
        }
    }

    /**
     * Replaces any instance saved under the same name. The map is reset for each document in
     * process.
     */
    protected void saveFilteredTextInstance(TypeEntry typeEntry, FilteredText instance) {
        mFilteredTextInstances.put(typeEntry.mSaveFilteredTextName, instance);
    }

    protected abstract void subProcess(CAS aTCAS, ResultSpecification aResultSpec, FileTypeGroupConfig cfg)
            throws AnnotatorProcessException;

    /**
     * 
     * @param typeEntry
     * @param aTCAS
     * @return a filtered text instance by filtering based on patterns and on already defined annotations
     * @throws AnnotatorConfigurationException
     * @throws AnnotatorInitializationException
     */
    protected FilteredText getFilteredText(TypeEntry typeEntry, CAS aTCAS) throws AnnotatorConfigurationException, AnnotatorInitializationException {
        // A saved instance is shared between entries, so it is copied on write. It is cloned
        // before the first interval is added, and intervals it already holds are skipped without
        // cloning.
        FilteredText result = null;
        boolean loadedInstance = false;
        if (typeEntry.mLoadFilteredTextName != null) {
            result = mFilteredTextInstances.get(typeEntry.mLoadFilteredTextName);
            // loadedInstance stays true even when nothing was saved under the name, so the fresh
            // text below is also cloned before its first change.
            loadedInstance = true;
        }
        if (result == null) {
            result = new FilteredText(aTCAS.getDocumentText());
        }

        if (typeEntry.mFilteringPatterns.length > 0) {
            result.filter();
        }

        AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();
        for (int i = 0; i < typeEntry.mFilteringCasTypes.length; i++) {
            FSTypeConstraint constraint = aTCAS.getConstraintFactory().createTypeConstraint();
            constraint.add(typeEntry.mFilteringCasTypes[i].getType());
            FSIterator it = idx.iterator();
            it = aTCAS.createFilteredIterator(it, constraint);
            while (it.isValid()) {
                AnnotationFS fs = (AnnotationFS) it.get();
                if (loadedInstance) {
                    // to save time, check if interval exists before cloning (which makes insertion longer)
                    if (!result.containsInterval(fs.getBegin(), fs.getEnd(),
                            typeEntry.mFilteringCasTypes[i].replaceWith())) {
                        result = (FilteredText) result.clone();
                        loadedInstance = false;
                        result.addInterval(fs.getBegin(), fs.getEnd(), typeEntry.mFilteringCasTypes[i].replaceWith());
                    }
                } else {
                    result.addInterval(fs.getBegin(), fs.getEnd(), typeEntry.mFilteringCasTypes[i].replaceWith());
                }
                it.moveToNext();
            }
        }

        // in case we are filtering based on patterns where it was already written that they should be filtered
        for (int i = 0; i < typeEntry.mFilteringPatterns.length; i++) {
            // Each filtering pattern runs, with group 1 and no type, on the filtered text as it
            // stands after the CAS types and the earlier patterns. matchPattern returns
            // original-text offsets, which is what addInterval takes.
            List<MatchInfo> matchs = new ArrayList<MatchInfo>();
            String subText = result.getFilteredText();
            Pattern pattern = getPattern(aTCAS, typeEntry, typeEntry.mFilteringPatterns[i].getPatternPair(), result);
            matchPattern(null, result, subText, 0, subText.length(), pattern, 1, null, false, false, matchs);

            for (MatchInfo match : matchs) {
                int annotStart = match.getInterval().getStart().getOffset();
                int annotEnd = match.getInterval().getEnd().getOffset();

                if (loadedInstance) {
                    // to save time, check if interval exists before cloning (which makes insertion longer)
                    if (!result.containsInterval(annotStart, annotEnd, typeEntry.mFilteringPatterns[i]
                            .replaceWith())) {
                        result = (FilteredText) result.clone();
                        loadedInstance = false;
                    } else {
                        continue;
                    }
                }
                result.addInterval(annotStart, annotEnd, typeEntry.mFilteringPatterns[i].replaceWith());
            }
        }

        // addAnnotationsToCAS later filters the entry's own annotations out of the returned text.
        // A still-shared instance is therefore cloned here to leave the saved one unchanged.
        if (typeEntry.mFilterIsAncestorOfType) {
            if (loadedInstance) {
                result = (FilteredText) result.clone();
            }
        }

        return result;
    }

    /**
     * Applies the limiting types one after another, each to the output of the previous one. Types
     * that limit the entire interval are skipped when skipEntireIntervalLimitations is set;
     * getRanges already uses the inclusive ones to shape the ranges. Null types or an empty list
     * return the input unchanged.
     */
    protected List<MatchInfo> getLimittedRanges(List<MatchInfo> matchesToAnnotate,
                                                LimittingCASType[] limittingTypes,
                                                boolean skipEntireIntervalLimitations,
                                                CAS aTCAS) {
        if (limittingTypes != null && !matchesToAnnotate.isEmpty()) // if there are no limits or no ranges in the
        // current scope (with all previous
        // limitations to be executed (if any)) then why bother to do more things ??
        {
            List<MatchInfo> result = matchesToAnnotate;
            for (int i = 0; i < limittingTypes.length; i++) {
                // limittingTypes[i] is special which limits the entire interval..the shrink that was done to the msg is
                // enough and no
                // more limitations should be implimented
                if (!limittingTypes[i].limitsEntireInterval() || !skipEntireIntervalLimitations) {
                    result = getLimittedRanges(result, limittingTypes[i], aTCAS);
                }
            }
            return result;
        }
        return matchesToAnnotate;
    }

    /**
     * For a non-inclusive type, every annotation filters the surviving matches again, so a match
     * is kept only if no annotation excludes it. For an inclusive type, each annotation is tested
     * against the full input, and a match is added once for every annotation that does not exclude
     * it. With no annotations of the type, a non-inclusive type keeps every match and an inclusive
     * one keeps none.
     */
    private List<MatchInfo> getLimittedRanges(List<MatchInfo> matchesToAnnotate,
                                             LimittingCASType limittingType,
                                             CAS aTCAS) {
        if (limittingType != null && !matchesToAnnotate.isEmpty()) // if there are no limits or no ranges in the current
        // scope (with all previous limitations to
        // be executed (if any)) then why bother to do more things ??
        {
            List<MatchInfo> result = matchesToAnnotate;
            AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();
            FSIterator it = idx.iterator();
            FSTypeConstraint constraint = aTCAS.getConstraintFactory().createTypeConstraint();
            constraint.add(limittingType.getType());
            List<MatchInfo> nextResult = new ArrayList<MatchInfo>();
            it = aTCAS.createFilteredIterator(it, constraint);
            while (it.isValid()) {
                AnnotationFS fs = (AnnotationFS) it.get();

                for (MatchInfo matchInfo : result) {
                    int begin = matchInfo.getInterval().getStart().getOffset();
                    int end = matchInfo.getInterval().getEnd().getOffset();
                    if (!limittingType.excludes(begin, end, fs.getBegin(), fs.getEnd())) {
                        nextResult.add(matchInfo);
                    }
                }
                // for inclusive types need to collect all ranges
                if (!limittingType.isInclusive()) {
                    result = nextResult;
                    nextResult = new ArrayList<MatchInfo>();
                }
                it.moveToNext();
            }
            if (limittingType.isInclusive())
                result = nextResult;
            return result;
        }

        return matchesToAnnotate;

    }

    /**
     * Returns all the ranges which start with startingType
     * @param ranges
     * @param startingType
     * @param aTCAS
     * @return all ranges in the given "ranges" list which start with an annotation of startingType
     */
    private List<Interval> getRangesWithStartingAnnotation(List<Interval> ranges, Type startingType, CAS aTCAS) {
        // For each range, keeps the part from each startingType annotation that begins inside
        // it to the range end. For example, range [10,50) with an annotation at 18 gives [18,50).
        // Ranges with no such annotation are dropped. The ranges must be sorted by start, matching
        // the begin order of the annotation index.
        if (startingType != null && !ranges.isEmpty()) {
            List<Interval> result = new ArrayList<Interval>();

            AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();
            FSIterator it = idx.iterator();
            FSTypeConstraint constraint = aTCAS.getConstraintFactory().createTypeConstraint();
            constraint.add(startingType);
            Iterator<Interval> rangeIt = ranges.iterator();

            Interval currentInterval = rangeIt.next();
            int begin = currentInterval.getStart().getOffset();
            int end = currentInterval.getEnd().getOffset();
            int lastStartPos = -1;
            it = aTCAS.createFilteredIterator(it, constraint);

            while (it.isValid()) {
                AnnotationFS fs = (AnnotationFS) it.get();
                // Annotations that begin before the current range are skipped. An annotation at or
                // past the range end moves on to the next range and is tested again.
                while (fs.getBegin() >= begin) { // we are still interested in annotation at that position
                    if (fs.getBegin() >= end) {
                        if (rangeIt.hasNext()) { // check next range in list of ranges
                            currentInterval = rangeIt.next();
                            begin = currentInterval.getStart().getOffset();
                            end = currentInterval.getEnd().getOffset();
                        } else {
                            // No range is left for this or any later annotation.
                            return result;
                        }
                    } else {
                        if (fs.getBegin() != lastStartPos) { // since we want a range to appear only once in the result
                            result.add(IntervalImpl.createWithCharoffsets(fs.getBegin(), end));
                            lastStartPos = fs.getBegin();
                        }
                        break;
                    }
                }
                it.moveToNext();
            }
            return result;
        }

        return ranges;

    }

    /**
     * 
     * @param containingTypes
     *        - CAS types we want annotation ranges to include
     * @param isSkipSubAnnotations
     *        - remove ranges of already existing annotations
     * @param aTCAS
     * @return the ranges in which to search for patterns for annotation, based on containing types and excluding types
     * @throws CASException
     */
    protected List<Interval> getRangesToAnnotate(TypeEntry typeEntry,
                                                    Type[] containingTypes,
                                                    boolean isSkipSubAnnotations,
                                                    CAS aTCAS) throws CASException,
                                                AnnotatorConfigurationException {

        // Inclusive ranges come from any of the containing types, combined with the inclusive
        // whole-interval limiters. Excluded ranges come from the non-inclusive limiters.
        List<Interval> inIntervalList = getRanges(typeEntry, containingTypes, true, true, isSkipSubAnnotations,
                aTCAS);
        List<Interval> exIntervalList = getRanges(typeEntry, null, false, false, isSkipSubAnnotations,
                aTCAS);

        IntervalCombiner exIntervals = new IntervalCombiner();

        for (Iterator<Interval> iter = exIntervalList.iterator(); iter.hasNext();) {
            exIntervals.addInterval(iter.next());
        }
        exIntervals.combine();

        // Without exclusions, the inclusive list itself is returned.
        List<Interval> result = inIntervalList;

        if (!exIntervals.isEmpty()) {

            ArrayList<CombinedInterval> excluded = exIntervals.toArrayList();
            result = new ArrayList<Interval>();
            int firstExIndex = 0;

            // inIntervalList grows while it is scanned. getOverlapIndex appends the parts of a
            // range left and right of an overlapping exclusion, and this loop checks them later.
            // Example: [0,100) with exclusions [20,30) and [60,70) ends as [0,20), [30,60) and
            // [70,100).
            for (int i = 0; i < inIntervalList.size(); i++) {
                Interval inRange = inIntervalList.get(i);
                int firstOverlapIndex = getOverlapIndex(inRange, excluded, firstExIndex, inIntervalList);
                if (firstOverlapIndex == -1)// no overlapping between ranges
                {
                    result.add(inRange);
                } else
                    firstExIndex = firstOverlapIndex;
            }
            Collections.sort(result, new Comparator<Interval>() {
                public int compare(Interval a, Interval b) {
                    return a.getStart().getOffset() - b.getStart().getOffset();
                }
            });
        }
        // now, in case we need to filter-out those ranges which don't started with the startingType
        if (typeEntry != null) {
            // Applied after exclusion, so the starting annotation must lie in a part that is not
            // excluded.
            result = getRangesWithStartingAnnotation(result, typeEntry.mStartingCasType, aTCAS);
        }

        return result;
    }// getRangesToAnnotate

    /**
     * Returns the index of the first exclusion overlapping inRange, or -1. The search starts at
     * firstExIndex and wraps around, so each exclusion is tried once. Only the first overlap is
     * handled here; the appended remainders meet any further exclusions on their own pass.
     */
    private int getOverlapIndex(Interval inRange,
                                ArrayList<CombinedInterval> excluded,
                                int firstExIndex,
                                List<Interval> incompleteIntervalList) {
        // look for overlapping
        int inStart = inRange.getStart().getOffset();
        int inEnd = inRange.getEnd().getOffset();

        int result = -1;

        int j = firstExIndex;
        for (int count = 0; count < excluded.size(); count++) {
            CombinedInterval exRange = excluded.get(j);

            // Half-open overlap test: [0,10) and [10,20) do not overlap.
            if (inStart < exRange.getEnd() && exRange.getStart() < inEnd) {
                if (inStart < exRange.getStart())// the part of the inclusive range that stands before overlapping
                // should be added
                    incompleteIntervalList.add(IntervalImpl.createWithCharoffsets(inStart, exRange.getStart()));
                if (exRange.getEnd() < inEnd)// the part of the inclusive range that stands after overlapping should
                // be added
                    incompleteIntervalList.add(IntervalImpl.createWithCharoffsets(exRange.getEnd(), inEnd));
                result = j;
                break;
            }// if (inStart < exRange.getEnd() && exRange.getStart() < inEnd)
            j = (j + 1) % excluded.size();
        }// for (int count=0;count<excluded.size(); count++)
          // no overlapping between ranges
        return result;
    }

    /**
     * Get ranges
     * 
     * @param containingTypes
     *        - Specific type of annotation that need to be contained within
     * @param inclusives
     *        - If calculating the inclusive/exclusive range
     * @param conjoin
     *        - If it needs to be conjoining/disjoint
     * @param isSkipSubAnnotations
     * @param aTCAS
     * @return ranges per containingType and per inclusive/exclusive and per conjoin/disjoin
     * @throws CASException
     */
    private ArrayList<Interval> getRanges(TypeEntry typeEntry,
                                      Type[] containingTypes,
                                      boolean inclusives,
                                      boolean conjoin,
                                      boolean isSkipSubAnnotations,
                                      CAS aTCAS) throws CASException {
        // With inclusives, only limiters that are inclusive and limit the entire interval take
        // part; otherwise every non-inclusive limiter does. With conjoin the constraints are
        // ANDed, so an annotation must meet all of them; otherwise they are ORed.
        ArrayList<Interval> ranges = new ArrayList<Interval>();
        AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();
        FSIterator iterator = idx.iterator();
        FSMatchConstraint constraint = null;

        if (typeEntry != null) {
            LimittingCASType[] limittingTypes = typeEntry.mLimittingCasTypes;
            for (int i = 0; i < limittingTypes.length; i++) {
                if ((limittingTypes[i].limitsEntireInterval() && limittingTypes[i].isInclusive() && inclusives)
                        || (!limittingTypes[i].isInclusive() && !inclusives)) {
                    Type type = limittingTypes[i].getType();
                    constraint = accumulateConstraint(constraint, type, conjoin, aTCAS);
                }
            }
        }
        if (containingTypes != null) {
            FSMatchConstraint containingConstraint = null;
            // Containing types are always ORed among themselves and then joined with the limiter
            // constraint.
            for (int i = 0; i < containingTypes.length; i++) {
                containingConstraint = accumulateConstraint(containingConstraint, containingTypes[i], false, aTCAS);
            }
            constraint = accumulateConstraint(constraint, containingConstraint, conjoin, aTCAS);
        }

        if (constraint == null) // if there are no exclusion types
        {
            // With no constraint, the inclusive pass covers the whole document and the exclusive
            // pass excludes nothing.
            if (inclusives) {
                ranges.add(IntervalImpl.createWithCharoffsets(0, aTCAS.getDocumentText().length())); // mark the
                // entire
                // document to be inclusive
            }
            return ranges;
        }

        // create a list of all ranges which are covered by the exed types
        iterator = aTCAS.createFilteredIterator(iterator, constraint);
        while (iterator.isValid()) {
            AnnotationFS fs = (AnnotationFS) iterator.get();
            ranges.addAll(getSubRangesToAnnotate(isSkipSubAnnotations, idx, fs));

            iterator.moveToNext();
        }

        return ranges;

    }

    /**
     * Wraps type in a type constraint and joins it to constraint.
     */
    private FSMatchConstraint accumulateConstraint(FSMatchConstraint constraint,
                                                  Type type,
                                                  boolean conjoin,
                                                  CAS aTCAS) {
        FSTypeConstraint temp = aTCAS.getConstraintFactory().createTypeConstraint();
        temp.add(type);

        return accumulateConstraint(temp, constraint, conjoin, aTCAS);
    }

    private FSMatchConstraint accumulateConstraint(FSMatchConstraint a,
                                                  FSMatchConstraint b,
                                                  boolean conjoin,
                                                  CAS aTCAS) {
        // A null side means "no constraint yet", so the other side is returned unchanged.
        if (a == null)
            return b;
        if (b == null)
            return a;

        if (conjoin) {
            return aTCAS.getConstraintFactory().and(a, b);
        } else {
            return aTCAS.getConstraintFactory().or(a, b);
        }

    }

    /**
     * 
     * @param isSkipSubAnnotations
     *        - do we "skip" the sub annotations -- if so then return arrayList is splitted accordingly
     * @param idx
     * @param fs
     *        - annotation FeatureStructure to be splitted (according to sub-annotations)
     * @return the sub ranges of range "fs"
     */
    private List<IntervalImpl> getSubRangesToAnnotate(boolean isSkipSubAnnotations,
                                                       AnnotationIndex idx,
                                                       AnnotationFS fs) {
        // Without skipping, fs is a single range. With skipping, the parts of fs not covered by
        // annotations inside it are returned. For example, fs [0,20) with [3,5), [4,8) and [12,15)
        // inside gives [0,3), [8,12) and [15,20). marker only moves forward, so overlapping inner
        // annotations are handled.
        List<IntervalImpl> result = new ArrayList<IntervalImpl>();
        if (!isSkipSubAnnotations) {
            result.add(IntervalImpl.createWithCharoffsets(fs.getBegin(), fs.getEnd()));
            return result;
        } else {
            int marker = fs.getBegin();
            FSIterator iter = idx.subiterator(fs, true, true);
            while (iter.isValid()) {
                AnnotationFS subFS = (AnnotationFS) iter.get();
                if (subFS.getBegin() > marker) {
                    result.add(IntervalImpl.createWithCharoffsets(marker, subFS.getBegin()));
                }
                if (subFS.getEnd() > marker)
                    marker = subFS.getEnd();

                iter.moveToNext();
            }
            if (marker < fs.getEnd()) {
                result.add(IntervalImpl.createWithCharoffsets(marker, fs.getEnd()));
            }
        }

        return result;
    }

    /**
     * Returns the cached group config, or creates and caches one when a configuration group named
     * exactly pFileType exists. Otherwise it returns null, which process skips. Unknown names are
     * not cached, so they are searched again on each call. The map must already exist, which
     * initialize ensures.
     */
    protected FileTypeGroupConfig getFileTypeGroupConfig(CharSequence pFileType, TypeSystem pTypeSystem, File baseDir)
            throws AnnotatorConfigurationException {
        FileTypeGroupConfig result = mFileTypeGroupConfigMap.get(pFileType);
        if (result == null) {
            String[] allTypes = getContext().getConfigurationGroupNames();
            for (int i =0; i < allTypes.length; i++) {
                // String.equals is true only for a String argument, so pFileType matches only when
                // it is a String.
                if (allTypes[i].equals(pFileType)) {
                    result = new FileTypeGroupConfig(pFileType.toString(), pTypeSystem, getContext(), baseDir);
                    mFileTypeGroupConfigMap.put(pFileType, result);
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Re-initialises every group config created so far against the given type system.
     */
    public void typeSystemInit(TypeSystem aTypeSystem) throws AnnotatorInitializationException {

        for (FileTypeGroupConfig cfg : mFileTypeGroupConfigMap.values()) {
            cfg.initTypeSystem(aTypeSystem);
        }
    }
    
    /**
     * Initializes a SupaBaseAnnotator instance
     * @param aContext annotator context
     */
    @Override
	public void initialize(AnnotatorContext aContext) throws AnnotatorConfigurationException,
            AnnotatorInitializationException {
        // The config cache is created here, before any process call can use it.
        super.initialize(aContext);
        mFileTypeGroupConfigMap = new HashMap<CharSequence, FileTypeGroupConfig>();
        findExecutionTimer = new Timer(true);
    }

    @Override
    public void destroy() {
        // destroy also runs from finalize, maybe before initialize made the timer
        if (findExecutionTimer != null)
            findExecutionTimer.cancel();
        super.destroy();
    }

    /**
     * Features in the result specification are skipped; only types are returned.
     */
    protected List<Type> createResultTypes(ResultSpecification aResultSpec, TypeSystem typeSystem) {
        TypeOrFeature[] resultTypesOrFeatures = aResultSpec.getResultTypesAndFeatures();
        List<Type> resultTypes = new ArrayList<Type>();
        for (int i = 0; i < resultTypesOrFeatures.length; i++) {
        	if (resultTypesOrFeatures[i].isType()) {
        		resultTypes.add(typeSystem.getType(resultTypesOrFeatures[i].getName()));
        	}
        }
        return resultTypes;
    }

    /**
     * True when type is one of the requested types or a subtype of one.
     */
    protected boolean resultIncludesType(TypeSystem typeSystem, List<Type> resultTypes, Type type) {
        boolean includes = false;
        for (Type resultType : resultTypes) {
            if (typeSystem.subsumes(resultType, type)) {
                includes = true;
                break;
            }
        }
        return includes;
    }

    /**
     * The array has the same length and order as the file types. An entry is null for a type with
     * no configuration group.
     */
    protected FileTypeGroupConfig[] getConfigurations(CAS aTCAS) throws CASException, AnnotatorConfigurationException {
        List<CharSequence> fileTypes = configInfo.getFileTypes(aTCAS);

        TypeSystem typeSystem = aTCAS.getTypeSystem();

        File baseDir = configInfo.getBaseDir(aTCAS);

        FileTypeGroupConfig[] result = new FileTypeGroupConfig[fileTypes.size()];
        int i = 0;
        for (CharSequence fileType : fileTypes) {
            result[i++] = getFileTypeGroupConfig(fileType, typeSystem, baseDir);
        }

        return result;
    }
    
    /**
     * Multiple pattern matching related to the first level of matching found (the firstScanPattern).
     * 
     * The firstScanPattern is used to find matches inside the entire text, and for any found match the final scan
     * patterns are applied on the match only.
     */
    private void matchNestedPatterns(CAS aTCAS,
                                     TypeEntry typeEntry,
                                     FilteredText textForScan,
                                     String subText,
                                     int startPos,
                                     int endPos,
                                     Pattern firstScanPattern,
                                     int firstScanCaptureGroup,
                                     PatternInfo[] patternsInfo,
                                     Pattern[] mainPatterns,
                                     boolean matchStartOnly,
                                     boolean isAnnotateEntireContainingAnnotation,
                                     List<MatchInfo> matchesToAnnotate,
                                     List<FilterInfo> filtersInfo)
            throws AnnotatorConfigurationException, AnnotatorInitializationException {
        // First-scan matches come back on original-text offsets, because matchPattern converts
        // them. They are mapped back onto the filtered text before the sub-text is cut out.
        List<MatchInfo> firstScanMatches = new ArrayList<MatchInfo>();

        matchPattern(null, textForScan, subText, startPos, endPos, firstScanPattern, firstScanCaptureGroup, null,
                matchStartOnly, isAnnotateEntireContainingAnnotation, firstScanMatches);
        // search inside each found firstScan match
        for (MatchInfo matchInfo : firstScanMatches) {
            Interval interval = matchInfo.getInterval();
            int annotStart = interval.getStart().getOffset();
            int annotEnd = interval.getEnd().getOffset();

            // convert the match positions into positions on the filtered text, so the part of the filtered text in
            // the annotStart-annotEnd area serves as the text for the final scan phase
            annotStart = textForScan.getFilteredPos(annotStart);
            if (annotStart == -1) {
                // the position has no place on the filtered text; fall back to the position after the floor position
                annotStart = textForScan.getFloorPos() + 1;
            } else if (textForScan.onAReplacedCharFilteredInterval()
                    && !textForScan.atTheStartOfTheFilteredInterval()) { // inside a replaced filtered interval which
                // we are not at the start of - move past the replacement char
                annotStart++;
            }

            annotEnd = textForScan.getFilteredPos(annotEnd);
            if (annotEnd == -1) {
                annotEnd = textForScan.getFloorPos() + 1;
            }
            // Example: a first-scan match at filtered 40..60 gives a 20-character sub-text. A
            // final match at 5..9 in it is converted with offset 40, so filtered 45..49, and then
            // to original-text offsets.
            String subSubText = textForScan.getFilteredText().substring(annotStart, annotEnd);

            // The sub-text gets its own FilteredText, so final-scan positions are relative to it
            // until they are converted back with annotStart.
            FilteredText newText = new FilteredText(subSubText);
            newText.filter(); // filter again -- needed for getting the new merged intervals, and unmerged char group
            // position

            List<MatchInfo> matchesFound = new ArrayList<MatchInfo>();
            List<FilterInfo> matchesFoundForFilter = new ArrayList<FilterInfo>();

            matchFinalScanPhase(aTCAS, typeEntry, newText, subSubText, 0, subSubText.length(), matchStartOnly,
                    isAnnotateEntireContainingAnnotation, patternsInfo, mainPatterns, matchesFound, matchesFoundForFilter);

            // insert the data found to the general match list
            for (MatchInfo curMatch : matchesFound) {
                Interval intervalOnOriginalText = textForScan.convertToUnfilteredPos(curMatch.getInterval(),
                        annotStart);
                HashMap<String, FeatureValueRepresentor> curFeatureValuesMap = curMatch.getFeatureValuesMap();
                HashMap<String, FeatureValueRepresentor> convertedFeatureValuesMap = null; // will serve for the
                // representors
                // with the positions on the
                // original text and not on the filtered text
                if (curFeatureValuesMap != null) // meaning, there is feature data to handle
                {
                    convertedFeatureValuesMap = new HashMap<String, FeatureValueRepresentor>();
                    for (Iterator<Entry<String, FeatureValueRepresentor>> iterator = curFeatureValuesMap.entrySet()
                            .iterator(); iterator.hasNext();) {
                        Entry<String, FeatureValueRepresentor> featureEntry = iterator.next();
                        String featureName = new String(featureEntry.getKey());
                        Interval featureIntervalOnFilteredText = featureEntry.getValue().getInterval();
                        Interval featureIntervalOnOriginalText = textForScan.convertToUnfilteredPos(featureIntervalOnFilteredText,
                                annotStart); // convert it to position on the original
                        // text
                        convertedFeatureValuesMap.put(featureName, new FeatureValueRepresentor(
                                featureIntervalOnOriginalText, featureEntry.getValue().getBaseText(), featureEntry
                                        .getValue().getFilteredTextInstance()));
                    }
                }

                matchesToAnnotate.add(new MatchInfo(curMatch.getCasType(), intervalOnOriginalText,
                        convertedFeatureValuesMap));
            }
            // info for filtering out data found in matchesFoundForFilter/filtersInfo
            for (FilterInfo curMatchForFilter : matchesFoundForFilter) {
                Interval intervalOnOriginalText = textForScan.convertToUnfilteredPos(curMatchForFilter.getInterval(),
                        annotStart);
                filtersInfo.add(new FilterInfo(intervalOnOriginalText, curMatchForFilter.getRepresentor()));
            }
        }
    }

    /**
     * Find the matches both for annotation, and for data that needs to be filtered out
     * 
     * @param aTCAS
     * @param typeEntry
     * @param textForScan
     * @param subText
     * @param startPos
     * @param endPos
     * @param matchStartOnly
     * @param isAnnotateEntireContainingAnnotation
     * @param patternsInfo
     * @param patterns
     * @param matchesToAnnotate
     * @param filtersInfo
     * @throws AnnotatorConfigurationException
     * @throws AnnotatorInitializationException
     */
    protected void matchFinalScanPhase(CAS aTCAS,
                                          TypeEntry typeEntry,
                                          FilteredText textForScan,
                                          String subText,
                                          int startPos,
                                          int endPos,
                                          boolean matchStartOnly,
                                          boolean isAnnotateEntireContainingAnnotation,
                                          PatternInfo[] patternsInfo,
                                          Pattern[] patterns,
                                          List<MatchInfo> matchesToAnnotate,
                                          List<FilterInfo> filtersInfo)
            throws AnnotatorConfigurationException, AnnotatorInitializationException {

        if (!typeEntry.mMultipleTypeMode) // meaning each of the patterns is matched separately for the CAS type of the entry
        {
            // Pattern k is paired with patternsInfo[k], so both arrays must be in the same order
            // and patterns at least as long. In this mode filtersInfo is not filled.
            for (int k = 0; k < patternsInfo.length; k++) {
                matchPattern(typeEntry.mCasType, textForScan, subText, startPos, endPos, patterns[k],
                        patternsInfo[k].getFirstFeatureStructure().getTypeGroupNum(), patternsInfo[k]
                                .getFirstFeatureStructure().getFeaturesConfig(), matchStartOnly,
                        isAnnotateEntireContainingAnnotation, matchesToAnnotate);
            }
        } else {
            matchOnePassPattern(aTCAS, typeEntry, textForScan, subText, startPos, endPos, matchStartOnly,
                    typeEntry.mOnePassConfiguration, matchesToAnnotate, filtersInfo);
        }

    }

    /**
     * the ""One Pass"" final scan phase (OnePass is a single pattern resulting from the catenation of several patterns
     * -- we don't scan for each of the patterns individually! we scan for them all at once, and we get the matching
     * group + info to which type/subtype/feature is that group related to.
     * 
     * @param aTCAS
     * @param typeEntry
     * @param text
     * @param subText
     * @param startPos
     * @param endPos
     * @param matchStartOnly
     * @param onePassConfiguration
     * @param matchesToAnnotate
     * @param filtersInfo
     * @throws AnnotatorConfigurationException
     * @throws AnnotatorInitializationException
     */
    protected void matchOnePassPattern(CAS aTCAS,
                                       TypeEntry typeEntry,
                                       FilteredText text,
                                       String subText,
                                       int startPos,
                                       int endPos,
                                       boolean matchStartOnly,
                                       OnePassConfiguration onePassConfiguration,
                                       List<MatchInfo> matchesToAnnotate,
                                       List<FilterInfo> filtersInfo)
            throws AnnotatorConfigurationException, AnnotatorInitializationException {

        // The pattern is expanded on every call. With CAS placeholders it reflects the annotations
        // present now.
        Pattern onePassPattern = getPattern(aTCAS, typeEntry, onePassConfiguration.getCatenatedPattern(), text);

        Matcher matcher = onePassPattern.matcher(subText);
        boolean loop = true;
        for (int pos = 0; pos >= 0 && pos < subText.length() && loop; pos = matcher.end(0) > pos ? matcher.end(0) : pos + 1) {
            // With matchStartOnly a single lookingAt is made at the start of subText, so at most
            // one match is taken.
            if (matchStartOnly) {
                loop = false;
                if (LookingAtWithATimeOut(matcher) != FindStatus.MATCH) {
                    return;
                }
            } else if (findWithATimeOut(matcher, pos) != FindStatus.MATCH)
                return;

            // Groups are numbered from 1. The first group that took part in the match tells which
            // sub-pattern of the catenated pattern matched. Label, type and feature group numbers
            // are relative to it: if that group is 4, a type group of 0 means group 4 and a
            // feature group of 2 means group 6.
            for (int i = 1; i <= onePassConfiguration.getAmountOfTotalGroups(); i++) {

                if (matcher.group(i) == null) {
                    continue;
                }
                Integer patternindex = onePassConfiguration.firstCapturingGroupToIndex(i);
                List<LabelConfig> labelsConf = onePassConfiguration.getLabelConfig(patternindex);
                if (labelsConf != null) {
                    for (LabelConfig curLabelConf : labelsConf) {
                        String label = curLabelConf.getLabel();
                        int labelGroup = curLabelConf.getLabelGroup() + i;
                        Interval intervalOnOriginalText = getMatchOnOriginalText(startPos, labelGroup, matcher, text);
                        if (intervalOnOriginalText != null) {
                            filtersInfo.add(new FilterInfo(intervalOnOriginalText, label));
                        }
                    }
                }

                PatternInfo patternInfo = onePassConfiguration.getPatternsInfo(patternindex);

                // type/features handling
                PatternInfo.FeatureStructure[] featureStructures = patternInfo.getFeatureStructures();
                if (featureStructures != null) {
                    for (PatternInfo.FeatureStructure curFS : featureStructures) {

                        Type casType = curFS.getCasType();
                        int typeGroup = curFS.getTypeGroupNum() + i;
                        Interval intervalOnOriginalText = getMatchOnOriginalText(startPos, typeGroup, matcher, text);

                        HashMap<String, FeatureConfig> featuresConfig = curFS.getFeaturesConfig();
                        HashMap<String, FeatureValueRepresentor> featureValuesMap = null;
                        if (featuresConfig != null && !featuresConfig.isEmpty()) // if we need to handle features
                        {
                            featureValuesMap = new HashMap<String, FeatureValueRepresentor>();

                            for (Entry<String, FeatureConfig> fgc : featuresConfig.entrySet()) {
                                String featureName = new String(fgc.getKey());
                                int groupNum = fgc.getValue().getFeatureGroupNum() + i;
                                TextInUse baseText = null;
                                String filteredInstanceForFeature = null;
                                Interval intervalOnOriginalTextForFetures = getMatchOnOriginalText(startPos, groupNum,
                                        matcher, text);
                                if (intervalOnOriginalTextForFetures != null) {
                                    baseText = fgc.getValue().getFeatureBaseText();
                                    filteredInstanceForFeature = fgc.getValue().getFilteredTextInstance();
                                    featureValuesMap.put(featureName, new FeatureValueRepresentor(
                                            intervalOnOriginalTextForFetures, baseText, filteredInstanceForFeature));
                                }
                            }
                        }

                        if (intervalOnOriginalText != null)
                            matchesToAnnotate.add(new MatchInfo(casType, intervalOnOriginalText, featureValuesMap));
                    }
                }
                // Only the first group that took part is handled for each match.
                break;
            }
        }
    }

    /**
     * Matcher positions are relative to subText. Adding filteredOffSet gives filtered-text
     * positions, which are then mapped onto the original text with no further offset. The result
     * is null for a group that took no part or matched nothing.
     */
    private Interval getMatchOnOriginalText(int filteredOffSet, int group, Matcher matcher, FilteredText text) {

        if (matcher.group(group) == null) {
            return null;
        }
        // transforms the match positions (according to filteredOffSet) to the original text
        int annotStart = filteredOffSet + matcher.start(group);
        int annotEnd = filteredOffSet + matcher.end(group);
        if (annotEnd <= annotStart) {
            return null; // this is a case where group found but with 0 length -- like in "(?:(\))|\s)?"
        }
        Interval intervalOnFilteredText = IntervalImpl.createWithCharoffsets(annotStart, annotEnd);
        return text.convertToUnfilteredPos(intervalOnFilteredText, 0);
    }

    /**
     * @param startPos
     * @param endPos
     * @param pattern
     * @param mainGroupNum
     * @param featuresConfig
     * @param matchStartOnly
     * @param isAnnotateEntireContainingAnnotation
     *        - annotate the whole startPos-endPos range instead of the matched group
     * @param matchesToAnnotate
     */
    protected void matchPattern(Type casType,
                                FilteredText text,
                                String subText,
                                int startPos,
                                int endPos,
                                Pattern pattern,
                                int mainGroupNum,
                                HashMap<String, FeatureConfig> featuresConfig,
                                boolean matchStartOnly,
                                boolean isAnnotateEntireContainingAnnotation,
                                List<MatchInfo> matchesToAnnotate) {
        // Scans subText, the filtered text from startPos to endPos, and appends its matches
        // converted to original-text offsets. Matches of zero length are not added. With
        // isAnnotateEntireContainingAnnotation the whole startPos..endPos span is one match and no
        // features are read. pos then becomes endPos - startPos, the length of subText, so the
        // loop runs once.
        HashMap<String, FeatureValueRepresentor> featureValuesMap = null;
        int pos = 0;
        Matcher matcher = pattern.matcher(subText);
        boolean loop = true;
        while (pos >= 0 && pos < subText.length() && loop) {
            if (matchStartOnly) {
                loop = false;
                if (LookingAtWithATimeOut(matcher) != FindStatus.MATCH) {
                    return;
                }
            } else if (findWithATimeOut(matcher, pos) != FindStatus.MATCH) {
                return;
            }

            int annotStart;
            int annotEnd;

            if (isAnnotateEntireContainingAnnotation) {
               annotStart = startPos;
               annotEnd = endPos;
            } else {
                // Group 0, the whole match, is used unless the pattern has at least mainGroupNum
                // groups and group mainGroupNum took part.
                int groupLoc = 0;
                if (matcher.groupCount() >= mainGroupNum && matcher.start(mainGroupNum) != -1) {
                    groupLoc = mainGroupNum;
                }

                // Matcher offsets are relative to subText; adding startPos gives filtered-text
                // offsets. For example, startPos 100 and a group at 3..8 give 103..108, which are
                // then mapped onto the original text.
                annotStart = startPos + matcher.start(groupLoc);
                annotEnd = startPos + matcher.end(groupLoc);

                if (featuresConfig != null && !featuresConfig.isEmpty()) // if we need to handle features
                {
                    featureValuesMap = new HashMap<String, FeatureValueRepresentor>();

                    for (Iterator<Entry<String, FeatureConfig>> iterator = featuresConfig.entrySet().iterator(); iterator
                            .hasNext();) {
                        Entry<String, FeatureConfig> fgc = iterator.next();
                        String featureName = new String(fgc.getKey());
                        int groupNum = fgc.getValue().getFeatureGroupNum();
                        Interval featureValue = null;
                        TextInUse baseText = null;
                        String filteredInstanceForFeature = null;
                        // a feature group that did not participate in the match, or matched with length 0, gets no value
                        if ((matcher.group(groupNum) != null) && (matcher.end(groupNum) > matcher.start(groupNum)))
                        {
                            // Feature intervals stay relative to subText; startPos is passed to
                            // the conversion instead.
                            Interval featureIntervalOnFilteredText = IntervalImpl.createWithCharoffsets(matcher.start(groupNum),
                                    matcher.end(groupNum));
                            featureValue = text.convertToUnfilteredPos(featureIntervalOnFilteredText, startPos);
                            baseText = fgc.getValue().getFeatureBaseText();
                            filteredInstanceForFeature = fgc.getValue().getFilteredTextInstance();
                        }
                        // Every configured feature gets an entry, with a null interval when its
                        // group is empty. addAnnotationsToCAS leaves such a feature unset.
                        featureValuesMap.put(featureName, new FeatureValueRepresentor(featureValue, baseText,
                                filteredInstanceForFeature));
                    }
                }
            }

            Interval intervalOnFilteredText = IntervalImpl.createWithCharoffsets(annotStart, annotEnd);
            Interval intervalOnOriginalText = text.convertToUnfilteredPos(intervalOnFilteredText, 0);
            if (annotEnd > annotStart) {
                // A non-null but empty featuresConfig still leaves featureValuesMap null here.
                if (featuresConfig != null) {
                    matchesToAnnotate.add(new MatchInfo(casType, intervalOnOriginalText, featureValuesMap));
                } else {
                    matchesToAnnotate.add(new MatchInfo(casType, intervalOnOriginalText, null));
                }
            }

            // could be that a match of length 0 is only allowed (means filtered text is not
            // smashed ) -- to allow positive progress in search
            if (annotEnd > annotStart || annotEnd - startPos > pos)
                pos = annotEnd - startPos;
            else
                pos++;
            featureValuesMap = null;
        }
    }

  /**
   * Splits the text into ranges bounded by push and pop matches, like nested brackets. Each range
   * is scanned with the final scan, or the nested scan, at the moment it is closed, so inner
   * ranges are scanned first. Example with Push_Pop, push "{" and pop "}" on "a{b{c}d}": the push
   * at 1 stacks 2 and the push at 3 stacks 4. The pop at 5 closes range 4..5 ("c") and the pop at
   * 7 closes 2..7 ("b{c}d"). With eraseRange the inner range is kept at depth index 0 and cut out
   * of the outer range before that is scanned, so the outer scan sees "b{}d".
   */
  private void matchPatternsUsingStackRanging(CAS aTCAS,
                                              FilteredText text,
                                              String subText,
                                              int startPos,
                                              int endPos,
                                              TypeEntry typeEntry,
                                              PatternInfo firstScanPatternInfo,
                                              Pattern firstScanPattern,
                                              PatternInfo[] patternsInfo,
                                              Pattern[] mainPatterns,
                                              StackInfo stackInfo,
                                              boolean matchStartOnly,
                                              boolean isAnnotateEntireContainingAnnotation,
                                              List<MatchInfo> matchesToAnnotate,
                                              List<FilterInfo> filtersInfo)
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
        List<FilterInfo> matchesFoundForFilter = new ArrayList<FilterInfo>();

        Pattern pPushRegex = getPattern(aTCAS, typeEntry, stackInfo.getPushPatternPair(), text);
        Pattern pPopRegex = getPattern(aTCAS, typeEntry, stackInfo.getPopPatternPair(), text);
        Pattern pBothRegex = getPattern(aTCAS, typeEntry, stackInfo.getBothPatternPair(), text);
        boolean eraseRange = stackInfo.getEraseRangeFlag();
        RangingMethod stackRangingMethod = stackInfo.getRangingMethod();

        Matcher mBothRegex = pBothRegex.matcher(subText);
        Matcher mPushRegex = pPushRegex.matcher(subText);
        Matcher mPopRegex = pPopRegex.matcher(subText);

        // The combined pattern finds the next push or pop token. The token counts as a push or a
        // pop only if that pattern, searched from the same position, matches exactly the same
        // span. Push is tried first, so a token that matches both counts as a push. Any status
        // other than MATCH (no match, timeout or error) ends the loop.
        while (findWithATimeOut(mBothRegex, pos) == FindStatus.MATCH) {

            if (findWithATimeOut(mPushRegex, pos) == FindStatus.MATCH
                    && mPushRegex.start() == mBothRegex.start() && mPushRegex.end() == mBothRegex.end()) {
                // the push pattern matches exactly where the combined pattern matched
                stackDepth++;
                // Positions come from capture group 1 when the pattern has one, otherwise from the
                // whole match.
                groupNum = (mPushRegex.groupCount() < 1) ? 0 : 1;
                if (stackRangingMethod == RangingMethod.PushInclude_Pop
                        || stackRangingMethod == RangingMethod.PushInclude_PopInclude) {
                    // Stacked positions are offsets in subText. The Include variants start the
                    // range at the push token, the others just after it.
                    patternStack.push(new Integer(mPushRegex.start(groupNum)));
                }
                if (stackRangingMethod == RangingMethod.Push_Pop
                        || stackRangingMethod == RangingMethod.Push_PopInclude) {
                    patternStack.push(new Integer(mPushRegex.end(groupNum)));
                }

                continueSearchPos = mPushRegex.end(groupNum);
                // rangeByStackDepth index d holds the closed ranges found at depth d+1 whose
                // parent range is still open. A list is made for a level the first time that level
                // is reached.
                if (eraseRange && stackDepth > 1 && rangeByStackDepth.size() < stackDepth - 1) {
                    rangeByStackDepth.add(stackDepth - 2, new ArrayList<Interval>());
                }
            } else if (findWithATimeOut(mPopRegex, pos) == FindStatus.MATCH && mPopRegex.start() == mBothRegex.start()
                    && mPopRegex.end() == mBothRegex.end()) {
                stackDepth--;
                if (stackDepth < 0) // if a pop was matched while stack is empty then total ranging, and then search
                // pos is after match of pop
                {
                    pos = mPopRegex.end();
                    stackDepth = 0;
                    continue;
                }

                rangeStartPos = patternStack.pop().intValue();
                groupNum = (mPopRegex.groupCount() < 1) ? 0 : 1;
                // the range ends before the pop match
                if (stackRangingMethod == RangingMethod.Push_Pop
                        || stackRangingMethod == RangingMethod.PushInclude_Pop) {
                    rangeEndPos = mPopRegex.start(groupNum);
                }
                // the range includes the pop match
                if (stackRangingMethod == RangingMethod.Push_PopInclude
                        || stackRangingMethod == RangingMethod.PushInclude_PopInclude) {
                    rangeEndPos = mPopRegex.end(groupNum);
                }
                continueSearchPos = mPopRegex.end(groupNum);
                if (eraseRange && stackDepth > 0) {
                    Interval curRange = IntervalImpl.createWithCharoffsets(rangeStartPos, rangeEndPos);
                    // Recorded so that the parent range, one level up, can cut this range out.
                    rangeByStackDepth.get(stackDepth - 1).add(curRange);
                }
                // rangeStartPos and rangeEndPos are subText offsets. For the Include variants they
                // also take in the push or pop token.
                String subSubText = subText.substring(rangeStartPos, rangeEndPos);
                FilteredText newText = new FilteredText(subSubText);
                newText.filter(); // filter again -- needed for getting the new merged intervals, and unmerged char
                // group position because the newText is the text we will consider, all other changes on the document
                // need to be applied on this newText

                if (eraseRange && rangeByStackDepth.size() > stackDepth) {
                    List<Interval> upperLevelRanges = rangeByStackDepth.get(stackDepth);
                    for (Interval curRange : upperLevelRanges) {
                        int removeStart = curRange.getStart().getOffset() - rangeStartPos;
                        int removeEnd = curRange.getEnd().getOffset() - rangeStartPos;
                        newText.addInterval(removeStart, removeEnd, "");
                    }
                    newText.filter(); // filter again -- needed for getting the new merged intervals, and unmerged char
                    // group position because the newText is the text we will consider, all other changes
                    // on the document need to be applied on this newText

                    subSubText = newText.getFilteredText();
                    rangeByStackDepth.remove(stackDepth);
                }

                matchesFound.clear();
                matchesFoundForFilter.clear();

                if (firstScanPatternInfo == null) {
                    matchFinalScanPhase(aTCAS, typeEntry, newText, subSubText, 0, subSubText.length(), matchStartOnly,
                            isAnnotateEntireContainingAnnotation, patternsInfo, mainPatterns, matchesFound, matchesFoundForFilter);
                } else if (firstScanPatternInfo != null) {
                    // 'matchNestedPatterns' is in case of nested patterns
                    matchNestedPatterns(aTCAS, typeEntry, newText, subSubText, 0, subSubText.length(),
                            firstScanPattern, firstScanPatternInfo.getFirstFeatureStructure().getTypeGroupNum(),
                            patternsInfo, mainPatterns, matchStartOnly, isAnnotateEntireContainingAnnotation, matchesFound, matchesFoundForFilter);
                }
                // now handle matchesFound and matchesFoundForFilter so their positions will match to that of the big
                // text (original text), and not to the position in the small text (newText)
                // now adjust all found matches pos according to rangeStartPos so it will suit the big text

                for (MatchInfo curMatch : matchesFound) {
                    // Matches are relative to subSubText. Adding rangeStartPos gives subText
                    // offsets, and the conversion with startPos maps them onto the original text.
                    int annotStart = curMatch.getInterval().getStart().getOffset() + rangeStartPos;
                    int annotEnd = curMatch.getInterval().getEnd().getOffset() + rangeStartPos;
                    Interval intervalOnFilteredText = IntervalImpl.createWithCharoffsets(annotStart, annotEnd);
                    Interval intervalOnOriginalText = text.convertToUnfilteredPos(intervalOnFilteredText, startPos);
                    HashMap<String, FeatureValueRepresentor> curFeatureValuesMap = curMatch.getFeatureValuesMap();
                    HashMap<String, FeatureValueRepresentor> convertedFeatureValuesMap = null; // will serve for
                    // the representors with
                    // the positions on the
                    // original text and not
                    // on the filtered text
                    if (curFeatureValuesMap != null) // meaning, there is feature data to handle
                    {
                        convertedFeatureValuesMap = new HashMap<String, FeatureValueRepresentor>();
                        for (Iterator<Entry<String, FeatureValueRepresentor>> iterator = curFeatureValuesMap
                                .entrySet().iterator(); iterator.hasNext();) {
                            Entry<String, FeatureValueRepresentor> featureEntry = iterator.next();
                            String featureName = new String(featureEntry.getKey());
                            Interval featureIntervalOnFilteredText = featureEntry.getValue().getInterval();
                            // Feature intervals are not shifted first; they are converted with the
                            // summed offset startPos + rangeStartPos instead.
                            Interval featureIntervalOnOriginalText = text.convertToUnfilteredPos(
                                    featureIntervalOnFilteredText, startPos + rangeStartPos); // convert it to position on
                            // the original text
                            convertedFeatureValuesMap.put(featureName, new FeatureValueRepresentor(
                                    featureIntervalOnOriginalText, featureEntry.getValue().getBaseText(), featureEntry
                                            .getValue().getFilteredTextInstance()));

                        }
                    }
                    matchesToAnnotate.add(new MatchInfo(curMatch.getCasType(), intervalOnOriginalText,
                            convertedFeatureValuesMap));
                }
                for (FilterInfo curMatchForFilter : matchesFoundForFilter) {
                    int annotStart = curMatchForFilter.getStart() + rangeStartPos;
                    int annotEnd = curMatchForFilter.getEnd() + rangeStartPos;
                    Interval intervalOnFilteredText = IntervalImpl.createWithCharoffsets(annotStart, annotEnd);
                    Interval intervalOnOriginalText = text.convertToUnfilteredPos(intervalOnFilteredText, startPos);
                    filtersInfo
                            .add(new FilterInfo(intervalOnOriginalText, curMatchForFilter.getRepresentor()));
                }
            } else {
                return; // neither the push nor the pop pattern matches where the combined pattern matched
            }
            pos = continueSearchPos; // if all is ok the pos is pointing to either push or pop pattern
        } // while

    }

    /**
     * Returns null for a missing pattern pair. A pair with CAS placeholders is expanded against
     * the current annotations and filtered text; any other pair uses its precompiled pattern.
     */
    protected Pattern getPattern(CAS aTCAS, TypeEntry typeEntry, PatternPair patternPair, FilteredText curFilteredText) throws AnnotatorConfigurationException,
        AnnotatorInitializationException
{
    if (patternPair == null)
        return null;

    if (patternPair.needsDynamicPatternExpansion()) {
        return expandPatternWithCasAnnotation(aTCAS, typeEntry, patternPair.getPatternStr(), curFilteredText);
    } else {
        return patternPair.getPattern();
    }
}

    /**
     * Expand the patterns into feature alternations
     * 
     * @param typeEntry 
     * @param patternStr
     * @param curFilteredText
     * @return an updated pattern - a pattern containing alternation of CAS Annotation feature
     * @throws AnnotatorConfigurationException
     * @throws AnnotatorInitializationException
     */
    protected Pattern expandPatternWithCasAnnotation(CAS aTCAS,
                                                  TypeEntry typeEntry,
                                                  String patternStr,
                                                  FilteredText curFilteredText)
            throws AnnotatorConfigurationException, AnnotatorInitializationException {
        // unless the patterns must be recalculated, reuse a pattern already expanded for this type entry and
        // original pattern string

        if (!typeEntry.mRecalcScanPatterns) {
            // Expanded patterns are cached under the entry's hash code and the unexpanded pattern
            // string. The cache is recreated in process, so it lives for one document. Unless
            // mRecalcScanPatterns is set, the annotations present at first expansion decide the
            // pattern for the rest of the document.
            Map<String, Pattern> value = mDynamicPatterns.get(typeEntry.hashCode());
            if (value != null) {
                Pattern recordedPattern = value.get(patternStr);
                if (recordedPattern != null)
                    return recordedPattern;
            }
        }
        // else now handle dynamic pattern, per available annotations

        String originalPatternStr = patternStr;
        String replacedCasTypePhrase;
        boolean typeOnOriginalText = true;
        // Finds placeholders of the form "(++Type)", "(++Type:feature)" or, with a third plus,
        // "(+++Type)". The phrase that gets replaced is rebuilt from the trimmed name. The matcher
        // is created again on the rewritten string each round, so each round finds the first
        // placeholder still left.
        Pattern pCasType = Pattern.compile("(?:\\(\\+\\+)(.+?)(?:\\))");
        String sCasTypeAndFeature = null;
        String sCasType = null;
        String sCasTypeFeature = null;
        for (Matcher mCasType = pCasType.matcher(patternStr); mCasType.find(); mCasType = pCasType
                .matcher(patternStr)) {

            sCasTypeAndFeature = patternStr.substring(mCasType.start(1), mCasType.end(1));
            if (sCasTypeAndFeature.trim().startsWith("+")) {
                // A third plus takes the annotation text from the current filtered text instead of
                // the document text.
                typeOnOriginalText = false;
                sCasTypeAndFeature = sCasTypeAndFeature.substring(1);
            } else
                typeOnOriginalText = true;
            sCasTypeAndFeature = sCasTypeAndFeature.trim();

            // "type:feature" or just "type"
            int index = sCasTypeAndFeature.indexOf(":");
            if (index != -1) {
                sCasTypeFeature = sCasTypeAndFeature.substring(index + 1);
                sCasType = sCasTypeAndFeature.substring(0, index);
            } else {
                sCasTypeFeature = null;
                sCasType = sCasTypeAndFeature;
            }

            Type tCasType = AnnotatorUtil.nameToCASType(this.getClass().getName(), aTCAS.getTypeSystem(), sCasType, false);
            Feature tCasTypeFeature = tCasType.getFeatureByBaseName(sCasTypeFeature);

            if (typeOnOriginalText)
                replacedCasTypePhrase = new StringBuffer().append("(++").append(sCasTypeAndFeature).append(")")
                        .toString();
            else
                replacedCasTypePhrase = new StringBuffer().append("(+++").append(sCasTypeAndFeature).append(")")
                        .toString();
            // Each placeholder becomes an alternation of the distinct non-blank texts, or feature
            // values, of all annotations of that type now in the CAS.
            String AlternationStr = typeToAlternationOfAnnotation(aTCAS, tCasType, tCasTypeFeature, curFilteredText, typeOnOriginalText);

            // an alternation that matches the empty string is replaced by one that never matches
            Pattern checkPattern = Pattern.compile(AlternationStr);
            Matcher checkMatcher = checkPattern.matcher("");
            if (checkMatcher.matches()) {
                // \z is the end of input and nothing can follow it, so this alternation can never
                // match. A type with no usable annotations therefore cannot make the pattern match
                // at every position.
                AlternationStr = new String("(?:\\zuu)");
            }

            patternStr = patternStr.replace(replacedCasTypePhrase, AlternationStr);
        }
        // The complete pattern must not match the empty string. Such a pattern is reported as a
        // configuration error.
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher("");
        if (matcher.matches()) {
        	throw AnnotatorExceptionUtil.getConf("regex matches empty string", patternStr);
        }
        // remember the pattern under the type entry and the original pattern string
        if (!typeEntry.mRecalcScanPatterns) {
            // A pattern is stored only on first expansion; an existing entry for the same string
            // is kept.
            Map<String, Pattern> value = mDynamicPatterns.get(typeEntry.hashCode());
            if (value == null)
                value = new HashMap<String, Pattern>();
            Pattern recordedPattern = value.get(originalPatternStr);
            if (recordedPattern == null) {
                value.put(originalPatternStr, pattern);
                mDynamicPatterns.put(typeEntry.hashCode(), value);
            }
        }

        return pattern;
    }

    /**
     * Converts the annotations to a regex or of it
     */

    private String typeToAlternationOfAnnotation(CAS aTCAS,
                                                Type aType,
                                                Feature aFeature,
                                                FilteredText curFilteredText,
                                                boolean typeOnOriginalText) {
        // Builds "(?:" + one branch per first character + ")". Example: the elements {"cat",
        // "car", "dog"} give "(?:c(?:at|ar)|d(?:og))", with branches in hash order. With no
        // elements the result is "(?:)", which matches the empty string and is replaced by the
        // caller.
        AnnotationIndex idx = (AnnotationIndex) aTCAS.getAnnotationIndex();
        String DocText = aTCAS.getDocumentText();
        FSTypeConstraint constraint = aTCAS.getConstraintFactory().createTypeConstraint();
        constraint.add(aType);
        FSIterator it = idx.iterator();
        HashSet<String> alternationElements = new HashSet<String>();
        AnnotationFS fs;

        it = aTCAS.createFilteredIterator(it, constraint);
        while (it.isValid()) {
            fs = (AnnotationFS) it.get();

            String subText = null;
            if (aFeature == null) {
                if (typeOnOriginalText)
                    subText = DocText.substring(fs.getBegin(), fs.getEnd());
                else {
                    int filteredStart = curFilteredText.getFilteredPos(fs.getBegin());
                    int filteredEnd = curFilteredText.getFilteredPos(fs.getEnd());
                    // an annotation with no position on the filtered text adds no element
                    if (filteredStart != -1 && filteredEnd != -1) {
                        subText = curFilteredText.getFilteredText().substring(filteredStart, filteredEnd);
                    }
                }
            } else {
                subText = fs.getFeatureValueAsString(aFeature);
            }

            // Blank texts are dropped, which also keeps empty strings out of optimizeAlternation.
            if (subText != null && !subText.trim().equals(""))
                alternationElements.add(subText);
            it.moveToNext();
        }
        HashMap<String, HashSet<String>> optAlternationElements = optimizeAlternation(alternationElements);

        StringBuffer res = new StringBuffer().append("(?:");
        boolean noAltarnationElements = true;
        for (Iterator iterator = optAlternationElements.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<String, HashSet<String>> optAltElem = (Map.Entry<String, HashSet<String>>) iterator.next();
            String key = new String(optAltElem.getKey());
            HashSet<String> vals = optAltElem.getValue();

            // without putting slash on regex char we will have exceptions being thrown!
            key = putSlashOnRegeXSpecialChars(key);
            res.append(key).append("(?:");
            for (String valsStr : vals) {
                valsStr = putSlashOnRegeXSpecialChars(valsStr);
                res.append(valsStr).append("|");
            }// for (String valsStr...
            // Replaces the trailing "|" of the value list with ")" and adds "|" before the next
            // branch.
            res.deleteCharAt(res.length() - 1).append(")|");

            noAltarnationElements = false;
        }// for (Iterator iterator
        // if the optAlternationElements set is empty then no "|" char was appended
        if (!noAltarnationElements)
            res.deleteCharAt(res.length() - 1).append(")");
        else if (noAltarnationElements) {
            res.append(")");
        }

        return res.toString();
    }

    /**
     * Groups the strings by their first character, so the alternation can be written in a tree-ish like form.
     */
    private HashMap<String, HashSet<String>> optimizeAlternation(HashSet<String> allStr) {
        // Example: {"cat", "car", "a"} gives {"c": {"at", "ar"}, "a": {""}}. A one-character
        // element leaves an empty remainder, which renders as "a(?:)" and matches just "a". Every
        // string must be non-empty, since substring(0, 1) throws on "".
        HashMap<String, HashSet<String>> chars = new HashMap<String, HashSet<String>>();
        HashSet<String> allStrRelevantToFirstChar = new HashSet<String>();
        for (String alternationElement : allStr) {
            String firstChar = alternationElement.substring(0, 1);
            String alternationElementMinusFirstChar = alternationElement.substring(1);
            allStrRelevantToFirstChar = chars.get(firstChar);
            if (allStrRelevantToFirstChar == null)
                allStrRelevantToFirstChar = new HashSet<String>();
            allStrRelevantToFirstChar.add(alternationElementMinusFirstChar);
            chars.put(firstChar, allStrRelevantToFirstChar);
        }
        return chars;
    }

    private String putSlashOnRegeXSpecialChars(String str) {
        // Backslashes are escaped first, so the backslashes added for the other characters are not
        // doubled.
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

    protected List<MatchInfo> matchPatterns(CAS aTCAS,
                                             FilteredText text,
                                             int startPos,
                                             int endPos,
                                             TypeEntry typeEntry,
                                             boolean isAnnotateEntireContainingAnnotation,
                                             List<FilterInfo> filtersInfo)
            throws AnnotatorConfigurationException, AnnotatorInitializationException {
        // matchStartOnly is true when the entry has a starting CAS type. The ranges then begin at
        // a starting annotation, so patterns are tried only at the start of a range.
        return matchPatterns(aTCAS, text, startPos, endPos, typeEntry, typeEntry.mFirstScanPattern,
                typeEntry.mPatternsInfo,
                typeEntry.mStackInfo, typeEntry.mStartingCasType != null, isAnnotateEntireContainingAnnotation, filtersInfo);
    }

    /**
     * @param text
     * @param startPos
     * @param endPos
     * @param typeEntry
     * @param firstScanPatternInfo
     * @param patternsInfo
     * @param stackInfo
     * @param matchStartOnly
     * @throws AnnotatorInitializationException
     */
    protected List<MatchInfo> matchPatterns(CAS aTCAS,
                                                FilteredText text,
                                                int startPos,
                                                int endPos,
                                                TypeEntry typeEntry,
                                                PatternInfo firstScanPatternInfo,
                                                PatternInfo[] patternsInfo,
                                                StackInfo stackInfo,
                                                boolean matchStartOnly,
                                                boolean isAnnotateEntireContainingAnnotation,
                                                List<FilterInfo> filtersInfo)
            throws AnnotatorConfigurationException, AnnotatorInitializationException {

        List<MatchInfo> matchesToAnnotate = new ArrayList<MatchInfo>();

        // startPos and endPos are offsets in the filtered text.
        String subText = text.getFilteredText().substring(startPos, endPos);

        // Patterns are expanded once per call, in patternsInfo order.
        Pattern mainPatterns[] = new Pattern[patternsInfo.length];
        for (int k = 0; k < patternsInfo.length; k++) {
            mainPatterns[k] = getPattern(aTCAS, typeEntry, patternsInfo[k].getPatternPair(), text);
        }

        Pattern firstScanPattern = null;
        if (firstScanPatternInfo != null) { // there is nested matching meaning
            firstScanPattern = getPattern(aTCAS, typeEntry, firstScanPatternInfo.getPatternPair(), text);
        }

        // if there is a stack matching to be done
        if (stackInfo != null) {
            matchPatternsUsingStackRanging(aTCAS, text, subText, startPos, endPos, typeEntry,
                    firstScanPatternInfo, firstScanPattern, patternsInfo, mainPatterns, stackInfo, matchStartOnly, isAnnotateEntireContainingAnnotation,
                    matchesToAnnotate, filtersInfo);
        } else if (stackInfo == null) {
            if (firstScanPatternInfo != null) {
                matchNestedPatterns(aTCAS, typeEntry, text, subText, startPos, endPos, firstScanPattern, firstScanPatternInfo.getFirstFeatureStructure().getTypeGroupNum(),
                        patternsInfo, mainPatterns, matchStartOnly, isAnnotateEntireContainingAnnotation, matchesToAnnotate, filtersInfo);
            } else if (firstScanPatternInfo == null) {
                matchFinalScanPhase(aTCAS, typeEntry, text, subText, startPos, endPos, matchStartOnly, isAnnotateEntireContainingAnnotation
                        , patternsInfo, mainPatterns, matchesToAnnotate, filtersInfo);
            }
        }

        // Cancelled timeout tasks stay in the timer queue until purged. One task is scheduled per
        // search, so purging here keeps the queue from growing across calls.
        findExecutionTimer.purge();
        return matchesToAnnotate;
    }

    /**
     * Adds one annotation of typeEntry.mCasType per match, whatever type the match carries.
     * Returns how many were added; matches skipped by the interval check are not counted.
     */
    protected int addAnnotationsToCAS(CAS aTCAS, List<MatchInfo> matchesToAnnotate, TypeEntry typeEntry,
                                      FilteredText text, boolean isCheckIntervals, Intervals intervals) {
        int result = 0;
        for (MatchInfo matchInfo : matchesToAnnotate) {
            Interval interval = matchInfo.getInterval();
            int annotStart = interval.getStart().getOffset();
            int annotEnd = interval.getEnd().getOffset();

            if (isCheckIntervals) // skip the new interval if it overlaps the interval of a previously created
            // annotation, otherwise remember it
            {
                if (intervals.checkInterval(interval) == 1)
                    continue;
                else
                    intervals.add(interval);
            }

            // Match and feature intervals are original-text offsets.
            FeatureStructure fs = aTCAS.createAnnotation(typeEntry.mCasType, annotStart, annotEnd);
            HashMap<String, FeatureValueRepresentor> featuresValuesMapping = matchInfo.getFeatureValuesMap();
            if (featuresValuesMapping != null) {

                for (Iterator<Entry<String, FeatureValueRepresentor>> iterator = featuresValuesMapping.entrySet()
                        .iterator(); iterator.hasNext();) {
                    Entry<String, FeatureValueRepresentor> featureEntry = iterator.next();
                    String featureName = new String(featureEntry.getKey());
                    Interval featureValue = featureEntry.getValue().getInterval();
                    TextInUse baseText = featureEntry.getValue().getBaseText();
                    String filteredTextForFeatureValueUse = featureEntry.getValue().getFilteredTextInstance();
                    String featureValueStr = "";

                    if (featureValue == null) {
                        featureValueStr = "";
                    } else if (baseText.equals(TextInUse.Original)) {
                        // Original reads this FilteredText's unfiltered text. CurFiltered and
                        // FilteredInstance map the offsets onto a filtered text and give no value
                        // when either end has no place there.
                        featureValueStr = text.getText().substring(featureValue.getStart().getOffset(),
                                featureValue.getEnd().getOffset());
                        featureValueStr = featureValueStr.trim();
                    } else if (baseText.equals(TextInUse.CurFiltered)) {
                        int filteredStart = text.getFilteredPos(featureValue.getStart().getOffset());
                        int filteredEnd = text.getFilteredPos(featureValue.getEnd().getOffset());
                        if (filteredStart != -1 && filteredEnd != -1) {
                            featureValueStr = text.getFilteredText().substring(filteredStart, filteredEnd);
                            featureValueStr = featureValueStr.trim();
                        }
                    } else if (baseText.equals(TextInUse.FilteredInstance)) {
                        // The instance must have been saved under this name for the current
                        // document with saveFilteredTextInstance.
                        FilteredText filteredTextForFeatureValue = mFilteredTextInstances
                                .get(filteredTextForFeatureValueUse);
                        int filteredStart = filteredTextForFeatureValue.getFilteredPos(featureValue.getStart()
                                .getOffset());
                        int filteredEnd = filteredTextForFeatureValue.getFilteredPos(featureValue.getEnd().getOffset());
                        if (filteredStart != -1 && filteredEnd != -1) {
                            featureValueStr = filteredTextForFeatureValue.getFilteredText().substring(filteredStart,
                                    filteredEnd);
                            featureValueStr = featureValueStr.trim();
                        }
                    }

                    // A blank value never sets the feature, so the feature keeps its default.
                    if (featureValueStr != null && !featureValueStr.trim().equals("")) {
                        fs.setFeatureValueFromString(typeEntry.mCasType.getFeatureByBaseName(featureName),
                                featureValueStr);
                    }
                }
            }

            // The annotation is indexed before its span is filtered out of text.
            aTCAS.getIndexRepository().addFS(fs);

            // now we remove the interval from the text so it won't be annotated by other annotator

            if (typeEntry.mFilterIsAncestorOfType && !typeEntry.mRunTillNoAnnotationsAdded) {
                // start and end are related to the original text
                text.addInterval(annotStart, annotEnd, "");

            }

            if (typeEntry.mFilterIsAncestorOfType && typeEntry.mRunTillNoAnnotationsAdded) {
                // The representor is that of the filtering CAS type equal to the entry's own type.
                // With none, the span is replaced by an empty string, as in the single-run case.
                String representor = "";
                for (int i = 0; i < typeEntry.mFilteringCasTypes.length; i++) {
                    if (typeEntry.mFilteringCasTypes[i].getType().equals(typeEntry.mCasType)) {
                        representor = typeEntry.mFilteringCasTypes[i].replaceWith();
                        break;
                    }
                }
                // the annotated text is filtered with the representor defined for the CAS type this annotation is
                // annotating, so the next run won't annotate it again
                text.addInterval(annotStart, annotEnd, representor);
            }
            result++;
        }// for (MatchInfo matchInfo : matchesToAnnotate)

        return result;
    }

    /**
     * The same like "addAnnotationsToCAS" but with no filter addition or no representor structure
     * 
     * @param aTCAS
     * @param matchesToAnnotate
     * @param text
     * @param isCheckIntervals
     * @param intervals
     * @return the number of annotations added
     */
    protected int addAnnotationsToCAS(CAS aTCAS,
                                      List<MatchInfo> matchesToAnnotate,
                                      FilteredText text,
                                      boolean isCheckIntervals,
                                      Intervals intervals) {
        // Uses each match's own type and skips matches made with a null type. Unlike the other
        // overload, text is left unchanged.
        int result = 0;
        for (MatchInfo matchInfo : matchesToAnnotate) {
            if (matchInfo.getCasType() == null) // no CAS type means nothing to annotate for this match
                continue;
            Interval interval = matchInfo.getInterval();
            int annotStart = interval.getStart().getOffset();
            int annotEnd = interval.getEnd().getOffset();

            if (isCheckIntervals) // skip the new interval if it overlaps the interval of a previously created
            // annotation, otherwise remember it
            {
                if (intervals.checkInterval(interval) == 1)
                    continue;
                else
                    intervals.add(interval);
            }

            FeatureStructure fs = aTCAS.createAnnotation(matchInfo.getCasType(), annotStart, annotEnd);

            HashMap<String, FeatureValueRepresentor> featuresValuesMapping = matchInfo.getFeatureValuesMap();
            if (featuresValuesMapping != null) {

                for (Iterator<Entry<String, FeatureValueRepresentor>> iterator = featuresValuesMapping.entrySet()
                        .iterator(); iterator.hasNext();) {
                    Entry<String, FeatureValueRepresentor> featureEntry = iterator.next();
                    String featureName = new String(featureEntry.getKey());
                    Interval featureValue = featureEntry.getValue().getInterval();
                    TextInUse baseText = featureEntry.getValue().getBaseText();
                    String filteredTextForFeatureValueUse = featureEntry.getValue().getFilteredTextInstance();
                    String featureValueStr = "";
                    if (featureValue == null) {
                        featureValueStr = "";
                    } else if (baseText.equals(TextInUse.Original)) {
                        featureValueStr = text.getText().substring(featureValue.getStart().getOffset(),
                                featureValue.getEnd().getOffset());
                        featureValueStr = featureValueStr.trim();
                    } else if (baseText.equals(TextInUse.CurFiltered)) {
                        int filteredStart = text.getFilteredPos(featureValue.getStart().getOffset());
                        int filteredEnd = text.getFilteredPos(featureValue.getEnd().getOffset());
                        if (filteredStart != -1 && filteredEnd != -1) {
                            featureValueStr = text.getFilteredText().substring(filteredStart, filteredEnd);
                            featureValueStr = featureValueStr.trim();
                        }
                    } else if (baseText.equals(TextInUse.FilteredInstance)) {
                        FilteredText filteredTextForFeatureValue = mFilteredTextInstances
                                .get(filteredTextForFeatureValueUse);
                        int filteredStart = filteredTextForFeatureValue.getFilteredPos(featureValue.getStart()
                                .getOffset());
                        int filteredEnd = filteredTextForFeatureValue.getFilteredPos(featureValue.getEnd().getOffset());
                        if (filteredStart != -1 && filteredEnd != -1) {
                            featureValueStr = filteredTextForFeatureValue.getFilteredText().substring(filteredStart,
                                    filteredEnd);
                            featureValueStr = featureValueStr.trim();
                        }
                    }

                    if (featureValueStr != null && !featureValueStr.trim().equals("")) {
                        fs.setFeatureValueFromString(matchInfo.getCasType().getFeatureByBaseName(featureName),
                                featureValueStr);
                    }
                }
            }

            aTCAS.getIndexRepository().addFS(fs);
            result++;
        }// for (MatchInfo matchInfo : matchesToAnnotate)

        return result;
    }

   /**
     * Find with a time out: a timer task resets the matcher when the search takes longer than
     * TIMEOUT_TO_END_FIND_SCAN milli-seconds, which stops the search.
     * 
     * @param m
     *        - the matcher to search for the pattern on the text we are processing
     * @param startPos
     *        - from which position in the matcher text we examine if a match exists
     * @return - an "Enum" value of the result (match, no match, time out, error
     */
     private FindStatus findWithATimeOut(final Matcher m, int startPos) {

        // The flag is written by the timer thread and read by the searching thread, hence
        // volatile.
        class TimeOutFlag {
            private volatile boolean timeOutFlag = false;

            public TimeOutFlag() {
            }

            public boolean isTimeOut() {
                return timeOutFlag;
            }

            public void setTimeOutFlag(boolean flag) {
                timeOutFlag = flag;
            }
        }

        final TimeOutFlag objTimeOutFlag = new TimeOutFlag();
        objTimeOutFlag.setTimeOutFlag(false);

        // After TIMEOUT_TO_END_FIND_SCAN milliseconds the task sets the flag and resets the
        // matcher from the timer thread. If the interrupted search throws, that is reported as
        // ERROR.
        TimerTask ts = new TimerTask() {
            public void run() {
                objTimeOutFlag.setTimeOutFlag(true);
                m.reset("");// any change to the m matcher to make it realize it has to stop processing
            }
        };

        // the scheduled "ts" task runs after TIMEOUT_TO_END_FIND_SCAN milli-seconds unless cancelled before
        findExecutionTimer.schedule(ts, TIMEOUT_TO_END_FIND_SCAN);

        boolean findRetVal = false;
        boolean boolTimeOutFlag = false;
        try {
            findRetVal = m.find(startPos);
            // The flag is read right after the search returns, so TIMEOUT wins over the find
            // result once the task has run.
            boolTimeOutFlag = objTimeOutFlag.isTimeOut();
            // Cancelled so the task cannot reset the matcher later, while the caller still reads
            // its groups.
            ts.cancel();
        } catch (Exception e) {
            ts.cancel();
            return FindStatus.ERROR;
        }
        if (boolTimeOutFlag)
            return FindStatus.TIMEOUT;
        if (!findRetVal)
            return FindStatus.NO_MATCH;
        return FindStatus.MATCH;
    }

    /**
     * lookingAt with a time out: a timer task resets the matcher when the search takes longer than
     * TIMEOUT_TO_END_FIND_SCAN milli-seconds, which stops the search.
     * 
     * @param m
     *        - the matcher to search for the pattern on the text we are processing
     * @return - an "Enum" value of the result (match, no match, time out, error
     */

     private FindStatus LookingAtWithATimeOut(final Matcher m) {

        // Same scheme as findWithATimeOut, around lookingAt.
        class TimeOutFlag {
            private volatile boolean timeOutFlag = false;

            public TimeOutFlag() {
            }

            public boolean isTimeOut() {
                return timeOutFlag;
            }

public void setTimeOutFlag(boolean flag) {
    timeOutFlag = flag;
}
        }

final TimeOutFlag objTimeOutFlag = new TimeOutFlag();
objTimeOutFlag.setTimeOutFlag(false);

TimerTask ts = new TimerTask() {
public void run() {
objTimeOutFlag.setTimeOutFlag(true);
m.reset("");// any change to the m matcher to make it realize it has to stop processing
}
};

// the scheduled "ts" task runs after TIMEOUT_TO_END_FIND_SCAN milli-seconds unless cancelled before
findExecutionTimer.schedule(ts, TIMEOUT_TO_END_FIND_SCAN);

boolean findRetVal = false;
boolean boolTimeOutFlag = false;
try {
findRetVal = m.lookingAt();
boolTimeOutFlag = objTimeOutFlag.isTimeOut();
ts.cancel();
} catch (Exception e) {
ts.cancel();
return FindStatus.ERROR;
}
if (boolTimeOutFlag)
return FindStatus.TIMEOUT;
if (!findRetVal)
return FindStatus.NO_MATCH;
return FindStatus.MATCH;
    }
    
}
