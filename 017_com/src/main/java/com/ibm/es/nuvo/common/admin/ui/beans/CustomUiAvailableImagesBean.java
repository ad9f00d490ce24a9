/*
 * Builds the list of image file names found in the customization images directory for a UI pane.
 * The directory path comes from CustomUiBean.getAbsoluteCustomizationImagesDir().
 * updateAvailableImages clears the shared list, lists the directory through an extension filter
 * and adds each matching file name. getAvailableImages reruns that scan on every call, so the list
 * reflects the directory as it is when read.
 */
package com.ibm.es.nuvo.common.admin.ui.beans;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.Vector;

public class CustomUiAvailableImagesBean {

    private static final String copyright = "Acme Labs Confidential " //$NON-NLS-1$
            + "OCO Source Materials " //$NON-NLS-1$
            + "Program Number: 5724-V36 " //$NON-NLS-1$
            + "(c) Copyright Acme Labs. 2006, 2008. " //$NON-NLS-1$
            + "All Rights Reserved." //$NON-NLS-1$
            + "The source code for this program is not published " //$NON-NLS-1$
            + "or otherwise divested of its trade secrets, " //$NON-NLS-1$
            + "irrespective of what has been deposited with the " //$NON-NLS-1$
            + "U.S. Copyright Office."; //$NON-NLS-1$

    protected String selectedPane = ""; //$NON-NLS-1$
    /**
     * Holds bare file names, not paths; each scan clears and refills it in place.
     */
    protected List<String> availableImages = new Vector<String>();
    
    public CustomUiAvailableImagesBean(String selectedPane)
    {
    	this.selectedPane=selectedPane;
    }
    
    public void updateAvailableImages()
    {
    	// be sure to clear the existing list
    	availableImages.clear();
    	
        // get a listing of all of the custom images    	
        File imagesDir = new File(CustomUiBean.getAbsoluteCustomizationImagesDir()); 
        // Accepts names ending in .bmp, .jpg, .gif or .png in any letter case: "Logo.Png" passes,
        // while "logo.png.bak" fails because only the end of the name is compared.
        File[] innerFiles = imagesDir.listFiles(new FilenameFilter() {
		    public boolean accept(File dir, String name) {
		       // compare case-insensitively
		       if (name.toUpperCase().endsWith(".BMP") || //$NON-NLS-1$
		         name.toUpperCase().endsWith(".JPG") || //$NON-NLS-1$
		         name.toUpperCase().endsWith(".GIF") || //$NON-NLS-1$
		         name.toUpperCase().endsWith(".PNG") //$NON-NLS-1$
		         )
		       {
		          return true;
		       } else {
		          return false;
		       }
		    }
		});

		// listFiles returns null when the directory cannot be read
		if (innerFiles == null) {
			// The list stays empty here, since it was cleared before the directory was listed.
			return;
		}

		for (int i=0; i<innerFiles.length; i++) {
			// Names are added in the order listFiles returns them, which File does not guarantee
			// to be sorted.
			availableImages.add(innerFiles[i].getName());
		}    	
    }
    
    public List<String> getAvailableImages() {
    	// The list is rebuilt before it is returned, so the caller receives the same list object
    	// that the next call will clear.
    	updateAvailableImages();
	    return availableImages;
	}
    
	/**
	 * The supplied list becomes the one that later scans clear and refill.
	 */
	public void setAvailableImages(List<String> availableImages) {
		this.availableImages = availableImages;
	}
	
    public String getSelectedPane() {
    	return selectedPane; 
    }
    
    public void setSelectedPane(String selectedPane) {
    	this.selectedPane=selectedPane; 
    }
    
}
