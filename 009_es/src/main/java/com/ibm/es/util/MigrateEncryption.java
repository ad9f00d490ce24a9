/*
 * Contract for migrating encrypted values in one or several files. Implementations offer a
 * backup-based restore and a clean step, each taking a flag whose meaning each implementation
 * decides.
 */
package com.ibm.es.util;

import com.ibm.es.oss.BaseException;

public interface MigrateEncryption {
	
	public void migrate(String proFile, boolean param) throws BaseException;
	public void migrate(String proFiles[], boolean param) throws BaseException;
	public void restore(String proFile, boolean param) throws BaseException;
	public void restore(String proFiles[], boolean param) throws BaseException;
	public void clean(String proFile, boolean param) throws BaseException;
	public void clean(String proFiles[], boolean param) throws BaseException;

}
