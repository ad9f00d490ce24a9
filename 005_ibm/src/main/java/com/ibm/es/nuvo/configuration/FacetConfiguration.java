package com.ibm.es.nuvo.configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Common superclass for facet configurations.
 *
 */
public abstract class FacetConfiguration implements Cloneable {
    public static final String DEFAULT_NAME = "default"; //$NON-NLS-1$
    public static final String DEFAULT_COUNTINGLIST_NAME = "default"; //$NON-NLS-1$
    public static final String CATEGORIES_FIELD_NAME = "_categories"; //$NON-NLS-1$

    protected final String name;
    
    /**
     * Configuration mapping facet names to {@link FacetDefinition} instances.
     */
    protected HashMap<String, FacetDefinition> facetMap;
    protected final FacetDefinition defaultFacetDefinition;

    /**
     * Configuration mapping counting list names to {@link CountingListDefinition} 
     * instances. 
     */
    protected HashMap<String, CountingListDefinition> clMap;
    protected CountingListDefinition defaultCountingListDefinition;

    {
        // Instance initializers run before any constructor body, so the constructor argument
        // always replaces this value.
        defaultCountingListDefinition = new CountingListDefinition(DEFAULT_COUNTINGLIST_NAME);
        clMap = new HashMap<String, CountingListDefinition>();
        facetMap = new HashMap<String, FacetDefinition>();
    }
    
    public FacetConfiguration() {
    	this(DEFAULT_NAME, new CountingListDefinition(), new FacetDefinition(DEFAULT_NAME));
    }
    
    public FacetConfiguration(String name) {
    	this(name, new CountingListDefinition(), new FacetDefinition(DEFAULT_NAME));
    }
    
    public FacetConfiguration(CountingListDefinition defaultCountingListDefinition,
    							FacetDefinition defaultFacetDefinition) {
    	this(DEFAULT_NAME, defaultCountingListDefinition, defaultFacetDefinition);
    }
    
    public FacetConfiguration(String name, CountingListDefinition defaultCountingListDefinition,
			FacetDefinition defaultFacetDefinition) {
    	this.name = name;
    	this.defaultCountingListDefinition = defaultCountingListDefinition;
    	this.defaultFacetDefinition = defaultFacetDefinition;
    	// Links the default facet to the default list, which also overwrites the facet's counting
    	// list name. The default list is not placed in clMap, so getCountingListDefinition finds
    	// it only if it is added separately.
    	this.defaultFacetDefinition.setCountingList(this.defaultCountingListDefinition);
	}

	/**
     * Add a facet definition to the configuration.
     *
     * @param facetDefinition facet definition to add
     */
    public void addFacetDefinition(FacetDefinition facetDefinition) {
        // Put first and restore on a collision, so a duplicate name leaves the map exactly as it
        // was. The rejected definition is not linked to any counting list.
        FacetDefinition old = facetMap.put(facetDefinition.getName(), facetDefinition);
        if (old != null) {
            // put old back in and throw
            facetMap.put(facetDefinition.getName(), old);
            throw new IllegalStateException("Duplicate facet definition " + facetDefinition.getName()); //$NON-NLS-1$
        } else {
            // make sure counting lists are added to our map and converted to objects
            // FacetDefinition to countinglistdefinition
            // 1.  if cldObject != null -> set CLD each other
            // 2.  if cldObject == null and gcldname != null -> set each other
            // 3.  if cldObject == null and gcldname == null -> set default each other.
            if (facetDefinition.getCountingList() != null) {
                // A facet that arrives with its own counting list object keeps it. The object is
                // registered under its name only when no list of that name exists yet, so an
                // existing entry is never replaced here.
                String cldName = facetDefinition.getCountingList().getCountingListName();
                if (clMap.get(cldName) == null) {
                    clMap.put(cldName, facetDefinition.getCountingList());
                }
            } else if (facetDefinition.getCountingListName() == null) {
                // With neither an object nor a name, the facet falls back to the default list. If
                // that default is null, the facet stays unlinked.
                if (defaultCountingListDefinition != null) {
                    facetDefinition.setCountingListName(defaultCountingListDefinition.getCountingListName());
                    facetDefinition.setCountingList(defaultCountingListDefinition);
                }
            } else {
                // A name with no registered list leaves the facet without an object until a list
                // of that name is added, which then links it.
                CountingListDefinition cld = clMap.get(facetDefinition.getCountingListName());
                if (cld != null) {
                    facetDefinition.setCountingList(cld);
                }
            }
        }
    }

