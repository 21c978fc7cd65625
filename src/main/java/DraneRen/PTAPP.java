/*
 * Two static native queries; each takes DBQCAllStat inputs with a count and a DBAllStatResult
 * array, and the Ex form also takes DBTimeDuration ranges.
 */
package DraneRen;

public class PTAPP {
	public static native int  PDBQueryAllStat( DBQCAllStat[] AllStatInput ,int nInNum, DBAllStatResult[] AllStatOutput);
	public static native int  PDBQueryAllStatEx( DBQCAllStat[] AllStatInput ,int nInNum, DBTimeDuration[] TmDuration,int nDuration,DBAllStatResult[] AllStatOutput);
	
	
}
