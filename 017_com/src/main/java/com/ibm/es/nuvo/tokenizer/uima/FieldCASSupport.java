package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.parser.Segment;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * This class implements support for feature structure
 * access for annotations of field segments written to
 * the UIMA CAS by the segment handlers.
 * 
 */


public abstract class FieldCASSupport {

    private static final String COPYRIGHT =
        "Examplesoft Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";
    
    private final LowLevelCAS llc;
    private final LowLevelIndexRepository llir;
    private final int typeCode;
    private final int[] codes;
    /**
     * Address of the structure from the last create(). Each annotation must run create(), then the
     * setValue calls, then add().
     */
    private int addr;
    
    
    /**
     * Creates support code for the given type.
     * 
     * @param cas
     * @param type
     * @param features
     */
    protected FieldCASSupport(CAS cas, String type, String[] features) {
    	llc = cas.getLowLevelCAS();
    	LowLevelTypeSystem type_system = llc.ll_getTypeSystem();
		llir = llc.ll_getIndexRepository();

		// Type and feature codes are resolved once against this CAS, so an instance cannot serve
		// another type system.
		typeCode = type_system.ll_getCodeForTypeName(type);
		
		// codes[i] belongs to features[i]. setValue takes this array index, not a CAS feature
		// code.
		int[] codes = new int[features.length];
		for (int i = 0; i < codes.length; i++)
			codes[i] = type_system.ll_getCodeForFeatureName(features[i]);
		
		this.codes = codes;
    }
    
    
    /**
     * Sets the integer value given for the nth 
     * feature <code>code</code>.
     * 
     * @param code for the feature to be set
     * @param value to be set integer value
     */
    protected void setValue(int code, int value) {
    	llc.ll_setIntValue(addr, codes[code], value);
    }

    /**
     * Sets the string value given for the nth 
     * feature <code>code</code>.
     * 
     * @param code for the feature to be set
     * @param value to be set string value
     */
    protected void setValue(int code, String value) {
    	llc.ll_setStringValue(addr, codes[code], value);
    }

    /**
     * Creates an instance of feature structure.
     */
    protected void create() {
    	addr = ((CASImpl) llc).ll_createFSAnnotCheck(typeCode);
    }
    
    /**
     * Adds created item to the indices.
     * Note that <code>create</code> must be 
     * called before.
     */
    protected void add() {
    	// The structure becomes visible in the CAS indexes only after this call.
    	llir.ll_addFS(addr);
    }
    
    /**
     * Fills annotations for the field.
     * 
     * @param field to be annotated
     */
    abstract void addField(Segment field);

	/**
	 * Implementation of support code for meta-segments.
	 * 
	 */
    static class MetaFieldSupport extends FieldCASSupport {

        /**
         * These indices must follow the order of FEATURES.
         */
        private static final int IDX_NAME = 0, IDX_VALUE = 1;
        
        private static final String[] FEATURES = {
            "com.ibm.es.nuvo.MetaField:name",
            "com.ibm.es.nuvo.MetaField:value",
        };
        
        MetaFieldSupport(CAS cas) {
            super(cas, "com.ibm.es.nuvo.MetaField", FEATURES);
        }
        
        @Override
		void addField(Segment field) {
        	create();
            setValue(IDX_NAME, field.getName());
            setValue(IDX_VALUE, field.getText());
            add();	
        }
    }

	/**
	 * Implementation of support code for content related annotations.
	 * 
	 */
    static class ContentFieldSupport extends FieldCASSupport {

        /**
         * Positions in FEATURES: begin, end, name.
         */
        private static final int IDX_BEGIN = 0, IDX_END = 1, IDX_NAME = 2;
        
        private static final String[] FEATURES = {
        	"uima.tcas.Annotation:begin",
            "uima.tcas.Annotation:end",
            "com.ibm.es.nuvo.ContentField:name",
        };
        
        ContentFieldSupport(CAS cas) {
            super(cas, "com.ibm.es.nuvo.ContentField", FEATURES);
        }
        
        @Override
		void addField(Segment field) {
        	create();
        	int offset = field.offset();
            setValue(IDX_BEGIN, offset);
            // End is offset plus length, e.g. offset 100 and length 20 give [100,120).
            setValue(IDX_END, offset+field.length());
            setValue(IDX_NAME, field.getName());
            add();
        }
    }
}
