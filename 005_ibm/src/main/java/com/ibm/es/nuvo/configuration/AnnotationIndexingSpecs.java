/*
 * Holds the annotation indexing specifications of a configuration, builds them up while the
 * configuration XML is parsed, and writes them back out as XML. prepareParseTree maps each element
 * path under AnnotationIndexingSpecs to the name of one of the public create* methods below, along
 * with the attribute names passed to it. createAnnotationIndexingSpec adds a new spec and makes it
 * the open one, and every other create* method changes that open spec. The writeTo overloads call
 * each other to emit the nested elements, and validateAIS checks the collected UIMA type names
 * against a type system.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.AsFacetSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.AsFieldSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.AsXMLSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.AttributeRule;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.InclusionSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.PathComponentSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.PathComponentType;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.RuleList;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.ilel.parser.messages.Message;
import com.ibm.ilel.tokenizer.TokenizerException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.cas.FSIndexRepository;
import org.apache.uima.cas.TypeSystem;

/**
 * Class to hold a number (possibly zero) of annotation indexing specifications,
 * which is held by a configuration object.
 */
public class AnnotationIndexingSpecs 
{
	private static final String COPYRIGHT = 
		  "Licensed Materials - Property of Sample Vendor 5724-V36 (c) Copyright Sample Vendor Inc. 2008, 2010 " +
		  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		  "GSA ADP Schedule Contract with Sample Vendor Inc."; 

	/**
	 * List of specifications for the handling of UIMA annotations by the indexer..
	 */
	private List<AnnotationIndexingSpec> annotationIndexingSpecs;
	
	/**
	 * Spec most recently made by createAnnotationIndexingSpec, which all other create* callbacks
	 * modify; if one of them runs before any spec is opened, it throws a NullPointerException.
	 */
	private AnnotationIndexingSpec openAnnotationIndexingSpec; 
	
	/**
	 * Selects which covered-text feature path syntax getCoveredTextFeaturePathName returns; fixed
	 * at construction.
	 */
	private final boolean useFeatureValuePath; 
	
	public AnnotationIndexingSpecs() 
	{
		// Defaults to plain feature path syntax, so the covered text path is "/:coveredText()".
		this(false);
	}
	
	public AnnotationIndexingSpecs(boolean mode)
	{
		this.useFeatureValuePath = mode;
	}
		
   /**
    * Name of the enclosing element that prepareParseTree appends to the caller's root and that
    * writeTo(XMLTagger) opens and closes.
    */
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
   
   public static final String ATTR_NORMALIZATION_TYPE2 = "type2";
   
   public static final String ATTR_NORMALIZATION_LINE = "line";
   
   private static final String ATTR_REPLACE_WITH = "replaceWith";
   private static final String ATTR_DOCUMENT_PART = "docPart";

   private static final String ELEM_AS_FACET = "AsFacet";
   private static final String ELEM_PATH_COMPONENT = "PathComponent";

   private static final String ELEM_INCLUDE = "Include";
   private static final String ELEM_EXCLUDE = "Exclude";

   private static final String ELEM_AS_XML = "AsXML";
   private static final String ELEM_ATTRIBUTE = "Attribute";

   private static final String ATTR_VALUE = "value";
   private static final String ELEM_FILTER = "Filter";
   private static final String ATTR_FEATURE_VALUE = "featureValue";

