/*
 * Holds the field schema of a search configuration. Each instance keeps user and predefined field
 * definitions and one optional default definition; hidden and built-in system fields are static,
 * shared by all instances, and filled once by initialize, which has to run before the static
 * lookups or any upsert. getFieldDefinitions merges the requested kinds into a cached map of
 * cloned definitions, and every mutator clears that cache. Mutators also raise the rebuild flag
 * when a stored definition really changes. ParseTreeHandler fills an instance from parse callbacks
 * registered by prepareParseTree, and writeTo serializes the instance back.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.normalizer.FieldNormalizer;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FieldDefinitions {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.";

	static final String ELEM_FIELDS = "fields";
	static final String ELEM_FIELD  = "field";
	static final String ATTR_NAME  = "name";
	static final String ATTR_CATEGORY  = "category";
	static final String ATTR_ENABLED = "enabled";
	static final String ELEM_FULL_TEXT_SEARCHABLE = "fulltextsearchable";
	static final String ATTR_SUMMARY = "summary";
	static final String ELEM_FIELD_SEARCHABLE = "fieldsearchable";
	static final String ATTR_TOKENIZED  = "tokenized";
	static final String ATTR_CASE_SENSITIVE  = "casesensitive";
	static final String ATTR_SORTABLE = "sortable";
	static final String ATTR_LEMMATIZED = "lemmatized";
	static final String ELEM_PARAMETRIC_SEARCHABLE = "parametricsearchable";
	static final String ATTR_TYPE  = "type";
	static final String ATTR_PRECISION  = "precision";
	static final String ELEM_RETURNABLE = "returnable";
	static final String ELEM_ANALYZABLE = "analyzable";
	static final String ELEM_SORTABLE = "sortable";
	static final String ELEM_DEFAULT_VALUE = "default";
	static final String ELEM_SPELL_SUGGESTION = "spellsuggstion";
	static final String ELEM_DERIVED_FROM_FREE_KEYWORDS = "derivedfromfreekeywords";
	static final String ELEM_BOOST  = "boost";
	static final String ATTR_FACTOR  = "factor";
	static final String TYPE_PREDEFINED = "predefined";
	static final String ELEM_SUB_ANALYZER = "subanalyzer";
	static final String ATTR_SUB_ANALYZER_NAME  = "name";


	/**
	 * Boolean.TRUE.toString() and Boolean.FALSE.toString() give "true" and "false".
	 */
	static final String VALUE_TOKENIZED = Boolean.TRUE.toString();
	static final String VALUE_UNTOKENIZED = Boolean.FALSE.toString();

	/**
	 * User and Predefined live in per-instance maps, BuiltIn and Hidden in the static maps, and
	 * Default names the single fallback definition.
	 */
	public enum FieldType {
		User,
		Predefined,
		BuiltIn,
		Hidden,
		Default
	}

	/**
	 * TreeMaps keep names sorted, so writeTo and toString emit fields in name order.
	 */
	private Map<String, FieldDefinition> userFields;
	private Map<String, FieldDefinition> predefinedFields;
	/**
	 * EnumSet compares by contents, so any two equal type sets share one cache entry; every
	 * mutator empties the whole cache.
	 */
	private Map<EnumSet<FieldType>, Map<String, FieldDefinition>> mapCache;
	/**
	 * Null until initialize runs, then an unmodifiable view shared by every instance.
	 */
	private static Map<String, FieldDefinition> builtInFields;
	private static Map<String, FieldDefinition> hiddenFields;
	/**
	 * Union of the hidden and built-in names, built by initialize.
	 */
	private static Set<String> availableSystemFields;
	private FieldDefinition defaultDefinition;

	/**
	 * Supplies the name-to-definition maps for Hidden and BuiltIn; initialize calls load once for
	 * each.
	 */
	public static interface Initializer {
		public Map<String, FieldDefinition> load(FieldType type);
	}

	public static final EnumSet<FieldType> ALL = EnumSet.of(FieldType.User, FieldType.Predefined, FieldType.BuiltIn, FieldType.Hidden, FieldType.Default);
	/**
	 * Set by the mutators and cleared only through setRebuildNeeded.
	 */
	private boolean isRebuildNeeded = false;

	/**
	 * returns true if the specified field name can be used as reserved fields
	 * @param name field name
	 * @return boolean
	 */
	public static final boolean isAvailableSystemFields(String name) {
		// availableSystemFields is null until initialize runs, so call this only afterward.
		return availableSystemFields.contains(name);
	}

	/**
	 * A hidden definition wins over a built-in one with the same name; returns null when neither
	 * map has the name.
	 */
	public static final FieldDefinition getSystemFieldDefinition(String name) {
		FieldDefinition def = hiddenFields.get(name);
		return def != null ? def : builtInFields.get(name);
	}

	/**
	 * The default definition starts null, and the static system maps are not touched here.
	 */
	public FieldDefinitions() {
		userFields = new TreeMap<String, FieldDefinition>();
		predefinedFields = new TreeMap<String, FieldDefinition>();
		mapCache = new HashMap<EnumSet<FieldType>, Map<String, FieldDefinition>>();
	}

	/**
	 * Appending the delimiter only when missing makes "cfg" and "cfg/" both yield "cfg/fields",
	 * where the tree is told to call createHandler for the element.
	 */
	public static void prepareParseTree(String parentPath, ParseTree tree) {
		if (!parentPath.endsWith(ParseTreeHandler.PATH_DELIM)) {
			parentPath = parentPath + ParseTreeHandler.PATH_DELIM;
		}
		parentPath = parentPath + ELEM_FIELDS;
		tree.addSetSubcomponent(parentPath, "createHandler");
		ParseTreeHandler.prepareParseTree(parentPath, tree);
	}

	/**
	 * The handler's constructor replaces userFields and predefinedFields with empty maps, so each
	 * parse discards earlier user and predefined definitions but keeps defaultDefinition.
	 */
	public ParseTreeHandler createHandler() {
		return new ParseTreeHandler(this);
	}

	/**
	 * Predefined fields come first, then user fields, then the default; user fields are written
	 * with a null type.
	 */
	public void writeTo(XMLTagger tagger) {
		tagger.startElement(ELEM_FIELDS);
		for (FieldDefinition field : predefinedFields.values()) {
			field.writeTo(tagger, FieldType.Predefined);
		}
		for (FieldDefinition field : userFields.values()) {
			field.writeTo(tagger, null);
		}
		if (defaultDefinition != null) {
			defaultDefinition.writeTo(tagger, FieldType.Default);
		}
		tagger.endElement(ELEM_FIELDS);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(128);
		sb.append("UserFields : ").append(userFields.toString());
		sb.append(", PredefinedFields : ").append(predefinedFields.toString());
		if (defaultDefinition != null) {
			sb.append(", DefaultField : " + defaultDefinition);
		}
		return sb.toString();
	}

	/**
	 * Only lookups are normalized: get and containsKey pass key.toString() through
	 * FieldNormalizer, while put stores keys as given. A null key therefore throws, and once a
	 * default is set, containsKey returns true for every key.
	 */
	private static class MapWithDefault<K, V> extends TreeMap<K, V> {

		private static final long serialVersionUID = 4808723514239023220L;

		private V defaultValue;

		@Override
		public boolean containsKey(Object key) {
			boolean ret = super.containsKey(FieldNormalizer.normalize(key.toString()));
			return ret ? true : defaultValue != null;
		}

		@SuppressWarnings("unchecked")
		@Override
		public V get(Object key) {
			V ret = super.get(FieldNormalizer.normalize(key.toString()));
			return ret == null ? defaultValue : ret;
		}

		public void setDefault(V value) {
			defaultValue = value;
		}
	}

	/**
	 * The map is built from the requested kinds in the order User, Predefined, BuiltIn, Hidden, so
	 * on a repeated name the later kind's clone replaces the earlier one. The same cached map
	 * instance is returned until the next mutation clears the cache. Stored values are clones, so
	 * edits to them do not reach the stored definitions.
	 */
	public Map<String, FieldDefinition> getFieldDefinitions(EnumSet<FieldType> requiredTypes) {

		Map<String, FieldDefinition> ret = mapCache.get(requiredTypes);
		if (ret == null) {
			MapWithDefault<String, FieldDefinition> map = new MapWithDefault<String, FieldDefinition>();

			if (requiredTypes.contains(FieldType.User)) {
				addFieldDefinitions(userFields, map);
			}
			if (requiredTypes.contains(FieldType.Predefined)) {
				addFieldDefinitions(predefinedFields, map);
			}
			if (requiredTypes.contains(FieldType.BuiltIn)) {
				addFieldDefinitions(builtInFields, map);
			}
			if (requiredTypes.contains(FieldType.Hidden)) {
				addFieldDefinitions(hiddenFields, map);
			}
			// The default is attached only when it is requested and set; a failed clone is
			// printed, and the map is then built without a fallback.
			if (requiredTypes.contains(FieldType.Default) && defaultDefinition != null) {
				try {
					map.setDefault((FieldDefinition) defaultDefinition.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
			mapCache.put(requiredTypes, map);
			ret = map;
		}
		return ret;
	}

	public FieldDefinition getDefaultDefinition() {
		return defaultDefinition;
	}

	/**
	 * force is false here, so a Predefined upsert can only replace a name that already exists.
	 */
	public void upsertFieldDefinition(FieldDefinition definition, FieldType type) {
		upsertFieldDefinition(definition, type, false);
	}

	/**
	 * needRebuild turns true only when an existing entry is replaced by an unequal one; adding a
	 * new user name leaves the flag alone. The first Default ever set always raises it. The cache
	 * is cleared only when no exception is thrown.
	 */
	void upsertFieldDefinition(FieldDefinition definition, FieldType type, boolean force) {
		String name = definition.getName();
		boolean needRebuild = false;
		switch(type) {
			case User:
				// For example, a user field named like a built-in or predefined field is rejected,
				// so user names never shadow system or predefined ones.
				if (!hiddenFields.containsKey(name) &&
						!builtInFields.containsKey(name) &&
						!predefinedFields.containsKey(name)) {

					synchronized(userFields) {
						FieldDefinition prev = userFields.put(name, definition);
						needRebuild = prev != null ? !prev.equals(definition) : false;						
					}
				} else {
					throw new IllegalArgumentException("The name " + name + " is reserved for internal use.");
				}
				break;
			case Predefined:
				if (!hiddenFields.containsKey(name) &&
						!builtInFields.containsKey(name)) {
					synchronized(predefinedFields) {
						// Only the package-private overload with force true can add a new
						// predefined name.
						if (!force && !predefinedFields.containsKey(name)) {
							throw new IllegalArgumentException("Adding new predefined fields is not allowed.");
						}
						FieldDefinition prev = predefinedFields.put(name, definition);
						needRebuild = prev != null ? !prev.equals(definition) : false;						
					}
				} else {
					throw new IllegalArgumentException("The name " + name + " is reserved for internal use.");
				}
				break;
			case Default:
				// The default definition must carry a null name.
				if (name != null) {
					throw new IllegalArgumentException("Set null as field name for default.");

				} else {
					needRebuild = (defaultDefinition != null) ? !defaultDefinition.equals(definition) : true;
					defaultDefinition = definition;
				}
				break;
			// BuiltIn and Hidden definitions cannot be changed through upsert.
			default:
				throw new IllegalArgumentException("Type " + type + " cannot be modified.");
		}
		synchronized(mapCache) {
			mapCache.clear();
		}
		if (needRebuild) {
			isRebuildNeeded = true;
		}
	}

	/**
	 * Removing a user name sets the rebuild flag even when the name was absent. Predefined,
	 * built-in and hidden definitions cannot be removed.
	 */
	public void removeFieldDefinition(String name, FieldType type) {
		switch(type) {
			case User:
				synchronized(userFields) {
					userFields.remove(name);
					isRebuildNeeded = true;
				}
				break;
			case Default:
				if(name != null) {
					throw new IllegalArgumentException("Do not specify name for default.");
				}
				defaultDefinition = null;
				isRebuildNeeded = true;
				break;
			default:
				throw new IllegalArgumentException("Type " + type + " cannot be removed.");
		}
		synchronized(mapCache) {
			mapCache.clear();
		}
	}

	public void setRebuildNeeded(boolean needed) {
		isRebuildNeeded = needed;
	}

	public boolean isRebuildNeeded() {
		return isRebuildNeeded;
	}

	/**
	 * This method returns the field name to sub-analyzer mapping visible from caller by providing field types
	 * @param requiredTypes field types
	 * @return Map name to list of subAnalyzers
	 */
	public Map<String, Set<String>> getFieldSubanalyzers(EnumSet<FieldType> requiredTypes) {
		// Keys and definitions come from the cached merged map, so a default fallback never
		// appears here, and fields with a null or empty set are left out. Each value is an
		// unmodifiable view of that definition's set.
		Map<String, Set<String>> fieldSubanalyzers = new HashMap<String, Set<String>>();
		for(Map.Entry<String, FieldDefinition> entry : getFieldDefinitions(requiredTypes).entrySet()) {
			String fName = entry.getKey();
			FieldDefinition def = entry.getValue();
			Set<String> analyzers = def.getSubAnalyzers();
			if(analyzers != null && !analyzers.isEmpty()) {
				fieldSubanalyzers.put(fName, Collections.unmodifiableSet(analyzers));
			}
		}
		return fieldSubanalyzers;
	}

	/**
	 * Sets analyzers for given field
	 * @param name field name
	 * @param subAnalyzers new analyzers
	 * @param type field type to be updated
	 */
	public void setFieldSubanalyzers(String name, Set<String> subAnalyzers, FieldType type) {
		// Unlike upsert, this edits the stored definition in place, including built-in ones whose
		// map is unmodifiable but whose entries are not. Hidden and Default match no case, so
		// nothing changes except that the cache is cleared.
		boolean needRebuild = false;

		switch(type) {
			case User:
				synchronized(userFields) {
					if(userFields.containsKey(name)) {
						FieldDefinition field = userFields.get(name);
						needRebuild = setSubAnalyzers(field, subAnalyzers);
					} else {
						throw new IllegalArgumentException("The field to add analyzers to does not exist.");
					}
				}
				break;
			case Predefined:
				synchronized(predefinedFields) {
					if(predefinedFields.containsKey(name)) {
						FieldDefinition field = predefinedFields.get(name);
						needRebuild = setSubAnalyzers(field, subAnalyzers);
					} else {
						throw new IllegalArgumentException("The field to add analyzers to does not exist.");
					}
				}
				break;
			case BuiltIn:
				synchronized(builtInFields) {
					if(builtInFields.containsKey(name)) {
						FieldDefinition field = builtInFields.get(name);
						needRebuild = setSubAnalyzers(field, subAnalyzers);
					} else {
						throw new IllegalArgumentException("The field to add analyzers to does not exist.");
					}
				}
				break;
		}
		synchronized(mapCache) {
			mapCache.clear();
		}
		if (needRebuild) {
			isRebuildNeeded = true;
		}
	}
	
	/**
	 * Makes the field's set equal to subAnalyzers and reports whether anything changed. For
	 * example, with current {a,b} and target {b,c}, c is added, deleted shrinks from {a,b} to {a},
	 * then a is removed, giving {b,c} and true. A null target removes every analyzer; an equal
	 * target returns false.
	 */
	private static boolean setSubAnalyzers(FieldDefinition field, Set<String> subAnalyzers) {
		// The copy matters: removing from it must not disturb the field's own set while we
		// iterate.
		Set<String> deletedSubAnalyzers = field.getSubAnalyzers() == null ? new HashSet<String>() : new HashSet<String>(field.getSubAnalyzers());
		boolean updated = false;

		if (subAnalyzers != null) {						
			for (String analyzer : subAnalyzers) {
				Set<String> currentAnalyzers = field.getSubAnalyzers();
				if(currentAnalyzers == null || !currentAnalyzers.contains(analyzer)) {
					field.addSubAnalyzer(analyzer);
					updated = true;
				}
				deletedSubAnalyzers.remove(analyzer);	
			}
		}

		for(String analyzer : deletedSubAnalyzers) {
			field.removeSubAnalyzer(analyzer);
			updated = true;
		}
		return updated;
	}

	/**
	 * Entries are keyed by each definition's own name, not by the source key, and src is locked
	 * while it is read.
	 */
	private static final void addFieldDefinitions(Map<String, FieldDefinition> src, Map<String, FieldDefinition> dest) {
		synchronized(src) {
			for(FieldDefinition def: src.values()) {
				try {
					dest.put(def.getName(), (FieldDefinition) def.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Hidden is loaded before BuiltIn; calling this again replaces the static maps for every
	 * instance and leaves existing caches stale.
	 */
	public static void initialize(Initializer initializer) {
		hiddenFields = Collections.unmodifiableMap(initializer.load(FieldType.Hidden));
		builtInFields = Collections.unmodifiableMap(initializer.load(FieldType.BuiltIn));

		// combine
		HashSet<String> tmp = new HashSet<String>();
		tmp.addAll(hiddenFields.keySet());
		tmp.addAll(builtInFields.keySet());
		availableSystemFields = Collections.unmodifiableSet(tmp);
	}
			
	
	/**
	 * Carries the instance being filled and the current definition, which each child-element
	 * callback updates.
	 */
	public static class ParseTreeHandler {

		/**
		 * Joins element names into tree paths, e.g. "cfg/fields/field/boost".
		 */
		static final String PATH_DELIM = "/";

		private FieldDefinitions defs;
		private FieldDefinition current;

		ParseTreeHandler(FieldDefinitions defs) {
			this.defs = defs;
			this.defs.userFields = new TreeMap<String, FieldDefinition>();
			this.defs.predefinedFields = new TreeMap<String, FieldDefinition>();
			this.defs.mapCache.clear();
		}

		/**
		 * parentPath already ends in "fields". Callbacks are registered under both ".../field/"
		 * and ".../default/", and the attribute names are listed in the order of the target
		 * method's parameters. For example, "cfg/fields/field/boost" calls parseBoost(enabled,
		 * factor).
		 */
		private static final void prepareParseTree(String parentPath, ParseTree tree) {
			String defaultPath = new StringBuilder().append(parentPath).append(PATH_DELIM).append(ELEM_DEFAULT_VALUE).toString();
			parentPath = parentPath + PATH_DELIM + ELEM_FIELD;
			tree.addCallMethod(parentPath, "parseField",
					new String[] {ATTR_NAME, ATTR_CATEGORY, ATTR_TYPE}, null);
			parentPath = parentPath + PATH_DELIM;
			tree.addCallMethod(parentPath + ELEM_FULL_TEXT_SEARCHABLE, "parseFullTextSeachable",
					new String[] {ATTR_ENABLED, ATTR_SUMMARY}, null);
			tree.addCallMethod(parentPath + ELEM_FIELD_SEARCHABLE, "parseFieldSeachable",
					new String[] {ATTR_ENABLED, ATTR_TOKENIZED, ATTR_CASE_SENSITIVE, ATTR_SORTABLE, ATTR_LEMMATIZED}, null);
			tree.addCallMethod(parentPath + ELEM_PARAMETRIC_SEARCHABLE, "parseParametricSeachable",
					new String[] {ATTR_ENABLED, ATTR_TYPE, ATTR_PRECISION}, null);
			tree.addCallMethod(parentPath + ELEM_RETURNABLE, "parseReturnable",
				new String[] {ATTR_ENABLED}, null);
			tree.addCallMethod(parentPath + ELEM_ANALYZABLE, "parseAnalyzable",
				new String[] {ATTR_ENABLED}, null);
			tree.addCallMethod(parentPath + ELEM_SUB_ANALYZER, "parseSubAnalyzer",
					new String[] {ATTR_SUB_ANALYZER_NAME}, null);
			tree.addCallMethod(parentPath + ELEM_SORTABLE, "parseSortable",
				new String[] {ATTR_ENABLED}, null);
			tree.addCallMethod(parentPath + ELEM_SPELL_SUGGESTION, "parseSpellSuggestion",
				new String[] {ATTR_ENABLED}, null);
			tree.addCallMethod(parentPath + ELEM_DERIVED_FROM_FREE_KEYWORDS, "parseDerivedFromFreeTextSearch",
				new String[] {ATTR_ENABLED}, null);	
			tree.addCallMethod(parentPath + ELEM_BOOST, "parseBoost",
				new String[] {ATTR_ENABLED, ATTR_FACTOR}, null);
			tree.addCallMethod(parentPath + ELEM_DEFAULT_VALUE, "parseDefaultValue");

			tree.addCallMethod(defaultPath, "parseDefault",
				new String[] {ATTR_CATEGORY}, null);
			defaultPath = defaultPath + PATH_DELIM;
			tree.addCallMethod(defaultPath + ELEM_FULL_TEXT_SEARCHABLE, "parseFullTextSeachable",
				new String[] {ATTR_ENABLED, ATTR_SUMMARY}, null);
			tree.addCallMethod(defaultPath + ELEM_FIELD_SEARCHABLE, "parseFieldSeachable",
				new String[] {ATTR_ENABLED, ATTR_TOKENIZED, ATTR_CASE_SENSITIVE, ATTR_SORTABLE, ATTR_LEMMATIZED}, null);
			tree.addCallMethod(defaultPath + ELEM_PARAMETRIC_SEARCHABLE, "parseParametricSeachable",
				new String[] {ATTR_ENABLED, ATTR_TYPE, ATTR_PRECISION}, null);
			tree.addCallMethod(defaultPath + ELEM_RETURNABLE, "parseReturnable",
					new String[] {ATTR_ENABLED}, null);
			tree.addCallMethod(defaultPath + ELEM_ANALYZABLE, "parseAnalyzable",
					new String[] {ATTR_ENABLED}, null);
			tree.addCallMethod(defaultPath + ELEM_SUB_ANALYZER, "parseSubAnalyzer",
					new String[] {ATTR_SUB_ANALYZER_NAME}, null);
			tree.addCallMethod(defaultPath + ELEM_SORTABLE, "parseSortable",
					new String[] {ATTR_ENABLED}, null);
			tree.addCallMethod(defaultPath + ELEM_SPELL_SUGGESTION, "parseSpellSuggestion",
				new String[] {ATTR_ENABLED}, null);
			tree.addCallMethod(defaultPath + ELEM_DERIVED_FROM_FREE_KEYWORDS, "parseDerivedFromFreeTextSearch",
					new String[] {ATTR_ENABLED}, null);
			tree.addCallMethod(defaultPath + ELEM_BOOST, "parseBoost",
				new String[] {ATTR_ENABLED, ATTR_FACTOR}, null);

			tree.addCallMethod(defaultPath + ELEM_DEFAULT_VALUE, "parseDefaultValue");
		}

		/**
		 * A name already in either map, or a null name, leaves current pointing at the last
		 * definition created, so that element's children update that earlier definition. Type
		 * "predefined", in any case, selects the predefined map; any other value selects user.
		 */
		public void parseField(String name, String category, String type) {
			if (name != null) {
				name = FieldNormalizer.normalize(name);
				Map<String, FieldDefinition> map = defs.userFields;
				if (TYPE_PREDEFINED.equalsIgnoreCase(type)) {
					map = defs.predefinedFields;
				}
				
				if (!defs.userFields.containsKey(name) && !defs.predefinedFields.containsKey(name)) {
					current = new FieldDefinition(name);
					if (category != null)
						current.setCategory(Boolean.parseBoolean(category));
					map.put(name, current);
				}
			}
		}

		/**
		 * Only the first default element creates a definition; a later one leaves current
		 * unchanged.
		 */
		public void parseDefault(String category) {
			if (defs.defaultDefinition == null) {
				current = new FieldDefinition(null);
				if (category != null)
					current.setCategory(Boolean.parseBoolean(category));
				defs.defaultDefinition = current;
			}
		}

		/**
		 * Each call installs a fresh attributes object, so summary is reset to its initial value
		 * when the attribute is absent.
		 */
		public void parseFullTextSeachable(String enabled, String summary) {
			if (current != null) {
				if (enabled != null) current.setFullTextSearchable(Boolean.parseBoolean(enabled));

				FieldDefinition.FullTextSearchAttributes attr = new FieldDefinition.FullTextSearchAttributes();
				if (summary != null) attr.setSummary(Boolean.parseBoolean(summary));
				current.setFullTextSearchAttr(attr);
			}
		}

		public void parseFieldSeachable(String enabled, String tokenized, String caseSensitive,
				String sortable, String lemmatized) {
			if (current != null) {
				if (enabled != null) current.setFieldSearchable(Boolean.parseBoolean(enabled));

				FieldDefinition.FieldSearchAttributes attr = new FieldDefinition.FieldSearchAttributes();
				if (tokenized != null) attr.setTokenizerName(tokenized);
				if (caseSensitive != null) attr.setCaseSensitive(Boolean.parseBoolean(caseSensitive));
				if (sortable != null) attr.setSortable(Boolean.parseBoolean(sortable));
				if (lemmatized != null) attr.setLemmatized(Boolean.parseBoolean(lemmatized));
				current.setFieldSearchAttr(attr);
			}
		}

		public void parseParametricSeachable(String enabled, String type, String precision) {
			if (current != null) {
				if (enabled != null) current.setParametricSearchable(Boolean.parseBoolean(enabled));

				FieldDefinition.ParametricSearchAttributes attr = new FieldDefinition.ParametricSearchAttributes();
				if (type != null) {
					// The type is matched to ParametricType names ignoring case; an unknown type
					// leaves the type unset.
					for (FieldDefinition.ParametricType t : FieldDefinition.ParametricType.values()) {
						if (t.name().equalsIgnoreCase(type)) {
							attr.setType(t);
							break;
						}
					}
				}
				if (precision != null) {
					// Any failure to parse the precision is swallowed, leaving the initial
					// precision.
					try {
						attr.setPrecision(Integer.parseInt(precision));
					} catch (Throwable e) {
					}
				}
				current.setParametricSearchAttr(attr);
			}
		}

		public void parseReturnable(String enabled) {
			if (current != null && enabled != null) {
				current.setReturnable(Boolean.parseBoolean(enabled));
			}
		}

		public void parseAnalyzable(String enabled) {
			if (current != null && enabled != null) {
				current.setAnalyzable(Boolean.parseBoolean(enabled));
			}
		}

		public void parseSortable(String enabled) {
			if (current != null && enabled != null) {
				current.setSortable(Boolean.parseBoolean(enabled));
			}
		}

		public void parseSpellSuggestion(String enabled) {
			if (current != null && enabled != null) {
				current.setSpellSuggestionEnabled(Boolean.parseBoolean(enabled));
			}
		}
	
		public void parseDerivedFromFreeTextSearch(String enabled) {
			if (current != null && enabled != null) {
				current.setDerivedFromFreeTextSearch(Boolean.parseBoolean(enabled));
			}
		}

		public void parseDefaultValue(String value) {
			if (current != null) {
				current.setDefaultValue(value);
			}
		}

		public void parseBoost(String enabled, String factor) {
			// Both attributes must be present. An unparsable factor still sets the enabled flag
			// but keeps the previous factor; "1.5" gives 1.5f.
			if (current != null && enabled != null && factor != null) {
				current.setFieldBoostEnabled(Boolean.parseBoolean(enabled));
				float boost = 0;
				try {
					boost = Float.parseFloat(factor);
					current.setBoostFactor(boost);
				}
				catch (NumberFormatException nfe) {	}
			}
		}

		/**
		 * The name is passed through as read, even when the attribute is absent.
		 */
		public void parseSubAnalyzer(String name) {
			if(current != null) {
				current.addSubAnalyzer(name);
			}
		}
	}
}
