package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.MetadataPart;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.crawler.admin.util.CrawlerAdminUtil;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FieldMappingManager
{
    private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /**
     * Kinds of origin a FieldSource can report. MapRule always reports Crawler.
     */
    public static enum SourceType { Crawler, Parser, Other }
    public static interface FieldSource
    {
        public SourceType getType();            // The type of the source
        public String getId();                  // The ID
        public String getNativeName();          // The native name
        public boolean isImplicit();            // implicit or fields
    }
    
    public static interface FieldMapping extends FieldSource
    {
        public String getFieldName();           // The name of the field
    }
    
    /**
     * Per-crawlspace mapping rules and default metadata. Tagged ("fields") and implicit rules sit
     * in separate maps keyed by native name, so one native name can have a rule in each. TreeMaps
     * keep the rules sorted by native name, so XML output and dumps come out in a stable order.
     */
    private static class MapperImpl implements FieldMapper
    {
        /**
         * Inner, not static, class: getId reports the crawlspace id of the enclosing mapper.
         */
        private class MapRule implements FieldMapping
        {
            MapRule(String nativeName, String fieldName, boolean isImplicit)
            {
                this.nativeName = nativeName;
                this.fieldName = fieldName;
                this.isImplicit = isImplicit;
            }
            
            /**
             * @see com.ibm.es.nuvo.configuration.FieldMappingManager.FieldSource#getId()
             */
            public String getId()
            {
                return crawlspaceId;
            }
            
            /**
             * @see com.ibm.es.nuvo.configuration.FieldMappingManager.FieldSource#getNativeName()
             */
            public String getNativeName()
            {
                return nativeName;
            }
            
            /**
             * @see com.ibm.es.nuvo.configuration.FieldMappingManager.FieldSource#getType()
             */
            public SourceType getType()
            {
                return SourceType.Crawler;
            }

            /**
             * @see com.ibm.es.nuvo.configuration.FieldMappingManager.FieldMapping#getFieldName()
             */
            public String getFieldName()
            {
                return fieldName;
            }
            
            /**
             * @see com.ibm.es.nuvo.configuration.FieldMappingManager.FieldSource#isImplicit()
             */
            public boolean isImplicit()
            {
                return isImplicit;
            }
            
            /**
             * Only native and field names are written. Whether a rule is implicit is carried by
             * the type attribute of the enclosing rules element.
             */
            void writeTo(XMLTagger tagger)
            {
                tagger.openStartElement(ELEM_FIELD_MAPPING);
                tagger.writeAttr(ATTR_NATIVE, nativeName);
                tagger.writeAttr(ATTR_FIELD, fieldName);
                tagger.closeEndElementTag();
            }
            
            // for debugging
            public String toString()
            {
                StringBuilder sb = new StringBuilder();
                sb.append("[").append(nativeName).append("->").append(fieldName). append("]");
                return sb.toString();
            }

            private String nativeName, fieldName;
            private boolean isImplicit;
        }
        
        // for debugging
        public String toString()
        {
            StringBuilder sb = new StringBuilder(256);
            
            final String NEW_LINE = System.getProperty("line.separator");
            final String header = "----- Mapping Rules for ";
            final String fieldMappingRulesHeader = "FieldMappingRules : ";            
            final String implicitFieldMappingRuleHeader = "ImplicitFieldMappingRules : ";

            sb.append(header).append(crawlspaceId).append(" -----");
            sb.append(NEW_LINE).append(fieldMappingRulesHeader).append(fieldMappings.values());
            sb.append(NEW_LINE).append(implicitFieldMappingRuleHeader).append(implicitFieldMappings.values());
            
            sb.append(NEW_LINE).append("##### CrawlspaceMetadata #####");  
            sb.append(NEW_LINE).append(crawlspaceMetadata); 
            sb.append(NEW_LINE).append("##############################");   
            sb.append(NEW_LINE);
            
            return sb.toString();
        }
        
        MapperImpl(String crawlspaceId)
        {
            this.crawlspaceId = crawlspaceId;
            fieldMappings = new TreeMap<String, MapRule>();
            implicitFieldMappings = new TreeMap<String, MapRule>();
        }
        
        /* 
         * @see FieldMapper#map(Metadata)
         */
        public Metadata map(Metadata metadata)
        {
            // The result is always a new object, even when no rule applies.
            Metadata newMetadata = new Metadata();
            
            if(crawlspaceMetadata != null)
            {
                // Lazily compute the mapped crawlspace metadata.
                if(mappedCrawlspaceMetadata == null)
                {
                    // Cached until addMapping, removeMapping or setMetadata clears it, so the
                    // default metadata is mapped once per rule change, not once per document.
                    mappedCrawlspaceMetadata = new Metadata();
                    map(crawlspaceMetadata, mappedCrawlspaceMetadata);
                }
                
                // Add the already-mapped publish and implicit crawl data from
                // the crawlspace metadata to the result metadata.
                MetadataPart part = newMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata);
                part.setAll(mappedCrawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata));
                part = newMetadata.getMetadataPart(Metadata.Type.CrawlerImplicit);
                part.putAll(mappedCrawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerImplicit));
            }
            
            // Map the incoming metadata into the result metadata.
            map(metadata, newMetadata);
    
            return newMetadata;
        }
        
        void writeTo(XMLTagger tagger)
        {
            tagger.openStartElement(ELEM_CRAWLSPACE);
            tagger.writeAttr(ATTR_ID, crawlspaceId);
            tagger.closeTag();
            
            tagger.startElement(ELEM_FIELD_MAPPINGS);
            // An empty rule set writes no rules element. On reading back, a missing element simply
            // adds no rules.
            if(fieldMappings.size() > 0)
            {
                tagger.openStartElement(ELEM_MAPPING_RULES);
                tagger.writeAttr(ATTR_TYPE, TYPE_FIELDS);
                tagger.closeTag();
                
                for(MapRule mapping : fieldMappings.values())
                    mapping.writeTo(tagger);
                
                tagger.endElement(ELEM_MAPPING_RULES);
            }
            
            if(implicitFieldMappings.size() > 0)
            {
                tagger.openStartElement(ELEM_MAPPING_RULES);
                tagger.writeAttr(ATTR_TYPE, TYPE_IMPLICIT);
                tagger.closeTag();
                
                for(MapRule mapping : implicitFieldMappings.values())
                    mapping.writeTo(tagger);
                
                tagger.endElement(ELEM_MAPPING_RULES);
            }
            tagger.endElement(ELEM_FIELD_MAPPINGS);
            
            // Written inside the crawlspace element, where the parse tree expects the metadata
            // child.
            if(crawlspaceMetadata != null)
                crawlspaceMetadata.writeTo(tagger);
            
            tagger.endElement(ELEM_CRAWLSPACE);
        }
        
        // --------------------------------------------------------------------
        // non-interface methods
        // --------------------------------------------------------------------
        
        /**
         * Add a field mapping for this crawlspace.  If a mapping already existed for the specified native
         * field, the old map rule will be replaced by the new one.
         * 
         * @param nativeName    the native name
         * @param fieldName     the field name 
         * @param isImplicit    whether this is the implicit mapping
         * @return              if the field mapping was new or replaced a mapping to a different field
         */
        boolean addMapping(String nativeName, String fieldName, boolean isImplicit)
        {
            // Clear the lazily computed crawlspace metadata.
            mappedCrawlspaceMetadata = null;
            
            MapRule newRule = new MapRule(nativeName, fieldName, isImplicit);
            MapRule oldRule = (isImplicit ? implicitFieldMappings : fieldMappings).put(nativeName, newRule);
            
            return oldRule == null || !oldRule.fieldName.equals(fieldName);
        }
        
        /**
         * Remove a field mapping for this crawlspace.
         * 
         * @param nativeName    the native name
         * @param isImplicit    whether this is the implicit mapping
         */
        boolean removeMapping(String nativeName, boolean isImplicit)
        {
            // Clear the lazily computed crawlspace metadata.
            mappedCrawlspaceMetadata = null;
            
            // True only if a rule existed. Removing an unknown name clears the cache but reports
            // no change.
            return (isImplicit ? implicitFieldMappings : fieldMappings).remove(nativeName) != null;
        }
        
        /**
         * Get the default metadata for this crawlspace.  This metadata will be added to each
         * piece of content found in the crawlspace.
         * 
         * @return the default metadata
         */
        Metadata getMetadata() 
        {
            return crawlspaceMetadata != null ? new Metadata(crawlspaceMetadata) : null;
        }
        
        /**
         * Set the default metadata for this crawlspace.  This metadata will be added to each
         * piece of content found in the crawlspace.
         * 
         * @param newMetadata the new default metadata
         * @return if the metadata had changed
         */
        boolean setMetadata(Metadata newMetadata) 
        {
            // True here means equal or both null. The method returns the inverse, so it reports
            // true only when the metadata differs.
            boolean changed = newMetadata != null ? newMetadata.equals(crawlspaceMetadata)
                                                  : crawlspaceMetadata == null;
            
            // Save the new metadata and clear the lazily mapped crawlspace metadata.
            crawlspaceMetadata = newMetadata;
            // Cleared even when nothing changed.
            mappedCrawlspaceMetadata = null;
            
            return !changed;
        }

        /**
         * Dump the known native field usages into the collection
         * 
         * @param collection    the collection to receive the usages
         * @param fieldName     the field name to dump
         */
        void dumpFieldSources(Collection<FieldSource> collection, String fieldName)
        {
            // Add all implicit and tagged mappings that referenced the field.
            for(MapRule rule : implicitFieldMappings.values())
            {
                if(fieldName.equals(rule.getFieldName()))
                    collection.add(rule);
            }
            
            for(MapRule mapping : fieldMappings.values())
            {
                if(fieldName.equals(mapping.getFieldName()))
                    collection.add(mapping);
            }
        }
        
        /**
         * Dump the mapping rules associated with the crawlspace into the collection.
         * 
         * @param collection    the collection to receive the rules
         */
        void dumpMappingRules(Collection<FieldMapping> collection)
        {
            // Implicit first, tagged second. getFieldMappingMap depends on this order.
            collection.addAll(implicitFieldMappings.values());
            collection.addAll(fieldMappings.values());
        }
        
        // --------------------------------------------------------------------
        // helper methods
        // --------------------------------------------------------------------
        
        /**
         * Map a metadata object into a result object according to the rules defined by this mapper.
         * 
         * @param metadata      object to map
         * @param newMetadata   object to receive the mapped data
         */
        private void map(Metadata metadata, Metadata newMetadata)
        {
            // Add the publish data to the result metadata.
            MetadataPart part = newMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata);
            part.setAll(metadata.getMetadataPart(Metadata.Type.CrawlerMetadata));
            
            // Map the implicit crawled data into the result metadata.
            map(metadata.getMetadataPart(Metadata.Type.CrawlerImplicit),
                newMetadata.getMetadataPart(Metadata.Type.CrawlerImplicit),
                implicitFieldMappings);
            
            // Map the tagged crawled data into the result metadata.
            map(metadata.getMetadataPart(Metadata.Type.CrawlerFields),
                newMetadata.getMetadataPart(Metadata.Type.CrawlerFields),
                fieldMappings);
            
            // Add the parsed data to the result metadata.
            part = newMetadata.getMetadataPart(Metadata.Type.ParserMetadata);
            part.setAll(metadata.getMetadataPart(Metadata.Type.ParserMetadata));
        }
        
        /**
         * Map the contents of a MetadataPart object into another MetadataPart object according to a set of mappings.
         * 
         * @param fromPart      the part to map
         * @param toPart        the object to receive the mapped fields
         * @param mappings      the map rules keyed by native name
         */
        private void map(MetadataPart fromPart, MetadataPart toPart, Map<String, MapRule> mappings)
        {
            for(Map.Entry<String, MetadataPart.Value> entry : fromPart.keyValues())
            {
                String key = entry.getKey();
                MapRule  rule = mappings.get(key);
                if(rule != null)
                    toPart.add(rule.getFieldName(), entry.getValue());
                else
                    toPart.add(key, entry.getValue());
            }
        }
        
        // --------------------------------------------------------------------
        // Member data
        // --------------------------------------------------------------------
        private String crawlspaceId;
        private Map<String, MapRule> fieldMappings;
        private Map<String, MapRule> implicitFieldMappings;
        private Metadata crawlspaceMetadata;
        private Metadata mappedCrawlspaceMetadata;
    }
    
    /**
     * One crawlspace element per mapper inside a single mappings element, in crawlspace id order.
     */
    public void writeTo(XMLTagger tagger)
    {
        tagger.startElement(ELEM_MAPPINGS);
        for(MapperImpl mapper : mappers.values())
            mapper.writeTo(tagger);
        tagger.endElement(ELEM_MAPPINGS);
    }
    
    // 	for debugging
    public String toString(){
    	StringBuilder sb = new StringBuilder(256);
    	
    	for(MapperImpl mapper : mappers.values()){
    		sb.append(mapper.toString());
    	}
    	
    	return sb.toString();
    }
    
    // --------------------------------------------------------------------
    // non-interface methods
    // --------------------------------------------------------------------
    FieldMapper getMapper(String crawlspaceId)
    {
        // A TreeMap with natural ordering throws NullPointerException on get(null), so a null id
        // returns null here.
        return crawlspaceId != null ? mappers.get(crawlspaceId) : null;
    }
    
    public Metadata map(Metadata metadata)
    {
        // Map the metadata for the crawlspace from which it came.
        FieldMapper mapper = getMapper(metadata.get("CrawlSpaceID"));
        return mapper != null ? mapper.map(metadata) : metadata;
    }
    
    /**
     * Get the field usages associated with the field name
     * 
     * @param fieldName field name
     * @return list of field sources mapped to the field name
     */
    public List<FieldSource> getFieldSources(String fieldName)
    {
        List<FieldSource> sources = new ArrayList<FieldSource>();
        
        // Dump the field sources of all known mappers.
        for(MapperImpl mapper : mappers.values())
            mapper.dumpFieldSources(sources, fieldName);

        return sources;
    }
    
    /**
     * Get all the field mappings associated with the crawlspace
     * 
     * @param crawlspaceId the crawlspace id
     * @return collection containing all the field mappings
     */
    public List<FieldMapping> getFieldMappings(String crawlspaceId)
    {
        MapperImpl mapper = mappers.get(crawlspaceId);
        if(mapper != null)
        {
            List<FieldMapping> fieldMappings = new ArrayList<FieldMapping>();
            mapper.dumpMappingRules(fieldMappings);
            return fieldMappings;
        }
        
        // Null, not an empty list, when the crawlspace is unknown. A known crawlspace with no
        // rules gives an empty list.
        return null;
    }
    
    /**
     * Get all the field mappings associated with the crawlspace
     * 
     * @param crawlspaceId the crawlspace id
     * @return map containing all the field mappings
     */
    public Map<String, FieldMapping> getFieldMappingMap(String crawlspaceId)
    {
        List<FieldMapping> fieldMappings = getFieldMappings(crawlspaceId);
        if(fieldMappings == null)
            return null;
        
        // When a native name has both an implicit and a tagged rule, the tagged one is put last
        // and wins. The map holds one entry per native name.
        Map<String, FieldMapping> mapping = new TreeMap<String, FieldMapping>();
        for(FieldMapping fieldMapping : fieldMappings)
            mapping.put(fieldMapping.getNativeName(), fieldMapping);
        
        return mapping;
    }

    /**
     * Add a mapping for the given crawlspace id
     * 
     * @param crawlspaceId    the crawlspace identifier 
     * @param nativeName      the native field name
     * @param fieldName       the field to map the native field to
     * @param isImplicit      whether this is the implicit mapping
     * @throws CrawlerControlException 
     */
    public void addMapping(String crawlspaceId, String nativeName, String fieldName, boolean isImplicit) 
        throws CrawlerControlException
    {
        MapperImpl mapper = mappers.get(crawlspaceId);
        if(mapper == null)
        {
            // Creates the mapper on first use, so a mapping can be added before any metadata is
            // set.
            mapper = new MapperImpl(crawlspaceId);
            mappers.put(crawlspaceId, mapper);
        }
        
        // Notifies only when the rule is new or now points to a different field.
        if(mapper.addMapping(nativeName, fieldName, isImplicit))
            fireRebuildNeededNotification(crawlspaceId);
    }
    
    /**
     * Remove a mapping for the given crawlspace id
     * 
     * @param crawlspaceId  the crawlspace identifier 
     * @param nativeName    the native field name
     * @throws CrawlerControlException 
     */
    public void removeMapping(String crawlspaceId, String nativeName, boolean isImplicit)
        throws CrawlerControlException
    {
        MapperImpl mapper = mappers.get(crawlspaceId);
        if(mapper != null && mapper.removeMapping(nativeName, isImplicit))
            fireRebuildNeededNotification(crawlspaceId);
    }
    
    /**
     * Removes all the mappings associated with the specified crawlspace
     * 
     * @param crawlspaceId the crawlspace id
     */
    public void removeCrawlspace(String crawlspaceId)
    {
        // Sends no rebuild notification, unlike add and remove of single mappings.
        mappers.remove(crawlspaceId);
    }
    
    /**
     * Get the metadata for the given crawlspace identifier
     * 
     * @param crawlspaceId  the crawlspace identifier 
     */
    public Metadata getCrawlspaceMetadata(String crawlspaceId)
    {
        MapperImpl mapper = mappers.get(crawlspaceId);
        return mapper != null ? mapper.getMetadata() : null;
    }
    
    /**
     * Set the metadata for the given crawlspace identifier
     * 
     * @param crawlspaceId  the crawlspace identifier 
     * @param metadata      the new metadata
     * @throws CrawlerControlException 
     */
    public void setCrawlspaceMetadata(String crawlspaceId, Metadata metadata)
        throws CrawlerControlException
    {
        MapperImpl mapper = mappers.get(crawlspaceId);
        if(mapper == null)
        {
            mapper = new MapperImpl(crawlspaceId);
            mappers.put(crawlspaceId, mapper);
        }
        
        // Notifies only when the metadata actually differs from what was held.
        if(mapper.setMetadata(metadata))
            fireRebuildNeededNotification(crawlspaceId);
    }

    void setCollectionConfiguration(CollectionConfiguration collectionConfig)
    {
        this.collectionConfig = collectionConfig;
    }
    
    // --------------------------------------------------------------------
    // helper methods
    // --------------------------------------------------------------------
    
    private void fireRebuildNeededNotification(String crawlspaceId) throws CrawlerControlException
    {
        // No notification before a collection configuration is attached, nor before the
        // crawlspace's initial crawl has started.
        if(collectionConfig != null)
        {
            if(CrawlerAdminUtil.hasInitialCrawlingStarted(collectionConfig.getId(), crawlspaceId))
                ConfigurationChangeNotification.notifyCollectionRebuildNeeded(collectionConfig.getId());
        }
    }
    
    
    // --------------------------------------------------------------------
    // Member data
    // --------------------------------------------------------------------
    private                             Map<String, MapperImpl> mappers = new TreeMap<String, MapperImpl>();
    private                             CollectionConfiguration collectionConfig;
    
    protected static final String ELEM_MAPPINGS = "mappings";
    private static final String ELEM_CRAWLSPACE =               "crawlspace";
    private static final String   ATTR_ID =                         "id";
    private static final String   ELEM_FIELD_MAPPINGS =             "fieldmappings";
    private static final String     ELEM_MAPPING_RULES =                "rules";
    private static final String       ATTR_TYPE =                         "type";
    private static final String       TYPE_FIELDS =                       "fields";
    private static final String       TYPE_IMPLICIT =                     "implicit";
    private static final String     ELEM_FIELD_MAPPING =                "mapping";
    private static final String       ATTR_NATIVE =                       "native";
    private static final String       ATTR_FIELD =                        "field";

    protected static void prepareParseTree(String prefix, ParseTree parseTree)
    {
        // Normalises the prefix, so "config" and "config/" both register "config/mappings".
        if(!prefix.endsWith("/"))
            prefix += "/";
        
        String path = prefix + ELEM_MAPPINGS;
        // The string names the factory method createHandler. Keep it in step with that method.
        parseTree.addSetSubcomponent(path, "createHandler");
        FieldMappingManager.ParseTreeHandler.prepareParseTree(path, parseTree);
    }
    
    public ParseTreeHandler createHandler()
    {
        return new ParseTreeHandler(this);
    }
    
    public static class ParseTreeHandler
    {
        protected static void prepareParseTree(String prefix, ParseTree parseTree)
        {
            // Builds paths such as prefix/mappings/crawlspace/fieldmappings/rules/mapping. The
            // method-name strings must match the ParseTreeHandler methods below.
            String path = prefix + "/" + ELEM_CRAWLSPACE;
            String methodPath = path + "/" + "metadata";
            parseTree.addSetSubcomponent(methodPath, "createMetadata");
            Metadata.prepareParseTree(path, parseTree);
            parseTree.addCallMethod(path, "parseCrawlSpace", new String[] {ATTR_ID}, new String[] {null});
            
            String rulePath = path + "/" + ELEM_FIELD_MAPPINGS + "/" + ELEM_MAPPING_RULES;
            parseTree.addCallMethod(rulePath, "parseRules", new String[] {ATTR_TYPE}, new String[] {null});
            parseTree.addCallMethod(rulePath + "/" + ELEM_FIELD_MAPPING, "parseMapping", new String[] {ATTR_NATIVE, ATTR_FIELD}, new String[] {null, null});
        }
        
        public ParseTreeHandler(FieldMappingManager manager)
        {
            this.manager = manager;
        }
        
        /**
         * Replaces any mapper already held under this id. The rules that follow in the same
         * element are added to the new mapper.
         */
        public void parseCrawlSpace(String id)
        {
            currentMapper = new MapperImpl(id);
            manager.mappers.put(id, currentMapper);
        }
        
        public void parseRules(String type)
        {
            // Any type other than "implicit", including null, is treated as tagged fields.
            isCurrentImplicit = TYPE_IMPLICIT.equals(type);
        }
        
        public void parseMapping(String nativeNm, String fieldNm)
        {
            // Goes straight to the mapper, so loading never sends rebuild notifications. It relies
            // on parseCrawlSpace having set currentMapper.
            currentMapper.addMapping(nativeNm, fieldNm, isCurrentImplicit);
        }
        
        public Metadata createMetadata()
        {
            Metadata metadata = new Metadata();
            // The returned object is the one the mapper now holds, so the parser fills the
            // crawlspace metadata in place.
            currentMapper.setMetadata(metadata);
            return metadata;
        }
        
        // --------------------------------------------------------------------
        // Member data
        // --------------------------------------------------------------------
        private FieldMappingManager      manager;
        private MapperImpl currentMapper;
        private boolean isCurrentImplicit;
    }
    
}
