package com.ibm.es.nuvo.configuration.tracking;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

/**
 * Helper class to track the update state for configuration objects. All configuration objects
 * objects have a corresponding type.
 * 
 */
public class UpdateId implements Comparable<UpdateId> {

	protected final static String ChangeIdElement = "change_id";
	private final static String CountElement = "count";
	private final static String MachineNameElement = "machine_name";

	private long changeCount = 0;
	private String machineName = null;

	/**
	 * Constructor with defaults
	 */
	public UpdateId() {
	}

	/**
	 * Increment the change by 1.
	 * 
	 * @param onMachineName
	 *            - indicate from which machine the change was made
	 */
	public void incrementChange(String onMachineName) {
		changeCount++;
		machineName = onMachineName;
	}

	/**
	 * Get the current change count value
	 * 
	 * @return - the current change count
	 */
	public long getChangeCount() {
		return changeCount;
	}

	/**
	 * Set the current change count value.
	 * 
	 * @param _changeCount
	 *            - new value
	 */
	public void setChangeCount(long _changeCount) {
		changeCount = _changeCount;
	}

	/**
	 * Set the current change count when it was originally stored as a string.
	 * 
	 * @param strChangeCount
	 *            - new value
	 */
	public void setChangeCountStr(String strChangeCount) {
		// Callback for the count element when parsing. Text that is not a valid long makes
		// Long.parseLong throw NumberFormatException.
		changeCount = Long.parseLong(strChangeCount);
	}

	/**
	 * Retrieves the machine name that made the last change
	 * 
	 * @return - the machine name, or null if not set
	 */
	public String getMachineName() {
		return machineName;
	}

	/**
	 * Set the machine name that made the current change
	 * 
	 * @param machineName
	 *            - the machine name
	 */
	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	/**
	 * Comparator function for UpdateId objects. If all fields in both objects are equal, return 0.
	 * 
	 * @param otherId
	 *            - the UpdateId to compare against.
	 * @return - 1 if mine is greater; -1 if mine is less; else 0.
	 * @see java.lang.Comparable
	 */
	@Override
	public int compareTo(UpdateId otherId) {
		int result = 0;

		// Ordering is by change count first, and the machine name only breaks ties. So a higher
		// count always wins, whichever machine made it.
		if (changeCount > otherId.changeCount) {
			result = 1;
		} else if (changeCount < otherId.changeCount) {
			result = -1;
		} else {
			// changeCount is equal
			if (machineName != null) {
				if (otherId.machineName != null) {
					result = machineName.compareTo(otherId.machineName);
				} else
					result = 1;
			} else {
				if (otherId.machineName != null) {
					result = -1;
				} else {
					result = 0;
				}
			}
		}

		return result;
	}

	public boolean equals(Object o) {
		// Null and non-UpdateId arguments keep Object's identity result. For UpdateIds, equality
		// follows compareTo, so both the count and the machine name must match.
		boolean isEqual = super.equals(o);

		if (o != null && o instanceof UpdateId) {
			isEqual = (this.compareTo((UpdateId) o) == 0);
		}

		return isEqual;
	}

	/**
	 * Write this object out to XML format
	 * 
	 * @param tagger
	 *            - XML writer to use to generate the content
	 */
	public void writeTo(XMLTagger tagger) {
		tagger.startElement(ChangeIdElement);

		tagger.startElement(CountElement);
		tagger.writeText(String.valueOf(changeCount));
		tagger.endElement(CountElement);

		// The machine name element is left out when the name is null. On reading back,
		// setMachineName is then never called, so the null survives a round trip.
		if (machineName != null) {
			tagger.startElement(MachineNameElement);
			tagger.writeText(machineName);
			tagger.endElement(MachineNameElement);
		}

		tagger.endElement(ChangeIdElement);
	}

	/**
	 * Add the entries required to parse this object in to ParseTree provided. The entries should be
	 * described with the specified base path.
	 * 
	 * @param parentPath
	 *            - Base path to use as path for parsing rules.
	 * @param tree
	 *            - ParseTree to receive the rules
	 */
	protected static void prepareParseTree(String parentPath, ParseTree tree) {
		// (1) ensure our path ends correctly
		if (!parentPath.endsWith("/")) {
			// Both "/a/entry" and "/a/entry/" lead to the same rule path
			// "/a/entry/change_id/count".
			parentPath = parentPath + "/";
		}

		// (2) make our path down to this element
		parentPath += ChangeIdElement + "/";

		// (3) add the rules
		tree.addCallMethod(parentPath + CountElement, "setChangeCountStr");

		tree.addCallMethod(parentPath + MachineNameElement, "setMachineName");
	}

}
