package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.AnnotatorUtil;
import com.ibm.supa.annotator.util.TypeEntryUtil;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorContext;
import org.apache.uima.analysis_engine.annotator.AnnotatorContextException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Represents a type found in a configuration file.
 * 
 */
public class TypeEntry
{
	public final PatternInfo[] mPatternsInfo;
	public final Type mCasType;
	public final boolean mRunTillNoAnnotationsAdded;

	public final Type mStartingCasType;
	public final LimittingCASType[] mLimittingCasTypes;

	public final StackInfo mStackInfo;

	public final FilteringCASType[] mFilteringCasTypes;
	public final boolean mFilterIsAncestorOfType;

	public final FilteringPattern[] mFilteringPatterns;

	public final PatternInfo mFirstScanPattern;

	public final String mSaveFilteredTextName;
	public final String mLoadFilteredTextName;

	public final boolean mRecalcScanPatterns;

	public final boolean mMultipleTypeMode;

	public final OnePassConfiguration mOnePassConfiguration;

	/**
	 * Holds a catenated pattern created out of the one pass mode configured
	 * patterns.
	 */
	static class OnePassConfiguration
	{
		/**
		 * Holds info about the created catenated pattern.
		 */
		private final PatternPair catenatedPattern;
		/**
		 * The amount of total groups in the catenated pattern.
		 */
		private final Integer amountOfTotalGroups;

		/**
		 * Maps from the capturing group index in the catenated pattern to the
		 * index of the entry of the pattern in the catenated pattern that
		 * captured it.
		 */
		private final HashMap<Integer, Integer> captureGroupToPatternIndex;
		
		/**
		 * Holds one list per catenated entry, or null for an entry without labels.
		 */
		private final List<LabelConfig>[] labelsConfs;
		
		private final PatternInfo[] patternsInfo;
		
		private final Set<Type> types;
		
		
		static class LabelConfig
		{
			String label;
			Integer labelGroup;
			
			public LabelConfig(String label, Integer labelGroup)
			{
				super();
				this.label = label;
				this.labelGroup = labelGroup;
			}
			
			public String getLabel()
			{
				return label;
			}
			public Integer getLabelGroup()
			{
				return labelGroup;
			}
		}

		public OnePassConfiguration(PatternInfo[] patterns, List<LabelConfig>[] labelsConfs) throws AnnotatorConfigurationException
		{
			super();
			this.labelsConfs = labelsConfs;
			this.patternsInfo = patterns;
			Integer amountOfGroups = 0;
			StringBuffer catenatedPatternStr = new StringBuffer();
			this.captureGroupToPatternIndex = new HashMap<Integer, Integer>();
			// Group 1 is always the wrapping group of pattern 0, because the catenated string
			// begins with that pattern's outer parenthesis. The wrapping groups of later patterns
			// are keyed inside the loop.
			captureGroupToPatternIndex.put(1, 0);
			this.types = new HashSet<Type>();

			for (int i = 0; i < this.patternsInfo.length; i++)
			{
				PatternInfo.FeatureStructure[] featureStructures = patterns[i].getFeatureStructures();
				if (featureStructures != null)
				{
					for (PatternInfo.FeatureStructure curFS: featureStructures)
					{
						this.types.add(curFS.getCasType());
					}
				}

				// The outer parenthesis captures, so each entry costs one extra group. "(?-ism)"
				// is a non-capturing flag group: it turns off case-insensitive, multiline and
				// dotall matching for the rest of this entry and adds no group.
				catenatedPatternStr.append("((?-ism)");
				catenatedPatternStr.append(patterns[i].getPatternPair().getPatternStr());
				catenatedPatternStr.append(")|");

				// each wrapped pattern adds its own groups plus the wrapping group
				amountOfGroups += patterns[i].getAmountOfGroups() + 1;
				// After pattern i, amountOfGroups counts every group so far, so the next wrapping
				// group is amountOfGroups + 1 and belongs to pattern i + 1. For example, patterns
				// with 2 and 0 inner groups get wrapping groups 1 and 4, for a total of 4 groups.
				// They also leave a final key 5 mapped to 2, which no group of the catenated
				// pattern reaches.
				this.captureGroupToPatternIndex.put(amountOfGroups + 1, i + 1);
			}
			// Drops the trailing "|". With an empty pattern array the buffer is empty and this
			// throws StringIndexOutOfBoundsException.
			catenatedPatternStr.deleteCharAt(catenatedPatternStr.length() - 1);
			String patternString = catenatedPatternStr.toString();
			this.catenatedPattern = new PatternPair(TypeEntryUtil.compileExpandedRule(patternString), patternString);
			this.amountOfTotalGroups = amountOfGroups;
		}

		public PatternPair getCatenatedPattern()
		{
			return catenatedPattern;
		}

		public Integer getAmountOfTotalGroups()
		{
			return amountOfTotalGroups;
		}

		/**
		 * returns the pattern index that captured this group.
		 */
		public Integer firstCapturingGroupToIndex(Integer group)
		{
			// Returns null for any group that is not the wrapping group of some entry, such as a
			// group inside one of the patterns.
			return captureGroupToPatternIndex.get(group);
		}
		
		public List<LabelConfig> getLabelConfig(int index)
		{
			return this.labelsConfs[index];
		}
		
		public PatternInfo getPatternsInfo(int index)
		{
			return this.patternsInfo[index];			
		}

		public Set<Type> getTypes()
		{
			return types;
		}


	}

	/**
	 * Represents the information known about a pattern in one type entry.
	 */
	static class PatternPair
	{
		private final Pattern pattern;
		/**
		 * A null pattern initially means that due to dynamic pattern tags in
		 * the pattern expression, pattern expansion was postponed till
		 * scanning.
		 * 
		 */
		private final String patternStr;

		public PatternPair(Pattern pattern, String pPatternStr)
		{
			super();
			this.patternStr = pPatternStr;
			this.pattern = pattern;
		}

		/**
		 * If this pattern's creation process was postponed until scanning due
		 * to the fact that it was dynamic then it still needs pattern expansion
		 * before scanning.
		 */
		public boolean needsDynamicPatternExpansion()
		{
			// True exactly when no compiled pattern was supplied.
			if (pattern == null)
			{
				return true;
			} else
			{
				return false;
			}
		}

		public Pattern getPattern()
		{
			return pattern;
		}

		public String getPatternStr()
		{
			return patternStr;
		}


	}

	/**
	 * Represents the information known about a filtering pattern configured at
	 * a type entry.
	 */
	static class FilteringPattern
	{
		private final PatternPair mPattern;
		private final String mFilterRepresentor;

		public FilteringPattern(PatternPair pattern, String filterRepresentor)
		{
			this.mPattern = pattern;
			this.mFilterRepresentor = filterRepresentor;
		}

		public String replaceWith()
		{
			return this.mFilterRepresentor;
		}

		public PatternPair getPatternPair()
		{
			return this.mPattern;
		}
	}

	/**
	 * Represents information known about a filtering cas type defined in a
	 * certain type entry.
	 */
	static class FilteringCASType
	{
		private final Type mType;
		private final String mFilterRepresentor;

		public FilteringCASType(Type type, String filterRepresentor)
		{
			this.mType = type;
			this.mFilterRepresentor = filterRepresentor;
		}

		public Type getType()
		{
			return this.mType;
		}

		public String replaceWith()
		{
			return this.mFilterRepresentor;
		}
	}

	/**
	 * Represents information known about a pattern configured in a certain type
	 * entry.
	 */
	static class PatternInfo
	{
		private final Integer amountOfGroups;
		private final PatternPair pattern;
		private final FeatureStructure[] featureStructures;

		/**
		 * Represents a feature structure description from a certain pattern. It
		 * knows what type to put the feature-structure for a certain group on,
		 * and what feature structures to build.
		 */
		static class FeatureStructure
		{
			private final Type casType;
			private final Integer typeGroupNum;
			private final HashMap<String, FeatureConfig> featuresConfig;

			static class FeatureConfig
			{
				private final Integer mFeatureGroupNum;
				private final TextInUse mFeatureBaseText;
				private final String mFilteredTextInstance;

				public FeatureConfig(Integer featureGroupNum, TextInUse featureBaseText, String filteredTextInstance)
				{
					super();
					this.mFeatureGroupNum = featureGroupNum;
					this.mFeatureBaseText = featureBaseText;
					this.mFilteredTextInstance = filteredTextInstance;
				}

				public TextInUse getFeatureBaseText()
				{
					return this.mFeatureBaseText;
				}

				public Integer getFeatureGroupNum()
				{
					return this.mFeatureGroupNum;
				}

				public String getFilteredTextInstance()
				{
					return this.mFilteredTextInstance;
				}
			}

			public FeatureStructure(Type casType, Integer typeGroupNum, HashMap<String, FeatureConfig> featuresConfig)
			{
				super();
				this.casType = casType;
				this.typeGroupNum = typeGroupNum;
				this.featuresConfig = featuresConfig;
			}

			public Type getCasType()
			{
				return this.casType;
			}

			public HashMap<String, FeatureConfig> getFeaturesConfig()
			{
				return this.featuresConfig;
			}

			public Integer getTypeGroupNum()
			{
				return this.typeGroupNum;
			}

		}

		public PatternInfo(PatternPair pattern, FeatureStructure... featureStructures) throws AnnotatorConfigurationException
		{
			super();
			this.pattern = pattern;
			this.featureStructures = featureStructures;
			// The group count comes from the pattern string, so a null PatternPair fails here. The
			// compiled pattern inside it may still be null.
			this.amountOfGroups = TypeEntryUtil.amountOfGroupsInExpandedRuleExp(this.pattern.getPatternStr());
		}

