/*
 * Stand-in (stubs/): the session programs of the engines that the control plane starts through
 * CCL but that are other programs (the C++ indexer, search runtime and parser driver). This plain
 * session comes up in its own process, answers the control APIs every session has (start, stop,
 * state, ping, trace) and stops; it indexes, searches and parses nothing.
 */
package com.ibm.es.control.standin;

import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.communication.server.ComponentBaseW;

public class StandInSessionW extends ComponentBaseW {

	public StandInSessionW() {
		component = new ComponentBase();
		setComponent(component);
	}
}
