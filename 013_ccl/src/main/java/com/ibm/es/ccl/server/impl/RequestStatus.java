package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESMessage;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This class is used to store requests currently being processed by the CCL server in order to be able to track any potential issues in processing a specific request.
 */

public class RequestStatus {
	
	/**
	 * Created lazily by getInstance(); the constructor is private, so this is the only instance.
	 */
	private static RequestStatus instance = null;
	
	// This map is used to store the current pending requests currently being processed by the CCL server
	private Map requestInstanceMap = null;
	
	// This flag switches off the monitoring of pending request instances
	private static boolean disabled = Boolean.getBoolean("DISABLE_INSTANCE_MONITOR");
	
	/** 
	 * Private constructor to keep compliant with singleton pattern
	 */
	private RequestStatus(){
		// Single get/put/remove calls are synchronized, and LinkedHashMap keeps insertion order,
		// so toString lists requests oldest first.
		requestInstanceMap = Collections.synchronizedMap(new LinkedHashMap());		
	}
	
	/**
	 * getInstance
	 * Returns the unique instance of this class
	 * @param none
	 * @return RequestStatus
	 */
	public static synchronized RequestStatus getInstance(){
		if (instance==null){
			 instance = new RequestStatus();
		}
		return instance;
	}
	
	/**
	 * updateRequestInstance
	 * Update an entry in the map for a request
	 * @param request
	 * @param reason
	 * @param e
	 * @return void
	 */
	public void updateRequestInstance(ESMessage request, String reason, Exception e){
		// do nothing if disabled
		if (disabled) return;	
		
		// Do not record log and ping requests
		if (request.getMsgType().equals("es_log") || request.getMsgType().equals("es_log_control") ||
				request.getMsgType().equals("es_ping") || request.getMsgType().equals("9")) return;
		
		// Requests that build the same id share one RequestInstance, and each call adds one event
		// to it.
		String id = getRequestInstanceID(request);				
		RequestInstance ri = (RequestInstance)requestInstanceMap.get(id);
		if (ri == null){
			ri = new RequestInstance(id, request);
			requestInstanceMap.put(id, ri);
		}
						
		// Add the event to the history of the request
		ri.setEvent(new StringBuffer().append(getFileInformation(e)).append(" [").append(reason).append("]").toString());	
	}
	
	/**
	 * deleteRequestInstance
	 * Delete the request from the map
	 * @param request
	 * @return void
	 */
	public void deleteRequestInstance(ESMessage request){
		String id = getRequestInstanceID(request);				
		RequestInstance ri = (RequestInstance)requestInstanceMap.get(id);			
		if (ri == null) return;	// this request is not in the map
			
		// Remove the request from the map only if monitoring is enabled
		if (!disabled){
			requestInstanceMap.remove(id);
		}
	}
	
	/**
	 * deleteAllRequestInstance
	 * Delete the requests from the map
	 * @param void
	 * @return void
	 */
	public void deleteAllRequestInstances(){
		// Reset map if not empty
		if (requestInstanceMap != null && !requestInstanceMap.isEmpty()){
			requestInstanceMap.clear();
		}
	}
	
	/**
	 * getFileInformation
	 * Returns the fileName:MethodName:LineNumber from the stack trace of an exception
	 * @param Exception e
	 * @return String
	 */
	private String getFileInformation(Exception e){
		StackTraceElement[] steA = e.getStackTrace();
		return new StringBuffer().append(steA[0].getFileName()).append(":").append(steA[0].getMethodName()).append(":").append(steA[0].getLineNumber()).toString();
	}
	
	/**
	 * getRequestInstanceID
	 * Returns the ID of the request from its ESMessage object
	 * @param request
	 * @return String
	 */
	private String getRequestInstanceID(ESMessage request){
		StringBuffer shostName = new StringBuffer();
		int iport = request.getSenderName(shostName);
		int rport = 0;
		String msgType = request.getMsgType();
		int msgClass = request.getmsgClass();
		
		if (request.isRequest()){
			shostName = new StringBuffer();
			iport = request.getSenderName(shostName);
			msgType = request.getMsgType();
		}else if (request.isResponse()){
			shostName = new StringBuffer();
			rport = request.getRcvName(shostName);
			iport = rport;
			msgClass = ESMessage.REQUEST_MSG;
		}
		
		StringBuffer sb = new StringBuffer().append(msgType).append(":").append(msgClass).append(":").append(shostName).append(":").append(iport);
		return sb.toString();
	}
	
	/**
	 * toString
	 * Returns a string representation of this object
	 * @param none
	 * @return String
	 */
	public String toString(){
		// Counts only the instances actually printed, starting at 1.
		int i = 0;
		StringBuffer sbuff = new StringBuffer();
		
		if (requestInstanceMap != null && requestInstanceMap.size() > 0){
			// Add heading to buffer
			sbuff.append(new StringBuffer().append("Number of pending requests in CCL server: ").append(requestInstanceMap.size()).append("\n").toString());
			
			// Appending each request
			synchronized (requestInstanceMap) {
			for (Iterator itl = requestInstanceMap.keySet().iterator(); itl.hasNext();){
				String instanceKey = (String)itl.next();
				// An entry may have no instance when it is looked up. Such entries are skipped and
				// not numbered.
				RequestInstance ri = (RequestInstance)requestInstanceMap.get(instanceKey);
				if (ri != null) {
					sbuff.append(new StringBuffer().append("****************** Start instance (").append(++i).append(") *********************\n").toString());
					sbuff.append(ri.toString());
					sbuff.append(new StringBuffer().append("****************** End instance (").append(i).append(") *********************\n").toString());
				}
			}
			}
		}else{
			sbuff.append("No pending request instances in CCL server.\n");
			sbuff.append("*******************************************");
		}
			
		return sbuff.toString();
	}
	