		public PatternPair getPatternPair()
		{
			return this.pattern;
		}

		public Integer getAmountOfGroups()
		{
			return this.amountOfGroups;
		}

		public FeatureStructure[] getFeatureStructures()
		{
			return featureStructures;
		}
		
		public FeatureStructure getFirstFeatureStructure()
		{
			// Returns null both for a missing array and for an empty one.
			if (featureStructures == null) return null;
			if (featureStructures.length == 0) return null;
			return featureStructures[0];
		}

	}

	/**
	 * Represents information known about a limitation made on possible
	 * annotations during scanning on the state of another cas type in the cas.
	 */
	static class LimittingCASType
	{
		private final Type mType;
		private final Limitation mLimitation;
		private final boolean mInclusive;
		private final boolean mLimitsEntireInterval;

		/**
		 * Imitates an enum.
		 */
		static final class Limitation
		{
			/**
			 * Limitations are compared with ==, so these five constants are the only values. The
			 * private constructor keeps it that way.
			 */
			static final Limitation INTERSECT = new Limitation();
			static final Limitation START = new Limitation();
			static final Limitation END = new Limitation();
			static final Limitation WITHIN = new Limitation();
			static final Limitation WITHOUT = new Limitation();

			private Limitation()
			{}

		}

		public LimittingCASType(Type type, Limitation limitation, boolean inclusive, boolean limitsEntireInterval)
		{
			super();
			this.mType = type;
			this.mLimitation = limitation;
			this.mInclusive = inclusive;
			this.mLimitsEntireInterval = limitsEntireInterval;
		}

		public Type getType()
		{
			return this.mType;
		}

		public boolean isInclusive()
		{
			return this.mInclusive;
		}

		public Limitation getLimitation()
		{
			return this.mLimitation;
		}

		public boolean limitsEntireInterval()
		{
			return this.mLimitsEntireInterval;
		}

		/**
		 * Checks if this limitation excludes the span between start and end,
		 * relative to the limiting span between otherStart and otherEnd. An
		 * inclusive limitation inverts the result.
		 * 
		 * @return true if the span is excluded by this limitation.
		 */
		public boolean excludes(int start, int end, int otherStart, int otherEnd)
		{
			return LimittingCASType.excludes(this.mLimitation, this.mInclusive, start, end, otherStart, otherEnd);
		}

		/**
		 * Checks if the given limitation excludes the span between start and
		 * end, relative to the limiting span between otherStart and otherEnd.
		 * 
		 * @param pType
		 *            the type of limitation.
		 * @param pInclusive
		 *            whether the limitation has a = preceding it, which
		 *            inverts the result.
		 * @return true if the span is excluded by the given limitation.
		 */
		private static boolean excludes(Limitation pType, boolean pInclusive, int start, int end, int otherStart,
		        int otherEnd)
		{
			boolean result = LimittingCASType.isExcludedBy(pType, start, end, otherStart, otherEnd);
			if (pInclusive)
			{
				// An inclusive limitation, written with "=" in the pattern file, inverts the
				// match.
				result = !result;
			}
			return result;
		}

		/**
		 * Checks if the span between start and end falls under the given
		 * limitation relative to the span between otherStart and otherEnd.
		 * 
		 * @param pType
		 *            the type of limitation.
		 * @return true if the span matches the given limitation.
		 */
		private static boolean isExcludedBy(Limitation pType, int start, int end, int otherStart, int otherEnd)
		{
			if (pType == Limitation.START)
			{
				// START means the span's start lies in [otherStart, otherEnd). For span 5..8
				// against 3..10, 3 <= 5 < 10 holds, so the result is true.
				if ((otherStart <= start) && (start < otherEnd))
				{
					return true;
				} else
				{
					return false;
				}
			} else if (pType == Limitation.END)
			{
				// END means the span's end lies in (otherStart, otherEnd]. A span that ends
				// exactly at otherStart does not count.
				if ((otherStart < end) && (end <= otherEnd))
				{
					return true;
				} else
				{
					return false;
				}
			} else if (pType == Limitation.WITHIN)
			{
				// WITHIN means both ends are inside the other span. Span 5..8 against 3..10 is
				// within it.
				if (LimittingCASType.isExcludedBy(Limitation.START, start, end, otherStart, otherEnd)
				        && LimittingCASType.isExcludedBy(Limitation.END, start, end, otherStart, otherEnd))
				{
					return true;
				} else
				{
					return false;
				}
			} else if (pType == Limitation.WITHOUT)
			{
				// WITHOUT swaps the spans: it is true when the other span lies within this one.
				// Span 5..8 against 3..10 gives false, while span 2..12 against 3..10 gives true.
				return LimittingCASType.isExcludedBy(Limitation.WITHIN, otherStart, otherEnd, start, end);
			} else
			{
				// INTERSECT has no case here and reaches this throw. Only START, END, WITHIN and
				// WITHOUT limitations may be passed to excludes.
				throw new IllegalArgumentException("Unknown limitation type " + pType);
			}
		}

	}

	/**
	 * Represents the information known about the stack pattern of a cas type
	 * defined in a certain type entry.
	 */
	static class StackInfo
	{
		private final PatternPair mPushPattern;
		private final PatternPair mPopPattern;
		private final PatternPair mBothPatterns;

		/**
		 * Imitates an enum.
		 * 
		 */
		static final class RangingMethod
		{
			/**
			 * Like Limitation, these are compared by identity. The value is chosen by whether
			 * PUSH_INCLUDE and POP_INCLUDE lines were used.
			 */
			static final RangingMethod Push_Pop = new RangingMethod();
			static final RangingMethod PushInclude_Pop = new RangingMethod();
			static final RangingMethod Push_PopInclude = new RangingMethod();
			static final RangingMethod PushInclude_PopInclude = new RangingMethod();

			private RangingMethod()
			{}

		}

		private final RangingMethod mRangingMethod;

		/**
		 * Represents whether at the start of every scan we should delete all
		 * the annotations found in the scanned range.
		 */
		private final boolean mEraseRange;

		public StackInfo(PatternPair pushPattern, PatternPair popPattern, PatternPair bothPatterns,
		        RangingMethod rangingMethod, boolean eraseRange)
		{
			super();
			this.mPushPattern = pushPattern;
			this.mPopPattern = popPattern;
			this.mBothPatterns = bothPatterns;
			this.mRangingMethod = rangingMethod;
			this.mEraseRange = eraseRange;
		}

		public RangingMethod getRangingMethod()
		{
			return this.mRangingMethod;
		}

		public boolean getEraseRangeFlag()
		{
			return this.mEraseRange;
		}

		public PatternPair getPushPatternPair()
		{
			return this.mPushPattern;
		}

		public PatternPair getPopPatternPair()
		{
			return this.mPopPattern;
		}

		public PatternPair getBothPatternPair()
		{
			return this.mBothPatterns;
		}
	}

	public TypeEntry(PatternInfo[] patternsInfo, Type casType, boolean runTillNoAnnotationsAdded,
	        Type startingCasType, LimittingCASType[] limittingCasTypes, StackInfo stackInfo,
	        FilteringCASType[] filteringCasTypes, boolean filterIsAncestorOfType, FilteringPattern[] filteringPatterns,
	        PatternInfo firstScanPattern, String saveFilteredTextName, String loadFilteredTextName,
	        boolean recalcScannPatterns, boolean multipleTypeMode, OnePassConfiguration onePassConfiguration)
	{
		super();
		// Arrays are stored as given, so the entry shares them with the builder.
		this.mPatternsInfo = patternsInfo;
		this.mCasType = casType;
		this.mRunTillNoAnnotationsAdded = runTillNoAnnotationsAdded;

		this.mStartingCasType = startingCasType;
		this.mLimittingCasTypes = limittingCasTypes;

		this.mStackInfo = stackInfo;

		this.mFilteringCasTypes = filteringCasTypes;
		this.mFilterIsAncestorOfType = filterIsAncestorOfType;

		this.mFilteringPatterns = filteringPatterns;

		this.mFirstScanPattern = firstScanPattern;

		this.mSaveFilteredTextName = saveFilteredTextName;
		this.mLoadFilteredTextName = loadFilteredTextName;

		this.mRecalcScanPatterns = recalcScannPatterns;

		this.mMultipleTypeMode = multipleTypeMode;

		this.mOnePassConfiguration = onePassConfiguration;
		return;
	}

	/**
	 * Creates, and fills in the immutable type entry data structure while
	 * parsing text.
	 * 
	 */
	public static class Factory
	{
		/**
		 * Represents information elements regarding a certain feature
		 * structure.
		 */
		private class EntryFeatureConfig
		{
			private final String mFeatureGroupNums;
			private final TextInUse mFeatureBaseText;
			private final String mFilteredTextInstance;

			public EntryFeatureConfig(String featureGroupNums, TextInUse featureBaseText, String filteredTextInstance)
			{
				super();
				this.mFeatureGroupNums = featureGroupNums;
				this.mFeatureBaseText = featureBaseText;
				this.mFilteredTextInstance = filteredTextInstance;
			}

			public TextInUse getFeatureBaseText()
			{
				return this.mFeatureBaseText;
			}

			public String getFeatureGroupNums()
			{
				return this.mFeatureGroupNums;
			}

			public String getFilteredTextInstance()
			{
				return this.mFilteredTextInstance;
			}


		}

		/**
		 * Holds information and has knowledge on how to create about an entry
		 * with all needed information to construct that entry once it's
		 * unexpanded patterns and expanded patterns etc, have been parsed.
		 */
		private static class Builder
		{
			private static final String Multiple_types_name = "MULTIPLE_TYPES_MODE";

