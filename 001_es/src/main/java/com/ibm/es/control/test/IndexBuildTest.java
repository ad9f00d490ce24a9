package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.controller.client.CtrlController;
import com.ibm.es.control.controller.common.IIndexBuildState;

import java.util.Date;

/**
 * This class tests Start / Stop / GetState requests to the IndexBuild
 * 
 */

public class IndexBuildTest {

	public static void main(String [] argv) {

		try {
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			// A collection id is required; without one the program exits with status 1.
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
				// All index build calls are made only when the controller reports that it is
				// running.
				if(!clientCtrl.isRunning()){
					System.out.println("Controller is not running. ");
				}else{
					// Check Index Build State
					long state = clientCtrl.getIndexBuildState(cid, "main");
					System.out.println("Current Index build state for " + cid + " : " + state);

					// A state of 0 is taken as not running and starts a build. Any other value
					// takes the stop/remove path.
					if (state == IIndexBuildState.STATE_NOT_RUNNING) {
						System.out.println("Index build for " + cid + " is not running, start it now.");
						rc = clientCtrl.startIndexBuild(cid, "main");
						System.out.println("Start index build rc: " + rc);

						// Get start time of the index build
						System.out.println("index build start time : " + new Date(clientCtrl.getIndexBuildStartTime(cid, "main")).toString());

						// wait for 5 seconds and check index build progress
						System.out.println("Sleep for 5 seconds");
						Thread.sleep(5000);
						System.out.println("check progress: " + clientCtrl.getIndexBuildProgress(cid, "main"));

					} else {
						// Stop the index build, or remove it from the queue if it is not running
						System.out.println("Stop/remove index build for " + cid);
						rc = clientCtrl.stopIndexBuild(cid, "main");
						System.out.println("rc: "+ rc);
					}
				}
				// Release runs whether or not the controller was running, but is skipped if a call
				// above throws.
				clientCtrl.release();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
