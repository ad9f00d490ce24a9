package com.ibm.es.nuvo.tokenizer.annotators;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.impl.LowLevelTypeSystem;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * The EmailAnnotator parses email fields and adds new fields with normalized email addresses.
 * 
 */
public class EmailAnnotator extends AbstractTextAnnotator {
	public static final String CFG_METAFIELD_INDEX_NAME = "MetaFieldIndexName";

	// Name/address pairs of fields which contain names and addresses of
	// sender/recipients, separated by commas or whitespace
	public static final String CFG_EMAIL_NA_PAIRS = "EMNameAddressPairs"; 

	// Array of regular expressions which specify the patterns of content in
	// email name/address fields.
	public static final String CFG_EMAIL_PATTERNS = "EMPatterns";

	// Array of reformatting directives for names/addresses to which one of the patterns in emPatterns matches.   
	// The directives are a comma-separated pair of templates, each of which specifies how to 
	// reformat the name and address portions of the email address.
	//
	// Escaping:
	//   The following formatting escapes are available:
	//               $0 (for the whole string)
	//               $1 ... (for the corresponding groups within the pattern)
	//               \, (for a comma)
	//   Account for regular expression group numbering when choosing reformatting escapes.
	public static final String CFG_EMAIL_OUTPUT_FORMATS = "EMOutputFormats";

	// Debugging message flag, default false.
	public static final String CFG_VERBOSE = "Verbose";
	
	private boolean debugging = false;

	private HashMap<String, EmailSpec> emailSpecs = new HashMap<String, EmailSpec>();
	private Pattern[] emailPatterns;
	private String[][] emailOutputFormats;
	private DupeFilter dupeFilter = new DupeFilter();
	private LinkedList<String> provisionals = new LinkedList<String>();
    
    private HashSet<String> facetsToBeNormalized = new HashSet<String>();
    private LinkedList<String> facetsToBeNormalizedWC = new LinkedList<String>();

    private Pattern domainPattern = Pattern.compile("@([^> \\t<,@]*\\.[^> \\t<,@\"']*)");
    private LowLevelCAS llCAS;
	private int llCategoryFC;
	private int llMetaFieldTC;
	private int llNameFC;
	private int llPhraseTC;
	private int llRepresentationFC;
	private int llFacetsToNormFC;
    private LowLevelTypeSystem llTS;
	private int llValueFC;
	// mutable annotation index
	private String metaFieldIndexName;
	// annotation types
	private Type metaFieldType;
	@SuppressWarnings("unused")
	private Type phraseType;
	// pervasive UIMA objects
	private TypeSystem typeSystem;

	@SuppressWarnings("unused")
	private UimaContext uimaContext;

	/**
	 * Map of instances to the CAS each is currently processing.
	 */
	public static final HashMap<EmailAnnotator, CAS> annotatorMap = new HashMap<EmailAnnotator, CAS>();

	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: "
			+ "5724-V36 (c) Copyright Examplesoft 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested "
			+ "of its trade secrets, irrespective of what has been deposited with "
			+ "the U.S. Copyright Office.";
	
	@Override
	public void initialize(UimaContext uimaContext)
	throws ResourceInitializationException 
	{
		// With a null context no configuration is read and the instance is not registered in
		// annotatorMap.
		this.uimaContext = uimaContext;
		if (this.uimaContext == null) {
			if (debugging) {
				System.out.println("EmailAnnotator.initialize() called with null arg.");
				System.out.flush();
			}
			return;
		}
		debugging = (Boolean) this.uimaContext.getConfigParameterValue(CFG_VERBOSE);		
		processEmailConfiguration(
				(String[]) this.uimaContext.getConfigParameterValue(CFG_EMAIL_NA_PAIRS),
				(String[]) this.uimaContext.getConfigParameterValue(CFG_EMAIL_PATTERNS),
				(String[]) this.uimaContext.getConfigParameterValue(CFG_EMAIL_OUTPUT_FORMATS));
		this.metaFieldIndexName = (String) this.uimaContext.getConfigParameterValue(CFG_METAFIELD_INDEX_NAME);
		
		// annotatorMap is shared by all instances and is always accessed while synchronized on
		// itself.
		synchronized(annotatorMap) {
			annotatorMap.put(this, null);
		}
	
	}

