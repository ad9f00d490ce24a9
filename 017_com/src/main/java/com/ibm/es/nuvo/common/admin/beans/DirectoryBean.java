package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.framework.configuration.validator.HistoryEntry;
import com.ibm.es.nuvo.crawler.fs.validator.FSValidator;

import java.util.ArrayList;
import java.util.List;

/** 
 * Source Specific Bean for FileSystem
 **/

public class DirectoryBean extends BranchBean {

	/**
	 * Shared by all instances.
	 */
	private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/** List of error codes that are returned during a test operation. */
	protected static List<FSValidator.Type> errorCodes = new ArrayList<FSValidator.Type>();
	static {
		errorCodes.add(FSValidator.Type.INVALID_PATH);
		errorCodes.add(FSValidator.Type.NOT_DIRECTORY);
		errorCodes.add(FSValidator.Type.FILE_NOT_FOUND);
		errorCodes.add(FSValidator.Type.NO_READ_PERMISSION);
	}

	/**
	 * Test whether this directory is crawlable.
	 * 
	 * @param id
	 *            The CollectionId.
	 * @exception ExtendedException
	 *                failed to validate.
	 * @return result The validation result.
	 */
	@Override
	public List<HistoryEntry> validate(String id) throws ExtendedException {
		// Validation is delegated, and this bean is passed as the directory to check.
		return FileSystemCrawlerBean.validateDirectory(id, this);
	}

	/**
	 * Delete this directory.
	 * 
	 * @param id
	 *            The CollectionId.
	 * @param directoryName
	 *            Name of directory to delete
	 * @exception ExtendedException
	 *                failed to delete.
	 */
	public static void delete(String id, String directoryName)
			throws ExtendedException {
		// Works by name rather than on an instance, so the directory can be removed without
		// loading its bean first.
		FileSystemCrawlerBean.deleteDirectory(id, directoryName);
	}

	/**
	 * Update this directory.
	 * 
	 * @exception ExtendedException
	 *                failed to update.
	 */

	public void update() throws ExtendedException {
		// Sends this bean's current state to be saved.
		FileSystemCrawlerBean.updateDirectory(this);
	}

	/**
	 * @return The xml string containing this bean which can be passed to a saxs
	 *         xml source form;
	 */
	@Override
	public String toXml() {
		// Wraps the BranchBean XML in a Directory element. The inner XML is inserted as returned,
		// with no escaping here.
		StringBuffer sb = new StringBuffer();
		sb.append("<Directory>");
		sb.append(super.toXml());
		sb.append("</Directory>");
		return sb.toString();
	}

	/**
	 * @param id
	 *            The CollectionId.
	 * @param directoryName
	 *            Name of directory to return xml for
	 * @return The xml string returned from the crawler for this directory.
	 */
	public static String toXml(String id, String directoryName)
			throws ExtendedException {
		// Fetches the directory from the crawler and then serializes it, so an unknown name
		// surfaces as the lookup's exception.
		return getDirectoryBean(id, directoryName).toXml();
	}

	/**
	 * @param id
	 *            The CollectionId.
	 * @param directoryName
	 *            Name of directory to return the bean for
	 * @return The directory bean returned from the crawler for this directory.
	 */
	public static DirectoryBean getDirectoryBean(String id, String directoryName)
			throws ExtendedException {
		return FileSystemCrawlerBean.toDirectoryBean(id, directoryName);
	}

}
