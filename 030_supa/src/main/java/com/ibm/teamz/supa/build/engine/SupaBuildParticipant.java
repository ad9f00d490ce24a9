/*
 * Runs a search-collection crawl as a build step. The build method first checks that the shared
 * Activator instance exists and has SUPA enabled. It then reads a component UUID from the build
 * definition's configuration element and uses it as the collection id. executeBuild starts a crawl
 * of the fetch destination through the shared CollectionAction, passing the component's top-level
 * entry names from an SCM workspace connection when it can get them, or null otherwise. The
 * collectionAction and collectionId fields are stored by build and read again by executeBuild and
 * interrupt.
 */
package com.ibm.teamz.supa.build.engine;

import com.ibm.team.build.common.model.BuildStatus;
import com.ibm.team.build.common.model.IBuildConfigurationElement;
import com.ibm.team.build.common.model.IBuildRequest;
import com.ibm.team.build.common.model.IConfigurationProperty;
import com.ibm.team.build.engine.AbstractBuildParticipant;
import com.ibm.team.repository.common.ItemNotFoundException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.scm.client.IConfiguration;
import com.ibm.team.scm.client.IWorkspaceConnection;
import com.ibm.team.scm.client.SCMPlatform;
import com.ibm.team.scm.common.ComponentNotInWorkspaceException;
import com.ibm.team.scm.common.IComponent;
import com.ibm.team.scm.common.IComponentHandle;
import com.ibm.team.scm.common.IVersionableHandle;
import com.ibm.team.scm.common.IWorkspace;
import com.ibm.team.scm.common.IWorkspaceHandle;
import com.ibm.teamz.supa.build.collection.action.CollectionAction;
import com.ibm.teamz.supa.build.collection.action.PropertiesWrapper;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class SupaBuildParticipant extends AbstractBuildParticipant {
	
	private CollectionAction collectionAction;
	
	private IProgressMonitor monitor;
	
	private String collectionId;

	@Override
	public BuildStatus build(IProgressMonitor monitor) throws  Exception {
		Activator plugin = Activator.getDefault();	
		// Activator.getDefault is null before the bundle starts and after stop clears it, so the
		// build fails here with a log line.
		if(plugin == null)
		{
			getBuildLog().println("Plugin not available");
			return BuildStatus.ERROR;
		}
		if(!plugin.isSUPAEnabled()){
			getBuildLog().println("Search engine not enabled. To enable the search engine, run the Jazz Build Engine with the -enableSearchEngine parameter");
			return BuildStatus.ERROR;
		}
		
		this.monitor = monitor;
		
		// Get the component UUID, which identifies the collection.
		String componentUUID = getComponentUUID(getBuildRequest());
		// A missing, null or blank property yields null, and the build ends with ERROR without
		// writing a log message.
		if(componentUUID == null) {
			return BuildStatus.ERROR;
		}

		collectionAction = CollectionAction.getCollectionAction();
		
		// The component UUID must already name an existing collection; otherwise the build fails
		// with no crawl started.
		if(!collectionAction.collectionExists(componentUUID)) {
			return BuildStatus.ERROR;
		} else {
			collectionId = componentUUID;
			// executeBuild catches its own exceptions and logs them in the build log; the build then
			// reports ERROR.
			if (!executeBuild()) {
				return BuildStatus.ERROR;
			}
		}
		
		return BuildStatus.OK;
	}
	
	/**
	 * Executes the build.
	 * @return false if an exception stopped it
	 */
	private boolean executeBuild() {
		try { 
			// destination
			String fetchDestination = SCMDataFetcher.getFetchDestination(getBuildRequest().getBuildDefinitionInstance());
			// getFetchDestination returns null when the property is absent or empty; new
			// File(null) then throws NullPointerException, which the outer catch logs before
			// returning false.
			File fetchDestinationFile = new File(fetchDestination);
			
			// inclusion rules
			PropertiesWrapper pWrapper = new PropertiesWrapper(collectionAction.readProperties(collectionId));
			String inclusionRules = pWrapper.get("InclusionRules");
			
			getBuildLog().println("Crawling started");

			// get the top level entries for this component
			
			UUID workspaceUUID = UUID.valueOf(collectionAction.getWorkspaceUUIDValue(collectionId));
			// Both handles are built only from the stored workspace UUID and the collection id,
			// with no fetch from the repository.
			IWorkspaceHandle workspace = (IWorkspaceHandle) IWorkspace.ITEM_TYPE.createItemHandle(workspaceUUID, null);
			IComponentHandle component = (IComponentHandle) IComponent.ITEM_TYPE.createItemHandle(UUID.valueOf(collectionId), null);
			IWorkspaceConnection connections = null;
			IConfiguration configuration = null;
			Set<String> topLevelNames = null;

			try {
                // Get workspace connection
                connections = SCMPlatform.getWorkspaceManager(
                        super.getTeamRepository()).getWorkspaceConnection(workspace, 
                        new NullProgressMonitor());
                
                // The first attempt may fail; any exception is ignored
                try {
                    // Any failure of this first lookup is swallowed, leaving configuration null.
                    configuration = connections.configuration(component);
                } catch (Exception e) {
                }
                
                // If that does not work, refresh configuration and try again
                connections.refresh(null);
                // The connection is refreshed in every case, but the lookup is repeated only when
                // the first attempt gave nothing. A second failure of either listed kind leaves
                // configuration null, so the crawl runs without top-level names.
                if (configuration == null) {
                    try {
                        configuration = connections.configuration(component);
                    } catch (ItemNotFoundException exception) {
                    } catch (ComponentNotInWorkspaceException exception) {
                    }
                }
                if (configuration != null) {
                    Map<String, IVersionableHandle> childEntries = configuration.childEntriesForRoot(null);
                    if (childEntries != null) {
                            // The key set of the root's child entries supplies the top-level names
                            // passed to startCrawl.
                            topLevelNames = childEntries.keySet();
                    }
                }
			} catch (Throwable e) {
				// Crawl without top level names if they cannot be determined
			}

			// start the crawling
			collectionAction.startCrawl(collectionId, topLevelNames, fetchDestinationFile.getAbsolutePath(), inclusionRules, 
					collectionAction.getLanguageMappingString(collectionId));

			// wait until crawling is done
			try {
				// A fixed 10-second pause comes before polling; an interrupt only ends the pause
				// early and polling still follows.
				Thread.sleep(10000);
			} catch (InterruptedException e) {}
			boolean crawlingIsDone = collectionAction.waitToFinishCrawling(monitor);
			if (crawlingIsDone) {
				getBuildLog().println("Crawling completed");
			}
			// True is returned even when waitToFinishCrawling reports false; only the "Crawling
			// completed" line is skipped.
			return true;
		} catch (Exception e) {
			// The cause is preferred when present, so a wrapped exception shows the underlying
			// message and stack trace in the build log.
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			getBuildLog().println(cause.getMessage());
			cause.printStackTrace(getBuildLog());
			return false;
		}
	}
	
	private String getComponentUUID(IBuildRequest request) {
		
		// Get the build configuration element by using the id defined in the plugin.xml
		IBuildConfigurationElement element = request.getBuildDefinitionInstance().getConfigurationElement("com.ibm.teamz.supa.build.buildConfigurationElement");
		// Get the configuration property that has the component UUID
		IConfigurationProperty property = element.getConfigurationProperty("com.ibm.teamz.supa.build.buildConfigurationElement.componentUUID");
		
		if ((property != null) && (property.getValue() != null)) {	    
	    	String propertyValue = property.getValue().trim();            
	    	return propertyValue.length() > 0 ? propertyValue : null;
	    } else {
	    	return null;
	    }
	}
	
	@Override
	public void interrupt() throws Exception {
		// Stops the crawl for the collection that build stored before the default interrupt
		// handling runs.
		collectionAction.stopCrawling(collectionId);
		super.interrupt();
	}	
}
