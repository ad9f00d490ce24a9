/*
 * Detects which edition of the database is installed on a Unix host and passes the result to the
 * installer. execute first fills platform defaults for the install root and for two accepted
 * version directory names. It then scans the root for a subdirectory holding bin/db2 and records
 * the install directory in DB2_INSTALL_DIR. When no installation is found, it sets DB2_INSTALL and
 * DB2_RTCL_INSTALL and stops; otherwise it probes edition marker files under cfg and decides
 * compatibility from those flags, the install path and the remote-database and controller
 * settings. The is...Found getters report the flags that execute leaves behind.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

/**
 * Wizard action whose flags stay false, as Java booleans do, until execute runs; build registers
 * the file service that execute later looks up by name.
 */
public class waDetectDb2EditionUnix extends WizardAction
{
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private boolean debug;
    private String version;
    /**
     * Starts empty; execute resolves it, replaces it with the first scanned directory containing
     * bin/db2, and falls back to the wizard default defaults.db2InstallDir when it is still blank.
     */
    private String db2InstallPath = "";
    private boolean db2Found;
    private boolean db2eseFound;
    private boolean db2coneeFound;
    private boolean db2wseFound;
    private boolean db2peFound;
    private boolean db2expFound;
    private boolean db2rtclFound;
    private boolean db2CompatibleEditionFound;
    private String editionToDetect;
    /**
     * Marker files, relative to the install path, whose existence alone sets the matching edition
     * flag; their contents are never read.
     */
    private String eselvlfile = "/cfg/db2ese.lvl";
    private String coneelvlfile = "/cfg/db2conee.lvl";
    private String wselvlfile = "/cfg/db2wse.lvl";
    private String pelvlfile = "/cfg/db2pe.lvl";
    private String explvlfile = "/cfg/db2exp.lvl";
    private String rtcllvlfile = "/cfg/db2rtcl.lvl";
    /**
     * An empty value here means not yet set, and execute then fills it from the matching ...Def
     * method.
     */
    private String db2ValidVersion1 = "";
    private String db2ValidVersion2 = "";
    private String db2InstallPathBase = "";

    private String getDb2ValidVersion2()
    {
        return db2ValidVersion2;
    }


    private void setDb2ValidVersion2(String db2ValidVersion2)
    {
        this.db2ValidVersion2 = db2ValidVersion2;
    }

    /**
     * Second accepted directory name: db2_08_01 on AIX, the same as the first, so there the two
     * expected paths coincide; V8.2 on Linux and Solaris; empty on any other platform.
     */
    private void setDb2ValidVersion2Def()
    {
        if ( Utils.isAix() )
        {
            setDb2ValidVersion2("db2_08_01");
        }
        else if ( Utils.isLinux() )
        {
            setDb2ValidVersion2("V8.2");
        }
        else if ( Utils.isSolaris() )
        {
            setDb2ValidVersion2("V8.2");
        }
        else
        {
            setDb2ValidVersion2("");
        }
    }

    private String getDb2ValidVersion1()
    {
        return db2ValidVersion1;
    }

    private void setDb2ValidVersion1(String db2ValidVersion1)
    {
        this.db2ValidVersion1 = db2ValidVersion1;
    }

    /**
     * First accepted directory name: db2_08_01 on AIX, V8.1 on Linux and Solaris, empty elsewhere;
     * execute appends it to the install root to form one expected path.
     */
    private void setDb2ValidVersion1Def()
    {
        if ( Utils.isAix() )
        {
            setDb2ValidVersion1("db2_08_01");
        }
        else if ( Utils.isLinux() )
        {
            setDb2ValidVersion1("V8.1");
        }
        else if ( Utils.isSolaris() )
        {
            setDb2ValidVersion1("V8.1");
        }
        else
        {
            setDb2ValidVersion1("");
        }
    }

    private String getDb2InstallPathBase()
    {
        return db2InstallPathBase;
    }

    private void setDb2InstallPathBase(String db2InstallPathBase)
    {
        this.db2InstallPathBase = db2InstallPathBase;
    }

