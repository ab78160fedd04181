/*
 * Holds app-wide constants: logging switches and tags, network and Bluetooth timeouts, local
 * storage paths, screen ratios, theme colors, Handler message codes and print-buffer widths. No
 * logic runs here. Every field except screenSize is a compile-time constant, so readers get the
 * value inlined and must be rebuilt after a change. Message codes are grouped into numeric ranges
 * by feature, which keeps every code in this class distinct.
 */
package com.ixtetec.mobile.dionysos.oms;

public class Config {

    public static final String	SignName						= "OMS_LAST_SIGN_BITMAP";

    // 로그 출력 유무
    public final static boolean	LOG_OUT							= false;
    public final static String	LOG_TAG							= "DIONYSOS PMS LOG";
    public final static String	LOG_TAG_RESPONSE				= "DIONYSOS RESPONSE LOG";
    public final static String	TAG								= "DIONYSOS OMS";

    //시간
    public final static int 	httpReadTimeOut					= 90000;					// Http readTimeout 시간
    /**
     * Timeouts are plain ints; read as milliseconds, the read timeout is 90 s, the request timeout
     * 60 s and the Bluetooth search 30 s.
     */
    public final static int 	httpRequestTimeOut				= 60000;					// Http Request 시간
    public final static int		btDiscoveryTiming				= 30000;					// 블루투스 검색 시간

    //파일
    public final static String 	folderPath						= "/data/data/com.ixtetec.mobile.dionysos.oms/";
    /**
     * folderPath ends with a slash, so a file name such as dbName can be appended without a
     * separator; it also repeats the application id, so the two must change together.
     */
    public final static String	dbName							= "LocalDB.db";

    //일자
    public final static int		expireDay						= 5;

    //기타
    public static int 			screenSize						= 0;

    /**
     * screenSize above is the only mutable field, starting at 0 and assignable from anywhere;
     * these ratios are fixed multipliers, e.g. 20 times screenlargeRatio gives 24.
     */
    public final static float	screenNormalRatio				= 1.0f;
    public final static float	screenlargeRatio				= 1.2f;
    public final static float	screenXlargeRatio				= 1.5f;

    //색상
    public final static String	topColor						= "#6b95d5";
    /**
     * Colors are six-digit hex strings with a leading #.
     */
    public final static String	bottomColor						= "#2c4986";
    public final static String	slideBackColor					= "#7e9ca8";

    //Handler
    public final static int 	KEY_USER_ID						= 7001;						// USER_ID
    /**
     * Keys 7001 to 7008 form one consecutive block.
     */
    public final static int		KEY_NODE_CODE					= 7002;						// NODE_CODE
    public final static int		KEY_BIZR_REG_NO					= 7003;						// BIZR_REG_NO
    public final static int		KEY_DB_VERSION					= 7004;						// DB_VERSION
    public final static int		KEY_DB_UID						= 7005;						// DB_UID
    public final static int		KEY_CLIENT_CODE					= 7006;						// CLIENT_CODE
    public final static int		KEY_SAL_CHRG_CD					= 7007;						// SAL_CHRG_CD
    public final static int		KEY_WK_WH_CD					= 7008;						// WK_WH_CD

    /**
     * Most failure codes in this group are negative, but HANDLER_UNKNOWN_ERROR is positive, so the
     * sign alone does not mark an error.
     */
    public final static int		HANDLER_SHOW_PROGRESS   		= 301;      //Progressbar visible
    public final static int		HANDLER_UPDATE_PROGRESS 		= 302;      //Progressbar update
    public final static int		HANDLER_HIDE_PROGRESS   		= 303;      //Progressbar gone
    public final static int		HANDLER_UNKNOWN_ERROR   		= 304;      //일반적인 에러

    public final static int		HANDLER_RESPONSE_NULL   		= -305;
    public final static int		HANDLER_RESPONSE_UNKNOWN_ERROR  = -306;
    public final static int		HANDLER_ARRAYLIST_ORDERED   	= 307;
    public final static int		HANDLER_GET_PUSH1   			= 308;
    public final static int		HANDLER_GET_PUSH2   			= 309;
    public final static int		HANDLER_CHECK_USER_OPTION_FIN   = 310;
    public final static int		HANDLER_CHECK_LOCAL_DB_FIN   	= 311;
    public final static int		HANDLER_SHOW_PROGRESS_HTML   	= 312;

