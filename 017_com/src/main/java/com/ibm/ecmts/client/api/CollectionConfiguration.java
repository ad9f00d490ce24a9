package com.ibm.ecmts.client.api;

/**
 * Configuration of a collection: its id, name and paths.
 */
public class CollectionConfiguration {

	/** Name of this class */
	private static final String className = CollectionConfiguration.class
			.getName();
	/** Copyright information. */
	private static final String copyright = "Acme Confidential " //$NON-NLS-1$
			+ "OCO Source Materials 5724-R21 " //$NON-NLS-1$
			+ "Â© Copyright Acme Corp. 2006, 2007.  " + //$NON-NLS-1$
			" All Rights Reserved. The source code for this program is not " + //$NON-NLS-1$
			"published or otherwise divested of its trade " //$NON-NLS-1$
			+ "secrets, irrespective of what has been " //$NON-NLS-1$
			+ "deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * Collection id
	 */
	private String id = null;
	/**
	 * Path to the physical location of the collection.
	 */
	private String physicalPath = null;

	/**
	 * Path to the location of the configuration folder that holds all the
	 * collections
	 */
	private String configurationPath = null;
	/**
	 * The default constructor name to be used
	 */
	private String defaultConstructorName = null;
	/**
	 * Comments about collection
	 */
	private String comment = null;
	/**
	 * The name of the collection
	 */
	private String name = null;

	/**
	 * Constructor
	 * 
	 * @param collectionId
	 *            The id of the collection.
	 */
	public CollectionConfiguration(String collectionId) {
		this.id = collectionId;
		// The name defaults to the id until setCollectionName changes it.
		this.name = collectionId;

	}

	/**
	 * Gets the collection name
	 * 
	 * @return The collection name
	 */
	public String getCollectionName() {
		return this.name;
	}

	/**
	 * Gets the collection id
	 * 
	 * @return The collection id.
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Sets the collection name
	 * 
	 * @param name
	 *            The collection name.
	 */
	public void setCollectionName(String name) {
		this.name = name;
	}

	/**
	 * Gets the physical path of the collection
	 * 
	 * @return The physical path
	 */
	public String getPhysicalPath() {
		return this.physicalPath;
	}

	/**
	 * Sets the physical path of the collection
	 * 
	 * @param physicalPath
	 *            The physical path of the collection
	 */
	public void setPhysicalPath(String physicalPath) {
		// The current name is used, so setCollectionName must come first. For example, "/x" with
		// name "c1" gives "/x/c1/data". A null or empty argument leaves the earlier value.
		if (physicalPath != null && !physicalPath.equals("")) //$NON-NLS-1$
		{
			String separator = "/"; //$NON-NLS-1$
			this.physicalPath = physicalPath + separator + this.name
					+ separator + "data"; //$NON-NLS-1$
		}
	}

	/**
	 * Gets the configuration path of the collection.
	 * 
	 * @return The config path of the collection
	 */
	public String getConfigurationPath() {
		return this.configurationPath;
	}

	/**
	 * Sets the configuration path of the collection.
	 * 
	 * @param configurationPath
	 *            The config path of the collection.
	 */
	public void setConfigurationPath(String configurationPath) {
		String separator = "/"; //$NON-NLS-1$
		// The joined path also replaces the id, so getId and the requests built from it carry the
		// path. For example, "/cfg" with name "c1" makes the id "/cfg/c1" while the name stays
		// "c1". Null or empty is stored as given, and the id is left unchanged.
		if (configurationPath != null && !configurationPath.equals("")) //$NON-NLS-1$
		{
			this.configurationPath = configurationPath + separator + this.name;
			this.id = this.configurationPath;
		} else
			this.configurationPath = configurationPath;
	}

	/**
	 * Gets the default constructor name
	 * 
	 * @return Constructor name
	 */
	public String getDefaultConstructorName() {
		return this.defaultConstructorName;
	}

	/**
	 * Sets the default constructor name.
	 * 
	 * @param constructorName
	 *            The name of the constructor name.
	 */
	public void setDefaultConstructorName(String constructorName) {
		this.defaultConstructorName = constructorName;
	}

	/**
	 * Gets the comments
	 * 
	 * @return The comments
	 */
	public String getComment() {
		return this.comment;
	}

	/**
	 * Sets the comments
	 * 
	 * @param comment
	 *            The comments string
	 */
	public void setComment(String comment) {

		this.comment = comment;
	}

}
