package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>滤波条件设置结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>Use to set data filters</li>
		</ul>
 */
public class DBDataFilter 
{
	/**
	* <b>值域过滤标志：</b><br/>
	* 
	* 0:不使用
	* <br/>1:使用
	*/
	public int nUseFlag_ValueFilter = 0;     //0:不使用,1:使用

	/**
	* <b>值域过滤：</b><br/>
	* 
	* 最小值
	*/
	public float fValueMin = 0.0f;              
	/**
	* <b>值域过滤：</b><br/>
	* 
	* 最大值
	*/
	public float fValueMax = 0.0f;              
	 
	/**
	* <b>第一种标记过滤标志：</b><br/>
	* 
	* 0:不使用
	* <br/>1:使用 
	*/
	public int nUseFlag_StatusFilter1 = 0;   //0:不使用,1:使用

	/**
	* <b>第一种标记过滤：</b><br/>
	* 
	* 最小标记值
	*/
	public int nStatusMin = 0;                   
	/**
	* <b>第一种标记过滤：</b><br/>
	* 
	* 最大标记值
	*/
	public int nStatusMax = 0;                   

	/**
	* <b>第二种标记过滤标志：</b><br/>
	* 
	* 0:不使用
	* <br/>1:使用 
	*/
	public int nUseFlag_StatusFilter2 = 0;   //0:不使用,1:使用

	/**
	* <b>第二种标记过滤：</b><br/>
	* 
	* 标记值的个数
	*/
	public int nStatusIncludeCount = 0;       
	/**
	* <b>第二种标记过滤：</b><br/>
	* 
	* 标记List
	*/
	public int [] nStatusInclude = new int[ 64 ];    

	/**
	* <b>第三种标记过滤标志：</b><br/>
	* 
	* 0:不使用
	* <br/>1:使用 
	*/
	public int nUseFlag_StatusFilter3 = 0;   //0:不使用,1:使用

	/**
	* <b>第三种标记过滤：</b><br/>
	* 
	* 标记值的个数
	*/
	public int nStatusExcludeCount = 0;       
	/**
	* <b>第三种标记过滤：</b><br/>
	* 
	* 标记List
	*/
	public int [] nStatusExclude = new int[ 64 ];   

	/**
	 * Every field already gets these same values from its declaration, so this body only repeats
	 * them. It does not allocate the two status arrays again; they stay at their fixed length of
	 * 64.
	 */
	public DBDataFilter()
	{
		// The loop index is shared by both clearing loops below.
		int nIndex; 
		nUseFlag_ValueFilter = 0; 
		fValueMin = 0.0f;	
		fValueMax = 0.0f;
		nUseFlag_StatusFilter1 = 0;     
		nStatusMin = 0;           
		nStatusMax = 0;          
		nUseFlag_StatusFilter2 = 0;     
		nStatusIncludeCount = 0;
		
		// The bound of 64 matches the allocation of nStatusInclude; changing one without the other
		// causes ArrayIndexOutOfBoundsException or leaves entries uncleared.
		for( nIndex = 0; nIndex < 64; nIndex++ )
		{
			nStatusInclude[ nIndex ] = 0;
		}
			
		nUseFlag_StatusFilter3 = 0;    
		nStatusExcludeCount = 0;
		
		// Same fixed bound of 64 for nStatusExclude; only 64 exclude entries can be held here,
		// whatever nStatusExcludeCount says.
		for( nIndex = 0; nIndex < 64; nIndex++ )
		{
			nStatusExclude[ nIndex ] = 0;
		}
	}
}
