/*
 * Holds the settings that a regex-based annotator uses for one CAS type, and provides a Factory
 * that reads those settings into TypeEntry objects. The settings come either from the parallel
 * Patterns and TypeNames parameters or from a line-oriented pattern file. While the file is read,
 * each prefixed line fills a mutable Builder, and every pattern string has its (+name) rule
 * references expanded against rules defined earlier in the file, including numbered recursive
 * rules. The Factory constructor then runs fixed stages over all builders: compiling patterns,
 * resolving type names in the type system, and building the push/pop, filtering and first-scan
 * patterns. Only after that is buildTypeEntries meant to be called. Any string still containing
 * (++ is kept with a null Pattern, so it can be expanded when the annotator runs.
 */
package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.AnnotatorUtil;
import com.ibm.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import com.ibm.uima.analysis_engine.annotator.AnnotatorContext;
import com.ibm.uima.analysis_engine.annotator.AnnotatorContextException;
import com.ibm.uima.analysis_engine.annotator.AnnotatorInitializationException;
import com.ibm.uima.cas.Type;
import com.ibm.uima.cas.TypeSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The configuration for each type this annotator deals with.
 */
public class TypeEntry {

  /**
   * One entry per pattern string of the type, in the order they were read. Each entry carries the
   * compiled regex (or null), the capture group for the annotation and the capture group for each
   * feature.
   */
  public final PatternInfo[] mPatternsInfo;

  /**
   * The type to annotate, resolved from the name on the entry line.
   */
  public final Type mCasType;

  /**
   * Set when the entry line starts with "*". Such an entry also lists its own type as a filtering
   * type that is removed without a space.
   */
  public final boolean mRunTillNoAnnotationsAdded;
  
  /**
   * Resolved from the name on the "?" line of the entry.
   */
  public final Type mStartingCasType;
  /**
   * Built from the "=" and "!" lines, in file order.
   */
  public final LimittingCASType[] mLimittingCasTypes;
 
  /**
   * Built only when a PUSH or PUSH_INCLUDE line was followed by a POP or POP_INCLUDE line without
   * a pattern line in between; otherwise it stays null.
   */
  public final StackInfo mStackInfo;
  
  /**
   * Built from the single-dash filter lines, plus the entry's own type for "*" entries.
   */
  public final FilteringCASType[] mFilteringCasTypes;
  /**
   * True when at least one filtering type is mCasType itself or one of its supertypes.
   */
  public final boolean mFilterIsAncestorOfType;
  /**
   * Built from the "--" filter lines.
   */
  public final FilteringPattern[] mFilteringPatterns;
  
  /**
   * Null unless the entry has a FIRST_SCAN line.
   */
  public final PatternInfo mFirstScanPattern;
  
  /**
   * Both names hold the raw text after the ">" or "<" prefix, not trimmed. When the prefix is
   * repeated, the last line wins.
   */
  public final String mSaveFilteredTextName;
  public final String mLoadFilteredTextName;
  
  /* data type for a single pattern and the full pattern string it was built from */
  static class PatternPair {
    
    private final Pattern mPattern;                // just static pattern without recursive mechanism
    private final String mPatternStr;              // all pattern, static and recursive
    
    public PatternPair(Pattern pattern, String patternStr) {
      mPatternStr = patternStr;
      mPattern = pattern;
    } 
    
    /**
     * A null Pattern is stored only when the string contained "(++" (or, for the combined push/pop
     * pair, when either half did). The regex must then be built at run time from getPatternStr.
     */
    public boolean needsDynamicPatternExpansion() {
      if (mPattern == null) {
        return true;
      } else {
        return false;
      }
    }
    public Pattern getPattern() {
      return mPattern;
    }
    
    public String getPatternStr() {
      return mPatternStr;
    }
    
  }
  
  /* data type which combines a pattern and a flag for replacing its match with whitespace or not */
  static class FilteringPattern {

    private final PatternPair mPattern;
    private final boolean mReplaceWithSpace;
    
    public FilteringPattern(PatternPair pattern, boolean replaceWithSpace) {
      mPattern = pattern;
      mReplaceWithSpace = replaceWithSpace;
    }
    
    /**
     * Returns the text that replaces a filtered match: a single space when the filter line gave '
     * ', and an empty string when it gave ''.
     */
    public String replaceWith() {
      if (mReplaceWithSpace) {
        return new String(" ");
      } else {
        return new String("");
      }
    }
    
    public PatternPair getPatternPair() {
      return mPattern;
    }
    
  }
  
  /* data type which combines a CASType and a flag for replacing the type with whitespace or not */
  static class FilteringCASType {
    
    private final Type mType;
    private final boolean mReplaceWithSpace;
    
    public FilteringCASType(Type type, boolean replaceWithSpace) {
      mType = type;
      mReplaceWithSpace = replaceWithSpace;
    }
 
    public Type getType() {
      return mType;
    }
    
    /**
     * Same rule as FilteringPattern: a space or nothing, taken from the quote text on the "-"
     * line.
     */
    public String replaceWith() {
      if (mReplaceWithSpace) {
        return new String(" ");
      } else {
        return new String("");
      }
    }
    
  }
  
  /* data type which combines a pattern and pattern group number, and group number to feature name map */
  static class PatternInfo {

    private final PatternPair mPattern;                   
    /**
     * Capture group whose span becomes the annotation. It defaults to 1 when the entry line gives
     * no number for this pattern.
     */
    private final Integer mTypeGroupNum;
    /**
     * Maps a feature name to the capture group that supplies its value for this pattern. It is
     * null for the first-scan pattern.
     */
    private final HashMap<String,Integer> mFeaturesGroupConfig;
    
    public PatternInfo(PatternPair pattern, Integer typeGroupNum, HashMap<String,Integer> featuresGroupConfig) {
      mPattern = pattern;
      mTypeGroupNum = typeGroupNum;
      mFeaturesGroupConfig = featuresGroupConfig;
    }
 
    public HashMap<String,Integer> getFeaturesGroupConfig(){
      return mFeaturesGroupConfig;
    }
    
    /**
     * Unboxes the stored Integer.
     */
    public int getTypeGroupNum() {
      return mTypeGroupNum;
    }
    
    public PatternPair getPatternPair() {
      return mPattern;
    }
   
  }
  
  /* data type which combines a CASType and a limitation (intersction or containment or not, and start end limitation type) for limitting a match */
  static class LimittingCASType {

    private final Type mType;
    private final Limitation mLimitation;
    /**
     * True for "=" lines and false for "!" lines. It inverts the answer of isExcludedBy.
     */
    private final boolean mInclusive;
    /**
     * True only for the "&" (INTERSECT) kind.
     */
    private final boolean mLimitsEntireInterval;

    /**
     * the different possibilities of limitting how patterns that are found should be used,
     * based on the annotation associated with the entry in the type line.
     */
    static final class Limitation {

      /* if set, the pattern's match matters if it intersects the limitting annotation */
      static final Limitation INTERSECT = new Limitation();

