/*
 * Holds the facet definitions read from configuration, keyed by facet name, and writes them back
 * as XML. prepareParseTree registers parseFacet against each facet element, so the parser calls
 * parseFacet once per element with its attributes. Each accepted element becomes a FacetDefinition
 * in a name-sorted map that already holds a built-in definition named facet, and the counting-list
 * names met while parsing are collected alongside. Once parsing is done, updateFacetNormalization
 * combines the facets flagged for lowercase indexing with the annotation indexing specs into a
 * comma-separated field list, which getFacetFieldNamesForNormalization then returns.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.api.FacetDescription;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.AsFacetSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.InclusionSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.PathComponentSpec;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The FacetConfiguration describes facets configured in engine.
 * 
 */
public class FacetConfiguration
{
    private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    // Elements, Attributes, and the like
    public static final String ELEM_FACETS = "facets";
    public static final String ELEM_FACET = "facet";

    /**
     * Attribute names of a facet element; prepareParseTree passes them in this order, which must
     * match the parameter order of parseFacet.
     */
    public static final String ATTR_FACETNAME = "facetname";//for facet
    public static final String ATTR_DELIMITER = "delimiter";//for facet
    public static final String ATTR_FORMAT = "format";//for facet
    /**
     * Older attribute for the counting list; parseFacet still reads it, but writeTo always writes
     * counting_list instead.
     */
    public static final String DEPR_ATTR_FACET_TERMLIST = "termlist";//for facet
    public static final String ATTR_COUNTING_TERMLIST = "counting_list";//for facet
    public static final String ATTR_STORE_POSITIONS = "store_positions";//for facet
    public static final String ATTR_CALC_CORRELATION = "calc_correlation";//for facet
    public static final String ATTR_COUNT_DEPTH = "countdepth";//for facet
    public static final String ATTR_NUMRESULTS = "numresults";//for facet
    public static final String ATTR_INDEX_LOWERCASE = "index_lowercase";//for facet
    public static final String ATTR_SORT_BY = "sortby";//for facet
    
    //names of the counting lists referenced by parsed facets
    private final HashSet<String> countingLists = new HashSet<String>();
    /**
     * Definition being built by the latest parseFacet call; it is stored in facetMap only after
     * all attributes have been applied.
     */
    private FacetDefinition current;
    /**
     * A TreeMap, so getFacetsDefs, writeTo and the lowercase set all see the facets in name order.
     */
    private Map<String, FacetDefinition> facetMap;

    /**
     * Seeds the map with a definition named facet, whose counting list is also facet through the
     * FacetDefinition constructor. Because parseFacet skips names already present, a configured
     * facet element named facet is ignored and this default stays.
     */
    public FacetConfiguration()
    {
        facetMap = new TreeMap<String, FacetDefinition>();
        // even if the developer wants to configure things, we ultimately need a default 
        // facet term list. We'll create it internally with no delimiter.
        FacetDefinition newFacetDefinition = new FacetDefinition("facet");
        // Set explicitly because a new FacetDefinition leaves calcCorrelation null;
        // Boolean.valueOf of this literal gives FALSE.
        newFacetDefinition.setCalcCorrelation(Boolean.valueOf("false"));
        facetMap.put("facet", newFacetDefinition);
    }

    
    /**
     * Looks up by exact, case-sensitive name and returns null for an unknown name.
     */
    public FacetDefinition getFacetDefinition(final String aFacetName)
    {
        if (facetMap == null)
        {
            return null;
        }
        return facetMap.get(aFacetName);
    }
    
    /**
     * Returns the live map rather than a copy, so changes made by the caller alter this
     * configuration and what writeTo emits.
     */
    public Map<String, FacetDefinition> getNameToFacetMap()
    {
        return facetMap;
    }
    
    /**
     * Copies the definitions into a new list in name order; changing the list leaves the map
     * alone, though the definition objects are the same ones the map holds.
     */
    public List<FacetDefinition> getFacetsDefs()
    {
        final List<FacetDefinition> facetDefinitions = new ArrayList<FacetDefinition>();
        if (facetMap != null)
        {
            for (FacetDefinition facetDef : facetMap.values())
            {
                facetDefinitions.add(facetDef);
            }
        }
        return facetDefinitions;
    }
    
    /**
     * Iterates over the distinct counting-list names collected by parseFacet; the list named by
     * the built-in definition appears only if some parsed element named it too.
     */
    public Iterator<String> getCountingLists()
    {
        return countingLists.iterator();
    }
    
