package com.ibm.supa.notes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotesConfigImpl implements NotesConfig {

	private Map<String, NotesNSFConfig> nsfConfigMap;

	private static final String defaultConfig = "default";

	public void setNsfConfigMap(Map<String, NotesNSFConfig> nsfConfigMap) {
		this.nsfConfigMap = nsfConfigMap;
	}

	public NotesNSFConfig getNotesNSFConfig(String NSFName) {
		if (nsfConfigMap != null) {
			NotesNSFConfig config = nsfConfigMap.get(NSFName);
			if (config != null)
				return config;
			else {
				config = nsfConfigMap.get(defaultConfig);
				if (config != null)
					return config;
				else
					return getSystemDefault();
			}
		} else {// no config availble use system default
			return getSystemDefault();
		}
	}

	private NotesNSFConfig getSystemDefault() {
		NotesNSFConfigImpl nsfConfigDefault = new NotesNSFConfigImpl();

		// the meta data in views
		List<String> metaDataView = new ArrayList<String>();
		metaDataView.add("subject");
		metaDataView.add("Abstract");
		metaDataView.add("initialsubjectinthread");
		metaDataView.add("ReportName");
		metaDataView.add("WorkCategories");
		metaDataView.add("Category");
		metaDataView.add("ViewAuthor");
		metaDataView.add("from");
		metaDataView.add("fromemailaddress");
		metaDataView.add("to");
		metaDataView.add("toemailaddress");
		metaDataView.add("receivedby");
		metaDataView.add("receivedbyemailaddress");
		metaDataView.add("bcc");
		metaDataView.add("bccemailaddress");
		metaDataView.add("cc");
		metaDataView.add("ccemailaddress");
		metaDataView.add("createdtime");
		metaDataView.add("lastmodifiedtime");
		metaDataView.add("uri");
		nsfConfigDefault.setMetaDataView(metaDataView);

		// possible subject fields
		List<String> subjectPossibleFields = new ArrayList<String>();
		subjectPossibleFields.add("subject");
		subjectPossibleFields.add("Abstract");
		nsfConfigDefault.setSubjectPossibleFields(subjectPossibleFields);

		// using default filters
		NotesFiltersImpl defaultFiltersConf = new NotesFiltersImpl();
		// no fields pattern
		defaultFiltersConf.setFieldsPattern(null);
		// filter attachments of filtered documents
		defaultFiltersConf.setFilterAttachmentForFilteredDocs(true);
		// do not filter attachments in general
		defaultFiltersConf.setFilterAttachments(false);
		// forbidden fields
		defaultFiltersConf.setForbiddenFields(null);
		// mandatory - no mandatory fields
		defaultFiltersConf.setMandatoryFields(null);
		// at least one of the optional fields is required
		defaultFiltersConf.setMinimumOptionals(1);
		// content is not required
		defaultFiltersConf.setMustHaveContent(false);
		// a set of optional fields that SHOULD exist
		List<String> optionalFields = new ArrayList<String>();
		optionalFields.add("subject");
		optionalFields.add("ReportName");
		optionalFields.add("initialsubjectinthread");
		optionalFields.add("Abstract");
		defaultFiltersConf.setOptionalsFields(optionalFields);
		nsfConfigDefault.setFilters(defaultFiltersConf);

		return nsfConfigDefault;
	}
}
