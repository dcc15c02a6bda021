/*
 * String helpers for list display: a count range such as "12000-50000" becomes a grouped lower
 * bound with "+", plus checks for zip names and for blank or placeholder text.
 */
package com.selnetra.marketcore.utils;

public class StringUtil {
	/**
	 * 例:输入 100-5000 输出 100+
	 */
	
	

	public static String formatCountPrefix(String s) {
		
		
		// "-" alone splits to an empty array and gives ""; "" splits to [""] and gives "+".
		String[] strings = s.split("-");
		
		if(strings.length>0) {
			
			StringBuffer stringBuffer=addThousandsSeparator(strings[0]);
			return stringBuffer+"";
		}else {
			return "";
		}
	}
	
	public static boolean isZipFile(String s) {
		
		// With no dot lastIndexOf is -1, so the whole string is compared: "zip" is true and
		// "a.ZIP" is false.
		String a= s.substring(s.lastIndexOf(".")+1);
	
		if("zip".equals(a)) {
			return true;
		}
		return false;
	}
	
	
	private static StringBuffer addThousandsSeparator(String s) {

		s = s.trim();

		StringBuffer stringBuffer = new StringBuffer(s);

		int leftBound = s.length() - 3;

		// Commas go in from right to left so earlier positions stay valid: "1234567" gets one at
		// index 4, then at 1, giving "1,234,567+".
		while (leftBound > 0) {

			stringBuffer.insert(leftBound, ",");
			leftBound = leftBound - 3;
		}

		return stringBuffer.append("+");
	}
	

	public static boolean isNonBlank(String str) {
		
		if (str==null){
			return false;
		}
		
		if (str.length() <= 0) {
			return false;
		}

		if ("".equals(str.trim())) {
			return false;
		}

		return true;
	}
	
	public static boolean isValidText(String str){
		
		if(!isNonBlank(str)){
			return false;
		}else {
			// Surrounding spaces do not help: " --- " is rejected as well.
			if("---".equals(str.trim())){
				return false;
			}
			
			return true;
		}
	}
}
