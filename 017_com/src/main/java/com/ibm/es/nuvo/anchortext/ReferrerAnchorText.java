package com.ibm.es.nuvo.anchortext;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Represents anchor text collected from a particular URL (page). This class holds all the
 * anchor text out from the referringURL.
 * <p>
 * <i>Implementation notes:</i>
 * <ul>
 *   <li>All the out links' URL are mapped to the anchor text in a TreeMap. The uniqueness of
 *       this map instance lies on the URL string, because anchor text is only important for a
 *       particular target URL; all anchor text with the target URL is put together.
 *   <li>The max number of the out links that can be kept in the references map is limited.
 * </ul>
 */
public class ReferrerAnchorText implements Serializable {
    /**
     * Changing this value makes previously serialized instances unreadable, because
     * deserialization then fails with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private static final String copyright = "Confidential Source Materials. (c) Copyright Example Corp. All Rights Reserved.";

    // Holds all the anchor text corresponding to the references, <targetURL, text>
    private volatile TreeMap<String, TokenVector> references = new TreeMap<String, TokenVector>();

    // The URL that contains references.
    private final String referringURL;

    // The name of the crawl space to which the referring URL belongs.
    private String referringCrawlSpace;

    /**
     * This limit is static, so it is shared by all instances and set for all of them at once.
     * Static fields are not serialized, so a deserialized instance uses the current value.
     */
    private static int maxNumberOfOutLinksPerURL = 50;

    /**
     * Creates and initializes a new instance. Referring URL must be non-null and not empty.
     *
     * @param referringURL the referring URL for this instance
     */
    public ReferrerAnchorText(String referringURL) throws AnchorTextException {
        // checkString returns the value that is stored. The referring URL is fixed from here on.
        this.referringURL = AnchorTextException.checkString("referring URL", referringURL);
    }

    /**
     * Adds a reference item (the anchor URL==>text map) in references; If the target URL of the
     * reference turns out to be already mapped in references, the anchor text extracted from the
     * reference is appended to the original anchor text and they are treated as a whole. If the
     * current number of references has reached the limit, the reference will be rejected and
     * nothing changed, and <code>false</code> will be returned.
     *
     * @param targetURL the URL this instance is linking to
     * @param tv the text from targetURL
     *
     * @return true if the tokens were added successfully
     *
     * @throws AnchorTextException if <code>targetURL</code> is not valid
     */
    public synchronized boolean addReference(String targetURL, TokenVector tv)
                                            throws AnchorTextException{
        // The URL is validated before the limit is checked, so an invalid URL throws even when
        // this instance is full.
        targetURL = AnchorTextException.checkString("target URL", targetURL);
        // The limit counts distinct target URLs. Once it is reached, even appending to a target
        // already present is rejected.
        if(references.size() >= maxNumberOfOutLinksPerURL) {
            return false;
        }

        // Find the corresponding token vector of anchor text from the map by targetURL,
        // and then append the new tokens to it.
        TokenVector currentTV = references.get(targetURL);
        if(currentTV == null) {
            // new element
            references.put(targetURL, currentTV = new TokenVector());
        }
        // The map always holds its own TokenVector and never the caller's instance. Adding the
        // same tv for three targets therefore gives three separate vectors.
        currentTV.appendTokenVector(tv);

        return true;
    }

    /**
     * Creates an instance of {@link TargetAnchorText} for each target stored in this instance (by
     * pairing each target URL with the anchor text stored for it), removes all stored data, and
     * returns them as array.
     *
     * @return the anchor text stored in this instance
     *
     * @throws AnchorTextException if a {@link TargetAnchorText} cannot be created
     */
    public synchronized TargetAnchorText[] extractAnchorText() throws AnchorTextException {
        // TreeMap iteration yields entries in ascending target URL order, so the array is sorted
        // by URL.
        final TargetAnchorText[] result = new TargetAnchorText[references.size()];

        // Convert each reference (targetURL, anchor text) into TargetAnchorText
        final Set set = references.entrySet();
        int count = 0; Map.Entry entry;
        for(Iterator iter = set.iterator(); iter.hasNext();) {
            entry = (Map.Entry) iter.next();
            result[count++] = new TargetAnchorText((String)entry.getKey(), (TokenVector)entry.getValue());
        }
        // The map is cleared only after every TargetAnchorText has been built. If one constructor
        // throws, all references remain.
        references.clear();

        return result;
    }

