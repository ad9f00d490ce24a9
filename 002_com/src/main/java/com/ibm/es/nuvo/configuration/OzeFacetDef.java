package com.ibm.es.nuvo.configuration;

import java.util.Properties;

/**
 * facet definition interface
 *
 * note implementation of the interface should not
 * assume each property is null
 * with the getter, always ensure the propery value
 * in the Properties object is not null
 */
public interface OzeFacetDef
{
    /**
     * default facet visibility level
     */
    public static final OzeFacetConfiguration.VisibilityLevel DEFAULT_VISIBILITY_LEVEL =
        OzeFacetConfiguration.VisibilityLevel.UNSECURED;

    /**
     * default value for eliminate impersonation documents
     */
    public static final boolean DEFAULT_ELIMINATE_IMPERSONATE_DOCS = true;

    /**
     * default count
     */
    public static final boolean DEFAULT_COUNT = true;

    /**
     * set the default origin
     */
    public static final OzeFacetConfiguration.Origin DEFAULT_ORIGIN = OzeFacetConfiguration.Origin.USERDEFINED;

    /**
     * sets the visibility level of this facet
     * @param level
     */
    void setVisibilityLevel(OzeFacetConfiguration.VisibilityLevel level);

    /**
     * @return the visibility level set to this facet
     */
    OzeFacetConfiguration.VisibilityLevel getVisibilityLevel();

    /**
     * @param eliminateImpersonatedDocs
     */
    void setEliminateImpersonatedDocs(boolean eliminateImpersonatedDocs);

    /**
     * @return true if there are impersonated document search processing
     * logic needed
     */
    boolean eliminateImpersonatedDocs();

    /**
     * @param count
     */
    void setCount(boolean count);

    /**
     * @return true if count member needs to generate count values
     */
    boolean count();

    /**
     * set the counting list origin
     * @param origin
     */
    void setOrigin(OzeFacetConfiguration.Origin origin);

    /**
     * @return the origin
     */
    OzeFacetConfiguration.Origin getOrigin();
    
    /**
     * @return a properties object that contains persistent
     * property values of the facet configuration
     */
    Properties getProperties();

}
