/*
 * Drives a collection's folder tree through the FolderManager from ManagerFactory. The first test
 * builds evidence/mail under the root, checks that a duplicate name is refused, checks the subtree
 * listings, and then removes evidence. The second test checks that Trash cannot be removed and
 * that a folder cannot move under its own descendant. Both tests assert the root's exact children,
 * so each ends by removing the folder it created.
 */
package com.ibm.es.nuvo.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.es.nuvo.api.Folder;
import com.ibm.es.nuvo.api.FolderManager;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.Tree;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The folder tree of a collection built and pruned through the API (ManagerFactory). */
public class FolderApiTest {

    /**
     * Reads each child's name by casting its tree object to Folder, and keeps the tree's child
     * order.
     */
    private static List<String> childNames(Tree tree) {
        List<String> names = new ArrayList<String>();
        for (Tree child : tree.getChildren()) {
            names.add(((Folder) child.getObject()).getName());
        }
        return names;
    }

    @Test
    public void foldersThroughTheApi() throws Exception {
        InstallationFixture.get();
        FolderManager folders = ManagerFactory.getFolderManagerFor(InstallationFixture.COLLECTION);
        Folder root = folders.getRootFolder();
        assertEquals("Case" + InstallationFixture.COLLECTION, root.getName());
        Folder evidence = folders.createFolder("evidence", root);
        Folder mail = folders.createFolder("mail", evidence);
        try {
            folders.createFolder("mail", evidence);
            fail("a second subfolder of the same name was created");
        } catch (ExtendedException expected) {
        }
        Tree tree = folders.getSubtree(root);
        // The root already holds Unassigned and Trash, ahead of any folder created under it.
        assertEquals("[Unassigned, Trash, evidence]", childNames(tree).toString());
        assertEquals("[mail]", childNames(folders.getSubtree(evidence)).toString());
        assertEquals(mail.getId(), ((Folder) folders.getSubtree(mail).getObject()).getId());

        // Removing evidence with the flag set leaves only the two reserved folders under the root.
        folders.removeFolder(evidence, true);
        assertEquals("[Unassigned, Trash]", childNames(folders.getSubtree(root)).toString());
    }

    @Test
    public void reservedFoldersAndMovesUnderTheFolderItselfAreRefused() throws Exception {
        InstallationFixture.get();
        FolderManager folders = ManagerFactory.getFolderManagerFor(InstallationFixture.COLLECTION);
        Folder root = folders.getRootFolder();
        Folder cases = folders.createFolder("cases", root);
        Folder year = folders.createFolder("2024", cases);
        Folder month = folders.createFolder("06", year);
        try {
            folders.removeFolder(folders.getTrashFolder(), true);
            fail("the Trash folder was removed");
        } catch (ExtendedException expected) {
        }
        try {
            // month sits two levels below cases, so this move would put cases inside itself.
            folders.moveFolder(cases, month);
            fail("a folder was moved under its own subfolder");
        } catch (ExtendedException expected) {
        }
        assertEquals("[Unassigned, Trash, cases]", childNames(folders.getSubtree(root)).toString());
        assertEquals("[06]", childNames(folders.getSubtree(year)).toString());
        folders.removeFolder(cases, true);
    }
}
