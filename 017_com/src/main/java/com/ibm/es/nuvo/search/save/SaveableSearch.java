package com.ibm.es.nuvo.search.save;

/**
 * One saved search of a user, as SavedSearchWriter stores it in a collection's saved-search index
 * and SavedSearchReader reads it back: its name, its group, the query string and whether it is
 * the user's default search.
 */
public class SaveableSearch
{
    private String name;
    private String group;
    private String query;
    private boolean defaultQuery;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getGroup()
    {
        return group;
    }

    public void setGroup(String group)
    {
        this.group = group;
    }

    public String getQuery()
    {
        return query;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    public boolean isDefaultQuery()
    {
        return defaultQuery;
    }

    public void setIsDefaultQuery(boolean defaultQuery)
    {
        this.defaultQuery = defaultQuery;
    }
}
