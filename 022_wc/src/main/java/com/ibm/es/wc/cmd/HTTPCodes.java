package com.ibm.es.wc.cmd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * This class is to count the number of each HTTP Code. 
 * usage:
 * for each http code, call addHttpCode
 * after all http code, call getResult() which returns a string
 *
 */
public class HTTPCodes {
	/**
	 * Maps each HTTP code to how many times it was seen. The map is unordered until getResult
	 * sorts it.
	 */
	private HashMap<Integer, Long> hMap;
	
	public HTTPCodes(){
		this.initialize();
	}
	/**
	 * Clears all counts; the constructor already calls this.
	 *
	 */
	public void initialize(){
		this.hMap = new HashMap<Integer, Long>();
	}
	
	/**
	 * call this for each URL record
	 * @param code
	 */
	public void addHttpCode(int code){
		// The first time a code is seen, its count starts at 1.
		Integer httpCode = code;
		Long count = this.hMap.get(httpCode );
		if (count == null){
			count = 1L;
		} else {
			count = count + 1;
		}
		this.hMap.put(httpCode, count);
	}
	/**
	 * After all http code is generated, call this to get the result.
	 * @return the result string
	 */
	public String getResult(){
		StringBuffer sb=new StringBuffer(512);
		
		long total = 0;
		// The TreeMap copy lists codes in ascending order. For main's input this gives 100:1,
		// 200:2, 404:2, 600:1 and total: 6. With no codes, only the two rule lines and total: 0
		// appear.
		TreeMap<Integer, Long> tMap = new TreeMap<Integer, Long>(this.hMap);
		Iterator itr = tMap.keySet().iterator();
		sb.append("--- http result ----");
		sb.append("\n");
		while(itr.hasNext()){
			Integer key = (Integer)itr.next();
			Long value = this.hMap.get(key);
			sb.append( key +":" + value);
			sb.append("\n");
			total += value;
		}
		sb.append("--------------------\n");
		sb.append("total: ");
		sb.append(total);
		return new String(sb);
	}

	public static void main(String[] args) {
		HTTPCodes hc = new HTTPCodes();
		hc.initialize();
		hc.addHttpCode(200);
		hc.addHttpCode(404);
		hc.addHttpCode(600);
		hc.addHttpCode(404);
		hc.addHttpCode(100);
		hc.addHttpCode(200);
		
		System.out.println(hc.getResult());
	}

}
