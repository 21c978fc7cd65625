package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>原始值查询结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to embody query parameter to get raw history data</li>
		</ul>
 */
public class DBQCHistRaw 
{
	/**
	* <b>测点ID：</b><br/>
	* Tag ID.
	*/
	public int PTID = -1;       //PointId
	/**
	* <b>查询开始时间：</b><br/>
	* The start time of query
	*/
	public DBTime	tStartTm = new DBTime();   //计算的起始时间
	/**
	* <b>查询结束时间：</b><br/>
	* The end time of query
	*/
	public DBTime	tEndTm = new DBTime();     //计算的终止时间
	/**
	* <b>数据过滤条件：</b><br/>
	* Data filter parameter
	*/
	public DBDataFilter stDataFilter = new DBDataFilter();
}
