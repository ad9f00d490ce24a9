package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.File;
import java.util.Locale;

/**
 * Class to determine where to find resources such as plug-ins
 * based on their type and a resource name, perhaps localized.
 */
public class Resource {

	 private static final String copyright = Module.copyright;

	/**
	 * Types of resources to be identified.
	 */
	 public static enum ResourceType {
		/**
		 * value() and getResourceName() return the constructor arguments; Doc is the only type.
		 */
		Doc(0, "doc");

		private final int value;
		private final String resourceName;
		ResourceType(int value, String resourceName) {
			this.value = value;
			this.resourceName = resourceName;
		}
		public int value() {
			return value;
		}
		public String getResourceName() {
			return resourceName;
		}
	 }; // ResourceType

	 private static Resource docResource = null;  // class variable.
	 private File resourceDirectory = null;
	 
	 //constructor
	 Resource(File directory)
	 {
	     // Missing directories are created here. A failed mkdirs() is not reported; later lookups
	     // then find nothing.
	     this.resourceDirectory = directory;
	     
	     //if the directory does not exist, then create all directories in the specified 
	     //path.
	     if(!directory.isDirectory())
	         directory.mkdirs();
	 }
	
	 /**
	  * Get the name of a resource that is resident in this directory.
	  * @param resourceName Name of resource to be located.
	  * @return Complete resource name, or null.
	  */
	 public String getResource(String resourceName) {
		 return getResource(resourceName, null);
	 }

	 /**
	  * Get the name of a resource that is resident in this directory.
	  * @param resourceName Name of resource to be located.
	  * @param locale Locale, or use default.
	  * @return Complete resource name, or null.
	  */
	 public String getResource(String resourceName, Locale locale) {
		 // A null or empty name returns null without touching the file system.
		 if (null == resourceName || resourceName.length() == 0 ) return null;
		 if(null == locale) locale = Locale.getDefault();
		 // Get a list of resource candidates.
		 String[] candidates = generateCandidates(resourceName, locale);
		 // Search for the file in the candidate list.
		 for (String candidate : candidates) {
			if(null == candidate) continue;
			File candidateFile = new File(resourceDirectory, candidate);
			// The first existing file wins, most specific locale first. The returned name is
			// relative to resourceDirectory, not an absolute path.
			if(candidateFile.isFile()) return candidate;
		 }
		 return null;
	 }

	 /**
	  * Generate a list of resource candidates.
	  * Localization ordinarily proceeds by seeing if a resource exists
	  * in a locale-specific directory before considering more general
	  * dir structures. It works something like this:
	  * 1. language_country_variant/resource
	  * 2. language_country/resource
	  * 3. language/resource
	  * 4. resource
	  * @param resourceName Name of the resource being located.
	  * @param locale Locale to be applied.
	  * @return A list of resource name candidates (some may be null).
	  */
	 private String[] generateCandidates(String resourceName, Locale locale) {
		 // Slot 3 is always the plain name. Locale getters return empty strings rather than null,
		 // so every slot is filled. For en_US and "a.htm" the list is "en_US_/a.htm",
		 // "en_US/a.htm", "en/a.htm", "a.htm".
		 final int MaxCandidates = 4;
		 String[] candidates = new String[MaxCandidates];
		 // The plain resource name is the last fall-back.
		 candidates[MaxCandidates-1] = resourceName;
		 String language = locale.getLanguage();
		 if(null != language) {
			 candidates[MaxCandidates-2] = language + "/" + resourceName;
			 String country = locale.getCountry();
			 if(null != country) {
				 candidates[MaxCandidates-3] = language + "_" + country + "/" + resourceName;
				 String variant = locale.getVariant();
				 if(null != variant)
					 candidates[MaxCandidates-4] = language + "_" + country + "_" + variant + "/" + resourceName;
			 }
		 }
		 return candidates;
	 }

	 /**
	  * Get the global document resource.
	  * @return the "doc" resource below the global configuration's resource path.
	  */
	 private static synchronized Resource getDocResource() {
		 // Created once under the class lock; the configured resource path is read only on the
		 // first call.
		 if(null == docResource) {
			 File docResourcePath = new File(GlobalConfiguration.getConfiguration().getResourcePath(),"doc");
			 docResource = new Resource(docResourcePath);
		 }
		 return docResource;
	 }

	 /**
	  * Find out if a resource exists by type.
	  * @param type Resource type.
	  * @param resourceName Name of the resource.
	  * @return Name of the resource, found.
	  */
	 public static String getResource(ResourceType type, String resourceName) {
		 return getResource(type, resourceName, null);
	 }

	 /**
	  * Find out if a resource exists by type.
	  * @param type Resource type.
	  * @param resourceName Name of the resource.
	  * @param locale Locale to be applied.
	  * @return Name of the resource, found.
	  */
	 public static String getResource(ResourceType type, String resourceName, Locale locale) {
		 // Every lookup resolves below the shared doc directory.
		 return getDocResource().getResource(resourceName, locale);
	 }

}