	private void processEmailConfiguration(String[] emails, String[] emailPatterns, String[] emailFormatStrings) 
	{
		int e, f;
		
		// Set up the email specs
		int len = (emails == null ? 0 : emails.length);
		for (e=0; e < len; e++) {
			// Because the limit is -1, a leading or trailing separator yields an empty element and
			// three or more pieces, so the entry is rejected with a warning.
			String[] pair = emails[e].split("[ \t,]+", -1);
			if (pair != null && pair.length == 2) {
				pair[0] = pair[0].trim();
				pair[1] = pair[1].trim();
				EmailSpec spec = new EmailSpec(pair[0], pair[1]);
				// Both field names map to the same spec, so either field of the pair triggers
				// parsing.
				emailSpecs.put(pair[0], spec);
				emailSpecs.put(pair[1], spec);
			} else {
				if (Loggers.logger.isLoggable(Level.WARNING)) 
					Loggers.logger.log(Level.WARNING, new Message("X0068W.ANN", emails[e]));
			}
		}
		// Patterns and formats must be both present or both absent, and of equal length, because
		// pattern i is paired with format i.
		if ((emailPatterns == null) ^ (emailFormatStrings == null)) {
			if (Loggers.logger.isLoggable(Level.WARNING)) 
				Loggers.logger.log(Level.WARNING, new Message("X0069W.ANN"));
			return;
		}
		if (emailPatterns == null || emailPatterns.length <= 0)	return;
		if (emailPatterns.length != emailFormatStrings.length) {
			if (Loggers.logger.isLoggable(Level.WARNING)) 
				Loggers.logger.log(Level.WARNING, new Message("X0069W.ANN"));
			return;
		}
		
		// Parse the format strings, a bit more error handling, but 
		//   still just skip bad rules otherwise
		String[][] formatArrays = new String[emailFormatStrings.length][];
		for (f=0; f < emailFormatStrings.length; f++) {
			formatArrays[f] = EmailSpec.cslWithEscape(emailFormatStrings[f]);
			// A format must give exactly two non-empty templates, name then address; for example
			// "$1,$2". Since empty tokens are dropped, ",$2" is rejected.
			if (formatArrays[f] == null || formatArrays[f].length != 2) {
				formatArrays[f] = null;
				if (Loggers.logger.isLoggable(Level.WARNING)) 
					Loggers.logger.log(Level.WARNING, new Message("X0070W.ANN", emailFormatStrings[f]));
			}
		}
		
		// Now build the pattern and format arrays.  Skip elements which have errors.
		LinkedList<Pattern> patternList = new LinkedList<Pattern>();
		LinkedList<String[]> formatList = new LinkedList<String[]>();
		for (f=0; f < emailPatterns.length; f++) {
			try {
				// A bad format or a pattern that fails to compile skips both entries, keeping the
				// two lists aligned.
				if (formatArrays[f] != null) {
					patternList.add(Pattern.compile(emailPatterns[f]));
					formatList.add(formatArrays[f]);
				}
			} catch (Exception ex) {
				if (Loggers.logger.isLoggable(Level.WARNING)) 
					Loggers.logger.log(new ExtendedException(
							new Message("X0071W.ANN", emailPatterns[f]),
							ex));
			}
		}
		
		// If every rule was rejected, emailPatterns and emailOutputFormats keep their previous
		// values.
		if (patternList.size() > 0 && formatList.size() > 0) {
			this.emailPatterns = patternList.toArray(new Pattern[patternList.size()]);
			this.emailOutputFormats = formatList.toArray(new String[formatList.size()][]);
		}
	}

	public void process(CAS cas) throws AnalysisEngineProcessException 
	{
		if (debugging) {
			System.out.println("EmailAnnotator.process(CAS) beginning...");
			System.out.flush();
		}
		synchronized(annotatorMap) {
			annotatorMap.put(this, cas);
		}

		try {
			// This must run first, because it sets llCAS and the facet lists that lowercaseField
			// reads.
			initFromDocumentAnnotation(cas);
			processEmailAnnotations();
			processPhraseAnnotations();
		} catch (Exception e) {
			if (debugging) {
				System.err.println("Exception in EmailAnnotator.process(cas):");
				e.printStackTrace();
			}
			throw new AnalysisEngineProcessException(e);
		}
		if (debugging) {
			System.out.println("EmailAnnotator.process(CAS) ending...");
			System.out.flush();
		}
	}

