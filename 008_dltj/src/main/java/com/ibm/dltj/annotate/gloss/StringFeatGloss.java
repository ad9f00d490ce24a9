/*
 * Carries one fixed string that annotation writes onto a feature structure: annotateFeature sets
 * it as a string feature under the caller's feature name, on the caller's parent structure. write
 * emits this gloss's index from the GlossMapper and then the string, and read takes back only the
 * string. equals and hashCode both depend only on that string, with null treated as a value of its
 * own.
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

public final class StringFeatGloss extends Gloss implements AnnotateFeature {
    public static String getCopyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";
    }
    /**
     * Empty after the no-argument constructor until read replaces it; the String constructor may
     * store null.
     */
    private String _featVal;

    /**
     * Construct a gloss for the use of AutoGloss
     */
    public StringFeatGloss() { _featVal = ""; }

    public StringFeatGloss(String value) { _featVal = value; }

    public int getType() {
        return 90;
    }

    public boolean equals(Object ro) {
        if (this == ro)
            return true;
        if (!(ro instanceof StringFeatGloss))
            return false;
        StringFeatGloss rr = (StringFeatGloss) ro;
        if (_featVal == null) {
            if (rr._featVal != null) return false;
        } else {
            if (!_featVal.equals(rr._featVal)) return false;
        }
        return true;
    }

    public int hashCode() {
        // 37 * 17 is a constant offset, so a null value hashes to 629 and any other value to 629
        // plus its String hash.
        return 37 * 17 + (_featVal == null ? 0 : _featVal.hashCode());
    }

    public String toString() {
        // Returns the raw value, which is null when the gloss was constructed with null.
        return _featVal;
    }
    /**
     * Get the value of this gloss
     *
     * @return            The value
     */
    public String getValue() { return _featVal; }
	@Override
    public void read(
        final DataInputStream in,
        final int version)
        throws IOException, DLTException {
        _featVal = AutoGlossSupport.readString(in);
    }
    @Override
    public void write(
        final DataOutputStream out,
        final GlossMapper glossMap)
        throws IOException, DLTException {
        out.writeInt(glossMap.getGlossIndex(this));
        AutoGlossSupport.writeString(out, _featVal);
    }

    public void annotateFeature(AnnotateContext context, int parent, String name)
        throws AnnotateException {
        // Selects the String overload of setString and passes the stored value unchanged.
        context.setString(parent, name, _featVal);
    }
}
