/*
 * Pulls annotation text out of a UIMA CAS and turns it into query elements. A Constraint filters
 * annotations by several tests: a feature value matching a regex, lying inside or outside given
 * intervals, and nearness to intervals that follow. getAnnotations walks the CAS annotation index,
 * optionally narrowed to one type, applies the constraint and collects either the covered text or
 * a feature value as sorted AnnotationInfo entries. Helpers turn those into strings or intervals
 * and split text into words, and addAnnotationsAsQueries builds query elements reflectively,
 * optionally adding sub-words from the configured tokenizer. The CAS, tokenizer and tokenization
 * params must be set by the constructor or init before any extraction call.
 */
package com.ibm.supa.demo.linker.search.wordextraction;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.supa.config.AnalysisScopeConfig;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import com.ibm.supa.linker.search.querys.elements.SubWordQueryElement;
import com.ibm.supa.tokenizers.DelegateTokenizer;
import com.ibm.supa.tokenizers.TTokenUtils;
import com.ibm.supa.tokenizers.TokenizationParams;
import com.ibm.supa.tokenizers.TokenizationUtils;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.FSTypeConstraint;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.cas.text.AnnotationIndex;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The {@code ExtractQueryElementsFromCas} is an abstract base class for
 * extracting query elements from a CAS.
 */
