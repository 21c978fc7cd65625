package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>实时数据提交结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to commit real time data</li>
		</ul>
 */
public class DBBlk 
{	
	/**
	* <b>测点ID：</b><br/>
	* Tag ID.
	*/
	public int lPointId = -1;
	/**
	* <b>UTC时间戳：</b><br/>
	* The UTC value of timestamp.
	*/
	public int lTimeStamp = 0;
	/**
	* <b>数据值：</b><br/>
	* The float type value of the tag.
	*/
	public float fValue = 0.0f;
	/**
	* <b>状态标志：</b><br/>
	* Status flag.
	*/
	public int nStatus = 0;
	/**
	* <b>毫秒：</b><br/>
	* Milliseconds(0-999) of the timestamp.
	*/
	public short usMills = 0;
}
