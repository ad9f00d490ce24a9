/*
 * A doubly linked list of ints whose nodes live in an AllocationBuffer rather than as objects.
 * Each node takes 12 bytes at an int id: value at offset 0, previous id at 4 and next id at 8. Two
 * sentinel nodes bracket the real nodes, so insertion, removal and moves need no special case at
 * the ends. add, addFirst and the move methods return or take node ids, letting a caller keep an
 * id and later reposition or remove that node directly.
 */
package com.ibm.es.takmi.trie.util;

import com.ibm.es.takmi.trie.impl.AllocationBuffer;
import com.ibm.es.takmi.trie.impl.SimpleByteBuffer;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IntLinkedList {
    
    /**
     * The outer link of both sentinels holds this value, and iterators stop when they reach it.
     */
    public static final int NOT_FOUND = -1;
    
    /**
     * first and last are the sentinel ids; real nodes lie strictly between them.
     */
    private final AllocationBuffer data;
    private int first;
    private int last;
    
    private int size;
    
    /**
     * Both sentinels are allocated with value and links -1, then linked to each other, giving an
     * empty list. The size argument, times three, sets the size of the SimpleByteBuffer given to
     * AllocationBuffer.
     */
    public IntLinkedList(int size) {
        data = new AllocationBuffer(new SimpleByteBuffer(size * 3), 12);
        first = newNode(-1, -1, -1);
        last = newNode(-1, -1, -1);
        
        setNext(first, last);
        setPrev(last, first);
        
        this.size = 0;
    }
    
    public IntLinkedList() {
        this(32);
    }
    
    /**
     * On an empty list these return the opposite sentinel's id rather than NOT_FOUND, so check
     * size() first.
     */
    public int getFirst() {
        return getNext(first);
    }
    
    public int getLast() {
        return getPrev(last);
    }
    
    public int getValue(int nodeid) {
        return data.getInt(nodeid);
    }
    
    public void setValue(int nodeid, int value) {
        data.setInt(nodeid, value);
    }
    
    public int getPrev(int nodeid) {
        return data.getInt(nodeid + 4);
    }
    
    private void setPrev(int nodeid, int previd) {
        data.setInt(nodeid + 4, previd);
    }
    
    public int getNext(int nodeid) {
        return data.getInt(nodeid + 8);
    }
    
    private void setNext(int nodeid, int nextid) {
        data.setInt(nodeid + 8, nextid);
    }
    
    public int add(int value) {
        return add(last, value);
    }
    
    public int addFirst(int value) {
        return add(getNext(first), value);
    }
    
    /**
     * Inserts a new node immediately before nodeid and returns its id. add(value) passes the last
     * sentinel, which appends; addFirst passes the current first node, which is the last sentinel
     * when the list is empty.
     */
    public int add(int nodeid, int value) {
        int previd = getPrev(nodeid);
        int newid = newNode(value, previd, nodeid);
        setNext(previd, newid);
        setPrev(nodeid, newid);
        size ++;
        return newid;
    }
    
    private int newNode(int value, int prev, int next) {
        int newid = data.allocate(12);
        setValue(newid, value);
        setPrev(newid, prev);
        setNext(newid, next);
        return newid;
    }
    
    /**
     * On an empty list the id passed is a sentinel, so remove throws NoSuchElementException.
     */
    public int removeFirst() {
        return remove(getNext(first));
    }
    
    public int removeLast() {
        return remove(getPrev(last));
    }
    
    /**
     * Unlinks the node from its neighbours, releases its 12 bytes in the buffer and returns its
     * value; the id must not be used afterwards.
     */
    public int remove(int nodeid) {
        if (nodeid == first || nodeid == last) {
            throw new NoSuchElementException("nodeid: " + nodeid);
        }
        
        int previd = getPrev(nodeid);
        int nextid = getNext(nodeid);
        int value = getValue(nodeid);
        setNext(previd, nextid);
        setPrev(nextid, previd);
        removeNode(nodeid);
        size --;
        return value;
    }
    
    private void removeNode(int nodeid) {
        data.remove(nodeid, 12);
    }
    
    public void moveFirst(int nodeid) {
        move(nodeid, getNext(first));
    }
    
    public void moveLast(int nodeid) {
        move(nodeid, last);
    }
    
    /**
     * Moves nodeid to just before movetoid; moveFirst passes the current first node and moveLast
     * the last sentinel. The equality check is needed because relinking a node before itself would
     * set its next link to itself and cut off the rest of the list.
     */
    public void move(int nodeid, int movetoid) {
        if (nodeid == first || nodeid == last) {
            throw new NoSuchElementException("nodeid: " + nodeid);
        }
        if (nodeid == movetoid) {
            return;
        }
        
        // remove from the current position
        int previd = getPrev(nodeid);
        int nextid = getNext(nodeid);
        setNext(previd, nextid);
        setPrev(nextid, previd);
        
        // add to the position
        int newprevid = getPrev(movetoid);
        setNext(newprevid, nodeid);
        setPrev(movetoid,   nodeid);
        setPrev(nodeid, newprevid);
        setNext(nodeid, movetoid);
    }
    
    public int size() {
        return size;
    }
    
    public int getBlankCount() {
        return data.getBlankCount();
    }
    
    /**
     * curr is the node whose value next() returns and next is its successor. The last sentinel's
     * next link is -1, so hasNext is true for each real node. remove deletes the node just
     * returned, found as curr's predecessor, and throws if next() has not run.
     */
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private int curr = getNext(first);
            private int next = getNext(getNext(first));
            
            public boolean hasNext() {
                return next != NOT_FOUND;
            }
            
            public Integer next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int value = getValue(curr);
                curr = next;
                next = getNext(curr);
                return value;
            }
            public void remove() {
                if (getPrev(curr) == first) {
                    throw new NoSuchElementException();
                }
                IntLinkedList.this.remove(getPrev(curr));
            }
        };
    }
    
    /**
     * Mirrors iterator, walking backward from the last sentinel and stopping at the first
     * sentinel's -1 previous link. remove deletes the node just returned, found as curr's
     * successor.
     */
    public Iterator<Integer> reverseIterator() {
        return new Iterator<Integer>() {
            private int curr = getPrev(last);
            private int prev = getPrev(getPrev(last));
            
            public boolean hasNext() {
                return prev != NOT_FOUND;
            }
            
            public Integer next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int value = getValue(curr);
                curr = prev;
                prev = getPrev(curr);
                return value;
            }
            public void remove() {
                IntLinkedList.this.remove(getNext(curr));
            }
        };
    }
}
