package com.ibm.dltj;

import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.fst.NetGenericDictionary;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.GlossMapper;
import com.ibm.dltj.gloss.LangNameGloss;
import com.ibm.dltj.gloss.MWElementGloss;
import com.ibm.dltj.gloss.MWUGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A dictionary: words, each with a collection of glosses, plus the header
 * ({@link DictionaryInfo}: languages and the gloss types registered for them).
 * <p>
 * File layout: the header written by {@link DictionaryInfo#writeHeader}; the number of glosses,
 * then each gloss as its type number followed by what its {@code write} writes; then the words in
 * network form: -1, the characters of the words, the number of distinct gloss collections and
 * each collection (number and table indices of its glosses), and the net of the words
 * ({@link NetGenericDictionary#toNet}, saved by {@link com.ibm.dltj.netgeneric.NetGenericImpl#save}).
 * The older form, the number of words and each word (modified UTF-8) followed by its gloss
 * collection, is read too.
 */
public class Dictionary {

	/**
	 * Marks the network form of the words (in place of the number of words of the older word list
	 * form, which is still read).
	 */
	static final int NET_FORM = -1;

	/** Guards lookups against concurrent {@link #lockWrite() writes}. */
	public final Object readLockObject = new Object();

	/** the words and their glosses */
	public final NetGenericDictionary fsa = new NetGenericDictionary();

	private DictionaryInfo info;
	private File file;
	private int minExtSize;
	private boolean disposed;

	/** the glosses of the dictionary, each once, in the order they were added */
	private final Map<Gloss, Gloss> glossPool = new LinkedHashMap<Gloss, Gloss>();

	/** One word of a multi-word unit for {@link Dictionary#addMWU(List, Gloss)}. */
	public static class MWUElement {
		public final String word;
		public final int flags;

		public MWUElement(String word, int flags) {
			this.word = word;
			this.flags = flags;
		}
	}

	/** A gloss of a user registered type: its raw data bytes. */
	static final class UserGloss extends Gloss {
		private final int type;
		private byte[] data;

		UserGloss(int type) {
			this.type = type;
			this.data = new byte[0];
		}

		UserGloss(int type, byte[] data, int rtData) {
			this.type = type;
			this.data = data.clone();
			this.rtData = rtData;
		}

		public int getType() {
			return type;
		}

		public void read(DataInputStream in, int gloss_len) throws IOException {
			rtData = in.readInt();
			data = new byte[gloss_len];
			in.readFully(data);
		}

		public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
			out.writeInt(gmapper.getGlossIndex(this));
			out.writeInt(data.length);
			out.writeInt(rtData);
			out.write(data);
		}

		public boolean equals(Object o) {
			return o instanceof UserGloss && ((UserGloss) o).type == type && ((UserGloss) o).rtData == rtData
					&& Arrays.equals(((UserGloss) o).data, data);
		}

		public int hashCode() {
			return type * 31 + Arrays.hashCode(data);
		}

		public String toString() {
			return "User" + type + Arrays.toString(data);
		}
	}

	/** An empty dictionary with a default header; {@link #load} fills it. */
	public Dictionary() {
		info = new DictionaryInfo();
	}

	/** Opens the dictionary file. */
	public Dictionary(File file) throws DLTException {
		this(file, 0);
	}

	/** Opens the dictionary file; option is handed to {@link #load}. */
	public Dictionary(File file, int option) throws DLTException {
		this();
		if (!file.isFile())
			throw new DLTException(Messages.getString("file.notexist") + ": " + file);
		this.file = file;
		try (InputStream in = new FileInputStream(file)) {
			load(in, option, getClass().getClassLoader());
		} catch (IOException e) {
			throw new DLTException(Messages.getString("invalid.dict") + "\n" + e.getLocalizedMessage(), e);
		}
	}

	/** Reads a dictionary from the stream. */
	public Dictionary(InputStream in, int option) throws DLTException {
		this();
		try {
			load(in, option, getClass().getClassLoader());
		} catch (IOException e) {
			throw new DLTException(Messages.getString("invalid.dict") + "\n" + e.getLocalizedMessage(), e);
		}
	}

	/** A new, empty dictionary for language lang, to be saved to file. */
	public Dictionary(File file, String lang, int version, int minExtSize) throws DLTException {
		this();
		this.file = file;
		this.minExtSize = minExtSize;
		info.setVersion(version);
		if (lang == null)
			throw new DLTException(Messages.getString("null.language"));
		info.addType(lang, 16);
	}

	/** A new, empty dictionary with the given header. */
	public static Dictionary createDictionary(DictionaryInfo info) {
		return createDictionary(info, 0);
	}

	public static Dictionary createDictionary(DictionaryInfo info, int minExtSize) {
		Dictionary d = new Dictionary();
		d.info = info;
		d.minExtSize = minExtSize;
		return d;
	}

	/** Reads the header of a dictionary file into info. */
	public static void readHeader(File file, DictionaryInfo info) throws DLTException, IOException {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			info.readHeader(in);
		}
	}

	/** The header of the dictionary. */
	public DictionaryInfo getSummary() {
		return info;
	}

	public boolean valid() {
		return !disposed;
	}

	/** Registers a gloss type as used for a language. */
	public void registerType(int type, String lang) throws DLTException {
		info.addType(lang, type);
	}

	private Gloss pool(Gloss g) {
		Gloss p = glossPool.get(g);
		if (p == null) {
			glossPool.put(g, g);
			p = g;
		}
		return p;
	}

	/** Adds (or finds) a gloss of a user registered type. */
	public Gloss addUserGloss(int type, byte[] data, int rtData) {
		return pool(new UserGloss(type, data, rtData));
	}

	/** Adds (or finds) the gloss naming a language. */
	public Gloss addLanguageGloss(String lang, int rtData) {
		return pool(new LangNameGloss(lang, rtData));
	}

	/** Adds (or finds) a feature set gloss (part of speech, constraints and spelling flags). */
	public Gloss addFeatureSetGloss(int pos, int bofa, boolean det, boolean stop, boolean correctSpelling,
			boolean suggestion) {
		return pool(new FeatureSetGloss(pos, bofa, det, stop, correctSpelling, suggestion));
	}

	/** Adds (or finds) the gloss made of the given glosses. */
	public Gloss addMorphGloss(Gloss[] glosses) {
		return pool(new MidGloss(glosses.clone()));
	}

	/** Adds (or finds) a gloss of the given type. */
	public Gloss addGloss(int type, Gloss gloss) {
		return pool(gloss);
	}

	public void addWord(String word, Gloss gloss) throws DLTException {
		addWord(new StringCharacterIterator(word), word.length(), gloss);
	}

	/** Adds the len characters from the iterator's index as a word with the gloss. */
	public void addWord(CharacterIterator word, int len, Gloss gloss) throws DLTException {
		fsa.add(word, len, pool(gloss));
	}

	/** Removes a word; with a gloss, only that gloss of the word. */
	public boolean removeWord(String word, Gloss gloss) {
		return fsa.remove(word, gloss);
	}

	/**
	 * Adds a multi-word unit: each word gets an element gloss (shared with the other units in which
	 * the word stands at the same place with the same flags), and the unit's gloss lists its
	 * elements and the defining gloss.
	 */
	public MWUGloss addMWU(List<MWUElement> words, Gloss definition) throws DLTException {
		MWElementGloss[] elements = new MWElementGloss[words.size()];
		for (int i = 0; i < elements.length; i++) {
			MWUElement w = words.get(i);
			MWElementGloss el = null;
			GlossCollection gc = fsa.get(new StringCharacterIterator(w.word), w.word.length());
			if (gc != null)
				for (Gloss g : gc)
					if (g instanceof MWElementGloss && ((MWElementGloss) g).getFlags() == w.flags
							&& ((MWElementGloss) g).element.length > 0
							&& position(((MWElementGloss) g).element[0], (MWElementGloss) g) == i) {
						el = (MWElementGloss) g;
						break;
					}
			if (el == null) {
				el = new MWElementGloss(w.flags);
				addWord(w.word, el);
			}
			elements[i] = el;
		}
		MWUGloss mwu = new MWUGloss(elements, definition == null ? null : pool(definition));
		for (MWElementGloss el : elements)
			el.addUnit(mwu);
		glossPool.put(mwu, mwu);
		return mwu;
	}

	private static int position(MWUGloss mwu, MWElementGloss el) {
		for (int i = 0; i < mwu.element.length; i++)
			if (mwu.element[i] == el)
				return i;
		return -1;
	}

	/** The glosses of the whole string, or an invalid entry. */
	public Entry lookupWord(String word) throws DLTException {
		return new Entry(get(new StringCharacterIterator(word), word.length()));
	}

	/** The glosses of the len characters from the iterator's index, or null. */
	public GlossCollection lookupWord(CharacterIterator word, int len) throws DLTException {
		return get(word, len);
	}

	public GlossCollection get(CharacterIterator word, int len) throws DLTException {
		synchronized (readLockObject) {
			return fsa.get(word, len);
		}
	}

	/**
	 * Adds to matches every dictionary word that starts at the text's index (shortest first, with
	 * the text index after it); returns the end of the longest, 0 when none.
	 */
	public int traverse(CharacterIterator text, MatchBuffer matches) {
		int begin = text.getIndex();
		StringBuilder sb = new StringBuilder();
		synchronized (readLockObject) {
			for (char c = text.current(); c != CharacterIterator.DONE; c = text.next()) {
				sb.append(c);
				String w = sb.toString();
				GlossCollection gc = fsa.get(new StringCharacterIterator(w), w.length());
				if (gc != null)
					matches.add(text.getIndex() + 1, gc, 0);
				if (fsa.prefixed(w).isEmpty())
					break;
			}
		}
		text.setIndex(begin);
		matches.pushMatch();
		return matches.matchLength();
	}

	/** Keeps in matches only the longest dictionary word at the text's index; false when none. */
	public boolean lookupLongest(CharacterIterator text, MatchBuffer matches) {
		MatchBuffer all = new MatchBuffer();
		if (traverse(text, all) == 0)
			return false;
		matches.addMax(all.index[all.mpos - 1], all.gloss[all.mpos - 1], all.caseMask[all.mpos - 1]);
		return true;
	}

	/** The words in order, each as a Map.Entry of the word and its GlossCollection. */
	public Iterator<Map.Entry<String, GlossCollection>> iterator() {
		return fsa.iterator();
	}

	/** The store of the words. */
	public NetGenericDictionary getNet() {
		return fsa;
	}

	/** The number of words. */
	public long getNumberOfEntries() throws DLTException {
		return fsa.size();
	}

	public int getPoolSizeSum() {
		return glossPool.size();
	}

	public int getPoolNum() {
		return 1;
	}

	/** Takes the dictionary for changing (one writer at a time). */
	public void lockWrite() throws DLTException {
		fsa.lockWrite();
	}

	public void unlockWrite() throws DLTException {
		fsa.unlockWrite();
	}

	/** Ends the building of the dictionary. */
	public void contract() {
		fsa.contract();
	}

	/** Saves to the file the dictionary was created for. */
	public void save() throws DLTException {
		if (file == null)
			throw new DLTException(Messages.getString("file.notexist"));
		save(file);
	}

	public void save(File to) throws DLTException {
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(to)))) {
			write(out);
		} catch (IOException e) {
			throw new DLTException(Messages.getString("exception.read") + ": " + e.getLocalizedMessage(), e);
		}
	}

	private void write(DataOutputStream out) throws IOException, DLTException {
		// every gloss reachable from the words, referenced ones before the units that name them
		final IdentityHashMap<Gloss, Integer> index = new IdentityHashMap<Gloss, Integer>();
		final List<Gloss> table = new ArrayList<Gloss>(glossPool.keySet());
		for (Gloss g : table)
			index.put(g, Integer.valueOf(index.size()));
		for (Iterator<Map.Entry<String, GlossCollection>> it = fsa.iterator(); it.hasNext();)
			for (Gloss g : it.next().getValue())
				if (!index.containsKey(g)) {
					index.put(g, Integer.valueOf(table.size()));
					table.add(g);
				}
		GlossMapper mapper = new GlossMapper() {
			public int getGlossIndex(Gloss gloss) throws DLTException {
				Integer i = index.get(gloss);
				if (i == null) {
					// a part of a gloss that was not added through the dictionary
					i = Integer.valueOf(table.size());
					index.put(gloss, i);
					table.add(gloss);
				}
				return i.intValue();
			}
		};
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream bout = new DataOutputStream(body);
		ByteArrayOutputStream glosses = new ByteArrayOutputStream();
		DataOutputStream gout = new DataOutputStream(glosses);
		// the words as a net: its characters, the distinct gloss collections, the net
		bout.writeInt(NET_FORM);
		char[] chars = fsa.characters();
		bout.writeInt(chars.length);
		for (char c : chars)
			bout.writeChar(c);
		// equal gloss collections are written once, so that words ending alike share their nodes
		Map<String, Integer> collections = new LinkedHashMap<String, Integer>();
		int[] payloads = new int[fsa.size()];
		ByteArrayOutputStream one = new ByteArrayOutputStream();
		int w = 0;
		for (Iterator<Map.Entry<String, GlossCollection>> it = fsa.iterator(); it.hasNext();) {
			one.reset();
			DataOutputStream oout = new DataOutputStream(one);
			it.next().getValue().writeGlossCollectionDetails(oout, mapper);
			oout.flush();
			String key = new String(one.toByteArray(), "ISO-8859-1");
			Integer id = collections.get(key);
			if (id == null)
				collections.put(key, id = Integer.valueOf(collections.size()));
			payloads[w++] = id.intValue();
		}
		bout.writeInt(collections.size());
		for (String c : collections.keySet())
			bout.write(c.getBytes("ISO-8859-1"));
		fsa.toNet(chars, payloads).save(bout);
		for (int i = 0; i < table.size(); i++) { // the table grows while parts are met
			gout.writeInt(table.get(i).getType());
			table.get(i).write(gout, mapper);
		}
		info.writeHeader(out, this, fsa.size());
		out.writeInt(table.size());
		glosses.writeTo(out);
		body.writeTo(out);
	}

	/** Reads header, glosses and words from the stream. */
	public void load(InputStream stream, int option, ClassLoader loader) throws IOException, DLTException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
		info.readHeader(in);
		int n = in.readInt();
		Gloss[] table = new Gloss[n];
		for (int i = 0; i < n; i++) {
			int type = in.readInt();
			Gloss g = Gloss.createGloss(type);
			int idx = in.readInt();
			// a feature set gloss is its flags only; every other gloss has a length word
			int len = type == 15 ? 4 : in.readInt();
			g.read(in, len);
			if (idx < 0 || idx >= n)
				throw new DLTException(Messages.getString("error.dict.format"));
			table[idx] = g;
		}
		for (Gloss g : table)
			g.recalcPointers(table);
		for (Gloss g : table)
			if (!(g instanceof MWElementGloss) && !(g instanceof MWUGloss))
				pool(g);
		int words = in.readInt();
		if (words == NET_FORM) {
			char[] chars = new char[in.readInt()];
			for (int i = 0; i < chars.length; i++)
				chars[i] = in.readChar();
			GlossCollection[] collections = new GlossCollection[in.readInt()];
			for (int i = 0; i < collections.length; i++) {
				collections[i] = new GlossCollection();
				int c = in.readInt();
				for (int j = 0; j < c; j++)
					collections[i].add(table[in.readInt()]);
			}
			fsa.addFromNet(com.ibm.dltj.netgeneric.NetGenericImpl.load(in), chars, collections);
			words = 0;
		}
		for (int i = 0; i < words; i++) {
			String w = in.readUTF();
			int c = in.readInt();
			for (int j = 0; j < c; j++)
				fsa.add(new StringCharacterIterator(w), w.length(), table[in.readInt()]);
		}
		fsa.contract();
	}

	/** Releases the words and glosses. */
	public void dispose() {
		fsa.clear();
		glossPool.clear();
		disposed = true;
	}
}