    /**
     * Root directory that execute lists to find installations: /usr/opt on AIX, /opt/IBM/db2 on
     * Linux and Solaris, empty on any other platform.
     */
    private void setDb2InstallPathBaseDef()
    {
        if ( Utils.isAix() )
        {
            setDb2InstallPathBase("/usr/opt");
        }
        else if ( Utils.isLinux() )
        {
            setDb2InstallPathBase("/opt/IBM/db2");
        }
        else if ( Utils.isSolaris() )
        {
            setDb2InstallPathBase("/opt/IBM/db2");
        }
        else
        {
            setDb2InstallPathBase("");
        }

    }

    /**
     * Before execute this is the initial empty string; afterwards it holds the detected directory
     * or the wizard default.
     */
    public String getDb2InstallPath()
    {
        return db2InstallPath;
    }

    /**
     * Sets the debug property.
     *
     * @param newDebugValue boolean
     */
    public void setDebug(boolean newDebugValue)
    {
        debug = newDebugValue;
    }

    public boolean isDebug()
    {
        return this.debug;
    }

    public boolean isDb2Found()
    {
        return db2Found;
    }

    public boolean isDb2eseFound()
    {
        return db2eseFound;
    }

    public boolean isDb2coneeFound()
    {
        return db2coneeFound;
    }

    public boolean isDb2wseFound()
    {
        return db2wseFound;
    }

    public boolean isDb2peFound()
    {
        return db2peFound;
    }

    public boolean isDb2expFound()
    {
        return db2expFound;
    }

    public boolean isDb2rtclFound()
    {
        return db2rtclFound;
    }

    public boolean isDb2CompatibleEditionFound()
    {
        return db2CompatibleEditionFound;
    }

