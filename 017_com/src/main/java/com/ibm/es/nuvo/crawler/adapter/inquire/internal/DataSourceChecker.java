package com.ibm.es.nuvo.crawler.adapter.inquire.internal;

import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationMap;
import com.ibm.es.nuvo.crawler.adapter.ContentViewSet;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.adapter.inquire.InquireDataSourceException;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceUpdatedStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.view.FolderStore;
import com.ibm.es.nuvo.crawler.cdsr.view.ViewMetadataStore;

import java.util.Collection;
import java.util.List;
import java.util.Stack;

/**
 * Opens the configured crawl space through the adapter and compares its folders with those
 * recorded in the metadata store.
 */
public class DataSourceChecker {

	private static final String COPYRIGHT =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";


	private SpaceConfiguration crawledSpace;
	private Adapter adapter;
	private ViewMetadataStore store;

	public DataSourceChecker(ViewMetadataStore store, Adapter adapter,
			SpaceConfiguration crawledSpace) {
		this.store = store;
		this.adapter = adapter;
		this.crawledSpace = crawledSpace;
	}

	public CrawlSpaceUpdatedStatus getCrawlSpaceUpdatedStatus()
			throws InquireDataSourceException {

		Space space = null;
		ContentViewSet viewSet = null;
		List folders = null;
		boolean isSpaceUpdated = false;
		boolean isSpaceProcessingCompleted = false;
		FolderStore folderStore = null;

		int maxFoldersPerRequest = 1;

		try {
			space = openResource(crawledSpace, adapter.getRootSpace());

			viewSet = space.createContentQuery().executeViewSet(maxFoldersPerRequest);

			// With no view set there is nothing to compare, so the result is reported as not
			// completed and updated.
			if (viewSet == null) {
				return new CrawlSpaceUpdatedStatus(false, true);
			}
			folderStore = this.store.getFolderStore();
			// Folders must be loaded before the update and completion checks read them.
			folderStore.loadFolders();
			folders = viewSet.getAllFolders();
			isSpaceUpdated = folderStore.isUpdatedFromLastStart(folders);
			// With no folders, processing counts as completed whatever the store's flag says.
			if ( folders.size() == 0 ){
				isSpaceProcessingCompleted = true; 
			} else {
				isSpaceProcessingCompleted = folderStore.isCompleted();
			}
			return new CrawlSpaceUpdatedStatus( isSpaceProcessingCompleted,
					isSpaceUpdated );
		} catch (AdapterException e) {
			throw new InquireDataSourceException(e);
		} catch (IllegalAccessError e) {
			e.printStackTrace();
			throw new InquireDataSourceException(e);
		} catch (CrawlerConfigurationException e) {
			e.printStackTrace();
			throw new InquireDataSourceException(e);
		} catch (MetadataStoreException e) {
			e.printStackTrace();
			throw new InquireDataSourceException(e);
		} finally {
			// The opened space and every parent opened on the way down are closed, even on
			// failure.
			closeResource(space);
		}
	}

	public void checkUpdatedFolders ( CrawlMetaInfoList list ) throws InquireDataSourceException {
		Space space = null;
		ContentViewSet viewSet = null;

		try {
			space = openResource(crawledSpace, adapter.getRootSpace());
			viewSet = space.createContentQuery().executeViewSet(1);
			// A missing view set leaves the list untouched.
			if ( viewSet == null) {
				return;
			}
			viewSet.checkUpdatedFolders(list);
			return;
		} catch (AdapterException e) {
			throw new InquireDataSourceException(e);
		} catch (IllegalAccessError e) {
			e.printStackTrace();
			throw new InquireDataSourceException(e);
		} catch (CrawlerConfigurationException e) {
			e.printStackTrace();
			throw new InquireDataSourceException(e);
		} finally {
			closeResource(space);
		}
	}

	/**
	 * Walks up from the crawl space configuration to the root, then back down. At each level its
	 * settings are applied before it is opened, and then its named subspace is fetched.
	 * Crawl-space settings are applied last, after open. The caller must close the result with
	 * closeResource; if this fails, the spaces it already opened are closed before it throws.
	 */
	public Space openResource(SpaceConfiguration spaceConfig, Space rootSpace)
			throws AdapterException, CrawlerConfigurationException,
			IllegalAccessError {
		Stack<ConfigurationItem> stack;
		ConfigurationItem child, parent;
		Space childSpace, openedSpace = null;

		// Propagate configurations down the hierarchy
		stack = new Stack<ConfigurationItem>();
		parent = spaceConfig;
		while (parent != null) {
			stack.push(parent);
			parent = parent.getParent();
		}

		childSpace = rootSpace;
		// The top of the stack is the outermost configuration, which is paired with rootSpace.
		child = stack.pop();
		try {
			while (!stack.isEmpty()) {
				// apply configurations to new subspace
				applyConfig(child.getConfigurations().values(), childSpace
						.getConfigurations());
				// open subspace
				childSpace.open();
				openedSpace = childSpace;
				// get next config and subspace
				child = stack.pop();
				childSpace = childSpace.getSubSpace(child.getName());
			}

			// apply configurations to crawl space
			applyConfig(child.getConfigurations().values(), childSpace
					.getConfigurations());
			// open crawl space
			childSpace.open();
			openedSpace = childSpace;

			// apply crawl space configurations to crawl space
			applyConfig(spaceConfig.getCrawlSpaceConfigurations().values(),
					childSpace.getCrawlSpaceConfigurations());
		} catch (Throwable e) {
			// The caller gets no space to close, so the spaces opened so far are closed here.
			closeResource(openedSpace);
			throw e;
		}

		return (childSpace);
	}

	/**
	 * Closes from the given space up to the root. Close failures are ignored so every parent still
	 * gets closed. A null space does nothing.
	 */
	public void closeResource(Space space) {

		Space parent;
		while (space != null) {
			parent = space.getParent();
			try {
				space.close();
			} catch (AdapterException e) {

			}
			space = parent;
		}
	}

	private void applyConfig(Collection<Configuration> config,
			ConfigurationMap configMap) throws AdapterException {

		ConfigurationElement elem;
		ListConfiguration listConfig;
		ListConfiguration.Item item;

		// Names missing from the target map are skipped, not added.
		for (Configuration i : config) {
			elem = configMap.get(i.getName());

			// only apply configurations that exist
			if (elem != null) {
				// ListConfiguration needs to be treated specially
				switch (elem.getType()) {
				case STRING:
					elem.setString(i.getString());
					break;

				case BOOLEAN:
					elem.setBoolean(i.getBoolean());
					break;

				case LONG:
					elem.setLong(i.getLong());
					break;

				case LIST:
					listConfig = elem.getList();
					for (Configuration.ListItem j : i.getItems()) {
						// List items are merged by value. Existing items only get their selection
						// changed, new values are appended, and items absent from the
						// configuration are kept.
						item = listConfig.get(j.getValue());
						// if item exists, change selected state
						if (item != null) {
							item.setSelected(j.isSelected());
							// otherwise, add item
						} else {
							listConfig.add(j.getValue())
									.setSelected(j.isSelected());
						}
					}
				}
			}
		}
	}
}
