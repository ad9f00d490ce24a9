package com.ibm.es.crawler.publish;

/**
 * target IDに対応するFieldMapを管理するユーティリティが継承すべき抽象クラスです。
 */
abstract public class MapperManager {

	/**
	 * 指定されたtarget IDのFieldMapオブジェクトを追加します。
	 */
    abstract public void putFieldMap(long targetId, FieldMap fieldMap);

	/**
	 * 指定されたtarget IDに、2つのFieldMapをマージしたオブジェクトを追加します。
	 */
    abstract public void putFieldMap(long targetId, FieldMap fieldMap, FieldMap defaultfieldMap);
		
	/**
	 * 指定されたtarget IDのFieldMapオブジェクトを取得します。
	 */
    abstract public FieldMap getFieldMap(long targetId);

}
