/*
 * Keeps FieldMap objects in a Hashtable keyed by target ID, one entry per ID, and a later put
 * replaces an earlier one. The three-argument put first combines a specific map with a default map
 * through marge and stores the result. The table is a static field, so every instance shares the
 * same entries.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.FieldMapAttrInfo;
import com.ibm.es.crawler.FieldMapInfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * target IDに対応するFieldMapを管理するユーティリティです。
 * IIESではFieldMapの設定結果を同じtarget IDのものだけ保持します。
 */
public final class IIESMapperManager extends MapperManager {
	
	
	private static Hashtable hash = new Hashtable();

	/**
	 * 指定されたtarget IDのFieldMapオブジェクトを追加します。
	 * target IDに対応するFieldMapが既に存在する場合は、設定された値に上書きされます。
	 */
	public synchronized void putFieldMap(long targetId, FieldMap obj) {
		// Keys are boxed Long values, which compare by value, so getFieldMap finds the entry with
		// a fresh Long of the same ID.
		hash.put(new Long(targetId), obj);
	}
    
	/**
	 * 指定されたtarget IDに、2つのFieldMapをmarge()メソッドでマージしたオブジェクトを追加します。
	 * target IDに対応するFieldMapが既に存在する場合は、設定された値に上書きされます。
	 */
	public synchronized void putFieldMap(long targetId, FieldMap obj, FieldMap defaultfieldMap) {
		// If both maps are null, marge returns null, and Hashtable.put then throws
		// NullPointerException.
		putFieldMap(targetId,marge(obj,defaultfieldMap));
	}
    
	/**
	 * 指定されたtarget IDのFieldMapオブジェクトを取得します。
	 * 指定されたtarget IDに対応したオブジェクトが存在しない場合はnullが返されます。
	 * @param targetId ターゲットID
	 */
	public synchronized FieldMap getFieldMap(long targetId) {
		Object obj = hash.get(new Long(targetId));
		return (FieldMap)obj;
	}
        
    /**
     * FieldMapオブジェクトの内容をマージします。
     * どちらも内容が同じハッシュをもつ場合は、最初に渡されたFieldMapのほうを優先します。
     * @param first1 優先されるFieldMap
     * @param second1 マージされるFieldMap
     * @return  マージされたFieldMap
     */
    private synchronized FieldMap marge(FieldMap first1, FieldMap second1) {
       
        if (first1 == null && second1 == null) return null;
        
        // 一方だけがnullの場合は他方を返す。
        if (first1 != null && second1 == null) return first1;
        if (first1 == null && second1 != null) return second1; 
        
		FieldMapInfo first = first1.getFieldMapInfo();
		FieldMapInfo second = second1.getFieldMapInfo();
		
		FieldMapAttrInfo firstAttr = first1.getDefaultAttr();
		FieldMapAttrInfo secondAttr = second1.getDefaultAttr();
        
		// Entries of the second map are added first and those of the first map after them, so a
		// key present in both gets the first map's value added last; default attributes are
		// combined in the same order.
		FieldMapInfo f2 = new FieldMapInfo(10);
		FieldMapAttrInfo a2 = new FieldMapAttrInfo(10);
		// まずsecondのMapを設定
		if (second != null) {
			Iterator it = second.keyIterator();
			while (it.hasNext()) {
				String key = (String)it.next();
				f2.add(key, second.get(key));
			}
		}
		if (first != null) {
			Iterator it = first.keyIterator();
			while (it.hasNext()) {
				String key = (String)it.next();
				f2.add(key, first.get(key));
			}
		}
		if (secondAttr != null) {
			Iterator it = secondAttr.keyIterator();
			while (it.hasNext()) {
				String key = (String)it.next();
				a2.add(key, secondAttr.get(key));
			}
		}
		if (firstAttr != null) {
			Iterator it = firstAttr.keyIterator();
			while (it.hasNext()) {
				String key = (String)it.next();
				a2.add(key, firstAttr.get(key));
			}
		}
	    	    
        // Each new container is reset to null when neither side had one, so two FieldMaps with
        // maps but no default attributes merge into a map with a null attribute.
        if (first == null && second == null) {
            f2 = null;
        }
        if (firstAttr == null && secondAttr == null) {
            a2 = null;
        }
        return new FieldMap(f2,a2);
	}
    
    public String toString(int indentLv, int step) {
        String s = "";
        String tmp = "";
        for (int i=0; i<indentLv; i++) {
            tmp += " ";
        }

        // Hashtable key order is unspecified, so i only numbers the entries in the order they are
        // visited, not by ID.
        int i = 0;
        Enumeration em = hash.keys();
		while(em.hasMoreElements()){
			Long key = (Long)em.nextElement();
            s += tmp + "targetID[" + i + "]=" + key.longValue() + "\n";
            s += ((FieldMap)hash.get(key)).toString(indentLv + step, step);
            i++;
		}
        return s;
    }
    
    public String toString() {
        return toString(0,4);
    }   

}
