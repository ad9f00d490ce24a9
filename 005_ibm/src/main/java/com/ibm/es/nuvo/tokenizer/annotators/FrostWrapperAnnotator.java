/*
 * Runs the wrapped lexical annotator on a document only when the DocumentAnnotation's language and
 * flags call for it. initialize creates the wrapped instance, and typeSystemInit resolves the
 * DocumentAnnotation codes and forwards the type system. process reads the language and flag
 * features, may skip, narrows a copy of the result specification, then delegates. reconfigure and
 * destroy pass straight through, so initialize must run before every other call.
 */
package com.ibm.es.nuvo.tokenizer.annotators;

import com.ibm.langware.annotator.jFrostLexAnnotatorOF;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.TypeOrFeature;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Wrapper class of "jFrostLexAnnotatorOF", so that handling based on 
 * the document annotation flags can be added.
 */
public class FrostWrapperAnnotator extends AbstractTextAnnotator {

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor " +
    "5724-V36 " + 
    "(c) Copyright Example Vendor 2008, 2010 " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor." ; 
  
  private int documentTypeCode;
  private int languageFeatureCode;
  // flags on whether to use n-gram indexing for CJK documents
  private int useNgramForCJKFeatureCode;  
  // if 1, lemma entries are kept in the result specification
  private int indexAllLemmasFeatureCode;

  /**
   * Created in initialize; typeSystemInit, process, reconfigure and destroy all dereference it, so
   * it must be set first.
   */
  private jFrostLexAnnotatorOF wrappedAnnot = null;

  public void process(CAS cas) throws AnalysisEngineProcessException {
    
    // Work on a clone so that removing the lemma feature below changes only the specification
    // handed to the wrapped annotator, not this annotator's own one.
    ResultSpecification resultSpec = (ResultSpecification) this.getResultSpecification().clone();
    
    LowLevelCAS llcas = cas.getLowLevelCAS();
    LowLevelIterator llIter = llcas.ll_getIndexRepository().ll_getIndex("AnnotationIndex", documentTypeCode).ll_iterator();

    // Takes the first DocumentAnnotation in the annotation index; every flag read and written
    // below belongs to it.
    int docAnAddr = llIter.ll_get() ;
    String existingLanguage = llcas.ll_getStringValue(docAnAddr, languageFeatureCode);
    
    // The language must have at least two characters; only its lowercased prefix is compared, so
    // "ZH-TW" matches "zh".
    String twoLetterLanguage = existingLanguage.substring(0,2).toLowerCase();
    int useNgramForCJK = llcas.ll_getIntValue(docAnAddr, useNgramForCJKFeatureCode);
    
    
    if ( twoLetterLanguage.equals("ja") || twoLetterLanguage.equals("zh") || twoLetterLanguage.equals("ko")) 
    {
        // Only the low two bits are tested: a value of 5 (binary 101) gives 1 and skips, while 3
        // gives 3 and continues.
        if ( (useNgramForCJK & 3 ) == 1 ) // use N-gram
            return;
    }
    else if ( twoLetterLanguage.equals("he")
        || twoLetterLanguage.equals("th")) return;  // no frost annotation for these languages
    // mark the document as processed by this annotator
    llcas.ll_setIntValue(docAnAddr, useNgramForCJKFeatureCode, useNgramForCJK | 16);
          
    // With the flags at 3, the line above stores 3 | 16 = 19, leaving the low bits intact.
    int indexAllLemmas = llcas.ll_getIntValue(docAnAddr, indexAllLemmasFeatureCode);
    if (indexAllLemmas != 1) // drop the lemma feature from the result specification
    {
      // Only the entries listed for this two-letter language are scanned, and each one whose name
      // matches the lemma feature is removed from the clone.
      TypeOrFeature[] t = resultSpec.getResultTypesAndFeatures(twoLetterLanguage);
      TypeOrFeature tf;
      for (int j=0;j < t.length; j++) 
      {
        tf = t[j];  
        
        if (tf.getName().equals("uima.tt.TokenAnnotation:lemmaEntries"))
          resultSpec.removeTypeOrFeature(tf);
      }
    }
    wrappedAnnot.setResultSpecification(resultSpec);
    // The wrapped annotator uses the narrowed specification set just above, so that call must come
    // first.
    wrappedAnnot.process(cas);
  }

  public void initialize(UimaContext ctx) throws ResourceInitializationException {
    wrappedAnnot = new jFrostLexAnnotatorOF();

    wrappedAnnot.initialize(ctx);
  }

  public void typeSystemInit(TypeSystem ts) throws AnalysisEngineProcessException {
    // codes of the DocumentAnnotation type and its features
    documentTypeCode = getTypeCodeForName("uima.tcas.DocumentAnnotation", ts.getLowLevelTypeSystem());

    languageFeatureCode = getFeatureCodeForName("uima.tcas.DocumentAnnotation:language", ts.getLowLevelTypeSystem());    
    useNgramForCJKFeatureCode = getFeatureCodeForName("uima.tcas.DocumentAnnotation:useNgramForCJK", ts.getLowLevelTypeSystem());
    indexAllLemmasFeatureCode = getFeatureCodeForName("uima.tcas.DocumentAnnotation:indexAllLemmas", ts.getLowLevelTypeSystem());
    // Forwarded after this class's own codes are resolved, so a missing feature fails before the
    // wrapped annotator is touched.
    wrappedAnnot.typeSystemInit(ts);
  }

  public void reconfigure() throws ResourceConfigurationException,
  ResourceInitializationException {
    wrappedAnnot.reconfigure();
  }

  public void destroy() {
    wrappedAnnot.destroy();
  }

}
