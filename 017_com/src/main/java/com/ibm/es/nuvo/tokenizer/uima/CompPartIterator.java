/*
 * Walks the compound part annotations in a CAS. LinguisticTokenIterator does all of the iteration,
 * and this subclass only fixes which annotation type it reads.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;

/**
 * Iterator over compound part annotations.
 * 
 * 
 */
public class CompPartIterator extends LinguisticTokenIterator {

    private static final String COPYRIGHT =
        "Examplesoft Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    /**
     * Only code in this package can create one; the four flags go to the superclass unchanged and
     * in the same order.
     */
    CompPartIterator(CAS cas, 
                boolean original, boolean lemmas, boolean indexing, boolean param) {
        super(cas, 
                "uima.tt.CompPartAnnotation", original, lemmas, indexing, param); 
    }
}
