package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.util.XMLTagger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RecordIgnoreTextCreate extends BaseAuditRecord 
{
    private final static String COPYRIGHT = "Acme Confidential OCO Source Materials " +
            "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
            "The source code for this program is not published or otherwise divested of its trade " +
            "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    RecordIgnoreTextCreate()
    {
    	super(0, null);
    }

    public RecordIgnoreTextCreate(String user, HashMap<String, String> ignoreTexts)
	{
    	super(System.currentTimeMillis(), user);
    	mIgnoreTexts = ignoreTexts;
    	//Now build the action data string
  		//IMPORTANT: if this format changes, then update the setActionData method
    	StringBuilder buf = new StringBuilder();
    	Set<Map.Entry<String, String>> entriesSet = ignoreTexts.entrySet();
    	Iterator<Map.Entry<String, String>> it = entriesSet.iterator();
    	Map.Entry<String, String> entry;
    	while (it.hasNext())
    	{
    		entry = it.next();
    		buf.append(XMLTagger.escapeXMLValue(entry.getKey()));
    		buf.append(SEPARATOR);
    		buf.append(XMLTagger.escapeXMLValue(entry.getValue()));
    		buf.append(SEPARATOR);
    	}
		mData = buf.toString();
	}
    
    public ActionType getActionType()
    {
        return ActionType.IgnoreTextCreate;
    }
    
    public void setActionData(String data)
	{
    	super.setActionData(data);
		//format: key1'value1'key2'value2'
    	//use the split method, pairs are always
    	//created, so it does not matter if text is missing at the end
    	String parts[] = data.split(SEPARATOR);
		mIgnoreTexts = new HashMap<String, String>(parts.length/2);
		String key, value;
		//parts.length should always be even number if format is correct
		for (int i=0; i<parts.length; i+=2)
		{
			key = XMLTagger.unescapeXMLValue(parts[i]);
			if (i+1 < parts.length)
			{
				value = XMLTagger.unescapeXMLValue(parts[i+1]);
				mIgnoreTexts.put(key, value);
			}
		}
	}
	
	public HashMap<String, String> getIgnoreTextEntries()
	{
		return mIgnoreTexts;
	}
	
    private HashMap<String, String> mIgnoreTexts = null;
    
    private final static String SEPARATOR = "\'"; //apostrophe character
}
