package com.ibm.es.nuvo.configuration.tracking;

import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.httplistener.HttpListenerServer;
import com.ibm.es.nuvo.util.Constants;

/**
 * Manager class for tracking the update change ids for the configuration objects
 * 
 */
public class UpdateTrackingManager {
	private final static String KeySeparator = "/";

	// cached copy of the instance
	private static UpdateTrackingManager instance = null;

	private String localMachineName = null;

	private UpdateTrackingManager() {
	};

	/**
	 * Singleton method that returns the single instance of this class during the lifetime of the
	 * process.
	 * 
	 * @return - the single instance associated to the process.
	 */
	public static UpdateTrackingManager getInstance() {
		if (instance == null) {
			instance = new UpdateTrackingManager();
		}

		return instance;
	}

	/**
	 * Increment the change counter for the given configuration object type and key.
	 * 
	 * @param objectType
	 *            - the type of the object that we are tracking
	 * @param objectId
	 *            - the identifier for the object. Should be null for non-collection types.
	 * @throws ConfigurationManagerException
	 *             - if the tracking data cannot be fetched or updated
	 */
	public void incrementChangeFor(Constants.ConfigurationObjectType objectType, String objectId)
			throws ConfigurationManagerException {
		// (1) fetch the correct settings object
		SettingsConfigurationManager mgr = SettingsConfigurationManager.getConfigurationManager();

		// The map is changed on the object fetched for update. The object is then passed back
		// through updateStateObject under the same settings type.
		UpdateTrackingData data = (UpdateTrackingData) mgr
				.getSettingsForUpdate(SettingsConfigurationManager.SettingsType.UpdateTrackingData);

		// (2) update
		String key = buildKey(objectType, objectId);
		UpdateId myUpdateId = (UpdateId) data.getUpdateMap().get(key);

		String machineName = getLocalMachineName();

		// A key seen for the first time is stored at count 0 with this machine's name. Its first
		// increment takes it to 1.
		if (myUpdateId != null) {
			myUpdateId.incrementChange(machineName);
		} else {
			myUpdateId = new UpdateId();
			myUpdateId.setMachineName(machineName);
			data.getUpdateMap().put(key, myUpdateId);
		}

		mgr.updateStateObject(SettingsConfigurationManager.SettingsType.UpdateTrackingData, data);
	}

	/**
	 * Set the UpdateId for the given objectType and objectId
	 * 
	 * @param objectType
	 *            - the type of the object that we are tracking
	 * @param objectId
	 *            - the identifier for the object. Should be null for non-collection types.
	 * @param newId
	 *            - the new UpdateId to associate to the given type.
	 * @throws ConfigurationManagerException
	 *             - if the tracking data cannot be fetched or updated
	 */
	public void setChangeTo(Constants.ConfigurationObjectType objectType, String objectId, UpdateId newId)
			throws ConfigurationManagerException {
		// (1) fetch the correct settings object
		SettingsConfigurationManager mgr = SettingsConfigurationManager.getConfigurationManager();

		UpdateTrackingData data = (UpdateTrackingData) mgr
				.getSettingsForUpdate(SettingsConfigurationManager.SettingsType.UpdateTrackingData);

		// (2) update
		String key = buildKey(objectType, objectId);

		// Replaces any stored id outright, with no ordering check; isNewIdGreater makes that
		// comparison. The given object itself is stored, so later changes to newId show up in the
		// map.
		data.getUpdateMap().put(key, newId);

		// (3) write the data
		mgr.updateStateObject(SettingsConfigurationManager.SettingsType.UpdateTrackingData, data);
	}

	/**
	 * Call to compare an external update id with the latest value we have set for the given type
	 * and id.
	 * 
	 * @param objectType
	 *            - the type of the object that we are tracking
	 * @param objectId
	 *            - the identifier for the object. Should be null for non-collection types.
	 * @param newId
	 *            - the UpdateId to compare
	 * @return - if my change id is older than the newly provided id
	 */
	public boolean isNewIdGreater(Constants.ConfigurationObjectType objectType, String objectId, UpdateId newId) {
		// Read-only lookup through getSettings; nothing is written back.
		UpdateTrackingData data = getConfigData();

		String key = buildKey(objectType, objectId);

		UpdateId myUpdateId = (UpdateId) data.getUpdateMap().get(key);

		// (3) compare
		boolean newIdGreater = true;

		if (myUpdateId != null) {
			newIdGreater = myUpdateId.compareTo(newId) < 0;
		}

		return newIdGreater;
	}

	/**
	 * With T as objectType.toString(), id "c1" gives "/T/c1" and a null id gives "/T". This is the
	 * key format used in the tracking map.
	 */
	private String buildKey(Constants.ConfigurationObjectType objectType, String objectId) {
		StringBuilder sb = new StringBuilder(200);
		sb.append(KeySeparator);
		sb.append(objectType.toString());

		if (objectId != null) {
			sb.append(KeySeparator);
			sb.append(objectId);
		}

		return sb.toString();
	}

	private UpdateTrackingData getConfigData() {
		SettingsConfigurationManager mgr = SettingsConfigurationManager.getConfigurationManager();

		UpdateTrackingData data = (UpdateTrackingData) mgr
				.getSettings(SettingsConfigurationManager.SettingsType.UpdateTrackingData);

		return data;
	}

	private String getLocalMachineName() {
		// Built once and cached as "host:port", so later port changes are not picked up. The admin
		// HTTPS port is used only when the admin HTTP port is 0, e.g. "host:8443".
		if (localMachineName == null) {
			HttpListenerServer server = HttpListenerManager
					.getSingleInstanceListenerServer();

			String hostname = server.getHostName();

			StringBuilder sb = new StringBuilder(200);

			sb.append(hostname);
			sb.append(":");

			int port = server.getAdminHttpPort();

			if (port == 0) {
				port = server.getAdminHttpsPort();
			}

			sb.append(port);

			localMachineName = sb.toString();
		}

		return localMachineName;
	}
}
