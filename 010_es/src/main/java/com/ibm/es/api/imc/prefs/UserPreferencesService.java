package com.ibm.es.api.imc.prefs;

import com.ibm.siapi.SiapiException;

/** Stores one object of each class per user (search options, preferences, saved searches) as XML. */
public interface UserPreferencesService {
	Object getSavedObject(String userName, Class<?> type) throws SiapiException;

	void updateSavedObject(String userName, Object object) throws SiapiException;

	void setXMLEncoderFactory(XMLEncoderFactory factory);
}
