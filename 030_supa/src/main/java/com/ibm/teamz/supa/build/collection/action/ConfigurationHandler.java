/*
 * Applies configuration-changed messages to the engine's collections. CREATE builds a collection
 * with its sjx files, UPDATE changes the search flag, the stored inclusion rules and the language
 * categorization, and DELETE removes the collection. All three work through the CollectionAction
 * singleton, with the configuration's component UUID as the collection id. On success they tell
 * the Activator's service caller that the configuration was sent or removed.
 */
package com.ibm.teamz.supa.build.collection.action;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.teamz.supa.build.engine.Activator;
import com.ibm.teamz.supa.server.common.v1.dto.IConfiguration;
import com.ibm.teamz.supa.server.common.v1.messages.IConfigurationChangedMessage;
import com.ibm.teamz.supa.server.messageClient.IMessageHandler;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class ConfigurationHandler implements IMessageHandler<IConfigurationChangedMessage> {

	/**
	 * Returns true only on success. Checked exceptions are wrapped in RuntimeException, and
	 * runtime ones, including the IllegalArgumentException for an unknown action, are rethrown
	 * unchanged.
	 */
	public boolean handle(IConfigurationChangedMessage message) {
		try {

			IConfiguration config = message.getConfiguration();

			if (message.getAction() == IConfigurationChangedMessage.Action.CREATE) {
				handleCreate(config);
			} else if (message.getAction() == IConfigurationChangedMessage.Action.UPDATE) {
				handleChange(config);
			} else if (message.getAction() == IConfigurationChangedMessage.Action.DELETE) {
				handleRemove(config);
			} else {
				throw new IllegalArgumentException("Unknown action requested: " + message.getAction());
			}

		} catch (Exception e) {
			RuntimeException ex;
			if (RuntimeException.class.isAssignableFrom(e.getClass())) {
				ex = (RuntimeException) e;
			} else {
				ex = new RuntimeException(e);
			}
			throw ex;
		}
		return true;
	}

	/**
	 * Creates the collection for a newly created configuration. Fails if the collection already exists.
	 * 
	 * @param config
	 * @throws ExtendedException
	 * @throws TeamRepositoryException
	 * @throws IOException
	 */
	private void handleCreate(IConfiguration config) throws ExtendedException, TeamRepositoryException, IOException {

		CollectionAction collectionAction = CollectionAction.getCollectionAction();

		// The component UUID is the collection id here and in the other two handlers.
		String collectionId = config.getComponentUUIDValue();

		if (collectionAction.collectionExists(collectionId)) {
			throw new TeamRepositoryException("Configuration already exists");
		}

		// This call has to come first, because it creates the sjx directory that storeProperties
		// below writes into.
		collectionAction.createCollection(collectionId);
		
		collectionAction.setWorkspaceUUIDValue(collectionId, config.getWorkspaceUUIDValue());

		try {
			// Starts from the existing properties, so the initial names sit beside any earlier
			// keys. Each name is stored only when it is non-null.
			PropertiesWrapper pWrapper = new PropertiesWrapper(collectionAction.readProperties(collectionId));

			if(config.getComponentName() != null) {
				pWrapper.set("initialComponentName", config.getComponentName());
			}

			if(config.getWorkspaceName() != null) {
				pWrapper.set("initialStreamOrWorkspaceName", config.getWorkspaceName());
			}
			
			collectionAction.storeProperties(collectionId, pWrapper.getProperties());
		} catch (Throwable e) {
			// Failures while storing the initial names are ignored
		}
		
		// When there is no default Activator, the notification is skipped without error.
		Activator activator = Activator.getDefault();
		if (activator != null)
			activator.getServiceCaller().sendConfiguration(collectionId);

	}

	private void handleChange(IConfiguration config) throws TeamRepositoryException, ExtendedException, IOException, ParserConfigurationException, SAXException, TransformerException {

		CollectionAction collectionAction = CollectionAction.getCollectionAction();

		String collectionId = config.getComponentUUIDValue();

		// An absent collection fails here, before anything is changed.
		if (!collectionAction.collectionExists(collectionId)) {
			throw new TeamRepositoryException("Configuration not found");
		}

		CollectionConfiguration collection = collectionAction.getCollectionForUpdate(collectionId);
		collection.setEnabledForSearch(config.isSearchEnabled());
		
		PropertiesWrapper pWrapper = new PropertiesWrapper(collectionAction.readProperties(collectionId));
		// Stored under INCLUSION_RULES, which is a different key from the fetchDir.inclusionRules
		// that startCrawl compares, so this update alone does not make startCrawl re-add its
		// directory.
		pWrapper.set(CollectionConstants.INCLUSION_RULES, config.getInclusionRules());
		// The engine update runs before the properties and categorization writes; if it throws,
		// neither of those happens.
		collectionAction.updateCollection(collection);
		collectionAction.storeProperties(collectionId, pWrapper.getProperties());
		
		// Rewrites the whole categorization setting from the configuration's pattern map.
		collectionAction.updateCategorizationSettings(collectionId, config.getLanguagePatternMap());

		Activator activator = Activator.getDefault();
		if (activator != null)
			activator.getServiceCaller().sendConfiguration(collectionId);

	}

	private void handleRemove(IConfiguration config) throws ConfigurationManagerException, ConfigurationObjectNotExistsException, InterruptedException, TeamRepositoryException {

		CollectionAction collectionAction = CollectionAction.getCollectionAction();

		// There is no existence check here. removeCollection deletes the workspace UUID file and
		// then asks the manager to remove the collection, and the manager's exceptions reach
		// handle.
		collectionAction.removeCollection(config.getComponentUUIDValue());

		// removeConfiguration is sent only after the removal succeeded, and only when an Activator
		// exists.
		Activator activator = Activator.getDefault();
		if (activator != null)
			activator.getServiceCaller().removeConfiguration(config.getComponentUUIDValue());
	}

}
