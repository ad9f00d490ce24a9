package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.logging.LoggerAdapter;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  An Annotation Collection Definition specifies the indexing approach
 *  to be applied to one of the Annotation collection defined in the CAS
 *  that is being indexed.  For each collection indexed, the following
 *  needs to be defined:
 *      1. The UIMA Type and/or Index on which the indexing is to be defined
 *      2. Any Filters to be used on the data that is made available for Indexing
 *      3. What type of searchInfo should be used on the data.
 */
public class AnnotationIndexingSpec {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. "
      + "5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, "
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
	 *  The Name of the UIMA Annotation Type used by this AnnotationIndexingSpec.  This name may be
	 *  either the fully qualified name of a UIMA Type or a regular expression that can be used to
	 *  identify a collection of UIMA Types to be handled by this AnnotationIndexingSpec.
	 */
    private String uimaTypeName = null;
    
    /**
     * The Name of the UIMA Annotation Index that this AnnotationIndexingSpec can be taken from.  Null 
     * indicates that the default index (AnnotationIndex) will be used.
     */
    private String uimaIndexName = null;
    
    /** Filters applicable to all search-facet(s) indexed for the annotation */
    private List<String> filters;
    
    /**
     *  The AsFieldSpecs involved in this Annotation's Indexing.  Each AsFieldSpec
     *  defines something to be indexed as a field.
     */
    private HashMap<String, AsFieldSpec> asFieldSpecs = null;
    
    /** The AsFieldSpec currently being constructed by the Config Slurper */
    private AsFieldSpec openAsFieldSpec = null;
        
    /**
     *  The AsFacetSpecs involved in this Annotation's Indexing.  Each AsFacetSpec
     *  defines something to be indexed as a facet.
     */
    private LinkedList<AsFacetSpec> asFacetSpecs = null;
    
    /** The AsFacetSpec currently being constructed by the Config Slurper */
    private AsFacetSpec openAsFacetSpec = null;
    
    /** The last PathComponentSpec added to a Facet Under Construction */
    private PathComponentSpec openPathComponentSpec = null;

    /**
     *  The AsXMLSpecs involved in this Annotation's Indexing.  Each AsXMLSpec
     *  defines the set of attributes to be put in the XML rep.
     */
    private LinkedList<AsXMLSpec> asXMLSpecs = null;
    /** The AsXMLSpec currently being constructed by the Config Slurper */
    private AsXMLSpec openAsXMLSpec = null;
    
    enum PathComponentType {
    	LiteralType, FeaturePathType
    };
        
    AnnotationIndexingSpec(String uimaTypeName) {
    	this(uimaTypeName, null);
    }

    AnnotationIndexingSpec(String uimaTypeName, String uimaIndexName) {
        this.uimaTypeName = uimaTypeName;
        this.uimaIndexName = uimaIndexName;
    }
    
    /**
     * The new spec is not stored until setFieldName keys it into the map, so a spec that is never
     * named never appears in getFields. Every field setter below relies on this call coming first,
     * because openAsFieldSpec is otherwise null.
     */
    void addAsFieldSpec() {
    	if (asFieldSpecs == null)
    		asFieldSpecs = new HashMap<>();
    	openAsFieldSpec = new AsFieldSpec();
    }
    
    void setFieldName(String fieldName, boolean fromFeature) {
    	// If the open spec was already named, a warning is logged and its entry under the old name
    	// is removed, so the spec is not left keyed under two names.
    	if (openAsFieldSpec.fieldName != null && logger.isLoggable(Level.WARNING)) {
    		logger.log(Level.WARNING, "X0060W.CAS", uimaTypeName);
    		asFieldSpecs.remove(openAsFieldSpec.fieldName);
    	}
    	openAsFieldSpec.setFieldName(fieldName, fromFeature);
		// The map is keyed by field name. A later spec given the same name replaces the earlier
		// one, and getFields returns them in no set order.
		asFieldSpecs.put(fieldName, openAsFieldSpec);
    }
    
