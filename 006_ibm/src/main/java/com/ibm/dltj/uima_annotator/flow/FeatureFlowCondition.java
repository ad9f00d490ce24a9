package com.ibm.dltj.uima_annotator.flow;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndex;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Conditional flow based on whether a CAS contains certain types that contain
 * certain values.
 * <P>
 * Every matching type/value will be tried until the condition is met or there
 * are no good types/values left.
 */
public class FeatureFlowCondition implements IFlowCondition
{
  static String getCopyright()
  {
    return "\n\n(C) Copyright Example Works 2003, 2009.\n\n";
  }

  /** Name of type to test */
  private final String _type;
  /** Base name of feature to test */
  private final String _feature;
  /** Patterns to match against */
  private final String[] _matches;

  /** Low Level type code of type to test */
  private int _typeCode = 0;
  /** Low Level feature code to test */
  private int _featureCode = 0;

  /**
   * Construct the condition.
   * 
   * @param type
   *          Type to find
   * @param feature
   *          Name of feature to test
   * @param match
   *          Values to match against
   */
  public FeatureFlowCondition(String type, String feature, String[] match)
  {
    super();

    _type = type;
    _feature = feature;
    _matches = match;
  }

  /**
   * @return Return the name of the type for this condition.
   */
  public String getType()
  {
    return _type;
  }

  /**
   * @return Return feature of this condition.
   */
  public String getFeature()
  {
    return _feature;
  }

  /**
   * @return Return all match values for this condition.
   */
  public String[] getMatches()
  {
    return _matches;
  }

  /**
   * Initialise the condition information with low level values from the type
   * system.
   * 
   * @param cas
   *          CAS being analyzed.
   * @throws AnalysisEngineProcessException
   */
  private void initialise(CAS cas) throws AnalysisEngineProcessException
  {
    // check the type exists
    TypeSystem typeSystem = cas.getTypeSystem();
    // An unknown type name returns null here and fails the whole test rather than counting as no
    // match.
    Type type = typeSystem.getType(_type);
    if (type == null)
    {
      throw new AnalysisEngineProcessException("annotator_ex_type_not_found",
          new Object[] { FeatureFlowCondition.class.getName(), _type });
    }

    // check the feature exists
    Feature feature = type.getFeatureByBaseName(_feature);
    if (feature == null)
    {
      throw new AnalysisEngineProcessException("annotator_ex_feature_not_found",
          new Object[] { FeatureFlowCondition.class.getName(), _feature });
    }

    // we have the information necessary to do the work. assume that we are only
    // checking the annotation index for the work.
    LowLevelCAS llCas = cas.getLowLevelCAS();
    LowLevelTypeSystem llTypeSystem = llCas.ll_getTypeSystem();

    // Both codes are cached only after the type and feature checks pass, so a failed lookup leaves
    // _typeCode at 0 and the next test tries again.
    _typeCode = llTypeSystem.ll_getCodeForType(type);
    _featureCode = llTypeSystem.ll_getCodeForFeature(feature);
  }

  /**
   * Tests whether the condition is true for the given CAS.
   * 
   * @param cas
   *          CAS being analyzed.
   */
  public boolean testCondition(CAS cas) throws AnalysisEngineProcessException
  {
    // make sure initialised
    if (_typeCode == 0)
      initialise(cas);

    // The codes come from the first CAS tested and are reused for every later CAS given to this
    // condition.
    LowLevelCAS llCas = cas.getLowLevelCAS();

    // WARNING: AnnotationIndex is "magic" here
    LowLevelIndex fsIndex = llCas.ll_getIndexRepository()
      .ll_getIndex(CAS.STD_ANNOTATION_INDEX, _typeCode);

    LowLevelIterator fsIter = fsIndex.ll_iterator();
    // Returns true at the first feature structure of the type whose value matches any pattern, and
    // false when there are none or none match.
    while (fsIter.isValid())
    {
      int fsRef = fsIter.ll_get();

      // fetch the feature value as a string for comparison
      String value = ((CASImpl) cas).getFeatureValueAsString(fsRef, _featureCode);

      if (matches(value))
        return true;

      // next feature structure
      fsIter.moveToNext();
    }

    // default case
    return false;
  }

  /**
   * Test the value against all matches.
   * 
   * @param value
   */
  private boolean matches(String value)
  {
    // Patterns are ORed together, so an empty array never matches.
    for (String match : _matches)
    {
      if (match(match, value))
        return true;
    }
    return false;
  }

  /**
   * Test a value against a match.
   * 
   * @param match
   * @param value
   */
  private boolean match(String match, String value)
  {
    // The first character picks the comparison and the rest is the literal, so "+noun" matches
    // "Noun". An empty pattern string throws StringIndexOutOfBoundsException.
    final char matchType = match.charAt(0);
    match = match.substring(1);

    switch (matchType)
    {
      case FlowConstants.MATCH_EQUAL:
        // A null value fails every equal test and passes every not-equal test.
        return match.equals(value);

      case FlowConstants.MATCH_NOT_EQUAL:
        return (!match.equals(value));

      case FlowConstants.MATCH_EQUAL_IGNORE_CASE:
        return match.equalsIgnoreCase(value);

      case FlowConstants.MATCH_NOT_EQUAL_IGNORE_CASE:
        return (!match.equalsIgnoreCase(value));
    }

    // defensive case
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    StringBuilder msg = new StringBuilder();
    msg.append("feature condition ").append(_type).append(' ').append(_feature);
    for (String match : _matches)
    {
      // Each pattern is printed with its prefix character still on it.
      msg.append(" match " + match);
    }

    return msg.toString();
  }
}
