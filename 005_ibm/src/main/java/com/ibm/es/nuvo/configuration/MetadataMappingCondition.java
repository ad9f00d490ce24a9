package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Metadata;

/**
 * Defines a condition for applying mapping rules
 *
 */
public interface MetadataMappingCondition extends Comparable<MetadataMappingCondition>{
    /**
     * @return the field name
     */
    public String getName();

    /**
     * @return the field value
     */
    public String getValue();

    /**
     * @return the hash code
     */
    public int hashCode();

    /**
     * Validates if this condition is met in the metadata passed in
     * @param metadata the metadata to test on
     * @return <code>true</code> if the metadata contains the matching metadata, <code>false</code> if not
     */
    abstract boolean apply(Metadata metadata);

    /**
     * Each condition matches one field name against one exact value. Both parts are required.
     */
    public static class Exact implements MetadataMappingCondition {
        private String name, value;

        /**
         * This is an exact match on the name / [value] tuple
         * @param name a field name to test on
         * @param value the exact value of that field
         */
        public Exact(String name, String value) {
            if (name == null || value == null) {
                throw new IllegalArgumentException("Name and value must be non-null.");
            }
            this.name = name;
            this.value = value;
        }

        /**
         * @return the field name
         */
        public String getName() {
            return name;
        }

        /**
         * @return the field value
         */
        public String getValue() {
            return value;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String toString() {
            StringBuilder ret = new StringBuilder();
            ret.append(name).append('=').append(value);
            return ret.toString();
        }

        /**
         * {@inheritDoc}
         */
        public boolean apply(Metadata metadata) {
            // A null metadata never matches.
            return metadata != null ? metadata.test(name, value) : false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int hashCode() {
            // Rotating the value hash by 16 bits makes swapped pairs such as ("a","b") and
            // ("b","a") usually hash differently.
            int v = value.hashCode();
            return name.hashCode() + ((v << 16) | (v >>> 16));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Exact) {
                Exact other = (Exact) o;
                return name.equals(other.name) && value.equals(other.value);
            } else {
                return false;
            }
        }

        /**
         * {@inheritDoc}
         */
        public int compareTo(MetadataMappingCondition o) {
            // Orders by descending hash code. Two different conditions with equal hash codes
            // compare as 0, so a TreeMap keyed by conditions keeps only one of them.
            int h1 = hashCode();
            int h2 = o.hashCode();
            return h1 > h2 ? -1 : (h1 < h2 ? 1 : 0);
        }
    }
    
}