	/**
	 * This class represents the request instances currently being processed by the server. It is used to be able to track
	 * any unprocessed requests by the server and any issues which may arise upon processing requests.
	 */
	public class RequestInstance{
		// member fields
		private String requestID;
		private StringBuffer hostname;
		private int port;
		private String msgType;
		byte[] payload = null;
		/**
		 * Keys are the running event count as decimal strings ("1", "2", ...). Insertion order is
		 * kept, so events print in the order they were recorded.
		 */
		Map events = null;
		int eventCount = 0;
	
		/**
		 * RequestInstance
		 * Constructor
		 * @param String requestID
		 * @param ESMessage request
		 */
		public RequestInstance(String requestID, ESMessage request){	
			this.requestID = requestID;
			hostname = new StringBuffer();
			// Always taken from the sender, even when the request id was built from the receiver.
			port = request.getSenderName(hostname);
			payload = request.getPayload();
			msgType = request.getMsgType();
			events = new LinkedHashMap();
		}
		
		/**
		 * setEvent
		 * Records an event for this request
		 * @param String event
		 * @return void
		 */
		public void setEvent(String event){
			// Null or blank events are ignored and do not advance eventCount. Example entry:
			// "<Date.toString()> Foo.java:run:57 [reason]".
			if (event != null && event.trim().length() > 0){
				// Append time stamp with the recorded event
				Date sysDate = new Date();
				long time = new Date().getTime();
				eventCount++;
				events.put(new StringBuffer().append("").append(eventCount).toString(), new StringBuffer().append(sysDate).append(" ").append(event.trim()).toString());
			}
		} 
		
		/**
		 * convertToString
		 * Converts byte array to string
		 * @param byte[] bodyBytes
		 * @return String
		 */
		public String convertToString(byte[] bodyBytes) {
			String body = "";
			try {
				if ((bodyBytes != null) && (bodyBytes.length > 0)) {
					body = new String(bodyBytes, "UTF-8");
				}
			}
			catch (UnsupportedEncodingException e) {
				body = e.getLocalizedMessage();
			}
			return body;
		}
		
		/**
		 * toString
		 * Returns the string representation of this object
		 * @param none
		 * @return String
		 */
		public String toString(){
			StringBuffer sbuff = new StringBuffer();
			
			// The constructor always sets hostname, so every field is printed.
			if (hostname != null){
				sbuff.append(new StringBuffer().append("Requesting Client hostname:").append(hostname).append("\n").toString());
				sbuff.append(new StringBuffer().append("Requesting Client port number :").append(port).append("\n").toString());
				sbuff.append(new StringBuffer().append("Message Type :").append(msgType).append("\n").toString());
				sbuff.append(new StringBuffer().append("Number of events registered from this client request:").append(events.size()).append("\n").toString());
				sbuff.append(new StringBuffer().append("Message request ID :").append(requestID).append("\n").toString());
				sbuff.append(new StringBuffer().append("Message paylod: [").append(convertToString(payload)).append("]\n").toString());
				
				// Appending events
				if (events.size() > 0){
					for (Iterator itl = events.keySet().iterator(); itl.hasNext();){
						String eventKey = (String)itl.next();						
						sbuff.append(new StringBuffer().append((String)events.get(eventKey)).append("\n").toString());
					}
				}
			}	
			return sbuff.toString();
		}
	}
	
	/**
	 * Use this only for testing
	 * @param args
	 */
	public static void main(String[] args) {	
		RequestStatus qmr = RequestStatus.getInstance();
		
		Vector messages = new Vector();
		for (int j = 0; j < 2; j++){
			ESMessage request = new ESMessage("dummy"+j, "dummy"+j, false);
			messages.add(request);
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 1:").append(j).toString(), new Exception());
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 2:").append(j).toString(), new Exception());
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 3:").append(j).toString(), new Exception());
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 4").append(j).toString(), new Exception());
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 5:").append(j).toString(), new Exception());
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 6:").append(j).toString(), new Exception());
		}
		
		System.out.println(qmr.toString());
		qmr.deleteAllRequestInstances();
		System.out.println(new StringBuffer().append("after delete requests:\n").append(qmr.toString()).toString());
		
		for (int j = 0; j < 2; j++){
			ESMessage request = new ESMessage("dummy"+j, "dummy"+j, false);
			messages.add(request);
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 1:").append(j).toString(), new Exception());
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 2:").append(j).toString(), new Exception());
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 3:").append(j).toString(), new Exception());
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 4").append(j).toString(), new Exception());
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 5:").append(j).toString(), new Exception());
			qmr.updateRequestInstance(request, new StringBuffer().append("Test message 6:").append(j).toString(), new Exception());
		}	
		
		System.out.println(qmr.toString());
	
		// Delete all requests
		for (int i = 0; i < messages.size(); i++){
			// Messages whose id is no longer tracked return without effect.
			qmr.deleteRequestInstance((ESMessage)messages.get(i));
		}
		System.out.println(new StringBuffer().append("after delete requests:\n").append(qmr.toString()).toString());
	}
}