    /**
     * Creates an instance of {@link TargetAnchorText} for the target specified, removes stored data
     * for this target only, and returns it.
     *
     * @param targetURL the URL which anchor text shall be extracted
     *
     * @return the anchor text stored in this instance, or <code>null</code> if no anchor text is
     *         stored for this target
     *
     * @throws AnchorTextException if a {@link TargetAnchorText} cannot be created
     */
    public synchronized TargetAnchorText extractAnchorText(String targetURL)
                                                          throws AnchorTextException {
        // A null targetURL makes TreeMap.remove throw NullPointerException under natural ordering.
        TokenVector tv = references.remove(targetURL);
        if(tv == null) {
            // Anchor text already deleted
            return null;
        }

        // Convert the reference (targetURL, anchor text) into TargetAnchorText
        return new TargetAnchorText(targetURL, tv);
    }

    /**
     * Returns the referring URL for this instance.
     *
     * @return the referring URL for this instance
     */
    public String getReferringURL() {
        return referringURL;
    }

    /**
     * Returns a string representation of this instance.
     *
     * @return a string representation of this instance
     */
    public String toString(){
        // If building a TargetAnchorText fails, the remaining entries are left out but the closing
        // ")" is still appended.
        StringBuffer localstring = new StringBuffer();
        localstring.append("ReferrerAnchorText(").append(referringURL).append(":");
        final Set set = references.entrySet();
        final Iterator iter;
        Map.Entry entry;
        try {
            for(iter = set.iterator(); iter.hasNext();) {
                entry = (Map.Entry) iter.next();
                localstring.append(new TargetAnchorText(
                                        (String)entry.getKey(),(TokenVector)entry.getValue()).toString());
                if(iter.hasNext()) {
                    localstring.append(",");
                }
            }
        } catch(AnchorTextException e) {
        }
        localstring.append(")");

        return localstring.toString();
    }

    /**
     * @return Returns the referringCrawlSpace.
     */
    public String getReferringCrawlSpace() {
        return referringCrawlSpace;
    }

    /**
     * @param referringCrawlSpace The referringCrawlSpace to set.
     */
    public void setReferringCrawlSpace(String referringCrawlSpace) {
        // No validation is done, so the crawl space may be null.
        this.referringCrawlSpace = referringCrawlSpace;
    }

    public static int getMaximumNumberOfOutLinksPerURL() {
        return maxNumberOfOutLinksPerURL;
    }

    /**
     * No range check is done. A value of 0 or less makes every addReference() call return false.
     */
    public static void setMaximumNumberOfOutLinksPerURL(int maxNumberOfOutLinksPerURL) {
        ReferrerAnchorText.maxNumberOfOutLinksPerURL = maxNumberOfOutLinksPerURL;
    }

    /**
     * Round-trips an instance through Java serialization via "tmp.tmp" in the working directory
     * and compares the fields.
     */
    public static void main(String[] args) {
        try {
            ReferrerAnchorText rat = new ReferrerAnchorText("http://referringURL");

            TokenVector tv = new TokenVector();
            tv.addToken(TToken.newSentenceBreak());

            rat.setReferringCrawlSpace("cs12345");
            rat.addReference("http://targeturl1", tv);
            rat.addReference("http://targeturl2", tv);
            rat.addReference("http://targeturl3", tv);

            FileOutputStream fos = null;
            ObjectOutputStream oos = null;
            fos = new FileOutputStream("tmp.tmp");
            oos = new ObjectOutputStream(fos);
            oos.writeObject(rat); 
            oos.close();
            fos.close();

            FileInputStream fis = null;
            ObjectInputStream ois = null;
            fis = new FileInputStream("tmp.tmp");
            ois = new ObjectInputStream(fis);
            ReferrerAnchorText rat2 = (ReferrerAnchorText)ois.readObject();
            ois.close();
            fis.close();

            System.out.println("Referring URL  okay? " +
                               rat.referringURL.equals(rat2.referringURL));
            System.out.println("Referring CS   okay? " +
                               rat.referringCrawlSpace.equals(rat2.referringCrawlSpace));
            System.out.println("Number of refs okay? " +
                               (rat.references.size() == rat2.references.size()));
            for(String key : rat.references.keySet()) {
                TokenVector tv1 = rat.references.get(key);
                TokenVector tv2 = rat2.references.get(key);

                System.out.println("Ref " + key + " okay? " + (tv1 != null && tv2 != null));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
