/*
 * Plain holder of public statistics fields with no methods; PTID starts at -1 and the other set
 * fields at 0 until assigned.
 */
package DraneRen;

/**
 * 核查所需的统计结果
 */
public class DBAllStatResult {
    /**
     * Defaults to -1 rather than 0, unlike the other initialised fields.
     */
    public int PTID = -1;

    /**
     * 最终的历史数据数
     */
    public int nHistDataNum = 0;

    /**
     * 历史序列最大值
     */
    public double dMaxValue = 0;

    /**
     * 历史序列最小值
     */
    public double dMinValue = 0;

    /**
     * 最终的历史序列均值
     */
    public double dAvgValue = 0;

    /**
     * 最后的历史序列算数和
     */
    public double dSumValue = 0;

    /**
     * 最终的历史序列CP9599值
     */
    public double dCP9599Value = 0;

    /**
     * 最终的历史序列平均极差
     */
    public double dQRValue = 0;

    /**
     * CP9599所在的位置 1 ~ n
     */
    public double dCP9599Value_Loc;

    /**
     * 参与QR求解的同期有效数据数
     */
    public int nQRValue_ValidNum;

    /**
     * 参与QR求解的同期合格数据数
     */
    public int nQRValue_OKNum;

}
