/*
 * Builds search query elements from the Java-source annotations in a UIMA CAS: the top-level class
 * name, its superclass and implemented names, class comments, and the names, return types,
 * parameter names and comments of its public functions. getQueries drives everything. It fetches
 * annotation sets through inherited helpers and narrows them with Constraint objects scoped by
 * class intervals. It then cleans the resulting strings and appends them to one list, in a fixed
 * order. The parameter-name pattern is compiled once in either constructor and is reused by
 * fragmentToParameters on every call.
 */
package com.ibm.supa.demo.linker.search.wordextraction;

import com.ibm.supa.demo.linker.search.wordextraction.ExtractCodeQueryElementsFromCas.QueriesTypes;
import com.ibm.supa.linker.search.querys.elements.ClassCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.ClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionArgumentQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionReturnTypeQueryElement;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import com.ibm.supa.linker.search.querys.elements.SuperClassNameQueryElement;
import org.apache.uima.cas.CAS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExtractJavaQueryElementsFromCas extends ExtractQueryElementsFromCas {
	
	/**
	 * Compiled in both constructors; capturing group 1 is the parameter name in each "Type name,"
	 * or final "Type name" piece of a parameter list.
	 */
	private Pattern mParametersClassifier;
	
	/**
	 * Assembles the regex by plain text substitution. Each (+Name) placeholder includes its own
	 * parentheses, so replacing it leaves no extra group. The only capturing group left is the one
	 * around (+VN) in Classifier.
	 */
	public ExtractJavaQueryElementsFromCas(CAS tcas, String collectionId) {
		super(tcas, collectionId);
		//Build the parameter classifier by substituting the (+Name) placeholders
		String OOMS = "\\s+?";
		String ZOMS = "\\s*?";
		// The lookbehind and lookahead stop an identifier match from starting or ending inside a
		// longer word, so "B" cannot be matched out of "aB".
		String Identifier = "(?<![A-Za-z\\$\\_])(?:[A-Za-z\\$\\_][A-Za-z\\$\\_0-9]*)(?![A-Za-z\\$\\_0-9])";
		String JK = "\b(?:abstract|assert|boolean|break|byte|case|catch|char|class|const|continue|default|do|double|else|enum|extends|false|final|finally|float|for|goto|if|implements|import|instanceof|int|interface|long|native|new|null|package|private|protected|public|return|short|static|strictfp|super|switch|synchronized|this|throw|throws|transient|true|try|void|volatile|while)\b";
		String UDN = "(?!(+JK))(+Identifier)";
		String KW_WOPT = "\b(?:abstract|assert|break|case|catch|class|const|continue|default|do|else|enum|extends|false|final|finally|for|goto|if|implements|import|instanceof|interface|native|new|null|package|private|protected|public|return|static|strictfp|super|switch|synchronized|this|throw|throws|transient|true|try|volatile|while)\b";
		String VT = "(?!(+KW_WOPT))(+Identifier)";
		String VN = "(+UDN)";
		// One <...> span that may not contain braces, parentheses, semicolons or '=', so the match
		// cannot run past a parameter list.
		String Generics = "(?:(+ZOMS)\\<[^\\{\\(\\)\\}\\;\\=]*?\\>(+ZOMS))";
		String SBTN = "(?:(+Generics)|(+ZOMS))";
		// Optional "final", a type, optional generics, optional "..." varargs, whitespace, the
		// captured name, then a comma or end of input. For example, "List names, int count" yields
		// "names" and then "count".
		String Classifier = "(?:final(+OOMS))?(+VT)(+SBTN)(?:\\.{3})?(+OOMS)((+VN))(?:(+ZOMS)\\,|\\z)";
		UDN = UDN.replace("(+Identifier)", Identifier);
		UDN = UDN.replace("(+JK)", JK);
		VN = VN.replace("(+UDN)", UDN);
		Generics = Generics.replace("(+ZOMS)", ZOMS);
		SBTN = SBTN.replace("(+Generics)", Generics);
		SBTN = SBTN.replace("(+OOMS)", OOMS);
		VT = VT.replace("(+KW_WOPT)", KW_WOPT);
		VT = VT.replace("(+Identifier)", Identifier);
		Classifier = Classifier.replace("(+VT)", VT);
		Classifier = Classifier.replace("(+VN)", VN);
		Classifier = Classifier.replace("(+SBTN)", SBTN);
		// These last passes must run after SBTN is inserted, because SBTN still carries a (+ZOMS)
		// placeholder in its second alternative that only gets filled here.
		Classifier = Classifier.replace("(+OOMS)", OOMS);
		Classifier = Classifier.replace("(+ZOMS)", ZOMS);
		mParametersClassifier = Pattern.compile(Classifier);
	}
	
	/**
	 * Builds exactly the same pattern as the two-argument constructor, so any change to the regex
	 * must be made in both.
	 */
	public ExtractJavaQueryElementsFromCas() {
		super();
		//Build the parameter classifier by substituting the (+Name) placeholders
		String OOMS = "\\s+?";
		String ZOMS = "\\s*?";
		String Identifier = "(?<![A-Za-z\\$\\_])(?:[A-Za-z\\$\\_][A-Za-z\\$\\_0-9]*)(?![A-Za-z\\$\\_0-9])";
		String JK = "\b(?:abstract|assert|boolean|break|byte|case|catch|char|class|const|continue|default|do|double|else|enum|extends|false|final|finally|float|for|goto|if|implements|import|instanceof|int|interface|long|native|new|null|package|private|protected|public|return|short|static|strictfp|super|switch|synchronized|this|throw|throws|transient|true|try|void|volatile|while)\b";
		String UDN = "(?!(+JK))(+Identifier)";
		String KW_WOPT = "\b(?:abstract|assert|break|case|catch|class|const|continue|default|do|else|enum|extends|false|final|finally|for|goto|if|implements|import|instanceof|interface|native|new|null|package|private|protected|public|return|static|strictfp|super|switch|synchronized|this|throw|throws|transient|true|try|volatile|while)\b";
		String VT = "(?!(+KW_WOPT))(+Identifier)";
		String VN = "(+UDN)";
		String Generics = "(?:(+ZOMS)\\<[^\\{\\(\\)\\}\\;\\=]*?\\>(+ZOMS))";
		String SBTN = "(?:(+Generics)|(+ZOMS))";
		String Classifier = "(?:final(+OOMS))?(+VT)(+SBTN)(?:\\.{3})?(+OOMS)((+VN))(?:(+ZOMS)\\,|\\z)";
		UDN = UDN.replace("(+Identifier)", Identifier);
		UDN = UDN.replace("(+JK)", JK);
		VN = VN.replace("(+UDN)", UDN);
		Generics = Generics.replace("(+ZOMS)", ZOMS);
		SBTN = SBTN.replace("(+Generics)", Generics);
		SBTN = SBTN.replace("(+OOMS)", OOMS);
		VT = VT.replace("(+KW_WOPT)", KW_WOPT);
		VT = VT.replace("(+Identifier)", Identifier);
		Classifier = Classifier.replace("(+VT)", VT);
		Classifier = Classifier.replace("(+VN)", VN);
		Classifier = Classifier.replace("(+SBTN)", SBTN);
		Classifier = Classifier.replace("(+OOMS)", OOMS);
		Classifier = Classifier.replace("(+ZOMS)", ZOMS);
		mParametersClassifier = Pattern.compile(Classifier);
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
			queriesConstraints.put(QueriesTypes.ClassName, true);
			queriesConstraints.put(QueriesTypes.SuperClassName, true);
			queriesConstraints.put(QueriesTypes.ClassComment, true);
			queriesConstraints.put(QueriesTypes.FunctionName, true);
			queriesConstraints.put(QueriesTypes.FunctionArgument, true);
			queriesConstraints.put(QueriesTypes.FunctionComment, true);
			queriesConstraints.put(QueriesTypes.FunctionReturnType, true);
		}	
		
		//Prepare return variable
		LinkedList<QueryElement> queriesList = new LinkedList<QueryElement>();
		
		//Some annotations sets 
		SortedSet<AnnotationInfo> allAnnotations;
		SortedSet<AnnotationInfo> classAnnotations;
		SortedSet<AnnotationInfo> superClassAnnotations;
		SortedSet<AnnotationInfo> implementClassAnnotations;
		SortedSet<AnnotationInfo> topLevelClassAnnotation;
		SortedSet<AnnotationInfo> notATopLevelClassAnnotations;
		SortedSet<AnnotationInfo> functionNameAnnotations;
		SortedSet<AnnotationInfo> functionReturnTypeAnnotations;
		SortedSet<AnnotationInfo> functionParametersAnnotations;
		SortedSet<AnnotationInfo> functionCommentsAnnotations;
		SortedSet<AnnotationInfo> classCommentsAnnotations;
		
		//Places to save annotations Intervals
		SortedSet<Interval> allIntervals;
		SortedSet<Interval> topLevelClassInterval;
		SortedSet<Interval> notATopLevelClassIntervals;
		SortedSet<Interval> functionNameIntervals;

		//Helper variable
		Constraint constraint;
				
		// A null constraint fetches every annotation; their intervals are later used to scope the
		// comment lookups.
		allAnnotations = getAnnotations(null);
		allIntervals = annotationSetToIntervalSet(allAnnotations);
				
		constraint = new Constraint("com.ibm.supa.type.java.Class", "Name", null, null, null, null, null, null);
		// Class and Interface name annotations are merged into one set, so an interface can be
		// picked as the top-level type.
		classAnnotations = getAnnotations(constraint);
		constraint = new Constraint("com.ibm.supa.type.java.Interface", "Name", null, null, null, null, null, null);
		classAnnotations.addAll(getAnnotations(constraint));
					
		// Of the merged set, the first annotation in sort order is taken as the top-level type and
		// all the rest as nested types.
		topLevelClassAnnotation = getTopLevelClass(classAnnotations);
		notATopLevelClassAnnotations = getAllClassesExceptTopLevelClass(classAnnotations);
				
		topLevelClassInterval = annotationSetToIntervalSet(topLevelClassAnnotation);
		notATopLevelClassIntervals = annotationSetToIntervalSet(notATopLevelClassAnnotations);
				
		if(queriesConstraints.containsKey(QueriesTypes.ClassName)){
			Boolean needToTokenToSubWords = queriesConstraints.get(QueriesTypes.ClassName);
			// Only the top-level type's name becomes a ClassName query; nested type names are not
			// emitted.
			addAnnotationsAsQueries(queriesList, annotationSetToStringList(topLevelClassAnnotation), ClassNameQueryElement.class.getCanonicalName(), needToTokenToSubWords, false);
		}
					
		if(queriesConstraints.containsKey(QueriesTypes.SuperClassName)){
			Boolean needToTokenToSubWords = queriesConstraints.get(QueriesTypes.SuperClassName);
			// Superclass lookups pass the top-level interval and the nested-type intervals, the
			// same scoping used for functions below.
			constraint = new Constraint("com.ibm.supa.type.java.Class", "SuperClass", null, null, topLevelClassInterval, notATopLevelClassIntervals, null, null);
			superClassAnnotations = getAnnotations(constraint);
			constraint = new Constraint("com.ibm.supa.type.java.Interface", "SuperClass", null, null, topLevelClassInterval, notATopLevelClassIntervals, null, null);
			superClassAnnotations.addAll(getAnnotations(constraint));
			addAnnotationsAsQueries(queriesList, annotationSetToStringList(superClassAnnotations), SuperClassNameQueryElement.class.getCanonicalName(), needToTokenToSubWords, false);
				
			// Implemented names are read only from Class annotations. Unlike superclass names they
			// have generics and array brackets stripped, yet both are emitted as
			// SuperClassNameQueryElement.
			constraint = new Constraint("com.ibm.supa.type.java.Class", "ImplementClass", null, null, topLevelClassInterval, notATopLevelClassIntervals, null, null);
			implementClassAnnotations = getAnnotations(constraint);
			addAnnotationsAsQueries(queriesList, removeGenericsAndArrays(annotationSetToStringList(implementClassAnnotations)), SuperClassNameQueryElement.class.getCanonicalName(), needToTokenToSubWords, false);
		}
					
		if(queriesConstraints.containsKey(QueriesTypes.ClassComment)){
			Boolean needToTokenToSubWords = queriesConstraints.get(QueriesTypes.ClassComment);
			SortedSet<Interval> allAnnotationsWithOutMainClass = allIntervals;
			allAnnotationsWithOutMainClass.removeAll(topLevelClassInterval);
			constraint = new Constraint("com.ibm.supa.type.Comment", null, null, null, null, null, topLevelClassInterval, allAnnotationsWithOutMainClass);
			classCommentsAnnotations = getAnnotations(constraint);
			addAnnotationsAsQueries(queriesList, annotationSetToStringList(classCommentsAnnotations), ClassCommentQueryElement.class.getCanonicalName(), needToTokenToSubWords, false);
		}
					
		// Computed outside any check because functionNameIntervals is also needed by the
		// FunctionComment step. Only functions whose AModifier is "public" are selected.
		constraint = new Constraint("com.ibm.supa.type.java.Function", "Name", "AModifier", "public", topLevelClassInterval, notATopLevelClassIntervals, null, null);
		functionNameAnnotations = getAnnotations(constraint);
		functionNameIntervals = annotationSetToIntervalSet(functionNameAnnotations);
					
		if(queriesConstraints.containsKey(QueriesTypes.FunctionName)){
			Boolean needToTokenToSubWords = queriesConstraints.get(QueriesTypes.FunctionName);
			addAnnotationsAsQueries(queriesList, annotationSetToStringList(functionNameAnnotations), FunctionNameQueryElement.class.getCanonicalName(), needToTokenToSubWords, false);
		}
				
		if(queriesConstraints.containsKey(QueriesTypes.FunctionReturnType)){
			Boolean needToTokenToSubWords = queriesConstraints.get(QueriesTypes.FunctionReturnType);
			constraint = new Constraint("com.ibm.supa.type.java.Function", "ReturnType", "AModifier", "public", topLevelClassInterval, notATopLevelClassIntervals, null, null);
			functionReturnTypeAnnotations = getAnnotations(constraint);
			// Primitive return types are dropped, and this is the only call that passes true as
			// the last argument.
			List<String> returnTypes = removePrimitiveTypes(annotationSetToStringList(functionReturnTypeAnnotations));
			addAnnotationsAsQueries(queriesList, returnTypes, FunctionReturnTypeQueryElement.class.getCanonicalName(), needToTokenToSubWords, true);
		}
				
		if(queriesConstraints.containsKey(QueriesTypes.FunctionArgument)){
			Boolean needToTokenToSubWords = queriesConstraints.get(QueriesTypes.FunctionArgument);
			constraint = new Constraint("com.ibm.supa.type.java.Function", "Parameters", "AModifier", "public", topLevelClassInterval, notATopLevelClassIntervals, null, null);
			functionParametersAnnotations = getAnnotations(constraint);
			// Generics and brackets are stripped first so the parameter regex sees "List names"
			// rather than "List<String>[] names"; the result is parameter names, not types.
			List<String> params = fragmentToParameters(removeGenericsAndArrays(annotationSetToStringList(functionParametersAnnotations)));
			addAnnotationsAsQueries(queriesList, params, FunctionArgumentQueryElement.class.getCanonicalName(), needToTokenToSubWords, false);
		}
					
		if(queriesConstraints.containsKey(QueriesTypes.FunctionComment)){
			Boolean needToTokenToSubWords = queriesConstraints.get(QueriesTypes.FunctionComment);
			SortedSet<Interval> allAnnotationsWithOutFunctions = allIntervals;
			allAnnotationsWithOutFunctions.removeAll(functionNameIntervals);
			// Comment annotations are selected using the public function-name intervals and the
			// remaining annotation intervals.
			constraint = new Constraint("com.ibm.supa.type.Comment", null, null, null, null, null, functionNameIntervals, allAnnotationsWithOutFunctions);
			functionCommentsAnnotations = getAnnotations(constraint);
			addAnnotationsAsQueries(queriesList, annotationSetToStringList(functionCommentsAnnotations), FunctionCommentQueryElement.class.getCanonicalName(), needToTokenToSubWords, false);
		}
		return queriesList;
	}

	/**
	 * Returns a one-element set holding the first annotation, or an empty set when no class or
	 * interface was found. An empty set leaves the class interval sets empty too.
	 */
	private SortedSet<AnnotationInfo> getTopLevelClass(
			SortedSet<AnnotationInfo> classAnnotations) {
		SortedSet<AnnotationInfo> res = new TreeSet<AnnotationInfo>();
		if(classAnnotations.size()==0) return res;
		res.add(classAnnotations.first());
		return res;
	}

	/**
	 * Works on a copy, so the caller's set keeps its first element.
	 */
	private SortedSet<AnnotationInfo> getAllClassesExceptTopLevelClass(
			SortedSet<AnnotationInfo> classAnnotations) {
		SortedSet<AnnotationInfo> res = new TreeSet<AnnotationInfo>();
		res.addAll(classAnnotations);
		if(res.size()==0) return res;
		res.remove(res.first());
		return res;
	}

	private List<String> fragmentToParameters(
			List<String> functionParameterPhrases) {
		List<String> subAnnotations = new ArrayList<String>();
		for (String functionParameterPhrase : functionParameterPhrases) {
			// find() can match several times in one phrase, one match per parameter, and only
			// group 1, the name, is kept.
			Matcher matcher = mParametersClassifier.matcher(functionParameterPhrase);
			while(matcher.find()){
				subAnnotations.add(functionParameterPhrase.substring(matcher.start(1), matcher.end(1)));
			}
		}
		return subAnnotations;
	}

	/**
	 * Removes each <...> span, nested ones included, and each [] pair with optional
	 * whitespace inside. For example, "List<String>[]" becomes "List" and "int [ ]" becomes "int
	 * ".
	 */
	private List<String> removeGenericsAndArrays(List<String> functionReturnTypeAnnotations) {
		List<String> newAnnotations = new ArrayList<String>();
		for (String annotation : functionReturnTypeAnnotations) {
			String previous;
			// Each pass removes only innermost <...> spans, so the loop repeats until nothing
			// changes. For example, "Map<K, List<V>>" becomes "Map<K, List>" and then "Map".
			do {
				previous = annotation;
				annotation = annotation.replaceAll("\\<[^\\<\\>]*\\>", "");
			} while (!annotation.equals(previous));
			// Brackets are removed only after generics, so "List<String>[]" ends up as "List".
			annotation = annotation.replaceAll("\\[\\s*?\\]", "");
			newAnnotations.add(annotation);
		}
		return newAnnotations;
	}
	
	/**
	 * String.matches needs the whole string to match, so only bare primitive names such as "int"
	 * or "void" are dropped; "int[]" and "Integer" are kept.
	 */
	private List<String> removePrimitiveTypes(List<String> functionReturnTypeAnnotations) {
		List<String> newAnnotations = new ArrayList<String>();
		String PTRegex = "\\A(char|byte|short|int|long|float|double|boolean|void)";
		for (String annotation : functionReturnTypeAnnotations) {
			if(!annotation.matches(PTRegex))
				newAnnotations.add(annotation);
		}
		return newAnnotations;
	}

}