    void setFieldValue(String fieldValue, boolean fromFeature) {
    	// A second value only logs a warning; the new value replaces the old one.
    	if (openAsFieldSpec.fieldValue != null && logger.isLoggable(Level.WARNING))
    		logger.log(Level.WARNING, "X0060W.CAS", uimaTypeName);
    	openAsFieldSpec.setFieldValue(fieldValue, fromFeature);
    }
    
    void addFieldNameInclude(String value, String replaceWith) {
    	openAsFieldSpec.addFieldNameInclude(value, replaceWith);
    }
    
    void addFieldNameExclude(String value) {
    	openAsFieldSpec.addFieldNameExclude(value);
    }

    void addFieldValueInclude(String value, String replaceWith) {
    	openAsFieldSpec.addFieldValueInclude(value, replaceWith);
    }
    
    void addFieldValueExclude(String value) {
    	openAsFieldSpec.addFieldValueExclude(value);
    }

    void addFilter(String featureValue) {
    	if (filters == null)
    		filters = new LinkedList<>();
    	filters.add (featureValue);
    }
    
    /**
     * Used to Add a Filter Specification to the currently openAsFieldSpec
     */
    void addFieldFilter(String featureValue) {
    	openAsFieldSpec.addFilter(featureValue);
    }
    
    /**
     * Used to Add a Filter Specification to the currently openAsFacetSpec
     */
    void addFacetFilter(String featureValue) {
    	openAsFacetSpec.addFilter(featureValue);
    }
    
    /**
     * Used to Add a Filter Specification to the currently openAsXMLSpec
     */
    void addXMLFilter(String featureValue) {
    	openAsXMLSpec.addFilter(featureValue);
    }
    
    /**
     * Unlike field specs, a facet spec is listed at once, so facets keep declaration order. Later
     * path calls change this listed instance.
     */
    void addAsFacetSpec() {
    	if (asFacetSpecs == null)
    		asFacetSpecs = new LinkedList<>();
    	openAsFacetSpec = new AsFacetSpec();
    	asFacetSpecs.add (openAsFacetSpec);
    }
    
    /**
     * This needs addAsFacetSpec first. The include, exclude and normalization calls that follow
     * apply only to the path component most recently added here.
     */
    void addPathComponent(String value, PathComponentType valueType) {
    	openPathComponentSpec = new PathComponentSpec(value, valueType);
    	openAsFacetSpec.addPathComponent(openPathComponentSpec);
    }
    
	void addPathInclude (String value, String replaceWith, String docPart) {
		openPathComponentSpec.addInclude(value, replaceWith, docPart);
	}

	void addPathExclude (String value, String docPart) {
		openPathComponentSpec.addExclude (value, docPart);
	}

    void addPathNormalization(String value) {
    	openPathComponentSpec.setNormalization(value);
    }

    void addAsXMLSpec(String value, boolean isFeaturePath) {
    	if (asXMLSpecs == null)
    		asXMLSpecs = new LinkedList<>();
    	// With no element name given, the last dotted segment of the type name is used, e.g.
    	// "org.example.Person" gives "Person". A name with no dot is used whole, and a null type
    	// name leaves the element name null.
    	if (value == null) {
    		String type = uimaTypeName;
    		if (type != null) {
    			int idx = type.lastIndexOf (".");
    			if (idx >= 0)
    				type = type.substring(idx + 1);
    		}
    		value = type;
    	}
    	openAsXMLSpec = new AsXMLSpec(value, isFeaturePath);
    	asXMLSpecs.add(openAsXMLSpec);
    }
    
    void addAttribute(String name, String featurePath) {
    	openAsXMLSpec.addAttributeRule(new AttributeRule(name, featurePath));
    }

    public String getUIMAIndexName() {
    	// A null index name means the default index, reported as "AnnotationIndex".
    	return uimaIndexName == null ? "AnnotationIndex" : uimaIndexName;
    }
    
