package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.CharacterBufferPool;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.GlossListElement;
import com.ibm.dltj.fst.Node;
import com.ibm.dltj.gloss.IntegerGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.util.HashSet;
import java.util.Set;

/**
 * QGramMatcher gets words in the dictionary network that share q-grams
 * with the given string.  The q-grams are extracted from the given string;
 * while walking the network each q-gram is counted at most once per path,
 * and a word's cost is the query length minus the number of matched q-grams.
 */

public class QGramMatcher extends NondeterministicWalker {
    /**
     * '?' char stands for an arbitary char
     */
    public static final char QQ = '?';

    /**
     * '*' char stands for an arbitary string
     */
    public static final char SS = '*';

    /**
     * Replaced on every gather and filled by finalise, so an instance serves one gather at a time.
     */
    private SuggestionSet sgSet = null;

    /**
     * The distinct q-grams of the current query. An entry is set to null while it is matched on
     * the current path.
     */
    private Object[] qgramArray;
    
    /**
     * Upper bound on the size of the suggestion set.
     */
    public static final int maxRSize = 1000;

    /**
     * Both gather and indexOfQGram read this length, so it must not change between building qgramArray
     * and walking.
     */
    public int Q_LENGTH = 2;

    static Class qGramOptionsClass;

    static String getCopyright() {
	return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    }
    
    public QGramMatcher(CharacterBufferPool characterBufferPool) {
      super(characterBufferPool);
	// Each matcher creates its own pool of 256 QGramOptions objects.
	optionsPool = new Pool();
	optionsPool.init((qGramOptionsClass==null)?
		(qGramOptionsClass=loadClass("com.ibm.dltj.nondeterm.QGramOptions")):
		    qGramOptionsClass
	    ,poolSize);
    }
    
    boolean finalise(Node node, CharacterBuffer track, WalkerOptions current,
	    WalkerOptions parent) {

	int weight = 0;
	// Cost is the query length minus the q-grams matched on this path. For example, "table" with 3
	// of its q-grams matched costs 5 - 3 = 2. The parent's options are read because
	// preSwichHandler fills nothing in.
	int cost = parent.target.length - ((QGramOptions) parent).distance;

	// Reached when the matched count reaches the query length, for example with an empty query;
	// the word is then kept at cost 0.
	if (cost <= 0) {
	    cost = 0;
	}

	// With extra ranking, the gloss weight replaces the q-gram cost entirely.
	if (extraRanking) {
	    Object gloss = node.getGloss();
	    IntegerGloss igloss;
	    MidGloss mgloss;
	    GlossListElement el;

	    // the weight is taken from the last gloss in the collection
	    for (el = ((GlossCollection) gloss).getFirst(); el != null; el = el.next) {
		// Each gloss overwrites weight, so the last element wins. A missing integer gloss gives
		// 128 - 1 = 127.
		if (el.gloss.getType() == 1) {
		    mgloss = (MidGloss) el.gloss;
		    igloss = (IntegerGloss) mgloss
			    .getGloss(18);
		    if (igloss != null) {
			weight = igloss.weight;
		    } else {
			weight = getScaleFactor()-1;
		    }
		}
		else if (el.gloss.getType() == 18) {
		    weight = ((IntegerGloss) el.gloss).weight;
		} else {
		    weight = getScaleFactor()-1;
		}
	    }
	    // Equals weight * 129. For example, weight 3 gives 3 + 384 = 387.
	    cost = weight + (weight << scaleFactor);
	}

	// If the word is already present, only its lower cost is kept.
	sgSet.add(track.toString(), cost);

	return false;
    }

    void forkNodeHandler(Node node, CharacterBuffer track,
	    WalkerOptions current, WalkerOptions parent) {

	int i;
	Node cnode;

	// Children are visited from last to first. The parent's options are passed on, since a fork
	// consumes no character.
	for (i = node.num_trans() - 1; i >= 0; i--) {
	    cnode = node.get_trans(i);
	    if (null == cnode)
		continue;
	    enumWords(cnode, track, parent);
	}
    }

    void defaultNodeHandler(Node node, CharacterBuffer track,
	    WalkerOptions current, WalkerOptions parent) {
	QGramOptions cOptions = (QGramOptions) current;
	QGramOptions pOptions = (QGramOptions) parent;
	String storeMatch = null;
	int foundQGram = -1;

	int i, num_trans = node.num_trans();

	Node cnode = null;

	for (i = 0; i < num_trans; i++) {
	    cnode = node.get_trans(i);
	    if (null == cnode) {
              continue;
	    }
	    // The character is appended first so that indexOfQGram sees the q-gram ending at it.
	    track.add(node.get_char(i));
	    cOptions.target = pOptions.target;

	    foundQGram = indexOfQGram(track);

	    // Each query q-gram counts at most once per path. It is removed while this branch is
	    // walked and restored before the next sibling.
	    if (foundQGram >= 0) {
		cOptions.distance = pOptions.distance + 1;
		storeMatch = (String)qgramArray[foundQGram];
		
		// blow away the qgram we found... so we cannot reuse it.
		qgramArray[foundQGram] = null;
	    } else {
		cOptions.distance = pOptions.distance;
		storeMatch = null;
	    }
	    
	    // The return value is ignored, so a stop request from below does not end the sibling loop.
	    enumWords(cnode, track, cOptions);

	    // put the qgram back for the sibling paths
	    if (storeMatch != null) {
		qgramArray[foundQGram] = storeMatch;
	    }
	    
	    // Pops the appended character; track must have the same length after every child.
	    track.length--;
	}
	
    }

