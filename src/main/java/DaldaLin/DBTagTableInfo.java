package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>测点表信息结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to return tag table information</li>
		</ul>
 */
public class DBTagTableInfo 
{
	/**
	* <b>测点容量：</b><br/>
	* The capacity of tag table.
	* <br/>0:没有连接
	 */
	public int nTagCapacity = 0;
	/**
	* <b>已存在测点数：</b><br/>
	* The tag number which already exist.
	*/
	public int nExistTagCount = 0;
	/**
	* <b>最大测点ID值：</b><br/>
	* The max id of tag table.
	*/
	public int nCurMaxPTID = 0;
	/**
	* <b>测点表版本号：</b><br/>
	* The version number of tag table. increase when add or delete the tag.
	*/
	public int nTagTableVersion = 0;
}
