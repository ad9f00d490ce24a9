package com.ibm.es.install.util;

import com.installshield.product.ProductActionSupport;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * EarUtil builds and runs the commands that deploy and undeploy
 * the search server ear files.
 */
public class EarUtil extends PrereqUtil {

  /** Arguments for WAS 5 (plus appName and {1}) */
  private static final String
    WAS_SECURITY = "-WSUser $V(WAS_SECURITY_UID) -WSPassword $V(WAS_SECURITY_PW) ",
    WAS5_INSTALL_ARGS =
    "-WSDir $V(WAS_INSTALL_DIR) -WSNdDir $V(WASND_INSTALL_DIR) -earDir $PATH($V(INSTALL_ROOT),bin) -Dir $V(INSTALL_ROOT) "
    +"-nodeName $V(WAS_NODE_NAME) -appName {0} -serverName ESSearchServer ",
    WAS5_UNINSTALL_ARGS =
    "-appName {0} -serverName ESSearchServer ";

  /** WAS 5 application names */
  private static final String[][] WAS5_EARS = {
    {"ESAdmin",        "adminear"},
    {"ESSearchServer", "ssear"},
    {"ESSearchApplication", "saear"}
  };

  /** Skip WAS 5 restart */
  private static final String NO_RESTART = " -norestart";

  /** Arguments for WAS 6 */
  private static final String
    WAS6_HEADER_UNIX = "-WSProfileDir $V(WAS_DEFAULT_APP_DIR) -WSDir $V(WAS_INSTALL_DIR) ",
    WAS6_HEADER_WIN =  "-OFDir $V(INSTALL_ROOT_8_3_DB) -WSProfileDir $V(WAS_PROFILE_DIR_8_3_DB) ",
    WAS6_INSTALL_TRAILER = " -memConf $V(MEMORY_MODEL)",
    WAS6_TRAILER ="{0} -webServerName $V(WAS_WEBSERVER_NAME) -webServerNodeName $V(WAS_PLUGIN_NODE_NAME) -WSConnType NONE -BuildType $V(BLDTYPE)" ;

  /**
   * deploy selects the install or uninstall script, log keys and arguments. was6 is set in
   * getEarCmds and then read by setDetail to choose its output filter.
   */
  private boolean deploy, was6;
  private String script;
  private static final boolean once=true;


  /**
   * Constructor provides for timeout of two hours.
   */
  public EarUtil (Object source) {
    this (source, null);
  }

	/**
	 * @param source object, source of message
	 * @param action ProductAction
	 */
	public EarUtil (Object source, ProductActionSupport action) {
		super(source, action);
		// 60*60*2 = 7200.
		timeout = 60*60*2; // two hours
	}

  /**
   * Log only interesting output.
   * @param detail String
   * @return boolean
   */
  public boolean setDetail (String detail) {
    // A null detail is ignored, and the method always returns true. Under WAS 6, only single-word
    // lines ending in a colon are kept, such as "Installing:". Under WAS 5, a line like
    // "WSMSG0123I: ** Done **" in quotes is reduced to " Done ".
    if (detail != null) {
      if (was6) {
        if (detail.matches("^[A-Za-z]+:$"))
          super.setDetail(detail);
      }
      else if (detail.matches("^\"WSMSGI?[0-9]+I?:? *\\*\\* .+\\*\\*\"$"))
        super.setDetail(detail.replaceAll("^\"WSMSGI?[0-9]+I?:? *\\*\\*", "")
                        .replaceAll("\\*\\*\"$", ""));
    }
    return true;
  }

  /**
   * Deploy ear files.
   */
  public void deploy() {
    if (!isSearchServer())
      return;
    deploy = true;
    // deploy is cleared so that undeploy builds uninstall commands. The finally block restores it
    // even if undeploy throws, so the deploy that follows still installs.
    if (getBoolean("WAS_FORCE_UNDEPLOY")) {
      try { deploy = false; undeploy(); } catch (Exception ex) { logEvent(this, "err.internal", ex); }
      finally
      {
        deploy = true;
      }
    }
    perform();
  }

  /**
   * Undeploy ear files.
   */
  public void undeploy() {
    if (!isSearchServer())
      return;
    deploy = false;
    perform();
  }

  private void perform() {
    try {
      ArrayList cmds = new ArrayList();
      // The getWASCmds(true) commands are added only when WAS_6 is false, and they run before the
      // ear commands.
      if (!getBoolean("WAS_6"))
        cmds.addAll(getWASCmds(true));
      cmds.addAll(getEarCmds());
      execute = getBoolean("DEPLOY_FLAG");
      exec(cmds);
      super.setDetail("");
    }
    catch (Throwable e) {
      // Throwable is caught here, so neither deploy() nor undeploy() ever throws.
      logEvent(this, "err.internal", e);
    }
  }

