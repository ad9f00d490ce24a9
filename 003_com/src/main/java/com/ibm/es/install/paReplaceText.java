/*
 * Applies install-time text substitutions to installed files, driven by a rule file whose
 * '|'-delimited lines name a platform, a file or suffix pattern under the install or node root,
 * feature filters, an encoding, a scope and a from/to pair. install first resolves every
 * configured setting and derives node, component and drive values into the instance fields, then
 * hands the rule file to processFile. processFile passes each rule line to processRtLine.
 * processRtLine filters by platform and active features, expands the placeholder tokens in the
 * target text through replaceAliasText, and rewrites each matching file with readFile,
 * doTheReplace and writeFile. The fields are shared state that only install fills, so it must run
 * before any rule line is processed.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This product action changes text in files as part of the installation
 * process.
 * 
 */

public class paReplaceText extends ProductAction {

    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 

    /**
     * File service looked up in install; readFile, writeFile and processRtLine all go through it,
     * so install must run before them.
     */
    private FileService _fService;

    /**
     * Fetched only on Windows, where useShortFileName calls it; on other platforms it stays null
     * and useShortFileName does not touch it.
     */
    private Win32Service _win32Service;

    static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss ");

    /**
     * Name of the rule file. install resolves and reads this field directly, so the blank-name
     * default in getReplacementTextFile applies only to callers of the getter.
     */
    private String rtFile = "replacement.txt";

    static String tmpDir = System.getProperties().getProperty("java.io.tmpdir");

    /**
     * Platform separator that cleanSlashes puts in place of each '/' on Windows.
     */
    static String FS = System.getProperties().getProperty("file.separator");

    /**
     * Holds the raw setting until install appends the jreAddedDir wizard value and resolves the
     * result into a path with doubled backslashes.
     */
    private String _esjre = null;

    /**
     * Set raw through the setter, then overwritten by install with the resolved path;
     * processRtLine resolves it again as the base for rules whose root is 'I'.
     */
    private String _install_root = null;

    /**
     * Short-name form of the install root, derived by useShortFileName; off Windows it equals the
     * resolved root.
     */
    private String _install_root_83 = null;

    /**
     * On Windows install sets this to the first two characters of the resolved install root, such
     * as "D:", or to "c:" when the path is shorter; other platforms keep the setter's value.
     */
    private String _install_root_drive = null;

    private String _node_root = null;

    private String _node_root_83 = null;

    private String _db2_sqllib = null;

    private String _db2_dir = null;

    private String _ceDir = null;

    private String _ii_ic_port = null;

    private String _ii_ic_server = null;

    private String _file_sep = null;

    private String _path_sep = null;

    private String _line_sep = null;

    private String _was_user_id = null;

    private String _was_password = null;

    private String _user_id = null;

    private String _password = null;

    private String _instance = null;

    private String _dbname = null;

    private String _dbalias = null;

    private String _dbtblspace = null;

    private String _hostname = null;

    private String _ccl_port = null;

    private String _word_size = null;

    private String _wasInstallDrive = null;

    private String _wasInstallDir = null;

    private String _wasVersion = null;    

    private String _wasndInstallDir = null;

    private String _was_node = null;

    /**
     * Derived in install from the node root plus "/logs".
     */
    private String _log_dir = null;

    /**
     * Derived in install from the install root plus "/lib".
     */
    private String _lib_dir = null;

    /**
     * install sets this to the empty string, so every <DELETE> token erases itself from the target
     * text.
     */
    private String _delete = null;

    /**
     * Comma list of active components built by install; it stays null when the install type is not
     * single node and no feature flag reads true.
     */
    private String _components = null;

    /**
     * Node names start as "unknown" and keep that value for any node the component logic in
     * install does not set.
     */
    private String _crawlnode = "unknown";

    private String _controllernode = "unknown";

    private String _searchnode1 = "unknown";

    private String _searchnode2 = "unknown";

    private String _searchport1 = null;

    private String _searchport2 = null;
    
    private String _db2RemoteServer = null;
    
    private String _db2RemoteServerFlag = null;
    
    private String _buildtype = null;

    Pattern compiledRegex;

    Matcher regexMatcher;

    public String getBuildtype() {
        return _buildtype;
    }

    public void setBuildtype(String buildtype) {
        _buildtype = buildtype;
    }
    
    public String getDb2RemoteServer() {
        return _db2RemoteServer;
    }

    public void setDb2RemoteServer(String db2RemoteServer)
    {
        _db2RemoteServer = db2RemoteServer;
    }
    
    public String getDb2RemoteServerFlag() {
        return _db2RemoteServerFlag;
    }

    public void setDb2RemoteServerFlag(String db2RemoteServerFlag)
    {
        _db2RemoteServerFlag = db2RemoteServerFlag;
    }
    
    public String getJre() {
        return _esjre;
    }

    public void setJre(String esjre) {
        _esjre = esjre;
    }

    public String getInstallRoot() {
        return _install_root;
    }

    public void setInstallRoot(String path) {
        _install_root = path;
    }

    public String getInstallRootDrive() {
        return _install_root_drive;
    }

    public void setInstallRootDrive(String path) {
        _install_root_drive = path;
    }

    public String getNodeRoot() {
        return _node_root;
    }

    public void setNodeRoot(String path) {
        _node_root = path;
    }

    public String getIIIcServer() {
        return _ii_ic_server;
    }

    public void setIIIcServer(String iiIcServer) {
        _ii_ic_server = iiIcServer;
    }

    public String getIIIcPort() {
        return _ii_ic_port;
    }

    public void setIIIcPort(String iiIcPort) {
        _ii_ic_port = iiIcPort;
    }

    public String getSqllib() {
        return _db2_sqllib;
    }

    public void setSqllib(String path) {
        _db2_sqllib = path;
    }

    public String getDb2dir() {
        return _db2_dir;
    }

    public void setDb2dir(String path) {
        _db2_dir = path;
    }

    public String getCeDir() {
        return _ceDir;
    }

    public void setCeDir(String path) {
        _ceDir = path;
    }

    public String getUserid() {
        return _user_id;
    }

    public void setUserid(String userid) {
        _user_id = userid;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String password) {
        _password = password;
    }

    public String getWasUserid() {
        return _was_user_id;
    }

    public void setWasUserid(String userid) {
        _was_user_id = userid;
    }

    public String getWasPassword() {
        return _was_password;
    }

    public void setWasPassword(String was_password) {
        _was_password = was_password;
    }

    public String getInstance() {
        return _instance;
    }

    public void setInstance(String instance) {
        _instance = instance;
    }

    public String getWordSize() {
        return _word_size;
    }

    public void setWordSize(String word_size) {
        _word_size = word_size;
    }

    public String getDbAlias() {
        return _dbalias;
    }

    public void setDbAlias(String dbalias) {
        _dbalias = dbalias;
    }

    public String getDbName() {
        return _dbname;
    }

