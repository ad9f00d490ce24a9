package com.ibm.dltj.annotate;

/**
 * A gloss piece which should be used as a feature at annotation time. It may
 * be used alone or in conjunction with a feature structure.
 *
 */

public interface AnnotateFeature {
    /**
     * Implementations write into the parent structure under the given name. FeatureStructureGloss
     * calls this once for each feature name, in the order the names are stored.
     */
    static public final String COPYRIGHT =
		"\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";

    /**
     * Expand this feature in the context of the given working annotation.
     * @param context        The current working annotation environment.
     * @param parent         The feature structure in which to annotate this
     *                        feature.
     * @param name           The name of this feature on the
     *                        aforementioned feature structure.
     * @throws AnnotateException a problem occurred updating the annotation features.
     */
    void annotateFeature(AnnotateContext context, int parent, String name)
				throws AnnotateException;

}
