/*
 * Checks raw and step history queries, their value and status filters, the paged forms driven by
 * the Next calls, and their error codes. Three tags are written once for the whole class and only
 * read afterwards, so the tests can share them in any order.
 */
package DaldaLin;

import static DaldaLin.API_RET.*;
import static DaldaLin.RSSDK.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class HistoryTest
{
	private static int raw, step, abs;

	@BeforeClass
	public static void data()
	{
		Db.connect();
		// Calling Next before any paged query is opened reports CALL_NO_INIT_CMD.
		assertEquals(CALL_NO_INIT_CMD, PDBQueryHistRawsNext(new refint(), new refint(), Db.records(1)));
		raw = Db.tag("raw", new int[] { 100, 101, 102, 103, 104, 105 }, new float[] { 0, 1, 2, 3, 4, 5 }, new int[] { 0, 1, 2, 0, 1, 2 });
		step = Db.tag("step", new int[] { 100, 104, 106, 110 }, new float[] { 1, 5, 3, 7 }, new int[] { 0, 1, 2, 3 });
		abs = Db.tag("abs", new int[] { 100, 102 }, new float[] { -4, 2 }, null);
	}

	private static DBQCHistRaw raw(int id, int from, int to)
	{
		DBQCHistRaw q = new DBQCHistRaw();
		q.PTID = id;
		q.tStartTm = Db.time(from);
		q.tEndTm = Db.time(to);
		return q;
	}

	private static DBQCHistStep step(int id, int from, int to, int seconds)
	{
		DBQCHistStep q = new DBQCHistStep();
		q.PTID = id;
		q.tStartTm = Db.time(from);
		q.tEndTm = Db.time(to);
		q.tStepTm = Db.time(seconds);
		return q;
	}

	/** The times of the records a raw query gives. */
	private static int[] times(DBQCHistRaw q)
	{
		BASIC_DATA_RECORD[] r = Db.records(10);
		refint n = new refint();
		assertEquals(CALL_OK, PDBQueryHistRaw(q, 10, n, r));
		int[] t = new int[n.value];
		for (int i = 0; i < t.length; i++)
			t[i] = r[i].tTime;
		return t;
	}

	@Test
	public void rawHistory()
	{
		BASIC_DATA_RECORD[] r = Db.records(5);
		refint n = new refint();
		// The range is inclusive at both ends: 101..104 gives four records, the last at 104 with
		// value 4 and status 1.
		assertEquals(CALL_OK, PDBQueryHistRaw(raw(raw, 101, 104), 5, n, r));
		assertEquals(4, n.value);
		assertEquals(101, r[0].tTime);
		assertEquals(4, r[3].fValue, 0);
		assertEquals(1, r[3].nStatus);
	}

	@Test
	public void rawFilters()
	{
		DBQCHistRaw q = raw(raw, 100, 105);
		DBDataFilter f = q.stDataFilter;
		// The value filter 1..3 keeps the records valued 1, 2 and 3.
		f.nUseFlag_ValueFilter = 1;
		f.fValueMin = 1;
		f.fValueMax = 3;
		assertArrayEquals(new int[] { 101, 102, 103 }, times(q));
		q.stDataFilter = f = new DBDataFilter();
		f.nUseFlag_StatusFilter1 = 1;
		f.nStatusMin = 1;
		f.nStatusMax = 2;
		assertArrayEquals(new int[] { 101, 102, 104, 105 }, times(q));
		q.stDataFilter = f = new DBDataFilter();
		f.nUseFlag_StatusFilter2 = 1;
		// Only the first nStatusIncludeCount entries count, so the status 1 in the second slot is
		// ignored and only status 2 is kept.
		f.nStatusIncludeCount = 1;
		f.nStatusInclude[0] = 2;
		f.nStatusInclude[1] = 1;
		assertArrayEquals(new int[] { 102, 105 }, times(q));
		q.stDataFilter = f = new DBDataFilter();
		f.nUseFlag_StatusFilter3 = 1;
		// Likewise only status 1 is excluded; the 2 in slot two is never read.
		f.nStatusExcludeCount = 1;
		f.nStatusExclude[0] = 1;
		f.nStatusExclude[1] = 2;
		assertArrayEquals(new int[] { 100, 102, 103, 105 }, times(q));
		f.nStatusExcludeCount = 65;
		assertEquals(CALL_INVALID_INPUT, PDBQueryHistRaw(q, 1, new refint(), Db.records(1)));
	}

	@Test
	public void pagedRawHistory()
	{
		// Pages of 3 are read over two queries. The first query has five records and the second
		// none, so the pages report written/total as 3/5, 2/5, then 0/0 for the empty query.
		assertEquals(CALL_OK, PDBQueryHistRaws(new DBQCHistRaw[] { raw(raw, 100, 104), raw(raw, 200, 300) }, 2, 3));
		refint written = new refint(), total = new refint();
		BASIC_DATA_RECORD[] r = Db.records(10);
		int[][] batches = { { 3, 5 }, { 2, 5 }, { 0, 0 } };
		for (int[] b : batches) {
			// written carries the buffer capacity in and the count written out, so it is reset
			// before each call.
			written.value = 10;
			assertEquals(CALL_OK, PDBQueryHistRawsNext(written, total, r));
			assertArrayEquals(b, new int[] { written.value, total.value });
		}
		// r still holds the second page, because the empty third page wrote nothing; that page
		// starts at 103.
		assertEquals(103, r[0].tTime);
		assertEquals(CALL_END_OF_HIST_DATA, PDBQueryHistRawsNext(written, total, r));
		assertEquals(0, written.value);

		// The single-query long form pages by 4: the first page holds 4 of the 6 records in
		// 100..105.
		assertEquals(CALL_OK, PDBQueryHistRawLong(raw(raw, 100, 105), 4));
		written.value = 10;
		assertEquals(CALL_OK, PDBQueryHistRawsNext(written, total, r));
		assertEquals(4, written.value);
		assertEquals(6, total.value);
	}

	@Test
	public void stepHistory()
	{
		BASIC_DATA_RECORD[][] s = { Db.records(3), Db.records(3), Db.records(3), Db.records(3), Db.records(3) };
		refint n = new refint();
		// Four-second steps over 102..110 give two intervals, 102..106 and 106..110, each
		// including both ends. The five arrays get the start value, end value, minimum, maximum
		// and average of each interval. The start 102 interpolates 1 at 100 and 5 at 104 to 3, so
		// the first interval's points are 3, 5, 3 (mean 11/3) and the second's are 3, 7 (mean 5).
		assertEquals(CALL_OK, PDBQueryHistStep(step(step, 102, 110, 4), 3, n, s[0], s[1], s[2], s[3], s[4]));
		assertEquals(2, n.value);
		assertEquals(3, s[0][0].fValue, 1e-6);
		assertEquals(0, s[0][0].nStatus);
		assertEquals(106, s[1][0].tTime);
		assertEquals(7, s[1][1].fValue, 0);
		assertEquals(102, s[2][0].tTime);
		assertEquals(104, s[3][0].tTime);
		assertEquals(1, s[3][0].nStatus);
		assertEquals(106, s[2][1].tTime);
		assertEquals(110, s[3][1].tTime);
		assertEquals(11 / 3.0, s[4][0].fValue, 1e-6);
		assertEquals(102, s[4][0].tTime);
		assertEquals(5, s[4][1].fValue, 1e-6);
	}

	@Test
	public void pagedStepHistory()
	{
		DBQCHistStep[] q = { step(step, 102, 110, 4), step(step, 200, 300, 10) };
		assertEquals(CALL_OK, PDBQueryHistSteps(q, 2, 1));
		BASIC_DATA_RECORD[] r = Db.records(5);
		refint total = new refint(), written = new refint();
		int[][] batches = { { 1, 2 }, { 1, 2 }, { 0, 0 } };
		for (int[] b : batches) {
			written.value = 5;
			// The step Next takes total before written, the reverse of the raw Next. One array
			// serves all five outputs, so only the counts are checked.
			assertEquals(CALL_OK, PDBQueryHistStepsNext(total, written, r, r, r, r, r));
			assertArrayEquals(b, new int[] { written.value, total.value });
		}
		assertEquals(CALL_END_OF_HIST_DATA, PDBQueryHistStepsNext(total, written, r, r, r, r, r));

		assertEquals(CALL_OK, PDBQueryHistStepLong(q[0], 5));
		written.value = 5;
		BASIC_DATA_RECORD[] avg = Db.records(5);
		assertEquals(CALL_OK, PDBQueryHistStepsNext(total, written, r, r, r, r, avg));
		assertEquals(2, written.value);
		assertEquals(5, avg[1].fValue, 1e-6);
	}

	@Test
	public void absoluteValuesAndOneSidedBounds()
	{
		BASIC_DATA_RECORD[][] s = { Db.records(1), Db.records(1), Db.records(1), Db.records(1), Db.records(1) };
		refint n = new refint();
		DBQCHistStep q = step(abs, 100, 102, 2);
		assertEquals(CALL_OK, PDBQueryHistStep(q, 1, n, s[0], s[1], s[2], s[3], s[4]));
		assertEquals(-1, s[4][0].fValue, 1e-6);
		// Without the flag the mean of -4 and 2 is -1. With nValueUseAbs the values become 4 and 2
		// before any statistic, giving start 4, end 2, min 2, max 4 and mean 3.
		q.stDataCalCtler.nValueUseAbs = 1;
		assertEquals(CALL_OK, PDBQueryHistStep(q, 1, n, s[0], s[1], s[2], s[3], s[4]));
		assertArrayEquals(new float[] { 4, 2, 2, 4, 3 }, new float[] { s[0][0].fValue, s[1][0].fValue, s[2][0].fValue, s[3][0].fValue, s[4][0].fValue }, 1e-6f);
		// No record precedes 90, so the start value is 1, the value of the record at 100.
		assertEquals(CALL_OK, PDBQueryHistStep(step(step, 90, 100, 10), 1, n, s[0], s[1], s[2], s[3], s[4]));
		assertEquals(1, s[0][0].fValue, 0);
	}

	@Test
	public void queryErrors()
	{
		BASIC_DATA_RECORD[] r = Db.records(2);
		refint n = new refint();
		assertEquals(CALL_INVALID_TIME_RANGE, PDBQueryHistRaw(raw(raw, 105, 100), 2, n, r));
		assertEquals(CALL_POINT_NOT_FOUND, PDBQueryHistRaw(raw(999999, 100, 105), 2, n, r));
		// Six records do not fit. n comes back as 2, the length of r, not the 5 passed.
		assertEquals(CALL_BUFFER_TOO_SMALL, PDBQueryHistRaw(raw(raw, 100, 105), 5, n, r));
		assertEquals(2, n.value);
		assertEquals(CALL_INVALID_STEP, PDBQueryHistStep(step(step, 100, 110, 0), 2, n, r, r, r, r, r));
		// Ten one-second intervals cannot fit in r's two entries even though 20 was passed; again
		// n is 2.
		assertEquals(CALL_BUFFER_TOO_SMALL, PDBQueryHistStep(step(step, 100, 110, 1), 20, n, r, r, r, r, r));
		assertEquals(2, n.value);
		// No record lies inside 107..109; a zero-length range at 104 instead succeeds with no
		// intervals.
		assertEquals(CALL_NO_HISTORY, PDBQueryHistStep(step(step, 107, 109, 1), 2, n, r, r, r, r, r));
		assertEquals(CALL_OK, PDBQueryHistStep(step(step, 104, 104, 1), 2, n, r, r, r, r, r));
		assertEquals(0, n.value);
		assertEquals(CALL_INVALID_BUFFER_SIZE, PDBQueryHistRawLong(raw(raw, 100, 105), 0));
		assertEquals(CALL_INVALID_STEP, PDBQueryHistSteps(new DBQCHistStep[] { step(step, 100, 110, 1), step(step, 100, 110, 0) }, 2, 5));
		assertEquals(CALL_INVALID_INPUT, PDBQueryHistSteps(new DBQCHistStep[1], 2, 5));
	}
}
