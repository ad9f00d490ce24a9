/*
 * Holds the UIMA type names, full feature names (written as "Type:feature") and int mode codes
 * that the tokenizer and annotators share. The string names are turned into type and feature codes
 * at type-system initialization. For example, AbstractLanguageIDAnnotator.typeSystemInit resolves
 * the fallback-language, accept-language and candidate names here through getFeatureCodeForName,
 * which throws AnalysisEngineProcessException when the loaded type system lacks the feature.
 * Renaming a constant therefore has to match the type system descriptor.
 */
package com.ibm.es.nuvo.tokenizer;

public interface TypeSystemConstants {
  ////////////////////////
  // Language identification

  String UNSPECIFIED_LANGUAGE = "x-unspecified";

  /**
   * Every feature in this section lives on uima.tcas.DocumentAnnotation, so each one is read from
   * the single document annotation of a CAS, not from individual tokens.
   */
  String FEATURE_FULL_NAME_USENGRAMFORCJK = "uima.tcas.DocumentAnnotation:useNgramForCJK";
  // uima.tcas.DocumentAnnotation: indexAllLemmas (boolean)
  String FEATURE_FULL_NAME_INDEX_ALL_LEMMAS = "uima.tcas.DocumentAnnotation:indexAllLemmas";
  // uima.tcas.DocumentAnnotation: fallbackLanguage (String)
  String FEATURE_FULL_NAME_FALLBACK_LANGUAGE = "uima.tcas.DocumentAnnotation:fallbackLanguage";
  // uima.tcas.DocumentAnnotation: acceptLanguage (String; comma separated)
  String FEATURE_FULL_NAME_ACCEPT_LANGUAGE = "uima.tcas.DocumentAnnotation:acceptLanguage";
  
  String FEATURE_FULL_NAME_FACETS_TO_NORMALIZE = "uima.tcas.DocumentAnnotation:facetFieldsToNormalize";

  // uima.tcas.DocumentAnnotation: languageCandidates (FSList of LanguageConfidencePair)
  String FEATURE_FULL_NAME_LANGUAGE_CANDIDATES = "uima.tcas.DocumentAnnotation:languageCandidates";
  // uima.tt.LanguageConfidencePair: language (String)
  String FEATURE_FULL_NAME_CANDIDATE_LANGUAGE = "uima.tt.LanguageConfidencePair:language";

  ////////////////////////
  // Token
  String TYPE_NAME_NGRAMTOKEN_TYPE = "uima.tt.NgramTokenAnnotation";
  /**
   * This feature is declared on uima.tt.TokenLikeAnnotation, while the two that follow are
   * declared on uima.tt.NgramTokenAnnotation. Each lookup must therefore use a type that carries
   * that feature.
   */
  String FEATURE_FULL_NAME_FROST_TOKEN_TYPE = "uima.tt.TokenLikeAnnotation:frost_TokenType";
  String FEATURE_FULL_NAME_NGRAM_TOKEN_TYPE = "uima.tt.NgramTokenAnnotation:ngram_TokenType";
  String FEATURE_FULL_NAME_TOKEN_NORMALIZEDCOVEREDTEXT =
          "uima.tt.NgramTokenAnnotation:normalizedCoveredText";

  int FROST_TOKEN_TYPE_MATH_SYMBOL = 600;
  int FROST_TOKEN_TYPE_CURRENCY_SYMBOL = 601;

  ////////////////////////////////////////////////////////////////
  // cjk
  // CJK processing modes
  int CJK_PROCESSED = 0;
  int CJK_NOT_PROCESSED = 1;
  /**
   * The CJK mode values (0 to 2) overlap the lemma indexing values below (0 and 1). An int alone
   * does not tell which group it belongs to, so compare it only against constants from its own
   * group.
   */
  int CJK_FORCE_NGRAM = 2;

  // Lemma indexing modes
  int INDEX_FIRST_LEMMA = 0;
  int INDEX_ALL_LEMMAS = 1;

  //////////////////////////////////////////////////////////////
  // Markup Annotator annotationTypes

  String TYPE_NAME_XML_TAG_ANNOTATION = "uima.tt.XMLTagAnnotation";
  String TYPE_NAME_XML_ATTR_PAIR = "uima.tt.XMLAttrPair";

  /**
   * The tag features are resolved against uima.tt.XMLTagAnnotation and the attribute features
   * against uima.tt.XMLAttrPair. Mixing the two type prefixes would fail lookup.
   */
  String FEATURE_FULL_NAME_XML_TAG_NAME = "uima.tt.XMLTagAnnotation:name";
  String FEATURE_FULL_NAME_XML_TAG_SERIAL = "uima.tt.XMLTagAnnotation:serial";
  String FEATURE_FULL_NAME_XML_TAG_PARENT = "uima.tt.XMLTagAnnotation:parent";
  String FEATURE_FULL_NAME_XML_TAG_ATTRIBUTES = "uima.tt.XMLTagAnnotation:attributes";

  String FEATURE_FULL_NAME_XML_ATTR_NAME = "uima.tt.XMLAttrPair:name";
  String FEATURE_FULL_NAME_XML_ATTR_VALUE = "uima.tt.XMLAttrPair:value";

  /////////////////////////////////////////
  // Meta field and content field
  String TYPE_NAME_META_FIELD = "com.ibm.es.nuvo.MetaField";
  /**
   * The meta-field index is looked up by its index name, not by the MetaField type name above.
   */
  String INDEX_NAME_META_FIELD = "KisoMetaFieldIndex";
  String FEATURE_FULL_NAME_META_FIELD_NAME = "com.ibm.es.nuvo.MetaField:name";
  String FEATURE_FULL_NAME_META_FIELD_VALUE = "com.ibm.es.nuvo.MetaField:value";

  String TYPE_NAME_CONTENT_FIELD = "com.ibm.es.nuvo.ContentField";
  String FEATURE_FULL_NAME_CONTENT_FIELD_NAME = "com.ibm.es.nuvo.ContentField:name";

  //////////////////////////////////////////
  // ContiguousContext
  String TYPE_NAME_CONTIGUOUS_CONTEXT = "com.ibm.takmi.nlp.annotation_type.ContiguousContext";
  /**
   * The prefix keeps both its leading and trailing dot, so a category built from it or matched
   * against it must include them.
   */
  String CC_CATEGORY_PHRASE_PREFIX = ".tkm_en_base_phrase.";
  String FEATURE_FULL_NAME_CC_FIELD_CATEGORY = "com.ibm.takmi.nlp.annotation_type.ContiguousContext:category";
  String FEATURE_FULL_NAME_CC_FIELD_REPRESENTATION = "com.ibm.takmi.nlp.annotation_type.ContiguousContext:representation";
  
  
  //////////////////////////////////////////
  // SystemT Organization annotation (com.ibm.systemT.Organization)
  String TYPE_NAME_SYSTEMT_COMPANY = "com.ibm.systemT.Organization";
  /**
   * The feature is declared on the ContiguousContext type, not on the SystemT Organization type
   * named just above.
   */
  String FEATURE_FULL_NAME_NORM_COMPANY = "com.ibm.takmi.nlp.annotation_type.ContiguousContext:normCompany";
  
  //////////////////////////////////////////
  // SystemT Location annotation (com.ibm.systemT.Location)
  String TYPE_NAME_SYSTEMT_LOCATION = "com.ibm.systemT.Location";
  /**
   * As with the company feature, this name resolves on ContiguousContext rather than on the
   * SystemT Location type.
   */
  String FEATURE_FULL_NAME_NORM_LOCATION = "com.ibm.takmi.nlp.annotation_type.ContiguousContext:normLocation";


}
