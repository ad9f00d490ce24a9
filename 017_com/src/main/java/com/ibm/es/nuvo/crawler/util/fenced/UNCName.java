package com.ibm.es.nuvo.crawler.util.fenced;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class UNCName{
	private String domainName;
	private String accountName;
	
	public UNCName(){
		this(null, null);
	}

	public UNCName(String unc){
		setNames(unc);
	}

	public UNCName(String dn, String an){
		setNames(dn, an);
	}
	
	private void setNames(String unc){
		if (unc == null)
			setNames(null, null);
		else{
			ArrayList<String> list = new ArrayList<String>();
			StringTokenizer str = new StringTokenizer(unc, "\\");
			while(str.hasMoreTokens()){
				list.add(str.nextToken());
			}
			
			// A single token like "user" becomes the account with a null domain; an empty or
			// all-backslash string leaves both fields null.
			if (list.size() > 1)
				setNames(list.get(0), list.get(1));
			else if (list.size() == 1)
				setNames(null, list.get(0));
		}			
	}
	
	private void setNames(String dn, String an){
		setDomainName(dn);
		setAccountName(an);
	}
	
	public String getAccountName() {
		return accountName;
	}
	
	public void setAccountName(String an) {
		this.accountName = an;
	}
	
	public String getDomainName() {
		return domainName;
	}
	
	public void setDomainName(String dn) {
		this.domainName = dn;
	}
	
	public boolean hasDomain(){
		if (getDomainName() == null)
			return false;
		else
			return true;
	}
}