      /* if set, the pattern's match starting characher matters if it intersects the limitting annotation */
      static final Limitation START = new Limitation();

      /* if set, the pattern's match ending characher matters if it intersects the limitting annotation */
      static final Limitation END = new Limitation();

      /* if set, the pattern's match matters only if it is contained in the limitting annotation */
      static final Limitation WITHIN = new Limitation();
      
      /* if set, the pattern's match matters only if it totally contains the limitting annotation */
      static final Limitation WITHOUT = new Limitation();

      /**
       * The private constructor keeps these five constants the only instances, which is why
       * isExcludedBy can compare them with ==.
       */
      private Limitation() {/* private to create own set */
      }
    }

    public LimittingCASType(Type type, Limitation limitation, 
        boolean inclusive, boolean limitsEntireInterval) {
      mType = type;
      mLimitation = limitation;
      mInclusive = inclusive;
      mLimitsEntireInterval = limitsEntireInterval;
    }

    public Type getType() {
      return mType;
    }

    public boolean isInclusive() {
      return mInclusive;
    }

    public Limitation getLimitation() {
      return mLimitation;
    }
    
    public boolean limitsEntireInterval() {
      return mLimitsEntireInterval;
    }
    
    /**
     * Tests the match span [start, end) against the limiting annotation span [otherStart,
     * otherEnd).
     */
    public boolean excludes(final int start, final int end, 
        final int otherStart, final int otherEnd) {
      return LimittingCASType.excludes(mLimitation, mInclusive, start, end, otherStart, otherEnd);
   }

    /**
     * For inclusive ("=") limits the raw relation is negated, so the result is true when the
     * relation does not hold. Example: with START, match [5,10) and other [0,8), the raw result is
     * true because 0 <= 5 < 8. An "=" limit therefore returns false here, and a "!" limit returns
     * true.
     */
    private static boolean excludes(final Limitation limitation, final boolean inclusive, 
        final int start, final int end, final int otherStart, final int otherEnd) {
      boolean result = isExcludedBy(limitation, start, end, otherStart, otherEnd);
      if (inclusive) {
        result = !result;
      }
      return result;
    }
    
    /**
     * START asks whether the match start falls in [otherStart, otherEnd). END asks whether the
     * match end falls in (otherStart, otherEnd]. WITHIN needs both. WITHOUT swaps the two spans,
     * asking whether the other span lies within the match. Example: match [3,7) against other
     * [0,10) is WITHIN, but not WITHOUT. Only these four kinds are handled; any other value,
     * INTERSECT included, throws IllegalArgumentException.
     */
    private static boolean isExcludedBy(final Limitation limitation, final int start, final int end, 
        final int otherStart, final int otherEnd) {
      if (limitation == LimittingCASType.Limitation.START) {
        if (otherStart <= start && start < otherEnd) {
          return true;
        } else {
          return false;
        }
      } else if (limitation == LimittingCASType.Limitation.END) {
        if (otherStart < end && end <= otherEnd) {
          return true;
        } else {
          return false;
        }
      } else if (limitation == LimittingCASType.Limitation.WITHIN) {
        if (isExcludedBy(Limitation.START, start, end, otherStart, otherEnd) &&
            isExcludedBy(Limitation.END , start, end, otherStart, otherEnd)) {
          return true;
        } else {
          return false;
        }
      } else if (limitation == LimittingCASType.Limitation.WITHOUT) {
        return isExcludedBy(Limitation.WITHIN, otherStart, otherEnd, start, end);
      } else {
        throw new IllegalArgumentException("Unknown limitation type " + limitation);
      }
    }
   
  }
  
  /* data type which combines information required for enabling the push/pop mechanism */
  static class StackInfo {
    
    private final PatternPair mPushPattern;
    private final PatternPair mPopPattern;
    /**
     * Alternation of the push and pop strings, which lets a single scan find either kind of
     * delimiter.
     */
    private final PatternPair mBothPatterns;
    /**
     * Chosen by the file syntax: PUSH or PUSH_INCLUDE before the POP line, and POP or POP_INCLUDE
     * itself.
     */
    private final RangingMethod mRangingMethod;
    private final boolean mEraseRange;
    
    /**
     * the different possibilities of how ranges are created based on results of push/pop patterns
     */
    static final class RangingMethod {
      /**
       * The constants name which end delimiters (push, pop, both or neither) are included in a
       * range. The private constructor keeps them the only instances, so they are compared by
       * identity.
       */
      static final RangingMethod Push_Pop= new RangingMethod();
      
      static final RangingMethod PushInclude_Pop = new RangingMethod();
      
      static final RangingMethod Push_PopInclude = new RangingMethod();
      
      static final RangingMethod PushInclude_PopInclude = new RangingMethod();

    
      private RangingMethod() {/* private to create own set */
      }
    }
    
    public StackInfo(PatternPair pushPattern, PatternPair popPattern, PatternPair bothPatterns, 
        RangingMethod rangingMethod, boolean eraseRange) {
      mPushPattern = pushPattern;
      mPopPattern = popPattern;
      mBothPatterns = bothPatterns;
      mRangingMethod = rangingMethod;
      mEraseRange = eraseRange;
    }

    public RangingMethod getRangingMethod() {
      return mRangingMethod;
    }
    
    public boolean getEraseRangeFlag() {
      return mEraseRange;
    }
    
    public PatternPair getPushPatternPair() {
      return mPushPattern;
    }
    
    public PatternPair getPopPatternPair() {
      return mPopPattern;
    }
    
    public PatternPair getBothPatternPair() {
      return mBothPatterns;
    }
    
  }
  
  
  
  /**
   * Stores the given arrays and objects as they are. Every value is produced by Builder.build.
   */
  public TypeEntry(PatternInfo[] patternsInfo, Type casType, 
      boolean runTillNoAnnotationsAdded, 
      Type startingCasType,
      LimittingCASType[] limittingCasTypes,
      StackInfo stackInfo,
      FilteringCASType[] filteringCasTypes,
      boolean filterIsAncestorOfType,
      FilteringPattern[] filteringPatterns,
      PatternInfo firstScanPattern,
      String saveFilteredTextName,
      String loadFilteredTextName) {
    
    mPatternsInfo = patternsInfo;
    mCasType = casType;
    mRunTillNoAnnotationsAdded = runTillNoAnnotationsAdded;
    
    mStartingCasType = startingCasType;
    mLimittingCasTypes = limittingCasTypes;
    
    mStackInfo = stackInfo;
    
    mFilteringCasTypes = filteringCasTypes;
    mFilterIsAncestorOfType = filterIsAncestorOfType;
    mFilteringPatterns = filteringPatterns;
    
    mFirstScanPattern = firstScanPattern;
    
    mSaveFilteredTextName = saveFilteredTextName;
    mLoadFilteredTextName = loadFilteredTextName;
    
  }
  
  /** factory */
  public static class Factory {

    private final Logger mLogger;
    /**
     * One builder per type entry, in configuration order. The order is kept in the array that
     * buildTypeEntries returns.
     */
    private Builder[] mBuilders;

