/*
 * Parses login configuration text of the form appName { moduleClass flag key=value ... ; ... };
 * into a JaasConfiguration. parse loops parseLoginEntry over a StreamTokenizer whose current token
 * is kept in lookahead. match consumes an expected token and peek tests one without consuming it.
 * Syntax errors are IOExceptions, which parse wraps in ExtendedException, so the configuration
 * field is set only after the whole input parses.
 */
package com.ibm.es.nuvo.jaas;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;

public class JaasConfigurationReader {

	private static final String copyright 	  = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade "
		+ "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	

	
	protected StreamTokenizer st = null;
	/**
	 * The token type not yet consumed; every step that advances it goes through nextToken.
	 */
	protected int lookahead;
	/**
	 * Counts the newline tokens that nextToken skips.
	 */
	protected int linenum;
	protected Map<String, List<AppConfigurationEntry>> configuration = null;
	
	public JaasConfigurationReader(String fileName) throws ExtendedException {
		try {
			parse(new FileInputStream(new File(fileName)));
		}
		catch(FileNotFoundException fnfe) {
			Message	message = new Message("todo");
			throw new ExtendedException(message,fnfe);
		}
	}

	public JaasConfigurationReader(InputStream in) throws ExtendedException {
		parse(in);
	}	
	
	public JaasConfiguration getConfiguration() {
		return new JaasConfiguration(this.configuration);
	}
	
	protected void parse(InputStream in) throws ExtendedException {		
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		// Dollar, underscore and hyphen join words, both Java comment styles are skipped, and
		// double quotes delimit values. Numbers are still parsed by default, so an unquoted
		// numeric option value becomes a number token that match rejects: debug=5 fails while
		// debug="5" is accepted.
		this.st = new StreamTokenizer(br);
		this.st.quoteChar('"');
		this.st.wordChars('$', '$');
		this.st.wordChars('_', '_');
		this.st.wordChars('-', '-');
		this.st.lowerCaseMode(false);
		this.st.slashSlashComments(true);
		this.st.slashStarComments(true);
		this.st.eolIsSignificant(true);

		Map<String, List<AppConfigurationEntry>> configuration = new HashMap<String, List<AppConfigurationEntry>>();

		try {
			// Primes the lookahead; each parseLoginEntry call consumes one whole entry, including
			// its closing semicolon, so the loop stops at end of file.
			this.lookahead = nextToken();

			while (this.lookahead != StreamTokenizer.TT_EOF) {
				parseLoginEntry(configuration);
			}
		}
		catch(IOException ioe) {
			Message message = new Message("todo");
			throw new ExtendedException(message, ioe);
		}
		
		this.configuration = configuration;
	}
	
	/**
	 * Example: Sample { com.x.Mod required debug="true"; }; maps "Sample" to one REQUIRED entry
	 * with options {debug=true}; an empty body yields an empty list.
	 */
	protected void parseLoginEntry(Map<String, List<AppConfigurationEntry>> configuration) throws IOException {

		LinkedList<AppConfigurationEntry> configurationEntries = new LinkedList<AppConfigurationEntry>();
		// Takes the name from the current token's text without checking the token type.
		String appName = this.st.sval;
		this.lookahead = nextToken();
		match("{");

		while (!peek("}")) {
			String loginModuleName = match("module class name");
			String controlFlagString = match("controlFlag");
			AppConfigurationEntry.LoginModuleControlFlag controlFlag;

			// Flags are matched case-insensitively; any other word aborts the whole parse.
			if (controlFlagString.equalsIgnoreCase("REQUIRED"))
				controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
			else if (controlFlagString.equalsIgnoreCase("REQUISITE")) 
				controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
			else if (controlFlagString.equalsIgnoreCase("SUFFICIENT")) 
				controlFlag = AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
			else if (controlFlagString.equalsIgnoreCase("OPTIONAL")) 
				controlFlag = AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
			else {
				throw new IOException("Configuration Error:\n\tInvalid control flag");
			}
			
			Map<String, String> options = new HashMap<String, String>();

			// Reads key = value pairs until the semicolon; a repeated key keeps its last value.
			while (!peek(";")) {
				String key = match("option key");
				match("=");
				String value = match("option value");
				options.put(key, value);
			}
						
			// Consumes the semicolon that ends this module entry.
			this.lookahead = nextToken();
			configurationEntries.add(new JaasApplicationEntry(loginModuleName,controlFlag,options));
		}

		match("}");
		match(";");

		// Checked only after the body is parsed, so a duplicate name fails after its whole entry
		// has been read.
		if (configuration.containsKey(appName)) {
			throw new IOException("Configuration Error:\n\tCan not specify multiple entries for appName");
		}

		configuration.put(appName, configurationEntries);
	}
	
