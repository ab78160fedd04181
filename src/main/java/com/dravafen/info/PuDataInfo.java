package com.dravafen.info;

/**
 * 상품 정보: one of the ten goods lines of a 4700 telegram.
 */
public class PuDataInfo {
	/**
	 * Always exactly ten slots. clear() runs from the static block, so no slot is ever null.
	 */
	private static final PuDataInfo[] instance = new PuDataInfo[10];

	static {
		clear();
	}

	private String dataType = "";
	private String goodCd = "";
	private long sub;
	private int goodCnt;

	/** The ten goods lines, one stored array. */
	public static PuDataInfo[] getInstance() {
		// This is the stored array itself, so writes through it change the shared lines.
		return instance;
	}

	public static void clear() {
		// Replaces each element instead of resetting it, so a PuDataInfo held from before clear()
		// keeps its old values.
		for (int i = 0; i < instance.length; i++) instance[i] = new PuDataInfo();
	}

	public String getDataType() { return dataType; }
	public void setDataType(String dataType) { this.dataType = dataType; }

	public String getGoodCd() { return goodCd; }
	public void setGoodCd(String goodCd) { this.goodCd = goodCd; }

	public long getSub() { return sub; }
	public void setSub(long sub) { this.sub = sub; }

	public int getGoodCnt() { return goodCnt; }
	public void setGoodCnt(int goodCnt) { this.goodCnt = goodCnt; }
}
