/*
 * Keeps a static list of request entries so the outstanding ones can be printed for diagnosis. add
 * builds an entry stamped with the current time and a Throwable that records the caller's stack,
 * then appends it to a shared Vector. remove drops a given entry, and the static toString(boolean)
 * renders every listed entry in insertion order, with the stack if asked. All list access holds
 * the Vector's monitor.
 */
package com.ibm.es.control.communication.client;

import com.ibm.es.control.common.Env;
import com.ibm.es.oss.BaseException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class ApiRequestInfo {
	private String m_name;
	private Date m_date;
	private String m_sid;
	private Throwable m_throwable;
	
	private static final Vector m_apiList = new Vector();
	private static final SimpleDateFormat m_dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS z");
	
	private ApiRequestInfo(String apiName, String sid){
		m_sid = sid;
		m_name = apiName;
		m_date = new Date();
		// Created here rather than when printing, so the trace shows the call path that reached
		// add.
		m_throwable = new Throwable();
	}
	
	private String infoToString(boolean bTrace) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("" + Env.line_separator);
		buffer.append("Session : " + m_sid + Env.line_separator);
		buffer.append("API Name: " + m_name + Env.line_separator);
		buffer.append("API Date: " + m_dateFormat.format(m_date) + Env.line_separator);
		
		if( bTrace ) {
			buffer.append("API Trace: " + Env.line_separator + 
				BaseException.throwableStackTrace( m_throwable ) );
		}
		buffer.append(Env.line_separator + "-------------------------" + Env.line_separator);
		return buffer.toString(); 		
	}
	
	
	public static ApiRequestInfo add(String apiName, String sid){
		ApiRequestInfo info = new ApiRequestInfo( apiName, sid );
		synchronized( m_apiList ) {
			if ( m_apiList.contains( info ) ) {
				m_apiList.remove( info );
			}
			m_apiList.add( info );
		}		
		return info;
	}
	
	
	/**
	 * Matching uses Object.equals, which this class does not override, so the caller must pass the
	 * instance that add returned; null or unknown entries are ignored.
	 */
	public static void remove(ApiRequestInfo info){
		synchronized( m_apiList ) {
			if ( info != null && m_apiList.contains( info ) ) {
				m_apiList.remove( info );
			}
		}
	}
	
	public static String toString( boolean bTrace ) {		
		StringBuffer buffer = new StringBuffer();
		synchronized(m_apiList) {
			ApiRequestInfo [] list = (ApiRequestInfo [])m_apiList.toArray(new ApiRequestInfo [0]);
			for(int ii=0; ii<list.length; ii++){
				buffer.append(list[ii].infoToString(bTrace));				
			}
		}
		return buffer.toString();
	}
}
