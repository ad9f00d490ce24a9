/*
 * Builds the summary an install wizard shows before anything is installed: it reads installer
 * variables and defaults, works out how many MB each selected component needs on each disk
 * partition, warns in a dialog where free space is short, and renders the result as console text
 * or HTML. execute drives the work, and createUnformattedProductTable must run first because it
 * fills the size and partition fields that getPartitionList adds up. The other create methods fill
 * Vectors of rowClass label/value pairs, and setConsoleDisplayDef or setHtmlDisplayDef turn those
 * same rows into text. Callers read the result through getConsoleDisplay or getHtmlDisplay after
 * execute; whichever format was not built stays null. Before returning, execute logs many
 * installer variables and writes each resolved value back to the installer's variable store.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used to display information about what will be installed before it occurs.
 * 
 */
public class waPreInstallSummarySetup extends WizardAction
{
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 " + "(Program Number:  5724-C74)" + "(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or "
            + "otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Sizes in MB as text, taken from $W(defaults.*) settings by createUnformattedProductTable.
     * Each stays "0" unless its component is selected there. Most are also passed as the argument
     * of the localized installation.size message, so the user sees exactly this text.
     */
    private String _db2InstallSizeInMB = "0";
    private String _wasInstallSizeInMB = "0";
    private String _wasPluginInstallSizeInMB = "0";
    private String _httpInstallSizeInMB = "0";
    private String _db2RtclInstallSizeInMB = "0";
    private String _iiIcInstallSizeInMB = "0";
    private String _iiIcPerLanguageInstallSizeInMB = "0";
    private String _ofInstallSizeInMB = "0";
    private String _ofTempInstallSizeInMB = "0";
    private String _ceInstallSizeInMB = "0";
    /**
     * Integer copies of the size strings, parsed by getSizeFromString. getPartitionList adds these
     * to the partition totals. A value stays 0 when its component is not selected or its text does
     * not parse, so that component adds nothing to the space check.
     */
    private int _i_db2InstallSizeInMB = 0;
    private int _i_wasInstallSizeInMB = 0;
    private int _i_wasPluginInstallSizeInMB = 0;
    private int _i_httpInstallSizeInMB = 0;
    private int _i_db2RtclInstallSizeInMB = 0;
    private int _i_iiIcInstallSizeInMB = 0;
    private int _i_iiIcPerLanguageInstallSizeInMB = 0;
    private int _i_ofInstallSizeInMB = 0;
    private int _i_ofTempInstallSizeInMB = 0;
    private int _i_ceInstallSizeInMB = 0;

    /**
     * Partition roots returned by getPartition for each component's install directory.
     * getPartitionList skips a partition that is null or blank after trim. An empty value
     * therefore means the component is either unselected or its partition lookup failed, and
     * either way it is left out of the space totals.
     */
    private String _db2Partition = "";
    private String _wasPartition = "";
    private String _wasPluginPartition = "";
    private String _httpPartition = "";
    private String _db2RtclPartition = "";
    private String _iiIcPartition = "";
    private String _ofPartition = "";
    private String _ofTempPartition = "";
    private String _cePartition = "";

    private String _db2Dir = "";

    /**
     * Final summary text, assigned only at the end of execute. Console mode fills _consoleDisplay.
     * Non-silent, non-console mode fills _htmlDisplay. Both are null until then.
     */
    private String _htmlDisplay = null;
    private String _consoleDisplay = null;
    private boolean validDisplayFlag = false;

    /**
     * Row tables in an intermediate form, each holding only rowClass elements because the table
     * builders cast every element to rowClass. Every create method replaces its vector with a new
     * one, so rows never pile up across runs. They must be non-null before a display method walks
     * them, which the order of calls in execute guarantees.
     */
    Vector unfProductTbl = null;
    Vector unfPartitionTbl = null;
    Vector unfFeatureTbl = null;
    Vector unfOmnifindTbl = null;
    Vector unfDb2Tbl = null;
    Vector unfDb2RtclTbl = null;
    Vector unfHttpTbl = null;
    Vector unfWasTbl = null;

    // This class holds information for rows in the tables that will be displayed

    class rowClass
    {
        String column1 = ""; // info about what is being installed
        String column2 = ""; // the value (e.g, directory location)

        rowClass(String col1, String col2)
        {
            column1 = col1;
            column2 = col2;
        }
    }

    /**
     * @return String the consoleDisplay
     */
    public String getConsoleDisplay()
    {
        // Null unless execute ran with defaults.isConsole resolving to "true".
        return _consoleDisplay;
    }

    /**
     * @return String the htmlDisplay
     */
    public String getHtmlDisplay()
    {
        // Null before execute runs, and also after a console-mode or silent run, because
        // setHtmlDisplayDef is skipped in both cases.
        return _htmlDisplay;
    }

    /**
     * This method supplies information about the services that this class needs to run
     */
    public void build(WizardBuilderSupport support)
    {
        // The base class registers its own needs first. fileService is then declared as required
        // because getPartition and getPartitionSizeInMB look it up by that exact name through
        // getService.
        super.build(support);
        support.putRequiredService("fileService");
    }

    /**
     * Turns a size setting into an int. Any failure, including null, an empty string or text such
     * as "350MB", is logged and yields 0. For example, "350" gives 350.
     */
    private int getSizeFromString(String sizeString)
    {
        int i_size = 0;
        try
        {
            // Parses like Integer.parseInt, so surrounding spaces make the parse fail: " 350" is
            // caught below and counts as 0 MB.
            i_size = new Integer(sizeString).intValue();
        }
        catch (Exception e)
        {
            logEvent(this, "msg1", "Error converting " + sizeString);
        }
        return i_size;
    }

    /**
     * Maps a path to the file system root it lives on by choosing the longest partition name that
     * is a string prefix of the path's canonical form. For example, with partitions "/" and
     * "/opt", the path /opt/es/data yields "/opt". With "c:\" and "d:\", the path C:\Program
     * Files\x yields "C:\". If nothing matches, or any exception is thrown, the result is "".
     */
    public String getPartition(String path)
    {
        // returns the drive partition for this path
        // i.e., for a path like c:\sdfsdfsdf returns "C:\" on Windows

        try
        {
            // The service is fetched on every call rather than cached. If it is unavailable, the
            // outer catch turns the result into "".
            FileService fileservice = (FileService) super.getService("fileService");
            boolean isCaseInsensitive = false;

            String[] partitions = fileservice.getPartitionNames();

            String pathSeparator = "/";

            // A colon in the second character marks a drive-letter path. Both sides are then
            // lower-cased before comparing, so "C:\es" matches a partition listed as "c:\". Any
            // other path is compared with exact case.
            if (path.length() >= 2 && path.charAt(1) == ':')
            {
                isCaseInsensitive = true;
            }

            // initialize to invalid values
            String bestPath = "";
            // bestPath starts empty, so it only changes when a partition really prefixes the path.
            // If no partition matches, the empty string comes back, and getPartitionList then
            // ignores this component.
            String partition = "";
            String canonicalPath = "";
            // find the longest partition that matches the path
            for (int inx = 0; inx < partitions.length; inx++)
            {
                // The canonical form resolves "." and ".." segments and symbolic links, so
                // /opt/../var/x is matched against /var. If resolution throws IOException, the raw
                // path is compared instead. It is rebuilt on each pass because the previous pass
                // may have lower-cased it.
                try
                {
                    File file = new File(path);
                    canonicalPath = file.getCanonicalPath();
                }
                catch (IOException e)
                {
                    canonicalPath = path;
                }
                partition = partitions[inx];
                if (isCaseInsensitive)
                {
                    canonicalPath = canonicalPath.toLowerCase();
                    partition = partition.toLowerCase();
                }
                if (canonicalPath.startsWith(partition))
                {
                    // Because the test is >=, an equally long match found later replaces an
                    // earlier one. A shorter match never replaces a longer one.
                    if (partition.length() >= bestPath.length())
                    {
                        bestPath = partition;
                    }
                }
            }
            // On Windows the winner is upper-cased, so a match made in lower case is returned as
            // "C:\". Keys coming from differently cased paths then coincide in getPartitionList's
            // Hashtable.
            if (!Utils.isWindows())
                return bestPath;
            else
                return bestPath.toUpperCase();
        }
        catch (Exception e)
        {
            logEvent(this, "msg1", "Error getting partition for " + path + " " + e);
        }
        return "";
    }

    // get the size of the partition in MB

    public long getPartitionSizeInMB(String partition)
    {
        // Despite the name, this returns the partition's free space, not its total size. The byte
        // count from getPartitionFreeSpace is divided into whole MB. Any exception, such as the
        // service being unavailable, gives 0, and 0 then fails validateSpace for any positive
        // requirement.
        long mb = 0;
        try
        {
            FileService fileservice = (FileService) super.getService("fileService");
            mb = fileservice.getPartitionFreeSpace(partition);
            // Integer division truncates: 5,767,168 bytes is 5.5 MB by exact arithmetic but gives
            // 5 here, so free space is rounded down.
            mb = mb / 1048576; // converts to megabytes
        }
        catch (Exception e)
        {
            mb = 0;
            logEvent(this, "msg1", "Error getting partition size for " + partition + " " + e);
        }
        return mb;
    }

    /**
     * Counts how many of the 26 LANGUAGE_* installer variables resolve to "true", ignoring case.
     * The count scales the per-language info center size. For example, if only LANGUAGE_EN and
     * LANGUAGE_DE are "true", the result is 2. The method is called from both
     * createUnformattedProductTable and getPartitionList, and each call resolves the variables
     * again.
     */
    private int getNumberOfLanguages()
    {
        int count = 0;
        String language;

        language = resolveString("$V(LANGUAGE_BG)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_BR)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_CN)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_CZ)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_DE)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_DK)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_EN)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_ES)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_FI)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_FR)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_HR)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_HU)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_IT)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_JP)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_KR)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_NL)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_NO)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_PL)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_PT)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_RO)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_RU)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_SE)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_SK)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_SL)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_TR)");
        if (language.equalsIgnoreCase("true"))
            count++;

        language = resolveString("$V(LANGUAGE_TW)");
        if (language.equalsIgnoreCase("true"))
            count++;

        // The count is logged so the info center size shown or summed can be traced back to the
        // language selection.
        logEvent(this, "msg1", "Number of selected languages is " + count);

        return count;
    }

    /**
     * This method is used to combine the partitions of DB2, HTTP, WAS, the WAS plugin, the DB2 run time client, the InfoCenter, CE and OmniFind into a hash table so it will not report on the same
     * partition more than once.
     * 
     * @return a Hashtable mapping each unique partition to the sum of its space requirements in MB
     */

    private Hashtable getPartitionList()
    {
        // Totals the MB needed per partition, so several components on one disk are checked
        // together. For example, DB2 needing 500 on C:\, WAS needing 800 on C:\ and OmniFind
        // needing 300 on D:\ give {C:\=1300, D:\=300}. It relies on the fields set by
        // createUnformattedProductTable and adds nothing for components whose partition is blank.
        String msg = "";
        Hashtable partitionList = new Hashtable();
        String tmpName = null;

        try
        {
            // DB2 is handled first, so the map is still empty and the entry can be put directly
            // without a merge.
            if (_db2Partition != null && _db2Partition.trim().length() > 0)
            {
                partitionList.put(_db2Partition, new Integer(_i_db2InstallSizeInMB));
                logEvent(this, "msg1", "Db2 partition size for " + _db2Partition + " was size " + _i_db2InstallSizeInMB);
            }
            if (_wasPartition != null && _wasPartition.trim().length() > 0)
            {
                // This same pattern repeats for each later component: add its size to an existing
                // total for the same partition key, or start a new entry. Keys match only when the
                // partition strings are equal exactly.
                if (partitionList.containsKey(_wasPartition))
                {
                    Integer integer = (Integer) partitionList.get(_wasPartition);
                    partitionList.put(_wasPartition, new Integer(integer.intValue() + _i_wasInstallSizeInMB));
                    logEvent(this, "msg1", "Was partition size for " + _wasPartition + " old partition size " + integer.intValue() + " was size " + _i_wasInstallSizeInMB + " total size " + integer.intValue() + _i_wasInstallSizeInMB);
                }
                else
                {
                    partitionList.put(_wasPartition, new Integer(_i_wasInstallSizeInMB));
                    logEvent(this, "msg1", "Was partition size for " + _wasPartition + " was size " + _i_wasInstallSizeInMB);
                }
            }
            if (_httpPartition != null && _httpPartition.trim().length() > 0)
            {
                if (partitionList.containsKey(_httpPartition))
                {
                    Integer integer = (Integer) partitionList.get(_httpPartition);
                    partitionList.put(_httpPartition, new Integer(integer.intValue() + _i_httpInstallSizeInMB));
                    logEvent(this, "msg1", "http partition size for " + _httpPartition + " old partition size " + integer.intValue() + " was size " + _i_httpInstallSizeInMB + " total size " + integer.intValue() + _i_httpInstallSizeInMB);
                }
                else
                {
                    partitionList.put(_httpPartition, new Integer(_i_httpInstallSizeInMB));
                    logEvent(this, "msg1", "http partition size for " + _httpPartition + " was size " + _i_httpInstallSizeInMB);
                }
            }

            if (_wasPluginPartition != null && _wasPluginPartition.trim().length() > 0)
            {
                if (partitionList.containsKey(_wasPluginPartition))
                {
                    Integer integer = (Integer) partitionList.get(_wasPluginPartition);
                    partitionList.put(_wasPluginPartition, new Integer(integer.intValue() + _i_wasPluginInstallSizeInMB));
                    logEvent(this, "msg1", "Was plugin partition size for " + _wasPluginPartition + " old partition size " + integer.intValue() + " was size " + _i_wasPluginInstallSizeInMB + " total size " + integer.intValue() + _i_wasPluginInstallSizeInMB);
                }
                else
                {
                    partitionList.put(_wasPluginPartition, new Integer(_i_wasPluginInstallSizeInMB));
                    logEvent(this, "msg1", "Was plugin partition size for " + _wasPluginPartition + " was size " + _i_wasPluginInstallSizeInMB);
                }
            }

            if (_db2RtclPartition != null && _db2RtclPartition.trim().length() > 0)
            {
                if (partitionList.containsKey(_db2RtclPartition))
                {
                    Integer integer = (Integer) partitionList.get(_db2RtclPartition);
                    partitionList.put(_db2RtclPartition, new Integer(integer.intValue() + _i_db2RtclInstallSizeInMB));
                    logEvent(this, "msg1", "Db2 rtcl partition size for " + _db2RtclPartition + " old partition size " + integer.intValue() + " Db2 rtcl size " + _i_db2RtclInstallSizeInMB + " total size " + integer.intValue() + _i_wasInstallSizeInMB);
                }
                else
                {
                    partitionList.put(_db2RtclPartition, new Integer(_i_db2RtclInstallSizeInMB));
                    logEvent(this, "msg1", "Db2 rtcl partition size for " + _db2RtclPartition + " Db2 rtcl size " + _i_db2RtclInstallSizeInMB);
                }
            }

            if (_iiIcPartition != null && _iiIcPartition.trim().length() > 0)
            {
                // The info center needs a base size plus one share per selected language. For
                // example, a base of 200, a per-language size of 15 and 3 languages give 200 + 3 ×
                // 15 = 245 MB. This is the same formula used for the product row, so the number
                // shown matches the number checked.
                int numberOfLanguages = getNumberOfLanguages();
                int expandedSize = _i_iiIcInstallSizeInMB + (numberOfLanguages * _i_iiIcPerLanguageInstallSizeInMB);

                if (partitionList.containsKey(_iiIcPartition))
                {
                    Integer integer = (Integer) partitionList.get(_iiIcPartition);
                    partitionList.put(_iiIcPartition, new Integer(integer.intValue() + expandedSize));
                    logEvent(this, "msg1", "II IC partition size for " + _iiIcPartition + " old partition size " + integer.intValue() + " II IC size " + _i_iiIcPerLanguageInstallSizeInMB + " total size " + integer.intValue() + _i_wasInstallSizeInMB);
                }
                else
                {
                    partitionList.put(_iiIcPartition, new Integer(expandedSize));
                    logEvent(this, "msg1", "II IC partition size for " + _iiIcPartition + " II IC size " + _i_iiIcPerLanguageInstallSizeInMB);
                }
            }

            if (_ofPartition != null && _ofPartition.trim().length() > 0)
            {
                if (partitionList.containsKey(_ofPartition))
                {
                    Integer integer = (Integer) partitionList.get(_ofPartition);
                    partitionList.put(_ofPartition, new Integer(integer.intValue() + _i_ofInstallSizeInMB));
                    logEvent(this, "msg1", "OF partition size for " + _ofPartition + " old partition size " + integer.intValue() + " OF size " + _i_ofInstallSizeInMB + " total size " + integer.intValue() + _i_wasInstallSizeInMB);
                }
                else
                {
                    partitionList.put(_ofPartition, new Integer(_i_ofInstallSizeInMB));
                    logEvent(this, "msg1", "OF partition size for " + _ofPartition + " OF size " + _i_ofInstallSizeInMB);
                }
            }

            if (_ofTempPartition != null && _ofTempPartition.trim().length() > 0)
            {
                if (partitionList.containsKey(_ofTempPartition))
                {
                    Integer integer = (Integer) partitionList.get(_ofTempPartition);
                    partitionList.put(_ofTempPartition, new Integer(integer.intValue() + _i_ofTempInstallSizeInMB));
                    logEvent(this, "msg1", "OFTemp partition size for " + _ofTempPartition + " old partition size " + integer.intValue() + " OFTemp size " + _i_ofTempInstallSizeInMB + " total size " + integer.intValue() + _i_wasInstallSizeInMB);
                }
                else
                {
                    partitionList.put(_ofTempPartition, new Integer(_i_ofTempInstallSizeInMB));
                    logEvent(this, "msg1", "OFTemp partition size for " + _ofTempPartition + " OFTemp size " + _i_ofTempInstallSizeInMB);
                }
            }

            if (_cePartition != null && _cePartition.trim().length() > 0)
            {
                if (partitionList.containsKey(_cePartition))
                {
                    Integer integer = (Integer) partitionList.get(_cePartition);
                    partitionList.put(_cePartition, new Integer(integer.intValue() + _i_ceInstallSizeInMB));
                    logEvent(this, "msg1", "CE partition size for " + _cePartition + " old partition size " + integer.intValue() + " CE size " + _i_ceInstallSizeInMB);
                }
                else
                {
                    partitionList.put(_cePartition, new Integer(_i_ceInstallSizeInMB));
                    logEvent(this, "msg1", "CE partition size for " + _cePartition + " CE size " + _i_ceInstallSizeInMB);
                }
            }
        }
        catch (Exception e)
        {
            // If anything above throws, the entries added so far are still returned. Components
            // after the failure point are then missing from the space check.
            msg = e.getMessage();
            logEvent(this, "err", msg);
        }

        return partitionList;
    }

    /**
     * This method is used to display messages to the user
     * 
     * @param message
     */
    public void displayMessage(String message)
    {
        // this method is passed a message and displays it to the
        // user (typically a validation message)
        if (getWizard() != null && getWizard().getUI() != null)
        {
            // When no wizard or UI is attached, nothing is shown and the message is lost apart
            // from what validateSpace logged. Otherwise the title is taken from the resource
            // bundle's VALIDATION_TITLE entry.
            String title = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, VALIDATION_TITLE)");
            getWizard().getUI().displayUserMessage(title, message, 4);
        }
    }

