package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>实时数据记录返回结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to return latest data record for the tag</li>
		</ul>
 */
public class DBRec
{
	/**
	* <b>UTC时间戳：</b><br/>
	* The UTC value of timestamp of the latest data.
	*/
	public int lTimeStamp = 0;
	/**
	* <b>数据值：</b><br/>
	* return the float type value fo the latest data.
	*/
	public float fValue = 0.0f;
	/**
	* <b>状态标志：</b><br/>
	* The status flag for the latest data.
	*/
	public int nStatus = 0;
	/**
	* <b>毫秒：</b><br/>
	* the milliseconds of the timestamp.
	*/
	public short usMills = 0;
};
