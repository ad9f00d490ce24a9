/*
 * Accepts or rejects a lattice path by matching a compiled regular expression against the whole
 * current surface form, or against the current lemma when the pattern text starts with the
 * "[lemma]" marker. A successful match stores its Matcher in the AnnotateContext cache under this
 * gloss, where other glosses can read its groups. Any stored datum makes later validate calls
 * succeed without matching again. Serialization writes the marker-prefixed text from toString, and
 * read recompiles it through interpretString, so the flag survives a round trip.
 */
package com.ibm.dltj.annotate.gloss;

import com.ibm.dltj.AutoGlossSupport;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.annotate.AnnotateContext;
import com.ibm.dltj.annotate.AnnotateException;
import com.ibm.dltj.annotate.Validate;
import com.ibm.dltj.gloss.GlossMapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Evaluates against the java.util.regex.Pattern.
 *
 */

public class JavaPatternGloss extends Gloss implements Validate {
    public static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";
    }

    Pattern pattern;
    /**
     * Set by interpretString; true selects getCurrentLemma instead of getCurrentSurfaceForm as the
     * match input.
     */
    boolean onLemma;
    // do we define a lemma rather than surface form?

    static final String lemmaIndicator = "[lemma]";

    /**
     * Construct a gloss for the use of AutoGloss
     */    
    public JavaPatternGloss() { }

    /**
     * Strips the marker and sets the flag before compiling, so "[lemma]run.*" yields onLemma true
     * with pattern "run.*", while "run.*" leaves onLemma false; Pattern.compile throws
     * PatternSyntaxException on bad syntax.
     */
    private void interpretString(String pat) {
	if (pat.startsWith(lemmaIndicator)) {
	    pat = pat.substring(lemmaIndicator.length());
	    onLemma = true;
	} else
	    onLemma = false;
	pattern = Pattern.compile(pat);
    }

    public JavaPatternGloss(String pattern) {
	interpretString(pattern);
    }

    public int getType() {
        return 92;
    }

    public String toString() {
	return onLemma ? lemmaIndicator + pattern.pattern()
	    : pattern.pattern();
    }

	@Override
    public void read(
        final DataInputStream in,
        final int version)
        throws IOException, DLTException {
	interpretString(AutoGlossSupport.readString(in));
    }

    @Override
    public void write(
        final DataOutputStream out,
        final GlossMapper glossMap)
        throws IOException, DLTException {
        out.writeInt(glossMap.getGlossIndex(this));
        AutoGlossSupport.writeString(out, toString());
    }

    public boolean validate(AnnotateContext context) throws AnnotateException {
	// Any non-null datum cached under this gloss counts as an earlier match for the current
	// session.
	if (context.getCachedDatum(this) != null)
	    return true;
	
	String toMatch = onLemma ? context.getCurrentLemma()
	    : context.getCurrentSurfaceForm();
	if (toMatch == null)
	    return false;
	Matcher m = pattern.matcher(toMatch);
	// matches() requires the entire input to match, so "run.*" accepts "running" but not
	// "overrun".
	if (m.matches()) {
	    context.addCachedDatum(this, m);
	    return true;
	}

	return false;
    }

    
    public int hashCode() {
	// XOR with -1 flips every bit of the pattern hash when onLemma is set, so the same text with
	// and without the marker usually hashes differently.
	return (pattern == null ? 0 : pattern.pattern().hashCode()) 
	    ^ (onLemma ? -1 : 0);
    }

    public boolean equals(Object r) {
	if (this == r)
	    return true;
	if (r == null || getClass() != r.getClass())
	    return false;
	final JavaPatternGloss rr = (JavaPatternGloss) r;
	if (onLemma != rr.onLemma)
	    return false;

	if (pattern == null) {
	    if (rr.pattern != null) return false;
	} else { 
	    if (!pattern.pattern().equals(rr.pattern.pattern())) return false;
	}

	return true;
    }
}
