package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Metadata;

import java.util.List;
import java.util.Map;

/**
 * <p>An interface to metadata mapping. Allows simply mapping metadata as well as
 *    sophisticated mapping with conditions and metadata contributions by explicitly
 *    setting pre-populated values into the metadata.</p>
 * 
 */
public interface MetadataMapper {
    /**
     * A rule mapping a source field to a destination field.
     */
    public static interface Mapping {
        /**
         * Returns the name of the source field.
         * @return the name of the source field.
         */
        public abstract String getSource();

        /**
         * Returns the name of the destination field.
         * @return the name of the destination field.
         */
        public abstract String getDest();

        /**
         * True when the mapping rule belongs to the implicit rules.
         * @return <code>true</code> if this is implicit mapping; <code>false</code> otherwise
         */
        public abstract boolean isImplicit();
    }

    /**
     * Editable version of <code>MetadataMapper</code> which allows
     * changes to construction from XML configuration.
     *
     */
    public static interface Editable extends MetadataMapper
    {
        /**
         * Adds field-mapping rule. If a rule for the same source field has already been defined,
         * then previous definition is overriden.
         * @return <code>true</code> if the mapping definition has changed; <code>false</code> otherwise
         */
        public abstract boolean addMapping(String sourceField, String destField,
                boolean implicit);

        /**
         * Removes existing field-mapping rule
         * @return <code>true</code> if the field-mapping rule was removed; <code>false</code> otherwise
         */
        public abstract boolean removeMapping(String sourceField,
                boolean implicit);

        /**
         * Adds or retrieves the mapper for the specified condition
         * @param cond a condition on when to apply this mapper manager
         * @return a new or existing MetadataMapper.Editable instance
         */
        MetadataMapper.Editable createChildMapper(MetadataMappingCondition cond);

        /**
         * Stops the child mapper from being applied
         * @param cond a previously added condition
         * @return <code>true</code> when the mapper is removed
         */
        public abstract boolean removeChildMapper(MetadataMappingCondition cond);

        /**
         * Sets the metadata to be added on every occurrance
         * @param metadata <code>Metadata</code> instance to be merged
         * @return <code>true</code>  if the metadata has changed
         */
        public abstract boolean setMetadata(Metadata metadata);
    }

    /**
     * In MetadataMappingManager's mapper this returns the same object, so edits through it change
     * the live mapping tree.
     */
    public abstract MetadataMapper.Editable getEditable();

    /**
     * Retrieves currently set metadata to be added on every occurrance
     * @return <code>Metadata</code> instance or null if no metadata is set
     */
    public abstract Metadata getMetadata();

    /**
     * Extracts all conditional mappers registered under this manager.
     * @return <code>Map</code> of <code>MetadataMappingCondition</code>s to their mappers, or <code>null</code> if there are none
     */
    public abstract Map<MetadataMappingCondition, MetadataMapper> getChildMappers();

    /**
     * Gets the child mapper given a condition
     * @param cond a previously added condition
     * @return <code>MetadataMapper</code> or <code>null</code> if not found
     */
    public abstract MetadataMapper getChildMapper(MetadataMappingCondition cond);

    /**
     * In MetadataMappingManager's mapper the root has no parent and returns null. Child mappers
     * return the mapper that created them.
     */
    public abstract MetadataMapper getParent();

    /**
     * MetadataMappingManager's mapper lists implicit rules first and then field rules. Each group
     * is in source-name order, and rules of child mappers are not included.
     */
    public abstract List<Mapping> getMappings();
}
