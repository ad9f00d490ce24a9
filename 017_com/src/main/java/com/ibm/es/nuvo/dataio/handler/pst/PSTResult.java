/*
 * Turns the property maps of PST messages and attachments into search metadata. getMetadata walks
 * one item's entries and copies the property names listed in three static tables: plain values as
 * strings, dates as milliseconds, and recipient lists as both a comma-separated display string and
 * the email-bearing tokens. It also picks the item's identifier, which is the entry ID for
 * messages or the long attachment file name otherwise. For messages it also sets the document
 * date. isMsgId marks PR_ENTRYID, compared ignoring case, as the identifier property.
 */
package com.ibm.es.nuvo.dataio.handler.pst;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.dataio.handler.FencedResult;
import com.ibm.es.nuvo.dataio.ingest.IngestHandler;
import com.ibm.es.nuvo.dataio.ingest.IngestPredefinedMetaName;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Implementing the metadata-name interface brings the INGEST_ constants into scope unqualified.
 */
public class PSTResult extends FencedResult implements IngestPredefinedMetaName {

	// Array of MAPI Property ID
	final static String PROPERTY_NAME_ENTRYID = "PR_ENTRYID";
	final static String PROPERTY_NAME_ATTACHNAME = "PR_ATTACH_LONG_FILENAME";
	final static String INITIAL_DOCUMENT_DATE_PROPERTY = "PR_MESSAGE_DELIVERY_TIME";
	final static String SECONDARY_DOCUMENT_DATE_PROPERTY = "PR_LAST_MODIFICATION_TIME";
	
	// mapping to Metadata
	static private HashMap<String, String> simpleMetadataField = new HashMap<String, String>();
	static {
		// Each property named here is added unchanged, as a string, under the mapped metadata
		// name.
		simpleMetadataField.put("PR_SENDER_NAME", INGEST_FROM);
		simpleMetadataField.put("PR_SENDER_EMAIL_ADDRESS", INGEST_FROM_EMAIL);
		simpleMetadataField.put("PR_RECEIVED_BY_NAME", INGEST_RECV);
		simpleMetadataField.put("PR_RECEIVED_BY_EMAIL_ADDRESS", INGEST_RECV_EMAIL);
		simpleMetadataField.put("PR_SUBJECT", INGEST_SUBJECT);
		simpleMetadataField.put("PR_IMPORTANCE", INGEST_IMP);
		simpleMetadataField.put("PR_PRIORITY", INGEST_PRIORITY);
		simpleMetadataField.put("PR_SENSITIVITY", INGEST_SENSE);
		simpleMetadataField.put("PR_MESSAGE_SIZE", INGEST_MSG_SIZE);
		simpleMetadataField.put("PR_HASATTACH", INGEST_HAS_ATTACH);
		simpleMetadataField.put("PR_OBJECT_TYPE", INGEST_OBJ_TYPE);
		simpleMetadataField.put("PR_SENT_REPRESENTING_NAME", INGEST_SENT_REP);
		simpleMetadataField.put("PR_SENT_REPRESENTING_EMAIL_ADDRESS", INGEST_SENT_REP_EMAIL);
		simpleMetadataField.put("PR_RCVD_REPRESENTING_NAME", INGEST_RCEV_REP);
		simpleMetadataField.put("PR_RCVD_REPRESENTING_EMAIL_ADDRESS", INGEST_RCEV_REP_EMAIL);
		simpleMetadataField.put("PR_CONVERSATION_TOPIC", INGEST_INITIAL_SUBJECT);
		simpleMetadataField.put("PR_ATTACH_LONG_FILENAME",INGEST_ATTC_FNAME);
		simpleMetadataField.put("PR_ATTACH_SIZE", INGEST_ATTC_SIZE);
	}
	
	static private HashMap<String, String> dateMetadataField = new HashMap<String, String>();
	static {
		// Values for these properties are whole seconds and are converted to milliseconds before
		// adding, so "90" becomes 90000.
		dateMetadataField.put("PR_CREATION_TIME", INGEST_CREATE_DATE);
		dateMetadataField.put("PR_CLIENT_SUBMIT_TIME", INGEST_POST_DATE);
		dateMetadataField.put("PR_MESSAGE_DELIVERY_TIME", INGEST_DELIV_TIME);
		dateMetadataField.put("PR_LAST_MODIFICATION_TIME", INGEST_LAST_MOD);
	}