    void preSwichHandler(WalkerOptions current, WalkerOptions source) {
	return;
    }

    public String[] gather(String source, Dictionary[] dict, Dictionary rdict,
	    int replySize, boolean gloss) {
        int i;

	// The set holds at most 1000 words, whatever the requested size.
	sgSet = new SuggestionSet(replySize > maxRSize ? maxRSize : replySize, null);
	// Kept uncapped; retResult trims its result when fewer words were found.
	this.replySize = replySize;

	CharacterBuffer target = new CharacterBuffer(source);
	WalkerOptions cOptions;

	// collect the distinct q-grams of the query that contain no blank
	Set qsl = new HashSet();
	// For example, "new york" with length 2 yields ne, ew, yo, or, rk; "w " and " y" are skipped.
	// A source shorter than Q_LENGTH yields no q-grams, and repeated q-grams count once.
	for (i = 0; i + Q_LENGTH <= source.length(); i++) {
	    String temp = source.substring(i, Q_LENGTH + i);
	    if (temp.indexOf(" ") != -1)
		continue;
	    qsl.add(temp);
	}
	qgramArray = qsl.toArray();

      for (i = 0; i < dict.length; i++) {
	if (null == dict[i]) {
    	  continue;
        }

       	cOptions = (WalkerOptions)optionsPool.evoke();
        cOptions.target = target;

        // Now get a buffer
        CharacterBuffer track = characterBufferPool.newBuffer();
        // Pooled buffers may hold old content, so this one is cleared before the walk appends to
        // it.
        track.clear();

        enumWords(dict[i].getNet().first(), track, cOptions);
        optionsPool.reclaim(cOptions.id);
        characterBufferPool.releaseBuffer(track);
      }
	return retResult();
    }

    /**
     * Repeatedly picks the lowest remaining cost; on equal costs the later slot wins. Returns null
     * when nothing was found.
     */
    private String[] retResult() {
	String[] holder = new String[replySize];
        int[] cstHolder = new int[replySize];
	int objno = -1;
	int cost = 0;
	if (0 == sgSet.count)
	    return null;
	// if we found less words than the replySize request
	// we need to trim the return array
	int n;
	for (n = 0; n < holder.length; n++) {
	    cost = Integer.MAX_VALUE;
	    for (int b = 0; b < sgSet.count; b++) {
		if (sgSet.sgsSet[b] != null) {
		    if (sgSet.sgsCost[b] <= cost) {
			cost = sgSet.sgsCost[b];
			objno = b;
		    }
		}
	    }
	    if (cost == Integer.MAX_VALUE) {
		break;
	    }
	    holder[n] = sgSet.sgsSet[objno];
            cstHolder[n] = sgSet.sgsCost[objno];
	    // Nulling the word marks the slot as already taken.
	    sgSet.sgsSet[objno] = null;
	}
	// Fewer words than requested: the result is copied into an array of exactly n entries.
	if (n < holder.length) {
	    String[] rtn = new String[n];
	    System.arraycopy(holder, 0, rtn, 0, n);
	    return rtn;
	} else {
	    return holder;
	}
    }

    /**
     * Counts the source's q-grams, including repeats and skipping any with a blank, that occur
     * anywhere in word. For example, source "abab" with word "ab" counts ab, ba, ab, which gives
     * 2.
     */
    int getQGramNumber(String source, String word, int qLength) {
        int k, num = 0;
        String tsQKeyW;

	for (k = 0; k + qLength <= source.length(); k++) {
	    tsQKeyW = source.substring(k, qLength + k);
	    if (tsQKeyW.indexOf(" ") != -1)
		continue;
	    if (word.indexOf(tsQKeyW) != -1)
		num++;
	}
	return num;
    }

    /**
     * Counts the distinct query q-grams contained in word.
     */
    int getQGramNumberOpt(String word, int qLength) {
        int i, num = 0;

	String s;

	for (i = 0; i < qgramArray.length; i++) {
	    s = (String)qgramArray[i];
    	    if (word.indexOf(s) != -1) {
	        num++;
    	    }
    	}
	return num;
    }

    /**
     * Returns the index of the first unused q-gram equal to the last Q_LENGTH characters of track,
     * or -1.
     */
    int indexOfQGram(CharacterBuffer track) {

        // start of the last Q_LENGTH characters of the track
        int s = track.length - Q_LENGTH;

        if (s < 0) {
            return -1;
        }
        int i, x;

    	for (i = 0; i < qgramArray.length; i++) {
    	    if (qgramArray[i] == null) {
      	      continue;
    	    }
            for (x = 0; x < Q_LENGTH && ((String)qgramArray[i]).charAt(x) == track.string[s+x]; x++) {
		// do nothing.
    	    }
            if (x == Q_LENGTH) {
                return i;
	    }
	}

        return -1;
    }

    /**
     * Nothing to do for pointer-gloss nodes.
     */
    void ptrGlossNodeHandler(Node node, CharacterBuffer track,
	    WalkerOptions current, WalkerOptions parent) {
	return;
    }

    /**
     * Turns a missing class into an Error, so the constructor fails without a checked exception.
     */
    static Class loadClass(String nameString) {
        try {
          return Class.forName(nameString);
        } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
