/*
 * Mutable holder for one piece of a query: its fixed position, its text, flags for how it may
 * match, and optional child fragments forming a tree.
 */
package com.ibm.supa.search;

public class QueryFragment
{
    /**
     * The only field fixed at construction; everything else can be changed by setters.
     */
    private final int queryPosition;
    private String fragment;
    private String baseTermText;
    private boolean exclusive;
    private boolean exact;
    private boolean wildcard;
    private boolean synonymsAllowed;
    private boolean subwordsAllowed;
    private boolean optional;
    private boolean inGroup;
    /**
     * Null until setChildren; the array is stored and returned as given.
     */
    private QueryFragment[] children;

    /**
     * Starts with every flag false and with baseTermText and children null.
     */
    public QueryFragment(int queryPosition, String fragment)
    {
        super();
        this.queryPosition = queryPosition;
        this.fragment = fragment;

        // These match Java's defaults; exclusive is not listed but is likewise false.
        this.exact = false;
        this.wildcard = false;
        this.synonymsAllowed = false;
        this.subwordsAllowed = false;
        this.optional = false;
        this.inGroup = false;
    }

    public int getQueryPosition()
    {
        return queryPosition;
    }

    public boolean isExact()
    {
        return exact;
    }

    public void setExact(boolean exact)
    {
        this.exact = exact;
    }

    public boolean isWildcard()
    {
        return wildcard;
    }

    public void setWildcard(boolean wildcard)
    {
        this.wildcard = wildcard;
    }

    public String getFragment()
    {
        return fragment;
    }

    public void setFragment(String fragment)
    {
        this.fragment = fragment;
    }

    public boolean areSubwordsAllowed()
    {
        return subwordsAllowed;
    }

    public void setSubwordsAllowed(boolean subwordsAllowed)
    {
        this.subwordsAllowed = subwordsAllowed;
    }

    public boolean areSynonymsAllowed()
    {
        return synonymsAllowed;
    }

    public void setSynonymsAllowed(boolean synonymsAllowed)
    {
        this.synonymsAllowed = synonymsAllowed;
    }

    public boolean isOptional()
    {
        return optional;
    }

    public void setOptional(boolean optional)
    {
        this.optional = optional;
    }

    public boolean isInGroup()
    {
        return inGroup;
    }

    public void setInGroup(boolean inGroup)
    {
        this.inGroup = inGroup;
    }

    public String getBaseTermText()
    {
        return baseTermText;
    }

    public void setBaseTermText(String baseTermText)
    {
        this.baseTermText = baseTermText;
    }

    public boolean isExclusive()
    {
        return exclusive;
    }

    public void setExclusive(boolean exclusive)
    {
        this.exclusive = exclusive;
    }

    public QueryFragment[] getChildren()
    {
        return children;
    }

    public void setChildren(QueryFragment[] children)
    {
        this.children = children;
    }
}