	/*
	 * Feature path names of the covered text, with and without feature value path syntax. 
	 */
	private static final String FP_COVERED_TEXT   = "/:coveredText()";
	/**
	 * Same covered-text path without the colon, used when feature value path syntax is enabled.
	 */
	private static final String FVP_COVERED_TEXT  = "/coveredText()";

   
   /**
    * A reference to the set of parsing methods that are to be called 
    *  during parsing.
    *  
    * @param root
    * @param pt
    */
   public static void prepareParseTree(String root, ParseTree pt) {
      // Ensures exactly one separator, e.g. root "Config" becomes
      // "Config/AnnotationIndexingSpecs/" after the next line.
      if (!root.endsWith("/")) {
         root += "/";
      }
      root += ELEM_ANN_INDEX_SPECS + "/";
      
      // AnnotationIndexingSpec
      pt.addCallMethod(root + ELEM_ANN_INDEX_SPEC, "createAnnotationIndexingSpec",
            new String[] { ATTR_UIMA_TYPE, ATTR_UIMA_INDEX }, null);
      // From here on, paths are nested under a single spec element, e.g.
      // "Config/AnnotationIndexingSpecs/AnnotationIndexingSpec/Filter".
      root = root + ELEM_ANN_INDEX_SPEC + "/";
      
      // The same Filter element name maps to a different method depending on its parent:
      // spec-level here, and field, XML and facet filters below.
      pt.addCallMethod(root + ELEM_FILTER, "createFilter",
            new String[] {ATTR_FEATURE_VALUE}, null);
      
      // AsField
      pt.addCallMethod(root + ELEM_AS_FIELD, "createAsField", null, null);
      String fieldRoot = root + ELEM_AS_FIELD + "/";
      
      pt.addCallMethod(fieldRoot + ELEM_FILTER, "createFieldFilter",
            new String[] {ATTR_FEATURE_VALUE}, null);
      
      // FieldName
      pt.addCallMethod(fieldRoot + ELEM_FIELD_NAME, "createFieldName",
            new String[] {ATTR_LITERAL, ATTR_FEATURE_PATH}, null);
      // root2 is reused in turn for the children of FieldName, FieldValue, AsXML and
      // PathComponent; root itself stays at the spec level until AsFacet.
      String root2 = fieldRoot + ELEM_FIELD_NAME + "/";

      pt.addCallMethod(root2 + ELEM_INCLUDE, "createFieldNameInclude",
            new String[] {ATTR_VALUE, ATTR_REPLACE_WITH}, null);
      pt.addCallMethod(root2 + ELEM_EXCLUDE, "createFieldNameExclude",
            new String[] {ATTR_VALUE}, null);

      // FieldValue
      pt.addCallMethod(fieldRoot + ELEM_FIELD_VALUE, "createFieldValue",
            new String[] {ATTR_LITERAL, ATTR_FEATURE_PATH}, null);
      root2 = fieldRoot + ELEM_FIELD_VALUE + "/";

      pt.addCallMethod(root2 + ELEM_INCLUDE, "createFieldValueInclude",
            new String[] {ATTR_VALUE, ATTR_REPLACE_WITH}, null);
      pt.addCallMethod(root2 + ELEM_EXCLUDE, "createFieldValueExclude",
            new String[] {ATTR_VALUE}, null);

      // AsXML
      pt.addCallMethod(root + ELEM_AS_XML, "createAsXML",
            new String[] {ATTR_LITERAL, ATTR_FEATURE_PATH}, null);
      root2 = root + ELEM_AS_XML + "/";

      pt.addCallMethod(root2 + ELEM_FILTER, "createXMLFilter",
                       new String[] {ATTR_FEATURE_VALUE}, null);

      pt.addCallMethod(root2 + ELEM_ATTRIBUTE, "createAttribute",
                       new String[] {ATTR_FEATURE_PATH, ATTR_REPLACE_WITH}, null);

      // AsFacet
      pt.addCallMethod(root + ELEM_AS_FACET, "createAsFacet");
      // root moves under AsFacet so that PathComponent and its Include/Exclude rules are
      // registered only as children of a facet.
      root = root + ELEM_AS_FACET + "/";
      
      pt.addCallMethod(root + ELEM_FILTER, "createFacetFilter",
            new String[] {ATTR_FEATURE_VALUE}, null);

      // PathComponent
      pt.addCallMethod(root + ELEM_PATH_COMPONENT, "createPathComponent",
            new String[] {ATTR_LITERAL, ATTR_FEATURE_PATH, ATTR_NORMALIZATION },
            null);
      root2 = root + ELEM_PATH_COMPONENT + "/";

      // Only path component rules take the docPart attribute; field name and value rules register
      // value and replaceWith only.
      pt.addCallMethod(root2 + ELEM_INCLUDE, "createPathInclude",
            new String[] {ATTR_VALUE, ATTR_REPLACE_WITH, ATTR_DOCUMENT_PART }, null);
      pt.addCallMethod(root2 + ELEM_EXCLUDE, "createPathExclude",
            new String[] {ATTR_VALUE, ATTR_DOCUMENT_PART }, null);
      
   }

