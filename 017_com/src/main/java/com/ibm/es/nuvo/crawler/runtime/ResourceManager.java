/*
 * Opens and closes chains of adapter spaces that follow a crawl space's configuration hierarchy.
 * openResource collects the configuration items from the crawl space up to the root, then walks
 * back down. At each level it copies that level's stored values into the matching space, opens the
 * space and moves into the subspace named by the next item. The crawl space's own override values
 * go last, into the deepest space. closeResource walks the other way, closing a space and then
 * each parent, and openResource calls it when opening fails.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationMap;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;

import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

public class ResourceManager {

	private static final String COPYRIGHT =  "Example Confidential Source Materials " +
    										"Program Number: 5724-V36 " +
    										"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
    										"The source code for this program is not published " +
    										"or otherwise divested of its trade secrets, " +
    										"irrespective of what has been deposited with the U.S. Copyright Office.";
	
	
	public ResourceManager() {
		//Nothing
	}
	

	/**
	 * Closing starts at the given space and climbs through getParent until it reaches null, so
	 * passing null does nothing.
	 */
	public void closeResource(Space space) {
		// Close this and all parents

		Space next = null;
		while (space!=null) {
		    // The parent is read before close runs, so the climb continues even when closing this
		    // space throws.
		    next = space.getParent();
		    
		    try {
		        space.close();
		    } 
		    catch (AdapterException e) {
		        // Ignored...
		    }

		    space = next;
		}
	}

	
	/**
	 * The given space must match the root configuration item. For a chain root, A, cs the stack
	 * pops root first: root's values go into space, space opens, then the subspace named A is
	 * taken. The same steps run for A, then the loop ends with the subspace named cs.
	 */
	public Space openResource(SpaceConfiguration crawlSpaceConfiguration, Space space) 
	        throws AdapterException, CrawlerConfigurationException, IllegalAccessError {
		// Open all parents and myself.
		Stack<ConfigurationItem> s = new Stack<ConfigurationItem>();

		// Walk up parent chain
		ConfigurationItem url = crawlSpaceConfiguration;
		// Items are pushed from the crawl space upward, so popping returns them root first.
		while (url!=null) {
			s.push(url);

			url = url.getParent();
		}
		
		// Now walk back "down" and activate "natural" configurations (from configuration xml)
		// and apply "override" items from the crawlspace.
		
		ConfigurationItem item = s.pop();
		Space openedSpace = null;
		try {
			while (!s.isEmpty()) {
			    applyConfig(item.getConfigurations().values(), space.getConfigurations());
		    
				space.open();
				openedSpace = space;

				// pop off next
				item = s.pop();

				space = space.getSubSpace(item.getName());
			}
		
			// NOTE: we reuse configurations...so those get set...
			applyConfig(item.getConfigurations().values(), space.getConfigurations());

			space.open();
			openedSpace = space;

			// Override values are applied after the final space is opened, on top of the values
			// set before opening.
			applyConfig(crawlSpaceConfiguration.getCrawlSpaceConfigurations().values(), space.getCrawlSpaceConfigurations());
		} catch (Throwable e) {
			// The caller gets no space to close, so the spaces opened so far are closed here.
			closeResource(openedSpace);
			// The original throwable is rethrown unchanged after cleanup.
			throw e;
		}
		
		return space;
	}

	    
	    /**
	     * Values are matched to elements by configuration name, and names with no element in the
	     * map are skipped. Element types outside the four handled cases are left unchanged.
	     */
	    private void applyConfig(Collection<Configuration> disconnected, ConfigurationMap connected) throws AdapterException {
        
	        Iterator<Configuration> configurationsIterator = disconnected.iterator();
	        
	        while (configurationsIterator.hasNext()) {
                Configuration configuration = configurationsIterator.next();
                
                ConfigurationElement element = connected.get(configuration.getName());
                if (element!=null) {
                    switch (element.getType()) {
                        case BOOLEAN:
                            element.setBoolean(configuration.getBoolean());
                            break;
                        case LIST:
                            ListConfiguration listConfiguration = element.getList();
                            Iterator<Configuration.ListItem> items = configuration.getItems().iterator();
                            while (items.hasNext()) {
                                Configuration.ListItem item = items.next();
                                
                                // A list item found by its value only gets its selected flag
                                // updated, and a missing one is first added and then flagged.
                                ListConfiguration.Item innerItem = listConfiguration.get(item.getValue());
                                
                                if (innerItem!=null) {
                                    innerItem.setSelected(item.isSelected());
                                }
                                else {
                                    listConfiguration.add(item.getValue()).setSelected(item.isSelected());
                                }                                                        
                            }
                            break;
                        case LONG:
                            element.setLong(configuration.getLong());
                            break;
                        case STRING:
                            element.setString(configuration.getString());
                            break;
                    }                        
                }                    
            }
	  
	    }
}