    /**
     * The stages must run in this order. Patterns are loaded and expanded first; type names are
     * resolved before the ancestor check, which reads the resolved types; the stack, filter and
     * first-scan strings are compiled only once expansion is complete.
     */
    public Factory(Logger logger, String pFileType, TypeSystem pTypeSystem, AnnotatorContext pCtx,
        File pBaseDir) throws AnnotatorConfigurationException, AnnotatorContextException,
        AnnotatorInitializationException {
      mLogger = logger;
      loadPatternConfig(pFileType, pCtx, pBaseDir);
      initTypeSystem(pTypeSystem);
      buildStackPatterns();
      buildFilteringPatterns();
      buildFirstScanPattern();
    }

    /**
     * Each call creates new TypeEntry objects, but they share the arrays held by the builders.
     */
    public TypeEntry[] buildTypeEntries() {
      TypeEntry[] result = new TypeEntry[mBuilders.length];
      for (int i = 0; i < result.length; i++) {
        result[i] = mBuilders[i].build();
      }
      return result;
    }
    
    void initTypeSystem(TypeSystem pTypeSystem) throws AnnotatorInitializationException {
      for (int i = 0; i < mBuilders.length; i++) {
        mBuilders[i].initTypeSystem(pTypeSystem);
        // Has to follow initTypeSystem for the same builder, because it reads filteringCasTypes
        // and casType.
        mBuilders[i].checkIfFilterIsAncestorOfType(pTypeSystem);
      }
    }
    
    void buildStackPatterns() throws AnnotatorConfigurationException {
      for (int i = 0; i < mBuilders.length; i++) {
        // The guard is needed because Builder.buildStackPatterns dereferences pushPatternString
        // and popPatternString, which are set only when needStack holds.
        if (mBuilders[i].needStack) {
          mBuilders[i].buildStackPatterns();
        }
      }
    }
    
    void buildFilteringPatterns() throws AnnotatorConfigurationException {
      for (int i = 0; i < mBuilders.length; i++) {
        mBuilders[i].buildFilteringPatterns();
      }
    }
    
    void buildFirstScanPattern() throws AnnotatorConfigurationException {
      for (int i = 0; i < mBuilders.length; i++) {
        mBuilders[i].buildFirstScanPattern();
      }
    }
    
    private void loadPatternConfig(final String pFileType, AnnotatorContext pCtx, File pBaseDir)
        throws AnnotatorContextException, AnnotatorConfigurationException {
      
      /* getting config parameters from the annotator context */
      String[] patternStrings = (String[])pCtx.getConfigParameterValue(pFileType, "Patterns");
      String[] typeNames = (String[])pCtx.getConfigParameterValue(pFileType, "TypeNames");
      String patternFile = (String)pCtx.getConfigParameterValue(pFileType, "PatternFile");
      
      /* checking to see if it's consistent */
      if (patternStrings != null && (typeNames == null || typeNames.length != patternStrings.length)) {
        throw AnnotatorExceptionUtil.getConf("type pattern array length mismatch");
      }

      /* loading patterns and type names */
      if ((patternStrings != null) && (patternStrings.length > 0)) {
         mBuilders = new Builder[patternStrings.length];
         for (int i=0; i < mBuilders.length ; i++) {
           mBuilders[i] = new Builder(typeNames[i], patternStrings[i]);
         }
      } else {
        // If PatternFile is null or blank, readPatternsFromFile adds nothing and the list stays
        // empty.
        ArrayList<Builder> buildersArray = new ArrayList<Builder>();        
        readPatternsFromFile(pFileType, pBaseDir, patternFile, buildersArray);
        mBuilders = buildersArray.toArray(new Builder[buildersArray.size()]);
      }
      
      /* checking to see if anything was successfully loaded */
      if (mBuilders.length == 0) {
        mLogger.warning("No pattern configuration found for group "+ pFileType);
      }
      for (int i = 0; i < mBuilders.length; i++) {
          // Compiles and checks every main pattern right after loading, before the type system is
          // consulted.
          mBuilders[i].buildPatternsInfo();
      }
 
    }
    
    /* method for adding recursive and non-recursive rules */
    private void addRule(String name, String value, HashMap<String, String> rules) 
    throws AnnotatorConfigurationException {
      // A name such as "r[3]" marks a numbered rule, and its value may refer to the level below as
      // "(+r[2])". checkName has already ensured the brackets hold digits only. Non-numbered
      // rules, and numbered ones that do not refer to their lower level, are expanded at once and
      // stored. Because expandPattern rejects unknown names, a rule can refer only to rules
      // defined above it in the file.
      int openParentheses = name.indexOf("[");
      int closeParentheses = name.indexOf("]");
    
      if ((openParentheses != -1) && (closeParentheses != -1)) {
        String ruleName = name.substring(0, openParentheses);
        String ruleNumberStr =  name.substring(openParentheses + 1, closeParentheses);
        int ruleNumberInt = Integer.parseInt(ruleNumberStr);
        ruleNumberInt -= 1;
        ruleNumberStr = Integer.toString(ruleNumberInt);
        String nextNameInValue = "+" + ruleName + "[" + ruleNumberStr + "]";
        // The value counts as recursive only if it mentions the level directly below. Example:
        // name "r[3]" looks for "+r[2]".
        if (value.indexOf(nextNameInValue) != -1) {
          String recursiveRule = "\\(\\+" + ruleName + "\\[" + ruleNumberStr + "\\]\\)";
          value = expandRule(value, recursiveRule, rules);
          expandRecursiveRule(name, value, ruleName, ruleNumberStr, rules);
        } else {
          value = Builder.expandPattern(value, rules);
          // When a rule is redefined, the new value replaces the old one and the change is logged
          // at info level.
          if (rules.put(name, value) != null) {
            mLogger.info("Rule redefined -  " + "+" + name + ":\t" + value);
          }
        }
      } else {
        value = Builder.expandPattern(value, rules);
        if (rules.put(name, value) != null) {
          mLogger.info("Rule redefined -  " + "+" + name + ":\t" + value);
        }
      }
    }
    
