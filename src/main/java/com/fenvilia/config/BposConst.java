/*
 * Collects the shared constants of the printer service layer: status and error message texts,
 * model and service class names, code page names paired with numeric character set codes, paper
 * and font sizes, and version numbers. Every member is an implicit public static final field, so
 * other classes read them without an instance. Most are compile-time constants that javac copies
 * into each class using them, so changing a value means recompiling those classes. The three array
 * and buffer-built fields are instead set once, when the interface is initialized. The single-byte
 * character set codes appear twice, as an int array and as a comma-joined string, and both
 * currently hold the same 32 codes in the same order.
 */
package com.fenvilia.config;

@SuppressWarnings("unused")
public interface BposConst {
	/**
	 * Because this is a constant false, javac can drop an if (DEBUG) block in any class that tests
	 * it; turning it on takes effect only after those classes are rebuilt.
	 */
	public static final boolean DEBUG = false;
	public static final String ERROR_STRING_NONE = "";
	/**
	 * One readable text for each cover state and each receipt paper state: closed or open, and
	 * empty, low or ready.
	 */
	public static final String ERROR_STRING_COVER_OK = "Printer cover is closed.";
	public static final String ERROR_STRING_COVER_OPEN = "Printer cover is open.";
	public static final String ERROR_STRING_REC_EMPTY = "No receipt paper.";
	public static final String ERROR_STRING_REC_NEAREMPTY = "Receipt paper is low.";
	public static final String ERROR_STRING_REC_PAPEROK = "Receipt paper is ready";
	/**
	 * Separator used to build CHARACTER_SET_LIST below; splitting that list on this string gives
	 * back the 32 codes of SINGLE_BYTE_CHARACTER_SET in order.
	 */
	public static final String LIST_PROPERTIES_DELIMITER = ",";
	/**
	 * Format pattern with two %s slots for String.format: the first fills the text before Printer
	 * and the second the text before Version, so arguments must be passed in that order.
	 */
	public static final String PHYSICAL_DEVICE_DESCRIPTION = "BIXOLON %s Printer, %s Version";

	/**
	 * Fully qualified class names held as plain strings, so the compiler does not check them; a
	 * renamed or moved class shows up only when the string is resolved at run time. Each pairs
	 * with the PRINTER_NAME_ constant of the same suffix.
	 */
	public static final String CLASS_NAME_SPP_R200II = "com.fenvilia.printer.SPP_R200II";
	public static final String CLASS_NAME_SPP_R200III = "com.fenvilia.printer.SPP_R200III";
	public static final String CLASS_NAME_SPP_R210 = "com.fenvilia.printer.SPP_R210";
	public static final String CLASS_NAME_SPP_R300 = "com.fenvilia.printer.SPP_R300";
	public static final String CLASS_NAME_SPP_R310 = "com.fenvilia.printer.SPP_R310";
	public static final String CLASS_NAME_SPP_R400 = "com.fenvilia.printer.SPP_R400";
	public static final String CLASS_NAME_SRP_F310II = "com.fenvilia.printer.SRP_F310II";
	public static final String CLASS_NAME_SRP_F312II = "com.fenvilia.printer.SRP_F312II";
	public static final String CLASS_NAME_SRP_F313II = "com.fenvilia.printer.SRP_F313II";
	public static final String CLASS_NAME_SRP_275III = "com.fenvilia.printer.SRP_275III";
	public static final String CLASS_NAME_SRP_350III = "com.fenvilia.printer.SRP_350III";
	public static final String CLASS_NAME_SRP_350plusIII = "com.fenvilia.printer.SRP_350plusIII";
	public static final String CLASS_NAME_SRP_352III = "com.fenvilia.printer.SRP_352III";
	public static final String CLASS_NAME_SRP_352plusIII = "com.fenvilia.printer.SRP_352plusIII";
	public static final String CLASS_NAME_SRP_380 = "com.fenvilia.printer.SRP_380";
	public static final String CLASS_NAME_SRP_382 = "com.fenvilia.printer.SRP_382";
	public static final String CLASS_NAME_STP_103III = "com.fenvilia.printer.STP_103III";

