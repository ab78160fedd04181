/*
 * Static helpers for byte-aware string cutting and padding, hex and binary text, format checks,
 * and error-string extraction from a JSON reply. The largest group uses reflection to turn objects
 * into BonaJsonManager rows and JSON rows back into entities. Both directions match JSON attribute
 * names to the declared fields of the entity's runtime class. Inherited fields are never read or
 * written. The BonaEntity_Base variants also carry each row's ROW_TYP. Reading marks every built
 * entity "N", and getJasonStringAbnormal skips rows still marked "N".
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.os.Message;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.uc.BonaArrayList;
import com.ixtetec.mobile.dionysos.oms.uc.BonaEntity_Base;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BonaStringUtil {
	/**
	 * Counts a char above 127 as two bytes and stops before a wide char that would reach num-1.
	 * Example: mid("ab가c", 4) appends 'a' and 'b' (count 2), then '가' raises the count to 3, which
	 * is >= 3, so it returns "ab". Null or empty input gives "".
	 */
	public static String mid (String src, int num)
	{
		 String retStr = "";
		 int byteLen = 0;
		 int index = 0; 
	    
		 if (src==null || src.length()==0)
			 return retStr;
	    
		 while (byteLen<num)
		 {
			 // SubString 과정 중에 multi byte 문자를 처리할 수 없어서 아래와 같이 함.
		  try
		  {
			 // Running past the end makes charAt throw StringIndexOutOfBoundsException, a subclass
			 // caught below, so a short source returns whatever has been built.
			 if( ((int)src.charAt(index)) > 127)
			 {
				byteLen++;
				if(byteLen>=num-1)
					break;
			 }
		  }
		  catch(IndexOutOfBoundsException iobe)
		  {
			  return retStr;
		  }

		 retStr = retStr+ src.substring(index,index+1);
		 byteLen++;
		 index++;

		 }

		 return retStr;
	}
	
	/**
	 * Offset and length count bytes in the given encoding, or in the platform default when
	 * encoding is null, not chars.
	 */
	public static String subString(String src, int offset, int length
		   , String encoding) {
	  byte[] bSrc = null;
	  String result = null;
	  try {
	   if(encoding == null)
	    bSrc = src.getBytes();
	   else
	    bSrc = src.getBytes(encoding);
	  } catch(UnsupportedEncodingException e) {
	   e.printStackTrace();
	  }
	   
	  try {
	   if(encoding == null)
	    result = new String(bSrc, offset, length);
	   else
	    result = new String(bSrc, offset, length, encoding);
	  } catch(UnsupportedEncodingException e) {
	   e.printStackTrace();
	  }
	  return(result);
	 }
	
	/* 실제 길이 구하기  (한글은 2byte로 계산) */
	public static int getRealLen(String src) {
		int len = 0;
		
		len = src.length();
		
		for (int ii = 0 ; ii < src.length(); ii++) {
			String tmp = src.substring(ii, ii + 1);
			if (tmp.getBytes().length > 1)
				len = len  + 1;
		}
		
		return len;
	}
	
	/* 왼쪽에 padding하기 (한글은 2byte로 계산) */
	public static String leftFill(String src, String ft, int len) {
		int strLen = getRealLen(src);
		
		if (strLen >= len)
			return src;
		
		// Prepends ft once per missing unit, so an ft longer than one char overshoots. Example:
		// leftFill("가", "0", 4) has real length 2 and gives "00가".
		for (int ii = 0 ; ii < (len - strLen) ; ii++)
			src = ft + src;
		
		return src;
	}

	/**
	 * Expects an even number of hex digits, since each step reads two; an odd length makes
	 * substring throw. Example: "0A" becomes "00001010".
	 */
	public static String haxStringToBinaryString(String message) {
	
		StringBuilder result = new StringBuilder();
		for(int i=0;i<message.length();i+=2){
			String temp = message.substring(i,i+2);
			//스트링을 int값으로 변환한다.
			int data = Integer.parseInt(temp,16);
	
			//2진수로 변환한다. 8자리를 만들기 위해 0을 붙여준다.
			String bString = java.lang.Integer.toBinaryString(data);
			// toBinaryString drops leading zeros, so the pad keeps every byte at exactly eight
			// bits and the output length at four times the input length.
			while(bString.length()!=8){
				bString = "0"+bString;
			}
			result.append(bString);
		}
		return result.toString();
	}	

    public static boolean isEmail(String str) {
        if(str == null){
            return false;
        }
        String pattern = "[\\w\\~\\-\\.]+@[\\w\\~\\-]+(\\.[\\w\\~\\-]+)+";
        // The pattern must match the whole trimmed string, and the domain needs at least one
        // dot-separated part after the host.
        return Pattern.matches(pattern,str.trim());
    }
    
	//----------------------------------------------------
    // 전송한 Bean 객체를 JSON에..
    //----------------------------------------------------
    public static <T>String getJasonString(ArrayList<T> p_list) throws Exception
    {
    	// One row is added per list element, and every declared field, private ones included,
    	// becomes an attribute named after the field.
    	BonaJsonManager jsonManager = new BonaJsonManager(1);
    	String fname   = "";
    	
    	for (int s=0; s <p_list.size(); s++){
    		jsonManager.addRow();
    		
    		// Fields are re-read for each element, so a list mixing classes gives each row its own
    		// field set.
    		Field fields[]= p_list.get(s).getClass().getDeclaredFields();
        	for(int i=0; i<fields.length;i++){
        		
        		fname = fields[i].getName();
        		fields[i].setAccessible(true);
        		
    			jsonManager.setRowAttribute(fname, fields[i].get(p_list.get(s)));
        	}
    		
    	}

    	return jsonManager.getJSONString();
    	
    }    
    
    public static <T>void addJasonStringWithID(BonaJsonManager jasonManager,ArrayList<T> p_list, String p_id) throws Exception{
    	String fname   = "";
    	
    	for (int s=0; s <p_list.size(); s++){
    		jasonManager.addRow();
    		
    		Field fields[]= p_list.get(s).getClass().getDeclaredFields();
        	for(int i=0; i<fields.length;i++){
        		
        		fname = fields[i].getName();
        		fields[i].setAccessible(true);
        		
        		jasonManager.setRowAttribute(fname, fields[i].get(p_list.get(s)));
        		
        	}
        	
        	// Set after the fields, so every row gets the same p_id under "ID".
        	jasonManager.setRowAttribute("ID"     , p_id);
    		
    		
    	}
    	    	
    }     
    
    /**
     * Appends to the caller's manager without clearing it. Each row gets its fields plus the
     * entity's ROW_TYP.
     */
    public static<E extends BonaEntity_Base> void getJasonString(BonaArrayList<? extends E> p_list, BonaJsonManager jasonManager) throws Exception{
    	String fname   = "";
    	
    	
    	for (int s=0; s <p_list.orgSize(); s++){
    		jasonManager.addRow();
    		
    		Field fields[]= p_list.orgGet(s).getClass().getDeclaredFields();
        	for(int i=0; i<fields.length;i++){
        		
        	
        		fname = fields[i].getName();
        		fields[i].setAccessible(true);
        		
        		jasonManager.setRowAttribute(fname, fields[i].get(p_list.orgGet(s)));

        	}
        	
    		jasonManager.setRowAttribute("ROW_TYP"     , p_list.orgGet(s).getROW_TYP());
    	}    	
    	
    } 
    


    public static <T>void getJasonString(ArrayList<? extends T> p_list, BonaJsonManager jasonManager) throws Exception{

    	String fname   = "";
    	
    	
    	for (int s=0; s <p_list.size(); s++){
    		jasonManager.addRow();
    		
    		Field fields[]= p_list.get(s).getClass().getDeclaredFields();
        	for(int i=0; i<fields.length;i++){
        		
        	
        		fname = fields[i].getName();
        		fields[i].setAccessible(true);
        		
        		jasonManager.setRowAttribute(fname, fields[i].get(p_list.get(s)));
        	}
        	
    		    		
    	}    	
    	
    }
    
    //
    // 변경된것이 있는 경우에만 JSON문자열을 만들어서 넘긴다.
    public static<E extends BonaEntity_Base>  boolean getJasonStringAbnormal(BonaArrayList<? extends E> p_list, BonaJsonManager jasonManager) throws Exception{
    	String fname   = "";
    	boolean bolNorRow = false;

    	if(p_list.orgSize()<=0)   return bolNorRow;
    	
    	// The field list comes from the first element's class and is used for every row, so all
    	// elements are expected to share that class.
    	Field fields[] = p_list.orgGet(0).getClass().getDeclaredFields();
    	
    	// Clearing first means the caller's earlier rows are dropped, and the row count below
    	// reflects only this call.
    	jasonManager.clear();
    	for (int s=0; s<p_list.orgSize() ; s++){
    		// Rows whose ROW_TYP is exactly "N" are left out, so only other row types reach the
    		// JSON.
    		if(p_list.orgGet(s).getROW_TYP().equals("N") == false){
    			jasonManager.addRow();
    			
	        	for(int i=0; i<fields.length;i++){
	        		fname = fields[i].getName();
	        		fields[i].setAccessible(true);
	        		jasonManager.setRowAttribute(fname, fields[i].get(p_list.orgGet(s)));
	        	}
	        	
	    		jasonManager.setRowAttribute("ROW_TYP", p_list.orgGet(s).getROW_TYP());
    		}
    	}  
    	
    	// Returns true only when at least one changed row was added.
    	if (jasonManager.getRowCount()>0) bolNorRow = true; 
    	return bolNorRow;
    }    
        
    public static <T>String getJasonString(T p_object) throws Exception{

    	BonaJsonManager jasonManager = new BonaJsonManager(1);
		jasonManager.addRow();
		
		Field fields[]= p_object.getClass().getDeclaredFields();
    	for(int i=0; i<fields.length;i++){
    		
    		String fname   = fields[i].getName();
    		fields[i].setAccessible(true);
    		
    		jasonManager.setRowAttribute(fname, fields[i].get(p_object));
    	}
    	
    	return jasonManager.getJSONString();
    	
    	
    } 
    
    /**
     * Fills header attributes only and adds no row, so the returned manager can take rows
     * afterwards.
     */
    public static <T>BonaJsonManager getJasonHeader(T p_object) throws Exception{

    	BonaJsonManager jasonManager = new BonaJsonManager(1);
    	
		Field fields[]= p_object.getClass().getDeclaredFields();
    	for(int i=0; i<fields.length;i++){
    		
    		String fname   = fields[i].getName();
    		
    		fields[i].setAccessible(true);
    		
    		jasonManager.setHeaderAttribute(fname, fields[i].get(p_object));

    	}
    	
    	return jasonManager;
    	
    	
    }     
        
    /**
     * p_class needs a public no-argument constructor, used once for the field list and once per
     * row.
     */
    public static <T> ArrayList<T> getJasonToEntity(String p_jason, Class<T> p_class) throws Exception{
    	
    	ArrayList<T> entityList = new ArrayList<T>();
    	
    	BonaJsonManager jasonManager = new BonaJsonManager(p_jason);
    	Field fields[]= p_class.newInstance().getClass().getDeclaredFields();
    	 
    	jasonManager.goFirstRow();
    	for(int i=0; i <jasonManager.getRowCount(); i++){
    		
    		jasonManager.setRowPosition(i);
    		T entity = (T)p_class.newInstance();
    		
    		String  fname      = "";

    		// DecimalFormat "#" rounds to a whole number with the default half-even rule before
    		// integer parsing.
    		DecimalFormat df   = new DecimalFormat("#");
    		
    		// Each field is converted on its own, and a failure is printed and skipped, so that
    		// field keeps its default value.
    		for(int j=0; j<fields.length;j++){
    			try{
        			fname      = fields[j].getName();
        			
        			Field nField = entity.getClass().getDeclaredField(fname);
        			nField.setAccessible(true);
              			
        			Class   nFieldType = fields[j].getType();
        			if(fields[j].getType() == Integer.TYPE){
        				// Thousands separators are removed first. Example: "1,234.6" becomes
        				// "1234.6", then "1235" through the formatter, then 1235.
        				String tmpValue = (jasonManager.getRowAttributeToString(fname).replace(",", ""));
        				
        				if(tmpValue.indexOf(".")>-1) tmpValue = df.format(Double.parseDouble(tmpValue));
        				tmpValue = tmpValue==""?"0":tmpValue;
        				
        				nField.set(entity, Integer.parseInt(tmpValue));
        				
        			}else 
        			if(fields[j].getType() == Long.TYPE)    { 
        				String tmpValue = (jasonManager.getRowAttributeToString(fname).replace(",", ""));
        				if(tmpValue.indexOf(".")>-1) tmpValue = df.format(Double.parseDouble(tmpValue));
        				tmpValue = tmpValue==""?"0":tmpValue;        				

        				nField.set(entity, Long.parseLong(tmpValue));
        			}else 
        			if(fields[j].getType() == Float.TYPE)    { 
        			    String tmpValue = (jasonManager.getRowAttributeToString(fname).replace(",", ""));
        				tmpValue = tmpValue==""?"0":tmpValue;  

        				nField.set(entity, Float.parseFloat(tmpValue));
        			}else 
        			if(fields[j].getType() == Double.TYPE)    { 
        			    String tmpValue = (jasonManager.getRowAttributeToString(fname).replace(",", ""));
        				tmpValue = tmpValue==""?"0":tmpValue;  

        				nField.set(entity, Double.parseDouble(tmpValue));
        			}else 
        			if(nFieldType == String.class) {
        				nField.set(entity, nFieldType.cast(jasonManager.getRowAttributeToString(fname)));
        			} 		
        			else {
        				// Any other field type gets the raw attribute object cast to the field
        				// type, and a mismatch throws and skips the field.
        				nField.set(entity, nFieldType.cast(jasonManager.getRowAttribute(fname)));
        			}		
        			
    			}catch(Exception ex){
    				ex.printStackTrace();
    			}
			}
    		
    		entityList.add(entity);

    	}    	
    	return entityList;
    }    
    
    /**
     * Only int and long fields are converted, through BonaNumberUtil. Every other field gets the
     * attribute string, so a non-String field fails and is skipped.
     */
    public static<E extends BonaEntity_Base> BonaArrayList<? extends E> getJasonToBonaEntity(String p_jason, Class p_class) throws Exception{
    	
    	BonaArrayList<E> entityList = new BonaArrayList<E>();
    	
    	BonaJsonManager jasonManager = new BonaJsonManager(p_jason);
    	Field fields[]= p_class.newInstance().getClass().getDeclaredFields();
    	 
    	jasonManager.goFirstRow();
    	for(int i=0; i <jasonManager.getRowCount(); i++){
    		
    		jasonManager.setRowPosition(i);
    		E entity = (E)p_class.newInstance();
    		  
    		String  fname      = "";
    		
    		for(int j=0; j<fields.length;j++){
    			try{
    			fname   = fields[j].getName();
    			
    			Field nField = entity.getClass().getDeclaredField(fname);
    			nField.setAccessible(true);
    		    		  
    			Class   nFieldType = fields[j].getType();

    			if(nFieldType == Integer.TYPE)   { nField.set(entity, Integer.valueOf(BonaNumberUtil.toInteger2((jasonManager.getRowAttributeToString(fname)))));}else 
    			if(nFieldType== Long.TYPE)       { nField.set(entity, Long.valueOf   (BonaNumberUtil.toInteger ((jasonManager.getRowAttributeToString(fname)))));    } 
    			else {
    				nField.set(entity, jasonManager.getRowAttributeToString(fname));
           		}		
    			
    			}catch(Exception ex){ 
    				ex.printStackTrace();
    			}	

    		}
    		entityList.add((E) entity);
    		
    		// Each built entity is marked "N", the row type getJasonStringAbnormal leaves out.
    		entityList.get(i).setROW_TYP("N");
    	}    	
    	return entityList;
    }
    
	/**
	 * A top-level "request" member is parsed again as its own JSON text before the codes are read.
	 * Code "0000" returns just the code; otherwise "code:msg". Example: ERR_CD "E01" with ERR_MSG
	 * "fail" gives "E01:fail". A parse failure empties the code, so the result starts with ":".
	 */
	public static String getErrorFromJson(String resMsg){
		String msg = ""; 
		String code ="";
		JSONObject json;
		
		BonaCommUtil.log("resMsg",resMsg);
		
		try {
			json = new JSONObject(resMsg);				
			if(json.has("request")){
				json = new JSONObject(json.getString("request"));
			}
			
			if(json.has("ERR_CD")){
				code = json.getString("ERR_CD");
			}
			if(json.has("ERR_MSG")){
				msg = json.getString("ERR_MSG");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			code = "";
		}
		 
		if(code.equals("0000")){ return code; }
		else{
			return code + ":" + msg;
		}
	}      
	
	/**
	 * Same binding as the version without an activity, plus progress messages to the activity's
	 * _basehandler.
	 */
	public static<E extends BonaEntity_Base> BonaArrayList<? extends E> getJasonToBonaEntity(Activity_Base activity,String p_jason, Class p_class) throws Exception{

		// The first message carries what 3, "Binding...", arg1 100 and arg2 0, before any row is
		// read.
		Message msg1 = new Message();
		msg1.what = 3;
		msg1.obj  = "Binding...";
		msg1.arg1 = 100;
		msg1.arg2 = 0;
		activity._basehandler.sendMessage(msg1);		
		
		
    	BonaArrayList<E> entityList = new BonaArrayList<E>();
    	
    	BonaJsonManager jasonManager = new BonaJsonManager(p_jason);
    	Field fields[]= p_class.newInstance().getClass().getDeclaredFields();
    	 
    	jasonManager.goFirstRow();
    	
    	
    	
    	for(int i=0; i <jasonManager.getRowCount(); i++){

    		// Each row sends what 3 with arg1 as the row count and arg2 as the zero-based index.
    		Message msg2 = new Message();
    		msg2.what = 3;
    		msg2.obj  = "Binding...";
    		msg2.arg1 = jasonManager.getRowCount();
    		msg2.arg2 = i;
    		
    		activity._basehandler.sendMessage(msg2);
    		// The pause adds at least 10 ms per row, so 500 rows take at least five seconds.
    		try {Thread.sleep(10);} catch (InterruptedException e) {e.printStackTrace();}
    		
    		jasonManager.setRowPosition(i);
    		E entity = (E)p_class.newInstance();
    		  
    		String  fname      = "";
    		
    		for(int j=0; j<fields.length;j++){
    			try{
    			fname   = fields[j].getName();
    			
    			Field nField = entity.getClass().getDeclaredField(fname);
    			nField.setAccessible(true);
    		    		  
    			Class   nFieldType = fields[j].getType();

    			if(nFieldType == Integer.TYPE)   { nField.set(entity, Integer.valueOf(BonaNumberUtil.toInteger2((jasonManager.getRowAttributeToString(fname)))));}else 
    			if(nFieldType== Long.TYPE)       { nField.set(entity, Long.valueOf   (BonaNumberUtil.toInteger ((jasonManager.getRowAttributeToString(fname)))));    } 
    			else {
    				nField.set(entity, jasonManager.getRowAttributeToString(fname));
           		}		
    			
    			}catch(Exception ex){ 
    				ex.printStackTrace();
    			}	

    		}
    		entityList.add((E) entity);
    		
    		// Marks each entity "N" through orgGet, as the reading methods do, so
    		// getJasonStringAbnormal skips it.
    		entityList.orgGet(i).setROW_TYP("N");
    	}    	

		return entityList;
    } 

	public static boolean isNull(String str){
		if(str == null) return true;
		if(str.equals("")) return true;
		return false;
	}
	
	/**
	 * Any text that Long.parseLong rejects returns "0", including null, decimals and text already
	 * holding commas. Example: "1234567" gives "1,234,567", and "12.5" gives "0".
	 */
	public static String addComma(String src){
		long realNum;
		
		try{
			realNum = Long.parseLong(src);
		}catch(NumberFormatException ex){
			return "0";
		}
		
		DecimalFormat number = new DecimalFormat("###,###,###");
		return number.format(realNum);
	}
	
	/**
	 * Null or empty input returns null, not "".
	 */
	public static String byteArrayToHex(byte[] ba) {
	    if (ba == null || ba.length == 0) {
	        return null;
	    }
	 
	    StringBuffer sb = new StringBuffer(ba.length * 2);
	    String hexNumber;
	    for (int x = 0; x < ba.length; x++) {
	        // Masking with 0xff turns a negative byte into 0..255, and the added "0" plus the last
	        // two chars make the value two digits. Example: -1 becomes "ff" and then "FF".
	        hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
	 
	        sb.append(hexNumber.substring(hexNumber.length() - 2));
	    }
	    return sb.toString().toUpperCase();
	}

	public static String byteToHex(byte b) {
		String hex = "0" + Integer.toHexString(0xff & b);
		// Same two-digit padding as byteArrayToHex, but the result stays lowercase.
		return hex.substring(hex.length() - 2);
	}	
	
	/**
	 * Example: code "A01" and name "Item" give "[A01]Item".
	 */
	public static String getCodeName(String code, String name){
		return "["+code+"]"+name;
	}
	

}
