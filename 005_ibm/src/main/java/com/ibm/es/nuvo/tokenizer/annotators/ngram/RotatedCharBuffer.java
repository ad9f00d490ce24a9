/*
 * Builds overlapping n-grams from a stream of units using a ring of gram buffers, each collecting
 * the units of one n-gram that starts at a different offset. add writes each new unit into every
 * open buffer and returns the oldest once it holds gram units. get then drains the still open
 * ones, longest first, as shorter n-grams, and reset forgets them. Returned Buffer objects are
 * reused, so a caller must read one before the next add or get.
 */
package com.ibm.es.nuvo.tokenizer.annotators.ngram;

/**
 * buffer to hold ngram units
 *
 */
class RotatedCharBuffer {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Acme Vendor 5724-V36 (c) Copyright Acme Vendor"
                    + " 2008, 2010 "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with Acme Vendor.";

    /**
     * returned is the oldest open buffer, append the one the next unit starts; count tracks how
     * many are open.
     */
    private Buffer returned;
    private Buffer append;
    /**
     * incompleteBuffer[k] has k + 1 slots and receives a copy of a partial n-gram of that length
     * in get.
     */
    private Buffer[] incompleteBuffer;
    private int count;

    static class Buffer {
        private Buffer prev;
        private Buffer next;
        private int location;
        /**
         * location is the first unit's offset, endLocation the latest unit's.
         */
        private int endLocation;
        private int[] buf;

        Buffer(final int size) {
            buf = new int[size];
        }

        Buffer(final int size, final Buffer prev, final Buffer next) {
            this(size);
            this.prev = prev;
            this.next = next;
        }

        void setPrev(final Buffer prev) {
            this.prev = prev;
        }

        void setNext(final Buffer next) {
            this.next = next;
        }

        void setLocation(final int location) {
            this.location = location;
        }

        void setEndLocation(final int location) {
            endLocation = location;
        }

        int getLocation() {
            return location;
        }

        int getEndLocation() {
            return endLocation;
        }

        int[] getBuffer() {
            return buf;
        }

        Buffer getPrev() {
            return prev;
        }

        Buffer getNext() {
            return next;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer(buf.length * 2 + 10);
            sb.append("[");
            for (int i = 0; i < buf.length; i++) {
                sb.append(buf[i]).append(",");
            }
            sb.setLength(sb.length() - 1);
            sb.append("]@").append(location);
            return sb.toString();
        }
    }

    /**
     * Links num buffers of num slots into a circular doubly linked list; num must be at least 1.
     * With 1, the buffer is its own neighbour, so every add returns it at once and get never finds
     * an open one.
     */
    RotatedCharBuffer(final int num) {
        Buffer prev, start;

        start = prev = new Buffer(num);

        for (int i = 1; i < num; i++) {
            final Buffer b = new Buffer(num, prev, null);
            prev.setNext(b);
            prev = b;
        }
        start.setPrev(prev);
        prev.setNext(start);
        returned = append = start;

        incompleteBuffer = new Buffer[num - 1];
        for (int i = 0; i < num - 1; i++) {
            incompleteBuffer[i] = new Buffer(i + 1);
        }
    }

    public Buffer add(final int location, final int data) {
        count++;
        Buffer b = append;
        for (int i = 0; i < count; i++) {
            b.getBuffer()[i] = data;
            b.setEndLocation(location);
            b = b.getPrev();
        }
        append.setLocation(location);
        Buffer ret = null;
        // When the ring's next buffer is the oldest open one, that oldest is full; it is returned
        // and its slot is free for the following add.
        if (append.getNext() == returned) {
            ret = returned;
            returned = returned.getNext();
            count--;
        }
        append = append.getNext();

        return ret;
    }

    public Buffer get() {
        if (count == 0) {
            return null;
        }

        // Copies the oldest open buffer's count units into the spare buffer of exactly that
        // length, so callers see a short n-gram of the right size.
        final Buffer ret = incompleteBuffer[count - 1];
        System.arraycopy(returned.getBuffer(), 0, ret.getBuffer(), 0, count);
        ret.setLocation(returned.getLocation());
        ret.setEndLocation(returned.getEndLocation());
        returned = returned.getNext();
        count--;

        return ret;
    }

    /**
     * Stale contents stay in the ring but get overwritten, since count restarts at 0 and slots
     * fill from index 0.
     */
    public void reset() {
        count = 0;
        returned = append;
    }
}
