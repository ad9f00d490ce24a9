/*
 * Resolves UIMA type and feature names to low-level codes and caches each successful lookup in
 * maps keyed by name. Feature keys are built as the type name, a colon and the feature name, so
 * both getFeatureCode overloads share one cache. The codes for FSArray and the annotation begin
 * and end features are resolved once at construction.
 */
package com.ibm.dltj.uima_annotator.lex_analysis.generic;

import com.ibm.dltj.annotate.AnnotateException;
import com.ibm.langware.annotator.Messages;

import java.util.Map;
import java.util.TreeMap;

import org.apache.uima.cas.impl.LowLevelTypeSystem;

class TypeManager {
    
    public static String getCopyright() {
        return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    }
    
    private final LowLevelTypeSystem _lowTypeSys;
    private final Map<String, Integer> _typeCodeMap = new TreeMap<String, Integer>();
    private final Map<String, Integer> _featureCodeMap = new TreeMap<String, Integer>();
    private final int _fsArrayTypeCode;
    private final int _beginFeatureCode;
    private final int _endFeatureCode;

    TypeManager(LowLevelTypeSystem lowTypeSys) {
        _lowTypeSys = lowTypeSys;
        // Resolved once here because addFS and FSEntry ask for these codes on each call.
        _fsArrayTypeCode = lowTypeSys.ll_getCodeForTypeName("uima.cas.FSArray");
        _beginFeatureCode = lowTypeSys.ll_getCodeForFeatureName("uima.tcas.Annotation:begin");
        _endFeatureCode = lowTypeSys.ll_getCodeForFeatureName("uima.tcas.Annotation:end");
    }
    
    int getFsArrayTypeCode() {
      return _fsArrayTypeCode;
    }
    
    int getTypeCode(String typeName) throws AnnotateException {
        Integer ref = _typeCodeMap.get(typeName);
        if (ref != null) {
            return ref.intValue();
        }

        int typeCode = _lowTypeSys.ll_getCodeForTypeName(typeName);
        // A code of zero or less is treated as an unknown name; the failure is not cached, so a
        // repeated bad name queries the type system again.
        if (typeCode <= 0) {
            throw new AnnotateException(Messages.getFormattedMessage("error.notypecode", typeName));
        }
        _typeCodeMap.put(typeName, typeCode);

        return typeCode;
    }

    int getFeatureCode(FSEntry fsEntry, String featureName) throws AnnotateException {

        // For example, type a.b.Token and feature lemma form the key a.b.Token:lemma.
        String feature = fsEntry.getTypeName() + ':' + featureName;
        Integer ref = _featureCodeMap.get(feature);
        if (ref != null) {
            return ref.intValue();
        }

        int featureCode = _lowTypeSys.ll_getCodeForFeatureName(feature);
        if (featureCode <= 0) {
            throw new AnnotateException(Messages.getFormattedMessage("error.nofeaturecode", feature));
        }
        _featureCodeMap.put(feature, featureCode);

        return featureCode;
    }

    int getFeatureCode(int typecode, String featureName) throws AnnotateException {
        // Turns the code back into a type name so the key matches the one built from an FSEntry,
        // letting both overloads hit the same cache entry.
        String typeName = _lowTypeSys.ll_getTypeForCode(typecode).getName();
        String feature = typeName + ':' + featureName;
        Integer ref = _featureCodeMap.get(feature);
        if (ref != null) {
            return ref.intValue();
        }

        int featureCode = _lowTypeSys.ll_getCodeForFeatureName(feature);
        if (featureCode <= 0) {
            throw new AnnotateException(Messages.getFormattedMessage("error.nofeaturecode", feature));
        }
        _featureCodeMap.put(feature, featureCode);

        return featureCode;
    }
    
    int getBeginFeatureCode() {
        return _beginFeatureCode;
    }
    
    int getEndFeatureCode() {
        return _endFeatureCode;
    }

}