    public void setDbName(String dbname) {
        _dbname = dbname;
    }

    public String getTablespace() {
        return _dbtblspace;
    }

    public void setTablespace(String dbtblspace) {
        _dbtblspace = dbtblspace;
    }

    public String getHostname() {
        return _hostname;
    }

    public void setHostname(String hostname) {
        _hostname = hostname;
    }

    public String getCclPort() {
        return _ccl_port;
    }

    public void setCclPort(String ccl_port) {
        _ccl_port = ccl_port;
    }

    public String getSearchPort1() {
        return _searchport1;
    }

    public void setSearchPort1(String searchport1) {
        _searchport1 = searchport1;
    }

    public String getSearchPort2() {
        return _searchport2;
    }

    public void setSearchPort2(String searchport2) {
        _searchport2 = searchport2;
    }

    public String getWasNode() {
        return _was_node;
    }

    public void setWasNode(String was_node) {
        _was_node = was_node;
    }

    public String getWasInstallDrive() {
        return _wasInstallDrive;
    }

    public void setWasInstallDrive(String wasInstallDrive) {
        _wasInstallDrive = wasInstallDrive;
    }

    public String getWasInstallDir() {
        return _wasInstallDir;
    }

    public void setWasInstallDir(String wasInstallDir) {
        _wasInstallDir = wasInstallDir;
    }

    public String getWasVersion() {
        return _wasVersion;
    }

    public void setWasVersion(String wasVersion) {
        _wasVersion = wasVersion;
    }   

    public String getWasNdInstallDir() {
        return _wasndInstallDir;
    }

    public void setWasNdInstallDir(String wasNdInstallDir) {
        _wasndInstallDir = wasNdInstallDir;
    }

    public String getReplacementTextFile() {
        // A null or whitespace-only name falls back to "replacement.txt", and the fallback is
        // stored back into the field.
        if (null == rtFile || rtFile.trim().length() == 0) {
            rtFile = "replacement.txt";
        }

        return rtFile;
    }

    public void setReplacementTextFile(String rtFile) {
        this.rtFile = rtFile;

    }

    public void replace(ProductAction action, ProductActionSupport support) {
        // Runs install again, so every setting is resolved again and the rule file is processed
        // again.
        waInstallLogger.debug("replace()");
        install(support);
    }

    /*
     * Resolves string variables e.g. $W(demoString.display_string) as a
     * normalized path and doubles the backward slashes of the result.
     * Returns the input unchanged if resolving fails.
     */

    private String resolvePath(String pathIn) {
        String pathOut = pathIn;
        try {
            logEvent(this, "msg1", "pathIn " + pathIn);
            // The $N(...) wrapper makes the installer normalize the value as a path. The doubled
            // backslashes are consumed once by the replaceAll calls in replaceAliasText, which
            // read a backslash in a replacement as an escape.
            pathOut = Utils.doubleBackwardSlashes(resolveString("$N(" + pathIn + ")"));
        } catch (Exception e) {
            logEvent(this, "err", "pathIn " + pathIn + " error " + e.getMessage());
        }
        return pathOut;
    }

