package com.ibm.es.crawler.utilities.param;

import com.ibm.es.crawler.utilities.TreviException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import com.ibm.es.oss.message.Codes;

/**
 * Class that parses name/value-pair expressions of the form
 * <name>=<value> or of the pre-existing key/value format of a Java ResourceBundle
 * (e.g., name=value on each line) and, and assigns the values, or stores name
 * value pairs discovered, into a ParamTable. It is also able to validate the
 * inputs based upon information stored in the ParamDefn (e.g., maximum and
 * minimum values, and default values).
 * 
 *This class can be used for:
 *<ul>
 *<li>Processing Java ResourceBundle-compatible "resource files," and storing
 *key/value pairs into the corresponding ParamTable</li>
 *<li>Processing input name/value pairs, and storing key/value pairs into the
 *correspondingParamTable</li>
 *<li>Discovering a list of potential name/value settings to be retieved in
 *some other fashion prior to parsing</li>
 *</ul>
 * 
 * @see com.ibm.es.crawler.utilities.param.ParamTable
 * @see com.ibm.es.crawler.utilities.param.ParamDefn
 */
public class NVParser {

	/**
	 * Constructor that will let this parser discover setting names and values
	 * on the fly. Duplicate settings for a name are not allowed.
	 * 
	 * @see #NVParser(String)
	 * @see #NVParser(String, ParamTable)
	 * @see #NVParser(String, ParamTable, boolean)
	 */
	public NVParser() {
		// With no name, NVParserError prints "NVParser: " as its prefix.
		this(null, null, false);
	}

	/**
	 * Constructor where the ParamTable to receive the discovered name/value
	 * pairs will be set separately by the caller before any parsing work is
	 * begun. Duplicate settings for a name are not allowed.
	 * 
	 * @param desc Name of this parser
	 * @see #NVParser()
	 */
	public NVParser(String desc) {
		this(desc, null, false);
	}

	/**
	 * Constructor to associate a parser with a known ParamTable as a "client."
	 * Duplicate settings for a name are not allowed.
	 * 
	 * @param desc Name of this parser
	 * @param client Already-existing ParamTable to set values in selectively
	 * @see com.ibm.es.crawler.utilities.param.ParamTable
	 * @see #NVParser()
	 */
	public NVParser(String desc, ParamTable client) {
		this(desc, client, false);
	}

	/**
	 * Constructor to associate a parser with a known ParamTable as a "client"
	 * or just discover settings for induction into a "detached," auto ParamTable.
	 * Duplicate settings for a name are optionally allowed--in this case the
	 * latest will be honored.
	 * 
	 * @param desc Name of this parser
	 * @param client Already-existing ParamTable to set values in selectively
	 * @param allowDups <code>true</code> if duplicates are to be honored;
	 * <code>false</code> if a duplicate setting is to be reported as an error
	 * @see com.ibm.es.crawler.utilities.param.ParamTable
	 * @see #NVParser()
	 */
	public NVParser(String desc, ParamTable client, boolean allowDups) {
		parserName = desc;
		setClientTable(client);
		isDupsAllowed = allowDups;
	}

	/**
	 * Set the ParamTable of name-values pair to be set by this parser, if any.
	 * 
	 * @param client Already-existing ParamTable to set values in selectively
	 * @see com.ibm.es.crawler.utilities.param.ParamTable
	 * @see #NVParser()
	 */
	public void setClientTable(ParamTable client) {
		clientTable = client;
	}

	/**
	 * Set the name of the Java ResourceBundle resource-file name.
	 * 
	 * @param rbName Resource-bundle file name
	 * @see #parsePreferences(Class)
	 * @see com.ibm.es.crawler.utilities.param.PreferencesConfigParamTable
	 */
	public void setResourceBundleName(String rbName) {
		this.rbName = rbName;
	}

	/**
	 * Clear out the errors from the previous parse, if any.
	 * 
	 * @see #getErrors()
	 * @see #parseFile(String)
	 * @see #parseReader(Reader, String)
	 */
	public void clearErrors() {
		errors = null;
	}

