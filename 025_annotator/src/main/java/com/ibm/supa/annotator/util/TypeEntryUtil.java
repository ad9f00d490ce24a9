package com.ibm.supa.annotator.util;

import com.ibm.supa.annotator.annotators.AnnotatorExceptionUtil;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TypeEntryUtil {
	/**
	 * Counts the unescaped opening parentheses outside of character classes,
	 * skipping those followed by '+' or '?'.
	 */
	public static int amountOfGroupsInExpandedRuleExp(CharSequence ruleExp) {
		int amountOfGroups = 0;
		int characterClasseDepth = 0;
		// Stops one short of the end so the charAt(i+1) lookahead stays in range; a '(' as the
		// final character is never counted.
		for (int i = 0; i < ruleExp.length()-1; i++) {
			char curChar = ruleExp.charAt(i);
			if (curChar == '[' && !isEscaped(ruleExp, i))
				characterClasseDepth++;
			if (curChar == ']' && !isEscaped(ruleExp, i))
				characterClasseDepth--;
			// A '(' followed by '?' (as in "(?:" or "(?=") is skipped, so "(a)(?:b)\\(c" gives 1.
			if (characterClasseDepth <= 0 && curChar == '(' && !isEscaped(ruleExp, i) && ruleExp.charAt(i+1) != '+' && ruleExp.charAt(i+1) != '?')
				amountOfGroups++;
		} 
		return amountOfGroups;
	}
	
	/**
	 * Compiles the pattern unless it contains "(++", in which case null is returned.
	 * Patterns that match the empty string are rejected.
	 */
	public static Pattern compileExpandedRule(String patternString) throws AnnotatorConfigurationException {
		Pattern pattern = null;
		// Patterns containing "(++" are returned as null without being compiled or checked.
		if (patternString.indexOf("(++") == -1)
			try {
				pattern = Pattern.compile(patternString);
				// Any pattern that can match "" is rejected as a configuration error.
				if (pattern.matcher("").matches())
					throw AnnotatorExceptionUtil.getConf("regex matches empty string", patternString);
			} catch (PatternSyntaxException e) {
				throw AnnotatorExceptionUtil.getConf("regex syntax error", patternString, e);
			}
		return pattern;
	}
	
	
	/**
	 * Splits an OPS config command into its bracketed types, labels and patterns parts.
	 */
	public static List<String> parseOPSConfigCommandToElements(String opsConfig) throws AnnotatorConfigurationException {
		if (opsConfig == null)
			return null;
		List<String> res = new ArrayList<String>();

		// a closing bracket preceded by a quote does not end the section
		Pattern typesAndLabelsP = Pattern.compile("\\[(.*?)(?<!')\\]");
		Pattern patternsP = Pattern.compile("\\[(.*)\\]");
		
		Matcher matcher = typesAndLabelsP.matcher(opsConfig);
		
		// The input needs at least two bracketed sections; if find() fails, group(1) throws
		// IllegalStateException.
		matcher.find();
		String typesConf = matcher.group(1);
		res.add(typesConf);
		
		matcher.find();
		String labelConf = matcher.group(1);
		res.add(labelConf);
		
		// The patterns section is searched from the end of the labels text, and the greedy match
		// runs to the last ']'.
		String opsConfigSuffix = opsConfig.substring(matcher.end(1));
		matcher = patternsP.matcher(opsConfigSuffix);
		
		matcher.find();
		String patternsConf = matcher.group(1);
		res.add(patternsConf);
		
		return res;
	}
	
	public static List<String> parseOPSTypeConfigToFeatureStructures(String opsTypeConfig) throws AnnotatorConfigurationException {
		if (opsTypeConfig == null)
			return null;	
		opsTypeConfig = opsTypeConfig.trim();
		if (opsTypeConfig.charAt(0) != '(' || opsTypeConfig.charAt(opsTypeConfig.length()-1) != ')')
			throw AnnotatorExceptionUtil.getConf("ops type config must start with ( and end with )");
		List<String> res = new ArrayList<String>();
		// Non-greedy, so "(a b) ( c )" yields ["a b", "c"].
		Pattern featureStructureSep = Pattern.compile("\\((.*?)\\)");
		Matcher matcher = featureStructureSep.matcher(opsTypeConfig);
		while (matcher.find())
			res.add(matcher.group(1).trim());
		return res;
	}
	
	public static String[] toStringArray(List<String> list) {
		return list == null ? null : list.toArray(new String[list.size()]);
	}
	
	public static Boolean[] toBooleanArray(List<Boolean> list) {
		return list == null ? null : list.toArray(new Boolean[list.size()]);
	}
	
	/**
	 * A character is escaped if it is preceded by an odd number of backslashes.
	 */
	private static boolean isEscaped(CharSequence charSeq, int curCharIndex) {
		if (curCharIndex == 0)
			return false;
		int escapeCharCounter = 0;
		// For "\\\\(" there are two backslashes, so the '(' is not escaped.
		for (int i = curCharIndex - 1; i >= 0; i--) {
			if (charSeq.charAt(i) == '\\')
				escapeCharCounter++;
			else
				break;
		}
		if (escapeCharCounter % 2 == 0)
			return false;
		else
			return true;
	}
}
