/*
 * Public-field request record for one PTID; PTAPP's native queries take arrays of it as input.
 */
package DraneRen;

public class DBQCAllStat {
    public int PTID = -1;

    // 历史数据数组的起始时间
    public int nStartTm = 0;

    // 历史数据数组的结束时间
    public int nEndTm = 0;

    // 需要排除的状态数据
    public int[] nStatusExclude = new int[64];
    /**
     * Kept apart from nStatusExclude, whose length is fixed at 64 when the object is built.
     */
    public int nStatusExcludeCount = 0;

    // CP值
    public double dCPValue = 0;

    // 当前日期下限n1
    public double dDownLimit_n1 = 0;

    // 参与计算的数据下标的下限n2
    public double dDownLimit_n2 = 0;

    // 当前日期上限m1
    public double dUpLimit_m1 = 0;

    // 参与计算的数据下标的上限m2
    public double dUpLimit_m2 = 0;

    // 选择QR的统计要素
    public int[] nGetStatFlag = new int[6];

}