	/**
	 * Get the errors from the previous parse, if any.
	 * 
	 * @return Existing list of NVParserErrors, if any; null if none were
	 * detected.
	 * @see #clearErrors()
	 * @see com.ibm.es.crawler.utilities.param.NVParserError
	 */
	public ArrayList getErrors() {
		return errors;
	}

	/**
	 * Get the name of this parser.
	 * 
	 * @return The name given to this parser in its constructor
	 */
	public String getName() {
		return parserName;
	}

	/**
	 * Parse a file of settings in the same format as a Java ResourceBundle
	 * does.
	 * 
	 * @param fileName File to read
	 * @return The ParamTable with updated contents of the file parsed
	 * @throws IOException If something goes wrong with the file I/O
	 * @see java.util.ResourceBundle
	 * @see com.ibm.es.crawler.utilities.param.ParamTable
	 * @see com.ibm.es.crawler.utilities.param.ParamTableImpl
	 */
	public ParamTable parseFile(String fileName) throws IOException {

		FileReader fReader = null;
		try {
			// The reader is closed in the finally even when parsing throws. A failure on close is
			// ignored so it cannot replace the parse result or exception.
			fReader = new FileReader(fileName);
			return parseReader(fReader, fileName);
		} finally {
			if (fReader != null)
				try {
					fReader.close();
				} catch (Throwable _throwable) {
				}
		}
	}

	/**
	 * Parse a reader of settings in the same format as a Java ResourceBundle
	 * does.
	 * 
	 * @param reader Source of information to be used to test or name/value
	 * pairs
	 * @param parseName Name associated with what is being read, for error
	 * reporting purposes
	 * @return The ParamTable holding the parsed values
	 * @throws IOException If something goes wrong with the file I/O
	 * @see java.util.ResourceBundle
	 * @see com.ibm.es.crawler.utilities.param.ParamTable
	 * @see com.ibm.es.crawler.utilities.param.ParamTableImpl
	 */
	public ParamTable parseReader(Reader reader, String parseName)
			throws IOException {

		// The duplicate-tracking list is rebuilt for each parse, so duplicates are detected only
		// within one source.
		if (parsedParamDefns != null)
			parsedParamDefns.clear();
		parsedParamDefns = new ArrayList(20);
		BufferedReader bReader = null;
		boolean fWasVetoed = false;
		try {
			bReader = new BufferedReader(reader);
			String line;
			int lineNum = 0;
			for (line = bReader.readLine(); line != null; line = bReader
					.readLine()) {
				try {
					// The count is 1-based and includes comment and blank lines, so it matches the
					// line position in the source.
					lineNum++;
					parseLine(line);
				} catch (PropertyVetoException e) {
					// A veto does not stop parsing. It only sets the table's vetoed flag, and the
					// vetoed value is not stored.
					fWasVetoed = true;
				} catch (Throwable t) {
					// Other failures are recorded with the line number and parsing continues with
					// the next line. Errors accumulate across parses until clearErrors is called.
					appendError(parseName, lineNum, t.getMessage());
				}
			}
		} finally {
			if (bReader != null)
				try {
					bReader.close();
				} catch (Throwable _throwable) {
				}
		}
		// Cleared so the parser does not keep ParamDefn references between parses.
		parsedParamDefns.clear();
		// With no client table, the auto table receives every name seen. It is created on the
		// first name=value line, or here if there was none.
		if (clientTable == null && autoTable == null)
			autoTable = new ParamTableImpl();
		ParamTable result = clientTable != null ? clientTable : autoTable;
		result.setIsVetoed(fWasVetoed);
		return result;
	}

