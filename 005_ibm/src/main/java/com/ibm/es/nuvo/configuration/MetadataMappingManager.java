/*
 * Maps incoming Metadata through a tree of mappers: the root always applies, and each child
 * applies only when its condition holds on the metadata. map works on a new Metadata built from
 * the input. Each mapper first runs its matching children, then merges its fixed metadata into the
 * crawler and parser parts, then renames fields by its implicit and field rules. writeTo
 * serialises the tree under a mappings element, and prepareParseTree registers the same layout so
 * a ParseTreeHandler rebuilds it, stepping down one mapper on each condition element and back up
 * when it ends. getFieldSources searches every mapper for rules that feed one destination field.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.MetadataFilter;
import com.ibm.es.nuvo.common.MetadataPart;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p>The manager for the XML mapping definition.</p>
 *
 */
public class MetadataMappingManager
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems " + "5724-V36 " + "(c) Copyright Acme Systems 2008, 2010 " + "US Government Users Restricted Rights - Use, duplication or disclosure "
	    + "restricted by GSA ADP Schedule Contract with Acme Systems.";
    // XML elements for writing and reading
    protected static final String ELEM_MAPPINGS = "mappings";
    private static final String ELEM_CONDITION = "condition";
    private static final String ATTR_NAME = "name";
    private static final String ATTR_VALUE = "value";
    private static final String ELEM_FIELD_MAPPINGS = "fieldmappings";
    private static final String ELEM_MAPPING_RULES = "rules";
    private static final String ATTR_TYPE = "type";
    private static final String TYPE_FIELDS = "fields";
    private static final String TYPE_IMPLICIT = "implicit";
    private static final String ELEM_FIELD_MAPPING = "mapping";
    private static final String ATTR_NATIVE = "native";
    private static final String ATTR_FIELD = "field";
    
    public static enum SourceType
    {
        Crawler, Parser, Other
    }
    
    /**
     * Root mapper with no condition and no parent; it is applied unconditionally and owns the
     * whole tree that hashCode, toString and writeTo walk.
     */
    private MapperImpl root = new MapperImpl();
    
    protected static void prepareParseTree(String parentPath, ParseTree tree)
    {
        if (!parentPath.endsWith("/"))
            parentPath += "/";
        // No trailing slash is added here because ParseTreeHandler.prepareParseTree appends one
        // itself. createHandler is the factory for the mappings element, and the handler's methods
        // receive the nested paths.
        parentPath = parentPath + ELEM_MAPPINGS;
        tree.addSetSubcomponent(parentPath, "createHandler");
        ParseTreeHandler.prepareParseTree(parentPath, tree);
    }
    
    public void writeTo(XMLTagger tagger)
    {
        tagger.startElement(ELEM_MAPPINGS);
        root.writeTo(tagger);
        tagger.endElement(ELEM_MAPPINGS);
    }
    
    @Override
    public int hashCode()
    {
        // The hash comes only from the mapper tree's rules, metadata and children.
        return root.hashCode();
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof MetadataMappingManager)
        {
            return hashCode() == o.hashCode();
        } else
        {
            return false;
        }
    }
    
    @Override
    public String toString()
    {
        return root.toString();
    }
    
    /**
     * This is for reading the XML and creating the object model
     */
    public static class ParseTreeHandler
    {
        /**
         * Mapper that receives rules and metadata at the parser's current depth; it starts at the
         * root and moves with condition elements.
         */
        private MetadataMapper.Editable currentMapper;
        /**
         * Set by the latest rules element and kept for every mapping element until the next rules
         * element.
         */
        private boolean isCurrentImplicit;
        /*
         * The maximum level of nested conditional mappings
         */
        private final static int MAX_LEVEL = 5;
        
        protected static void prepareParseTree(String parentPath, ParseTree tree)
        {
            prepareParseTree(parentPath, tree, MAX_LEVEL);
        }
        
        /**
         * Registers handlers for this level and, recursively, for conditions nested inside it.
         * With MAX_LEVEL 5, paths exist for the root plus five nested condition depths, from
         * ".../mappings/" down to
         * ".../mappings/condition/condition/condition/condition/condition/"; level 0 registers its
         * own paths but does not recurse.
         */
        private static void prepareParseTree(String parentPath, ParseTree tree, int level)
        {
            parentPath = parentPath + "/";
            tree.addSetSubcomponent(parentPath + "metadata", "createMetadata");
            Metadata.prepareParseTree(parentPath, tree);
            // parseCondition gets the name and value attributes; their null defaults make Exact
            // throw IllegalArgumentException when either is missing. endCondition undoes the
            // descent when the element closes.
            tree.addCallMethod(parentPath + ELEM_CONDITION, "parseCondition", "endCondition", new String[] { ATTR_NAME, ATTR_VALUE }, new String[] { null, null });
            String rulePath = parentPath + ELEM_FIELD_MAPPINGS + "/" + ELEM_MAPPING_RULES;
            tree.addCallMethod(rulePath, "parseRules", new String[] { ATTR_TYPE }, new String[] { null });
            rulePath += "/" + ELEM_FIELD_MAPPING;
            tree.addCallMethod(rulePath, "parseMapping", new String[] { ATTR_NATIVE, ATTR_FIELD }, new String[] { null, null });
            if (level > 0)
            {
                prepareParseTree(parentPath + ELEM_CONDITION, tree, level - 1);
            }
        }
        
        public ParseTreeHandler(MetadataMappingManager mappingManager)
        {
            // getMapper returns the root MapperImpl, whose getEditable returns itself, so parsing
            // starts at the root.
            currentMapper = mappingManager.getMapper().getEditable();
        }
        
        public void parseCondition(String name, String value)
        {
            // createChildMapper returns an existing child when the TreeMap already holds a
            // matching condition, so repeated condition elements with the same name and value add
            // to one mapper.
            currentMapper = currentMapper.createChildMapper(new MetadataMappingCondition.Exact(name, value)).getEditable();
        }
        
        public void endCondition(String restOfPath)
        {
            // Steps back to the parent so rules after the closing condition tag go to the
            // enclosing mapper; this relies on each parseCondition being paired with one
            // endCondition.
            currentMapper = currentMapper.getParent().getEditable();
        }
        
        public void parseRules(String type)
        {
            // Any type other than "implicit", including a missing attribute, makes the following
            // rules plain field rules.
            isCurrentImplicit = TYPE_IMPLICIT.equals(type);
        }
        
        public void parseMapping(String from, String to)
        {
            // A later mapping with the same native name in the same kind of rules replaces the
            // earlier one.
            currentMapper.addMapping(from, to, isCurrentImplicit);
        }
        
        public Metadata createMetadata()
        {
            Metadata metadata = new Metadata();
            // The same instance is stored and returned, so values the parse tree puts into it end
            // up on the current mapper; a second metadata element at the same depth replaces the
            // first.
            currentMapper.setMetadata(metadata);
            return metadata;
        }
    }
    
    public ParseTreeHandler createHandler()
    {
        return new ParseTreeHandler(this);
    }
    
    public Metadata map(Metadata metadata)
    {
        return map(metadata, null);
    }
    
    public Metadata map(Metadata metadata, MetadataFilter filter)
    {
        // All work happens on a new Metadata built from the input, and that object is returned.
        Metadata ret = new Metadata(metadata);
        if (filter != null)
        {
            // beginMapping and endMapping are called only when a filter is given; the finally
            // block makes endMapping run even when a mapper throws.
            ret.beginMapping();
        }
        try
        {
            root.map(ret);
        } finally
        {
            if (filter != null)
            {
                ret.endMapping(filter);
            }
        }
        return ret;
    }
    
    public interface FieldSource extends MetadataMapper.Mapping
    {
        /**
         * Rule can be of type
         * Crawler or Parser
         * @return the source type of the rule
         */
        public SourceType getType();
        
        public List<MetadataMappingCondition> getConditions();
        
        /**
         * True when the mapping rule belongs to the implicit rules.
         * @return <code>true</code> if this is implicit mapping; <code>false</code> otherwise
         */
        public boolean isImplicit();
    }
    
    public List<FieldSource> getFieldSources(String destFieldName)
    {
        // Rules are collected depth-first: at each mapper, implicit rules before field rules, then
        // the children in TreeMap order. Conditions are not checked. A null destFieldName throws
        // NullPointerException as soon as any rule is compared.
        List<FieldSource> ret = new ArrayList<FieldSource>();
        root.dumpFieldSources(ret, destFieldName);
        return ret;
    }
    
    public MetadataMapper getMapper()
    {
        return root;
    }
    
    private static class MapperImpl implements MetadataMapper.Editable
    {
        /**
         * Both maps are keyed by native source name, so each kind holds at most one rule per
         * source, and values iterate in ascending source-name order.
         */
        private Map<String, MapRule> fieldMappings, implicitFieldMappings;
        /**
         * Fixed metadata merged into every document this mapper applies to; held by the reference
         * that was set.
         */
        private Metadata crawlspaceMetadata;
        private MapperImpl parent;
        /**
         * Null until createChildMapper first adds a child. Keys are ordered and looked up through
         * the conditions' compareTo.
         */
        private Map<MetadataMappingCondition, MapperImpl> children;
        /**
         * Null only for the root; mergeConditions uses it to build a rule's condition chain.
         */
        private MetadataMappingCondition condition;
        
        MapperImpl(MetadataMappingCondition condition, MapperImpl parent)
        {
            this.condition = condition;
            fieldMappings = new TreeMap<String, MapRule>();
            implicitFieldMappings = new TreeMap<String, MapRule>();
            this.parent = parent;
        }
        
        private MapperImpl()
        {
            this(null, null);
        }
        
        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder(256);
            String newline = System.getProperty("line.separator");
            sb.append("----- Mapping Rules for ").append(condition == null ? "root" : condition.toString()).append(" -----").append(newline).append("FieldMappingRules : ").append(
                fieldMappings.values()).append(newline).append("ImplicitFieldMappingRules : ").append(implicitFieldMappings.values()).append(newline).append("##### CrawlspaceMetadata #####")
                .append(newline).append(crawlspaceMetadata).append(newline).append("##############################").append(newline);
                
            return sb.toString();
        }
        
        @Override
        public int hashCode()
        {
            // Sums the rule maps, the metadata and the children; condition and parent are left
            // out, so hashing walks only down the tree and never back up.
            int ret = fieldMappings.hashCode() + implicitFieldMappings.hashCode();
            if (crawlspaceMetadata != null)
            {
                ret += crawlspaceMetadata.hashCode();
            }
            if (children != null)
            {
                ret += children.hashCode();
            }
            return ret;
        }
        
        public void map(Metadata metadata)
        {
            // Children run before this mapper's own metadata and rules, so a child's renames act
            // on field names before the parent's. Each child also sees the changes its earlier
            // siblings made.
            if (children != null)
            {
                for (Map.Entry<MetadataMappingCondition, MapperImpl> entry : children.entrySet())
                {
                    MetadataMappingCondition cond = entry.getKey();
                    if (cond.apply(metadata))
                    {
                        entry.getValue().map(metadata);
                    }
                }
            }
            if (crawlspaceMetadata != null)
            {
                // CrawlerMetadata and ParserMetadata are merged with setAll and false, while
                // CrawlerImplicit and CrawlerFields use putAll; all values come from this mapper's
                // stored metadata.
                metadata.getMetadataPart(Metadata.Type.CrawlerMetadata).setAll(crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata), false);
                metadata.getMetadataPart(Metadata.Type.CrawlerImplicit).putAll(crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerImplicit));
                metadata.getMetadataPart(Metadata.Type.CrawlerFields).putAll(crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerFields));
                metadata.getMetadataPart(Metadata.Type.ParserMetadata).setAll(crawlspaceMetadata.getMetadataPart(Metadata.Type.ParserMetadata), false); 
            }
            mapAll(metadata);
        }
        
        void writeTo(XMLTagger tagger)
        {
            // Writes field rules, then implicit rules, then metadata, then one condition element
            // per child with its subtree inside, which is the layout the parse-tree paths expect;
            // an empty fieldmappings element is never written.
            if (fieldMappings.size() > 0 || implicitFieldMappings.size() > 0)
            {
                tagger.startElement(ELEM_FIELD_MAPPINGS);
                if (fieldMappings.size() > 0)
                {
                    tagger.openStartElement(ELEM_MAPPING_RULES);
                    tagger.writeAttr(ATTR_TYPE, TYPE_FIELDS);
                    tagger.closeTag();
                    for (MapRule rule : fieldMappings.values())
                    {
                        rule.writeTo(tagger);
                    }
                    tagger.endElement(ELEM_MAPPING_RULES);
                }
                if (implicitFieldMappings.size() > 0)
                {
                    tagger.openStartElement(ELEM_MAPPING_RULES);
                    tagger.writeAttr(ATTR_TYPE, TYPE_IMPLICIT);
                    tagger.closeTag();
                    for (MapRule rule : implicitFieldMappings.values())
                    {
                        rule.writeTo(tagger);
                    }
                    tagger.endElement(ELEM_MAPPING_RULES);
                }
                tagger.endElement(ELEM_FIELD_MAPPINGS);
            }
            if (crawlspaceMetadata != null)
            {
                crawlspaceMetadata.writeTo(tagger);
            }
            if (children != null)
            {
                for (Map.Entry<MetadataMappingCondition, MapperImpl> entry : children.entrySet())
                {
                    tagger.openStartElement(ELEM_CONDITION);
                    tagger.writeAttr(ATTR_NAME, entry.getKey().getName());
                    tagger.writeAttr(ATTR_VALUE, entry.getKey().getValue());
                    tagger.closeTag();
                    entry.getValue().writeTo(tagger);
                    tagger.endElement(ELEM_CONDITION);
                }
            }
        }
        
        public boolean addMapping(String nativeName, String fieldName, boolean isImplicit)
        {
            Map<String, MapRule> map = isImplicit ? implicitFieldMappings : fieldMappings;
            // Replaces any earlier rule for the same source in that kind. The result is true when
            // the rule is new or points to another field: adding "a"->"x" returns true, repeating
            // it returns false, and "a"->"y" then returns true.
            MapRule prev = map.put(nativeName, new MapRule(nativeName, fieldName, isImplicit));
            return prev == null || !prev.fieldName.equals(fieldName);
        }
        
        public boolean removeMapping(String nativeName, boolean isImplicit)
        {
            // True only when a rule for that source existed in the chosen kind.
            return (isImplicit ? implicitFieldMappings : fieldMappings).remove(nativeName) != null;
        }
        
        public Metadata getMetadata()
        {
            // Returns a new Metadata built from the stored one rather than the stored instance
            // itself, or null when none is set.
            return crawlspaceMetadata != null ? new Metadata(crawlspaceMetadata) : null;
        }
        
        public boolean setMetadata(Metadata metadata)
        {
            // ret means unchanged: true when both are null or when the new value equals the old
            // one. The method returns its negation, and the new reference is stored either way.
            boolean ret = metadata != null ? metadata.equals(crawlspaceMetadata) : crawlspaceMetadata == null;
            crawlspaceMetadata = metadata;
            return !ret;
        }
        
        private class MapRule implements FieldSource
        {
            private String nativeName, fieldName;
            private boolean isImplicit;
            
            MapRule(String nativeName, String fieldName, boolean isImplicit)
            {
                this.nativeName = nativeName;
                this.fieldName = fieldName;
                this.isImplicit = isImplicit;
            }
            
            @Override
            public int hashCode()
            {
                int tmp = fieldName.hashCode();
                // Rotates the field hash by 17 bits and XORs it with the source hash times 31; an
                // implicit rule flips every bit, so it hashes differently from a field rule with
                // the same names.
                tmp = (nativeName.hashCode() * 31) ^ ((tmp << 17) | (tmp >>> 17));
                if (isImplicit)
                {
                    tmp ^= 0xFFFFFFFF;
                }
                return tmp;
            }
            
            public String getSource()
            {
                return nativeName;
            }
            
            public SourceType getType()
            {
                // All rules are treated as crawler mappings
                return SourceType.Crawler;
            }
            
            public String getDest()
            {
                return fieldName;
            }
            
            public boolean isImplicit()
            {
                return isImplicit;
            }
            
            public List<MetadataMappingCondition> getConditions()
            {
                // The chain runs innermost first: a rule in a mapper for condition B nested inside
                // condition A yields [B, A], and a root rule yields an empty list.
                List<MetadataMappingCondition> ret = new ArrayList<MetadataMappingCondition>();
                MapperImpl.this.mergeConditions(ret);
                return ret;
            }
            
            void writeTo(XMLTagger tagger)
            {
                tagger.openStartElement(ELEM_FIELD_MAPPING);
                tagger.writeAttr(ATTR_NATIVE, nativeName);
                tagger.writeAttr(ATTR_FIELD, fieldName);
                tagger.closeEndElementTag();
            }
            
            @Override
            public String toString()
            {
                return new StringBuilder().append("[").append(nativeName).append("->").append(fieldName).append(" ").append("Condition : ").append(getConditions()).append("]").toString();
            }
        }
        
        void dumpFieldSources(Collection<FieldSource> list, String destName)
        {
            for (MapRule rule : implicitFieldMappings.values())
            {
                if (destName.equals(rule.getDest()))
                {
                    list.add(rule);
                }
            }
            for (MapRule rule : fieldMappings.values())
            {
                if (destName.equals(rule.getDest()))
                {
                    list.add(rule);
                }
            }
            if (children != null)
            {
                for (MapperImpl child : children.values())
                {
                    child.dumpFieldSources(list, destName);
                }
            }
        }
        
        private void mapAll(Metadata metadata)
        {
            // Implicit rules rename only within the CrawlerImplicit part, and field rules only
            // within CrawlerFields.
            map(metadata.getMetadataPart(Metadata.Type.CrawlerImplicit), implicitFieldMappings);
            map(metadata.getMetadataPart(Metadata.Type.CrawlerFields), fieldMappings);
        }
        
        private void map(MetadataPart metadataPart, Map<String, MapRule> fieldMappings)
        {
            // Rules run in ascending source-name order, so when one rule's destination is another
            // rule's source, the outcome depends on that order.
            for (MapRule rule : fieldMappings.values())
            {
                metadataPart.rename(rule.getSource(), rule.getDest());
            }
        }
        
        protected void mergeConditions(List<MetadataMappingCondition> conds)
        {
            // Adds this mapper's condition, then recurses upward; the root contributes nothing.
            if (condition != null)
            {
                conds.add(condition);
            }
            if (parent != null)
            {
                parent.mergeConditions(conds);
            }
        }
        
        public MetadataMapper.Editable createChildMapper(MetadataMappingCondition cond)
        {
            if (children == null)
            {
                // This anonymous subclass sums entry hashes but skips entries whose mapper hashes
                // to 0, such as a child with no rules, metadata or children. An empty condition
                // mapper created during parsing therefore leaves the hash unchanged.
                children = new TreeMap<MetadataMappingCondition, MapperImpl>()
                {
                    private static final long serialVersionUID = 1L;
                    
                    @Override
                    public int hashCode()
                    {
                        int ret = 0;
                        for (Map.Entry<MetadataMappingCondition, MapperImpl> child : entrySet())
                        {
                            if (child.getValue().hashCode() != 0)
                            {
                                ret += child.hashCode();
                            }
                        }
                        return ret;
                    }
                };
            }
            // Reuses a child whose condition compares equal; otherwise it creates one linked back
            // to this mapper as its parent.
            MapperImpl mapper = children.get(cond);
            if (mapper == null)
            {
                mapper = new MapperImpl(cond, this);
                children.put(cond, mapper);
            }
            return mapper;
        }
        
        public boolean removeChildMapper(MetadataMappingCondition cond)
        {
            if (children != null)
            {
                // After removal the map stays allocated, so getChildMappers then returns an empty
                // map rather than null.
                return children.remove(cond) != null;
            } else
            {
                return false;
            }
        }
        
        public MetadataMapper getChildMapper(MetadataMappingCondition cond)
        {
            if (children != null)
            {
                return children.get(cond);
            } else
            {
                return null;
            }
        }
        
        public Map<MetadataMappingCondition, MetadataMapper> getChildMappers()
        {
            if (children == null)
            {
                return null;
            } else
            {
                // A HashMap copy, so callers can change the returned map without touching the
                // tree; the mappers inside it are shared.
                Map<MetadataMappingCondition, MetadataMapper> ret = new HashMap<MetadataMappingCondition, MetadataMapper>();
                ret.putAll(children);
                return ret;
            }
        }
        
        public MetadataMapper getParent()
        {
            return parent;
        }
        
        public MetadataMapper.Editable getEditable()
        {
            // Returns the same object, so edits through the Editable view change this mapper
            // directly.
            return this;
        }
        
        public List<MetadataMapper.Mapping> getMappings()
        {
            // Implicit rules come first, then field rules, each group in source-name order.
            List<MetadataMapper.Mapping> ret = new ArrayList<MetadataMapper.Mapping>();
            ret.addAll(implicitFieldMappings.values());
            ret.addAll(fieldMappings.values());
            return ret;
        }
    }
}
