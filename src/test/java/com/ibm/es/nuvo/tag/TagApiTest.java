/*
 * Creates two tags in the fixture's collection, checks their type and that they got different
 * indexes, updates one description through an updatable copy and removes the other tag, all under
 * one ActionContext. The last check fetches the manager from ManagerFactory again and still sees
 * only the one remaining tag.
 */
package com.ibm.es.nuvo.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.api.TagManager;
import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.UpdateableTag;
import com.ibm.es.nuvo.common.ActionContext;

import java.util.List;

import org.junit.Test;

/** Tags of a collection created, updated and removed through the API (ManagerFactory). */
public class TagApiTest {

    @Test
    public void tagsThroughTheApi() throws Exception {
        InstallationFixture.get();
        // Collection and user recorded for every change below.
        ActionContext ac = new ActionContext(InstallationFixture.COLLECTION, "reviewer", null);
        TagManager tags = ManagerFactory.getTagManagerFor(InstallationFixture.COLLECTION);
        tags.createTag("hot", "reviewer", "documents to read first", ac);
        tags.createTag("privileged", "reviewer", "not to be produced", ac);
        List<Tag> all = tags.getTags(false);
        assertEquals(2, all.size());
        assertEquals(Tag.TagType.Standard, tags.getTagByName("privileged").getTagType());
        // Each tag gets its own index.
        assertTrue(tags.getTagByName("hot").getIndex() != tags.getTagByName("privileged").getIndex());
        // The change is made on an updatable copy and saved by updateTag.
        UpdateableTag hot = tags.getTagForUpdate("hot");
        hot.setDescription("read these first");
        tags.updateTag(hot, ac);
        assertEquals("read these first", tags.getTagByName("hot").getDescription());
        tags.removeTag("privileged", ac);
        assertNull(tags.getTagByName("privileged"));
        // A manager fetched again from the factory sees the removal too.
        assertEquals(1, ManagerFactory.getTagManagerFor(InstallationFixture.COLLECTION).getTags(false).size());
    }
}
