/*
 * Maps Notes message fields into search metadata for the fenced result flow. getMetadata copies
 * every field, renaming known Notes item names through a case-insensitive table. It then takes the
 * message date and timezone from the first parsable date field and fills missing e-mail address
 * fields from their name fields. It returns the $DocUNID field for the main message or the
 * filename field for an attachment, and FencedResult uses that value to build each document URI.
 */
package com.ibm.es.nuvo.dataio.handler.nsf;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.dataio.handler.FencedResult;
import com.ibm.es.nuvo.dataio.ingest.IngestHandler;
import com.ibm.es.nuvo.dataio.ingest.IngestPredefinedMetaName;
import com.ibm.es.nuvo.dataio.server.NotesConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class NSFResult extends FencedResult implements IngestPredefinedMetaName, NotesConstants {
	private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
	/**
	 * Keyed by lowercased Notes item name, so a field arriving as "SENDTO" or "sendto" still maps
	 * to "to"; keys not listed keep their own name.
	 */
	private static MetadataMap predefinedMetaField = new MetadataMap();
	static {
	    predefinedMetaField.put("SendTo", "to");
	    predefinedMetaField.put("InetSendTo", "toemailaddress");
	    predefinedMetaField.put("CopyTo", "cc");
	    predefinedMetaField.put("InetCopyTo", "ccemailaddress");
	    predefinedMetaField.put("BlindCopyTo", "bcc");
	    predefinedMetaField.put("InetBlindCopyTo", "bccemailaddress");
	    predefinedMetaField.put("From", "from");
	    predefinedMetaField.put("INetFrom", "fromemailaddress");
	    predefinedMetaField.put("Subject", "subject");
	    predefinedMetaField.put("$MessageID", "messageid");
	    predefinedMetaField.put("In_Reply_To", "parentmessageid");
	    predefinedMetaField.put("Importance", "importance");
	    predefinedMetaField.put("DeliveryPriority", "priority");
	    predefinedMetaField.put("Classification", "sensitivity");
	    predefinedMetaField.put("messagesize", "messagesize");
	    predefinedMetaField.put("hasattach", "hasattach");
		
	    predefinedMetaField.put("Form", "objecttype");
	    predefinedMetaField.put("createdtime", "createdtime");
	    predefinedMetaField.put("PostedDate", "postedtime");
	    predefinedMetaField.put("DeliveredDate", "deliveredtime");
	    predefinedMetaField.put("lastmodified", "lastmodifiedtime");
	    predefinedMetaField.put("Principal", "sentrepresenting");
	    predefinedMetaField.put("$InetPrincipal", "sentrepresentingemailaddress");
	    predefinedMetaField.put("createdtimeTimeZone", "createdtimeTimeZone");
	    predefinedMetaField.put("PostedDateTimeZone", "postedtimeTimeZone");
	    predefinedMetaField.put("DeliveredDateTimeZone", "deliveredtimeTimeZone");
	}
  
    /**
     * The fields are checked in this order, and the first whose value parses as a long supplies
     * the date; "docdate" has no mapping above, so it only matches a field already named docdate.
     */
    private static String[] dateFields = { 
				"deliveredtime", 
				"postedtime",
				"docdate",
				"createdtime"
			};
    /**
     * Maps each address field to the name field whose value fills it when the address is missing.
     */
    private static HashMap<String, String> emailFieldMap = new HashMap<String, String>();
    static {
    	emailFieldMap.put("fromemailaddress", "from");
    	emailFieldMap.put("toemailaddress", "to");
    	emailFieldMap.put("ccemailaddress", "cc");
    	emailFieldMap.put("bccemailaddress", "bcc");
    }

	public NSFResult(IngestHandler handler) {
		super(handler);
	}

	@Override
	protected boolean isMsgId(String key) {
		// The match is case-insensitive, so "$docunid" counts too, whereas getMetadata reads
		// "$DocUNID" from the plain, case-sensitive field map.
		if (key.equalsIgnoreCase("$DocUNID"))
			return true;
		return false;
	}

	@Override
	protected String getMetadata(HashMap<String, String> propMap, Metadata meta, boolean main) {
		Set<Entry<String,String>> set = propMap.entrySet();
		// Every copied field gets the CrawlerImplicit type; entries with a null or empty key are
		// skipped.
		Metadata.Type type = Metadata.Type.CrawlerImplicit;
        for (Iterator<Entry<String,String>> i = set.iterator(); i.hasNext();) {
        	Entry<String,String> entry = i.next();
            String key = entry.getKey();
            if (key == null || key.length() == 0)
                continue;
            String value = entry.getValue();
            String[] keyName = getKeyName(key);
            for (int k=0; k<keyName.length; k++) {
            	meta.add(type, keyName[k], value);
            }
        }
        // set Date Related to meta data
        boolean dateFound = false;
        // Example: if deliveredtime is "abc" and postedtime is "1200", the first parse fails and
        // postedtime wins, with postedtimeTimeZone or "PST". This writes the date and timezone
        // shared by the whole result, so each call, for the main message and for each attachment,
        // overwrites them.
        for (int d=0; d<NSFResult.dateFields.length; d++) {
        	String value = meta.get(NSFResult.dateFields[d]);
        	if (value != null && value.length() > 0) {
        		// The zone is looked up in the mapped fields under the date name plus "TimeZone",
        		// e.g. "postedtimeTimeZone". It defaults to "PST" when missing or empty.
        		String tz = meta.get(NSFResult.dateFields[d]+"TimeZone");
        		if (tz == null || tz.length() == 0) tz = "PST";
        		try {
        			setDateValue(Long.parseLong(value));
        			setTimeZone(tz);
        			dateFound = true;
        			break;
        		} catch (NumberFormatException e) {
        			// take next field
        		}
        	}
        }
        // When no date field is usable, the current clock time is used with timezone "PST".
        if (!dateFound) {
        	setDateValue(System.currentTimeMillis()); 
        	setTimeZone("PST");
        }
        // fill missing e-mail address fields from the corresponding name fields
        for (Iterator<Entry<String,String>> i = NSFResult.emailFieldMap.entrySet().iterator(); i.hasNext(); ) {
        	Entry<String,String> entry = i.next();
        	String keyIMA = entry.getKey();
        	// For example, if fromemailaddress is absent, the value of from is added under
        	// fromemailaddress; an address field already present is left as is.
        	if (!meta.contains(keyIMA)) {
        		String keyNotes = entry.getValue(); 
        		meta.add(type, keyIMA, meta.get(keyNotes));
        	}
        }
		String msgId;
		// The id is read from the raw field map, not from the renamed metadata.
		if (main)
			msgId = propMap.get("$DocUNID");
		else
			msgId = propMap.get("filename");
		return msgId;
	}
	
	/**
	 * Always returns a single name: the mapped name when the key is listed, otherwise the key
	 * unchanged.
	 */
	private String[] getKeyName(String key) {
		String mappedKey = predefinedMetaField.get(key);
		if (mappedKey != null)
			return new String[] {mappedKey};
		return new String[] {key};
	}
	
    /**
     * Lowercases keys on put and on every lookup or removal, which makes the table
     * case-insensitive; non-String keys are never found.
     */
    static class MetadataMap extends HashMap<String,String>  {
        private static final long serialVersionUID = 1L;

		public boolean containsKey(Object key)
        {
            if (key instanceof String)
                return super.containsKey(((String)key).toLowerCase());
            else
                return false;
        }

        public String get(Object key)
        {
        	if (key instanceof String)
                return super.get(((String)key).toLowerCase());
            else
                return null;
        }

        public String put(String key, String value)
        {
            return super.put(key.toLowerCase(),value);
        }

        public String remove(Object key)
        {
            if (key instanceof String)
                return super.remove(((String)key).toLowerCase());
            else
                return null;
        }

    }
    
   
}
