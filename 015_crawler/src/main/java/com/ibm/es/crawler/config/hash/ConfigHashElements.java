package com.ibm.es.crawler.config.hash;

import com.ibm.es.crawler.config.ElementTypes;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds the union of every filter's excluded keys and decides which config keys are hashed.
 */
public class ConfigHashElements implements ElementTypes {

	 private static final String ELEMENTSEPARATOR = new String("/");
	 private static final String ATTRIBUTEIDENTIFIER = new String("@");
	 
	 private HashSet excludedKeys = null;

	 public ConfigHashElements(ConfigHashFilter[] chParameters) {
		 excludedKeys = new HashSet();
		 for(int i = 0; i < chParameters.length; i++) {
			 Set excSet = chParameters[i].getExcludibleParameters();
			 if(excSet != null) {
				 excludedKeys.addAll(excSet);
			 }
		 }
	 }
	 
	 /**
	  * Example: with "Folder" excluded, "Folder[3]/Path" becomes "Folder/Path" and is excluded, as
	  * is "Folder@name". "FolderX" is kept because only an exact match or a "/" or "@" suffix
	  * counts.
	  */
	 public boolean isInclusiveElement(String key) {
		 boolean retval = true;
		 
		 retval = !excludedKeys.contains(key);
		 if(retval) {
			 String simpleKey = key.replaceAll("\\[[0-9]+\\]", ""); // remove element index from the key.

			 Iterator iterator = excludedKeys.iterator();
			 while(iterator.hasNext()) {
				 String excKey = (String)iterator.next();
				 if(simpleKey == null) {
					 break;
				 }
				 if(simpleKey.equals(excKey)) {	// a property of the element is matched.
					 retval = false;
					 break;	
				 }
				 if(simpleKey.startsWith(excKey + ELEMENTSEPARATOR)) {	//  a child element of the element is matched.
					 retval = false;
					 break;
				 }
				 if(simpleKey.startsWith(excKey + ATTRIBUTEIDENTIFIER)) { // Matched element has an attribute that matches with the attribute that is specified in the current key
					 retval = false;
					 break;
				 }
			 }
		 }
		return retval;
	}
	 
	/**
	 * Only this exact key turns MIME types off, so filters must list it verbatim.
	 */
	public boolean isInclusiveMimeTypes() {
		return !excludedKeys.contains("ExcludedMimetypes"); 
	}

	public boolean isInclusiveExtensions() {
		return !excludedKeys.contains("ExcludedExtensions"); 
	}
	
	
}
