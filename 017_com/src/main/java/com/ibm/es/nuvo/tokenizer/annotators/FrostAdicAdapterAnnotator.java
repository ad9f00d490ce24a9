/*
 * Replaces lal Word annotations with TAKMIWord annotations that carry word senses drawn from
 * PossibleTAKMIWord annotations. typeSystemInit must run before process, because process reads
 * only the types and features it caches. process walks the possible words and the lal Words with
 * two forward-only iterators, pairing each possible word with the Word that begins at the same
 * offset. When their parts of speech match, it builds a TAKMIWord copying the Word's lex, pos and
 * ftrs, and adds one WordSense for each matching possible word at that offset. The old Words leave
 * the indexes and the new TAKMIWords join them only after the walk ends.
 */
package com.ibm.es.nuvo.tokenizer.annotators;

import java.util.ArrayList;

import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorContext;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.analysis_engine.annotator.Annotator_ImplBase;
import org.apache.uima.analysis_engine.annotator.TextAnnotator;
import org.apache.uima.cas.ArrayFS;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.StringArrayFS;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.text.AnnotationFS;

/**
 * FrostAdicAdapterAnnotator: replaces lal Words that have matching possible
 * TAKMI words by TAKMI words carrying a list of word senses.
 */
public class FrostAdicAdapterAnnotator extends Annotator_ImplBase implements TextAnnotator {
    private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /**
     * Cached type handles; they stay null until typeSystemInit runs.
     */
    Type lalWordType;  
    Type possibleTAKMIWordType;  
    Type takmiWordType;  
    Type wWordSenseType;  
    
    Feature wLexFeature;
    
    Feature wPosFeature;  
    
    Feature wFtrsFeature;  
    
    Feature pCatFeature;  
    
    Feature pPosFeature;  
    
    Feature wWordSenseListFeature;  
    
    Feature wsLexFeature;  
    
    Feature wsPosFeature;  
    
    Feature wsFtrsFeature;  
    
    Feature wsCatFeature;  
    
    /**
     * Creates a FrostAdicAdapterAnnotator.
     */
    public FrostAdicAdapterAnnotator() {
    }
    
    /**
     * Initializes this annotator.
     */
    public void initialize(AnnotatorContext aCtx) throws AnnotatorInitializationException, AnnotatorConfigurationException {
        super.initialize(aCtx);
    }
    
    /**
     * Initializes this annotator for a particular type system.
     */
    public void typeSystemInit(TypeSystem aTypeSystem) throws AnnotatorInitializationException, AnnotatorConfigurationException {
        super.typeSystemInit(aTypeSystem);
        // lal Word type
        this.lalWordType = aTypeSystem.getType("com.ibm.lal.Word");
        // possible takmi word
        this.possibleTAKMIWordType = aTypeSystem.getType("com.ibm.takmi.nlp.annotation_type.PossibleTAKMIWord");
        this.pCatFeature = this.possibleTAKMIWordType.getFeatureByBaseName("cat");
        this.pPosFeature = this.possibleTAKMIWordType.getFeatureByBaseName("pos");
        // takmi word
        this.takmiWordType = aTypeSystem.getType("com.ibm.takmi.nlp.annotation_type.TAKMIWord");
        // These three features are looked up on the lal Word type, but process also writes them
        // onto the new TAKMIWord annotations, so that type must accept them.
        this.wLexFeature = this.lalWordType.getFeatureByBaseName("lex");
        this.wPosFeature = this.lalWordType.getFeatureByBaseName("pos");
        this.wFtrsFeature = this.lalWordType.getFeatureByBaseName("ftrs");
        this.wWordSenseListFeature = this.takmiWordType.getFeatureByBaseName("wordSenseList");
        this.wWordSenseType = aTypeSystem.getType("com.ibm.takmi.nlp.annotation_type.WordSense");
        this.wsLexFeature = this.wWordSenseType.getFeatureByBaseName("lex");
        this.wsPosFeature = this.wWordSenseType.getFeatureByBaseName("pos");
        this.wsFtrsFeature = this.wWordSenseType.getFeatureByBaseName("ftrs");
        this.wsCatFeature = this.wWordSenseType.getFeatureByBaseName("categories");
    }
    