	/**
	 * Parse a resource bundle of settings in the same format as a Java
	 * ResourceBundle does.
	 * 
	 * @param rBundle Resource bundle of information to be used to test or
	 * name/value pairs
	 * @param parseName Name associated with what is being read, for error
	 * reporting purposes
	 * @return The ParamTable holding the parsed values
	 * @throws IOException If something goes wrong with the file I/O
	 * @see java.util.ResourceBundle
	 * @see com.ibm.es.crawler.utilities.param.ParamTable
	 * @see com.ibm.es.crawler.utilities.param.ParamTableImpl
	 */
	public ParamTable parseResourceBundle(ResourceBundle rBundle,
			String parseName) throws IOException {

		if (parsedParamDefns != null)
			parsedParamDefns.clear();
		parsedParamDefns = new ArrayList(20);
		Enumeration enm = rBundle.getKeys();
		while (enm != null && enm.hasMoreElements()) {
			String key = (String) enm.nextElement();
			// Each entry is rebuilt as a "key=value" line so the same parsing and duplicate rules
			// apply. In this method a veto is recorded as an error for the key and the vetoed flag
			// is left untouched.
			StringBuffer lineBuf = new StringBuffer(key);
			lineBuf.append("=").append(rBundle.getString(key));
			try {
				parseLine(lineBuf.toString());
			} catch (Throwable t) {
				appendError(parseName, key, t.getMessage());
			}
		}
		parsedParamDefns.clear();
		return clientTable != null ? clientTable : autoTable;
	}

	/**
	 * Parse the persistent local and fall-back-to-global user Java
	 * preferences/ResourceBundle-type of settings in a Java ResourceBundle
	 * does.
	 * 
	 * @param client Classname for the Preferences hierarchy node, and
	 * resource-bundle file to be paired with it
	 * @return The ParamTable with updated contents of the file parsed; or, if
	 * this NVParser does not have a ParamTable client set, an exception
	 * @throws IOException If something goes wrong with the file I/O
	 * @see java.util.ResourceBundle
	 * @see com.ibm.es.crawler.utilities.param.ParamTable
	 * @see com.ibm.es.crawler.utilities.param.ParamTableImpl
	 */
	public ParamTable parsePreferences(Class client) throws IOException {

		// Only parameters already declared in the client table are read from preferences, so a
		// client table is required.
		if (clientTable == null)
			throw new TreviException(
					logger
							.getDescription(new Message(
									603982577,
									Codes.ES_ERR_CRWL_UTIL_NO_PARAM_TABLE,
									client.getName())));
		java.util.ResourceBundle localBundle = null;
		// The bundle is loaded only when a name was set, and a missing bundle is fatal. With no
		// name, the bundle lookups below fail inside their catch blocks and have no effect.
		if (rbName != null)
			try {
				localBundle = java.util.ResourceBundle.getBundle(rbName);
			} catch (MissingResourceException e) {
				throw new TreviException(
						logger
								.getDescription(new Message(
										603982577,
										Codes.ES_ERR_CRWL_UTIL_NO_RESOURCE_BUNDLE,
										new Object[]{client.getName(), rbName},
										e)));
			}
		if (parsedParamDefns != null)
			parsedParamDefns.clear();
		parsedParamDefns = new ArrayList(20);
		String[] paramNames = clientTable.getParamNamesSorted();
		// Values are stored under the preferences node for the client class's package.
		Preferences prefs = Preferences.userNodeForPackage(client);
		int nelements = paramNames == null ? 0 : paramNames.length;
		for (int i = 0; i < nelements; i++) {
			String pName = paramNames[i];
			ParamDefn pDefn = clientTable.getParam(paramNames[i]);
			Comparable<?> pDfltVal = pDefn.getValueWithDefault();
			// A stored preference wins over both the default and the bundle.
			String aValue = prefs.get(pName, null);
			if (aValue != null) {
				// A stored value equal to its own parameter name is a key into the local bundle.
				// For example, parameter "title" stored as "title" takes the bundle entry "title",
				// if there is one.
				if (aValue.equals(pName)) {
					try {
						aValue = localBundle.getString(aValue);
					} catch (Throwable _t) {
					}
				}

				// The literal text "null" means no value, and the parameter's current value is
				// left as it was.
				if (aValue.equals("null"))
					continue;
				try {
					pDefn.setValueFromString(aValue);
				} catch (ParamDefnException e) {
					appendError(client.getName(), paramNames[i], e.getMessage());
				} catch (PropertyVetoException _e) {
				}
				continue;
			}
			// With no stored value but a default, the default's text is written back, so the next
			// run takes the stored-value path above.
			if (pDfltVal != null) {
				prefs.put(pName, pDfltVal.toString());
				// Only a String default equal to the parameter name is localized and set as the
				// current value. Other defaults are left unset and reached through
				// getValueWithDefault.
				if (pDefn.getClassName().equals("java.lang.String")) {
					String dfltStr = (String) pDfltVal;
					if (dfltStr.equals(pName)) {
						try {
							dfltStr = localBundle.getString(dfltStr);
						} catch (Throwable _t) {
						}
						try {
							pDefn.setValue(dfltStr);
						} catch (PropertyVetoException e) {
						}
					}
				}
				continue;
			}
			// With neither a stored value nor a default, the bundle value is used. It is persisted
			// only after it converts and is accepted. A missing key, a missing bundle or a veto
			// all land in the outer catch and leave the parameter unset.
			try {
				String lbValue = localBundle.getString(pName);
				try {
					pDefn.setValueFromString(lbValue);
					prefs.put(pName, lbValue);
				} catch (ParamDefnException e) {
					appendError(client.getName(), pName, e.getMessage());
				}
			} catch (Throwable e) {
			}
		}
		try {
			// One flush covers all puts above. A failure is recorded as an error under the key
			// "saving results" and is not thrown.
			prefs.flush();
		} catch (BackingStoreException _e) {
			appendError(client.getName(), "saving results", _e.getMessage());
		}
		parsedParamDefns.clear();
		return clientTable;
	}

