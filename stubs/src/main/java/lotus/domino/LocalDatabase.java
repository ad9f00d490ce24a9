/*
 * STAND-IN for the client library of another maker's mail-database server (lotus.domino), which no
 * registry serves and which needs the maker's native client. Only the members that the program calls
 * (dataio/server, supa/notes). This file is the stand-in's own store: a mail database is a file that
 * holds this object (Java serialization, not the maker's format), so that a database written by a
 * test is read by the program's tools in this or in a child JVM (the pre-crawl tools run as one).
 * A test makes one with createDocument(...).add(...)/attach(...) and save(path).
 */
package lotus.domino;

import java.io.*;
import java.util.*;

/** A mail database of this stand-in, kept in one file. */
public class LocalDatabase implements Database, Serializable {
	private static final long serialVersionUID = 1L;
	private final String replicaId;
	private final long created = System.currentTimeMillis();
	final List<Doc> docs = new ArrayList<Doc>();
	final Map<String, List<Doc>> views = new HashMap<String, List<Doc>>();
	private transient String path;

	public LocalDatabase(String replicaId) {
		this.replicaId = replicaId;
	}

	/** A new document of this database, listed in the given views too. */
	public Doc createDocument(String... viewNames) {
		Doc d = new Doc();
		docs.add(d);
		for (String v : viewNames) {
			if (!views.containsKey(v))
				views.put(v, new ArrayList<Doc>());
			views.get(v).add(d);
		}
		return d;
	}