    public String getUIMATypeName() {
    	return uimaTypeName;
    }

    public List<String> getFilters() {
    	return filters;
    }
    
    public Collection<AsFieldSpec> getFields() {
    	// This is null, not an empty collection, when no field spec was ever started. The returned
    	// view is backed by the map.
    	if (asFieldSpecs == null) 
    		return null;
    	return asFieldSpecs.values();
    }
    
    public Collection<AsFacetSpec> getFacets() {
    	return asFacetSpecs;
    }

    public Collection<AsXMLSpec> getXMLs() {
    	return asXMLSpecs;
    }

    /**
     * @return true if this Annotation Spec has any fields
     */
    public boolean hasFields() {
    	// This is true as soon as addAsFieldSpec has run, even if no field was ever named and the
    	// map is empty.
    	return asFieldSpecs != null;
    }
    
    /**
     * @return true if this Annotation Spec has any facets
     */
    public boolean hasFacets() {
    	return asFacetSpecs != null;
    }
    
    /**
     * @return true if this Annotation Spec has any XML Specifications
     */
    public boolean hasXML() {
    	return asXMLSpecs != null;
    }

    /**
     * @return true if this Annotation Spec is a pattern
     */
    public boolean isPattern() {
    	// Any "*" anywhere in the type name marks this spec as a pattern over several types.
    	return uimaTypeName != null ? uimaTypeName.indexOf("*") >= 0 : false;
    }

    public String toString() {
    	StringBuilder sb = new StringBuilder(256);
    	sb.append(uimaTypeName);
    	if (uimaIndexName != null)
    		sb.append(" (UIMA Index:").append(uimaIndexName).append(")");
    	sb.append("\n");
    	dumpCollection(sb, "AsFacetSpecs", asFacetSpecs);
    	if (asFieldSpecs != null)
    		dumpCollection(sb, "AsFieldSpecs", asFieldSpecs.values());
    	dumpCollection(sb, "AsXMLSpecs", asXMLSpecs);
    	sb.append("\n");
    	return sb.toString();
    }
    
    /**
     * A null collection writes nothing, not even the label tags.
     */
    private static final void dumpCollection(StringBuilder sb, String label, Collection<?> collection) {
    	if (collection != null) {
    		sb.append("<").append(label).append(">\n");
    		for (Object object : collection)
    			sb.append(object).append("\n");
    		sb.append("</").append(label).append(">");
    	}
    }
    
    /**
     * The Default Class Logger
     */
    private static final Logger logger = LoggerAdapter.getLogger(AnnotationIndexingSpec.class);

    /**
     * An Abstract class provided to implement sharing of slurper details
     * amongst subclasses
     */
    public static class AbstractSpec {
    	private List<String> filters;
    	
        public void addFilter(String filter) {
        	if (filters == null)
        		filters = new LinkedList<>();
        	filters.add(filter);
        }
        
        public List<String> getFilters() {
        	return filters;
        }
    }

    public static class AsFieldSpec extends AbstractSpec {
        public String fieldName;
        private boolean fieldNameFromFeature;
        public String fieldValue;
        private boolean fieldValueFromFeature;
        private boolean fieldValueFromCoveredText;
        
        public void addFieldNameInclude(String value, String replaceWith) {
        	// Field name and value rules use docPart "all", so they apply to every document part.
        	fieldNameRules.addInclude(value, replaceWith, "all");
        }

        public void addFieldNameExclude(String value) {
        	fieldNameRules.addExclude(value, "all");
        }
        
        public void addFieldValueInclude(String value, String replaceWith) {
        	fieldValueRules.addInclude(value, replaceWith, "all");
        }

        public void addFieldValueExclude(String value) {
        	fieldValueRules.addExclude(value, "all");
        }
        
        public RuleList getFieldNameRules() {
        	return fieldNameRules;
        }
        
        public RuleList getFieldValueRules() {
        	return fieldValueRules;
        }
        