    /**
     * Runs the whole detection; the order matters, because the install path must be settled and
     * stored before the edition markers are probed under it.
     */
    public void execute(WizardBeanEvent evt)
    {
        try
        {
            // Defaults are applied only to empty values, so a value already present is kept.
            if ( getDb2ValidVersion1().equals(""))
                setDb2ValidVersion1Def();
            if ( getDb2ValidVersion2().equals(""))
                setDb2ValidVersion2Def();
            if ( getDb2InstallPathBase().equals(""))
                setDb2InstallPathBaseDef();

            // Resolves any wizard expression in the current path; on a first run this is the empty
            // initial value.
            db2InstallPath = resolveString(getDb2InstallPath());
            if ( db2InstallPath != null )
            {
                db2InstallPath = db2InstallPath.trim();
            }

            // The two locations at which a server edition counts as compatible, e.g. on Linux
            // /opt/IBM/db2/V8.1 and /opt/IBM/db2/V8.2.
            String expectedPath1 = db2InstallPathBase + "/" + resolveString(db2ValidVersion1);
            String expectedPath2 = db2InstallPathBase + "/" + resolveString(db2ValidVersion2);

            logEvent(this, "msg1", "db2InstallPath = " + db2InstallPath);
            logEvent(this, "msg1", "db2InstallPathBase = " + db2InstallPathBase);
            // Flags are cleared here so that a repeated run does not keep results from an earlier
            // one.
            db2Found = false;
            db2eseFound = false;
            db2coneeFound = false;
            db2wseFound = false;
            db2expFound = false;
            db2peFound = false;
            db2rtclFound = false;
            db2CompatibleEditionFound = false;



            FileService fs;
            // Looked up under the same name that build declares as required.
            fs = (FileService)getService("fileService");

            String[] dirList = fs.getDirectoryList(db2InstallPathBase, 1);
            logEvent(this, "msg1", "Install path base for DB2 is : " + db2InstallPathBase);
            if ( dirList != null )
            {
                // The first entry in list order that contains bin/db2 wins, and the break stops a
                // later installation from replacing it; e.g. if V8.1 and V8.2 both hold bin/db2
                // and V8.1 is listed first, the path becomes /opt/IBM/db2/V8.1.
                for (int i = 0; i < dirList.length; i++)
                {

                    if ( !(dirList[i].equalsIgnoreCase(".") || dirList[i].equalsIgnoreCase("..")) )
                    {
                        if ( fs.fileExists(db2InstallPathBase + "/" + dirList[i] + "/bin/db2") )
                        {
                            db2Found = true;
                            db2InstallPath = db2InstallPathBase + "/" + dirList[i];
                            logEvent(this, "msg1", "DB2 " + db2InstallPath + "/bin/db2 is installed");
                            break;
                        }
                        else
                            logEvent(this, "msg1", "DB2 " + db2InstallPathBase + "/" + dirList[i] + "/bin/db2 is not installed");

                    } // Ignore dot and double dot entries

                } // for

            }

            // Check if db2InstallPath is not set
            if ( ( db2InstallPath == null ) || db2InstallPath.trim().length() == 0 )
            {
                // fall back to the default DB2 install directory
                db2InstallPath = resolveString("$W(defaults.db2InstallDir)");

                logEvent(this, "msg1", "DB2 " + db2InstallPath + " is not installed");
            } // end of code to identify existing db2InstallPath OR set db2InstallPath from defaults
            // Stored before the found check, so the variable is written whether or not an
            // installation was found.
            getServices().getISDatabase().setVariableValue("DB2_INSTALL_DIR", db2InstallPath);


            // With nothing found, the remote-database choice picks between a full install and a
            // runtime client only; returning here also skips the later fallback block and the
            // summary logs.
            if ( !db2Found )
            {
                // if DB2 is not installed
                if ( resolveString("$V(REMOTE_DB_SELECTED)").equalsIgnoreCase("true") )
                {
                    getServices().getISDatabase().setVariableValue("DB2_INSTALL", "false");
                    getServices().getISDatabase().setVariableValue("DB2_RTCL_INSTALL", "true");
                }
                else
                {
                    getServices().getISDatabase().setVariableValue("DB2_INSTALL", "true");
                    getServices().getISDatabase().setVariableValue("DB2_RTCL_INSTALL", "false");
                }
                return ;

            }

            // Each marker is tested on its own, so more than one edition flag can be true in the
            // same run.
            if ( fs.fileExists(db2InstallPath + eselvlfile) )
            {
                db2eseFound = true;
                logEvent(this, "msg1", "db2eseFound : " + db2eseFound);
                logEvent(this, "msg1", "DB2 ESE is installed");
            }
            else
            {
                logEvent(this, "msg1", "db2eseFound : " + db2eseFound);
                logEvent(this, "msg1", "DB2 ESE is not installed");
            }

            if ( fs.fileExists(db2InstallPath + coneelvlfile) )
            {
                db2coneeFound = true;
                logEvent(this, "msg1", "db2coneeFound : " + db2coneeFound);
                logEvent(this, "msg1", "DB2 CONEE is installed");
            }
            else
            {
                logEvent(this, "msg1", "db2coneeFound : " + db2coneeFound);
                logEvent(this, "msg1", "DB2 CONEE is not installed");
            }

            if ( fs.fileExists(db2InstallPath + wselvlfile) )
            {
                db2wseFound = true;
                logEvent(this, "msg1", "db2wseFound : " + db2wseFound);
                logEvent(this, "msg1", "DB2 WSE is installed");
            }
            else
            {
                logEvent(this, "msg1", "db2wseFound : " + db2wseFound);
                logEvent(this, "msg1", "DB2 WSE is not installed");
            }

            if ( fs.fileExists(db2InstallPath + pelvlfile) )
            {
                db2peFound = true;
                logEvent(this, "msg1", "db2peFound : " + db2peFound);
                logEvent(this, "msg1", "DB2 PE is installed");
            }
            else
            {
                logEvent(this, "msg1", "db2peFound : " + db2peFound);
                logEvent(this, "msg1", "DB2 PE is not installed");
            }

            if ( fs.fileExists(db2InstallPath + explvlfile) )
            {
                db2expFound = true;
                logEvent(this, "msg1", "db2expFound : " + db2expFound);
                logEvent(this, "msg1", "DB2 Express is installed");
            }
            else
            {
                logEvent(this, "msg1", "db2expFound : " + db2expFound);
                logEvent(this, "msg1", "DB2 Express is not installed");
            }

            // The runtime client flag plays no part in the server check below; it only matters in
            // the remote or controller branch.
            if ( fs.fileExists(db2InstallPath + rtcllvlfile) )
            {
                db2rtclFound = true;
                logEvent(this, "msg1", "db2rtclFound : " + db2rtclFound);
                logEvent(this, "msg1", "DB2 Remote Client is installed");
            }
            else
            {
                logEvent(this, "msg1", "db2rtclFound : " + db2rtclFound);
                logEvent(this, "msg1", "DB2 Remote Client is not installed file " + db2InstallPath + rtcllvlfile + " doesn't exist");
            }
            // a server edition at an expected path is compatible; otherwise a runtime client
            // is accepted when a remote database is selected or the controller is active
            if ( ( ( db2eseFound || db2coneeFound ) || db2wseFound || db2peFound || db2expFound ) && ( db2InstallPath.equals(expectedPath1) || db2InstallPath.equals(expectedPath2)) )
            {
                db2CompatibleEditionFound = true;
                logEvent(this, "msg1", "db2CompatibleEditionFound : " + db2CompatibleEditionFound);
            }
            else
            {
                // Reached when no server marker exists or the path matches neither expected path,
                // e.g. a server at /opt/IBM/db2/V9; a runtime client is then accepted only when
                // REMOTE_DB_SELECTED or fController.active resolves to true, ignoring case.
                if ( ( resolveString("$V(REMOTE_DB_SELECTED)").equalsIgnoreCase("true") ) || ( resolveString("$P(fController.active)").equalsIgnoreCase("true") ) )
                {
                    if ( db2rtclFound )
                    {
                        db2CompatibleEditionFound = true;
                        logEvent(this, "msg1", "db2CompatibleEditionFound : " + db2CompatibleEditionFound);
                    }
                    else
                    {
                        logEvent(this, "msg1", "No compatible db2 is installed inthe target system.");
                    }
                }
                else
                {
                    logEvent(this, "msg1", "No compatible db2 is installed inthe target system.");
                }
            }
        }
        catch (Exception error)
        {
            // Any failure is only logged; execution goes on to the fallback block with whatever
            // flags were set before the failure.
            logEvent(this, "err", "Error attempting to discover the db2" + error.getMessage());
        }

        // Runs after the detection block ends normally or by an exception; a path still blank at
        // that point gets the default and is written to DB2_INSTALL_DIR again.
        try
        {
            // Check if db2InstallPath is not set
            if ( db2InstallPath.trim().length() == 0 )
            {
                // fall back to the default DB2 install directory
                db2InstallPath = resolveString("$W(defaults.db2InstallDir)");
                logEvent(this, "msg1", "DB2 " + db2InstallPath + " is not installed");
                getServices().getISDatabase().setVariableValue("DB2_INSTALL_DIR", db2InstallPath);
            }
        }
        catch (Exception error)
        {
            logEvent(this, "err", "Error attempting to set the db2 install dir" + error.getMessage());
        }


        // Summary logged on every run that did not return early in the not-found branch.
        logEvent(this, "msg1", "db2eseFound : " + db2eseFound);
        logEvent(this, "msg1", "db2coneeFound : " + db2coneeFound);
        logEvent(this, "msg1", "db2wseFound : " + db2wseFound);
        logEvent(this, "msg1", "db2expFound : " + db2expFound);
        logEvent(this, "msg1", "db2peFound : " + db2peFound);
        logEvent(this, "msg1", "db2CompatibleEditionFound : " + db2CompatibleEditionFound);
    }

    /**
     * Declares fileService as a required service, the one execute looks up by that name.
     */
    public void build(WizardBuilderSupport builder)
    {
        super.build(builder);
        builder.putRequiredService("fileService");
        builder.logEvent(this, "msg1", "build waDetectDb2EditionUnix");
    }
}
