/*
 * Copies the settings of an earlier installation into installer variables, from the HSQLDB
 * database under the VPD directory named by MIGRATE_FROM_VPD and from the node's nodeinfo/es.cfg
 * file. execute drives the order: persisted variables and installed software objects are read from
 * the database first, then es.cfg, then the memory model from memconf.prp under INSTALL_ROOT. The
 * number of database variables read decides deepScan, so es.cfg supplies paths, user and feature
 * activation only when the database gave no rows or was not read. Every variable write goes
 * through setIsVariable, whose log masking depends on the shared hideValue flag, and the outcome
 * is kept in valid for isValid.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.VPDUtils;
import com.installshield.database.ConnectionDef;
import com.installshield.database.SQLProcessor;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class ReadVPD extends WizardAction {

    /**
     * Variables skipped when WAS_NEW_WAS_INFO is true, so the current values describing a newly
     * chosen WAS environment are kept instead of the old installation's ones.
     */
    private static final String[] WAS_IGNORE_KEYS = {"WAS_SECURITY_UID", // user name for administration (no default)
            "WASND_INSTALLED", "WASND_INSTALL_DIR", "WAS_6", // Set during installation of product by setting wizard service state
            "WAS_PLUGIN_DIR", "WAS_PLUGIN_NODE_NAME", // dynamic defaults
            "IHS_DIR", "HTTP_ADMIN_PORT", "HTTP_PORT", "WAS_NODE_NAME", "WAS_HOSTNAME",
            "WAS_WEBSERVER_NAME", "WAS_DEFAULT_APP_DIR", "WAS_INSTALL_DIR"};

    /**
     * Variables skipped in every run whatever the install mode; readProperties checks them through
     * a HashSet, so a name that also appears in another list is simply skipped once.
     */
    private static final String[] COMMON_IGNORE_KEYS = {"VALIDATION",
            "FEATURE_CMES", // in most case FEATURES are different
            "FEATURE_COMPONENT", "INSTALL_CE_FLAG", "INSTALL_INFOCENTER_FLAG", "IC_PORT",
            "CE_INSTALL_DIR", "IS_REBOOT_NOW", "DB2_NODE", // old single node uninst support option
            "DB2_REMOTE_DB_PORT", "DB2_INSTANCE", "TYPE_FIX"};

    /**
     * Extra variables skipped when IN_SILENT resolves to true, so values supplied for a silent run
     * are kept instead of the persisted ones.
     */
    private static String[] SILENT_IGNORE_KEYS = {"CD_LOCATION_CE", "CD_LOCATION_WAS",
            "CE_INSTALL_DIR", "CLOUDSCAPE_PORT", "CRAWL_HOSTNAME", "CRAWL_NODE_ROOT", "CRAWL_PORT",
            "CURRENT_HOSTNAME", "CURRENT_PORT", "FEATURE_COMMON", "FEATURE_CONTROLLER",
            "FEATURE_CRAWLER", "FEATURE_INFO_CENTER", "FEATURE_INSTALL_ALL", "FEATURE_SS",
            "HTTP_ADMIN_PORT", "HTTP_PORT", "IHS_CREATE_SERVICE", "IHS_DIR", "IHS_INSTALL",
            "INSTALL_CE_FLAG", "INSTALL_INFOCENTER_FLAG", "INSTALL_ROOT",
            "INSTALL_SELECT_EXISTING", "INSTALL_SELECT_NEW", "IS_SELECTED_INSTALLATION_TYPE",
            "LANGUAGE_AR", "LANGUAGE_BR", "LANGUAGE_CN", "LANGUAGE_CZ", "LANGUAGE_DE",
            "LANGUAGE_DK", "LANGUAGE_EL", "LANGUAGE_EN", "LANGUAGE_ES", "LANGUAGE_FI",
            "LANGUAGE_FR", "LANGUAGE_HE", "LANGUAGE_HU", "LANGUAGE_IT", "LANGUAGE_JP",
            "LANGUAGE_KR", "LANGUAGE_NL", "LANGUAGE_NO", "LANGUAGE_PL", "LANGUAGE_PT",
            "LANGUAGE_RU", "LANGUAGE_SE", "LANGUAGE_SK", "LANGUAGE_SL", "LANGUAGE_TR",
            "LANGUAGE_TW", "LAUNCH_FIRSTSTEPS", "LICENSE_ACCEPT_BUTTON", "LICENSE_REJECT_BUTTON",
            "MEMORY_MODEL", "NLS_LOG", "NODE_ROOT", "OF_CONFIRM", "OF_CREATE_UID",
            "OF_DO_NOT_CREATE_UID", "OF_PW", "OF_UID", "REBOOT_WINDOWS", "SS1_HOSTNAME",
            "SS1_HTTP_PORT", "SS1_NODE_ROOT", "SS1_PORT", "SS2_HOSTNAME", "SS2_HTTP_PORT",
            "SS2_NODE_ROOT", "SS2_PORT", "WASND_INSTALLED", "WASND_INSTALL_DIR", "WAS_6",
            "WAS_ADM_PORT", "WAS_ADM_PORT_SECURE", "WAS_BOOTSTRAP_PORT", "WAS_CD_INSTALL",
            "WAS_CREATE_SERVICE", "WAS_CSIV2_MULTI_PORT", "WAS_CSIV2_SINGLE_PORT",
            "WAS_HA_MGR_PORT", "WAS_HOSTNAME", "WAS_HTTP_PORT", "WAS_HTTP_PORT_SECURE",
            "WAS_INSTALL", "WAS_INSTALL_DIR", "WAS_NODE_NAME", "WAS_ORB_PORT", "WAS_PLUGIN_DIR",
            "WAS_PLUGIN_INSTALL", "WAS_PLUGIN_NODE_NAME", "WAS_SAS_SSL_PORT", "WAS_SECURITY_PW",
            "WAS_SECURITY_UID", "WAS_SERVICE_CONFIRM", "WAS_SERVICE_PW", "WAS_SERVICE_UID",
            "WAS_SI_MQ_PORT", "WAS_SI_MQ_SECURE", "WAS_SI_PORT", "WAS_SI_SECURE_PORT",
            "WAS_SOAP_PORT", "WAS_USE", "WAS_WEBSERVER_NAME"};

    /**
     * Result reported by isValid; it starts false, is cleared by execute on any exception and by
     * readEsCfg or validateProperties when required values are missing, and becomes true only
     * through setValid.
     */
    private boolean valid = false;

    /**
     * When true, setIsVariable logs the value as asterisks; readEsCfg raises it only around the
     * writes of EXISTING_CK_VALUE and EXISTING_OK_VALUE.
     */
    private boolean hideValue = false;

    /**
     * Stays true unless the VPD database was read and returned at least one persisted variable;
     * for example 0 rows leaves it true and 12 rows makes it false, and readEsCfg copies
     * ES_CFG_MAP and feature activation only while it is true.
     */
    private boolean deepScan = true;

    /**
     * es.cfg keys copied into variables prefixed with SSO_, for example ProxyServer becomes
     * SSO_ProxyServer; a missing key is stored as an empty string.
     */
    private static final String[] SSO_KEYS = {"HTTPVersion", "HTTPProtocol",
            "HTTPFollowRedirects", "TrustStore", "TrustStorePassword", "ValidateCertificates",
            "ProxyServer", "ProxyServerPort", "ProxyServerUserName", "ProxyServerUserPassword"};

    /**
     * Pairs of es.cfg key and installer variable name, used only during a deep scan; for example
     * the NodeDirectory value is stored into NODE_ROOT.
     */
    private static final String[][] ES_CFG_MAP = {{"InstallDirectory", "INSTALL_ROOT"},
            {"NodeDirectory", "NODE_ROOT"}, {"User", "OF_UID"},
            {"DerbyServerHostName", "CLOUDSCAPE_HOST"}, {"DerbyServerPort", "CLOUDSCAPE_PORT"},
            {"CCLPort", "CCLPORT"}, {"WASUser", "WAS_SECURITY_UID"}};

    /**
     * Pairs of bean suffix and the substring looked for in es.cfg's InstalledComponents; the bean
     * id is f plus the first element, so fCrawler is active when the list contains crawler.
     */
    private static final String[][] ES_FEATURE_MAP = {{"Crawler", "crawler"},
            {"Controller", "controller"}, {"SearchServer", "search"}};

    /**
     * Each name maps to bean f plus the name and is active only when a software object named
     * feature plus the name exists, for example featureInfoCenter activates fInfoCenter.
     */
    private static final String[] FEATURES = {"Crawler", "Controller", "SearchServer", "Common",
            "InfoCenter"};

    /**
     * Reads the settings of the existing installation from its VPD database and es.cfg.
     * 
     * @param evt
     *            (not used)
     */
    public void execute(WizardBeanEvent evt) {

        // get access to the VPD directories based on the MIGRATE_FROM_VPD variable
        File[] vpdDirs = VPDUtils.getVPDDirs(this);
        // When the variable resolves to null there is no directory to pick, so the action stops
        // before reading anything and leaves valid as it was.
        String migrateFromVpd = resolveString("$V(MIGRATE_FROM_VPD)");
        if (migrateFromVpd == null) {
            logEvent(this, "wrn", "MIGRATE_FROM_VPD not set");
            return;
        }

        try {

            // dbPath stays null when no VPD directory's name equals MIGRATE_FROM_VPD; the database
            // is then skipped but es.cfg is still read. The first matching directory wins.
            String dbPath = null;
            for (int i = 0; i < vpdDirs.length; i++) {
                if (migrateFromVpd.equals(vpdDirs[i].getName())) {
                    dbPath = new File(vpdDirs[i], "Gen1/_vpddb/vpd").getAbsolutePath();
                    break;
                }
            }
            logEvent(this, "dbg", "DB Path " + dbPath);
            if (dbPath != null) {
                File file = new File(dbPath).getParentFile();
                // The _vpddb directory must exist and hold at least one entry before a connection
                // is opened.
                if (null != file && file.isDirectory() && file.list().length > 0) { // only if VPD_DB
                                                                                    // exists we try
                    // to read
                    ConnectionDef connDef = ConnectionDef.createHsqldbConnectionDef(dbPath);
                    SQLProcessor sqlProc = new SQLProcessor(connDef);

                    // Properties are read first so their row count can decide deepScan afterwards;
                    // readSoftware sets feature activation whatever that count is.
                    int count = readProperties(sqlProc);
                    readSoftware(sqlProc);

                    // Any persisted rows mean the database already supplied paths and user, so the
                    // es.cfg deep scan is turned off.
                    deepScan = (count == 0);
                }
            }

            // read es.cfg and validate the settings if it was found
            if (readEsCfg()) {
                // readEsCfg also returns true when OK or CK is missing, after clearing valid, and
                // validateProperties then returns at once.
                validateProperties();
            }

            // save memory model
            readMemConf();

        } catch (Exception ex) {

            // An exception from the database or es.cfg reading skips the remaining steps,
            // including readMemConf, and marks the VPD invalid.
            logEvent(this, "err", ex);

            valid = false;
        }
        logEvent(this, "dbg", "VPD is " + (valid ? "valid" : "invalid"));
    }

    /**
     * Copies MemoryModel from configurations/memconf.prp under INSTALL_ROOT into MEMORY_MODEL; it
     * runs last because INSTALL_ROOT may just have been set from the VPD or es.cfg. A missing file
     * or key leaves the variable untouched, and read errors are only logged.
     */
    private void readMemConf() {
        String memConfPath = resolveString("$PATH($V(INSTALL_ROOT),configurations/memconf.prp)");
        File memConf = new File(memConfPath);
        if (!memConf.isFile()) {
            logEvent(this, "dbg", "no memconf");
            return;
        }
        Properties prop = new Properties();
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(memConf);
            prop.load(inStream);
            String memoryModel = prop.getProperty("MemoryModel");
            if (memoryModel != null) {
                getServices().getISDatabase().setVariableValue("MEMORY_MODEL", memoryModel);
                logEvent(this, "msg2", "Set memory model to " + memoryModel);
            }
        } catch (Exception e) {
            logEvent(this, "err.internal", e);
        } finally {
            // A failure while closing is ignored so it never escapes the action.
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Returns false only when es.cfg is not a readable file under NODE_ROOT/nodeinfo; otherwise it
     * returns true, and an IOException while loading the file propagates to execute.
     */
    private boolean readEsCfg() throws IOException {

        String esNodeRoot = resolveString("$V(NODE_ROOT)");
        File esCfg = new File(esNodeRoot, "nodeinfo/es.cfg");
        if (!esCfg.isFile()) {
            logEvent(this, "dbg", "not found " + esCfg.getAbsolutePath());
            new File(resolveString("$E(ES_NODE_ROOT)"));
        }

        esCfg = new File(esNodeRoot, "nodeinfo/es.cfg");
        FileInputStream fileInputStream = null;
        if (esCfg.exists() && esCfg.canRead() && esCfg.isFile()) {
            try {

                fileInputStream = new FileInputStream(esCfg);
                Properties props = new Properties();
                props.load(fileInputStream);

                String OKProp = props.getProperty("OK");
                String CKProp = props.getProperty("CK");
                // The flag must be lowered again right after these two writes so that later values
                // are logged in clear.
                hideValue = true;
                setIsVariable("EXISTING_CK_VALUE", CKProp);
                setIsVariable("EXISTING_OK_VALUE", OKProp);
                hideValue = false;

                // If either OK or CK is absent, valid is cleared and the SSO, deep scan and reset
                // steps are all skipped.
                if (OKProp == null || CKProp == null) {

                    valid = false;
                    return true;
                }

                // SSO variables
                for (int i = 0; i < SSO_KEYS.length; i++) {
                    setIsVariable("SSO_" + SSO_KEYS[i], props.getProperty(SSO_KEYS[i], ""));

                }

                // Runs only when the VPD database supplied no persisted variables.
                if (deepScan) {

                    logEvent(this, "msg1", "Scanning misc setting from es.cfg");

                    for (int i = 0; i < ES_CFG_MAP.length; i++) {

                        String key = ES_CFG_MAP[i][0];
                        try {
                            // Missing keys become empty strings, which validateProperties treats
                            // as unpopulated for NODE_ROOT, INSTALL_ROOT and OF_UID.
                            String value = props.getProperty(key, "");
                            setIsVariable(ES_CFG_MAP[i][1], value);
                        } finally {

                            hideValue = false;
                        }
                    }

                    try {
                        // scan features from es.cfg when no VPD variables were read
                        ProductService productService = (ProductService) getService("productService");

                        // The substring test below means a list such as crawler,search activates
                        // fCrawler and fSearchServer and deactivates fController.
                        String existing = props.getProperty("InstalledComponents", "");
                        logEvent(this, "msg1", "Comp " + existing);

                        for (int i = 0; i < ES_FEATURE_MAP.length; i++) {

                            String propKey = "f" + ES_FEATURE_MAP[i][0];
                            String beanName = ES_FEATURE_MAP[i][1];
                            boolean isExisting = existing.indexOf(beanName) >= 0;

                            // Only differing values are written, so beans that already match
                            // es.cfg are left alone; the cast expects the active property to come
                            // back as a Boolean.
                            Boolean currentValue = (Boolean) productService.getProductBeanProperty(
                                    "/product.xml", propKey, "active");
                            if (currentValue.booleanValue() != isExisting) {

                                logEvent(this, "msg1", "Feature " + propKey + " "
                                        + (isExisting ? "active" : "inactive"));
                                productService.setProductBeanProperty("/product.xml", propKey,
                                        "active", String.valueOf(isExisting));
                            }
                        }

                    } catch (ServiceException ex) {

                        logEvent(this, "err", ex);
                    }
                }

                // always reset
                logEvent(this, "msg1", "Resetting variables");
                // These writes run after every complete es.cfg read, deep scan or not, so the run
                // uses the existing installation and user instead of installing WAS, its plug-in
                // or IHS or creating a user.
                setIsVariable("WAS_INSTALL", "false");
                setIsVariable("WAS_PLUGIN_INSTALL", "false");
                setIsVariable("IHS_INSTALL", "false");

                setIsVariable("INSTALL_SELECT_NEW", "false");
                setIsVariable("INSTALL_SELECT_EXISTING", "true");

                // do not create a new user id
                setIsVariable("OF_CREATE_UID", "false");
                setIsVariable("OF_DO_NOT_CREATE_UID", "true");

            } finally {

                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException ex) {
                }

            }
        } else {

            logEvent(this, "dbg", "not found " + esCfg.getAbsolutePath());
            return false;
        }

        return true;
    }

    /**
     * Does nothing unless valid is already true. A null or empty NODE_ROOT, INSTALL_ROOT, OF_UID
     * or OF_PW, a NODE_ROOT of none in any case, or an OF_UID equal to the literal XXXXXXXX clears
     * valid and logs every value except the password; the variable writes below still happen after
     * a failed check.
     */
    private void validateProperties() {

        if (!valid) {

            return;
        }

        String esNodeRoot = resolveString("$V(NODE_ROOT)");
        String esInstallRoot = resolveString("$V(INSTALL_ROOT)");
        String userId = resolveString("$V(OF_UID)");
        String pw = resolveString("$V(OF_PW)");

        // regular checks = -- should be populated > 0
        if (esNodeRoot == null || esNodeRoot.length() <= 0 || esNodeRoot.equalsIgnoreCase("none")
                || esInstallRoot == null || esInstallRoot.length() <= 0 || userId == null
                || userId.equalsIgnoreCase("XXXXXXXX") || userId.length() <= 0 || pw == null
                || pw.length() <= 0) {

            valid = false;

            logEvent(this, "msg1", "ERROR - bad retrieval ");
            logEvent(this, "msg1", "esNodeRoot = " + esNodeRoot);
            logEvent(this, "msg1", "esInstallRoot = " + esInstallRoot);
            logEvent(this, "msg1", "userId = " + userId);
        }

        try {

            // set JRE for VPD-decision
            setIsVariable("INSTALL_JRE",
                    resolveString("$N($V(INSTALL_ROOT)/_jvm$W(defaults.jreAddedDir))"));
            setIsVariable("WAS_INSTALL", "false");
            setIsVariable("WAS_PLUGIN_INSTALL", "false");
            setIsVariable("IHS_INSTALL", "false");
        } catch (Exception ex) {

            // Because setIsVariable handles its own exceptions, only a failure while resolving the
            // JRE path reaches this catch.
            valid = false;

            logEvent(this, "err", ex);
        }
    }

    /**
     * Sets active on each FEATURES bean in /product.xml according to whether
     * INSTALLED_SOFTWARE_OBJECT holds a NAME equal to feature plus that entry. Names not starting
     * with feature are ignored, and every bean is written, so features absent from the database
     * are switched off; a ServiceException stops the remaining writes.
     */
    private void readSoftware(SQLProcessor sqlProc) {

        final String sql = "select NAME from INSTALLED_SOFTWARE_OBJECT";
        String[] names = sqlProc.queryStrings(sql, new Object[0]);

        try {
            // mark the features found among the installed software as active
            ProductService productService = (ProductService) getService("productService");
            Properties prop = new Properties();
            for (int i = 0; i < names.length; i++) {

                if (names[i].startsWith("feature")) {
                    prop.setProperty(names[i], "true");
                }
            }

            for (int i = 0; i < FEATURES.length; i++) {

                String propKey = "f" + FEATURES[i];
                boolean isExisting = Boolean.valueOf(
                        prop.getProperty("feature" + FEATURES[i], "false")).booleanValue();

                logEvent(this, "msg1", "Feature " + propKey + " "
                        + (isExisting ? "active" : "inactive"));
                productService.setProductBeanProperty("/product.xml", propKey, "active", String
                        .valueOf(isExisting));
            }

        } catch (ServiceException ex) {

            logEvent(this, "msg1", ex);
        }
    }

    /**
     * Copies each row of LOCAL_PERSISTED_VARIABLES_TABLE into the installer variable of the same
     * name, except names in the ignore lists that apply to this run. It returns the total row
     * count including skipped rows, so 40 rows with 10 ignored still return 40.
     */
    private int readProperties(final SQLProcessor sqlProc) {

        Vector results = null;

        final Set set = new HashSet();
        final Set silentKeys = new HashSet();
        final Set commonKeys = new HashSet();

        results = sqlProc.query("select LOCAL_VARIABLES_NAME, "
                + "LOCAL_VARIABLES_VALUE from LOCAL_PERSISTED_VARIABLES_TABLE");

        // A key found in any of the three sets is skipped, so these flags only add names and never
        // remove the common ones.
        if (getBooleanValue("IN_SILENT")) {

            silentKeys.addAll(Arrays.asList(SILENT_IGNORE_KEYS));
            logEvent(this, "msg2", "Ignore VPD variables for silent installation");
            logEvent(this, "dbg", "SILENT: " + silentKeys.toString());
        }

        // old variables from WAS 6.* software such as port number
        if (getBooleanValue("WAS_NEW_WAS_INFO")) {

            set.addAll(Arrays.asList(WAS_IGNORE_KEYS));
            logEvent(this, "msg2", "Ignore VPD variables for new WAS env");
            logEvent(this, "dbg", "WAS: " + set.toString());
        }

        commonKeys.addAll(Arrays.asList(COMMON_IGNORE_KEYS));
        logEvent(this, "dbg", "COMMON: " + commonKeys.toString());

        Iterator itResult = results.iterator();
        logEvent(this, "dbg", "# of LOCAL_VAR " + results.size());
        while (itResult.hasNext()) {

            Object record[] = (Object[]) itResult.next();

            // Cells that are not strings, including SQL NULL, come back as empty strings.
            String key = castResult(record, 0);
            String value = castResult(record, 1);

            if (commonKeys.contains(key) || set.contains(key) || silentKeys.contains(key)) {

                logEvent(this, "dbg", "Skip " + key);
                continue;
            }

            // The older installation's IC_INSTALL_DIR is kept under its own name so the current
            // IC_INSTALL_DIR is not replaced.
            if ("IC_INSTALL_DIR".equals(key)) {

                setIsVariable("OLD_IC_INSTALL_DIR", value);
                continue;
            }

            setIsVariable(key, value);
        }

        return results.size();

    }

    /**
     * resolve object i.e. record[recpos] to string
     * 
     * @param record
     *            set of objects
     * @param recpos
     *            position of object to be casted
     * @return the string at record[recpos], or an empty string if it is not a string
     */
    private String castResult(Object[] record, int recpos) {

        Object valueObj = record[recpos];

        return (String) (valueObj instanceof String ? valueObj : "");
    }

    /**
     * Getting value as boolean for parameter paramId
     * 
     * @param paramId
     *            unique ID of parameter
     * @return value of paramid as boolean
     */
    private boolean getBooleanValue(String paramId) {

        // Only text equal to true, ignoring case, yields true; null or any other text gives false.
        return Boolean.valueOf(resolveString("$V(" + paramId + ")")).booleanValue();
    }

    /**
     * Writes one variable to the installer database and logs it; every exception is logged and
     * swallowed, so callers carry on after a failed write.
     */
    private void setIsVariable(String name, String value) {

        try {

            if (hideValue) {

                // Each character becomes an asterisk, so abc123 is logged as six asterisks and
                // only the length shows.
                logEvent(this, "msg2", "set variable " + name + "=" + value.replaceAll(".", "*"));
            } else {

                logEvent(this, "msg2", "set variable " + name + "=" + value);
            }

            getServices().getISDatabase().setVariableValue(name, value);
        } catch (Exception ex) {

            logEvent(this, "err", ex);
        }
    }

    /**
     * Indicates whether the vpd is valid.
     * 
     * @return A boolean that indicates whether the vpd is valid.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Sets whether the vpd is valid.
     * 
     * @param v
     *            A boolean that indicates whether the vpd is valid.
     */
    public void setValid(boolean v) {
        valid = v;
    }
}