    /**
     * Get the name of this facet configuration.
     * 
     * @return the facet configuration name
     */
    public String getName() {
        return name;
    }
    
    /**
     * Add a counting list definition to the configuration.
     *
     * @param countingListDefinition the counting list definition to add
     */
    public void addCountingListDefinition(CountingListDefinition countingListDefinition) {
    	String clName = countingListDefinition.getCountingListName();
        if (clMap.containsKey(clName)) {
            throw new IllegalStateException("Duplicate counting list definition " + clName); //$NON-NLS-1$
        }
        addCountingListDefinitionInternal(countingListDefinition);
    }

    /**
     * Unlike the public add, this overwrites any list of the same name and repoints every facet
     * that names it, so it also works as a replace.
     */
    protected void addCountingListDefinitionInternal(CountingListDefinition countingListDefinition) {
        if (countingListDefinition.getLuceneFieldName() == null) {
            // A list without a field name inherits the default list's field name. This step needs
            // a non-null default list.
            countingListDefinition.setLuceneFieldName(defaultCountingListDefinition.getLuceneFieldName());
        }
        String countingListNameCLD = countingListDefinition.getCountingListName();
        clMap.put(countingListNameCLD, countingListDefinition);

        // update counting list names -- refresh pointers from existing pointers
        for (FacetDefinition f : facetMap.values()) {
            String countingListNameFD = f.getCountingListName();
            if (countingListNameFD != null && countingListNameFD.equals(countingListNameCLD)) {
                f.setCountingList(countingListDefinition);
            }
        }
    }

    /**
     * Get a counting list definition by name.
     *
     * @param clName the name of the desired counting list definition
     * @return the counting list definition or null if none
     */
    public CountingListDefinition getCountingListDefinition(String clName) {
        return clMap.get(clName);
    }

    /**
     * Get a facet definition by name.
     *
     * @param facetName the name of the desired facet definition
     * @return the facet definition or null if none
     */
    public FacetDefinition getFacetDefinition(String facetName) {
        return facetMap.get(facetName);
    }

    /**
     * Get all the facet definitions.
     *
     * @return a new list of all the facet definitions
     */
    public List<FacetDefinition> getFacetDefinitions() {
        // The list is new, but the definitions in it are the same objects this configuration
        // holds.
        return new ArrayList<FacetDefinition>(facetMap.values());
    }

    /**
     * Get all the counting list definitions.
     *
     * @return a new list of all the counting list definitions
     */
    public List<CountingListDefinition> getCountingListDefinitions() {
        return new ArrayList<CountingListDefinition>(clMap.values());
    }

    /**
     * Remove a facet definition.
     *
     * @param facetName the name of the facet definition to remove
     * @return true if the definition existed and was removed
     */
    public boolean removeFacetDefinition(String facetName) {
        return facetMap.remove(facetName) != null;
    }

    /**
     * Remove a counting list definition.
     *
     * @param clName the name of the counting list definition to remove
     * @return true if the definition existed and was removed
     */
    public boolean removeCountingListDefinition(String clName) {
        // Facets that already point at the removed list keep both their reference and their name.
        return clMap.remove(clName) != null;
    }

	@Override
	public abstract FacetConfiguration clone();

	public abstract FacetConfiguration clone(String newName);
}