    /* method for expanding everything in a rule except its recursive references */
    private String expandRule(String rule, String recursiveRule, HashMap<String,String> rules) 
    throws AnnotatorConfigurationException {
      // Expands every rule reference except the recursive ones, which are copied through unchanged
      // for expandRecursiveRule. For each recursive match, the text before it is expanded and then
      // the match itself is appended. lastRecursiveRule sums the match ends of the shrinking
      // remainder, so it ends up as the absolute end of the last match. Example: for
      // "a(+b)(+r[2])c", it becomes 12. Then "a" plus b's value and "(+r[2])" are kept, and the
      // tail "c" is expanded afterwards. At most 10000 references are handled.
      Pattern recursiveRulePattern = Pattern.compile(recursiveRule);

      String nextToExpand = rule;
      String expandedPattern = "";
      StringBuffer expandedToReturnBuf = new StringBuffer();
      int matcherStart = 0;
      int matcherEnd = 0;
      int end = rule.length();
      int lastRecursiveRule = 0;
   
      final int sMAX_REPLACEMENTS = 10000;
      for (int loopCounter = 0; loopCounter < sMAX_REPLACEMENTS; loopCounter++) {
        
         Matcher matcher = recursiveRulePattern.matcher(nextToExpand);
         if ( matcher.find() ) {
           matcherStart = matcher.start();
           matcherEnd = matcher.end();
           lastRecursiveRule += matcherEnd;
           expandedPattern = Builder.expandPattern(nextToExpand.substring(0,matcherStart), rules);
           expandedToReturnBuf.append(expandedPattern);
           expandedToReturnBuf.append(nextToExpand.substring(matcher.start(),matcherEnd));
           nextToExpand = nextToExpand.substring(matcherEnd, nextToExpand.length());   
         } else {
           break;
         }
   
       }
      /* make sure we're not at the end of the rule, otherwise append whatever is left to the appended pattern */
      if (lastRecursiveRule != end) {
        expandedPattern = Builder.expandPattern(rule.substring(lastRecursiveRule, end), rules);
        expandedToReturnBuf.append(expandedPattern);
        return expandedToReturnBuf.toString();
      }
      return expandedToReturnBuf.toString();
    }
    
    /* method for expanding recursive rules */
    private void expandRecursiveRule(String name, String value, String ruleName, String ruleNumberStr, HashMap<String, String> rules)
    throws AnnotatorConfigurationException {
      // Generates every level from the template value. Example for "r[3]": the entries r[3]
      // (naming r[2]), r[2] (naming r[1]) and r[1] (naming r[0]) are created by rewriting "+r[n]"
      // to "+r[n-1]". r[0] comes from the existing rules, or is a single space if it is undefined.
      // Levels 1 to 3 are then expanded bottom-up, so each one finds the level below already
      // resolved. Only the top level, r[3], is stored in rules.
      HashMap<String, String> recursiveRuleMap = new HashMap<String, String>();
      recursiveRuleMap.put(name, value);
      int ruleNumberInt = Integer.parseInt(ruleNumberStr);
     
      for (int i = ruleNumberInt; i > 0; i--) {
        name = ruleName + "[" + ruleNumberStr + "]";
        String currentNameInValue = "\\+" + ruleName + "\\[" + ruleNumberStr + "\\]";
        ruleNumberInt -= 1;
        ruleNumberStr = Integer.toString(ruleNumberInt);
        String nextNameInValue = "\\+" + ruleName + "\\[" + ruleNumberStr + "\\]";
        // The replacement text uses backslash escapes, which String.replaceAll drops, so the
        // result is the literal "+r[n-1]".
        value = value.replaceAll(currentNameInValue, nextNameInValue);
        recursiveRuleMap.put(name, value);
      }
      
      name = ruleName + "[" + ruleNumberStr + "]";
      if (rules.containsKey(name)) {
        recursiveRuleMap.put(name, rules.get(name));
      } else {
        // An undefined base level makes the deepest recursion expand to a single space.
        recursiveRuleMap.put(name, " ");
      }
      
      // The map holds levels 0 to N, so size() - 1 equals N. After the loop, name is the top
      // level, the one addRule was given.
      for (int i = 1; i < recursiveRuleMap.size(); i++) {
        name = ruleName + "[" + Integer.toString(i) + "]";
        value =  recursiveRuleMap.get(name);
        value = Builder.expandPattern(value, recursiveRuleMap);
        recursiveRuleMap.put(name, value);
      }
      if ( rules.put(name, recursiveRuleMap.get(name)) != null ) {
        mLogger.info("Rule redefined -  " + "+" + name + ":\t" + value);
      }
    }
    
    /* helper method for checking to make sure rule name is correct */
    private boolean checkName(String name) {
      // Accepts an identifier, optionally followed by a bracketed number, and requires it to span
      // the whole string. Example: "num" and "paren[3]" pass, while "3x" and "a[b]" fail.
      Pattern namePattern = Pattern.compile("\\A[_a-zA-Z][_a-zA-Z0-9]*(\\[[0-9]+\\])?\\z");
      Matcher matcher = namePattern.matcher(name);
      if (matcher.find()) {
          return true;
      } else {
        return false;
      } 
    }

