package com.ibm.es.nuvo.configuration.tracking;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.SettingsObject;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SettingsObject manager class that is responsible for properly reading/writing to the update
 * tracking XML file that holds all the change ids for configuration objects on this machine.
 * 
 */
public class UpdateTrackingData implements SettingsObject {
	private static final String copyright = "Acme Confidential OCO Source " + "Materials 5724-R21 \u00a9 Copyright Acme Ltd.  2006, 2007."
			+ "   All Rights Reserved. The source code for this program is not "
			+ "published or otherwise divested of its trade secrets, irrespective of "
			+ "what has been deposited with the U.S. Copyright Office.";

	// XML tag/attribute names for update_tracking_data format
	private static final String VersionAttribute = "version";

	private static final String DataFileName = "updateData.xml";

	// These values are specific to our data set
	private static final String EntryElement = "entry";
	private static final String NameElement = "name";
	private static final String UpdateTrackingDataElement = "update_tracking_data";

	/**
	 * Holds the most recent name until the next change_id element consumes it. This relies on name
	 * coming before change_id inside each entry, which is the order writeTo uses.
	 */
	private String tempRestoredName = null;

	// the update data
	private HashMap<String, UpdateId> updateMap;

	/**
	 * Construct an empty UpdateTrackingData object
	 */
	public UpdateTrackingData() {
		updateMap = new HashMap<String, UpdateId>();
	}

	/**
	 * Returns the update map.
	 * 
	 * @return - the map of keys to their UpdateIds
	 */
	public HashMap<String, UpdateId> getUpdateMap() {
		// This is the live map, not a copy. Puts made through it are what writeTo later persists.
		return this.updateMap;
	}

	/**
	 * Writes to object out to XML format
	 * 
	 * @param os
	 *            - the output stream to use for writing the object
	 */
	public void writeTo(OutputStream os) throws IOException, ExtendedException {
		XMLTagger xmlTagger = new XMLTagger(true, true);
		xmlTagger.openStartElement(UpdateTrackingDataElement);
		xmlTagger.writeAttr(VersionAttribute, "1.0");
		xmlTagger.closeTag();

		// (1) walk each update entry and write out the data
		Iterator<Map.Entry<String, UpdateId>> iterator = updateMap.entrySet().iterator();

		while (iterator.hasNext()) {
			// Entries are written in HashMap iteration order, so their order in the file is
			// unspecified.
			Map.Entry<String, UpdateId> curEntry = iterator.next();

			xmlTagger.startElement(EntryElement);

			// (2) write the key
			xmlTagger.startElement(NameElement);
			xmlTagger.writeText(curEntry.getKey());
			xmlTagger.endElement(NameElement);

			// (3) write the id
			UpdateId updateId = curEntry.getValue();
			updateId.writeTo(xmlTagger);

			xmlTagger.endElement(EntryElement);
		}

		xmlTagger.endElement(UpdateTrackingDataElement);

		String xml = xmlTagger.getXML();

		try {
			// UTF-8 is a charset every Java platform must support, so this catch cannot be
			// reached.
			os.write(xml.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException ignore) {
			// should never occur.
		}
	}

	/**
	 * Restore the UpdateTrackingData from the input stream ensuring that it is valid XML and
	 * contains properly formatted configuration data for the UpdateTrackingData format.
	 * 
	 * @param is
	 *            - the input stream to use for restoration
	 * @throws ExtendedException
	 *             - if errors occur during reading
	 */
	public void loadFrom(InputStream is) throws ExtendedException {
		// Parsed entries are added to the existing map, which is not cleared first. Entries are
		// replaced only when their names match.
		Parser parser = new Parser();
		ParseTree tree = new ParseTree();

		// Yields "/update_tracking_data/entry/".
		String basePath = "/" + UpdateTrackingDataElement + "/" + EntryElement + "/";

		// hard coded for now to the collection data layout that we support
		tree.addPath(basePath + NameElement, "restoreEntryName");

		// Each change_id element creates its UpdateId through buildUpdateId. The count and
		// machine_name rules below are then applied to that object.
		tree.addSetSubcomponent(basePath + UpdateId.ChangeIdElement, "buildUpdateId");

		// add the UpdateId rules at the expected path
		UpdateId.prepareParseTree(basePath, tree);

		// (2) drive the parser
		parser.parse(is, tree, this);
	}

	/**
	 * Generate the path to use when persisting this object to the filesystem.
	 * 
	 * @return - the path to use for persistent storage.
	 */
	public String getPersistantFileName() {
		// Config path, platform separator, then "updateData.xml".
		StringBuffer sb = new StringBuffer(200);

		GlobalConfiguration gc = GlobalConfiguration.getConfiguration();

		sb.append(gc.getConfigPath());

		sb.append(File.separator);

		sb.append(DataFileName);

		return sb.toString();
	}

	/**
	 * Callback from parsing that we have found the Name property for a given update entry
	 * 
	 * @param restoredName
	 *            - the name that we are restoring
	 */
	public void restoreEntryName(String restoredName) {
		tempRestoredName = restoredName;
	}

	/**
	 * Callback from parsing that indicates we are building a new update id. This properly creates
	 * the component (addSetSubcomponent() method).
	 * 
	 * @return - the newly created UpdateId
	 */
	public UpdateId buildUpdateId() {
		UpdateId updateId = new UpdateId();

		// A change_id with no preceding name still gets its fields parsed, but it is never stored
		// in the map. The name is cleared so it cannot be attached to a second change_id.
		if (tempRestoredName != null) {
			updateMap.put(tempRestoredName, updateId);
			tempRestoredName = null;
		}

		return updateId;
	}
}
