package com.ibm.es.security.ltpa.admin.vo;

import com.ibm.es.security.AbstractValidationResult;

/**
 * 結果が空の場合に使用するオブジェクト。
 */
public class EmptyResult extends AbstractValidationResult {

}