    public void install(ProductActionSupport support) {
        // Fills every shared field from its raw setting and the installer's variables, then runs
        // the rule file. An exception outside the component block ends the action here and is
        // logged, and the rule file is then not processed.
        try {
            // build registers both service names as required, which is what lets these lookups
            // succeed.
            _fService = (FileService) getService("fileService");
            if (Utils.isWindows()) {
                _win32Service = (Win32Service) this.getService("win32Service");
            }

            // The log line resolves the JRE path on its own; the next line repeats the same
            // resolution to store it.
            logEvent(this, "msg1", "_esjre " + resolvePath(_esjre + "$W(defaults.jreAddedDir)"));
            _esjre = resolvePath(_esjre + "$W(defaults.jreAddedDir)");
            logEvent(this, "msg1", "_install_root " + _install_root);

            _install_root = resolvePath(_install_root);
            if (Utils.isWindows()) {
                // Example: a resolved root of "D:\\ES" gives "D:", and a root shorter than two
                // characters gives the default "c:".
                if (_install_root.length() >= 2) {
                    _install_root_drive = _install_root.substring(0, 2);
                } else {
                    _install_root_drive = "c:";
                }
            }

            // Short names are taken after resolution so that they refer to the real directories.
            _install_root_83 = useShortFileName(_install_root);
            _node_root = resolvePath(_node_root);
            _node_root_83 = useShortFileName(_node_root);

            if (Utils.isWindows()) {
                // On Windows both fields come from the same installer variable. Elsewhere the
                // directory comes from a detection bean and sqllib from the instance owner's home
                // directory.
                _db2_sqllib = resolvePath("$V(DB2_INSTALL_DIR)");
                _db2_dir = resolvePath("$V(DB2_INSTALL_DIR)");
            } else {
                _db2_dir = resolvePath("$W(db2DetectUnix.db2InstallPath)");
                _db2_sqllib = resolvePath("$P(paReadInstanceHomeDir.userHome)/sqllib");
            }

            // On Windows the file separator is kept as an escaped backslash
            if (Utils.isWindows()) {
                // The Java literal holds two backslash characters.
                _file_sep = "\\\\";
            } else {
                _file_sep = "/";
            }
            // Java system properties, read through the installer's $J(...) syntax, supply the
            // values for <PATH_SEP> and <LINE_SEP>.
            _path_sep = resolveString("$J(path.separator)");
            _line_sep = resolveString("$J(line.separator)");
            _user_id = resolveString(_user_id);
            _password = resolveString(_password);
            _was_user_id = resolveString(_was_user_id);
            _was_password = resolveString(_was_password);
            _instance = resolveString(_instance);
            _dbname = resolveString(_dbname);
            _dbalias = resolveString(_dbalias);
            // The tablespace is resolved as a path, so it carries doubled backslashes like the
            // directory fields.
            _dbtblspace = resolvePath(_dbtblspace);
            _hostname = resolveString(_hostname);
            _ccl_port = resolveString(_ccl_port);

            // Word size depends only on the platform: "64" on AIX and "32" everywhere else.
            if (Utils.isAix()) {
                _word_size = "64";
            } else {
                _word_size = "32";
            }
            if (Utils.isWindows()) {
                // The drive is taken from the setting as resolveString returns it, before the next
                // step replaces the field with its resolved path; for example "C:\was" gives "C:".
                if (resolveString(_wasInstallDir).length() >= 2) {
                    _wasInstallDrive = resolveString(_wasInstallDir).substring(0, 2);
                } else {
                    _wasInstallDrive = "c:";
                }
            }
            _wasInstallDir = resolvePath(_wasInstallDir);
            _wasVersion = resolveString(_wasVersion);
            _ceDir = resolvePath(_ceDir);
            _wasndInstallDir = resolvePath(_wasndInstallDir);
            _was_node = resolveString(_was_node);
            
            // Log and lib directories are built from the already resolved roots by appending
            // "/logs" and "/lib", then resolved again as paths.
            _log_dir = resolvePath(_node_root + "/logs");
            _lib_dir = resolvePath(_install_root + "/lib");
            
            _delete = "";
            _ii_ic_port = resolveString(_ii_ic_port);            
            _buildtype = resolveString(_buildtype);
            _db2RemoteServer = resolveString(_db2RemoteServer);
            _db2RemoteServerFlag = resolveString(_db2RemoteServerFlag);
            
            // Determine the components and node names of this install
            String configured_ic_server = _ii_ic_server;
            try {
                if (resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("SingleNode")) {
                    // A single node install puts all three components and every node name on this
                    // host and uses the one HTTP port for both search ports.
                    _components = "controller,crawler,search";
                    _crawlnode = resolveString("$V(CURRENT_HOSTNAME)");
                    _controllernode = resolveString("$V(CURRENT_HOSTNAME)");
                    _searchnode1 = resolveString("$V(CURRENT_HOSTNAME)");
                    _searchnode2 = resolveString("$V(CURRENT_HOSTNAME)");
                    _searchport1 = resolveString("$V(HTTP_PORT)");
                    _searchport2 = resolveString("$V(HTTP_PORT)");
                    _ii_ic_server = resolveString("$V(CURRENT_HOSTNAME)");
                } else {

                    // Branches run in the order controller, crawler, search, CMES, and a later
                    // branch wins for _ii_ic_server. With controller and search active,
                    // _components becomes "controller,search" and _ii_ic_server is the configured
                    // value again.
                    if (resolveString("$P(fController.active)").equalsIgnoreCase("true")) {
                        _components = "controller";
                        _crawlnode = resolveString("$W(wpCrawlerHostPort.hostname)");
                        _controllernode = resolveString("$V(CURRENT_HOSTNAME)");
                        _searchnode1 = resolveString("$W(wpSearchServerHostPort.hostname)");
                        _searchnode2 = resolveString("$W(wpSearchServer2HostPort.hostname)");
                        _searchport1 = resolveString("$W(wpSearchServerHostPort.httpPort)");
                        _searchport2 = resolveString("$W(wpSearchServer2HostPort.httpPort)");
                        _ii_ic_server = resolveString("$V(CURRENT_HOSTNAME)");
                    }
                    if (resolveString("$P(fCrawler.active)").equalsIgnoreCase("true")) {
                        // The first active component starts the list and later ones are appended
                        // after a comma, for example "controller,crawler".
                        if ((null == _components) || (_components.trim().length() == 0)) {
                            _components = "crawler";
                        } else {
                            _components = _components + "," + "crawler";
                        }
                        _crawlnode = resolveString("$V(CURRENT_HOSTNAME)");

                        // ii_ic_server needs to change
                        _ii_ic_server = resolveString("$V(CURRENT_HOSTNAME)");
                    }
                    if (resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true")) {
                        if ((null == _components) || (_components.trim().length() == 0)) {
                            _components = "search";
                        } else {
                            _components = _components + "," + "search";
                        }
                        _searchnode1 = resolveString("$V(CURRENT_HOSTNAME)");

                        // configured_ic_server holds the value from before this block, so the
                        // search node keeps pointing at the configured server.
                        _ii_ic_server = resolveString(configured_ic_server);

                    }
                    // CMES changes starts.
                    if (resolveString("$P(fCMES.active)").equalsIgnoreCase("true")) {
                        // CMES replaces the whole list with "controller,search", whatever the
                        // earlier branches appended, and moves host, port and search ports to this
                        // machine.
                        _components = "controller,search";
                        _ii_ic_server = resolveString("$V(CURRENT_HOSTNAME)");
                        _hostname = resolveString("$V(CURRENT_HOSTNAME)");
                        _ccl_port = resolveString("$V(CURRENT_PORT)");

                        _searchport1 = resolveString("$V(HTTP_PORT)");
                        _searchport2 = resolveString("$V(HTTP_PORT)");
                    }
                    // CMES changes ends.
                }
            } catch (Exception ex) {
                // A failure while resolving these flags is logged, and install continues with the
                // values set so far.
                logEvent(this, "msg1", "install issue  " + ex.getMessage());
            }

            logEvent(this, "msg1", "_ii_ic_port " + _ii_ic_port);
            logEvent(this, "msg1", "_ii_ic_server " + _ii_ic_server);
            logEvent(this, "msg1", "_install_root " + _install_root);
            logEvent(this, "msg1", "_install_root 8.3 " + _install_root_83);
            logEvent(this, "msg1", "_install_root_drive " + _install_root_drive);
            logEvent(this, "msg1", "_node_root " + _node_root);
            logEvent(this, "msg1", "_node_root 8.3 " + _node_root_83);
            logEvent(this, "msg1", "_esjre " + _esjre);
            logEvent(this, "msg1", "_db2_sqllib " + _db2_sqllib);
            logEvent(this, "msg1", "_db2_dir " + _db2_dir);
            logEvent(this, "msg1", "_ceDir " + _ceDir);
            logEvent(this, "msg1", "_file_sep " + _file_sep);
            logEvent(this, "msg1", "_path_sep " + _path_sep);
            logEvent(this, "msg1", "_line_sep " + _line_sep);
            logEvent(this, "msg1", "_user_id " + _user_id);
            logEvent(this, "msg1", "_was_user_id " + _was_user_id);
            logEvent(this, "msg1", "_instance " + _instance);
            logEvent(this, "msg1", "_dbname " + _dbname);
            logEvent(this, "msg1", "_dbalias " + _dbalias);
            logEvent(this, "msg1", "_dbtblspace " + _dbtblspace);
            logEvent(this, "msg1", "_hostname " + _hostname);
            logEvent(this, "msg1", "_ccl_port " + _ccl_port);
            logEvent(this, "msg1", "_wasVersion " + _wasVersion);
            logEvent(this, "msg1", "_wasInstallDir " + _wasInstallDir);
            logEvent(this, "msg1", "_wasndInstallDir " + _wasndInstallDir);
            logEvent(this, "msg1", "_was_node " + _was_node);
            logEvent(this, "msg1", "_log_dir " + _log_dir);
            logEvent(this, "msg1", "_lib_dir " + _lib_dir);
            logEvent(this, "msg1", "_delete " + _delete);
            logEvent(this, "msg1", "_components " + _components);
            logEvent(this, "msg1", "_crawlnode " + _crawlnode);
            logEvent(this, "msg1", "_controllernode " + _controllernode);
            logEvent(this, "msg1", "_searchnode1 " + _searchnode1);
            logEvent(this, "msg1", "_searchnode2 " + _searchnode2);
            logEvent(this, "msg1", "_searchport1 " + _searchport1);
            logEvent(this, "msg1", "_searchport2 " + _searchport2);
            logEvent(this, "msg1", "_word_size " + _word_size);
            logEvent(this, "msg1", "_db2RemoteServer " + _db2RemoteServer);
            logEvent(this, "msg1", "_db2RemoteServerFlag " + _db2RemoteServerFlag);
            logEvent(this, "msg1", "_buildtype " + _buildtype);

            // rtFile may hold installer variables and is resolved here; processFile logs and
            // returns when the resolved file does not exist.
            rtFile = resolveString(rtFile);
            logEvent(this, "msg1", "rtFile = " + rtFile);
            processFile(rtFile);

        } catch (Exception e) {
            logEvent(this, "err", "Error: processing the file. " + e.getMessage());
        }

    }

