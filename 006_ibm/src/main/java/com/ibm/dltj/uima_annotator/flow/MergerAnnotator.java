package com.ibm.dltj.uima_annotator.flow;

import java.util.HashSet;
import java.util.Set;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.CasMultiplier_ImplBase;
import org.apache.uima.cas.AbstractCas;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.cas.text.AnnotationIndex;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Implements <code>CasMultiplier</code> to merge chunks of the
 * Common Analysis Structure together.
 *  <p>
 * The document texts of the chunks are concatenated and their annotations
 * are copied with shifted offsets into one merged CAS.
 */
public class MergerAnnotator
extends CasMultiplier_ImplBase
{
  static String getCopyright() {
    return "\n\n(C) Copyright Sample Software Ltd. 2003, 2009.\n\n";
  }

  /** What we are generating into. */
  private CAS _mergedCas;

  /** Keep track so hasNext() can return the correct value. */
  private boolean _completedCas;


  /**
   * The document language, taken from the first chunk.
   */
  private String _language;

  /** The document body that we have built. */
  private final StringBuilder _documentBuffer= new StringBuilder();

  /** Names of the types whose annotations are not copied. */
  private final Set<String> _discardTypes= new HashSet<String>();

  /** Name of the type holding the segment state of a chunk. */
  private String _stateType;


  public void initialize(final UimaContext context)
    throws ResourceInitializationException
  {
    super.initialize(context);
    _stateType= (String)context.getConfigParameterValue("StateType");

    final String[] discardTypes= (String[])context.getConfigParameterValue("DiscardTypes");
    for (final String discardType : discardTypes) {
      _discardTypes.add(discardType);
    }
  }

  public void process(final CAS cas) {
    final TypeSystem ts= cas.getTypeSystem();
    final Type ait= ts.getType(_stateType);
    int state;
    AnnotationFS aoFs= null;

    // Figure out if the chunk is marked as the last one.
    final AnnotationIndex aai= cas.getAnnotationIndex(ait);
    // Bit 4 of segmentState marks the last chunk. A chunk without a state annotation ends the
    // document on its own.
    if (aai.size() == 0) {
      // Without a state annotation the chunk is treated as complete.
      state= ChunkerAnnotator.SEGMENT_IDENTIFIER_END;
    }
    else {
      final FSIterator aii= aai.iterator();
      // Only the first state annotation in the index is read.
      aoFs= (AnnotationFS)aii.next();
      final Feature stateFeature= ait.getFeatureByBaseName("segmentState");
      state= aoFs.getIntValue(stateFeature);
      // A state of 0 is taken as a last chunk.
      if (state == ChunkerAnnotator.SEGMENT_IDENTIFIER_STANDALONE) {
        // An unset state is treated as complete.
        state= ChunkerAnnotator.SEGMENT_IDENTIFIER_END;
      }
    }
    
    // Start a new merged CAS with the first chunk we get.
    if (_mergedCas == null) {
      _mergedCas= getEmptyCAS();
      // The language of the first chunk is used for the whole merged document, and later chunks'
      // languages are ignored.
      _language= cas.getDocumentLanguage();
    }

    // The chunk's annotations shift by the text merged so far. If the earlier chunks hold 10
    // characters, an annotation at 2..5 becomes 12..15.
    final int offset= _documentBuffer.length();
    _documentBuffer.append(cas.getDocumentText());

    copyAnnotations(cas,offset,aoFs);
    // Only the bit is tested, so states 4, 5 and 6 all complete the document.
    if ((state&ChunkerAnnotator.SEGMENT_IDENTIFIER_END) == ChunkerAnnotator.SEGMENT_IDENTIFIER_END)
    {
      _completedCas= true;
      _mergedCas.setDocumentLanguage(_language);
      // The text is set only once the last chunk arrives. Until then, the merged CAS holds
      // annotations whose offsets point into text it does not have yet.
      _mergedCas.setDocumentText(_documentBuffer.toString());
    }
  }

  private void copyAnnotations(final CAS sourceCas, final int offset,
                               final AnnotationFS docInfoFS)
  {
    final LrwCasCopier copier= new LrwCasCopier(sourceCas,_mergedCas);
    final Set<FeatureStructure> copiedFS= new HashSet<FeatureStructure>();
    // The chunk's document annotation and its state annotation are never copied. The merged CAS
    // keeps only its own.
    copiedFS.add(sourceCas.getDocumentAnnotation());
    if (docInfoFS != null) {
      copiedFS.add(docInfoFS);
    }
    final TypeSystem destTypeSystem= _mergedCas.getTypeSystem();
    final Feature destBeginFeature= destTypeSystem.
                                    getFeatureByFullName("uima.tcas.Annotation:begin");
    final Feature destEndFeature= destTypeSystem.
                                  getFeatureByFullName("uima.tcas.Annotation:end");

    for (final FSIterator itr= sourceCas.getAnnotationIndex().iterator(); itr.hasNext();) {
      final FeatureStructure sourceFS= (FeatureStructure)itr.next();
      // Types are matched by exact name, so subtypes of a discarded type are still copied.
      if (_discardTypes.contains(sourceFS.getType().getName())) {
        continue;
      }
      if (copiedFS.contains(sourceFS)) {
        continue;
      }
      copiedFS.add(sourceFS);

      // Copy into the merged CAS and shift the offsets past the earlier chunks.
      final FeatureStructure copiedFs= copier.copyFS(sourceFS);
      copiedFs.setIntValue(destBeginFeature,
                           copiedFs.getIntValue(destBeginFeature) +
                           offset);
      copiedFs.setIntValue(destEndFeature,
                           copiedFs.getIntValue(destEndFeature) +
                           offset);
      _mergedCas.addFsToIndexes(copiedFs);
    }
  }

  /**
   * True once the last chunk of a document has been merged.
   */
  public boolean hasNext() {
    // This stays false while chunks are still being collected, so no CAS is emitted until the last
    // chunk has arrived.
    return _completedCas;
  }

  /**
   * Returns the merged Common Analysis Structure.
   */
  public AbstractCas next() {
    final CAS returnCas= _mergedCas;
    // Resetting here means the next chunk starts a new merged document.
    reset();
    return returnCas;
  }

  private void reset() {
    _mergedCas= null;
    _language= null;
    _documentBuffer.setLength(0);
    _completedCas= false;
  }
}
