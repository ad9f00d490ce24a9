/*
 * Adds or reuses annotation indexing specs by UIMA type name, then sets each one up as a field,
 * facet or XML spec, with optional filters. upsert looks up the spec for a type in the wrapped
 * AnnotationIndexingSpecs. If none matches, it creates and registers one. It returns a nested
 * builder bound to that spec and to the collection's covered-text feature path. The nested builder
 * fills gaps: a missing name falls back to the short type name, and a missing value to the
 * covered-text feature. Attribute and PathComponent are immutable inputs for the XML and facet
 * setters.
 */
package com.ibm.es.nuvo.configuration;

public class AnnotationIndexingSpecsBuilder {

    private final AnnotationIndexingSpecs ais;

    public AnnotationIndexingSpecsBuilder (AnnotationIndexingSpecs ais) {
        this.ais = ais;
    }

    /**
     * Searches linearly for an exact type-name match and takes the first one, so a later duplicate
     * in the list is never returned.
     */
    public AnnotationIndexingSpecBuilder upsert(String typeName) {
        AnnotationIndexingSpec spec = null;
        if (ais.getSpecs() != null) {
            for (AnnotationIndexingSpec existing : ais.getSpecs()) {
                if (existing.getUIMATypeName().equals(typeName)) {
                    spec = existing;
                    break;
                }
            }
        }
        // Registering the new spec here lets repeated upsert calls for the same type reuse one
        // spec instead of adding duplicates.
        if (spec == null) {
            spec = new AnnotationIndexingSpec(typeName);
            ais.addAnnotationIndexingSpec(spec);
        }

        // The covered-text path is read once and stored as a String, so later changes to the
        // collection do not reach this builder.
        return new AnnotationIndexingSpecBuilder(spec, ais.getCoveredTextFeaturePathName());
    }

    public static class AnnotationIndexingSpecBuilder {
        private final AnnotationIndexingSpec spec;
        private final String coveredTextFeature;

        AnnotationIndexingSpecBuilder(AnnotationIndexingSpec spec, String coveredTextFeature) {
            this.spec = spec;
            this.coveredTextFeature = coveredTextFeature;
        }

        /**
         *  Set up the annotation spec as spec type - name - value. <br/>
         *  Use type name when no field name is specified. <br/>
         *  Use covered text when no field value is specified. <br/>
         *  
         */
        public void addAsFieldSpec(String fieldName, boolean fieldNameFromFeature,
                                   String fieldValue, boolean fieldValueFromFeature) {
            // A null fieldName becomes the short type name, used as a literal rather than a
            // feature. A null fieldValue becomes the covered-text feature path. Example: type
            // a.b.Person with both null gives the name Person and the covered-text value.
            spec.addAsFieldSpec();
            
            //set defaults
            if (fieldName == null) {
    			fieldName = getShortTypeName(spec.getUIMATypeName());
    			fieldNameFromFeature = false;
            }
            
            if (fieldValue == null) {
            	fieldValue = coveredTextFeature;	
            	fieldValueFromFeature = true;
            }
            
            spec.setFieldName(fieldName, fieldNameFromFeature);
            spec.setFieldValue(fieldValue, fieldValueFromFeature);
        }

        /**
         * sets up the annotation spec as facet spec
         */
        public void addAsFacetSpec(PathComponent[] paths) {
            spec.addAsFacetSpec();

            // Adds one path entry per component, in array order. A null paths array throws
            // NullPointerException here.
            for (PathComponent path : paths) {
                // useLiteral selects the kind. The switch then fills blanks: a null or empty
                // literal becomes the short type name, and a null or empty feature path becomes
                // the covered-text feature.
                AnnotationIndexingSpec.PathComponentType pathType = path.useLiteral ? AnnotationIndexingSpec.PathComponentType.LiteralType
                        : AnnotationIndexingSpec.PathComponentType.FeaturePathType;

                switch(pathType) {
                    case LiteralType:
                        String literal = path.valueSource;
                        if (literal == null || literal.length() == 0) {
                            literal = getShortTypeName(spec.getUIMATypeName());
                        }
                        spec.addPathComponent(literal, pathType);
                        break;
                        
                    case FeaturePathType:
                        String featurePath = path.valueSource;
                        if (featurePath == null || featurePath.length() == 0) {
                            featurePath = coveredTextFeature;
                        }
                        spec.addPathComponent(featurePath, pathType);
                        break;
                }

                // The "type2" normalization is requested after the component's path entry, once
                // for each flagged component.
                if (path.toLowerCase) {
                    spec.addPathNormalization("type2");
                }
            }
        }

        /**
         * add in annotation spec information to be persisted as XML
         */
        public void addAsXMLSpec (String name, boolean nameFromFeature, Attribute[] attrs) {
            spec.addAsXMLSpec(name, nameFromFeature);
            // A null attrs array adds no attributes.
            if (attrs != null) {
                for (Attribute attr:attrs) {
                	spec.addAttribute(attr.name, attr.feature);
                }
            }
        }

        public void addFilter(String filter) {
            spec.addFilter(filter);
        }

        /**
         * Returns the text after the last dot, or the whole string if it has no dot; null stays
         * null. Example: a.b.Person gives Person, and a.b. gives an empty string.
         */
        private static String getShortTypeName(String type) {
            if (type != null) {
                // keep only the part after the last dot
                int idx = type.lastIndexOf("."); 
                if (idx >= 0) {
                	type = type.substring(idx + 1);
                }
            }
            
            return type;
        }

        /**
         * The fields are package-visible so that addAsXMLSpec can read them directly.
         */
        public static final class Attribute {
            final String name;
            final String feature;

            public Attribute(String name, String feature) {
                this.name = name;
                this.feature = feature;
            }
        }
        
        public static final class PathComponent {
            final String valueSource;
            final boolean useLiteral;
            final boolean toLowerCase;

            /**
             * This two-argument form leaves lower-casing off.
             */
            public PathComponent(String valueSource, boolean useLiteral) {
                this(valueSource, useLiteral, false);
            }

            public PathComponent(String valueSource, boolean useLiteral, boolean toLowerCase) {
                this.valueSource = valueSource;
                this.useLiteral = useLiteral;
                this.toLowerCase = toLowerCase;
            }
        }
    }
}
