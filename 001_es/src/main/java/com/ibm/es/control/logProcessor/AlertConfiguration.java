package com.ibm.es.control.logProcessor;

import java.util.Vector;

/**
 * This class holds configuration information for Email alert. 
 * 
 *
 */
public class AlertConfiguration {
	
	/**
	 * String fields start as "" rather than null because compareArrays calls equalsIgnoreCase on
	 * the first array's values. Setting one of them to null there throws a NullPointerException.
	 */
	private String id        =   "";
	private String name      =   "";
	private String alertMessageFile  = "";
	private String emailIDs  = "";
	private String smtpServer = "";
	/**
	 * Id lists start as null. compareArrays treats a null list and an empty list as different.
	 */
	private Vector messageIDs = null;
	private Vector excludeIDs = null;
	private boolean enableAlert = false;
	private boolean enableErrorAlert =false;
	
	public AlertConfiguration() {}
		/**
		 * @return Returns the alertMessageFile.
		 */
		public String getAlertMessageFile() {
			return alertMessageFile;
		}
		/**
		 * @return Returns the emailIDs.
		 */
		public String getEmailIDs() {
			return emailIDs;
		}
		/**
		 * @return Returns the enableAlert.
		 */
		public boolean isEnableAlert() {
			return enableAlert;
		}
		/**
		 * @return Returns the id.
		 */
		public String getId() {
			return id;
		}
		/**
		 * @param alertMessageFile The alertMessageFile to set.
		 */
		public void setAlertMessageFile(String alertMessageFile) {
			this.alertMessageFile = alertMessageFile;
		}
		/**
		 * @param emailIDs The emailIDs to set.
		 */
		public void setEmailIDs(String emailIDs) {
			this.emailIDs = emailIDs;
		}
		/**
		 * @param enableAlert The enableAlert to set.
		 */
		public void setEnableAlert(boolean enableAlert) {
			this.enableAlert = enableAlert;
		}
		/**
		 * @param id The id to set.
		 */
		public void setId(String id) {
			this.id = id;
		}
		/**
		 * @return Returns the smtpServer.
		 */
		public String getSmtpServer() {
			return smtpServer;
		}
		/**
		 * @param smtpServer The smtpServer to set.
		 */
		public void setSmtpServer(String smtpServer) {
			this.smtpServer = smtpServer;
		}
		
		/**
		 * @return Returns the messageIDs.
		 */
		public Vector getMessageIDs() {
			return messageIDs;
		}
		/**
		 * @param messageIDs The messageIDs to set.
		 */
		public void setMessageIDs(Vector messageIDs) {
			this.messageIDs = messageIDs;
		}
		/**
		 * @return Returns the enableErrorAlert.
		 */
		public boolean isEnableErrorAlert() {
			return enableErrorAlert;
		}
	
