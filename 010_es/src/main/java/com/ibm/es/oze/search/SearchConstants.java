/*
 * Shared constants for search code: a result batch size, opaque schema names, sets and maps of
 * field names, runtime property keys and an enum of query constraints. The collections are public
 * mutable HashSet and HashMap instances that static initializer blocks fill once, when the class
 * loads. Those blocks run in source order, so later blocks can read collections that earlier
 * blocks have already filled. Callers read the collections directly, and any change a caller makes
 * is seen by every other user.
 */
package com.ibm.es.oze.search;

import com.ibm.es.nuvo.configuration.FieldDefinitions;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * constants for search operation.
 */
public class SearchConstants {
	public static final int RESULT_FETCHER_BATCH_SIZE = 100;

	public static final String EXPOSE_RANKINFO_PROPERTIES = "ExposeRankInfo";

	public static final String XPATH_OPAQUE_SCHEMA = "xpath";
	public static final String XPATH_OPAQUE_SCHEMA_OLD = "xmlxp";
	public static final String XML_FRAGMENT_OPAQUE_SCHEMA = "xmlf2";
	/**
	 * Holds exactly three FieldType values (User, Predefined and BuiltIn), so a contains check is
	 * false for every other FieldType.
	 */
	public static final EnumSet<FieldDefinitions.FieldType> EXPOSED_FIELDS = EnumSet.of(FieldDefinitions.FieldType.User, FieldDefinitions.FieldType.Predefined, FieldDefinitions.FieldType.BuiltIn);
	/**
	 * Maps a field name to the names it expands into; the only entry maps "$plain" to a
	 * one-element list holding "$anchor". Keys are CharSequence, so lookup depends on the key's
	 * equals and hashCode: a String "$plain" finds the entry, but a StringBuilder with the same
	 * text does not.
	 */
	public static final Map<CharSequence, List<CharSequence>> FIELD_EXPANSIONS = new HashMap<CharSequence, List<CharSequence>>();
	static {
		List<CharSequence> list = new ArrayList<CharSequence>();
		list.add("$anchor");
		FIELD_EXPANSIONS.put("$plain", list);
	}

	public static final HashSet<CharSequence> EXPANDED_FIELDS = new HashSet<CharSequence>();
	static{
		// This block must stay after the one that fills FIELD_EXPANSIONS, because static blocks
		// run in source order; placed earlier, get("$plain") would return null and addAll would
		// throw NullPointerException.
		EXPANDED_FIELDS.addAll(FIELD_EXPANSIONS.get("$plain"));
	}

	public static final HashSet<String> FILTER_FIELDS = new HashSet<String>();
	static{
		FILTER_FIELDS.add("$language");
		FILTER_FIELDS.add("url");
		FILTER_FIELDS.add("docid");
		FILTER_FIELDS.add("$doctype");
		FILTER_FIELDS.add("fileext");
		FILTER_FIELDS.add("site");
	}

	/**
	 * Four fixed names; "$crwid" and "$crwsp" are also keys of SYSTEM_RESULT_PROPERTIES_FIELDS,
	 * which maps them to the crawler and crawlspace result properties.
	 */
	public static final HashSet<String> ALWAYS_EXISTING_FIELDS = new HashSet<String>();
	static{
		ALWAYS_EXISTING_FIELDS.add("docid");
		ALWAYS_EXISTING_FIELDS.add("$code");
		ALWAYS_EXISTING_FIELDS.add("$crwid");
		ALWAYS_EXISTING_FIELDS.add("$crwsp");
	}

	/**
	 * Filled by the block below with all seven oze.runtime.* searchable keys declared between this
	 * set and that block.
	 */
	public static final HashSet<String> SYSTEM_SEARCHABLE_PROPERTIES = new HashSet<String>();
	public static final String SEARCHABLE_PROP_THUMBNAIL_ENABLED = "oze.runtime.thumbnail.enabled";
	public static final String SEARCHABLE_PROP_IMPERSONATE = "oze.runtime.impersonate";
	public static final String SEARCHABLE_PROP_ENFORCESECURITY = "oze.runtime.enforceSecurity";
	public static final String SEARCHABLE_PROP_EXPORTABLE = "oze.runtime.exportable";
	public static final String SEARCHABLE_PROP_INSPECTABLE = "oze.runtime.inspectable";
	public static final String SEARCHABLE_PROP_DOCCACHE_ENABLED = "oze.runtime.doccache.enabled";
	public static final String SEARCHABLE_PROP_TIMEZONE_ID= "oze.runtime.timezone.id";
	static {
		SYSTEM_SEARCHABLE_PROPERTIES.add(SEARCHABLE_PROP_IMPERSONATE);
		SYSTEM_SEARCHABLE_PROPERTIES.add(SEARCHABLE_PROP_ENFORCESECURITY);
		SYSTEM_SEARCHABLE_PROPERTIES.add(SEARCHABLE_PROP_EXPORTABLE);
		SYSTEM_SEARCHABLE_PROPERTIES.add(SEARCHABLE_PROP_INSPECTABLE);
		SYSTEM_SEARCHABLE_PROPERTIES.add(SEARCHABLE_PROP_DOCCACHE_ENABLED);
		SYSTEM_SEARCHABLE_PROPERTIES.add(SEARCHABLE_PROP_THUMBNAIL_ENABLED);
		SYSTEM_SEARCHABLE_PROPERTIES.add(SEARCHABLE_PROP_TIMEZONE_ID);
	}

