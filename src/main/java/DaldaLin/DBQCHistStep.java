package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>插值计算结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to embody query parameter to get steping history data</li>
		</ul>
 */
public class DBQCHistStep 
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
	* <b>插值步长：</b><br/>
	* The step time for comput out next value
	*/
	public DBTime	tStepTm = new DBTime();    //计算时间间隔  秒、毫秒、微秒临时四个字节
	/**
	* <b>数据过滤条件：</b><br/>
	* Data filter parameter
	*/
	public DBDataFilter stDataFilter = new DBDataFilter();
	/**
	* <b>数据计算条件：</b><br/>
	* Data calculate control parameter
	*/
	public DBDataCalCtl stDataCalCtler = new DBDataCalCtl();
}
