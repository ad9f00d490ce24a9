/*
 * Sends a revisit request and then, two seconds later, a remove request for the same
 * space-separated list of URL patterns to the first configured datalistener session. The
 * collection id comes from the first argument, and the crawler id comes from the second,
 * defaulting to "crawler1".
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.datalistener.client.CtrlDataListener;

public class DatalistenerTest {

	public static void main(String [] argv) {

		try {
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			String line = "http://alpha.example/* http://beta.example http://gamma.example/board/* http://delta.example/green/blue/";
			// With no arguments this throws ArrayIndexOutOfBoundsException, which the catch below
			// prints.
			String colId= argv[0];

			String crawlerId="crawler1";
			if(argv.length>1)
			crawlerId=argv[1];

			SessionConfig [] dlSessionConfig = sysConfig.getSessions(null, "datalistener");
			CtrlDataListener dl = (CtrlDataListener) dlSessionConfig[0].getSessionClientStub();
			if (dl == null) {
				System.out.println("Session datalistener is not configured. ");
			}
			else {
				System.out.println("revisitURLs API request...");
				long rc = dl.revisitURLs(line, colId, crawlerId);
				System.out.println("Result: " + rc);

				Thread.sleep(2000);
				
				System.out.println("removeURLs API request...");
				rc = dl.removeURIs(line, colId);

				System.out.println("Result: " + rc);

				dl.release();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
