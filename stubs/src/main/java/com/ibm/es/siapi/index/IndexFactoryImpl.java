/*
 * Stand-in (stubs/): the client of the data listener, the server program of the installation that
 * takes the crawlers' documents for a collection (host and port "hostname"/"port", default 6668)
 * and puts them in that collection's raw-data store, where the parser service reads them. That
 * server is in no part (the control plane runs its session as a plain stand-in). This client does
 * its work in the crawler's own process instead of over the network: the Index of a collection
 * appends each document to the collection's rds queue files (control/rds/RDSFileWriter, the
 * directory from the collection's datadir in collections.ini of the node's configuration
 * directory, as "esadmin rds" finds it), one writer per collection and process. hostname, port
 * and the application's id and password are taken but not used: nothing is sent and no login is
 * checked. A document's StatusCode property is its stored HTTP code (2000 when absent, the code
 * the raw-data store's writers give a valid document); the other properties, language, date,
 * access tokens and fields become the crawlers' metadata XML (Metadata, CommonMetadata,
 * SecurityACLs, HasSeparateContent, DatasourceSpecificMetadata/Field).
 */
package com.ibm.es.siapi.index;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.rds.RDSDocument;
import com.ibm.es.control.rds.RDSFileReader;
import com.ibm.es.control.rds.RDSFileWriter;
import com.ibm.es.oss.BaseException;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.index.Document;
import com.ibm.siapi.index.Field;
import com.ibm.siapi.index.Index;
import com.ibm.siapi.index.IndexFactory;
import com.ibm.siapi.index.IndexService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class IndexFactoryImpl implements IndexFactory
{
    /** Error type of a document that can never be stored: the crawlers skip it. */
    public static final int DOCUMENT_ERROR = 21;
    /** Error type of a store that takes no documents now: the crawlers wait and try again. */
    public static final int STORE_ERROR = 2;

    /** FileQueue's code for a document larger than a queue file may grow. */
    private static final int TOO_LARGE = 50332303;

    /** The properties that describe the content (HasSeparateContent's attributes). */
    private static final List<String> CONTENT_KEYS = Arrays.asList("ContentType", "Filename",
            "KnownCharset", "Charset", "KnownLanguage", "Language", "Truncated");

    /** The open writer of each collection, shared by every Index of this process. */
    private static final Map<String, RDSFileWriter> WRITERS = new HashMap<String, RDSFileWriter>();

    public IndexService getIndexService(Properties config)
    {
        return new IndexService() {
            public Index getIndex(ApplicationInfo appInfo, String collectionId) throws SiapiException
            {
                final RDSFileWriter writer = writer(collectionId);
                return new Index() {
                    public void addDocument(Document doc) throws SiapiException
                    {
                        put(writer, (Doc) doc);
                    }
                };
            }
        };
    }

    public ApplicationInfo createApplicationInfo(String id, String password)
    {
        return new ApplicationInfo() {
            public void setPassword(String p)
            {
            }
        };
    }

    public Document createDocument(String uri, byte[] content, String type, String crawlerName)
    {
        return new Doc(uri, content, type, crawlerName);
    }

    public Field createField(String name, String value)
    {
        return new DocField(name, value);
    }

    /** The collection's writer, opened on first use. */
    private static synchronized RDSFileWriter writer(String collectionId) throws SiapiException
    {
        RDSFileWriter writer = WRITERS.get(collectionId);
        if (writer != null) {
            return writer;
        }
        String root = Env.getConfigRoot();
        SystemConfig system = new SystemConfig();
        system.init(root);
        CollectionConfig collection = collectionId == null ? null : system.getCollectionConfig(collectionId);
        if (collection == null) {
            throw new SiapiException(1, STORE_ERROR, "collection " + collectionId + " is not in "
                    + root + Env.file_separator + SystemConfig.COLLECTIONS_FILE);
        }
        try {
            final RDSFileWriter w = new RDSFileWriter(collectionId, collection.getCollectionDataDir());
            final BaseException[] failed = new BaseException[1];
            // Opening registers the writer with the store's switch thread, which this daemon thread
            // starts: like the threads of a server, it does not keep the crawler's process alive.
            Thread opener = new Thread("data listener " + collectionId) {
                public void run()
                {
                    try {
                        w.open();
                    } catch (BaseException e) {
                        failed[0] = e;
                    }
                }
            };
            opener.setDaemon(true);
            opener.start();
            opener.join();
            if (failed[0] != null) {
                throw failed[0];
            }
            WRITERS.put(collectionId, w);
            return w;
        } catch (BaseException e) {
            throw error(STORE_ERROR, e);
        } catch (InterruptedException e) {
            throw new SiapiException(1, STORE_ERROR, e.toString(), e);
        }
    }

    private static void put(RDSFileWriter writer, Doc doc) throws SiapiException
    {
        RDSDocument rds = new RDSDocument();
        rds.setURI(doc.uri);
        String code = doc.properties.get("StatusCode");
        try {
            rds.setHttpCode(code == null ? 2000 : Integer.parseInt(code.trim()));
        } catch (NumberFormatException e) {
            throw new SiapiException(1, DOCUMENT_ERROR, "StatusCode " + code + " of " + doc.uri, e);
        }
        rds.setMetadata(doc.metadata());
        rds.setContent(doc.content);
        try {
            writer.putDocument(rds);
        } catch (BaseException e) {
            throw error(e.getErrorMessage().getMessageCode() == TOO_LARGE ? DOCUMENT_ERROR : STORE_ERROR, e);
        }
    }

    private static SiapiException error(int type, BaseException e)
    {
        String text;
        try {
            text = RDSFileReader.getMessageListAsString(e.getMessages(), " ");
        } catch (Exception f) {
            text = e.toString();
        }
        return new SiapiException(1, type, text, e);
    }

    /** Escapes the markup characters; control characters become spaces. */
    static void text(StringBuilder x, String s)
    {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&') x.append("&amp;");
            else if (c == '<') x.append("&lt;");
            else if (c == '>') x.append("&gt;");
            else if (c == '"') x.append("&quot;");
            else if (c < 0x20 && c != '\t' && c != '\n' && c != '\r') x.append(' ');
            else x.append(c);
        }
    }

    static void attribute(StringBuilder x, String name, String value)
    {
        if (value != null) {
            x.append(' ').append(name).append("=\"");
            text(x, value);
            x.append('"');
        }
    }

    static class Doc implements Document
    {
        final String uri;
        final byte[] content;
        final String type;
        final String crawlerName;
        final Map<String, String> properties = new LinkedHashMap<String, String>();
        final List<DocField> fields = new ArrayList<DocField>();
        String language;
        Date date;
        String[] acl;

        Doc(String uri, byte[] content, String type, String crawlerName)
        {
            this.uri = uri;
            this.content = content;
            this.type = type;
            this.crawlerName = crawlerName;
        }

        public String getURI()
        {
            return uri;
        }

        public void setProperty(String name, String value)
        {
            properties.put(name, value);
        }

        public void setLanguage(String language)
        {
            this.language = language;
        }

        public void setDate(Date date)
        {
            this.date = date;
        }

        public void setACL(String[] acl)
        {
            this.acl = acl;
        }

        public void addField(Field field)
        {
            fields.add((DocField) field);
        }

        byte[] metadata()
        {
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Metadata");
            attribute(x, "Language", language);
            x.append(">\n    <CommonMetadata");
            attribute(x, "Datasource", type);
            attribute(x, "DatasourceName", crawlerName);
            attribute(x, "Date", date == null ? null : Long.toString(date.getTime() / 1000));
            for (Map.Entry<String, String> p : properties.entrySet()) {
                if (!CONTENT_KEYS.contains(p.getKey()) && !p.getKey().equals("StatusCode")) {
                    attribute(x, p.getKey(), p.getValue());
                }
            }
            x.append(">\n        <SecurityACLs Public=\"").append(acl == null ? "YES" : "NO").append("\">");
            text(x, acl == null ? "" : String.join(",", acl));
            x.append("</SecurityACLs>\n        <HasSeparateContent");
            for (String key : CONTENT_KEYS) {
                attribute(x, key, properties.get(key));
            }
            x.append('>').append(content == null ? "NO" : "YES").append("</HasSeparateContent>\n    </CommonMetadata>\n");
            x.append("    <DatasourceSpecificMetadata>\n");
            for (DocField f : fields) {
                x.append("        <Field");
                attribute(x, "FieldName", f.name);
                for (Map.Entry<String, String> a : f.attributes.entrySet()) {
                    attribute(x, a.getKey(), a.getValue());
                }
                x.append('>');
                text(x, f.value == null ? "" : f.value);
                x.append("</Field>\n");
            }
            x.append("    </DatasourceSpecificMetadata>\n</Metadata>\n");
            return x.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A field and its attributes, named as in the crawlers' metadata XML. */
    static class DocField implements Field
    {
        final String name;
        final String value;
        final Map<String, String> attributes = new LinkedHashMap<String, String>();

        DocField(String name, String value)
        {
            this.name = name;
            this.value = value;
        }

        private void flag(String name, boolean on)
        {
            attributes.put(name, on ? "YES" : "NO");
        }

        public void setProperty(String name, String value)
        {
            attributes.put(name, value);
        }

        public void setContentSearchable(boolean searchable)
        {
            flag("Searchable", searchable);
        }

        public void setFieldSearchable(boolean searchable)
        {
            flag("FieldSearchable", searchable);
        }

        public void setParametric(boolean parametric)
        {
            flag("ParametricSearch", parametric);
        }

        public void setReturnable(boolean returnable)
        {
            flag("Metadata", returnable);
        }

        public void setSortable(boolean sortable)
        {
            flag("Sortable", sortable);
        }

        public void setSupportExactMatch(boolean exactMatch)
        {
            flag("ExactMatch", exactMatch);
        }

        /** 0 metadata preferred, 1 content preferred, 2 both kept (as the crawlers' SIAPICreator maps them). */
        public void setConflictResolutionPolicy(int policy)
        {
            attributes.put("ResolveConflict", policy == 0 ? "MetadataPreferred" : policy == 1 ? "ContentPreferred"
                    : policy == 2 ? "Coexist" : Integer.toString(policy));
        }
    }
}