    /**
     * Reads a file as an array of lines. Each line is a separate element of the
     * string array
     * 
     * @param filename
     * @param encoding "U" reads the file as ISO8859_1, otherwise as ASCII
     * @return the lines, or null if the file could not be read
     */
   
    String[] readFile(String filename, String encoding) {
        // For "U" the whole file is read into memory and split into lines. Otherwise the file
        // service reads it and a missing file yields null, which processRtLine treats as nothing
        // to change. Any exception is logged and also yields null.
        String[] contents = null;
        try {
            if (encoding.equalsIgnoreCase("U")) {
                // The buffer starts at 1048576 chars and doubles whenever a read fills it; for
                // example, a 3,000,000-char file grows it to 2,097,152 and then 4,194,304 chars.
                char[] sProps = new char[1048576];
                int index;
                int procCount = 0;
                index = 0;
                InputStreamReader fio = new InputStreamReader(new FileInputStream(filename), "ISO8859_1");
                // Each read fills only the room left after index, and adding the returned count
                // keeps the content contiguous until read returns -1 at end of file.
                while ((procCount = fio.read(sProps, index, sProps.length - (index))) != -1) {
                    index = index + procCount;
                    if (index == sProps.length) {
                        char[] larger = new char[sProps.length * 2];
                        System.arraycopy(sProps, 0, larger, 0, index);
                        sProps = larger;
                    }
                }
                String buff = new String(sProps, 0, index);

                if (Utils.isWindows()) {
                    // String.split drops trailing empty strings, so "a\nb\n\n" gives ["a","b"] and
                    // blank lines at the end are lost. On Windows only "\r\n" ends a line, so a
                    // lone "\n" stays inside a line.
                    contents = buff.split("\r\n");
                } else {
                    contents = buff.split("\n");
                }
                logEvent(this, "msg1", "Reading file " + filename + " as ISO8859_1");
            } else {
                if (!_fService.fileExists(filename)) {
                    contents = null;
                } else {
                    contents = _fService.readAsciiFile(filename);
                }
            }

        } catch (Exception fes) {
            logEvent(this, "err", fes);
        }
        return contents;
    }

    /**
     * Writes the lines to a file.
     * 
     * @param filename
     * @param lines
     * @param encoding "U" writes the file as ISO8859_1, otherwise as ASCII
     */

