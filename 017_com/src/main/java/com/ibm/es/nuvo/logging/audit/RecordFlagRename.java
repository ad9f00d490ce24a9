/*
 * Audit record for renaming a flag, stored as "oldName\nid\nnewName", for example
 * "Red\n3\nCrimson". setActionData splits the string on the newline and reads the three parts back
 * in that order.
 */
package com.ibm.es.nuvo.logging.audit;

public class RecordFlagRename extends BaseAuditRecord 
{
    private final static String COPYRIGHT = "Acme Confidential OCO Source Materials " +
            "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
            "The source code for this program is not published or otherwise divested of its trade " +
            "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Empty record with timestamp 0 and no user, populated later by setActionData.
     */
    RecordFlagRename()
    {
    	super(0, null);
    }
    public RecordFlagRename(String user, String oldFlagName, String newFlagName, int flagId)
    {
    	this(System.currentTimeMillis(), user, oldFlagName, newFlagName, flagId);
    }
    public RecordFlagRename(long ts, String user, String oldFlagName, String newFlagName, int flagId)
    {
    	super(ts, user);
    	mOldFlagName = oldFlagName;
    	mFlagId = flagId;
    	mNewFlagName = newFlagName;
    	StringBuilder buf = new StringBuilder(oldFlagName);
		buf.append(SEPARATOR);
		buf.append(flagId);
		buf.append(SEPARATOR);
		buf.append(newFlagName);
		mData = buf.toString();
    }
    
    public ActionType getActionType()
    {
    	return ActionType.FlagRename;
    }

    public void setActionData(String data)
    {
    	super.setActionData(data);
    	// An empty new name would be a trailing empty string, which split drops; parts[2] would
    	// then be missing. Neither name may contain a newline.
    	String parts[] = data.split(SEPARATOR);
    	mOldFlagName = parts[0];
    	mFlagId = Integer.parseInt(parts[1]);
    	mNewFlagName = parts[2];
    }
    
    public String getOldFlagName() { return mOldFlagName; }
    public String getNewFlagName() { return mNewFlagName; }
    public int getFlagId() { return mFlagId; }
    
    private final static String SEPARATOR = "\n";
    private String mOldFlagName;
    private int mFlagId;
    private String mNewFlagName;

}