	/**
	 * Gathers the three result-set keys declared next, so callers can test membership without
	 * naming each one.
	 */
	public static final HashSet<String> SYSTEM_RESULTSET_PROPERTIES = new HashSet<String>();
	public static final String RESULTSET_PROP_RESULT_FROM_CACHE = "oze.runtime.resultFromCache";
	public static final String RESULTSET_PROP_RESULT_FROM_FETCHEDCACHE = "oze.runtime.resultFromFetchedCache";
	public static final String RESULTSET_PROP_ACL_FROM_CACHE = "oze.runtime.aclFromCache";
	static{
		SYSTEM_RESULTSET_PROPERTIES.add(RESULTSET_PROP_RESULT_FROM_CACHE);
		SYSTEM_RESULTSET_PROPERTIES.add(RESULTSET_PROP_RESULT_FROM_FETCHEDCACHE);
		SYSTEM_RESULTSET_PROPERTIES.add(RESULTSET_PROP_ACL_FROM_CACHE);
	}

	public static final HashSet<String> SYSTEM_RESULT_PROPERTIES = new HashSet<String>();
	/**
	 * Maps a $-prefixed field name to its __$...$__ result property name, for example "$crwid" to
	 * "__$crawlerid$__". It has seven entries, while SYSTEM_RESULT_PROPERTIES holds five names;
	 * the charset and protocol property names appear only in this map.
	 */
	public static final HashMap<String, String> SYSTEM_RESULT_PROPERTIES_FIELDS = new HashMap<String, String>();

	// result properties
	public static final String RESULT_PROP_THUMBNAIL_AVAILABLE = "ThumbnailAvailable";
	public static final String RESULT_PROP_THUMBNAIL_HEIGHT = "ThumbnailHeight";
	public static final String RESULT_PROP_THUMBNAIL_WIDTH = "ThumbnailWidth";

	public static final String RESULT_PROP_CRAWLERID = "__$crawlerid$__";
	public static final String RESULT_PROP_CRAWLSPACEID = "__$crawlspaceid$__";
	public static final String RESULT_PROP_ATTRS = "__$attrs$__";
	public static final String RESULT_PROP_ARCHIVE_TYPE = "__$arcty$__";
	public static final String RESULT_PROP_ARCHIVE_CHARSET = "__$arccs$__";
	public static final String RESULT_PROP_TEXT_CHARSET = "__$charset$__";
	public static final String RESULT_PROP_PROTOCOL = "__$protocol$__";

	static{
		SYSTEM_RESULT_PROPERTIES.add(RESULT_PROP_CRAWLERID);
		SYSTEM_RESULT_PROPERTIES.add(RESULT_PROP_CRAWLSPACEID);
		SYSTEM_RESULT_PROPERTIES.add(RESULT_PROP_ATTRS);
		SYSTEM_RESULT_PROPERTIES.add(RESULT_PROP_ARCHIVE_TYPE);
		SYSTEM_RESULT_PROPERTIES.add(RESULT_PROP_ARCHIVE_CHARSET);

		SYSTEM_RESULT_PROPERTIES_FIELDS.put("$crwid", RESULT_PROP_CRAWLERID);
		SYSTEM_RESULT_PROPERTIES_FIELDS.put("$crwsp", RESULT_PROP_CRAWLSPACEID);
		SYSTEM_RESULT_PROPERTIES_FIELDS.put("$attrs", RESULT_PROP_ATTRS);
		SYSTEM_RESULT_PROPERTIES_FIELDS.put("$arcty", RESULT_PROP_ARCHIVE_TYPE);
		SYSTEM_RESULT_PROPERTIES_FIELDS.put("$arccs", RESULT_PROP_ARCHIVE_CHARSET);
		SYSTEM_RESULT_PROPERTIES_FIELDS.put("$charset", RESULT_PROP_TEXT_CHARSET);
		SYSTEM_RESULT_PROPERTIES_FIELDS.put("$protocol", RESULT_PROP_PROTOCOL);
	}

	/**
	 * Each constant pairs a constraint keyword with its native field name, for example SOURCE with
	 * "source" and "$source". The two getters return these strings as given, and the values never
	 * change after construction.
	 */
	public enum Constraint{
		LANGUAGE("language", "$language"),
		SOURCE("source", "$source"),
		DOCTYPE("doctype", "$doctype");

		private String constraintStr;
		private String nativeField;

		Constraint(String constraintStr, String nativeField){
			this.constraintStr = constraintStr;
			this.nativeField = nativeField;
		}

		public String getConstraintStr(){
			return constraintStr;
		}

		public String getNativeFieldname(){
			return nativeField;
		}
	}

}