	private void initFromDocumentAnnotation(CAS cas) 
	{
		llCAS = cas.getLowLevelCAS();
		AnnotationFS doc = cas.getDocumentAnnotation();
		int docRef = llCAS.ll_getFSRef(doc);
		String facetList = llCAS.ll_getStringValue(docRef, llFacetsToNormFC);
		String[] facets = EmailSpec.cslWithEscape(facetList);
		
		if (facets != null) {
			for (String facet : facets) {
				String trimmedFacet = facet.trim();
				if (trimmedFacet != null && trimmedFacet.length() > 0) {
					// A trailing '*' makes a prefix entry, so "to*" matches "to_addr". A lone "*"
					// adds the empty prefix, which matches every field.
					if (trimmedFacet.charAt(trimmedFacet.length() - 1) == '*') {
						// Entries are only ever added to these collections, so they persist into
						// later documents processed by this instance.
						facetsToBeNormalizedWC.add(trimmedFacet.substring(0, trimmedFacet.length() - 1));
					} else {
						facetsToBeNormalized.add(trimmedFacet.trim());
					}
				}
			}
		}
	}
		
	// Same as initFromDocumentAnnotation, but takes the facet list directly
	void initFromString(String s) 
	{
		String[] facets = EmailSpec.cslWithEscape(s);
		if (facets != null) {
			for (String facet : facets) {
				String trimmedFacet = facet.trim();
				if (trimmedFacet != null && trimmedFacet.length() > 0) {
					if (trimmedFacet.charAt(trimmedFacet.length() - 1) == '*') {
						facetsToBeNormalizedWC.add(trimmedFacet.substring(0, trimmedFacet.length() - 1));
					} else {
						facetsToBeNormalized.add(trimmedFacet.trim());
					}
				}
			}
		}

	}
	
	/**
	 * Walks the MetaField annotation index, decides which annotations are email fields, 
	 * parses them, removes them, and replaces them with normalized email annotations
	 * (name and address).
	 * @see EmailAnnotator
	 * @see EmailSpec
	 * @throws Exception
	 */
	private void processEmailAnnotations() 
	throws Exception
	{
		try {
			// Cleared at the start and again in the finally block, so duplicate state never
			// carries from one document to the next.
			dupeFilter.clear();
	
			LowLevelIterator iterator = llCAS.ll_getIndexRepository().ll_getIndex(this.metaFieldIndexName, llMetaFieldTC)
					.ll_iterator();
			if (debugging) {
				System.out.println("EmailAnnotator: MetaField iterator valid? " + iterator.isValid());
				System.out.flush();
			}
			
			int fsRef;
			// (name, value) pairs of annotations to create
			LinkedList<String> pendingPairs = new LinkedList<String>();
			// annotations to remove once iteration is done
			LinkedList<Integer> parsedRefs = new LinkedList<Integer>();
			
			// Removals and creations are only collected here and applied after the loop, so the
			// index is not modified while it is being iterated.
			while (iterator.isValid()) {
				fsRef = iterator.ll_get();
				
				String name = llCAS.ll_getStringValue(fsRef, llNameFC);
				
				EmailSpec spec = emailSpecs.get(name);
				if (spec != null) {
					if (debugging) {
						System.out.println("EmailAnnotator: processing annotation " + name + " at address " + fsRef);
					}

					// Parsed fields are replaced by their normalized annotations.
					if (processFieldAsEmailList(name, spec, llCAS.ll_getStringValue(fsRef, llValueFC), pendingPairs)) {
						parsedRefs.add(Integer.valueOf(fsRef));
					}
					
				} else {
					// not a name that's on the email list
					if (debugging) {
						System.out.println("EmailAnnotator: Skipping non-email field " 
								+ name + " = " + llCAS.ll_getStringValue(fsRef, llValueFC));
						System.out.flush();
					}

				}

				iterator.moveToNext();
			}
			
			// convert provisionals to real annots
			while (provisionals.size() > 0) {
				// Provisionals are checked against values already recorded in dupeFilter. For a
				// from field, a provisional survives only if the field produced no value of its
				// own.
				String provisionalName = provisionals.removeFirst();
				String provisionalValue = provisionals.removeFirst();
				if (dupeFilter.okayToAdd(provisionalName, provisionalValue)) {
					pendingPairs.add(provisionalName);
					pendingPairs.add(provisionalValue);
				}
			}
			
			while (parsedRefs.size() > 0) {
				removeEmailAnnotation(parsedRefs.removeFirst());
			}
			
			// pendingPairs always holds alternating name and value entries. Pairs that are blank
			// after trimming are dropped.
			while (pendingPairs.size() > 0) {
				String newName = pendingPairs.removeFirst().trim();
				String newAddr = pendingPairs.removeFirst().trim();
				if (newName != null && newAddr != null && newName.length() > 0 && newAddr.length() > 0)
					createEmailAnnotation(newName, newAddr);
			}

		} finally {
			dupeFilter.clear();
		}
	}

