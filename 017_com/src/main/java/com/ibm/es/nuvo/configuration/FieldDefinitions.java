package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.FieldDefinition.FieldSearchAttributes;
import com.ibm.es.nuvo.configuration.FieldDefinition.ParametricSearchAttributes;
import com.ibm.es.nuvo.configuration.FieldDefinition.ParametricType;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.indexer.IndexerMonitor;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The FieldDefinitions class is a container of FieldDefinition objects to manage target fields
 * to be searched or retrieved.
 */
public class FieldDefinitions {

    /**
     * The constant string copyright to describe the copyright notice
     */
    private static final String copyright =
    "Acme Confidential OCO Source Materials Program Number: 5724-V36 "
            + "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or "
			+ "otherwise divested of its trade secrets, irrespective of what has "
			+ "been deposited with the U.S. Copyright Office.";
    
    /**
     * The constant String value to indicate the tag fields
     */
    static final String ELEM_FIELDS = "fields";
    
    /**
     * The constant String value to indicate the tag field
     */
    static final String ELEM_FIELD = "field";
    
    /**
     * The constant String value to indicate the attribute name
     */
    static final String ATTR_NAME = "name";
    
    /**
     * The constant String value to indicate the attribute category
     */
    static final String ATTR_CATEGORY = "category";
    
    /**
     * The constant String value to indicate the attribute enabled
     */
    static final String ATTR_ENABLED = "enabled";
    
    /**
     * The constant String value to indicate the tag fulltextsearchable
     */
    static final String ELEM_FULL_TEXT_SEARCHABLE = "fulltextsearchable";
    
    /**
     * The constant String value to indicate the tag fieldsearchable
     */
    static final String ELEM_FIELD_SEARCHABLE = "fieldsearchable";
    
    /**
     * The constant String value to indicate the attribute tokenized
     */
    static final String ATTR_TOKENIZED = "tokenized";
    
    /**
     * The constant String value to indicate the attribute casesensitive
     */
    static final String ATTR_CASE_SENSITIVE = "casesensitive";
    
    /**
     * The constant String value to indicate the attribute sortable
     */
    static final String ATTR_SORTABLE = "sortable";
    
    /**
     * The CONSTANT STRING TO INDICATE THE ATTRIBUTE LEMMATIZED
     */
    static final String ATTR_LEMMATIZED = "lemmatized";
    
    /**
     * The CONSTANT STRING TO INDICATE THE TAG PARAMETRICSEARCHABLE
     */
    static final String ELEM_PARAMETRIC_SEARCHABLE = "parametricsearchable";
    
    /**
     * The CONSTANT STRING TO INDICATE THE ATTRIBUTE TYPE
     */
    static final String ATTR_TYPE = "type";
    
    /**
     * The CONSTANT STRING TO INDICATE THE ATTRIBUTE PRECISION
     */
    static final String ATTR_PRECISION = "precision";
    
    /**
     * The CONSTANT STRING TO INDICATE THE TAG RETURNABLE
     */
    static final String ELEM_RETURNABLE = "returnable";
    
    /**
     * The CONSTANT STRING TO INDICATE THE TAG DEFAULT
     */
    static final String ELEM_DEFAULT_VALUE = "default";
    
    /**
     * The CONSTANT STRING TO INDICATE THE TYPE PREDEFINED
     */
    static final String TYPE_PREDEFINED = "predefined";
    
    /**
     * The CONSTANT STRING TO INDICATE THE VALUE TOKENIZED
     */
    static final String VALUE_TOKENIZED = Boolean.TRUE.toString();
    
    /**
     * The CONSTANT STRING TO INDICATE THE VALUE UNTOKENIZED
     */
    static final String VALUE_UNTOKENIZED = Boolean.FALSE.toString();
    
    /**
     * Type of FieldDefinition
     */ 
    public static enum FieldType{ User, Predefined, BuiltIn, Hidden, Default }
    
    /**
     * The userFields
     */
    private Map<String, FieldDefinition> userFields;
    
    /**
     * The predefinedFields
     */
    private Map<String, FieldDefinition> predefinedFields;
    
