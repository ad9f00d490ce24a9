package com.ibm.dltj.builder;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.gloss.LemmaGloss;
import com.ibm.dltj.gloss.TokenClassGloss;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds a dictionary from an XML word list (the form of stopwordsJFrost.xsd:
 * {@code <stopwords language="en"><word>the</word>...</stopwords>}).
 * <p>
 * Arguments: {@code -i} input XML, {@code -d} dictionary file, {@code -create} (a new dictionary;
 * without it the words are added to the existing one), {@code -s} / {@code -ns} schema files the
 * input is validated against, {@code -lc} lowercase the words, {@code -rel major.minor} release
 * written into the header, {@code -ct} contract the dictionary before it is saved, {@code -bt lex|langid|break}
 * build type (lex: words with the stop word gloss, type 128; a word with a {@code lemma} attribute,
 * {@code <word lemma="ferry">ferries</word>}, gets a reading of that lemma instead, function 15; langid: words that vote
 * for the language in language identification, a language gloss, type 16; break: the break rules of the chunker, each
 * word untrimmed with a token class gloss, type 40, whose {@code flags} attribute is 16 for a possible and 32 for a
 * definite break after the word). The language is the root's
 * {@code language} attribute, else the input file name up to its first '-'.
 * <p>
 * Errors are printed and no dictionary is written; main never ends the virtual machine, since
 * tools call it in their own process.
 */
public class DictionaryBuilder {

	/** The gloss type of the word list (stop word) dictionaries. */
	public static final int STW_GLOSS_ID = 128;

	/** The function of lexical dictionaries: words whose readings (feature set and lemma) the tokenizers ask for. */
	public static final int LEX_GLOSS_ID = 15;

	/** The gloss types of language identification and break rule dictionaries. */
	static final int LANGID_GLOSS_ID = 16, BREAK_GLOSS_ID = 40;

	static final int DEFAULT_VERSION = 117506308;

	private DictionaryBuilder() {
	}

	static void usage() {
		System.err.println("Usage: DictionaryBuilder [-create] -i input.xml -d output.dic [-s schema.xsd] [-ns schema.xsd]"
				+ " [-lc] [-rel major.minor] [-ct] [-bt lex|langid|break]");
	}

	public static void main(String[] args) {
		Map<String, String> opts = new HashMap<String, String>();
		for (int i = 0; i < args.length; i++) {
			String a = args[i].toLowerCase(Locale.ROOT);
			if (a.equals("-create") || a.equals("-lc") || a.equals("-ct"))
				opts.put(a, "");
			else if (a.startsWith("-") && i + 1 < args.length)
				opts.put(a, args[++i]);
			else {
				usage();
				return;
			}
		}
		if (!opts.containsKey("-i") || !opts.containsKey("-d")) {
			usage();
			return;
		}
		try {
			int n = build(opts);
			System.out.println(n + " words written to " + opts.get("-d"));
		} catch (Exception e) {
			System.err.println("DictionaryBuilder: " + e.getMessage());
		}
	}

	static int build(Map<String, String> opts) throws Exception {
		String bt = opts.containsKey("-bt") ? opts.get("-bt") : "lex";
		boolean langid = bt.equals("langid"), breaks = bt.equals("break");
		if (!bt.equals("lex") && !langid && !breaks)
			throw new DLTException("unsupported build type " + bt);
		File in = new File(opts.get("-i"));
		File out = new File(opts.get("-d"));
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(in);
		for (String s : new String[] { "-s", "-ns" })
			if (opts.containsKey(s) && opts.get(s).length() > 0)
				SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File(opts.get(s)))
						.newValidator().validate(new DOMSource(doc));
		Element root = doc.getDocumentElement();
		String lang = root.getAttribute("language");
		if (lang.length() == 0) {
			String name = in.getName();
			lang = name.indexOf('-') > 0 ? name.substring(0, name.indexOf('-')) : name.replaceFirst("\\..*$", "");
		}
		List<String> words = new ArrayList<String>(), lemmas = new ArrayList<String>(), flags = new ArrayList<String>();
		NodeList nl = root.getElementsByTagNameNS("*", "word");
		for (int i = 0; i < nl.getLength(); i++) {
			String w = nl.item(i).getTextContent();
			if (!breaks) // break rules keep blanks and line ends
				w = w.trim();
			if (opts.containsKey("-lc"))
				w = w.toLowerCase(new Locale(lang));
			String lemma = ((Element) nl.item(i)).getAttribute("lemma").trim();
			if (w.length() > 0 && words.add(w)) {
				lemmas.add(opts.containsKey("-lc") ? lemma.toLowerCase(new Locale(lang)) : lemma);
				flags.add(((Element) nl.item(i)).getAttribute("flags").trim());
			}
		}
		Dictionary dict;
		if (opts.containsKey("-create") || !out.isFile()) {
			if (out.exists() && !out.delete())
				throw new DLTException("cannot replace " + out);
			dict = new Dictionary(out, lang, version(opts.get("-rel")), 1);
		} else {
			dict = new Dictionary(out);
		}
		dict.registerType(langid ? LANGID_GLOSS_ID : breaks ? BREAK_GLOSS_ID : STW_GLOSS_ID, lang);
		Gloss gloss = langid ? dict.addLanguageGloss(lang, 0) : dict.addUserGloss(STW_GLOSS_ID, new byte[1], 0);
		for (int i = 0; i < words.size(); i++) {
			if (breaks) {
				dict.addWord(words.get(i), new TokenClassGloss(0, flags.get(i).length() == 0 ? 0 : Integer.parseInt(flags.get(i)), 0));
				continue;
			}
			if (lemmas.get(i).length() > 0)
				dict.registerType(LEX_GLOSS_ID, lang); // a reading: features and lemma, as the tokenizers ask (function 15)
			dict.addWord(words.get(i), lemmas.get(i).length() == 0 ? gloss : dict.addMorphGloss(new Gloss[] {
					dict.addFeatureSetGloss(0, 0, false, false, true, true), new LemmaGloss(lemmas.get(i)) }));
		}
		if (opts.containsKey("-ct"))
			dict.contract();
		dict.save(out);
		dict.dispose();
		return words.size();
	}

	/** The header version of a release "major.minor": major and minor in the two high bytes. */
	static int version(String rel) throws DLTException {
		if (rel == null)
			return DEFAULT_VERSION;
		String[] p = rel.split("\\.");
		try {
			int major = Integer.parseInt(p[0]);
			int minor = p.length > 1 ? Integer.parseInt(p[1]) : 0;
			return (major << 24) | (minor << 16);
		} catch (NumberFormatException e) {
			throw new DLTException("bad release " + rel);
		}
	}
}