	/**
	 * Display names: each is the matching CLASS_NAME_ suffix with its single underscore turned
	 * into a hyphen, so a new model needs both constants spelled consistently.
	 */
	public static final String PRINTER_NAME_SPP_R200II = "SPP-R200II";
	public static final String PRINTER_NAME_SPP_R200III = "SPP-R200III";
	public static final String PRINTER_NAME_SPP_R210 = "SPP-R210";
	public static final String PRINTER_NAME_SPP_R300 = "SPP-R300";
	public static final String PRINTER_NAME_SPP_R310 = "SPP-R310";
	public static final String PRINTER_NAME_SPP_R400 = "SPP-R400";
	public static final String PRINTER_NAME_SRP_F310II = "SRP-F310II";
	public static final String PRINTER_NAME_SRP_F312II = "SRP-F312II";
	public static final String PRINTER_NAME_SRP_F313II = "SRP-F313II";
	public static final String PRINTER_NAME_SRP_275III = "SRP-275III";
	public static final String PRINTER_NAME_SRP_350III = "SRP-350III";
	public static final String PRINTER_NAME_SRP_350plusIII = "SRP-350plusIII";
	public static final String PRINTER_NAME_SRP_352III = "SRP-352III";
	public static final String PRINTER_NAME_SRP_352plusIII = "SRP-352plusIII";
	public static final String PRINTER_NAME_SRP_380 = "SRP-380";
	public static final String PRINTER_NAME_SRP_382 = "SRP-382";
	public static final String PRINTER_NAME_STP_103III = "STP-103III";

	/**
	 * Code page names that pair by suffix with the numeric CHARACTER_SET_ codes further down. The
	 * PC and WPC names carry their code's number, e.g. PC850 pairs with 850 and WPC1252 with 1252,
	 * while the named pages pair with codes in the 101 to 142 range.
	 */
	public static final String CODE_PAGE_437_USA_STANDARD_EUROPE = "PC437";
	public static final String CODE_PAGE_737_GREEK = "PC737";
	public static final String CODE_PAGE_775_BALTIC = "PC775";
	public static final String CODE_PAGE_850_MULTILINGUAL = "PC850";
	public static final String CODE_PAGE_852_LATIN2 = "PC852";
	public static final String CODE_PAGE_855_CYRILLIC = "PC855";
	public static final String CODE_PAGE_857_TURKISH = "PC857";
	public static final String CODE_PAGE_858_EURO = "PC858";
	public static final String CODE_PAGE_860_PORTUGUESE = "PC860";
	public static final String CODE_PAGE_862_HEBREW_DOS_CODE = "PC862";
	public static final String CODE_PAGE_863_CANADIAN_FRENCH = "PC863";
	public static final String CODE_PAGE_864_ARABIC = "PC864";
	public static final String CODE_PAGE_865_NORDIC = "PC865";
	public static final String CODE_PAGE_866_CYRILLIC2 = "PC866";
	public static final String CODE_PAGE_928_GREEK = "PC928";
	public static final String CODE_PAGE_1250_CZECH = "WPC1250";
	public static final String CODE_PAGE_1251_CYRILLIC = "WPC1251";
	public static final String CODE_PAGE_1252_LATIN1 = "WPC1252";
	public static final String CODE_PAGE_1253_GREEK = "WPC1253";
	public static final String CODE_PAGE_1254_TURKISH = "WPC1254";
	public static final String CODE_PAGE_1255_HEBREW_NEW_CODE = "WPC1255";
	public static final String CODE_PAGE_1256_ARABIC = "WPC1256";
	public static final String CODE_PAGE_1257_BALTIC = "WPC1257";
	public static final String CODE_PAGE_1258_VIETNAM = "WPC1258";
	public static final String CODE_PAGE_THAI11 = "THAI11";
	public static final String CODE_PAGE_THAI14 = "THAI14";
	public static final String CODE_PAGE_THAI16 = "THAI16";
	public static final String CODE_PAGE_THAI18 = "THAI18";
	public static final String CODE_PAGE_THAI42 = "THAI42";
	public static final String CODE_PAGE_FARSI = "FARSI";
	public static final String CODE_PAGE_KATAKANA = "KATAKANA";
	public static final String CODE_PAGE_KHMER_CAMBODIA = "KHMER";
	public static final String CODE_PAGE_BIG5 = "BIG5";
	public static final String CODE_PAGE_GB2312 = "GB2312";
	public static final String CODE_PAGE_KS5601 = "KS5601";
	public static final String CODE_PAGE_SHIFT_JIS = "SHIFT-JIS";

