package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>快照值查询结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to embody query parameter to get snapshot of history data</li>
		</ul>
 */
public class DBQCHistSnap 
{
	/**
	* <b>测点ID：</b><br/>
	* Tag ID.
	*/
	public int PTID = -1;       //PointId
	/**
	* <b>查询时间：</b><br/>
	* The time user wanted for query of snapshot.
	*/
	public DBTime tTime = new DBTime();   //查询的时间点
}
