package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>毫秒级时间结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to embody the millisecond resolution time standard</li>
		</ul>
 */
public class DBTime
{
	/**
	* <b>UTC秒级时间戳：</b><br/>
	* Second resolution time value
	*/
	public int  tTime = 0;   //SEC
	/**
	* <b>毫秒：</b><br/>
	* The milliseconds of the timestamp.
	*/
	public short usMills = 0;   //如果是微秒,只取毫秒精度
}