	/**
	 * Class name strings for the service instance factory and for the four device services; like
	 * the model class names, they are checked only when resolved at run time.
	 */
	public static final String SI_FACTORY_CLASS_NAME = "com.fenvilia.loader.ServiceInstanceFactory";

	public static final String SERVICE_CLASS_NAME_POS_PRINTER = "com.fenvilia.services.posprinter.POSPrinterService";
	public static final String SERVICE_CLASS_NAME_CASH_DRAWER = "com.fenvilia.services.cashdrawer.CashDrawerService";
	public static final String SERVICE_CLASS_NAME_SMART_CARD_RW = "com.fenvilia.services.smartcardrw.SmartCardRWService";
	public static final String SERVICE_CLASS_NAME_MSR = "com.fenvilia.services.msr.MSRService";

	/**
	 * The slot values are distinct powers of two, so several slots fit in one int as bit flags:
	 * slots 1 and 3 together are 1 | 4 = 5, and (mask & SMART_CARD_SLOT2) != 0 tests for slot 2.
	 */
	public static final int SMART_CARD_SLOT1 = 1;
	public static final int SMART_CARD_SLOT2 = 2;
	public static final int SMART_CARD_SLOT3 = 4;

	/**
	 * Health check text pieces: a prefix naming the level joined to a result, e.g.
	 * CHECK_HEALTH_INTERNAL + CHECK_HEALTH_SUCCESSFUL reads Internal HCheck: Successful; the
	 * trailing space in each prefix provides the gap.
	 */
	public static final String CHECK_HEALTH_INTERNAL = "Internal HCheck: ";
	public static final String CHECK_HEALTH_EXTERNAL = "External HCheck: ";
	public static final String CHECK_HEALTH_SUCCESSFUL = "Successful";

	public static final int PAGE_MODE_VERTICAL_AREA = 2400;
	public static final int TERMINATION_TIMEOUT = 1000;
	/**
	 * The 32 single-byte codes: every CHARACTER_SET_ code except the four in the 101 to 104 range.
	 * Entries are written as BposConst.NAME because those constants are declared further down, and
	 * a simple-name forward reference in a field initializer would be rejected by the compiler.
	 * Being compile-time constants, their values are already fixed here. The order matches
	 * CHARACTER_SET_LIST entry for entry.
	 */
	public static final int[] SINGLE_BYTE_CHARACTER_SET = new int[] {
		BposConst.CHARACTER_SET_FARSI, BposConst.CHARACTER_SET_KATAKANA, BposConst.CHARACTER_SET_KHMER_CAMBODIA,
		BposConst.CHARACTER_SET_THAI11, BposConst.CHARACTER_SET_THAI14, BposConst.CHARACTER_SET_THAI16,
		BposConst.CHARACTER_SET_THAI18, BposConst.CHARACTER_SET_THAI42, BposConst.CHARACTER_SET_437_USA_STANDARD_EUROPE,
		BposConst.CHARACTER_SET_737_GREEK, BposConst.CHARACTER_SET_775_BALTIC, BposConst.CHARACTER_SET_850_MULTILINGUAL,
		BposConst.CHARACTER_SET_852_LATIN2, BposConst.CHARACTER_SET_855_CYRILLIC, BposConst.CHARACTER_SET_857_TURKISH,
		BposConst.CHARACTER_SET_858_EURO, BposConst.CHARACTER_SET_860_PORTUGUESE, BposConst.CHARACTER_SET_862_HEBREW_DOS_CODE,
		BposConst.CHARACTER_SET_863_CANADIAN_FRENCH, BposConst.CHARACTER_SET_864_ARABIC, BposConst.CHARACTER_SET_865_NORDIC,
		BposConst.CHARACTER_SET_866_CYRILLIC2, BposConst.CHARACTER_SET_928_GREEK, BposConst.CHARACTER_SET_1250_CZECH,
		BposConst.CHARACTER_SET_1251_CYRILLIC, BposConst.CHARACTER_SET_1252_LATIN1, BposConst.CHARACTER_SET_1253_GREEK,
		BposConst.CHARACTER_SET_1254_TURKISH, BposConst.CHARACTER_SET_1255_HEBREW_NEW_CODE,
		BposConst.CHARACTER_SET_1256_ARABIC, BposConst.CHARACTER_SET_1257_BALTIC, BposConst.CHARACTER_SET_1258_VIETNAM
	};

