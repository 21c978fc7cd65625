import DaldaLin.*;

/**
 * The SDK's short example: load, connect to this machine, add a tag (or find it by name if it is
 * there), append a few values, print the real-time value and a snapshot, and close. Run it after
 * the build (see README.md).
 */
public class Example
{
	public static void main(String[] args)
	{
		RSSDK.PDBClientLoad();
		int ret = RSSDK.PDBConnectToServer("", (short) 14200);
		if (ret != API_RET.CALL_OK) {
			System.out.println("Connect failed: " + RSSDK.PDBGetErrorMsg(ret));
			return;
		}

		DBConfig tag = new DBConfig();
		tag.szPoint = "example.temperature";
		tag.szUnit = "C";
		refint id = new refint();
		ret = RSSDK.PDBAddTag(tag, id);
		if (ret != API_RET.CALL_OK)
			ret = RSSDK.PDBTagIdFromName(new DBTagName(tag.szPoint), id);
		if (ret != API_RET.CALL_OK) {
			System.out.println("Add tag failed: " + RSSDK.PDBGetErrorMsg(ret));
			return;
		}

		int now = RSSDK.DateTimeToUTC(new java.util.Date());
		DBBlk[] blocks = new DBBlk[3];
		for (int i = 0; i < blocks.length; i++) {
			blocks[i] = new DBBlk();
			blocks[i].lPointId = id.value;
			blocks[i].lTimeStamp = now - 2 + i;
			blocks[i].fValue = 20.5f + i;
		}
		RSSDK.PDBAppend(blocks, blocks.length, new int[blocks.length]);

		DBRec real = new DBRec();
		RSSDK.PDBQueryRealVal(id.value, real);
		System.out.println("Real-time value: " + real.fValue + " at " + RSSDK.UTCToDateTime(real.lTimeStamp));

		DBQCHistSnap snap = new DBQCHistSnap();
		snap.PTID = id.value;
		snap.tTime.tTime = now - 1;
		BASIC_DATA_RECORD rec = new BASIC_DATA_RECORD();
		RSSDK.PDBQueryHistSnap(snap, rec);
		System.out.println("Snapshot value: " + rec.fValue + " at " + RSSDK.UTCToDateTime(rec.tTime));

		RSSDK.PDBClientClose();
	}
}