  /**
   * Builds the deploy or undeploy commands for the ear files.
   */
  ArrayList getEarCmds() {
    boolean wsSec = getBoolean("WAS_SECURITY_ENABLED");
    was6 = getBoolean("WAS_6");
    boolean win = Utils.isWindows();
    script = getScript(was6, win);
    ArrayList cmds = new ArrayList();
    // This gives "install.deploy.ear, " or "undeploy.ear, ".
    String logPrefix = (deploy ? "install." : "un") + "deploy.ear, ";
    if (!was6) {
      // WAS 5 builds one command per ear, with the application name filling {0} and the restart
      // option filling {1}. -norestart is added only outside Windows and only on deploy.
      String norestart = (win ? "" : NO_RESTART),
        trailer = wsSec ? WAS_SECURITY : "",
        args = deploy
          ? (WAS5_INSTALL_ARGS + trailer + "-memConf $V(MEMORY_MODEL){1}")
          :  (WAS5_UNINSTALL_ARGS + trailer);
      for (int i = 0 ; i < WAS5_EARS.length ; ++ i) {
        String[] ears = genArgs(args, new String[] {WAS5_EARS[i][0], norestart});
        cmds.add (new Cmd(script, ears, WAS5_EARS[i][1], logPrefix + WAS5_EARS[i][0]));
      }
    }
    else {
      String trailer = wsSec ? "-WSUser $V(WAS_SECURITY_UID) -WSPassword $V(WAS_SECURITY_PW) " : "",
             exec = WAS6_TRAILER + (deploy ? WAS6_INSTALL_TRAILER : ""),
             args = ((win ? WAS6_HEADER_WIN : ((deploy ? "-OFDir $V(INSTALL_ROOT) " : " ") + WAS6_HEADER_UNIX)) + exec);
      cmds.add(new Cmd(script, genArgs(args, new String[] {trailer}), "was6ear",
        logPrefix + "ESSearchServer"));
    }
    return cmds;
  }

  private String getScript (boolean was6, boolean win) {
    // This reads the deploy field, so deploy must be set first. WAS 6 deploy on Unix gives
    // "$PATH($V(INSTALL_ROOT),bin/was60_install.sh)", and WAS 5 undeploy on Windows gives
    // ".../was50_uninstall.bat".
    return "$PATH($V(INSTALL_ROOT),bin/was" +
      (was6 ? "6" : "5") + "0_" +
      (deploy ? "" : "un") + "install." + (win ? "bat" : "sh") + ")";
  }

  /**
   * generate argument vector from templated list and passed elements.
   * Fills the placeholders of patternArgs with the values in a, splits the
   *   result on blanks and drops empty entries.
   *
   * @param patternArgs e.g. "-a 1 -b {0} -whiteBlanks "
     * @param a values for the placeholders
     * @return args[]
   */
  static String[] genArgs(String patternArgs, String[] a) {
    ArrayList args = new ArrayList();
    // Values are split too, so a value with blanks becomes several arguments: "-a {0} " with "x y"
    // gives ["-a","x","y"]. Empty entries from doubled blanks or an empty value are dropped.
    // MessageFormat treats single quotes in the pattern as quoting.
    String[] tiedArgs= MessageFormat.format(patternArgs, a).split(" ");
    for (int i = 0 ; i < tiedArgs.length ; ++ i) {
      String s = tiedArgs[i].trim();
      if (s.length() > 0)
        args.add (s);
    }
    a=(String[]) args.toArray(new String [args.size()]);
    return a;
  }

  private class Cmd extends UtilBase.CmdArgs {
    public Cmd (String script, String[] args, String logDiscriminator, String logPrefix) {
      // The log key is built from the deploy field at construction time, for example
      // "undeployssear".
      super(script, args, logPrefix, (deploy ? "" : "un") + "deploy" + logDiscriminator);
      eta = 300;
    }
  }

  /**
    * Override of base class to print to the console when junit.debug is set.
    * @param source Object
    * @param msgid String
    * @param extra Object
    */
  public void logEvent(Object source, String msgid, Object extra) {

   // When the system property junit.debug is "true", output goes to the console instead of the
   // log, and msgid is ignored.
   if(isDebug())
   {
     if (extra instanceof Throwable)
     {
       Throwable e = (Throwable) extra;

       e.printStackTrace();
     }
     else
     {
        System.out.println(extra);
     }
   }
   else
   {
     super.logEvent(source, msgid, extra);
   }
 }

 private boolean isDebug()
 {
   return Boolean.getBoolean("junit.debug");
 }

  /**
   * set deployment indicator
  */
  void setDeploy(boolean b) {
	deploy=b;
  }
}
