/*
 * Stamps every CAS it processes with one fixed document language, read once from the "Language"
 * configuration parameter during initialization and applied unchanged in process.
 */
package com.ibm.dltj.uima_annotator.flow;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.Annotator_ImplBase;
import org.apache.uima.cas.AbstractCas;
import org.apache.uima.cas.CAS;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Just set the language based on an incoming parameter.
 */
public class ManualLangIdAnnotator
extends Annotator_ImplBase
{
  static String getCopyright() {
    return "\n\n(C) Copyright Sample Software Ltd. 2003, 2009.\n\n";
  }

  private String _language;

  public void initialize(final UimaContext context)
    throws ResourceInitializationException
  {
    super.initialize(context);
    // Read only here, so all documents get the same language until the component is initialized
    // again.
    _language= (String)context.getConfigParameterValue("Language");
  }

  public Class getRequiredCasInterface () {
    return CAS.class;
  }

  public void process(final AbstractCas abscas) {
    // The cast holds because getRequiredCasInterface asks the framework for CAS.
    final CAS cas= (CAS)abscas;
    cas.setDocumentLanguage(_language);
  }
}
