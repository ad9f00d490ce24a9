package com.ibm.es.nuvo.tokenizer.annotators;

import java.util.HashSet;
import java.util.Set;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.LowLevelCAS;

/**
 * Identify the language at document level, and set the language code
 * to the document annotation. 
 * Extended classes should implement determineLanguage() method which
 * identifies the language itself.
 */
public abstract class AbstractLanguageIDAnnotator extends AbstractTextAnnotator {

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor " +
    "5724-V36 " + 
    "(c) Copyright Example Vendor 2008, 2010 " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor." ; 

  protected static final String UNSPECIFIED_LANGUAGE = "x-unspecified";

  private int languageFeatureCode;
  private int fallbackLanguageFeatureCode;
  private int acceptLanguageFeatureCode;
  private FSListIterator<String> candidates;

  Feature  acceptLanguages;

  
  /** 
   * "primary set" is a HashSet which keeps the first added element.
   */
  protected static class PrimarySet<T> extends HashSet<T> {
    private static final long serialVersionUID = 1L;
    /**
     * primary is null until the first add. A null added first leaves it null, so the next add
     * takes its place.
     */
    private T primary;
    
    @Override
    public boolean add(T o) {
      // keep the first element
      if(primary == null)
        primary = o;
      // Remove is not overridden, so primary keeps the first element even after that element is
      // removed.
      return super.add(o);      
    }
    
    T getPrimary() {
      return primary;
    }
  }
  
  /**
   *  "A set of language codes" which is used for the contains() operation
   *  on <code>acceptLanguages</code>
   */
  protected static class LanguageSet extends PrimarySet<String> {
    
    private static final long serialVersionUID = -7006280536955281818L;

    private static final String COUNTRY_CODE_DELIM = "-";
    
    // language codes of the added entries, without their country codes
    private Set<String> withoutCountryCode;
    
    /**
     * Returns true if the set contains the language. 
     * A language with a country code (such as "es-US") is also accepted
     * when the set contains the language without the country code ("es"),
     * and a language without a country code is accepted when the set
     * contains it with any country code.
     */
    @Override
    public boolean contains(Object o) {
      if(o instanceof String) {
        String normalized = normalize((String)o);
        // Lookups are normalized the same way as adds. Example: with "en_US.UTF-8" added (stored
        // as "en-US"), "en" matches through withoutCountryCode but "en-GB" does not. With "es"
        // added, "es-US" matches through its prefix.
        boolean ret = super.contains(normalized);
               
        if(!ret) {
          int i = normalized.indexOf(COUNTRY_CODE_DELIM);
          
          // A '-' at index 0 is not treated as a delimiter, so "-US" is only looked up as a whole.
          if(i > 0) {
            // check without "-US".
            ret = super.contains(normalized.substring(0, i));
          } else if(withoutCountryCode != null)
            // check "es" against entries such as "es-US"
            ret = withoutCountryCode.contains(normalized);
        }
        return ret;
      }
      
      // Non-string objects get a plain HashSet lookup with no normalization.
      return super.contains(o);
    }
    
    /**
     * @see #contains(Object)
     */
    @Override
    public boolean add(String o) {
      // Normalizing before the split means "pt_BR" records "pt" in withoutCountryCode and stores
      // "pt-BR".
      String normalized = normalize(o);
    
      int i = normalized.indexOf(COUNTRY_CODE_DELIM);
      if(i > 0) {
        if(withoutCountryCode == null)
            withoutCountryCode = new HashSet<String>();
        
        withoutCountryCode.add(normalized.substring(0, i));
      }
      
      return super.add(normalized);
    }
    

    /**
     * "en_US.UTF-8" becomes "en-US". A '.' or '_' at index 0 is left as it is.
     */
    private static final String normalize(String s) {
      // strip anything after '.', such as an encoding suffix
      int i = s.indexOf('.');
      if(i > 0)
        s = s.substring(0, i);
      
      // replace '_' to '-', such as "en_US" is treated as "en-US".
      if(s.indexOf("_") > 0)
        s = s.replaceAll("_", COUNTRY_CODE_DELIM);
            
      return s;
    } 
              
  }
  
