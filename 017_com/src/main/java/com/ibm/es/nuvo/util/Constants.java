package com.ibm.es.nuvo.util;

/**
 * Constants shared by the configuration, crawler and node-notification code.
 */
public final class Constants {

	private Constants() {
	}

	/**
	 * The crawlers that the server itself runs (the adapter-based crawlers are configured by
	 * their adapters instead).
	 */
	public enum CrawlerType {
		Web
	}

	/**
	 * The kinds of configuration object whose changes are tracked and sent to the other nodes;
	 * the name is the form used in notification URLs.
	 */
	public enum ConfigurationObjectType {
		Collection,
		EncryptionKey;

		/**
		 * @return the type of that name, or null if there is none
		 */
		public static ConfigurationObjectType getTypeFromString(String name) {
			for (ConfigurationObjectType type : values()) {
				if (type.toString().equals(name)) {
					return type;
				}
			}
			return null;
		}
	}
}
