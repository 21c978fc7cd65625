/*
 * Compiles the example against the built classes and loads it through a class loader that
 * delegates to the test's own. It then runs main twice with standard output captured. Delegation
 * makes both runs share the SDK's static state, so the second run finds the tag the first one
 * added.
 */
package DaldaLin;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import javax.tools.ToolProvider;
import org.junit.Test;

/** Runs examples/Example.java twice in one JVM, so that on the second run its tag is already there. */
public class ExampleTest
{
	@Test
	public void secondRunUsesTheTagAlreadyThere() throws Exception
	{
		File dir = new File("target/example-classes");
		dir.mkdirs();
		// The system compiler returns 0 on success; a JDK is needed for it to be present.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", "target/classes", "-d", dir.getPath(), "examples/Example.java"));
		Method main = new URLClassLoader(new URL[] { dir.toURI().toURL() }, getClass().getClassLoader()).loadClass("Example").getMethod("main", String[].class);
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			main.invoke(null, (Object) new String[0]);
			main.invoke(null, (Object) new String[0]);
		} finally {
			System.setOut(stdout);
		}
		String[] lines = printed.toString().split("\n");
		// Each run prints two lines; a run that failed to connect, or to add or find its tag,
		// would print one line and stop.
		assertEquals(4, lines.length);
		assertTrue(lines[2], lines[2].startsWith("Real-time value: 22.5 at "));
		assertTrue(lines[3], lines[3].startsWith("Snapshot value: 21.5 at "));
	}
}
