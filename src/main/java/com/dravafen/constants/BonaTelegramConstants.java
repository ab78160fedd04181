package com.dravafen.constants;

/**
 * Telegram type codes; the low digit often separates an approval (0) from its cancellation (1),
 * e.g. 100/101, 170/171, 2100/2101.
 */
public class BonaTelegramConstants {
	
	/** 승인 */
	public static final int     BNV100      	= 100;
	
	/** 승인취소 */
	public static final int     BNV101      	= 101;
	
	/** 재매입 (정상승인) */
	public static final int     BNV110      	= 110;

	/** 조회 */
	public static final int     BNV150      	= 150;
	
	/** 駅帳電子マネー残高照会 */
	public static final int     BNV151     	 	= 151;	
	
	/** BONACODE 조회  **/
	public static final int     BNV1200      	= 1200;	
	
	
	
	/** ICカード승인 */
	public static final int     BNV160      	= 160;
	
	/** ICカード승인 */
	public static final int     BNV170      	= 170;	

	/** ICカード승인취소 */
	public static final int     BNV171			= 171;	
	
	/** ICカード免許証 情報照会*/
	public static final int     BNV180			= 180;	
	
	
	
	/** IC현금영수증 */
	public static final int     BNV2100			= 2100;
	
	/** IC현금영수증 취소 */
	public static final int     BNV2101			= 2101;
	
	/**
	 * 2200: no description is given here; keep the value unchanged.
	 */
	public static final int     BNV2200			= 2200;
	
	public static final int     BNV2300			= 2300;
	
	
	
	/** 바코드 승인 **/
	public static final int     BNV300     		= 300;
	
	/** 바코드 승인 취소 **/
	public static final int     BNV301     		= 301;

	
	
	/** 결제대행 승인 **/
	public static final int     BNV4100     	= 4100;
	
	/** 결제대행 인증  **/
	public static final int     BNV4300     	= 4300;
	
	
	/** 결제대행 카카오페이승인  **/
	public static final int     BNV4400     	= 4400;
	
	/** 결제대행 카카오페이취소  **/
	public static final int     BNV4500     	= 4500;
	
	/** 결제대행 네이버페이승인  **/
	public static final int     BNV4700     	= 4700;
	

	/** 반품 전문 **/
	public static final int     BNV5100     	= 5100;
	
	/** 반품 승인취소 **/
	public static final int     BNV5200     	= 5200;

	/** 반품 재매입 **/
	public static final int     BNV5400     	= 5400;
	
	/**
	 * 5101 belongs to the return group alongside 5100, 5200 and 5400.
	 */
	public static final int     BNV5101     	= 5101;	
	
	/** 비씨카드 명세서출력요청  **/
	public static final int     BNV8600     	= 8600;
	
}