    /**
     * The mapCache
     */
    private Map<EnumSet<FieldType>, Map<String, FieldDefinition>> mapCache;
    
    /**
     * The builtInFields
     */
    private static Map<String, FieldDefinition> builtInFields;
    
    /**
     * The hiddenFields
     */
    private static Map<String, FieldDefinition> hiddenFields;
    
    /**
     * The availableSystemFields
     */
    private static Set<String> availableSystemFields;
    
    /**
     * The isInitialized
     */
    private static boolean isInitialized;
    
    /**
     * The current
     */
    private FieldDefinition current;
    
    /**
     * The defaultDefinition
     */
    private FieldDefinition defaultDefinition;
    
    /**
     * The collection configuration instance
     */
    private CollectionConfiguration collectionConfig;

    /**
     * All field types
     */
    public static final EnumSet<FieldType> ALL = EnumSet.of(FieldType.User, FieldType.Predefined,
            FieldType.BuiltIn, FieldType.Hidden, FieldType.Default);
        
    /**
     * To create FieldDefinitions instance
     */
    public FieldDefinitions() {
        // This runs first so the static system maps exist before upsertFieldDefinition checks
        // names against them.
        checkStatic();
        userFields = new TreeMap<String, FieldDefinition>();
        predefinedFields = new TreeMap<String, FieldDefinition>();
        mapCache = new HashMap<EnumSet<FieldType>, Map<String,FieldDefinition>>();
    }

    /**
     * Create a default instance taken from the default collection configuration.
     * 
     * @return a FieldDefinitions
     * @throws ExtendedException
     */
    public static final FieldDefinitions createDefault() throws ExtendedException {
        return CollectionConfiguration.createDefault().getFieldDefinitions();
    }


    /**
     * Check if the field name is reserved for internal use or not
     *  
     * @param fieldName
     * @return the result (true or false)
     */
    public static final boolean isAvailableSystemFields(String fieldName){
        // Static callers may arrive before any instance is created, so initialization is triggered
        // here too. It is synchronized and runs only once.
        if (availableSystemFields == null) checkStatic();
        return availableSystemFields.contains(fieldName);
    }
    
    /**
     * Return a system field definition if the name is reserved for internal use
     * @param fieldName
     * @return the FieldDefinition instance
     */
    public static final FieldDefinition getSystemFieldDefinition(String fieldName){
        if (availableSystemFields == null) checkStatic();
        FieldDefinition def = hiddenFields.get(fieldName);
        return (def != null) ? def : builtInFields.get(fieldName);
    }
    //
    // Associating callback method to parse methods.
    //
    
    /**
     * Associate callback method to parse method
     * 
     * @param prefix String prefix
     * @param tree ParseTree instance
     */
    protected static void prepareParseTree(String prefix, ParseTree tree) {
        // Normalizing the prefix makes "a" and "a/" register the same paths.
        if (!prefix.endsWith("/")) prefix += "/";
        String baseName = prefix + ELEM_FIELDS;
        tree.addCallMethod(baseName, "parseFields");
        String defaultName = baseName + "/" + ELEM_DEFAULT_VALUE;
        String fieldName = baseName + "/" + ELEM_FIELD;
        // The attribute array order must match the parameter order of parseField(name, category,
        // type).
        tree.addCallMethod(fieldName, "parseField", 
                new String[]{ ATTR_NAME, ATTR_CATEGORY, ATTR_TYPE }, null);
        // Child callbacks act on the current definition, so the same handlers serve both field and
        // default elements. They update whichever of parseField or parseDefault ran last.
        fieldName += "/";
        tree.addCallMethod(fieldName + ELEM_FULL_TEXT_SEARCHABLE, 
                "parseFullTextSeachable", new String[]{ ATTR_ENABLED }, null);
        tree.addCallMethod(fieldName + ELEM_FIELD_SEARCHABLE, 
                "parseFieldSeachable", new String[]{ ATTR_ENABLED, 
                ATTR_TOKENIZED, ATTR_CASE_SENSITIVE, ATTR_SORTABLE, ATTR_LEMMATIZED },
                null);
        tree.addCallMethod(fieldName + ELEM_PARAMETRIC_SEARCHABLE, 
                "parseParametricSeachable", 
                new String[]{ ATTR_ENABLED, ATTR_TYPE, ATTR_PRECISION },
                null);
        tree.addCallMethod(fieldName + ELEM_RETURNABLE, 
                "parseReturnable", new String[]{ ATTR_ENABLED }, null);
        tree.addCallMethod(fieldName + ELEM_DEFAULT_VALUE, "parseDefaultValue");
        
        tree.addCallMethod(defaultName, 
                "parseDefault", new String[]{ ATTR_CATEGORY },
                null);
        
        defaultName += "/";
        tree.addCallMethod(defaultName + ELEM_FULL_TEXT_SEARCHABLE, 
                "parseFullTextSeachable", new String[]{ ATTR_ENABLED }, null);
        tree.addCallMethod(defaultName + ELEM_FIELD_SEARCHABLE, 
                "parseFieldSeachable", new String[]{ ATTR_ENABLED, 
                ATTR_TOKENIZED, ATTR_CASE_SENSITIVE, ATTR_SORTABLE, ATTR_LEMMATIZED },
                null);
        tree.addCallMethod(defaultName + ELEM_PARAMETRIC_SEARCHABLE, 
                "parseParametricSeachable", 
                new String[]{ ATTR_ENABLED, ATTR_TYPE, ATTR_PRECISION },
                null);
        tree.addCallMethod(defaultName + ELEM_RETURNABLE, 
                "parseReturnable", new String[]{ ATTR_ENABLED }, null);
        tree.addCallMethod(defaultName + ELEM_DEFAULT_VALUE, "parseDefaultValue");
    }

