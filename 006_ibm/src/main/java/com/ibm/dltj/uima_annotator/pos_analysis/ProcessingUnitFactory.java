package com.ibm.dltj.uima_annotator.pos_analysis;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.resource.ResourceAccessException;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.util.Level;

/**
 * A factory class to create and store the dictionary and resources objects.
 * A dictionary object is necessary to do stem (lemma) and part of speech tagging.
 * 
 * @param T The tag type for the tags produced by the dictionary.  A given
 *          dictionary will always produce the same type of tag.
 *
 */
class ProcessingUnitFactory<T> {
	/**
	 * Every unit held in this factory's map is already open, because a unit is only stored after
	 * open() returns.
	 */
	static String getCopyright(){
		return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";//$NON-NLS-1$
	}

    /** The map used to store the ProcessingUnit objects, indexed by language id */
	private final Map<String, ProcessingUnit<T>> pmap;

    /** The key for the resource bundle */
	private final static String RESOURCE = "Resources";//$NON-NLS-1$

    /**
     * The constructor
     */
    protected ProcessingUnitFactory() {
        super();
        pmap = new HashMap<String, ProcessingUnit<T>>();
    }

    /**
     * Create a new instance of the ProcessingUnitFactory
     * 
     * @param <T>
     *            The tag type produced by the processing logic of the tokenizer.
     * 
     * @return The instance of the factory
     */
    public static <T> ProcessingUnitFactory<T> newInstance() {
        // Each call returns a new factory with its own empty per-language cache, so units are
        // never shared between factories.
        return new ProcessingUnitFactory<T>();
    }

    /**
     * Get the processing unit object for the language specified
     * 
     * @param uima
     *            The handle to the UIMA runtime object
     * @param language
     *            The language specified by the user
     * 
     * @return the processing unit for the language
     * 
     * @throws ResourceConfigurationException
     *             Passed back from the UIMA runtime on a configuration error
     * @throws AnalysisEngineProcessException
     *             Passed back from the UIMA runtime on a processing error
     * @throws IOException
     *             Passed back from the UIMA runtime on a configuration or processing error
     */
    public ProcessingUnit<T> get(final UimaContext uima, final String language) throws ResourceConfigurationException, AnalysisEngineProcessException, IOException{
        // A null result is never stored, so an unsupported language is looked up and logged again
        // on every call. If open() throws, nothing is stored and the next call builds a new unit.
        ProcessingUnit<T> punit = pmap.get(language);
        if (punit == null){
            punit = createProcessingUnit(uima, language);
            if (punit != null){
                punit.open();
                pmap.put(language, punit);
            }
        }
        return punit;
    }

	/**
     * Create the processing unit for the specified language.
     * 
	 * @param uima
     *            The handle to the UIMA runtime object
	 * @param language
     *            The language specified by the user
     * 
	 * @return the processing unit for the language
	 * 
	 * @throws ResourceConfigurationException
     *             Passed back from the UIMA runtime on a configuration error
	 */
    private static <T> ProcessingUnit<T> createProcessingUnit(final UimaContext uima, final String language) throws ResourceConfigurationException{

        final ConfigurationParameterUtil util = new ConfigurationParameterUtil(uima);

        // A missing dictionary parameter marks the language as unsupported. That is reported at
        // INFO level and as a null result, not as an exception.
        final String dictionary_file = util.getStringParameter(language, ConfigurationParameter.PartOfSpeechDict);

        // find the dictionary/tokenization parameters (configuration) for the language
        if (dictionary_file == null) {
            uima.getLogger().log(Level.INFO, Messages.getString("info.language.unsupported", language));//$NON-NLS-1$
            return null;
        }

        // Determine the POS tagging option
        PostTagHandling postTagHandling = PostTagHandling.FIRST;
        // handling must be in the String[] of valid settings in the descriptor file
        String value;
        // if post processing of part of speech tag hits is indicated
        if ((value = util.getStringParameter(language, ConfigurationParameter.PostTagHandling)) != null) {
            try {
                // The configured text must match an enum constant name exactly, including case.
                // Any other value is a configuration error that names both the value and the
                // parameter. If the parameter is absent, FIRST is used.
                postTagHandling = PostTagHandling.valueOf(value);
            } catch (final IllegalArgumentException e) {
                throw new ResourceConfigurationException("resource_data_not_valid", new Object[] { value, ConfigurationParameter.PostTagHandling });
            }
        }

        // Determine the lemma entry handling option
        PostLemmaEntryHandling postLemmaEntryHandling = PostLemmaEntryHandling.BEST_ONLY;
        // handling must be in the String[] of valid settings in the descriptor file
        // if post processing of lemma entries is indicated
        if ((value = util.getStringParameter(language, ConfigurationParameter.PostLemmaEntryHandling)) != null) {
            try {
                // The same exact-name rule applies here. If the parameter is absent, BEST_ONLY is
                // used.
                postLemmaEntryHandling = PostLemmaEntryHandling.valueOf(value);
            } catch (final IllegalArgumentException e) {
                throw new ResourceConfigurationException("resource_data_not_valid", new Object[] { value, ConfigurationParameter.PostLemmaEntryHandling });
            }
        }

        // Determine the maximum character count per sentence.
        int maxCharNumPerSentence = util.getIntegerParameter(language, ConfigurationParameter.MaxCharNumPerSentence);
        // A value of 0 falls back to 1000 characters per sentence, and negative values are
        // rejected. Any positive value is used as given.
        if (maxCharNumPerSentence == 0) {
            maxCharNumPerSentence = ConfigurationParameter.DEFAULT_MAX_CHAR_NUM_PER_SENTENCE;
        } else if (maxCharNumPerSentence < 0) {
            throw new ResourceConfigurationException("resource_data_not_valid", new Object[] { maxCharNumPerSentence, ConfigurationParameter.MaxCharNumPerSentence });
        }

        // find the dictionary file for the language
        ProcessingUnit<T> punit = null;
        // search for the resource entry
        URL location;
        try {
            // The dictionary name is resolved relative to the language's "Resources" URI. With a
            // base ending in ".../dict/", the name "x.dic" gives ".../dict/x.dic". Without the
            // trailing slash, the last segment of the base is replaced instead.
            final URL base = uima.getResourceURI(RESOURCE, new String[] { language }).toURL();
            // now, complete the URL to get the dictionary file
            location = new URL(base, dictionary_file);
        } catch (final ResourceAccessException e) {
            // Both resolution failures surface as the same missing-dictionary error for the
            // language.
            throw new ResourceConfigurationException(new IOException(Messages.getString("error.io.dictionary.missing", language)));//$NON-NLS-1$
        } catch (final MalformedURLException e) {
            throw new ResourceConfigurationException(new IOException(Messages.getString("error.io.dictionary.missing", language)));//$NON-NLS-1$
        }
        try {
			// instantiate an object to manage the processing unit

            punit = new ProcessingUnit<T>(language, location, postTagHandling, postLemmaEntryHandling, maxCharNumPerSentence);

        } catch (final ResourceConfigurationException e) {
            // The construction error is rethrown unchanged, so the caller sees no partial unit.
            punit = null;
            throw e;
        }
        return punit;
	}

    /**
     * Clear the on-going processing unit objects
     */
	public void clear() {
		// Each unit is cleared before the map is emptied, so the next get() builds and opens fresh
		// units.
		for (final ProcessingUnit<T> punit : pmap.values()) {
			if (punit != null) {
				punit.clear();
			}
		}
		pmap.clear();
	}

}
