package DaldaLin;

import static org.junit.Assert.assertEquals;

/**
 * Test helper: a connected session on the stand-in, tags with records, and the structures the
 * calls take.
 */
class Db
{
	static void connect()
	{
		RSSDK.PDBClientClose();
		assertEquals(API_RET.CALL_OK, RSSDK.PDBClientLoad());
		assertEquals(API_RET.CALL_OK, RSSDK.PDBConnectToServer("", (short) 14200));
	}

	static DBConfig config(String name)
	{
		DBConfig c = new DBConfig();
		c.szPoint = name;
		return c;
	}

	static DBBlk block(int id, int time, float value, int status)
	{
		DBBlk b = new DBBlk();
		b.lPointId = id;
		b.lTimeStamp = time;
		b.fValue = value;
		b.nStatus = status;
		return b;
	}

	/** Adds a tag and appends a record at each of the seconds times; returns the tag's ID. */
	static int tag(String name, int[] times, float[] values, int[] status)
	{
		refint id = new refint();
		assertEquals(API_RET.CALL_OK, RSSDK.PDBAddTag(config(name), id));
		DBBlk[] b = new DBBlk[times.length];
		for (int i = 0; i < b.length; i++)
			b[i] = block(id.value, times[i], values[i], status == null ? 0 : status[i]);
		assertEquals(API_RET.CALL_OK, RSSDK.PDBAppend(b, b.length, new int[b.length]));
		return id.value;
	}

	static DBTime time(int seconds)
	{
		DBTime t = new DBTime();
		t.tTime = seconds;
		return t;
	}

	static BASIC_DATA_RECORD[] records(int n)
	{
		BASIC_DATA_RECORD[] r = new BASIC_DATA_RECORD[n];
		for (int i = 0; i < n; i++)
			r[i] = new BASIC_DATA_RECORD();
		return r;
	}
}
