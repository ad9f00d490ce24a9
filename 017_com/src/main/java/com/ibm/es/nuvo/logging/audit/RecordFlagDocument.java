/*
 * Audit record for setting or clearing flags on documents, holding a FlagType, a long flag list
 * and the query used. The constructor writes "type\nflagList\nquery" into mData, and setActionData
 * splits that text to rebuild the fields.
 */
package com.ibm.es.nuvo.logging.audit;

public class RecordFlagDocument extends BaseAuditRecordSeqId 
{
    private final static String COPYRIGHT = "Acme Confidential OCO Source Materials " +
            "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
            "The source code for this program is not published or otherwise divested of its trade " +
            "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    RecordFlagDocument()
    {
    	super(0, null);
    }

    public RecordFlagDocument(String user, long flagList, FlagType ft, String query)
    {
    	this(System.currentTimeMillis(), user, flagList, ft, query);
    }
    
    public RecordFlagDocument(long ts, String user, long flagList, FlagType ft, String query)
    {
    	super(ts, user);
    	mFlagType = ft;
    	mFlagList = flagList;
    	mQuery = query;
    	//Now build the action data string
  		//IMPORTANT: if this format changes, then update the setActionData method
    	StringBuilder buf = new StringBuilder(ft.toString());
		buf.append(SEPARATOR);
		buf.append(flagList);
		buf.append(SEPARATOR);
		// A null or empty query is written as a single space so the third part is not empty. Only
		// the stored text changes, because mQuery already holds the argument as passed.
		if (null == query || 0 == query.length())
			query = " ";
		buf.append(query);
		mData = buf.toString();
    }
    
    public ActionType getActionType()
    {
        return ActionType.FlagDocument;
    }

    public void setActionData(String data)
    {
    	super.setActionData(data);
    	// "SetFlag\n5\n " splits into three parts, so mQuery becomes " ". valueOf throws
    	// IllegalArgumentException for a type name outside the enum.
    	String parts[] = data.split(SEPARATOR);
    	mFlagType = FlagType.valueOf(parts[0]);
    	mFlagList = Long.parseLong(parts[1]);
    	// With only two parts the query is not read; a still-null mQuery is then replaced by "",
    	// so getQuery never returns null after parsing.
    	if (3 == parts.length)
    		mQuery = parts[2];
    	if (null == mQuery)
    		mQuery = "";
    }
    
    public FlagType getFlagType()
    {
    	return mFlagType;
    }
    
    public long getFlagList()
    {
    	return mFlagList;
    }
    
    public String getQuery() 
    {
    	return mQuery;
    }
    
    public enum FlagType { ClearFlag, SetFlag}

    
    private final static String SEPARATOR = "\n";
    private FlagType mFlagType;
    private long mFlagList;
    private String mQuery;
}