	/**
	 * Parse a line of text using logic based on Java ResourceBundle requirements
	 * 
	 * @param line Line to be parsed
	 * @return The ParamDefn object resulting from saving information parsed
	 * tgether with its corresponding parameter's default, acceptable range,
	 * etc.
	 * @throws ParamDefnException If information parsed cannot be stored
	 * @throws PropertyVetoException If the listener registered fails to accept
	 * the value that will result from the parameter settings specified by this
	 * line
	 * @see java.util.ResourceBundle
	 * @see com.ibm.es.crawler.utilities.param.ParamTable
	 * @see com.ibm.es.crawler.utilities.param.ParamTableImpl
	 */
	private ParamDefn parseLine(String line) throws ParamDefnException,
			PropertyVetoException {

		// A comment must start with '#' after leading whitespace.
		if (line.trim().startsWith("#"))
			return null;
		if (line.trim().equals(""))
			return null;
		// The split is at the first '=', so the value may itself contain '='. "url=a=b" gives the
		// name "url" and the value "a=b".
		int sepIndex = line.indexOf("=");
		if (sepIndex < 0) {
			throw new RuntimeException("Not in 'name=value' format ["
					+ line
					+ "]");
		} else {
			// rhs holds the text before the '=' and lhs the text after it. The name is trimmed
			// here; the value is trimmed in setValue.
			String rhs = line.substring(0, sepIndex);
			String lhs = line.substring(sepIndex + 1);
			String paramName = rhs.trim();
			if (paramName.equals("")) {
				throw new RuntimeException("No 'name' on LHS [" + rhs + "]");
			} else {
				return setValue(paramName, lhs);
			}
		}
	}