	static private HashMap<String, String[]> addressMetadataField = new HashMap<String, String[]>();
	static {
		// Each address property fills two fields: index 0 gets the full display list, and index 1
		// gets only the tokens containing @.
		addressMetadataField.put("PR_DISPLAY_TO", new String[]{INGEST_TO, INGEST_TO_EMAIL});
		addressMetadataField.put("PR_DISPLAY_CC", new String[]{INGEST_CC, INGEST_CC_EMAIL});
		addressMetadataField.put("PR_DISPLAY_BCC", new String[]{INGEST_BCC, INGEST_BCC_EMAIL});
	}
	
	/**
	 * IngestResult memory map constructor
	 * @param sourceImpl
	 */
	public PSTResult(IngestHandler sourceImpl) {
		super(sourceImpl);
	}

	@Override
	protected boolean isMsgId(String idName) {
		if (idName.equalsIgnoreCase(PROPERTY_NAME_ENTRYID) ) {
			return true;
		} else {
			return false;
		}
	}
 
	/**
	 * The tables are checked in order (simple, date, address), and the first match wins. Keys
	 * found in none of them are dropped. The returned id is null when its property is absent.
	 */
	@Override
	protected String getMetadata(HashMap<String, String> entries, Metadata metadata, boolean isMessage) {
		String id;
		Metadata.Type md_type = Metadata.Type.CrawlerImplicit;
		Set<Map.Entry<String, String>> eset = entries.entrySet();
		for (Map.Entry<String, String> entry: eset) {
			String key = entry.getKey();

			// Entries with a null or empty key are skipped before any table lookup.
			if ( key == null || key.equals("") || key == null || key.length() == 0 ) {
				continue;
			} 
			
			String value = entry.getValue();
			String ngKey;
			
			// See if this is simple metadata
			ngKey = simpleMetadataField.get(key);
			if (ngKey != null) {
				metadata.add(md_type, ngKey, value);
				continue;
			}
			
			// Process the date fields
			ngKey = dateMetadataField.get(key);
			// A non-numeric value makes Long.parseLong throw NumberFormatException, and that
			// exception leaves getMetadata.
			if (ngKey != null) {
				// Stored integer value is in seconds, convert to ms
				long timeval = Long.parseLong(value) * 1000; // seconds->ms	
				metadata.add(md_type, ngKey, timeval);
				continue;
			}
			
			//Process the Address fields
			String ngAKeyList[] = addressMetadataField.get(key);
			if (ngAKeyList != null) {
				// Semicolons become commas, so "A; B" is stored as "A, B". The email field
				// receives whatever extractEmailAddress returns, which is null when no token
				// contains @.
				metadata.add ( md_type, ngAKeyList[0], value.replace(";",","));
				String addrVal = extractEmailAddress(value);
				metadata.add ( md_type, ngAKeyList[1], addrVal);
				continue;
			}
		}

		// Adjust file name and uri
		if ( isMessage ) {
			// The document date comes from the delivery time, falling back to the last
			// modification time. If both are missing, Long.parseLong(null) throws
			// NumberFormatException.
			id = entries.get(PROPERTY_NAME_ENTRYID);
			String value = entries.get(INITIAL_DOCUMENT_DATE_PROPERTY);
			if ( value == null ) {
				value = entries.get(SECONDARY_DOCUMENT_DATE_PROPERTY);
			}

			long timeval = Long.parseLong(value) * 1000; // seconds->ms
			setDateValue(timeval);
		}
		else {
			// For attachments, the long file name is the identifier and no document date is set.
			id = entries.get(PROPERTY_NAME_ATTACHNAME);
		}
		
		return id;
	}
	
	/*
	 * Split a string of addresses delimited by ; and keep the trimmed
	 * tokens that contain an @, joined with ", ".
	 * Returns null when no such token is found.
	 */
	
	private String extractEmailAddress ( String addressVal) {
		String retval = null;
		StringBuilder builder = new StringBuilder();
		// StringTokenizer skips empty tokens, so ";;" yields nothing to test.
		StringTokenizer tok = new StringTokenizer (addressVal, ";");
		while ( tok.hasMoreTokens() ) {
			String token = tok.nextToken().trim();
			if ( token.contains("@") ) {
				if ( builder.length() > 0 ) {
					// use comma delimited format for result
					builder.append(", ");
				}
				builder.append(token);
			}
		}
		if ( builder.length() > 0 ) {
			retval = builder.toString();
		}
		return retval;
	}
}
