package com.ibm.dltj.annotate;

/**
 * A gloss validation interface.  Provides the capability to
 * check and reject certain paths through the lattice.
 *
 */

public interface Validate {
    /**
     * A false result rejects the path. FeatureStructureGloss returns false as soon as any child
     * Validate gloss rejects, so children later in the list are not checked.
     */
    static public final String COPYRIGHT =
		"\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";

    /**
     * Validate the open path's progress.
     *
     * @param context        The [[AnnotateContext]].  This is used
     *                        in the same way here that it is in
     *                        annotation glosses; in particular, the
     *                        [[AnnotateContext.getCurrentSurfaceForm()]]
     *                        and coordinated routines are available.
     * @return true if the gloss validates this path, else false.
     * @throws AnnotateException a problem occurred updating the annotation features.
     */
    boolean validate(AnnotateContext context) throws AnnotateException;

}
