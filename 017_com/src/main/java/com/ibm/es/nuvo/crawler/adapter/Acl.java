/*
 * Holds an access control list of principals grouped by positive access level, normalizing each
 * principal with an AclNormalizer when it is added. Readers get sorted copies, so callers cannot
 * change the stored lists through them. getAclHash feeds the sorted entries into a Checksum, so
 * the value depends on content and not on insertion or map order. clone rebuilds a new list
 * through addEntry with the same domain and normalizer.
 */
package com.ibm.es.nuvo.crawler.adapter;

import com.ibm.es.nuvo.crawler.adapter.acl.AclNormalizer;
import com.ibm.es.nuvo.crawler.adapter.acl.AclNormalizerException;
import com.ibm.es.nuvo.crawler.util.Checksum;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public final class Acl implements Cloneable {
  private static final String COPYRIGHT = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo." + Acl.class.getName());
  private static final int DEFAULT_CHAR_BUFSIZE = 128;

  /**
   * Maps each level to its entries in insertion order; a list exists only for levels that have
   * been added.
   */
  private final Map<Integer, List<AclEntry>> entries;
  /**
   * Stays 0 until the first addEntry; only addEntry changes it, and only upward.
   */
  private int maxLevel;
  private final AclDomain domain;
  private AclNormalizer normalizer;

  public Acl(AclDomain domain) {
    if (domain == null) {
      throw new NullPointerException();
    }
    this.entries = new HashMap<Integer, List<AclEntry>>();
    this.maxLevel = 0;
    this.domain = domain;
    this.normalizer = new AclNormalizer();
  }

  /**
   * Level is checked before principal, so a null principal at level 0 gets
   * IllegalArgumentException. Duplicates are kept as separate entries, and the negative and
   * partial flags are always false.
   */
  public AclEntry addEntry(String principal, int level) {
    if (level <= 0) {
      throw new IllegalArgumentException();
    }
    if (principal == null) {
      throw new NullPointerException();
    }

    if (maxLevel < level) {
      maxLevel = level;
    }
    List<AclEntry> list = entries.get(level);
    if (list == null) {
      list = new ArrayList<AclEntry>();
      entries.put(level, list);
    }
    String normalizedPrincipal = principal;
    try {
      // If normalization fails the warning is logged and the raw principal is stored as its own
      // normalized form.
      normalizedPrincipal = normalizer.normalize(principal);
    } catch (AclNormalizerException ex) {
      if (logger.isLoggable(Level.WARNING))
        logger.log(Level.WARNING, ex);
    }
    AclEntry entry = new AclEntry(principal, normalizedPrincipal, level, false, false);
    list.add(entry);
    return entry;
  }

  /**
   * Returns null, not an empty iterator, for a level with no entries. It sorts the stored list in
   * place and iterates over a copy.
   */
  public Iterator<AclEntry> getEntries(int level) {
    if (level <= 0) {
      throw new IllegalArgumentException();
    }

    List<AclEntry> list = entries.get(level);
    if (list == null) {
      return null;
    }

    Collections.sort(list);
    return new ArrayList(list).iterator();
  }

  public Iterator<AclEntry> getEntries() {
    List<AclEntry> list = new ArrayList<AclEntry>();
    for (List<AclEntry> l : entries.values()) {
      if (l != null) {
        list.addAll(l);
      }
    }
    Collections.sort(list);
    return new ArrayList(list).iterator();
  }

  public int getMaxLevel() {
    return maxLevel;
  }

  /**
   * Sorting first makes the hash order-independent: adding "b" then "a" at level 1 hashes the same
   * as "a" then "b".
   */
  public long getAclHash(boolean useNormalizedPrincipal) {
    List<AclEntry> list = new ArrayList<AclEntry>();
    for (List<AclEntry> l : entries.values()) {
      if (l != null) {
        list.addAll(l);
      }
    }
    Collections.sort(list);

    // each entry contributes its principal as big-endian UTF-16 bytes,
    // its level as four big-endian bytes and its negative flag
    Checksum checksum = new Checksum();
    char[] cbuf = new char[DEFAULT_CHAR_BUFSIZE];
    byte[] bbuf = new byte[DEFAULT_CHAR_BUFSIZE *2];
    for (AclEntry entry : list) {
      String principal = entry.getPrincipal();
      if (useNormalizedPrincipal) {
        principal = entry.getNormalizedPrincipal();
      }
      int size = principal.length();
      int offset = 0;
      // Converts the principal in chunks of up to 128 chars, or 256 bytes; a 300-char principal
      // goes in as 128, 128 and 44. An empty principal adds no bytes.
      while (size > 0) {
        int amount = (size > cbuf.length) ? cbuf.length : size;
        principal.getChars(offset, offset + amount, cbuf, 0);
        int bi = 0;
        for (int i = 0; i < amount; ++i) {
          bbuf[bi++] = (byte) ((cbuf[i] >>> 8) & 0xFF);
          bbuf[bi++] = (byte) ((cbuf[i] >>> 0) & 0xFF);
        }
        checksum.update(bbuf, 0, bi);
        size -= amount;
        offset += amount;
      }

      int level = entry.getLevel();
      // Writes the level as four bytes with the most significant first; level 1 gives 00 00 00 01.
      for (int i = 0; i < 4; ++i) {
        bbuf[i] = (byte) ((level >>> ((3 - i) * 8)) & 0xFF);
      }
      checksum.update(bbuf, 0, 4);

      checksum.update(entry.isNegative());
    }
    return checksum.getValue();
  }

  /**
   * Returns the domain's id string as built by AclDomain.getDomainId.
   */
  public String getDomianID() {
    if (domain == null) {
      throw new NullPointerException();
    }
    return domain.getDomainId();
  }

  /**
   * A null argument is ignored and the current normalizer is kept.
   */
  public void setNormalizer(AclNormalizer normalizer) {
    if (normalizer != null) {
      this.normalizer = normalizer;
    }
  }

  /**
   * The clone shares the domain and normalizer objects. Re-adding each entry recomputes maxLevel
   * and normalizes each principal again with that normalizer.
   */
  public Acl clone() {
    Acl clone = new Acl(domain);
    clone.setNormalizer(normalizer);

    Iterator<AclEntry> itr = getEntries();
    while (itr.hasNext()) {
      AclEntry entry = itr.next();
      clone.addEntry(entry.getPrincipal(), entry.getLevel());
    }
    return clone;
  }
}
