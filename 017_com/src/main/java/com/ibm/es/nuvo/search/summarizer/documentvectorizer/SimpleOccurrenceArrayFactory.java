/*
 * Hands out occurrence arrays through one lazily created shared instance. Each request builds a
 * fresh array of 1000 new Occurrence objects, and releasing an array does nothing, so returned
 * arrays are simply left to garbage collection.
 */
package com.ibm.es.nuvo.search.summarizer.documentvectorizer;

public class SimpleOccurrenceArrayFactory implements OccurrenceArrayFactory {

    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 Â© Copyright Acme Ltd. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static OccurrenceArrayFactory instance = null;

    private SimpleOccurrenceArrayFactory() {
    }
    
    /**
     * The private constructor makes this method the only way to obtain the factory, and every call
     * returns the same object.
     */
    public static OccurrenceArrayFactory instance() {
        if (instance == null) {
            instance = new SimpleOccurrenceArrayFactory();
        }
        return instance;
    }
    
    public Occurrence[] getOccurrenceArray() {
        // The size is fixed at 1000 and does not depend on how many occurrences the caller needs.
        Occurrence[] occurrences = new Occurrence[1000];
        for (int i = 0; i < 1000; i++) occurrences[i] = new Occurrence();
        return occurrences;
    }

    public void releaseOccurrenceArray(Occurrence[] occurrences) {
    }
}