	/**
	 * Set the ParamDefn columns for a parameter value parsed or discovered.
	 * 
	 * @param paramName Name of parameter whose value is being set
	 * @param paramValueStr String-parsed value to be set into this ParamDefn
	 * @throws ParamDefnException If information parsed cannot be stored
	 * @throws PropertyVetoException If the listener registered fails to accept
	 * the value that will result from the parameter settings specified by this
	 * line
	 * @see java.util.ResourceBundle
	 * @see com.ibm.es.crawler.utilities.param.ParamTable
	 * @see com.ibm.es.crawler.utilities.param.ParamTableImpl
	 */
	private ParamDefn setValue(String paramName, String paramValueStr)
			throws ParamDefnException, PropertyVetoException {

		ParamDefn pDefn = null;
		// With a client table, only names already declared are accepted.
		if (clientTable != null) {
			pDefn = clientTable.getParam(paramName);
			if (pDefn == null)
				throw new RuntimeException("Invalid parameter name ["
						+ paramName
						+ "]");
		} else {
			// Without one, any name is accepted and added as an unconstrained String parameter.
			if (autoTable == null)
				autoTable = new ParamTableImpl();
			pDefn = autoTable.getParam(paramName);
			if (pDefn == null) {
				pDefn = new ParamDefnImpl(paramName, "java.lang.String", null,
						null, null);
				autoTable.addParam(pDefn);
			}
		}
		// The duplicate check runs before the value is set, so a rejected duplicate leaves the
		// first value. When duplicates are allowed, the latest value wins.
		if (!isDupsAllowed && parsedParamDefns.contains(pDefn))
			throw new IllegalArgumentException("Multiple settings for parameter ["
					+ paramName
					+ "]");
		// Added before conversion, so a line whose value fails still counts as a setting when a
		// later duplicate is checked.
		parsedParamDefns.add(pDefn);
		// Surrounding spaces are dropped, so "size = 5 " sets "5". An empty value sets "" on a
		// String parameter.
		paramValueStr = paramValueStr.trim();
		pDefn.setValueFromString(paramValueStr);
		return pDefn;
	}

	/**
	 * Add an error to the list of errors collected while parsing or validating
	 * the inputs to this parser.
	 * 
	 * @param parseName Name of input source
	 * @param lineNum Relative line number within that source
	 * @param msg Error message to save
	 */
	protected void appendError(String parseName, int lineNum, String msg) {
		// The list is created on the first error, which keeps getErrors null when parsing is
		// clean.
		if (errors == null)
			errors = new ArrayList();
		errors
				.add(new NVParserError(this, parseName, lineNum,
						msg));
	}

	/**
	 * Add an error to the list of errors collected while parsing or validating
	 * the inputs to this parser.
	 * 
	 * @param parseName Name of input source
	 * @param key Key name associated with the error
	 * @param msg Error message to save
	 */
	protected void appendError(String parseName, String key, String msg) {
		if (errors == null)
			errors = new ArrayList();
		errors
				.add(new NVParserError(this, parseName, key,
						msg));
	}

	/** Name of this NVParser. */
	private String parserName;

	/**
	 * If this client has a ResourceBundle-style "client table," it is saved
	 * here.
	 */
	private ParamTable clientTable;

	/**
	 * If there is no client-supplied ParamTable, this is where it will be
	 * assigned during parsing.
	 */
	private ParamTableImpl autoTable;

	/**
	 * Temporary lists of parameters, parsed (of type ParamDefnImpl) from the
	 * input source in process of being read and, optionally, verified as having
	 * been specified prior.
	 */
	private ArrayList parsedParamDefns;

	/** Parsing or validation errors that ensued; otherwise null. */
	private ArrayList errors;

	/** <code>true</code> if duplicate settings are allowed, false if not. */
	private boolean isDupsAllowed;

	/** Resource-bundle name to be used. */
	private String rbName;

	/** RAS diagnostic aid. */
	static Class nvParserClass;
	/**
	 * At class initialization the field is still null, so the class is always loaded by name here.
	 */
	private static final Logger logger = LogManager.instance().getLogger(
			nvParserClass == null
					? (nvParserClass = loadClass("com.ibm.es.crawler.utilities.param.NVParser"))
					: nvParserClass);

	/**
	 * Load and link the named class.
	 */
	static Class loadClass(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns a checked failure into an Error, which a static initializer is allowed to
			// throw.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
