/*
 * Computes long checksums over configuration maps and field lists, so two sets of settings can be
 * compared by one number. Each overload copies the names into an array, sorts it, and folds each
 * entry into one running Checksum. The order of the map or iterator therefore never changes the
 * result.
 */
package com.ibm.es.nuvo.crawler.config;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredFieldConfiguration;
import com.ibm.es.nuvo.crawler.util.Checksum;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CrawlerConfigurationUtils {
	private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number:" +
    " 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested" +
    " of its trade secrets, irrespective of what has been" +
    " deposited with the U.S. Copyright Office.";
	public static long getChecksum(final Map<String, Configuration> configs,Set<Configuration.Attribute> ignoreAttributes){
		Checksum configChecksum=new Checksum();
		final String[] configNames = configs.keySet().toArray(new String[0]);
		// Sorting the keys gives the same sequence of updates for equal maps, whatever order the
		// HashMap iterates in.
		Arrays.sort(configNames);
		
		for(final String name : configNames) {
			Configuration currentConfig = configs.get(name);
			boolean readonly=false;

			// A configuration is left out of the sum if it carries any attribute in
			// ignoreAttributes. For example, passing READONLY skips read-only settings.
			for(Configuration.Attribute current:ignoreAttributes){
				if(currentConfig.getAttributes().contains(current)){
					readonly=true;
					break;
				}
			}
			if(!readonly){
				// List configurations add only their items' checksums, in sorted order. Their own
				// name, type and attributes are not hashed here.
				if(currentConfig.getType().equals(Configuration.Type.LIST_MULTI)||currentConfig.getType().equals(Configuration.Type.LIST_SINGLE)){
					final Configuration.ListItem[] items=currentConfig.getItems().toArray(new Configuration.ListItem[0]);
					Arrays.sort(items);
					for(Configuration.ListItem aItem : items){
						configChecksum.update(aItem.getChecksum().getValue());
					}
				}else{
					configChecksum.update(currentConfig.getChecksum().getValue());
				}
			}
		}
		return configChecksum.getValue();
	}
	
	
	
	

	public static long getChecksum(final Map<String, ConfiguredFieldConfiguration> configs){
		Checksum finalChecksum=new Checksum();
		final String[] fieldNames = configs.keySet().toArray(new String[0]);
		Arrays.sort(fieldNames);
		for(final String name : fieldNames) {
			// Each field's name, enabled flag and attributes are hashed in a separate Checksum,
			// and only its value is folded into the total.
			Checksum tmp=new Checksum();
			ConfiguredFieldConfiguration currentConfig =configs.get(name);
		
			tmp.update(currentConfig.getName());
			tmp.update(currentConfig.isEnabled());
			for(FieldConfiguration.Attribute aAtt:currentConfig.getAttributes()){
				tmp.update(aAtt.toString());
			}
			finalChecksum.update(tmp.getValue());
		}
		return finalChecksum.getValue();
	}
	

	public static long getChecksum(final Iterator<FieldConfiguration> fields){
		long sum = 0L;
		final Checksum chksmStr = new Checksum();
		Map<String, FieldConfiguration> fieldMap = new HashMap<String, FieldConfiguration>();
		while(fields.hasNext()) {
			FieldConfiguration field = fields.next();
			// If two fields share a name, the later one replaces the earlier one.
			fieldMap.put(field.getName(), field);
		}

		final String[] fieldNames = fieldMap.keySet().toArray(new String[0]);
		Arrays.sort(fieldNames);
		for(final String name : fieldNames) {
			// Only enabled fields count, and only by name. Disabled fields or an empty iterator
			// leave the Checksum untouched.
			if(fieldMap.get(name).isEnabled()) {
				chksmStr.update(fieldMap.get(name).getName());
			}
		}
		sum = chksmStr.getValue();
		return sum;
	}


}
