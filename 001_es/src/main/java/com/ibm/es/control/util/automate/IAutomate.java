/*
 * Contract for loading component definitions from a configuration file, then starting, stopping
 * and checking them, each reporting success as a boolean.
 */
package com.ibm.es.control.util.automate;

import com.ibm.es.oss.BaseException;

public interface IAutomate {
	public boolean loadComponents(String cfgFileName) throws BaseException;
	public boolean startComponents() throws BaseException;
	public boolean stopComponents() throws BaseException;
	public boolean checkComponents() throws BaseException;
	
}
