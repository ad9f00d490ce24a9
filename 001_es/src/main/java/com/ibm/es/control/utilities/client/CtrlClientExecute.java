/*
 * Runs one command line on every node that has a given role and prints each node's output. main
 * takes the role from the first argument and joins the remaining arguments with single spaces into
 * the command. It then looks up the nodes with getNode, reads the product user credentials, and
 * sends an ESExecRequest to each node in turn. The process exits with 1 when no node has the role,
 * 2 when the credentials cannot be read, the node's return code on the first non-zero result, and
 * 3 on an exception; later nodes are then not tried.
 */
package com.ibm.es.control.utilities.client;

import com.ibm.es.ccl.sessionclient.ESExec;
import com.ibm.es.ccl.sessionclient.ESExecRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.CtrlSession;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.ServiceConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

import java.io.File;

public class CtrlClientExecute {
	public static SimpleFormatter m_formatter = new SimpleFormatter();

	public static void main(String[] args) {
		
		// At least the role argument must be present.
		String nodeRole = args[0];
		StringBuffer execcmd = new StringBuffer();
		for (int i =1; i< args.length; i++)
		{
			// E.g. args {"role", "ls", "-l"} gives execcmd "ls -l"; with only the role, the
			// command is empty.
			if (i == 1) execcmd.append(args[i]);
			else execcmd.append(" "+args[i]);
		}
		String userId = null;
		String userPw = null;

		// Get node for node role
		NodeConfig[] nodeConfig = getNode(nodeRole);
		if (nodeConfig != null && nodeConfig.length != 0) {
			try {
				userId = ProductInfo.getUserName();
				userPw = ProductInfo.getUserPassword();
			} catch (BaseException e) {
				System.out.println("main: " + m_formatter.format(e));
				System.exit(2);
			}
		} else {
			System.out.println("node for Node Role=[" + nodeRole
					+ "] is not found.");
			System.exit(1);
		}

		for (int i = 0; i < nodeConfig.length ; i++)
		{
			System.out.println("nodeRole=[" + nodeRole + "]");
			System.out.println(" host=[" + nodeConfig[i].getDestination() + "]");
			System.out.println(" port=[" + nodeConfig[i].getPort() + "]");
			System.out.println(" user=[" + userId + "]");
			System.out.println(" pass=[********]");
			System.out.println(" exec=[" + execcmd + "]");
			try {
				// new ESExecRequest
				ESExecRequest execInfo = new ESExecRequest(nodeConfig[i].getDestination(), nodeConfig[i].getPort(),
						".", userId, userPw, execcmd.toString());
				// ESExec
				ESResponse response = ESExec.executeProgram(execInfo);
				// Output is printed only for rc 0; the first failing node ends the process with
				// its own rc.
				if (response.getRc() == 0) {
					System.out.println(new String(response.getContent()));
				} else {
					System.out.println("command: \"" + execcmd + "\" failed: rc=" 
							+ response.getRc());
					System.exit(response.getRc());
				}
			} catch (BaseException e) {
				// Before the generic message is printed, checkStoppedCCLEx is given the failing
				// call name, the command, and the node's display id and port.
				CtrlSession.checkStoppedCCLEx(e, "ESExec.executeProgram", 
						execcmd.toString(), nodeConfig[i].getDisplayId(), 
						nodeConfig[i].getPort());
				System.out.println("main: " + m_formatter.format(e));
				System.exit(3);
			} catch (Exception e) {
				System.out.println("main: " + m_formatter.format(e));
				System.exit(3);
			}
		}
	}

	public static NodeConfig[]  getNode(String nodeRole) {
		try {
			// get Service Config
			File f = new File(ProductInfo.getConfigDirectory());
			// When the configuration directory does not exist, the master_config directory under
			// the node directory is read instead.
			if (!f.exists()) {
				f = new File(ProductInfo.getNodeDirectory()
						+ Env.file_separator + "master_config");
			}
			ServiceConfig servConfig = new ServiceConfig();
			servConfig.init(f.getAbsolutePath());

			NodeConfig[] nodeConfig = servConfig.getNodesWithRole(nodeRole);
			// Returns null rather than an empty array, and also returns null on any exception, so
			// main tests for both null and length.
			if (nodeConfig.length <=0)
				return null;
			else return nodeConfig;
		} catch (BaseException e) {
			System.out.println("getNode: " + m_formatter.format(e));
			return null;
		} catch (Exception e) {
			System.out.println("getNode: " + m_formatter.format(e));
			return null;
		}
	}
}
