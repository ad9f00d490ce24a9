package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.CharacterBufferPool;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Messages;
import com.ibm.dltj.fst.Node;

/**
 * NondeterministicWalker is a basic nondeterministic walker class.  It's main
 * function is to enumerate all the words in the dictionary network, compare the 
 * enumerated words with a given string, and decide whether to select the 
 * enumerated word by some criteria.  The selected words are returned when 
 * {@link QGramMatcher#gather(String, Dictionary[], Dictionary, int, boolean)
 * gather} is called.   
 * <p>
 * The derived classes of NondeterministicWalker should provide customized
 * handlers for all the abstract methods which are called during enumeration
 * process. 
 * <p>
 * Here enumeration means traversing all paths in the dictionary network.  
 * For each path, the word composed of characters on arcs is compared to a 
 * query string.  If some criteria are satisfied , the enumerated word is 
 * selected and passed out for further processing if necessary.
 */

abstract class NondeterministicWalker {
    /**
     * Stays -1 until gather stores the requested reply size; retResult sizes its result array from
     * it.
     */
    protected int replySize = -1;

    public static final int poolSize = 256;
    protected Pool optionsPool = null;
    protected CharacterBufferPool characterBufferPool = null;

    public boolean extraRanking = false;
    public boolean whiteSpaceTokenization = false;
    public boolean allowExactMatch = false;

    /**
     * Costs are scaled by shifting left this many bits, so one unit becomes 1 << 7 = 128.
     */
    protected static final int scaleFactor = 7;
    /**
     * Static, so it is shared by every walker; QueryExpander.assignIncrements sets it to 128.
     */
    protected static int scale = 1;

    /**
     * Largest int value; SuggestionSet uses it as the worst cost before anything is stored.
     */
    public static final int DLTAID_ABSOLUTE_WORSTCOST = 0x7FFFFFFF;

    static String getCopyright() {
	return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    }
    
    public static int getScaleFactor() {
	return (1<<scaleFactor);
    }

    /**
     * Leaves optionsPool null, and enumWords takes options from that pool, so the subclass must
     * create the pool before any walk.
     */
    public NondeterministicWalker(CharacterBufferPool characterBufferPool) {
      this.characterBufferPool = characterBufferPool;
    }
    
    public NondeterministicWalker(CharacterBufferPool characterBufferPool,
          Pool optionsPool) {
	this.characterBufferPool = characterBufferPool;
	this.optionsPool = optionsPool;
    }

    /**
     * Handles a chain node; not implemented, always throws.
     */
    void chainNodeHandler() {
	throw new IllegalArgumentException(
	        Messages.getString("notimplement"));
    }
    
    abstract void preSwichHandler(WalkerOptions current, WalkerOptions parent);

    /**
     * This handler deals with the node types not handled by the other
     * handlers.
     * @param current Pointer to the walker options for the current procecssing
     *                node.
     * @param parent Pointer to the walker options for the parent node.
     */
    abstract void defaultNodeHandler(Node node, CharacterBuffer track,
	    WalkerOptions current, WalkerOptions parent);

    /**
     * This handler deals with fork nodes.
     * @param current Pointer to the walker options for the current procecssing
     *                node.
     * @param parent Pointer to the walker options for the parent node.
     */
    abstract void forkNodeHandler(Node node, CharacterBuffer track,
	    WalkerOptions current, WalkerOptions parent);

    /**
     * This handler deals with nodes carrying a pointer gloss.
     * @param current Pointer to the walker options for the current procecssing
     *                node.
     * @param parent Pointer to the walker options for the parent node.
     */
    abstract void ptrGlossNodeHandler(Node node, CharacterBuffer track,
	    WalkerOptions current, WalkerOptions parent);

    /**
     * This function evaluates an enumerated word.  Usually it compares the 
     * enumerated word with a source string and picks out those close to the 
     * source string by some criteria.
     * @return true if the enumeration should stop and false otherwise.
     */
    abstract boolean finalise(Node node, CharacterBuffer track,
	    WalkerOptions current, WalkerOptions parent);

    /*
     * @param source a query string
     * @param dicts the dictionaries to walk
     * @param rdict an additional dictionary
     * @param replySize the size of the return array of strings
     * @param gloss a flag passed on to the implementation
     * @return a string array containing words similar to source
     */
    abstract String[] gather(String source, Dictionary[] dicts,
            Dictionary rdict, int replySize, boolean gloss) throws DLTException;

    /**
     * Enumerates all words in the dictionary network emanating from node.  
     * <p><b>Note</b>: The argument <tt>options</tt> should be dealt with in 
     * {@link #preSwichHandler(WalkerOptions, WalkerOptions)
     * handler}.
     * <p><b>Used by</b>: 
     * {@link QGramMatcher#gather(String, Dictionary[], Dictionary, int, boolean) 
     * gather} and the node handlers.
     * @param node indicate a node in the dictionary network
     * @param track a string buffer for holding the enumerated words
     * @param options options for the current processing node
     * @return a boolean indicating whether the enumeration should stop.  If 
     *   true, the enumeration stops.
     */
    public boolean enumWords(Node node, CharacterBuffer track,
	    WalkerOptions options) {	
	// A missing child ends only this branch and does not ask the caller to stop.
	if (node == null) {
	    return false;
	}

	int nodetype = node.getType();

	/*
	 * Ready for next node
	 */
	WalkerOptions cOptions = (WalkerOptions) optionsPool.evoke();
	// Each call takes its own options object and gives it back before returning, so pool use grows
	// with the depth of the walk.
	preSwichHandler(cOptions, options);

	switch (nodetype) {
	// chainNodeHandler always throws, so for type 4 the fork handling below is never reached.
	case 4:
	    chainNodeHandler();
	    // falls through to the fork handling

	case 8:
	    // A fork never stops the enumeration itself; it always returns false.
	    forkNodeHandler(node, track, cOptions, options);
	    optionsPool.reclaim(cOptions.id);
	    return false;

	// A final node: only finalise decides whether the enumeration stops.
	case 5:
	    boolean ret = finalise(node, track, cOptions, options);
	    optionsPool.reclaim(cOptions.id);
	    return ret;

	// A final node that also continues: the word so far is evaluated, then the walk goes on along
	// transition 0 with the parent's options, unless finalise asked to stop. The result of that
	// further walk is ignored.
	case 6:
	    ret = finalise(node, track, cOptions, options);
	    ptrGlossNodeHandler(node, track, cOptions, options);
	    optionsPool.reclaim(cOptions.id);
	    if (ret == false)
		enumWords(node.get_trans(0), track, options);
	    return ret;

	// Every other node type goes to the subclass handler and never stops the walk.
	default:
	    defaultNodeHandler(node, track, cOptions, options);
	    optionsPool.reclaim(cOptions.id);
	}
	return false;
    }
    /**
     * On failure this only prints a message and a stack trace to stderr; it does not throw, so
     * execution continues.
     */
    static void dlt_assert(boolean a) {
	if (a) 
	    return;
	System.err.println(Messages.getString("fail.assertion"));
	new Exception().printStackTrace();
	return;
    }
}
