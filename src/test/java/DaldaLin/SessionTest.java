/*
 * Drives the client session through its states (unloaded, loaded, connected, disconnected, closed)
 * and checks the code each call returns in each state. It also checks the version printout, the
 * time conversions, the configuration file call, and that the error texts match the Javadoc of
 * API_RET. Each test first closes the client so it starts unloaded.
 */
package DaldaLin;

import static DaldaLin.API_RET.*;
import static DaldaLin.RSSDK.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;

public class SessionTest
{
	@Before
	public void close()
	{
		PDBClientClose();
	}

	@Test
	public void mainPrintsVersion() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			RSSDK.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// \R splits on any line break, so the check holds with either separator.
		String[] lines = out.toString("UTF-8").split("\\R");
		assertEquals(2, lines.length);
		assertEquals(pdbversion_java, lines[0]);
		assertTrue(lines[1].startsWith("[Copyright"));
	}

	@Test
	public void timeConversion()
	{
		// Conversion to seconds drops the milliseconds: 1500999 ms gives 1500 s. The reverse
		// yields seconds times 1000 as a long, so 3000000 s does not overflow.
		assertEquals(1500, DateTimeToUTC(new Date(1500999L)));
		assertEquals(3000000000L, UTCToDateTime(3000000).getTime());
		assertEquals(1700000000, DateTimeToUTC(UTCToDateTime(1700000000)));
	}

	@Test
	public void sessionCalls()
	{
		assertEquals(CALL_NO_INIT_CMD, PDBConnectToServer("", (short) 14200));
		assertEquals(CALL_CONNECT_LOST, PDBIsConnected());
		assertEquals(CALL_CONNECT_LOST, PDBGetSDKInfo(new DBSDKInfo()));
		assertEquals(CALL_OK, PDBClientLoad());
		assertEquals(CALL_DUPLICATED_LOAD, PDBClientLoad());
		// Commit-only mode is refused once the client is loaded, so it must be set before loading.
		assertEquals(CALL_INVALID_INPUT, PDBSetCommitOnly());
		assertEquals(CALL_GET_HOST, PDBConnectToServer("db.example", (short) 14200));
		assertEquals(CALL_GET_HOST, PDBConnectToServer("127.0.0", (short) 14200));
		assertEquals(CALL_CONNECT_LOST, PDBIsDBALive(0));
		assertEquals(CALL_OK, PDBConnectToServer("", (short) 14200));
		assertEquals(CALL_DUPLICATED_CONNECT, PDBConnectToServer("127.0.0.1", (short) 14200));
		assertEquals(CALL_OK, PDBIsConnected());
		assertEquals(CALL_OK, PDBIsDBALive(0));
		DBSDKInfo info = new DBSDKInfo();
		assertEquals(CALL_OK, PDBGetSDKInfo(info));
		assertFalse(info.sSDKVersion.isEmpty());
		assertEquals(1, info.nDBTagInstNum);
		assertEquals(4096, info.nDBTagCapacity);
		// Disconnecting keeps the client loaded, so reconnecting needs no new load. Closing
		// unloads it, so afterwards connect asks for a load again.
		assertEquals(CALL_OK, PDBDisConnectFromServer());
		assertEquals(CALL_CONNECT_LOST, PDBIsConnected());
		assertEquals(CALL_OK, PDBConnectToServer("127.0.0.1", (short) 14200));
		assertEquals(CALL_OK, PDBClientClose());
		assertEquals(CALL_CONNECT_LOST, PDBIsConnected());
		assertEquals(CALL_NO_INIT_CMD, PDBConnectToServer("", (short) 14200));
	}

	@Test
	public void configFile() throws Exception
	{
		File f = File.createTempFile("sdk", ".cfg");
		f.deleteOnExit();
		assertEquals(CALL_OK, PDBSetSDKCfgFile(f.getPath()));
		assertEquals(CALL_INVALID_INPUT, PDBSetSDKCfgFile(f.getPath() + ".missing"));
	}

	/** Every code's texts are the English and Chinese lines of its Javadoc in API_RET. */
	@Test
	public void errorTexts() throws Exception
	{
		String src = new String(Files.readAllBytes(Paths.get("src/main/java/DaldaLin/API_RET.java")), StandardCharsets.UTF_8);
		// Group 1 is the Chinese line, group 2 the English line and group 3 the code. The pattern
		// needs that exact Javadoc layout and an unspaced NAME=value declaration, so reformatting
		// API_RET changes the count checked below.
		Matcher m = Pattern.compile("<br/>([^<]*)<br/><br/>\\s*<b>English[^<]*</b><br/>([^<]*)<br/><br/>\\s*\\*/\\s*public static int \\w+=(\\d+);").matcher(src);
		int codes = 0;
		for (; m.find(); codes++) {
			int code = Integer.parseInt(m.group(3));
			assertEquals(m.group(2), PDBGetErrorMsg(code));
			assertEquals(m.group(1), PDBGetErrorMsgCn(code));
		}
		assertEquals(67, codes);
		// Codes outside the table, such as 67 and -1, fall back to the CALL_FAILED_UNKNOWN texts.
		assertEquals(PDBGetErrorMsg(CALL_FAILED_UNKNOWN), PDBGetErrorMsg(67));
		assertEquals(PDBGetErrorMsgCn(CALL_FAILED_UNKNOWN), PDBGetErrorMsgCn(-1));

		assertEquals(CALL_OK, PDBClientLoad());
		assertEquals(CALL_DUPLICATED_LOAD, PDBClientLoad());
		assertEquals(CALL_OK, PDBSetSDKCfgFile("pom.xml"));
		// A successful call does not clear the last error, which still reports the duplicated
		// load.
		assertEquals(CALL_DUPLICATED_LOAD, PDBGetLastError());
		assertEquals("Duplicated load", PDBGetLastErrorMsg());
		assertEquals("重复加载", PDBGetLastErrorMsgCn());
	}
}
