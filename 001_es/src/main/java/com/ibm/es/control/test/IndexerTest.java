/*
 * Starts the indexer for the collection named by the first argument and asks it to begin a build.
 * It exits with status 1 when the argument is missing, the collection is not configured, or there
 * is not exactly one indexer session for it, and with status 2 when that session is already
 * running. Otherwise it starts the process, prints the returned pid, sends startBuild with build
 * type 0 and releases the client.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.indexer.client.CtrlIndexer;

public class IndexerTest {

	public static void main(String [] argv) {

		try {
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			if (argv.length == 0) {
                                System.out.println("Please specify collection id.");
                                System.exit(1);
			}
			String cid = argv[0];

                        CollectionConfig colConfig = sysConfig.getCollectionConfig(cid);
                        if (colConfig == null) {
                                System.out.println("Invalid collection " + cid);
                                System.exit(1);
                        }

                        SessionConfig [] sessions = sysConfig.getSessions(cid, "indexer");
                        if (sessions == null || sessions.length != 1) {
                                System.out.println("Error in configuration, can't find one indexer session for " + cid);
                                System.exit(1);
                        }
			SessionConfig indexer = sessions[0];

			CtrlIndexer clientCtrl = (CtrlIndexer) indexer.getSessionClientStub();
			if (clientCtrl == null) {
				System.out.println("Indexer session is not configured. ");
			}
			else
			{
				long rc=0;
				if (clientCtrl.isRunning()) {
					System.out.println(indexer.getSessionId() + " is running. ");
					System.exit(2);
				}

				long pid = clientCtrl.start();
				System.out.println("Indexer pid: " + pid);
				long buildType = 0;

				// The client is released right after startBuild returns, so the line below only
				// prints the saved rc.
				rc = clientCtrl.startBuild(colConfig, buildType, 0, 1, 0, true);
				clientCtrl.release();
				System.out.println("Start " + buildType + "store rewrite rc: " + rc);
			}
		}
                catch (Exception e) {
                        e.printStackTrace();
		}
	}
}
