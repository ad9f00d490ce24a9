package com.ibm.dltj;

import com.ibm.dltj.gloss.GlossMapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Information attached to a dictionary word (lemma, grammar, language, user data ...).
 * A gloss is saved as its type number followed by what {@link #write} writes: its index in the
 * dictionary's gloss table, the length argument of {@link #read}, and its body. References to other
 * glosses are saved as table indices and resolved by {@link #recalcPointers} once the whole table
 * is read.
 */
public abstract class Gloss {

	/** Run-time data stored with the gloss. */
	public int rtData;

	/** Classes of the gloss types a dictionary file may hold, by type number. */
	private static final Map<Integer, String> TYPES = new HashMap<Integer, String>();
	static {
		TYPES.put(Integer.valueOf(12), "com.ibm.dltj.gloss.CutPasteGloss");
		TYPES.put(Integer.valueOf(13), "com.ibm.dltj.gloss.GrammarGloss");
		TYPES.put(Integer.valueOf(1), "com.ibm.dltj.gloss.MidGloss");
		TYPES.put(Integer.valueOf(15), "com.ibm.dltj.gloss.FeatureSetGloss");
		TYPES.put(Integer.valueOf(16), "com.ibm.dltj.gloss.LangNameGloss");
		TYPES.put(Integer.valueOf(18), "com.ibm.dltj.gloss.IntegerGloss");
		TYPES.put(Integer.valueOf(4), "com.ibm.dltj.gloss.JkomCollectionGloss");
		TYPES.put(Integer.valueOf(22), "com.ibm.dltj.gloss.TCRGloss");
		TYPES.put(Integer.valueOf(23), "com.ibm.dltj.gloss.PhoneticSpellingGloss");
		TYPES.put(Integer.valueOf(32), "com.ibm.dltj.gloss.JaMorphGloss");
		TYPES.put(Integer.valueOf(33), "com.ibm.dltj.gloss.ZhCposGloss");
		TYPES.put(Integer.valueOf(27), "com.ibm.dltj.gloss.ConstraintCodeGloss");
		TYPES.put(Integer.valueOf(28), "com.ibm.dltj.gloss.CaseGloss");
		TYPES.put(Integer.valueOf(30), "com.ibm.dltj.gloss.StringArrayGloss");
		TYPES.put(Integer.valueOf(31), "com.ibm.dltj.gloss.LemmaGloss");
		TYPES.put(Integer.valueOf(40), "com.ibm.dltj.gloss.TokenClassGloss");
		TYPES.put(Integer.valueOf(53), "com.ibm.dltj.gloss.MWElementGloss");
		TYPES.put(Integer.valueOf(54), "com.ibm.dltj.gloss.MWUGloss");
		TYPES.put(Integer.valueOf(57), "com.ibm.dltj.gloss.MWValidationGloss");
		TYPES.put(Integer.valueOf(58), "com.ibm.dltj.gloss.MWEntryLemmaGloss");
		TYPES.put(Integer.valueOf(71), "com.ibm.dltj.gloss.ArabicTransformCodeGloss");
		TYPES.put(Integer.valueOf(88), "com.ibm.dltj.annotate.gloss.FeatureStructureGloss");
		TYPES.put(Integer.valueOf(89), "com.ibm.dltj.annotate.gloss.IntegerFeatGloss");
		TYPES.put(Integer.valueOf(90), "com.ibm.dltj.annotate.gloss.StringFeatGloss");
		TYPES.put(Integer.valueOf(91), "com.ibm.dltj.annotate.gloss.JavaRegexTransformGloss");
		TYPES.put(Integer.valueOf(92), "com.ibm.dltj.annotate.gloss.JavaPatternGloss");
	}

	/** Returns the type number saved with the gloss. */
	public abstract int getType();

	/** Reads the body of the gloss; gloss_len is the length that {@link #write} stored. */
	public abstract void read(DataInputStream in, int gloss_len) throws IOException, DLTException;

	/** Writes the table index (from gmapper), the length argument of read and the body. */
	public abstract void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException;

	/** Replaces the index placeholders read by {@link #read} with the glosses of the table. */
	public void recalcPointers(Gloss[] table) {
	}

	/** Hands this gloss to the processor and returns what it makes of it. */
	public Gloss applyGlossProcessor(GlossProcessor p) throws DLTException {
		return p.process(this);
	}

	/** A hash that depends on the gloss type only, consistent with any equals of the type. */
	protected int quickHashCode() {
		return getType();
	}

	/**
	 * Creates an empty gloss of the given type number, to be filled by {@link #read}. Types with no
	 * class of their own (user types) become a {@link Dictionary.UserGloss}.
	 */
	static Gloss createGloss(int type) throws DLTException {
		String name = TYPES.get(Integer.valueOf(type));
		if (name == null)
			return new Dictionary.UserGloss(type);
		try {
			java.lang.reflect.Constructor<?> c = Class.forName(name).getDeclaredConstructor();
			c.setAccessible(true);
			return (Gloss) c.newInstance();
		} catch (Exception e) {
			throw new DLTException(Messages.format("node.type", Integer.valueOf(type)), e);
		}
	}
}