	/**
	 * Boundary between the two groups of codes declared here: the double-byte codes are 101 to
	 * 104, at or below 110, and every single-byte code is 111 or higher. So comparing a code with
	 * this value separates the groups, e.g. 104 falls below it and 111 above it.
	 */
	public static final int MAX_DOUBLE_BYTE_CHARACTER_SET = 110;
	public static final String ERROR_FILE_NAME = "fileName was not found";
	/**
	 * Readable texts for the general error conditions, one constant per condition; only the
	 * wording lives here, not any numeric error code.
	 */
	public static final String ERROR_EXTENDED = "A device category-specific error condition occurred. The error condition code is held in an extended error code.";
	public static final String ERROR_NOHARDWARE = "The Physical Device is not connected to the system or is not powered on.";
	public static final String ERROR_ILLEGAL = "An attempt was made to perform an illegal or unsupported operation with the Device.";
	public static final String ERROR_NOSERVICE = "The Control cannot communicate with the Service, normally because of a setup or configuration error.";
	public static final String ERROR_OFFLINE = "The Physical Device is off-line.";
	public static final String ERROR_FAILURE = "The Device cannot perform the requested procedure, even though the Physical Device is connected to the system, powered on, and on-line.";
	public static final String ERROR_TIMEOUT = "The Service timed out waiting for a response from the Physical Device, or the Control timed out waiting for a response from the Service.";
	public static final String ERROR_ALREADY_CLAIMED = "This application has already claimed the device.";
	public static final String ERROR_DISABLED = "Cannot perform this operation while the Device is disabled. The device is opened and claimed (if this is an exclusive-use device), but not enabled.";
	public static final String ERROR_CLAIMED = "An attempt was made to access a Physical Device that is claimed by another Control instance. The other Control must release the Physical Device before this access may be made. For exclusive-use devices, the application will also need to claim the Physical Device before the access is legal.";
	public static final String ERROR_NOEXIST = "The file name (or other specified value) does not exist.";
	public static final String ERROR_EXISTS = "The file name (or other specified value) already exists.";
	public static final String ERROR_BUSY = "The current Service state does not allow this request. For example, if asynchronous output is in progress, certain methods may not be allowed.";
	public static final String ERROR_ILLEGAL_PARAMETER = "An invalid parameter value was used.";
	public static final String ERROR_CLOSED = "An attempt was made to access a closed Device. The device must be opened.";
	public static final String ERROR_CANNOT_CLAIMED = "This device cannot be claimed for exclusive access";
	public static final String ERROR_CHECK_HEALTH = "The specified health check level is not supported by the UnifiedPOS Service.";
	public static final String ERROR_CLAIM_TIMEOUT = "An invalid timeout parameter was specified.";
	public static final String ERROR_NOT_CLAIMED = "The application does not have exclusive access to the device";
	public static final String ERROR_DEPRECATED = "The requested operation can not be performed since it has been deprecated.";

