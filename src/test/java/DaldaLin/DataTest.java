/*
 * Exercises writing and reading a tag's values: appends and real-time reads, per-entry append
 * errors, history correction by update, insert and delete, and snapshot lookups. Each test
 * reconnects first and uses tags with names of its own. The snaps helper turns snapshot replies
 * into a float array so the checks stay compact.
 */
package DaldaLin;

import static DaldaLin.API_RET.*;
import static DaldaLin.RSSDK.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class DataTest
{
	@Before
	public void connect()
	{
		Db.connect();
	}

	private static DBQCHistSnap snap(int id, int seconds)
	{
		DBQCHistSnap q = new DBQCHistSnap();
		q.PTID = id;
		q.tTime = Db.time(seconds);
		return q;
	}

	/** The snapshot value at each of the seconds times, NaN where there is none. */
	private static float[] snaps(int id, int... times)
	{
		float[] v = new float[times.length];
		for (int i = 0; i < times.length; i++) {
			BASIC_DATA_RECORD r = new BASIC_DATA_RECORD();
			// A snapshot answers with the latest record at or before the time, so a reply is kept
			// only when its time matches exactly; otherwise, or on any error, the slot is NaN.
			v[i] = PDBQueryHistSnap(snap(id, times[i]), r) == CALL_OK && r.tTime == times[i] ? r.fValue : Float.NaN;
		}
		return v;
	}

	@Test
	public void appendAndRealValues()
	{
		int a = Db.tag("real.a", new int[0], new float[0], null), b = Db.tag("real.b", new int[0], new float[0], null);
		// One call may mix tags. Tag a gets a second record at 101 s plus 250 ms with status 3,
		// which the real-time read must then return.
		DBBlk[] blocks = { Db.block(a, 100, 1.5f, 0), Db.block(b, 100, 7, 0), Db.block(a, 101, 2.5f, 3) };
		blocks[2].usMills = 250;
		int[] err = new int[3];
		assertEquals(CALL_OK, PDBAppend(blocks, 3, err));
		DBRec rec = new DBRec();
		assertEquals(CALL_OK, PDBQueryRealVal(a, rec));
		assertEquals(101, rec.lTimeStamp);
		assertEquals(250, rec.usMills);
		assertEquals(2.5f, rec.fValue, 0);
		assertEquals(3, rec.nStatus);
		DBRec[] recs = { new DBRec(), new DBRec() };
		assertEquals(CALL_OK, PDBQueryRealVals(new int[] { b, a }, 2, recs));
		assertEquals(7, recs[0].fValue, 0);
		assertEquals(2.5f, recs[1].fValue, 0);
	}

	@Test
	public void appendRules()
	{
		int id = Db.tag("append.rules", new int[] { 100 }, new float[] { 1 }, null);
		DBBlk later = Db.block(id, 100, 2, 0);
		later.usMills = 1;
		// Measured against the record at 100: 99 is earlier, 100 with no milliseconds repeats it,
		// 100 plus 1 ms is later, and the last block names an unknown tag.
		DBBlk[] blocks = { Db.block(id, 99, 0, 0), Db.block(id, 100, 0, 0), later, Db.block(999999, 200, 0, 0) };
		int[] err = new int[4];
		assertEquals(CALL_EARLY_TIMESTAMP, PDBAppend(blocks, 4, err));
		assertArrayEquals(new int[] { CALL_EARLY_TIMESTAMP, CALL_DUPLICATE_TIMESTAMP, CALL_OK, CALL_POINT_NOT_FOUND }, err);
		// A count larger than the arrays is refused outright.
		assertEquals(CALL_INVALID_INPUT, PDBAppend(blocks, 5, new int[5]));
		DBRec rec = new DBRec();
		// The one good block still landed, so failing entries do not stop the rest.
		assertEquals(CALL_OK, PDBQueryRealVal(id, rec));
		assertEquals(2, rec.fValue, 0);
	}

	@Test
	public void correctHistory()
	{
		int id = Db.tag("history", new int[] { 100, 101, 102, 103, 104, 105 }, new float[] { 0, 1, 2, 3, 4, 5 }, null);
		DBBlk[] fix = { Db.block(id, 101, 10, 0), Db.block(id, 99, 9, 0) };
		int[] err = new int[2];
		assertEquals(CALL_OK, PDBUpdate(fix, 2, err));
		assertArrayEquals(new float[] { 9, 0, 10 }, snaps(id, 99, 100, 101), 0);

		// The insert block's fValue acts as an end second. 103 clears the records at 102 and 103
		// while 104 keeps 4, and an end of 101, before the start 102, is refused below.
		DBBlk hole = Db.block(id, 102, 103, 0);
		assertEquals(CALL_OK, PDBInsert(new DBBlk[] { hole }, 1, err));
		assertArrayEquals(new float[] { 10, Float.NaN, Float.NaN, 4 }, snaps(id, 101, 102, 103, 104), 0);
		hole.fValue = 101;
		assertEquals(CALL_INVALID_TIME_RANGE, PDBInsert(new DBBlk[] { hole }, 1, err));

		DBDeleteAction[] del = { new DBDeleteAction(), new DBDeleteAction(), new DBDeleteAction() };
		del[0].PTID = id;
		del[0].tStartTm = Db.time(100);
		del[0].tEndTm = Db.time(104);
		del[1].PTID = 999999;
		del[2].PTID = id;
		del[2].tStartTm = Db.time(105);
		err = new int[3];
		assertEquals(CALL_POINT_NOT_FOUND, PDBDelete(del, 3, err));
		// Each per-action result is either the number of records removed or the negated error
		// code. The first action removes 100, 101 and 104, since 102 and 103 are already gone. The
		// third action sets no end time.
		assertArrayEquals(new int[] { 3, -CALL_POINT_NOT_FOUND, -CALL_INVALID_TIME_RANGE }, err);
		assertArrayEquals(new float[] { 9, Float.NaN, 5 }, snaps(id, 99, 100, 105), 0);
	}

	@Test
	public void historySnapshots()
	{
		int id = Db.tag("snapshot", new int[] { 100, 110 }, new float[] { 1, 2 }, null);
		BASIC_DATA_RECORD[] r = Db.records(3);
		DBQCHistSnap[] q = { snap(id, 109), snap(id, 110), snap(id, 99) };
		// The query at 99, before the first record at 100, finds nothing; the call returns
		// CALL_NO_HISTORY yet still fills the other two.
		assertEquals(CALL_NO_HISTORY, PDBQueryHistSnaps(q, 3, r));
		assertEquals(100, r[0].tTime);
		assertEquals(1, r[0].fValue, 0);
		assertEquals(110, r[1].tTime);
		assertEquals(0, r[2].tTime);
		assertEquals(CALL_POINT_NOT_FOUND, PDBQueryHistSnap(snap(999999, 100), r[2]));
	}

	@Test
	public void tagWithNoData()
	{
		int id = Db.tag("empty", new int[0], new float[0], null);
		DBRec rec = new DBRec();
		rec.fValue = 42;
		assertEquals(CALL_NO_HISTORY, PDBQueryRealVal(id, rec));
		assertEquals(42, rec.fValue, 0);
		// An unknown tag alongside a tag with no data still yields CALL_NO_HISTORY, and that code
		// stays as the last error.
		assertEquals(CALL_NO_HISTORY, PDBQueryRealVals(new int[] { id, 999999 }, 2, new DBRec[] { rec, rec }));
		assertEquals(CALL_NO_HISTORY, PDBGetLastError());
	}
}
