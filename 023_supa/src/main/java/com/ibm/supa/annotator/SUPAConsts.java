/*
 * Holds the names of the annotator configuration parameters and the message bundle name used for
 * configuration errors. It also holds the platform line separator, which is read from the system
 * properties once, when the interface is first loaded.
 */
package com.ibm.supa.annotator;

public interface SUPAConsts {
	public static final String PARAM_PATTERNS = "Patterns";
	public static final String PARAM_PATTERN_FILE = "PatternFile";
	public static final String PARAM_TYPE_NAMES = "TypeNames";
	public static final String PARAM_CHECK_INCLUSION = "CheckInclusion";
	public static final String PARAM_ANNOTATE_ENTIRE_CONTAINING_ANNOTATION = "AnnotateEntireContainingAnnotation";
	public static final String PARAM_CONTAINING_TYPES = "ContainingAnnotationTypes";
	public static final String ANNOTATOR_MESSAGE_DIGEST = "com.ibm.supa.annotator.annotators.AnnotatorMessages";
	public static final String PARAM_SKIP_SUB_ANNOTATIONS = "SkipSubAnnotations";
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
