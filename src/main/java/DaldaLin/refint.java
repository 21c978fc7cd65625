/*
 * Mutable int holder that lets RSSDK native calls pass back counts and IDs.
 */
package DaldaLin;

public class refint 
{
	public int value = 0;
}
