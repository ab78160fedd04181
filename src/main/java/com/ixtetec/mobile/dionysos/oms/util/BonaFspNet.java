package com.ixtetec.mobile.dionysos.oms.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class BonaFspNet {
	/**
	 * FSP 통신을 위한 TR
	 * 
	 * @param sspOrgUrl
	 * @param fsp_action
	 * @param fsp_cmd
	 * @param jsonParam
	 * @return
	 */
	public static String[] transaction(String sspOrgUrl, String fsp_action, String fsp_cmd, String jsonParam) throws UnsupportedEncodingException {
		NodeList	node;
		Node		data;
		Element		eElement;
		String		jsonPrint = "";

		StringBuilder sbParams = new StringBuilder("");

		//SSP 서버를 위한 인코딩 데이터 생성 시작
		sbParams.append('\0');
		sbParams.append('\n');

		sbParams.append("fsp_action");
		sbParams.append('\0');
		sbParams.append('\b');
		sbParams.append('\0');
		sbParams.append((char)fsp_action.toString().length());
		sbParams.append(fsp_action);

		sbParams.append('\0');
		sbParams.append('\u0007');
		sbParams.append("");
		sbParams.append('\0');
		sbParams.append('\b');
		sbParams.append('\0');
		sbParams.append((char)fsp_cmd.toString().length());
		sbParams.append(fsp_cmd);

		sbParams.append('\0');
		sbParams.append('\t');
		sbParams.append("");
		sbParams.append('\0');
		sbParams.append('\b');
		sbParams.append('\0');
		sbParams.append((char)7);
		sbParams.append("");
		sbParams.append('\0');

		String str = URLEncoder.encode(jsonParam, "UTF-8");
		sbParams.append((char)11);
		sbParams.append("json_string");
		sbParams.append('\0');
		sbParams.append('\b');
		sbParams.append((char)128);
		String temp = BonaStringUtil.leftFill(Integer.toHexString(str.length()), "0", 6 );
		sbParams.append((char)Integer.parseInt(temp.substring(0, 2), 16));
		sbParams.append((char)Integer.parseInt(temp.substring(2, 4), 16));
		sbParams.append((char)Integer.parseInt(temp.substring(4, 6), 16));
		sbParams.append(str);
		sbParams.append('\0');

		temp = BonaStringUtil.leftFill(Integer.toHexString(sbParams.length()), "0", 6 );
		char[] headerParam = {};
		String headerStr = new String(headerParam);
		char[] tailerParam = new char[2];
		String tailerStr = new String(tailerParam); 
		sbParams.insert(0, headerStr);
		sbParams.append(tailerStr);
		//SSP 서버를 위한 인코딩 데이터 생성 종료



		String[][] config = { 		{ "Accept", "*/*" }, 
				{ "Cache-Control", "no-cache" }, 
				{ "Connection", "close" }, 
				{ "User-Agent",    "MiPlatform 3.1;PIDION;240x320" },
				{ "Accept-Charset", "" }, 
				{ "Accept-Language", "" }, 
				{ "Host", "" },
				{ "Content-Type",    "application/octet-stream" } }; 

		InputStream _is = null;

		//HTTP Request를 수행하고 응답을 가져옴.
		try {
			_is = requestPostUrl(sspOrgUrl, sbParams.toString(), config);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			//310: xml parse에러
			//311: xml parse에러 2
			//312: xml IO 에러
			//313: xml 처리시 메모리 부족
			//314: 반환값 인코딩 처리 실패
			String[] rtn = new String[1];

			rtn[0] = Integer.toString(-314);
			return rtn;
		}
		//HTTP Request를 수행하고 응답을 가져옴. 종료했음.


		if (_is == null)
			return null;

		//응답XML 파싱시작
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		try {
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			//지원하지 않는 파서는 기본 설정으로 진행
		}
		Document doc;
		try {
			doc = dbFactory.newDocumentBuilder().parse(_is);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			//310: xml parse에러
			String[] rtn = new String[1];

			rtn[0] = Integer.toString(-310);
			return rtn;
		} catch (SAXException e) {
			e.printStackTrace();
			//311: xml parse에러 2
			String[] rtn = new String[1];

			rtn[0] = Integer.toString(-311);
			return rtn;
		} catch (IOException e) {
			e.printStackTrace();
			//312: xml IO 에러
			String[] rtn = new String[1];

			rtn[0] = Integer.toString(-312);
			return rtn;
		} catch (OutOfMemoryError e) {
			//313: xml 처리시 메모리 부족
			e.printStackTrace();
			String[] rtn = new String[1];

			rtn[0] = Integer.toString(-313);
			return rtn;
		}
		doc.getDocumentElement().normalize();
		node = doc.getElementsByTagName("record");

		String[] rtn;
		rtn = new String[10];
		for (int i = 0; i < node.getLength(); i++) {
			data = node.item(i);
			if (data.getNodeType() == Node.ELEMENT_NODE) {
				eElement = (Element) data;
				rtn[i] = eElement.getElementsByTagName("VAR").item(0).getTextContent();
				jsonPrint += rtn[i];
			}
		}
		System.out.println("BonaFspNet.command   : " + fsp_cmd);
		System.out.println("BonaFspNet._jsonPrint: " + jsonPrint);

		return rtn;
	}

	public static InputStream requestPostUrl(String cmd, String parameters,
			String[][] requestProperty) throws UnsupportedEncodingException {

		InputStream is = null;
		try {

			URL url = new URL(cmd);
			HttpURLConnection webConnection = (HttpURLConnection) url
					.openConnection();

			if (requestProperty != null) {
				for (int i = 0; i < requestProperty.length; i++) {
					webConnection.addRequestProperty(requestProperty[i][0],
							requestProperty[i][1]);
				}
			}

			webConnection.setConnectTimeout(1000 * 60);
			webConnection.setReadTimeout(1000 * 90);
			webConnection.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(
					webConnection.getOutputStream(), "ISO-8859-1");
			wr.write(parameters);
			wr.flush();

			Log.d("", "wr.getEncoding() : " + wr.getEncoding());

			is = webConnection.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return is;
	}
}
