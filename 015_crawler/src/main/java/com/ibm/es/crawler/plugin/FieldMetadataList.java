package com.ibm.es.crawler.plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This is a lits object of FieldMetadata. This class is from ArrayList and has a function
 * to check an object when it is added to FieldMetadata instance.
 *
 */
public class FieldMetadataList extends ArrayList {

    /**
     * Empty constructor
     */
    public FieldMetadataList() {
    }

    /**
      * Constructs a list containing the elements of the specified collection, in the order they are
      * returned by the collection's iterator.
      *
      * @param    c - the collection whose elements are to be placed into this list.
      * @exeption NullPointerException - if the specified collection is null.
      *
      * @exeption IllegalArgumentException - if an object in the specified collection is not an instance
      *                                      of FieldMetadata.
      */
    public FieldMetadataList( Collection c ) {

        // The elements are copied first because the superclass call must come first. If any
        // element is not a FieldMetadata, the constructor throws and the list is never returned. A
        // null collection fails in the superclass call with NullPointerException.
        super( c );
        checkParameters( c );
        return;
    }

    /**
     * Constructs an empty list with the specified initial capacity.
     *
     * @param   initialCapacity - the initial capacity of the list.
     * @exception IllegalArgumentException - if the specified initial capacity is negative
     */
    public FieldMetadataList(int initialCapacity) {

        // Starts empty, so there is nothing to check.
        super(initialCapacity);
    }

    /**
     * Inserts the specified element at the specified position in this list. Shifts the element
     * currently at that position (if any) and any subsequent elements to the right (adds one to
     * their indices).
     *
     * @param  index   - index at which the specified element is to be inserted.
     * @param  element - element to be inserted.
     * @exception IllegalArgumentException - if the specified element is not an instance of FieldMetadata
     */
    public void add(int index, Object element) {

        // Checked before inserting, so a rejected element leaves the list unchanged.
        checkParameter(element);
        super.add(index, element);
        return;
    }

    /**
     * Appends the specified element to the end of this list
     *
     * @param element - the element to be appended to the lis.
     * @return boolean
     * @exception IllegalArgumentException - if the specified element is not an instance of FieldMetadata
     */
    public boolean add(Object element) {

        checkParameter(element);
        return super.add(element);
    }

    /**
     * Appends all of the elements in the specified Collection to the end of this list, in the order
     * that they are returned by the specified Collection’s Iterator.
     *
     * @param c - collection containing elements to be added to this list.
     * @return boolean - true if this list changed as a result of the call, false otherwise.
     *
     * @exception IllegalArgumentException - if one of the elements of the specified collection is not
     *                                       an instance of FieldMetadata.
     * @see java.util.Collection#iterator()
     */
    public  boolean addAll(Collection c) {

        // ArrayList.addAll does not go through add, so the check is repeated here. The whole
        // collection is checked before anything is added, so a type failure adds nothing.
        checkParameters(c);
        return super.addAll(c);
    }

    /**
     * Inserts all of the elements in the specified collection into this list, starting at the specified
     * position.
     *
     * @param index    - index at which to insert first element from the specified collection.
     * @param c        - elements to be inserted into this list.
     * @return boolean - true if this list changed as a result of the call, false otherwise.
     * @exception IllegalArgumentException - if one of the elements of the specified collection is not
     *                                       an instance of FieldMetadata
     * @exception IndexOutOfBoundsException - if index is out of range (index < 0 || index > size()).
     * @see java.util.Collection#iterator()
     */
    public boolean addAll(int index, Collection c) {

        // An out-of-range index is only detected by the superclass, after the elements have passed
        // the check.
        checkParameters(c);
        return super.addAll(index, c);
    }


    /**
     * Replaces the element at the specified position in this list with the specified element.
     *
     * @param  index - index of element to replace.
     * @param  element - element to be stored at the specified position.
     * @return Object - element previously at the specified position.
     * @exeption IllegalArgumentException - if the specified element is not an instance of FieldMetadata.
     */
    public Object set(int index, Object element) {

        // Checked first, so the slot keeps its old element when the new one is rejected.
        checkParameter(element);
        return super.set(index, element);
    }

    /**
     * Check object contained in the collection.
     *
     * @param collection - collection to be checked.
     * @exception IllegalArgumentException - if one of the element of the specified coll;ection is not
     *                                       an instance of FieldMetadata.
     */
    private void checkParameters(Collection collection) throws IllegalArgumentException {

        // A null collection is let through here; the superclass call that follows raises
        // NullPointerException for it.
        if (collection != null) {
            for (Iterator i = collection.iterator(); i.hasNext(); ) {
                checkParameter(i.next());
            }
        }
    }

    /**
     * Check object.
     *
     * @param element           - element to be checked.
     * @exception IllegalArgumentException - if the specified element is not an instance of FieldMetadata.
     */
    private void checkParameter(Object element) throws IllegalArgumentException {

        // instanceof is false for null, so null elements are rejected too; subclasses of
        // FieldMetadata are accepted.
        if (!(element instanceof FieldMetadata)) {
            throw new IllegalArgumentException("FieldMetadataList object does not accept other than FieldMetadata as argument.");
            }
    }
}
