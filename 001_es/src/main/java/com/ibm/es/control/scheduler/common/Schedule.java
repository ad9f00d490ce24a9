/*
 * A plain bean for one schedule. Its serialize method writes the schedule back as a Schedule
 * element with the same attribute names that SAXSchedulesFactory reads. The date is written in GMT
 * through the shared format, and each attribute value is escaped with Param.escape. Each nested
 * param is written by its own serialize method.
 */
package com.ibm.es.control.scheduler.common;

import com.ibm.es.control.common.Env;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class Schedule implements ISchedule {
	private String id;
	private boolean enabled;
	private Date date;
	private int interval;
	private String sessionId;
	private String method;
	
	/**
	 * addParam and getParams need this list to be non-null; serialize skips it when it is null.
	 */
	private List params = new ArrayList();
	
	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#getId()
	 */
	public String getId() {
		return this.id;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#isEnabled()
	 */
	public boolean isEnabled() {
		return this.enabled;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#getDate()
	 */
	public Date getDate() {
		return this.date;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#getInterval()
	 */
	public int getInterval() {
		return this.interval;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#getSessionId()
	 */
	public String getSessionId() {
		return this.sessionId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#getMethod()
	 */
	public String getMethod() {
		return this.method;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#setId(java.lang.String)
	 */
	public void setId(String id) {
		this.id = id;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#setDate(java.util.Date)
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#setInterval(int)
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#setSessionId(java.lang.String)
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#setMethod(java.lang.String)
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#addParam(com.ibm.es.control.scheduler.common.IParam)
	 */
	public void addParam(IParam param) {
		this.params.add(param);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#getParams()
	 */
	public IParam[] getParams() {
		this.params.toArray();
		// Returns a new array on each call. Replacing its slots leaves the list unchanged, but the
		// elements are the same Param objects.
		return (IParam[])this.params.toArray(new IParam[this.params.size()]);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.control.scheduler.common.ISchedule#setParams(java.util.List)
	 */
	public void setParams(List params) {
		// The caller's list is kept by reference, so later changes to that list show up here.
		this.params = params;
	}
	
	public String serialize() {
		
		// Sets the shared format to GMT before formatting. Because the instance is shared, GMT
		// stays in effect for later format and parse calls anywhere until someone changes it.
		IComponentSchedulerConstants.DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
		String dateStr = IComponentSchedulerConstants.DATE_FORMAT.format(getDate());
		StringBuffer sb = new StringBuffer();
		sb.append("\t");
		sb.append("<Schedule ");
			sb.append("ID=\"");
			// String.valueOf writes the text "null" for a null id, session or method, and that
			// text is then escaped.
			sb.append(Param.escape(String.valueOf(getId())));
			sb.append("\" ");
			sb.append("Enabled=\"");
			sb.append(isEnabled()?"true":"false");
			sb.append("\" ");
			sb.append("Date=\"");
			sb.append(dateStr);
			sb.append("\" ");
			sb.append("Interval=\"");
			sb.append(Integer.toString(getInterval()));
			sb.append("\" ");
			sb.append("Session=\"");
			sb.append(Param.escape(String.valueOf(getSessionId())));
			sb.append("\" ");
			sb.append("Method=\"");
			sb.append(Param.escape(String.valueOf(getMethod())));
			sb.append("\"");
		sb.append(">");
		sb.append(Env.line_separator);
		if(params != null && params.size() > 0) {
			Param curParam;
			Iterator it = params.iterator();
			while(it.hasNext()) {
				// Each element must be a Param, not just an IParam. Any other IParam
				// implementation throws ClassCastException here.
				curParam = (Param)it.next();
				sb.append(curParam.serialize());
			}			
		}
		sb.append("\t");	// indents the contents, for readability
		sb.append("</Schedule>");
		sb.append(Env.line_separator);

		return sb.toString();
	}
}