  /**
   * An explicit language other than x-unspecified is kept and identification is skipped. Otherwise
   * the identified language is replaced by an accepted one when an accept list exists. The
   * fallback applies only when no language is set.
   */
  public void process(CAS cas) throws AnalysisEngineProcessException {

    // check if language is already specified in the data input, i.e.
    // DocumentAnnotation.language
    String existingLanguage = cas.getDocumentLanguage();
    if (existingLanguage != null && existingLanguage.length() > 0 
        && !existingLanguage.equals(UNSPECIFIED_LANGUAGE)) {
      // already set explicitly on CAS - we don't override
      return;
    }
    
    // The identified language is written into the CAS and read back from there below.
    determineLanguage(cas);
    
    LowLevelCAS llcas = cas.getLowLevelCAS();
    FeatureStructure docFS = cas.getDocumentAnnotation();
    // This is the document annotation's address, used for every low-level feature read and write
    // below.
    int addr = llcas.ll_getFSRef(docFS); 
    
    // pick up the first language which is specified in the AcceptLanguage
    // and also contained in the output
    
    // get the accept language
    int acceptLanguagesAddr = llcas.ll_getRefValue(addr, acceptLanguageFeatureCode);

    int acceptLanguageSize = llcas.ll_getArraySize(acceptLanguagesAddr);
    if(acceptLanguagesAddr != 0 && acceptLanguageSize > 0) {
      
      // store the language-codes in the 'AcceptLanguage' tag.
      LanguageSet acceptSet = new LanguageSet();

      for(int i=0; i < acceptLanguageSize; i++) {
        acceptSet.add(llcas.ll_getStringArrayValue(acceptLanguagesAddr, i));
      }
    
      if(acceptSet != null && acceptSet.size() > 0) {
      
        String docLanguage = cas.getDocumentLanguage();
        // The identified language is kept when the accept set matches it, including a
        // language-only match.
        if(docLanguage == null || !acceptSet.contains(docLanguage)) {
          
          docLanguage = null;
          
          // go through the candidates and pickup a language in the AcceptLanguage
          // with the 'rank' in the candidates. If such a language does not exist,
          // pick up the 'primary' (first in the inputed language list)         
          candidates.reset(cas, addr);
          while(candidates.hasNext()) {
            String candidate = candidates.next();
            if(acceptSet.contains(candidate)) {
              docLanguage = candidate;
              break;
            }
          }
          
          // then if any language is not found, pick up the first one
          if(docLanguage == null)
            docLanguage = acceptSet.getPrimary();
          
          if(docLanguage != null) {
            // re-set the language code
            cas.setDocumentLanguage(docLanguage); 
            // Returning here skips the fallback step below.
            return;
          }
        } 
      }
    }

    // check if a language has been set
    String computedLang = cas.getDocumentLanguage();
     
    // The fallback written here may itself be x-unspecified.
    if (computedLang == null || computedLang.equals(UNSPECIFIED_LANGUAGE) )  
     {
        // if language not set, then use the fallback language
        llcas.ll_setStringValue(addr, languageFeatureCode, getFallbackLanguage(cas));
    }
    
  }

  
  /**
   * Codes are resolved once per type system. Each lookup throws when the feature is absent, so all
   * four features must be declared.
   */
  public void typeSystemInit(TypeSystem ts) throws AnalysisEngineProcessException {

    // language feature of the DocumentAnnotation type
    languageFeatureCode = getFeatureCodeForName("uima.tcas.DocumentAnnotation:language", ts.getLowLevelTypeSystem());    
    fallbackLanguageFeatureCode = getFeatureCodeForName(
        "uima.tcas.DocumentAnnotation:fallbackLanguage", ts.getLowLevelTypeSystem()); 
    acceptLanguageFeatureCode = getFeatureCodeForName(
        "uima.tcas.DocumentAnnotation:acceptLanguage", ts.getLowLevelTypeSystem());  
    
    final int candidateLanguage = getFeatureCodeForName("uima.tt.LanguageConfidencePair:language", ts.getLowLevelTypeSystem());    
    
    // The iterator yields the language string of each entry in languageCandidates. reset() must be
    // called for each document before use.
    candidates = new FSListIterator<String>(ts.getLowLevelTypeSystem(), 
        "uima.tcas.DocumentAnnotation:languageCandidates") {
      @Override
      protected String get(LowLevelCAS lowLevelCAS, int addr) {
        return lowLevelCAS.ll_getStringValue(addr,candidateLanguage);
      }
    }; 
  }

  /**
   * Implementation of this method should determine which language this document
   * is written in. The resulting value should be simply stored in CAS.
   * @param cas The CAS object containing the document.
   */
  protected abstract void determineLanguage(CAS cas) throws AnalysisEngineProcessException ;
  
  /**
   * Returns the document's fallbackLanguage, or x-unspecified when it is null or empty. It never
   * returns null.
   */
  protected String getFallbackLanguage(CAS cas) {
    LowLevelCAS llcas = cas.getLowLevelCAS();
    FeatureStructure docFS = cas.getDocumentAnnotation();
    int addr = llcas.ll_getFSRef(docFS); 

    String fallbackLanguage = llcas.ll_getStringValue(addr, fallbackLanguageFeatureCode);
    
    if ( fallbackLanguage == null || fallbackLanguage.length() == 0 )
        fallbackLanguage = UNSPECIFIED_LANGUAGE;
    
    return fallbackLanguage;
  }
}