        public boolean isFieldNameFromFeature() {
        	return fieldNameFromFeature;
        }
        
        public boolean isFieldValueFromFeature() {
        	return fieldValueFromFeature;
        }

        public boolean isFieldValueFromCoveredText() {
        	return fieldValueFromCoveredText;
        }

        public void setFieldName(String fieldName, boolean fromFeature) {
        	this.fieldName = fieldName;
        	fieldNameFromFeature = fromFeature;
        }
        
        public void setFieldValue(String fieldValue, boolean fromFeature) {
        	this.fieldValue = fieldValue;
        	fieldValueFromFeature = fromFeature;
        }

        public String toString() {
        	StringBuilder sb = new StringBuilder(128);
        	sb.append(fieldName);
        	if (fieldNameFromFeature)
        		sb.append(" (feature)");
        	sb.append(" : ").append(fieldValue);
        	if (fieldValueFromFeature)
        		sb.append(" (feature)");
        	if (fieldValueFromCoveredText)
        		sb.append(" (covered text)");
        	sb.append("\n");
        	sb.append(fieldNameRules).append("\n").append(fieldValueRules).append("\n");
        	return sb.toString();
        }

        private RuleList fieldNameRules = new RuleList();
            
        private RuleList fieldValueRules = new RuleList();
        
        /**
         *  If a field value is to be interpreted as a decimal, then it needs
         *  to be appropriatedly prefixed.  This prefix is specified in this 
         *  variable.
         */
        public static String fieldDecimal = "/decimal";
    }

    public static class AsFacetSpec extends AbstractSpec {
        public LinkedList<PathComponentSpec> pathComponents = null;
        private int errorCount;
                
        public void addPathComponent(PathComponentSpec pathComponentSpec) {
        	if (pathComponents == null)
        		pathComponents = new LinkedList<>();
        	pathComponents.add(pathComponentSpec);
        }
        
        public Collection<PathComponentSpec> getPathComponents() {
        	return pathComponents;
        }
        
        public void incrementErrorCount() {
        	errorCount++;
        }
        
        public int getErrorCount() {
        	return errorCount;
        }
        
        public String toString() {
            StringBuilder sb = new StringBuilder(128);
    		dumpCollection(sb, "PathComponents", pathComponents);
            return sb.toString();
        }

    }
    
    public static class PathComponentSpec {
        public String valueSource;
        public boolean fromFeature;
        public boolean fromCoveredText;
        public String normalization;
        
        public PathComponentSpec(String value, PathComponentType valueType) {
            // Only FeaturePathType marks the component as coming from a feature. Any other type,
            // or null, is treated as a literal.
            valueSource = value;
            if (valueType == PathComponentType.FeaturePathType)
                fromFeature = true;
        }

        public void addInclude (String value, String replaceWith, String docPart) {
    		rules.addInclude(value, replaceWith, docPart);
    	}
        
        public void addExclude (String value, String docPart) {
    		rules.addExclude(value, docPart);
    	}
        
        public String getNormalization() {
        	return normalization;
        }
        
        public void setNormalization(String value) {
        	normalization = value;
        }

        public RuleList getRules() {
        	return rules;
        }
        
        public String getValueSource() {
        	return valueSource;
        }
        
        public boolean isFromFeature() {
        	return fromFeature;
        }

        public boolean isFromCoveredText() {
        	return fromCoveredText;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder(128);
            sb.append(valueSource);
            if (fromFeature)
            	sb.append(" (feature)");
            if (normalization != null)
            	sb.append(" (Normalization : ").append(normalization).append(")");
            sb.append(rules);
            return sb.toString();
        }

        /**
         * The RuleList associated with this Path Component.
         */
        public RuleList rules = new RuleList();
    }

    public static class InclusionSpec {
        public String value;
        public boolean valueIsWild;
        public String replaceWith;
        
        public static enum DocPartSwitch {
        	DP_ALL, DP_BODY, DP_PART, DP_NONE
        }
        
