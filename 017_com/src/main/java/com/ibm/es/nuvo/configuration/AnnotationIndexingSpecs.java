/*
 * Holds a set of annotation indexing specs keyed by UIMA type name, builds them from XML through
 * parse-tree callbacks, and writes them back out as XML. prepareParseTree registers element paths
 * so that each AnnotationIndexingSpec element calls createAnnotationIndexingSpec, which makes a
 * new spec the open one. The nested AsField, AsFacet, name, value, path and rule elements call the
 * other create methods, which all act on that open spec, so a spec element must be handled before
 * any of them. The writeTo overloads walk the specs, their field and facet specs, path components
 * and include/exclude rules, emitting the same element and attribute names the parser registration
 * uses.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;

public class AnnotationIndexingSpecs {

	/**
	 * Specs keyed by UIMA type name. The map is created lazily, so it stays null until the first
	 * spec is added, and a later spec for the same type replaces the earlier one.
	 */
	private HashMap<String, AnnotationIndexingSpec> annotationIndexingSpecs;

	/**
	 * The spec most recently created by createAnnotationIndexingSpec. Every other create method
	 * dereferences it, so it must be set before any of them runs.
	 */
	private AnnotationIndexingSpec openAnnotationIndexingSpec;

	protected static final String ELEM_ANN_INDEX_SPECS = "AnnotationIndexingSpecs";
	private static final String ELEM_ANN_INDEX_SPEC = "AnnotationIndexingSpec";
	private static final String ATTR_UIMA_TYPE = "uimaType";
	private static final String ATTR_UIMA_INDEX = "uimaIndex";
	private static final String ELEM_AS_FIELD = "AsField";
	private static final String ELEM_FIELD_NAME = "FieldName";
	private static final String ELEM_FIELD_VALUE = "FieldValue";
	private static final String ATTR_LITERAL = "literal";
	private static final String ATTR_FEATURE_PATH = "featurePath";
	private static final String ATTR_NORMALIZATION = "normalization";
	public static final String ATTR_NORMALIZATION_TLC = "toLowerCase";
	private static final String ATTR_REPLACE_WITH = "replaceWith";
	private static final String ELEM_AS_FACET = "AsFacet";
	private static final String ELEM_PATH_COMPONENT = "PathComponent";
	private static final String ELEM_PATH_SEPARATOR = "PathSeparator";
	private static final String ELEM_INCLUDE = "Include";
	private static final String ELEM_EXCLUDE = "Exclude";
	private static final String ATTR_VALUE = "value";

	static final String COVERED_TEXT = "/:coveredText()";

	private static final String copyright = "Exemplar Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Registers the callbacks under prependToPath. For example, the prefix "Config" yields the
	 * spec path "Config/AnnotationIndexingSpecs/AnnotationIndexingSpec". The attribute name array
	 * given with each path sets the argument order, so uimaType and uimaIndex become the first and
	 * second arguments of createAnnotationIndexingSpec.
	 */
	protected static void prepareParseTree(String prependToPath,
			ParseTree parseTree) {
		// Makes the concatenations below produce exactly one slash between segments. A prefix
		// already ending in "/" is kept as is, and an empty prefix becomes "/".
		if (!prependToPath.endsWith("/"))
			prependToPath = prependToPath + "/";

		String basePath = prependToPath + ELEM_ANN_INDEX_SPECS + "/";

		parseTree.addCallMethod(basePath + ELEM_ANN_INDEX_SPEC,
				"createAnnotationIndexingSpec", new String[] { ATTR_UIMA_TYPE,
						ATTR_UIMA_INDEX }, null);

		String AnnIdxSpecPath = basePath + ELEM_ANN_INDEX_SPEC + "/";

		// AsField carries no attributes, so createAsField is called with no arguments and only
		// opens a new field spec inside the open spec.
		parseTree.addCallMethod(AnnIdxSpecPath + ELEM_AS_FIELD,
				"createAsField", null, null);

		String asFieldPath = AnnIdxSpecPath + ELEM_AS_FIELD + "/";

		parseTree.addCallMethod(asFieldPath + ELEM_FIELD_NAME,
				"createFieldName", new String[] { ATTR_LITERAL,
						ATTR_FEATURE_PATH }, null);

		String fieldNamePath = asFieldPath + ELEM_FIELD_NAME + "/";

		// Include and Exclude are registered separately under FieldName, FieldValue and
		// PathComponent, each with its own method, so the nesting of a rule decides which part of
		// the spec receives it.
		parseTree.addCallMethod(fieldNamePath + ELEM_INCLUDE,
				"createFieldNameInclude",
				new String[] { ATTR_VALUE, ATTR_REPLACE_WITH }, null);

		parseTree.addCallMethod(fieldNamePath + ELEM_EXCLUDE,
				"createFieldNameExclude", new String[] { ATTR_VALUE }, null);

		parseTree.addCallMethod(asFieldPath + ELEM_FIELD_VALUE,
				"createFieldValue", new String[] { ATTR_LITERAL,
						ATTR_FEATURE_PATH }, null);

		String fieldValuePath = asFieldPath + ELEM_FIELD_VALUE + "/";

		parseTree.addCallMethod(fieldValuePath + ELEM_INCLUDE,
				"createFieldValueInclude",
				new String[] { ATTR_VALUE, ATTR_REPLACE_WITH }, null);

		parseTree.addCallMethod(fieldValuePath + ELEM_EXCLUDE,
				"createFieldValueExclude", new String[] { ATTR_VALUE }, null);

		// The two-argument form is used here because AsFacet, like AsField, has no attributes to
		// pass.
		parseTree.addCallMethod(AnnIdxSpecPath + ELEM_AS_FACET,
				"createAsFacet");

		String asFacetPath = AnnIdxSpecPath + ELEM_AS_FACET + "/";

		parseTree.addCallMethod(asFacetPath + ELEM_PATH_COMPONENT,
				"createPathComponent", new String[] { ATTR_LITERAL,
						ATTR_FEATURE_PATH, ATTR_NORMALIZATION }, null);

		parseTree.addCallMethod(asFacetPath + ELEM_PATH_SEPARATOR,
				"createPathSeparator", new String[] { ATTR_VALUE }, null);

		String pathComponentPath = asFacetPath + ELEM_PATH_COMPONENT + "/";

		parseTree.addCallMethod(pathComponentPath + ELEM_INCLUDE,
				"createPathInclude",
				new String[] { ATTR_VALUE, ATTR_REPLACE_WITH }, null);
		parseTree.addCallMethod(pathComponentPath + ELEM_EXCLUDE,
				"createPathExclude", new String[] { ATTR_VALUE }, null);

	}

	/**
	 * Create an AnnotationIndexingSpec instance.
	 * 
	 * @param uimaType
	 *            The UIMA type of the annotation described by this spec.
	 * @param uimaIndex
	 *            The (optional) UIMA index where an instance of this type can
	 *            be found.
	 */
	public void createAnnotationIndexingSpec(String uimaType, String uimaIndex) {
		// Created on first use, so a parse that contains no spec elements leaves the map null.
		if (annotationIndexingSpecs == null) {
			annotationIndexingSpecs = new HashMap();
		}
		openAnnotationIndexingSpec = new AnnotationIndexingSpec(uimaType,
				uimaIndex);
		// put returns any spec already stored for this type. The new spec replaces it, and a
		// warning naming the type is logged only when WARNING is loggable.
		AnnotationIndexingSpec prev = annotationIndexingSpecs.put(uimaType,
				openAnnotationIndexingSpec);
		if (prev != null && Loggers.logger.isLoggable(Level.WARNING)) {
			Loggers.logger.log(Level.WARNING,
					new Message("X0059W.CAS", prev
							.getUIMATypeName()));
		}
	}

	public void createAsField() {
		openAnnotationIndexingSpec.addAsFieldSpec();
	}

	public void createFieldName(String literal, String featurePath) {
		// A literal wins over a featurePath. The boolean is true whenever featurePath is present,
		// even when the literal supplies the name, so literal="a" with featurePath="b" stores "a"
		// flagged as coming from a feature.
		String name = (literal != null) ? literal : featurePath;
		openAnnotationIndexingSpec.setFieldName(name, featurePath != null);
	}

	public void createFieldNameInclude(String value, String replaceWith) {
		openAnnotationIndexingSpec.addFieldNameInclude(value, replaceWith);
	}

	public void createFieldNameExclude(String value) {
		openAnnotationIndexingSpec.addFieldNameExclude(value);
	}

	public void createFieldValue(String literal, String featurePath) {
		String value = (literal != null) ? literal : featurePath;
		openAnnotationIndexingSpec.setFieldValue(value, featurePath != null);
	}

	public void createFieldValueInclude(String value, String replaceWith) {
		openAnnotationIndexingSpec.addFieldValueInclude(value, replaceWith);
	}

	public void createFieldValueExclude(String value) {
		openAnnotationIndexingSpec.addFieldValueExclude(value);
	}

	public void createAsFacet() {
		openAnnotationIndexingSpec.addAsFacetSpec();
	}

	public void createPathComponent(String literal, String featurePath,
			String normalization) {
		// A literal takes precedence over a feature path. If neither is given, no component is
		// added, but a normalization is still passed to the open spec.
		if (literal != null) {
			openAnnotationIndexingSpec.addPathComponent(literal,
					AnnotationIndexingSpec.PathComponentType.LiteralType);
		} else if (featurePath != null) {
			openAnnotationIndexingSpec.addPathComponent(featurePath,
					AnnotationIndexingSpec.PathComponentType.FeaturePathType);
		}
		if (normalization != null) {
			openAnnotationIndexingSpec.addPathNormalization(normalization);
		}
	}

	public void createPathSeparator(String value) {
		openAnnotationIndexingSpec.addPathSeparator(value);
	}

	public void createPathInclude(String value, String replaceWith) {
		openAnnotationIndexingSpec.addPathInclude(value, replaceWith);
	}

	public void createPathExclude(String value) {
		openAnnotationIndexingSpec.addPathExclude(value);
	}

	/**
	 * The root element is written even when there are no specs. HashMap iteration order is
	 * unspecified, so specs may come out in a different order than they were read.
	 */
	public void writeTo(XMLTagger tagger) {
		tagger.startElement(ELEM_ANN_INDEX_SPECS);
		if (annotationIndexingSpecs != null
				&& annotationIndexingSpecs.size() > 0) {
			for (AnnotationIndexingSpec spec : annotationIndexingSpecs
					.values()) {
				writeTo(tagger, spec);
			}
		}
		tagger.endElement(ELEM_ANN_INDEX_SPECS);
	}

	/**
	 * Writes the opening tag with uimaType and, only when set, uimaIndex. All field specs are
	 * written before all facet specs, whatever their order in the input.
	 */
	public void writeTo(XMLTagger tagger, AnnotationIndexingSpec spec) {
		tagger.openStartElement(ELEM_ANN_INDEX_SPEC);
		tagger.writeAttr(ATTR_UIMA_TYPE, spec.getUIMATypeName());
		if (spec.getUIMAIndexName() != null) {
			tagger.writeAttr(ATTR_UIMA_INDEX, spec.getUIMAIndexName());
		}
		tagger.closeTag();

		Collection fields = spec.getFields();
		if (fields != null && fields.size() > 0) {
			Iterator iter = fields.iterator();
			while (iter.hasNext()) {
				writeTo(tagger, (AnnotationIndexingSpec.AsFieldSpec) iter
						.next());
			}
		}
		Collection facets = spec.getFacets();
		if (facets != null && facets.size() > 0) {
			Iterator iter = facets.iterator();
			while (iter.hasNext()) {
				writeTo(tagger, (AnnotationIndexingSpec.AsFacetSpec) iter
						.next());
			}
		}
		tagger.endElement(ELEM_ANN_INDEX_SPEC);
	}

	public void writeTo(XMLTagger tagger, AnnotationIndexingSpec.AsFieldSpec spec) {
		tagger.startElement(ELEM_AS_FIELD);

		tagger.openStartElement(ELEM_FIELD_NAME);
		// The attribute name follows the stored flag, so a name that came from featurePath is
		// written back as featurePath.
		tagger.writeAttr((spec.isFieldNameFromFeature()) ? ATTR_FEATURE_PATH
				: ATTR_LITERAL, spec.fieldName);
		tagger.closeTag();
		AnnotationIndexingSpec.RuleList ruleList = spec.getFieldNameRules();
		Collection includes = (ruleList == null) ? null : ruleList.getRules();
		if (includes != null && includes.size() > 0) {
			Iterator iter = includes.iterator();
			while (iter.hasNext()) {
				writeTo(tagger, (AnnotationIndexingSpec.InclusionSpec) iter
						.next());
			}
		}
		tagger.endElement(ELEM_FIELD_NAME);

		tagger.openStartElement(ELEM_FIELD_VALUE);
		// A value taken from covered text is also written as a featurePath attribute rather than a
		// literal.
		tagger.writeAttr((spec.isFieldValueFromFeature() || spec
				.isFieldValueFromCoveredText()) ? ATTR_FEATURE_PATH
				: ATTR_LITERAL, spec.fieldValue);
		tagger.closeTag();
		ruleList = spec.getFieldValueRules();
		includes = (ruleList == null) ? null : ruleList.getRules();
		if (includes != null && includes.size() > 0) {
			Iterator iter = includes.iterator();
			while (iter.hasNext()) {
				writeTo(tagger, (AnnotationIndexingSpec.InclusionSpec) iter
						.next());
			}
		}
		tagger.endElement(ELEM_FIELD_VALUE);
		tagger.endElement(ELEM_AS_FIELD);
	}

	public void writeTo(XMLTagger tagger,
			AnnotationIndexingSpec.InclusionSpec spec) {
		// The includes flag alone chooses between the Include and Exclude element names.
		if (spec.includes) {
			tagger.openStartElement(ELEM_INCLUDE);
		} else {
			tagger.openStartElement(ELEM_EXCLUDE);
		}
		if (spec.value != null) {
			// When valueIsWild is set, a "*" is appended on output. For example, value "abc" with
			// the flag set is written as "abc*".
			tagger.writeAttr(ATTR_VALUE,
					(spec.valueIsWild) ? (spec.value + "*") : spec.value);
		}
		if (spec.replaceWith != null) {
			tagger.writeAttr(ATTR_REPLACE_WITH, spec.replaceWith);
		}
		// The rule has no child content, so the tag is closed with closeEndElementTag rather than
		// a separate endElement.
		tagger.closeEndElementTag();
	}

	public void writeTo(XMLTagger tagger, AnnotationIndexingSpec.AsFacetSpec spec) {
		tagger.startElement(ELEM_AS_FACET);
		Collection pathComponents = spec.getPathComponents();
		if (pathComponents != null && pathComponents.size() > 0) {
			Iterator iter = pathComponents.iterator();
			while (iter.hasNext()) {
				writeTo(tagger,
						(AnnotationIndexingSpec.PathComponentSpec) iter.next());
			}
		}
		tagger.endElement(ELEM_AS_FACET);
	}

	public void writeTo(XMLTagger tagger,
			AnnotationIndexingSpec.PathComponentSpec spec) {
		tagger.openStartElement(ELEM_PATH_COMPONENT);
		// The non-short-circuit OR evaluates both flags. Either flag makes the source be written
		// as featurePath; otherwise it is written as literal.
		if ((spec.fromCoveredText | spec.fromFeature)) {
			tagger.writeAttr(ATTR_FEATURE_PATH, spec.valueSource);
		} else {
			tagger.writeAttr(ATTR_LITERAL, spec.valueSource); 
		}
		if (spec.normalization != null) {
			tagger.writeAttr(ATTR_NORMALIZATION, spec.normalization);
		}
		tagger.closeTag();
		AnnotationIndexingSpec.RuleList ruleList = spec.getRules();
		Collection includes = (ruleList == null) ? null : ruleList.getRules();
		if (includes != null && includes.size() > 0) {
			Iterator iter = includes.iterator();
			while (iter.hasNext()) {
				writeTo(tagger, (AnnotationIndexingSpec.InclusionSpec) iter
						.next());
			}
		}
		tagger.endElement(ELEM_PATH_COMPONENT);
		// The separator is written after the component's end tag, as a sibling inside AsFacet.
		// This matches prepareParseTree, which registers PathSeparator under AsFacet rather than
		// under PathComponent.
		if (spec.trailingSeparator != null
				&& spec.trailingSeparator != "\uf749") {
			tagger.openStartElement(ELEM_PATH_SEPARATOR);
			tagger.writeAttr(ATTR_VALUE, spec.trailingSeparator);
			tagger.closeEndElementTag();
		}
	}

	/**
	 * Unlike createAnnotationIndexingSpec, this neither logs a replaced type nor changes the open
	 * spec.
	 */
	void addAnnotationIndexingSpec(AnnotationIndexingSpec spec) {
		if (annotationIndexingSpecs == null) {
			annotationIndexingSpecs = new HashMap();
		}
		annotationIndexingSpecs.put(spec.getUIMATypeName(), spec);
	}

	/**
	 * Returns null rather than an empty collection when no specs exist. Otherwise it returns
	 * HashMap.values(), a view backed by the map, so later additions show through it.
	 */
	public Collection<AnnotationIndexingSpec> getSpecs() {
		return (annotationIndexingSpecs == null || annotationIndexingSpecs
				.size() == 0) ? null : annotationIndexingSpecs.values();
	}

}
