package com.ibm.es.install;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Utility class for the various installer utilities.
 * 
 */
public class EsValidations {

  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials "
      + "DB2 Information Integrator OmniFind Edition Version 8.2 "
      + "(Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
      + "The source code for this program is not published or otherwise divested "
      + "of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public static final String SUCCESS = "ok";

  private static final String etcPasswdFile = "/etc/passwd";

  public static final int MAX_CHARS = 8;

  public final static int MIN_SYSTEM_PORT = 1;

  public final static int MIN_PORT_NUMBER = 1024;

  public final static int MAX_PORT_NUMBER = 65535;

  /**
   * Checks whether something is already listening on the port of the given
   * host.
   * 
   * @param port-
   *        The port string to check.
   * @param hostname-
   *        The host to connect to.
   * @param portName-
   *        Value reported in the error message when the port is not valid.
   * @return a message key.
   */
  public static String validatePortUsage(String port, String hostname,
      int portName)
  {
    String res = EsValidations.SUCCESS;
    Socket es = null;
    int p;
    try {
      // A non-numeric port, or one InetSocketAddress rejects, is not an IOException. It reaches
      // the generic catch and reports PORT_ERROR with portName.
      p = (new Integer(port)).intValue();
      InetAddress hostAddress = InetAddress.getByName(hostname);
      InetSocketAddress endpoint = new InetSocketAddress(hostAddress, p);
      es = new Socket();
      // The connect waits up to 10000 ms. Only a successful connect marks the port as used, for
      // example "PORT.IN.USE, 8080". A refused connection, a timeout or any other IOException
      // (UnknownHostException included) returns "ok".
      es.connect(endpoint, 10000);
      res = "PORT.IN.USE, " + p;
    } catch (java.net.ConnectException e) {
      return res;
    } catch (java.net.SocketTimeoutException e) {
      return res;
    } catch (IOException ex) {
      // port number is free
      return res;
    } catch (Exception e) {
      res = "PORT_ERROR, " + portName;
    } finally {
      // The finally block closes the socket on every path, including the early returns from the
      // catch blocks.
      try {
        if (es != null)
          es.close();
      } catch (IOException ioe) {
      }
    }

    return res;
  }

  public static String validatePortFormat(String port, int startPort) {
    String res = EsValidations.SUCCESS;
    Integer number = null;
    try {
      number = new Integer(port);
      // Both bounds are inclusive. With startPort 1024, "1023" and "65536" both give "PORT_ERROR,
      // 1024". Null or non-numeric input gives the same key through the catch.
      if (number.intValue() < startPort
          || number.intValue() > MAX_PORT_NUMBER) {
        res = "PORT_ERROR, " + startPort;
      }
    } catch (Exception e) {
      res = "PORT_ERROR, " + startPort;
    }
    return res;
  }

  private static Properties readProductConfig(String EsConfigFile)
      throws Exception
  {
    FileInputStream esConfigStream = null;
    // A missing or unreadable file throws. The caller catches it and reports PATH_INVALID.
    esConfigStream = new FileInputStream(EsConfigFile);
    Properties props = new Properties();
    props.load(esConfigStream);
    return props;
  }

  /**
   * Validates whether CD image is correct or not. It also needs 2 files to be
   * in the respective directories.
   * 
   * @param dirImg-
   *        The Cd image location dir.
   * @param dirFile1-
   *        File1 to look in the location (File relative to the location).
   * @param dirFile2-
   *        File2 to look in the location (File relative to the location).
   * @param errorMsg-
   *        Message key for the returned error message.
   * @return a message key.
   */
  public static String validateCdImage(String dirImg, String dirFile1,
      String dirFile2, String errorMsg)
  {
    String res = EsValidations.SUCCESS;
    try {
      String path1 = "";
      String path2 = "";

      // A blank or whitespace-only name means dirImg itself is checked. A null name throws and
      // yields errorMsg.
      if (dirFile1.trim().length() > 0 && !dirFile1.equals(""))
        path1 = new StringBuffer().append(dirImg).append(File.separator)
            .append(dirFile1).toString();
      else
        path1 = dirImg;

      if (dirFile2.trim().length() > 0 && !dirFile2.equals(""))
        path2 = new StringBuffer().append(dirImg).append(File.separator)
            .append(dirFile2).toString();
      else
        path2 = dirImg;
      File fileF = new File(path1);
      File fileO = new File(path2);
      if (!(fileF.exists()) || !(fileO.exists())) {
        res = errorMsg;
      }
    } catch (Exception e) {
      res = errorMsg;
    }
    return res;
  }