   /**
    * The list is created lazily, so it stays null until the first spec is added, which is why
    * every reader checks it for null.
    */
   public void createAnnotationIndexingSpec(String uimaTypeName, String uimaIndexName) {
      if (annotationIndexingSpecs == null)
         annotationIndexingSpecs = new ArrayList<AnnotationIndexingSpec>();
      openAnnotationIndexingSpec = new AnnotationIndexingSpec(uimaTypeName, uimaIndexName);
      annotationIndexingSpecs.add(openAnnotationIndexingSpec);
   }

   public void createFilter(String featureValue) {
      openAnnotationIndexingSpec.addFilter(featureValue);
   }

   public void createFieldFilter(String featureValue) {
	      openAnnotationIndexingSpec.addFieldFilter(featureValue);
	   }

   public void createFacetFilter(String featureValue) {
      openAnnotationIndexingSpec.addFacetFilter(featureValue);
   }

   public void createXMLFilter(String featureValue) {
      openAnnotationIndexingSpec.addXMLFilter(featureValue);
   }

   public void createAsField() {
      openAnnotationIndexingSpec.addAsFieldSpec();
   }

   public void createFieldName(String literal, String fp) {
      // A feature path wins over a literal when both are given; e.g. literal "x" with featurePath
      // "/a" gives ("/a", true), and literal alone gives ("x", false).
      String name = (fp != null? fp: literal);
      openAnnotationIndexingSpec.setFieldName(name, fp != null);
   }

   public void createFieldNameInclude(String value, String replaceWith) {
	   openAnnotationIndexingSpec.addFieldNameInclude(value, replaceWith);
	   }

   public void createFieldNameExclude(String value) {
	   openAnnotationIndexingSpec.addFieldNameExclude(value);
	   }

