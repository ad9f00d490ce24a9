package com.ibm.es.install.action.product;

import com.ibm.es.install.util.Utils;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * This product action replaces variables in installed files, as described
 * by a replacement table, with values resolved from the installation.
 * 
 */

public class ReplaceVariables extends ProductAction {

    /** Computed value of platform keys. **/
    private static final boolean[] PLATFORM;

    /** Regular expression of variables. **/
    private static final Pattern VARIABLES;

    /** Valid operating system masks to be replaced. **/
    private static final String[] PLATFORM_KEYS =
        { "all", "lnx", "aix", "sun", "unix", "win" };

    /**
     * File separator, defaulted per the system.
     **/
    protected String FS =
        System.getProperties().getProperty("file.separator");

    /** The Windows 32 service. **/
    Win32Service service;

    /**
     * Each row pairs a property name, referenced as <NAME> in replacements, with an expression
     * resolved in initVariables.
     */
    protected static final String[][] VAR_MAP = {
        { "PATH_SEP", "$J(path.separator)" },
        { "DB2ICSERVERPORT", "$V(IC_PORT)" },
        { "DB2ICSERVER", "$V(IC_HOSTNAME)" },
        { "USER_ID", "$V(OF_UID)" },
        { "PASSWORD", "$V(OF_PW)" },
        { "WAS_USER_ID", "$V(WAS_SECURITY_UID)" },
        { "WAS_PASSWORD", "$V(WAS_SECURITY_PW)" },
        { "DERBY_HOST", "$V(CLOUDSCAPE_HOST)" },
        { "DERBY_PORT", "$V(CLOUDSCAPE_PORT)" },
        { "HOSTNAME", "$V(CURRENT_HOSTNAME)" },
        { "CCL_PORT", "$V(CURRENT_PORT)" },
        { "WAS_NODE", "$V(WAS_NODE_NAME)" } };

    /** Paths used to configure **/
    protected static final String[][] PATH_MAP = {
        { "NODE_ROOT_SBS", "$V(NODE_ROOT)" },
        { "INSTALL_ROOT_SBS", "$V(INSTALL_ROOT)", "INSTALL_ROOT_DRIVE" },
        { "WAS_INSTALLDIR_SBS", "$V(WAS_INSTALL_DIR)", "WAS_INSTALLDRIVE" },
        { "IC_INSTALLDIR_SBS", "$V(IC_INSTALL_DIR)" },
        { "CE_DIR_SBS", "$V(CE_INSTALL_DIR)" },
        { "DERBY_INSTALL_SBS", "$V(CLOUDSCAPE_INSTALL_DIR)" },
        { "IHS_INSTALLDIR_SBS", "$V(IHS_DIR)" },
        { "WASND_INSTALLDIR_SBS", "$V(WASND_INSTALL_DIR)" },
        {
            "ESJRE_SBS",
            "$V(INSTALL_ROOT)/_jvm$W(defaults.jreAddedDir)" } };

    /** Number of nodes being installed. **/
    protected int instType = 1;

    /** A flag of whether Search Server will be installed. **/
    protected boolean search = true;

    /** A flag of whether Crawler is set up. **/
    protected boolean crawl = true;

    /** A flag of whether Index Server needs on this installation. **/
    protected boolean index = true;

    /** Path of the replacement table file. **/
    private String path;

    private final boolean debug = Boolean.getBoolean("junit.debug");

    static {
        // Computes and remember platform value. Don't call it again.
        PLATFORM =
            new boolean[] { true, Utils.isLinux(), Utils.isAix(),
                Utils.isSolaris(), !Utils.isWindows(),
                Utils.isWindows() };
        // Group 1 is the name. Upper-case letters, digits, '_' and '.' are allowed, so
        // "<INSTALL_ROOT_8.3>" yields INSTALL_ROOT_8.3.
        VARIABLES = Pattern.compile("<([A-Z0-9_.]+)>");
    }

    /** {@inheritDoc} **/
    public void install(final ProductActionSupport support)
        throws ProductException {

        try {
            // init must run before parse, because it sets the table path and the component flags
            // that parse filters on.
            Properties prop = init();
            HashMap map = parse(path, prop);

            for (Iterator it = map.entrySet().iterator(); it
                .hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                ArrayList values = (ArrayList) entry.getValue();
                Mark[] marks =
                    (Mark[]) values.toArray(new Mark[values.size()]);
                File[] files = getFiles(key);

                for (int i = 0; i < files.length; i++)
                    process(files[i], marks);
            }
        } catch (Exception e) {
            // Any exception stops all remaining files. Files already processed stay rewritten.
            logEvent(this, "err.internal", e);
        }
    }

