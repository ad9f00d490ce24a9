/*
 * Checks the Windows registry for one requested database edition and, when it is present, whether
 * its level is high enough. execute resolves the edition code and gets the install path from
 * retrieveDb2Path. It maps the code to a registry key and an expected title, then reads Title,
 * Version, Release and Modification under that key's CurrentVersion subkey. editionFound needs the
 * stored title to match the expected one, and only then does checkCorrectLevel compare the numbers
 * with minV81FixpakNumber. The getters report the results after execute.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;

/**
 * editionToDetect and minV81FixpakNumber are inputs set before execute; the other fields are
 * outputs that it fills.
 */
public class waDetectDb2EditionWin extends waDetectDb2Win
        {
                public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

                private boolean  editionFound;
                private String   editionToDetect;
                private String   db2Title;
                private String   version;
                private String   release;
                private String   modification;
                private boolean  correctDb2EditionLevel;
                /**
                 * Least Modification value accepted for version 8 release 1; it stays 0 unless
                 * set, which accepts every 8.1 level.
                 */
                private int minV81FixpakNumber;

                public waDetectDb2EditionWin()
                {
                     }

                public boolean isEditionFound()
                {
                    return editionFound;
                }

                public String getEditionToDetect()
                {
                    return editionToDetect;
                }

                public void setEditionToDetect( String editionToDetect )
                {
                    this.editionToDetect = editionToDetect;
                }

                public String getDb2Title()
                {
                    return db2Title;
                }

                 public String getVersion()
                {
                    return version;
                }

                 public String getRelease()
                {
                    return release;
                }

                 public String getModification()
                {
                    return modification;
                }

                public boolean isCorrectDb2EditionLevel()
                {
                    return correctDb2EditionLevel;
                }

                public int getMinV81FixpakNumber()
                {
                    return minV81FixpakNumber;
                }

                public void setMinV81FixpakNumber(int minV81FixpakNumber)
                {
                    this.minV81FixpakNumber = minV81FixpakNumber;
                }

                /**
                 * editionToDetect must be set before this runs, because resolving and trimming it
                 * happen outside the try block.
                 */
                public void execute(WizardBeanEvent evt)
                {
                    // Results are cleared first, so every early return leaves editionFound and
                    // correctDb2EditionLevel false.
                    editionFound = false;
                    correctDb2EditionLevel = false;
                    editionToDetect = resolveString(editionToDetect);
                    editionToDetect = editionToDetect.trim();
                    logEvent(this, "msg1", "editionToDetect : " + editionToDetect);
                    try
                    {
                        Win32RegistryService registryService = (Win32RegistryService)getService("win32RegistryService");

                        // check for presence of db2
                        String db2InstallPath = retrieveDb2Path( registryService );
                        // A null path from retrieveDb2Path means no installation, and the run ends
                        // with both results false.
                        if ( db2InstallPath == null )
                        {
                            logEvent( this, "msg1", "DB2 is not installed" );
                            return;
                        }

                        // Codes are matched case-sensitively, so a code such as ese or any unknown
                        // code gives null from both lookups.
                        String editionKeyName = getEditionKey( editionToDetect );
                        String windowsDb2Title = titleForEdition( editionToDetect );

                        if( (editionKeyName == null) && (windowsDb2Title == null) )
                        {
                            logEvent( this, "msg1", "To detect DB2 Edition installed in the machine, the developer need to set bean property "+
                                    " EditionToDetect to ESE, CONEE, WSE, EXP, or PE" );
                        }

                        // A missing edition key ends the run with editionFound false.
                        if ( !(registryService.keyExists( 4, editionKeyName )) )
                        {
                            logEvent(this, "msg1", editionKeyName + " does not exist.");
                            editionFound = false;
                            logEvent( this, "msg1", "editionFound :" + editionFound );
                           return;
                        }

                        // check edition and version
                           String versionKeyName = editionKeyName + "\\CurrentVersion";
                           // The values are read from the CurrentVersion subkey, so both the
                           // edition key and this subkey must exist.
                           if ( !(registryService.keyExists( 4, versionKeyName )) )
                           {
                               logEvent(this, "msg1", versionKeyName + " does not exist");
                               editionFound = false;
                               logEvent( this, "msg1", "editionFound :" + editionFound );
                               return;
                            }

                           // DB2 is detected
                           db2Title = getRegistryValue( registryService, versionKeyName, "Title" );
                           logEvent( this, "msg1", "The detected DB2 Edition is: " + db2Title );
                           version = getRegistryValue( registryService, versionKeyName, "Version" );
                           logEvent( this, "msg1", "Version of " + db2Title + " : " + version);
                           release = getRegistryValue( registryService, versionKeyName, "Release" );
                           logEvent( this, "msg1", "Release of " + db2Title + " : " + release);
                           modification = getRegistryValue( registryService, versionKeyName, "Modification" );
                           logEvent( this, "msg1", "Modification of " + db2Title + " : " + modification);
                           // Exact, case-sensitive title match; e.g. for ESE the stored Title must
                           // equal DB2 Enterprise Server Edition, otherwise editionFound stays
                           // false and the level is left unchecked.
                           editionFound = windowsDb2Title.equals( db2Title );
                           logEvent( this, "msg1", "editionFound : " + editionFound);
                           // the level is only checked when the requested edition is installed
                           if ( editionFound )
                           {
                               correctDb2EditionLevel = checkCorrectLevel( version, release, modification );
                               logEvent( this, "msg1", "correctDb2EditionLevel : " + correctDb2EditionLevel );
                           }
                    }
                    catch (Exception e)
                    {
                        // Any exception is logged and leaves the results as they were set before
                        // it.
                        logEvent( this, "msg1", e.getMessage() );
                        logEvent(this, "msg1", getBeanId() + ": Failed to get DB2 information" + " from windows registry." );
                    }
                }

                /**
                 * Maps an edition code to its registry path under Software\IBM\DB2; codes other
                 * than the six listed return null.
                 */
                public String getEditionKey( String theEdition )
                {
                    if ( theEdition.equals("ESE") ) return "Software\\IBM\\DB2\\DB2 Enterprise Server Edition";
                    if ( theEdition.equals("CONEE" )) return "Software\\IBM\\DB2\\DB2 Connect Enterprise Edition";
                    if ( theEdition.equals("WSE") ) return "Software\\IBM\\DB2\\DB2 Workgroup Server Edition";
                    if ( theEdition.equals("PE") ) return "Software\\IBM\\DB2\\DB2 Personal Edition";
                    if ( theEdition.equals("EXP") ) return "Software\\IBM\\DB2\\DB2 Universal Database Express Edition";
                    if ( theEdition.equals("RTC") ) return "SOFTWARE\\IBM\\DB2\\DB2 Run-Time Client";

                    return null;
                }

                /**
                 * Parses the three strings and rejects every level below 8.1 at the minimum
                 * fixpak, while everything above passes; with the minimum at 4, 7.5.9, 8.0.9 and
                 * 8.1.3 fail, and 8.1.4, 8.2.0 and 9.0.0 pass.
                 */
                boolean checkCorrectLevel( String version, String release, String modification )
                {
                    boolean level = false;
                    int intVersion = 0;
                    int intRelease = 0;
                    int intModification = 0;

                    try
                    {
                        intVersion = ( Integer.parseInt( version.trim() ) );
                        intRelease = ( Integer.parseInt( release.trim() ) );
                        intModification = ( Integer.parseInt( modification.trim() ) );
                    }
                    catch (NumberFormatException nfe)
                    {
                        // Values parsed before the failing one keep their numbers and later ones
                        // stay 0; e.g. 8, x, 5 is judged as 8.0.0 and fails.
                        logEvent(this, "msg1", "Illegal numeric format for version, release or modification");
                    }
                    // Now check version number
                    if (intVersion <= 8)
                    {
                        // Only versions of 8 or lower get here; version 8 with release 2 or more
                        // skips both tests and passes below.
                        if (intVersion != 8
                                || intRelease <= 1)
                        {
                            // Fails any version below 8, release 0 of version 8, and version 8.1
                            // with a Modification under minV81FixpakNumber.
                            if (intVersion != 8
                                    || intRelease != 1 ||
                                    intModification < minV81FixpakNumber)
                            {
                                level = false;
                                logEvent(this, "msg1", "Correct level of DB2 is not found");
                                logEvent(this, "msg1", "level : " + level);
                                return level;
                            }
                        }
                    }

                    // Reached by every version above 8, by version 8 with release 2 or more, and
                    // by 8.1 at or above the minimum.
                    level = true;
                    logEvent(this, "msg1", "Correct level of DB2 is found");
                    logEvent(this, "msg1", "level : " + level);
                    return level;
                }

                /**
                 * Title the registry is expected to report for each code, paired with the keys of
                 * getEditionKey; execute compares it with the stored Title, and unknown codes give
                 * null.
                 */
                public String titleForEdition( String theEdition )
                {
                    if ( theEdition.equals( "ESE" ) ) return "DB2 Enterprise Server Edition";
                    if ( theEdition.equals( "CONEE" ) ) return "DB2 Connect Enterprise Edition";
                    if ( theEdition.equals( "WSE" ) ) return "DB2 Workgroup Server Edition";
                    if ( theEdition.equals( "EXP" ) ) return "DB2 Universal Database Express Edition";
                    if ( theEdition.equals( "PE" ) ) return "DB2 Personal Edition";
                    if ( theEdition.equals( "RTC" ) ) return "DB2 Run-Time Client";

                    return null;
                }

                /**
                 * Performs build time operations
                 * @param builder com.installshield.wizard.WizardBuilderSupport
                 */
                public void build(WizardBuilderSupport builder)
                {
                    // Errors from the build, including those from the superclass build, are logged
                    // instead of thrown.
                    try
                    {
                        super.build(builder);
                        builder.logEvent(this, "msg1", "build waDetectDb2EditionWin");
                    }
                    catch ( Exception e )
                    {
                        builder.logEvent( this, "err", "build" + e.getMessage() );
                    }
                }

        }