	/**
	 * Returns the pending provisional annotations.
	 * @return A list of strings in pairs (name, value).
	 */
	LinkedList<String> getProvisionals()
	{
		return provisionals;
	}
	
	/**
	 * Lowercases the representation of phrase annotations whose category
	 * is a facet that should be normalized. 
	 * @throws Exception
	 */
	private void processPhraseAnnotations() 
	throws Exception
	{
		LowLevelIterator iterator = llCAS.ll_getIndexRepository().ll_getIndex("AnnotationIndex", llPhraseTC).ll_iterator();
		if (debugging) {
			System.out.println("EmailAnnotator: Phrase iterator valid? " + iterator.isValid());
			System.out.flush();
		}

		int fsRef;
		while (iterator.isValid()) 
		{
			fsRef = iterator.ll_get();
			String category = llCAS.ll_getStringValue(fsRef, llCategoryFC);
			// Only ContiguousContext annotations whose category has this prefix are considered.
			if (category == null || !category.startsWith(".tkm_en_base_phrase.")) {
				if (debugging) {
					System.out.println("EmailAnnotator: Skipping non-phrase CC " + category);
					System.out.flush();
				}
			} else {
				String phraseOriginal = llCAS.ll_getStringValue(fsRef, llRepresentationFC);
				String phraseLowered = (phraseOriginal == null ? null : (lowercaseField(category) ? phraseOriginal.toLowerCase() : null));
				// The value is written only when lowercasing changes it and the category is a
				// normalized facet.
				if (phraseLowered == null || phraseLowered.equals(phraseOriginal)) {
					if (debugging) {
						System.out.println("EmailAnnotator: Skipping already LC phrase " + phraseOriginal);
						System.out.flush();
					}
				} else {
					if (debugging) {
						System.out.println("EmailAnnotator: Lowercasing phrase " + phraseOriginal);
						System.out.flush();
					}
					llCAS.ll_setStringValue(fsRef, llRepresentationFC, phraseLowered);
				}

			}

			iterator.moveToNext();
		}

	}
	
	@Override
	public void destroy() 
	{
		if (debugging) {
			System.out.println("EmailAnnotator.destroy()");
			System.out.flush();
		}
		synchronized(annotatorMap) {
			annotatorMap.remove(this);
		}
	}

	public void typeSystemInit(TypeSystem typeSystem)
	throws AnalysisEngineProcessException 
	{
		if (debugging) {
			System.out.println("EmailAnnotator.typeSystemInit()");
			System.out.flush();
		}
		this.typeSystem = typeSystem;
		llTS = typeSystem.getLowLevelTypeSystem();
		
		// Get the meta field annotation type and features
		metaFieldType = this.typeSystem.getType("com.ibm.es.nuvo.MetaField");
		llMetaFieldTC = llTS.ll_getCodeForType(metaFieldType);
		// Feature codes use the "Type:feature" form. All ll_ calls rely on these codes, so this
		// must run before process().
		llNameFC = llTS.ll_getCodeForFeatureName("com.ibm.es.nuvo.MetaField:name");
		llValueFC = llTS.ll_getCodeForFeatureName("com.ibm.es.nuvo.MetaField:value");
		
		// Get the phrase annotation type and features
		phraseType = this.typeSystem.getType("com.ibm.takmi.nlp.annotation_type.ContiguousContext"); 
		llPhraseTC = llTS.ll_getCodeForType(phraseType);
		llCategoryFC = llTS.ll_getCodeForFeatureName("com.ibm.takmi.nlp.annotation_type.ContiguousContext:category");
		llRepresentationFC = llTS.ll_getCodeForFeatureName("com.ibm.takmi.nlp.annotation_type.ContiguousContext:representation");

		// To hold the list of field names that should have their contents normalized
		llFacetsToNormFC = llTS.ll_getCodeForFeatureName("uima.tcas.DocumentAnnotation:facetFieldsToNormalize");
	}
	