    //
    // Output side methods.
    //
    
    /**
     * Writes the FieldDefinitions to an XMLTagger
     * 
     * @param tagger output to be written
     */
    public void writeTo(XMLTagger tagger) {
        tagger.startElement(ELEM_FIELDS);

        // Predefined fields are written with their type, so reparsing puts them back into the
        // predefined map. User fields are written with no type and reparse as user fields.
        for (FieldDefinition field : predefinedFields.values())
            field.writeTo(tagger, FieldType.Predefined);
        for (FieldDefinition field : userFields.values())
            field.writeTo(tagger, null);
        
        if (defaultDefinition != null)
            defaultDefinition.writeTo(tagger, FieldType.Default);
        
        tagger.endElement(ELEM_FIELDS);
    }

    //
    // Configuration parse methods (and Input side methods).
    //

    /**
     * Initializes the FieldDefinitions for parsing
     */
    public void parseFields() {
        // Fresh maps replace the old ones, and the cache is cleared so copies built from the
        // previous configuration are not returned.
        userFields = new TreeMap<String, FieldDefinition>();
        predefinedFields = new TreeMap<String, FieldDefinition>();
        mapCache.clear();
    }
    
    /**
     * Sets current field as a new field
     * 
     * @param name String name
     * @param category String category
     * @param type String type
     */
    public void parseField(String name, String category, String type) {
        if (name == null) return;
        // Keys are always stored in lower case, so names differing only in case are treated as the
        // same field.
        name = name.toLowerCase();
        Map<String, FieldDefinition> fieldMap = userFields;
        // A type of "predefined" in any case selects the predefined map; null or any other value
        // means a user field.
        if (TYPE_PREDEFINED.equalsIgnoreCase(type)) fieldMap = predefinedFields;
        // For a duplicate name across either map, the first occurrence wins and no new definition
        // is created.
        if (!userFields.containsKey(name) && !predefinedFields.containsKey(name)) {
            current = new FieldDefinition(name);
            if (category != null) current.setCategory(Boolean.parseBoolean(category));
            fieldMap.put(name, current);
        }
    }
    
    /**
     * Sets current field as default field definition with a category
     * 
     * @param category String category
     */
    public void parseDefault(String category) {
        // Only the first default element is kept; later ones are ignored.
        if (defaultDefinition != null) return;
        current = new FieldDefinition(null);
        if (category != null) current.setCategory(Boolean.parseBoolean(category));
        defaultDefinition = current;
    }

