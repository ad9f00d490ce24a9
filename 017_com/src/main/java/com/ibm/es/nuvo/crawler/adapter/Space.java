package com.ibm.es.nuvo.crawler.adapter;

/**
 * Base type of data space.
 *
 * <p>
 * A space represents a collection of data elements which has a name.
 * </p>
 */
public abstract class Space {

    /** Copyright */
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Shared empty result: next is always false and getContent returns null.
     */
    private static final ContentSet
        EMPTY_CONTENT_SET = new ContentSet( ) {
            public Content  getContent ( ) throws AdapterException { return null; }
            public boolean  next       ( ) throws AdapterException { return false; }
            public String getURI      ( ) { return null; }
            public long     getLastModified () { return 0; }
	    };

    private static final ContentQuery
        EMPTY_CONTENT_QUERY = new ContentQuery( ) {
	    	// Every execution returns the same shared empty set.
	    	public ContentSet execute( ) throws AdapterException { return EMPTY_CONTENT_SET; }
	    };

    /**
     * The one instance returned by every space that does not override the configuration getters.
     */
    private static final ConfigurationMap
        EMPTY_CONFIG = new ConfigurationMap( );

    /**
     * Name of this space.
     */
    private final String name;

    /**
     * Parent space.
     */
    private final Space parent;

    /**
     * Spaces from the root.
     */
    private final Space[] path;

    /**
     * True if this space is node space.
     */
    private final boolean isNode;

    /**
     * True if this space is root space of crawl data subtree.
     */
    private final boolean isCrawlSpace;

    /**
     * Constructs a new space.
     *
     * @param parent parent space.
     * @param name the space name.
     * @param isNode true if this space is node.
     * @param isCrawlSpace true if this space is root space of crawl data subtree.
     */
    protected Space(Space parent, String name, boolean isNode, boolean isCrawlSpace) {
        // A name is required; the parent may be null for a root.
        if( name == null ) throw new NullPointerException();
        this.parent = parent;
        this.name = name;
        this.isNode = isNode;
        this.isCrawlSpace = isCrawlSpace;

        // Counts this space and all its ancestors. For root -> a -> b, the count for b is 3.
        int l = 0;
        for( Space p=this; p!=null; p=p.getParent() ) ++l;
        this.path = new Space[l];

        // Fills from the end, so path[0] is the root and the last entry is this space. For b, that
        // gives [root, a, b].
        Space p=this; int i=l;
        while( i > 0 )
            { path[--i] = p; p=p.getParent(); }
    }

    // ================================================================================================
    // SPACE
    // ================================================================================================

    /**
     * Gets the space name.
     *
     * @return the name of space.
     */
    public final String getName( ) {
        return name;
    }

    /**
     * Gets the parent space.
     *
     * @return parent space.
     */
    public final Space getParent( )  {
        return parent;
    }

    /**
     * Open space.
     *
     * <p>
     * This is a default behavior; does nothing.
     * </p>
     *
     * @throws AdapterException
     */
    public void open( ) throws AdapterException { }

    /**
     * Close space.
     *
     * <p>
     * This is a default behavior; does nothing.
     * </p>
     *
     * @throws AdapterException
     */
    public void close( ) throws AdapterException { }

    // ================================================================================================
    // FIELD LIST
    // ================================================================================================

    /**
     * Returns the configuration map of this space.
     *
     * @return configuration map.
     */
    public ConfigurationMap getConfigurations( ) {
        return EMPTY_CONFIG;
    }

    // ================================================================================================
    // SUBSPACES
    // ================================================================================================

    /**
     * Returns, true if this space is a node space.
     *
     * @return true if this space is a node space.
     */
    public final boolean isNodeSpace( ) {
        return this.isNode;
    }

    /**
     * Return a list of sub spaces under this space.
     *
     * @return a list of sub spaces.
     * @throws AdapterException
     */
    public Space[] getSubSpaces( ) throws AdapterException {
        // Default for leaf spaces: a new empty array on each call, never null.
        return new Space[0];
    }

    /**
     * Returns the sub space with the given name.
     *
     * <p>
     * If there is no such sub space, returns <tt>null</tt>.
     * </p>
     *
     * @param name the name of sub space.
     * @return the sub space with this name.
     * @throws AdapterException
     */
    public Space getSubSpace( String name ) throws AdapterException {
        // The default has no sub spaces, so every name gives null.
        return null;
    }

    // ================================================================================================
    // CRAWL SUBTREE
    // ================================================================================================

    /**
     * Returns true if this is crawl space.
     *
     * @return true if this is crawl space
     */
    public final boolean isCrawlSpace( ) {
        return isCrawlSpace;
    }

    /**
     * The default query finds nothing. Subclasses override it to crawl content.
     */
    public ContentQuery createContentQuery( ) throws AdapterException {
        return EMPTY_CONTENT_QUERY;
    }

    // ================================================================================================
    // CONTENT LIST
    // ================================================================================================

    /**
     * Gets the list of {@link FieldDefinition} defined as data fields of the {@link Content}.
     *
     * @return list of {@link FieldDefinition}.
     */
    public FieldDefinition[]
        getFields( ) throws AdapterException { return new FieldDefinition[0]; }

    /**
     * Returns configuration key-value pair of this crawl subtree.
     *
     * @return configuration key value pair
     */
    public ConfigurationMap
        getCrawlSpaceConfigurations( ) { return EMPTY_CONFIG; }

    public Content
        getContent( String uri ) throws AdapterException {
    	// The default reports every URI as not found.
    	throw new ItemNotFoundException( uri );
    }

}
