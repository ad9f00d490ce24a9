package com.ibm.ecmts.client.infra;

import com.ibm.ecmts.client.api.IndexableDocument;
import com.ibm.ecmts.common.Metadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * This is an internal class used to hold utilities to convert data types to the corresponding binary formats.
 * 
 */
public class InyoClientUtil {

    /** Copyright string. */
    private static final String copyright = "Example Corp. Confidential Source Materials. All Rights Reserved.";

    /**
     * Converts a short value to integer pattern. Short is signed value and it is converted into a unsigned short integer format
     * 
     * @param shortBytes bytes holding the short, high byte first
     * @param position index of the high byte
     * @return the unsigned value
     */
    public static int unsignedShortToInt(byte[] shortBytes, int position) {
        int firstByte = (0xff & shortBytes[position]);
        int secondByte = (0xff & shortBytes[position + 1]);
        return (char) ((firstByte << 8) | secondByte);
    }

    public static int unsignedShortToInt(short value) {
        return unsignedShortToInt(new byte[] { (byte) (value >>> 8), (byte) (value) }, 0);
    }

    public static long unsignedIntToLong(int value) {
        return unsignedIntToLong(new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8),
                (byte) (value) }, 0);
    }

    public static long unsignedIntToLong(byte[] intBytes, int position) {
        int firstByte = (0xff & intBytes[position]);
        int secondByte = (0xff & intBytes[position + 1]);
        int thirdByte = (0xff & intBytes[position + 2]);
        int fourthByte = (0xff & intBytes[position + 3]);
        return (((firstByte << 24) | (secondByte << 16) | (thirdByte << 8) | fourthByte)) & 0xFFFFFFFFL;
    }

    /**
     * This method creates a correctly formatted "propkey:propval\n" byte array
     * 
     * @param name The name of the param
     * @param value The value of the param
     * @return a byte array
     */
    public static byte[] constructPropartyParam(String name, String value) {
        byte[] paramToSet = null;
        try {
            paramToSet = new String(name + ":" + value + "\n").getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // can not happen because UTF8 is supported on any machine...
        }
        return paramToSet;
    }

    /**
     * @param name The name of the Param
     * @param value The bytes used to construct this OBJ
     * @return a byte array
     */
    public static byte[] constructPropartyParam(String name, byte[] value) {
        byte[] paramToSet = null;
        // construct local buffer...

        byte[] nameBytes = null;
        try {
            nameBytes = new String(name + ":").getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // can not happen because UTF8 is supported on any machine...
        }
        paramToSet = new byte[nameBytes.length + value.length + 1]; // 1 for LF
        for (int i = 0; i < nameBytes.length; i++) {
            paramToSet[i] = nameBytes[i];
        }
        for (int i = 0; i < value.length; i++) {
            paramToSet[i + nameBytes.length] = value[i];
        }
        paramToSet[paramToSet.length - 1] = '\n';
        return paramToSet;
    }

    public static byte[] buildConstructorConfigurationDataReguest(String name, byte[] config) {

        // construct buffer to hold all of the params
        int destinationBufferLength = Constants.LENGTH_LEADING_BYTES_LEN * 2;
        destinationBufferLength += Constants.LENGTH_LEADING_BYTES_LEN + "ctor.name".length() 
                + Constants.LENGTH_LEADING_BYTES_LEN + name.length() + Constants.LENGTH_LEADING_BYTES_LEN
                + "ctor.config".length() + Constants.LENGTH_LEADING_BYTES_LEN + config.length;

        int byteIndex = 0;
        byte[] buf = new byte[destinationBufferLength];

        byte[] header = { 0, 0, 0, 0 };

        byteIndex = copyToBuffer(buf, header, byteIndex); // 0-3
        byteIndex = copyToBuffer(buf, header, byteIndex); // 4-7

        byteIndex = copyKeyValueToBuffer(buf, Constants.PARAM_CONSTRUCTOR_NAME, name, byteIndex);
        byteIndex = copyKeyValueToBuffer(buf, Constants.PARAM_CONSTRUCTOR_RT_CONFIG, config, byteIndex);

        int length = buf.length - 8;
        copyToBuffer(buf, InyoClientUtil.intToByteArray(length), 4);

        return buf;
    }

    public static byte[] buildDataRequest(IndexableDocument doc) throws IOException {

        if (doc == null) {
            return null;
        }

        byte[] rowId = doc.getDocId();
        byte[] data = doc.getNextData(); // advances the document...
        int dataLength = 0;
        int currentDataLength = 0;
        if (data != null) {
            dataLength = doc.getDataLength(); 
            currentDataLength = data.length;
        }
        String type = doc.getContentTypeasString();
        String encoding = doc.getEncoding();
        String mimeType = doc.getMimeType();
        String extension = doc.getExtension();
        String langauge = doc.getKnownLanguage();
        String defaultLanguage = doc.getDefaultLanguage();
        String constructorName = doc.getConstructorName();
        int summarylength = doc.getSummaryLength();      
        String summaryLengthAsString = (new Integer(summarylength)).toString();
        
        byte[] constructedDocumentData = doc.getConstructedDocumentData();
        List<Metadata> metadata = doc.getMetadata();
        
        // make sure we have mandatory fields...
        if ( (dataLength == 0) && (metadata == null) && (constructedDocumentData == null)) {
            return null;
        }

        // construct buffer to hold all of the params
        int destinationBufferLength = Constants.LENGTH_LEADING_BYTES_LEN * 2;
        destinationBufferLength += Constants.LENGTH_LEADING_BYTES_LEN + Constants.PARAM_KNOWN_CONTENT_TYPE.length + 
                Constants.LENGTH_LEADING_BYTES_LEN + type.length() + 
                Constants.LENGTH_LEADING_BYTES_LEN + Constants.PARAM_KNOWN_CHARSET.length + 
                Constants.LENGTH_LEADING_BYTES_LEN + encoding.length() +
                Constants.LENGTH_LEADING_BYTES_LEN + Constants.PARAM_ROWID.length + 
                Constants.LENGTH_LEADING_BYTES_LEN + rowId.length +
                Constants.LENGTH_LEADING_BYTES_LEN + Constants.PARAM_KNOWN_MIME_TYPE.length +
                Constants.LENGTH_LEADING_BYTES_LEN + mimeType.length() +
                Constants.LENGTH_LEADING_BYTES_LEN + Constants.PARAM_DATA.length + 
                Constants.LENGTH_LEADING_BYTES_LEN + currentDataLength; 

        if (langauge != null) {
            destinationBufferLength += Constants.LENGTH_LEADING_BYTES_LEN + Constants.PARAM_KNOWN_LANGUAGE.length + 
            Constants.LENGTH_LEADING_BYTES_LEN + langauge.length();
            
        }

        if (defaultLanguage != null) {
            destinationBufferLength += Constants.LENGTH_LEADING_BYTES_LEN + Constants.PARAM_DEFAULT_LANGUAGE.length + 
            Constants.LENGTH_LEADING_BYTES_LEN + defaultLanguage.length();
        }

        if (constructorName != null) {
            destinationBufferLength += Constants.LENGTH_LEADING_BYTES_LEN + "ctor.name".length() + 
            Constants.LENGTH_LEADING_BYTES_LEN + constructorName.length();
        }

        if (constructedDocumentData != null) {
            destinationBufferLength += Constants.LENGTH_LEADING_BYTES_LEN + "ctor.doc.data".length() + 
            Constants.LENGTH_LEADING_BYTES_LEN + constructedDocumentData.length;
        }

        if (extension != null) {
            destinationBufferLength += Constants.LENGTH_LEADING_BYTES_LEN + "extension".length() +
                    Constants.LENGTH_LEADING_BYTES_LEN + extension.length();
        }

        if (summarylength > 0) {
            destinationBufferLength += Constants.LENGTH_LEADING_BYTES_LEN + "summaryLength".length() +
                    Constants.LENGTH_LEADING_BYTES_LEN + summaryLengthAsString.length();
        }

        // add up the lengths here...
        if (metadata != null) {
            Iterator<Metadata> it = metadata.iterator();
            while (it.hasNext()) {
                Metadata entry = it.next();
                boolean sortable = entry.isSortable();
                int keyLength = entry.getKey().getBytes("UTF-8").length;
                int valueLength = entry.getValue().getBytes("UTF-8").length;
                        
                int prefixLength = "Indexable:".length();
                
                if (sortable) {
                    prefixLength += "[sortable]".length();
                }

                destinationBufferLength += Constants.LENGTH_LEADING_BYTES_LEN + keyLength + prefixLength + Constants.LENGTH_LEADING_BYTES_LEN + valueLength;
            }
        }

        // construct local buffer...
        int byteIndex = 0;
        byte[] buf1 = new byte[destinationBufferLength];

        byte[] header = { 0, 0, 0, 0 };

        byteIndex = copyToBuffer(buf1, header, byteIndex); // 0-3
        byteIndex += 4;

        if (langauge != null) {
            byteIndex = copyKeyValueToBuffer(buf1, Constants.PARAM_KNOWN_LANGUAGE, langauge, byteIndex);
        }

        if (defaultLanguage != null) {
            byteIndex = copyKeyValueToBuffer(buf1, Constants.PARAM_DEFAULT_LANGUAGE, defaultLanguage, byteIndex);
        }

        if (constructorName != null) {
            byteIndex = copyKeyValueToBuffer(buf1, Constants.PARAM_CONSTRUCTOR_NAME, constructorName, byteIndex);
        }

        if (constructedDocumentData != null) {
            byteIndex = copyKeyValueToBuffer(buf1, Constants.PARAM_DOC_CONSTRUCTED_DATA, constructedDocumentData, byteIndex);
        }
        if (extension != null) {
            byteIndex = copyKeyValueToBuffer(buf1, Constants.PARAM_KNOWN_EXTENSION, extension, byteIndex);
        }

        if (summarylength > 0) {
            byteIndex = copyKeyValueToBuffer(buf1, Constants.PARAM_SUMMARY_LENGTH, summaryLengthAsString, byteIndex);
        }

        if (metadata != null) {
            Iterator<Metadata> it = metadata.iterator();
            while (it.hasNext()) {
                Metadata entry = it.next();
                boolean sortable = entry.isSortable();
                String key;
                if (sortable) {
                    key = "Indexable:[sortable]" + entry.getKey(); 
                } else {
                    key = "Indexable:" + entry.getKey(); 
                }

                String value = entry.getValue();

                try {
                    byte[] valueArray = value.getBytes("UTF-8");
                    
                    byteIndex = copyDataKeyValueToBuffer(buf1, key.getBytes("UTF-8"), valueArray, valueArray.length, byteIndex);
                } catch (UnsupportedEncodingException e) {
                    // can not happen since UTF8 is supported on all machines
                }
            }
        }
        
        byteIndex = copyKeyValueToBuffer(buf1, Constants.PARAM_KNOWN_CONTENT_TYPE, type, byteIndex);
        byteIndex = copyKeyValueToBuffer(buf1, Constants.PARAM_KNOWN_CHARSET, encoding, byteIndex);
        byteIndex = copyKeyValueToBuffer(buf1, Constants.PARAM_ROWID, rowId, byteIndex);
        byteIndex = copyKeyValueToBuffer(buf1, Constants.PARAM_KNOWN_MIME_TYPE, mimeType, byteIndex);
        byteIndex = copyDataKeyValueToBuffer(buf1, Constants.PARAM_DATA, data, dataLength, byteIndex);

        int length = buf1.length - 8;
        
        if (data != null && data.length < dataLength) {
            length += dataLength - data.length; 
        }

        copyToBuffer(buf1, InyoClientUtil.intToByteArray(length), 4);
        return buf1;
    }

    private static int copyDataKeyValueToBuffer(byte[] buf1, byte[] key, byte[] valueString, int valueTotalLength, int byteIndex) {
        byte[] keyLength = { 0, 0, 0, (byte) (key.length) };
        // first 4 bytes to contain the key length (excluding the key separator)
        byteIndex = copyToBuffer(buf1, keyLength, byteIndex);

        // The key itself
        byteIndex = copyToBuffer(buf1, key, byteIndex);

        // next 4 bytes to contain the data length 
        byte[] valLength = InyoClientUtil.intToByteArray(valueTotalLength);
        byteIndex = copyToBuffer(buf1, valLength, byteIndex);
        // Next we copy the data
        if (valueString != null) {
            System.arraycopy(valueString, 0, buf1, byteIndex, valueString.length);
            byteIndex += valueString.length;
        }
        return byteIndex;
    }

    private static int copyToBuffer(byte[] buf1, byte[] header, int byteIndex) {
        int returnedIndex = byteIndex + header.length;
        for (int i = 0; i < header.length; i++) {
            buf1[byteIndex++] = header[i];
        }

        return returnedIndex;
    }

    private static int copyKeyValueToBuffer(byte[] buf1, byte[] key, String valueString, int byteIndex) { // first 4 bytes contain the length
                                                                                                                // of the key but not LF
        byte[] keyLength = { 0, 0, 0, (byte) (key.length) };
        byteIndex = copyToBuffer(buf1, keyLength, byteIndex);

        // The key itself
        byteIndex = copyToBuffer(buf1, key, byteIndex);

        // next 4 bytes contain the length
        byte[] valLength = { 0, 0, 0, (byte) (valueString.length()) };
        byteIndex = copyToBuffer(buf1, valLength, byteIndex);
        try {
            byteIndex = copyToBuffer(buf1, valueString.getBytes("UTF-8"), byteIndex);
        } catch (UnsupportedEncodingException e) {
            // Should never happen since UTF8 is supported on all machines...
        }
        return byteIndex;
    }

    private static int copyKeyValueToBuffer(byte[] buf1, byte[] key, byte[] valueString, int byteIndex) { // first 4 bytes contain the length
                                                                                                           // of the key but not LF
        byte[] keyLength = { 0, 0, 0, (byte) (key.length) };
        byteIndex = copyToBuffer(buf1, keyLength, byteIndex);

        // The key itself
        byteIndex = copyToBuffer(buf1, key, byteIndex);

        // next 4 bytes contain the length
        byte[] valLength = intToByteArray(valueString.length);
        byteIndex = copyToBuffer(buf1, valLength, byteIndex);
        byteIndex = copyToBuffer(buf1, valueString, byteIndex);
        return byteIndex;
    }

    private final static byte[] intToByteArray(int value) {
        return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
    }

    /**  The MANIFEST object where all the information about the version is placed */
    private static Manifest clientManifest = null;

    /** Name of this class */
    private static final String sourceClass = InyoClientUtil.class.getName();

    /**
     * Returns the version number
     * 
     * @param clazz class whose class loader is used to find the MANIFEST file
     * @return String in the format of "implementation-1.1-build", built from the Implementation-Version attribute
     * 
     * @throws MalformedURLException
     * @throws IOException
     */
    public static String getVersion(Class clazz) throws MalformedURLException, IOException {
        if (clientManifest == null) {
            clientManifest = readMANIFEST(clazz);
        }

        if (clientManifest == null) {
            return null;
        }

        StringBuilder version = new StringBuilder();
        Map<String, Attributes> entries = clientManifest.getEntries();
        Iterator it=entries.keySet().iterator();
        while (it.hasNext()) {
            String entryName = (String) it.next();
            Attributes attrs = entries.get(entryName);
            Iterator it2=attrs.keySet().iterator();
            while (it2.hasNext()) {
                Attributes.Name attrName = (Attributes.Name) it2.next();
                if (attrName.toString().equals("Implementation-Version")) {
                    // Found the version
                    String[] attrValues = attrs.getValue(attrName).split(",");
                    version.append(attrValues[0].trim());
                    version.append("-");
                    version.append("1.1");
                    version.append("-");
                    version.append(attrValues[1].trim());
                    return version.toString();
                }
            }
        }
        return null;
    }

    /**
     * This routine searches and reads the MANIFEST file in order to get the detailed version information.
     * 
     * @param clazz class whose class loader is used to find the MANIFEST file
     * @return the MANIFEST found
     * @throws MalformedURLException
     * @throws IOException
     */
    private static Manifest readMANIFEST(Class clazz) throws MalformedURLException, IOException {

        Enumeration<URL> resources = clazz.getClassLoader().getResources("META-INF/MANIFEST.MF");

        // Try to find which one has our API inside
        while (resources.hasMoreElements()) {
            Manifest manifest = new Manifest(resources.nextElement().openStream());
            if (manifest == null) {
                continue;
            }

            // Go through the elements inside MANIFEST file
            // to check if the package/source is there, if yes
            // we got the right one.
            Map<String, Attributes> entries = manifest.getEntries();
            Iterator it=entries.keySet().iterator();
            while (it.hasNext()) {
                String entryName = (String) it.next();
                if (entryName.equals("com/ibm/ecmts/client") || entryName.equals("com/ibm/es/nuvo")) {
                    return manifest;
                }
            }
        }

        // if we got here it means we have not found the correct MANIFEST file.
        // We need to search in locaiton relative to the current working dir.

        // take the root of the system class path
        String pathToManifest = "";
        String workingDir = ClassLoader.getSystemResource("").toString();

        // the path to the MANIFEST is always the same
        pathToManifest += workingDir + "../../build/manifests/" + "MANIFEST_client.MF";

        URL url = new URL(pathToManifest);
        return new Manifest(url.openStream());
    }

    /**
     * This routine will return a list of supported server versions.
     * 
     * @param clazz class whose class loader is used to find the MANIFEST file
     * @return the supported server versions, or null if none are listed
     * @throws MalformedURLException
     * @throws IOException
     */
    public static String[] getSupportedServerVersions(Class clazz) throws MalformedURLException, IOException {
        Manifest manifest = readMANIFEST(clazz);
        if (manifest == null) {
            return null;
        }
        // The versions are listed in the attribute "Supported-Server-Versions"
        Map<String, Attributes> entries = manifest.getEntries();
        Iterator it=entries.keySet().iterator();
        while (it.hasNext()) {
            String entryName = (String)it.next();
            Attributes attrs = entries.get(entryName);
            Iterator it2=attrs.keySet().iterator();
            while (it2.hasNext()) {
                Attributes.Name attrName = (Attributes.Name) it2.next();
                if (attrName.toString().equals("Supported-Server-Versions")) {
                    // Found the versions
                    String attrValue = attrs.getValue(attrName);
                    return attrValue.split(",");
                }
            }
        }
        return null;
    }
    
}
