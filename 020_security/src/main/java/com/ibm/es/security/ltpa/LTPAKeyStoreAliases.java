package com.ibm.es.security.ltpa;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * <p>
 * This class is bookkeeper for aliases of LTPA keys in keystore. It keep track
 * of the generation of keys among aliases.
 * </p>
 * 
 */
public class LTPAKeyStoreAliases {
  /**
   * For generation 3 the aliases are "ltpasecret_3", "ltpakeypair_3_public" and
   * "ltpakeypair_3_private".
   */
  private static final String SHARED_PREFIX = "ltpasecret_"; //$NON-NLS-1$
  private static final String PAIR_PREFIX = "ltpakeypair_"; //$NON-NLS-1$
  private static final String PUBLIC_SUFFIX = "_public"; //$NON-NLS-1$
  private static final String PRIVATE_SUFFIX = "_private"; //$NON-NLS-1$

  /**
   * Ordering is by generation only, so two alias sets with equal generation count as duplicates
   * and the second add is ignored.
   */
  private SortedSet<LTPAAliasSet> aliases;

  /**
   * create a new instance
   * 
   * @param aliases
   *          list of aliases
   */
  public LTPAKeyStoreAliases(List<String> aliases) {
    /* keep aliases sorted by the generation of the key */
    this.aliases = new TreeSet<LTPAAliasSet>(new Comparator<LTPAAliasSet>() {
      public int compare(LTPAAliasSet one, LTPAAliasSet another) {
        int genA = one.getGeneration();
        int genB = another.getGeneration();
        // Equal generations compare as 0, which is what makes the set hold at most one entry per
        // generation.
        return genA - genB;
      }
    });

    /* create LTPAKey from aliases */
    Iterator aliasIt = aliases.iterator();
    while (aliasIt.hasNext()) {
      String alias = (String) aliasIt.next();
      // Only shared-key aliases define a generation. Pair aliases and unrelated aliases are
      // skipped.
      if (alias.startsWith(SHARED_PREFIX)) {
        /* ltpasecret_(generation id) */
        String generationStr = alias.substring(SHARED_PREFIX.length());
        try {
          // For example, "ltpasecret_12" gives generation 12. A non-numeric suffix such as
          // "ltpasecret_x" is dropped silently.
          int gen = Integer.parseInt(generationStr);
          this.aliases.add(new LTPAAliasSet(gen));
        } catch (NumberFormatException nfe) {
          // ignore
        }
      }
    }
  }

  /**
   * Find the latest generation key.
   * 
   * @return latest key
   */
  public LTPAAliasSet getLatest() {
    // Throws NoSuchElementException when no generation is known.
    return this.aliases.last();
  }

  /**
   * generate next generation key.
   * 
   * @return key
   */
  public LTPAAliasSet generateNext() {
    // An empty set starts at 1. Otherwise the next value is the highest plus one, so {1, 4} gives
    // 5 and gaps are never refilled.
    int nextGen = 1;
    if (this.aliases.size() > 0) {
      nextGen = this.aliases.last().getGeneration() + 1;
    }
    LTPAAliasSet result = new LTPAAliasSet(nextGen);
    this.aliases.add(result);
    return result;
  }

  /**
   * return iterator of aliases
   * 
   * @return iterator
   */
  public Iterator<LTPAAliasSet> iterator() {
    return this.aliases.iterator();
  }

  /**
   * <p>
   * This class is used to find aliases of LTPA keys.
   * </p>
   * 
   */
  public class LTPAAliasSet {
    /**
     * Only the generation is stored. All three alias strings are derived from it on each call.
     */
    private int generation;

    /**
     * create a new instance.
     * 
     * @param generation
     */
    public LTPAAliasSet(int generation) {
      this.generation = generation;
    }

    /**
     * return generation of the key
     * 
     * @return generation
     */
    public int getGeneration() {
      return this.generation;
    }

    /**
     * return alias of the shared key
     * 
     * @return alias
     */
    public String getSharedAlias() {
      // The capacity is only an initial size. Generation 7 gives "ltpasecret_7".
      StringBuilder buf = new StringBuilder(25);
      buf.append(SHARED_PREFIX);
      buf.append(this.generation);
      return buf.toString();
    }

    /**
     * return alias of the public key
     * 
     * @return alias
     */
    public String getPublicAlias() {
      StringBuilder buf = new StringBuilder(25);
      buf.append(PAIR_PREFIX);
      buf.append(this.generation);
      // Generation 7 gives "ltpakeypair_7_public".
      buf.append(PUBLIC_SUFFIX);
      return buf.toString();
    }

    /**
     * return alias of the private key
     * 
     * @return alias
     */
    public String getPrivateAlias() {
      StringBuilder buf = new StringBuilder(25);
      buf.append(PAIR_PREFIX);
      buf.append(this.generation);
      buf.append(PRIVATE_SUFFIX);
      return buf.toString();
    }

  }
}
