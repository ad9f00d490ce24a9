/*
 * Builds search query elements from three annotation types in a UIMA CAS: function conventions,
 * component conventions and function names. getQueries fetches each annotation set without any
 * scoping constraint. It appends the set's text to one list only when that query type's key is
 * present in the constraints map. The constructors and init simply hand the CAS to the parent
 * class.
 */
package com.ibm.supa.demo.linker.search.wordextraction;

import com.ibm.supa.demo.linker.search.wordextraction.ExtractCodeQueryElementsFromCas.QueriesTypes;
import com.ibm.supa.linker.search.querys.elements.ComponentConventionQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionConventionQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import org.apache.uima.cas.CAS;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.SortedSet;

public class ExtractPlxQueryElementsFromCas extends ExtractQueryElementsFromCas {

	public ExtractPlxQueryElementsFromCas(CAS tcas, String collectionId) {
		super(tcas, collectionId);
	}
	
	public ExtractPlxQueryElementsFromCas() {
		super();
	}

	@Override
	public void init(CAS tcas, String collectionId) {
		super.init(tcas, collectionId);
	}

	@Override
	public LinkedList<QueryElement> getQueries(
			HashMap<QueriesTypes, Boolean> queriesConstraints) {
		//Let everything be true if no constraints are given
		if(queriesConstraints==null){
			queriesConstraints = new HashMap<QueriesTypes, Boolean>();
			queriesConstraints.put(QueriesTypes.FunctionConvention, true);
			queriesConstraints.put(QueriesTypes.ComponentConvention, true);
			queriesConstraints.put(QueriesTypes.FunctionName, true);
		}
		
		//Prepare return variable
		LinkedList<QueryElement> queriesList = new LinkedList<QueryElement>();
		//Some annotations sets 
		SortedSet<AnnotationInfo> FunctionConventionAnnotations;
		SortedSet<AnnotationInfo> ComponentConventionAnnotations;
		SortedSet<AnnotationInfo> FunctionNameAnnotations;
		
		//Helper variable
		Constraint constraint;
		
		// Each annotation set is fetched even when its query type is disabled; only the adding
		// step is guarded.
		constraint = new Constraint("com.ibm.supa.type.FunctionConvention", null, null, null, null, null, null, null);
		FunctionConventionAnnotations = getAnnotations(constraint);		
		if(queriesConstraints.containsKey(QueriesTypes.FunctionConvention)){
			Boolean needToTokenToSubWords = queriesConstraints.get(QueriesTypes.FunctionConvention);
			addAnnotationsAsQueries(queriesList, annotationSetToStringList(FunctionConventionAnnotations), FunctionConventionQueryElement.class.getCanonicalName(), needToTokenToSubWords, false);
		}
		
		constraint = new Constraint("com.ibm.supa.type.ComponentConvention", null, null, null, null, null, null, null);
		ComponentConventionAnnotations = getAnnotations(constraint);
		if(queriesConstraints.containsKey(QueriesTypes.ComponentConvention)){
			Boolean needToTokenToSubWords = queriesConstraints.get(QueriesTypes.ComponentConvention);
			addAnnotationsAsQueries(queriesList, annotationSetToStringList(ComponentConventionAnnotations), ComponentConventionQueryElement.class.getCanonicalName(), needToTokenToSubWords, false);
		}
		
		// Unlike the Java extractor, function names are taken without any modifier or
		// class-interval restriction.
		constraint = new Constraint("com.ibm.supa.type.Function", "Name", null, null, null, null, null, null);
		FunctionNameAnnotations = getAnnotations(constraint);		
		if(queriesConstraints.containsKey(QueriesTypes.FunctionName)){
			Boolean needToTokenToSubWords = queriesConstraints.get(QueriesTypes.FunctionName);
			addAnnotationsAsQueries(queriesList, annotationSetToStringList(FunctionNameAnnotations), FunctionNameQueryElement.class.getCanonicalName(), needToTokenToSubWords, false);
		}
		
		return queriesList;
	}

}