	/**
	 * Parses the value of an email field. Values longer than 256 characters are logged and skipped.
	 * For from fields, no more than one email address is accepted. Domains found in the values are
	 * added to the sender or recipient domain fields.
	 * @param fieldName Which email field to look at (refers to one of EmailSpec name or addr, and is used
	 * 	to determine if the field should be normalized).
	 * @param spec Email specification object containing the names to use for email parts.
	 * @param value String value of the field.
	 * @param pendingPairs List receiving (name, value) pairs of annotations to create.
	 * @return True if the field value was parsed or changed and should be replaced.
	 */
	boolean processFieldAsEmailList(String fieldName, EmailSpec spec, String value, LinkedList<String> pendingPairs) 
	{
		boolean changed;
		String domainField = null;

		if (fieldName != null) 
			domainField = (fieldName.startsWith("from") ? "senderdomains" : "recipientdomains");
		
		String[] vals = EmailSpec.cslWithEscape(value);
		
		if (vals == null) return false;
		
		// Splitting a list into separate annotations differs from the original, so more than one
		// value counts as a change from the start.
		changed = (vals.length > 1);
		// pairs held back unless the field turns out to be changed
		LinkedList<String> neverProvisionals = ((changed) ? null : new LinkedList<String>());
		
		for (String cur : vals)
		{
			cur = cur.trim();
			if (cur == null || cur.length() == 0)
				continue;
			
			// Parts longer than 256 characters are logged and skipped; they are neither parsed nor
			// kept.
			if (cur.length() > 256) {
				if (Loggers.logger.isLoggable(Level.WARNING)) 
					Loggers.logger.log(Level.WARNING, new Message("X0072W.ANN", fieldName, cur));
				continue;
			}
				
			// Domains are collected before the from-field check below, so later addresses in a
			// from field still contribute their domains.
			if (domainField != null) {
				Matcher domainMatcher = domainPattern.matcher(cur);
				for (int lastEnd = 0;
						domainMatcher.find(lastEnd); 
						lastEnd = domainMatcher.end(1)) 
				{
					String domain = domainMatcher.group(1);
					if (domain != null) {
						String trimmedDomain = domain.trim();
						if (trimmedDomain != null && trimmedDomain.length() > 0) {
							if (lowercaseField(domainField)) {
								trimmedDomain = trimmedDomain.toLowerCase();
							}
							pendingPairs.add(domainField);
							pendingPairs.add(trimmedDomain);
						}
					}
				}
			}
				
			// If we've been parsing this field already, skip additional address (from case only).
			if (fieldName.startsWith("from") && dupeFilter.alreadyHasValue(fieldName)) {
				continue;
			}
							
			// Parse the value and format the name and address parts. 
			boolean matched = false;
			// The whole part must match, and the first matching pattern wins, so the configured
			// order matters. Pattern i always pairs with format i.
			for (int i = 0; emailPatterns != null && i < emailPatterns.length; i++) 
			{
				Matcher matcher = emailPatterns[i].matcher(cur);
				if (matcher.matches()) {
					if (emailOutputFormats[i][0] != null) {
						applyFormat(matcher, emailOutputFormats[i][0], spec.getName(),
								spec.getName().equals(fieldName), pendingPairs);
					}
					if (emailOutputFormats[i][1] != null) {
						applyFormat(matcher, emailOutputFormats[i][1], spec.getAddress(),
								spec.getAddress().equals(fieldName), pendingPairs);
					}
					changed = true;
					matched = true;
					break;
				}
			}
			if (matched)
				continue;

			String newValue = cur;

			// Lowercasing the value counts as a change
			if (lowercaseField(fieldName)) {
				newValue = newValue.toLowerCase();
			}

			// Lowercasing alone is enough to mark the field as changed and have it replaced.
			if (!changed && !newValue.equals(cur)) {
				changed = true;
			}
			
			// Ensure that the list only has unique entries
			if (dupeFilter.okayToAdd(fieldName, newValue)) {
				if (changed) {
					pendingPairs.add(fieldName);
					pendingPairs.add(newValue);
				} else {
					neverProvisionals.add(fieldName);
					neverProvisionals.add(newValue);
				}
			}
		}	// until all segments within value are parsed

		// If nothing changed, the held values are dropped, false is returned, and the original
		// annotation is kept as it was.
		if (neverProvisionals != null && changed) {
			while (neverProvisionals.size() > 0) {
				pendingPairs.add(neverProvisionals.removeFirst());
			}
		}
		
		return changed;
	}
	
