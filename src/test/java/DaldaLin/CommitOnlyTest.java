/*
 * Sets commit-only mode before loading and connecting. It then checks that a tag can still be
 * added and written, while real-time, raw, long raw and statistics queries are all refused with
 * CALL_EXCEED_LIMITATION.
 */
package DaldaLin;

import static DaldaLin.API_RET.*;
import static DaldaLin.RSSDK.*;
import static org.junit.Assert.*;

import DraneRen.DBAllStatResult;
import DraneRen.DBQCAllStat;
import DraneRen.PTAPP;
import org.junit.Test;

/** Commit-only mode cannot be undone, so it has a JVM of its own. */
public class CommitOnlyTest
{
	@Test
	public void commitsPassAndQueriesAreRefused()
	{
		// No call has failed yet in this JVM, so the last error starts as CALL_OK.
		assertEquals(CALL_OK, PDBGetLastError());
		assertEquals(CALL_OK, PDBSetCommitOnly());
		// The mode can be set only once; a second request is refused.
		assertEquals(CALL_INVALID_INPUT, PDBSetCommitOnly());
		Db.connect();
		int id = Db.tag("commit.only", new int[] { 100 }, new float[] { 1 }, null);
		assertEquals(CALL_EXCEED_LIMITATION, PDBQueryRealVal(id, new DBRec()));
		DBQCHistRaw raw = new DBQCHistRaw();
		raw.PTID = id;
		assertEquals(CALL_EXCEED_LIMITATION, PDBQueryHistRaw(raw, 1, new refint(), Db.records(1)));
		assertEquals(CALL_EXCEED_LIMITATION, PDBQueryHistRawLong(raw, 10));
		DBQCAllStat stat = new DBQCAllStat();
		stat.PTID = id;
		assertEquals(CALL_EXCEED_LIMITATION, PTAPP.PDBQueryAllStat(new DBQCAllStat[] { stat }, 1, new DBAllStatResult[] { new DBAllStatResult() }));
	}
}
