package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps crawler administration for one collection id. Most calls take a crawler type name and act
 * on every crawl space of the matching crawler.
 */
public class CrawlServiceImpl {
	private static final String COPYRIGHT = 
        "Examplesoft Confidential OCO Source Materials " +
        "Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";
	//STATUS values
	/**
	 * Number of docs crawled.
	 */
	public static final String NumDocsCrawledKey = "numDocsCrawled";
	/**
	 * Time taken to crawl all the documents.
	 */
	public static final String TotalTimeCrawlingKey = "totalTimeCrawling";
	/**
	 * Time at which the crawl was started.
	 */
	public static final String StartCrawlTimeKey = "startCrawlTime";
	/**
	 * Time at which the crawl ended.
	 */	
	public static final String EndCrawlTimeKey = "endCrawlTime";

	/**
	 * True if the service has been shutdown.
	 */
	private boolean shutdown = false;
	
	/**
	 * The collection id that the crawl is for
	 */
	private String collectionId = null;
	
	/*****************************************************************************
	 * 
	 * C'tor.  This class should be created by the IndexService or via
	 * unit test
	 * @param collectionId collection id	
	 ****************************************************************************/
	protected CrawlServiceImpl(String collectionId){
		this.collectionId = collectionId;
	}
	
	/*****************************************************************************
	 * 
	 * Get the collection id
	 * @return collection id
	 ****************************************************************************/	
	public String getCollectionId(){
		return this.collectionId;
	}

	/**
	 * Is the service shut down
	 * @return returns true if it has been shutdown.
	 */
	protected boolean isShutdown(){
		return shutdown;
	}
	
	/*****************************************************************************
	 * 
	 * Is the service currently crawling the repository.
	 * @param crawlerTypeName crawler we are interested in (i.e. NOTES, FS, etc.)
	 *
	 * @return returns true if crawling, false o/w 
	 ****************************************************************************/
	protected boolean isCrawling(String crawlerTypeName) throws ExtendedException{
		boolean crawling = false;

		CrawlSpaceControl[] crawlSpaceControls = getCrawlSpaceControlsFor(collectionId, crawlerTypeName);
		if(crawlSpaceControls != null){
			// The loop stops at the first space that is CRAWLING or WAITING, and WAITING counts as
			// crawling. No matching crawler gives false.
			for(int i=0;i<crawlSpaceControls.length && !crawling;i++){
				CrawlSpaceStatus.Status status = crawlSpaceControls[i].getCrawlSpaceStatus().getStatus();
	     		if(CrawlSpaceStatus.Status.CRAWLING.equals(status) || CrawlSpaceStatus.Status.WAITING.equals(status)){
	     			crawling = true;
	     		}
			}
		}
		return crawling;
	}
    