   public void createFieldValue(String literal, String fp) {
      String name = (fp != null? fp: literal);
      openAnnotationIndexingSpec.setFieldValue(name, fp != null);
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

   /**
    * Unlike createFieldName, a literal wins over a feature path here; if neither is given, no
    * component is added, yet a normalization is still passed on.
    */
   public void createPathComponent(String literal, String fp, String normalization) {
      if (literal != null)
         openAnnotationIndexingSpec.addPathComponent(literal,
         PathComponentType.LiteralType);
      else if (fp != null)
         openAnnotationIndexingSpec.addPathComponent(fp,
         PathComponentType.FeaturePathType);
      
      if (normalization != null)
    	  openAnnotationIndexingSpec.addPathNormalization(normalization);

   }

   public void createPathInclude(String value, String replaceWith, String docPart) {
	   openAnnotationIndexingSpec.addPathInclude(value, replaceWith, docPart);
	   }

   public void createPathExclude(String value, String docPart) {
	   openAnnotationIndexingSpec.addPathExclude(value, docPart);
	   }

   public void createAsXML(String literal, String fp) {
      String name = (fp != null? fp: literal);
      openAnnotationIndexingSpec.addAsXMLSpec(name, fp != null);
   }

   /**
    * Parameters arrive in registration order (featurePath, replaceWith), and addAttribute receives
    * the replaceWith value first; writeTo(AsXMLSpec) writes that value back as replaceWith.
    */
   public void createAttribute(String fp, String uri) {
      openAnnotationIndexingSpec.addAttribute(uri, fp);
   }



   

   /**
    * Write these annotation indexing specifications to XML.
    * 
    * @param tagger
    */
   public void writeTo(XMLTagger tagger)
   {
      // The enclosing element is written even when there are no specs, so an empty configuration
      // round-trips as an empty AnnotationIndexingSpecs element.
      tagger.startElement(ELEM_ANN_INDEX_SPECS);
      
      // don't output anything when the collection behind the opening element is empty 
      if (annotationIndexingSpecs != null && annotationIndexingSpecs.size() > 0) 
      {		
		   for (AnnotationIndexingSpec annotationIndexingSpec: annotationIndexingSpecs) 
			{
             writeTo(tagger, annotationIndexingSpec);
			}
      }
      
      tagger.endElement(ELEM_ANN_INDEX_SPECS);
   }
   
   /**
    * Write one AnnotationIndexingSpec element to the document.
    * 
    * @param tagger
    * @param annotationIndexingSpec
    */
   public void writeTo(XMLTagger tagger, AnnotationIndexingSpec annotationIndexingSpec) {
      // Attributes must be written between openStartElement and closeTag, before any nested
      // element.
      tagger.openStartElement(ELEM_ANN_INDEX_SPEC);

      // write mandatory uima type name attribute
      tagger.writeAttr(ATTR_UIMA_TYPE, annotationIndexingSpec.getUIMATypeName());
      
      // write optional uima index name attribute
      if (annotationIndexingSpec.getUIMAIndexName() != null)
         tagger.writeAttr(ATTR_UIMA_INDEX, annotationIndexingSpec.getUIMAIndexName());
      tagger.closeTag();
      
      // process list of field rules
      Collection<AsFieldSpec> fieldSpecs = annotationIndexingSpec.getFields();
      // Children are always written in the order fields, facets, XML rules, then filters, whatever
      // order they had in the parsed input.
      if (fieldSpecs != null && fieldSpecs.size() > 0) 
      {
		   for (AsFieldSpec fieldSpec: fieldSpecs) 
			{
      	  writeTo(tagger, fieldSpec);
			}
      }
      
      // write list of facet rules
      Collection<AsFacetSpec> facetSpecs = annotationIndexingSpec.getFacets();
      if (facetSpecs != null && facetSpecs.size() > 0) 
      {
		   for (AsFacetSpec facetSpec: facetSpecs) 
			{
      	  writeTo(tagger, facetSpec);
			}
      }
      
      // write list of xml rules
      Collection<AsXMLSpec> xmlSpecs = annotationIndexingSpec.getXMLs();
      if (xmlSpecs != null && xmlSpecs.size() > 0) 
      {
		   for (AsXMLSpec xmlSpec: xmlSpecs) 
			{
      	  writeTo(tagger, xmlSpec);
			}
      }
      

      // write list of filter rules
      writeTo(tagger, annotationIndexingSpec.getFilters());

      tagger.endElement(ELEM_ANN_INDEX_SPEC);
   }

   /**
    * Write an as_field element to the document.
    * 
    * @param tagger
    * @param asFieldSpec
    */
   public void writeTo(XMLTagger tagger, AsFieldSpec asFieldSpec) {
      tagger.startElement(ELEM_AS_FIELD);
      
      // field name
      tagger.openStartElement(ELEM_FIELD_NAME);
      // Picks the attribute name from the same flag createFieldName set, so a feature-path name is
      // written back as featurePath and a literal as literal.
      String attr = (asFieldSpec.isFieldNameFromFeature()? ATTR_FEATURE_PATH: ATTR_LITERAL); 
      tagger.writeAttr(attr, asFieldSpec.fieldName);
      tagger.closeTag();
      
      RuleList ruleList = asFieldSpec.getFieldNameRules();
      // A missing rule list is treated like an empty one, leaving FieldName with no nested
      // Include/Exclude elements.
      Collection<InclusionSpec> list = (ruleList == null)? null: ruleList.getRules();
      if (list != null && list.size() > 0) 
      {
		   for (InclusionSpec fieldNameRule: list) 
			{
      	  writeTo(tagger, fieldNameRule);
			}
      }

      tagger.endElement(ELEM_FIELD_NAME);

      // field value
      tagger.openStartElement(ELEM_FIELD_VALUE);
      // Field values follow the same feature path or literal choice as field names.
      attr = (asFieldSpec.isFieldValueFromFeature()? ATTR_FEATURE_PATH: ATTR_LITERAL); 
      tagger.writeAttr(attr, asFieldSpec.fieldValue);
      tagger.closeTag();

      ruleList = asFieldSpec.getFieldValueRules();
      list = (ruleList == null)? null: ruleList.getRules();
      if (list != null && list.size() > 0) 
      {
		   for (InclusionSpec fieldValueRule: list) 
			{
      	  writeTo(tagger, fieldValueRule);
			}
      }

      tagger.endElement(ELEM_FIELD_VALUE);

      writeTo(tagger, asFieldSpec.getFilters());
      tagger.endElement(ELEM_AS_FIELD);
   }
   
   /**
    * Write an include or exclude element to the document.
    * The caller has the duty to enclose the element in the correct
    * enclosing element:
    *   - field_name
    *   - field_value
    *   - path_component
    * 
    * @param tagger
    * @param rule
    */
   public void writeTo(XMLTagger tagger, InclusionSpec rule ) {
      // One element type per rule: includes selects Include, otherwise Exclude, with the same
      // attribute set for both.
      if (rule.includes) 
         tagger.openStartElement(ELEM_INCLUDE);
       else
          tagger.openStartElement(ELEM_EXCLUDE);
      if (rule.value != null) 
         tagger.writeAttr(ATTR_VALUE, (rule.valueIsWild? rule.value + "*": rule.value));
      if (rule.replaceWith != null) 
         tagger.writeAttr(ATTR_REPLACE_WITH, rule.replaceWith);
      // write document part attribute value
      if (rule.docPart != InclusionSpec.DocPartSwitch.DP_ALL) 
      {
         String s = "all";
         if (rule.docPart == InclusionSpec.DocPartSwitch.DP_ALL) 
         {
         } 
         else if (rule.docPart == InclusionSpec.DocPartSwitch.DP_BODY) 
         {
            s = "body";
         } 
         else if (rule.docPart == InclusionSpec.DocPartSwitch.DP_PART) 
         {
            s = "part";
         } 
         else if (rule.docPart == InclusionSpec.DocPartSwitch.DP_NONE) 
         {
            s = "none";
         }
         
         tagger.writeAttr(ATTR_DOCUMENT_PART, s);
      }
      
      // Rules are closed as content-free elements, since they never have children.
      tagger.closeEndElementTag();
   }

   /**
    * Write a facet element to the document.
    * 
    * @param tagger
    * @param asFacetSpec
    */
   public void writeTo(XMLTagger tagger, AsFacetSpec asFacetSpec) {
      tagger.startElement(ELEM_AS_FACET);
      
      // write all path components
      Collection<PathComponentSpec> pcSpecs = asFacetSpec.getPathComponents();
      if (pcSpecs != null && pcSpecs.size() > 0) 
      {
		   for (PathComponentSpec pcSpec: pcSpecs) 
			{
      	  writeTo(tagger, pcSpec);
			}
      }
      
      // write list of filter rules
      Collection<String> filters = asFacetSpec.getFilters();
      // Facet filters are written after all path components, matching the child order of the
      // AsFacet element.
      writeTo(tagger, filters);
      
      // close facet
      tagger.endElement(ELEM_AS_FACET);
   }

   /**
    * Write a list of filter rules to the document.
    * The list will typically be found for an annotation index specification, whose
    * filter says to only index matching annotations of the uima type.
    * It may also appear in as_field, as_facet and as_xml specifications.
    * 
    * @param tagger
    * @param filters
    */
   public void writeTo(XMLTagger tagger, Collection<String> filters) {
      // A null collection writes nothing; otherwise each string becomes its own Filter element
      // with a featureValue attribute.
      if (filters != null) 
      {
		   for (String filterValue: filters) 
			{
      	  tagger.openStartElement(ELEM_FILTER);
      	  tagger.writeAttr(ATTR_FEATURE_VALUE, filterValue);
      	  tagger.closeEndElementTag();
			}
      }
   }

   /**
    * Write an as_xml element to the document. This will include nested
    * filters and attribute elements, summarized by a single attribute rule list.
    * 
    * @param tagger
    * @param asXMLSpec
    */
   public void writeTo(XMLTagger tagger, AsXMLSpec asXMLSpec) {
    // Read first because it decides whether as_xml gets a body or is closed as an empty element.
    Collection<AttributeRule> attrRuleList = asXMLSpec.getAttributeRules();
    tagger.openStartElement(ELEM_AS_XML);
    String elemName = asXMLSpec.getElementName();
    if (elemName != null) 
    {
       // as_xml has an optional element name attribute
       String attr = (asXMLSpec.isFeaturePath()? ATTR_FEATURE_PATH: ATTR_LITERAL) ;
       tagger.writeAttr(attr, elemName);
    }

    // A body is written when there are attribute rules or when the filter collection is non-null,
    // even if empty; with neither, the element is closed without content.
    if ((attrRuleList != null && attrRuleList.size() != 0)  || asXMLSpec.getFilters() != null) 
    {
       // This is an as_xml element with attribute or filter rules.
       tagger.closeTag();
       
       if (attrRuleList != null) 
       {
		   for (AttributeRule attrRule: attrRuleList) 
			{
      	  tagger.openStartElement(ELEM_ATTRIBUTE);
      	  tagger.writeAttr(ATTR_FEATURE_PATH, attrRule.getFeaturePath());
      	  // replaceWith carries the target attribute name, mirroring how createAttribute received
      	  // it.
      	  tagger.writeAttr(ATTR_REPLACE_WITH, attrRule.getAttributeName());
      	  tagger.closeEndElementTag();
			}
       }
       
       // write nested filter rules
       writeTo(tagger, asXMLSpec.getFilters());
       
       // close as_xml element
       tagger.endElement(ELEM_AS_XML);
    }
    else 
    {
       tagger.closeEndElementTag();
    }
   }

   /**
    * Write a path component element, with optional nested rules, to the document.
    */
   public void writeTo(XMLTagger tagger, PathComponentSpec pathCompSpec) {
      tagger.openStartElement(ELEM_PATH_COMPONENT);
      // Exactly one of featurePath or literal is written, chosen by fromFeature.
      if (pathCompSpec.fromFeature) 
         tagger.writeAttr(ATTR_FEATURE_PATH, pathCompSpec.valueSource);
       else
          tagger.writeAttr(ATTR_LITERAL, pathCompSpec.valueSource);

      // write out normalization attribute if any
      if (pathCompSpec.normalization != null) 
    	  tagger.writeAttr(ATTR_NORMALIZATION, pathCompSpec.normalization);
      
      // Normalization must be written before this point, because attributes cannot follow
      // closeTag.
      tagger.closeTag();
      
      RuleList ruleList = pathCompSpec.getRules();
      Collection<InclusionSpec> list = (ruleList == null)? null: ruleList.getRules();
      if (list != null && list.size() > 0) 
      {
		   for (InclusionSpec pathCompRule: list) 
			{
      	  writeTo(tagger, pathCompRule);
			}
      }
        
      tagger.endElement(ELEM_PATH_COMPONENT);
   }

   /**
    * Package-private counterpart of createAnnotationIndexingSpec that appends an already built
    * spec without making it the open spec.
    */
   void addAnnotationIndexingSpec(
			AnnotationIndexingSpec annotationIndexingSpec) {
		if (annotationIndexingSpecs == null)
         annotationIndexingSpecs = new ArrayList<AnnotationIndexingSpec>();
      annotationIndexingSpecs.add(annotationIndexingSpec);
	}

/**
 * Removes and returns only the first spec whose type name equals the argument, or null if none
 * does; iterator.remove avoids a ConcurrentModificationException during the loop.
 */
public AnnotationIndexingSpec removeAnnotationIndexingSpec(
			String uimaTypeName) {
		if (annotationIndexingSpecs != null)
			{
				Iterator<AnnotationIndexingSpec> iterator = annotationIndexingSpecs.iterator();
				while (iterator.hasNext())
				{
					AnnotationIndexingSpec ais = iterator.next();
					if (ais.getUIMATypeName().equals(uimaTypeName))
					{
						iterator.remove();
						return ais;
					}
				}
			}
		
		return null;
	}

	public Collection<AnnotationIndexingSpec> getSpecs() {
		// Returns null for both a missing and an empty list, so callers need only a null check;
		// otherwise the live list itself is returned, not a copy.
		return (annotationIndexingSpecs == null || annotationIndexingSpecs.size() == 0)? null: 
			annotationIndexingSpecs;
	}

	/**
	 * @return the useFeatureValuePath
	 */
	public final boolean isUseFeatureValuePath() {
		return useFeatureValuePath;
	}

	/**
	 * @return the coveredTextFeaturePathName
	 */
	public final String getCoveredTextFeaturePathName() {
		// Chooses "/coveredText()" when feature value path syntax is on, else "/:coveredText()".
		return (useFeatureValuePath)? FVP_COVERED_TEXT : FP_COVERED_TEXT;
	}

/**
 * This method validates AIS. 
 * 
 * @param uimaTypeSystem
 * @throws TokenizerException
 */
	public void validateAIS(TypeSystem uimaTypeSystem, FSIndexRepository uimaIndexRepository)
	throws TokenizerException
	{

		// A configuration with no specs always validates.
		if (null == annotationIndexingSpecs) {
			return;
		}
		
		String candidateUIMATypeName = null;
		String candidateUIMAIndexName = null;
		
		for (AnnotationIndexingSpec ais : annotationIndexingSpecs) {
			candidateUIMATypeName = ais.getUIMATypeName();
			candidateUIMAIndexName = ais.getUIMAIndexName();
			if (candidateUIMATypeName == null) {
				throw new TokenizerException(new Message("X0082E.AIS"));
			} 
			// Trimmed first, so a name made only of whitespace is rejected with the same X0082E
			// message as a missing one.
			candidateUIMATypeName = candidateUIMATypeName.trim();
			if (candidateUIMATypeName == null ||
					candidateUIMATypeName.length() == 0) {
						throw new TokenizerException(new Message("X0082E.AIS"));
			} 
			// The trimmed name must name a type in the given type system, unless the spec is a
			// pattern; otherwise X0083E reports the name, and checking stops at the first failing
			// spec.
			if (uimaTypeSystem.getType(candidateUIMATypeName) == null) 
			{
				if (!ais.isPattern()) {
					throw new TokenizerException(new Message("X0083E.AIS",
							candidateUIMATypeName));
				}
			}
		}
	}
	
	public String toString()
	{
		// One spec per line, each followed by a newline; with no specs the result is an empty
		// string.
		StringBuilder sb = new StringBuilder(256);
		if (annotationIndexingSpecs != null)
		{
		    for (AnnotationIndexingSpec ais : annotationIndexingSpecs)
		    {
		    	sb.append(ais).append("\n");
		    }
		}
		return sb.toString();
	}
}