	/**
	 * Error texts for printer-specific argument checks: station, paper cutting, data validation,
	 * alignment and barcode parameters.
	 */
	public static final String ERROR_STATION = "The specified station does not exist.";
	public static final String ERROR_CUT_PAPER_CUTTING_ABILITY = "The receipt printer does not have paper cutting ability. (see the capRecPapercut property)";
	public static final String ERROR_CUT_PAPER_PERCENTAGE = "An invalid percentage was specified.";
	public static final String ERROR_VALIDATE_DATA = "Some of the data is not supported.";
	public static final String ERROR_ALIGNMENT = "Alignment is invalid or too big.";
	public static final String ERROR_BARCODE_TEXT_POSITION = "textPosition is invalid.";
	public static final String ERROR_BARCODE_HEIGHT_WIDTH = "Height or width is zero or too big.";
	public static final String ERROR_BARCODE_SYMBOLOGY = "Symbology is not supported.";
	public static final String ERROR_BARCODE_DATA = "Not all characters in data are supported by symbology.";

	/**
	 * These texts quote the capability and parameter names in their exact spelling, so renaming
	 * either one means editing the text as well.
	 */
	public static final String ERROR_UPDATE_FIRMWARE_ILLEGAL = "capUpdateFirmware is false.";
	public static final String ERROR_UPDATE_FIRMWARE_NOEXIST = "The file specified by firmwareFileName does not exist.";

	public static final String ERROR_SCR_NOT_VALID_COUNT = "The count value is not valid for the smart card present in the SCR/W.";
	public static final String ERROR_SCR_RESPONSE_INVALID = "The response of SCR/W is invalid";

	/**
	 * Line widths for each paper size and resolution. Dividing by a font width below gives
	 * characters per line: 576 / FONT_A_WIDTH = 48 and 576 / FONT_B_C_WIDTH = 64, while 384 / 9 =
	 * 42.67, which integer division cuts to 42.
	 */
	public static final int LINE_WIDTH_2INCH = 384;
	public static final int LINE_WIDTH_3INCH_80DPI = 400;
	public static final int LINE_WIDTH_3INCH_180DPI = 512;
	public static final int LINE_WIDTH_3INCH_203DPI = 576;
	public static final int LINE_WIDTH_3INCH_203DPI_604DOT = 604;
	public static final int LINE_WIDTH_4INCH = 832;

	/**
	 * The names show which fonts share a value: fonts A and C share height 24 and fonts B and C
	 * share width 9. So font C is 9 by 24, font A is 12 by 24 and font B is 9 by 17.
	 */
	public static final int FONT_A_WIDTH = 12;
	public static final int FONT_A_C_HEIGHT = 24;
	public static final int FONT_B_C_WIDTH = 9;
	public static final int FONT_B_HEIGHT = 17;

	/**
	 * Versions in the UnifiedPOS integer form major * 1000000 + minor * 1000 + build: 1014000 is
	 * 1.14.0 and 1014120 is 1.14.120, so control and service share major and minor.
	 */
	public static final int DEVICE_CONTROL_VERSION = 1014000;
	public static final int DEVICE_SERVICE_VERSION = 1014120;

	/**
	 * One %s slot for String.format, placed before the word Printer; the control description below
	 * has no slot and is used as is.
	 */
	public static final String DEVICE_SERVICE_DESCRIPTION = "%s Printer UnifiedPOS Compatible Service Driver, (C) 2015 BIXOLON";
	public static final String DEVICE_CONTROL_DESCRIPTION = "POS Printer UnifiedPOS Compatible Control, (C) 2015 BIXOLON";

	/**
	 * Each value equals the code page number in its name and in the matching CODE_PAGE_ string,
	 * e.g. 866 and PC866.
	 */
	public static final int CHARACTER_SET_437_USA_STANDARD_EUROPE = 437;
	public static final int CHARACTER_SET_737_GREEK = 737;
	public static final int CHARACTER_SET_775_BALTIC = 775;
	public static final int CHARACTER_SET_850_MULTILINGUAL = 850;
	public static final int CHARACTER_SET_852_LATIN2 = 852;
	public static final int CHARACTER_SET_855_CYRILLIC = 855;
	public static final int CHARACTER_SET_857_TURKISH = 857;
	public static final int CHARACTER_SET_858_EURO = 858;
	public static final int CHARACTER_SET_860_PORTUGUESE = 860;
	public static final int CHARACTER_SET_862_HEBREW_DOS_CODE = 862;
	public static final int CHARACTER_SET_863_CANADIAN_FRENCH = 863;
	public static final int CHARACTER_SET_864_ARABIC = 864;
	public static final int CHARACTER_SET_865_NORDIC = 865;
	public static final int CHARACTER_SET_866_CYRILLIC2 = 866;
	public static final int CHARACTER_SET_928_GREEK = 928;
	public static final int CHARACTER_SET_1250_CZECH = 1250;
	public static final int CHARACTER_SET_1251_CYRILLIC = 1251;
	public static final int CHARACTER_SET_1252_LATIN1 = 1252;
	public static final int CHARACTER_SET_1253_GREEK = 1253;
	public static final int CHARACTER_SET_1254_TURKISH = 1254;
	public static final int CHARACTER_SET_1255_HEBREW_NEW_CODE = 1255;
	public static final int CHARACTER_SET_1256_ARABIC = 1256;
	public static final int CHARACTER_SET_1257_BALTIC = 1257;
	public static final int CHARACTER_SET_1258_VIETNAM = 1258;

