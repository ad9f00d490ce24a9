/*
 * Implements a java.util.Map from String keys (null included) to values by storing each key's
 * encoded bytes in a prefix trie that maps it to an index into a value list. put appends a new
 * slot and records its index in the trie. remove nulls the slot and drops the key from the trie;
 * once live entries fall below half the slots, rebuild copies the live entries into a fresh trie
 * and list. The entry, key and value views all walk the trie through one shared iterator base that
 * reads each value by its index. Mutating calls bump modCount so iterators can detect outside
 * changes.
 */
package com.ibm.es.takmi.trie.util;

import com.ibm.es.takmi.trie.MinimalPrefixTrie;
import com.ibm.es.takmi.trie.impl.DoubleArrayTrie;
import com.ibm.es.takmi.trie.impl.HashTail;

import java.io.UnsupportedEncodingException;
import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class StringKeyMap<V> implements java.util.Map<String, V> {
  /**
   * Marks the null key; the byte 0xff never occurs in UTF-8, so no String key encodes to the same
   * bytes.
   */
  private static final byte[] NULL_BYTES = { (byte) 0xff };

  /**
   * Both constants must be declared above ENCODED_NULL, whose initializer calls encode and would
   * otherwise still see them as null.
   */
  private static final byte[] ZERO_BYTES = new byte[0];

  /**
   * encode(null), computed once for decode to compare against.
   */
  private static final byte[] ENCODED_NULL = encode(null);

  /**
   * Reverses encode: {0xff, 0} gives null, and any other array loses its trailing terminator byte
   * before UTF-8 decoding, so {0}, the encoded empty key, also yields "".
   */
  private static String decode(byte[] bytes) {
    try {
      if (Arrays.equals(bytes, ZERO_BYTES)) {
        return "";
      } else if (Arrays.equals(bytes, ENCODED_NULL)) {
        return null;
      } else {
        return new String(bytes, 0, bytes.length - 1, "UTF-8");
      }
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException("Unsupported platform", e);
    }
  }

  /**
   * Uses UTF-8 bytes for ordinary strings, 0xff for null and nothing for the empty string, then
   * copyOf appends one zero byte in every case; for example "ab" becomes {0x61, 0x62, 0}, ""
   * becomes {0} and null becomes {0xff, 0}.
   */
  private static byte[] encode(String key) {
    try {
      byte[] bytes;
      if (key == null) {
        bytes = NULL_BYTES;
      } else if (key.length() == 0) {
        bytes = ZERO_BYTES;
      } else {
        bytes = key.getBytes("UTF-8");
      }
      return Arrays.copyOf(bytes, bytes.length + 1);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException("Unsupported platform", e);
    }
  }

  /**
   * Maps encoded key bytes to an index into values; Integer.MIN_VALUE from get means the key is
   * absent.
   */
  private MinimalPrefixTrie keys;
  /**
   * Slot list indexed by the ids held in keys; removals leave null slots until rebuild compacts
   * the list, so values.size() can exceed size.
   */
  private List<V> values;
  /**
   * Counts live keys only, not slots.
   */
  private int size;
  /**
   * Bumped by mutating calls, even ones that change nothing, and compared by iterators against
   * their own snapshot.
   */
  private int modCount;

  public StringKeyMap() {
    this.size = 0;
    this.modCount = 0;
    // values is still null here, so clear creates the list as well as the first trie.
    clear();
  }

  /**
   * Re-puts every live entry into a temporary map, whose slots are numbered 0 to size-1 with no
   * gaps, then adopts its trie and list; size stays the same.
   */
  private void rebuild() {
    StringKeyMap<V> tmp = new StringKeyMap<V>();
    Iterator<Entry<String, V>> it = entrySet().iterator();
    while (it.hasNext()) {
      Entry<String, V> e = it.next();
      tmp.put(e.getKey(), e.getValue());
    }
    this.keys = tmp.keys;
    this.values = tmp.values;
    ++this.modCount;
  }

  /**
   * Accepts any Map implementation, checking equal size and then, per entry, key presence and
   * null-aware value equality.
   */
  public boolean equals(Object object) {
    if (object instanceof Map) {
      Map<?, ?> m = (Map<?, ?>) object;

      if (size() != m.size()) {
        return false;
      }

      Iterator<Entry<String, V>> it = entrySet().iterator();
      boolean result = true;
      while (it.hasNext()) {
        Entry<String, V> e = it.next();
        String k = e.getKey();
        V v = e.getValue();
                
        if (!m.containsKey(k)) {
          result = false;
          break;
        } else if (v == null ? m.get(k) != null : !v.equals(m.get(k))) {
          result = false;
          break;
        }
      }

      return result;
    }
    return false;
  }

  /**
   * Sums key hash XOR value hash per entry, with null counting as 0, which is the formula
   * java.util.Map specifies, so equal maps of different classes hash alike.
   */
  public int hashCode() {
    int h = 0;
    Iterator<Entry<String, V>> it = entrySet().iterator();
    while (it.hasNext()) {
      Entry<String, V> e = it.next();
      String k = e.getKey();
      V v = e.getValue();
      h += (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
    }
    return h;
  }

  /**
   * Replaces the trie rather than emptying it, and reuses the value list when one exists.
   */
  public void clear() {
    ++this.modCount;
    this.keys = new MinimalPrefixTrie(new DoubleArrayTrie(),
        new HashTail());
    if (this.values == null) {
      this.values = new ArrayList<V>();
    }
    this.values.clear();
    this.size = 0;
  }

  public boolean containsKey(Object key) {
    if (key != null && !(key instanceof String)) {
      return false;
    }

    byte[] bytes = encode((String) key);
    return this.keys.get(bytes) != Integer.MIN_VALUE;
  }

  public boolean containsValue(Object value) {
    // Linear scan over every slot in values.
    return this.values.contains(value);
  }

  public Set<Map.Entry<String, V>> entrySet() {
    return new EntrySet();
  }

  /**
   * Returns null both for an absent key and for a key mapped to null; containsKey tells them
   * apart.
   */
  public V get(Object key) {
    if (key != null && !(key instanceof String)) {
      return null;
    }

    byte[] bytes = encode((String) key);
    int id = this.keys.get(bytes);
    if (id == Integer.MIN_VALUE) {
      return null;
    }
    return this.values.get(id);
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public Set<String> keySet() {
    return new KeySet();
  }

  public V put(String key, V value) {
    V v = putImpl(key, value);
    // 有効なエントリが値リストの半分未満になったら再構築する
    if (this.size * 2 < this.values.size()) {
      // rebuild replaces keys, so iterators created earlier see a changed modCount.
      rebuild();
    }
    return v;
  }

  /**
   * Looks the key up once: a hit overwrites the slot in place and returns the old value; a miss
   * appends a slot at index values.size() and records that index in the trie.
   */
  private V putImpl(String key, V value) {
    ++this.modCount;

    byte[] bytes = encode(key);
    int id = this.keys.get(bytes);
    if (id != Integer.MIN_VALUE) {
      V prev = this.values.get(id);
      this.values.set(id, value);
      return prev;
    } else {
      id = this.values.size();
      this.values.add(id, value);
      this.keys.put(bytes, id);
      ++this.size;
      return null;
    }
  }

  public void putAll(Map<? extends String, ? extends V> map) {
    for (Map.Entry<? extends String, ? extends V> e : map.entrySet()) {
      put(e.getKey(), e.getValue());
    }
  }

  /**
   * Applies the same half-empty rule as put; with 10 slots, removing down to 4 live entries gives
   * 8 < 10 and triggers rebuild.
   */
  public V remove(Object key) {
    V v = removeImpl(key);
    if (this.size * 2 < this.values.size()) {
      rebuild();
    }
    return v;
  }

  /**
   * Leaves the emptied slot in values so other keys' indices stay valid; only rebuild reclaims it.
   * Keys that are neither null nor String return null but still bump modCount.
   */
  private V removeImpl(Object key) {
    ++this.modCount;

    if (key == null || key instanceof String) {
      byte[] bytes = encode((String) key);
      int id = this.keys.get(bytes);
      if (id != Integer.MIN_VALUE) {
        V prev = this.values.get(id);
        this.values.set(id, null);
        this.keys.remove(bytes);
        --this.size;
        return prev;
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  public int size() {
    return this.size;
  }

  public Collection<V> values() {
    return new Values();
  }

  /**
   * Holds the key and value as they were when the entry was created. setValue overwrites the
   * stored slot in place without bumping modCount, so an iterator in progress can continue.
   */
  private class StringKeyEntry implements Map.Entry<String, V> {
    private String key;
    private V value;

    private StringKeyEntry(String key, V value) {
      this.key = key;
      this.value = value;
    }

    public String getKey() {
      return this.key;
    }

    public V getValue() {
      return this.value;
    }

    public V setValue(V value) {
      V prev = this.value;
      this.value = value;
      // The slot index is looked up again rather than stored, because rebuild renumbers slots; if
      // the key has since been removed, put adds it back.
      int id = StringKeyMap.this.keys.get(encode(this.key));
      if (id != Integer.MIN_VALUE) {
        StringKeyMap.this.values.set(id, value);
      } else {
        StringKeyMap.this.put(this.key, value);
      }
      return prev;
    }
  }

  /**
   * Walks the trie's (bytes, id) pairs and keeps one entry of lookahead in next, so hasNext needs
   * no trie access.
   */
  private abstract class AbstractIterator {
    private Iterator<Map.Entry<byte[], Integer>> it;
    private Map.Entry<String, V> next;
	private Map.Entry<String, V> curr;

    /**
     * Snapshot of the map's modCount, taken at creation and refreshed after this iterator's own
     * remove.
     */
    private int modCount;

    protected AbstractIterator() {
      this.it = StringKeyMap.this.keys.iterator();
      this.modCount = StringKeyMap.this.modCount;
      this.next = getNext();
	  this.curr = null;
    }

    public boolean hasNext() {
      return this.next != null;
    }

    /**
     * Checks for outside modification before handing out the lookahead entry and advancing to the
     * next one.
     */
    protected Map.Entry<String, V> prepare() {
      if (this.modCount != StringKeyMap.this.modCount) {
        throw new ConcurrentModificationException();
      }
      if (this.next == null) {
        throw new NoSuchElementException();
      }
      this.curr = this.next;
      this.next = getNext();
      return this.curr;
    }

    protected Map.Entry<String, V> getNext() {
      while (this.it.hasNext()) {
        Map.Entry<byte[], Integer> k = this.it.next();
        int id = k.getValue().intValue();
        // Pairs whose id is Integer.MIN_VALUE are skipped as absent keys.
        if (id != Integer.MIN_VALUE) {
          String key = decode(k.getKey());
          V value = StringKeyMap.this.values.get(id);
          return new StringKeyEntry(key, value);
        }
      }
      return null;
    }

    /**
     * Calls removeImpl rather than remove so no rebuild happens mid-walk, since rebuild would swap
     * in a new trie while this still iterates the old one; the snapshot is then resynced so the
     * next call does not throw.
     */
    public void remove() {
      if (this.modCount != StringKeyMap.this.modCount) {
        throw new ConcurrentModificationException();
      }
      if (this.curr == null) {
        throw new IllegalStateException();
      }
      StringKeyMap.this.removeImpl(this.curr.getKey());
      this.modCount = StringKeyMap.this.modCount;
    }
  }

  private class EntrySet extends AbstractSet<Entry<String, V>> {
    private class EntryIterator extends AbstractIterator implements
        Iterator<Entry<String, V>> {
      private EntryIterator() {
      }

      public Entry<String, V> next() {
        return prepare();
      }
    }

    public void clear() {
      StringKeyMap.this.clear();
    }

    public boolean contains(Object object) {
      if (object instanceof Map.Entry) {
        Entry<?, ?> e = (Entry<?, ?>) object;
        V v = StringKeyMap.this.get(e.getKey());
        Object v2 = e.getValue();
        return v == null ? v2 == null : v.equals(v2);
      }
      return false;
    }

    public Iterator<Entry<String, V>> iterator() {
      return new EntryIterator();
    }

    /**
     * Removes through the map's remove, which may rebuild.
     */
    public boolean remove(Object object) {
      if (contains(object)) {
        Entry<?, ?> e = (Entry<?, ?>) object;
        StringKeyMap.this.remove(e.getKey());
        return true;
      } else {
        return false;
      }
    }

    public int size() {
      return StringKeyMap.this.size();
    }
  }

  private class KeySet extends AbstractSet<String> {
    private class KeyIterator extends AbstractIterator implements Iterator<String> {
      private KeyIterator() {
      }

      public String next() {
        return prepare().getKey();
      }
    }

    public void clear() {
      StringKeyMap.this.clear();
    }

    public boolean contains(Object object) {
      return StringKeyMap.this.containsKey(object);
    }

    public Iterator<String> iterator() {
      return new KeyIterator();
    }

    public boolean remove(Object object) {
      if (contains(object)) {
        String key = (String) object;
        StringKeyMap.this.remove(key);
        return true;
      } else {
        return false;
      }
    }

    public int size() {
      return StringKeyMap.this.size();
    }
  }

  /**
   * Without a remove override, AbstractCollection.remove finds the value through ValueIterator and
   * deletes it via AbstractIterator.remove.
   */
  private class Values extends AbstractCollection<V> {
    private class ValueIterator extends AbstractIterator implements Iterator<V> {
      private ValueIterator() {
      }

      public V next() {
        return prepare().getValue();
      }
    }

    public boolean contains(Object object) {
      return StringKeyMap.this.containsValue(object);
    }

    public int size() {
      return StringKeyMap.this.size();
    }

    public void clear() {
      StringKeyMap.this.clear();
    }

    public Iterator<V> iterator() {
      return new ValueIterator();
    }
  }
}
