package com.ibm.dltj.annotate.gloss;

import com.ibm.dltj.AutoGlossSupport;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.annotate.Annotate;
import com.ibm.dltj.annotate.AnnotateContext;
import com.ibm.dltj.annotate.AnnotateException;
import com.ibm.dltj.annotate.AnnotateFeature;
import com.ibm.dltj.annotate.Validate;
import com.ibm.dltj.gloss.GlossMapper;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.gloss.StringArrayGloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureStructureGloss
    extends MidGloss
    implements Annotate, AnnotateFeature, Validate {
    public static String getCopyright() {
        return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";
    }

    protected String _typeName;
    // the feature structure type created by this gloss
    protected String[] _featNames;
    // the feature payload names for the FS, in construction order


    /**
     * All arguments should be flat; that is, there should be only one such
     * gloss for each point on the lattice.
     *
     * @param names     The gloss holding the names of the features.
     * @return An array of glosses with the glosses names at the end.
     */
    private static Gloss[] addNames(
        StringArrayGloss names,
        List<Gloss> featGlosses,
        List<Gloss> otherGlosses) {
        // Names and feature glosses are matched by position, so the counts must be equal. Extra
        // names would pair with other glosses.
        assert names.getStrings().length == featGlosses.size();
        // The layout is [others..., features..., names]. For example, 2 others and 3 features give
        // an array of 6 with the names at index 5.
        Gloss[] glosses = new Gloss[featGlosses.size() + otherGlosses.size() + 1];
        int index = 0;
        for (Gloss otherGloss : otherGlosses)
            glosses[index++] = otherGloss;
        for (Gloss featGloss : featGlosses)
            glosses[index++] = featGloss;
        glosses[index] = names;
        return glosses;
    }

    public FeatureStructureGloss() {
        _typeName = "";
        _featNames = new String[0];
    }
    /**
     * All arguments should be flat; that is, there should be only one such
     * gloss for each point on the lattice.
     *
     * @param typeName            The annotation type for this gloss.
     * @param featNames           The silent child providing names for the following children.
     * @param featureGlosses      The glosses for the features corresponding to the given
     *                            feature names (as given at <c>featNames</c>).
     * @param otherGlosses        The glosses for other silent features of the given gloss.
     * @throws DLTException       An error was detected constructing the gloss.
     */
    public FeatureStructureGloss(
        String typeName,
        StringArrayGloss featNames,
        List<Gloss> featureGlosses,
        List<Gloss> otherGlosses)
        throws DLTException {
        // The private constructor takes the names from the last element, which addNames always
        // fills with featNames.
        this(typeName, addNames(featNames, featureGlosses, otherGlosses));
        _featNames = featNames.getStrings();
    }

    /**
     * Shares the element and name arrays with the basis rather than copying them.
     */
    public FeatureStructureGloss(FeatureStructureGloss basis) {
        _typeName = basis._typeName;
        _featNames = basis._featNames;
        element = basis.element;
    }

    private FeatureStructureGloss(String typeName, Gloss[] elements) throws DLTException {
        super(elements);
        _typeName = typeName;
        _featNames = ((StringArrayGloss) elements[elements.length - 1]).getStrings();
    }

    public void annotateFeature(AnnotateContext context, int parent, String name)
        throws AnnotateException {
        // A child structure needs a feature name to attach under.
        if (name == null)
            throw new AnnotateException();

        int fs = context.createFS(_typeName);
        // final element is the StringArrayGloss of my feature's names
        int firstFeatIndex = element.length - 1 - _featNames.length;
        assert(firstFeatIndex >= 0);

        for ( int j = 0 ; j < _featNames.length ; ++ j ) {
            ((AnnotateFeature) element[firstFeatIndex + j]).annotateFeature(context, fs, _featNames[j]);
        }

        // The structure is attached only after all its features are set. It is not added to the
        // new-annotation list.
        context.addChildFS(fs, name);
    }

    public void annotate(AnnotateContext context) throws AnnotateException {
        int fs = context.createFS(_typeName);
        // final element is the StringArrayGloss of my feature's names
        int firstFeatIndex = element.length - 1 - _featNames.length;
        assert(firstFeatIndex >= 0);

        for ( int j = 0 ; j < _featNames.length ; ++ j ) {
            ((AnnotateFeature) element[firstFeatIndex + j]).annotateFeature(context, fs, _featNames[j]);
        }
        // As a top-level annotation, the structure goes on the new-annotation list instead of
        // under a parent.
        context.addFS(fs);
    }

    public int getType() {
        return 88;
    }

    public boolean equals(Object ro) {
        if (this == ro)
            return true;
        if (!(ro instanceof FeatureStructureGloss))
            return false;
        FeatureStructureGloss rr = (FeatureStructureGloss) ro;
        // _featNames is left out because it is derived from the last element, which this already
        // compares.
        if (!Arrays.equals(element, rr.element)) return false;
        if (_typeName == null) {
            if (rr._typeName != null) return false;
        } else {
            if (!_typeName.equals(rr._typeName)) return false;
        }
        return true;
    }

    public int hashCode() {
        return 37 * java.util.Arrays.hashCode(element) + (_typeName == null ? 0 : _typeName.hashCode());
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(_typeName);
        buf.append('(');
        int otherCount = element.length - 1 - _featNames.length;
        assert(otherCount >= 0);
        for ( int j = 0 ; j < _featNames.length ; ++ j ) {
            buf.append(_featNames[j]);
            buf.append('=');
            buf.append(element[otherCount + j].toString());
            buf.append(';');
        }
        for ( int j = 0 ; j < otherCount ; ++ j ) {
            buf.append(element[j].toString());
            buf.append(';');
        }
        buf.append(')');
        return buf.toString();
    }

	@Override
    public void read(
        final DataInputStream in,
        final int version)
        throws IOException, DLTException {
        // Only elements and type are read here. _featNames stays stale until recalcPointers
        // resolves the names gloss.
        super.read(in, version);
        _typeName = AutoGlossSupport.readString(in);
    }

	@Override
    public void recalcPointers(final Gloss[] glossFinder) {
        super.recalcPointers(glossFinder);
        // final element is the StringArrayGloss of my feature's names
        _featNames = ((StringArrayGloss) element[element.length - 1]).getStrings();
    }

	@Override
    public void write(
        final DataOutputStream out,
        final GlossMapper glossMap)
        throws IOException, DLTException {
        super.write(out, glossMap);
        AutoGlossSupport.writeString(out, _typeName);
    }

    @Override
    public Gloss applyGlossProcessor(GlossProcessor proc)
        throws DLTException {
        Gloss[] nElements = applyProcessorToElements(proc);
        FeatureStructureGloss out;
        // Same array means no element changed, so this instance is reused and runtime data is not
        // copied.
        if (nElements == element) {
            out = this;
        } else {
            out = new FeatureStructureGloss(_typeName, nElements);
            out.rtData = rtData;
        }

        return (Gloss) proc.process(out);
    }
    /**
     * Get the feature structure type of this gloss.
     *
     * @return            The feature structure type of this gloss.
     */
    public String getFSType() {
        return _typeName;
    }

    public String[] getFeatureSpec() {
        // Returns the internal array, so callers must not modify it.
        return _featNames;
    }

        public List<Gloss> getFeatureGlosses() {
            List list = new ArrayList<Gloss>();
        int otherCount = element.length - 1 - _featNames.length;
        assert(otherCount >= 0);
        for ( int j = 0 ; j < _featNames.length ; ++ j )
             list.add(element[otherCount + j]);
        return list;
    }
        public List<Gloss> getOtherGlosses() {
            List list = new ArrayList<Gloss>();
        int otherCount = element.length - 1 - _featNames.length;
        assert(otherCount >= 0);
        for ( int j = 0 ; j < otherCount ; ++ j ) {
            list.add(element[j]);
        }
        return list;
    }

    /**
     * With no Validate elements the path is accepted.
     */
    public boolean validate(AnnotateContext context) throws AnnotateException {
        for (Gloss gloss : element)
            if (gloss instanceof Validate)
                if (!((Validate)gloss).validate(context))
                    return false;

        return true;
    }
}
