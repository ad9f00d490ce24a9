package com.ibm.es.nuvo.tokenizer.annotators;

import com.ibm.icu.lang.UScript;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * A very quick-and-dirty language identifier that simply reads the intrinsic
 * script class of each character in the document, using it to detect scripts
 * that correspond to a single language (such as Arabic).
 * 
 * If Han characters are found, a CJK fallback language or the default CJK
 * language is used; otherwise the fallback language is kept.
 */
public class QuickLanguageIDAnnotator extends AbstractLanguageIDAnnotator {
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /**
     * Configuration parameter name for setting the language to use for Chinese,
     * Japanese, Korean and other East-Asian language text. The value of this
     * parameter should be a 2-letter language code as defined by ISO-639.
     */
    public static final String DEFAULT_CJK_LANGUAGE_PARM = "DefaultCJKLanguage";
    
    /**
     * Default language assigned to Chinese, Japanese, Korean and other
     * East-Asian language text. Currently Japanese is the default.
     */
    private String defaultCJKLanguage = "ja"; // Japanese
    
    private UimaContext ctx;
    
    /**
     * Default constructor.
     */
    public QuickLanguageIDAnnotator() {
        super();
    }
    
    /**
     * @param aCas CAS to process
     * @throws AnalysisEngineProcessException if an error occurs
     * @see AbstractLanguageIDAnnotator#determineLanguage(org.apache.uima.cas.CAS)
     */
    protected void determineLanguage(CAS aCas) throws AnalysisEngineProcessException {
        // keep a document language that has already been set
        String language = aCas.getDocumentLanguage();
        // A language already set is kept. Only null, empty or "x-unspecified" lead to
        // identification.
        if (language != null && language.length() > 0 && !language.equals("x-unspecified")) {
            return;
        }
        
        // otherwise identify the language from the text, starting from the fallback language
        language = getFallbackLanguage(aCas);
        
        aCas.setDocumentLanguage(identify(aCas.getDocumentText(), language));
    }
    
    private String identify(String text, String aLanguage) {
        boolean hanFound = false; // flag to see whether we have found a Han character
        
        // The first character in a single-language script decides at once, for example "abc שלום"
        // gives "he". Han does not end the scan, because later kana or Hangul can still decide the
        // language.
        for (int i = 0; i < text.length(); i++) {
            switch (UScript.getScript(text.charAt(i))) {
                case UScript.ARABIC:
                    return "ar"; // Arabic
                case UScript.HAN:
                    hanFound = true;
                    break; // Han
                case UScript.HANGUL:
                    return "ko"; // Hangul
                case UScript.HEBREW:
                    return "he"; // Hebrew
                case UScript.HIRAGANA:
                    return "ja"; // Hiragana
                case UScript.KATAKANA:
                    return "ja"; // Katakana
                case UScript.LAO:
                    return "lo"; // Laotian
                case UScript.MONGOLIAN:
                    return "mn"; // Mongolian
                case UScript.THAI:
                    return "th"; // Thai
                case UScript.YI:
                    return "yi"; // Yi
            }
        }
        
        if (hanFound) {
            // if we have found Chinese characters, we have multiple options:
            // did we leave it to the fallback (if its a valid CJK and ISO 639 code)
            if ((aLanguage != null) && (aLanguage.length() >= 2)) {
                String lang = aLanguage.substring(0,2).toLowerCase();
                if ("ja".equals(lang) || "ko".equals(lang) || "zh".equals(lang))
                    return aLanguage;
            }
            
            // otherwise use the default CJK language
            return defaultCJKLanguage;
        }
        
        // well, we failed ...
        return aLanguage; // whatever we got
    }
    
    /**
     * initialize QuickLanguageIDAnnotator.
     * 
     * @param context used to set the language id annotator.
     * @throws ResourceInitializationException if it fails the init
     */
    public void initialize(UimaContext context) throws ResourceInitializationException {
        super.initialize(context);
        
        // read out a "DefaultCJKLanguage" and if available use it as the default CJK language
        String defaultCJK = (String)context.getConfigParameterValue(DEFAULT_CJK_LANGUAGE_PARM);
        // If the parameter is absent, the current default is kept, which is "ja" unless set
        // before.
        if (defaultCJK != null) {
            defaultCJKLanguage = defaultCJK;
        }
        
        // keep the context for later
        this.ctx = context;
    }
    
    /**
     * reconfigure QuickLanguageIDAnnotator.
     * 
     * @throws ResourceConfigurationException if configuration fails
     * @throws ResourceInitializationException if init fails
     */
    public void reconfigure() throws ResourceConfigurationException, ResourceInitializationException {
        super.reconfigure();
        
        // simply redo initialization using the context
        initialize(ctx);
    }
}
