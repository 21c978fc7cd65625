/*
 * Covers the tag table: adding, reading, updating and deleting tags singly and in batches,
 * converting between names and IDs, and paging through all tags with the sync calls. It also
 * covers name rules, per-entry errors, a full table, and refusal when disconnected. Each test
 * reconnects first and compares against table info read at its start rather than fixed counts.
 */
package DaldaLin;

import static DaldaLin.API_RET.*;
import static DaldaLin.RSSDK.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class TagTest
{
	@Before
	public void connect()
	{
		Db.connect();
	}

	private static DBTagTableInfo info()
	{
		DBTagTableInfo info = new DBTagTableInfo();
		assertEquals(CALL_OK, PDBGetTagTableInfo(info));
		return info;
	}

	@Test
	public void tagConfiguration()
	{
		DBTagTableInfo before = info();
		DBConfig[] cfg = { Db.config("cfg.a"), Db.config("cfg.b") };
		cfg[1].szDescr = "flow";
		cfg[1].szUnit = "m3/h";
		int[] ids = new int[2], err = new int[2];
		assertEquals(CALL_OK, PDBAddTags(cfg, 2, ids, err));
		DBConfig[] got = { new DBConfig(), new DBConfig() };
		assertEquals(CALL_OK, PDBGetTags(ids, 2, got, err));
		assertEquals("cfg.b", got[1].szPoint);
		assertEquals("flow", got[1].szDescr);
		assertEquals("m3/h", got[1].szUnit);
		// lIndex on a returned config carries the tag's ID.
		assertEquals(ids[1], got[1].lIndex);
		got[0].szDescr = "level";
		got[1].szPoint = "cfg.b2";
		assertEquals(CALL_OK, PDBUpdTags(got, 2, err));
		got[0].nStatus = 7;
		assertEquals(CALL_OK, PDBUpdTag(got[0]));
		DBConfig one = new DBConfig();
		assertEquals(CALL_OK, PDBGetTag(ids[0], one));
		assertEquals("level", one.szDescr);
		assertEquals(7, one.nStatus);
		assertEquals(CALL_OK, PDBGetTag(ids[1], one));
		assertEquals("cfg.b2", one.szPoint);

		refint id = new refint();
		assertEquals(CALL_OK, PDBAddTag(Db.config("cfg.c"), id));
		// IDs are handed out one after another.
		assertEquals(ids[1] + 1, id.value);
		assertEquals(CALL_OK, PDBDelTag(id.value));
		assertEquals(CALL_POINT_NOT_FOUND, PDBGetTag(id.value, one));
		// A failed read sets lIndex to -1 in the output.
		assertEquals(-1, one.lIndex);
		assertEquals(CALL_OK, PDBDelTags(ids, 2, err));
		DBTagTableInfo after = info();
		assertEquals(4096, after.nTagCapacity);
		// Three tags were added and three deleted, so the count is back where it was. The top ID
		// rose by 3 and the version by 9, one per tag touched: 2 added, 2 updated, 1 updated, 1
		// added, 1 deleted and 2 deleted.
		assertEquals(before.nExistTagCount, after.nExistTagCount);
		assertEquals(before.nCurMaxPTID + 3, after.nCurMaxPTID);
		assertEquals(before.nTagTableVersion + 9, after.nTagTableVersion);
	}

	@Test
	public void namesAndIds()
	{
		int[] ids = new int[2], err = new int[2];
		assertEquals(CALL_OK, PDBAddTags(new DBConfig[] { Db.config("name.a"), Db.config("name.b") }, 2, ids, err));
		DBTagName name = new DBTagName();
		assertEquals(CALL_OK, PDBTagNameFromId(ids[1], name));
		assertEquals("name.b", name.szPoint);
		refint id = new refint();
		assertEquals(CALL_OK, PDBTagIdFromName(new DBTagName("name.a"), id));
		assertEquals(ids[0], id.value);
		DBTagName[] names = { new DBTagName(), new DBTagName() };
		assertEquals(CALL_OK, PDBTagNamesFromIds(ids, 2, names, err));
		assertEquals("name.a", names[0].szPoint);
		int[] back = new int[2];
		assertEquals(CALL_OK, PDBTagIdsFromNames(names, 2, back, err));
		assertArrayEquals(ids, back);
	}

	@Test
	public void syncTagsInBatches()
	{
		// Calling Next before PDBSyncTags has started a pass reports CALL_NO_INIT_CMD.
		assertEquals(CALL_NO_INIT_CMD, PDBSyncTagsNext(new DBConfig[2], new refint()));
		for (String n : new String[] { "sync.a", "sync.b", "sync.c" })
			assertEquals(CALL_OK, PDBAddTag(Db.config(n), new refint()));
		int total = info().nExistTagCount, r;
		assertEquals(CALL_OK, PDBSyncTags(0));
		List<String> names = new ArrayList<>();
		DBConfig[] batch = { new DBConfig(), new DBConfig() };
		refint count = new refint();
		do {
			// count is the batch capacity going in and the number filled coming out.
			count.value = 2;
			r = PDBSyncTagsNext(batch, count);
			for (int i = 0; i < count.value; i++)
				names.add(batch[i].szPoint);
			// Every CALL_OK batch is full. The last batch arrives together with CALL_END_OF_CONFIG
			// and holds the remainder: 1 for an odd total, 2 for an even one.
			assertEquals(r == CALL_OK ? 2 : total % 2 == 0 ? 2 : 1, count.value);
		} while (r == CALL_OK);
		assertEquals(CALL_END_OF_CONFIG, r);
		assertEquals(total, names.size());
		// Tags come out in the order they were added, so the three just added come last.
		assertEquals(Arrays.asList("sync.a", "sync.b", "sync.c"), names.subList(total - 3, total));
		// Once a pass has ended, another Next needs a new PDBSyncTags call.
		assertEquals(CALL_NO_INIT_CMD, PDBSyncTagsNext(batch, count));
	}

	@Test
	public void nameRules()
	{
		refint id = new refint();
		assertEquals(CALL_INVALID_POINT_NAME, PDBAddTag(Db.config(""), id));
		// A refused add sets the ID output to -1.
		assertEquals(-1, id.value);
		char[] name = new char[64];
		Arrays.fill(name, 'n');
		// A 64-character name is too long, while 63 characters is accepted.
		assertEquals(CALL_POINT_NAME_TOO_LONG, PDBAddTag(Db.config(new String(name)), id));
		assertEquals(CALL_OK, PDBAddTag(Db.config(new String(name, 0, 63)), id));
		assertEquals(CALL_DUPLICATE_ITEM, PDBAddTag(Db.config(new String(name, 0, 63)), id));
		assertEquals(CALL_OK, PDBAddTag(Db.config("rule.b"), id));
		DBConfig b = Db.config("rule.b");
		b.lIndex = id.value;
		// Keeping its own name is not a duplicate; taking another tag's name is.
		assertEquals(CALL_OK, PDBUpdTag(b));
		b.szPoint = new String(name, 0, 63);
		assertEquals(CALL_DUPLICATE_ITEM, PDBUpdTag(b));
		b.szPoint = "";
		assertEquals(CALL_INVALID_POINT_NAME, PDBUpdTag(b));
		b.lIndex = 999999;
		assertEquals(CALL_POINT_NOT_FOUND, PDBUpdTag(b));
		assertEquals(CALL_POINT_NOT_FOUND, PDBDelTag(999999));
		assertEquals(CALL_POINT_NOT_FOUND, PDBTagNameFromId(999999, new DBTagName()));
		assertEquals(CALL_POINT_NOT_FOUND, PDBTagIdFromName(new DBTagName("rule.none"), id));
		assertEquals(-1, id.value);
	}

	@Test
	public void batchWithOneBadEntry()
	{
		int[] ids = new int[3], err = new int[3];
		DBConfig[] cfg = { Db.config("bad.a"), Db.config(""), Db.config("bad.c") };
		assertEquals(CALL_INVALID_POINT_NAME, PDBAddTags(cfg, 3, ids, err));
		assertArrayEquals(new int[] { CALL_OK, CALL_INVALID_POINT_NAME, CALL_OK }, err);
		// The bad entry gets ID -1 and uses up no ID, so the third entry's ID follows the first
		// directly.
		assertEquals(-1, ids[1]);
		assertEquals(ids[0] + 1, ids[2]);
		ids[1] = 999999;
		assertEquals(CALL_POINT_NOT_FOUND, PDBDelTags(ids, 3, err));
		assertArrayEquals(new int[] { CALL_OK, CALL_POINT_NOT_FOUND, CALL_OK }, err);
		// Entries 0 and 2 were just deleted, so all three reads fail.
		assertEquals(CALL_POINT_NOT_FOUND, PDBGetTags(ids, 3, new DBConfig[] { new DBConfig(), new DBConfig(), new DBConfig() }, err));
		assertArrayEquals(new int[] { CALL_POINT_NOT_FOUND, CALL_POINT_NOT_FOUND, CALL_POINT_NOT_FOUND }, err);
		assertEquals(CALL_INVALID_INPUT, PDBAddTags(cfg, 4, new int[4], new int[4]));
		// The last error records the refused batch.
		assertEquals(CALL_INVALID_INPUT, PDBGetLastError());
	}

	@Test
	public void fullTableAndIdsNeverReused()
	{
		// n is the number of free slots in the 4096-tag table. The extra entry gets ID -1, while
		// entry n-1 still succeeds.
		int start = info().nExistTagCount, max = info().nCurMaxPTID, n = 4096 - start;
		DBConfig[] cfg = new DBConfig[n + 1];
		for (int i = 0; i <= n; i++)
			cfg[i] = Db.config("full." + i);
		int[] ids = new int[n + 1], err = new int[n + 1];
		assertEquals(CALL_ADD_TAG_FAIL, PDBAddTags(cfg, n + 1, ids, err));
		assertEquals(CALL_OK, err[n - 1]);
		assertEquals(-1, ids[n]);
		assertEquals(CALL_OK, PDBDelTags(ids, n, err));
		refint id = new refint();
		assertEquals(CALL_OK, PDBAddTag(Db.config("full.0"), id));
		// The failed entry took no ID and deleted IDs are not reused, so the next ID is max + n +
		// 1.
		assertEquals(max + n + 1, id.value);
	}

	@Test
	public void refusedWhenNotConnected()
	{
		// While disconnected but still loaded, tag calls report CALL_CONNECT_LOST.
		assertEquals(CALL_OK, PDBDisConnectFromServer());
		assertEquals(CALL_CONNECT_LOST, PDBAddTag(Db.config("off.a"), new refint()));
		assertEquals(CALL_CONNECT_LOST, PDBGetTagTableInfo(new DBTagTableInfo()));
		assertEquals(CALL_CONNECT_LOST, PDBSyncTags(0));
	}
}
