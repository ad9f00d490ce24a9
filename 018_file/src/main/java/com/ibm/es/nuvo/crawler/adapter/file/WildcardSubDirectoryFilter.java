/*
 * Decides from a path pattern with "*" wildcards which files and directories are rejected. The
 * constructor lowercases the pattern when the separator is a backslash, treats a trailing
 * separator as a directory pattern and a leading "-" as an inverted one, then splits it into
 * literal tokens. match tests one absolute path against those tokens; accept and acceptChildren
 * return its negation, except that an inverted pattern accepts a file only when its path contains
 * the pattern, and accepts any directory.
 */
package com.ibm.es.nuvo.crawler.adapter.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class WildcardSubDirectoryFilter implements FSFileFilter {

	private static final String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 © Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private String pattern;

	private List<String> tokens;

	private boolean isExactMatch = false;

	private boolean isWildcardEnd = false;

	private boolean caseSensitive = false;

	private boolean isDirectoryPattetn = false;

	private boolean inverseDecision = false;
	

	public WildcardSubDirectoryFilter(String pattern) {
		this.caseSensitive = (File.separatorChar != '\\');
		this.pattern = (this.caseSensitive) ? pattern : pattern.toLowerCase();
		// The trailing separator is removed but remembered, so accept later matches a file's
		// parent directory instead of its own path.
		if (this.pattern.endsWith(File.separator)) {
			this.isDirectoryPattetn = true;
			this.pattern = this.pattern.substring(0,this.pattern.length()
					- File.separator.length());
		}
		// After the "-" is removed, a separator is appended, so accept searches the path for the
		// pattern as a directory name followed by a separator.
		if (this.pattern.startsWith("-")) {
			this.pattern = this.pattern.substring(1);
			this.inverseDecision = true;
			this.pattern += File.separator;
		}
		this.tokens = new ArrayList<String>();
		// Tokens are filled only when the pattern has "*"; e.g. "c:\data\*\tmp" gives "c:\data\"
		// and "\tmp".
		isExactMatch = (this.pattern.contains("*")) ? false : true;
		isWildcardEnd = (this.pattern.endsWith("*")) ? true : false;
		if (!this.isExactMatch) {
			// the literal parts between the wildcards, matched in order
			StringTokenizer tokenizer = new StringTokenizer(this.pattern, "*");
			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();
				this.tokens.add(token);
			}
		}
		
	}

	public boolean accept(FSFile file) {
		boolean result = true;
		if (file != null && file.isDirectory()) {
			// Directories always pass an inverted pattern; otherwise the directory rule from
			// acceptChildren decides.
			if (!this.inverseDecision) {
				result = acceptChildren(file);
			}
		} else if (file != null && file.isFile()) {
			String filePath = "";
			if (!this.isDirectoryPattetn) {
				filePath = file.getAbsolutePath();
			} else {
				filePath = file.getParent();
				// The added separator lets the directory itself match a pattern like "c:\data\*",
				// whose token "c:\data\" would not be found in "c:\data".
				if (this.isWildcardEnd && !filePath.endsWith(File.separator)) {
					filePath += File.separator;
				}

			}
			if (this.inverseDecision) {
				result = (this.caseSensitive ? file.getAbsolutePath() : file.getAbsolutePath()
						.toLowerCase()).contains(this.pattern);
			} else {
				result = !match(filePath);
			}
		}
		return result;
	}

	public boolean acceptChildren(FSFile file) {
		if (file != null && file.isDirectory()) {
			String dirname = file.getAbsolutePath();
			
			if (this.isWildcardEnd && !dirname.endsWith(File.separator)) {
				dirname += File.separator;
			}
			
			return !(match(dirname));
		}
		return false;
	}

	public boolean match(String filepath) {
		boolean result = false;
		String lastToken = null;
		if (filepath != null) {
			if (!this.caseSensitive)
				filepath = filepath.toLowerCase();
			if (this.isExactMatch) {
				// Without wildcards a path matches when it equals the pattern or lies below it:
				// "c:\tmp" matches "c:\tmp\a.txt" but not "c:\tmp2".
				if (filepath.equals(this.pattern)) {
					result = true;
				} else if (filepath.startsWith(this.pattern)) {
					String tail = filepath.substring(this.pattern.length());
					result = tail.startsWith(File.separator);
					return result;
				}
				return result;
			}			
			for (Iterator iterator = this.tokens.iterator(); iterator.hasNext();) {
				String token = (String) iterator.next();
				try{
					int index = filepath.indexOf(token);
					// The first token must start the path unless the pattern begins with "*".
					if (lastToken == null && !this.pattern.startsWith("*") && index != 0) {
						index = -1;
					}
					// Each token found cuts the path to the text after it, so later tokens must
					// appear in order.
					if (index != -1) {
						filepath = filepath.substring(index + token.length(),
								filepath.length());
						lastToken = token;
					} else {
						return false;
					}
				} catch(Exception e){
					return false;
				}
			}
			// All tokens consumed with nothing left, or with a remainder starting at a separator
			// (an entry below the match), counts as a match.
			if (filepath.length() == 0) {
				return true;
			} else if (filepath.startsWith(File.separator)) {
				return true;
			} else if (!this.isWildcardEnd) {
				// the rest must end with the last literal part of the pattern
				if(filepath.contains(lastToken)){
					filepath = filepath.substring(filepath.lastIndexOf(lastToken) + lastToken.length(), filepath.length());					
				}
				// Example: pattern "*.txt" on "a.txt.txt" leaves ".txt" after the scan; cutting
				// after its last ".txt" leaves "", a match.
				result = (filepath.length() == 0);
				return result;
			}
			// A pattern ending in "*" matches whatever remains.
			return true;
			
					
		}
		return result;
	}
}
