package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>测点名结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to embody the tag name</li>
		</ul>
 */
public class DBTagName 
{
	/**
	 * <b>测点名称：</b><br/>
	 * The name of the tag.
	 */
	public String szPoint = "";

	/**
	 * Empty name, the same as the field initializer.
	 */
	public DBTagName( )
	{
		szPoint = "";
	}
	
	/**
	 * Stores the given reference as is; a null argument leaves szPoint null rather than empty.
	 */
	public DBTagName( String name )
	{
		szPoint = name;
	}
}