        public DocPartSwitch docPart = DocPartSwitch.DP_ALL;
    	public boolean includes;
    	private int ruleLength;
    	


		public InclusionSpec (String value, String replaceWith, String docPart, boolean includes) {
			// A value ending in "*" becomes a prefix rule with the star stripped, e.g. "abc*"
			// becomes "abc". The value must be null or non-empty, since an empty string makes
			// charAt(-1) throw.
			valueIsWild = value != null && value.charAt(value.length()-1) == '*';
			this.value = valueIsWild ? value.substring(0, value.length()-1) : value;
			this.replaceWith = replaceWith;
			if (docPart != null) {
				// docPart is matched case-insensitively after trimming. Anything other than body,
				// part or none, including "all" or blank, leaves DP_ALL.
				docPart = docPart.toLowerCase().trim();
				if (docPart != null && docPart.length() > 0) {
					if (docPart.equals("body"))
						this.docPart = DocPartSwitch.DP_BODY;
					else if (docPart.equals("part"))
						this.docPart = DocPartSwitch.DP_PART;
					else if (docPart.equals("none"))
						this.docPart = DocPartSwitch.DP_NONE;
				}
			}
			this.includes = includes;
			// The length counts the stored value after the star is removed, so "ab*" and "ab" both
			// score 2. A null value scores 0.
			ruleLength += this.value == null ? 0 : this.value.length();
		}

		public boolean appliesToValue (String argumentValue) {
			if (value == null) return false;
			// A prefix rule "ab" matches "ab" and "abc". When value is non-null, argumentValue
			// must not be null.
			return (valueIsWild) ? argumentValue.startsWith(value) : argumentValue.equals(value);
		}
		
		public boolean appliesToDocPart (int documentPart) {
			// Document part 0 counts as body and 1 as part. DP_NONE matches no part at all.
			return (docPart == DocPartSwitch.DP_ALL || 
					(docPart == DocPartSwitch.DP_BODY && documentPart == 0) || 
					(docPart == DocPartSwitch.DP_PART && documentPart == 1));
		}
		
		public String getReplacementValue() {
			return replaceWith;
		}
		
		public int getRuleLength() {
			return ruleLength;
		}
		
		public boolean hasDocPart() {
			return docPart != null;
		}
		
		public boolean hasReplacementValue() {
			return replaceWith != null;
		}
		
		public String toString() {
	    	StringBuilder sb = new StringBuilder(256);
	    	sb.append(includes ? "Includes : " : "Excludes : ").append(value);
	    	if (replaceWith != null)
	    		sb.append(" (ReplaceWith : ").append(replaceWith).append(")");
	    	return sb.toString();
		}
	}

    /**
     * A RuleList is held for either a Path Component or a Field Name or Field Value
     * This class supports the adding of Include Rules and Exclude Rules.  Any
     * such rules are then taken into account when a check is made to determine
     * whether a particular value should be made available for indexed as the
     * field, facet, or whatever the base class is
     */
    public static class RuleList {
    	private LinkedList<InclusionSpec> rules;
    	private boolean hasIncludes;
    	private boolean hasExcludes;
    	
    	public void addInclude (String value, String replaceWith, String docPart) {
        	getList().add(new InclusionSpec(value, replaceWith, docPart, true));
        	hasIncludes = true;
    	}

    	public void addExclude (String value, String docPart) {
    		getList().add(new InclusionSpec (value, null, docPart, false));
    		hasExcludes = true;
    	}

    	public static enum RuleState {
    		Neither, Both, IncludesOnly, ExcludesOnly
    	};