    /**
     * Sets a FullTextSearchable attributes with a enabled to the current FieldDef.
     * 
     * @param enabled String
     */
    public void parseFullTextSeachable(String enabled) {
        if (current != null && enabled != null)
            current.setFullTextSearchable(Boolean.parseBoolean(enabled));
    }

    /**
     * Sets a FieldSearchable attributes with a enabled, tokenized, casesensitive, sortable,
     * and lemmatized to the current FieldDef.
     * 
     * @param enabled String
     * @param tokenized String
     * @param caseSensitive String
     * @param sortable String
     * @param lemmatized String
     */
    public void parseFieldSeachable(String enabled, String tokenized, 
            String caseSensitive, String sortable, String lemmatized) {
        if (current != null) {
            // Boolean.parseBoolean yields true only for "true" in any case; anything else, such as
            // "yes" or "1", gives false.
            if (enabled != null) current.setFieldSearchable(Boolean.parseBoolean(enabled));
            // Each occurrence builds a fresh attribute object and replaces the previous one.
            // Attributes left out take the no-argument constructor's values, not earlier parsed
            // ones.
            FieldSearchAttributes attr = new FieldSearchAttributes();
            // The tokenized value is kept as a tokenizer name string, not parsed as a boolean.
            if (tokenized != null) attr.setTokenizerName(tokenized);
            if (caseSensitive != null) 
                attr.setCaseSensitive(Boolean.parseBoolean(caseSensitive));
            if (sortable != null) 
                attr.setSortable(Boolean.parseBoolean(sortable));
            if (lemmatized != null)
                attr.setLemmatized(Boolean.parseBoolean(lemmatized));
            current.setFieldSearchAttr(attr);
        }
        
    }

    /**
     * Sets a ParametricSearchAttributes with a enabled, type, and precision to the current FieldDef.
     * 
     * @param enabled String
     * @param type String
     * @param precision String
     */
    public void parseParametricSeachable(String enabled, 
            String type, String precision) {
        if (current != null) {
            if (enabled != null) 
                current.setParametricSearchable(Boolean.parseBoolean(enabled));
            ParametricSearchAttributes attr = new ParametricSearchAttributes();
            if (type != null) {
                // The type is matched case-insensitively against the ParametricType names. An
                // unknown name leaves the attribute's default type.
                for (ParametricType pt : ParametricType.values()) {
                    if (pt.name().equalsIgnoreCase(type)) {
                        attr.setType(pt);
                        break;
                    }
                }
            }
            if (precision != null) {
                // A non-numeric precision such as "abc" is ignored and the default precision kept.
                try {
                    attr.setPrecision(Integer.parseInt(precision));
                } catch (Throwable ignore) {}
            }
            current.setParametricSearchAttr(attr);
        }
    }
    
    /**
     * Sets returnable attribute to the current FieldDef.
     * 
     * @param enabled String
     */
    public void parseReturnable(String enabled) {
        if (current != null && enabled != null)
            current.setReturnable(Boolean.parseBoolean(enabled));
    }

    /**
     * Sets a default attribute to the current FieldDef.
     * 
     * @param value String
     */
    public void parseDefaultValue(String value) {
        if (current != null)
            current.setDefaultValue(value);
    }
    
