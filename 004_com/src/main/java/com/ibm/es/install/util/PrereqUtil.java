/*
 * Builds and runs ordered command lists that start or stop the WebSphere server, node and manager,
 * plus the ccl, esadmin and IC commands, through exec() and resolveString() from UtilBase. WAS
 * commands are WASCmd objects whose templates get start or stop and SUFFIX filled in.
 * WASCmdComparator orders them by sequence, ascending to start and descending to stop. controlOF
 * puts the commands built by genOFCmd first and reverses the whole list when stopping, so stopping
 * undoes the start order. validateGlobalSecurity runs serverStatus with the configured credentials
 * and returns its result.
 */
package com.ibm.es.install.util;

import com.installshield.product.ProductActionSupport;
import com.installshield.wizard.AsynchronousWizardAction;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PrereqUtil extends UtilBase {
	
	public PrereqUtil(Object that) {
		this( that, null );
	}

	public PrereqUtil(AsynchronousWizardAction that) {
		this( that, null );
		// An asynchronous action shows its progress on the custom Progress panel.
		that.setPanelId("Progress");
		that.setUseCustomPanel(true);
		
	}

	public PrereqUtil(Object that, ProductActionSupport active) {
		super(that, active);
	}


	public void controlWAS(boolean isStart) {
		if( !isSearchServer() )
			return; // nothing to do

		exec(getWASCmds(isStart));
	}
 
	
	public String validateGlobalSecurity(boolean isAdmin) {

		ArrayList cmds = new ArrayList();
		if (isAdmin) {
			// This command is built with isStart true, so WASCmd drops the security flag and
			// server1 gets no credentials; only the serverStatus call below carries them.
			cmds.add(new WASCmd("$PATH($V(WAS_INSTALL_DIR),bin/{0}Server.{1})", new String[]{ "server1" }, "WAS.ESSearchServer.{0}", "{0}serverESSearchServer", 10, true, true));
		}
		CmdArgs cmdStatus = new CmdArgs("$PATH($V(WAS_INSTALL_DIR),bin/serverStatus." + SUFFIX + ")", new String[] { "server1", "-username", "$V(WAS_SECURITY_UID)", "-password", "$V(WAS_SECURITY_PW)" }, "was.security.validation.wait", null);
		cmds.add(cmdStatus);
		exec(cmds);	
		String ret = cmdStatus.getResult();
		logEvent(this, "dbg", ret);
		return ret;
	}
	
	public ArrayList getWASCmds(boolean isStart) {
		ArrayList cmds = new ArrayList();
		
		boolean isSecure = getBoolean("WAS_SECURITY_ENABLED");

		cmds.add(new WASCmd("$PATH($V(WAS_INSTALL_DIR),bin/{0}Server.{1})", new String[]{ "ESSearchServer" }, "WAS.ESSearchServer.{0}", "{0}serverESSearchServer", 10, isStart, isSecure));
		

		if (!getBoolean("WAS_6")) {
			cmds.add(new WASCmd("$PATH($V(WASND_INSTALL_DIR),bin/{0}Manager.{1})", new String[0], "WASND.{0}", "{0}wasnd", 0, isStart, isSecure));
			cmds.add(new WASCmd("$PATH($V(WAS_INSTALL_DIR),bin/{0}Node.{1})", new String[0], (isStart ? "start.node" : "WASND.stop"), "{0}node", 5, isStart, isSecure));
		}

		// Example: starting sorts wasnd (0), node (5), server (10) in that order, and stopping
		// gives server, node, wasnd.
		Collections.sort(cmds, new WASCmdComparator(isStart));
		return cmds;
	}


	private static String format(String origin, boolean isStart) {
		// Example: "bin/{0}Server.{1}" with isStart false becomes "bin/stopServer." followed by
		// SUFFIX.
		return MessageFormat.format(origin, (isStart?"start":"stop"), SUFFIX);
	}
	
	class WASCmd extends CmdArgs {
		
		private boolean isSecure;
		
		public WASCmd(String command, String[] args, String message, String description, int importance, boolean isStart, boolean isSecure) {
			super(format(command, isStart), args, format(message, isStart), format(description, isStart));
			
			// Stored as the sequence that WASCmdComparator sorts on.
			this.sequence = importance;
			// Credentials are only needed to stop a secured server
			this.isSecure = (!isStart) && isSecure;
		}
		
		/**
		 * Each argument, including the appended credential placeholders, is resolved through
		 * resolveString at call time; null args give an empty array with no credentials.
		 */
		public String[] getArgs() {
			
			if (args == null) return new String[0];
				
			ArrayList concurrentArgs = new ArrayList();
			
			if (args != null) 
				concurrentArgs.addAll(Arrays.asList(args));
			
			if (isSecure) {
				concurrentArgs.add("-username");
				concurrentArgs.add("$V(WAS_SECURITY_UID)");
				
				concurrentArgs.add("-password");
				concurrentArgs.add("$V(WAS_SECURITY_PW)");
			}
			
			String[] argsToBeReturned = new String[concurrentArgs.size()];
			
			for (int i = 0; i < argsToBeReturned.length; i++) 
				argsToBeReturned[i] = PrereqUtil.this.resolveString((String) concurrentArgs.get(i));

			return argsToBeReturned;
		}

		public void setSecure(boolean isSecure) {
			this.isSecure = isSecure;
		}
	}
	
	private static class WASCmdComparator implements Comparator {

		private final boolean isStart;
		
		public WASCmdComparator(boolean isStart) {
			this.isStart = isStart;
		}
		
		public int compare(Object a, Object b) {
			CmdArgs _a = (CmdArgs)a;
			CmdArgs _b = (CmdArgs)b;
			
			// The sign flips between start and stop, e.g. sequences 0 and 10 compare as -10 when
			// starting and 10 when stopping.
			return (isStart ? 1 : -1 ) * (_a.sequence - _b.sequence);
		}
	}
	
	public void controlOF(boolean isStart) {
		ArrayList cmds = new ArrayList();

		String op = isStart?"start":"stop";
		cmds.add(genOFCmd(new String[] { "$PATH($V(INSTALL_ROOT),bin/" + op + "ccl)" }, op + ".esadmin", op + "ccl", 30));

		if( getBoolean("FEATURE_CONTROLLER") ) {
			cmds.add(genOFCmd(new String[] { "$PATH($V(INSTALL_ROOT),bin/esadmin)", op }, op + ".esadmin", "exec" + op + "of", 60));
		}

		if( isSearchServer() ) {
			// The IC script name uses IC_start or IC_end rather than stop.
			cmds.add(genOFCmd(new String[] { "$PATH($V(IC_INSTALL_DIR),ibm_help/IC_" + (isStart?"start":"end") + "." + SUFFIX + ")" }, op + ".esadmin", "exec" + op + "IC", 60));

			if (getBoolean("WAS6") || !getBoolean("DEPLOY_FLAG")) {
				ArrayList wasCmds = getWASCmds(isStart);
				// Already in stop order; undo it here, as the whole list is reversed below
				if (!isStart)
					Collections.reverse(wasCmds);
				cmds.addAll(wasCmds);
			}

		}

		// Stop in reverse order
		if( !isStart ) {
			// Example for stop with every command present: [ccl, esadmin, IC, wasnd, node, server]
			// becomes [server, node, wasnd, IC, esadmin, ccl].
			ArrayList tmp = new ArrayList();
			
			for(int i=0; i < cmds.size(); i++) {
					tmp.add(cmds.get(cmds.size() - i - 1));
			}
			
			cmds = tmp;
		}
		
		exec(cmds);
	}

	private class OFCmd extends CmdArgs {
		
		public OFCmd(String command, String[] args, String message, String description, int eta) {
			super(command, args, message, description);
			
			this.eta = eta;
		}
	}
	
	private OFCmd genOFCmd(String[] cmd, String message, String description, int eta) {
		
		// Only the command itself is resolved here; the remaining entries are passed on as given.
		String exe = resolveString(cmd[0]);
		
		// Create array of argument passed to tool (without command itself)
		List arg = new ArrayList();
		for (int i = 1; i < cmd.length; i++)
				arg.add(cmd[i]);
		
		boolean isWin = Utils.isWindows();
		
		// Append the script extension if the command does not exist as given
		if (!new File(exe).exists()) {
			String append = (isWin?".bat":".sh");
			if (new File(exe + append).exists())
				exe = exe + append;
		}
		
		// Analyze os and add esuser.sh as needed
		if (!isWin) {
			// Other commands run through esuser.sh as "-u $V(OF_UID) <exe> <args>", so the
			// resolved command becomes its third argument.
			if (exe.indexOf("/IC_") < 0) {
				// Not if the command is IC start/stop
				arg.add(0, "-u");
				arg.add(1, "$V(OF_UID)");
				arg.add(2, exe);
				exe = "$PATH($V(INSTALL_ROOT),bin/esuser.sh)";
			}
		}

		return new OFCmd(exe, (String[]) arg.toArray(new String[arg.size()]), message, description, eta);
	}
}
