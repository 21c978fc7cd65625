package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>简单历史数据值结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Simple struct for hist record</li>
		</ul>
 */
public class BASIC_DATA_RECORD
{
	/**
	* 
	* <b>时间戳：</b><br/>
	* The UTC value of timestamp
	*/
	public int tTime = 0;	
	/**
	* 
	* <b>标志位：</b><br/>
	* Status flag 
	*/
	public int nStatus = 0;	
	/**
	* 
	* <b>数值：</b><br/>
	* Value  
	*/
	public float fValue = 0.0f;
	/**
	* 
	* <b>毫秒：</b><br/>
	* Milliseconds for the timestamp 
	*/
	public short usMills = 0;	
};
