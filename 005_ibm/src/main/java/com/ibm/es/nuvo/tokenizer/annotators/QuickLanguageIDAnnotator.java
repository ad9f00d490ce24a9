package com.ibm.es.nuvo.tokenizer.annotators;

import com.ibm.icu.lang.UScript;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Identifies the language from the Unicode script of the characters alone.
 */
public class QuickLanguageIDAnnotator extends AbstractLanguageIDAnnotator {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor " +
    "5724-V36 " + 
    "(c) Copyright Example Vendor 2008, 2010 " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor." ; 
  
  public static final String DEFAULT_CJK_LANGUAGE_PARM = "DefaultCJKLanguage";

  private String defaultCJKLanguage = "ja";
  
  private UimaContext ctx;

  protected void determineLanguage(CAS cas) throws AnalysisEngineProcessException {
     
      String existingLanguage = cas.getDocumentLanguage();
      // This is the same rule as in process(), so a direct call also keeps an explicit language.
      if (existingLanguage != null && existingLanguage.length() > 0 
          && !existingLanguage.equals(UNSPECIFIED_LANGUAGE)) {
        // already set explicitly on CAS - we don't override
        return;
      }
      
      String fallbackLanguage = getFallbackLanguage(cas);
      // A fallback of x-unspecified becomes the document language when no listed script is found.
      cas.setDocumentLanguage(identify(cas.getDocumentText(), fallbackLanguage));
  }
  
  /**
   * @return a language code derived from the script of the first characters of 
   * a known script, otherwise the fallback language. Text in the Han script
   * uses the fallback language if it is a CJK language, otherwise the default CJK language.
   */
  private String identify(String s, String fallbackLang) {
    boolean isHanScriptFound = false;
    int i, len = s.length();
    char c;
    int script;
    // The first character in a listed script other than Han decides, so Han followed by kana
    // returns "ja". Characters outside the BMP are looked up by their surrogate halves.
    for (i = 0; i < len; i++) {
      c = s.charAt(i);
      script = UScript.getScript(c);
      // take a lang code from the appropriate UScript. We loosely check lang/script compatibility
      switch (script) { 
        case UScript.ARABIC:
          return "ar";
        case UScript.HAN:
          // HAN mixes with kana, so don't return
           isHanScriptFound = true;
           break;
        case UScript.HANGUL:
          return "ko";
        case UScript.HEBREW:
          return "he";
        case UScript.HIRAGANA:
        case UScript.KATAKANA:
          return "ja";
        case UScript.LAO:
          return "lo";
        case UScript.MONGOLIAN:
          return "mn";
        case UScript.THAI:
          return "th";
        case UScript.YI:
          return "yi";
        default:
          break;
      }
    }
    // japanese really mixes
    if (isHanScriptFound) {
      
      // If it's any known CJK, use the fallback
      if(fallbackLang != null && fallbackLang.length() >= 2 ) {
        // A fallback of "zh-TW" is returned whole. x-unspecified is not CJK, so defaultCJKLanguage
        // is used.
        String lang = fallbackLang.substring(0, 2).toLowerCase();
        
        if("ja".equals(lang) ||
           "ko".equals(lang) ||
           "zh".equals(lang)) {
          return fallbackLang;
        }
      }
      
      // else use the Default CJK Lang code
      return defaultCJKLanguage;
    } else {
      // With no listed script, the fallback is returned, which may be x-unspecified.
      return fallbackLang;
    }
  }

  public void initialize(UimaContext context)
      throws ResourceInitializationException {
    super.initialize(context);
    
    // A missing parameter keeps the current value, which starts as "ja".
    String lang = (String) context.getConfigParameterValue(DEFAULT_CJK_LANGUAGE_PARM);
    if (lang != null)
      defaultCJKLanguage = lang;
    
    ctx = context;
  }
  
  /**
   *   Retrieve new parms
   */
  public void reconfigure() throws ResourceConfigurationException,
      ResourceInitializationException {
    
    super.reconfigure();
    
    // Rereads the parameter by running initialize again, including super.initialize. ctx is null
    // if initialize never ran.
    initialize(ctx);
  }

}