    /* reads the type entries and rules from the pattern file */
    private void readPatternsFromFile(String pFileType, File pBaseDir, String pPatternFile,
        ArrayList<Builder> pBuildersArray) throws AnnotatorConfigurationException {
      // A missing or blank file name loads nothing, without raising an error.
      if (pPatternFile == null) {
        return;
      }
      String url = pPatternFile.trim();
      if (url.length() == 0) {
        return;
      }

      File urlFile;
      // A relative name is resolved against pBaseDir when one is given.
      if (pBaseDir == null) {
        urlFile = new File(url);
      } else {
        urlFile = new File(pBaseDir, url);
      }
     
      // Rules are shared across the whole file, so a rule defined before one entry stays visible
      // to every later entry.
      HashMap<String, String> rules = new HashMap<String, String>();
      BufferedReader reader = null;
      try{
        Builder current=null;
        reader = new BufferedReader(new FileReader(urlFile.getAbsolutePath()));
        String line = reader.readLine();
        // pushIncludeFlag records whether the last push line was PUSH_INCLUDE. pushLineEncountered
        // pairs a push with a following POP, and it is reset by entry and pattern lines.
        boolean pushIncludeFlag = false;
        boolean pushLineEncountered = false;
        boolean multiLineComment = false;
        int multiLineCommentOpenCloseCounter = 0;
      
        while (line != null){
          
          /* check for comments using PERL style comments */
          if ((!line.startsWith("#")) && (line.length() > 0) && !Character.isWhitespace(line.charAt(0))) {
            // Inside a block comment, only a "--#" line matters: it lowers the nesting count, and
            // the block ends when the count reaches zero. The count never drops below zero.
            if (multiLineComment) {
              if (line.startsWith("--#")) {
                multiLineCommentOpenCloseCounter--;
                if (multiLineCommentOpenCloseCounter < 0) {
                  multiLineCommentOpenCloseCounter = 0;
                }
                if (multiLineCommentOpenCloseCounter == 0) {
                  multiLineComment = false;
                }
              }
            } else if (!line.startsWith("--#")) {
            
            // "%Name" or "*Name" starts a new entry, optionally followed by ":" and a comma list
            // of type group numbers, one per pattern.
            if( line.startsWith("%") || line.startsWith("*")) {
              int index = line.indexOf(":");
              pushLineEncountered = false;
              // the entry before ends here
              if (current != null) {
                // The previous entry ends here. Its filter, stack and first-scan strings are
                // expanded now, so strings written after its last pattern line still get rule
                // expansion.
                current.expandNonPatternStrings(rules);
              }
              if (index != -1) {
                current = new Builder(line.substring(1,index).trim());
              } else {
                current = new Builder(line.substring(1).trim());
              }
              pBuildersArray.add(current);
              /* when a pattern group to type mapping is given */
              if (index != -1) {
                // Blank items default to group 1. Example: ": 2, ,1" gives [2, 1, 1]. Text that is
                // not a number propagates as NumberFormatException.
                String[] patternsTypeGroup = line.substring(index+1).trim().split(",");
                for (int i=0; i<patternsTypeGroup.length; i++) {
                  patternsTypeGroup[i] = patternsTypeGroup[i].trim();
                  if (patternsTypeGroup[i].compareTo("") != 0) {
                    current.typeGroupsForPatterns.add(new Integer(patternsTypeGroup[i]));
                  } else {
                    current.typeGroupsForPatterns.add(new Integer(1));
                  }
                }
              }
              if (line.startsWith("*")) {
                current.runTillNoAnnotationsAdded = true;
                current.filteringTypeNames.add(current.typeName);
                current.filteringTypeReplaceWithSpace.add(new Boolean(false));
              }
            } else if (line.startsWith("@")) { 
              /* when there is feature groups specification */
              int index = line.indexOf(":");
              // An "@feature: g1,g2,..." line must have text after the colon. The list is split
              // and checked per pattern later, in buildPatternsInfo.
              if ((index == -1) || (index == line.length()-1)) {
                throw AnnotatorExceptionUtil.getConf("badly formed feature group config", line);
              }
              String featureName = line.substring(1, index).trim();
              String featureGroupConfig = line.substring(index+1).trim();
              current.featuresGroupsForPatterns.put(featureName, featureGroupConfig);
            } else if( line.startsWith("?") ) { 
              current.startingTypeName = line.substring(1).trim();
            } else if (line.startsWith("FIRST_SCAN")) {
              // The line must contain "FIRST_SCAN:" or "FIRST_SCAN(n):", because the match result
              // is used without checking it. Example: "FIRST_SCAN(2): \d+" gives group 2 and the
              // pattern "\d+". Without "(n)", the group is 1.
              Pattern commandP = Pattern.compile("FIRST_SCAN(?:\\(([0-9]+)\\))?:");
              Matcher commandM = commandP.matcher(line);
              commandM.find();
              String groupNum = new String("1");
              if (commandM.group(1) != null) {
                groupNum = line.substring(commandM.start(1), commandM.end(1));
              }
              
              line = line.replaceFirst("FIRST_SCAN(?:\\([0-9]+\\))?:\\s*", "");
              line = line.trim();
              
              current.firstScanCapturedGroup = new Integer(groupNum);
              current.firstScanPatternString = line;
            } else if (line.startsWith("ERASE_RANGE:")) {
              line = line.replaceFirst("ERASE_RANGE:\\s*", "");
              line = line.trim();
              // Only the exact, case-sensitive text TRUE turns range erasing on. Anything else
              // leaves it off.
              if (line.equals("TRUE")) {
                current.eraseStackRange = true;
              } else if (line.equals("FALSE")) {
                current.eraseStackRange = false;
              } else {
                current.eraseStackRange = false;
              }
            } else if( line.startsWith("PUSH:") ) {
              pushLineEncountered = true;
              line = line.replaceFirst("PUSH:\\s*","");
              line = line.trim();
              current.pushPatternString = line;
              pushIncludeFlag = false;
            } else if (line.startsWith("PUSH_INCLUDE:")) {
              pushLineEncountered = true; 
              line = line.replaceFirst("PUSH_INCLUDE:\\s*", "");
              line = line.trim();
              current.pushPatternString = line;
              pushIncludeFlag = true;
            } else if (line.startsWith("POP:")) {
              // needStack is set only when a push line appeared after the last entry or pattern
              // line. The ranging method is chosen from whether that push line was PUSH_INCLUDE.
              if (pushLineEncountered) {
                current.needStack = true;  
              }
              line = line.replaceFirst("POP:\\s*","");
              line = line.trim();
              current.popPatternString = line;
              if (pushIncludeFlag) {
                current.rangingMethod = StackInfo.RangingMethod.PushInclude_Pop;
              } else {
                current.rangingMethod = StackInfo.RangingMethod.Push_Pop;
              }
            } else if (line.startsWith("POP_INCLUDE:")) {
            if (pushLineEncountered) {
                current.needStack = true;  
              }
              line = line.replaceFirst("POP_INCLUDE:\\s*", "");
              line = line.trim();
              current.popPatternString = line;
              if (pushIncludeFlag) {
                current.rangingMethod = StackInfo.RangingMethod.PushInclude_PopInclude;
              } else {
                current.rangingMethod = StackInfo.RangingMethod.Push_PopInclude;
              }
            } else if (line.startsWith("=") || line.startsWith("!")) {
              // "=" makes the limit inclusive and "!" makes it exclusive. The second character
              // picks the kind: & INTERSECT, < START, > END, - WITHIN, + WITHOUT. The rest of the
              // line is the type name. Example: "!<Sentence" is an exclusive START limit on the
              // type Sentence. A lone "=" or "!" is ignored.
              if(line.length() > 1) {
                Boolean limitsEntireInterval = Boolean.FALSE;
                if (line.charAt(1) == '&') {
                  current.limitations.add(LimittingCASType.Limitation.INTERSECT);
                  limitsEntireInterval = Boolean.TRUE;
                } else if (line.charAt(1) == '<') {
                  current.limitations.add(LimittingCASType.Limitation.START);
                } else if (line.charAt(1) == '>') {
                  current.limitations.add(LimittingCASType.Limitation.END);
                } else if(line.charAt(1) == '-') {
                  current.limitations.add(LimittingCASType.Limitation.WITHIN);
                } else if(line.charAt(1) == '+') {
                  current.limitations.add(LimittingCASType.Limitation.WITHOUT);
                } else {
                  throw AnnotatorExceptionUtil.getConf("undefined limitation requested", line);
                } 
                // These four lists stay aligned by index. initTypeSystem zips them into
                // LimittingCASType objects.
                current.limittingTypeNames.add(line.substring(2).trim());
                current.limitInclusives.add(Boolean.valueOf(line.startsWith("=")));
                current.limitsEntireIntervals.add(limitsEntireInterval);
              }
            } else if (line.startsWith("-")) {
              // The last colon splits the line, so a filter pattern may itself contain colons. The
              // replacement must be '' (remove) or ' ' (replace with a space). Example: "--\s+:'
              // '" filters the pattern \s+ and replaces it with a space, while "-Tag:''" removes
              // Tag annotations.
              int index = line.lastIndexOf(":");
              if ((index == -1) || (index == line.length()-1)) {
                throw AnnotatorExceptionUtil.getConf("badly formed filtering request", line);
              }
              String filterCASTypeName = "";
              String replacedCharStr = "";
              if (line.startsWith("--")) {
                String filterPatternString = line.substring(2, index).trim();
                replacedCharStr = line.substring(index+1).trim();
                if ((replacedCharStr.startsWith("'")) && (replacedCharStr.endsWith("'"))&&
                    (replacedCharStr.length() >= 2) && (replacedCharStr.length() <= 3)) {
                  if (replacedCharStr.length() == 3) {
                    replacedCharStr = replacedCharStr.substring(1,2);
                  } else {
                    replacedCharStr = "";
                  }
                } else {
                  throw AnnotatorExceptionUtil.getConf("badly formed filtering pattern request", line);
                }
                current.filteringPatternStrings.add(filterPatternString);
                if (replacedCharStr.equals("")) {
                  current.filteringPatternReplaceWithSpace.add(new Boolean(false));
                } else if (replacedCharStr.equals(" ")) {
                  current.filteringPatternReplaceWithSpace.add(new Boolean(true));
                } else {
                  throw AnnotatorExceptionUtil.getConf("badly formed filtering pattern request", line);
                }   
              } else {
                filterCASTypeName = line.substring(1, index).trim();
                replacedCharStr = line.substring(index+1).trim();
                if ((replacedCharStr.startsWith("'")) && (replacedCharStr.endsWith("'"))&&
                    (replacedCharStr.length() >= 2) && (replacedCharStr.length() <= 3)) {
                  if (replacedCharStr.length() == 3) {
                    replacedCharStr = replacedCharStr.substring(1,2);
                  } else {
                    replacedCharStr = "";
                  }
                } else {
                  throw AnnotatorExceptionUtil.getConf("badly formed filtering Cas type request", line);
                }
                current.filteringTypeNames.add(filterCASTypeName);
                if (replacedCharStr.equals("")) {
                  current.filteringTypeReplaceWithSpace.add(new Boolean(false));
                } else if (replacedCharStr.equals(" ")) {
                  current.filteringTypeReplaceWithSpace.add(new Boolean(true));
                } else {
                  throw AnnotatorExceptionUtil.getConf("badly formed filtering Cas type request", line);
                }   
              }             
            } else if (line.startsWith(">")) {
              // When ">" or "<" is repeated, only a warning is logged and the later name replaces
              // the earlier one.
              if (current.saveFilteredTextName != null) {
                mLogger.warning("multiple > lines found for entry " +
                    current.typeName);
              }
              current.saveFilteredTextName = line.substring(1);
            } else if (line.startsWith("<")) {
              if (current.loadFilteredTextName != null) {
                mLogger.warning("multiple < lines found for entry " +
                    current.typeName);
              }
              current.loadFilteredTextName = line.substring(1);
            } else if (line.startsWith("+")) {
              // A "+name: value" line defines a rule. It needs no current entry and must have a
              // value after the colon.
              int index = line.indexOf(":");
              if ((index == -1) || (index == line.length()-1)) {
                throw AnnotatorExceptionUtil.getConf("badly formed rule", line);
              }
              String name = line.substring(1, index).trim();
              String value = line.substring(index+1).trim();
              boolean goodName = checkName(name);
              if (goodName) {
                addRule(name, value, rules);
              } else {
                throw AnnotatorExceptionUtil.getConf("The following is not a proper rule name", name);
              }
            }  else {
              // Any other line is a pattern of the current entry. Re-expanding the whole entry
              // after each pattern line applies the rules known at this point. Clearing
              // pushLineEncountered stops a push line before a pattern line from pairing with a
              // POP line after it.
              current.patternStrings.add(line);
              pushLineEncountered = false;
              current.expandPatterns(rules);
            }

          }

          }
          // Checked after the line's own handling. Since "#--" starts with "#", the opener is
          // never parsed as content, and each opener, even one nested in a block, deepens the
          // count.
          if (line.startsWith("#--")) {
            multiLineComment = true;
            multiLineCommentOpenCloseCounter++;
          }
          line = reader.readLine();
        }
        // the last entry ends with the file
        if (current != null) {
          current.expandNonPatternStrings(rules);
        }
      }
      catch (FileNotFoundException ex) {
        throw AnnotatorExceptionUtil.getConf("err file not found", pFileType, 
            urlFile.getAbsolutePath());
      }
      catch (IOException ex) {
        throw AnnotatorExceptionUtil.getConf("err file read", pFileType, urlFile.getAbsolutePath());
      } finally {
        // Runs on every exit path, including the exceptions thrown above.
        closeFile(url, reader);
      }
    }

