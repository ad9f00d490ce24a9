/*
 * Toggles the parser of the collection named by the first argument through the controller session:
 * a started parser is stopped, a not-running one is started, and any other state is only printed.
 * Nothing is sent when the controller is not running, but the client is released whenever it was
 * configured.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.controller.client.CtrlController;

public class ParserTest {

	public static void main(String [] argv) {

		try {
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			if (argv.length == 0) {
                                System.out.println("Please specify collection id.");
                                System.exit(1);
			}
			String cid = argv[0];

			CtrlController clientCtrl = (CtrlController) sysConfig.getSessionClientStub("controller");
			if (clientCtrl == null) {
				System.out.println("Controller is not configured. ");
			}
			else
			{
				long rc=0;
				if(!clientCtrl.isRunning()){
					System.out.println("Controller is not running. ");
				}else{
					// Check Parser State
					long state = clientCtrl.getParserState(cid);
					// Any value of state other than STATE_STARTED or STATE_NOT_RUNNING falls
					// through to the print, so no start or stop is sent for it.
					if (state == IComponentState.STATE_STARTED) {
						System.out.println("Parser for " + cid + " is running, stop it now.");
						rc = clientCtrl.stopParser(cid);
						System.out.println("Stop parser rc: "+ rc);
					} else if (state == IComponentState.STATE_NOT_RUNNING) {
						System.out.println("Parser for " + cid + " is not running, start it now.");
						rc = clientCtrl.startParser(cid);
						System.out.println("Start parser rc: " + rc);

					} else {
						System.out.println("Parser state for " + cid + " : " + state);
					}
				}
				clientCtrl.release();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
