package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.netgeneric.Initializer;
import com.ibm.dltj.netgeneric.Statistics;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

/**
 * Interface to the multi-word unit (MWU) dictionary.
 */
public interface MWUDictionary extends Statistics, Initializer
{
    static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";

    /**
     * Adds a (simple) word to the dictionary, with the <code>gloss</code>.
     * 
     * @param  sequence  List of elements to be added as a sequence.
     * @param  gloss  Gloss corresponding to the <code>word</code>.
     */
    void addSimple(List<String> sequence, Gloss gloss) throws DLTException;
    
    /**
     * Adds a MWUNode to a MWU.
     * 
     * @param  sequence  List of elements to be added as a sequence.
     * @param  gloss  Gloss corresponding to the <code>word</code>.
     */
    void addMWU(List<String> sequence, int separation_num, Gloss gloss) throws DLTException;
    

    /**
     * Adds a MWU to the dictionary, with the <code>gloss</code>.
     * 
     * @param  mwu  MWU sequence of word/separator nodes.
     * @param  gloss  Gloss to be attached to this MWU.
     * @param  casesensitive Case sensitivity.
     */
    void addMWU(List<Dictionary.MWUElement> mwu, int location, boolean casesensitive, Gloss gloss) throws DLTException;

    /**
     * True when the dictionary holds no entries.
     */
    boolean isEmpty();
    
    void append(MWUDictionary mwu, GlossProcessor wsg_processor) throws DLTException;

    /**
     * MWUDictionaryFactory.createMWU selects the implementation by a signature value.
     */
    int getSignature();
    
    /**
     * Lower level utility method to read the contents of the dictionary.
     * 
     * @param  in  Input from which the dictionary data is read.
     */
    void readContents(DataInput in) throws IOException, DLTException;

    /**
     * Lower level utility method to write the contents of the dictionary.
     * 
     * @param  mwust_data_out  Output to which the dictionary data is written.
     * @return  Length of data written out in bytes.
     */
    long writeNodes(DataOutput mwust_data_out) throws IOException, DLTException;

    /**
     * Gives access to the underlying node structure.
     */
    public Node getNodeInterface();
    
    /**
     * Called from MWUDictProcessor.close() to release the current thread's per-thread data.
     */
    void clearThreadLocalStorage();
} // #class MWUDictionary