    /**
     * Only logs a close failure, so it cannot replace an exception already propagating from the
     * read.
     */
    private void closeFile(String fileName, BufferedReader pReader) {
      if (pReader != null) {
        try {
          pReader.close();
        } catch (Exception ex) {
          mLogger.log(Level.WARNING, "Failed to close file " + fileName, ex);
        }
      }
    }
    
    /** data type to hold data while constructing patterns, types and group/feature mappings */
    private static class Builder {

      /**
       * Caps substitutions per pattern, so a rule that refers to itself ends with an error instead
       * of looping forever.
       */
      private static final int sMAX_REPLACEMENTS = 10000;
      /**
       * Captures the name in "(+name)" up to the first ")". The lookahead rejects "(++name)",
       * which is left for run-time expansion.
       */
      private static final Pattern sRULE_EXPR_PATTERN = 
        Pattern.compile("\\(\\+(?!\\+)(.*?)\\)");

      String typeName;
      String startingTypeName;
      ArrayList<String> limittingTypeNames;
      ArrayList<LimittingCASType.Limitation> limitations;
      ArrayList<Boolean> limitInclusives;
      ArrayList<Boolean> limitsEntireIntervals;
      ArrayList<String> filteringTypeNames;
      ArrayList<Boolean> filteringTypeReplaceWithSpace;
      ArrayList<String> filteringPatternStrings;
      ArrayList<Boolean> filteringPatternReplaceWithSpace;
      String firstScanPatternString;
      /**
       * Set from the number in FIRST_SCAN(n), or 1.
       */
      int firstScanCapturedGroup;
      
      ArrayList<String> patternStrings;
      /**
       * Maps a feature name to its raw comma list of group numbers, taken from the "@" lines.
       */
      HashMap<String, String> featuresGroupsForPatterns;
      /**
       * Optional group number per pattern, from the entry line. Missing positions default to 1 in
       * buildPatternsInfo.
       */
      ArrayList<Integer> typeGroupsForPatterns;
      
      String pushPatternString;
      String popPatternString;
      StackInfo.RangingMethod rangingMethod;
      boolean eraseStackRange;
      boolean needStack;
      
      String saveFilteredTextName;
      String loadFilteredTextName;
      boolean runTillNoAnnotationsAdded;
      
      Type casType;
      
      PatternInfo[] patternsInfo;
      
      Type startingCasType;
      Type[] nonIntersectingCasTypes;
      LimittingCASType[] limittingCasTypes;
      
      StackInfo stackInfo;
      
      FilteringCASType[] filteringCasTypes;
      boolean filterIsAncestorOfType;
      FilteringPattern[] filteringPatterns;

      PatternInfo firstScanPatternInfo;
      
      Pattern pushPattern;
      Pattern popPattern;
      
      Builder(String typeName) {
        this(typeName, null);
      }

