/*
 * Holds a JSON envelope of the shape {"request" or "response": header, "data-set": {"rows":
 * [...]}} and lets callers build or read it one row at a time. An instance either starts as a new
 * empty envelope or parses a JSON string and pulls out its header, data-set and rows. A parse
 * failure, or a missing header or data-set, falls back to an empty request envelope. A current-row
 * cursor is shared by the row getters and setters, addRow, setRowPosition and the sum methods, so
 * after a sum the cursor sits on the last row visited. Sorting reorders the shared rows array in
 * place, and the comparators read the sort column from a field that the sort methods set first.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class BonaJsonManager
{
	/**
	 * getJSONString serializes this object. m_header, m_dataSet and m_rowList point into this
	 * tree, so changes made through them show up in the output.
	 */
	public JSONObject m_root = null;
	private JSONObject m_header = null;
	private JSONObject m_dataSet = null;
	private JSONArray m_rowList = null;
	/**
	 * The comparators read this column. sort and numericSort set it before sorting, and row edits
	 * reset it to "" to mark the order as unknown.
	 */
	public String sortedFieldName = "";
	public Boolean sortIsAsc = false;

	/**
	 * The row getters and setters work on this row. addRow, setRowPosition and the sum methods
	 * move it, and it stays null until one of them runs.
	 */
	private JSONObject curr_row = null;
	private JSONArray rowArray = null;
	/**
	 * goFirstRow sets this. hasNextRow and getNextRow read it, so calling either of them before
	 * goFirstRow throws NullPointerException.
	 */
	private Iterator<JSONObject> iterator = null;

	//final
	static final int REQUEST = 1;
	static final int RESPONSE = 2;
	

	/* JSON 구조를 생성하는 생성자 */
	public BonaJsonManager()
	{
		// initialize throws only for types other than REQUEST and RESPONSE, so with REQUEST this
		// catch is never reached.
		try {
			initialize(REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public BonaJsonManager(int type) throws Exception
	{
		initialize(type);
	}

	/**
	 * Builds a fresh empty envelope and replaces all four references, so any earlier rows are
	 * dropped. The type decides whether the header sits under "request" or under "response".
	 */
	private void initialize(int type) throws Exception
	{
		if ((type != REQUEST) && (type != RESPONSE))
		{
			throw new Exception("생성자 인수 오류: 'request' 또는 'response' 이여야 합니다.");
		}

		m_root = new JSONObject();
		m_header = new JSONObject();
		m_dataSet = new JSONObject();
		m_rowList = new JSONArray();

		// JSObject 조립
		m_root.put(type==REQUEST ? "request" : "response", m_header);
		m_dataSet.put("rows", m_rowList);
		m_root.put("data-set", m_dataSet);
	}

	/* JSON String 을 파싱하는 생성자 */
	public BonaJsonManager(String jsonStr)
	{
		// Sort 초기화
		clearSortInfo();

		JSONParser parser = new JSONParser();
		
		// JSon 문자열 파싱
		try
		{
			// json-simple's parse returns an Object, so a top-level array or plain value fails the
			// JSONObject cast and takes the same fallback as bad syntax.
			m_root = (JSONObject)parser.parse(jsonStr);
			BonaCommUtil.log("DIONYSOS RESPONSE LOG", m_root.toString());
		}
		catch (Exception e1)
		{
			// On a parse failure the instance becomes an empty request envelope and the
			// constructor returns, so callers see zero rows instead of an exception.
			try {
				throw new Exception("JSon parser Error: 파싱할수 없는 포멧입니다." );
			} catch (Exception e) {
				// root 초기화
				try {
					initialize(REQUEST);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				
				e.printStackTrace();
			}
			return;
		}

		// The header is looked up under "response" first, so a document that holds both uses the
		// response header. A missing header or data-set throws into the catch below, which resets
		// the instance to an empty request envelope.
		try {
			// 헤더 파싱
			m_header = (JSONObject)m_root.get("response");

			if (m_header==null)
				m_header = (JSONObject)m_root.get("request");
			if (m_header==null)
				throw new Exception("reponse 또는 request 항목을 찾을 수 없습니다.");

			// data-set 앖기
			m_dataSet = (JSONObject)m_root.get("data-set");
			if (m_dataSet==null)
				throw new Exception("data-set 항목을 찾을수 없습니다.");

			// Row List 앖기
			m_rowList = (JSONArray)m_dataSet.get("rows");
		} catch (Exception e) {
			// root 초기화
			try {
				initialize(REQUEST);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Compares the values as strings, so "10" orders before "9"; numericSort handles number
	 * columns. Every row must hold colName, because the comparator calls toString on each value.
	 * An empty row list returns at once and leaves the previous sort info unchanged.
	 */
	public void sort(String colName, boolean isAsc)
	{
		if (m_rowList.size()<=0)
			return;
		// This must be set before Collections.sort runs, because the comparator classes read
		// sortedFieldName, not colName.
		sortedFieldName = colName;
		sortIsAsc = isAsc;
		
		List<JSONObject> jsonList = new ArrayList<JSONObject>();
		for(int i=0;i<m_rowList.size();i++)
		{
			jsonList.add((JSONObject)m_rowList.get(i));
		}
		
		if (isAsc)
			Collections.sort(jsonList, new stringAscCompare());
		else
			Collections.sort(jsonList, new stringDescCompare());
		
		// The same JSONArray is cleared and refilled, so the data-set held by m_root keeps the new
		// order. Collections.sort is stable, so rows with equal keys keep their earlier order.
		m_rowList.clear();
		for(int i=0;i<jsonList.size();i++)
			m_rowList.add(jsonList.get(i));
	}

	/**
	 * Works like sort, but the keys go through BonaNumberUtil.toInteger and are compared as longs,
	 * so "9" orders before "10".
	 */
	public void numericSort(String colName, boolean isAsc)
	{
		if (m_rowList.size()<=0)
			return;
		sortedFieldName = colName;
		sortIsAsc = isAsc;
		
		List<JSONObject> jsonList = new ArrayList<JSONObject>();
		for(int i=0;i<m_rowList.size();i++)
		{
			jsonList.add((JSONObject)m_rowList.get(i));
		}
		
		if (isAsc)
			Collections.sort(jsonList, new numericAscCompare());
		else
			Collections.sort(jsonList, new numericDescCompare());
		
		m_rowList.clear();
		for(int i=0;i<jsonList.size();i++)
			m_rowList.add(jsonList.get(i));
	}
	
	private void clearSortInfo()
	{
		sortedFieldName = "";
		sortIsAsc = false;
	}
	
	// ===============================================================


	/* 아래부터는 멤버 함수 */

	// Row 관련
	public void addRow()
	{
		// The new empty row becomes the current row, so the following setRowAttribute(key, value)
		// calls fill it.
		curr_row = new JSONObject();
		m_rowList.add(curr_row);
		
		// Sort 초기화
		clearSortInfo();
	}
	
	public void deleteRow()
	{
		// JSONArray.remove(Object) removes the first element equal to curr_row. json-simple's
		// JSONObject is a HashMap, so rows match by content, and the first row with the same keys
		// and values is the one removed. curr_row is not cleared.
		if(curr_row!=null)
			m_rowList.remove(curr_row);
	}
	
	public void clear()
	{		
		if(m_rowList!=null)
			m_rowList.clear();
	}
	
	public void addRow(JSONObject row)
	{
		// A null row is ignored. Otherwise the row is appended by reference and becomes the
		// current row.
		if (row==null)
			return;
		
		// Sort 초기화
		clearSortInfo();
		
		m_rowList.add(row);
		curr_row = row;		
	}

	public void setRowPosition(int position) {

		try {

			// A position at or past the end is ignored. A negative position makes get throw, and
			// the exception is printed. In both cases the current row stays as it was.
			if(m_rowList.size() <= position)
				return;
			
			curr_row = (JSONObject)m_rowList.get(position);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void setRowAttribute(String key, Object value)
	{
		try {
			// Unlike the three-argument overload, this does not clear the sort info. With no
			// current row, the NullPointerException is printed and the value is dropped.
			curr_row.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void setRowAttribute(JSONObject row, String key, Object value) throws Exception
	{
		row.put(key, value);
		
		// Sort 초기화
		clearSortInfo();
	}

	// dataset 관련
	@SuppressWarnings("unchecked")
	public void setDataSetAttribute(String key, Object value) throws Exception
	{
		m_dataSet.put(key, value);
		
		// Sort 초기화
		clearSortInfo();
	}
	
	@SuppressWarnings("unchecked")
	public void setHeaderAttribute(String key, Object value)
	{
		try {
			m_header.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public Object getRowAttribute(String key)
	{
		try {
			// Returns "" when there is no current row, but null when the row lacks the key.
			return curr_row.get(key);
		} catch (Exception e) {
			return "";
		}
	}

	public String getRowAttributeToString(String key)
	{
		try {
			return curr_row.get(key).toString();
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Reads the value as text, strips the commas and, if there is a decimal point, rounds to a
	 * whole number before parsing. Example: "1,234.6" becomes "1234.6", DecimalFormat("#") gives
	 * "1235", and the result is 1235. DecimalFormat rounds half-even by default, so "2.5" gives 2
	 * and "3.5" gives 4. A missing row or key, or text that is not a number, returns 0.
	 */
	public Long getRowAttributeToLong(String key)
	{
		try {
			String value = curr_row.get(key).toString();
			value = value.replace(",", "");
			if(value.indexOf(".") > -1)
			{
				DecimalFormat df = new DecimalFormat("#");
				value = df.format(Double.parseDouble(value));
			}
			
			return  Long.parseLong(value);
		} catch(NumberFormatException | NullPointerException e) {
			return 0L;
		}	
	}
	
	/**
	 * Parses the same way as getRowAttributeToLong, but a whole value outside the int range makes
	 * parseInt throw, and that case also returns 0.
	 */
	public int getRowAttributeToInt(String key)
	{
		try {
			String value = curr_row.get(key).toString();
			value = value.replace(",", "");
			if(value.indexOf(".") > -1)
			{
				DecimalFormat df = new DecimalFormat("#");
				value = df.format(Double.parseDouble(value));
			}
			
			return  Integer.parseInt(value);
		} catch(NumberFormatException | NullPointerException e) {
			return 0;
		}
	}
	
	public int getRowCount()
	{
		return m_rowList.size();
	}
	
	
	public Object getDataSetAttribute(String key) throws Exception
	{
		return m_dataSet.get(key);
	}
	
	public Object getHeaderAttribute(String key)
	{
		try {
			return m_header.get(key);
		} catch (Exception e) {
			return "";
		}
	}
	
	public String getHeaderAttributeToString(String key)
	{
		try {
			return m_header.get(key).toString();
		} catch (Exception e) {
			return "";
		}
	}
	
	public void goFirstRow() throws Exception
	{
		// Reads "rows" from the data-set again instead of using m_rowList. The two are the same
		// array unless setDataSetAttribute has replaced the "rows" entry.
		rowArray = (JSONArray)m_dataSet.get("rows");
		// The iterator comes from the JSONArray's ArrayList, so adding, removing or sorting rows
		// after this point makes the next iterator call throw ConcurrentModificationException.
		iterator = rowArray.iterator();
	}
	
	public boolean hasNextRow() throws Exception
	{
		return iterator.hasNext();
	}
	
	public JSONObject getNextRow() throws Exception
	{

		// Returns null at the end instead of throwing, so callers can loop until they get null.
		if(iterator.hasNext()) {
			return iterator.next();
		}
		return null;
	}
	
	public String getJSONString()
	{
		return m_root.toString();
	}
	
	// ===============================================================
	
	public long getSum(String key) {
		
		// ret is assigned only after the loop finishes, so any exception, such as a row lacking
		// the key, is printed and the method returns 0 instead of the partial total.
		long ret = 0;
		long total = 0;
		
		try {
			for(int i=0;i<m_rowList.size();i++){
				
				curr_row = (JSONObject)m_rowList.get(i);
				total += BonaNumberUtil.toInteger(curr_row.get(key).toString());
			}
			ret = total;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public long getSum(String key, String keyName, String keyVal) {
		
		long ret = 0;
		long total = 0;
		
		try {
			for(int i=0;i<m_rowList.size();i++){
				
				curr_row = (JSONObject)m_rowList.get(i);
				// A row counts only when its keyName value equals keyVal as a String. A row with
				// no keyName value throws, which makes the whole sum 0.
				if(curr_row.get(keyName).equals(keyVal)) total += BonaNumberUtil.toInteger(curr_row.get(key).toString());
			}
			ret = total;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public long getLongSum(String key, String keyName, String keyVal) {
		
		long ret = 0;
		long total = 0;
		
		try {
			for(int i=0;i<m_rowList.size();i++){
				
				curr_row = (JSONObject)m_rowList.get(i);
				// getRowAttributeToLong reads curr_row, which is why the loop sets curr_row first.
				// A row with a missing or non-numeric key value adds 0 instead of ending the sum.
				if(curr_row.get(keyName).equals(keyVal)) total += getRowAttributeToLong(key);
			}
			ret = total;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}

	public long getLongSum(String key) {
		
		long ret = 0;
		long total = 0;
		
		try {
			for(int i=0;i<m_rowList.size();i++){
				
				curr_row = (JSONObject)m_rowList.get(i);
				total += getRowAttributeToLong(key);
			}
			ret = total;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public int getIntSum(String key, String keyName, String keyVal) {
		
		int ret = 0;
		// The running total is an int, so a sum past Integer.MAX_VALUE wraps around.
		int total = 0;
		
		try {
			for(int i=0;i<m_rowList.size();i++){
				
				curr_row = (JSONObject)m_rowList.get(i);
				
				if(curr_row.get(keyName).equals(keyVal)) total += getRowAttributeToInt(key);
			}
			ret = total;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public int getIntSum(String key) {
		
		int ret = 0;
		int total = 0;
		
		try {
			for(int i=0;i<m_rowList.size();i++){
				
				curr_row = (JSONObject)m_rowList.get(i);
				total += getRowAttributeToInt(key);
			}
			ret = total;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public JSONObject getRow() {
			
		return curr_row;
	}
	
	// 문자 순서 정렬
	public void bubbleSort(List<JSONObject> list, String orderBy, Boolean isASC)
	{
	    // Sorts the caller's list in place by the orderBy value, compared as strings. It does not
	    // touch m_rowList or the sort fields. Each pass i carries the largest key, or the smallest
	    // when descending, to the end of the unsorted part, and j stops at size-i because the tail
	    // is already placed. Example, ascending ["b","a","c"]: pass 1 swaps b and a to give
	    // ["a","b","c"], and pass 2 finds nothing to swap.
	    int size = list.size();
	    
	    String cmp1 = "";
	    String cmp2 = "";

	    if(isASC) {
	    	Log.d("ListSorting", "ASC");
		    for(int i=1; i<size; i++){
			    for(int j=0; j<size-i; j++){
		            cmp1 = list.get(j).get(orderBy).toString();
		            cmp2 = list.get(j+1).get(orderBy).toString();
		
		            // Only neighbours that are strictly out of order are swapped, so equal keys
		            // keep their order.
		            if (cmp1.compareTo(cmp2) > 0)
		            {
		            	JSONObject temp = list.get(j);
		            	list.set(j, list.get(j+1));
		            	list.set(j+1, temp);
		            }
			    }
	    	}
	    } else {
	    	Log.d("ListSorting", "DEC");
	    	 for(int i=1; i<size; i++){
		        for(int j=0; j<size-i; j++){
		            cmp1 = list.get(j).get(orderBy).toString();
		            cmp2 = list.get(j+1).get(orderBy).toString();
		
		            if (cmp1.compareTo(cmp2) < 0)
		            {
		            	JSONObject temp = list.get(j);
		            	list.set(j, list.get(j+1));
		            	list.set(j+1, temp);
		            }
		        }
		    }   	
	    }
	}
	
	// 숫자 순서 정렬
	public void bubbleNumericSort(List<JSONObject> list, String orderBy, Boolean isASC)
	{
	    // Runs the same passes as bubbleSort, but the keys go through BonaNumberUtil.toInteger and
	    // are compared as longs. Every element must hold orderBy, because each value has toString
	    // called on it.
	    int size = list.size();
	    
	    long cmp1 = 0;
	    long cmp2 = 0;

	    if(isASC) {
	    	Log.d("ListSorting", "ASC");
		    for(int i=1; i<size; i++){
			    for(int j=0; j<size-i; j++){
		            cmp1 = BonaNumberUtil.toInteger(list.get(j).get(orderBy).toString());
		            cmp2 = BonaNumberUtil.toInteger(list.get(j+1).get(orderBy).toString());
		
		            if (cmp1 > cmp2)
		            {
		            	JSONObject temp = list.get(j);
		            	list.set(j, list.get(j+1));
		            	list.set(j+1, temp);
		            }
			    }
	    	}
	    } else {
	    	Log.d("ListSorting", "DEC");
	    	 for(int i=1; i<size; i++){
		        for(int j=0; j<size-i; j++){
		        	cmp1 = BonaNumberUtil.toInteger(list.get(j).get(orderBy).toString());
		        	cmp2 = BonaNumberUtil.toInteger(list.get(j+1).get(orderBy).toString());
		
		            if (cmp1 < cmp2)
		            {
		            	JSONObject temp = list.get(j);
		            	list.set(j, list.get(j+1));
		            	list.set(j+1, temp);
		            }
		        }
		    }   	
	    }
	}

	/**
	 * These comparators are inner classes so they can read sortedFieldName. The descending ones
	 * swap the argument order instead of negating the result.
	 */
	private class stringAscCompare implements Comparator<JSONObject>
	{
		public int compare(JSONObject a, JSONObject b)
		{
			String aVal = a.get(sortedFieldName).toString();
			String bVal = b.get(sortedFieldName).toString();
			return aVal.compareTo(bVal);
		}
	}
	
	private class stringDescCompare implements Comparator<JSONObject>
	{
		public int compare(JSONObject a, JSONObject b)
		{
			String aVal = a.get(sortedFieldName).toString();
			String bVal = b.get(sortedFieldName).toString();
			return bVal.compareTo(aVal);
		}
	}
	
	private class numericAscCompare implements Comparator<JSONObject>
	{
		public int compare(JSONObject a, JSONObject b)
		{
			long aVal = BonaNumberUtil.toInteger(a.get(sortedFieldName).toString());
			long bVal = BonaNumberUtil.toInteger(b.get(sortedFieldName).toString());
			return Long.compare(aVal, bVal);
		}
	}
	
	private class numericDescCompare implements Comparator<JSONObject>
	{
		public int compare(JSONObject a, JSONObject b)
		{
			long aVal = BonaNumberUtil.toInteger(a.get(sortedFieldName).toString());
			long bVal = BonaNumberUtil.toInteger(b.get(sortedFieldName).toString());
			return Long.compare(bVal, aVal);
		}
	}

}
