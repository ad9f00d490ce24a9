package com.ibm.dltj.annotate;

import com.ibm.dltj.Gloss;

/**
 * A record of the current state of the annotation process, and a
 * nexus through which annotation creator glosses can advise
 * the inflectional engine on the creation of annotations.
 *
 */

public interface AnnotateContext {
    /**
     * Feature structures are passed around as int handles returned by createFS. The glosses in
     * this package fill a new structure's features before attaching it with addChildFS or addFS.
     * The cache is keyed by object: JavaPatternGloss stores its Matcher under itself, and
     * JavaRegexTransformGloss reads it back with the pattern gloss as key. Because of this,
     * validation has to run on a path before any feature that reads the cached match is annotated.
     */
    static public final String COPYRIGHT =
		"\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";

    /**
     * Create a new feature structure of the given type in the output CAS.
     *
     * @param fsType
     * @return            A pointer to the new feature structure
     * @throws AnnotateException
     */
    int createFS(String fsType) throws AnnotateException;

    /**
     * Obtain a pointer to the feature structure generated from the
     * current surface form.
     *
     * @return            A pointer to the new feature structure
     * @throws AnnotateException
     */
    int getCurrentFS() throws AnnotateException;

    /**
     * Add a feature structure to the list of newly-generated features
     * for the current surface form.
     *
     * @param fsRef        A pointer to the new feature structure
     * @throws AnnotateException
     */
    void addFS(int fsRef) throws AnnotateException;

    /**
     * Make the given \<fsRef\> a feature of its parent FS.
     * Note that this method does not add the given feature structure
     * to the list of new annotations (as accessed by the
     * [[addFS()]] method or returned by the [[getSurfaceForm()]]
     * method of a runtime feature structure generator.
     * You must do this programmatically.
     *
     * @param fsRef        A pointer to the new feature structure
     * @param featname
     * @throws AnnotateException
     */
    void addChildFS(int fsRef, String featname) throws AnnotateException;

    /**
     * Set a string-valued feature on the given feature structure.
     * @param fsRef
     * @param featname
     * @param featval
     * @throws AnnotateException
     */
    void setString(int fsRef, String featname, String featval) throws AnnotateException;

    /**
     * @param fsRef
     * @param featname
     * @param featval
     * @throws AnnotateException
     */
    void setString(int fsRef, String featname, Double featval) throws AnnotateException;

    /**
     * @param fsRef
     * @param featname
     * @param featval
     * @throws AnnotateException
     */
    void setString(int fsRef, String featname, Float featval) throws AnnotateException;

    /**
     * @param fsRef
     * @param featname
     * @param featval
     * @throws AnnotateException
     */
    void setString(int fsRef, String featname, Long featval) throws AnnotateException;

    /**
     * Set an integer-valued feature on the given feature structure.
     * @param fsRef
     * @param featname
     * @param featval
     * @throws AnnotateException
     */
    void setInteger(int fsRef, String featname, Integer featval) throws AnnotateException;

    /**
     * @param fsRef
     * @param featname
     * @param featval
     * @throws AnnotateException
     */
    void setInteger(int fsRef, String featname, Boolean featval) throws AnnotateException;

    /**
     * @param fsRef
     * @param featname
     * @param featval
     * @throws AnnotateException
     */
    void setInteger(int fsRef, String featname, Byte featval) throws AnnotateException;

    /**
     * @param fsRef
     * @param featname
     * @param featval
     * @throws AnnotateException
     */
    void setInteger(int fsRef, String featname, Short featval) throws AnnotateException;

    /**
     * Add a collection of glosses for the current surface form (or
     * related to the current lemma) to the children of the given
     * feature structure.
     *
     * @param parent        The owning feature structure.
     * @param glosses        The glosses to be made the children of the
     *                        given feature structure.
     * @throws AnnotateException a problem occurred updating the annotation features.
     */
    void addChildGlosses(int parent, Gloss[] glosses) throws AnnotateException;

    /**
     * Get the current surface form being processed, in its canonical
     * case.  See also [[AnnotateContext.getCurrentLemma()]], which gives the
     * lemma or any lemma-specified execution information for the
     * current entry point.
     *
     * @return            The surface form being examined by the inflectional
     *                        engine.
     * @throws AnnotateException
     */
     String getCurrentSurfaceForm() throws AnnotateException;

    /**
     * Get the current lemma being examined by the inflectional engine.
     * If the existing lemma corresponds to a paradigm-only lemma, then
     * the lemma returned will be in a canonical case which reflects
     * the paradigm-only specification.  See also
     * [[AnnotateContext.getCurrentSurfaceForm()]], which gives the
     * surface form being processed, described as in-text.
     *
     * @return            The "lemma" (or lemma-specified execution
     *                        information) for this part of the lattice.
     * @throws AnnotateException
     */
    String getCurrentLemma() throws AnnotateException;


    /**
     * The annotation context permits an arbitrary tree of glosses to
     * share temporary state across a single annotation session.  To
     * have a spot to store new information, the creator gloss should
     * create a unique adornment, and then ask the context for that
     * adornment as a cache key.
     *
     * The adornment should be chosen in such a way that only the
     * intended audience of the cache datum has access to it.  It is
     * suggested that a private class be declared in which the
     * value is stored; to retrieve the value, you would check the
     * type of the object returned from [[getCachedDatum()]]; if it
     * is not an instance of the private class (as checked via an
     * instanceof call), then you should assume that no such value has
     * been cached.
     *
     * This cache of values is cleared by the creator gloss each time
     * it enters the [[AnnotateFS.annotate()]] method.  Typically, you
     * will want to share information between the creator gloss and
     * the reweight, disambiguity, or feature glosses that follow on
     * the [[BranchGloss]] (for example).  For such a case, the
     * announced cache key should in all likelihood be the [[Gloss]]
     * announcing it.  You must not expect this data to be available
     * to you after a later generator is reached, as the
     * [[AnnotateContext]] is cleared for each annotated path through
     * the lattice.
     *
     * @param adornment
     * @param value
     */
    void addCachedDatum(Object adornment, Object value);

    /**
     * Retrieve the datum currently stored by the specified type of
     * gloss.  Note that this should be checked for type; if gloss has
     * not yet stored a value during this annotation session, then
     * this method will return <c>null</c>.
     *
     * @param caller
     * @return the cached datum for the specified gloss.
     */
    Object getCachedDatum(Object caller);

}
