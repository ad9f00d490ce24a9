/*
 * Computes a byte checksum over a data source's crawler configuration (DSDataInfo) and its
 * three-level field mapping. The constructor combines the common exclusion filter with any
 * protocol-specific filter into one ConfigHashElements. getDataInfoCheckSum consults that object
 * to decide which keyed properties and which extension and MIME sets are fed in. getCheckSum first
 * feeds the fixed data-source properties, then the non-excluded keyed properties, then the field
 * map, and returns the checksum's bytes.
 */
package com.ibm.es.crawler.config.hash;

import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.FieldMapAttrInfo;
import com.ibm.es.crawler.FieldMapElementInfo;
import com.ibm.es.crawler.FieldMapInfo;
import com.ibm.es.crawler.ProtocolFactory;
import com.ibm.es.crawler.config.ConfigurationException;
import com.ibm.es.crawler.utilities.Checksum;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.util.Iterator;
import java.util.Set;

public class ConfigHashCalculator {
	
	
	private static final Logger logger = 
		LogManager.instance().getLogger(ConfigHashCalculator.class);
	/**
	 * Set once by the constructor and never null afterwards. getDataInfoCheckSum reads it to skip
	 * excluded keys and extension or MIME sets.
	 */
	ConfigHashElements hashElems = null;

	/**
	 * A null factory is rejected with IllegalArgumentException. CommonHashFilter is always
	 * applied. The factory's filter is added only when createConfigHashFilter returns non-null,
	 * and its exclusions are then merged with the common ones.
	 */
	public ConfigHashCalculator(ProtocolFactory factory)
		throws ConfigurationException {
		if(factory == null) {
			throw new IllegalArgumentException("ProtocolFactopry obejct must not be null.");
		}
		CommonHashFilter cFilter = new CommonHashFilter();
		ConfigHashFilter pFilter = null;
		pFilter = factory.createConfigHashFilter();
		if(pFilter != null) {
			hashElems = new ConfigHashElements(new ConfigHashFilter[] {cFilter, pFilter});
		} else {
			hashElems = new ConfigHashElements(new ConfigHashFilter[] {cFilter});
		}
	}


	/**
	 * With a null dsDataInfo nothing is fed, so the bytes of a freshly created Checksum are
	 * returned, and fMapInfo is ignored too. Otherwise the data-source properties go in first, and
	 * then the field map is walked key, element and attribute, each key being fed before its
	 * contents.
	 */
	public byte[] getCheckSum(DSDataInfo dsDataInfo, FieldMapInfo fMapInfo) {
		int msg;
		// The same message id is passed to entry, trace and exit logging for this method.
		msg = 0x24000D78;
		logger.entry2(msg);

		Checksum checksum = new Checksum();
		if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
			logger.trace(msg, "Checksum value is initialized. Current checksum object value : "+checksum.toString());
		}

