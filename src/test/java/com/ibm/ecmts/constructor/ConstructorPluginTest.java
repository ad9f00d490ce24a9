/*
 * Configures the static ConstructorsRepository from an XML constructors list, initializes it with
 * a plugin folder and then uses the loaded file-system constructor on documents. Doc records
 * whatever a constructor sets on it (content, content type, metadata, messages), and its data is
 * the file path, so populateDocuments can find the file. Because the repository state is static,
 * each test loads its own list before calling init.
 */
package com.ibm.ecmts.constructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ecmts.common.ContentTypes;
import com.ibm.ecmts.common.IMessage;
import com.ibm.ecmts.common.Metadata;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A constructor plug-in named in the constructors list, loaded by the repository, turning a document into text. */
public class ConstructorPluginTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The document the indexer hands to a constructor: its data names the file. */
    static class Doc implements IConstructedDocument {
        /**
         * The path of the file as bytes, returned both as the document id and as the constructed
         * document data.
         */
        final byte[] data;
        InputStream content;
        ContentTypes.ContentType type;
        final List<Metadata> metadata = new ArrayList<Metadata>();
        final List<IMessage> messages = new ArrayList<IMessage>();

        /**
         * Content, content type, metadata and messages start empty and are filled only by the
         * constructor.
         */
        Doc(byte[] data) {
            this.data = data;
        }

        public byte[] getDocId() { return data; }
        public String getCollectionId() { return "col1"; }
        public void setDocumentContent(InputStream iStream) { content = iStream; }
        public InputStream getDocumentContent() { return content; }
        public byte[] getConstructedDocumentData() { return data; }
        public void addConstructorMessage(IMessage msg) { messages.add(msg); }
        public void setContentType(ContentTypes.ContentType contentType) { type = contentType; }
        public ContentTypes.ContentType getContentType() { return type; }
        public void addMetaData(Metadata md) { metadata.add(md); }
        /**
         * Language settings are accepted but not kept, since no test checks them.
         */
        public void setKnownLanguage(String knownLanguage) { }
        public void setDefaultLanguage(String defaultLanguage) { }
        public Locale getLocaleForMessages() { return Locale.ENGLISH; }
    }

    @Test
    public void fileSystemConstructorTurnsADocumentIntoText() throws Exception {
        // Names the constructor "fs" with a batch size of 10, which the test reads back from the
        // repository after init.
        String list = "<constructors><constructor><name>fs</name>"
            + "<class>com.ibm.ecmts.constructor.example.fs.FSConstructor</class>"
            + "<batchSize>10</batchSize><customConfig>none</customConfig></constructor></constructors>";
        // The list has to be loaded before init, because init looks up the constructors that the
        // list names.
        ConstructorsRepository.loadConfiguration(new ByteArrayInputStream(list.getBytes("UTF-8")));
        ConstructorsRepository.init(tmp.newFolder("plugins").getPath());
        assertEquals(ConstructorsRepository.ConstructorStatus.IS_READY, ConstructorsRepository.getConstructorStatus("fs"));
        assertEquals(10, ConstructorsRepository.getConstructorConfiguration("fs").getBatchSize());

        File file = tmp.newFile("report.txt");
        Files.write(file.toPath(), "int main() { return 0; }".getBytes("UTF-8"));
        File empty = tmp.newFile("empty.txt");
        // The path is encoded with the platform default charset.
        Doc doc = new Doc(file.getPath().getBytes());
        Doc emptyDoc = new Doc(empty.getPath().getBytes());
        LinkedList<IConstructedDocument> docs = new LinkedList<IConstructedDocument>();
        docs.add(doc);
        docs.add(emptyDoc);
        // Both documents go through in a single call.
        ConstructorsRepository.getConstructor("fs").populateDocuments(docs, null);

        assertEquals(ContentTypes.ContentType.PlainText, doc.getContentType());
        // The 24-byte text fits in the 100-byte buffer, and one read returns all of it here.
        byte[] text = new byte[100];
        int n = doc.getDocumentContent().read(text);
        assertEquals("int main() { return 0; }", new String(text, 0, n, "UTF-8"));
        // The constructor adds 3 metadata entries and no messages for a non-empty file.
        assertEquals(3, doc.metadata.size());
        assertTrue(doc.messages.isEmpty());
        // an empty document is still handed on, with a warning
        assertEquals(1, emptyDoc.messages.size());
        assertEquals(IMessage.MessageType.WARNING, emptyDoc.messages.get(0).getType());
    }

    @Test
    public void unknownConstructorClassIsNotReady() throws Exception {
        // The named class does not exist on the class path.
        String list = "<constructors><constructor><name>missing</name>"
            + "<class>com.example.NoSuchConstructor</class></constructor></constructors>";
        ConstructorsRepository.loadConfiguration(new ByteArrayInputStream(list.getBytes("UTF-8")));
        ConstructorsRepository.init(tmp.newFolder("plugins").getPath());
        // A constructor whose class cannot be loaded is reported as NOT_INITIALIZED instead of
        // IS_READY.
        assertEquals(ConstructorsRepository.ConstructorStatus.NOT_INITIALIZED, ConstructorsRepository.getConstructorStatus("missing"));
    }
}