    /*
     * This method validates whether there is enough space on the partition for install.
     * @param existingSpace the free space on the partition
     * @param requiredSpace the amount of required space
     * @param partition the partition, e.g., c:\, e:\, h:\
     * @return boolean true - if there is space (or the check failed), false - if no space
     */
    protected boolean validateSpace(long existingSpace, long requiredSpace, String partition)
    {
        // Starts true so that a failure while building the warning does not block the install.
        // Only a confirmed shortfall that was also shown to the user returns false.
        boolean valid = true;
        logEvent(this, "msg1", "partition " + partition + " existing space is " + existingSpace + " required space is " + requiredSpace);

        try
        {
            // Equal values pass. For example, 1300 MB free and 1300 MB required returns true at
            // once, with no dialog.
            if (requiredSpace <= existingSpace)
                return valid; // there is enough room

            // there is not enough space

            logEvent(this, "msg1", "existing space is not large enough for partition " + partition + " - warn the user");
            // Two localized messages are built, one with the required MB and partition and one
            // with the partition and its free MB. The numbers are passed in as text arguments of
            // the $L expression.
            String msg1 = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, partition.required, " + String.valueOf(requiredSpace) + ", " + partition + ")");
            String msg2 = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, partition.existing, " + partition + ", " + String.valueOf(existingSpace) + ")");
            displayMessage(msg1 + "\n\n" + msg2);

