/*
 * Runs an external Windows file utility, whose path comes from the NTFILEUTIL_PATH variable or
 * setCmd, on files that may be locked. removeOnReboot passes the file straight to the utility.
 * moveOnReboot first copies the file into the installer's temporary directory and passes that copy
 * with the destination. execute skips the run on other platforms or when the first argument does
 * not exist. It then waits up to TIMEOUT seconds for the process and logs any nonzero exit code.
 */
package com.ibm.es.install.util;

import com.installshield.util.Log;
import com.installshield.util.LogUtils;
import com.installshield.util.MemoryProcessOutputHandler;
import com.installshield.util.ProcessExec;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

	/* NTFileUtils to access locked files */

public class WinFileUtil {
	private WinFileUtil(){}

	private static WinFileUtil instance = new WinFileUtil();
	
	/** Path to the file utility executable */
	private static String cmd;

	/**
	 * Upper bound for polling the utility process. Integer division means the wait ends after 300
	 * whole seconds.
	 */
	private static final long TIMEOUT  = 300 ; // seconds

	public static void setCmd(String cmd) {
		WinFileUtil.cmd = cmd;
	}

	/* Remove locked file */
	public static void removeOnReboot(String fileName) {
		instance.execute(new String[]{fileName});
	}
	
	/* Move locked file */
	public static void moveOnReboot(String locked, String notLocked) {
		instance.moveViaTmp(locked, notLocked);
	}
	
	/* Copy the file into the temporary directory and move that copy to the destination */
	private void moveViaTmp(String locked, String notLocked) {
		// Unlike execute, this always calls init, because tmpDir is needed here as well as cmd.
		init();
		File tmpDjf = new File(tmpDir);
		if (! tmpDjf.isDirectory()) tmpDjf.mkdirs();
		Log log = LogUtils.getLog();
		if (! tmpDjf.isDirectory()) {
			log.logEvent(this, "err.internal", "Temporary directory not creaetd " + tmpDjf.getAbsolutePath());
			return;
		}
		File _locked = new File(locked);
		// The hex hash of the parent path is prefixed to the copy's name, so that files with the
		// same name from different directories get different names in the temporary directory.
		File _notLocked = new File(tmpDjf, Integer.toHexString(_locked.getParent().hashCode()) + "_" + _locked.getName());
		
		// Copy file to tmp
		FileService fs = Utils.getFileService();
		if (fs == null) {
			log.logEvent(this, "err.internal", "service not available");
			return;
		}
		try {
			// A nonzero result from the file service counts as a failed copy and stops the move.
			if (0 != fs.copyFile(_locked.getAbsolutePath(), _notLocked.getAbsolutePath(), true)) {
				log.logEvent(this, "err.internal", "File was not copied " + _locked.getAbsolutePath() + " " + _notLocked.getAbsolutePath());
				return;
			} 
		} catch (ServiceException e) {
			log.logEvent(this, "err.internal", e); 
			return;
		}
		// The utility gets the copy first and the original destination second.
		execute(new String[]{_notLocked.getAbsolutePath(), notLocked});
	}
	/** Use temporary directory for the running instance of the product installer */
	private static String tmpDir;

	private void execute(String[] args) {
		if (cmd == null) init();
		Log log = LogUtils.getLog();
		try {
			if (! Utils.isWindows() ) {
				log.logEvent(this, "wrn", "Wrong platform");
				return;
			}
			if (cmd == null || args == null || args.length==0 ) {
				log.logEvent(this, "err.internal", "Not initialized or invalid arguments " + cmd + " " + args);
				return;
			}
			// Only the first argument is checked for existence; for a move that is the temporary
			// copy.
			if (!(new File(args[0])).exists()) {
				log.logEvent(this, "err.internal", "Not exist, skipped : " + args[0]);
					return;
			}
			log.logEvent(this, "dbg", cmd + " "+ Arrays.asList(args));
			ProcessExec proc = new ProcessExec(cmd, args);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ByteArrayOutputStream baes = new ByteArrayOutputStream();
			proc.setProcessOutputHandler(new MemoryProcessOutputHandler(baos, baes));
			proc.executeProcess();
			long dt = System.currentTimeMillis();
			// Polls every 50 ms while the status stays 1, and stops when that changes or the
			// timeout passes.
			while ((System.currentTimeMillis() - dt) / 1000 < TIMEOUT && 1 == proc.getStatus()) {
				Thread.sleep(50);
			}
			if (proc.getExitCode() != 0) {
				log.logEvent(this, "wrn", "Failed to execute "+baos.toString() + " " + baes.toString());
			}
		}catch (InterruptedException x) {
			log.logEvent(this, "msg1", "Interrupted ");
		} catch (Exception x) {
			log.logEvent(this, "err.internal", x);
		}
	}
	private void init() {
		if (cmd == null) cmd   = Utils.valueOf("NTFILEUTIL_PATH");	
		// Resolves to the install_tmp folder under INSTALL_ROOT. Both values are set at most once,
		// from the wizard variables.
		if (tmpDir == null) tmpDir = Utils.resolveString("$PATH($V(INSTALL_ROOT),install_tmp)");
	}
}
