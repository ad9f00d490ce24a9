/*
 * Turns configured scope entries of the form type or type:category into two parallel arrays: the
 * resolved UIMA types and a category string for each. Entries are parsed in
 * processTypesInitialization, and getTypes and getCategories only return the arrays from the most
 * recent call, or null before any call.
 */
package com.ibm.es.nuvo.tokenizer.annotators;

import java.security.InvalidParameterException;

import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;

/**
 * Helper class to collect all functionality related to initialization of the
 * types.
 */
public class TypesInitializer {
    private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /**
     * Same length and order as typesArray; index i of both comes from entry i of the input.
     */
    private String[] cleanupCategoryValue;
    
    private Type[] typesArray;
    
    private TypeSystem myTypeSystem;
    
    /**
     * Creates a TypesInitializer working on the given type system.
     * @param typeSystem type system to use
     */
    public TypesInitializer(TypeSystem typeSystem) {
        myTypeSystem = typeSystem;
    }
    
    /**
     * get types associated w/ TypeInitializer.
     * 
     * @return array of UIMA types
     */
    public Type[] getTypes() {
        return typesArray;
    }
    
    /**
     * getCategories associated w/ TypeInitializer.
     * 
     * @return array of string categories
     */
    public String[] getCategories() {
        return cleanupCategoryValue;
    }
    
    /**
     * process type initialization.
     * 
     * @param typeNames list of type names to process.
     * @throws AnnotatorInitializationException if type does not exist, or the
     *             input param is invalid
     */
    public void processTypesInitialization(String[] typeNames) throws AnnotatorInitializationException {
        // New arrays are assigned before parsing. If an entry throws partway through, the getters
        // return arrays that are only partly filled. An empty input yields two empty arrays.
        int j = typeNames.length;
        typesArray = new Type[j];
        cleanupCategoryValue = new String[j];
        
        for (int i = 0; i < j; i++) {
            String typeNameCapturePlusWildcardIndicator = typeNames[i];
            // The type name ends at the first colon, and the category is everything after it.
            if (typeNameCapturePlusWildcardIndicator.contains(":")) {
                String inputType = typeNameCapturePlusWildcardIndicator.substring(0, typeNameCapturePlusWildcardIndicator
                        .indexOf(":"));
                typesArray[i] = myTypeSystem.getType(inputType);
                
                if (typeNameCapturePlusWildcardIndicator.contains("*")) {
                    // The ".*" test must come first, since such entries also end with "*". For
                    // example, "a.B:foo.*" gives type "a.B" and category "foo", and "a.B:foo*"
                    // also gives "foo".
                    if (typeNameCapturePlusWildcardIndicator.endsWith(".*")) {
                        cleanupCategoryValue[i] = typeNameCapturePlusWildcardIndicator.substring(typeNameCapturePlusWildcardIndicator
                                .indexOf(":") + 1, typeNameCapturePlusWildcardIndicator.length() - 2);
                    } else if (typeNameCapturePlusWildcardIndicator.endsWith("*")) {
                        cleanupCategoryValue[i] = typeNameCapturePlusWildcardIndicator.substring(typeNameCapturePlusWildcardIndicator
                                .indexOf(":") + 1, typeNameCapturePlusWildcardIndicator.length() - 1);
                    } else {
                        // A "*" that is not at the end, as in "a.B:f*oo", is rejected.
                        throw new AnnotatorInitializationException(new InvalidParameterException(
                                "Invalid scope type name: " + typeNames[i]));
                    }
                } else {
                    cleanupCategoryValue[i] = typeNameCapturePlusWildcardIndicator.substring(typeNameCapturePlusWildcardIndicator
                            .indexOf(":") + 1);
                }
            } else {
                typesArray[i] = myTypeSystem.getType(typeNames[i]);
                // Entries without a colon get this fixed marker as their category instead of null.
                cleanupCategoryValue[i] = "parameter uncoloned";
            }
            
            // Reached for both forms, so a type name the type system does not know fails
            // initialization and names the offending entry.
            if (typesArray[i] == null) {
                throw new AnnotatorInitializationException(new InvalidParameterException("Invalid scope type name: "
                        + typeNames[i]));
            }
        }
    }
}