			/**
			 * Maximum amount of replacements in a single pattern instance.
			 * 
			 * Used to tame infinite loops in error cases.
			 */
			private static final int sMAX_REPLACEMENTS = 10000;
			/**
			 * Pattern for locating rules in a pattern expression.
			 */
			private static final Pattern sRULE_EXPR_PATTERN = Pattern.compile("\\(\\+(?!\\+)(.*?)\\)");

			String typeName;
			String startingTypeName;
			ArrayList<String> limittingTypeNames;
			ArrayList<LimittingCASType.Limitation> limitations;
			ArrayList<Boolean> limitInclusives;
			ArrayList<Boolean> limitsEntireIntervals;
			ArrayList<String> filteringTypeNames;
			ArrayList<String> filteringTypeReplacements;
			ArrayList<String> filteringPatternStrings;
			ArrayList<String> filteringPatternReplacements;
			String firstScanPatternString;
			int firstScanCapturedGroup;
			ArrayList<String> patternStrings;
			HashMap<String, EntryFeatureConfig> featuresConfig;
			ArrayList<Integer> typeGroupsForPatterns;
			String pushPatternString;
			String popPatternString;
			StackInfo.RangingMethod rangingMethod;
			boolean eraseStackRange;
			boolean needStack;
			String saveFilteredTextName;
			String loadFilteredTextName;
			List<String> onePassOriginalConfigStr;
			List<String> onePassTypesConfig;
			List<String> onePassPatternStringsConfig;
			List<String> onePassLabelConfig;

			boolean runTillNoAnnotationsAdded;
			boolean multipleTypeMode;
			Type casType;
			PatternInfo[] patternsInfo;
			Type startingCasType;
			Type[] nonIntersectingCasTypes;
			LimittingCASType[] limittingCasTypes;
			StackInfo stackInfo;
			FilteringCASType[] filteringCasTypes;
			boolean filterIsAncestorOfType;
			boolean recalcScanPatterns;
			OnePassConfiguration onePassConfiguration;
			FilteringPattern[] filteringPatterns;
			PatternInfo firstScanPatternInfo;

			Pattern pushPattern;
			Pattern popPattern;

			Builder(String typeName)
			{
				this(typeName, null);
			}

			Builder(String typeName, String pattern)
			{
				super();
				this.typeName = typeName;
				this.patternStrings = new ArrayList<String>();
				this.featuresConfig = new HashMap<String, EntryFeatureConfig>();
				this.typeGroupsForPatterns = new ArrayList<Integer>();
				// Entries read from a file start with no pattern. Entries built from the
				// configuration arrays start with their single pattern.
				if (pattern != null)
				{
					this.patternStrings.add(pattern);
				}
				this.startingTypeName = null;
				this.needStack = false;
				this.limittingTypeNames = new ArrayList<String>();
				this.limitations = new ArrayList<LimittingCASType.Limitation>();
				this.limitInclusives = new ArrayList<Boolean>();
				this.limitsEntireIntervals = new ArrayList<Boolean>();
				this.filteringTypeNames = new ArrayList<String>();
				this.filteringTypeReplacements = new ArrayList<String>();
				this.filterIsAncestorOfType = false;
				// Dynamic patterns are recalculated unless a DON'T_RECALC_DYNAMIC_PATTERNS line
				// appears.
				this.recalcScanPatterns = true;
				this.multipleTypeMode = false;
				this.onePassOriginalConfigStr = new ArrayList<String>();
				this.onePassTypesConfig = new ArrayList<String>();
				this.onePassPatternStringsConfig = new ArrayList<String>();
				this.onePassLabelConfig = new ArrayList<String>();

				this.filteringPatternStrings = new ArrayList<String>();
				this.filteringPatternReplacements = new ArrayList<String>();
				this.firstScanPatternString = null;
			}

			/**
			 * Replaces rules of the form (+A) appearing in all the patterns of
			 * this entry with the contents of the rule.
			 */
			void expandPatterns(HashMap<String, String> rules) throws AnnotatorConfigurationException
			{
				// A MULTIPLE_TYPES_MODE entry read from a file may have no plain patterns. Every
				// other entry needs at least one.
				if ((this.patternStrings.size() == 0) && !this.multipleTypeMode)
				{
					throw AnnotatorExceptionUtil.getConf("err type with no patterns", this.typeName);
				}
				for (int i = 0; i < this.patternStrings.size(); i++)
				{
					// Strings that are already expanded contain no rule references, so calling
					// this after each new line only expands what was just added.
					this.patternStrings.set(i, Builder.expandPattern(this.patternStrings.get(i), rules));
				}
				expandNonPatternStrings(rules);
			}

			/**
			 * Expands the filtering, one pass, stack and first scan strings of this entry,
			 * which may follow its last pattern line.
			 */
			private void expandNonPatternStrings(HashMap<String, String> rules) throws AnnotatorConfigurationException
			{
				for (int i = 0; i < this.filteringPatternStrings.size(); i++)
				{
					this.filteringPatternStrings.set(i, Builder.expandPattern(this.filteringPatternStrings.get(i),
					        rules));
				}

				if (this.onePassPatternStringsConfig != null)
				{
					for (int i = 0; i < this.onePassPatternStringsConfig.size(); i++)
					{
						this.onePassPatternStringsConfig.set(i, Builder.expandPattern(this.onePassPatternStringsConfig.get(i),
						        rules));
					}
				}

				// Push and pop strings are expanded only once a POP has followed a PUSH in this
				// entry.
				if (this.needStack)
				{
					this.pushPatternString = Builder.expandPattern(this.pushPatternString, rules);
					this.popPatternString = Builder.expandPattern(this.popPatternString, rules);
				}
				if (this.firstScanPatternString != null)
				{
					this.firstScanPatternString = Builder.expandPattern(this.firstScanPatternString, rules);
				}

			}

			/**
			 * Given a pattern for a cas type, expands the pattern as described
			 * by the format taken by the supa annotator, thus the pattern
			 * expression is made from other patterns defined earlier that have
			 * been added to the rules map (the map has keys that are expression
			 * elements and values that are their substitutes, as given by the
			 * map and parsed from the file).
			 */
			private static String expandPattern(String pattern, HashMap<String, String> rules)
			        throws AnnotatorConfigurationException
			{
				String temp = pattern;
				StringBuffer sBuf = new StringBuffer();
				for (int loopCounter = 0; loopCounter < Builder.sMAX_REPLACEMENTS; loopCounter++)
				{
					// After each substitution the next pass rescans from the start, so references
					// inside substituted values are expanded too. A cycle of rules runs until
					// sMAX_REPLACEMENTS is reached and then throws.
					Matcher matcher = Builder.sRULE_EXPR_PATTERN.matcher(temp);
					if (matcher.find())
					{
						// The lazy group stops at the first ")", so "(+DIGIT)" yields "DIGIT".
						// Text that starts with "(++" is never taken as a reference.
						String name = matcher.group(1); // captures the name
						                                // from between the
						                                // parentheses.
						String value = rules.get(name); // check if the name of
						                                // the regular expression
						                                // was previously
						                                // stored in the map
						if (value != null)
						{
							sBuf.append(temp.substring(0, matcher.start())).append(value).append(
							        temp.substring(matcher.end()));
							temp = sBuf.toString();
							sBuf.delete(0, sBuf.length());
						} else
						{
							throw AnnotatorExceptionUtil.getConf("undefined rule found in pattern", name, pattern);
						}
					} else
					{
						return temp;// no more names parsed in the expression
					}
				}
				throw AnnotatorExceptionUtil.getConf("too many replacements in pattern", pattern);
			}

