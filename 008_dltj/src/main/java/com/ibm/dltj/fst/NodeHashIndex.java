/*
 * Numbers the nodes of a finite-state net and its gloss collections, then writes both to a binary
 * stream, using those numbers as references. The constructor walks depth-first from the first
 * node. It numbers each distinct node in visit order and each new gloss collection found on a
 * final node. write_nodes emits one record per node in that order, storing transitions as a base
 * plus a number, and write_gloss_header emits the collections in numbering order.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.Messages;
import com.ibm.dltj.gloss.GlossMapper;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NodeHashIndex {

    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n";
    }

    /**
     * Maps each collection's first gloss to its number; _glossCollectionsList keeps the
     * collections in the same order.
     */
    private final Map _glossCollections = new HashMap();
    private final Collection _glossCollectionsList = new ArrayList();
    /**
     * Maps each node to its number; _nodesList holds nodes in insertion order, so list position
     * equals number.
     */
    private Map _nodes = new HashMap();
    private final Collection _nodesList = new ArrayList();
    private final Node _first;
    public NodeHashIndex(final Node first) {
        _first = first;
        processNode(first);
    }
    public int getNodeCount() {
        return _nodes.size();
    }
    public int getGlossCollectionCount() {
        return _glossCollections.size();
    }
    private void processNode(final Node n) {
        if (n == null) return;
        // Skipping numbered nodes stops shared sub-nets and cycles from being visited twice; the
        // first node always gets 0.
        if (_nodes.containsKey(n)) return;

        _nodes.put(n,Integer.valueOf(_nodes.size()));
        _nodesList.add(n);

        if (n.isFinal()) {
            // Collections are told apart only by their first gloss, so final nodes whose
            // collections start with an equal gloss share one number, and only the first
            // collection met is stored.
            final Object key = getNodeGlossCollectionKey(n);
            if (!_glossCollections.containsKey(key)) {
                _glossCollections.put(key, Integer.valueOf(_glossCollections.size()));
                _glossCollectionsList.add(n.getGloss());
            }
        }
        for (int i=0; i<n.num_trans(); ++i)
            processNode(n.get_trans(i));
    }
    private Object getNodeGlossCollectionKey(final Node n) {
        return n.getGloss().getFirst();
    }
    /**
     * The first node is number 0 and first in the list, so records come out in number order.
     */
    public void write_nodes(final DataOutput stream, final int baseOffset_nodes) throws Exception {
        writeNodeDetails(stream, _first, baseOffset_nodes);
        final Iterator i = _nodesList.iterator();
        Node n;
        while (i.hasNext()) {
            n = (Node)i.next();
            if (n != _first)
                writeNodeDetails(stream, n, baseOffset_nodes);
        }
    }

    /**
     *  Writes the containing gloss indexes. Returns the number of bytes written.
     *
     *  @param  stream  the streams to write in.
     *  @param  gloss_mapper   a GlossMapper for this dictionary collection.
     *
     *  @return The number of bytes written (statistic).
     * @throws Exception
     */
    public int write_gloss_header (final DataOutput stream, final GlossMapper gloss_mapper) throws Exception {
        int bytes_written;
        // The leading count is the total number of glosses over all collections, not the number of
        // collections.
        stream.writeInt(getGlossCollectionsSize());
        bytes_written = 4;
        for (final Iterator i = _glossCollectionsList.iterator(); i.hasNext(); ) {
            GlossCollection gc;
            gc = (GlossCollection)i.next();
            // Each collection counts four bytes per unit its write call reports, plus four more.
            bytes_written += (gc.writeGlossCollectionDetails(stream, gloss_mapper)+1)*4;
        }
        stream.writeInt(0xFAFABEBE); // save marker!
        bytes_written += 4;

        return bytes_written;
    }

    private int getGlossCollectionsSize() {
        int i_glossCollections = 0;
        for (final Iterator i = _glossCollectionsList.iterator(); i.hasNext(); ) {
            GlossCollection gc;
            gc = (GlossCollection)i.next();
            i_glossCollections+=gc.size();
        }
        return i_glossCollections;
    }
    /**
     * Gives 0 for 0 and otherwise skips multiples of four. For example 3 stays 3, 4 becomes 5, and
     * 7 becomes 9, since ret = 6 gives 4*2+1+0.
     */
    public static int newHash(final int hash) {
        if (hash == 0) return hash;
        final int ret = hash-1;
        return 4*(ret/3)+1+(ret%3);
    }
    /**
     * Only nodes that were final during the walk have a registered key; for other nodes the lookup
     * yields null and unboxing throws.
     */
    private int getNodeGlossCollectionHash(final Node n) {
        final Object key = getNodeGlossCollectionKey(n);
        return newHash(((Integer)_glossCollections.get(key)).intValue());
    }
    private void writeNodeDetails(final DataOutput stream, final Node n, final int baseOffset_nodes) throws Exception {
        int type = 8;
        if (n instanceof PolymorphicNode) {
            type = ((PolymorphicNode)n).getType();
        }
        final int isFinal = (n.isFinal()?1:0);
        final byte typeB = (byte)type;

        // Use 2 as the convention!
            stream.writeByte(2); // version number!
            stream.writeByte(typeB);
            stream.writeByte((byte)isFinal);
            stream.writeByte(0); // buffer to fill up to short boundary

        // Type 4 counts characters rather than transitions; the count is truncated to a short.
        final int num_trans = type == 4?n.num_chars():n.num_trans();
        final short sNumTrans = (short)num_trans;
        stream.writeShort(sNumTrans);

        switch (type) {
            // Characters first, then one int per transition; a target without a number is written
            // as the base plus 0.
            case 1:
            case 2:
                // write characters
                for (int i=0; i<num_trans; ++i) {
                    final short writeC = (short)n.get_char(i);
                    stream.writeShort(writeC);
                }
                for (int i=0; i<num_trans; ++i) {
                    final Node t = n.get_trans(i);
                    final Integer c = (Integer)_nodes.get(t);
                    final int wrTransOld = baseOffset_nodes+(c!=null?c.intValue():0);
                    stream.writeInt(wrTransOld);
                }
                break;
            case 3:
                // One slot per char value regardless of the count written above; an absent
                // transition is written as the base minus 1.
                for (int i=0; i<65536; ++i) {
                    final Node t = n.get_trans(i);
                    int write = -1;
                    if (t != null) {
                        write = ((Integer)_nodes.get(t)).intValue();
                    }
                    stream.writeInt(baseOffset_nodes+write);
                }
                break;
            case 4:
                // write characters
                for (int i = 0; i < num_trans; ++i) {
                    final short writeC = (short) n.get_char(i);
                    stream.writeShort(writeC);
                }
                final Node t = n.get_trans(0);
                final Node c = t;
                final int wrTrans = baseOffset_nodes+((Integer)_nodes.get(c)).intValue();
                stream.writeInt(wrTrans);
                break;
            // Types 5 and 6 need a final node; type 6 writes its single target before the
            // collection value.
            case 5:
                stream.writeInt(getNodeGlossCollectionHash(n));
                break;
            case 6:
                final Node t2 = n.get_trans(0);
                final Node c2 = t2;
                final int wrTrans2 = baseOffset_nodes+((Integer)_nodes.get(c2)).intValue();
                stream.writeInt(wrTrans2);
                stream.writeInt(getNodeGlossCollectionHash(n));
                break;
            // Plain nodes write only transition targets, with no characters.
            case 8:
                // without Polymorphic we write this only...
                for (int i=0; i<num_trans; ++i) {
                    final Node t7 = n.get_trans(i);
                    final Integer c7 = (Integer)_nodes.get(t7);
                    final int wrTrans7 = baseOffset_nodes+(c7!=null?c7.intValue():0);
                    stream.writeInt(wrTrans7);
                }
                break;
            default:
                throw new DLTException(Messages.format("node.type", type));
        }
    }
}
