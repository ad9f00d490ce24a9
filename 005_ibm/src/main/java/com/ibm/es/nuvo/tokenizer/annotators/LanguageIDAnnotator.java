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
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.util.XMLInputSource;

/**
 * This is a facade to jFrostLangIDAnnotator. 
 * If the <code>langIdTaeDescriptor</code> config parameter is not specified, this simply creates a jFrostLangIDAnnotator
 * instance and delegates all the component method calls to this instance. 
 * {@link #determineLanguage(CAS)} sets the result specification of this annotator on the instance and delegates the call.
 * <br>
 * If the <code>langIdTaeDescriptor</code> config parameter is specified, then underlying language identifying TAE will be initialized
 * using this parameter and all methods will delegate this TAE.
 */

public class LanguageIDAnnotator extends AbstractLanguageIDAnnotator {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor " +
    "5724-V36 " + 
    "(c) Copyright Example Vendor 2008, 2010 " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor." ; 

  /**
   * Name of the 'langIdTaeDescriptor' parameter. An optional parameter that specifies the descriptor
   * of the language identification TAE.
   */
  private static final String LANGID_TAE_DESCRIPTOR = "langIdTaeDescriptor";
  
  /**
   * The UIMA context, saved from <code>initialize()</code>, and used for <code>reconfigure()</code> internally.
   */
  private UimaContext ctx = null;
  
  /**
   * If true, the language identification TAE must be used, otherwise, <code>jFrostLangIDAnnotator</code> should be used.
   */
  private boolean taeMode = false;
  
  /**
   * The langauge identification instance, if <code>taeMode</code> is <code>false</code>.
   */
  private jFrostLangIDAnnotator langIDAnnot = null;
  
  /**
   * The path of the descriptor of the language identification TAE.
   */
  private String langIdTaeDescriptor = null;
  
  /**
   * The langauge identification instance, if <code>taeMode</code> is <code>true</code>.
   */
  private AnalysisEngine langIdTae = null;
  
  /**
   * Identifies the language and sets it to the passed Cas.
   */
  protected void determineLanguage(CAS cas) throws AnalysisEngineProcessException {
    // Whichever delegate runs receives this annotator's result specification.
    ResultSpecification resultSpec = getResultSpecification();
    if(taeMode) {
      langIdTae.setResultSpecification(resultSpec);
      langIdTae.process(cas);
    } else {
      langIDAnnot.setResultSpecification(resultSpec);
      langIDAnnot.process(cas);
    }
  }

  /**
   * Initializes either the language identification TAE or the jFrostLangIDAnnotator.
   */
  public void initialize(UimaContext context)
      throws ResourceInitializationException {
    super.initialize(context);
    // ctx must be set before readConfigurationSettings, which reads nothing while ctx is null.
    ctx = context;  // save the context
    readConfigurationSettings();

    // The mode and the engine are fixed at initialize time. reconfigure rereads the descriptor
    // path but neither switches mode nor rebuilds the engine.
    if ( langIdTaeDescriptor != null ) 
    {
      taeMode = true;
      try {
        ResourceManager mgr = UIMAFramework.newDefaultResourceManager();
        // The engine gets its own resource manager, which shares only this context's data path.
        mgr.setDataPath(context.getDataPath());
        XMLInputSource in = new XMLInputSource(langIdTaeDescriptor);
        ResourceSpecifier specifier = UIMAFramework.getXMLParser().parseResourceSpecifier( in );
        langIdTae = UIMAFramework.produceAnalysisEngine(specifier, mgr, null);
      }
      catch(Exception ex)  {
        // Any failure while parsing the descriptor or producing the engine aborts initialize.
        throw new ResourceInitializationException(ex);
      }
    } else {
      langIDAnnot = new jFrostLangIDAnnotator();
      langIDAnnot.initialize(context);
    }    
  }

  /**
   * Initializes the type system codes, and the type system of the jFrostLangIDAnnotator if used.
   */
  public void typeSystemInit(TypeSystem ts)
      throws AnalysisEngineProcessException {
    super.typeSystemInit(ts);
    // Only the direct delegate receives the type system here; the TAE engine does not.
    if(!taeMode) {
      langIDAnnot.typeSystemInit(ts);
    }
  }
  
  public void reconfigure() throws ResourceConfigurationException, ResourceInitializationException {
    // Delegates are reconfigured before the settings are reread.
    super.reconfigure();
    if(taeMode) {
      langIdTae.reconfigure();
    } else {
      langIDAnnot.reconfigure();
    }
    readConfigurationSettings();
  }
  
  public void destroy () 
  {
    // Only the delegate created in initialize is destroyed.
    if(taeMode) 
        langIdTae.destroy();
    else
    langIDAnnot.destroy();
    super.destroy();
  }

  /**
   * Reads the configuration settings from ctx.
   */
  private final void readConfigurationSettings() {
    if(ctx != null) {
      langIdTaeDescriptor = (String)ctx.getConfigParameterValue(LANGID_TAE_DESCRIPTOR);
    }
  }  
}