    /**
     * Guards updateFacetNormalization, so concurrent calls build and publish the field list one at
     * a time.
     */
    private Object ftblLock = new Object();
    private HashSet<String> facetsToBeLowercased;
    /**
     * Builds the set of names of facets flagged index_lowercase on the first call and caches it.
     * Facets parsed after that call are not added, so the first call must come after parsing is
     * complete.
     */
    private HashSet<String> getFacetsToBeLowercased()
    {
        if(facetsToBeLowercased == null)
        {
            facetsToBeLowercased = new HashSet<String>();
            if(this.facetMap != null)
            {
                Iterator<FacetDefinition> fdit = facetMap.values().iterator(); 
                while(fdit.hasNext())
                {
                    FacetDefinition fd = fdit.next();
                    if(fd.isIndexedLowerCase())
                    {
                        facetsToBeLowercased.add(fd.getName());
                    }
                }
            }
        }
        return facetsToBeLowercased;
    }
    
    /**
     * Walks every path component of every facet of every annotation spec and records the fields
     * that feed a lowercased facet. It adds the component's own value source, and, for each
     * including rule, the rule value when either that value or its replacement names such a facet,
     * with a trailing * for wildcard rules. Example: with lowercased facets {author}, a component
     * with value source author and an including wildcard rule auth replaced by author gives
     * author,auth*.
     */
    @SuppressWarnings("unchecked")
    public void updateFacetNormalization(AnnotationIndexingSpecs allSpecs)
    {
        synchronized (ftblLock)
        {
            // Stays empty when there are no lowercased facets or no specs, so the stored list is
            // then reset to an empty string.
            StringBuilder fieldNames = new StringBuilder();
            //exit if there is nothing to do or if there are no facets with lowercase treatment 
            if(this.getFacetsToBeLowercased().size() > 0 && allSpecs != null)
            {
                //collect all value sources
                for(AnnotationIndexingSpec spec : allSpecs.getSpecs())
                {
                    if(spec.hasFacets())
                    {
                        Iterable<AsFacetSpec> facets =  spec.getFacets();
                        for(AsFacetSpec facet : facets)
                        {
                            for(PathComponentSpec part : facet.getPathComponents())
                            {
                                if(facetsToBeLowercased.contains(part.getValueSource()))
                                {
                                    // A comma goes before every name but the first.
                                    fieldNames.append(fieldNames.length() > 0 ? "," : "");
                                    fieldNames.append(part.valueSource);
                                }
                                if(part.getRules().getRules() != null)
                                {
                                    for(InclusionSpec rule : part.getRules().getRules())
                                    {
                                        // Only including rules contribute; excluding rules are
                                        // skipped.
                                        if(rule.includes)
                                        {
                                            if(facetsToBeLowercased.contains(rule.value))
                                            {
                                                fieldNames.append(fieldNames.length() > 0 ? "," : "");
                                                fieldNames.append(rule.value);
                                                if(rule.valueIsWild)
                                                {
                                                    fieldNames.append("*");
                                                }
                                            }
                                            // Tests the replacement, but appends the rule's own
                                            // value, so a field whose values are replaced into a
                                            // lowercased facet is listed under its source name.
                                            if(rule.hasReplacementValue() && facetsToBeLowercased.contains(rule.getReplacementValue()))
                                            {
                                                fieldNames.append(fieldNames.length() > 0 ? "," : "");
                                                fieldNames.append(rule.value);
                                                if(rule.valueIsWild)
                                                {
                                                    fieldNames.append("*");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Published in a single assignment after the list is complete, so a reader gets either
            // the previous full list or the new one.
            facetFieldNamesForNormalization = fieldNames.toString();
        }
    }
    
    /**
     * Comma-separated field names from updateFacetNormalization; empty until that method runs and
     * finds a match.
     */
    private String facetFieldNamesForNormalization = "";
    
    // if there are facets configured to always be lowercase, returns field names as 
    // the annotation indexer expects them, to make things quicker.
    public String getFacetFieldNamesForNormalization()
    {
        return facetFieldNamesForNormalization; 
    }
    
    /**
     * Registers parser callbacks under the given base path, adding a slash when it is missing. For
     * base config, the element at config/facets triggers parseFacets, and each config/facets/facet
     * triggers parseFacet with the listed attributes as arguments in that order.
     */
    protected static void prepareParseTree(String path, ParseTree tree)
    {
        if (!path.endsWith("/"))
        {
            path += "/";
        }

        final String facetsPath = path + ELEM_FACETS;
        final String facetPath = facetsPath + "/" + ELEM_FACET;

        tree.addCallMethod(facetsPath, "parseFacets");
        tree.addCallMethod(facetPath, "parseFacet", new String[]
                {ATTR_FACETNAME, ATTR_DELIMITER, ATTR_FORMAT, DEPR_ATTR_FACET_TERMLIST, ATTR_COUNTING_TERMLIST, ATTR_STORE_POSITIONS, 
                ATTR_CALC_CORRELATION, ATTR_COUNT_DEPTH, ATTR_NUMRESULTS, ATTR_INDEX_LOWERCASE, ATTR_SORT_BY}, null
                );
    }

    /**
     * Turns one facet element's attributes into a FacetDefinition. A null or already used name is
     * ignored, so the first definition of a name wins.
     */
    public void parseFacet(final String aFacetName, final String aDelimiter, final String aFormat, final String depTermlist, final String countingList, final String aStorePositions, final String aCalcCorrelation,
                           final String aCountDepth, final String aNumResults, final String aIndexLowercase, final String aSortBy)
    {
        //only allow one facet with any given name
        if(aFacetName == null || facetMap.containsKey(aFacetName))
        {
            return;
        }
        
        current = new FacetDefinition(aFacetName);
        if (aFacetName != null)
        {
            current.setName(aFacetName);
        }
        if (aDelimiter != null)
        {
            current.setDelimiter(aDelimiter);
        }
        if (aDelimiter != null)
        {
            current.setDelimiter(aDelimiter);
        }
        if (aFormat != null)
        {
            current.setFormat(aFormat);
        }
        // When both the deprecated termlist and counting_list are given, counting_list is applied
        // second and wins, though both names enter countingLists.
        if (depTermlist != null)
        {
            current.setCountingListName(depTermlist);
            countingLists.add(depTermlist);
        }
        if (countingList != null)
        {
            current.setCountingListName(countingList);
            countingLists.add(countingList);
        }
        // Boolean.valueOf yields true only for true in any letter case; any other text, such as
        // yes, gives false.
        if (aStorePositions != null)
        {
            current.setStorePositions(Boolean.valueOf(aStorePositions));
        }
        else
        {
            current.setStorePositions(Boolean.valueOf("false"));
        }

        if (aCalcCorrelation != null)
        {
            current.setCalcCorrelation(Boolean.valueOf(aCalcCorrelation));
        }
        else
        {
            current.setCalcCorrelation(Boolean.valueOf("false"));
        }
        // Integer.parseInt throws NumberFormatException on non-numeric text such as ten. facetMap
        // is then left unchanged, because the definition is stored only at the end.
        if (aCountDepth != null)
        {
            current.setCountDepth(Integer.parseInt(aCountDepth));
        }
        if (aNumResults != null)
        {
            current.setNumResults(Integer.parseInt(aNumResults));
        }
        if (aIndexLowercase != null)
        {
            current.setIndexedLowerCase(Boolean.parseBoolean(aIndexLowercase));
        }
        // none selects NONE; count and any other value select COUNT.
        if (aSortBy != null)
        {
            FacetDefinition.SortBy sortBy = FacetDefinition.SortBy.COUNT;
            if (aSortBy.equals("none"))
            {
                sortBy = FacetDefinition.SortBy.NONE;
            }
            else if (aSortBy.equals("count"))
            {
                sortBy = FacetDefinition.SortBy.COUNT;
            }
            current.setSortBy(sortBy);
        }
        
        facetMap.put(aFacetName, current);
    }

    /**
     * Writes a facets element holding one facet element per definition in name order, the built-in
     * facet definition included.
     */
    public void writeTo(XMLTagger aTagger)
    {
        if (facetMap == null)
        {
            return;
        }
        aTagger.startElement(ELEM_FACETS);
        for (FacetDefinition myFacetDef : facetMap.values())
        {
            myFacetDef.writeTo(aTagger);
        }
        aTagger.endElement(ELEM_FACETS);
    }

    /**
     * One facet's settings, either parsed from a facet element or built in code; countDepth and
     * numResults stay -1 when unset and are then left out of the XML and of toString.
     */
    public static class FacetDefinition implements Cloneable, FacetDescription
    {
        /**
         * Builds the copy through the constructor and then copies each field across; the fields
         * are primitives or references, so the strings and Booleans are shared with the original.
         */
        protected Object clone() throws CloneNotSupportedException
        {
            super.clone();
            FacetDefinition aClone = new FacetDefinition(facetName);
            aClone.countingList = countingList;
            aClone.storePositions = storePositions;
            aClone.delimiter = delimiter;
            aClone.format = format;
            aClone.calcCorrelation = calcCorrelation;
            aClone.countDepth = countDepth;
            aClone.numResults = numResults;
            aClone.sortBy = sortBy;
            aClone.indexedLowerCase = indexedLowerCase;
            return aClone;
        }

        /**
         * Compares name, counting list, delimiter, format, the correlation and position flags,
         * depth, result count, lowercase flag and sort order in turn, stopping at the first
         * mismatch.
         */
        @Override
        public boolean equals(final Object aResult)
        {
            if (aResult instanceof FacetDefinition)
            {
                FacetDefinition myFacetDef = (FacetDefinition) aResult;
                boolean result = this.getName().equals(myFacetDef.getName());
                if (result)
                {
                    result = this.getCountingListName().equals(((FacetDefinition) aResult).getCountingListName());
                }
                if (result)
                {
                    result = Objects.equals(this.getDelimter(), myFacetDef.getDelimter());
                }
                if (result)
                {
                    result = Objects.equals(this.getFormat(), myFacetDef.getFormat());
                }
                if (result)
                {
                    result = this.getCalcCorrelation() == myFacetDef.getCalcCorrelation();
                }
                if (result)
                {
                    result = this.isStorePositions() == myFacetDef.isStorePositions();
                }
                if (result)
                {
                    result = this.getCountDepth() == myFacetDef.getCountDepth();
                }
                if (result)
                {
                    result = this.getNumResults() == myFacetDef.getNumResults();
                }
                if (result)
                {
                    result = this.isIndexedLowerCase() == myFacetDef.isIndexedLowerCase();
                }
                if (result)
                {
                    result = this.getSortBy() == myFacetDef.getSortBy();
                }

                return result;
            }
            return false;
        }
        
        /**
         * Derived from toString, which renders the same fields equals compares, so equal
         * definitions give equal hash codes.
         */
        public int hashCode()
        {
            return this.toString().hashCode();
        }
        
        private String facetName;
        private String countingList;
        /**
         * Boxed and defaulting to false; isStorePositions unboxes it.
         */
        private Boolean storePositions = Boolean.valueOf("false");
        private String delimiter;
        private String format;
        /**
         * Left null unless set; writeTo and toString treat null the same as false.
         */
        private Boolean calcCorrelation;
        /**
         * -1 means unset; writeTo and toString only emit values of 0 or more.
         */
        private int countDepth = -1;
        private int numResults = -1;
        private boolean indexedLowerCase;
        
        private SortBy sortBy = SortBy.COUNT;

        /**
         * Defaults the counting list to facet, the name of the built-in definition, until a
         * counting-list attribute overrides it.
         */
        public FacetDefinition(final String aFacetName)
        {
            facetName = aFacetName;
            countingList = "facet";
        }

        public String getName()
        {
            return facetName;
        }
        
        public void setName(final String aName)
        {
            facetName = aName;
        }

        public String getCountingListName()
        {
            return countingList;
        }
        
        public void setCountingListName(final String aCountingListName)
        {
            countingList = aCountingListName;
        }

        public String getDelimter()
        {
            return delimiter;
        }
        
        
        
        public boolean isIndexedLowerCase()
        {
            return indexedLowerCase;
        }

        public void setIndexedLowerCase(boolean indexedLowerCase)
        {
            this.indexedLowerCase = indexedLowerCase;
        }
        
        public void setDelimiter(final String aDelimter)
        {
            delimiter = aDelimter;
        }

        public String getFormat()
        {
            return format;
        }

        public void setFormat(final String aFormat)
        {
            format = aFormat;
        }

        public int getCountDepth()
        {
            return countDepth;
        }

        public void setCountDepth(final int aCountDepth)
        {
            countDepth = aCountDepth;
        }

        public int getNumResults()
        {
            return numResults;
        }

        public void setNumResults(final int aNumResults)
        {
            numResults = aNumResults;
        }

        public void setSortBy(final SortBy aSortBy)
        {
            sortBy = aSortBy;
        }

        public SortBy getSortBy()
        {
            return sortBy;
        }

        /**
         * Obtain the StorePositions
         * 
         * @return the StorePositions
         */
        public boolean isStorePositions()
        {
            return storePositions;
        }

        /**
         * Sets the StorePositions
         * 
         * @param storePositions the StorePositions to set
         */
        public void setStorePositions(Boolean storePositions)
        {
            this.storePositions = storePositions;
        }

        public Boolean getCalcCorrelation()
        {
            return calcCorrelation;
        }

        public void setCalcCorrelation(Boolean calcCorrelation)
        {
            this.calcCorrelation = calcCorrelation;
        }

        /**
         * Writes one facet element holding only the attributes that are set or differ from their
         * defaults. index_lowercase is always written, and sortby appears only for COUNT, so NONE
         * is expressed by leaving it out.
         */
        void writeTo(XMLTagger aTagger)
        {
            aTagger.openStartElement(ELEM_FACET);
            if (facetName != null)
            {
                aTagger.writeAttr(ATTR_FACETNAME, facetName);
            }
            if (delimiter != null)
            {
                aTagger.writeAttr(ATTR_DELIMITER, delimiter);
            }
            if (format != null)
            {
                aTagger.writeAttr(ATTR_FORMAT, format);
            }
            if (countingList != null)
            {
                // Always written under counting_list, so a definition read from the deprecated
                // termlist attribute is written back in the newer form.
                aTagger.writeAttr(ATTR_COUNTING_TERMLIST, countingList);
            }
            if (storePositions)
            {
                aTagger.writeAttr(ATTR_STORE_POSITIONS, storePositions.toString());
            }
            if (Boolean.TRUE.equals(calcCorrelation))
            {
                aTagger.writeAttr(ATTR_CALC_CORRELATION, calcCorrelation.toString());
            }
            if (countDepth >= 0)
            {
                aTagger.writeAttr(ATTR_COUNT_DEPTH, countDepth);
            }
            if (numResults >= 0)
            {
                aTagger.writeAttr(ATTR_NUMRESULTS, numResults);
            }
            aTagger.writeAttr(ATTR_INDEX_LOWERCASE, indexedLowerCase ? "true" : "false");
            
            
            if (sortBy != SortBy.NONE)
            {
                String sortBy = "count";
                if (this.sortBy == SortBy.COUNT)
                {
                    aTagger.writeAttr(ATTR_SORT_BY, sortBy);
                }
            }

            aTagger.closeEndElementTag();
        }

        /**
         * Builds an XML-like opening facet tag with the same attributes, used both for display and
         * by hashCode; sortby shows the enum name COUNT, unlike the lowercase count that writeTo
         * emits.
         */
        public String toString()
        {
            StringBuilder builder = new StringBuilder(128);
            builder.append("<").append(ELEM_FACET).append(" ");
            if (facetName != null)
            {
                builder.append(ATTR_FACETNAME).append("=\"").append(facetName).append("\"").append(" ");
            }
            if (delimiter != null)
            {
                builder.append(ATTR_DELIMITER).append("=\"").append(delimiter).append("\"").append(" ");
            }
            if (format != null)
            {
                builder.append(ATTR_FORMAT).append("=\"").append(format).append("\"");
            }
            if (countingList != null)
            {
                builder.append(ATTR_COUNTING_TERMLIST).append("=\"").append(countingList).append("\"").append(" ");
            }
            if (Boolean.TRUE.equals(calcCorrelation))
            {
                builder.append(ATTR_CALC_CORRELATION).append("=\"").append(calcCorrelation.toString()).append("\"").append(" ");
            }
            if (storePositions)
            {
                builder.append(ATTR_STORE_POSITIONS).append("=\"").append(storePositions.toString()).append("\"").append(" ");
            }
            if (countDepth >= 0)
            {
                builder.append(ATTR_COUNT_DEPTH).append("=\"").append(countDepth).append("\"").append(" ");
            }
            if (numResults >= 0)
            {
                builder.append(ATTR_NUMRESULTS).append("=\"").append(numResults).append("\"").append(" ");
            }
            builder.append(ATTR_INDEX_LOWERCASE).append("=\"").append(indexedLowerCase ? "true" : "false").append("\"").append(" ");
            if (sortBy != SortBy.NONE)
            {
                builder.append(ATTR_SORT_BY).append("=\"").append(sortBy.toString()).append("\"").append(" ");
            }

            builder.append(">");
            return builder.toString();
        }

        /**
         * COUNT is every definition's default; parseFacet selects NONE only for the text none.
         */
        public enum SortBy
        {
            NONE, COUNT
        }
    }

}
