/*
 * Writes saved searches for three users into the fixture collection through SavedSearchWriter and
 * reads them back per user with SavedSearchReader. Writers are opened, given queries and closed in
 * turn. Each user's reader must see only that user's searches, grouped by group name, with one
 * default. The second test writes a search again under the same name in a later session, then adds
 * a new default before closing, and checks that both the edited query and the new default are
 * kept.
 */
package com.ibm.es.nuvo.search.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.es.nuvo.api.InstallationFixture;

import org.junit.Test;

/** Saved searches written into a collection's saved-search index and read back per user. */
public class SavedSearchTest {

    /**
     * Builds a search with the four fields these tests set; the rest stay as the no-argument
     * constructor leaves them.
     */
    private static SaveableSearch search(String name, String group, String query, boolean isDefault) {
        SaveableSearch ss = new SaveableSearch();
        ss.setName(name);
        ss.setGroup(group);
        ss.setQuery(query);
        ss.setIsDefaultQuery(isDefault);
        return ss;
    }

    /** Of the two searches in group legal, invoices is the default and contracts, not the default, has the query. */
    private static void assertInvoicesIsTheDefault(SavedSearchReader reader, String contracts) {
        assertEquals("invoices", reader.getDefaultSavedSearch().getName());
        SaveableSearch[] legal = reader.getGroup("legal");
        assertEquals(2, legal.length);
        // Only contracts is checked in the loop; the other search in legal is invoices, already
        // checked as the default.
        for (SaveableSearch ss : legal) {
            if (ss.getName().equals("contracts")) {
                assertFalse(ss.isDefaultQuery());
                assertEquals(contracts, ss.getQuery());
            }
        }
    }

    @Test
    public void savedSearchesAreKeptPerUserWithOneDefault() throws Exception {
        InstallationFixture.get();
        String c = InstallationFixture.COLLECTION;
        // Only alice's first writer is opened with the extra argument true; later opens use the
        // two-argument form.
        SavedSearchWriter writer = SavedSearchWriter.open(c, "alice", true);
        writer.addQuery(search("contracts", "legal", "contract AND signed", true));
        writer.addQuery(search("mail", "inbox", "from:bob", false));
        writer.close();
        writer = SavedSearchWriter.open(c, "bob");
        writer.addQuery(search("mine", "legal", "owner:bob", true));
        writer.close();
        // a second default of alice takes the flag from the first
        writer = SavedSearchWriter.open(c, "alice");
        writer.addQuery(search("invoices", "legal", "invoice", true));
        writer.close();

        // alice has contracts, mail and invoices; bob's search mine is also in legal but is not
        // counted for her.
        SavedSearchReader reader = SavedSearchReader.open(c, "alice");
        try {
            assertEquals(3, reader.getSavedSearches().length);
            assertInvoicesIsTheDefault(reader, "contract AND signed");
            // A group with no searches gives null, not an empty array.
            assertNull(reader.getGroup("archive"));
        } finally {
            reader.close();
        }
        reader = SavedSearchReader.open(c, "bob");
        try {
            // alice's change of default leaves bob's default as it was.
            assertEquals("mine", reader.getDefaultSavedSearch().getName());
        } finally {
            reader.close();
        }
    }

    @Test
    public void anEditedDefaultIsKeptWhenAnotherDefaultIsAddedBeforeClosing() throws Exception {
        InstallationFixture.get();
        String c = InstallationFixture.COLLECTION;
        SavedSearchWriter writer = SavedSearchWriter.open(c, "carol", true);
        writer.addQuery(search("contracts", "legal", "contract AND signed", true));
        writer.close();
        writer = SavedSearchWriter.open(c, "carol");
        // This has the same name and group as before, and legal must still hold only two searches,
        // so the test expects this to edit contracts rather than add a second one.
        writer.addQuery(search("contracts", "legal", "contract AND sealed", true));
        writer.addQuery(search("invoices", "legal", "invoice", true));
        writer.close();

        SavedSearchReader reader = SavedSearchReader.open(c, "carol");
        try {
            assertInvoicesIsTheDefault(reader, "contract AND sealed");
        } finally {
            reader.close();
        }
    }
}
