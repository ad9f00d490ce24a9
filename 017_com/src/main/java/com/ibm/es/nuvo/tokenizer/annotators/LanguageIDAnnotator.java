package com.ibm.es.nuvo.tokenizer.annotators;

import com.ibm.langware.annotator.jFrostLangIDAnnotator;

import org.apache.uima.UIMAFramework;
import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.util.XMLInputSource;

/**
 * Language id module.
 */
public class LanguageIDAnnotator extends AbstractLanguageIDAnnotator {
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    private static final String LANGID_TAE_DESCRIPTOR = "langIdTaeDescriptor";
    
    private UimaContext ctx = null;
    
    private boolean taeMode = false;
    
    // If a TAE descriptor is specified via the config parameter
    // langIdTaeDescriptor, then the LangID Annotator will treat itself
    // as a delegator by executing the TAE referenced by this
    // descriptor. This allows custom language ID algorithms to be
    // used. If langIdTaeDescriptor is null then the FROST LangID
    // annotator will be used.
    
    /**
     * FROST langID annotator used if no TAE is specified.
     */
    private jFrostLangIDAnnotator langIDAnnot = null;
    
    /**
     * Path to the lang id TAE;
     */
    private String langIdTaeDescriptor = null;
    
    /**
     * Lang Id TAE.
     */
    private AnalysisEngine langIdTae = null;
    
    /**
     * Default constructor.
     */
    public LanguageIDAnnotator() {
        super();
    }
    
    /**
     * @param aCas
     * @throws AnalysisEngineProcessException
     * @see AbstractLanguageIDAnnotator#determineLanguage(org.apache.uima.cas.CAS)
     */
    protected void determineLanguage(CAS aCas) throws AnalysisEngineProcessException {
        ResultSpecification resultSpec = getResultSpecification();
        
        if (taeMode) {
            langIdTae.setResultSpecification(resultSpec);
            langIdTae.process(aCas);
        } else {
            langIDAnnot.setResultSpecification(resultSpec);
            langIDAnnot.process(aCas);
        }
    }
    
    /**
     * initialize LanguageIDAnnotator.
     * 
     * @param context used to set the language id annotator.
     */
    public void initialize(UimaContext context) throws ResourceInitializationException {
        super.initialize(context);
        this.ctx = context;
        
        // The descriptor value decides the mode once. taeMode is set here and nowhere else.
        readConfigurationSettings();
        
        if (langIdTaeDescriptor != null) {
            taeMode = true;
            try {
                ResourceManager resMgr = UIMAFramework.newDefaultResourceManager();
                // The delegate engine gets this context's data path, so it resolves resources the
                // same way.
                resMgr.setDataPath(context.getDataPath());
                // The configured value is read as a file path to the descriptor.
                XMLInputSource xmldesc = new XMLInputSource(langIdTaeDescriptor);
                langIdTae = UIMAFramework.produceAnalysisEngine(UIMAFramework.getXMLParser()
                        .parseResourceSpecifier(xmldesc), resMgr, null);
            } catch (Exception e) {
                // Any parse or creation failure is surfaced as an initialization failure.
                throw new ResourceInitializationException(e);
            }
        } else {
            langIDAnnot = new jFrostLangIDAnnotator();
            langIDAnnot.initialize(context);
        }
    }
    
    /**
     * typeSystemInit LanguageIDAnnotator.
     * 
     * @param dcasTypeSystem type system to init.
     */
    public void typeSystemInit(TypeSystem dcasTypeSystem) throws AnalysisEngineProcessException {
        super.typeSystemInit(dcasTypeSystem);
        // Only the FROST annotator is given the type system here; the delegate engine is not.
        if (!taeMode) {
            langIDAnnot.typeSystemInit(dcasTypeSystem);
        }
    }
    
    /**
     * reconfigure LanguageIDAnnotator.
     * 
     * @throws ResourceConfigurationException
     * @throws ResourceInitializationException
     */
    public void reconfigure() throws ResourceConfigurationException, ResourceInitializationException {
        super.reconfigure();
        
        if (taeMode) {
            langIdTae.reconfigure();
        } else {
            langIDAnnot.reconfigure();
        }
        
        // Only the descriptor value is re-read. The mode and the delegate built at initialize stay
        // in place.
        readConfigurationSettings();
    }
    
    /**
     * destroy LanguageIDAnnotator.
     */
    public void destroy() {
        if (taeMode) {
            langIdTae.destroy();
        } else {
            langIDAnnot.destroy();
        }
        // The delegate is destroyed before the superclass.
        super.destroy();
    }
    
    private final void readConfigurationSettings() {
        // ctx is null until initialize stores it, and then nothing is read.
        if (ctx != null) {
            langIdTaeDescriptor = (String)ctx.getConfigParameterValue(LANGID_TAE_DESCRIPTOR);
        }
    }
}
