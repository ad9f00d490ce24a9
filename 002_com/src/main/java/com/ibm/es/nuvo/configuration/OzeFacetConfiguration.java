package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OzeFacetConfiguration extends FacetConfiguration {

    public static final String ELEM_FACETS = "facets";
    public static final String CATEGORIES_FIELD_NAME = "$categories";

    public static final String ELEM_COUNTINGLIST   = "countinglist";
    public static final String ATTR_CLNAME = "clname";
    public static final String ATTR_LUCENE_FIELD_NAME = "lucene_field_name";
    public static final String ATTR_SLAVE_FIELD_NAMES = "slave_field_names";
    public static final String ATTR_COUNTER_TYPE = "counter_type";
    public static final String ATTR_COUNTER_FLAT_HIERARCHY = "flat_hierarchy";
    public static final String ATTR_COUNTER_HIERARCHICAL = "hierarchical";
    public static final String ATTR_COUNTER_SINGLEDOC_HIERARCHY = "singledoc_hierarchy";
    public static final String ATTR_TAXONOMY_NAME = "taxonomy_name";
    @Deprecated
    public static final String ATTR_PUBLIC = "public";

    public static final String ELEM_FACET      = "facet";
    public static final String ATTR_FACETNAME  = "facetname";
    public static final String ATTR_COUNTING_TERMLIST = "counting_list";
    public static final String ATTR_CALC_CORRELATION = "calc_correlation";
    public static final String ATTR_COUNT_DEPTH = "countdepth";
    public static final String ATTR_NUMRESULTS = "numresults";
    public static final String ATTR_NUMRESULTS_TO_CACHE = "numresultstocache";
    public static final String ATTR_PCL_NAME = "pos_cl";
    public static final String ATTR_INDEX_LOWERCASE = "index_lowercase"; 
    public static final String ATTR_SORT_BY = "sortby";
    public static final String ATTR_NUM_RESULTS_COUNTING_CUTOFF = "nrcutoff";
    public static final String ATTR_DISPLAY_NAME = "display_name";
    public static final String ATTR_FILTER_TYPE = "filter";
    public static final String ATTR_VISIBILITY = "visibility";
    public static final String ATTR_ELIMINATE_IMPERSONATED_DOCS = "eliminateImpersonatedDocs";
    public static final String ATTR_COUNT = "count";
    public static final String ATTR_ORIGIN = "origin";
    
    public static final String ATTR_VALUE_SORT_BY_COUNT = "count";
    public static final String ATTR_VALUE_SORT_BY_RELEVANCE = "relevance";
    public static final String ATTR_VALUE_SORT_BY_NONE = "none";
    
    public static final String ELEM_PROPERTY   = "property";
    public static final String[] ELEM_PROPERTY_ATTRS = { "name", "value" } ;
    public static final String[] ELEM_PROPERTY_ATTRS_DEFAULT = { "", "" } ;
    public static final String ATTR_NAME = "name";
    public static final String ATTR_VALUE = "value";

    private final HashSet<String> lfnSet = new HashSet<String>();
    private final HashSet<String> sfnSet = new HashSet<String>();

    public enum Origin {
        USERDEFINED("userdefined"),
        PREDEFINED("predefined"),
        SYSTEM("system");
        private final String name;
        Origin(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }
    	public static Origin parseOrigin(String origin){
    		Origin ret = OzeFacetDef.DEFAULT_ORIGIN;

    		if(USERDEFINED.getName().equals(origin)){
    			ret = USERDEFINED;
    		}else if(PREDEFINED.getName().equals(origin)){
    			ret = PREDEFINED;
    		}else if(SYSTEM.getName().equals(origin)){
    			ret = SYSTEM;
    		}
    		return ret;
    	}
    }

    public enum VisibilityLevel {
        POSTFILTERED("postfiltered"),
        PREFILTERED("prefiltered"),
        UNSECURED("unsecured");

        private final String name;
        VisibilityLevel(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }
    }
    
    public OzeFacetConfiguration() {
        super(new OzeCountingListDefinition("default"), new OzeFacetDefinition("default"));
    }

    public OzeFacetConfiguration(String name) {
        super(name, new OzeCountingListDefinition("default"), new OzeFacetDefinition("default"));
    }

    /**
     * Copies a configuration under its own name. The counting list and facet definitions
     * are cloned, the field name sets are copied.
     * 
     * @param original The configuration to copy.
     */
    public OzeFacetConfiguration(OzeFacetConfiguration original) {
    	this(original.getName(), original);
    }

    public OzeFacetConfiguration(String name, OzeFacetConfiguration original) {
        this(name);
        try {
            for (CountingListDefinition cld : original.getCountingListDefinitions()) {
                clMap.put(cld.getCountingListName(), cld.clone());
            }
            for (FacetDefinition fd : original.getFacetDefinitions()) {
                FacetDefinition clonedFacetDef = fd.clone();
                clonedFacetDef.setCountingList(clMap.get(fd.getCountingListName()));
                facetMap.put(fd.getName(), clonedFacetDef);
            }
            // update name lists
            for (String lfn : original.getLuceneFieldNames())
                lfnSet.add(lfn);
            for (String sfn : original.getSlaveFieldNames())
                sfnSet.add(sfn);

        } catch (CloneNotSupportedException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Clones this configuration.
     */
    @Override
    public OzeFacetConfiguration clone() {
    	return new OzeFacetConfiguration(this);
    }

    /**
     * Clones this configuration under the given name.
     */
    @Override
    public OzeFacetConfiguration clone(String name) {
    	return new OzeFacetConfiguration(name, this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (o == this)
            return true;
        if (!(o instanceof OzeFacetConfiguration))
            return false;
        OzeFacetConfiguration okfc = (OzeFacetConfiguration) o;
        if (okfc.facetMap.size() != facetMap.size() || okfc.clMap.size() != clMap.size())
            return false;
        for (FacetDefinition fd : facetMap.values()) {
            FacetDefinition ofd = okfc.facetMap.get(fd.getName());
            if (ofd == null || !ofd.equals(fd))
                return false;
        }
        for (CountingListDefinition cld : clMap.values()) {
            CountingListDefinition ofd = okfc.clMap.get(cld.getCountingListName());
            if (ofd == null || !ofd.equals(cld))
                return false;
        }
        if (!okfc.lfnSet.equals(lfnSet))
            return false;
        if (!okfc.sfnSet.equals(sfnSet))
            return false;
        return true;
    }
   @Override
   public int hashCode() {
       int hc = 0;
       for (FacetDefinition fd : facetMap.values())
           hc += fd.hashCode();
       for (CountingListDefinition cld : clMap.values())
           hc += cld.hashCode();
       for (String lfn : lfnSet)
           hc += lfn.hashCode();
       for (String sfn : sfnSet)
           hc += sfn.hashCode();
       return hc;
    }
   
    public void clearFacetDefs() {
        facetMap.clear();
        clMap.clear();
        lfnSet.clear();
        sfnSet.clear();
    }

    public Iterator<String> getCountingLists() {
        return clMap.keySet().iterator();
    }

    @Override
    public void addCountingListDefinition(CountingListDefinition countingListDef) {
        super.addCountingListDefinition(countingListDef);
        lfnSet.add(countingListDef.getLuceneFieldName());
        String[] slaveFieldNames = countingListDef.getSlaveFieldNames();
        if (slaveFieldNames != null) for (String slaveFieldName : slaveFieldNames)
            sfnSet.add(slaveFieldName);
    }
    
    @Override
    public void addFacetDefinition(FacetDefinition facetDef) {
        super.addFacetDefinition(facetDef);
        lfnSet.add(facetDef.getCountingList().getLuceneFieldName());
        String[] slaveFieldNames = facetDef.getCountingList().getSlaveFieldNames();
        if (slaveFieldNames != null) for (String slaveFieldName : slaveFieldNames)
            sfnSet.add(slaveFieldName);
    }

    public Set<String> getLuceneFieldNames() {
        return Collections.unmodifiableSet(lfnSet);
    }

    public Set<String> getSlaveFieldNames() {
        return Collections.unmodifiableSet(sfnSet);
    }
    
    public static void prepareParseTree(String parentPath, ParseTree tree) {
        if (!parentPath.endsWith("/"))
            parentPath += "/";
        parentPath += ELEM_FACETS;
        // facets
        tree.addCallMethod(parentPath, "parseFacets");
        String childPath = parentPath + "/" + ELEM_COUNTINGLIST;
        // countinglist
        tree.addCallMethod(childPath, "parseCountingList", 
                new String[] { ATTR_CLNAME, ATTR_LUCENE_FIELD_NAME,
                ATTR_SLAVE_FIELD_NAMES, ATTR_COUNTER_TYPE, ATTR_TAXONOMY_NAME, ATTR_PUBLIC }, null);
        // facet
        childPath = parentPath + "/" + ELEM_FACET;
        tree.addSetSubcomponent(childPath, "createHandler");
        ParseFacetDefinitionHandler.prepareParseTree(parentPath, tree);
    }
    
    public ParseFacetDefinitionHandler createHandler() {
        return new ParseFacetDefinitionHandler(this);
    }
    
    public static class ParseFacetDefinitionHandler {
        
        private final OzeFacetConfiguration outer;
        
        private OzeFacetDefinition current;
        
        private ParseFacetDefinitionHandler(OzeFacetConfiguration outer) {
            this.outer = outer;
        }
        
        public void setProperty(String name, String value) {
            if (current != null)
                current.getProperties().setProperty(name, value);
        }
        
        public void parseFacet(String facetName, String countingListName, String calcCorrelation, String countDepth,
                String numResults, String numResultsToCache, String indexedLowerCaseString, String sortBy, String counterType, String numResultsCountingCutoff, String displayName, String filterType, String visibilityLevel, String eliminateImpersonatedDocs, String count, String origin) {
        	if(facetName == null || facetName.length() == 0){
        		throw new IllegalArgumentException("Null facet name in parse method");
        	}
        	if(outer.facetMap.containsKey(facetName)){
        		throw new IllegalStateException("Duplicate facet definition "+facetName);
        	}
        	
                OzeFacetDefinition fd = new OzeFacetDefinition(facetName);
                fd.setCountingListName(countingListName);
                if(calcCorrelation != null){
                	fd.setCalcCorrelation(Boolean.valueOf(calcCorrelation));
                }
                if(countDepth != null){
                	fd.setCountDepth(Integer.parseInt(countDepth));
                }
                if(numResultsCountingCutoff != null) {
                	fd.setNumResultsCountingCutoff(Integer.parseInt(numResultsCountingCutoff));
                }
                if(numResults != null)
                	fd.setNumResults(Integer.parseInt(numResults));
                
                if(numResultsToCache != null)
                    fd.setNumResultsToCache(Integer.parseInt(numResultsToCache));
                if(indexedLowerCaseString != null)
                    fd.setIndexedLowerCase(Boolean.parseBoolean(indexedLowerCaseString));
        	
                if(sortBy != null) {
                        FacetDefinition.SortBy sb = FacetDefinition.SortBy.COUNT;                 // default
                        if(sortBy.equals(ATTR_VALUE_SORT_BY_NONE))
                                sb = FacetDefinition.SortBy.NONE;
                        else if(sortBy.equals(ATTR_VALUE_SORT_BY_RELEVANCE))
                                sb = FacetDefinition.SortBy.RELEVANCE;
                        else if(sortBy.equals(ATTR_VALUE_SORT_BY_COUNT))
                                sb = FacetDefinition.SortBy.COUNT;
                        
                        fd.setSortBy(sb);
                }
        	
        	
                fd.setCountingList(outer.ensureCLD(countingListName));
                
                CountingListDefinition.CounterType type = CountingListDefinition.CounterType.FLAT_HIERARCHY;
                if(counterType!=null){
                	if(counterType.equals(ATTR_COUNTER_HIERARCHICAL)){
                		type = CountingListDefinition.CounterType.HIERARCHICAL;
                	}else if(counterType.equals(ATTR_COUNTER_SINGLEDOC_HIERARCHY)){
		                type = CountingListDefinition.CounterType.SINGLEDOC_HIERARCHY;
		        }
                	fd.getCountingList().setCounterType(type);
                 }
                
                CountingListDefinition cld = fd.getCountingList();
                if(cld != null){
                	if(cld.getCounterType() == CountingListDefinition.CounterType.SINGLEDOC_HIERARCHY){
                		fd.setSamplingAllowed(false);
		        }
                }
                fd.setDisplayName(displayName);
                
                if (filterType != null) {
                    fd.setFilterType(FacetDefinition.FilterType.shortNameOf(filterType));
                }
                
                if (visibilityLevel != null) {
                    VisibilityLevel level = OzeFacetDef.DEFAULT_VISIBILITY_LEVEL;
                    if (VisibilityLevel.UNSECURED.getName().equals(visibilityLevel)) {
                        level = VisibilityLevel.UNSECURED;
                    } else if (VisibilityLevel.PREFILTERED.getName().equals(visibilityLevel)) {
                        level = VisibilityLevel.PREFILTERED;
                    } else if (VisibilityLevel.POSTFILTERED.getName().equals(visibilityLevel)) {
                        level = VisibilityLevel.POSTFILTERED;
                    }
                    fd.setVisibilityLevel(level);
                } else {
                    VisibilityLevel level = OzeFacetDef.DEFAULT_VISIBILITY_LEVEL;
                    CountingListDefinition cl = fd.getCountingList();
                    // deprecated ATTR_PUBLIC attribute of the counting list
                    if (cl instanceof OzeCountingListDefinition && ((OzeCountingListDefinition)cl).isPublic()) {
                        level = VisibilityLevel.POSTFILTERED;
                        fd.setEliminateImpersonatedDocs(false);
                    }
                    fd.setVisibilityLevel(level);
                }
                
                if (eliminateImpersonatedDocs != null) {
                    fd.setEliminateImpersonatedDocs(Boolean.parseBoolean(eliminateImpersonatedDocs));
                }
                
                if (count != null) {
                    fd.setCount(Boolean.parseBoolean(count));
                }
                
                if (origin != null) {
                	fd.setOrigin(Origin.parseOrigin(origin));
                }
                
                current = fd;
                outer.addFacetDefinition(fd);
        }
        
        private static void prepareParseTree(String parentPath, ParseTree tree) {
            if (!parentPath.endsWith("/"))
                parentPath += "/";
            String childPath = parentPath + "/" + ELEM_FACET;
            tree.addCallMethod(childPath, "parseFacet", new String[] { ATTR_FACETNAME,
            		ATTR_COUNTING_TERMLIST, ATTR_CALC_CORRELATION, ATTR_COUNT_DEPTH,
            		ATTR_NUMRESULTS, ATTR_NUMRESULTS_TO_CACHE, ATTR_INDEX_LOWERCASE, ATTR_SORT_BY, ATTR_COUNTER_TYPE,
                        ATTR_NUM_RESULTS_COUNTING_CUTOFF, ATTR_DISPLAY_NAME, ATTR_FILTER_TYPE, ATTR_VISIBILITY,
                        ATTR_ELIMINATE_IMPERSONATED_DOCS, ATTR_COUNT, ATTR_ORIGIN }, null);
            tree.addCallMethod(childPath + "/" + ELEM_PROPERTY, "setProperty",
                    ELEM_PROPERTY_ATTRS, ELEM_PROPERTY_ATTRS_DEFAULT);
        }
    }

    private OzeCountingListDefinition ensureCLD(String countingListName) {
        OzeCountingListDefinition cld = (OzeCountingListDefinition)clMap.get(countingListName);
        if (cld == null) {
            if (countingListName == null) {
                // no name given: use the default counting list
                cld = (OzeCountingListDefinition)defaultCountingListDefinition;
                if(clMap.get(cld.getCountingListName()) == null){
                	clMap.put(cld.getCountingListName(), cld);
                }
            } else {
                cld = new OzeCountingListDefinition(countingListName, 
                        defaultCountingListDefinition.getLuceneFieldName());
                clMap.put(countingListName, cld);
            }
        }
        return cld;
    }

    public void parseCountingList(String clName, String luceneFieldName,
            String slaveFieldNames, String counterType,
            String taxonomyName, String isPublic) {
        if (clName == null || clName.length() == 0) {
            throw new IllegalArgumentException("Null or empty counting-list name in parse method");
        }
        
        if(clMap.containsKey(clName)){
        	throw new IllegalStateException("Duplicate counting list name "+clName);
        }
        if (luceneFieldName == null
                || luceneFieldName.length() == 0) {
            luceneFieldName = defaultCountingListDefinition.getLuceneFieldName();
        }
        OzeCountingListDefinition cld = new OzeCountingListDefinition(clName, luceneFieldName);
        if (slaveFieldNames != null) {
            // split on unescaped commas, keeping escaped backslashes and commas
            String escape = "\\\\";
            String replace = "\u0001";
            String regex = "(?<!"+escape+")"+ "\\,";
            String[] splits = slaveFieldNames.replaceAll(escape+escape, replace).split(regex);
            for (int i = 0; i < splits.length; i++) {
                splits[i] = splits[i].replaceAll(escape+"\\,","\\,").replaceAll(replace, escape);
            }
            cld.setSlaveFieldNames(splits);
        }
        if (counterType != null) {
            CountingListDefinition.CounterType type = CountingListDefinition.CounterType.FLAT_HIERARCHY;
            if (counterType.equals(ATTR_COUNTER_HIERARCHICAL)) {
                type = CountingListDefinition.CounterType.HIERARCHICAL;
            } else if (counterType.equals(ATTR_COUNTER_SINGLEDOC_HIERARCHY)) {
                type = CountingListDefinition.CounterType.SINGLEDOC_HIERARCHY;
            }
            cld.setCounterType(type);
        }
        if(taxonomyName != null){
        	cld.setTaxonomyName(taxonomyName);
        }
        if(isPublic!=null) {
        	cld.setPublic(Boolean.parseBoolean(isPublic));
        }
        addCountingListDefinition(cld);
    }


    public void writeTo(XMLTagger tagger) {
        if (facetMap == null)
            return;
        tagger.startElement(ELEM_FACETS);
        for (CountingListDefinition cld : clMap.values())
            ((OzeCountingListDefinition)cld).writeTo(tagger, defaultCountingListDefinition.luceneFieldName);
        String defaultCountingListName = (defaultCountingListDefinition != null) ? defaultCountingListDefinition.getCountingListName() : null;
        for (FacetDefinition fd : facetMap.values()) {
            ((OzeFacetDefinition)fd).writeTo(tagger, defaultCountingListName);
        }
        tagger.endElement(ELEM_FACETS);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(OzeFacetConfiguration.class.getName());
        sb.append("\n");

        for (CountingListDefinition cld : clMap.values())
            sb.append("\t").append(cld.toString()).append("\n");
        for (FacetDefinition fd : facetMap.values())
            sb.append("\t").append(fd.toString()).append("\n");

        return sb.toString();
    }
    

	/**
	 * Provides a dynamic subset of this configuration, filtered by visibility level.
         * 
         * @param visibilityLevel the highest visibility level to include
         * @return An OzeFacetConfiguration with facet definitions of the same or lower visibility level than specified
	 */
    public OzeFacetConfiguration getSubFacetConfiguration(
        final VisibilityLevel visibilityLevel) {

		return new OzeFacetConfiguration(name) {

	        /**
                 * Adding counting list definitions is not supported.
	         */
	        @Override
	        public void addCountingListDefinition(
	            CountingListDefinition countingListDefinition) {

	            throw new UnsupportedOperationException();
	        }

	        /**
	         * Adding counting list definitions is not supported.
	         */
	        protected void addCountingListDefinitionInternal(
	            CountingListDefinition countingListDefinition) {

	            throw new UnsupportedOperationException();
	        }

	        /**
	         * Adding facet definitions is not supported.
	         */
	        @Override
	        public void addFacetDefinition(FacetDefinition facetDefinition) {

	            throw new UnsupportedOperationException();
	        }

	        private boolean accept(FacetDefinition def) {
	        	
	        	if(def != null && def instanceof OzeFacetDefinition) {
	        		return ((OzeFacetDefinition)def).getVisibilityLevel().compareTo(visibilityLevel) <= 0;
	        	}
	        	else {
	        		return false;
	        	}
	        }
	
	        @Override
	        public FacetDefinition getFacetDefinition(String name) {
	
	            FacetDefinition fd = OzeFacetConfiguration.this.getFacetDefinition(name);
	            if(fd != null && accept(fd)) {
	                return fd;
	            } else {
	                return null;
	            }
	        }
	
	        @Override
	        public List<FacetDefinition> getFacetDefinitions() {
	
	            ArrayList<FacetDefinition> list = new ArrayList<FacetDefinition>();
                    for (FacetDefinition fd: OzeFacetConfiguration.this.getFacetDefinitions()) {
                    	if(accept(fd)) {
	                        list.add(fd);
	                    }
                    }
            return Collections.unmodifiableList(list);
	        }
	    };
    }
    

    /**
         * Provides a dynamic subset of this configuration with the facet definitions ordered before
         * POSTFILTERED, plus the POSTFILTERED ones whose impersonated docs elimination matches the given value.
         * @param eliminateImpersonatedDocs the impersonated docs elimination setting a postfiltered facet definition must have
         * @return An OzeFacetConfiguration with the accepted facet definitions
     */
    public OzeFacetConfiguration getSubFacetConfigurationPostfiltered(
            final boolean eliminateImpersonatedDocs) {
        return new OzeFacetConfiguration(name) {

            /**
                * Adding counting list definitions is not supported.
            */
           @Override
           public void addCountingListDefinition(
                  CountingListDefinition countingListDefinition) {
               throw new UnsupportedOperationException();
           }

           /**
            * Adding counting list definitions is not supported.
           */
           protected void addCountingListDefinitionInternal(
                CountingListDefinition countingListDefinition) {
               throw new UnsupportedOperationException();
           }

           /**
            * Adding facet definitions is not supported.
           */
           @Override
           public void addFacetDefinition(FacetDefinition facetDefinition) {
               throw new UnsupportedOperationException();
           }

           private boolean accept(FacetDefinition def) {
	        	
	        	if(def != null && def instanceof OzeFacetDefinition) {
	        		OzeFacetDefinition ozeFacetDefinition = (OzeFacetDefinition) def;
                            int compareTo = ozeFacetDefinition.getVisibilityLevel().compareTo(OzeFacetConfiguration.VisibilityLevel.POSTFILTERED);
                            return (compareTo < 0) || ((compareTo == 0) && (eliminateImpersonatedDocs == ozeFacetDefinition.eliminateImpersonatedDocs()));
	        	}
	        	else {
	        		return false;
	        	}
	        }

           @Override
           public FacetDefinition getFacetDefinition(String name) {
	
	            FacetDefinition fd = OzeFacetConfiguration.this.getFacetDefinition(name);
	            if(fd != null && accept(fd)) {
	                return fd;
	            } else {
	                return null;
	            }
	        }
	
	        @Override
	        public List<FacetDefinition> getFacetDefinitions() {
	
	            ArrayList<FacetDefinition> list = new ArrayList<FacetDefinition>();
                    for (FacetDefinition fd: OzeFacetConfiguration.this.getFacetDefinitions()) {
                    	if(accept(fd)) {
	                        list.add(fd);
	                    }
                    }
            return Collections.unmodifiableList(list);
	        }
	    };
    }
    
	/**
	 * Provides a dynamic subset of this configuration, filtered by origin.
         * 
         * @param origin the highest origin to include
         * @return OzeFacetConfiguration with facet definitions of the given origin or one ordered before it
	 */
    public OzeFacetConfiguration getFacetDefinitions(final Origin origin) {
        return new OzeFacetConfiguration(name) {

                /**
                 * Adding counting list definitions is not supported.
                 */
                @Override
                public void addCountingListDefinition(
                    CountingListDefinition countingListDefinition) {
    
                    throw new UnsupportedOperationException();
                }
    
                /**
                 * Adding counting list definitions is not supported.
                 */
                protected void addCountingListDefinitionInternal(
                    CountingListDefinition countingListDefinition) {
    
                    throw new UnsupportedOperationException();
                }
    
                /**
                 * Adding facet definitions is not supported.
                 */
                @Override
                public void addFacetDefinition(FacetDefinition facetDefinition) {
    
                    throw new UnsupportedOperationException();
                }
    
                private boolean accept(FacetDefinition def) {
                    
                    if(def != null && def instanceof OzeFacetDefinition) {
                        return ((OzeFacetDefinition)def).getOrigin().compareTo(origin) <= 0;
                    }
                    else {
                        return false;
                    }
                }
        
                @Override
                public FacetDefinition getFacetDefinition(String name) {
        
                    FacetDefinition fd = OzeFacetConfiguration.this.getFacetDefinition(name);
                    if(fd != null && accept(fd)) {
                        return fd;
                    } else {
                        return null;
                    }
                }
        
                @Override
                public List<FacetDefinition> getFacetDefinitions() {
        
                    ArrayList<FacetDefinition> list = new ArrayList<FacetDefinition>();
                    for (FacetDefinition fd: OzeFacetConfiguration.this.getFacetDefinitions()) {
                        if(accept(fd)) {
                            list.add(fd);
                        }
                    }
                return Collections.unmodifiableList(list);
                }
        };
    }

    /**
     * Provides a dynamic subset of this configuration.
     * @return OzeFacetConfiguration with facet definitions of origin SYSTEM
     */
    public OzeFacetConfiguration getSystemFacetDefinitions() {
        return new OzeFacetConfiguration(name) {
                
                @Override
                public void addCountingListDefinition(
                    CountingListDefinition countingListDefinition) {
        
                    throw new UnsupportedOperationException();
                }
                
                protected void addCountingListDefinitionInternal(
                    CountingListDefinition countingListDefinition) {
        
                    throw new UnsupportedOperationException();
                }
        
                @Override
                public void addFacetDefinition(FacetDefinition facetDefinition) {
        
                    throw new UnsupportedOperationException();
                }
        
                private boolean accept(FacetDefinition def) {
                    
                    if(def != null && def instanceof OzeFacetDefinition) {
                        return ((OzeFacetDefinition)def).getOrigin() == Origin.SYSTEM;
                    }
                    else {
                        return false;
                    }
                }
        
                @Override
                public FacetDefinition getFacetDefinition(String name) {
        
                    FacetDefinition fd = OzeFacetConfiguration.this.getFacetDefinition(name);
                    if(fd != null && accept(fd)) {
                        return fd;
                    } else {
                        return null;
                    }
                }
        
                @Override
                public List<FacetDefinition> getFacetDefinitions() {
        
                    ArrayList<FacetDefinition> list = new ArrayList<FacetDefinition>();
                    for (FacetDefinition fd: OzeFacetConfiguration.this.getFacetDefinitions()) {
                        if(accept(fd)) {
                            list.add(fd);
                        }
                    }
                return Collections.unmodifiableList(list);
                }
        };
    }

    /**
     * @return OzeFacetConfiguration with defs from facet list having count = true
     */
    public OzeFacetConfiguration getCountFacetConfiguration() {
        return new OzeFacetConfiguration(name) {

                @Override
                public void addCountingListDefinition(
                    CountingListDefinition countingListDefinition) {
    
                    throw new UnsupportedOperationException();
                }
                protected void addCountingListDefinitionInternal(
                    CountingListDefinition countingListDefinition) {
    
                    throw new UnsupportedOperationException();
                }
                @Override
                public void addFacetDefinition(FacetDefinition facetDefinition) {
    
                    throw new UnsupportedOperationException();
                }
                private boolean accept(FacetDefinition def) {
                    
                    if(def instanceof OzeFacetDefinition) {
                        return ((OzeFacetDefinition)def).count();
                    }
                    else {
                        return true;
                    }
                }
                @Override
                public FacetDefinition getFacetDefinition(String name) {
        
                    FacetDefinition fd = OzeFacetConfiguration.this.getFacetDefinition(name);
                    if(fd != null && accept(fd)) {
                        return fd;
                    } else {
                        return null;
                    }
                }
                @Override
                public List<FacetDefinition> getFacetDefinitions() {
        
                    ArrayList<FacetDefinition> list = new ArrayList<FacetDefinition>();
                    for (FacetDefinition fd: OzeFacetConfiguration.this.getFacetDefinitions()) {
                        if(accept(fd)) {
                            list.add(fd);
                        }
                    }
                return Collections.unmodifiableList(list);
                }
        };
    }
}