	/**
	 * The named single-byte codes sit in 111 to 142, all above MAX_DOUBLE_BYTE_CHARACTER_SET; each
	 * Thai code is 100 plus the number in its name, e.g. THAI42 is 142.
	 */
	public static final int CHARACTER_SET_THAI11 = 111;
	public static final int CHARACTER_SET_THAI14 = 114;
	public static final int CHARACTER_SET_THAI16 = 116;
	public static final int CHARACTER_SET_THAI18 = 118;
	public static final int CHARACTER_SET_THAI42 = 142;
	public static final int CHARACTER_SET_FARSI = 121;
	public static final int CHARACTER_SET_KATAKANA = 122;
	public static final int CHARACTER_SET_KHMER_CAMBODIA = 123;
	/**
	 * The only codes at or below MAX_DOUBLE_BYTE_CHARACTER_SET, and the only ones left out of both
	 * SINGLE_BYTE_CHARACTER_SET and CHARACTER_SET_LIST.
	 */
	public static final int CHARACTER_SET_BIG5 = 101;
	public static final int CHARACTER_SET_GB2312 = 102;
	public static final int CHARACTER_SET_KS5601 = 103;
	public static final int CHARACTER_SET_SHIFT_JIS = 104;

	/**
	 * Builds, once at interface initialization, the comma-joined form of SINGLE_BYTE_CHARACTER_SET
	 * in the same order, with no delimiter after the last code: 121,122,123,111,...,1257,1258. Its
	 * 23 three-digit codes, 9 four-digit codes and 31 commas make 136 characters, within the
	 * initial capacity of 8 * 32 = 256, so the buffer never grows. Adding a code needs an entry
	 * both here and in the array.
	 */
	public static final String CHARACTER_SET_LIST = new StringBuffer(8 * 32)
			.append(CHARACTER_SET_FARSI).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_KATAKANA).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_KHMER_CAMBODIA).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_THAI11).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_THAI14).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_THAI16).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_THAI18).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_THAI42).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_437_USA_STANDARD_EUROPE).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_737_GREEK).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_775_BALTIC).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_850_MULTILINGUAL).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_852_LATIN2).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_855_CYRILLIC).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_857_TURKISH).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_858_EURO).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_860_PORTUGUESE).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_862_HEBREW_DOS_CODE).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_863_CANADIAN_FRENCH).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_864_ARABIC).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_865_NORDIC).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_866_CYRILLIC2).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_928_GREEK).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_1250_CZECH).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_1251_CYRILLIC).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_1252_LATIN1).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_1253_GREEK).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_1254_TURKISH).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_1255_HEBREW_NEW_CODE).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_1256_ARABIC).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_1257_BALTIC).append(LIST_PROPERTIES_DELIMITER)
			.append(CHARACTER_SET_1258_VIETNAM).toString();

	/**
	 * Nine bytes: an underscore, seven upper-case ASCII letters and a closing zero byte. Each char
	 * literal fits in a byte, so no casts are needed. Compare it with Arrays.equals, since == on
	 * arrays tests identity.
	 */
	public static final byte[] MANUFACTURER_BIXOLON = new byte[] { '_', 'B', 'I', 'X', 'O', 'L', 'O', 'N', 0 };
}
