/*
 * Checks the PTAPP statistics over a tag with known values: counts, extremes, sum, mean,
 * percentile and limit-based counts. It also checks how unknown tags and empty ranges are
 * reported, and how durations limit the data. Each test writes two fresh tags whose names carry
 * System.nanoTime, so repeated setup never repeats a name.
 */
package DaldaLin;

import static DaldaLin.API_RET.*;
import static org.junit.Assert.*;

import DraneRen.DBAllStatResult;
import DraneRen.DBQCAllStat;
import DraneRen.DBTimeDuration;
import DraneRen.PTAPP;
import org.junit.Before;
import org.junit.Test;

public class StatTest
{
	private int id, other;

	@Before
	public void data()
	{
		Db.connect();
		int[] times = { 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111 };
		// Only the record at 110, valued 100, has status 9, the status that input excludes.
		id = Db.tag("stat.a" + System.nanoTime(), times, new float[] { 5, 1, 4, 2, 3, 9, 7, 6, 8, 10, 100, 50 }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9, 0 });
		other = Db.tag("stat.b" + System.nanoTime(), times, new float[12], null);
	}

	private static DBQCAllStat input(int id)
	{
		DBQCAllStat in = new DBQCAllStat();
		in.PTID = id;
		in.nStartTm = 100;
		in.nEndTm = 110;
		in.nStatusExclude[0] = 9;
		in.nStatusExcludeCount = 1;
		in.dCPValue = 75;
		in.dDownLimit_n2 = 2;
		in.dUpLimit_m2 = 5;
		in.dDownLimit_n1 = 2;
		in.dUpLimit_m1 = 4;
		return in;
	}

	private static DBAllStatResult[] results(int n)
	{
		DBAllStatResult[] r = new DBAllStatResult[n];
		for (int i = 0; i < n; i++)
			r[i] = new DBAllStatResult();
		return r;
	}

	@Test
	public void qcStatistics()
	{
		DBAllStatResult[] out = results(1);
		assertEquals(CALL_OK, PTAPP.PDBQueryAllStat(new DBQCAllStat[] { input(id) }, 1, out));
		DBAllStatResult r = out[0];
		assertEquals(id, r.PTID);
		assertEquals(10, r.nHistDataNum);
		// Removing the status-9 record from 100..110 leaves the values 1..10 once each: max 10,
		// min 1, sum 55, mean 5.5.
		assertArrayEquals(new double[] { 10, 1, 55, 5.5, 8, 8 }, new double[] { r.dMaxValue, r.dMinValue, r.dSumValue, r.dAvgValue, r.dCP9599Value, r.dCP9599Value_Loc }, 1e-9);
		// Of those ten values, four (5, 4, 2, 3) lie in 2..5 and three (4, 2, 3) lie in 2..4,
		// matching the valid and OK counts.
		assertEquals(4, r.nQRValue_ValidNum);
		assertEquals(3, r.nQRValue_OKNum);
		assertEquals(1.5, r.dQRValue, 1e-9);
	}

	@Test
	public void unknownTagNoValueAndExcludedStatuses()
	{
		DBQCAllStat[] in = { input(id), input(999999), input(id) };
		in[0].nStatusExcludeCount = 0;
		in[2].nStartTm = 200;
		in[2].nEndTm = 300;
		DBAllStatResult[] out = results(3);
		out[2].nHistDataNum = out[2].nQRValue_ValidNum = out[2].nQRValue_OKNum = 5;
		// The batch returns CALL_POINT_NOT_FOUND, while the empty range on its own returns
		// CALL_NO_HISTORY. The unknown tag's result gets PTID -1, and the empty range's preset
		// counts are reset to 0.
		assertEquals(CALL_POINT_NOT_FOUND, PTAPP.PDBQueryAllStat(in, 3, out));
		assertEquals(11, out[0].nHistDataNum);
		assertEquals(100, out[0].dMaxValue, 0);
		assertEquals(-1, out[1].PTID);
		assertEquals(0, out[2].nHistDataNum);
		assertEquals(0, out[2].nQRValue_ValidNum);
		assertEquals(0, out[2].nQRValue_OKNum);
		assertEquals(CALL_NO_HISTORY, PTAPP.PDBQueryAllStat(new DBQCAllStat[] { in[2] }, 1, out));
	}

	@Test
	public void durationsLeaveDataOut()
	{
		DBTimeDuration[] d = { new DBTimeDuration(), new DBTimeDuration() };
		d[0].PTID = d[1].PTID = id;
		d[0].tStartTm = Db.time(100);
		d[0].tEndTm = Db.time(101);
		d[1].tStartTm = Db.time(108);
		d[1].tEndTm = Db.time(110);
		DBAllStatResult[] out = results(2);
		// The durations are the windows kept. For id, 100..101 and 108..110 keep 5, 1, 8 and 10
		// (110 is dropped by status), giving count 4 and sum 24. Both durations name id, so other
		// keeps all 11 records.
		assertEquals(CALL_OK, PTAPP.PDBQueryAllStatEx(new DBQCAllStat[] { input(id), input(other) }, 2, d, 2, out));
		assertEquals(4, out[0].nHistDataNum);
		assertEquals(24, out[0].dSumValue, 0);
		assertEquals(11, out[1].nHistDataNum);
		// With a duration count of 1 only the first window applies, giving 2 records; a count of 3
		// exceeds the array.
		assertEquals(CALL_OK, PTAPP.PDBQueryAllStatEx(new DBQCAllStat[] { input(id) }, 1, d, 1, out));
		assertEquals(2, out[0].nHistDataNum);
		assertEquals(CALL_INVALID_INPUT, PTAPP.PDBQueryAllStatEx(new DBQCAllStat[] { input(id) }, 1, d, 3, out));
	}
}
