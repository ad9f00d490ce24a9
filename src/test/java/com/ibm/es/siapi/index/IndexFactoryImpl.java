package com.ibm.es.siapi.index;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.index.Document;
import com.ibm.siapi.index.Field;
import com.ibm.siapi.index.Index;
import com.ibm.siapi.index.IndexFactory;
import com.ibm.siapi.index.IndexService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: the index factory that the crawlers load by this name, recording every document
 * handed to the index in DOCUMENTS (the program's index implementation is not in the build yet).
 */
public class IndexFactoryImpl implements IndexFactory
{
    /** One recorded document: its URI, content and properties. */
    public static class Doc implements Document
    {
        public final String uri;
        public final byte[] content;
        public final Map<String, String> properties = new LinkedHashMap<String, String>();
        public String[] acl;

        Doc(String uri, byte[] content)
        {
            this.uri = uri;
            this.content = content;
        }

        public String getURI() { return uri; }
        public void setProperty(String name, String value) { properties.put(name, value); }
        public void setLanguage(String language) { properties.put("#language", language); }
        public void setDate(Date date) { }
        public void setACL(String[] acl) { this.acl = acl; }
        public void addField(Field field) { }
    }

    public static final List<Doc> DOCUMENTS = Collections.synchronizedList(new ArrayList<Doc>());

    public IndexService getIndexService(java.util.Properties config)
    {
        return new IndexService() {
            public Index getIndex(ApplicationInfo appInfo, String collectionId)
            {
                return new Index() {
                    public void addDocument(Document doc) { DOCUMENTS.add((Doc) doc); }
                };
            }
        };
    }

    public ApplicationInfo createApplicationInfo(String id, String password)
    {
        return new ApplicationInfo() {
            public void setPassword(String p) { }
        };
    }

    public Document createDocument(String uri, byte[] content, String type, String crawlerName)
    {
        return new Doc(uri, content);
    }

    public Field createField(String name, String value)
    {
        return new Field() {
            public void setProperty(String n, String v) { }
            public void setContentSearchable(boolean b) { }
            public void setFieldSearchable(boolean b) { }
            public void setParametric(boolean b) { }
            public void setReturnable(boolean b) { }
            public void setSortable(boolean b) { }
            public void setSupportExactMatch(boolean b) { }
            public void setConflictResolutionPolicy(int p) { }
        };
    }
}
