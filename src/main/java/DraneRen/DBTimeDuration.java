/*
 * Holds one PTID's start and end DBTime, each allocated at construction.
 */
package DraneRen;

import DaldaLin.DBTime;

public class DBTimeDuration {
	public int PTID = -1;

	// 有效时间区间的起始时间
	public DBTime tStartTm = new DBTime();

	// 有效时间区间的结束时间
	public DBTime tEndTm = new DBTime();
}
