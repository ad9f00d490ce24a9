/*
 * Contract for extractors that read an analyzed CAS and build query elements; callers use init,
 * then getQueries, then releaseResources.
 */
package com.ibm.supa.demo.linker.search.wordextraction;

import com.ibm.supa.linker.search.querys.elements.QueryElement;
import org.apache.uima.cas.CAS;

import java.util.HashMap;
import java.util.LinkedList;

public interface ExtractCodeQueryElementsFromCas {
	
	/**
	 * Keys of the constraint map passed to getQueries.
	 */
	public enum QueriesTypes {ClassName, SuperClassName,ClassComment,
		FunctionName,FunctionReturnType, FunctionArgument, FunctionComment,
		BlockName, BlockComment, SubBlockName, SubBlockComment,
		FunctionConvention, ComponentConvention};
	public void init(CAS tcas, String collectionId);
	public LinkedList<QueryElement> getQueries(HashMap<QueriesTypes, Boolean> queriesConstraints);
	public void releaseResources();
}