      /**
       * A null pattern means the patterns will arrive later, as pattern lines in the file.
       */
      Builder(String typeName, String pattern) {
        this.typeName = typeName;
        patternStrings = new ArrayList<String>();
        featuresGroupsForPatterns = new HashMap<String, String>();
        typeGroupsForPatterns = new ArrayList<Integer>(); 
        if( pattern != null ) {
          patternStrings.add(pattern);
        }
        startingTypeName = null;
        needStack = false;
        limittingTypeNames = new ArrayList<String>();
        limitations = new ArrayList<LimittingCASType.Limitation>();
        limitInclusives = new ArrayList<Boolean>();
        limitsEntireIntervals = new ArrayList<Boolean>();
        filteringTypeNames = new ArrayList<String>();
        filteringTypeReplaceWithSpace = new ArrayList<Boolean>();
        filterIsAncestorOfType = false;
        filteringPatternStrings = new ArrayList<String>();
        filteringPatternReplaceWithSpace = new ArrayList<Boolean>();
        firstScanPatternString = null;
        
      }
      /* loading patterns and replacing values for rules within patterns */
      void expandPatterns( HashMap<String, String> rules ) throws AnnotatorConfigurationException {
      // Runs after every pattern line and re-expands all strings of the entry with the rules known
      // so far. Filter, first-scan, push and pop strings after the entry's last pattern line are
      // expanded by expandNonPatternStrings where the entry ends. Push and pop also need needStack,
      // which is set only once POP has been read.
      if (patternStrings.size() == 0) {
        throw AnnotatorExceptionUtil.getConf("err type with no patterns", typeName);
      }
      for( int i = 0; i < patternStrings.size(); i++ ) {
        patternStrings.set(i, expandPattern(patternStrings.get(i), rules));
      }
      expandNonPatternStrings(rules);
    }
      /* expanding the filter, stack and first scan strings, which may follow the last pattern line */
      void expandNonPatternStrings( HashMap<String, String> rules ) throws AnnotatorConfigurationException {
      // Push and pop are expanded only when needStack holds, because otherwise either string may
      // be null and expandPattern would fail on it.
      for( int i = 0; i < filteringPatternStrings.size(); i++ ) {
        filteringPatternStrings.set(i,  expandPattern(filteringPatternStrings.get(i), rules));
      }
      if (needStack) {
        pushPatternString = expandPattern(pushPatternString, rules);
        popPatternString = expandPattern(popPatternString, rules); 
      }
      if (firstScanPatternString != null) {
        firstScanPatternString = expandPattern(firstScanPatternString, rules);
      }
    }
    /* replacing values for rules within a single pattern */
      private static String expandPattern(String pattern, HashMap<String, String> rules) throws AnnotatorConfigurationException {
        // Each pass finds the first reference, splices in its value and rescans from the start, so
        // references inside substituted values are expanded too. Example: with num mapped to
        // "[0-9]+", "(+num)-(+num)" becomes "[0-9]+-[0-9]+" after two passes. An unknown name
        // throws at once, reporting both the name and the pattern.
        String temp = pattern;
        StringBuffer sBuf = new StringBuffer();

        for( int loopCounter = 0; loopCounter < sMAX_REPLACEMENTS; loopCounter++ ) {
          Matcher matcher = sRULE_EXPR_PATTERN.matcher(temp);
          if( !matcher.find() ) {
            return temp;
          }
          String name = matcher.group(1);
          String value = rules.get(name);
 
          if( value == null ) {
            throw AnnotatorExceptionUtil.getConf("undefined rule found in pattern", name, pattern);
          }
          sBuf.append(temp.substring(0, matcher.start()))
              .append(value)
              .append(temp.substring(matcher.end()));
          temp = sBuf.toString();
          sBuf.delete(0, sBuf.length());
        }
        throw AnnotatorExceptionUtil.getConf("too many replacements in pattern", pattern);
      }
      /**
       * More group numbers than patterns is an error, while fewer just default to 1. Each pattern
       * without "(++" is compiled, and a regex that matches the empty string is rejected. The
       * empty-string error is not a PatternSyntaxException, so it passes through the catch
       * unchanged.
       */
      void buildPatternsInfo() throws AnnotatorConfigurationException {   
        
        if (typeGroupsForPatterns.size() > patternStrings.size()) {
          throw AnnotatorExceptionUtil.getConf("too much group nums in type line");
        }
       
        patternsInfo = new PatternInfo[patternStrings.size()];
        
        for (int i = 0; i < patternStrings.size(); i++) {
          
          String patternString = patternStrings.get(i);
          
          Pattern pattern = null;
          /* checking for errors in pattern */
          if (patternString.indexOf("(++") == -1) {
            try {
              pattern = Pattern.compile(patternString);
              if (pattern.matcher("").matches()) {
                throw AnnotatorExceptionUtil.getConf("regex matches empty string", patternString);
              }
            } catch (PatternSyntaxException e) {
              throw AnnotatorExceptionUtil.getConf("regex syntax error",  patternString, e);
            }
          }
          
          HashMap<String,Integer> featuresGroupForPattern = new HashMap<String,Integer>();
          
          /* creating the map which holds the feature names and their group config */
          Iterator<String> itFVM = featuresGroupsForPatterns.keySet().iterator();
          while (itFVM.hasNext()) {
            String featureName = new String(itFVM.next());
            String GroupConfig = new String(featuresGroupsForPatterns.get(featureName));
            String[] GroupConfigByPattern = GroupConfig.split(",");
            
            /* checking if the feature spec has an appropriate number of group specified */
            if ((GroupConfigByPattern.length) != patternStrings.size()) {
              throw AnnotatorExceptionUtil.getConf("feature group config doesn't match amount of patterns", 
                  featureName);
            }
            if (i < GroupConfigByPattern.length) {
              /* trimming the whitespace around the number that signifies the group number */
              GroupConfigByPattern[i] = GroupConfigByPattern[i].trim();
              if (GroupConfigByPattern[i].compareTo("") == 0) {
                throw AnnotatorExceptionUtil.getConf("badly formed feature group config line", 
                    featureName);
              }
              featuresGroupForPattern.put(featureName, new Integer(GroupConfigByPattern[i]));
            }
          }
          if (i < typeGroupsForPatterns.size()) {
            patternsInfo[i] = new PatternInfo(new PatternPair(pattern,patternString), 
                typeGroupsForPatterns.get(i), featuresGroupForPattern);
          } else {
            patternsInfo[i] = new PatternInfo(new PatternPair(pattern, patternString),
                new Integer(1), featuresGroupForPattern);
          }
          
        }
  
      }
      