	/**
	 * Replaces $d formatting tokens from outputFormat with groups from the supplied regular
	 * expression matcher. If reuseExisting is set, the result is added to pendingPairs unless it
	 * is a duplicate; otherwise it is queued as a provisional annotation.
	 * @param matcher Java regular expression matcher associated with the data field 
	 * @param outputFormat Format to use for the email name or address
	 * @param outputField Email field to use
	 * @param reuseExisting whether the output field is the field being parsed
	 * @param pendingPairs List receiving (name, value) pairs of annotations to create
	 */
	private void applyFormat(Matcher matcher, String outputFormat, String outputField, 
		boolean reuseExisting, LinkedList<String> pendingPairs) 
	{
		int i, fmtLength;
		StringBuffer outputBuffer = new StringBuffer();
		
		boolean lowercaseField = lowercaseField(outputField);
		
		i = 0;
		fmtLength = outputFormat.length();
		while (i < fmtLength) {
			char formatCh = outputFormat.charAt(i);
			switch (formatCh) {
			case '$':	// group specs
				// A '$' after a backslash, or as the last character, is copied literally. The
				// backslash before it has already been copied by the default branch.
				if ((i > 0 
						&& outputFormat.charAt(i-1)=='\\')
						|| i+1 >= fmtLength) {
					// Just output the $ sign
				} else {
					int grpNbr = 0;
					// Consumes all following digits, so "$12" means group 12. With no digits,
					// grpNbr stays 0 and the whole match is used. For example "$x" gives the whole
					// match followed by "x".
					while (++i < fmtLength) {
						char digit = outputFormat.charAt(i);
						if (Character.isDigit(digit)) {
							grpNbr = grpNbr*10 + Character.digit(digit, 10);
						} else {
							break;
						}
					}
					// The group number must exist in the pattern, or Matcher.group throws and
					// process() fails with AnalysisEngineProcessException.
					String matchedGroup = matcher.group(grpNbr);
					if (matchedGroup != null) {
						// Only group text is lowercased; literal template text is copied
						// unchanged.
						if (lowercaseField) {
							// lowercase the output
							matchedGroup = matchedGroup.toLowerCase();
						}
						outputBuffer.append(matchedGroup);
					}
					// Skips the i++ below, because i already points at the first character after
					// the digits.
					continue;
				}
				//$FALL-THROUGH$
			default:
				outputBuffer.append(formatCh);
				break;	// continue while loop
			}
			i++;
		}

		if (outputBuffer.length() > 0) {
			String str = outputBuffer.toString();
			if (str.trim().length() > 0) {
				// A template that writes the field being parsed is added at once, subject to
				// duplicate filtering. A template for the partner field is queued in provisionals
				// and is only considered after all fields have been read, so a field's own values
				// take precedence.
				if (reuseExisting) {
					if (dupeFilter.okayToAdd(outputField, str)) {
						pendingPairs.add(outputField);
						pendingPairs.add(str);
						if (debugging)
							System.out.println("Reformatted email " + outputField + " = " + str);
					}
				} else {
					provisionals.add(outputField);
					provisionals.add(str);
					if (debugging)
						System.out.println("Provisional reformatted email " + outputField + " = " + str);
				}
			}
		}
	}
	
	/**
	 * Adds a MetaField annotation with the supplied name and value.
	 * @param name Name of the email field to create.
	 * @param addr Email field value.
	 */
	public void createEmailAnnotation(String name, String addr) 
	{
		int fsRef = ((CASImpl) llCAS).ll_createFSAnnotCheck(llMetaFieldTC);
		llCAS.ll_setStringValue(fsRef, llNameFC, name);
		llCAS.ll_setStringValue(fsRef, llValueFC, addr);
		
		llCAS.ll_getIndexRepository().ll_addFS(fsRef);
		if (debugging) {
			System.out.println("EmailAnnotator: Created email annotation " + name + " = " + addr);
		}
	}