    	public InclusionSpec appliesToValue (String value) {
    		InclusionSpec applicableRule = null;
    		// The fallback rule is used when no listed rule matches. With only include rules, an
    		// unmatched value gets a non-including rule. In every other state it gets an including
    		// rule, so listing only excludes lets everything else through.
    		switch (getRuleState()) {
    		case Neither:
    			applicableRule = defaultExcludesOnlyRule;
    			break;
    		case Both:
    			applicableRule = defaultExcludesOnlyRule;
				break;
    		case IncludesOnly:
    			applicableRule = defaultIncludesOnlyRule;
    			break;
    		case ExcludesOnly:
    			applicableRule = defaultExcludesOnlyRule;
    			break;
    		}
    		if (rules != null) {
    			int applicableRuleLength = 0;
    			// The longest matching rule wins, measured without the trailing "*". A rule
    			// replaces the current choice only when strictly longer, so on a tie the earliest
    			// added rule stays. With include "ab*" and exclude "abc*", the value "abcd" takes
    			// the exclude (3 beats 2) and "abx" takes the include.
    			for (InclusionSpec rule : rules) {
    				if (rule.appliesToValue(value)) {
    					int thisRuleLength = rule.getRuleLength();
    					if (thisRuleLength > applicableRuleLength) {
    						applicableRule = rule;
    						applicableRuleLength = thisRuleLength;
    					}
    				}
    			}
    		}
    		return applicableRule;
    	}
    	
    	public RuleState getRuleState() {
    		if (hasExcludes) {
    			return hasIncludes ? RuleState.Both : RuleState.ExcludesOnly;
    		} else {
    			return hasIncludes ? RuleState.IncludesOnly : RuleState.Neither;
    		}
    	}
    	
		public Collection<InclusionSpec> getRules() {
			return rules;
		}
		

		private LinkedList<InclusionSpec> getList() {
			if (rules == null)
    			rules = new LinkedList<>();
			return rules;
		}
		
        public String toString() {
            StringBuilder sb = new StringBuilder(128);
        	if (rules != null) {
        		sb.append("\n");
        		dumpCollection(sb, "Rules", rules);
        	}
        	return sb.toString();
        }

    	/**
    	 * Both fallbacks have a null value, so their appliesToValue is always false and they are
    	 * reached only through the state switch. Their length is 0, so any listed match longer
    	 * than 0 replaces them. A bare "*" rule has length 0 and never does.
    	 */
    	private static final InclusionSpec defaultExcludesOnlyRule = new InclusionSpec(null, null, "all", true);
    	private static final InclusionSpec defaultIncludesOnlyRule = new InclusionSpec(null, null, "all", false);
    }
    
    public static class AsXMLSpec extends AbstractSpec {
    	private String elementName;
    	private boolean isFeaturePath;
    	private List<AttributeRule> attributes;
		
    	public AsXMLSpec(String elementName, boolean isFeaturePath) {
			this.elementName = elementName;
			this.isFeaturePath = isFeaturePath;
		}
		
		public String getElementName() {
			return elementName;
		}
		
		public boolean isFeaturePath() {
			return isFeaturePath;
		}
		
		public void addAttributeRule (AttributeRule attribute) {
			if (attributes == null)
				attributes = new LinkedList<>();
			attributes.add(attribute);
		}
		
		public Collection<AttributeRule> getAttributeRules() {
			return attributes;
		}
		
        public String toString() {
            StringBuilder sb = new StringBuilder(128);
            sb.append (elementName).append(" (isFeaturePath : ").append(isFeaturePath).append(")\n");
    		dumpCollection(sb, "Attributes", attributes);
        	return sb.toString();
		}
    }

	public static class AttributeRule {
		private String attributeName;
		private String featurePath;
		
		public AttributeRule(String attributeName, String featurePath) {
			// A null or blank attribute name is stored as null.
			this.attributeName = attributeName == null || attributeName.trim().length() <= 0 ? null : attributeName;
			this.featurePath = featurePath;
		}
		
		public String getAttributeName() {
			return attributeName;
		}
		
		public String getFeaturePath() {
			return featurePath;
		}

        public String toString() {
            StringBuilder sb = new StringBuilder(128);
        	sb.append(attributeName).append(" from ").append(featurePath);
        	return sb.toString();
        }

	}
}