		if(dsDataInfo != null) {
			getDataInfoCheckSum(checksum, dsDataInfo);
			if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
				logger.trace(msg, "Updated checksum with DataInfo. Current checksum value : "+checksum.toString());
			}
			if(fMapInfo != null) {
				Iterator iterator = fMapInfo.keyIterator();
				while(iterator.hasNext()) {
					String key = (String)iterator.next();
					checksum.update(key);
					// Every key returned by keyIterator must map to a non-null
					// FieldMapElementInfo, since keyIterator is called on it without a check.
					FieldMapElementInfo fMapElementInfo = (FieldMapElementInfo)fMapInfo.get(key);
		
					Iterator iterElem = fMapElementInfo.keyIterator();
					while(iterElem.hasNext()) {
						String eKey = (String)iterElem.next();
						checksum.update(eKey);
						FieldMapAttrInfo fMapAttrInfo = (FieldMapAttrInfo)fMapElementInfo.get(eKey);
		
						Iterator iterAttr = fMapAttrInfo.keyIterator();
						while(iterAttr.hasNext()) {
							Object aKey = iterAttr.next();
							// Attribute key and value are fed as a pair, so a changed value under
							// the same key alters the checksum.
							checksum.update(aKey);
							checksum.update(fMapAttrInfo.get(aKey));
						}
					}
				}
			}
		}

		if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
			logger.trace(msg, "Updated checksum with Field mapping info. Current checksum value : "+checksum.toString());
		}

		if(logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
			logger.trace(msg, "Hash code for crawler configuration has been caluculated : "+checksum.toString());
		}

		logger.exit2(msg, 0);
		return checksum.getBytes();
	}
	/**
	 * Feeds dsDataInfo in a fixed sequence: crawler and target identity, access and date settings,
	 * extension and MIME sets, linguistic info, then every keyed property that hashElems does not
	 * exclude. getServerInfo() must not return null.
	 */
	private void getDataInfoCheckSum(Checksum checksum, DSDataInfo dsDataInfo) {

		int msg;
		msg = 0x24000D79;
		logger.entry2(msg);

		

		checksum.update(dsDataInfo.getServerInfo().getCrawlerID());
		checksum.update(dsDataInfo.getServerInfo().getCrawlerName());
		checksum.update(dsDataInfo.getTargetName());
		String displayName = dsDataInfo.getTargetDisplayName();
		// CommonHashFilter always lists DisplayName, so for any instance built by the constructor
		// this condition is false and the display name is never fed here.
		if(displayName != null && hashElems.isInclusiveElement("DisplayName")) {
			checksum.update(displayName);
		}

		if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
			logger.trace(msg, "Updated checksum with crawler ID, crawler name, target name and display name. Curernt checksum value : "+checksum.toString());
		}

		checksum.update(dsDataInfo.getAccessType());
		checksum.update(dsDataInfo.getAccessControl());
		checksum.update(dsDataInfo.getDateType());
		checksum.update(dsDataInfo.getDateString());
		checksum.update(dsDataInfo.getMaxPageLength());
		checksum.update(dsDataInfo.getExcludibleFields());
		checksum.update(dsDataInfo.isACLCrawled());
		checksum.update(dsDataInfo.isImpersonated());

		if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
			logger.trace(msg, "Updated checksum with access tolen settings, date settings, maxpage length, excludiblae fields and ACL settings. Curernt checksum value : "+checksum.toString());
		}

		// getExcludibleTypes() must not return null, because size() is called on it without a
		// check, unlike the other three sets.
		Set excSet = dsDataInfo.getExcludibleTypes();
		// Sets are fed only when non-empty, so an empty set leaves the checksum as it would be
		// without the set.
		if(excSet.size() != 0 && hashElems.isInclusiveExtensions()){
			checksum.update(excSet);
			if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
				logger.trace(msg, "Updated checksum with Excludible extensions. Curernt checksum value : "+checksum.toString());
			}
		}

		Set excMIMESet = dsDataInfo.getExcludibleMIMETypes();
		if(excMIMESet != null && excMIMESet.size() != 0 && hashElems.isInclusiveMimeTypes()) {
			checksum.update(excMIMESet);
			if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
				logger.trace(msg, "Updated checksum with Excludible mimetypes. Curernt checksum value : "+checksum.toString());
			}
		}

		Set incSet = dsDataInfo.getIncludibleTypes();
		// isInclusiveExtensions() guards both excluded and included extensions. A filter that
		// lists ExcludedExtensions therefore drops both sets from the checksum.
		if(incSet != null && incSet.size() != 0 && hashElems.isInclusiveExtensions()) {
			checksum.update(incSet);
			if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
				logger.trace(msg, "Updated checksum with Includible extensions. Curernt checksum value : "+checksum.toString());
			}
		}

		Set incMIMESet = dsDataInfo.getIncludibleMIMETypes();
		if(incMIMESet != null && incMIMESet.size() != 0 && hashElems.isInclusiveMimeTypes()) {
			checksum.update(incMIMESet);
			if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
				logger.trace(msg, "Updated checksum with Includible mimetypes. Curernt checksum value : "+checksum.toString());
			}
		}
		if(dsDataInfo.getLinguisticInfo() != null) {
			checksum.update(dsDataInfo.getLinguisticInfo());
			if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
				logger.trace(msg, "Updated checksum with Linguistic information. Curernt checksum value : "+checksum.toString());
			}
		}

		// Remaining properties contribute the hash codes of their keys and values.
		if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
			logger.trace(msg, "Updating checksum with uncommon properties...");
		}
		// Keys must be Strings, or the cast fails. Example: if a filter excludes ExcludedFolders,
		// then a key such as ExcludedFolders[2]/Folder becomes ExcludedFolders/Folder once its
		// index is stripped, which matches the ExcludedFolders/ prefix, so the key is skipped.
		Iterator iterator = dsDataInfo.keyIterator();
		while(iterator.hasNext()) {
			Object obj = iterator.next();
			String key = (String)obj;
			if(hashElems.isInclusiveElement(key)) {
				// Keys and values contribute only their hashCode(). A key whose value is null
				// still contributes its own hash code.
				checksum.update(key.hashCode());
				Object valObj = dsDataInfo.get(obj);
				if(valObj != null) {
					checksum.update(valObj.hashCode());
					if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
						logger.trace(msg, "Include: "+key+"/"+valObj );
					}
				}
			} else {
				if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
					logger.trace(msg, "Exclude: "+key);
				}
			}
		}

		if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
			logger.trace(msg, "Updated checksum with uncommon properties. Current checksum value : "+checksum.toString());
		}

		logger.exit2(msg, 0);
		return;
	}
}
