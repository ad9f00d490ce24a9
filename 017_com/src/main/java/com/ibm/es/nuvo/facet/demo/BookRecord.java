package com.ibm.es.nuvo.facet.demo;

import java.util.Iterator;
import java.util.Vector;

/**
 * Encapsulates a book record in the demo. The demo reads data from gzipped
 * files that have structure similar to the following example:
 * 
 <pre>
 * isbn: 1931180523 
 * salesrank: 494218
 * author: &lt;name&gt;
 * author: &lt;name&gt;
 * price: $90.00
 * pages: 240
 * grams: 500
 * date: 2003-02
 * binding: Hardcover
 * publisher: American College of Cardiology Foundation
 * rating: 5.0
 * title: American College of Cardiology Foundation Guide to Rotational Atherectomy (R-A) for PCI
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Business, Business Other &amp; Related Professions Business &amp; Office - Continued Office Administration &amp; Management Hospitals
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Business, Business Other &amp; Related Professions Medical Business &amp; Reference
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Nursing, Nursing Specialties Nursing, Professional Guidance
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Nursing, Nursing Specialties Other, Nursing &amp; Related Specialties Medical Service/Medical Diagnostics &amp; Treatment
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Nursing, Nursing Specialties Other, Nursing &amp; Related Specialties Nursing, Professional Guidance
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Professional/Tradesman Professional, Career &amp; Occupational Business, Business Other &amp; Related Professions
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Professional/Tradesman Professional, Career &amp; Occupational Business, Business Other &amp; Related Professions Management
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Professional/Tradesman Professional, Career &amp; Occupational Business, Business Other &amp; Related Professions Accounting Office Skills 
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Professional/Tradesman Professional, Career &amp; Occupational Business, Business Other &amp; Related Professions Medical
 * reviews: &lt;review text&gt;
 </pre>
 */
public class BookRecord {
	
	private static final String copyright =
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Ltd. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, irrespective of " +
		"what has been deposited with the U.S. Copyright Office.";

    /**
     * Fields keep these zero and null defaults until a setter is called, and numeric setters given
     * an empty string set 0.
     */
    private String isbn = null;
    private int salesrank = 0;
    /**
     * Authors, categories and subjects keep insertion order and keep duplicates.
     */
    private Vector<String> authors = new Vector<String>();
    private int dollars = 0;
    private int cents = 0;
    private int pages = 0;
    private int grams = 0;
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private String binding = null;
    private String publisher = null;
    private int rating = 0;
    private String title = null;
    private Vector<String> categories = new Vector<String>();
    private Vector<String> subjects = new Vector<String>();
    private String reviews = null;
    
    public BookRecord() {
    }
    
    public String getIsbn() {
        return isbn;
    }
    
    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public int getSalesrank() {
        return salesrank;
    }
    
    /**
     * An empty string gives 0. Any other text must parse as an int or NumberFormatException is
     * thrown.
     */
    public void setSalesrank(String s) {
    	if (s.equals("")) {
    		salesrank = 0; // default
    	} else {
    		salesrank = Integer.parseInt(s);
    	}
    }

    /**
     * The iterator runs over the live list in the order addAuthor was called.
     */
    public Iterator<String> getAuthors() {
        return authors.iterator();
    }
    
    public void addAuthor(String s) {
        authors.add(s);
    }

    public int getDollars() {
        return dollars;
    }

    public int getCents() {
        return cents;
    }

    /**
     * @param s string denoting dollars and cents, e.g.: "$90.00"
     */
    public void setPrice(String s) {
        if (s.equals("")) {
            dollars = 0; // default
            cents = 0; // default
        } else {
            // Commas are dropped first so "$1,234.56" gives dollars 1234 and cents 56. The first
            // character is skipped as the currency sign. The text must contain a '.', or substring
            // throws.
            String t = s.replaceAll(",", "");
            int j = t.indexOf('.');
            dollars = Integer.parseInt(t.substring(1, j));
            cents = Integer.parseInt(t.substring(j + 1));
        }
    }

    public int getPages() {
        return pages;
    }

    public void setPages(String s) {
        if (s.equals("")) {
            pages = 0; // default
        } else {
            pages = Integer.parseInt(s);
        }
    }

    public int getGrams() {
        return grams;
    }

    public void setGrams(String s) {
        if (s.equals("")) {
            grams = 0; // default
        } else {
            grams = Integer.parseInt(s);
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * @param s String with the format YYYY-MM-DD
     */
    public void setDate(String s) {
        
        // Only the parts that are present are parsed, and the others stay 0. "2003-02" gives year
        // 2003, month 2, day 0. Fields are read at fixed positions 0-4, 5-7 and 8-10, and the
        // separators are not checked.
        if (s.length() < 4) {
            year = 0; // default
            month = 0; // default
            day = 0; // default
        } else {
            year = Integer.parseInt(s.substring(0, 4));
            if (s.length() < 7) {
                month = 0; // default;
                day = 0; // default;
            } else {
                month = Integer.parseInt(s.substring(5, 7));
                if (s.length() < 10) {
                    day = 0; // default
                } else {
                    day = Integer.parseInt(s.substring(8, 10));
                }
            }
        }
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public int getRating() {
        return rating;
    }

    /**
     * @param s is a nonnegative real number, but the bins
     * are half-integer regions, from 0.5 up.  Hence,
     * for example, the bin label of 7 covers [3.25..3.75)
     */
    public void setRating(String s) {
        if (s.equals("")) {
            rating = 0;  // default
        } else {
            // The value is doubled and rounded half up, so "3.5" gives 7 and "4.3" gives 9.
            rating = (int) Math.round(2*Double.parseDouble(s));
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Iterator<String> getCategories() {
        return categories.iterator();
    }
    
    public void addCategory(String s) {
        categories.add(s);
    }

    public Iterator<String> getSubjects() {
        return subjects.iterator();
    }
    
    public void addSubject(String s) {
        subjects.add(s);
    }

    public String getReviews() {
        return reviews;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }

}
