/*
 * Carries one fixed int that annotation copies onto a feature structure: annotateFeature sets it
 * under the feature name and on the parent structure that the caller supplies. write emits this
 * gloss's index from the GlossMapper followed by the value, while read takes only the value, not
 * the index that write puts before it.
 */
package com.ibm.dltj.annotate.gloss;

import com.ibm.dltj.AutoGlossSupport;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.annotate.AnnotateContext;
import com.ibm.dltj.annotate.AnnotateException;
import com.ibm.dltj.annotate.AnnotateFeature;
import com.ibm.dltj.gloss.GlossMapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class IntegerFeatGloss extends Gloss implements AnnotateFeature {
    public static String getCopyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";
    }
    /**
     * Stays 0 after the no-argument constructor until read fills it.
     */
    private int _featVal;

    /**
     * Construct a gloss for the use of AutoGloss
     */
    public IntegerFeatGloss() { }

    /**
     * Unboxes at once, so a null argument throws NullPointerException.
     */
    public IntegerFeatGloss(Integer value) { _featVal = value.intValue(); }

    public int getType() {
        return 89;
    }

    public boolean equals(Object ro) {
        if (this == ro)
            return true;
        if (!(ro instanceof IntegerFeatGloss))
            return false;
        IntegerFeatGloss rr = (IntegerFeatGloss) ro;
        return _featVal == rr._featVal;
    }

    /**
     * Uses the value itself, which agrees with equals comparing only the value; for example, 7
     * hashes to 7.
     */
    public int hashCode() {
        return _featVal;
    }

    public String toString() {
        return "" + _featVal;
    }
    /**
     * Get the value of this gloss
     *
     * @return            The value
     */
    public int getValue() { return _featVal; }
	@Override
    public void read(
        final DataInputStream in,
        final int version)
        throws IOException, DLTException {
        _featVal = AutoGlossSupport.readInteger(in);
    }
    @Override
    public void write(
        final DataOutputStream out,
        final GlossMapper glossMap)
        throws IOException, DLTException {
        out.writeInt(glossMap.getGlossIndex(this));
        AutoGlossSupport.writeInteger(out, _featVal);
    }

    public void annotateFeature(AnnotateContext context, int parent, String name)
        throws AnnotateException {
        // Boxes the stored int so that the Integer overload of setInteger is chosen rather than
        // the Boolean, Byte or Short ones.
        context.setInteger(parent, name, Integer.valueOf(_featVal));
    }
}