    /**
     * Processes given CAS, storing results based on a given ResultSpecification.
     */
    public void process(CAS aCAS, ResultSpecification aResultSpec) throws AnnotatorProcessException {
        
        FSIterator possIter;
        FSIterator wIter;

        // Both iterators follow annotation index order. wIter only moves forward across the whole
        // loop, so a Word passed while looking for one possible word is never seen again.
        possIter = aCAS.getAnnotationIndex(this.possibleTAKMIWordType).iterator();
        wIter = aCAS.getAnnotationIndex(this.lalWordType).iterator();
        
        AnnotationFS w = null;
        // Holds the possible word from the previous pass, so runs of possible words that share a
        // begin offset can be spotted.
        AnnotationFS previousPossibleWord = null;
        AnnotationFS ws = null;
        AnnotationFS possWord = null;
        ArrayList<AnnotationFS> oldWords;
        ArrayList<AnnotationFS> newWords;
        
        FeatureStructure fs;
        FeatureStructure wordSense;
        
        String pos;
        String lex;
        
        StringArrayFS catArray;
        
        oldWords = new ArrayList<AnnotationFS>(); 
        newWords = new ArrayList<AnnotationFS>();
        
        ArrayFS wordSenseList = null;
        
        while (possIter.hasNext()) {
            previousPossibleWord = possWord;
            possWord = (AnnotationFS)possIter.next();
            
            // Possible words at one offset reuse the Word and TAKMIWord found for the first of
            // them. For example, three possible words at offset 10 cost only one Word search.
            boolean sameLocationAsPrevious = (previousPossibleWord != null)  && (previousPossibleWord.getBegin() == possWord.getBegin());
            
            if (!sameLocationAsPrevious) {
                // A new offset drops the previous pairing, so a possible word with no Word at its
                // begin is skipped by the continue below.
                ws = null;
                w = null;
                // advance to the lal Word starting where the possible word starts
                while (wIter.hasNext()) {
                    AnnotationFS candidate = (AnnotationFS)wIter.next();
                    // Only an equal begin offset counts. The end offset is not compared, so a Word
                    // matching the start but not the length still pairs.
                    if (candidate.getBegin() == possWord.getBegin()) {
                        w = candidate;
                        break;
                    }
                }
            } 
            
            if (w == null) {
                continue;
            }
            
            pos = w.getStringValue(this.wPosFeature);
            
            // The comparison ignores case. A possible word whose pos differs from the Word's pos
            // adds no sense, and ws stays as it was.
            if (pos.equalsIgnoreCase(possWord.getStringValue(this.pPosFeature))) {
            
                lex = w.getStringValue(this.wLexFeature);
                fs = w.getFeatureValue(this.wFtrsFeature);
                
                // Extends the TAKMIWord only if an earlier possible word at this offset already
                // created it. If the first possible word's pos failed to match, ws is still null
                // and a fresh TAKMIWord is created instead. For example, at one offset with Word
                // pos N and possible words N, V, N, the first creates a list of one sense, V is
                // skipped, and the third grows the list to two.
                if (sameLocationAsPrevious && (ws != null)) {
                    // use the same word but extend its word sense list by one
                    // extra entry
                    ArrayFS extendedList = aCAS.createArrayFS(wordSenseList.size() + 1);
                    for (int ii = 0; ii < wordSenseList.size(); ii++) {
                        extendedList.set(ii, wordSenseList.get(ii));
                    }
                    wordSenseList = extendedList;
                } else {
                    ws = aCAS.createAnnotation(this.takmiWordType, w.getBegin(), w.getEnd());
                    // Each Word and its replacement are recorded in matching positions, and only
                    // once per offset, so the swap after the loop is one for one.
                    oldWords.add(w);
                    newWords.add(ws);
                    
                    ws.setStringValue(wLexFeature, lex);
                    
                    ws.setFeatureValue(wFtrsFeature, fs);
                    
                    ws.setStringValue(wPosFeature, pos);
                    
                    
                    wordSenseList = aCAS.createArrayFS(1);
                }

                // Runs on both branches, because extending creates a new array object that must
                // replace the one the TAKMIWord points to.
                ws.setFeatureValue(wWordSenseListFeature, wordSenseList);
                
                wordSense = aCAS.createFS(this.wWordSenseType);
                aCAS.addFsToIndexes(wordSense);
                
                // The new sense always goes in the last slot. For a fresh list of size 1 that is
                // index 0, and after growing from 2 to 3 it is index 2.
                wordSenseList.set(wordSenseList.size() - 1, wordSense);
                
                wordSense.setStringValue(this.wsLexFeature, lex);
                
                wordSense.setStringValue(this.wsPosFeature, pos);
                
                wordSense.setFeatureValue(this.wsFtrsFeature, fs);
                // Each sense carries a one-element categories array holding the matching possible
                // word's cat value.
                catArray = aCAS.createStringArrayFS(1);
                
                wordSense.setFeatureValue(this.wsCatFeature, catArray);
                catArray.set(0, possWord.getStringValue(this.pCatFeature));
            }
        }
        
        // Index changes wait until both iterators are finished, so the indexes stay unchanged
        // while they are walked.
        for (AnnotationFS annot : oldWords) {
            aCAS.removeFsFromIndexes(annot);
        }
        
        for (AnnotationFS newAnnot : newWords) {
            aCAS.addFsToIndexes(newAnnot);
        }
    
    }
}