    void writeFile(String filename, String[] lines, String encoding) {

        try {
            // With "U" each line, the last included, is followed by the platform separator, so
            // ["a","b"] becomes "a\nb\n" on Unix. Other encodings go to the file service's ASCII
            // writer. Errors are logged, not thrown.
            if (encoding.equalsIgnoreCase("U")) {
                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), "ISO8859_1"));
                for (int i = 0; i < lines.length; i++) {
                    out.write(lines[i]);
                    if (Utils.isWindows()) {
                        out.write("\r\n");
                    } else {
                        out.write("\n");
                    }
                }
                // Closing flushes the BufferedWriter; text still in its buffer is written only
                // then.
                out.close();
                logEvent(this, "msg1", "Writing file " + filename + " as ISO8859_1");
            } else {
                _fService.createAsciiFile(filename, lines);
            }
        } catch (Exception fes) {
            logEvent(this, "err", fes);
        }
    }
    
    /**
     * Reads the rule file line by line. Trimmed lines that are empty or start with '#' are
     * skipped, lines starting with '|' are rules, and any other line is ignored without a log
     * entry.
     */
    void processFile(String filename) {

        File rtfile = new File(filename);

        // Make sure the file exists
        if (!rtfile.exists()) {
            logEvent(this, "err", "Error: file \"" + rtfile + "\" does not exist - no text replacement is done.");
            return;
        }

        // Read the file
        try {
            final String TAG = "|";

            int lineno = 0;
            FileReader rtFileStream = new FileReader(rtfile);
            BufferedReader inbuff = new BufferedReader(rtFileStream);
            String line = null;

            while ((line = inbuff.readLine()) != null) {
                lineno = lineno + 1;
                line = line.trim(); //in case there are spaces around it
                if (line.length() > 0) //not an empty line
                {
                    String strCheck = line.substring(0, 1);

                    if (strCheck.equals("#")) {
                        //comment
                        continue;
                    } else if (strCheck.equals(TAG)) {
                        //string replacement
                        try {
                            // Each rule runs in its own try, so an exception from one line is
                            // logged and the remaining lines are still processed.
                            processRtLine(line);
                        } catch (Exception e) {
                            logEvent(this, "msg1", "Exception: " + e);
                        }
                    }
                }
            }
            inbuff.close();
            rtFileStream.close();
        } //try
        catch (Exception e) {
            logEvent(this, "msg1", "Exception: " + e);
        }
    }

    // no error is returned....err just gets written to log
    private StringBuffer doTheReplace(String from, String to, StringBuffer inId) {
        // Replaces every occurrence of from in place and returns the same buffer. The search
        // restarts just past the inserted text, so a to that contains from is not scanned again.
        // Example: from "a" and to "aa" turn "xa" into "xaa", and the next search starts at 3,
        // past the end.
        int indexFrom = 0;
        try {
            for (indexFrom = 0; (indexFrom = inId.indexOf(from, indexFrom)) >= 0; indexFrom = (indexFrom + to.length())) {
                // A null to makes replace throw; the catch below logs it and the buffer is
                // returned with the replacements made so far.
                inId = inId.replace(indexFrom, (indexFrom + from.length()), to);
            }
        } catch (Exception e) {
            logEvent(this, "msg1", "ERROR attempting to do replacement " + e.getMessage());
        }
        return inId;
    }

    /**
     * Escapes backslashes and dollar signs so the value is copied literally by replaceAll.
     */
    private static String quoteText(String s) {
        // Null stays null, so replaceAll throws only when the token is present in the text, and
        // that sends replaceAliasText into its fallback.
        return s == null ? null : Matcher.quoteReplacement(s);
    }

    private String replaceAliasText(StringBuffer inbuff, String encoding) {
        // Literal version: values go in exactly as stored, with no regex escaping. <X> and <X_SBS>
        // therefore give the same text here, and the doubled backslashes from resolvePath stay
        // doubled.
        StringBuffer workingTokens = inbuff;
        try {
            if (Utils.isWindows()) {
                // The literal "\\\\" is two backslash characters and "\\" is one, matching what
                // the regex version writes for these tokens.
                workingTokens = doTheReplace("<FILE_SEP>", "\\\\", workingTokens);
                workingTokens = doTheReplace("<FILE_SEP_SBS>", "\\", workingTokens);
                workingTokens = doTheReplace("<ENV_START>", "%", workingTokens);
                workingTokens = doTheReplace("<ENV_END>", "%", workingTokens);
            } else {
                workingTokens = doTheReplace("<FILE_SEP>", "/", workingTokens);
                workingTokens = doTheReplace("<FILE_SEP_SBS>", "/", workingTokens);
                // Off Windows <ENV_START> becomes "$" and <ENV_END> vanishes, so
                // "<ENV_START>HOME<ENV_END>" becomes "$HOME". On Windows both tokens become "%",
                // giving "%HOME%".
                workingTokens = doTheReplace("<ENV_START>", "" + '$', workingTokens);
                workingTokens = doTheReplace("<ENV_END>", "", workingTokens);
            }

            workingTokens = doTheReplace("<ESJRE>", _esjre, workingTokens);
            workingTokens = doTheReplace("<ESJRE_SBS>", _esjre, workingTokens);
            workingTokens = doTheReplace("<INSTALL_ROOT>", _install_root, workingTokens);
            workingTokens = doTheReplace("<INSTALL_ROOT_8.3>", _install_root_83, workingTokens);
            workingTokens = doTheReplace("<INSTALL_ROOT_SBS>", _install_root, workingTokens);
            workingTokens = doTheReplace("<INSTALL_ROOT_DRIVE>", _install_root_drive, workingTokens);
            workingTokens = doTheReplace("<NODE_ROOT>", _node_root, workingTokens);
            workingTokens = doTheReplace("<NODE_ROOT_8.3>", _node_root_83, workingTokens);
            workingTokens = doTheReplace("<NODE_ROOT_SBS>", _node_root, workingTokens);
            workingTokens = doTheReplace("<DB2_SQLLIB>", _db2_sqllib, workingTokens);
            workingTokens = doTheReplace("<DB2_SQLLIB_SBS>", _db2_sqllib, workingTokens);
            workingTokens = doTheReplace("<DB2_DIR>", _db2_dir, workingTokens);
            workingTokens = doTheReplace("<DB2_DIR_SBS>", _db2_dir, workingTokens);
            workingTokens = doTheReplace("<CE_DIR>", _ceDir, workingTokens);
            workingTokens = doTheReplace("<CE_DIR_SBS>", _ceDir, workingTokens);
            workingTokens = doTheReplace("<DB2ICSERVERPORT>", _ii_ic_port, workingTokens);
            workingTokens = doTheReplace("<DB2ICSERVER>", _ii_ic_server, workingTokens);
            workingTokens = doTheReplace("<PATH_SEP>", _path_sep, workingTokens);
            workingTokens = doTheReplace("<LINE_SEP>", _line_sep, workingTokens);
            workingTokens = doTheReplace("<USER_ID>", _user_id, workingTokens);
            workingTokens = doTheReplace("<PASSWORD>", _password, workingTokens);
            workingTokens = doTheReplace("<WAS_USER_ID>", _was_user_id, workingTokens);
            workingTokens = doTheReplace("<WAS_PASSWORD>", _was_password, workingTokens);
            workingTokens = doTheReplace("<INSTANCE>", _instance, workingTokens);
            // When the remote-server flag reads "true" in any case, <DBNAME> takes the alias;
            // otherwise it takes the local database name.
            if (_db2RemoteServerFlag != null && _db2RemoteServerFlag.equalsIgnoreCase("true")) {

                workingTokens = doTheReplace("<DBNAME>", _dbalias, workingTokens);
            } else {
                workingTokens = doTheReplace("<DBNAME>", _dbname, workingTokens);
            }
            workingTokens = doTheReplace("<DBTBLSPACE>", _dbtblspace, workingTokens);
            workingTokens = doTheReplace("<HOSTNAME>", _hostname, workingTokens);
            workingTokens = doTheReplace("<CCL_PORT>", _ccl_port, workingTokens);
            workingTokens = doTheReplace("<SEARCH_PORT1>", _searchport1, workingTokens);
            workingTokens = doTheReplace("<SEARCH_PORT2>", _searchport2, workingTokens);
            workingTokens = doTheReplace("<WAS_INSTALLDRIVE>", _wasInstallDrive, workingTokens);
            workingTokens = doTheReplace("<WAS_INSTALLDIR>", _wasInstallDir, workingTokens);
            workingTokens = doTheReplace("<WAS_VERSION>", _wasVersion, workingTokens);
            workingTokens = doTheReplace("<WAS_INSTALLDIR_SBS>", _wasInstallDir, workingTokens);
            workingTokens = doTheReplace("<WASND_INSTALLDIR>", _wasndInstallDir, workingTokens);
            workingTokens = doTheReplace("<WASND_INSTALLDIR_SBS>", _wasndInstallDir, workingTokens);
            workingTokens = doTheReplace("<WAS_NODE>", _was_node, workingTokens);
            workingTokens = doTheReplace("<LOG_DIR>", _log_dir, workingTokens);
            workingTokens = doTheReplace("<LOG_DIR_SBS>", _log_dir, workingTokens);
            workingTokens = doTheReplace("<LIB_DIR>", _lib_dir, workingTokens);
            workingTokens = doTheReplace("<LIB_DIR_SBS>", _lib_dir, workingTokens);

            workingTokens = doTheReplace("<DELETE>", _delete, workingTokens);
            workingTokens = doTheReplace("<WORD_SIZE>", _word_size, workingTokens);
            workingTokens = doTheReplace("<COMPONENTS>", _components, workingTokens);
            workingTokens = doTheReplace("<CRAWLNODE>", _crawlnode, workingTokens);
            workingTokens = doTheReplace("<CONTROLLERNODE>", _controllernode, workingTokens);
            workingTokens = doTheReplace("<SEARCHNODE1>", _searchnode1, workingTokens);
            workingTokens = doTheReplace("<SEARCHNODE2>", _searchnode2, workingTokens);
            
            workingTokens = doTheReplace("<DB2_REMOTE_SERVER>", _db2RemoteServer, workingTokens);
            workingTokens = doTheReplace("<DB2_REMOTE_SERVER_FLAG>", _db2RemoteServerFlag, workingTokens);
            workingTokens = doTheReplace("<BUILDTYPE>", _buildtype, workingTokens);

        } catch (Exception e) {
            logEvent(this, "msg1", "ERROR attempting to do replacement " + e.getMessage());
        }
        // A failure part-way is logged, and the tokens replaced up to that point are kept.
        return workingTokens.toString();
    }

    private String replaceAliasText(String inTokens, String encoding) {
        // Regex version, used for each rule's target text. replaceAll treats backslash and '$' in
        // a replacement as escapes, so each value loses one level of escaping. <X> values are
        // doubled once more first and come out with the doubled backslashes from resolvePath;
        // <X_SBS> values come out with single ones. Example: an install root stored as C:\\ES
        // gives C:\\ES for <INSTALL_ROOT> and C:\ES for <INSTALL_ROOT_SBS>.
        String workingTokens = inTokens;

        try {
            if (Utils.isWindows()) {
                // drop the backslash in front of the first '$'
                if (workingTokens.indexOf("\\$") >= 0) {
                    logEvent(this, "msg1", " to: " + workingTokens);
                    // Only the first occurrence changes, so "a\$b\$c" becomes "a$b\$c". This edits
                    // the template text itself, before any token is replaced.
                    String newPathTemp = workingTokens.substring(0, (workingTokens.indexOf("\\$")));
                    newPathTemp = newPathTemp
                            + workingTokens.substring(((workingTokens.indexOf("\\$")) + "\\".length()));
                    workingTokens = newPathTemp;
                    logEvent(this, "msg1", " to: " + workingTokens);
                }

                // The eight-backslash literal is four characters, which replaceAll writes as two
                // backslashes; the four-backslash literal yields one.
                workingTokens = workingTokens.replaceAll("<FILE_SEP>", "\\\\\\\\");
                workingTokens = workingTokens.replaceAll("<FILE_SEP_SBS>", "\\\\");
                workingTokens = workingTokens.replaceAll("<ENV_START>", "%");
                workingTokens = workingTokens.replaceAll("<ENV_END>", "%");

            } else {
                workingTokens = workingTokens.replaceAll("<FILE_SEP>", "/");
                workingTokens = workingTokens.replaceAll("<FILE_SEP_SBS>", "/");
                // "\\$" escapes the dollar sign, so replaceAll writes a literal '$'.
                workingTokens = workingTokens.replaceAll("<ENV_START>", "\\" + '$');
                workingTokens = workingTokens.replaceAll("<ENV_END>", "");
            }

            workingTokens = workingTokens.replaceAll("<ESJRE>", Utils.doubleBackwardSlashes(_esjre));

            workingTokens = workingTokens.replaceAll("<ESJRE_SBS>", _esjre);
            workingTokens = workingTokens.replaceAll("<INSTALL_ROOT>", Utils.doubleBackwardSlashes(_install_root));
            // Token names act as regex patterns, so the '.' in "_8.3" matches any character.
            // <INSTALL_ROOT> cannot match this token, because its pattern needs '>' right after
            // ROOT.
            workingTokens = workingTokens.replaceAll("<INSTALL_ROOT_8.3>", Utils.doubleBackwardSlashes(_install_root_83));
            workingTokens = workingTokens.replaceAll("<INSTALL_ROOT_SBS>", _install_root);
            workingTokens = workingTokens.replaceAll("<INSTALL_ROOT_DRIVE>", _install_root_drive);
            workingTokens = workingTokens.replaceAll("<NODE_ROOT>", Utils.doubleBackwardSlashes(_node_root));
            workingTokens = workingTokens.replaceAll("<NODE_ROOT_8.3>", Utils.doubleBackwardSlashes(_node_root_83));
            workingTokens = workingTokens.replaceAll("<NODE_ROOT_SBS>", _node_root);
            workingTokens = workingTokens.replaceAll("<DB2_SQLLIB>", Utils.doubleBackwardSlashes(_db2_sqllib));
            workingTokens = workingTokens.replaceAll("<DB2_SQLLIB_SBS>", _db2_sqllib);
            workingTokens = workingTokens.replaceAll("<DB2ICSERVERPORT>", _ii_ic_port);
            workingTokens = workingTokens.replaceAll("<DB2ICSERVER>", _ii_ic_server);
            workingTokens = workingTokens.replaceAll("<DB2_DIR>", Utils.doubleBackwardSlashes(_db2_dir));
            workingTokens = workingTokens.replaceAll("<DB2_DIR_SBS>", _db2_dir);
            workingTokens = workingTokens.replaceAll("<CE_DIR>", Utils.doubleBackwardSlashes(_ceDir));
            workingTokens = workingTokens.replaceAll("<CE_DIR_SBS>", _ceDir);
            workingTokens = workingTokens.replaceAll("<PATH_SEP>", _path_sep);
            workingTokens = workingTokens.replaceAll("<LINE_SEP>", _line_sep);
            // User ids and passwords go through quoteText, so a '$' or backslash in them is copied
            // literally instead of being read as a group reference.
            workingTokens = workingTokens.replaceAll("<USER_ID>", quoteText(_user_id));
            workingTokens = workingTokens.replaceAll("<PASSWORD>", quoteText(_password));
            workingTokens = workingTokens.replaceAll("<WAS_USER_ID>", quoteText(_was_user_id));
            workingTokens = workingTokens.replaceAll("<WAS_PASSWORD>", quoteText(_was_password));
            workingTokens = workingTokens.replaceAll("<INSTANCE>", _instance);
            if (_db2RemoteServerFlag != null && _db2RemoteServerFlag.equalsIgnoreCase("true")) {
                // replace the dbname with that of the remote server
                workingTokens = workingTokens.replaceAll("<DBNAME>", _dbalias);
            } else {
                // replace the dbname with that of the local server
                workingTokens = workingTokens.replaceAll("<DBNAME>", _dbname);
            }
            // Each pattern ends in its own '>', so replacing <DBTBLSPACE_SBS> first does not
            // interfere with <DBTBLSPACE>.
            workingTokens = workingTokens.replaceAll("<DBTBLSPACE_SBS>", _dbtblspace);
            workingTokens = workingTokens.replaceAll("<DBTBLSPACE>", Utils.doubleBackwardSlashes(_dbtblspace));
            workingTokens = workingTokens.replaceAll("<HOSTNAME>", _hostname);
            workingTokens = workingTokens.replaceAll("<CCL_PORT>", _ccl_port);
            workingTokens = workingTokens.replaceAll("<SEARCH_PORT1>", _searchport1);
            workingTokens = workingTokens.replaceAll("<SEARCH_PORT2>", _searchport2);
            workingTokens = workingTokens.replaceAll("<WAS_INSTALLDRIVE>", _wasInstallDrive);
            workingTokens = workingTokens.replaceAll("<WAS_INSTALLDIR>", Utils.doubleBackwardSlashes(_wasInstallDir));
            workingTokens = workingTokens.replaceAll("<WAS_INSTALLDIR_SBS>", _wasInstallDir);
            workingTokens = workingTokens.replaceAll("<WAS_VERSION>", _wasVersion);
            workingTokens = workingTokens.replaceAll("<WASND_INSTALLDIR>", Utils.doubleBackwardSlashes(_wasndInstallDir));
            workingTokens = workingTokens.replaceAll("<WASND_INSTALLDIR_SBS>", _wasndInstallDir);
            workingTokens = workingTokens.replaceAll("<WAS_NODE>", _was_node);
            workingTokens = workingTokens.replaceAll("<LOG_DIR>", Utils.doubleBackwardSlashes(_log_dir));
            workingTokens = workingTokens.replaceAll("<LOG_DIR_SBS>", _log_dir);
            workingTokens = workingTokens.replaceAll("<LIB_DIR>", Utils.doubleBackwardSlashes(_lib_dir));
            workingTokens = workingTokens.replaceAll("<LIB_DIR_SBS>", _lib_dir);
            workingTokens = workingTokens.replaceAll("<DELETE>", _delete);
            workingTokens = workingTokens.replaceAll("<WORD_SIZE>", _word_size);
            workingTokens = workingTokens.replaceAll("<COMPONENTS>", _components);
            workingTokens = workingTokens.replaceAll("<CRAWLNODE>", _crawlnode);
            workingTokens = workingTokens.replaceAll("<CONTROLLERNODE>", _controllernode);
            workingTokens = workingTokens.replaceAll("<SEARCHNODE1>", _searchnode1);
            workingTokens = workingTokens.replaceAll("<SEARCHNODE2>", _searchnode2);
            
            workingTokens = workingTokens.replaceAll("<DB2_REMOTE_SERVER>", _db2RemoteServer);
            workingTokens = workingTokens.replaceAll("<DB2_REMOTE_SERVER_FLAG>", _db2RemoteServerFlag);
            workingTokens = workingTokens.replaceAll("<BUILDTYPE>", _buildtype);

        } catch (Exception e) {
            // Any exception, such as a null value whose token is present or a '$' in an unquoted
            // value, discards all regex work. The original input is then redone through the
            // literal StringBuffer version, which leaves out the Windows "\$" edit and the extra
            // escaping.
            logEvent(this, "msg1", "problem attempting to convert regular expression " + e.getMessage());
            logEvent(this, "msg1", "attempting to convert using string methods. From = " + inTokens);
            workingTokens = replaceAliasText(new StringBuffer(inTokens), encoding);
        }
        return workingTokens;
    }

    /**
     * Parses one rule of the form
     * |os|file|relpath|root|search|controller|crawler|encoding|scope|from|to|, then applies it to
     * each matching file. A rule with "S" in the search field is a single-node rule, and its next
     * two fields are skipped. Example: "|win|*.properties|config|I|F|T|F|N|A|old|new|" changes
     * "old" to "new" everywhere in each file ending ".properties" under the install root's config
     * folder on Windows when the controller or CMES feature is active.
     */
    void processRtLine(String line) {

        String next = null;
        // The first skip drops the leading '|'. After that each getNext reads a field and each
        // skipNext moves past its '|'. Once a '|' is missing, skipNext returns null and every
        // later field reads as "".
        next = skipNext(line);
        //check for all
        String os = getNext(next);
        next = skipNext(next);

        String dirpattern = getNext(next);
        next = skipNext(next);

        String relpath = getNext(next);
        next = skipNext(next);

        String root = getNext(next);
        next = skipNext(next);
        String rootVar = root;

        // The root is "I" for the install root or "N" for the node root, in any case. Any other
        // value is logged and then used literally as the root path.
        if (root.equalsIgnoreCase("I")) {
            rootVar = resolveString(_install_root);
        } else if (root.equalsIgnoreCase("N")) {
            rootVar = resolveString(_node_root);
        } else {
            logEvent(this, "err", "ERROR - root is invalid");
        }

        boolean SearchR = false;
        boolean ContrR = false;
        boolean CrawlR = false;

        int singleNodeCase = 0;
        String feature = getNext(next);
        next = skipNext(next);

        // "S" is compared case-sensitively, and each of the three flags is true only for exactly
        // "T".
        if (feature.equals("S")) {
            SearchR = true;
            ContrR = true;
            CrawlR = true;
            singleNodeCase = 1;
            // the controller and crawler fields are ignored for single node entries
            next = skipNext(next);
            next = skipNext(next);
        } else {
            SearchR = (feature.equals("T"));
            feature = getNext(next);
            next = skipNext(next);

            ContrR = (feature.equals("T"));
            feature = getNext(next);
            next = skipNext(next);

            CrawlR = (feature.equals("T"));
        }

        feature = getNext(next);
        next = skipNext(next);

        String fileenc = feature;

        // An unknown encoding is only logged. readFile and writeFile then treat it like "N",
        // because anything but "U" goes to the ASCII methods.
        if (false == fileenc.equalsIgnoreCase("U") && false == fileenc.equalsIgnoreCase("N")) {
            // both must be false
            logEvent(this, "err", "ERROR - encoding is invalid");
        }

        //check for A or L
        //A=apply to all, i.e. search ALL
        //L=apply to only those where the line STARTS with the substring
        //indicated
        feature = getNext(next);
        next = skipNext(next);
        String aORL = feature;

        feature = getNext(next);
        next = skipNext(next);

        String textFrom = feature;
        feature = getNext(next);
        next = skipNext(next);

        String textTo = feature;
        next = skipNext(next);

        // A single-node rule applies only when the installation type is "singlenode" in any case,
        // and it still has to pass the platform and feature checks below.
        if (singleNodeCase == 1) {

            if (resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("singlenode")) {
                // single node install - go on
            } else {
                logEvent(this, "msg1", "This is not a single node install - replacement skipped.");

                return;
            }
        }
        // check the OS type
        boolean rightfeatures = false;
        if (!isRightPlatform(os)) {
            return;
        }

        // Check the feature
        rightfeatures = isRightFeature(SearchR, ContrR, CrawlR);

        if (rightfeatures == false) {
            return;
        }
        // At this point file is appropriate and we can do the changes
        // now fix relpath for windows
        relpath = cleanSlashes(relpath);
        String fileSep = resolveString("$J(file.separator)");

        // Now we do the file manipulations
        String filename = null;
        String[] contents = null;

        try {
            String pattern = null;
            String[] names = null;
            /* a leading '*' marks a wildcard pattern */
            if (dirpattern.startsWith("*")) {
                pattern = dirpattern.substring(1);
                String dirname = resolveString("$N(" + rootVar + fileSep + relpath + ")");
                names = _fService.getDirectoryList(dirname, 0);
            } else {
                pattern = dirpattern;
                names = new String[1];
                names[0] = dirpattern;
            }

            for (int i = 0; i < names.length; i++) {
                if (names[i].endsWith(pattern)) {
                    // collect into appropriate filename.
                    filename = resolveString("$N(" + rootVar + fileSep + relpath + fileSep + names[i] + ")");
                    // A listed or named file that is missing is logged and skipped, and the loop
                    // moves on to the next name.
                    if (_fService.fileExists(filename) == false) {
                        logEvent(this, "err", "The file " + filename
                                + " does not exist on the system - no text replacement done");
                        continue;
                    }

                    // The target text is expanded again for each file, while textFrom is used
                    // exactly as written in the rule.
                    String newTextTo = replaceAliasText(textTo, fileenc);
                    if (newTextTo == null) {
                        continue;
                    }

                    //Now read in the file contents
                    contents = readFile(filename, fileenc);

                    //Change the file contents
                    for (int indx = 0; contents != null && indx < contents.length; indx++) {
                        // Scope "L" replaces the whole line, indentation included, when its
                        // trimmed text starts with the trimmed from text. Scope "A" replaces every
                        // occurrence inside each line. Any other scope leaves the lines unchanged
                        // and logs once per line.
                        if (aORL.equalsIgnoreCase("L")) {
                            String strTmp = contents[indx].trim();
                            strTmp = strTmp.trim();
                            String strCmp = textFrom.trim();
                            if (strTmp.startsWith(strCmp) == true) {
                                contents[indx] = newTextTo;
                            }
                        } else if (aORL.equalsIgnoreCase("A")) {
                            // doTheReplace matches textFrom literally, so regex characters in a
                            // rule's from text have no special meaning.
                            StringBuffer tmp = new StringBuffer(contents[indx]);
                            tmp = doTheReplace(textFrom, newTextTo, tmp);
                            contents[indx] = tmp.toString();
                        } else {
                            //something is wrong
                            logEvent(this, "err", "Bad scope during replacement |" + aORL + "|");
                        }
                    }

                    //Write out the resulting file ...if the file isn't zero
                    // length
                    if (contents != null && contents.length > 0) {
                        writeFile(filename, contents, fileenc);
                    }

                }
            }

        } catch (Exception e) {
            logEvent(this, "err", e);
        }
    } //processRtLine

    /**
     * given a line returns sub-string from beginning to next '|' character
     * 
     * @param in
     * @return
     */
    String getNext(String in) {
        // "a|b|c" gives "a", text without '|' is returned whole, and null gives "".
        int index;
        String result = "";
        if (in != null) {
            index = in.indexOf('|');
            if (index >= 0) {
                result = in.substring(0, index);
            } else {
                result = in;
            }
        }
        return result;
    }

    /**
     * given a line returns a sub-string starting one char past next '|'
     * character
     * 
     * @param in
     * @return
     */
    String skipNext(String in) {
        // "a|b|c" gives "b|c". With no '|', or with null input, the result is null, which makes
        // every later getNext return "".
        String result = null;
        int index;
        if (in != null) {
            index = in.indexOf('|');
            if (index >= 0) {
                result = in.substring(index + 1);
            }
        }
        return result;
    }

    /**
     * os is either all, lnx, aix, sun, win or unix. If
     * it's all, do it, otherwise, check the OS.
     */

    boolean isRightPlatform(String os) {

        // Codes are compared case-sensitively, and "unix" accepts Linux, AIX or Solaris. An
        // unknown or empty code returns false, so the rule is skipped.
        if (os.equals("all")) {
            return true;
        } else if (os.equals("lnx")) {
            if (Utils.isLinux()) {
                return true;
            } else {
                return false;
            }
        } else if (os.equals("aix")) {
            if (Utils.isAix()) {
                return true;
            } else {
                return false;
            }
        } else if (os.equals("sun")) {
            if (Utils.isSolaris()) {
                return true;
            } else {
                return false;
            }
        } else if (os.equals("win")) {
            if (Utils.isWindows()) {
                return true;
            } else {
                return false;
            }
        } else if (os.equals("unix")) {
            if (Utils.isLinux() || Utils.isAix() || Utils.isSolaris()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true if any requested feature (search, controller or crawler)
     * is active, or if the CMES feature is active.
     * 
     * @param SearchR
     * @param ContrR
     * @param CrawlR
     * @return true if the entry applies to the installed features
     */
    boolean isRightFeature(boolean SearchR, boolean ContrR, boolean CrawlR) {

        // Reads the four feature flags from the installer on each call. Example: a search-only
        // rule (T,F,F) returns false on a crawler-only machine, but it returns true on any machine
        // where CMES is active.
        boolean SearchPF = false;
        boolean ContrPF = false;
        boolean CrawlPF = false;
        boolean cmesPF = false;

        boolean temp = (resolveString("$P(fSearchServer.active)")).equalsIgnoreCase("true");
        if (temp == true) {
            SearchPF = true;
        }

        temp = (resolveString("$P(fController.active)")).equalsIgnoreCase("true");
        if (temp == true) {
            ContrPF = true;
        }

        temp = (resolveString("$P(fCrawler.active)")).equalsIgnoreCase("true");
        if (temp == true) {
            CrawlPF = true;
        }

        temp = (resolveString("$P(fCMES.active)")).equalsIgnoreCase("true");
        if (temp == true) {
            cmesPF = true;
        }

        int state = 0;
        if (SearchR == true && SearchPF == true)
            state = 1;
        if (ContrR == true && ContrPF == true)
            state = 1;
        if (CrawlR == true && CrawlPF == true)
            state = 1;
        if (cmesPF == true)
            state = 1;

        if (state == 1)
            return true;
        return false;

    }

    /**
     * Example: on Windows "conf/es/x" becomes "conf\es\x". The scan takes positions from the
     * original string, and they stay aligned because each '/' is replaced by the one-character
     * separator. Null input, input without '/', and any input off Windows come back unchanged.
     */
    String cleanSlashes(String in) {
        String out = in;
        if (Utils.isWindows()) {
            // convert each '/' to Fs (i.e. '\')
            if ((in != null) && (in.indexOf('/') >= 0)) {
                StringBuffer sb = new StringBuffer(in);
                int i = in.indexOf('/');
                while (i >= 0) {
                    sb.replace(i, i + 1, FS);
                    i = in.indexOf('/', i + 1);
                }
                out = sb.toString();
            }
        }
        return out;
    }

    /**
     * On Windows, asks the Win32 service for the short form of the path. When the input holds '=',
     * the text before it is kept as a prefix, and the rest, starting at the '=', is what gets
     * shortened. Off Windows, on null input, or when the service throws, the input is returned as
     * is.
     */
    String useShortFileName(String inPath) {
        String prefix = "";
        String fileP = inPath;
        String path = inPath;
        String temp;

        if (Utils.isWindows()) {
            if (inPath != null) {
                try {
                    int equalsIndex = inPath.indexOf('=');
                    if (equalsIndex >= 0) {
                        prefix = inPath.substring(0, equalsIndex);
                        path = inPath.substring(equalsIndex);
                    }
                    if (path == null)
                        path = "";

                    temp = _win32Service.getShortPath(path);
                    fileP = prefix + temp;
                } catch (Exception e) {
                    logEvent(this, "err", "Problem occurred " + path + " error = " + e);
                }
            }
        }
        return fileP;
    }

    /**
     * At build time, declares the win32 and file services as required so that the getService calls
     * in install can find them. Errors are logged through the builder support.
     */
    public void build(ProductBuilderSupport support) {
        try {
            super.build(support);
            support.putRequiredService("win32Service");
            support.putRequiredService("fileService");
        } catch (Exception e) {
            support.logEvent(this, "err", "build" + e.getMessage());
        }
    }
    
}