    /**
     * -310 to -312 share magnitudes with 310 to 312 above, so only the sign tells them apart;
     * comparing absolute values would merge them.
     */
    public final static int		HANDLER_PARSER_EXCEPTION		= -310;
    public final static int		HANDLER_SAX_EXCEPTION			= -311;
    public final static int		HANDLER_IO_EXCEPTION			= -312;
    public final static int		HANDLER_OUT_OF_MEMORY			= -313;
    public final static int		HANDLER_UNSUPPORTED_ENCODING_EXCEPTION =-314;
    public final static int		HANDLER_TIMEOUT_EXCEPTION		= -315;

    public final static int		HANDLER_ALTER_DB_ERROR			= -316;
    public final static int		HANDLER_SHOW_TOAST				= 317;
    public final static int		HANDLER_SHOW_THREAD_ALERT		= 318;

    //http connecter 결과처리
    public static final int 	HANDLER_SEND_MMS   				= 1082;
    /**
     * MMS codes are out of order: 1080 success, 1081 fail, 1082 send, 1083 cancel, with 1084 taken
     * by RESULT_CODE_SEND_MMS and 1086 to 1087 by image building, leaving 1085 unused here.
     */
    public static final int 	HANDLER_SEND_MMS_FAIL   		= 1081;
    public static final int 	HANDLER_SEND_MMS_SUCCESS   		= 1080;
    public static final int 	HANDLER_SEND_MMS_CANCEL   		= 1083;

    public static final int 	HANDLER_MAKE_MMS_IMG_SUCCESS   	= 1086;
    public static final int 	HANDLER_MAKE_MMS_IMG_FAIL   	= 1087;

    //현금결제
    public static final int 	HANDLER_PAY_SUCCESS   		    = 1401;
    public static final int 	HANDLER_PHONE_CERT_START   		= 1402;
    public static final int 	HANDLER_PHONE_CERT_OK   		= 1403;
    public static final int 	HANDLER_SLIP_SUCCESS   		    = 1404;
    public static final int 	HANDLER_SLIP_FAIL   		    = 1405;

    //SENDMMS
    public static final int 	RESULT_CODE_SEND_MMS   		    = 1084;                                                                 // MMS 발송 결과

    //Bluetooth
    public final static int		HANDLER_BLUETOOTH_CONNECT		= 6201;
    public final static int		HANDLER_BLUETOOTH_CONNECT_ERROR	= 6202;
    public final static int		HANDLER_BLUETOOTH_DISCONNECTED	= 6203;
    public final static int		HANDLER_BLUETOOTH_DISCOVERING	= 6207;
    public final static int		HANDLER_BLUETOOTH_REQUEST_ENABLE_BT	= 6206;
    public final static int		HANDLER_BLUETOOTH_SHOW_DISCOVER	= 6208;
    /**
     * Bluetooth and BXL codes share 6200 to 6213 in mixed order; 6210 is the only number in that
     * range not taken in this class.
     */
    public final static int		HANDLER_BXL_FINISH				= 6200;
    public final static int		HANDLER_BXL_GET_MSR				= 6204;
    public final static int		HANDLER_BXL_MSR_INPUT			= 6213;
    public final static int		HANDLER_BXL_PRINT_COMPLETE		= 6212;
    public final static int		HANDLER_BXL_PRINT_READY			= 6211;
    public final static int		HANDLER_BXL_UPDATE_STATE		= 6205;
    public final static int		HANDLER_BXL_TRY_CONNECT			= 6209;

    //licence add
    public final static int		HANDLER_BXLIC_ACTIVATED			= 6041;
    /**
     * Each ERR code is its matching GET code plus 4, e.g. basic info 6042 becomes 6046.
     */
    public final static int		HANDLER_BXLIC_GET_BASIC_INFO	= 6042;
    public final static int		HANDLER_BXLIC_GET_ACCOUNT_INFO	= 6043;
    public final static int		HANDLER_BXLIC_GET_VERIFY_PIN	= 6044;
    public final static int		HANDLER_BXLIC_GET_ENC_INFO		= 6045;
    public final static int		HANDLER_BXLIC_ERR_BASIC_INFO	= 6046;
    public final static int		HANDLER_BXLIC_ERR_ACCOUNT_INFO	= 6047;
    public final static int		HANDLER_BXLIC_ERR_VERIFY_PIN	= 6048;
    public final static int		HANDLER_BXLIC_ERR_ENC_INFO	    = 6049;

    //프린트 버퍼 가로길이
    public final static int		full_char_count					= 16;
    /**
     * Derived from full_char_count: 16 * 2 = 32, so changing the full width changes this too.
     */
    public final static int		half_char_count					= full_char_count*2;

}