  /**
   * Validates whether a complete installation exists in the directory or not.
   * 
   * @param dirWorkArea-
   *        The Work root area dir.
   * @return a message key.
   */
  public static String validateInstallExists(String dirWorkArea) {
    String res = EsValidations.SUCCESS;
    try {
      File fileSNS = new File(dirWorkArea);
      if (!fileSNS.exists() || !fileSNS.isDirectory()) {
        res = "PATH_INVALID";
      } else {
        /* installed already? */
        String esConfigFile = dirWorkArea + File.separator + "nodeinfo"
            + File.separator + "es.cfg";
        File file = new File(esConfigFile);
        if (!file.exists()) {
          res = "install.validation.file.not.found, " + esConfigFile;
        } else {
          Properties productConfig = null;
          productConfig = readProductConfig(esConfigFile);
          if (productConfig != null) {
            String value = productConfig.getProperty("InstallDirectory");
            if (value == null) {
              res = "install.validation.bad.config.file, " + esConfigFile;
            } else {
              File fileInstallDir = new File(value);
              // These checks run in sequence and each failure overwrites res. When several are
              // missing, the lib message is reported over bin, and bin over the root.
              if (!fileInstallDir.exists() || !fileInstallDir.isDirectory()) {
                res = "install.validation.install.root.not.found, " + value;
              }
              File fileInstallDirBin = new File(value + File.separator + "bin");
              if (!fileInstallDirBin.exists()
                  || !fileInstallDirBin.isDirectory()) {
                res = "install.validation.install.root.not.found, " + value
                    + File.separator + "bin" + ", " + esConfigFile;
              }
              File fileInstallDirLib = new File(value + File.separator + "lib");
              if (!fileInstallDirLib.exists()
                  || !fileInstallDirLib.isDirectory()) {
                res = "install.validation.install.root.not.found, " + value
                    + File.separator + "lib" + ", " + esConfigFile;
              }
            }
          } // end read config file
        } // end file exists
      } // end file is dir
    } catch (Exception e) {
      res = "PATH_INVALID";
    }
    return res;
  }

  /**
   * Validate host name.
   * 
   * @param hostname-
   *        Hostname to be validated.
   * @return a message key.
   */
  public static String validateHostname(String hostname) {
    String res = EsValidations.SUCCESS;
    String ip = null;
    try {
      // Get IP address from host name
      ip = InetAddress.getByName(hostname).getHostAddress();
      // Chk if 127.0.0.1
      if (ip.equalsIgnoreCase("127.0.0.1")) {
        res = "IP.127.0.0.1";
      }
    } catch (Exception ue) {
      res = "IP.ERROR, " + ip;
    }
    String localhostname = null;
    try {
      // Validate localHost name
      localhostname = InetAddress.getLocalHost().getHostAddress();
      // Chk if 127.0.0.1
      if (localhostname.equalsIgnoreCase("127.0.0.1")) {
        res = "IP.127.0.0.1.SHORTNAME";
      }
    } catch (Exception ee) {
      res = "IP.ERROR, " + localhostname;
    }
    return res;
  }