			void buildOnePassConfiguration(TypeSystem pTypeSystem) throws AnnotatorConfigurationException,
			        AnnotatorInitializationException
			{
				// Only multiple-type entries carry one-pass lines. Other entries keep
				// onePassConfiguration null.
				if (!this.multipleTypeMode)
					return;

				int opcSize = this.onePassPatternStringsConfig.size();

				PatternInfo[] patternInfos = new PatternInfo[opcSize];
				// Each slot holds the labels of the OPS_CONFIG line with the same index, or null
				// when that line has none.
				List<OnePassConfiguration.LabelConfig>[] labelsConfig = new List[opcSize];

				for (int i = 0; i < opcSize; i++)
				{
					String curPattern = this.onePassPatternStringsConfig.get(i);
					
					// No compiled pattern is kept per entry, so each one reports
					// needsDynamicPatternExpansion. Matching uses the catenated pattern built at
					// the end.
					PatternPair pattern = new PatternPair(null, curPattern);
					Integer amountOfGroupsInPattern = TypeEntryUtil.amountOfGroupsInExpandedRuleExp(curPattern);

					// The types, pattern and label lists were filled together, one element per
					// OPS_CONFIG line, so index i refers to the same line in all of them.
					String typesConf = this.onePassTypesConfig.get(i);
					PatternInfo.FeatureStructure[] featureStructures = null;
					if (typesConf != null)
					{

						List<String> featureStructuresStr = TypeEntryUtil.parseOPSTypeConfigToFeatureStructures(typesConf);

						featureStructures = new PatternInfo.FeatureStructure[featureStructuresStr.size()];

						for (int k = 0; k < featureStructuresStr.size(); k++)
						{
							String curFS = featureStructuresStr.get(k);
							HashMap<String, PatternInfo.FeatureStructure.FeatureConfig> featuresConfig = new HashMap<String, PatternInfo.FeatureStructure.FeatureConfig>();
							Integer typeGroupNum = null;


							// Each feature structure reads "Type:group feature:group ...", with
							// elements separated by runs of spaces. The first element names the
							// CAS type.
							String[] typesConfElements = curFS.trim().split(
							        " +");

							String typeElement = typesConfElements[0];

							String[] typeGroupPair = typeElement.split(":");
							Type currenCasType = AnnotatorUtil.nameToCASType(getClass().getName(),
							        pTypeSystem, typeGroupPair[0], true);
														
							// A type element without exactly one ":" is rejected, but only after
							// its type name has been looked up.
							if (typeGroupPair.length != 2)
								throw AnnotatorExceptionUtil.getConf(
								        "badly formed one pass config", this.onePassOriginalConfigStr
								                .get(i));
	
							typeGroupNum = new Integer(typeGroupPair[1]);

							// Group 0 is the whole match, so valid group numbers run from 0 to the
							// pattern's group count. A non-numeric group number throws
							// NumberFormatException from the Integer constructor rather than a
							// configuration exception.
							if ((typeGroupNum < 0)
							        || (typeGroupNum > amountOfGroupsInPattern))
								throw AnnotatorExceptionUtil.getConf(
						        "badly formed one pass config - group config problem in " + typeElement + " in " + 
									this.onePassOriginalConfigStr.get(i));

							for (int j = 1; j < typesConfElements.length; j++)
							{
								String featureElement = typesConfElements[j];

								String[] featureGroupPair = featureElement.split(":");
								if (featureGroupPair.length != 2)
									throw AnnotatorExceptionUtil.getConf(
									        "badly formed one pass config", this.onePassOriginalConfigStr
									                .get(i));

								Integer featureGroupNum = new Integer(featureGroupPair[1].trim());

								if ((featureGroupNum < 0)
							        || (featureGroupNum > amountOfGroupsInPattern))
									throw AnnotatorExceptionUtil.getConf(
								            "badly formed one pass config - group config problem in " + featureElement + " in " + 
									this.onePassOriginalConfigStr.get(i));

								// One-pass features always read the original text, with no
								// filtered instance.
								PatternInfo.FeatureStructure.FeatureConfig featureConfig = new PatternInfo.FeatureStructure.FeatureConfig(featureGroupNum, TextInUse.Original, null);
								featuresConfig.put(featureGroupPair[0].trim(), featureConfig);

							}
							featureStructures[k] = new PatternInfo.FeatureStructure(currenCasType, typeGroupNum,
		                        featuresConfig);
						}
					}
					patternInfos[i] = new PatternInfo(pattern, featureStructures);
					
					String labelsConfStr = this.onePassLabelConfig.get(i);
					List<OnePassConfiguration.LabelConfig> labelsConf = null;

					if (labelsConfStr != null)
					{
						// Splits on spaces that are not preceded by a quote, so a quoted-space
						// label such as "' ':2" stays one element.
						String[] labelConfElements = labelsConfStr.trim().split(
						"(?<!') +");
						
						// split never returns an empty array, so labelsConf is always created
						// here.
						if (labelConfElements.length > 0)
							labelsConf = new ArrayList<OnePassConfiguration.LabelConfig>();

						for (int j=0; j < labelConfElements.length; j++)
						{
							String label = labelConfElements[j].trim();
							Integer labelGroup = null;
							if (label != null)
							{
								String[] labelGroupPair = label.split(":");
								// A label of ':' splits into three parts and is rejected, so ':'
								// cannot be used as a label.
								if (labelGroupPair.length != 2)
								throw AnnotatorExceptionUtil.getConf("badly formed one pass config",
									this.onePassOriginalConfigStr.get(i));
								
								label = labelGroupPair[0].trim();
								// A label must be quoted: '' yields the empty string and 'x'
								// yields the single character x. For example, "'-':3" gives the
								// label "-" on group 3.
								if ((label.length() > 3) || (label.length() < 2))
									throw AnnotatorExceptionUtil.getConf("badly formed one pass config",
									this.onePassOriginalConfigStr.get(i));
								if (label.length() == 2)
								{
									if ((label.charAt(0) != '\'') || (label.charAt(1) != '\''))
									throw AnnotatorExceptionUtil.getConf("badly formed one pass config",
											this.onePassOriginalConfigStr.get(i));
									label = "";
								}
								else
								{
									if ((label.charAt(0) != '\'') || (label.charAt(2) != '\''))
									throw AnnotatorExceptionUtil.getConf("badly formed one pass config",
											this.onePassOriginalConfigStr.get(i));
									label = label.substring(1, 2);									
								}
								Integer labelGroupNum = new Integer(labelGroupPair[1].trim());
								if ((labelGroupNum < 0)
							        || (labelGroupNum > amountOfGroupsInPattern))
									throw AnnotatorExceptionUtil.getConf(
								    "badly formed one pass config - group config problem in " + this.onePassLabelConfig.get(i)
								    + " in "+this.onePassOriginalConfigStr.get(i));
								labelGroup = labelGroupNum;
							}

							OnePassConfiguration.LabelConfig labelConfig = new OnePassConfiguration.LabelConfig(label, labelGroup);		
							labelsConf.add(labelConfig);
						}
					}					
					labelsConfig[i] = labelsConf;
				}
				this.onePassConfiguration = new OnePassConfiguration(patternInfos, labelsConfig);
			}
			
			void checkEntryValidity(int entryNum) throws AnnotatorConfigurationException
			{
				// casType is only set by initTypeSystem, which leaves it null for the
				// MULTIPLE_TYPES_MODE name. This check must therefore run after type resolution.
				if (this.multipleTypeMode && (this.casType != null))
				{
					throw AnnotatorExceptionUtil.getConf("Entry configuration conflict - ... " +
							"(In Entry = " + entryNum + ")");  
				}
				// Entries marked "*" or "~" set runTillNoAnnotationsAdded, and such entries may
				// not save a filtered text instance.
				if (this.runTillNoAnnotationsAdded && (this.saveFilteredTextName != null))
				{
					throw AnnotatorExceptionUtil.getConf(
							"Entry configuration conflict - Can not save a filter instance if in filtering cas type mode. " + 
							"(In Entry = " + entryNum + ")");
				}
				if (this.runTillNoAnnotationsAdded && this.multipleTypeMode)
				{
					throw AnnotatorExceptionUtil.getConf(
							"Entry configuration conflict - Can not be in multiple type mode while in filtering cas type mode " +
							"(In Entry = " + entryNum + ")");
				}
				if (this.multipleTypeMode)
				{
					// limittingCasTypes is filled by initTypeSystem. Only "&" (INTERSECT) lines
					// set limitsEntireInterval, so a multiple-type entry may only use intersect
					// limitations.
					for (LimittingCASType curLimit : this.limittingCasTypes)
					{
						if (!curLimit.mLimitsEntireInterval)
						{
							throw AnnotatorExceptionUtil.getConf("Entry configuration conflict - " + 
									"Multiple type mode entry can not have non ranging limitations on the annotations. " + 
									"(In Entry = " + entryNum + ")");
						}
					}
				}
			}

			/**
			 * Builds the pattern infos of this entry, combining each pattern
			 * with its type group number and the per-pattern feature group
			 * configuration.
			 * 
			 * @throws AnnotatorConfigurationException
			 */
			void buildPatternsInfo() throws AnnotatorConfigurationException
			{

				// More type group numbers than patterns is an error. Fewer is allowed, and the
				// remaining patterns default to group 1 below.
				if (this.typeGroupsForPatterns.size() > this.patternStrings.size())
					throw AnnotatorExceptionUtil.getConf("too much group nums in type line");

				this.patternsInfo = new PatternInfo[this.patternStrings.size()];

				for (int i = 0; i < this.patternStrings.size(); i++)
				{
					String patternString = this.patternStrings.get(i);
					Pattern pattern = TypeEntryUtil.compileExpandedRule(patternString);

					/* Iterate over features for non first-groups for pattern i. */

					HashMap<String, PatternInfo.FeatureStructure.FeatureConfig> featuresConfigForPattern = new HashMap<String, PatternInfo.FeatureStructure.FeatureConfig>();

					for (Iterator<String> itFVM = this.featuresConfig.keySet().iterator(); itFVM.hasNext();)
					{
						String featureName = new String(itFVM.next());
						String GroupConfig = new String(this.featuresConfig.get(featureName).getFeatureGroupNums());

						// One "@" line gives a comma-separated group for each pattern of the
						// entry. split drops trailing empty strings, so with three patterns "2,3,"
						// has two elements and fails the count check. "2,,3" passes the count
						// check and fails on the empty middle element.
						String[] GroupConfigByPattern = GroupConfig.split(",");

						// With no patterns this loop never runs, so the feature lines of such
						// entries are not checked here.
						if (GroupConfigByPattern.length != this.patternStrings.size())
						{
							throw AnnotatorExceptionUtil.getConf("feature group config doesn't match amount of patterns",
							        featureName);
						}

						if (i < GroupConfigByPattern.length)
						{
							GroupConfigByPattern[i] = GroupConfigByPattern[i].trim();
							if (GroupConfigByPattern[i].compareTo("") != 0)
							{

								featuresConfigForPattern.put(featureName, new PatternInfo.FeatureStructure.FeatureConfig(new Integer(
								        GroupConfigByPattern[i]), this.featuresConfig.get(featureName)
								        .getFeatureBaseText(), this.featuresConfig.get(featureName)
								        .getFilteredTextInstance()));
							} else
							{
								throw AnnotatorExceptionUtil.getConf("badly formed feature group config line",
								        featureName);
							}
						}
					}
					if (i < this.typeGroupsForPatterns.size())
					{
						this.patternsInfo[i] = new PatternInfo(new PatternPair(pattern, patternString),
						        new PatternInfo.FeatureStructure(this.casType, this.typeGroupsForPatterns.get(i),
						                featuresConfigForPattern));
					} else
					// no type group num found for this pattern
					{
						this.patternsInfo[i] = new PatternInfo(new PatternPair(pattern, patternString),
						        new PatternInfo.FeatureStructure(this.casType, new Integer(1), featuresConfigForPattern));
					}
				}
			}

