package com.dravafen.constants;

/**
 * Error codes are strings, grouped by hundreds: 1xx telegram building, 2xx transfer, 3xx
 * parameters, 4xx key file, 5xx common part, 999 anything else.
 */
public class BonaErrorCodeConstants {
	
	/** 100:: 전문 생성  */
	public static final String	BONA_TELEGRAM_GENERATE_ERROR	= "100";

	/** 101:: 전문 공통부생성 오류  */
	public static final String	BONA_COMMON_TELEGRAM_GENERATE_ERROR	= "101";
	
	/** 102:: 전문 헤더부생성 오류 */
	public static final String	BONA_HEADER_TELEGRAM_GENERATE_ERROR	= "102";
	
	/** 103:: 전문 업무부생성 오류  */
	public static final String	BONA_DATA_TELEGRAM_GENERATE_ERROR	= "103";
	
	/** 104:: 전문 종료부생성 오류  */
	public static final String	BONA_TRAILER_TELEGRAM_GENERATE_ERROR	= "104";

	
	/** 201:: 전문 응답 사이즈 오류 **/
	public static final String	BONA_TELEGRAM_RESPONSE_LENGTH_ERROR	= "201";
	
	/** 202:: 전문 전송 오류  */
	public static final String	BONA_TELEGRAM_TRANSFER_ERROR	= "202";	
	
	/** 203:: 전문 소켓 연결 오류  */
	public static final String	BONA_TELEGRAM_SOCKET_CONNECT_ERROR	= "203";
	
	/**
	 * 301: parameter error.
	 */
	public static final String	BONA_PARAMETER_ERROR	= "301";
	
	
	
	/** 401:: BN KEY FILE GENERATE  */
	public static final String	BONA_MAKE_KEY_FILE_ERROR	= "401";
	
	
	/** 5:: 공통부 ERROR */
	public static final String	BONA_TRANSNO_CREATE_ERROR	= "501";
	
	/** 5:: 공통부 ERROR */
	public static final String	BONA_TRANSNODG_CREATE_ERROR	= "502";
	
	
	

	/** 999:: ETC ERROR  */
	public static final String	BONA_ETC_ERROR	= "999";
	


}
