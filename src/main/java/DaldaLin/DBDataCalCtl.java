package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>历史数据计算结构体（目前只使用一个字段）</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use for data calculation of historical value</li>
		</ul>
 */
public class DBDataCalCtl 
{
	/**
	* <b>求绝对值标志：</b><br/>
	* 
	* 0:不求绝对值
	* <br/>1:求绝对值
	*/
	public int nValueUseAbs = 0;	  //0:不求绝对值  1:求绝对值
}