  /**
   * Validates password. Not an empty string. Passwords should match.
   * 
   * @param firstPassword-
   *        The password.
   * @param confirmPassword-
   *        The password typed again for confirmation.
   * @return a message key.
   */
  public static String validatePassword(String firstPassword,
      String confirmPassword)
  {
    String res = EsValidations.SUCCESS;
    try {
      // Check for null pwd
      res = validateEmptyField(firstPassword);
      // Confim pwd
      if (res.equalsIgnoreCase(EsValidations.SUCCESS)) {
        res = validateEmptyField(confirmPassword);
      }
      // Check pwd match
      if ((res.equalsIgnoreCase(EsValidations.SUCCESS))
          && (firstPassword.compareTo(confirmPassword) != 0))
      {
        res = "PASSWORD_NOT_MATCH";
      }
    } catch (Exception e) {
      res = "PASSWORD_NOT_VALID";
    }

    return res;
  }

  /**
   * Validates user id and password against the operating system.
   * 
   * @param userName-
   *        User name.
   * @param userOsPassword-
   *        User password.
   * @param cmd-
   *        Command to perform the verification.
   * @param tmpDir-
   *        Directory where the output of the command and the log are written.
   * @return a message key.
   */
  public static String validateUidPwWithOs(String userName,
      String userOsPassword, String cmd, String tmpDir)
  {
    String res = "";
    String output = "";
    String error = "";
    // All three files are written into tmpDir. The two output file names begin with a dot.
    String errfile = tmpDir + Utils.FS + ".errfile.out";
    String outfile = tmpDir + Utils.FS + ".outfile.out";
    String prog = tmpDir + Utils.FS + "esUidPw.log";
    int rc = -1;

    // On Windows the arguments go to ProcessBuilder without a shell: cmd is split on whitespace,
    // then user, password and "." follow as separate entries. Elsewhere one /bin/sh -c string is
    // built, so user and password pass through shellQuote and the shell redirects both streams to
    // files.
    String[] cmdArr = new String[3];
    List<String> winCmd = new LinkedList<String>();
    if (Utils.isWindows()) {
        StringTokenizer st = new StringTokenizer(cmd);
        while (st.hasMoreTokens()) {
            winCmd.add(st.nextToken());
        }
        winCmd.add(String.valueOf(userName));
        winCmd.add(String.valueOf(userOsPassword));
        winCmd.add(".");
    } else {
        cmdArr[0] = "/bin/sh";
        cmdArr[1] = "-c";
        cmdArr[2] = cmd + " " + shellQuote(userName) + " "
            + shellQuote(userOsPassword) + " > " + outfile + " 2> " + errfile;
    }

    try {
        Process p = null;
        if (Utils.isWindows()) {
            p = new ProcessBuilder(winCmd)
                .redirectOutput(new File(outfile))
                .redirectError(new File(errfile))
                .start();
        } else {
            p = Runtime.getRuntime().exec(cmdArr);
        }
        // Output goes to files rather than pipes, so waiting for the exit before reading cannot
        // stall on a full pipe buffer.
        p.waitFor();
        rc = p.exitValue();
        Utils.nlsLog(prog, "rc from cmd is " + p.exitValue());
        FileInputStream inputStream;

        inputStream = new FileInputStream(outfile);
        // available() is used as the empty-file test. An empty file leaves the text as "".
        if (inputStream.available() > 0) {
            InputStreamReader in = new InputStreamReader(inputStream);
            BufferedReader bufReader = new BufferedReader(in);
            StringBuffer buffer = new StringBuffer();
            String tmpbuf = "";
            // Lines are joined with "\n" and no trailing newline is added.
            while ((tmpbuf = bufReader.readLine()) != null) {
                if (buffer.length() > 0)
                    buffer.append("\n");
                buffer.append(tmpbuf);
            }
            if (buffer.length() > 0)
                output = buffer.toString();
            else
                output = "";

            bufReader.close();
            in.close();
        } else {
            output = "";
        }
        inputStream.close();
        p.destroy();
        Utils.nlsLog(prog, "stdout cmd is " + output);

        inputStream = new FileInputStream(errfile);
        if (inputStream.available() > 0) {
            InputStreamReader in = new InputStreamReader(inputStream);
            BufferedReader bufReader = new BufferedReader(in);
            StringBuffer buffer = new StringBuffer();
            String tmpbuf = "";
            while ((tmpbuf = bufReader.readLine()) != null) {
                if (buffer.length() > 0)
                    buffer.append("\n");
                buffer.append(tmpbuf);
            }
            if (buffer.length() > 0)
                error = buffer.toString();
            else
                error = "";

            bufReader.close();
            in.close();
        } else {
            error = "";
        }

        inputStream.close();
        p.destroy();

    } catch (Exception e) {
        Utils.nlsLog(prog, e.getMessage());
    }

    Utils.nlsLog(prog, "stderr cmd is " + error);
    // The success test differs by platform. Windows needs exit code 0. Elsewhere stdout must begin
    // with "success" and the exit code is ignored. Any other outcome becomes PASSWORD_INCORRECT.
    if (Utils.isWindows()) {
        if (rc == 0)
            res = EsValidations.SUCCESS;
    } else if (output != null && output.startsWith("success"))
        res = EsValidations.SUCCESS;

    if (!res.equals(EsValidations.SUCCESS))
        res = "PASSWORD_INCORRECT";

    return res;
  }

