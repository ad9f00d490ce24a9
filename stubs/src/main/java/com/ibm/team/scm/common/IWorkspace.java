/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.scm.common;

import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.UUID;

public interface IWorkspace extends IWorkspaceHandle {
    IItemType ITEM_TYPE = new IItemType() {
        public IItemHandle createItemHandle(final UUID itemId, UUID stateId) {
            return new IWorkspaceHandle() {
                public UUID getItemId() {
                    return itemId;
                }
            };
        }
    };
}