	/**
	 * For word or quoted tokens, returns the token text when expect names one of the four word
	 * roles. After consuming a matching punctuation token it returns null. Any mismatch throws
	 * IOException.
	 */
	protected String match(String expect) throws IOException {
		String value = null;

		switch(this.lookahead) {
		case StreamTokenizer.TT_EOF:
			throw new IOException("Configuration Error:\n\texpected [expect], read [end of file]");

		case '"':
			// Fall through
		case StreamTokenizer.TT_WORD:
			if (expect.equalsIgnoreCase("module class name") || 
				expect.equalsIgnoreCase("controlFlag") ||
				expect.equalsIgnoreCase("option key") ||
				expect.equalsIgnoreCase("option value")) {
				value = this.st.sval;
				this.lookahead = nextToken();
			}
			else {
				throw new IOException("Configuration Error:\n\tLine line: expected [expect], found [value]");
			}
			break;

		case '{':
			if (expect.equalsIgnoreCase("{")) {
				this.lookahead = nextToken();
			}
			else {
				throw new IOException("Configuration Error:\n\tLine line: expected [expect], found [value]");
			}
			break;

		case '}':
			if (expect.equalsIgnoreCase("}")) {
				this.lookahead = nextToken();
			}
			else {
				throw new IOException("Configuration Error:\n\tLine line: expected [expect], found [value]");
			}
			break;

		case ';':
			if (expect.equalsIgnoreCase(";")) {
				this.lookahead = nextToken();
			}
			else {
				throw new IOException("Configuration Error:\n\tLine line: expected [expect], found [value]");
			}
			break;
			
		case '=':
			if (expect.equalsIgnoreCase("=")) {
				this.lookahead = nextToken();
			}
			else {
				throw new IOException("Configuration Error:\n\tLine line: expected [expect], found [value]");
			}
			break;
		
		default:
			throw new IOException("Configuration Error:\n\tLine line: expected [expect], found [value]");
		}
		
		return value;
	}
	
	/**
	 * Never consumes a token; a word or end of file gives false, so the caller's loop then calls
	 * match, which reports the error.
	 */
	protected boolean peek(String expect) {
		boolean retValue = false;

		switch (this.lookahead) {
			case '{':
				if (expect.equalsIgnoreCase("{"))
					retValue = true;
				break;
	
			case '}':
				if (expect.equalsIgnoreCase("}"))
					retValue = true;
				break;
	
			case ',':
				if (expect.equalsIgnoreCase(","))
					retValue = true;
				break;
	
			case ';':
				if (expect.equalsIgnoreCase(";"))
					retValue = true;
				break;
		}
		
		return retValue;
	}
	
	/**
	 * Loops past newline tokens so callers never see them.
	 */
	protected int nextToken() throws IOException {
		int ttype = 0;
		
		while ((ttype = this.st.nextToken()) == '\n')
			this.linenum++;
		
		return ttype;
	}
	
	/**
	 * Parses the file and wraps the result in a new JaasConfiguration.
	 */
	public static JaasConfiguration read(String fileName) throws ExtendedException {
		return new JaasConfigurationReader(fileName).getConfiguration();
	}
	
	public static JaasConfiguration read(InputStream in) throws ExtendedException {
		return new JaasConfigurationReader(in).getConfiguration();
	}
	
	/**
	 * Expects the file path as args[0], prints the parsed configuration or the stack trace, and
	 * exits with status 0 either way.
	 */
	public static void main(String[] args) {
		String fileName   = args[0];

		try {
			JaasConfiguration configuration = JaasConfigurationReader.read(fileName);
			System.out.println(configuration);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
	    System.exit(0);
	}
}
