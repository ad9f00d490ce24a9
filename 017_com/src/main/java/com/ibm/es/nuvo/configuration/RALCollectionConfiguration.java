/*
 * Describes one RAL case and keeps that case's commit bookkeeping in a small XML properties file
 * stored through the CaseManager under the name held in RalSettingsFileName. Instance methods
 * report the case's fields and decide, by comparing the analysis server with this host and its
 * preferred SearchGUI port, whether the case is local or importable. Static methods read and write
 * the per-case settings: setSetting loads the file, changes it (with extra side effects for the
 * commit keys) and writes it back, all under settingMutex, while getSetting falls back to a
 * default when the file or case is missing. The commit-state helpers at the end are thin wrappers
 * over setSetting.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.api.CaseManager;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.httplistener.HttpListenerServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class RALCollectionConfiguration {

    private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
            "The source code for this program is not published or otherwise divested of " +
            "its trade secrets, irrespective of what has been deposited with the U.S. " +
            "Copyright Office.";

    public static final String IS_IN_COMMIT_PROPERTY="IsInCommit";
    public static final String COMMIT_CASE_START_TIME_PROPERTY="CommitCaseStartTime";
    public static final String COMMIT_CASE_FINISH_TIME_PROPERTY="CommitCaseFinishTime";
    public static final String COMMIT_DOCS_START_TIME_PROPERTY="CommitDocsStartTime";
    public static final String COMMIT_DOCS_FINISH_TIME_PROPERTY="CommitDocsFinishTime";
    public static final String COMMIT_AUDIT_LOGS_START_TIME_PROPERTY="CommitAuditLogsStartTime";
    public static final String COMMIT_AUDIT_LOGS_FINISH_TIME_PROPERTY="CommitAuditLogsFinishTime";
    public static final String COMMIT_CASE_FINISHED_WITH_ERRORS="CommitCaseFinishedWithErrors";
    
    public static final String COMMIT_RESET_TIME_PROPERTY="CommitResetTime";

    /**
     * Default for the commit flag, so isInCommit reports false for a case with no settings file or
     * no IsInCommit key.
     */
    public static final String IS_IN_COMMIT_DEFAULT_VALUE=Boolean.FALSE.toString();
    
    private String systemID;
	private String name;
	private String analysisServer;
	private List<String> collections;
	private State phase;
    private String knownLanguage;
    private String timezone;
	private String description;
	private long dateCreated;
	private int totalDocumentCount;
	private final static String RalSettingsFileName = "ral_settings.xml";
	private static final String PORT_SEPARATOR = ":";
    /**
     * Guards the load-modify-write cycle in setSetting; loadFrom takes the same lock again, which
     * works because Java monitors are reentrant.
     */
    private static final Object settingMutex = new Object();

	
	public RALCollectionConfiguration(String systemID, String name, String analysisServer, State phase, String description, long dateCreated) {
		super();
		this.systemID = systemID;
		this.name = name;
		this.analysisServer = analysisServer;
		this.phase = phase;
		this.description = description;
		this.dateCreated = dateCreated;
	}

	/**
	 * Unlike the first constructor, which leaves collections null and totalDocumentCount at 0,
	 * this one sets the document count to -1.
	 */
	public RALCollectionConfiguration(String systemID, String name, String analysisServer, List<String> collections, State phase, String description, long dateCreated) {
		super();
		this.systemID = systemID;
		this.name = name;
		this.analysisServer = analysisServer;
		this.collections = collections;
		this.phase = phase;
		this.description = description;
		this.dateCreated = dateCreated;
		this.totalDocumentCount = -1;
	}
	
	public String getSystemID() {
		return systemID;
	}
	
	public String getName() {
		return name;
	}
	public String getAnalysisServer() {
		return analysisServer;
	}
    public List<String> getCollections() {
        return collections;
    }
	public State getPhase() {
		return phase;
	}
    public String getKnownLanguage() {
        return knownLanguage;
    }
    public String getTimezone() {
        return timezone;
    }
	public String getDescription() {
		return description;
	}
	public long getDateCreated() {
		return dateCreated;
	}
    public int getTotalDocumentCount() {
        return totalDocumentCount;
    }
    public void setTotalDocumentCount(int totalDocumentCount) {
        this.totalDocumentCount = totalDocumentCount;
    }
    
    /**
     * Boolean.valueOf yields true only for the text "true" in any letter case, so a stored value
     * that is corrupt or empty reads as not in commit.
     */
    public static boolean isInCommit(String caseName) throws ExtendedException {
    	return Boolean.valueOf(getSetting(caseName, IS_IN_COMMIT_PROPERTY,IS_IN_COMMIT_DEFAULT_VALUE)).booleanValue();
    }

    public boolean isInCommit() throws ExtendedException {
    	return Boolean.valueOf(getSetting(name, IS_IN_COMMIT_PROPERTY,IS_IN_COMMIT_DEFAULT_VALUE)).booleanValue();
    }
    
   
    // True if the analysis server starts with this host and search GUI port
    public boolean isLocal() throws ExtendedException {
        
        // A null or empty analysis server is never local; otherwise a prefix match is used, so
        // with host "srv" and port 8080 a server value of "srv:8080/app" counts as local.
        if(this.analysisServer!=null && this.analysisServer.length()>0)
        {
            String hostName = GlobalConfiguration.getConfiguration().getHostname();
            String port = Integer.toString(HttpListenerManager.getSingleInstanceListenerServer().getPort(HttpListenerServer.PortUse.SearchGUI, HttpListenerServer.PortType.preferred));
            if(!this.analysisServer.startsWith(hostName + PORT_SEPARATOR + port))
                return false;
            else
            	return true;        
        }
        else
            return false;
    }

    public boolean isImportable() throws ExtendedException {

    	// Only cases in the INANALYSIS phase can be imported; every other phase returns false.
    	if (phase.equals(State.INANALYSIS)) {      
    		if (this.analysisServer != null && this.analysisServer.length() > 0) {
    			String hostName = GlobalConfiguration.getConfiguration().getHostname();
    			String port = Integer.toString(HttpListenerManager.getSingleInstanceListenerServer().getPort(HttpListenerServer.PortUse.SearchGUI, HttpListenerServer.PortType.preferred));
    			// Needs an exact match with host:port, stricter than the prefix test in isLocal,
    			// and no analysis server at all means importable.
    			if(this.analysisServer.equals(hostName + PORT_SEPARATOR + port)) {
    				CaseManager caseManager = ManagerFactory.getCaseManager();
    				// Any existing case whose alias equals this systemID means the case has
    				// already been imported, so the scan stops with false.
    				for(String caseId : caseManager.getCaseIds()) {
						String alias = caseManager.getCase(caseId).getAlias();
						if(alias != null) {
							if(alias.equals(systemID)) {
		    					return false;
		    				}
						}
    				}
    				return true;
    			}
    			else {
    				return false;
    			}  
    		} else
    			return true; 
    	}
    	else
    		return false;         
   }

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	
	public void setKnownLanguage(String lang)
	{
	    this.knownLanguage = lang;
	}

	/**
	 * Writing IsInCommit=false also stamps the case finish time; writing IsInCommit=true wipes
	 * every other key and stamps a new start time; writing CommitResetTime also forces IsInCommit
	 * to false without stamping a finish time. Any failure, including an ExtendedException, is
	 * rethrown wrapped in a new ExtendedException.
	 */
	public static void setSetting(String caseName, String propertyName, String value) throws ExtendedException {
	    synchronized (settingMutex) {
	        try {
	        	Properties p = loadFrom(caseName);
	        	p.setProperty(propertyName, value);
	        	// Once we mark the collection as not in commit anymore, set appropriate property
	        	if ((propertyName.equals(IS_IN_COMMIT_PROPERTY)) && (value.equals(Boolean.FALSE.toString()))) {        			
	        		p.setProperty(COMMIT_CASE_FINISH_TIME_PROPERTY, new Date().toString());        		
	        	} else if ((propertyName.equals(IS_IN_COMMIT_PROPERTY)) && (value.equals(Boolean.TRUE.toString()))) {
	        		// Once we mark the collection as in commit again, remove all other settings
	        		String[] keys = p.keySet().toArray(new String[0]);
	        		for (String key : keys) {
	        			if (!key.equals(propertyName)) {
	        				p.remove(key);
	        			}
	        		}
	        		p.setProperty(COMMIT_CASE_START_TIME_PROPERTY,new Date().toString());
	        	} else if (propertyName.equals(COMMIT_RESET_TIME_PROPERTY)) {
	        		// Once we reset, mark as not in commit
	        		p.setProperty(IS_IN_COMMIT_PROPERTY,Boolean.FALSE.toString());
	        	}
	        	// The whole property set is rewritten, so the file always holds exactly what was
	        	// loaded plus this change.
	        	writeTo(caseName, p);
	        } catch (Exception e) {
	        	ExtendedException ee = new ExtendedException(e);
	        	throw ee;
	        }
		}
	}
	/**
	 * Serialises the properties to XML in memory, then hands that byte stream to the CaseManager
	 * under the case name; the storage call is not made under settingMutex by itself, so callers
	 * hold the lock.
	 */
	private static void writeTo(String caseName, Properties props) throws IOException, ExtendedException {
		CaseManager caseManager = ManagerFactory.getCaseManager();
           ByteArrayOutputStream out = new ByteArrayOutputStream();
           props.storeToXML(out, "RAL settings");
           out.close();

           ByteArrayInputStream bais = new ByteArrayInputStream(out.toByteArray());

           try {
               caseManager.storeData( caseName, RalSettingsFileName, bais);
           } finally {
        	   if (bais != null)
        		   try {
        			   bais.close();
        		   } catch (IOException e) {
				}
           }
	}
	


	/**
	 * Returns defaultValue when loading fails with the collection-not-available state error; any
	 * other CollectionBadStateException propagates. Because loadFrom returns empty properties for
	 * a missing file or case, p is null only in that swallowed case.
	 */
	public static String getSetting(String caseName, String propertyName, String defaultValue) throws ExtendedException {
		Properties p = null;
		try {
			p = loadFrom(caseName);
		} catch (CollectionBadStateException cbse) {
			if (!(cbse.getNonLocalizedMessage().getKey().equals("G0156E.COLLECTION_NOT_AVAILABLE_BECAUSE_OF_STATE"))) {
				throw cbse;
			}
		}
		    
		if (p != null)
        	return p.getProperty(propertyName, defaultValue);
        else
        	return defaultValue;
    }

    /**
     * Resolves the case by name to its id before fetching the settings file, and always closes the
     * stream.
     */
    private static Properties loadFrom( String caseName ) throws ExtendedException
    {
        CaseManager caseManager = ManagerFactory.getCaseManager();
        InputStream in = null;
        synchronized (settingMutex) {
            try {
                in = caseManager.fetchData(caseManager.getCase(caseName).getId(), RalSettingsFileName);
                Properties props = new Properties();
                props.loadFromXML(in);
                return props;
            } catch (ConfigurationManagerException cme) {
            	// A missing settings file (FileNotFoundException cause) or a nonexistent
            	// collection is treated as having no settings and falls through to an empty
            	// Properties; any other configuration error is rethrown.
            	if ( (cme.getCause() == null || !(cme.getCause() instanceof FileNotFoundException)) &&
            		(!(cme.getNonLocalizedMessage().getKey().equals("G0043E.COLLECTION_DOES_NOT_EXIST")))) {
            		throw cme;
            	}
            } catch (Exception e) {
                // Every other failure, including XML parse errors, is wrapped in an
                // ExtendedException.
                ExtendedException en = new ExtendedException(e);
                throw en;
            } finally {
                if (in != null)
                    try {
                        in.close();
                    } catch (IOException e) {}
            }
        }
        return new Properties();
    }    

    public static void unsetCommitState(String caseName) throws ExtendedException {
    	setSetting(caseName, IS_IN_COMMIT_PROPERTY, Boolean.FALSE.toString());
    }
    
    /**
     * Stamps the reset time; through setSetting this also sets IsInCommit to false but keeps the
     * other commit timestamps.
     */
    public static void resetCommitState(String caseName) throws ExtendedException {
    	setSetting(caseName, COMMIT_RESET_TIME_PROPERTY, new Date().toString());
    }
    
    /**
     * Through setSetting this clears all earlier commit keys and records a fresh start time.
     */
    public static void setCommitState(String caseName) throws ExtendedException {
    	setSetting(caseName, IS_IN_COMMIT_PROPERTY, Boolean.TRUE.toString());
    }
    
    /**
     * Each phase carries a message key, and getText formats the localized text anew on each call.
     */
    public enum State {
        ACTIVE("G0200I.RAL_COLLECTION_STATE_ACTIVE"),
        PROCESSING("G0201I.RAL_COLLECTION_STATE_PROCESSING"), 
        INANALYSIS("G0202I.RAL_COLLECTION_STATE_INANALYSIS"), 
        INACTIVE("G0203I.RAL_COLLECTION_STATE_INACTIVE"),
        DELETING("G0204I.RAL_COLLECTION_STATE_DELETING"),
        UNDEFINED("G0205I.RAL_COLLECTION_STATE_UNDEFINED");
        
        String msgKey = null;

        private State(String key) {
            this.msgKey = key;
        }
        
        public String getText() {
            Message msg = new Message(msgKey);
            return msg.getFormattedText();
        }
    }

    @Override
    public String toString() {
    	String newline = System.getProperty("line.separator");
        String str = "Case name: " + name + newline;
        // dateCreated is treated as milliseconds since the epoch, printed both as a Date and as
        // the raw number.
        str += "Created date: " + new Date(dateCreated) + newline;
        str += "Created date (time): "+dateCreated + newline;
        str += "Phase: " + phase + newline;
        str += "System ID: " + systemID + newline;
        str += "Analysis server: " + analysisServer + newline;
        str += "Description: " + description + newline;
        str += "Collections: " + collections + newline;
        return str;
    }
}
