package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>RSSDK信息结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to return SDK information after connection succeeded</li>
		</ul>
 */
public class DBSDKInfo 
{
	/**
	* <b>DBMS标志：</b><br/>
	* DBMS flag of DaldaLin server.
	*/
	public int nDBMSFlag = 0;
	/**
	* <b>RSSDK版本：</b><br/>
	* String type information of the version of SDK.
	*/
	public String sSDKVersion = "";
	/**
	* <b>DB实例数：</b><br/>
	* The number of DB instances of DaldaLin server.
	*/
	public int nDBTagInstNum = 0;
	/**
	* <b>DB实例容量：</b><br/>
	* The capacity of DB instances of DaldaLin server.
	*/
	public int nDBTagCapacity = 0;
};