    /**
     * Matches regular expressions and replaces variables.
     * 
     * @param file
     *            the file whose variables are to be replaced.
     * @param marks
     *            an array of replacements for this file.
     */
    private void process(File file, Mark[] marks) {
        Pattern pattern = compile(marks);
        BufferedReader br = null;
        logEvent(this, "dbg", "Replace text " + file.getAbsolutePath()
            + " " + pattern.pattern());
        // The whole output is held in memory, and the reader is closed before the same file is
        // reopened for writing and truncated.
        ByteArrayOutputStream bos =
            new ByteArrayOutputStream((int) file.length());
        PrintStream ps = null;

        // Encoding comes only from the first mark, so every row for the same file should agree on
        // field 8.
        try {
            // Output encoding is taken from the first mark of the file.
            ps = new PrintStream(bos, false,
                marks[0].iso ? "ISO8859_1"
                : "utf8");
        } catch (UnsupportedEncodingException e) {
            ps = new PrintStream(bos);
        }

        String line;
        String remainder;
        StringBuffer sb;
        Matcher m;
        int index;
        Mark mark;
        HashMap marksMap = new HashMap(); // Mark pattern and instance

        for (int i = 0; i < marks.length; i++)
            marksMap.put(marks[i].pattern, marks[i]);

        try {
            br = new BufferedReader(new FileReader(file));

            lines:
            while ((line = br.readLine()) != null) {
                // Every line is trimmed, even when it has no match, so leading and trailing
                // whitespace is not kept in the rewritten file.
                remainder = line.trim();
                m = pattern.matcher(remainder);

                if (!m.find()) {
                    ps.println(remainder); // Unchanged
                    continue;
                }

                index = 0;
                sb = new StringBuffer();

                do {
                    // The matched text is used as the key, so a mark is found only when its
                    // pattern text equals the text it matches, as with literal patterns. A later
                    // mark with the same pattern replaces an earlier one in marksMap.
                    mark = (Mark) marksMap.get(m.group());

                    // A whole-line mark writes only its replacement and discards any text already
                    // collected in sb from earlier matches on this line.
                    if (mark.replaceLine) {
                        // Line is replaced determinately
                        ps.println(mark.replacement);
                        continue lines;
                    }

                    if (index < m.start()) {
                        // All contents preceding this group
                        sb.append(remainder.substring(index,
                            m.start()));
                    }

                    sb.append(mark.replacement);
                    index = m.end();
                } while (m.find());

                // All reminders of the line
                sb.append(remainder.substring(index));
                ps.println(sb);
            }
        } catch (IOException e) {
            logEvent(this, "err.internal", e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            fos.write(bos.toByteArray());
        } catch (IOException e) {
            logEvent(this, "err.internal", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns a pattern of regular expressions per a file.
     * 
     * @param marks
     *            an array of the specific file.
     * @return result of compile() of the java.util.regex.Pattern class.
     */
    private Pattern compile(Mark[] marks) {
        // Patterns are joined unescaped, and whole-line patterns are anchored. For example, "FOO"
        // as text and "BAR" as a line give "FOO|^BAR$".
        StringBuffer expr = new StringBuffer();

        for (int i = 0; i < marks.length; i++) {
            if (0 < expr.length())
                expr.append("|");

            if (marks[i].replaceLine)
                expr.append("^");

            expr.append(marks[i].pattern);

            if (marks[i].replaceLine)
                expr.append("$");
        }

        return Pattern.compile(expr.toString());
    }

    /**
     * Returns an array of files updated by Installshield and to be updated
     * replacing variables.
     * 
     * @param pattern
     *            the unresolved directory path and the file mask,
     *            separated by ';'.
     * @return java.io.File[] present corresponding files.
     */
    private File[] getFiles(String pattern) {
        // The key is "directory;mask". Only the directory part is resolved, so neither part may
        // contain ';'.
        String[] strings = pattern.split(";");
        // Splitted key has resolved file path and file mask.
        strings[0] = resolveString(strings[0]);
        File[] files = new File(strings[0])
            .listFiles(new MaskedFilter(strings[1]));
        return files != null ? files : new File[0];
    }

    /**
     * Registers the specified services keys to be obtained at runtime.
     * 
     * @param builder
     *            the builder support instance
     */
    public void build(ProductBuilderSupport builder) {
        // Registers win32Service so that getService in init can return it.
        builder.putRequiredService("win32Service");
    }

    /**
     * Initializes or builds parameters in this class.
     * 
     * @return an instance of java.util.Properties.
     * @throws ServiceException
     *             if some errors occur in resolveString or other
     *             methods.
     */
    protected Properties init() throws ServiceException {

        // service is fetched only on Windows, and useShortFileName uses it only there.
        if (Utils.isWindows()) { // ES4WIN only
            // we need the Win32Service implementation to call
            // getShortPath()
            service = (Win32Service) getService("win32Service");
        }

        instType = Utils.numNode();
        path =
            resolveString(
                "$W(extractReplacementTxt.runTimeLocation)"); //$NON-NLS-1$

        // Only "true", in any case, gives true. An unresolved or empty value leaves the component
        // off.
        search = Boolean.valueOf(resolveString("$P(fSearchServer.active)"))
            .booleanValue();
        crawl = Boolean.valueOf(resolveString("$P(fCrawler.active)"))
            .booleanValue();
        index = Boolean.valueOf(resolveString("$P(fController.active)"))
            .booleanValue();
        // initVariables reads the flags set above, so it must run last.
        return initVariables();
    }

    /**
     * Every entry is map to an array, so that we do traits on the detailed
     * information.
     * 
     * @param path
     *            the full path of the replacement table file.
     * @return a HashMap from a directory and file mask key to the list of
     *         replacements for the matching files.
     */
    private HashMap parse(String path, Properties prop) {
        BufferedReader br = null;
        HashMap history = new HashMap();

        try {
            br = new BufferedReader(new FileReader(path));
            String line;
            String key;
            String[] strings;
            ArrayList existing;

            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.matches("^\\s*#.*") || line.length() == 0)
                    continue; // Comment or empty

                // Fields are separated by '|': 1 platform key, 2 file mask, 3 directory under the
                // root, 4 "I" for INSTALL_ROOT or else NODE_ROOT, 5 to 7 server, controller and
                // crawler flags, 8 "U" for ISO8859-1 output, 9 "L" for whole-line replacement, 10
                // pattern, 11 replacement. split drops trailing empty fields, and a line left with
                // fewer than 12 fields throws out of parse.
                strings = line.split("\\|");
                // Skip platform and components
                if (!validPlatform(strings[1])
                    || !validComponent(strings[5], strings[6],
                        strings[7]))
                    continue;

                // Rows with the same directory and mask share one key and one list, so all their
                // marks are applied in a single pass over each file. For example, fields "I",
                // "config" and "*.xml" give "$PATH($V(INSTALL_ROOT),config);*.xml".
                key = "$PATH($V("
                    // Replace macro of configure variables,
                    // which need be resolved before replacement
                    + ("I".equals(strings[4]) // Install or Node
                        ? "INSTALL_ROOT" : "NODE_ROOT") + "),"
                    + strings[3] + ")" + ";" + strings[2];
                existing = (ArrayList) history.get(key);

                if (existing == null) {
                    existing = new ArrayList();
                    history.put(key, existing);
                }

                existing.add(new Mark("U".equals(strings[8]), // ISO8859-1
                    "L".equals(strings[9]), // Line
                      // replacement
                    strings[10], // Pattern
                    resolve(strings[11], prop))); // Replacement
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }

        return history;
    }

    /**
     * Replaces each <NAME> with its property. A name that is not defined becomes empty and is
     * logged unless in debug mode. For example, "<A>/bin" with A=x gives "x/bin".
     */
    private String resolve(String replacement, Properties prop) {
        Matcher m = VARIABLES.matcher(replacement);
        StringBuffer sb = new StringBuffer();
        int index = 0;
        String name;
        String value;

        while (m.find()) {
            name = m.group(1);
            value = prop.getProperty(name);

            if (value == null) {
                if (debug) // For unit tests only
                    value = "@" + name + "@";
                else
                    logEvent(this, "err",
                        "Not specified " + name);

                value = ""; // Not resolved
            }

            if (index < m.start()) { // All contents preceding this group
                sb.append(replacement.substring(index, m.start()));
            }

            sb.append(value);
            index = m.end();
        }

        // index stays 0 only when nothing matched.
        if (index == 0)
            return replacement; // No change

        sb.append(replacement.substring(index)); // Tail of the string

        return sb.toString();
    }

    /**
     * Prints to standard output in unit test debug mode, otherwise logs
     * the event normally.
     */
    public void logEvent(Object o, String k, Object m) {
        if (debug) { // For unit test only
            System.out.println(m);
        } else {
            super.logEvent(o, k, m);
        }
    }

    private boolean validComponent(String server, String controller,
        String crawler) {
        // && binds tighter than ||, so a row is kept if any one of these holds: server "T" with
        // Search Server active, server "S" on a single-node install, controller "T" with Index
        // Server active, or crawler "T" with Crawler active.
        return "T".equals(server) && search || "S".equals(server)
            && 1 == instType || "T".equals(controller)
            && index || "T".equals(crawler) && crawl;
    }

    /**
     * Returns whether the current platform is valid.
     * 
     * @param platform
     *            the operating platform key.
     * @return true if the key is matched with the current operating system.
     */
    private boolean validPlatform(String platform) {

        // Compares the platform to PLATFORM_KEYS
        for (int i = 0; i < PLATFORM_KEYS.length; i++) {

            // PLATFORM[i] belongs to PLATFORM_KEYS[i], so both arrays must keep the same order.
            // "all" is always true, and "unix" is true on any system other than Windows.
            if (PLATFORM_KEYS[i].equals(platform)) {
                return PLATFORM[i];
            }
        }

        // Keys are compared case-sensitively, so any other spelling skips the row.
        return false; // Not found
    }

    private Properties initVariables() {
        Properties map = new Properties();
        // When Index Server or Crawler runs on this node, the current host stands in for
        // IC_HOSTNAME.
        int idc = index || crawl ? 1 : 0;
        boolean[] bits = { index, crawl, search };
        StringBuffer sb = new StringBuffer();

        // Special variables
        for (int i = 0; i < bits.length; i++) {
            if (!bits[i])
                continue; // Bit not set

            if (0 < sb.length())
                sb.append(",");

            // For example, Index Server and Search Server without Crawler give
            // "controller,search". Nothing active gives "".
            sb.append(i == 0 ? "controller" // Index Server
                : i == 1 ? "crawler" // Crawler
                    : "search"); // Search Server
        }

        map.setProperty("DERBY_NS_LISTEN_HOST", Utils.isWindows() ? "0.0.0.0"
            : resolveString("$V(CLOUDSCAPE_HOST)"));
        map.setProperty("DB2ICSERVER",
            resolveString(idc != 0 // True
                ? "$V(CURRENT_HOSTNAME)" : "$V(IC_HOSTNAME)"));
        map.setProperty("FILE_SEP_SBS", Utils.isWindows() ? "\\" : "/");
        map.setProperty("COMPONENTS", sb.toString());
        String v;

        // Normal variables
        for (int i = 0; i < PATH_MAP.length; i++) {
            v =
                resolveString("$N(" + PATH_MAP[i][1] //$NON-NLS-1$
                    + ")"); //$NON-NLS-1$
            map.setProperty(PATH_MAP[i][0], v);

            // Rows with a third element also get a drive-letter property taken from the resolved
            // path.
            if (PATH_MAP[i].length > 2) { // This entry has drive letter
                map.setProperty(PATH_MAP[i][2], getDriveLetter(v));
            }
        }

        // Runs after the special variables, so an entry with the same name, such as DB2ICSERVER,
        // keeps the value set above.
        for (int i = 0; i < VAR_MAP.length; i++) {
            if (!map.containsKey(VAR_MAP[i][0]))
                map.setProperty(VAR_MAP[i][0], resolveString(VAR_MAP[i][1]));
        }

        // The keys are copied first because the loop below adds properties to map. Only the keys
        // present now are visited, so the derived names are not expanded again.
        ArrayList names = new ArrayList(); // Cache key set
        names.addAll(map.keySet());

        // Derive the doubled-backslash and 8.3 forms of *_SBS variables
        String key;
        String nonbat; // Non-bat version of the variable

        for (Iterator it = names.iterator(); it.hasNext(); ) {
            key = (String) it.next();
            v = map.getProperty(key);
            map.setProperty(key, v);

            if (key.endsWith("_SBS")) {
                // Drops the four-character "_SBS" suffix. For example, INSTALL_ROOT_SBS gives
                // INSTALL_ROOT with doubled backslashes and INSTALL_ROOT_8.3 with the short path.
                // FILE_SEP_SBS is treated the same way.
                nonbat = key.substring(0, key.length() - 4);
                map.setProperty(nonbat, Utils.doubleBackwardSlashes(v));
                map.setProperty(nonbat + "_8.3", useShortFileName(v));
            }
        }

        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            key = (String) entry.getKey();
            v = (String) entry.getValue();

            // Masks the value only in the log, one '*' per character. The map keeps the real
            // value.
            if (key.endsWith("PASSWORD")) {
                v = v.replaceAll(".", "*");
            }

            logEvent(this, "dbg", key + "=" + v);
        }

        return map;
    }

    // for Windows system, try to retrieve the 8.3 name
    protected String useShortFileName(String pathString) {
        String filename = pathString;
        String replacement = pathString;
        String prefix = "";

        if (Utils.isWindows() && filename != null) {
            try {
                int index = filename.indexOf('=');

                if (index >= 0) {
                    prefix = filename.substring(0, index);
                    filename = filename.substring(index);
                }

                if (filename == null)
                    filename = "";

                // convert any long filenames to 8.3
                replacement = prefix + service.getShortPath(filename);
            } catch (Exception e) {
                // Any failure, including on a file system without short names, returns the input
                // unchanged.
                logEvent(this, "msg2", "Ignored " + filename);
                return pathString; // directly return without change
            }
        } // retrieve the 8.3 name

        return replacement;
    }

    /**
     * Determine the drive name (in the right case) to be added to some paths
     * 
     * @param pathString
     *            The path we need the driver of
     * 
     * @return The drive of the path, otherwise the defaulted information
     */
    protected String getDriveLetter(String pathString) {
        if (!Utils.isWindows()) {
            return "";
        }

        // For example, "D:\IBM\es" gives "D:". A bare "D:" is too short and falls through to "C:".
        if (pathString != null && pathString.length() > 2
            && ':' == pathString.charAt(1)) {
            return pathString.substring(0, 2);
        }

        logEvent(this, "dbg", "No drive " + pathString);
        return "C:";
    }

    /**
     * Defines replacement information.
     * 
     * 
     */
    static class Mark {

        private final boolean iso;

        private final boolean replaceLine;

        private final String pattern;

        private final String replacement;

        /**
         * Initializes this class by setting every attribute.
         * 
         * @param iso
         *            <code>true</code> means writing with the
         *            ISO8859_1 Java built-in CharSet, otherwise use
         *            utf8.
         * @param replaceLine
         *            <code>true</code> for replacing whole line.
         * @param pattern
         *            regular expression to be matched.
         * @param replacement
         *            text to be replaced.
         */
        public Mark(boolean iso, boolean replaceLine, String pattern,
            String replacement) {
            this.iso = iso;
            this.replaceLine = replaceLine;
            this.pattern = pattern;
            this.replacement = replacement;
        }

        /**
         * {@inheritDoc}
         */
        public String toString() {
            StringBuffer sb = new StringBuffer("Replace {");
            sb.append(iso ? "ISO8859-1" : "UTF-8");
            sb.append(" , ").append(replaceLine ? "Line" : "Text"); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append(" , ").append(pattern); //$NON-NLS-1$ 
            sb.append(" , ").append(replacement).append("}"); //$NON-NLS-1$ //$NON-NLS-2$ 
            return sb.toString();
        }
    }

    /**
     * Accepts specified files available.
     * 
     * 
     */
    class MaskedFilter implements FilenameFilter {

        // Wildcard character is not recognized by regular expressions.
        private Pattern pattern;

        /**
         * Initializes this class by interpreting the specified mask.
         * 
         * @param mask
         *            patterns including wildcards.
         */
        public MaskedFilter(String mask) {
            pattern =
                Pattern.compile(mask.replaceAll("\\.", "\\.")
                    // "\\*" is special.
                    .replaceAll("\\*", ".*"));
        }

        /**
         * {@inheritDoc}
         */
        public boolean accept(File dir, String name) {
            if (pattern == null)
                return false;

            // find() accepts a mask match anywhere in the name, so "*.xml" also accepts
            // "a.xml.bak".
            if (!pattern.matcher(name).find())
                return false;

            // Only files updated by the installation are accepted
            boolean contains =
                FilesWrapper.getUpdatedFiles().contains(
                    new File(dir, name).getAbsolutePath());

            if (!contains)
                logEvent(this, "dbg", "Not modified " + name);

            return contains;
        }
    }
}
