/*
 * Audit record for deleting a flag, using the same "name\nid" layout as flag creation, for example
 * "Old\n12". setActionData splits on the newline to restore the name and the id.
 */
package com.ibm.es.nuvo.logging.audit;

public class RecordFlagDelete extends BaseAuditRecord 
{
    private final static String COPYRIGHT = "Acme Confidential OCO Source Materials " +
            "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
            "The source code for this program is not published or otherwise divested of its trade " +
            "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
     * Empty record with timestamp 0 and no user; setActionData supplies its fields.
     */
    RecordFlagDelete()
    {
    	super(0, null);
    }
    public RecordFlagDelete(String user, String flagName, int flagId)
    {
    	this(System.currentTimeMillis(), user, flagName, flagId);
    }
    public RecordFlagDelete(long ts, String user, String flagName, int flagId)
    {
    	super(ts, user);
    	mFlagName = flagName;
    	mFlagId = flagId;
    	//Now build the action data string
  		//IMPORTANT: if this format changes, then update the setActionData method
    	StringBuilder buf = new StringBuilder(flagName);
		buf.append(SEPARATOR);
		buf.append(flagId);
		mData = buf.toString();
    }
    
    public ActionType getActionType()
    {
    	return ActionType.FlagDelete;
    }

    public void setActionData(String data)
    {
    	super.setActionData(data);
    	// parts[0] is the name and parts[1] the id. A missing newline leaves no parts[1], and a
    	// non-numeric id throws NumberFormatException from parseInt.
    	String parts[] = data.split(SEPARATOR);
    	mFlagName = parts[0];
    	mFlagId = Integer.parseInt(parts[1]);
    }
    
    public String getFlagName() { return mFlagName; }
    public int getFlagId() { return mFlagId; }
    
    private final static String SEPARATOR = "\n";
    private String mFlagName;
    private int mFlagId;

}
