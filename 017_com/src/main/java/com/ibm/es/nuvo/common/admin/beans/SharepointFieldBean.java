package com.ibm.es.nuvo.common.admin.beans;

/**
 * A field of a SharePoint list, edited in the list's form (SharepointListBean) as the other
 * crawlers' fields are.
 */
public class SharepointFieldBean extends FieldBean {
}
