/*
 * Runs external installer commands for a wizard or product action and reports their status and
 * progress through that caller. The caller also resolves variable strings such as $V(...) or
 * $L(...) through the installer framework, while a Properties caller answers lookups directly.
 * exec(list) runs each CmdArgs in turn: it resolves the command, wraps it in the platform shell,
 * starts a TimeoutThread that kills the process after timeout seconds, and runs it. A
 * ProgressThread started by exec(list) reads the startTime, endTime and progress-slice fields that
 * exec(CmdArgs) writes, moving the bar across each command's slice by its estimated duration.
 */
package com.ibm.es.install.util;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.util.Log;
import com.installshield.util.ProcessExec;
import com.installshield.wizard.AsynchronousWizardAction;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

public abstract class UtilBase implements Log,
    ProcessExecWrapper.DetailListener {
  protected static final boolean WINDOWS = Utils.isWindows();
  /**
   * Extension of the script files for the current platform.
   */
  protected static final String SUFFIX = WINDOWS ? "bat" : "sh";
  protected Object caller;
  protected ProductActionSupport support = null;
  /**
   * When false, exec only logs each resolved command and returns null without running it.
   */
  protected boolean execute = true;
  /**
   * Seconds before TimeoutThread destroys a running process; one hour by default.
   */
  protected int timeout = 60 * 60;
  /**
   * Stays 0 until the first command starts; ProgressThread waits on this.
   */
  private long startTime = 0;
  private long endTime;
  private int endProgress;
  private int startProgress;
  private int lastProgress;

  /**
   * Static, so the first Windows instance that finds the service shares it with all later ones; it
   * stays null elsewhere or when the lookup fails, and correctPath then leaves paths unchanged.
   */
  private static Win32Service service;

  static class TimeoutThread extends Thread {
    public boolean done;
    private final ProcessExec exec;
    private final long lifetime;
    private final UtilBase owner;

    public TimeoutThread(UtilBase owner, ProcessExec exec) {
      this.owner = owner;
      done = false;
      this.exec = exec;
      // Absolute deadline in milliseconds, e.g. timeout 3600 gives now plus 3,600,000.
      this.lifetime = System.currentTimeMillis() + owner.timeout * 1000;
      owner.logEvent(this, "msg2", "Waiting for  " + owner.timeout + " secs. "
          + SimpleDateFormat.getTimeInstance().format(new Date(lifetime)) + " "
          + SimpleDateFormat.getTimeInstance().format(
              new Date(System.currentTimeMillis())));
    }

    /**
     * Polls once a second until the deadline passes, done is set, or the process leaves states 0
     * and 1. An interrupt during sleep lands in the empty catch and ends the thread without
     * destroying anything; after the loop exits the process is destroyed only if still running.
     */
    public void run() {
      try {
        // status 1 is running, 0 is not yet started
        while (lifetime > System.currentTimeMillis() && !done
            && (exec.getStatus() == 1 || exec.getStatus() == 0)) {
          sleep(1000);
        }
        owner.logEvent(this, "wrn", "Timeouted " + exec.getStatus() + " "
            + exec.getCommand() + " "
            + SimpleDateFormat.getTimeInstance().format(new Date(lifetime))
            + " "
            + SimpleDateFormat.getTimeInstance().format(
                new Date(System.currentTimeMillis())));
        if (exec.getStatus() == 1) {
          owner.logEvent(this, "msg2", "Destroy");
          exec.destroy();
        }
      } catch (InterruptedException e) {
      }
    }
  }

  public UtilBase(Object caller, ProductActionSupport support) {
    this.caller = caller;
    this.support = support;
    if (WINDOWS && service == null) {
      try {
        if (this.caller instanceof WizardAction) {
          service = ((Win32Service) ((WizardAction) this.caller).getService("win32Service"));
        } else if (this.caller instanceof ProductAction) {
          service = (Win32Service) ((ProductAction) this.caller).getServices()
              .getService("win32Service");
        }
      } catch (Exception e) {
        logEvent(this, "err.internal", e);
      }
    }
  }

  /**
   * Ends the busy state shown by setDescription: a wizard UI clears its busy indicator, and a
   * product action is set to 100% with an empty description.
   */
  protected void clearDescription() {
    if (caller instanceof WizardAction) {
      WizardAction action = (WizardAction) caller;
      WizardUI ui;
      if (action.getWizard() != null
          && (ui = action.getWizard().getUI()) != null) {
        ui.clearBusy();
      }
    } else if (caller instanceof ProductAction) {
      support.getOperationState().setPercentComplete(100);
      support.getOperationState().setStatusDescription("");
    }
  }
  protected void setDescription(String description, String detail) {
    if (caller instanceof AsynchronousWizardAction) {
      AsynchronousWizardAction action = (AsynchronousWizardAction) caller;
      WizardUI ui;
      if (action.getWizard() != null
          && (ui = action.getWizard().getUI()) != null) {
        if (ui instanceof ConsoleWizardUI) {
          // A console UI ignores the detail-only calls setDetail makes with an empty message, and
          // otherwise prints one line "description - detail".
          if ("\t".equals(description)
              && (detail == null || detail.length() == 0)) {
            return;
          }
          System.out.println(description
              + (detail != null ? " - " + detail : ""));
        } else {
          action.getState().setStatusDescription(description);
          if (detail != null) {
            action.getState().setStatusDetail(detail);
          }
        }
      }
    } else if (caller instanceof ProductAction) {
      support.getOperationState().setStatusDescription(description);
      if (detail != null) {
        support.getOperationState().setStatusDetail(detail);
      }
    }
  }

  /**
   * A null message returns false without updating anything; otherwise the message is shown as
   * detail under a tab description.
   */
  public boolean setDetail(String msg) {
    if (msg == null) {
      return false;
    }
    setDescription("\t", msg);
    return true;
  }

  /**
   * Forwards to the caller's log when it implements Log; otherwise only the message argument is
   * printed.
   */
  public void logEvent(Object guy, String key, Object args) {
    if (caller != null && caller instanceof Log) {
      ((Log) caller).logEvent(caller, key, args);
    } else {
      System.out.println(args);
    }
  }

  protected boolean getBoolean(String name) {
    // Boolean.valueOf is true only for "true" in any case, so an unresolved or missing variable
    // gives false.
    return Boolean.valueOf(resolveString(name, true)).booleanValue();
  }

  
  private String resolveString(String value, boolean isProperty) {
    String finalString = null;
    // a Properties caller resolves the name directly
    if (caller instanceof Properties) {
      // The lookup falls back to the name itself, with no $V wrapping.
      return ((Properties) caller).getProperty(value, value);
    }
    if (isProperty) {
      // A variable name such as "FEATURE_SS" becomes "$V(FEATURE_SS)" before the framework
      // resolves it.
      value = "$V(" + value + ")";
    }
    if (caller instanceof WizardAction) {
      finalString = ((WizardAction) caller).resolveString(value);
    } else if (caller instanceof ProductAction) {
      finalString = ((ProductAction) caller).getServices().resolveString(value);
    } else {
      // An unknown caller type leaves the string unresolved.
      logEvent(this, "err", "Unknown caller " + caller.getClass());
      finalString = value;
    }
    return finalString;
  }

  protected String resolveString(String value) {
    return resolveString(value, false);
  }

  public class CmdArgs {
    private ProcessExecWrapper result;
    protected String cmd;
    protected String[] args;
    protected String msgKey;
    protected String log;

    public String getCmd() {
      return cmd;
    }

    public String[] getArgs() {
      return args;
    }

    public String getLog() {
      // The log name is placed under the "of" folder of the temp directory, a path the caller
      // resolves.
      return log != null ? resolveString("$PATH($D(temp),of/" + log + ")")
          : null;
    }

    public int getSequence() {
      return sequence;
    }

    public String getMsg() {
      return getMsg(msgKey, null);
    }

    protected String getMsg(String key, Object[] args) {
      // Wraps the formatted key in a $L lookup against the installer resource bundle, so the
      // caller returns the localized text.
      StringBuffer buf = new StringBuffer(
          "$L(com.ibm.es.install.nls.EsInstallResourceBundle, ");
      buf.append(formatMsg(key, args));
      buf.append(")");
      return resolveString(buf.toString());
    }

    protected String formatMsg(String key, Object[] args) {
      if (args == null) {
        return key;
      }
      // With arguments the key itself is the MessageFormat pattern, e.g. "{0} done" with "x" gives
      // "x done".
      return MessageFormat.format(key, args);
    }

    public CmdArgs(String cmd, String[] args, String msgKey, String log) {
      this.cmd = cmd;
      // A null argument array becomes empty so loops over args need no null check.
      this.args = args == null ? new String[] {} : args;
      this.msgKey = msgKey;
      this.log = log;
    }

    /**
     * Replaces cmd, args and log in place with resolved values, shortening Windows paths with
     * spaces via correctPath; exec(CmdArgs) calls this before reading any of them.
     */
    public final void resolve() {
      cmd = correctPath(resolveString(cmd));
      for (int i = 0; i < args.length; i++) {
        args[i] = correctPath(resolveString(args[i]));
      }
      log = log != null ? resolveString(log) : null;
    }

    public final String toString() {
      StringBuffer buf = new StringBuffer(getCmd());
      boolean mask = false;
      String[] args = getArgs();
      for (int i = 0; i < args.length; i++) {
        buf.append(" ").append(mask ? args[i].replaceAll(".", "*") : args[i]);
        // mask applies to the following argument, so "-password secret" is logged as "-password
        // ******".
        mask = args[i].matches("-password|-WSPassword");
      }
      return buf.toString();
    }

    protected int sequence = 0;
    /**
     * Estimated run time in seconds, used by ProgressThread to spread progress over the command's
     * slice.
     */
    protected int eta = 60;

    public int getEta() {
      return eta;
    }
    
    public String getResult() {
    	// Joins the wrapper's two outputs, the one selected by true first; a skipped command has
    	// no result and gives "".
    	if (result != null && result.getOutput(true) != null) {
          StringBuffer buf = new StringBuffer(result.getOutput(true));
          buf.append(System.getProperty("line.separator", "\n"));
          buf.append(result.getOutput(false));
    	  return buf.toString();
    	} else {
    	  return "";
    	}
    }
      
  }

  protected void exec(ArrayList list) {
    int max = list.size();
    ProgressThread thread = new ProgressThread(this);
    thread.start();
    try {
      for (int i = 0; i < max; i++) {
        CmdArgs cmdArgs = (CmdArgs) list.get(i);
        // Each command gets an equal slice of 0 to 100, e.g. three commands get 0–33, 33–66 and
        // 66–100.
        startProgress = i * 100 / max;
        endProgress = (i + 1) * 100 / max;
        cmdArgs.result = exec(cmdArgs);
      }
    } finally {
      // Stopping the progress thread in finally keeps it from outliving a failed command.
      if (thread.isAlive()) {
        thread.interrupt();
      }
    }
    try {
      // setProgress throws InterruptedException only for a caller it cannot report to, which is
      // ignored here.
      setProgress(100);
    } catch (InterruptedException e) {
    }
  }

  protected ProcessExecWrapper exec(CmdArgs cmdArgs) {
    cmdArgs.resolve();
    String log = cmdArgs.getLog();
    logEvent(this, "msg2", (execute ? "Execute" : "Skip") + " : " + cmdArgs);
    if (execute == false) {
      return null;
    }
    logEvent(this, "msg2", "log : " + log
        + (log != null ? ".out" : ""));
    startTime = System.currentTimeMillis();
    // endTime is the point ProgressThread interpolates toward; eta 60 puts it one minute after
    // start.
    endTime = startTime + cmdArgs.getEta() * 1000;
    String[] args = cmdArgs.getArgs();
    String cmd = cmdArgs.getCmd();
    try {
      setProgress(startProgress);
    } catch (InterruptedException e1) {
    }

    ArrayList shellArgs = new ArrayList();
    String[] shell;
    if (Utils.isWindows()) {
      shell = new String[] { "cmd", "/c" };
    } else {
      shell = new String[] { "/bin/sh", "-c" };
    }
    // Starts at 1 because shell[0] becomes the program and the rest its flags.
    for (int i = 1; i < shell.length; i++) {
      shellArgs.add(shell[i]);
    }
    if (Utils.isWindows()) {
      // On Windows the command and each argument follow "/c" as separate entries.
      add(cmd, args, shellArgs);
    } else {
      ArrayList newList = new ArrayList();
      add(cmd, args, newList);
      // For esuser.sh the working directory set below comes from the third argument instead of the
      // script path.
      if (cmd.endsWith("esuser.sh")) {
        cmd = args[2];
      }
      StringBuffer buf = new StringBuffer();
      for (Iterator i = newList.iterator(); i.hasNext();) {
        String str = (String) i.next();
        // On Unix the whole command is one string for sh -c; arguments with a space after their
        // first character are quoted, e.g. "/opt/run.sh" and "a b" give /opt/run.sh "a b" with a
        // trailing space.
        boolean hasSpace = str.indexOf(" ") > 0;
        if (hasSpace) {
          buf.append("\"");
        }
        buf.append(str);
        if (hasSpace) {
          buf.append("\"");
        }
        buf.append(" ");
      }
      shellArgs.add(buf.toString());
    }
    ProcessExecWrapper exec = new ProcessExecWrapper(shell[0], (String[]) shellArgs
        .toArray(new String[shellArgs.size()]));
    exec.setLog(log);
    // The process runs in the directory containing the command.
    exec.setDir(new File(cmd).getParentFile());

    if (setDetail(null)) {
      exec.setListener(this);
    }
    // This local shadows the startTime field and only times the "Done" log entry.
    long startTime = System.currentTimeMillis();
    TimeoutThread thread = null;
    try {
      String msg = cmdArgs.getMsg();
      setDescription(resolveString(msg), cmdArgs.toString());
      // The watchdog starts before the process so the timeout covers the whole run.
      thread = new TimeoutThread(this, exec);
      thread.start();
      exec.executeProcess();
      logEvent(this, "msg2", "rc= " + exec.getExitCode() + " "
          + exec.getStatus());
    } finally {
      if (thread != null) {
        // Interrupting wakes the watchdog from sleep and done keeps it from looping again, so it
        // exits without destroying the finished process.
        thread.interrupt();
        thread.done = true;
      }
      clearDescription();
      logEvent(this, "msg2", "Done "
          + ((System.currentTimeMillis() - startTime) / 1000.) + " [sec]");
    }
    return exec;
  }

  private void add(String cmd, String[] args, ArrayList arrayList) {
    arrayList.add(cmd);
    for (int k = 0; k < args.length; k++) {
      String parameter;
      // A value following -earDir, -Dir or -nodeRoot has doubled backslashes collapsed.
      if (k > 0 && args[k - 1].matches("-earDir|-Dir|-nodeRoot")) {
        parameter = trimSlash(args[k]);
      } else {
        parameter = args[k];
      }
      arrayList.add(parameter);
    }
  }

  protected String correctPath(String path) {
    // Only a Windows drive path containing a space, such as "C:\Program Files\x", is converted to
    // its short form; a failure is logged and the original path returned.
    if (WINDOWS && path.matches("^[A-Za-z]:\\\\.* .*") && service != null) {
      try {
        return service.getShortPath(path);
      } catch (ServiceException e) {
        logEvent(this, "err.internal", e);
      }
    }
    
    return path;
  }

  protected void setProgress(int value) throws InterruptedException {
    // Values below the last one are ignored so the bar never moves back, except 0, which always
    // applies and resets it; e.g. after 50, a 40 is dropped.
    if (value > 0 && lastProgress > value) {
      return;
    }
    lastProgress = value;
    if (caller instanceof AsynchronousWizardAction) {
      ((AsynchronousWizardAction) caller).getState().setPercentComplete(value);
    } else if (caller instanceof ProductAction) {
      support.getOperationState().setPercentComplete(value);
    } else {
      // Signals a caller that cannot show progress; ProgressThread stops on it.
      throw new InterruptedException();
    }
  }

  protected boolean isSearchServer() {
    boolean result = getBoolean("FEATURE_SS");
    if (result == false) {
      logEvent(this, "dbg", "Not a search ");
    }
    return result;
  }

  private static class ProgressThread extends Thread {
    private final UtilBase owner;
    private ProgressThread(UtilBase owner) {
      this.owner = owner;
    }

    public void run() {
      try {
        int lastValue = owner.startProgress;
        // Waits until exec(CmdArgs) has recorded a start time.
        while (owner.startTime == 0) {
          sleep(1000);
        }
        while (!interrupted()) {
          long currentTime = System.currentTimeMillis();
          long x = owner.endTime - currentTime;
          long y = currentTime - owner.startTime;
          long z = owner.endTime - owner.startTime;
          // Linear interpolation from startProgress to endProgress over the eta: with slice 0–50,
          // eta 60 s and 30 s elapsed, 50*30000/60000 + 0*30000/60000 = 25.
          int next = (int) ((owner.endProgress * y / z) + (owner.startProgress * x / z));
          // Once the eta has passed, next exceeds endProgress and is not sent, so the bar holds at
          // the slice end until the next command; 100 is left for exec(list) to set.
          if (next <= owner.endProgress
              && (next != lastValue && next < 100)) {
            // sanity check
            owner.setProgress(next);
          }
          lastValue = next;
          sleep(1000);
        }
      } catch (InterruptedException e) {
      } catch (Exception ex) {
        owner.logEvent(this, "err.internal", ex);
      }
    }
  }
  
  private String trimSlash(String parameter) {
    // collapses doubled backslashes in path parameters
    if (!WINDOWS || parameter == null || parameter.length() == 0
        || parameter.indexOf('\\') < 0) {
      return parameter;
    }
    StringBuffer buf = new StringBuffer();
    // The first character is always kept and each backslash right after another is dropped, so
    // runs of any length collapse: "C:\\es\\a" becomes "C:\es\a".
    char array[] = parameter.toCharArray();
    buf.append(array[0]);
    for (int i = 1; i < array.length; i++) {
      if (array[i] == '\\' && array[i - 1] == '\\') {
        continue;
      } else {
        buf.append(array[i]);
      }
    }
    return buf.toString();
  }

}
