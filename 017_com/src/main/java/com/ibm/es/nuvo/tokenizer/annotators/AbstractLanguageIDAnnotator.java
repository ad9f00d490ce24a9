package com.ibm.es.nuvo.tokenizer.annotators;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.LowLevelCAS;

import com.ibm.es.nuvo.tokenizer.TypeSystemConstants;

/**
 * Subclasses supply determineLanguage; accept-language adjustment and fallback are handled here.
 */
public abstract class AbstractLanguageIDAnnotator extends AbstractTextAnnotator {
  
  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /** Language code for unspecified langauge. */
  protected static final String UNSPECIFIED_LANGUAGE = "x-unspecified";

  /** Cache for parsing accept-language parameters. */
  private static Map<String, SoftReference<PrimarySet<String>>> parsedLanguages;
  static {
    // The cache is static, shared by all instances, and keyed by the raw parameter string. Access
    // is guarded by synchronizing on the map, and soft references let the GC reclaim entries.
    parsedLanguages = new HashMap<String, SoftReference<PrimarySet<String>>>();
  }

  /** Feature code for language feature (uima.tcas.DocumentAnnotation:language (String)). */
  private int languageFeatureCode;

  /** Feature code for fallback-language feature (uima.tcas.DocumentAnnotation:fallbackLanguage (String)). */
  private int fallbackLanguageFeatureCode;

  /** Feature code for accept-language feature (uima.tcas.DocumentAnnotation:acceptLanguage (String)). */
  private int acceptLanguageFeatureCode;

  /**
   * Iterator for list of detected language candidates.
   */
  private FSListIterator<String> candidates;

  /**
   * Determines language for the document. The method determines language by <code>
   * determineLanguage(CAS)</code> method. Then, by checking parameter "acceptLanguage", the
   * language could be adjusted.  If the language is under-specified (null, empty or
   * x-unspecified), set language parameter (uima.tcas.DocumentAnnotation:language (String)).
   * If resulting value is not-specified, fetch language from fallback-language parameter
   * (uima.tcas.DocumentAnnotation:fallbackLanguage (String)) and set it to language parameter.
   */
  public void process(CAS cas) throws AnalysisEngineProcessException {
    String language = cas.getDocumentLanguage();
    // A language that is already set is returned untouched, skipping accept-language adjustment
    // and fallback.
    if ((language == null) || (language.length() == 0) || language.equals(UNSPECIFIED_LANGUAGE)) {
      determineLanguage(cas);
    } else {
      // Language already given
      return;
    }

    // adjust document language using accept-language information
    LowLevelCAS llcas = cas.getLowLevelCAS();
    int document = llcas.ll_getFSRef(cas.getDocumentAnnotation());
    String acceptLanguage = llcas.ll_getStringValue(document, 
            this.acceptLanguageFeatureCode);
    // When acceptLanguage is absent, control falls through to the fallback step.
    if (acceptLanguage != null) {
      PrimarySet<String> acceptLanguages = parseLanguages(acceptLanguage);
      if ((acceptLanguages != null) && (acceptLanguages.size() > 0)) {
        // The iterator is rebound to this CAS; it only exists after typeSystemInit.
        candidates.reset(cas, document);
        language = cas.getDocumentLanguage();
        // The detected language survives only if it is accepted.
        if ((language != null) && (!acceptLanguages.contains(language))) {
          language = null;
        }
        // The first accepted candidate wins, even over a detected language that was itself
        // accepted.
        for (; (candidates.hasNext());) {
          String candidate = candidates.next();
          if (acceptLanguages.contains(candidate)) {
            language = candidate;
            break;
          }
        }
        if (language == null) {
          // If nothing matched, use the first listed accept-language; "ja,en" gives "ja".
          language = acceptLanguages.getPrimary();
        }

        // set adjusted language, and return
        if (language != null) {
          cas.setDocumentLanguage(language);
          return;
        }
      }
    }

    // set fallback language if no valid languages.
    String languageNow = cas.getDocumentLanguage();
    // Only null or x-unspecified triggers the fallback here; an empty language is left as it is.
    if ((languageNow == null) || languageNow.equals(UNSPECIFIED_LANGUAGE)) {
      language = getFallbackLanguage(cas);
      llcas.ll_setStringValue(document, languageFeatureCode, language);
    }
  }

