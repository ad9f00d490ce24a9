/*
 * Holds one response-time row: state, event name, count, pid or tid, resource id and average time,
 * as displayed by ESMonitorRespModel. Two records are equal when their name and rid match, which
 * is how the model finds the row to replace or remove.
 */
package com.ibm.es.ccl.monitor;

/**
 * A generic response time record. 
 */

class ESMonitorRespRecord
{
    ESMonitorRespState state = ESMonitorRespState.noneState;
    String name = "";
    String count = "0";
    boolean isProcess = false;
    String pidOrTid = "";
    String rid = "";
    String avgTime = "0";

	/** Constructors */

	ESMonitorRespRecord()
	{
	}


	/** Constructors */

	ESMonitorRespRecord(ESMonitorRespState state, 
				String eventName, 
				String count,
				boolean isProcess,				
				String pidOrTid,
				String resourceId,
				String avgTime)
	{
	    this.state = state;
	    this.name = eventName;
	    this.count = count;
	    this.isProcess = isProcess;
	    this.pidOrTid = pidOrTid;
	    this.rid = resourceId;
	    this.avgTime = avgTime;
	}



	/** Return Event Name and resource id as name:rid */

	public 
	String toString()
	{

		StringBuffer sbuff = new StringBuffer();
		sbuff.append(name);
		sbuff.append(":");
		sbuff.append(rid);
		
		return sbuff.toString();
	}
	
      public boolean equals(Object o) {
	      // State, count and times are ignored, so a newer sample of the same event and resource
	      // matches the old row.
	      if (o instanceof ESMonitorRespRecord &&	      
		  name.equals(((ESMonitorRespRecord)o).name) &&
		  rid.equals(((ESMonitorRespRecord)o).rid)) {
	      return true;
	  }
	  return false;
      }
}