    /**
     * Returns String object representing this FieldDefinitions
     * 
     * @return an object representing FieldDefinitions
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(128);
        buffer.append("UserFields : ").append(userFields.toString());
        buffer.append(", PredefinedFields : ").append(predefinedFields.toString());
        if (defaultDefinition != null)
            buffer.append(", DefaultField : " + defaultDefinition);
        return buffer.toString();
    }

    /**
     * Returns copies of the FieldDefinitions of the given types, cached per set of types.
     * 
     * @param type EnumSet<FieldType>
     * @return a Map object
     */
    public Map<String, FieldDefinition> getFieldDefinitions(EnumSet<FieldType> type) {
        
        // The cache is keyed by EnumSet, whose equality is by content, so separately built sets
        // with the same members share one entry. Every caller with that key gets the same map
        // instance, so changes one caller makes to it are seen by later callers until the cache is
        // cleared.
        Map<String, FieldDefinition> map = mapCache.get(type);
        
        if (map == null) {
            // Groups are added in the order user, predefined, built-in, hidden. If a name occurs
            // in more than one group, the later group's copy overwrites the earlier one, so hidden
            // wins over built-in, which wins over predefined and user.
            MapWithDefault<String, FieldDefinition> mwd = new MapWithDefault<String, FieldDefinition>();
            if (type.contains(FieldType.User)) addFieldDefinitions(userFields, mwd);
            if (type.contains(FieldType.Predefined)) addFieldDefinitions(predefinedFields, mwd);
            if (type.contains(FieldType.BuiltIn)) addFieldDefinitions(builtInFields, mwd);
            if (type.contains(FieldType.Hidden)) addFieldDefinitions(hiddenFields, mwd);
            // With a default set, get() returns the default copy for any unknown name and
            // containsKey() is true for every key.
            if (type.contains(FieldType.Default) && defaultDefinition != null) {
                try {
                    // If cloning fails, the trace is printed and the map is cached with no
                    // default.
                    mwd.setDefault((FieldDefinition)(defaultDefinition.clone()));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            mapCache.put(type, mwd);
            map = mwd;
        }
        return map;
    }
    
    /**
     * Returns default FieldDefinition instance. 
     * 
     * @return a FieldDefinition instance
     */
    public FieldDefinition getDefaultDefinition() {
        return defaultDefinition;
    }

    /**
     * Inserts new User field, replace Predefined field attributes, and set new default.
     * Adding new predefined field is not allowed.
     * 
     * @param newDefinition FieldDefinition object
     * @param type FieldType
     */
    public void upsertFieldDefinition(FieldDefinition newDefinition, FieldType type) {

        String name = newDefinition.getName();
        boolean changed = false;
        switch (type) {
        case User:
            // User names may not reuse any hidden, built-in or predefined name. The parse path
            // does not apply this check.
            if (hiddenFields.containsKey(name) 
                    || builtInFields.containsKey(name)
                    || predefinedFields.containsKey(name)) {
                throw new IllegalArgumentException("The name " + name + " is reserved for internal use.");
            }
            synchronized (userFields) {
                FieldDefinition old = userFields.put(name, newDefinition);
                // Only a replacement that differs from the old entry counts as a change. A
                // brand-new user field never triggers the rebuild notification.
                changed = ((old != null)? !old.equals(newDefinition) : false);
            }
            break;
        case Predefined:
            if (hiddenFields.containsKey(name) || builtInFields.containsKey(name)) {
                throw new IllegalArgumentException("The name " + name + " is reserved for internal use.");
            }
            synchronized (predefinedFields) {
                // Predefined entries can only be replaced, never added; the set of predefined
                // names comes from parsing alone.
                if (predefinedFields.containsKey(name)) {
                    FieldDefinition old = predefinedFields.put(name, newDefinition);
                    changed = ((old != null)? !old.equals(newDefinition) : false);
                } else {
                    throw new IllegalArgumentException("Adding new predefined fields is not allowed.");
                }
            }
            break;
        case Default:
            // A default definition must carry a null name; any non-null name is rejected before
            // anything changes.
            if (name != null) throw new IllegalArgumentException("Set null as field name for default."); 
            // Setting a default where none existed always counts as a change.
            changed = ((defaultDefinition != null)? !defaultDefinition.equals(newDefinition) : true);
            defaultDefinition = newDefinition;
            break;
        default:
            throw new IllegalArgumentException("Type " + type + " cannot be modified."); 
        }
        
        // The cache is cleared on every call, even when nothing changed, because the cached maps
        // hold clones taken before this update.
        synchronized (mapCache) {
            mapCache.clear();
        }
        
        // Notify to user if needed.
        if (changed) fireRebuildNeededNotification();
    }
    
    /**
     * Removes field from User fields, or deletes a default definition.
     * Deletion of other types of fields are not allowed.
     * 
     * @param name String
     * @param type FieldType
     */
    public void removeFieldDefinition(String name, FieldType type) {
        switch (type) {
        case User:
            synchronized (userFields) {
                userFields.remove(name);
                // This notifies even when the name was not present.
                fireRebuildNeededNotification();
            }
            break;
        case Default:
            if (name != null) throw new IllegalArgumentException("Do not specify name for default.");
            defaultDefinition = null;
            fireRebuildNeededNotification();
            break;
        default:
            throw new IllegalArgumentException("Type " + type + " cannot be removed."); 
        }
        
        synchronized (mapCache) {
            mapCache.clear();
        }
    }
     
    /**
     * Sets the collection configuration instance.
     * It is used to decide whether a collection rebuild notification is sent after a
     * field definition changes.
     * 
     * @param c CollectionConfiguration object
     */
    void setCollectionConfiguration(CollectionConfiguration c) {
        collectionConfig = c;
    }
    
    /**
     * Notifies to user that a mandatory collection rebuild is needed unless both the
     * indexer reports no documents for the collection and the processing queue is empty.
     */
    private void fireRebuildNeededNotification() {
        // Without an attached configuration, changes never notify.
        if (collectionConfig == null) return;
        String cid = collectionConfig.getId();
        GlobalSystem system = GlobalSystem.getSingleInstance();
        DocumentQueueInterface dq = system.getDocumentQueue();
        IndexerMonitor idxMonitor = system.getIndexerMonitor();
        // Notification is suppressed only when both the monitor and the queue exist and both
        // report zero. If either is null, the notification is sent.
        boolean isIdxIdle = (idxMonitor != null) && (idxMonitor.getNumberOfDocuments(cid) == 0);
        boolean isQueueIdle = (dq != null) && (dq.getCounter() == 0);
        if (!(isIdxIdle && isQueueIdle))
            ConfigurationChangeNotification.notifyCollectionRebuildNeeded(collectionConfig.getId());
    }
    
    //
    // Private methods
    //
    
    /**
     * Adds field definitions from an input map of FieldDefinition to an output map of 
     * FieldDefinition
     * 
     * @param mapIn an input map to be read
     * @param mapOut an output map to be filled
     */
    private static final void addFieldDefinitions(
            Map<String, FieldDefinition> mapIn, Map<String, FieldDefinition> mapOut) {
        // This locks the source map because upsert and remove change the user and predefined maps
        // under their own locks.
        synchronized (mapIn) {
            for (FieldDefinition fd : mapIn.values()) {
                try {
                    mapOut.put(fd.getName(), (FieldDefinition)(fd.clone()));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Initializes the static system field maps once
     */
    private static synchronized void checkStatic() {
        // Initialization runs once per class loader. The static maps are then shared by every
        // instance and never reloaded.
        if (isInitialized) return;
        
        Initializer holder = null;
        // Checking release info to see if there are some specific settings of initializer.
        ReleaseInfo r = ReleaseInfo.getReleaseInfo();
        // The initializer class may be chosen through the release info. It must implement
        // Initializer and have a public no-argument constructor. Any failure, including a missing
        // class, silently falls back to KisoInitializer.
        String initializerClassName = (r != null)
                ? r.getValue("System", "FieldListInitializer") : null;
        if (initializerClassName != null) {
            try {
                holder = (Initializer)Class.forName(initializerClassName).newInstance();
            } catch (Throwable e) {}
        }
        // Default one
        if (holder == null) holder = new KisoInitializer();
        // The maps are read-only wrappers, but the FieldDefinition objects inside them are the
        // shared static instances and stay mutable.
        hiddenFields = Collections.unmodifiableMap(holder.load(FieldType.Hidden));
        builtInFields = Collections.unmodifiableMap(holder.load(FieldType.BuiltIn));
        HashSet<String> availableField = new HashSet<String>();
        availableField.addAll(hiddenFields.keySet());
        availableField.addAll(builtInFields.keySet());
        // This set is the union of hidden and built-in names, used to reject user fields that
        // would collide with them.
        availableSystemFields = Collections.unmodifiableSet(availableField);
        // The flag is set last, so a failure above leaves the class uninitialized and the next
        // call retries.
        isInitialized = true;
    }
    
    // //////////////////////////////////////////////////////////////////////////////////
    // Classes related to initializers.
    // //////////////////////////////////////////////////////////////////////////////////
    public interface Initializer {
        Map<String, FieldDefinition> load(FieldType type);
    }
    
    /**
     * The initializer base class that creates all instances based on each FieldType definitions.
     * 
     */
    private abstract static class AbstractInitializer implements Initializer {
        /**
         * These definitions are built once and shared by every initializer subclass, so a setter
         * called on one of them changes it for all users.
         */
        protected static final FieldDefinition charset;
        protected static final FieldDefinition title;
        protected static final FieldDefinition language;
        protected static final FieldDefinition stellentType;
        protected static final FieldDefinition xmlAttValue;
        protected static final FieldDefinition plain;
        protected static final FieldDefinition statusCode;
        protected static final FieldDefinition uri;
        protected static final FieldDefinition linkCount;
        protected static final FieldDefinition docHash;
        protected static final FieldDefinition urlDepth;
        protected static final FieldDefinition crawlspace;
        protected static final FieldDefinition xmlExtension;
        protected static final FieldDefinition seed;
        protected static final FieldDefinition documentSource;
        


        static {
            FieldDefinition fd;

            fd = new FieldDefinition("charset");
            fd.setFieldSearchable(true);
            FieldSearchAttributes attr = new FieldSearchAttributes(false);
            attr.setSortable(true);
            fd.setFieldSearchAttr(attr);
            fd.setReturnable(true);
            charset = fd;
            
            fd = new FieldDefinition("title");
            fd.setFullTextSearchable(true);
            fd.setFieldSearchable(true);
            fd.setReturnable(true);
            title = fd;
            
            fd = new FieldDefinition("language");
            fd.setFieldSearchable(true);
            fd.setFieldSearchAttr(new FieldSearchAttributes(false));
            fd.setReturnable(true);
            language = fd;
            
            fd = new FieldDefinition("_stype");
            fd.setFieldSearchable(true);
            fd.setFieldSearchAttr(new FieldSearchAttributes(false));
            fd.setReturnable(true);
            stellentType = fd;
            
            fd = new FieldDefinition("_xmlvals");
            fd.setFieldSearchable(true);
            xmlAttValue = fd;
            
            fd = new FieldDefinition("_plain");
            fd.setFullTextSearchable(true);
            fd.setFieldSearchable(false);
            fd.setParametricSearchable(false);
            fd.setReturnable(false);
            plain = fd;
            
            fd = new FieldDefinition("_code");
            fd.setParametricSearchable(true);
            fd.setParametricSearchAttr(new ParametricSearchAttributes(ParametricType.Decimal));
            fd.setReturnable(true);
            fd.setFieldSearchable(true);
            fd.setFieldSearchAttr(new FieldSearchAttributes(false));
            statusCode = fd;
            
            fd = new FieldDefinition("uri");
            fd.setReturnable(true);
            fd.setFieldSearchable(true);
            FieldSearchAttributes fsea = new FieldSearchAttributes(false);
            fsea.setCaseSensitive(true);
            fd.setFieldSearchAttr(fsea);
            uri = fd;
            
            fd = new FieldDefinition("_links");
            fd.setReturnable(true);
            fd.setFieldSearchable(true);
            linkCount = fd;
            
            fd = new FieldDefinition("_dochash");
            fd.setReturnable(true);
            fd.setFieldSearchable(true);
            docHash = fd;
            
            fd = new FieldDefinition("_urldepth");
            fd.setReturnable(true);
            fd.setFieldSearchable(true);
            urlDepth = fd;
            
            fd = new FieldDefinition("_crwsp");
            fd.setReturnable(true);
            fd.setFieldSearchable(true);
            fd.setFieldSearchAttr(new FieldSearchAttributes(false));
            crawlspace = fd;
            
            fd = new FieldDefinition("_xmlext");
            fd.setReturnable(true);
            xmlExtension = fd;
            
            fd = new FieldDefinition("_seed");
            fd.setReturnable(true);
            fd.setFieldSearchable(true);
            fd.setFieldSearchAttr(new FieldSearchAttributes(false));
            seed = fd;

            fd = new FieldDefinition("_documentSource");
            fd.setReturnable(true);
            documentSource = fd;
          }
    }
    
    public static final class SutterInitializer extends AbstractInitializer {
        public SutterInitializer() { super(); }
        public Map<String, FieldDefinition> load(FieldType type) {
            Map<String, FieldDefinition> map = new TreeMap<String, FieldDefinition>();
            // Only BuiltIn and Hidden are supported; checkStatic asks for nothing else, and any
            // other type throws.
            switch (type) {
            case BuiltIn :
                map.put("title", title);
                // This changes the shared static language definition, so anything else that later
                // returns it also sees returnable false.
                language.setReturnable(false);
                map.put("language", language);
                break;
            case Hidden :
                map.put("_xmlvals", xmlAttValue);
                map.put("_plain", plain);
                map.put("_code", statusCode);
                // As with language, this changes the shared uri and seed definitions.
                uri.setReturnable(false);
                map.put("uri", uri);
                FieldDefinition fd = new FieldDefinition("_binary_key");
                fd.setReturnable(false);
                fd.setFieldSearchable(true);
                map.put("_binary_key", fd);
                seed.setReturnable(false);
                map.put("_seed", seed);
                break;
            default:
                throw new UnsupportedOperationException("Unknown type : " + type);
            }
            return map;
        }
    }

    public static class WhitneyInitializer extends AbstractInitializer {
        public WhitneyInitializer() { super(); }
        public Map<String, FieldDefinition> load(FieldType type) {
            Map<String, FieldDefinition> map = new TreeMap<String, FieldDefinition>();
            switch (type) {
            case BuiltIn :
                map.put("charset", charset);
                map.put("title", title);
                map.put("language", language);
                break;
            case Hidden :
                map.put("_stype", stellentType);
                map.put("_xmlvals", xmlAttValue);
                map.put("_plain", plain);
                map.put("_code", statusCode);
                map.put("uri", uri);
                map.put("_links", linkCount);
                map.put("_dochash", docHash);
                map.put("_urldepth", urlDepth);
                map.put("_crwsp", crawlspace);
                map.put("_xmlext", xmlExtension);
                map.put("_seed", seed);
                map.put("_documentSource", documentSource);
                break;
            default:
                throw new UnsupportedOperationException("Unknown type : " + type);
            }
            return map;
        }
    }
    
    /**
     * This is the default initializer. It returns Whitney's hidden set unchanged and adds three
     * fields to the built-in set. The switch has no default branch because unsupported types
     * already throw in super.load.
     */
    public static class KisoInitializer extends WhitneyInitializer {
        @Override
        public Map<String, FieldDefinition> load(FieldType type) {
            Map<String, FieldDefinition> map = super.load(type);
            switch (type) {
            case BuiltIn :
                FieldDefinition fd = new FieldDefinition("threadid");
                fd.setParametricSearchable(true);
                fd.setParametricSearchAttr(new ParametricSearchAttributes(ParametricType.Decimal));
                fd.setReturnable(true);
                map.put("threadid", fd);
                fd = new FieldDefinition("_messages");
                fd.setFieldSearchable(true);
                fd.setReturnable(true);
                map.put("_messages", fd);
                
                fd = new FieldDefinition("_docsysid");
                fd.setFieldSearchable(false);
                fd.setReturnable(false);
                map.put("_docsysid", fd);
                
                break;
            }
            return map;
        }
    }
    
    
    /**
     * To hold fields in TreeMap with a default field definition
     * @param <K> key object
     * @param <V> value object
     */
    private static class MapWithDefault<K, V> extends TreeMap<K, V> {
        /** The serialVersionUID */
        private static final long serialVersionUID = 4808723514239023220L;
        /** The defaultValue */
        private V defaultValue;
        /**
         * {@inheritDoc}
         * @see java.util.TreeMap#containsKey(java.lang.Object)
         */
        @Override
        public boolean containsKey(Object key) {
            // Once a default is set, this returns true for every key.
            return (super.containsKey(key)) ? true : defaultValue != null;
        }
        /**
         * {@inheritDoc}
         * @see java.util.TreeMap#get(java.lang.Object)
         */
        @Override
        public V get(Object key) {
            V value = super.get(key);
            // A key mapped to null also falls back to the default.
            return value == null ? defaultValue : value;
        }
        /**
         * Sets the default value
         * @param v value
         */
        public void setDefault(V v) {
            this.defaultValue = v;
        }
    }
}