			void buildStackPatterns() throws AnnotatorConfigurationException
			{
				this.pushPattern = TypeEntryUtil.compileExpandedRule(this.pushPatternString);

				this.popPattern = TypeEntryUtil.compileExpandedRule(this.popPatternString);

				Pattern bothPatterns = null;
				// The (?:) wrappers keep an alternation inside either pattern from spreading
				// across the "|", and they add no groups. The push pattern's groups therefore come
				// first and the pop pattern's groups are numbered after them.
				String bothPatternsStr = new String("(?:" + this.pushPatternString + ")" + "|" + "(?:"
				        + this.popPatternString + ")");
				// If either compiled pattern is null, bothPatterns stays null and only its string
				// is kept, so the PatternPair reports that it needs expansion.
				if ((this.pushPattern != null) && (this.popPattern != null))
				{
					try
					{
						bothPatterns = Pattern.compile(bothPatternsStr);
						// An alternation that can match the empty string is rejected.
						if (bothPatterns.matcher("").matches())
						{
							throw AnnotatorExceptionUtil.getConf("regex matches empty string", bothPatterns.pattern());
						}
					} catch (PatternSyntaxException e)
					{
						throw AnnotatorExceptionUtil.getConf("regex syntax error", bothPatternsStr, e);
					}
				}

				this.stackInfo = new StackInfo(new PatternPair(this.pushPattern, this.pushPatternString),
				        new PatternPair(this.popPattern, this.popPatternString), new PatternPair(bothPatterns,
				                bothPatternsStr), this.rangingMethod, this.eraseStackRange);

			}

			void buildFilteringPatterns() throws AnnotatorConfigurationException
			{
				Pattern[] tempFilteringPatterns = new Pattern[this.filteringPatternStrings.size()];
				for (int i = 0; i < this.filteringPatternStrings.size(); i++)
				{
					String filteringPatternString = this.filteringPatternStrings.get(i);
					tempFilteringPatterns[i] = TypeEntryUtil.compileExpandedRule(filteringPatternString);
				}

				// Replacements were added in step with the pattern strings, so index i pairs each
				// pattern with its replacement.
				String[] filterReplacements = TypeEntryUtil.toStringArray(this.filteringPatternReplacements);

				this.filteringPatterns = new FilteringPattern[tempFilteringPatterns.length];

				for (int i = 0; i < this.filteringPatterns.length; i++)
				{
					this.filteringPatterns[i] = new FilteringPattern(new PatternPair(tempFilteringPatterns[i],
					        this.filteringPatternStrings.get(i)), filterReplacements[i]);
				}
			}

			void buildFirstScanPattern() throws AnnotatorConfigurationException
			{
				if (this.firstScanPatternString != null)
				{
					Pattern firstScanPattern = TypeEntryUtil.compileExpandedRule(this.firstScanPatternString);
					PatternPair firstScanPatternPair = new PatternPair(firstScanPattern, this.firstScanPatternString);
					// This feature structure carries only the group given by FIRST_SCAN(n), which
					// is 1 by default. It has no type and no feature configuration.
					this.firstScanPatternInfo = new PatternInfo(firstScanPatternPair, new PatternInfo.FeatureStructure(null, this.firstScanCapturedGroup, null));
				} else
				{
					this.firstScanPatternInfo = null;
				}
			}

			void initTypeSystem(TypeSystem pTypeSystem) throws AnnotatorInitializationException
			{
				// resolve the cas type of the entry, unless in multiple types mode
				if (!this.typeName.equals(Builder.Multiple_types_name))
				{
					this.casType = AnnotatorUtil.nameToCASType(getClass().getName(), pTypeSystem, this.typeName, false);
				} else
				{
					this.casType = null;
				}

				// init the starting cas type
				this.startingCasType = AnnotatorUtil.nameToCASType(getClass().getName(), pTypeSystem,
				        this.startingTypeName, true);
				// init the limitting types
				String[] names = TypeEntryUtil.toStringArray(this.limittingTypeNames);
				Type[] types = AnnotatorUtil.namesToCASTypes(getClass().getName(), pTypeSystem, names, false);
				this.limittingCasTypes = new LimittingCASType[types.length];
				for (int i = 0; i < this.limittingCasTypes.length; i++)
				{
					// The limitation, inclusive and entire-interval lists were appended together
					// with the type names, one element per limitation line, so index i matches
					// across all of them.
					this.limittingCasTypes[i] = new LimittingCASType(types[i], this.limitations.get(i),
					        this.limitInclusives.get(i), this.limitsEntireIntervals.get(i));
				}

				// init the filtering cas types and associated replacements
				names = TypeEntryUtil.toStringArray(this.filteringTypeNames);
				String[] filterReplacements = TypeEntryUtil.toStringArray(this.filteringTypeReplacements);

				types = AnnotatorUtil.namesToCASTypes(getClass().getName(), pTypeSystem, names, false);
				this.filteringCasTypes = new FilteringCASType[types.length];

				for (int i = 0; i < this.filteringCasTypes.length; i++)
				{
					// For "*" and "~" entries, the first filtering type is the entry's own type.
					this.filteringCasTypes[i] = new FilteringCASType(types[i], filterReplacements[i]);
				}
			}

			/**
			 * Checks whether one of the filtering cas types subsumes the
			 * entry's cas type.
			 */
			void checkIfFilterIsAncestorOfType(TypeSystem pTypeSystem)
			{
				// Multiple-type entries have no type, so the flag stays false.
				if (this.casType == null)
					return;
				for (int i = 0; i < this.filteringCasTypes.length; i++)
				{
					this.filterIsAncestorOfType = pTypeSystem.subsumes(this.filteringCasTypes[i].getType(),
					        this.casType);
					// Stops at the first subsuming filter. If no filter subsumes the type, the
					// flag stays false.
					if (this.filterIsAncestorOfType)
						return;
				}
			}

			/**
			 * Builds the entry that is represented in this Builder object.
			 */
			private TypeEntry build()
			{
				return new TypeEntry(this.patternsInfo, this.casType, this.runTillNoAnnotationsAdded,
				        this.startingCasType, this.limittingCasTypes, this.stackInfo, this.filteringCasTypes,
				        this.filterIsAncestorOfType, this.filteringPatterns, this.firstScanPatternInfo,
				        this.saveFilteredTextName, this.loadFilteredTextName, this.recalcScanPatterns,
				        this.multipleTypeMode, this.onePassConfiguration);
			}

		}

		private final Logger mLogger;

		private Builder[] mBuilders;

		public Factory(Logger logger, String pFileType, TypeSystem pTypeSystem, AnnotatorContext pCtx, File pBaseDir)
		        throws AnnotatorConfigurationException, AnnotatorContextException, AnnotatorInitializationException
		{
			this.mLogger = logger;
			// Order matters here. Loading parses the configuration and builds the pattern infos.
			// Type resolution must come before the ancestor check and before the validity check,
			// which reads limittingCasTypes, so validity is checked last.
			this.loadPatternConfig(pFileType, pCtx, pBaseDir);
			this.initTypeSystem(pTypeSystem);
			this.buildStackPatterns();
			this.buildFilteringPatterns();
			this.buildFirstScanPattern();
			this.buildOnePassConfiguration(pTypeSystem);
			this.checkEntriesValidity();
		}

		public TypeEntry[] buildTypeEntries()
		{
			TypeEntry[] result = new TypeEntry[this.mBuilders.length];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = this.mBuilders[i].build();
			}
			return result;
		}

		void initTypeSystem(TypeSystem pTypeSystem) throws AnnotatorInitializationException
		{
			for (int i = 0; i < this.mBuilders.length; i++)
			{
				this.mBuilders[i].initTypeSystem(pTypeSystem);
				this.mBuilders[i].checkIfFilterIsAncestorOfType(pTypeSystem);
			}
		}

		void buildStackPatterns() throws AnnotatorConfigurationException
		{
			for (int i = 0; i < this.mBuilders.length; i++)
			{
				if (this.mBuilders[i].needStack)
				{
					this.mBuilders[i].buildStackPatterns();
				}
			}
		}

		void buildFilteringPatterns() throws AnnotatorConfigurationException
		{
			for (int i = 0; i < this.mBuilders.length; i++)
			{
				this.mBuilders[i].buildFilteringPatterns();
			}
		}

		void buildFirstScanPattern() throws AnnotatorConfigurationException
		{
			for (int i = 0; i < this.mBuilders.length; i++)
			{
				this.mBuilders[i].buildFirstScanPattern();
			}
		}
		
		void buildOnePassConfiguration(TypeSystem pTypeSystem) throws AnnotatorConfigurationException, AnnotatorInitializationException
		{
			for (int i = 0; i < this.mBuilders.length; i++)
			{
				this.mBuilders[i].buildOnePassConfiguration(pTypeSystem);
			}
		}
		
		void checkEntriesValidity() throws AnnotatorConfigurationException
		{
			for (int i = 0; i < this.mBuilders.length; i++)
			{
				this.mBuilders[i].checkEntryValidity(i);
			}
		}