            // This is reached only after the dialog call returns. If resolving a message or
            // showing the dialog throws, control goes to the catch block and true is returned.
            valid = false;

        }

        catch (Exception e)
        {
            logEvent(this, "err", "Attempting to do a space validation " + e.getMessage());
        }

        return valid;
    }

    /**
     * Writes each row as its label on one line and its value on the next, indented six spaces, and
     * ends with a blank line. An empty vector gives just "\n". The rows argument must not be null.
     */
    private String buildConsoleTable(Vector rows)
    {
        StringBuffer buf = new StringBuffer();

        for (int iii = 0; iii < rows.size(); iii++)
        {
            buf.append(((rowClass) rows.elementAt(iii)).column1 + "\n");
            buf.append("      " + ((rowClass) rows.elementAt(iii)).column2 + "\n");
        }
        buf.append("\n");

        return buf.toString();
    }

    /**
     * Assembles the console summary from the row vectors, which must all have been filled by
     * execute's create methods first. The product, partition, feature and OmniFind tables are
     * always included. The DB2, DB2 client, HTTP and WAS sections depend on the installer flags
     * tested below.
     */
    private void setConsoleDisplayDef()
    {

        StringBuffer buffer = new StringBuffer();

        String msg;
        Vector unformattedTable;

        // Display line about which products are installed
        msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, products.installed)");
        buffer.append(msg + "\n\n");

        unformattedTable = unfProductTbl;
        buffer.append(buildConsoleTable(unformattedTable));

        unformattedTable = unfPartitionTbl;
        buffer.append(buildConsoleTable(unformattedTable));

        unformattedTable = unfFeatureTbl;
        buffer.append(buildConsoleTable(unformattedTable));

        unformattedTable = unfOmnifindTbl;
        buffer.append(buildConsoleTable(unformattedTable));

        // The local DB2 section appears only when the crawler feature is active and a local
        // database was chosen. unfDb2Tbl is built in every case but stays hidden otherwise.
        if (resolveString("$P(fCrawler.active)").equalsIgnoreCase("true") && resolveString("$V(LOCAL_DB_SELECTED)").equalsIgnoreCase("true"))
        {
            buffer.append("\n" + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.db2, 8.2)") + "\n");
            unformattedTable = unfDb2Tbl;
            buffer.append(buildConsoleTable(unformattedTable));
        }

        // The DB2 client section depends only on REMOTE_DB_SELECTED. A multinode controller fills
        // unfDb2RtclTbl, but that table is not printed here unless a remote database was also
        // chosen.
        if (resolveString("$V(REMOTE_DB_SELECTED)").equalsIgnoreCase("true") )
        {
            buffer.append("\n" + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.db2.client, 8.2)") + "\n");
            unformattedTable = unfDb2RtclTbl;
            buffer.append(buildConsoleTable(unformattedTable));
        }

        if (resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true"))
        {
            // The HTTP server table appears only for a new install whose ihs.active bean value is
            // exactly "true". compareTo is case-sensitive, unlike the equalsIgnoreCase tests
            // around it.
            if (resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true") && resolveString("$W(ihs.active)").compareTo("true") == 0)
            {
                buffer.append(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, HTTP.Type.IHS)") + "\n");
                unformattedTable = unfHttpTbl;
                buffer.append(buildConsoleTable(unformattedTable));
            }

            // WAS rows are printed whenever the search server feature is active, under a fixed
            // English heading that is not taken from the resource bundle.
            buffer.append("WebSphere Application Server\n");
            unformattedTable = unfWasTbl;
            buffer.append(buildConsoleTable(unformattedTable));
        }
        _consoleDisplay = buffer.toString();
    }

    /**
     * Renders rows as a two-column HTML table, with labels in a 65% cell and values in a 35% cell,
     * followed by a line break. An empty vector still produces an empty table element.
     */
    private String buildHtmlTable(Vector rows)
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append("<TABLE BORDER=\"0\" WIDTH=\"100%\" cellpadding=\"2\"" + "cellspacing=\"2\">\n");
        for (int iii = 0; iii < rows.size(); iii++)
        {
            buffer.append("<TR>\n");
            buffer.append("<TD WIDTH=\"65%\">" + ((rowClass) rows.elementAt(iii)).column1 + "</TD>\n");
            buffer.append("<TD WIDTH=\"35%\"> " + ((rowClass) rows.elementAt(iii)).column2 + "</TD>\n");
            buffer.append("</TR>\n");
        }
        buffer.append("</TABLE>\n");
        buffer.append("<BR>\n");

        return buffer.toString();
    }

    /**
     * Builds the HTML version from the same row vectors and conditions as the console version. The
     * difference is that each table gets a bold heading here, including the partition, feature and
     * OmniFind headings that the console text leaves out.
     */
    private void setHtmlDisplayDef()
    {
        StringBuffer buffer = new StringBuffer();

        String msg;
        Vector unformattedTable;

        // Display line about which products are installed
        msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, products.installed)");
        buffer.append("<B>" + msg + "</B>");

        unformattedTable = unfProductTbl;
        buffer.append(buildHtmlTable(unformattedTable));

        // Display the partition Table
        unformattedTable = unfPartitionTbl;
        msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, partition.space.required)");
        buffer.append("\n<B>" + msg + "</B>");
        buffer.append(buildHtmlTable(unformattedTable));

        // Display title for feature list
        msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, features.installed)");
        buffer.append("\n<B>" + msg + "</B>");

        unformattedTable = unfFeatureTbl;
        buffer.append(buildHtmlTable(unformattedTable));

        // Display title for omnifind information
        msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, product.longname)");
        buffer.append("\n<B>" + msg + "</B>");

        unformattedTable = unfOmnifindTbl;
        buffer.append(buildHtmlTable(unformattedTable));

        // These are the same conditions as in setConsoleDisplayDef: the local DB2 table needs an
        // active crawler and a local database, and the client table needs a remote database.
        if (resolveString("$P(fCrawler.active)").equalsIgnoreCase("true") && resolveString("$V(LOCAL_DB_SELECTED)").equalsIgnoreCase("true"))
        {
            buffer.append("\n<B>" + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.db2, 8.2)") + "</B>");
            unformattedTable = unfDb2Tbl;
            buffer.append(buildHtmlTable(unformattedTable));
        }

        if (resolveString("$V(REMOTE_DB_SELECTED)").equalsIgnoreCase("true"))
        {
            buffer.append("\n<B>" + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.db2.client, 8.2)") + "</B>");
            unformattedTable = unfDb2RtclTbl;
            buffer.append(buildHtmlTable(unformattedTable));
        }

        if (resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true"))
        {
            // A single WAS heading covers both the optional HTTP server table and the WAS table
            // that follow it.
            buffer.append("\n<B>" + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.was, 6.0)") + "</B>");
            // The HTTP table is included only for a new install whose ihs.active value is exactly
            // "true", compared case-sensitively.
            if (resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true") && resolveString("$W(ihs.active)").compareTo("true") == 0)
            {
                unformattedTable = unfHttpTbl;
                buffer.append(buildHtmlTable(unformattedTable));
            }
            unformattedTable = unfWasTbl;
            buffer.append(buildHtmlTable(unformattedTable));
        }
        _htmlDisplay = buffer.toString();
    }

    /**
     * This method sets up all of data in the unformatted product table (intermediate format)
     */
    private void createUnformattedProductTable()
    {
        // Besides filling the product rows, this sets every size and partition field that
        // getPartitionList reads, which is why execute calls it before
        // createUnformattedPartitionTable. The OmniFind and temp directory rows are always added.
        // The other components are sized only for a new install and only when their own install
        // flag is "true".
        unfProductTbl = new Vector();

        // A new install uses the full OmniFind size, and any other install uses the fix pack size.
        // Either value is shown and summed under the same fields.
        if (resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true"))
        {
            _ofInstallSizeInMB = resolveString("$W(defaults.ofInstallSizeInMB)");
        }
        else
        {
            _ofInstallSizeInMB = resolveString("$W(defaults.ofFixpackSizeInMB)");
        }
        _i_ofInstallSizeInMB = getSizeFromString(_ofInstallSizeInMB);
        // OmniFind's needed space is charged to the partition of INSTALL_ROOT.
        _ofPartition = getPartition(resolveString("$V(INSTALL_ROOT)"));

        // Temporary space is charged separately to the partition holding the installer's temp
        // directory. It can share a total with INSTALL_ROOT when both are on one partition.
        _ofTempPartition = getPartition(resolveString("$D(temp)"));
        _ofTempInstallSizeInMB = resolveString("$W(defaults.ofTempInstallSizeInMB)");
        _i_ofTempInstallSizeInMB = getSizeFromString(_ofTempInstallSizeInMB);

        // set OmniFind product name
        unfProductTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, product.longname)"), resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, installation.size, " + _ofInstallSizeInMB + ")")));

        // Unlike the other product rows, the label here is the temp directory path itself, not a
        // localized product name.
        unfProductTbl.addElement(new rowClass(resolveString("$D(temp)"), resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, installation.size, " + _ofTempInstallSizeInMB + ")")));

        // For an install that is not new, none of the blocks below run. Only OmniFind and temp
        // space then appear in the product table and the partition totals.
        if (resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true"))
        {
            // only display WAS if its being installed
            if (resolveString("$V(WAS_INSTALL)").equalsIgnoreCase("true"))
            {
                _wasInstallSizeInMB = resolveString("$W(defaults.wasInstallSizeInMB)");
                _i_wasInstallSizeInMB = getSizeFromString(_wasInstallSizeInMB);
                _wasPartition = getPartition(resolveString("$V(WAS_INSTALL_DIR)"));

                unfProductTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.was, 6.0)"), resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, installation.size, " + _wasInstallSizeInMB + ")")));
            }

            // only display HTTP if require install
            if (resolveString("$V(IHS_INSTALL)").equalsIgnoreCase("true"))
            {
                _httpInstallSizeInMB = resolveString("$W(defaults.httpInstallSizeInMB)");
                _i_httpInstallSizeInMB = getSizeFromString(_httpInstallSizeInMB);
                _httpPartition = getPartition(resolveString("$V(IHS_DIR)"));

                unfProductTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.http, 6.0)"), resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, installation.size, " + _httpInstallSizeInMB + ")")));
            }

            // only display WAS Plugin if require install
            if (resolveString("$V(WAS_PLUGIN_INSTALL)").equalsIgnoreCase("true"))
            {
                _wasPluginInstallSizeInMB = resolveString("$W(defaults.wasPluginInstallSizeInMB)");
                _i_wasPluginInstallSizeInMB = getSizeFromString(_wasPluginInstallSizeInMB);
                _wasPluginPartition = getPartition(resolveString("$V(WAS_PLUGIN_DIR)"));

                unfProductTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, WAS.Plugin.name)"), resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, installation.size, " + _wasPluginInstallSizeInMB + ")")));
            }

            // only display CE if require install
            if (resolveString("$V(INSTALL_CE_FLAG)").equalsIgnoreCase("true"))
            {
                _ceInstallSizeInMB = resolveString("$W(defaults.ceInstallSizeInMB)");
                _i_ceInstallSizeInMB = getSizeFromString(_ceInstallSizeInMB);
                _cePartition = getPartition(resolveString("$V(CE_INSTALL_DIR)"));

                unfProductTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.ce, 8.3)"), resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, installation.size, " + _ceInstallSizeInMB + ")")));
            }

            // only display DB2 if require install
            if (resolveString("$V(DB2_INSTALL)").equalsIgnoreCase("true"))
            {
                _db2InstallSizeInMB = resolveString("$W(defaults.db2InstallSizeInMB)");
                _i_db2InstallSizeInMB = getSizeFromString(_db2InstallSizeInMB);
                _db2Partition = getPartition(resolveString("$V(DB2_INSTALL_DIR)"));

                unfProductTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.db2, 8.2)"), resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, installation.size, " + _db2InstallSizeInMB + ")")));
            }

            // only display DB2 runtime client if require install
            if (resolveString("$V(DB2_RTCL_INSTALL)").equalsIgnoreCase("true"))
            {
                _db2RtclInstallSizeInMB = resolveString("$W(defaults.db2RtclInstallSizeInMB)");
                _i_db2RtclInstallSizeInMB = getSizeFromString(_db2RtclInstallSizeInMB);
                _db2RtclPartition = getPartition(resolveString("$V(DB2_RTCL_INSTALL_DIR)"));

                unfProductTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.db2.client, 8.2)"), resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, installation.size, " + _db2RtclInstallSizeInMB + ")")));
            }

            // Runs only when the info center flag is set, the install is new and the info center
            // feature is active. The displayed size includes the per-language share.
            if (resolveString("$V(INSTALL_INFOCENTER_FLAG)").equalsIgnoreCase("true") && resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true") && resolveString("$P(fInfoCenter.active)").equalsIgnoreCase("true"))
            {
                _iiIcInstallSizeInMB = resolveString("$W(defaults.iiIcInstallSizeInMB)");
                _iiIcPerLanguageInstallSizeInMB = resolveString("$W(defaults.iiIcPerLanguageInstallSizeInMB)");

                _i_iiIcInstallSizeInMB = getSizeFromString(_iiIcInstallSizeInMB);
                _i_iiIcPerLanguageInstallSizeInMB = getSizeFromString(_iiIcPerLanguageInstallSizeInMB);

                _iiIcPartition = getPartition(resolveString("$V(IC_INSTALL_DIR)"));

                int numberOfLanguages = getNumberOfLanguages();
                // For example, a base of 200, a per-language size of 15 and 2 selected languages
                // give 230. The same value is recomputed in getPartitionList for the space check.
                int expandedSize = _i_iiIcInstallSizeInMB + (numberOfLanguages * _i_iiIcPerLanguageInstallSizeInMB);

                unfProductTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.product.name.ic, 8.3)"), resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, installation.size, " + expandedSize + ")")));
            }
        }
    }

    /**
     * This method sets up the data for partition table (intermediate format)
     */
    private void createUnformattedPartitionTable()
    {
        // Turns the per-partition totals into rows of "required on partition" and "free on
        // partition". Each partition is checked with validateSpace, so every short partition also
        // raises its own dialog while this runs.
        String tmpName;

        unfPartitionTbl = new Vector();

        Hashtable partitionList = getPartitionList();

        String htmlBToken = "";
        String htmlEToken = "";
        // Hashtable key order is not defined, so the order of partition rows can differ from the
        // order in which components were added.
        Enumeration partitionEnum = partitionList.keys();

        // loop through the different partitions needed
        while (partitionEnum.hasMoreElements())
        {
            tmpName = (String) partitionEnum.nextElement();
            Integer requiredSize = (Integer) partitionList.get(tmpName);
            // The prefix is reset for each partition, so only partitions that fail the check carry
            // the localized error text.
            htmlBToken = "";

            // if required size is greater than the existing size we flag it
            if (false == validateSpace(getPartitionSizeInMB(tmpName), requiredSize.longValue(), tmpName))
            {
                htmlBToken = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Simpletext.Error)") + " ";
            }

            // Free space is queried a second time for the displayed value. It can differ from the
            // figure checked just above if free space changed between the calls.
            unfPartitionTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, partition.required, " + requiredSize + "," + tmpName + ")"), htmlBToken + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, partition.existing, " + tmpName + "," + getPartitionSizeInMB(tmpName) + ")")));

        }
    }

    /**
     * Produces the partition section as HTML lines rather than rowClass rows. Each partition's
     * free-space message is wrapped in red bold markers once a shortfall is found. Like
     * createUnformattedPartitionTable, it calls validateSpace and so can show dialogs.
     */
    private String createHtmlPartitionTable()
    {
        StringBuffer buffer = new StringBuffer();

        String tmpName;

        Hashtable partitionList = getPartitionList();

        String htmlBToken = "";
        String htmlEToken = "";
        buffer.append("<BR>\n");
        Enumeration partitionEnum = partitionList.keys();

        // loop through the different partitions needed
        while (partitionEnum.hasMoreElements())
        {
            tmpName = (String) partitionEnum.nextElement();
            Integer requiredSize = (Integer) partitionList.get(tmpName);

            // if required size is greater than the existing size we flag it
            if (false == validateSpace(getPartitionSizeInMB(tmpName), requiredSize.longValue(), tmpName))
            {
                htmlBToken = "<FONT COLOR=\"red\"><B>";
                htmlEToken = "</FONT></B>";
            }

            buffer.append(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, partition.required, " + requiredSize + "," + tmpName + ")") + "\n");
            buffer.append(htmlBToken + "\n");
            buffer.append(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, partition.existing, " + tmpName + "," + getPartitionSizeInMB(tmpName) + ")") + "\n");
            buffer.append(htmlEToken + "\n");
        }
        buffer.append("<BR>\n");

        return buffer.toString();
    }

    /**
     * This method sets up the data for the unformatted feature table (intermediate format)
     */
    private void createUnformattedFeatureTable()
    {
        // Adds one row per feature, controller/indexer, crawler and search server, in that order.
        // Each value is the localized true or false text chosen by whether the feature's active
        // property resolves to "true".
        unfFeatureTbl = new Vector();

        String msg = "";

        // display the Indexer/Controller feature state
        if (resolveString("$P(fController.active)").equalsIgnoreCase("true"))
        {
            msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, true)");
        }
        else
        {
            msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, false)");
        }
        unfFeatureTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, feature.controllerIndexer.name)"), msg));

        // display the Crawler feature state
        if (resolveString("$P(fCrawler.active)").equalsIgnoreCase("true"))
        {
            msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, true)");
        }
        else
        {
            msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, false)");
        }

        unfFeatureTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, feature.crawler.name)"), msg));

        // display the Search Server feature state

        if (resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true"))
        {
            msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, true)");
        }
        else
        {
            msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, false)");
        }
        unfFeatureTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, feature.searchServer.name)"), msg));
    }

    /**
     * This method sets up the data for the OmniFind table (intermediate format)
     */
    private void createUnformattedOmnifindTable()
    {
        // Lists the OmniFind install and configuration directories, then host and port details
        // that depend on the installation type and the active features. It ends with the OmniFind
        // user id and whether that user will be created.
        unfOmnifindTbl = new Vector();

        unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.destinations.esInstallDirectory)"), resolveString("$V(INSTALL_ROOT)")));
        unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.destinations.esConfigDirectory)"), resolveString("$V(NODE_ROOT)")));

        // what's installed on this hostname and it's attributes
        if (resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").compareTo("MultiNode") == 0)
        {
            // if controller is selected
            if (resolveString("$P(fController.active)").equalsIgnoreCase("true"))
            {
                // A multinode controller shows the whole topology: the crawler node, two search
                // server nodes with their HTTP ports, and finally this host as the controller.
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.crawler.hostname)"), resolveString("$V(CRAWL_HOSTNAME)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.crawler.port)"), resolveString("$V(CRAWL_PORT)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.destinations.esConfigDirectory)"), resolveString("$V(CRAWL_NODE_ROOT)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.searchserver.hostname)"), resolveString("$V(SS1_HOSTNAME)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.searchserver.port)"), resolveString("$V(SS1_PORT)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.destinations.esConfigDirectory)"), resolveString("$V(SS1_NODE_ROOT)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.http.server.port)"), resolveString("$V(SS1_HTTP_PORT)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.searchserver.hostname)"), resolveString("$V(SS2_HOSTNAME)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.searchserver.port)"), resolveString("$V(SS2_PORT)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.destinations.esConfigDirectory)"), resolveString("$V(SS2_NODE_ROOT)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.http.server.port)"), resolveString("$V(SS2_HTTP_PORT)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.controller.hostname)"), resolveString("$V(CURRENT_HOSTNAME)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.controller.port)"), resolveString("$V(CURRENT_PORT)")));
            }

            // if only ss is selected
            else if (resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true"))
            {
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.searchserver.hostname)"), resolveString("$V(CURRENT_HOSTNAME)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.searchserver.port)"), resolveString("$V(CURRENT_PORT)")));
            }

            // if only crawler is selected
            else if (resolveString("$P(fCrawler.active)").equalsIgnoreCase("true"))
            {
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.crawler.hostname)"), resolveString("$V(CURRENT_HOSTNAME)")));
                unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.crawler.port)"), resolveString("$V(CURRENT_PORT)")));
            }
            else
            {
                // When no multinode feature is active, no host or port rows are added, and only
                // this error log records it.
                logEvent(this, "err", "There was no valid component selected. ");
            }
        }
        else
        {
            // general case
            unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.generic.hostname)"), resolveString("$V(CURRENT_HOSTNAME)")));
            unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.generic.port)"), resolveString("$V(CURRENT_PORT)")));
        }

        // display userid and whether it gets created

        unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.userIdPw.userId)"), resolveString("$V(OF_UID)")));

        String msg = "";
        // The value is the localized true or false text, not the raw variable.
        if (resolveString("$V(OF_CREATE_UID)").equalsIgnoreCase("true"))
        {
            msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, true)");
        }
        else
        {
            msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, false)");
        }
        unfOmnifindTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, CREATE_NEW_USER)"), msg));
    }

    /**
     * This method sets up the data for the DB2 table (intermediate format)
     */
    private void createUnformattedDb2Table()
    {
        // The first four rows, directory, instance, database name and tablespace, are added in
        // every case. DB2 user rows are added only when DB2 itself is being installed. Windows
        // lists just the DAS user, while other systems list the sysadm group and the DAS, instance
        // and fenced users, each followed by its group and home directory.
        unfDb2Tbl = new Vector();

        unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, generic.install.directory)"), resolveString("$V(DB2_INSTALL_DIR)")));
        unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UdbInfo.instance)"), resolveString("$V(DB2_INSTANCE)")));
        unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UdbInfo.dbname)"), resolveString("$V(DB_NAME)")));
        unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UdbInfo.tableSpace)"), resolveString("$V(DB2_TABLESPACE)")));

        if (Utils.isWindows())
        {
            if (resolveString("$V(DB2_INSTALL)").equalsIgnoreCase("true"))
            {
                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UserIdPw.dasUserId)"), resolveString("$V(DB2_DAS_UID)")));
            }
        }
        else
        {
            if (resolveString("$V(DB2_INSTALL)").equalsIgnoreCase("true"))
            {

                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UdbInfo.sysAdmGrpId)"), resolveString("$V(DB2_SYSADM_GRP)")));
                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UserIdPw.dasUserId)"), resolveString("$V(DB2_DAS_UID)")));
                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, GROUP_NAME)"), resolveString("$V(DB2_DAS_GRP)")));
                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, HOME_DIRECTORY)"), resolveString("$V(DB2_DAS_HOME)")));
                // The instance user row reuses DB2_INSTANCE, the same value shown as the instance
                // name above.
                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UserIdPw.instanceUserId)"), resolveString("$V(DB2_INSTANCE)")));
                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, GROUP_NAME)"), resolveString("$V(DB2_INSTANCE_GRP)")));
                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, HOME_DIRECTORY)"), resolveString("$V(DB2_INSTANCE_HOME)")));
                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UserIdPw.fencedUserId)"), resolveString("$V(DB2_FENCED_UID)")));
                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, GROUP_NAME)"), resolveString("$V(DB2_FENCED_GRP)")));
                unfDb2Tbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, HOME_DIRECTORY)"), resolveString("$V(DB2_FENCED_HOME)")));

            }
        }
    }

    /**
     * Leaves the table empty unless a remote database is chosen or this is a multinode install
     * with the controller active. Here "MultiNode" is compared ignoring case. The display methods
     * print this table only when REMOTE_DB_SELECTED is "true".
     */
    private void createUnformattedDb2RtclTable()
    {
        unfDb2RtclTbl = new Vector();

        // filled for a remote database or for a multinode controller
        if (resolveString("$V(REMOTE_DB_SELECTED)").equalsIgnoreCase("true") || (resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("MultiNode") && resolveString("$P(fController.active)").equalsIgnoreCase("true")))
        {
            unfDb2RtclTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2ClientInfo.remotePort)"), resolveString("$V(DB2_REMOTE_DB_PORT)")));
            unfDb2RtclTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UdbInfo.dbname.remote)"), resolveString("$V(DB_NAME)")));
            unfDb2RtclTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UdbInfo.db.local.alias)"), resolveString("$V(DB_ALIAS)")));
            unfDb2RtclTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.db2UdbInfo.instance)"), resolveString("$V(DB2_INSTANCE)")));
            unfDb2RtclTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, REMOTE_DB_HOSTNAME)"), resolveString("$V(REMOTE_DB_HOSTNAME)")));

        }
    }

    /**
     * This method sets up the data for the HTTP server table (intermediate format)
     */
    private void createUnformattedHttpTable()
    {
        // Two rows: the HTTP server install directory and its port. They are shown only for a new
        // install where ihs.active is "true".
        unfHttpTbl = new Vector();

        unfHttpTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, generic.install.directory)"), resolveString("$V(IHS_DIR)")));
        unfHttpTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.http.server.port)"), resolveString("$V(HTTP_PORT)")));
    }

    /**
     * This method sets up the data for the WebSphere table (intermediate format)
     */
    private void createUnformattedWasTable()
    {
        // Three rows: the WAS install location, node name and host name. They are shown whenever
        // the search server feature is active.
        unfWasTbl = new Vector();

        unfWasTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Caption.WAS.Location)"), resolveString("$V(WAS_INSTALL_DIR)")));
        unfWasTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Caption.Node.Name)"), resolveString("$V(WAS_NODE_NAME)")));
        unfWasTbl.addElement(new rowClass(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, WAS.Node.Host)"), resolveString("$V(WAS_HOSTNAME)")));
    }

    /**
     * This method executes this class and creates the HTML or console text that is used to display status messages to the user
     */
    public void execute(WizardBeanEvent evt)
    {
        // create all of the tables in intermediate format:
        // products, partitions, features, OmniFind parameters,
        // DB2, DB2 run time client, HTTP server and WebSphere

        createUnformattedProductTable();
        // This must come after createUnformattedProductTable, because the partition totals read
        // the size and partition fields that method sets. It also raises the low-space dialogs,
        // before any summary text exists.
        createUnformattedPartitionTable();
        createUnformattedFeatureTable();
        createUnformattedOmnifindTable();
        createUnformattedDb2Table();
        createUnformattedDb2RtclTable();
        createUnformattedHttpTable();
        createUnformattedWasTable();
        // this section builds all of the output that will get displayed

        // Create a console text version in console mode,
        // otherwise an html version unless the install is silent
        boolean isConsoleMode = resolveString("$W(defaults.isConsole)").equalsIgnoreCase("true");
        if (isConsoleMode)
        {
            setConsoleDisplayDef();
        }
        else if (!resolveString("$W(defaults.isSilent)").equalsIgnoreCase("true"))
        {
            setHtmlDisplayDef();
        }
        // Variable logging runs in every mode, silent included, after the summary has been built.
        logGlobalVars();
    }

    /**
     * Resolves $V(name), logs the result, then stores that resolved string back under the same
     * name in the installer's variable database. Later readers of the variable then get the value
     * as resolved here. A blank name is logged but not stored, and a failure is logged without
     * stopping the caller's list.
     */
    private void logAndResolveGlobalVars(String gvarName)
    {
        String gvars = resolveString("$V(" + gvarName + ")");
        try
        {
            logEvent(this, "msg1", gvarName + " " + gvars);
            if (gvarName != null && gvarName.trim().length() != 0)
                getServices().getISDatabase().setVariableValue(gvarName, gvars);
        }

        catch (Exception e)
        {
            logEvent(this, "msg1", "DID NOT REPORT ALL VARIABLES " + e.getMessage());
        }
    }

    /**
     * First logs the install location and the active state of each product feature. Then each
     * listed variable goes through logAndResolveGlobalVars, so every listed name is both logged
     * and rewritten with its resolved value. That helper catches its own errors, so one failing
     * variable does not skip the rest. The outer catch only handles errors thrown outside it.
     */
    protected void logGlobalVars()
    {
        try
        {

            // $P values are only logged here and are not written back, unlike the $V variables
            // below.
            logEvent(this, "msg1", "absoluteInstallLocation " + resolveString("$P(absoluteInstallLocation)"));
            logEvent(this, "msg1", "-P fCommon " + resolveString("$P(fCommon.active)"));

            logEvent(this, "msg1", "-P fController " + resolveString("$P(fController.active)"));
            logEvent(this, "msg1", "-P fCrawler " + resolveString("$P(fCrawler.active)"));
            logEvent(this, "msg1", "-P fSearchServer " + resolveString("$P(fSearchServer.active)"));
            logEvent(this, "msg1", "-P fInfoCenter " + resolveString("$P(fInfoCenter.active)"));
            logEvent(this, "msg1", "-P fCMES " + resolveString("$P(fCMES.active)"));

            logAndResolveGlobalVars("CE_INSTALL_DIR");
            logAndResolveGlobalVars("CURRENT_HOSTNAME");
            logAndResolveGlobalVars("CURRENT_PORT");
            logAndResolveGlobalVars("CRAWL_HOSTNAME");
            logAndResolveGlobalVars("CRAWL_NODE_ROOT");
            logAndResolveGlobalVars("CRAWL_PORT");
            logAndResolveGlobalVars("DB2_DAS_GRP");
            logAndResolveGlobalVars("DB2_DAS_HOME");
            logAndResolveGlobalVars("DB2_DAS_UID");
            logAndResolveGlobalVars("DB2_FENCED_GRP");
            logAndResolveGlobalVars("DB2_FENCED_HOME");
            logAndResolveGlobalVars("DB2_FENCED_UID");
            logAndResolveGlobalVars("DB2_INSTALL_DIR");
            logAndResolveGlobalVars("DB2_INSTANCE");
            logAndResolveGlobalVars("DB2_INSTANCE_GRP");
            logAndResolveGlobalVars("DB2_INSTANCE_HOME");
            logAndResolveGlobalVars("DB2_NODE");
            logAndResolveGlobalVars("DB2_REMOTE_DB_PORT");
            logAndResolveGlobalVars("DB2_RTCL_INSTALL_DIR");
            logAndResolveGlobalVars("DB2_SYSADM_GRP");
            logAndResolveGlobalVars("DB2_TABLESPACE");
            logAndResolveGlobalVars("DB_ALIAS");
            logAndResolveGlobalVars("DB_NAME");
            logAndResolveGlobalVars("DB2_INSTALL");
            logAndResolveGlobalVars("DB2_RTCL_INSTALL");
            
            logAndResolveGlobalVars("FEATURE_CONTROLLER");
            logAndResolveGlobalVars("FEATURE_CRAWLER");
            logAndResolveGlobalVars("FEATURE_SS");
            logAndResolveGlobalVars("FEATURE_COMMON");
            logAndResolveGlobalVars("FEATURE_CMES");
            logAndResolveGlobalVars("FEATURE_INFO_CENTER");
            logAndResolveGlobalVars("HTTP_ADMIN_PORT");
            logAndResolveGlobalVars("HTTP_PORT");
            logAndResolveGlobalVars("IHS_DIR");
            logAndResolveGlobalVars("IHS_INSTALL");
            logAndResolveGlobalVars("IC_INSTALL_DIR");
            logAndResolveGlobalVars("IC_HOSTNAME");
            logAndResolveGlobalVars("IC_PORT");
            logAndResolveGlobalVars("IC_PLUGIN_DIR");
            logAndResolveGlobalVars("INSTALL_CE_FLAG");
            logAndResolveGlobalVars("INSTALL_INFOCENTER_FLAG");
            logAndResolveGlobalVars("INSTALL_JRE");
            logAndResolveGlobalVars("INSTALL_ROOT");
            logAndResolveGlobalVars("INSTALL_ROOT_8_3_DB");
            logAndResolveGlobalVars("INSTALL_SELECT_EXISTING");
            logAndResolveGlobalVars("INSTALL_SELECT_NEW");
            logAndResolveGlobalVars("IS_DESTINATION");
            logAndResolveGlobalVars("IS_REBOOT_LATER");
            logAndResolveGlobalVars("IS_REBOOT_NOW");
            logAndResolveGlobalVars("IS_SELECTED_INSTALLATION_TYPE");
            // These are the same LANGUAGE_* variables that getNumberOfLanguages counts, logged
            // here so the info center size can be checked against them.
            logAndResolveGlobalVars("LANGUAGE_BG");
            logAndResolveGlobalVars("LANGUAGE_BR");
            logAndResolveGlobalVars("LANGUAGE_CN");
            logAndResolveGlobalVars("LANGUAGE_CZ");
            logAndResolveGlobalVars("LANGUAGE_DE");
            logAndResolveGlobalVars("LANGUAGE_DK");
            logAndResolveGlobalVars("LANGUAGE_EN");
            logAndResolveGlobalVars("LANGUAGE_ES");
            logAndResolveGlobalVars("LANGUAGE_FI");
            logAndResolveGlobalVars("LANGUAGE_FR");
            logAndResolveGlobalVars("LANGUAGE_HR");
            logAndResolveGlobalVars("LANGUAGE_HU");
            logAndResolveGlobalVars("LANGUAGE_IT");
            logAndResolveGlobalVars("LANGUAGE_JP");
            logAndResolveGlobalVars("LANGUAGE_KR");
            logAndResolveGlobalVars("LANGUAGE_NL");
            logAndResolveGlobalVars("LANGUAGE_NO");
            logAndResolveGlobalVars("LANGUAGE_PL");
            logAndResolveGlobalVars("LANGUAGE_PT");
            logAndResolveGlobalVars("LANGUAGE_RO");
            logAndResolveGlobalVars("LANGUAGE_RU");
            logAndResolveGlobalVars("LANGUAGE_SE");
            logAndResolveGlobalVars("LANGUAGE_SK");
            logAndResolveGlobalVars("LANGUAGE_SL");
            logAndResolveGlobalVars("LANGUAGE_TR");
            logAndResolveGlobalVars("LANGUAGE_TW");
            logAndResolveGlobalVars("LICENSE_ACCEPT_BUTTON");
            logAndResolveGlobalVars("LICENSE_REJECT_BUTTON");
            logAndResolveGlobalVars("LOCAL_DB_SELECTED");
            logAndResolveGlobalVars("PLATFORM_SCRIPT_EXTENSION");
            logAndResolveGlobalVars("NODE_ROOT");
            logAndResolveGlobalVars("OF_CREATE_UID");
            logAndResolveGlobalVars("OF_DO_NOT_CREATE_UID");
            logAndResolveGlobalVars("OF_UID");
            logAndResolveGlobalVars("REMOTE_DB_SELECTED");
            logAndResolveGlobalVars("REMOTE_DB_HOSTNAME");
            logAndResolveGlobalVars("SS1_HOSTNAME");
            logAndResolveGlobalVars("SS1_HTTP_PORT");
            logAndResolveGlobalVars("SS1_NODE_ROOT");
            logAndResolveGlobalVars("SS1_PORT");
            logAndResolveGlobalVars("SS2_HOSTNAME");
            logAndResolveGlobalVars("SS2_HTTP_PORT");
            logAndResolveGlobalVars("SS2_NODE_ROOT");
            logAndResolveGlobalVars("SS2_PORT");
            logAndResolveGlobalVars("UNINSTALL_ALL");
            logAndResolveGlobalVars("UNINSTALL_OMNIFIND");
            logAndResolveGlobalVars("UNINSTALL_FIX_ONLY");
            logAndResolveGlobalVars("USER_PROFILE");
            logAndResolveGlobalVars("VALIDATION");
            logAndResolveGlobalVars("VALIDATION_CD");
            logAndResolveGlobalVars("WASND_INSTALL_DIR");
            logAndResolveGlobalVars("WAS_ND_DEPLOYMENT_TAG");
            logAndResolveGlobalVars("WAS_ND_PROFILE_DIR");
            logAndResolveGlobalVars("WASND_INSTALLED");
            logAndResolveGlobalVars("WAS_6");
            logAndResolveGlobalVars("WAS_HOSTNAME");
            logAndResolveGlobalVars("WAS_CD_INSTALL");
            logAndResolveGlobalVars("WAS_INSTALL");
            logAndResolveGlobalVars("WAS_PLUGIN_INSTALL");
            logAndResolveGlobalVars("WAS_PLUGIN_DIR");
            logAndResolveGlobalVars("WAS_PLUGIN_NODE_NAME");
            logAndResolveGlobalVars("WAS_PROFILE_DIR_8_3_DB");
            logAndResolveGlobalVars("WAS_INSTALL_DIR");
            logAndResolveGlobalVars("WAS_NODE_NAME");
            logAndResolveGlobalVars("WAS_PLUGIN_DIR");
            logAndResolveGlobalVars("WAS_SECURITY_UID");
            logAndResolveGlobalVars("WAS_SERVICE_UID");
            logAndResolveGlobalVars("WAS_USE");
            logAndResolveGlobalVars("WAS_WEBSERVER_NAME");

            // Build and existing-level variables are logged and stored in the same way as the ones
            // above.
            logAndResolveGlobalVars("BLDTYPE");
            logAndResolveGlobalVars("DEPLOY_FLAG");
            logAndResolveGlobalVars("ENCRYPT_FLAG");
            logAndResolveGlobalVars("EXISTING_INSTALL_LEVEL");
            logAndResolveGlobalVars("EXISTING_VRCF");
            logAndResolveGlobalVars("EXISTING_RELEASE_LEVEL");
            logAndResolveGlobalVars("REPLACEMENT_FILE");
        }

        catch (Exception e)
        {
            // This is reached only when something outside the per-variable handler throws, and it
            // stops logging the remaining entries.
            logEvent(this, "msg1", "DID NOT REPORT ALL VARIABLES " + e.getMessage());
        }
    }
}
