package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>测点配置结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to embody tag configuration</li>
		</ul>
 */
public class DBConfig 
{
	/**<b>测点名称：</b><br/>
	* The name of the tag.
	*/
	public String szPoint = "";
	/**
	* <b>测点描述：</b><br/>
	* The description of the tag.
	*/
	public String szDescr = "";
	/**
	* <b>测点单位：</b><br/>
	* The unit of the tag.
	*/
	public String szUnit = "";
	/**
	* <b>测点ID：</b><br/>
	* The index(ID) of the tag.
	*/
	public int lIndex = -1;
	/**
	* <b>用户保留：</b><br/>
	* Reserve for user.
	*/
	public int nStatus = 0;
}
