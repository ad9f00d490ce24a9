/*
 * Hook that receives an ESSessionConfig and reports failure as BaseException.
 */
package com.ibm.es.ccl.sessionclient;

import com.ibm.es.oss.BaseException;

public interface IESSessionConfigPlugin {
	
	void executePlugin(ESSessionConfig config) throws BaseException;

}