  /**
   * Quotes a value so that /bin/sh passes it on as one literal argument.
   */
  private static String shellQuote(String value) {
    String text = String.valueOf(value);
    // Each embedded quote closes the quoted text, adds an escaped quote and reopens it: o'neil
    // becomes 'o'\''neil'. A null value becomes 'null' through String.valueOf.
    return "'" + text.replace("'", "'\\''") + "'";
  }

  /**
   * Validates OSGROUP name. Maximum number of characters for a group name is 8.
   * 
   * @param groupName-
   *        The groupName string to validate.
   * @return a message key.
   */
  public static String validateGroupName(String groupName) {
    String res = EsValidations.SUCCESS;
    int numBytes = 0;
    try {
      // Check for null name
      if (groupName.length() == 0) {
        res = "GROUP_NAME_MISSING";
      } else {
        // check MAX_CHARS
        if (groupName.length() > MAX_CHARS) {
          res = "GROUP_NAME_TOO_LONG, " + MAX_CHARS;
        }
      }
    } catch (Exception e) {
      res = "GROUP_NAME_MISSING";
    }
    return res;
  }

  /**
   * Validates String Field. not an empty string
   */
  public static String validateEmptyField(String strField) {
    String res = EsValidations.SUCCESS;
    // Null, empty and whitespace-only input all give Input.error.
    if ((strField == null) || (strField.trim().length() == 0)) {
      res = "Input.error";
    }
    return res;
  }

  /**
   * Validates DB2 user_name
   * 
   * @param user_name
   *        The user name string to be validated.
   * @return a message key.
   */
  public static String validateDb2UserName(String user_name) {
    String res = EsValidations.SUCCESS;

    try {
      res = validateUserName(user_name);
      // The SQL/IBM/SYS prefix rule is applied only when not on Windows, and only after the
      // general user name rules pass.
      if ((res.equalsIgnoreCase(EsValidations.SUCCESS))
          && (!Utils.isWindows()) && isStartsWithSqlIbmSys(user_name))
      {
        res = "USERNAME_START_RESERVED_WORDS_WIN";
      }
    } catch (Exception e) {
      res = e.getMessage();
    }

    return res;
  }

  /**
   * Validates database name. Maximum number of characters for a database name
   * is 8. After the first character the database name cannot contain the
   * special characters '@', '#', '$'.
   * 
   * @param databaseName-
   *        The databaseName string to validate.
   * @return a message key.
   */
  public static String validateDatabaseName(String databaseName) {
    String res = EsValidations.SUCCESS;
    try {
      // Null, empty and more than 8 characters all report DB_NAME_TOO_LONG.
      if ((databaseName == null) || (databaseName.length() == 0)
          || (databaseName.length() > 8))
      {
        res = "DB_NAME_TOO_LONG";
      } else {
        // indexOf > 0 exempts the first character: "#abc" is accepted, "ab#c" gives
        // DB_NAME_INVALID.
        if ((databaseName.indexOf("@") > 0) || (databaseName.indexOf("#") > 0)
            || (databaseName.indexOf("$") > 0))
        {
          res = "DB_NAME_INVALID";
        }
      }
    } catch (Exception e) {
      res = e.getMessage();
    }

    return res;
  }