	/** Writes this database to its file. */
	public void save(String file) throws NotesException {
		path = file;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(this);
		} catch (IOException e) {
			throw new NotesException("Cannot write database " + file + ": " + e);
		}
	}

	/** The database of the file, or null if there is none. */
	static LocalDatabase open(String file) throws NotesException {
		if (file == null || !new File(file).isFile())
			return null;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			LocalDatabase db = (LocalDatabase) in.readObject();
			db.path = file;
			return db;
		} catch (Exception e) {
			throw new NotesException("Not a database: " + file + ": " + e);
		}
	}

	public DocumentCollection getAllDocuments() {
		return new Coll(docs);
	}

	public Document getDocumentByUNID(String unid) throws NotesException {
		for (Doc d : docs)
			if (d.unid.equals(unid))
				return d;
		throw new NotesException("Invalid universal id " + unid);
	}

	public View getView(String name) {
		return views.containsKey(name) ? new Coll(views.get(name)) : null;
	}

	public DateTime getLastModified() {
		long t = created;
		for (Doc d : docs)
			t = Math.max(t, d.modified);
		return new Dt(t);
	}

	public String getReplicaID() {
		return replicaId;
	}

	public Database createFromTemplate(String server, String file, boolean inherit) throws NotesException {
		LocalDatabase db = new LocalDatabase(Long.toHexString(System.nanoTime()).toUpperCase());
		for (Doc d : docs)
			db.docs.add(d.copy());
		db.save(file);
		return db;
	}

	public void recycle() {
	}

	/** A document: items in their order, and the files embedded in it. */
	public static class Doc implements Document, Serializable {
		private static final long serialVersionUID = 1L;
		final String unid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		final long created = System.currentTimeMillis();
		long modified = created;
		final Vector<It> items = new Vector<It>();
		final Map<String, Att> files = new LinkedHashMap<String, Att>();

		/** Adds an item of the given type (Item type numbers) with its values (String, Number or DateTime). */
		public Doc add(String name, int type, Object... values) {
			items.add(new It(name, type, new Vector<Object>(Arrays.asList(values)), this));
			return this;
		}

		/** Embeds a file, with the attachment item that names it. */
		public Doc attach(String fileName, byte[] data) {
			files.put(fileName, new Att(fileName, data));
			return add("$FILE", Item.ATTACHMENT, fileName);
		}

		public Doc modified(long time) {
			modified = time;
			return this;
		}

		Doc copy() {
			Doc c = new Doc();
			for (It i : items)
				c.items.add(new It(i.name, i.type, i.values, c));
			c.files.putAll(files);
			return c;
		}

		public String getUniversalID() {
			return unid;
		}

		public DateTime getCreated() {
			return new Dt(created);
		}

		public DateTime getLastModified() {
			return new Dt(modified);
		}

		public int getSize() {
			int size = 0;
			for (It i : items)
				size += i.getText().length();
			for (Att a : files.values())
				size += a.data.length;
			return size;
		}

		public Vector getItems() {
			return new Vector<It>(items);
		}

		public Vector getItemValue(String name) {
			for (It i : items)
				if (i.name.equalsIgnoreCase(name))
					return i.getValues();
			return new Vector<Object>();
		}

		public EmbeddedObject getAttachment(String fileName) {
			return files.get(fileName);
		}

		public Document copyToDatabase(Database db) throws NotesException {
			LocalDatabase target = (LocalDatabase) db;
			Doc c = copy();
			target.docs.add(c);
			if (target.path != null)
				target.save(target.path);
			return c;
		}

		public void recycle() {
		}
	}

	static class It implements Item, Serializable {
		private static final long serialVersionUID = 1L;
		final String name;
		final int type;
		final Vector<Object> values;
		final Doc doc;

		It(String name, int type, Vector<Object> values, Doc doc) {
			this.name = name;
			this.type = type;
			this.values = values;
			this.doc = doc;
		}

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}

		public String getText() {
			StringBuilder sb = new StringBuilder();
			for (Object v : values)
				sb.append(sb.length() > 0 ? ";" : "").append(v instanceof Dt ? new Date(((Dt) v).millis) : v);
			return sb.toString();
		}

		public String getValueString() {
			return values.isEmpty() ? null : String.valueOf(values.get(0));
		}

		public int getValueInteger() {
			return values.isEmpty() ? 0 : ((Number) values.get(0)).intValue();
		}

		public Vector getValues() {
			return new Vector<Object>(values);
		}

		public DateTime getDateTimeValue() {
			return values.isEmpty() ? null : (DateTime) values.get(0);
		}

		public DateTime getLastModified() {
			return doc.getLastModified();
		}

		public void recycle() {
		}
	}

	static class Att implements EmbeddedObject, Serializable {
		private static final long serialVersionUID = 1L;
		final String name;
		final byte[] data;

		Att(String name, byte[] data) {
			this.name = name;
			this.data = data;
		}

		public String getName() {
			return name;
		}

		public String getSource() {
			return name;
		}

		public int getType() {
			return EMBED_ATTACHMENT;
		}

		public int getFileSize() {
			return data.length;
		}

		public InputStream getInputStream() {
			return new ByteArrayInputStream(data);
		}

		public void recycle() {
		}
	}

	/** A date and time; the zone is in whole hours the way the client gives it (5 is GMT-5). */
	public static class Dt implements DateTime, Serializable {
		private static final long serialVersionUID = 1L;
		final long millis;
		final int zone;
		final boolean dst;

		public Dt(long millis) {
			this(millis, 0, false);
		}

		public Dt(long millis, int zone, boolean dst) {
			this.millis = millis;
			this.zone = zone;
			this.dst = dst;
		}

		public Date toJavaDate() {
			return new Date(millis);
		}

		public int getTimeZone() {
			return zone;
		}

		public boolean isDST() {
			return dst;
		}

		public void recycle() {
		}
	}

	/** All documents of a database, or those of a view. */
	static class Coll implements DocumentCollection, View {
		final List<Doc> list;

		Coll(List<Doc> list) {
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public Document getFirstDocument() {
			return list.isEmpty() ? null : list.get(0);
		}

		public Document getNextDocument(Document doc) {
			int i = list.indexOf(doc) + 1;
			return i > 0 && i < list.size() ? list.get(i) : null;
		}

		public void removeAll(boolean force) {
			list.clear();
		}

		public void recycle() {
		}
	}

	/** A session over the database files of this machine. */
	static class Sess implements Session, Name, Registration {
		private String name;

		public Database getDatabase(String server, String file, boolean createOnFail) throws NotesException {
			return open(file);
		}

		public Name createName(String n) {
			Sess s = new Sess();
			s.name = n;
			return s;
		}

		public String getAbbreviated() {
			return name.replaceAll("(^|/)[A-Za-z]+=", "$1");
		}

		public Registration createRegistration() {
			return this;
		}

		public void switchToID(String idFile, String password) throws NotesException {
			if (!new File(idFile).isFile())
				throw new NotesException("No ID file " + idFile);
		}

		public void recycle() {
		}
	}
}
