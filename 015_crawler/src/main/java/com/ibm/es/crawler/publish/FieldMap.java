/*
 * Pairs a field map with an optional default attribute set, either of which may be null, and
 * renders both as indented text for diagnostics.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.FieldMapAttrInfo;
import com.ibm.es.crawler.FieldMapInfo;

public class FieldMap {
    
    private FieldMapInfo fieldMapInfo = null;
    private FieldMapAttrInfo defaultAttr = null;
    
    // コンストラクター
    public FieldMap(FieldMapInfo fmi, FieldMapAttrInfo defaultAttr) {
        fieldMapInfo = fmi;
        this.defaultAttr = defaultAttr;
    }

    /**
     * The default attribute is left null, which toString prints as (null).
     */
    public FieldMap(FieldMapInfo fmi) {
        this(fmi, null);
    }
    
    public FieldMapInfo getFieldMapInfo() {
        return fieldMapInfo;
    }
    
    public FieldMapAttrInfo getDefaultAttr() {
        return defaultAttr;
    }
    
    /**
     * FieldMap情報をStringに変換して返す。
     * @param indentLv インデントレベル
     * @param step インデントのステップ数
     * @return FieldMap情報の文字列
     */
    public String toString(int indentLv, int step) {
        String s = "";
        String tmp = "";
        // Builds a prefix of indentLv spaces, and nested content is rendered at indentLv + step;
        // toString() uses 0 and 4, so headers start at column 0 and the nested entries get indent
        // 4.
        for (int i=0; i<indentLv; i++) {
            tmp += " ";
        }
        if (fieldMapInfo != null) {
            s += tmp + "Field Map:" + "\n";
            s += fieldMapInfo.toString(indentLv + step,step);
        } else {
            s += tmp + "Field Map: (null)\n";
        }
        if (defaultAttr != null) {
            s += tmp + "Default Attribute:" + "\n";
            s += defaultAttr.toString(indentLv + step, step);
        } else {
            s += tmp + "Default Attribute: (null)" + "\n";
        }
        return s;
    }

    public String toString() {
        return toString(0, 4);
    }
    
}
