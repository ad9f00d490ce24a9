/*
 * Walks the annotations of one type in a UIMA CAS in index order through the low-level API. The
 * constructor resolves the begin and end feature codes, opens the AnnotationIndex iterator for the
 * type and keeps the document text. Each successful next stores the current annotation's address
 * and offsets. Subclasses then read its text or other features through the protected helpers.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIterator;

/**
 * Base class for CAS iterators
 */
public abstract class AbstractCASIterator implements CASIterator {
    
    private static final String COPYRIGHT = com.ibm.es.nuvo.tokenizer.Version.COPYRIGHT;

    private LowLevelCAS llCas;
    private int beginFeatureCode;
    private int endFeatureCode;
    private LowLevelIterator it;
    
    protected int address;
    protected int begin;
    protected int end;

    private String documentBuffer;

    /**
     * Blocks construction without a CAS, since every other method needs the fields the public
     * constructor sets.
     */
    private AbstractCASIterator() {}

    protected AbstractCASIterator(CAS tcas, String type) {
        llCas = tcas.getLowLevelCAS();
        beginFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tcas.Annotation:begin");
        endFeatureCode   = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tcas.Annotation:end");
        // The type name is looked up in the high-level type system, then turned into the low-level
        // code the index lookup needs.
        int tokenTypeFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForType(tcas.getTypeSystem().getType(type));
        it = llCas.ll_getIndexRepository().ll_getIndex("AnnotationIndex", tokenTypeFeatureCode).ll_iterator();
        // Begin and end offsets index into this string.
        documentBuffer = tcas.getDocumentText();
    }
    
    /**
     * Reads the current entry and then advances, so after a true return the fields describe the
     * annotation just returned; false leaves the previous values unchanged.
     */
    public boolean next() {
        if (it.isValid()) {
            address = it.ll_get();
            begin = llCas.ll_getIntValue(address, beginFeatureCode);
            end = llCas.ll_getIntValue(address, endFeatureCode);
            it.moveToNext();
            return true;
        }
        return false;
    }

    public int getBegin() {
        return begin;
    }
    
    public int getEnd() {
        return end;
    }
    
    protected final int getAddress() {
        return address;
    }
    
    /**
     * Valid only after next has returned true.
     */
    protected final CharSequence subSequence() {
        return documentBuffer.subSequence(getBegin(), getEnd());
    }
    
    protected final char charAt(int index) {
        // The index is relative to the annotation. With begin 10 and end 14, charAt(2) reads
        // document character 12, and charAt(4) throws.
        if (index >= 0 && index<end - begin) {
            return documentBuffer.charAt(getBegin()+index);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    protected int getFeatureCode(String feature) {
        return llCas.ll_getTypeSystem().ll_getCodeForFeatureName(feature);
    }

    protected int getTypeCode(String type) {
        return llCas.ll_getTypeSystem().ll_getCodeForTypeName(type);
    }
    
    /**
     * Reads from the annotation that the last successful next selected.
     */
    protected int getIntValue(int featureCode) {
        return llCas.ll_getIntValue(address, featureCode);
    }

    protected String getStringValue(int featureCode) {
        return llCas.ll_getStringValue(address, featureCode);
    }
}
