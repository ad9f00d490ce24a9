package com.ibm.uima.jFrostAnnotator;

import com.ibm.dltj.uima_annotator.implBase.jFrostAnnotator_ImplBase;
import com.ibm.langware.annotator.jFrostLangIDAnnotator;
import com.ibm.langware.annotator.jFrostLexAnnotator;
import com.ibm.langware.annotator.jFrostResourceInitException;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.CasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.resource.ResourceInitializationException;

/** Public class wrapper for the actual annotator implementation.
 *
 */
public final class jFrostAnnotator extends CasAnnotator_ImplBase
{
  /** Defines the Java property used to determine the actual implementation
  of the Lexical and Syntactic Annotator:
  <pre>System.setProperty(ANNOTATOR_IMPL_CLASS_PROPERTY, <em>annotatorImplClassName</em>);</pre>
  The default is the jFrostLexAnnotator.
   */
  private static String ANNOTATOR_IMPL_CLASS_PROPERTY =
    "dlt.anno.lex.impl";

  /** Defines the Lexical and Syntactic annotator class used in Low Level Processing (EO).
  Used when the ANNOTATOR_IMPL_CLASS_PROPERTY is not defined. */
  private static String DEFAULT_LEX_ANNOTATOR_IMPL =
    jFrostLexAnnotator.class.getName();

  // Our configuration parameter names:

  /** The session type configuration parameter indicates the kind of session
  desired.  True invokes the jFrostLangIDAnnotator as a separate
  implementation; false invokes a separate Lexical and Syntactic annotator (EO). */
  private static String SESSION_TYPE_CONFIG_PARAM = "SessionTypeIsLangID";

  // private variables
  private jFrostAnnotator_ImplBase jfrostAnnotator;

  public static String getCopyright()
  {
    return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
  }

  /**
   * @see org.apache.uima.analysis_component.AnalysisComponent_ImplBase#initialize(UimaContext)
   */
  public void initialize(UimaContext aContext)
    throws ResourceInitializationException
  {
    // An absent or non-Boolean parameter gives false, which selects the Lexical and Syntactic
    // annotator.
    boolean isLangID =
      getConfigParamVal(aContext, SESSION_TYPE_CONFIG_PARAM,  false);

    // allocate instance of the implementation to initialize:
    jfrostAnnotator = getAnnotatorInstance(isLangID);

    // Every other callback forwards to this delegate, so initialize must run before any of them.
    jfrostAnnotator.initialize(aContext);
  }

  /**
   * @see org.apache.uima.analysis_component.CasAnnotator_ImplBase#typeSystemInit(TypeSystem)
   */
  public void typeSystemInit(TypeSystem aTypeSystem)
    throws AnalysisEngineProcessException
  {
    jfrostAnnotator.typeSystemInit(aTypeSystem);
  }

  /**
   * @see org.apache.uima.analysis_component.AnalysisComponent_ImplBase#reconfigure()
   */
  public void reconfigure()
    throws ResourceConfigurationException,
           ResourceInitializationException
  {
    jfrostAnnotator.reconfigure();
  }

  /**
   * @see org.apache.uima.analysis_component.CasAnnotator_ImplBase#setResultSpecification(ResultSpecification)
   */
  public void setResultSpecification(ResultSpecification aResultSpec)
  {
    jfrostAnnotator.setResultSpecification(aResultSpec);
  }

  /**
   * Invokes the initialized delegate implementation.
   * @see org.apache.uima.analysis_component.CasAnnotator_ImplBase#process(CAS)
   */
  public void process(CAS aCAS)
    throws AnalysisEngineProcessException
  {
    // invoke process method of implementation we are interested in:
    jfrostAnnotator.process(aCAS);
  }

  /**
   * @see org.apache.uima.analysis_engine.AnalysisComponent#destroy()
   */
  public void destroy()
  {
    jfrostAnnotator.destroy();
  }

  /**
   * A true flag always yields the LangID annotator and never reads the system property; only the
   * false path looks up dlt.anno.lex.impl, at the time of each call.
   */
  protected
  jFrostAnnotator_ImplBase getAnnotatorInstance(boolean isLangID)
    throws ResourceInitializationException
  {
    // capture and return the appropriate implementation:
    if (isLangID)
    {
      // simply allocate the LID annotator:
      return new jFrostLangIDAnnotator();
    }
    else        // return L&S Annotator
    {
      // Any failure here, whether the class is missing, has no usable constructor or is not a
      // jFrostAnnotator_ImplBase, surfaces as a jFrostResourceInitException from initialize.
      try
      {
        // allocate implementation based upon the class name we have:
        //  use default if property not set:
        Class annoClass = Class.forName(System.getProperty(
                                                ANNOTATOR_IMPL_CLASS_PROPERTY,
                                                DEFAULT_LEX_ANNOTATOR_IMPL));

        // The named class needs a public no-argument constructor and must extend
        // jFrostAnnotator_ImplBase, or the cast throws.
        return (jFrostAnnotator_ImplBase)annoClass.newInstance();
      }
      catch (Exception ex)
      {
        // put in a Resource Exception:
        throw
          new jFrostResourceInitException(ex);
      }
    }
  }



  /**
   * Returns a Boolean configuration value, or the given default when none is usable.
   */
  private boolean getConfigParamVal(UimaContext aContext,
                                    String configParam,
                                    boolean defaultVal)
  {
    // NOTE: this assumes that info UIMA CU Descriptor (XML file)
    // is in agreement with these settings:

    Object val = aContext.getConfigParameterValue(SESSION_TYPE_CONFIG_PARAM);

    // Values of any other type, such as the string "true", are not parsed and fall back to the
    // default.
    if (val != null  &&  val instanceof Boolean)
    {
      return ((Boolean)val).booleanValue();
    }
    else        // not set or unrecognized type -- return default
    {
      return defaultVal;
    }
  }
}
