package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.netgeneric.Initializer;
import com.ibm.dltj.netgeneric.NetGeneric;
import com.ibm.dltj.util.IntArray;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.CharacterIterator;

/**
 * Interface describing methods needed to support characters in a finite state machine.
 *
 * A FST has nominal structure depending on the type of information stored
 * in its nodes.  However, the basic structure of the network is the same
 * in any case.
 */
public interface CharacterMap extends Initializer
{
    public static final String COPYRIGHT = "\n\n(C) Copyright Example Software Co. 2003, 2009.\n\n";

    /**
     * A map may serve more than one net; attachedToMultipleNets reports this, and load and save
     * take the net they act for.
     */
    void attachToNet(NetGeneric net);

    char translate(char ch);

    char translateAdding(char ch) throws DLTException;

    public int getUsedCount();

    public int getMaxIndex();
    
    public char invert(int maxRank);

    public MapMergeData combineMaps(CharacterMap sBldr, boolean CaseTrick);
        
    public NetGeneric.IndexIterator makeIterator(String text);

    public NetGeneric.IndexIterator makeIterator(String text, int textLen);

    public NetGeneric.IndexIterator makeIterator(CharacterIterator text, int textLen);

    public NetGeneric.IndexIterator makeIterator(CharacterIterator text, int textLen, int curLen);

    public void addCharacters(CharacterIterator text, int textLen) throws DLTException;

    public void addCharacters(String text) throws DLTException;

    /**
     * Only the adding variants, translateAdding and addCharacters declare DLTException; the plain
     * iterators and translate do not.
     */
    public NetGeneric.IndexIterator makeAddingIterator(CharacterIterator text, int textLen) throws DLTException;

    public NetGeneric.IndexIterator makeAddingIterator(CharacterIterator text, int textLen, int curLen) throws DLTException;

    public NetGeneric.IndexIterator makeAddingIterator(String text) throws DLTException;

    public NetGeneric.IndexIterator makeAddingIterator(String text, int textLen) throws DLTException;
    
    public char getUsedChar(int index);
    
    public void load(DataInput dis, NetGeneric net) throws IOException;  

    public long save(DataOutput dos, NetGeneric net) throws IOException; 
    
    public boolean attachedToMultipleNets();

    /**
     * Result of combineMaps: sourceToDest and destDuplications hold one IntArray per element,
     * while destToSource is a single table.
     */
    public class MapMergeData {
        public IntArray[] sourceToDest;
        public IntArray destToSource;
        public IntArray[] destDuplications;
    }

    /**
     * Depending on the map type, this method will create a map used during the build
     * process so that the final arc order will be appropriate.
     */
    void createFromFrequencyMap(int[] freqs);
    
}
