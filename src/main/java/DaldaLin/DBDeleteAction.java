package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>删除动作结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to embody delete action</li>
		</ul>
 */
public class DBDeleteAction 
{
	/**
	* <b>测点ID：</b><br/>
	* Tag ID.
	*/
	public int PTID = -1;       //PointId
	/**
	* <b>数据开始时间：</b><br/>
	* The start time of delete action.
	*/
	public DBTime	tStartTm = new DBTime();   //计算的起始时间
	/**
	* <b>数据结束时间：</b><br/>
	* The end time of delete action.
	*/
	public DBTime	tEndTm = new DBTime();     //计算的终止时间
}
