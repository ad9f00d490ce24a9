/*
 * Fetches a document or one of its attachments through an adapter by opening the adapter's space
 * tree down to a configured crawl space. Each fetch calls openResource, which walks the
 * configuration chain from the root and applies each level's stored settings to the matching space
 * before opening it. It then reads the content from the deepest space and closes that space and
 * every ancestor through closeResource. Adapter and configuration failures are rethrown as
 * ViewFetchException.
 */
package com.ibm.es.nuvo.crawler.view.internal;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationMap;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration;
import com.ibm.es.nuvo.crawler.adapter.SimpleContent;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.view.ViewFetchException;
import com.ibm.es.nuvo.util.uri.RALURIUtil;

import java.util.Collection;
import java.util.Stack;

public class ContentsReader {
	/**
	 * Appended to a decoded document URI to address one attachment, e.g. "docs/a" with id 2
	 * becomes "docs/a?CompoundDocumentAttachmentId=2".
	 */
	public static final String VIEW_ATTACHMENT_SUFFIX = "?CompoundDocumentAttachmentId=";
	
	private SpaceConfiguration crawledSpace;

	private Adapter adapter;

	/**
	 * Leaves adapter and crawledSpace null; the fetch methods need the two-argument constructor.
	 */
	@Deprecated
	public ContentsReader() {
	}

	public ContentsReader(Adapter adapter,
			SpaceConfiguration crawledSpace) {
		this.adapter = adapter;
		this.crawledSpace = crawledSpace;
	}

	public Content getContent(String uri) throws ViewFetchException {
		// Stays null if openResource throws; closeResource then does nothing, and openResource has
		// already closed whatever it opened.
		Space space = null;
		try {
			space = openResource(crawledSpace, adapter.getRootSpace());
			return ((SimpleContent) space.getContent(uri));
		} catch (AdapterException e) {
			Message msg = new Message("C3901E.CRWL_VIEW_NOT_FOUND_URI");
			msg.addArgument(uri);
			msg.addArgument(crawledSpace.getID());
			throw new ViewFetchException(msg, e);
		} catch (IllegalAccessError e) {
			e.printStackTrace();
			throw new ViewFetchException(e);
		} catch (CrawlerConfigurationException e) {
			e.printStackTrace();
			throw new ViewFetchException(e);
		} finally {
			closeResource(space);
		}
	}
	
	/**
	 * Same open, fetch and close cycle as getContent. The URI is decoded before the attachment
	 * suffix is added, while the error message reports the URI as passed in.
	 */
	public Content getAttachment(String uri, int attachmentId) throws ViewFetchException {
		Space space = null;
		try {
			space = openResource(crawledSpace, adapter.getRootSpace());
			String crawler_uri = RALURIUtil.decode(uri);

			StringBuilder uriBuf = new StringBuilder(crawler_uri);
			uriBuf.append(VIEW_ATTACHMENT_SUFFIX); //$NON-NLS-1$

			uriBuf.append(attachmentId);
			crawler_uri = uriBuf.toString();

			return ((SimpleContent) space.getContent(crawler_uri));
		} catch (AdapterException e) {
			Message msg = new Message("C3901E.CRWL_VIEW_NOT_FOUND_URI");
			msg.addArgument(uri);
			msg.addArgument(crawledSpace.getID());
			throw new ViewFetchException(msg, e);
		} catch (IllegalAccessError e) {
			e.printStackTrace();
			throw new ViewFetchException(e);
		} catch (CrawlerConfigurationException e) {
			e.printStackTrace();
			throw new ViewFetchException(e);
		} finally {
			closeResource(space);
		}
	}

	// Opens the spaces from the root down to the configured space, applying each level's configuration.
	public Space openResource(SpaceConfiguration spaceConfig, Space adapterSpace)
	throws AdapterException, CrawlerConfigurationException, IllegalAccessError {
		Space subSpace = adapterSpace;
		// Filled from the given configuration up through its parents, so pops come out root first.
		Stack stack = new Stack();

		ConfigurationItem item = spaceConfig;
		while (null != item) {
			stack.push(item);
			item = item.getParent();
		}

		// The root-most item's settings belong to adapterSpace itself, not to a subspace.
		item = (ConfigurationItem) stack.pop();
		Space openedSpace = null;
		try {
			// Each pass configures and opens the current space, then descends to the child named
			// by the next item. For a chain root→A→B, the loop opens the root space and A, and B
			// is handled after the loop.
			while (!stack.isEmpty()) {
				applyConfig(item.getConfigurations().values(), subSpace.getConfigurations());
				subSpace.open();
				openedSpace = subSpace;

				item = (ConfigurationItem) stack.pop();
				subSpace = subSpace.getSubSpace(item.getName());
			}
			// The last item is spaceConfig itself, the only level that also gets its crawl-space
			// settings.
			applyConfig(item.getConfigurations().values(), subSpace.getConfigurations());
			subSpace.open();
			openedSpace = subSpace;
			applyConfig(spaceConfig.getCrawlSpaceConfigurations().values(), subSpace
					.getCrawlSpaceConfigurations());
		} catch (Throwable e) {
			// The caller gets no space to close, so the spaces opened so far are closed here.
			closeResource(openedSpace);
			throw e;
		}
		return subSpace;
	}

	/**
	 * Closes the given space and then each parent in turn up to the top. An AdapterException is
	 * swallowed so that one failed close does not leave the ancestors open. Null closes nothing.
	 */
	public void closeResource(Space subSpace) {
		Space parent;
		while (null != subSpace) {
			parent = subSpace.getParent();
			try {
				subSpace.close();
			} catch (AdapterException ignoreException) {
			}
			subSpace = parent;
		}
	}
	
	/**
	 * Copies stored values onto the adapter's elements by name. Names the adapter does not know,
	 * and element types other than the four handled, are skipped.
	 */
	private void applyConfig(Collection<Configuration> configItems, ConfigurationMap configMap) throws AdapterException {
		for (Configuration configItem : configItems) {
			ConfigurationElement configElement = configMap.get(configItem.getName());
			if (null != configElement) {
				switch (configElement.getType()) {
				case STRING:
					configElement.setString(configItem.getString());
					break;
				case BOOLEAN:
					configElement.setBoolean(configItem.getBoolean());
					break;
				case LONG:
					configElement.setLong(configItem.getLong());
					break;
				// List entries are matched by value: a known entry takes the stored selection, and
				// an unknown one is added first. Entries not mentioned in the configuration keep
				// their current state.
				case LIST:
					ListConfiguration list = configElement.getList();
					for (Configuration.ListItem configListItem : configItem.getItems()) {
						ListConfiguration.Item listItem = list.get(configListItem.getValue());
						if (null != listItem) {
							listItem.setSelected(configListItem.isSelected());
						} else {
							listItem = list.add(configListItem.getValue());
							listItem.setSelected(configListItem.isSelected());
						}
					}
					break;
				}
			}
		}
	}

}
