/*
 * Registers one ESExecFuncMessageHandler under the message name es_fexec and reports fixed name
 * and description strings.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.server.impl.ESResponder;

public class ESExecFuncManager extends ESResponder {
	/*
	 * cached class object, loaded lazily
	 */
	static Class execManagerClass;

	public ESExecFuncManager() {
	}

	public String getName() {
		return ("Exec Func Manager");
	}

	public String getDescription() {
		return ("Exec Func Manager");
	}

	/**
	 * Loads the named class on the first call, caches it in execManagerClass and returns its
	 * getName. If the class can't be found, loadClass throws NoClassDefFoundError.
	 */
	public String getFullyQualifiedClassName() {
		return ((execManagerClass == null
				? execManagerClass = loadClass("com.ibm.es.ccl.server.responders.sys.ESExecManager")
				: execManagerClass).getName());
	}

	public int initResponder() throws ESException {
		registerMsgHandler(new ESExecFuncMessageHandler(this, "es_fexec"));

		return (0);
	}

	static Class loadClass(String name) {
		try {
			return (Class.forName(name));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