		private void loadPatternConfig(String pFileType, AnnotatorContext pCtx, File pBaseDir)
		        throws AnnotatorContextException, AnnotatorConfigurationException
		{
			// read the configuration parameters of the group
			String[] patternStrings = (String[]) pCtx.getConfigParameterValue(pFileType, "Patterns");
			String[] typeNames = (String[]) pCtx.getConfigParameterValue(pFileType, "TypeNames");

			String patternFile = (String) pCtx.getConfigParameterValue(pFileType, "PatternFile");

			// verify consistent configuration (non -- null arrays have the same
			// length)
			if ((patternStrings != null) && ((typeNames == null) || (typeNames.length != patternStrings.length)))
			{
				// Type names are required when patterns are given, one per pattern. Type names
				// given without patterns are ignored.
				throw AnnotatorExceptionUtil.getConf("type pattern array length mismatch");
			}

			// A non-empty Patterns parameter takes precedence, and the pattern file is not read.
			// An empty array falls through to the file.
			if ((patternStrings != null) && (patternStrings.length > 0))
			{
				// construct entries from patterns and type names in arrays
				this.mBuilders = new Builder[patternStrings.length];
				for (int i = 0; i < this.mBuilders.length; i++)
				{
					this.mBuilders[i] = new Builder(typeNames[i], patternStrings[i]);
				}
			} else
			{
				// construct entries from patterns and type names read from file
				ArrayList<Builder> buildersArray = new ArrayList<Builder>();
				this.readPatternsFromFile(pFileType, pBaseDir, patternFile, buildersArray);
				this.mBuilders = buildersArray.toArray(new Builder[buildersArray.size()]);
			}

			// Finding no configuration at all only logs a warning. The factory then builds zero
			// entries.
			if (this.mBuilders.length == 0)
			{
				this.mLogger.warning("No pattern configuration found for group " + pFileType);
			}
			for (int i = 0; i < this.mBuilders.length; i++)
			{
				this.mBuilders[i].buildPatternsInfo();
			}
		}

		/**
		 * Adds a rule to the rule dictionary.
		 * 
		 * @param name
		 *            rule identifier.
		 * @param value
		 *            rule value.
		 * @param rules
		 *            rule dictionary.
		 */
		@SuppressWarnings("nls")
		private void addRule(String name, String value, HashMap<String, String> rules)
		        throws AnnotatorConfigurationException
		{
			int openParentheses = name.indexOf("[");
			int closeParentheses = name.indexOf("]");

			if ((openParentheses != -1) && (closeParentheses != -1))
			// ordinal rule
			{
				String ruleName = name.substring(0, openParentheses);
				String ruleNumberStr = name.substring(openParentheses + 1, closeParentheses);

				int ruleNumberInt = Integer.parseInt(ruleNumberStr);
				ruleNumberInt--;
				ruleNumberStr = Integer.toString(ruleNumberInt);

				// For example, defining "R[3]" looks for "+R[2]" in the value. If it is found, the
				// rule is treated as a chain R[3], R[2], ... in which each level refers one level
				// down.
				String nextNameInValue = "+" + ruleName + "[" + ruleNumberStr + "]";
				if (value.indexOf(nextNameInValue) != -1)
				// the rules reference each other
				{
					// This is the escaped form of "(+R[2])". expandRule leaves such references in
					// place while expanding every other reference.
					String recursiveRule = "\\(\\+" + ruleName + "\\[" + ruleNumberStr + "\\]\\)";
					value = this.expandRule(value, recursiveRule, rules);

					this.expandRecursiveRule(name, value, ruleName, ruleNumberStr, rules);
				} else
				// not a recursive rule
				{
					value = Builder.expandPattern(value, rules);
					// put returns the previous value, so a non-null result means the name was
					// already defined. The later definition wins.
					if (rules.put(name, value) != null)
					{
						this.mLogger.info("Rule redefined -  " + "+" + name + ":\t" + value);
					}
				}
			} else
			// not an ordinal rule
			{
				value = Builder.expandPattern(value, rules);
				if (rules.put(name, value) != null)
				{
					this.mLogger.info("Rule redefined -  " + "+" + name + ":\t" + value);
				}
			}
		}

		/**
		 * Expand a recursive rule. The algorithm uses regular expressions, so
		 * there is no guarantee this function will work for all recursive rules
		 * supplied.
		 * 
		 * @param rule
		 *            the recursive rule.
		 * @param recursiveRule
		 *            the referece in the rule to itself.
		 * @param rules
		 *            the rule dictionary.
		 * 
		 * @return the rule with everything but the recursive references
		 *         expanded.
		 */
		@SuppressWarnings("nls")
		private String expandRule(String rule, String recursiveRule, HashMap<String, String> rules)
		        throws AnnotatorConfigurationException
		{
			Pattern recursiveRulePattern = Pattern.compile(recursiveRule);
			String nextToExpand = rule;
			String expandedPattern = "";
			StringBuffer expandedToReturnBuf = new StringBuffer();
			int matcherStart = 0;
			int matcherEnd = 0;
			int end = rule.length();
			int lastRecursiveRule = 0;

			for (int loopCounter = 0; loopCounter < Builder.sMAX_REPLACEMENTS; loopCounter++)
			{
				Matcher matcher = recursiveRulePattern.matcher(nextToExpand);
				if (matcher.find())
				{
					matcherStart = matcher.start();
					matcherEnd = matcher.end();
					// matcherEnd is relative to the shortened nextToExpand, so summing it gives
					// the absolute end of the last recursive reference in rule. For
					// "a(+R[2])b(+R[2])c" the sums are 8 and then 16, which leaves "c" (16 to 17)
					// for the tail expansion below.
					lastRecursiveRule += matcherEnd;
					expandedPattern = Builder.expandPattern(nextToExpand.substring(0, matcherStart), rules);

					expandedToReturnBuf.append(expandedPattern);
					expandedToReturnBuf.append(nextToExpand.substring(matcher.start(), matcherEnd));

					nextToExpand = nextToExpand.substring(matcherEnd, nextToExpand.length());

				} else
				// no match was found
				{
					break;
				}
			}
			// When the rule ends with a recursive reference, there is no tail to expand.
			if (lastRecursiveRule != end)
			{
				expandedPattern = Builder.expandPattern(rule.substring(lastRecursiveRule, end), rules);
				expandedToReturnBuf.append(expandedPattern);
				return expandedToReturnBuf.toString();
			} else
			{
				return expandedToReturnBuf.toString();
			}
		}

		/**
		 * Expands references to recursive rules contained inside recursive
		 * rules in the dictionary.
		 * 
		 * @param name
		 *            the name of the recursive rule.
		 * @param value
		 *            a version of the rule expanded only for the recursive
		 *            rule.
		 * @param ruleName
		 *            the name of the dictionary rule that is recursive.
		 * @param ruleNumberStr
		 *            the number part of the name of the next rule referenced
		 *            in the recursive rule.
		 * @param rules
		 *            the rule dictionary.
		 */
		@SuppressWarnings("nls")
		private void expandRecursiveRule(String name, String value, String ruleName, String ruleNumberStr,
		        HashMap<String, String> rules) throws AnnotatorConfigurationException
		{
			HashMap<String, String> recursiveRuleMap = new HashMap<String, String>();
			recursiveRuleMap.put(name, value);
			int ruleNumberInt = Integer.parseInt(ruleNumberStr);
			// Builds the lower levels by renumbering the same template. For "R[3]", R[2] gets the
			// value with "+R[2]" renamed to "+R[1]", and then R[1] gets it with "+R[1]" renamed to
			// "+R[0]". ruleNumberStr ends at "0".
			for (int i = ruleNumberInt; i > 0; i--)
			{
				// mapName is name of current rule being expanded
				String mapName = ruleName + "[" + ruleNumberStr + "]";
				// currentNameInValue is a rulename to change
				String currentNameInValue = "\\+" + ruleName + "\\[" + ruleNumberStr + "\\]";
				ruleNumberInt--;
				ruleNumberStr = Integer.toString(ruleNumberInt);
				// nextNameInValue is the next rule name in the sequence
				String nextNameInValue = "\\+" + ruleName + "\\[" + ruleNumberStr + "\\]";
				value = value.replaceAll(currentNameInValue, nextNameInValue);
				recursiveRuleMap.put(mapName, value);
			}

			// matchName becomes the rule with the lowest number of all of the
			// set of recursive rules
			String matchName = ruleName + "[" + ruleNumberStr + "]";
			// The bottom level R[0] is the rule of that name if it is already defined. Otherwise a
			// single space stands in for it, so the chain still ends.
			if (rules.containsKey(matchName))
			{
				recursiveRuleMap.put(matchName, rules.get(matchName));
			} else
			// no rule with lowest in the chain has been found
			{
				// place a space there and expand the other rules accordingly
				recursiveRuleMap.put(matchName, " ");
			}

			// fully expands each rule in the sequence, from the lowest number
			// upwards, for later placing into rules
			for (int i = 1; i < recursiveRuleMap.size(); i++)
			{
				// The keys are R[0] through R[n], so the loop covers R[1] to R[n]. Expanding
				// upward means each level's reference to the level below is already fully expanded
				// when it is used.
				matchName = ruleName + "[" + Integer.toString(i) + "]";
				value = recursiveRuleMap.get(matchName);
				value = Builder.expandPattern(value, recursiveRuleMap);
				recursiveRuleMap.put(matchName, value);
			}

			// matchName is now the top level R[n]. Only that level goes into the shared
			// dictionary; the intermediate levels stay local to this call.
			if (rules.put(matchName, recursiveRuleMap.get(matchName)) != null)
			{
				this.mLogger.info("Rule redefined -  " + "+" + matchName + ":\t" + value);
			}

			return;
		}

