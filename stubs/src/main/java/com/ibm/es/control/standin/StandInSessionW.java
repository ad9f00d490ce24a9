/*
 * Stand-in (stubs/): the session programs of the engines that the control plane starts through
 * CCL but that are other programs (the C++ indexer, search runtime, data listener). This plain
 * session comes up in its own process, answers the control APIs every session has (start, stop,
 * state, ping, trace) and stops; it indexes, searches and parses nothing. As the runtime it
 * accepts the search manager's start (there is no index to open), reports no server port (0),
 * its session state as the runtime's state, and no query time (0).
 */
package com.ibm.es.control.standin;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.communication.server.ComponentBaseW;

public class StandInSessionW extends ComponentBaseW {

	public StandInSessionW() {
		component = new StandIn();
		setComponent(component);
	}

	public int startRuntime(ESRequest request, ESResponse response) {
		return callAPINameValuePairs("startRuntime", request, response);
	}

	public int getRuntimeServerPort(ESRequest request, ESResponse response) {
		return callAPI("getRuntimeServerPort", response);
	}

	public int getRuntimeState(ESRequest request, ESResponse response) {
		return callAPI("getRuntimeState", response);
	}

	public int getResponseTime(ESRequest request, ESResponse response) {
		return callAPINameValuePairs("getResponseTime", request, response);
	}

	public static class StandIn extends ComponentBase {
		public Long startRuntime(CtrlMessageNameValuePairs params) {
			return Long.valueOf(0);
		}

		public Long getRuntimeServerPort() {
			return Long.valueOf(0);
		}

		public Long getRuntimeState() {
			return Long.valueOf(getComponentState());
		}

		public Long getResponseTime(CtrlMessageNameValuePairs params) {
			return Long.valueOf(0);
		}
	}
}
