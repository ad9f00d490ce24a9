package com.ibm.es.nuvo.eventmonitor;

import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Defines the configuration of the Event Manager.
 * 
 * Here is an example configuration file. This allows the InitError duplicates
 * and does not allow the IdleTimeout messages duplicates.
 * 
 * <config>
 *   <messages>
 *     <key allowDups="true">InitError</key>
 *     <key allowDups="false">IdleTimeout</key>
 *   </messages>
 *   <maxNumberOfMessages>30</maxNumberOfMessages>
 * </config>
 * 
 * 
 */
public class EventManagerConfig {
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	// the key to this map is the message id
	// the value is whether we allow duplicates
	private HashMap<String, Boolean> messages = null;

	/**
	 * Used when the file has no maxNumberOfMessages element.
	 */
	private int maxNumberOfMessages = 30;

	// this is an attribute in one of the elements
	private static final String AllowDupsAttribute = "allowDups";

	/**
	 * Supports the setting of the event attributes of a key element.
	 * 
	 * 
	 */
	public class EventAttributes {
		/**
		 * Default when the key element has no allowDups attribute.
		 */
		private String allowDups = "true";

		public void setAllowDups(String allowDups) {
			this.allowDups = allowDups;
		}

		public boolean getAllowDups() {
			// Any value other than "true", in any case, means duplicates are not allowed.
			return "true".equalsIgnoreCase(allowDups);
		}

		public void setMsgKey(String key) {
			// Reads allowDups at call time, so the attribute must be applied before the key text
			// is delivered.
			addMsgKey(key, getAllowDups());
		}

	}

	/**
	 * Construct the EventManagerConfig. Loading of a specific configuration can
	 * be done in loadConfigFrom()
	 */
	private EventManagerConfig() {
		super();
		this.messages = new HashMap<String, Boolean>();
	}

	/**
	 * Load the configuration data from the stream specified. Returns a new and
	 * fully configured EventManagerConfig object built from the stream.
	 * 
	 * @param inStream -
	 *            the stream of the config file
	 * @return the loaded config object
	 * @throws ParseException
	 */
	protected static EventManagerConfig loadConfigFrom(InputStream inStream)
			throws ParseException {

		EventManagerConfig evtMgrConfig = new EventManagerConfig();

		Parser p = new Parser();
		ParseTree t = new ParseTree();

		Map<String, String> attrMap = new HashMap<String, String>();
		// Maps the XML attribute name to the property set on EventAttributes, which means
		// setAllowDups.
		attrMap.put(AllowDupsAttribute, "allowDups");

		// External strategy will add an EventAttributes object
		// when it sees the <key> element
		String exp = "/config/messages/key/";
		// Method names here and below are passed as strings to the parser, so renaming
		// buildEventAttributes, setMsgKey or setMaxNumberOfMessagesStr breaks loading.
		String setMethod = "buildEventAttributes";
		t.addSetSubcomponent(exp, setMethod);

		// external strategy will call setAttr methods on the
		// EventAttributes object using the attributes present on the key element
		t.addAttributesRule(exp, attrMap);

		// setMsgKey is called with the character data
		// offered by the <key> element, on the EventAttributes
		// subcomponent created for that element.
		String methName = "setMsgKey";
		t.addCallMethod(exp, methName);

		exp = "/config/maxNumberOfMessages/";
		methName = "setMaxNumberOfMessagesStr";
		t.addCallMethod(exp, methName);

		p.parse(inStream, t, evtMgrConfig);

		// return the config object we load from
		return evtMgrConfig;

	}

	/**
	 * Get the messages for this configuration. The key is the message id and
	 * the value is whether they allow duplicates.
	 * 
	 * @return The message ids and default data for them
	 */
	protected HashMap<String, Boolean> getMessages() {
		return messages;
	}

	protected int getMaxNumberOfMessages() {
		return maxNumberOfMessages;
	}

	/**
	 * Allows for the maxNumberOfMessages to be set as a String.
	 * Only supports well formed integers.
	 * No sanity checking.
	 * 
	 * @param maxNumberOfMessagesStr
	 */
	public void setMaxNumberOfMessagesStr(String maxNumberOfMessagesStr) {
		// Non-numeric text throws NumberFormatException. The value is not range-checked; 0 makes
		// EventManager keep no events.
		this.maxNumberOfMessages = Integer.valueOf(maxNumberOfMessagesStr);
	}
	
	/**
	 * internally add the message key.
	 * 
	 * @param msgKey -
	 *            the key of the message to add
	 * @param allowDups -
	 *            if duplicates are allowed for this message
	 */
	private void addMsgKey(String msgKey, boolean allowDups) {
		// A key listed twice keeps the allowDups value of its last occurrence.
		messages.put(msgKey, allowDups);
	}

	/**
	 * 
	 * @return EventAttributes
	 */
	public EventAttributes buildEventAttributes() {
		return new EventAttributes();
	}

}
