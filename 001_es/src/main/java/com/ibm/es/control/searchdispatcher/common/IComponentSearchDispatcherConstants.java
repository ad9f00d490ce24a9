package com.ibm.es.control.searchdispatcher.common;

public interface IComponentSearchDispatcherConstants {

	/** 
	 * Name of the API to define search runtimes given node schedules.
	 * Expected Input: CtrlMessageNameValuePairs
	 *   PARAM_PORTS-indicates ports to drop and add
	 *   PARAM_ADD-indicates partitions to add
	 *   PARAM_DROP-indicates partitions to drop
	 * Return type: Boolean
	 *   true if resources have been successfully allocated else false
	 */
	public static final String API_DEFINE_RUNTIMES= "defineRuntimes";
	
	public static final String API_SWITCH_RUNTIMES= "switchRuntimes";
	
	public static final String API_GET_DISPATCHER_PORT= "getDispatcherPort";

	/**
	 * Key for the ports to drop and add, sent to API_DEFINE_RUNTIMES together with the PARAM_ADD
	 * and PARAM_DROP partition sets.
	 */
	public static final String PARAM_PORTS = "ports";
	/** Set of partitions defined in the schedule to allocate resources */
	public static final String PARAM_ADD= "add";
	/** Set of partitions not defined in the schedule to drop resources */
	public static final String PARAM_DROP= "drop";
	
	
}