  public void typeSystemInit(TypeSystem aTypeSystem)
          throws AnalysisEngineProcessException {
    // Codes are resolved once per type system, and a missing feature fails initialization.
    languageFeatureCode = getFeatureCodeForName("uima.tcas.DocumentAnnotation:language",
            aTypeSystem.getLowLevelTypeSystem());
    fallbackLanguageFeatureCode = getFeatureCodeForName(
            TypeSystemConstants.FEATURE_FULL_NAME_FALLBACK_LANGUAGE,
            aTypeSystem.getLowLevelTypeSystem());
    acceptLanguageFeatureCode = getFeatureCodeForName(
            TypeSystemConstants.FEATURE_FULL_NAME_ACCEPT_LANGUAGE,
            aTypeSystem.getLowLevelTypeSystem());

    // Final so that the anonymous iterator below can capture it.
    final int candidateLanguage = getFeatureCodeForName(
            TypeSystemConstants.FEATURE_FULL_NAME_CANDIDATE_LANGUAGE,
            aTypeSystem.getLowLevelTypeSystem());

    this.candidates = new FSListIterator<String>(aTypeSystem.getLowLevelTypeSystem(),
            TypeSystemConstants.FEATURE_FULL_NAME_LANGUAGE_CANDIDATES) {
      @Override
      protected String get(LowLevelCAS llcas, int value) {
        return llcas.ll_getStringValue(value, candidateLanguage);
      }
    };
  }

  /**
   * Determine language for given document. Set determined language to CAS. The method could set
   * an under-specified language (x-unspecified).
   */
  protected abstract void determineLanguage(CAS cas) throws AnalysisEngineProcessException;

  /**
   * Fetch fallback language from given document. If the fallback language is not set, then
   * returns "x-unspecified".
   *
   * @param cas CAS of document.
   * @return fallback language of given document. Or "x-unspecified".
   */
  protected String getFallbackLanguage(CAS cas) {
    LowLevelCAS llcas = cas.getLowLevelCAS();
    int document = llcas.ll_getFSRef(cas.getDocumentAnnotation());
    String language = llcas.ll_getStringValue(document, this.fallbackLanguageFeatureCode);
    // An empty value counts as not set.
    if ((language == null) || (language.length() == 0)) {
      language = UNSPECIFIED_LANGUAGE;
    }
    return language;
  }

  /**
   * Returns language list by splitting given parameter value (acceptLanguage parameter).
   *
   * @param languages list of accept-language.
   * @return list of languages.
   */
  private static PrimarySet<String> parseLanguages(String languages) {
    if (languages == null) {
      return null;
    }

    // Check if cached.
    synchronized (parsedLanguages) {
      SoftReference<PrimarySet<String>> cache = parsedLanguages.get(languages);
      if (cache != null) {
        // The soft reference may have been cleared, in which case the value is parsed again.
        PrimarySet<String> value = cache.get();
        if (value != null) {
          return value;
        }
      }
    }

    // Parse parameter and cache the parse result.
    PrimarySet<String> value = new PrimarySet<String>();
    int offset = 0;
    int end = languages.indexOf(",");
    // Empty segments are skipped and whitespace is not trimmed: "en,,ja," yields {en, ja} and "en,
    // ja" yields " ja".
    for (; (end >= 0); end = languages.indexOf(",", offset)) {
      if (offset < end) {
        value.add(languages.substring(offset, end));
      }
      offset = end + 1;
      if (offset >= languages.length()) {
        break;
      }
    }
    // the last element follows the last comma (or is the whole value when there is no comma)
    if ((end < 0) && (offset < languages.length())) {
      // After a trailing comma the loop breaks with end >= 0, so nothing extra is added.
      value.add(languages.substring(offset));
    }
    // Parsing runs outside the lock, so two threads may parse and put the same key, and the last
    // put wins.
    synchronized (parsedLanguages) {
      parsedLanguages.put(languages, new SoftReference<PrimarySet<String>>(value));
    }
    return value;
  }

  /**
   * A set with {@link #getPrimary}, which returns first added element.
   */
  protected static class PrimarySet<T> extends HashSet<T> {

    /**
     * Serial id. Not used.
     */
    private static final long serialVersionUID = 1L;

    /** Cache for the first added element. */
    private T primary;

    public boolean add(T value) {
      // The primary is the first non-null value added, duplicates included; remove and clear do
      // not reset it.
      if (this.primary == null) {
        this.primary = value;
      }
      return super.add(value);
    }

    /**
     * Returns the first added element.
     */
    T getPrimary() {
      return primary;
    }
  }
}
