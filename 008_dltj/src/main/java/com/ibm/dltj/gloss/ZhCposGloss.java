package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Chinese part of speech (CPOS) of a reading.
 */
public class ZhCposGloss extends Gloss {

	/** value[0] is the CPOS code */
	public int[] value;

	public ZhCposGloss() {
		value = new int[0];
	}

	public ZhCposGloss(int[] value) {
		this.value = value.clone();
	}

	/**
	 * The general part of speech ({@link FeatureSetGloss.FeatureTags} POS_* value) of a CPOS code:
	 * CPOS codes 1 to 8 are those parts of speech, any other code is unknown.
	 */
	public static int getPOSbyCPOS(int cpos) {
		return (cpos > 0 && cpos <= FeatureSetGloss.FeatureTags.POS_CONJUNCTION) ? cpos
				: FeatureSetGloss.FeatureTags.POS_UNKNOWN;
	}

	public int getType() {
		return 33;
	}

	public void read(DataInputStream in, int gloss_len) throws IOException {
		value = new int[gloss_len];
		for (int i = 0; i < gloss_len; i++)
			value[i] = in.readInt();
	}

	public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
		out.writeInt(gmapper.getGlossIndex(this));
		out.writeInt(value.length);
		for (int v : value)
			out.writeInt(v);
	}

	public boolean equals(Object o) {
		return o instanceof ZhCposGloss && Arrays.equals(value, ((ZhCposGloss) o).value);
	}

	public int hashCode() {
		return 33 * 31 + Arrays.hashCode(value);
	}

	public String toString() {
		return "ZhCpos" + Arrays.toString(value);
	}
}
