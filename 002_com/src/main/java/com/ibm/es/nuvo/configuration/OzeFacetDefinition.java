/*
 * Adds four settings to a facet definition: a visibility level, an impersonated-document
 * elimination flag, a count flag and an origin. These settings are carried through copying,
 * equality and markup output. Both copy constructors and clone go through init, which copies the
 * four added fields after the superclass constructor has copied the base fields. writeTo emits a
 * compact "facet" element that leaves out default values. toString writes nearly every attribute,
 * and hashCode hashes that text rather than the fields that equals compares.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.XMLTagger;

import java.util.Iterator;
import java.util.Map;

public class OzeFacetDefinition extends FacetDefinition implements Cloneable, OzeFacetDef {
    
    /**
     * Starts at DEFAULT_VISIBILITY_LEVEL; equals and toString call methods on it, so it is
     * expected to stay non-null.
     */
    protected  OzeFacetConfiguration.VisibilityLevel visibilityLevel 
      = DEFAULT_VISIBILITY_LEVEL;
    /**
     * Defaults to true, and writeTo writes the attribute only when the flag is false.
     */
    protected boolean                                eliminateImpersonatedDocs = true;
    /**
     * Defaults to true; like the flag above, writeTo writes it only when false.
     */
    protected boolean                                count = true;
    /**
     * writeTo compares this to DEFAULT_ORIGIN by reference and writes it only when it differs.
     */
    protected OzeFacetConfiguration.Origin           origin = DEFAULT_ORIGIN;
    
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public OzeFacetDefinition(String name) {
        super(name);
        // Set after super(name), so a definition created by name always starts with correlation
        // on, whatever the base constructor chose.
        calcCorrelation = true;
    }
    
    @Deprecated
    public OzeFacetDefinition(FacetDefinition facetDefinition) {
        super(facetDefinition);
        
        // The base fields are always copied, but the four added fields are copied only when the
        // argument really is an OzeFacetDefinition; otherwise they keep the defaults declared
        // above.
        if(facetDefinition instanceof OzeFacetDefinition) {
            OzeFacetDefinition another = (OzeFacetDefinition)facetDefinition;
            init(another);            
        }
    }
    
    public OzeFacetDefinition(OzeFacetDefinition another) {
        super(another);
        init(another);
   }

    /**
     * Runs after the superclass copy, so the base fields are already in place; the enum values are
     * shared by reference, not duplicated.
     */
    private void init(OzeFacetDefinition another) {
        setVisibilityLevel(another.visibilityLevel);
        setEliminateImpersonatedDocs(another.eliminateImpersonatedDocs());
        setCount(another.count());
        setOrigin(another.origin);
    }
    
    public void setVisibilityLevel(OzeFacetConfiguration.VisibilityLevel level) {
        this.visibilityLevel = level;
    }
    /**
     * @return      the visibility level for the current facet
     */
    public OzeFacetConfiguration.VisibilityLevel getVisibilityLevel() {
        return this.visibilityLevel;
    }
    /**
     * set the flag to eliminate impersonated docs.
     * @param eliminateImpersonaltedDocs    a boolean value indicating whether impersonated docs are eliminated
     */
    public void setEliminateImpersonatedDocs(boolean eliminateImpersonaltedDocs) {
        this.eliminateImpersonatedDocs = eliminateImpersonaltedDocs;
    }
    /**
     * @return  true means eliminating impersonated docs.
     */
    public boolean eliminateImpersonatedDocs() {
        return this.eliminateImpersonatedDocs;
    }   
    
    public void setCount(boolean count) {
        this.count = count;
    }
    /**
     * @return  the count flag of this facet definition
     */
    public boolean count() {
        return this.count;
    }
    
    public void setOrigin(OzeFacetConfiguration.Origin origin) {
        this.origin = origin;
    }
    
    public OzeFacetConfiguration.Origin getOrigin() {
        return this.origin;
    }
    
    /**
     * Compares the base scalar fields, the names, the filter type, the added flags, the origin
     * and the properties.
     */
    public boolean equals(Object o) {
        if(o == null || !(o instanceof OzeFacetDefinition))
            return false;
        
        OzeFacetDefinition other = (OzeFacetDefinition)o;
        // isSampling and sampleSize take part in equality even though neither writeTo nor toString
        // outputs them.
        if(this.calcCorrelation != other.calcCorrelation ||
           this.countDepth != other.countDepth ||
           this.indexedLowerCase != other.indexedLowerCase ||
           this.isSampling != other.isSampling ||
           this.numResults != other.numResults ||
           this.numResultsToCache != other.numResultsToCache ||
           this.sampleSize != other.sampleSize ||
           this.numResultsCountingCutoff != other.numResultsCountingCutoff ||
           this.sortBy != other.sortBy)
            return false;
        
        // Each name pair follows the same rule: both null counts as equal, exactly one null as
        // unequal, and otherwise String.equals decides.
        String oName = other.facetName;
        if(facetName == null) {
            if(oName != null)
                return false;
        }
        else if (oName == null)
            return false;
        else if(facetName.equals(oName) == false)
            return false;
        
        oName = other.countingListName;
        if(countingListName == null) {
            if(oName != null)
                return false;
        }
        else if (oName == null)
            return false;
        else if(countingListName.equals(oName) == false)
            return false;
        
        oName = other.displayName;
        if(displayName == null) {
            if(oName != null)
                return false;
        }
        else if (oName == null)
            return false;
        else if(displayName.equals(oName) == false)
            return false;
        
        // There is no separate check for only the other name being null, because
        // String.equals(null) already returns false.
        oName = other.sourceName;
        if(sourceName == null) {
            if(oName != null)
                return false;
        }
        else if(sourceName.equals(oName) == false)
            return false;
        
        // Filter types are compared by reference.
        if(this.getFilterType() != other.getFilterType())
            return false;
        
        // Called on this side without a null check, so this object's visibility level must be set.
        if(this.getVisibilityLevel().equals(other.getVisibilityLevel()) == false)
            return false;
        
        if(this.eliminateImpersonatedDocs() != other.eliminateImpersonatedDocs())
            return false;
        
        if(this.count() != other.count())
            return false;
        
        // Unlike visibility, origin is compared null-safely: two null origins are equal.
        if(origin == null ? other.origin != null : origin.equals(other.origin) == false)
            return false;
        
        // Map equality, so the same name/value pairs compare equal regardless of insertion order.
        if(this.getProperties().equals(other.getProperties()) == false)
            return false;
        
        return true;
    }
    
    public int hashCode() {
        // The whole markup string is rebuilt on every call, so hashing costs as much as toString.
        return toString().hashCode();
    }

    
    /*
     * Writes this definition as a "facet" element. Most attributes are only
     * written when they differ from their default values; properties are
     * written as nested "property" elements.
     */
    void writeTo(XMLTagger tagger, String defaultCountingListName) {
        // The start tag is left open so that the attributes below can be appended to it.
        tagger.openStartElement("facet");
        if(facetName != null)
            tagger.writeAttr("facetname", facetName);
        // Written only when it differs from the caller's default. For example, with default "x" a
        // list named "x" is omitted; with a null default, any non-null list is written.
        if(countingListName != null && 
           (defaultCountingListName == null || countingListName.equals(defaultCountingListName) == false))
            tagger.writeAttr("counting_list", countingListName);
        if(calcCorrelation == true)
            tagger.writeAttr("calc_correlation", 
                              Boolean.toString(calcCorrelation));
        // -1 counts as unset. numResults is omitted when it is 10 (20 gives numresults="20"), and
        // numResultsToCache is omitted when it is 6000.
        if(countDepth != -1)
            tagger.writeAttr("countdepth", countDepth);
        if(numResults != 10)
            tagger.writeAttr("numresults", numResults);
        if(numResultsToCache != 6000)
            tagger.writeAttr("numresultstocache", numResultsToCache);
        if(indexedLowerCase == true)
            tagger.writeAttr("index_lowercase", 
                              Boolean.toString(indexedLowerCase));
        // Maps the three known sort orders to lowercase words; a non-default value other than
        // these three writes no attribute.
        if(sortBy != DEFAULT_SORT_BY) {
            if(sortBy == SortBy.NONE)
                tagger.writeAttr("sortby",
                                  "none");
            else if(sortBy == SortBy.COUNT)
                tagger.writeAttr("sortby",
                                  "count");
            else if(sortBy == SortBy.RELEVANCE)
                tagger.writeAttr("sortby",
                                  "relevance");
        }
        // Integer.MAX_VALUE means no cutoff, so only a finite cutoff is written.
        if(numResultsCountingCutoff != Integer.MAX_VALUE)
            tagger.writeAttr("nrcutoff", 
                             Integer.toString(numResultsCountingCutoff));
        if(displayName != null)
            tagger.writeAttr("display_name", displayName);
        if (filterType != null) {
            tagger.writeAttr("filter", filterType.getShortName());
        }
        if(visibilityLevel != null) 
            tagger.writeAttr("visibility", visibilityLevel.getName());
        if(true != eliminateImpersonatedDocs)
            tagger.writeAttr("eliminateImpersonatedDocs", 
                          Boolean.toString(eliminateImpersonatedDocs));
        if(true != count)
            tagger.writeAttr("count", Boolean.toString(count));
        // When this differs from the default, origin must be non-null because getName is called on
        // it.
        if(DEFAULT_ORIGIN != origin)
            tagger.writeAttr("origin", origin.getName());
        Iterator<Map.Entry<Object, Object>> iterator;
        
        // With properties, the start tag is closed as an open element, each property is written as
        // a self-closed child, and an explicit end tag follows. Without properties, the start tag
        // closes as an empty element.
        if(properties.size() > 0) {
            tagger.closeTag();
            iterator = properties.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<Object, Object> curEntry = iterator.next();
                tagger.openStartElement("property");
                tagger.writeAttr("name", curEntry.getKey().toString());
                tagger.writeAttr("value", curEntry.getValue().toString());
                tagger.closeEndElementTag();
            }
            
            tagger.endElement("facet");
        }
        else
            tagger.closeEndElementTag();
    }
    
    /**
     * Unlike writeTo, this always writes numresults, numresultstocache, index_lowercase, nrcutoff,
     * visibility, both flags and origin. It never writes the filter type, and it ends after the
     * property tags with no closing facet tag.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        
        sb.append("<").append("facet");
        sb.append(" ");
        if(facetName != null) {
            sb.append("facetname");
            sb.append("=\"");
            sb.append(facetName);
            sb.append("\" ");
        }
        if(countingListName != null) {
            sb.append("counting_list");
            sb.append("=\"");
            sb.append(countingListName);
            sb.append("\" ");
        }
        if(calcCorrelation == true) {
            sb.append("calc_correlation");
            sb.append("=\"");
            sb.append(Boolean.toString(calcCorrelation));
            sb.append("\" ");
        }
        // Written for any value of zero or more, whereas writeTo writes every value except -1.
        if(countDepth >= 0) {
            sb.append("countdepth");
            sb.append("=\"");
            sb.append(countDepth);
            sb.append("\" ");
        }
        sb.append("numresults");
        sb.append("=\"");
        sb.append(numResults);
        sb.append("\" ");
        sb.append("numresultstocache");
        sb.append("=\"");
        sb.append(numResultsToCache);
        sb.append("\" ");
        sb.append("index_lowercase");
        sb.append("=\"");
        sb.append(indexedLowerCase?"true":"false");
        sb.append("\" ");
        // Omitted only for NONE, and uses the enum's own toString rather than the lowercase words
        // that writeTo uses.
        if(sortBy != SortBy.NONE) {
            sb.append("sortby");
            sb.append("=\"");
            sb.append(sortBy.toString());
            sb.append("\" ");
        }
        sb.append("nrcutoff");
        sb.append("=\"");
        sb.append(numResultsCountingCutoff);
        sb.append("\" ");
        if(displayName != null) {
            sb.append("display_name");
            sb.append("=\"");
            sb.append(displayName);
            sb.append("\" ");
        }
        sb.append("visibility");
        sb.append("=\"");
        sb.append(visibilityLevel.getName());
        sb.append("\" ");
        sb.append("eliminateImpersonatedDocs");
        sb.append("=\"");
        sb.append(eliminateImpersonatedDocs);
        sb.append("\" ");        
        sb.append("count");
        sb.append("=\"");
        sb.append(count);
        sb.append("\" ");
        sb.append("origin");
        sb.append("=\"");
        // Appended by string conversion, so a null origin prints as "null" here.
        sb.append(origin);
        sb.append("\" ");
        sb.append(">");
        
        if(properties.size() > 0) {
            Iterator<Map.Entry<Object, Object>> iterator = properties.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<Object, Object> e = iterator.next();
                sb.append("<property ");
                sb.append("name"); 
                sb.append("=\""); sb.append(e.getKey()); sb.append("\" ");
                sb.append("value"); 
                sb.append("=\""); sb.append(e.getValue()); sb.append("\" ");
                sb.append(">");
            }
        }
        
        return sb.toString();
    }

    @Override
    public FacetDefinition clone() throws CloneNotSupportedException {
        return new OzeFacetDefinition(this);
    }
}
