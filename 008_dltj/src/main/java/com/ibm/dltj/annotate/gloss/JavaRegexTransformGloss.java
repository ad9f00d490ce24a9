/*
 * Builds a string feature from the groups of a regular-expression match. validate delegates to a
 * JavaPatternGloss, which caches its Matcher in the AnnotateContext under itself; annotateFeature
 * later fetches that Matcher and expands the output template against it. The order therefore
 * matters: annotateFeature relies on the pattern gloss having validated in the same annotation
 * session. The serialized form refers to the pattern gloss by index, and recalcPointers turns that
 * index back into an object.
 */
package com.ibm.dltj.annotate.gloss;

import com.ibm.dltj.AutoGlossSupport;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.Messages;
import com.ibm.dltj.annotate.AnnotateContext;
import com.ibm.dltj.annotate.AnnotateException;
import com.ibm.dltj.annotate.AnnotateFeature;
import com.ibm.dltj.annotate.Validate;
import com.ibm.dltj.gloss.GlossMapper;
import com.ibm.dltj.gloss.MapperGloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;

/**
 * Apply a regular expression to the lemma or full text to generate
 * content in the features
 *
 */
public class JavaRegexTransformGloss 
    extends Gloss
    implements AnnotateFeature, Validate {
    public static String getCopyright() {
	return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";
    }
    /**
     * Holds a MapperGloss placeholder between read and recalcPointers, and afterwards the gloss
     * whose cached Matcher annotateFeature reads.
     */
    private Gloss patGloss;
    // this is a JavaPatternGloss
    private String outPattern;
    // uses a different syntax than the Java Matcher documentation;
    // a '$' followed by digits is a run-time request for a group value,
    // rather than the literal string "$1" or whatever, and a backslash
    // copies the next character literally.

    /**
     * Construct a gloss for the use of AutoGloss
     */
    public JavaRegexTransformGloss() { outPattern = ""; }

    public JavaRegexTransformGloss(String input, String output) {
	this(new JavaPatternGloss(input), output);
    }

    public JavaRegexTransformGloss(JavaPatternGloss input, String output) {
	patGloss = input;
	outPattern = output;
    }

    public int getType() {
        return 91;
    }

    public String toString() {
	return patGloss + "->" + outPattern;
    }

	@Override
    public void read(
        final DataInputStream in,
        final int version)
        throws IOException, DLTException {
	// Only the index is known at this point; recalcPointers must run before validate or
	// annotateFeature, since the placeholder is not a Validate.
	patGloss = new MapperGloss(in.readInt());
        outPattern = AutoGlossSupport.readString(in);
    }

    public void recalcPointers(Gloss[] glossFinder) {
        // Looks up the stored index in glossFinder; for example, a map of 5 selects
        // glossFinder[5].
        patGloss =
	    glossFinder[((MapperGloss) patGloss).map];
    }
    
    public Gloss applyGlossProcessor(GlossProcessor proc) 
	throws DLTException {
	// The pattern gloss is processed first, this gloss is rebuilt only when that returned a
	// different object, and then the result itself goes through the processor.
	Gloss newGloss = patGloss.applyGlossProcessor(proc);
	
	JavaRegexTransformGloss result;
	if (newGloss == patGloss)
	    result = this;
	else
	    result = new JavaRegexTransformGloss((JavaPatternGloss) newGloss, 
					       outPattern);
	return (Gloss) proc.process(result);
    }

    @Override
    public void write(
        final DataOutputStream out,
        final GlossMapper glossMap)
        throws IOException, DLTException {
        out.writeInt(glossMap.getGlossIndex(this));
	// The pattern gloss is written by index, which read takes back with in.readInt.
	out.writeInt(glossMap.getGlossIndex(patGloss));
        AutoGlossSupport.writeString(out, outPattern);
    }

    public void annotateFeature(AnnotateContext context, int parent, 
				    String name) throws AnnotateException {
	// Filled only after patGloss.validate matched in this session; a template with no '$'
	// reference never uses it.
	Matcher m = (Matcher) context.getCachedDatum(patGloss);
	StringBuffer out = new StringBuffer();

	int i = 0;
	while (i < outPattern.length()) {
	    char ch = outPattern.charAt(i);
	    // A backslash copies the next character unchanged, so "\$1" emits the literal "$1"; a
	    // template ending in a lone backslash or '$' makes charAt throw
	    // StringIndexOutOfBoundsException.
	    if (ch == '\\') {
		++ i;
		out.append(outPattern.charAt(i));
		++ i;
	    } else if (ch != '$') {
		out.append(ch);
		++ i;
	    } else {
		++ i;
		// Any character outside '0' to '9' gives a number outside 0 to 9 and is rejected below;
		// "$0" refers to the whole match.
		int groupNum = outPattern.charAt(i) - '0';
		if (groupNum < 0 || groupNum > 9)
		    throw new IllegalArgumentException(Messages.getString("error.gloss.illegalref"));
		++ i;
		
		// take further digits only while they still name an existing group
		boolean found = false;
		// With three groups, "$12" stops at group 1 because 12 exceeds groupCount, leaving "2" to
		// be copied as text; with twelve groups the same template reads group 12.
		while (!found && i < outPattern.length()
		       && outPattern.charAt(i) >= '0' 
		       && outPattern.charAt(i) <= '9') {
		    int maybeGroup = groupNum * 10 + (outPattern.charAt(i) - '0');
		    if (m.groupCount() < maybeGroup)
			found = true;
		    else {
			++ i;
			groupNum = maybeGroup;
		    }
		}

		// An optional group that took no part in the match returns null and adds nothing to the
		// output.
		if (m.group(groupNum) != null)
		    out.append(m.group(groupNum));
	    }
	}


	context.setString(parent, name, out.toString());
    }

    public boolean validate(AnnotateContext context) throws AnnotateException {
	// The pattern gloss's validate is what stores the Matcher that annotateFeature later reads.
	return ((Validate) patGloss).validate(context);
    }

    
    public int hashCode() {
	return 31 * (patGloss == null ? 0 : patGloss.hashCode())+
	    (outPattern == null ? 0 : outPattern.hashCode());
    }

    public boolean equals(Object r) {
	if (this == r)
	    return true;
	if (r == null || getClass() != r.getClass())
	    return false;
	final JavaRegexTransformGloss rr = (JavaRegexTransformGloss) r;

	if (patGloss == null) {
	    if (rr.patGloss != null) return false;
	} else {
	    if (!patGloss.equals(rr.patGloss)) return false;
	}
	
	if (outPattern == null) {
	    if (rr.outPattern != null) return false;
	} else {
	    if (!outPattern.equals(rr.outPattern)) return false;
	}


	return true;
    }
}
