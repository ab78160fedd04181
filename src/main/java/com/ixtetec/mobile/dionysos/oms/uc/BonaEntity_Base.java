/*
 * Holds a row's ROW_TYP mark and moves it through statChange. A null mark takes pStat as given,
 * "N" moves to "U" or "D", "I" stays "I" on "U" and moves to "D" on "D", "U" only moves to "D",
 * and "D" never changes.
 */
package com.ixtetec.mobile.dionysos.oms.uc;

public class BonaEntity_Base {
	private String ROW_TYP;

	public String getROW_TYP() {
		return ROW_TYP;
	}

	public void setROW_TYP(String ROW_TYP) {
		this.ROW_TYP = ROW_TYP;
	}

	public void statChange(String pStat) {
		if (this.ROW_TYP == null) {
			this.ROW_TYP = pStat;
		} else if (this.ROW_TYP.equals("N")) {
			if (pStat.equals("U")) {
				this.ROW_TYP = "U";
			} else if (pStat.equals("D")) {
				this.ROW_TYP = "D";
			}
		} else if (this.ROW_TYP.equals("I")) {
			if (pStat.equals("U")) {
				this.ROW_TYP = "I";
			} else if (pStat.equals("D")) {
				this.ROW_TYP = "D";
			}
		} else if (this.ROW_TYP.equals("U")) {
			if (pStat.equals("D")) {
				this.ROW_TYP = "D";
			}
		} else if (this.ROW_TYP.equals("D")) {
			this.ROW_TYP = "D";
		}

	}
}