      void buildStackPatterns() throws AnnotatorConfigurationException  {

        pushPattern = null;
        
        // Push and pop are each compiled unless they contain "(++". Neither may match the empty
        // string.
        if (pushPatternString.indexOf("(++") == -1) {
          try {
            pushPattern = Pattern.compile(pushPatternString);
            if (pushPattern.matcher("").matches()) {
              throw AnnotatorExceptionUtil.getConf("regex matches empty string", pushPatternString);
            }
           } catch (PatternSyntaxException e) {
            throw AnnotatorExceptionUtil.getConf("regex syntax error",  pushPatternString, e);
          }
        }
        popPattern = null;
        if (popPatternString.indexOf("(++") == -1) {
          try {
            popPattern = Pattern.compile(popPatternString);
            if (popPattern.matcher("").matches()) {
              throw AnnotatorExceptionUtil.getConf("regex matches empty string", popPatternString);
            }
          } catch (PatternSyntaxException e) {
            throw AnnotatorExceptionUtil.getConf("regex syntax error",  popPatternString, e);
          }
        }
        Pattern bothPatterns = null;
        // Wrapping each side in a non-capturing group keeps an alternation inside one side from
        // splitting the whole expression. Example: "(?:<b>)|(?:</b>)".
        String bothPatternsStr = new String("(?:" + pushPatternString + ")" + "|" + "(?:" + popPatternString + ")");
        // The combined regex is compiled only when both halves compiled. Otherwise it stays null
        // and is marked for dynamic expansion.
        if (pushPattern != null && popPattern != null) {
          try {
            bothPatterns = Pattern.compile(bothPatternsStr);
            if (bothPatterns.matcher("").matches()) {
              throw AnnotatorExceptionUtil.getConf("regex matches empty string", bothPatterns.pattern());
            }
          } catch (PatternSyntaxException e) {
            throw AnnotatorExceptionUtil.getConf("regex syntax error",  bothPatternsStr, e);
          }
        }
        stackInfo = new StackInfo(new PatternPair(pushPattern, pushPatternString), new PatternPair(popPattern, popPatternString),
            new PatternPair(bothPatterns, bothPatternsStr), rangingMethod, eraseStackRange);
      }
      
      void buildFilteringPatterns() throws AnnotatorConfigurationException {

        
        // Each filter string is compiled unless it contains "(++", and it must not match the empty
        // string. The resulting array stays aligned with filteringPatternReplaceWithSpace.
        Pattern[] tempFilteringPatterns = new Pattern[filteringPatternStrings.size()];
        
        for (int i = 0; i  < filteringPatternStrings.size(); i++) {
          String filteringPatternString = filteringPatternStrings.get(i);
          tempFilteringPatterns[i] = null;
          if (filteringPatternString.indexOf("(++") == -1) {
            try {
              tempFilteringPatterns[i] = Pattern.compile(filteringPatternString);
              if (tempFilteringPatterns[i].matcher("").matches()) {
                throw AnnotatorExceptionUtil.getConf("regex matches empty string", filteringPatternString);
              }
            } catch (PatternSyntaxException e) {
              throw AnnotatorExceptionUtil.getConf("regex syntax error",  filteringPatternString, e);
            }
          }
        }
        Boolean[] filterWithSpace = toBooleanArray(filteringPatternReplaceWithSpace);
        filteringPatterns = new FilteringPattern[tempFilteringPatterns.length];
        for (int i = 0; i < filteringPatterns.length; i++) {
          filteringPatterns[i] = new FilteringPattern(new PatternPair(tempFilteringPatterns[i], filteringPatternStrings.get(i)),
              filterWithSpace[i]);
        }
      }
      

      void buildFirstScanPattern() throws AnnotatorConfigurationException {
        
        // Without a FIRST_SCAN line, the entry gets no first-scan info. The feature map is null
        // because the first scan only supplies a capture group.
        if (firstScanPatternString != null) {
         
          Pattern firstScanPattern = null;
          if (firstScanPatternString.indexOf("(++") == -1) {
            try {
              firstScanPattern = Pattern.compile(firstScanPatternString);
              if (firstScanPattern.matcher("").matches()) {
                throw AnnotatorExceptionUtil.getConf("regex matches empty string", firstScanPatternString);
              }
            } catch (PatternSyntaxException e) {
              throw AnnotatorExceptionUtil.getConf("regex syntax error",  firstScanPatternString, e);
            }
          }
          PatternPair firstScanPatternPair = new PatternPair(firstScanPattern, firstScanPatternString);  
          firstScanPatternInfo = new PatternInfo(firstScanPatternPair, firstScanCapturedGroup, null);
        } else {
          firstScanPatternInfo = null;
        }
      }
      
      void initTypeSystem(TypeSystem pTypeSystem) throws AnnotatorInitializationException {
        // The type names are resolved through AnnotatorUtil. casType comes from the entry line and
        // startingCasType from the "?" line.
        casType = AnnotatorUtil.nameToCASType(getClass().getName(),
            pTypeSystem, typeName, false);
        
        startingCasType = AnnotatorUtil.nameToCASType(getClass().getName(),
            pTypeSystem, startingTypeName, true);
        
        // The limiting names resolve by index, so the types pair with the limitation, inclusive
        // and entire-interval lists recorded for the same line.
        String[] names = toStringArray(limittingTypeNames);
        Type[] types = AnnotatorUtil.namesToCASTypes(getClass().getName(), pTypeSystem, names, false);
        limittingCasTypes = new LimittingCASType[types.length];
        for (int i = 0; i < limittingCasTypes.length; i++) {
          limittingCasTypes[i] = new LimittingCASType(types[i], limitations.get(i), 
              limitInclusives.get(i).booleanValue(),
              limitsEntireIntervals.get(i).booleanValue());
        }
       
        // The filtering type names include the entry's own type for "*" entries, paired by index
        // with their space flags.
        names = toStringArray(filteringTypeNames);
        Boolean[] filterWithSpace = toBooleanArray(filteringTypeReplaceWithSpace);
        types = AnnotatorUtil.namesToCASTypes(getClass().getName(), pTypeSystem, names, false);
        filteringCasTypes = new FilteringCASType[types.length];
        for (int i = 0; i < filteringCasTypes.length; i++) {
          filteringCasTypes[i] = new FilteringCASType(types[i], filterWithSpace[i]);
        }
        

      }
      
      /**
       * Stops at the first filtering type that subsumes casType. A type subsumes itself, so every
       * "*" entry ends up true. With no filtering types, the flag stays false.
       */
      void checkIfFilterIsAncestorOfType(TypeSystem pTypeSystem) { 
        for (int i = 0; i < filteringCasTypes.length; i++) {
          filterIsAncestorOfType = pTypeSystem.subsumes(filteringCasTypes[i].getType(), casType);
          if (filterIsAncestorOfType) {
            break;
          }
        }
      }
     
      private String[] toStringArray(List<String> list) {
        return list == null ? null : list.toArray(new String[list.size()]);
      }
      
      private Boolean[] toBooleanArray(List<Boolean> list) {
        return list == null ? null : list.toArray(new Boolean[list.size()]);
      }

      /**
       * Hands over the builder's arrays directly. It should be called only after every Factory
       * stage has run, or the fields are still null.
       */
      private TypeEntry build() {
        return new TypeEntry(patternsInfo, casType, runTillNoAnnotationsAdded, startingCasType, 
            limittingCasTypes, stackInfo, filteringCasTypes, filterIsAncestorOfType, filteringPatterns,
            firstScanPatternInfo, saveFilteredTextName, loadFilteredTextName);
      }

    }
  }

}