		@SuppressWarnings("nls")
		private boolean checkName(String name)
		{
			// A name must start with a letter or underscore, followed by letters, digits or
			// underscores, optionally followed by a bracketed number, as in "NUM" or "NUM[3]".
			// This is why addRule always finds "]" after "[" in ordinal names.
			Pattern namePattern = Pattern.compile("\\A[_a-zA-Z][_a-zA-Z0-9]*(\\[[0-9]+\\])?\\z");
			Matcher matcher = namePattern.matcher(name);
			if (matcher.find())
			{
				return true;
			} else
			{
				return false;
			}
		}

		/**
		 * Reads the type entries and rules from the pattern file.
		 * 
		 * @throws AnnotatorConfigurationException
		 */
		@SuppressWarnings("nls")
		private void readPatternsFromFile(String pFileType, File pBaseDir, String pPatternFile,
		        ArrayList<Builder> pBuildersArray) throws AnnotatorConfigurationException
		{
			// A missing or blank file name yields no entries and no error.
			if (pPatternFile == null)
			{
				return;
			}
			String url = pPatternFile.trim();
			if (url.length() == 0)
			{
				return;
			}

			File urlFile;
			// Relative names resolve against the base directory when one is given.
			if (pBaseDir == null)
			{
				urlFile = new File(url);
			} else
			{
				urlFile = new File(pBaseDir, url);
			}

			/**
			 * Maps rule names to rule values.
			 */
			HashMap<String, String> rules = new HashMap<String, String>();

			BufferedReader reader = null;
			try
			{
				// Every line kind except "+" rules and comments uses current, so it must follow an
				// entry header; before the first header, current is null.
				Builder current = null;

				// Open the file
				reader = new BufferedReader(new FileReader(urlFile.getAbsolutePath()));

				String line;
				line = reader.readLine();
				// pushIncludeFlag is not reset by a new header. Only POP lines read it.
				boolean pushIncludeFlag = false; // this flag sets for
				                                 // PUSH/PUSH_INCLUDE lines
				boolean pushLineEncountered = false; // this flag is for use by
				                                     // POP lines, indicating if
				                                     // they have a matching
				                                     // push or not.
				// flags that indicate whether an active multi-line comment
				// is going on
				boolean multiLineComment = false;
				// Counts nested "#--" openers. Each "--#" line closes one level.
				int multiLineCommentOpenCloseCounter = 0;

				// Iterate over the lines
				while (line != null)
				{
					// first we check that it isn't a comment
					if (!line.startsWith("#") && (line.length() > 0) && (!Character.isWhitespace(line.charAt(0))))
					{
						// there is an active comment, so check if it ends in
						// this line with the multi-line comment ending sequence
						if (multiLineComment == true)
						{
							// "--#" closes one level of multi-line comment, and the counter never
							// drops below zero.
							if (line.startsWith("--#"))
							{
								multiLineCommentOpenCloseCounter--;
								if (multiLineCommentOpenCloseCounter < 0)
								{
									multiLineCommentOpenCloseCounter = 0;
								}
								if (multiLineCommentOpenCloseCounter == 0)
								{
									multiLineComment = false;
								}
							}
						}
						// no active multi-line comment and this line does not
						// close one
						else if (!line.startsWith("--#"))
						{
							// An entry header is the symbol, then the type name up to the first
							// ":", then optional comma-separated type group numbers, where a blank
							// number means 1. For example, "%Tok: 2, ,1" gives groups 2, 1 and 1.
							if (line.startsWith("%") || line.startsWith("*") || line.startsWith("~")
							        || line.startsWith("^"))
							{
								// New types description

								// Split the line into the mapping and types
								// list
								int index = line.indexOf(":");
								// Stack lines pair only within one entry: a new header, a pattern
								// line or an OPS_CONFIG line forgets any earlier PUSH.
								pushLineEncountered = false;
								// The entry before ends here
								if (current != null)
								{
									current.expandNonPatternStrings(rules);
								}
								// Create the new type (current)
								// Remove the symbol
								if (index != -1)
								{
									current = new Builder(line.substring(1, index).trim());
								} else
								{
									// no type group numbers given
									current = new Builder(line.substring(1).trim());
								}

								if (current.typeName.equals(Builder.Multiple_types_name))
								{
									current.multipleTypeMode = true;
								}
								// The "^" prefix is accepted only with the type name
								// MULTIPLE_TYPES_MODE.
								if (!current.multipleTypeMode && line.startsWith("^"))
								{
									throw AnnotatorExceptionUtil.getConf(
									        "Multiple types entries must start with ^", line);
								}

								pBuildersArray.add(current);

								// if an index was defined.
								if (index != -1)
								{
									// Get the types and add to the types map
									String[] patternsTypeGroup = line.substring(index + 1).trim().split(",");

									for (int i = 0; i < patternsTypeGroup.length; i++)
									{
										patternsTypeGroup[i] = patternsTypeGroup[i].trim();
										if (patternsTypeGroup[i].compareTo("") != 0)
										{
											current.typeGroupsForPatterns.add(new Integer(patternsTypeGroup[i]));
										} else
										// default 1
										{
											current.typeGroupsForPatterns.add(new Integer(1));
										}
									}
								}
								// "*" and "~" entries filter their own type, replacing its text
								// with nothing or with a space respectively.
								if (line.startsWith("*"))
								{
									current.runTillNoAnnotationsAdded = true;
									current.filteringTypeNames.add(current.typeName);
									current.filteringTypeReplacements.add("");
								}
								if (line.startsWith("~"))
								{
									current.runTillNoAnnotationsAdded = true;
									current.filteringTypeNames.add(current.typeName);
									current.filteringTypeReplacements.add(" ");
								}
							} else if (line.startsWith("@"))
							{
								// "@@name:groups" reads the current filtered text,
								// "@@name:groups:instance" reads a saved filtered instance, and
								// "@name:groups" reads the original text.
								if (line.startsWith("@@"))
								{
									int colonFirstIndex = line.indexOf(":");
									int colonLastIndex = line.lastIndexOf(":");
									if (colonFirstIndex != colonLastIndex)
									{
										if ((colonFirstIndex == -1) || (colonFirstIndex == line.length() - 1)
										        || (colonLastIndex == -1) || (colonLastIndex == line.length() - 1))
										{
											throw AnnotatorExceptionUtil.getConf(
											        "badly formed feature group config", line);
										}
										String featureName = line.substring(2, colonFirstIndex).trim();
										String featureGroupConfigStr = line.substring(colonFirstIndex + 1,
										        colonLastIndex).trim();
										String filteredInstance = line.substring(colonLastIndex + 1).trim();

										current.featuresConfig.put(featureName, new EntryFeatureConfig(
										        featureGroupConfigStr, TextInUse.FilteredInstance, filteredInstance));
									} else
									// just display current filtered text
									{
										if ((colonFirstIndex == -1) || (colonFirstIndex == line.length() - 1)
										        || (colonLastIndex == -1) || (colonLastIndex == line.length() - 1))
										{
											throw AnnotatorExceptionUtil.getConf(
											        "badly formed feature group config", line);
										}

										String featureName = line.substring(2, colonFirstIndex).trim();
										String featureGroupConfigStr = line.substring(colonFirstIndex + 1).trim();
										current.featuresConfig.put(featureName, new EntryFeatureConfig(
										        featureGroupConfigStr, TextInUse.CurFiltered, null));
									}
								} else
								{
									int colonIndex = line.indexOf(":");
									if ((colonIndex == -1) || (colonIndex == line.length() - 1))
									{
										throw AnnotatorExceptionUtil
										        .getConf("badly formed feature group config", line);
									}
									String featureName = line.substring(1, colonIndex).trim();
									String featureGroupConfigStr = line.substring(colonIndex + 1).trim();
									current.featuresConfig.put(featureName, new EntryFeatureConfig(
									        featureGroupConfigStr, TextInUse.Original, null));
								}
							} else if (line.startsWith("?"))
							{
								current.startingTypeName = line.substring(1).trim();
							} else if (line.startsWith("FIRST_SCAN"))
							{
								// The line must hold "FIRST_SCAN:" or "FIRST_SCAN(n):". Otherwise
								// find fails and group(1) throws IllegalStateException.
								Pattern commandP = Pattern.compile("FIRST_SCAN(?:\\(([0-9]+)\\))?:");
								Matcher commandM = commandP.matcher(line);
								commandM.find();
								String groupNum = new String("1");
								if (commandM.group(1) != null)
								{
									groupNum = line.substring(commandM.start(1), commandM.end(1));
								}
								line = line.replaceFirst("FIRST_SCAN(?:\\([0-9]+\\))?:\\s*", "");
								line = line.trim();
								current.firstScanCapturedGroup = new Integer(groupNum);
								current.firstScanPatternString = line;
							} else if (line.startsWith("DON'T_RECALC_DYNAMIC_PATTERNS"))
							{
								current.recalcScanPatterns = false;
							} else if (line.startsWith("ERASE_RANGE:"))
							{
								line = line.replaceFirst("ERASE_RANGE:\\s*", "");
								line = line.trim();
								// Any value other than TRUE turns erasing off.
								if (line.equals("TRUE"))
								{
									current.eraseStackRange = true;
								} else if (line.equals("FALSE"))
								{
									current.eraseStackRange = false;
								} else
								{
									current.eraseStackRange = false;
								}
							} else if (line.startsWith("PUSH:"))
							{
								pushLineEncountered = true;

								line = line.replaceFirst("PUSH:\\s*", "");

								line = line.trim();

								current.pushPatternString = line;
								pushIncludeFlag = false;
							} else if (line.startsWith("PUSH_INCLUDE:"))
							{
								pushLineEncountered = true;

								line = line.replaceFirst("PUSH_INCLUDE:\\s*", "");

								line = line.trim();

								current.pushPatternString = line;
								pushIncludeFlag = true;
							} else if (line.startsWith("POP:"))
							{
								// needStack is set only when this entry has seen a PUSH or
								// PUSH_INCLUDE line since its header or its last pattern line. The
								// ranging method is recorded either way.
								if (pushLineEncountered == true)
								{
									current.needStack = true;
								}

								line = line.replaceFirst("POP:\\s*", "");

								line = line.trim();

								current.popPatternString = line;

								if (pushIncludeFlag == true)
								{
									current.rangingMethod = StackInfo.RangingMethod.PushInclude_Pop;
								} else
								{
									current.rangingMethod = StackInfo.RangingMethod.Push_Pop;
								}
							} else if (line.startsWith("POP_INCLUDE:"))
							{
								if (pushLineEncountered == true)
								{
									current.needStack = true;
								}

								line = line.replaceFirst("POP_INCLUDE:\\s*", "");

								line = line.trim();

								current.popPatternString = line;

								if (pushIncludeFlag == true)
								{
									current.rangingMethod = StackInfo.RangingMethod.PushInclude_PopInclude;
								} else
								{
									current.rangingMethod = StackInfo.RangingMethod.Push_PopInclude;
								}

							} else if (line.startsWith("=") || line.startsWith("!"))
							{
								// A lone "=" or "!" is ignored. "=" marks the limitation inclusive
								// and "!" does not; the second character selects the limitation
								// and the rest is the type name. For example, "!<Sentence" is a
								// non-inclusive START limitation on Sentence.
								if (line.length() > 1)
								{
									Boolean limitsEntireInterval = false;
									if (line.charAt(1) == '&')
									{
										current.limitations.add(LimittingCASType.Limitation.INTERSECT);
										// Only intersect limitations constrain the whole interval.
										limitsEntireInterval = true;
									} else if (line.charAt(1) == '<')
									{
										current.limitations.add(LimittingCASType.Limitation.START);
									} else if (line.charAt(1) == '>')
									{
										current.limitations.add(LimittingCASType.Limitation.END);
									}

									else if (line.charAt(1) == '-')
									{
										current.limitations.add(LimittingCASType.Limitation.WITHIN);
									}

									else if (line.charAt(1) == '+')
									{
										current.limitations.add(LimittingCASType.Limitation.WITHOUT);
									}

									else
									{
										throw AnnotatorExceptionUtil.getConf("undefined limitation requested", line);
									}

									current.limittingTypeNames.add(line.substring(2).trim());
									current.limitInclusives.add(line.startsWith("="));

									current.limitsEntireIntervals.add(limitsEntireInterval);
								}
							} else if (line.startsWith("-"))
							{
								// The last ":" splits the line, so the pattern or type name may
								// itself contain colons. The replacement must be '' for nothing or
								// a single quoted character.
								int index = line.lastIndexOf(":");
								if ((index == -1) || (index == line.length() - 1))
								{
									throw AnnotatorExceptionUtil.getConf("badly formed filtering request", line);
								}
								String replacedCharStr = "";
								// A line starting "--#" never reaches here, because such lines
								// only close comments. A filtering pattern therefore cannot begin
								// with "#".
								if (line.startsWith("--"))
								{
									String filterPatternString = line.substring(2, index).trim();
									replacedCharStr = line.substring(index + 1).trim();
									if (replacedCharStr.startsWith("'") && replacedCharStr.endsWith("'")
									        && (replacedCharStr.length() >= 2) && (replacedCharStr.length() <= 3))
									{
										if (replacedCharStr.length() == 3)
										{
											replacedCharStr = replacedCharStr.substring(1, 2);
										} else
										{
											replacedCharStr = "";
										}

										current.filteringPatternStrings.add(filterPatternString);
										current.filteringPatternReplacements.add(replacedCharStr);
									} else
									{
										throw AnnotatorExceptionUtil.getConf(
										        "badly formed filtering pattern request", line);

									}
								} else
								{
									String filterCASTypeName = line.substring(1, index).trim();
									replacedCharStr = line.substring(index + 1).trim();

									if (replacedCharStr.startsWith("'") && replacedCharStr.endsWith("'")
									        && (replacedCharStr.length() >= 2) && (replacedCharStr.length() <= 3))
									{
										if (replacedCharStr.length() == 3)
										{
											replacedCharStr = replacedCharStr.substring(1, 2);
										} else
										{
											replacedCharStr = "";
										}
										current.filteringTypeNames.add(filterCASTypeName);
										current.filteringTypeReplacements.add(replacedCharStr);
									} else
									{
										throw AnnotatorExceptionUtil.getConf("badly formed filtering Cas type request",
										        line);
									}

								}

							} else if (line.startsWith(">"))
							{
								if (current.saveFilteredTextName != null)
								{
									this.mLogger.warning("multiple > lines found for entry " + current.typeName);
								}
								// The name is not trimmed. A repeated line logs a warning and the
								// last one wins.
								current.saveFilteredTextName = line.substring(1);
							} else if (line.startsWith("<"))
							{
								if (current.loadFilteredTextName != null)
								{
									this.mLogger.warning("multiple < lines found for entry " + current.typeName);
								}
								current.loadFilteredTextName = line.substring(1);
							} else if (line.startsWith("+"))
							{
								// Split the line into the mapping and types
								// list
								int index = line.indexOf(":");

								// The first ":" ends the name, so rule values may contain colons.
								if ((index == -1) || (index == line.length() - 1))
								{
									throw AnnotatorExceptionUtil.getConf("badly formed rule", line);
								}

								// Remove the symbol (+ to regard as rule
								// definition) and add the rule to the map.
								String name = line.substring(1, index).trim();
								String value = line.substring(index + 1).trim();
								if (this.checkName(name))
								{
									this.addRule(name, value, rules);
								} else
								{
									throw AnnotatorExceptionUtil.getConf("The following is not a proper rule name",
									        name);
								}
							} else if (line.startsWith("OPS_CONFIG:")) 
							{

								current.onePassOriginalConfigStr.add(line);
								
								// Elements 0, 1 and 2 are read as the type, label and pattern
								// configuration.
								List<String> conf = TypeEntryUtil.parseOPSConfigCommandToElements(line
														.substring("OPS_CONFIG:".length()));

								String typeConf = conf.get(0);
								String labelConf = conf.get(1); 
								String patternConf = conf.get(2);

								if (patternConf.trim().equals(""))
									throw AnnotatorExceptionUtil.getConf(
										"must have a pattern in one pass config");
								// "SKIP" or an empty value means no labels, and "DON'T ANNOTATE"
								// or an empty value means no types. Either case is stored as null
								// in the same slot.
								if (labelConf.trim().equals("") || labelConf.trim().equals("SKIP"))
									labelConf = null;
								else
								{
									int index = labelConf.indexOf(":");	
									if (index == -1)
										throw AnnotatorExceptionUtil.getConf("badly formed ops command", line);
								}
								if (typeConf.trim().equals("") || typeConf.trim().equals("DON'T ANNOTATE"))
									typeConf = null;
								else
								{
									int index = typeConf.indexOf(":");	
									if (index == -1)
										throw AnnotatorExceptionUtil.getConf("badly formed ops command", line);
								}
								
								// The three lists grow together, so their indexes stay aligned
								// with onePassOriginalConfigStr.
								current.onePassTypesConfig.add(typeConf);
								current.onePassPatternStringsConfig.add(patternConf);
								current.onePassLabelConfig.add(labelConf);
							
								pushLineEncountered = false;
								current.expandPatterns(rules);
								
							} else
							{
								// A new pattern type was found
								// Append pattern
								current.patternStrings.add(line);

								pushLineEncountered = false;

								// Expanding right away means a pattern can only use rules defined
								// above it in the file. A rule defined later raises an
								// undefined-rule error.
								current.expandPatterns(rules);
							}
						} // end of stuff which is not inside multiline comment
					} // end of stuff which is not inside a comment

					// now to check if it starts a multiline comment...
					if (line.startsWith("#--"))
					{
						// This check runs for every line, including those skipped above as "#"
						// comments. So "#--" opens a comment, and nested openers inside a comment
						// are counted.
						multiLineComment = true;
						multiLineCommentOpenCloseCounter++;
					}

					line = reader.readLine();
				}

				// Filtering, stack and first scan lines after an entry's last pattern line are
				// expanded where the entry ends, with the rules known there, as a later pattern
				// line would have expanded them.
				if (current != null)
				{
					current.expandNonPatternStrings(rules);
				}

				return;
			} catch (FileNotFoundException ex)
			{
				throw AnnotatorExceptionUtil.getConf("err file not found", pFileType, urlFile.getAbsolutePath());
			} catch (IOException ex)
			{
				throw AnnotatorExceptionUtil.getConf("err file read", pFileType, urlFile.getAbsolutePath());
			} finally
			{
				// This runs on every exit. A failure to close the file is only logged.
				this.closeFile(url, reader); // We are done with the file, close
				                             // it.

			}

		}

		private void closeFile(String fileName, BufferedReader pReader)
		{
			if (pReader != null)
			{
				try
				{
					pReader.close();
				} catch (Exception ex)
				{
					this.mLogger.log(Level.WARNING, "Failed to close file " + fileName, ex);
				}
			}
		}
	}

}