	/**
	 * Removes an email annotation in the MetaField index. Uses low level stuff. 
	 * @see #createEmailAnnotation(String, String) 
	 * @param fsRef Low-level memory reference address of annotation to remove.
	 */
	private void removeEmailAnnotation(int fsRef)
	{
		llCAS.ll_getIndexRepository().ll_removeFS(fsRef);
		if (debugging) {
			System.out.println("EmailAnnotator: Removed email annotation " + fsRef);
		}
	}
	
	/**
	 * An exact name is tried first, then each wildcard prefix.
	 */
	private boolean lowercaseField(String fieldName) {
		if (facetsToBeNormalized.contains(fieldName)) {
			return true;
		}
		for (String widecard : facetsToBeNormalizedWC) {
			if (fieldName.startsWith(widecard)) return true;
		}
		return false;
	}
	
	HashMap<String, EmailSpec> getEmailSpecs() {
		return this.emailSpecs;
	}

	Pattern[] getEmailPatterns() {
		return this.emailPatterns;
	}

	String[][] getEmailOutputFormats() {
		return this.emailOutputFormats;
	}
	
	/**
	 * Class that maps a data field pair to a name and address pair.
	 *
	 */
	static class EmailSpec {
		private String name;
		private String address;
		
		public EmailSpec(String name, String address) {
			this.name = name;
			this.address = address;
		}

		public String getAddress() {
			return address;
		}
		public String getName() {
			return name;
		}
		

		/**
		 * Comma separated parser. A backslash before a comma escapes it. Empty tokens
		 * are dropped; returns null if the value is null or no tokens remain.
		 * @param value Comma-separated field value, supports escaping commas with backslashes.
		 * @return Array of tokens.
		 */
		public static String[] cslWithEscape(String value) {
			if (value == null)
				return null;
			// The -1 limit keeps trailing empty pieces, so "a\," splits into "a\" and "" and the
			// escaped comma is still recognised; empty pieces are then skipped below.
			String[] result = value.split(",", -1);
			if (result == null || result.length == 0)
				return null;

			int cur, nbrTokens;
			LinkedList<String> resultStrings = new LinkedList<String>();
			StringBuilder sb = new StringBuilder();
			
			nbrTokens = result.length;
			
			for (cur = 0; cur < nbrTokens; cur++) {
				String curToken = result[cur];
				int len = curToken.length();
				if (len == 0)
					continue;
				
				// A piece ending in a backslash, other than the last, has the backslash replaced
				// by a comma and is joined with the following pieces. For example "Smith\, Jo,x"
				// gives ["Smith, Jo", "x"]. A backslash on the final piece stays literal, and
				// tokens are not trimmed here.
				if (cur<nbrTokens-1 && curToken.charAt(len-1)=='\\') {
					sb.append(curToken);
					sb.setLength(sb.length()-1);
					sb.append(',');
				} else if (sb.length() == 0) {
					resultStrings.add(curToken);
				} else {
					sb.append(curToken);
					resultStrings.add(sb.toString());
					sb.setLength(0);
				}
			}
			
			// Text still buffered when the loop ends is not returned, so "a\," yields null.
			if (resultStrings.size() == 0)
				return null;
			else
				return resultStrings.toArray(new String[resultStrings.size()]);
		}		
	}

	/**
	 * Tracks the values already added for each field so duplicates are filtered.
	 * Fields whose name starts with "from" accept only one value.
	 *
	 */
	static class DupeFilter {
		private HashMap<String, HashSet<String>> sets;
		
		public boolean okayToAdd(String fieldName, String value) {
			HashSet<String> cur = getSetForField(fieldName);
			// exception for from rule
			if (fieldName.startsWith("from") && cur.size() > 0) {
				return false;
			}
			// HashSet.add returns false for a value already present, which rejects duplicates.
			return cur.add(value);
		}
		
		public void clear() {
			for (HashSet<String> s : getSets().values()) {
				s.clear();
			}
			this.sets.clear();
		}
		
		public boolean alreadyHasValue(String fieldName) {
			return getSetForField(fieldName).size() > 0;
		}
		
		private HashMap<String, HashSet<String>> getSets() {
			if (sets == null) {
				sets = new HashMap<String, HashSet<String>>();
			}
			return sets;
		}
		
		private HashSet<String> getSetForField(String fieldName) {
			HashSet<String> cur = getSets().get(fieldName);
			if (cur == null) {
				// Creates an empty set on first lookup, so alreadyHasValue also registers the
				// field.
				sets.put(fieldName, cur = new HashSet<String>());
			}
			return cur;
		}
	}
}
