/*
 * Holds a list of collection beans and adds lookup by collection id. Both contains and get(String)
 * scan the list in order and compare ids with equals, so the first bean with a matching id wins
 * and lookup time grows with the list size.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.util.StringUtils;

import java.util.ArrayList;

public class CollectionListBean extends ArrayList<CollectionBean> {
    private static final String copyright =
            "Example Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 "
                    + "(c) Copyright Example Corp. 2006, 2008. " + "All Rights Reserved."
                    + "The source code for this program is not published or otherwise "
                    + "divested of its trade secrets, irrespective of what has been "
                    + "deposited with the U.S. Copyright Office.";
    private static final long serialVersionUID = -4232567362392530226L;

    @Override
    public boolean contains(Object object) {
        // contains takes the argument as a collection id string, not as a bean; an empty id is
        // never contained.
        String id = (String) object;
        if (StringUtils.empty(id)) {
            return false;
        } else {
            return get(id) != null;
        }
    }

    public CollectionBean get(String id) {
        // An empty id returns null at once, without scanning the list.
        if (StringUtils.empty(id)) {
            return null;
        }
        else {
            CollectionBean collectionBean = null;
            for (int i = 0; i < size(); i++) {
                collectionBean = get(i);
                if (collectionBean.getId().equals(id))
                    return collectionBean;
            }
            return null;
        }
    }

}