	/*****************************************************************************
	 * 
	 * Shutdown the service.
	 ****************************************************************************/	
	public synchronized void shutdown(){
		// This only sets the flag and does not stop any running crawl.
		this.shutdown = true;
	}

	
	/*****************************************************************************
	 * 
	 * get crawl space control for the admin service by service type (i.e. NOTES, FS, etc.)
	 * @return Crawl space control for the entity (i.e. notes) crawler
	 ****************************************************************************/	
	protected static CrawlSpaceControl[] getCrawlSpaceControlsFor(String collectionId, String crawlerTypeName) throws CrawlerControlException{
		CrawlSpaceControl[] crawlerSpaceControls = null;
	    // Returns null when the collection has no crawler manager or no crawler type matches.
	    CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionId);
	    if (crawlerManager != null) {
	        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
	        for (int i = 0; i < crawlerControls.length; i++) {
	            String crawlerControlId = crawlerControls[i].getID();
	            // Type names match without regard to case, so "NOTES" matches "notes". When
	            // several crawlers match, the spaces of the last one are returned.
	            if (crawlerControls[i].getType().toLowerCase().equals(crawlerTypeName.toLowerCase())){
	            	crawlerSpaceControls = crawlerManager.getAvailableCrawlSpaceControls(crawlerControlId);
	            }
	        }
	    }	    
		return crawlerSpaceControls;
	}
	
	/*****************************************************************************
	 * 
	 * Perform a given crawl action (i.e. start)
	 * @param crawlMode mode (i.e. full update) that crawler will run in or null to stop
	 ****************************************************************************/	
	protected void manageCrawler(CrawlMode crawlMode, String crawlerTypeNameKeyIn) throws CrawlerControlException{
		// A null mode stops every space, and any other mode starts every space with that mode. If
		// one space throws, the spaces after it are left untouched.
		CrawlSpaceControl[] crawlSpaceControls = getCrawlSpaceControlsFor(collectionId, crawlerTypeNameKeyIn);
		if(crawlSpaceControls != null){
	        for (int j = 0; j < crawlSpaceControls.length; j++) {
	            if(crawlMode != null){
	            	crawlSpaceControls[j].startCrawl(crawlMode);
	            } else{
	            	crawlSpaceControls[j].stopCrawl();
	            }
	        }
        }      
	}
	
	
	/*****************************************************************************
	 * 
	 * get crawl configuration
	 * 
	 * @param crawlerTypeName crawler we are interested in (i.e. NOTES, FS, etc.)
	 * @param createIfMissing create configuration if it doesn't exist
	 * @param configurationName name of the crawler configuration if it needs to be created
	 * @return crawler configuration
	 ****************************************************************************/	
	protected CrawlerConfiguration getCrawlerConfiguration(String crawlerTypeName, boolean createIfMissing, String configurationName) throws ExtendedException{
		CrawlerConfiguration crawlerConfiguration = null;
		CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionId);
		if(crawlerManager == null){
			return null;
		}
        CrawlerControl crawlerControl = null;
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        
        //get the CrawlerControl object for this collection
        for (int i = 0; i < crawlerControls.length; i++) {
        	// This match is case-sensitive, and the first crawler of the type is used.
        	if(crawlerControls[i].getType().equals(crawlerTypeName)){
        		crawlerControl = crawlerControls[i];
        		break;
        	}
        }
		
        // An existing configuration is returned. Otherwise one is created only when
        // createIfMissing is set and the type is known, and in every other case the result is
        // null.
        if(crawlerControl != null){
        	crawlerConfiguration = crawlerManager.getCrawlerConfiguration(crawlerControl.getID());
        } else if(createIfMissing){
        	CrawlerType crawlerType = crawlerManager.getCrawlerType(crawlerTypeName);
        	if(crawlerType != null){
                crawlerConfiguration = crawlerManager.newCrawlerConfiguration(configurationName, crawlerType, 
                		crawlerType.getRequiredConfigurations(), null);
        	}
        }
        
		return crawlerConfiguration;
	}
	
	
	/**************************************************************************
	 * Close the given space and all the parent spaces
	 * Enable and save
	 * @param topSpace
	 * @throws CrawlerConfigurationException if it fails to close
	**************************************************************************/
	protected static void closeSpace(SpaceConfiguration topSpace) throws CrawlerConfigurationException{
		// Walks from the given space up to the root. Each open space is enabled and then closed,
		// and spaces already closed are skipped without stopping the walk.
		while(topSpace != null){
			if(topSpace.isOpen()){
				topSpace.setEnabled(true);
				
				topSpace.close();					
			}        
			// Every parent is cast to SpaceConfiguration, and any other type throws
			// ClassCastException.
			topSpace = (SpaceConfiguration)topSpace.getParent();
		}	    
	}	
	
	/*****************************************************************************
	 * submit changes
	 * @param crawlerConfiguration configuration to submit
	 ****************************************************************************/	
	protected void submitChanges(CrawlerConfiguration crawlerConfiguration) throws CrawlerConfigurationException{
		CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionId);
		crawlerManager.submitCrawlerConfiguration(crawlerConfiguration);        
    }
	
	/*****************************************************************************
	 * populate the crawler status.
	 * @param crawlerStatus map where status is stored.
	 * @param crawlerTypeName crawler we are interested in (i.e. NOTES, FS, etc.)
	 ****************************************************************************/	
	protected void populateStatus(HashMap<String, Object> crawlerStatus, String crawlerTypeName) throws ExtendedException{
		long numDocsCrawled = 0;
		long totalTime = 0;
		Date startTime = null;
		Date endTime = null;
		
        CrawlSpaceControl[] crawlSpaceControls = getCrawlSpaceControlsFor(collectionId, crawlerTypeName);
		if(crawlSpaceControls != null){
			for(int j=0;j<crawlSpaceControls.length;j++){
				CrawlSpaceStatus spaceStatus = crawlSpaceControls[j].getCrawlSpaceStatus();
				// Record counts are summed over all spaces. The start time is the earliest, the
				// end time is the latest, and the total time is the largest single value, so
				// spaces of 30 and 50 seconds give 50, not 80.
				numDocsCrawled += spaceStatus.getNumberOfCrawledRecords();					
				if(startTime == null || startTime.after(spaceStatus.getStartTime())){
					startTime = spaceStatus.getStartTime();
				}
				if(endTime == null || endTime.before(spaceStatus.getEndTime())){
					endTime = spaceStatus.getEndTime();
				}
				if(spaceStatus.getTotalTime() > totalTime){
					totalTime = spaceStatus.getTotalTime();
				}
			}
		}
		
		// Count and total are always stored, as 0 when there are no spaces. The start and end keys
		// are left absent when no time was found.
		crawlerStatus.put(NumDocsCrawledKey, numDocsCrawled);
		crawlerStatus.put(TotalTimeCrawlingKey, totalTime);
		if(startTime != null){
			crawlerStatus.put(StartCrawlTimeKey, startTime);
		}
		if(endTime != null){
			crawlerStatus.put(EndCrawlTimeKey, endTime);
		}
	}	
	/**
	 * Given a list of directories, get the configuration for the last directory in the list.
	 * If the create flag is set to true, the configurations along the path are opened.
	 * 
	 * @param crawlerConfiguration configuration
	 * @param directoryList list of directories names to traverse to get the configuration source
	 * @param create open the configurations along the path
	 * @return SpaceConfiguration or null
	 */

	protected static SpaceConfiguration getDirectorySpaceConfiguration(CrawlerConfiguration crawlerConfiguration, List<String> directoryList, boolean create) throws ExtendedException, IOException {			
		SpaceConfiguration configuration = null;
		// With create false nothing is opened, so the walk only reads.
		if(create && !crawlerConfiguration.isOpen()){
			crawlerConfiguration.open();
		}
		SpaceConfiguration spaceConfiguration = crawlerConfiguration;
		
		boolean directoryFound = false;
		Iterator<String> dirIter = directoryList.iterator();
		while(dirIter.hasNext()){
			String currentDir = dirIter.next();
			if(create && !spaceConfiguration.isOpen()){
				spaceConfiguration.open();
			}		
			
			Iterator<?> iter = spaceConfiguration.getSubSpaces();
			// Reset for each name, and the walk stops at the first name that is not found, so a
			// configuration is returned only when every name is found.
			directoryFound = false;
			while(iter.hasNext()){
				SpaceConfiguration subConfig = (SpaceConfiguration)iter.next();
				if(currentDir.equals(subConfig.getName())){
					spaceConfiguration = subConfig;
					
					directoryFound = true;
					break;
				}
			}
			if(!directoryFound){
				break;
			}
		}
	
		//ensure the last directory was found
		if(directoryFound){
			configuration = spaceConfiguration;
			if(create && !configuration.isOpen()){
				configuration.open();
			}					
		} 
		
		return configuration;
	}		
	/*****************************************************************************
	 * check whether the value is the same; if not then it would cause an update
	 * @param crawlerConfiguration
	 * @param key
	 * @param newValue value to compare with the current value
	 * @return true if the value is different than the current value
	 ****************************************************************************/
	protected static boolean wouldConfigValueCauseUpdate(CrawlerConfiguration crawlerConfiguration, String key, String newValue){
		// With force false the comparison runs but nothing is written.
		return setConfigValue(crawlerConfiguration, key, newValue, false);
	}
	
	/*****************************************************************************
	 * set the configuration value
	 * @param crawlerConfiguration
	 * @param key
	 * @param value
	 * @return true if the value is different than the current value
	 ****************************************************************************/
	protected static boolean setConfigValue(CrawlerConfiguration crawlerConfiguration, String key, String value){
		return setConfigValue(crawlerConfiguration, key, value, true);	
	}
	
	/*****************************************************************************
	 * private helper method to set value or determine if an update would occur
	 * @param crawlerConfiguration
	 * @param key
	 * @param value
	 * @param force true to store the value
	 * @return true if the value is different than the current value
	 ****************************************************************************/	
	private static boolean setConfigValue(CrawlerConfiguration crawlerConfiguration, String key, String value, boolean force){
		boolean valueDifferent = false;
		
		Configuration configuration = crawlerConfiguration.getConfigurations().get(key);
		if(configuration != null){
			// A null value never counts as different and is never stored. A missing key returns
			// false after printing to standard output.
			if(value != null){
				String currentValue = configuration.getString();
				// An empty current value counts as different from any non-null value, even "", so
				// current "" and new "" give true and, when forced, a write.
				if(currentValue == null || currentValue.length() == 0){
					if(force){
						configuration.setString(value);						
					}	
					valueDifferent = true;
				} else if(!currentValue.equals(value)){
					if(force){
						configuration.setString(value);
					}
					valueDifferent = true;
				}
			} 
		} else{
			System.out.println("Could not find configuration element for " + key);
		}
		
		return valueDifferent;
		
	}

	/*****************************************************************************
	 * get the value
	 * @param crawlerConfiguration
	 * @param key
	 * @return current config value
	 ****************************************************************************/	
	protected static String getConfigValueAsString(CrawlerConfiguration crawlerConfiguration, String key){
		String value = null;
		
		// Null is returned when the key is missing or when the stored string is null.
		Configuration configuration = crawlerConfiguration.getConfigurations().get(key);
		if(configuration != null){
				value = configuration.getString();
		} 

		return value;
		
	}	
}
