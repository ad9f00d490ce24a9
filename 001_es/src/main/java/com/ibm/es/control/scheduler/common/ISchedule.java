/*
 * Declares one scheduled job: an id, an enabled flag, a start date, an interval that the server
 * reads as minutes, a session id and a method name. It also holds an ordered list of key/value
 * parameters.
 */
package com.ibm.es.control.scheduler.common;

import java.util.Date;
import java.util.List;

public interface ISchedule {
	public String getId();

	public boolean isEnabled();

	public Date getDate();

	public int getInterval();

	public String getSessionId();

	public String getMethod();

	public void setId(String id);

	public void setEnabled(boolean enabled);

	public void setDate(Date date);

	public void setInterval(int interval);

	public void setSessionId(String sessionId);

	public void setMethod(String method);
	
	public void addParam(IParam param);

	public IParam[] getParams();
	
	public void setParams(List params);
	
}