  /**
   * Validates Path
   * 
   * @param strpath-
   *        The path string to validate.
   * @return a message key.
   */
  public static String validatePath(String strpath) {
    String res = EsValidations.SUCCESS;

    try {
      int count = 0;
      boolean newDirs = false;
      String[] dirs = new String[25];

      if (strpath == null || strpath.trim().length() == 0)
        return "PATH_INVALID";

      if (Utils.isWindows()) {
        // The tests use indexOf > 0, so a listed character in the first position is not rejected.
        // For example, "$HOME" passes this test on Unix.
        if (strpath.indexOf('*') > 0 || strpath.indexOf('&') > 0
            || strpath.indexOf('(') > 0 || strpath.indexOf(')') > 0
            || strpath.indexOf('?') > 0)
          return "PATH_INVALID";
      } else {
        if (strpath.indexOf('*') > 0 || strpath.indexOf('&') > 0
            || strpath.indexOf('$') > 0 || strpath.indexOf('(') > 0
            || strpath.indexOf(')') > 0 || strpath.indexOf('{') > 0
            || strpath.indexOf('}') > 0 || strpath.indexOf('?') > 0)
          return "PATH_INVALID";
      }

      File dir = new File(strpath);
      if (!dir.exists()) {
        // This collects the ancestors that do not exist yet, nearest first, before mkdirs creates
        // them. If mkdirs fails, the result is PATH_INVALID.
        File f = dir.getParentFile();
        while (null != f) {
          if (f.exists()) {
            break;
          } else {
            dirs[count++] = f.getAbsolutePath();
            f = f.getParentFile();
          }
        }
        if (dir.mkdirs()) {
          newDirs = true;
        } else {
          return "PATH_INVALID";
        }
      }

      // A path that exists as a plain file is rejected here.
      if (!dir.isDirectory()) {
        res = "PATH_INVALID";
      } else if (newDirs && null != dirs) {
        for (int i = 0; i < count; i++) {
          new File(dirs[i]);
          if (dir.exists() && dir.isDirectory()) {
            dir.delete();
          }
        }
      }
    } catch (Exception e) {
      res = "PATH_INVALID";
    }

    return res;
  }

  /**
   * Validates Path for Symbolic link
   * 
   * @param strpath-
   *        The path string to validate.
   * @return a message key.
   */
  public static String validatePathSymLink(String strpath) {
    String res = EsValidations.SUCCESS;

    try {
      // validatePath runs first and may create the missing directories.
      res = validatePath(strpath);

      if (res.equalsIgnoreCase(EsValidations.SUCCESS)) {
        /* if it is UNIX, test for symbolic link */
        if (!Utils.isWindows()) {

          File dir = new File(strpath);

          // The canonical form differs from the absolute one when any component is a symbolic
          // link, and also for "." or "..". For example, /opt/x/../y resolves to /opt/y and is
          // reported as a link.
          File canDir = dir.getCanonicalFile();

          if (canDir != null)
            if (!canDir.equals(dir.getAbsoluteFile())) {
              res = "PATH_IS_SYMBOLIC_LINK";
            }
        }
      }
    } catch (Exception e) {
      res = "PATH_INVALID";
    }

    return res;
  }

  /**
   * The match ignores case, so "admins" and "Admins" are both reserved.
   */
  private static boolean isMatchAdminsGuestsUsersPublicLocal(String user_name) {
    return (user_name.equalsIgnoreCase("ADMINS")
        || user_name.equalsIgnoreCase("GUESTS")
        || user_name.equalsIgnoreCase("USERS")
        || user_name.equalsIgnoreCase("PUBLIC") || user_name.equalsIgnoreCase("LOCAL"));
  }

