/*
 * Request names for the stellent component API, added to the inherited IComponentAPIConstants;
 * CtrlStellent sends API_GET_PORT.
 */
package com.ibm.es.control.stellent.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

public interface IComponentStellentConstants extends IComponentAPIConstants {
    /** kill this session */
	public static final String API_KILL = "kill";
	
    /** return stellent port */
    public static final String API_GET_PORT = "getPort";
    

}
