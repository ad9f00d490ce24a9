package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.Env;

/**
 * Used to identify a lock.
 */
public class LockRecord
{
	/**
	 * new String makes distinct objects. getLockTypeString compares with ==, so only these exact
	 * constants count as Read.
	 */
	public static final String Read = new String("Read");
	
	public static final String Write = new String("Write");
	
	private long lockHandle;
	
	private String lockType;
	
	private String lockHolder;
	
	public LockRecord(long lockHandle, String lockHolder, String lockType)
	{
		this.lockHandle = lockHandle;
		this.lockType = lockType;
		this.lockHolder = lockHolder;
	}

	/**
	 * Get the lock handle associated with this grant record.
	 * 
	 * @return long - lock handle
	 */
	public long getLockHandle()
	{
		return lockHandle;
	}

	/**
	 * Get the type of lock.
	 * 
	 * @return LockRecord.Read, LockRecord.Write
	 */
	public String getType()
	{
		return lockType;
	}
	
	/**
	 * Get the lock holder.
	 * 
	 * @return String - session ID of lock holder
	 */
	public String getLockHolder()
	{
		return lockHolder;
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("lock type:" + lockType);
		buffer.append(Env.line_separator);
		buffer.append("lock holder:" + lockHolder);
		buffer.append(Env.line_separator);
		buffer.append("lock handle:" + lockHandle);
		return buffer.toString();
	}

	public static String getLockTypeString(LockRecord lockRecord) 
	{
		String retValue = null;
		
		// Any other value, including an equal but separate "Read" string or null, gives "write". A
		// null lockRecord throws.
		if (lockRecord.getType()==Read)
			retValue = "read";
		else
			retValue = "write";
		return retValue;
	}
}