  private static String validateUserNameWin(String user_name) throws Exception {
    String res = EsValidations.SUCCESS;

    // A null name throws here. validateUserName catches it and reports USERNAME_EMPTY.
    if (user_name.length() == 0) {
      res = "USERNAME_EMPTY";
    }

    // The rules run in order and each runs only while res is still "ok", so only the first failing
    // rule is reported.
    if (res.equalsIgnoreCase(EsValidations.SUCCESS)) {
      /*
       * user name can be at most 14 characters in length
       */
      if (user_name.length() > 14) {
        res = "USERNAME_TOO_LONG";
      }
    }

    if (res.equalsIgnoreCase(EsValidations.SUCCESS)) {
      if (!EsValidations.isAlphanumeric(user_name)) {
        res = "USERNAME_INVALID_CHAR_WIN";
      }
    }

    if (res.equalsIgnoreCase(EsValidations.SUCCESS)) {
      if (user_name.startsWith("_")) {
        res = "USERNAME_INVALID_START_CHAR_WIN";
      }
    }

    if (res.equalsIgnoreCase(EsValidations.SUCCESS)) {
      if (user_name.endsWith("$")) {
        res = "USERNAME_INVALID_END_CHAR_WIN";
      }
    }

    if (res.equalsIgnoreCase(EsValidations.SUCCESS)) {
      if (isMatchAdminsGuestsUsersPublicLocal(user_name)) {
        res = "USERNAME_RESERVED_WORDS_WIN";
      }
    }

    return res;
  }

  private static String validateUserNameUnix(String user_name) throws Exception
  {
    String res = EsValidations.SUCCESS;

    if (user_name.length() == 0) {
      res = "USERNAME_EMPTY";
    }

    if (res.equalsIgnoreCase(EsValidations.SUCCESS)) {
      /*
       * user name can be at most 8 characters in length
       */
      if (user_name.length() > 8) {
        res = "USERNAME_TOO_LONG";
      }
    }

    if (res.equalsIgnoreCase(EsValidations.SUCCESS)) {
      // Character.isLetter also accepts non-ASCII letters, as isAlphanumeric does through
      // isLetterOrDigit.
      if (!Character.isLetter(user_name.charAt(0))) {
        res = "USERNAME_INVALID_CHAR_UNIX";
      }
    }

    if (res.equalsIgnoreCase(EsValidations.SUCCESS)) {
      if (!EsValidations.isAlphanumeric(user_name)) {
        res = "USERNAME_INVALID_CHAR";
      }
    }

    return res;
  }

  /**
   * Validates UserName
   * <p>
   * <b>Windows</b>
   * <p>
   * The user name must be:<br>
   * - only 14 characters or less<br>
   * - made of letters, numbers and the characters @, #, $ and _<br>
   * - not starting with an underscore and not ending with $<br>
   * - not a reserved word (LOCAL, PUBLIC, GUESTS, USERS, ADMINS)<br>
   * <p>
   * <b>UNIX</b>
   * <p>
   * The user name must be:<br>
   * - only 8 characters or less<br>
   * - starting with a letter<br>
   * - made of letters, numbers and the characters @, #, $ and _<br>
   * 
   * @param user_name
   *        The User name string to be validated.
   * @return a message key.
   */
  public static String validateUserName(String user_name) {
    String res = EsValidations.SUCCESS;

    try {
      if (Utils.isWindows()) {
        res = validateUserNameWin(user_name);
      } else {
        res = validateUserNameUnix(user_name);
      }
    } catch (Exception e) {
      res = "USERNAME_EMPTY";
    }

    return res;
  }

