/*
 * Holds the configuration for one index field: whether it is a category and whether it is
 * full-text, field, parametric searchable or returnable, plus nested tokenizer/sort options and
 * parametric type/precision options. Each flag is a Boolean where null means "not set", so getters
 * report an effective default while writeTo emits XML only for values that were set explicitly.
 * equals compares effective values, and every hashCode is taken from a toString that prints those
 * same effective values. Setters and clone copy the nested attribute objects so that two
 * definitions never share them.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.XMLTagger;

public class FieldDefinition implements Cloneable {

	private String	name;
	
	/**
	 * The Boolean flags are tri-state: null keeps them out of the XML and makes their getters fall
	 * back to a default.
	 */
	private Boolean isCategory;
    private Boolean isFullTextSearchable;
    private Boolean isParametricSearchable;
    private Boolean isFieldSearchable;
    private Boolean isReturnable;
    /**
     * Created up front, so the getters normally return this instance and writeTo can emit its
     * attributes.
     */
    private FieldSearchAttributes fieldSearchAttr = new FieldSearchAttributes();
    private ParametricSearchAttributes parametricSearchAttr = new ParametricSearchAttributes();
    private String  defaultValue;
    
    
	@Override
	protected Object clone() throws CloneNotSupportedException {
		
		// Builds the copy through the constructor instead of super.clone; the name is already
		// lower-case, so lower-casing it again leaves it unchanged.
		FieldDefinition clone = new FieldDefinition(this.name);
		clone.isCategory = isCategory;
		clone.isFullTextSearchable = isFullTextSearchable;
		clone.isParametricSearchable = isParametricSearchable;
		clone.isFieldSearchable = isFieldSearchable;
		clone.isReturnable = isReturnable;
		// The nested attribute objects are cloned so that changing the copy's attributes leaves
		// this definition untouched.
		if (this.fieldSearchAttr != null)
			clone.fieldSearchAttr = (FieldSearchAttributes)this.fieldSearchAttr.clone();
		if (this.parametricSearchAttr != null)
			clone.parametricSearchAttr = (ParametricSearchAttributes)this.parametricSearchAttr.clone();
        clone.defaultValue = this.defaultValue;
        
        return clone;
	}

    @Override
    public boolean equals(Object o) {
    	if (o instanceof FieldDefinition) {

    		FieldDefinition idx = (FieldDefinition)o;
    		// Compares effective values, so an unset flag equals one explicitly set to its
    		// default; for example, a null isReturnable matches setReturnable(true).
    		boolean result =
    			(this.isCategory() == idx.isCategory()) &&
    			(this.isFieldSearchable() == idx.isFieldSearchable()) &&
    			(this.isFullTextSearchable() == idx.isFullTextSearchable()) &&
    			(this.isParametricSearchable() == idx.isParametricSearchable()) &&
    			(this.isReturnable() == idx.isReturnable());
    				
    		if (result)
    			result = this.getFieldSearchAttr().equals(idx.getFieldSearchAttr());
    		if(result)
    			result = this.getParametricSearchAttr().equals(idx.getParametricSearchAttr());
    		// Names are compared with null handling; the constructor has already lower-cased them,
    		// so "Title" and "title" match.
    		if(result)
    			if (this.getName() == null) 
    				result = (idx.getName() == null);
    			else
    				result = this.getName().equals(idx.getName());
    		if(result)
    			if (this.getDefaultValue() == null)
    				result = (idx.getDefaultValue() == null);
    			else
    				result = this.getDefaultValue().equals(idx.getDefaultValue());
    		
    		return result;
    		
    	} 
    	else
    		return false;
    }

    public int hashCode() {
    	// Objects that are equal print identical strings, because toString uses the same effective
    	// values that equals compares.
    	return toString().hashCode();
    } 

    // This enum defines the various types of numbers that can be stored in the 
	// parametric index.
	public enum ParametricType {
		Decimal, Date;
	}

	// This class holds extra attributes for the parametric search definition
	public static class ParametricSearchAttributes implements Cloneable {
		
		private ParametricType type;
		private Integer precision;

		private final static ParametricType defaultType = ParametricType.Decimal;
		private final static int defaultPrecision = 3;
	
		@Override
		protected Object clone() throws CloneNotSupportedException {
			// A shallow copy is enough here because an enum and an Integer cannot be changed in
			// place.
			return super.clone();
		}

	    @Override
	    public boolean equals(Object o) {
	    	if (o instanceof ParametricSearchAttributes) {

	    		ParametricSearchAttributes attr = (ParametricSearchAttributes)o;
	    		// Both sides go through the getters, so an unset precision compares equal to an
	    		// explicit 3 and an unset type equals Decimal.
	    		boolean result = this.getType().equals(attr.getType());
	    		if (result)
	    			result = this.getPrecision() == attr.getPrecision();
	    		
	    		return result;
	    		
	    	} 
	    	else
	    		return false;
	    }

	    public int hashCode() {
	    	return toString().hashCode();
	    } 

	    public ParametricSearchAttributes() {}
	    public ParametricSearchAttributes(ParametricType type) {
			this();
			this.type = type;
		}

		public ParametricType getType() {
			// A null type falls back to Decimal, and a null precision falls back to 3.
			return type!=null ? type : defaultType;
		}
		
		public void setType(ParametricType type) {
			this.type = type;
		}

		public int getPrecision() {
			return precision!=null ? precision : defaultPrecision;
		}
		
		public void setPrecision(int precision) {
			this.precision = precision;
		}

		/**
		 * Writes only explicitly set values, with the type lower-cased; for example, Date becomes
		 * type="date".
		 */
		void writeTo(XMLTagger xmlstream) {
			if (type != null)
				xmlstream.writeAttr("type", type.toString().toLowerCase());
			if (precision != null)
				xmlstream.writeAttr("precision", precision.toString());
		}

		public String toString() {
			// Shows the effective precision, so an unset precision prints as 3.
			return "Type=" + getType().toString() + ", Precision=" + getPrecision();
		}
	}

	// This class holds extra attributes for the the field search definition
	public static class FieldSearchAttributes implements Cloneable {
		
		private String  tokenize;
		private Boolean isCaseSensitive;
		private Boolean isSortable;
		private Boolean isLemmatized;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

	    @Override
	    public boolean equals(Object o) {
	    	if (o instanceof FieldSearchAttributes) {

	    		FieldSearchAttributes attr = (FieldSearchAttributes)o;
	    		return 
	    			this.isCaseSensitive() == attr.isCaseSensitive() &&
	    			this.isLemmatized() == attr.isLemmatized() &&
	    			this.isSortable() == attr.isSortable() &&
	    			this.getTokenizerName().equals(attr.getTokenizerName());
	    		
	    	} 
	    	else
	    		return false;
	    }

	    public int hashCode() {
	    	return toString().hashCode();
	    } 

	    public FieldSearchAttributes() {
		}
	    public FieldSearchAttributes(boolean isTokenized) {
	    	this();
	    	setTokenized(isTokenized);
	    }
	    public FieldSearchAttributes(String tokenizerName) {
	    	this();
	    	setTokenizerName(tokenizerName);
	    }
	    
		public boolean isCaseSensitive() {
			// With no explicit setting, an untokenized field counts as case-sensitive and a
			// tokenized one does not; for example, after setTokenized(false), isTokenized() is
			// false, so this returns true.
			return isCaseSensitive!=null ? isCaseSensitive.booleanValue() : !isTokenized(); 
		}

		public boolean isSortable() {
			return isSortable!=null ? isSortable.booleanValue() : false;
		}

		public boolean isTokenized() {
			// Anything other than the untokenized marker counts as tokenized, including a custom
			// tokenizer name, and an unset value does too.
			return tokenize!=null ? !tokenize.equals(FieldDefinitions.VALUE_UNTOKENIZED) : true;
		}
		
		public boolean isCustomTokenizer() {
			// True only for a tokenizer name that is set and matches neither the tokenized nor the
			// untokenized marker.
			return tokenize!=null && !tokenize.equals(FieldDefinitions.VALUE_TOKENIZED) && !tokenize.equals(FieldDefinitions.VALUE_UNTOKENIZED); 
		}

		public boolean isLemmatized() {
			return isLemmatized!=null ? isLemmatized.booleanValue() : true;
		}

		public void setCaseSensitive(boolean caseSensitive) {
			this.isCaseSensitive = caseSensitive;
		}

		public void setSortable(boolean sortable) {
			isSortable = sortable;
		}

		public void setTokenized(boolean tokenized) {
			// Stores one of the two marker strings in the same field that holds custom tokenizer
			// names, so this call replaces any custom name.
			tokenize = tokenized ? FieldDefinitions.VALUE_TOKENIZED : FieldDefinitions.VALUE_UNTOKENIZED;
		}

		public void setLemmatized(boolean lemmatized) {
			this.isLemmatized = lemmatized;
		}

		/**
		 * The tokenized marker and an unset value both resolve to "cas", so equals treats those
		 * two states as the same; the untokenized marker and custom names are returned as they
		 * are.
		 */
		public String getTokenizerName() {
			if (tokenize!=null) {
				// Translate the implied tokenizer name to the actual name
				return tokenize.equals(FieldDefinitions.VALUE_TOKENIZED) ? "cas" : tokenize;
			} 
			else
				return "cas"; 
		}
		
		public void setTokenizerName(String tokenizer) {
			this.tokenize = tokenizer;
		}

		void writeTo(XMLTagger xmlstream) {
			// The raw tokenize string is written, so the marker values and custom names appear in
			// the XML exactly as stored.
			if (tokenize != null)
				xmlstream.writeAttr("tokenized", tokenize);
			if (isCaseSensitive != null)
				xmlstream.writeAttr("casesensitive", isCaseSensitive.toString());
			if (isSortable != null)
				xmlstream.writeAttr("sortable", isSortable.toString());
			if (isLemmatized != null)
				xmlstream.writeAttr("lemmatized", isLemmatized.toString());
		}
		
		public String toString() {
			StringBuilder sb = new StringBuilder(16);
			// Prints the tokenizer name, then one flag each for case-sensitive, sortable and
			// lemmatized. For example, "(Tokenize:cas) --l" is the all-defaults case.
			sb.append("(Tokenize:").append(getTokenizerName())
			  .append(") ")
			  .append(isCaseSensitive() ? "c" : "-")
			  .append(isSortable() ? "s" : "-")
			  .append(isLemmatized() ? "l" : "-");
			return sb.toString();
		}
	}

	/**
	 * A null name stays null, and toString then prints it as "null".
	 */
	public FieldDefinition(String fieldName) {
		if (fieldName != null)
			this.name = fieldName.toLowerCase();
	}
	
	public String getName() {
		return name;
	}
	
	public boolean isCategory() {
		return isCategory!=null ? isCategory.booleanValue() : false;
	}
	
	public boolean isFieldSearchable() {
		return isFieldSearchable!=null ? isFieldSearchable.booleanValue() : false;
	}
	
	public boolean isFullTextSearchable() {
		return isFullTextSearchable!=null ? isFullTextSearchable.booleanValue() : false;
	}
	
	public boolean isParametricSearchable() {
		return isParametricSearchable!=null ? isParametricSearchable.booleanValue() : false;
	}
	
	public FieldSearchAttributes getFieldSearchAttr() {
		// If the field is null, a fresh default instance is returned, and changes made to it are
		// not stored in this definition.
		return fieldSearchAttr!=null ? fieldSearchAttr : new FieldSearchAttributes(); 
	}
	
	public ParametricSearchAttributes getParametricSearchAttr() {
		return parametricSearchAttr!=null ? parametricSearchAttr : new ParametricSearchAttributes(); 
	}
	
	public boolean isReturnable() {
		return isReturnable!=null ? isReturnable.booleanValue() : true;
	}
		
	public String getDefaultValue() {
		return defaultValue;
	}

	public void setCategory(boolean category){
		isCategory = category;
	}

	public void setFieldSearchable(boolean fieldSearchable) {
		isFieldSearchable = fieldSearchable;
	}

	public void setFullTextSearchable(boolean fullTextSearchable) {
		isFullTextSearchable = fullTextSearchable;
	}

	public void setParametricSearchable(boolean parametricSearchable) {
		isParametricSearchable = parametricSearchable;
	}

	public void setFieldSearchAttr(FieldSearchAttributes fieldSearchAttr) {
			try {
			// Stores a clone, so the caller can go on changing its own object without affecting
			// this definition.
			this.fieldSearchAttr = (FieldSearchAttributes) fieldSearchAttr.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	public void setParametricSearchAttr(ParametricSearchAttributes paramSearchAttr) {
		try {
			this.parametricSearchAttr = (ParametricSearchAttributes) paramSearchAttr.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	public void setReturnable(boolean returnable) {
		isReturnable = returnable;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	// Generate XML to represent field
	void writeTo(XMLTagger xmlstream, FieldDefinitions.FieldType fieldType) {
		if (FieldDefinitions.FieldType.Default.equals(fieldType))
			xmlstream.openStartElement("default");
		else {
			xmlstream.openStartElement("field");
			xmlstream.writeAttr("name", name);
		}

		if (isCategory != null)
			xmlstream.writeAttr("category", isCategory.toString());
		if (FieldDefinitions.FieldType.Predefined.equals(fieldType))
			xmlstream.writeAttr("type", "predefined");
		
		// Ends the start tag before the child elements, each of which carries only attributes.
		xmlstream.closeTag();
		
		if (isFullTextSearchable != null) {
			xmlstream.openStartElement("fulltextsearchable");
			xmlstream.writeAttr("enabled", isFullTextSearchable.toString());
			xmlstream.closeEndElementTag();
		}
		
		if (isFieldSearchable != null) {
			xmlstream.openStartElement("fieldsearchable");
			xmlstream.writeAttr("enabled", isFieldSearchable.toString());
			// The nested search attributes are written onto the fieldsearchable element, and only
			// when fieldsearchable itself is set.
			if (fieldSearchAttr != null)
				fieldSearchAttr.writeTo(xmlstream);
			xmlstream.closeEndElementTag();
		}

		if (isParametricSearchable != null) {
			xmlstream.openStartElement("parametricsearchable");
			xmlstream.writeAttr("enabled", isParametricSearchable.toString());
			if (parametricSearchAttr != null)
				parametricSearchAttr.writeTo(xmlstream);
			xmlstream.closeEndElementTag();
		}
		
		if (isReturnable != null) {
			xmlstream.openStartElement("returnable");
			xmlstream.writeAttr("enabled", isReturnable.toString());
			xmlstream.closeEndElementTag();
		}

		// The default value goes into a nested "default" text element, so for a Default field it
		// sits inside the outer "default" element.
		if (defaultValue != null) {
			xmlstream.startElement("default");
			xmlstream.writeText(defaultValue);
			xmlstream.endElement("default");
		}
		
		// Closes whichever element was opened at the top of this method.
		if (FieldDefinitions.FieldType.Default.equals(fieldType))
			xmlstream.endElement("default");
		else
			xmlstream.endElement("field");
		
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder(128);
		// Lists only flags that are effectively true; for example, new FieldDefinition("Title")
		// with no setters called prints "title <Return>", because returnable defaults to true.
		sb.append(name).append(" <");
		if (isCategory()) sb.append("Category,");
		if (isFullTextSearchable()) sb.append("FullText,");
		if (isFieldSearchable()) sb.append("Field(").append(this.getFieldSearchAttr().toString()).append("),");
		if (isParametricSearchable()) sb.append("Parametric(").append(this.getParametricSearchAttr().toString()).append("),");
		if (isReturnable()) sb.append("Return,");
		if (getDefaultValue() != null) {
			sb.append("DefaultValue=").append(getDefaultValue());
		}
		// Drops the comma left by the last listed flag; for example, "title <FullText,Return,"
		// becomes "title <FullText,Return>", while output ending in a default value has no comma
		// to remove.
		if (sb.charAt(sb.length()-1) == ',') 
			sb.deleteCharAt(sb.length()-1);
		
		sb.append(">");

		return sb.toString(); 
	}

}
