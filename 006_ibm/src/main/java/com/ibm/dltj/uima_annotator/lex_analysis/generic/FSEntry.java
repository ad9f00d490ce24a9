/*
 * Holds one open feature structure on the stack: its type name, its CAS address, and the child
 * structures waiting to be stored on it as FSArray features. addPendingArrayValue groups children
 * by feature name. When the structure is closed, addArrays turns each group into an FSArray and
 * sets it on the structure.
 */
package com.ibm.dltj.uima_annotator.lex_analysis.generic;

import com.ibm.dltj.annotate.AnnotateException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.uima.cas.impl.LowLevelCAS;

class FSEntry {

    public static String getCopyright() {
        return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    }

    private final String _typeName;
    private final int _fs;
    /**
     * Created lazily, so a structure with no children never allocates a map; the TreeMap builds
     * the arrays in feature-name order.
     */
    private Map<String, Collection<Integer>> _arrayValues;

    FSEntry(String typeName, int fs) {
        _typeName = typeName;
        _fs = fs;
    }

    String getTypeName() {
        return _typeName;
    }

    int getFS() {
        return _fs;
    }

    void addPendingArrayValue(String feature, int fs) {
        if (_arrayValues == null) {
            _arrayValues = new TreeMap<String, Collection<Integer>>();
        }

        Collection<Integer> entries = _arrayValues.get(feature);
        if (entries == null) {
            entries = new ArrayList<Integer>();
            _arrayValues.put(feature, entries);
        }
        entries.add(fs);
    }

    void addArrays(TypeManager typeManager, LowLevelCAS lowCas, boolean checkTypes) throws AnnotateException {
        if (_arrayValues == null) {
            return;
        }

        Iterator<Map.Entry<String, Collection<Integer>>> iter = _arrayValues.entrySet().iterator();
        while (iter.hasNext()) {
            addArray(typeManager, lowCas, iter.next(),checkTypes);
        }
    }

    private void addArray(TypeManager typeManager, LowLevelCAS lowCas, Map.Entry<String, Collection<Integer>> entry, boolean checkTypes)
            throws AnnotateException {
        String feature = entry.getKey();
        Collection<Integer> values = entry.getValue();
        int arrayRef = lowCas.ll_createArray(typeManager.getFsArrayTypeCode(), values.size(), checkTypes);

        Iterator<Integer> valueIter = values.iterator();
        // Children keep the order they were added in: two children under one feature give an array
        // of length 2, with the first at index 0 and the second at index 1.
        for (int index = 0; valueIter.hasNext(); index++) {
            int valRef = valueIter.next();
            lowCas.ll_setRefArrayValue(arrayRef, index, valRef, checkTypes);
        }
        int featureCode = typeManager.getFeatureCode(this, feature);
        lowCas.ll_setRefValue(_fs, featureCode, arrayRef, checkTypes);
    }

}