  /**
   * Validates whether OS username is in /etc/passwd. Only for Unix platform.
   * 
   * @param ESdb2Name-
   *        the Linux or AIX OS user name.
   * @return a message key.
   */
  public static String validateUnixUserExists(String ESdb2Name) {
    String res = EsValidations.SUCCESS;
    boolean result = false;
    try {
      if (!Utils.isWindows()) {
        result = userExistsInEtcPasswd(ESdb2Name);
        if (!result)
          res = "INSTANCE_EXISTING_USER_PROMPT";
      }
    } catch (Exception e) {
      // On Windows the result is always "ok". A missing /etc/passwd returns the exception message,
      // USERNAME_ETC_PASSWD_MISSING.
      res = e.getMessage();
    }
    return res;
  }

  /**
   * Returns the lines of the passwd file that start with <code>user</code>.
   * @param etcPasswdFile the passwd file to read
   * @param user the prefix to match
   * @return users in etc/passwd that match prefix
   */
  public static Collection getUsersInEtcPasswd(String etcPasswdFile,
                                                      String user)
  {
    Collection users = new LinkedList();
 
    BufferedReader br = null;
    
    try {
        br = new BufferedReader(new FileReader(etcPasswdFile));
        String line;
        String etcPasswdUser;
        while ((line = br.readLine()) != null) {
          line = line.trim();
          // This is a prefix test on trimmed lines, so "db2" also returns the line for "db2inst1".
          // Callers must compare the whole name field. A read error returns whatever was collected
          // so far.
          if (line.startsWith(user)) {
            etcPasswdUser = line;
            users.add(etcPasswdUser);
          }
        }
    } catch (IOException IE) {
       
    } finally {
       try {
          if (br != null)br.close();
       } catch (IOException ex) {
          
       }
    }
    
    return users;
  }
  
  /**
   * Check if the user name <code>user</code> exists in /etc/passwd.
   * 
   * @param user
   *        the user whose presence in /etc/passwd is to be verified.
   * @return true if the user name exists, false otherwise
   * @throws Exception
   *         if /etc/passwd is missing
   */

  public static boolean userExistsInEtcPasswd(String user) throws Exception {
    boolean exists = false;
    File file = new File(etcPasswdFile);
    int index = -1;
    if (file == null || !file.exists()) {
      throw new Exception("USERNAME_ETC_PASSWD_MISSING");
    }
    Collection<String> usersInEtcPasswd = getUsersInEtcPasswd(etcPasswdFile, user);
    if( usersInEtcPasswd.size() > 0 ){
        for( String userInEtcPasswd : usersInEtcPasswd ){
            // Only the text before the first ':' is compared, and it must match exactly. For user
            // "db2", the line "db2inst1:x:..." gives "db2inst1", which does not match.
            index = userInEtcPasswd.indexOf(':');
            if( index != -1 ){
                if( userInEtcPasswd.substring(0,index).equals(user) )
                    exists = true;
            }
        }
    }
    return exists;
  }

  /**
   * Checks if string contains only letters, digits and the characters
   * '@', '#', '$' and '_'.
   * 
   * @param str-
   *        The string to validate.
   * @return boolean value indicating true or false
   */
  public static boolean isAlphanumeric(String str) {
    int i;
    for (i = 0; i < str.length(); i++) {
      if (!Character.isLetterOrDigit(str.charAt(i))
          && (str.charAt(i) != '@') && (str.charAt(i) != '#')
          && (str.charAt(i) != '$') && (str.charAt(i) != '_'))
        return false;
    }
    return true;
  }

  /**
   * Checks if string starts with SYS, sys, IBM, ibm, SQL, sql
   * 
   * @param str-
   *        The string to validate.
   * @return boolean value indicating true or false
   */
  public static boolean isStartsWithSqlIbmSys(String str) {
    // Only all-upper or all-lower prefixes match, so "Sql" or "Ibm" are not caught.
    return (str.startsWith("SQL") || str.startsWith("sql")
        || str.startsWith("IBM") || str.startsWith("ibm")
        || str.startsWith("SYS") || str.startsWith("sys"));
  }
}