		/**
		 * @param enableErrorAlert The enableErrorAlert to set.
		 */
		public void setEnableErrorAlert(boolean enableErrorAlert) {
			this.enableErrorAlert = enableErrorAlert;
		}
		/**
		 * @return Returns the name.
		 */
		public String getName() {
			return name;
		}
		/**
		 * @param name The name to set.
		 */
		public void setName(String name) {
			this.name = name;
		}
		
		
		/**
		 * Compares two configuration arrays, matching entries by id.
		 *
		 * @param s1 first array
		 * @param s2 second array
		 * @return true if both arrays hold equivalent configurations
		 */
		public static boolean compareArrays(AlertConfiguration[] s1, AlertConfiguration[] s2) {
	        // Two nulls compare equal, and arrays of different length never do. Only s1 is walked,
	        // and each entry is matched in s2 by id through getConfiguration, which takes the
	        // first match. So duplicate ids can pair one s2 entry twice: s1 {a, a} and s2 {a, b}
	        // compare equal.
	        if (s1 == null && s2 == null)
	            return true;
	        else if (s1 != null && s2 == null)
	            return false;
	        else if (s1 == null && s2 != null)
	            return false;
	        else if (s1.length != s2.length)
	            return false;
	
	        // So s1 and s2 are both arrays and same length
	        for (int i = 0; i < s1.length; i++) {
	            // A null entry in s1 makes the arrays unequal. Null entries in s2 are simply
	            // skipped by the lookup.
	            if (s1[i] == null)
	                return false;
	            else // s1[i] is not null
	            {
	                AlertConfiguration instance = getConfiguration(s2, s1[i].getId());
	                if (instance == null)
	                    return false;
	                // Text fields compare without regard to case. Flags must match exactly. A null
	                // value on the s2 side compares as unequal.
	                if (!s1[i].getAlertMessageFile().equalsIgnoreCase(instance.getAlertMessageFile()))
	                    return false;
	                if (!s1[i].getEmailIDs().equalsIgnoreCase(instance.getEmailIDs()))
	                    return false;
	                if (s1[i].isEnableAlert() != instance.isEnableAlert())
	                    return false;
                    if (s1[i].isEnableErrorAlert() != instance.isEnableErrorAlert())
                        return false;
                    if (!s1[i].getName().equalsIgnoreCase(instance.getName()))
                        return false;
	                if (!s1[i].getSmtpServer().equalsIgnoreCase(instance.getSmtpServer()))
	                    return false;
	                
	                // Id lists count as equal when they are the same size and every s1 id is in
	                // s2. Order is ignored, and {x, x} equals {x, y}.
	                if( s1[i].getMessageIDs() != null && instance.getMessageIDs()==null)
	                    return false;
	                else if( s1[i].getMessageIDs() == null && instance.getMessageIDs() != null)
	                    return false;
	                else if ( s1 != null && s2 != null)
	                {
	                    
	                    Vector sv1 = s1[i].getMessageIDs();
	                    Vector sv2 = instance.getMessageIDs();
	                    
	                    if(sv1 == null && sv2 != null)
	                    {
	                        return false;
	                    }
	                    else if(sv1 != null && sv2 == null)
	                    {
	                        return false;
	                    }
	                    else if(sv1 != null && sv2 != null)
	                    {
	                        if(sv1.size() != sv2.size())
	                        {
	                            return false;
	                        }
	                        
	                        for(int j=0;j<sv1.size();j++)
	                        {
	                            // Vector.contains uses equals, so ids match case-sensitively,
	                            // unlike the text fields above. The cast throws if an element is
	                            // not a String.
	                            if(sv2.contains((String)sv1.elementAt(j)) == false)
	                                return false;
	                        }
	                        
	                    }
	                }
	                
	                // Exclude ids follow the same null, size and containment rules as message ids.
	                if( s1[i].getExcludeIDs() != null && instance.getExcludeIDs()==null)
	                    return false;
                    else if( s1[i].getExcludeIDs() == null && instance.getExcludeIDs() != null)
                        return false;
                    else if ( s1 != null && s2 != null)
                    {
                        
                        Vector sv1 = s1[i].getExcludeIDs();
                        Vector sv2 = instance.getExcludeIDs();
                        
                        if(sv1 == null && sv2 != null)
                        {
                            return false;
                        }
                        else if(sv1 != null && sv2 == null)
                        {
                            return false;
                        }
                        else if(sv1 != null && sv2 != null)
                        {
                            if(sv1.size() != sv2.size())
                            {
                                return false;
                            }
                            
                            for(int j=0;j<sv1.size();j++)
                            {
                                if(sv2.contains((String)sv1.elementAt(j)) == false)
                                    return false;
                            }
                            
                        }
                    }
	            }
	        }
	        return true;
		}
		
		/**
		 * Finds the configuration with the given id, ignoring case.
		 *
		 * @param cObjs configurations to search
		 * @param id id to look for
		 * @return the matching configuration, or null if none matches
		 */
		public static AlertConfiguration getConfiguration(AlertConfiguration[] cObjs, String id)
		{
		    // Returns null for a null or empty array and when nothing matches. If ids repeat, the
		    // first match wins.
		    AlertConfiguration returnData = null;
		    
		    if(cObjs == null || cObjs.length <= 0)
		    	return returnData;
		    
		    for(int i=0; i<cObjs.length; i++)
		    {
		    	if(cObjs[i]==null)
		    		continue;
		    	// An id argument of null never matches, so the result is null. An entry whose own
		    	// id is null throws here.
		    	if(cObjs[i].getId().equalsIgnoreCase(id))
		    	{
		    		returnData = cObjs[i];
		    		break;
		    	}
		    }
		    return returnData;
		}
        /**
         * @return the excludeIDs
         */
        public Vector getExcludeIDs() {
            return excludeIDs;
        }
    
        /**
         * @param excludeIDs the excludeIDs to set
         */
        public void setExcludeIDs(Vector excludeIDs) {
            this.excludeIDs = excludeIDs;
        }
}