public abstract class ExtractQueryElementsFromCas implements
		ExtractCodeQueryElementsFromCas {
	/**
	 * The CAS whose document text and annotation index every extraction reads.
	 */
	private CAS mTcas;
	/**
	 * Tokenizer taken from the collection's analysis-scope config; only tokenToSubWords uses it,
	 * and releaseResources sets it to null.
	 */
	private DelegateTokenizer mTokenizer;
	private TokenizationParams mParams;

	/**
	 * Tells whether an AnnotationInfo holds the covered document text (TYPE) or a feature value
	 * (FEATURE).
	 */
	protected enum AnnotationKind {
		TYPE, FEATURE
	};

	/**
	 * Character span in the document text, ordered by start and then end offset, so TreeSets of
	 * spans iterate left to right and keep one copy of equal spans.
	 */
	protected class Interval implements Comparable<Interval> {
		protected int mStartLoc;
		protected int mEndLoc;

		public Interval(int startLoc, int endLoc) {
			mStartLoc = startLoc;
			mEndLoc = endLoc;
		}

		public int getStartLoc() {
			return mStartLoc;
		}

		public int getEndLoc() {
			return mEndLoc;
		}

		/**
		 * Example: [3,5] against [3,8] has equal starts, and 5 < 8 gives -1, so the shorter span
		 * sorts first.
		 */
		public int compareTo(Interval other) {
			if (mStartLoc < other.mStartLoc) {
				return -1;
			}
			if (mStartLoc > other.mStartLoc) {
				return 1;
			}

			if (mEndLoc < other.mEndLoc) {
				return -1;
			}
			if (mEndLoc > other.mEndLoc) {
				return 1;
			}
			return 0;
		}
	}

	/**
	 * Builds tokenization params for the collection and fetches its tokenizer from the
	 * ConfigurationLoader, the same steps as init.
	 */
	public ExtractQueryElementsFromCas(CAS tcas, String collectionId) {
		super();
		mTcas = tcas;
		mParams = new TokenizationParams(false, collectionId, null, null, null,
				null);
		AnalysisScopeConfig config = ConfigurationLoader
				.getAnalysisScopeConfig(collectionId);
		mTokenizer = config.getTokenizer();
	}

	public ExtractQueryElementsFromCas() {
		// Users of the empty constructor must call init first, with the same
		// parameters as the non-empty constructor.
	}

	/**
	 * Sets the same state as the two-argument constructor and fetches a fresh tokenizer on each
	 * call.
	 */
	public void init(CAS tcas, String collectionId) {
		mTcas = tcas;
		mParams = new TokenizationParams(false, collectionId, null, null, null,
				null);
		AnalysisScopeConfig config = ConfigurationLoader
				.getAnalysisScopeConfig(collectionId);
		mTokenizer = config.getTokenizer();
	}

	/**
	 * Span plus the extracted string and its kind; in a TreeSet two entries merge only when span,
	 * text and kind all match.
	 */
	protected class AnnotationInfo extends Interval {
		private AnnotationKind mAnnotationKind;
		private String mAnnotation;

		public AnnotationInfo(AnnotationKind annotationKind,
				String annotation, int typeStartLoc, int typeEndLoc) {
			super(typeStartLoc, typeEndLoc);
			mAnnotationKind = annotationKind;
			mAnnotation = annotation;

		}

		public AnnotationKind getAnnotationKind() {
			return mAnnotationKind;
		}

		public String getAnnotation() {
			return mAnnotation;
		}

		public int getTypeStartLoc() {
			return mStartLoc;
		}

		public int getTypeEndLoc() {
			return mEndLoc;
		}

		/**
		 * Casts the argument to AnnotationInfo, so a set mixing plain Interval and AnnotationInfo
		 * throws ClassCastException; for equal spans, text breaks the tie and then TYPE sorts
		 * before FEATURE.
		 */
		public int compareTo(Interval o) {
			AnnotationInfo other = (AnnotationInfo) o;

			int ans = super.compareTo(other);
			if (ans != 0) {
				return ans;
			}

			if (mAnnotation.compareTo(other.mAnnotation) != 0) {
				return mAnnotation.compareTo(other.mAnnotation);
			}
			if (mAnnotationKind == other.mAnnotationKind) {
				return 0;
			} else {
				if (mAnnotationKind == AnnotationKind.TYPE) {
					return -1;
				}
				return 1;
			}
		}
	}

	/**
	 * Filter used by getAnnotations; every null part counts as satisfied, so an all-null
	 * Constraint accepts every annotation.
	 */
	protected class Constraint {
		private String mRequiredType;
		private String mRequiredFeature;
		private String mFeatureConstraintName;
		/**
		 * Regex searched with find, not a full match, inside the trimmed value of the named
		 * feature.
		 */
		private Pattern mFeatureConstraintValues;
		private SortedSet<Interval> mIncludeInIntervals;
		private SortedSet<Interval> mNotIncludeInIntervals;
		/**
		 * Spans compared by their start against the annotation's end; the annotation passes when
		 * the nearest of these is no farther than the nearest span in the "not" set.
		 */
		private SortedSet<Interval> mNearestIntervalsFromBelow;
		private SortedSet<Interval> mNotNearestIntervalsFromBelow;

		public Constraint(String requiredType, String requiredFeature,
				String featureConstraintName, String featureConstraintValues,
				SortedSet<Interval> includeIntervals,
				SortedSet<Interval> excludeIntervals,
				SortedSet<Interval> nearestIntervalsFromBelow,
				SortedSet<Interval> notNearestIntervalsFromBelow) {
			super();

			// Check arguments sanity
			checkConstructorArguments(requiredType, requiredFeature,
					featureConstraintName, featureConstraintValues);

			mRequiredType = requiredType;
			mRequiredFeature = requiredFeature;

			mFeatureConstraintName = featureConstraintName;
			if (featureConstraintValues != null) {
				mFeatureConstraintValues = Pattern
						.compile(featureConstraintValues);

				// Avoid using ".*" constraint that may match an empty string
				if (mFeatureConstraintValues.matcher("").matches()) {
					// isFeatureConstraintTrue uses find, so a pattern that matches empty text
					// would succeed on every non-null value.
					throw new IllegalArgumentException(
							"featureConstraintValues could match an empty string");
				}
			} else {
				mFeatureConstraintValues = null;
			}

			mIncludeInIntervals = includeIntervals;
			mNotIncludeInIntervals = excludeIntervals;
			mNearestIntervalsFromBelow = nearestIntervalsFromBelow;
			mNotNearestIntervalsFromBelow = notNearestIntervalsFromBelow;
		}

		private void checkConstructorArguments(String requiredType,
				String requiredFeature, String featureConstraintName,
				String featureConstraintValues) {
			// A feature is read from the required type, so a feature without a type is rejected,
			// and likewise values without a feature name to read them from.
			if (requiredFeature != null && requiredType == null) {
				throw new IllegalArgumentException(
						"Constraint: requiredFeature != null && requiredType == null");
			}
			if (featureConstraintValues != null
					&& featureConstraintName == null) {
				throw new IllegalArgumentException(
						"Constraint: featureConstraintValues != null && featureConstraintName == null");
			}
		}

		public String getRequiredType() {
			return mRequiredType;
		}

		public String getRequiredFeature() {
			return mRequiredFeature;
		}

		/**
		 * Passes only when all four checks hold; if the annotation's type lacks the named feature,
		 * the value stays null and any value pattern fails.
		 */
		public boolean isConstraintTrue(AnnotationFS fs) {
			// Document length sets the upper bound for nearness distances.
			int docLength = mTcas.getDocumentText().length();

			String featureConstraintValue = null;
			if (mFeatureConstraintName != null) {
				Feature constraintFeature = fs.getType()
						.getFeatureByBaseName(mFeatureConstraintName);
				if (constraintFeature != null) {
					featureConstraintValue = fs
							.getFeatureValueAsString(constraintFeature);
					if (featureConstraintValue != null) {
						// Trimmed so that anchored patterns see the value without surrounding
						// whitespace.
						featureConstraintValue = featureConstraintValue.trim();
					}
				}
			}
			boolean featureConstraint = isFeatureConstraintTrue(featureConstraintValue);
			boolean includeinAllConstraint = isIncludeinAll(fs.getBegin(),
					fs.getEnd());
			boolean notIncludeinAnyConstraint = notIncludeInAny(fs.getBegin(),
					fs.getEnd());
			boolean NearestFromAboveConstraint = isNearestFromAbove(fs.getEnd(),
					docLength);

			if (featureConstraint && includeinAllConstraint
					&& notIncludeinAnyConstraint && NearestFromAboveConstraint) {
				return true;
			}
			return false;
		}

		private boolean isFeatureConstraintTrue(String checkStr) {
			if (mFeatureConstraintName == null
					|| mFeatureConstraintValues == null) {
				return true;
			}

			if (checkStr == null) {
				return false;
			}
			Matcher m = mFeatureConstraintValues.matcher(checkStr);

			if (m.find()) {
				return true;
			} else {
				return false;
			}

		}

		/**
		 * The annotation must lie inside every interval in the set, so two disjoint intervals
		 * reject everything; a null or empty set accepts.
		 */
		private boolean isIncludeinAll(int begin, int end) {
			if (mIncludeInIntervals == null) {
				return true;
			}
			for (Interval constraintInterval : mIncludeInIntervals) {
				if ((begin < constraintInterval.getStartLoc())
						|| (end > constraintInterval.getEndLoc())) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Rejects only when the annotation sits wholly inside some interval; example: [4,9]
		 * against [0,6] has 9 > 6, so partial overlap still passes.
		 */
		private boolean notIncludeInAny(int begin, int end) {
			if (mNotIncludeInIntervals == null) {
				return true;
			}
			for (Interval constraintInterval : mNotIncludeInIntervals) {
				if ((begin >= constraintInterval.getStartLoc())
						&& (end <= constraintInterval.getEndLoc())) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Distance is interval start minus annotation end, and negative distances are ignored;
		 * example: end 10, nearest good start 15, nearest bad start 12 gives 5 > 2, so false. Ties
		 * favour the good set, and if neither set has an interval starting at or after the end,
		 * the result is false.
		 */
		private boolean isNearestFromAbove(int end, int docLength) {
			if (mNearestIntervalsFromBelow == null
					&& mNotNearestIntervalsFromBelow == null) {
				return true;
			}

			// Interval starts lie within the document, so docLength + 1 exceeds any real distance
			// and marks "none found".
			int maxPossibleDistance = docLength + 1;
			int DistanceFromGoodGroup = maxPossibleDistance;
			int DistanceFromBadGroup = maxPossibleDistance;

			int curDistance;

			// Find nearest from below in good intervals.
			if (mNearestIntervalsFromBelow != null) {
				for (Interval constraintInterval : mNearestIntervalsFromBelow) {
					curDistance = constraintInterval.getStartLoc() - end;
					if (curDistance >= 0
							&& DistanceFromGoodGroup > curDistance) {
						DistanceFromGoodGroup = curDistance;
					}
				}
			}

			// Find nearest from below in bad intervals.
			if (mNotNearestIntervalsFromBelow != null) {
				for (Interval constraintInterval : mNotNearestIntervalsFromBelow) {
					curDistance = constraintInterval.getStartLoc() - end;
					if (curDistance >= 0
							&& DistanceFromBadGroup > curDistance) {
						DistanceFromBadGroup = curDistance;
					}
				}
			}

			if (DistanceFromGoodGroup == maxPossibleDistance
					&& DistanceFromBadGroup == maxPossibleDistance) {
				return false;
			}

			// Check if it's closer to some good than closer to some bad
			if (DistanceFromGoodGroup <= DistanceFromBadGroup) {
				return true;
			}

			return false;
		}
	}

	/**
	 * A null constraint is replaced by an all-null one that accepts everything; results are
	 * deduplicated and ordered by span, then text, then kind.
	 */
	protected SortedSet<AnnotationInfo> getAnnotations(
			Constraint annotationConstraint) {
		if (annotationConstraint == null) {
			annotationConstraint = new Constraint(null, null, null, null, null,
					null, null, null);
		}

		SortedSet<AnnotationInfo> annotations = new TreeSet<AnnotationInfo>();

		String type = annotationConstraint.getRequiredType();
		String feature = annotationConstraint.getRequiredFeature();
		String code = mTcas.getDocumentText();

		AnnotationIndex idx = (AnnotationIndex) mTcas
				.getAnnotationIndex();

		FSIterator it = idx.iterator();
		// Narrows the index iterator to the required type through a UIMA type constraint.
		if (type != null) {
			FSTypeConstraint constraint = mTcas
					.getConstraintFactory().createTypeConstraint();
			constraint.add(type);
			it = mTcas.createFilteredIterator(it, constraint);
		}
		FSIterator itA = it;
		while (itA.isValid()) {
			AnnotationFS fs = (AnnotationFS) itA.get();
			boolean con = true;

			if (annotationConstraint != null) {
				con = annotationConstraint.isConstraintTrue(fs);
			}
			if (con) {

				if (feature == null) {
					// Zero-length annotations are skipped; the text is cut from the document by
					// the annotation's offsets.
					if (fs.getEnd() > fs.getBegin()) {
						String typeRes = code.substring(fs.getBegin(),
								fs.getEnd());
						annotations.add(new AnnotationInfo(
								AnnotationKind.TYPE, typeRes, fs.getBegin(), fs
										.getEnd()));
					}
				} else {
					String featureRes = fs.getFeatureValueAsString(fs.getType()
							.getFeatureByBaseName(feature));
					// Empty or missing feature values produce no entry.
					if (featureRes != null && !featureRes.equals("")) {
						annotations.add(new AnnotationInfo(
								AnnotationKind.FEATURE, featureRes, fs
										.getBegin(), fs.getEnd()));
					}
				}
			}
			itA.moveToNext();
		}
		return annotations;
	}

	/**
	 * Returns runs of ASCII letters, digits and underscores joined by single hyphens or
	 * apostrophes, plus dots when the flag is set. Example: "language's Auto-Class library" gives
	 * "language's", "Auto-Class" and "library"; "C++" gives "C"; "a.b" gives "a" and "b" unless
	 * the flag is set.
	 */
	protected List<String> fragmentToWords(String expression,
			boolean dotIsAWordNonSep) {
		List<String> subAnnotations = new ArrayList<String>();

		Pattern englishWord = null;
		// A few examples:
		// git-hub-brights
		// C++
		// language's Auto-Class library
		if (!dotIsAWordNonSep) {
			englishWord = Pattern.compile("[a-zA-Z_0-9]+([-'][a-zA-Z_0-9]+)*");
		}
		if (dotIsAWordNonSep) {
			englishWord = Pattern
					.compile("[a-zA-Z_0-9]+([-'.][a-zA-Z_0-9]+)*");
		}

		Matcher matcher = englishWord.matcher(expression);

		while (matcher.find()) {
			subAnnotations.add(expression.substring(matcher.start(), matcher
					.end()));
		}

		return subAnnotations;
	}

	/**
	 * Tokenizes the word and keeps only the tokens TokenizationUtils reports as sub-words, each
	 * converted to its plain form; the result may be empty.
	 */
	protected List<String> tokenToSubWords(String word) {
		List<String> subWords = new ArrayList<String>();
		List<TToken> tokens = tokenize(word);
		for (TToken token : tokens) {
			if (TokenizationUtils.isSubword(token.toString())) {
				String subWord = TokenizationUtils.makeNonSubWordForm(token
						.toString());
				subWords.add(subWord);
			}
		}
		return subWords;
	}

	private List<TToken> tokenize(String tokenText) {
		TToken tok = TTokenUtils.newToken(tokenText, TToken.Type.ORIGINAL);
		return mTokenizer.tokenize(mParams, tok);
	}

	/**
	 * The named class needs a public constructor taking one String and must produce a
	 * QueryElement. Each word adds one element, followed by its sub-words wrapped in
	 * SubWordQueryElement when requested. Any exception is printed and ends the loop, leaving the
	 * elements already added in the list.
	 */
	protected void addAnnotationsAsQueries(
			LinkedList<QueryElement> queriesList, List<String> annotations,
			String queryClassName, boolean needToTokenToSubWords,
			boolean dotIsAWordNonSep) {

		try {
			Class<?> theClass = Class.forName(queryClassName);
			Constructor<?> ct = theClass.getConstructor(new Class<?>[] { java.lang.String.class });

			for (String annotation : annotations) {
				for (String singleWord : fragmentToWords(annotation,
						dotIsAWordNonSep)) {
					queriesList.add((QueryElement) ct.newInstance(singleWord));
					if (needToTokenToSubWords) {
						for (String subWord : tokenToSubWords(singleWord)) {
							queriesList
									.add(new SubWordQueryElement(
											(QueryElement) ct
													.newInstance(subWord)));
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the set's order: by span, then text.
	 */
	protected List<String> annotationSetToStringList(
			SortedSet<AnnotationInfo> annotations) {
		List<String> annotationAsStrings = new ArrayList<String>();
		for (AnnotationInfo annotationInfo : annotations) {
			annotationAsStrings.add(annotationInfo.getAnnotation());
		}
		return annotationAsStrings;
	}

	/**
	 * Drops text and kind, so annotations sharing a span become a single interval.
	 */
	protected SortedSet<Interval> annotationSetToIntervalSet(
			SortedSet<AnnotationInfo> annotations) {
		SortedSet<Interval> newSet = new TreeSet<Interval>();
		for (AnnotationInfo annotationInfo : annotations) {
			newSet.add(new Interval(annotationInfo.getStartLoc(),
					annotationInfo.getEndLoc()));
		}
		return newSet;
	}

	/**
	 * The map tells which query types the subclass should produce.
	 */
	public abstract LinkedList<QueryElement> getQueries(
			HashMap<QueriesTypes, Boolean> queriesTypes);

	/**
	 * init must run again before tokenToSubWords can be used, because it is what fetches a new
	 * tokenizer.
	 */
	public void releaseResources() {
		mTokenizer.releaseResources();
		mTokenizer = null;

	}

}
