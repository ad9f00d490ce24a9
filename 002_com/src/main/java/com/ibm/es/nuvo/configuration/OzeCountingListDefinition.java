package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Constants;
import com.ibm.es.nuvo.util.XMLTagger;

/**
 * Counting list definition that also carries a public flag and writes itself as a countinglist
 * element.
 */
public class OzeCountingListDefinition extends CountingListDefinition
{

    /**
     * writeTo omits counter_type when the type equals this one.
     */
    private static final CounterType KISO_DEFAULT_COUNTER_TYPE = 
        CounterType.FLAT_HIERARCHY;

    public static final boolean DEFAULT_PUBLIC = false;

    private boolean isPublic = DEFAULT_PUBLIC;

    /**
     * Creates counting list definition with a counting list name
     *  and uses the default Lucene field name, $categories
     * @param name
     */
    public OzeCountingListDefinition(String name)
    {
        this(name, Constants.CATEGORIES_FIELD_NAME);
    }

    /**
     * @param name counting list name without the prefix
     * @param luceneFieldName
     */
    public OzeCountingListDefinition(String name, String luceneFieldName)
    {
        super(name);
        this.luceneFieldName = luceneFieldName;
    }

    /**
     * writes out counting list XML without the beginning (countinglists ...) tag and
     * also the ending tag. They must be written manually.
     * @param tagger
     * @param defaultLuceneFieldName null to use the same value as the lucene_field_name
     */
    void writeTo(XMLTagger tagger
    		, String defaultLuceneFieldName
    		) {
    	tagger.openStartElement("countinglist");
    	// get out the name attribute
    	tagger.writeAttr("clname", clName);
    	//specify luceneFieldName attr only when both are not null and not the same
    	if(luceneFieldName != null && defaultLuceneFieldName != null)
    	{
    		if(!luceneFieldName.equals(defaultLuceneFieldName))
    		{
    			tagger.writeAttr("lucene_field_name", luceneFieldName);
    		}
    	}
    	if(slaveFieldNames != null && slaveFieldNames.length > 0)
    	{
    		StringBuilder sb = new StringBuilder();
    		for(int i = 0; i < slaveFieldNames.length; i++)
    		{
    			// Escapes each name, then joins the names with commas. Backslashes are doubled
    			// first, then commas get a backslash prefix; the other order would double the
    			// backslashes added for commas. Example: "a,b" and "c\d" become "a\,b,c\\d".
    			sb.append(i == 0 ? "" : ",")
    			.append(slaveFieldNames[i].replaceAll("\\\\", "\\\\\\\\").replaceAll("\\,", "\\\\,"));
    		}
    		tagger.writeAttr("slave_field_names", sb.toString());
    	}
    	//specify counter type if not the default
    	if(counterType != KISO_DEFAULT_COUNTER_TYPE)
    	{
    		if(counterType == CounterType.FLAT_HIERARCHY)
    		{
    			tagger.writeAttr("counter_type", "flat_hierarchy");
    		}
    		else if(counterType == CounterType.HIERARCHICAL)
    		{
    			tagger.writeAttr("counter_type", "hierarchical");
    		}
    		else
    		{
    			// Any other type is written as singledoc_hierarchy.
    			tagger.writeAttr("counter_type", "singledoc_hierarchy");
    		}
    	}
    	if(taxonomyName != null)
    	{
    		tagger.writeAttr("taxonomy_name", taxonomyName);
    	}
    	// The default is false, so this attribute is only ever written as "true".
    	if(DEFAULT_PUBLIC != isPublic)
    	{
    		tagger.writeAttr("public", Boolean.toString(isPublic));
    	}
    	tagger.closeEndElementTag();
    }

    /**
     * @param isPublic set to true if the counting list is intended to be 
     * visible, then security label will not be checked on that list
     */
    @Deprecated
    public void setPublic(boolean isPublic)
    {
        this.isPublic = isPublic;
    }

    /**
     * @return true if the counting list is set to be public
     */
    @Deprecated
    public boolean isPublic()
    {
        return this.isPublic;
    }
    
    /**
     * Debug text only, not the XML form produced by writeTo.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("<countingListDefinition");
        sb.append(" clname ").append(clName);
        sb.append(" lucene_field ").append(luceneFieldName);
        if(slaveFieldNames != null)
        {
            sb.append(" slave_filed");
            for(String slaveFieldName : slaveFieldNames)
            {
                sb.append(" ").append(slaveFieldName);
            }
        }
        if(counterType == CounterType.FLAT_HIERARCHY)
        {
            sb.append(" ").append("flat_hierarchy");
        }
        else if(counterType == CounterType.HIERARCHICAL)
        {
            sb.append(" ").append("hierarchical");
        }
        else
        {
            sb.append(" ").append("singledoc_hierarchy");
        }
        sb.append(" taxonomy name ").append(taxonomyName);
        sb.append(" isPublic ").append(isPublic);
        sb.append(">");
        return sb.toString();
    }
    
    public OzeCountingListDefinition clone()
    {
        // Built through the constructor, not super.clone. The slaveFieldNames array is shared with
        // this object, not copied.
        OzeCountingListDefinition ret = new OzeCountingListDefinition(clName);
        ret.luceneFieldName = luceneFieldName;
        ret.slaveFieldNames = slaveFieldNames;
        ret.counterType = counterType;
        ret.taxonomyName = taxonomyName;
        ret.isPublic = isPublic;
        return ret;
    }

    public boolean equals(Object other)
    {
        if(!(other instanceof OzeCountingListDefinition))
            return false;
        OzeCountingListDefinition otherCL = (OzeCountingListDefinition) other;
        // Equal only when the superclass equals holds and isPublic matches.
        if(super.equals(otherCL))
        {
            if(isPublic != otherCL.isPublic)
                return false;
        }
        else
            return false;
        return true;
    }
    
    public int hashCode()
    {
        int hash = super.hashCode();
        // Folds isPublic into the superclass hash as hash * 31 plus 1 or 0, matching the extra
        // isPublic check in equals.
        hash = (isPublic ? 1 : 0) + 31 * hash;
        return hash;
    }

}
