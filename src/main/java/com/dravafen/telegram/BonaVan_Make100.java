/*
 * Holds a 310-byte telegram as one opaque body buffer, and getFieldNameList names that single
 * field so the constructor's ClassUtil call covers it.
 */
package com.dravafen.telegram;

import com.dravafen.util.ClassUtil;

public class BonaVan_Make100 implements Telegram {
	private int				totalLength	= 310;
	private byte[]		body=new byte[310];	

	public BonaVan_Make100(){
		ClassUtil.initializeFieldSpace(getFieldNameList(), this);
	}
	
	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] _body) {
		System.arraycopy(_body, 0 , body, 0, _body.length);
	}

	public int getTotalLength() {
		return totalLength;
	}

	public String[] getFieldNameList() {
		String[] fieldNameList = { "body",
		};
		return fieldNameList;
	}
}
