package com.ibm.es.nuvo.crawler.config.schedule;

import com.ibm.es.nuvo.crawler.admin.Schedule;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Implementation class of Schedule interface.
 */
public final class SimpleSchedule implements Schedule {
	private static final String COPYRIGHT =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not " +
		"published or otherwise divested of its " +
		"trade secrets, irrespective of what has " +
		"been deposited with the U.S. Copyright Office.";

	/**
	 * Scheduled entries.
	 */
	private final List<ScheduleEntry> entries;

	/**
	 * Create new schedule.
	 * Synchronization required.
	 */
	SimpleSchedule() {
		// Vector synchronizes each single add or remove. Loops over entries here are not guarded.
		entries = new Vector<ScheduleEntry>();
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.Schedule#addEntry()
	 */
	public ScheduleEntry addEntry() {
		// The entry is in the list before its name and type are set, so others can see it unnamed
		// and untyped.
		ScheduleEntry newEntry = ScheduleFactory.getNewScheduleEntry();
		entries.add(newEntry);
		return newEntry;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.Schedule#addEntry(java.lang.String, com.ibm.es.nuvo.crawler.admin.ScheduleEntry.Type)
	 */
	public ScheduleEntry addEntry(String name, ScheduleEntry.Type type) {
		ScheduleEntry newEntry = addEntry();
		newEntry.setName(name);
		newEntry.setType(type);
		return newEntry;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.Schedule#removeEntry(java.lang.String)
	 */
	public ScheduleEntry removeEntry(String id) {
		// A null ID is rejected before the scan, so id.equals below cannot fail.
		if (null == id) {
			throw new NullPointerException();
		}

		ScheduleEntry result = null;
		for (ScheduleEntry entry : entries) {
			if ((null != entry) && (id.equals(entry.getID()))) {
				result = entry;
				break;
			}
		}
		// When nothing matches, result stays null, so nothing is removed and null is returned.
		// With duplicate IDs, only the first match is removed.
		entries.remove(result);
		return result;
	}
	
	/**
	 * Get Schedule entries.
	 * @return unmodifiable list of schedule entries.
	 */
	public List<ScheduleEntry> getEntries() {
		// This returns a snapshot. Later adds and removes don't show in it, but the entries in it
		// are the live objects.
		return Collections.unmodifiableList(new ArrayList<ScheduleEntry>(entries));
	}

	/**
	 * Clear enties.
	 */
	public void clear() {
		this.entries.clear();
	}

	/**
	 * Add all entry.
	 * @param entriesToAdd target entries.
	 */
	public void addAll(Collection<ScheduleEntry> entriesToAdd) {
		// A null collection throws NullPointerException. Null elements are skipped by add().
		for (ScheduleEntry entry : entriesToAdd) {
			add(entry);
		}
		return;
	}

	/**
	 * Add an entry.
	 * @param scheduleEntry target entry. if null, this method do nothing.
	 */
	public void add(ScheduleEntry scheduleEntry) {
		// A null entry is ignored silently, so the list never holds null.
		if (null == scheduleEntry) {
			return;
		}

		this.entries.add(scheduleEntry);
		return;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final StringBuilder b = new StringBuilder();
		for (ScheduleEntry entry : this.entries) {
			b.append(entry).append('\n');
		}
		return b.toString();
	}
}
