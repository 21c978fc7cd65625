package DaldaLin;

/**
* <b>中文说明：</b><br/>
		<ul>
		<li>系统调用函数返回值定义结构体</li>
		</ul>
 *
* <b>English描述：</b>
		<ul>
		<li>API call return value defined struct</li>
		</ul>
 */
public class API_RET 
{
	/**
	<b>中文说明：</b><br/>调用成功<br/><br/>
	<b>English描述：</b><br/>Success<br/><br/>
	*/
	public static int CALL_OK=0;    

	/**
	<b>中文说明：</b><br/>未知原因调用失败<br/><br/>
	<b>English描述：</b><br/>Fail for unknown reason<br/><br/>
	*/
	public static int CALL_FAILED_UNKNOWN=1;

	/**
	<b>中文说明：</b><br/>断开连接<br/><br/>
	<b>English描述：</b><br/>Disconnect<br/><br/>
	*/
	public static int CALL_CONNECT_LOST=2;

	/**
	<b>中文说明：</b><br/>连接失败<br/><br/>
	<b>English描述：</b><br/>Connecting failed<br/><br/>
	*/
	public static int CALL_CONNECT_FULL=3;

	/**
	<b>中文说明：</b><br/>创建失败<br/><br/>
	<b>English描述：</b><br/>Creating failed<br/><br/>
	*/
	public static int CALL_CREATE_FAIL=4;

	/**
	<b>中文说明：</b><br/>IP地址错误<br/><br/>
	<b>English描述：</b><br/>Incorrect IP address<br/><br/>
	*/
	public static int CALL_GET_HOST=5;

	/**
	<b>中文说明：</b><br/>连接数据库服务失败<br/><br/>
	<b>English描述：</b><br/>Data base serverconnection failed<br/><br/>
	*/
	public static int CALL_CONNECT_SERVER=6;

	/**
	<b>中文说明：</b><br/>发送数据错误<br/><br/>
	<b>English描述：</b><br/>Sending data error<br/><br/>
	*/
	public static int CALL_SEND_ERROR=7;

	/**
	<b>中文说明：</b><br/>查询请求数超过最大限制<br/><br/>
	<b>English描述：</b><br/>Query request number exceeds maximum limitation<br/><br/>
	*/
	public static int CALL_MULTI_RANGE=8;

	/**
	<b>中文说明：</b><br/>提交请求数超过最大限制<br/><br/>
	<b>English描述：</b><br/>Submitty request number exceeds maximum limitation<br/><br/>
	*/
	public static int CALL_MULTI_BUFFER=9;

	/**
	<b>中文说明：</b><br/>接收数据错误<br/><br/>
	<b>English描述：</b><br/>Receiving data error<br/><br/>
	*/
	public static int CALL_RECV_ERROR=10;

	/**
	<b>中文说明：</b><br/>操作超过限制<br/><br/>
	<b>English描述：</b><br/>Operation exceeds limitation<br/><br/>
	*/
	public static int CALL_EXCEED_LIMITATION=11;

	/**
	<b>中文说明：</b><br/>发送超时<br/><br/>
	<b>English描述：</b><br/>Send time out<br/><br/>
	*/
	public static int CALL_SEND_TIMROUT=12;

	/**
	<b>中文说明：</b><br/>接收超时<br/><br/>
	<b>English描述：</b><br/>Receive time out<br/><br/>
	*/
	public static int CALL_RECV_TIMROUT=13;

	/**
	<b>中文说明：</b><br/>已占用<br/><br/>
	<b>English描述：</b><br/>Occupied already<br/><br/>
	*/
	public static int CALL_SECTION_USED=14;

	/**
	<b>中文说明：</b><br/>解压缩失败<br/><br/>
	<b>English描述：</b><br/>Decompressionfailed<br/><br/>
	*/
	public static int CALL_DECOMPRESS_FAIL=15;

	/**
	<b>中文说明：</b><br/>添加测点失败<br/><br/>
	<b>English描述：</b><br/>Adding a tag failing<br/><br/>
	*/
	public static int CALL_ADD_TAG_FAIL=16;

	/**
	<b>中文说明：</b><br/>删除测点失败<br/><br/>
	<b>English描述：</b><br/>Deleting a tag failing<br/><br/>
	*/
	public static int CALL_DELETE_TAG_FAIL=17;

	/**
	<b>中文说明：</b><br/>无效实时查询测点个数<br/><br/>
	<b>English描述：</b><br/>Invalid number of real timequery tag<br/><br/>
	*/
	public static int CALL_INVALID_RT_QUERY_COUNT=18;

	/**
	<b>中文说明：</b><br/>无效实时提交测点个数<br/><br/>
	<b>English描述：</b><br/>Invalid number of real timesubmit tag number<br/><br/>
	*/
	public static int CALL_INVALID_RT_COMMIT_COUNT=19;

	/**
	<b>中文说明：</b><br/>无效的缓冲区范围<br/><br/>
	<b>English描述：</b><br/>Wrong range of buffer<br/><br/>
	*/
	public static int CALL_INVALID_RANGE_SIZE=20;

	/**
	<b>中文说明：</b><br/>获取测点名失败<br/><br/>
	<b>English描述：</b><br/>Get tag name failed<br/><br/>
	*/
	public static int CALL_NAME_FROM_ID=21;

	/**
	<b>中文说明：</b><br/>获取测点ID失败<br/><br/>
	<b>English描述：</b><br/>Get tag ID failed<br/><br/>
	*/
	public static int CALL_ID_FROM_NAME=22;

	/**
	<b>中文说明：</b><br/>测点名称太长<br/><br/>
	<b>English描述：</b><br/>Tag name is too long<br/><br/>
	*/
	public static int CALL_POINT_NAME_TOO_LONG=23;

	/**
	<b>中文说明：</b><br/>无效的操作参数<br/><br/>
	<b>English描述：</b><br/>invalid parameter<br/><br/>
	*/
	public static int CALL_INVALID_INPUT=24;

	/**
	<b>中文说明：</b><br/>获取测点个数<br/><br/>
	<b>English描述：</b><br/>Get number of tag<br/><br/>
	*/
	public static int CALL_GET_POINT_COUNT=25;

	/**
	<b>中文说明：</b><br/>更新测点失败<br/><br/>
	<b>English描述：</b><br/>Updating a tag failing<br/><br/>
	*/
	public static int CALL_UPDATE_TAG_FAIL=26;

	/**
	<b>中文说明：</b><br/>无效的缓冲区大小<br/><br/>
	<b>English描述：</b><br/>Invalid buffer size<br/><br/>
	*/
	public static int CALL_INVALID_BUFFER_SIZE=27;

	/**
	<b>中文说明：</b><br/>已获取全部历史数据<br/><br/>
	<b>English描述：</b><br/>End of history data<br/><br/>
	*/
	public static int CALL_END_OF_HIST_DATA=28;

	/**
	<b>中文说明：</b><br/>缓冲区不足导致截断<br/><br/>
	<b>English描述：</b><br/>Buffer is too small<br/><br/>
	*/
	public static int CALL_BUFFER_TOO_SMALL=29;

	/**
	<b>中文说明：</b><br/>无历史归档数据<br/><br/>
	<b>English描述：</b><br/>No history data for this tag<br/><br/>
	*/
	public static int CALL_NO_HISTORY=30;

	/**
	<b>中文说明：</b><br/>服务端一般错误<br/><br/>
	<b>English描述：</b><br/>Gerenal error at server<br/><br/>
	*/
	public static int CALL_GERENAL_ERROR=31;

	/**
	<b>中文说明：</b><br/>心跳检测失败<br/><br/>
	<b>English描述：</b><br/>Heart beat failed<br/><br/>
	*/
	public static int CALL_HEARTBEAT_FAILED=32;

	/**
	<b>中文说明：</b><br/>测点不存在<br/><br/>
	<b>English描述：</b><br/>Tag not found<br/><br/>
	*/
	public static int CALL_POINT_NOT_FOUND=33;

	/**
	<b>中文说明：</b><br/>配置数据为空<br/><br/>
	<b>English描述：</b><br/>Database configuration is empty<br/><br/>
	*/
	public static int CALL_CFG_IS_EMPTY=34;

	/**
	<b>中文说明：</b><br/>打开缓存文件失败<br/><br/>
	<b>English描述：</b><br/>Open cache file failed<br/><br/>
	*/
	public static int CALL_OPEN_CACHE_FAILED=35;

	/**
	<b>中文说明：</b><br/>写入缓存文件失败<br/><br/>
	<b>English描述：</b><br/>Write to cache file failed<br/><br/>
	*/
	public static int CALL_WRITE_CACHE_FAILED=36;

	/**
	<b>中文说明：</b><br/>数据已写入缓存文件<br/><br/>
	<b>English描述：</b><br/>Data has been written to cache file<br/><br/>
	*/
	public static int CALL_WRITE_TO_CACHE=37;

	/**
	<b>中文说明：</b><br/>配置数据结束<br/><br/>
	<b>English描述：</b><br/>End of configuration data<br/><br/>
	*/
	public static int CALL_END_OF_CONFIG=38;

	/**
	<b>中文说明：</b><br/>时间范围无效<br/><br/>
	<b>English描述：</b><br/>Invalid time range<br/><br/>
	*/
	public static int CALL_INVALID_TIME_RANGE=39;

	/**
	<b>中文说明：</b><br/>时间间隔无效<br/><br/>
	<b>English描述：</b><br/>Invalid time step<br/><br/>
	*/
	public static int CALL_INVALID_STEP=40;

	/**
	<b>中文说明：</b><br/>无效的测点ID<br/><br/>
	<b>English描述：</b><br/>Invalid tag ID<br/><br/>
	*/
	public static int CALL_INVALID_POINT_ID=41;

	/**
	<b>中文说明：</b><br/>更新历史失败<br/><br/>
	<b>English描述：</b><br/>Updating history failed<br/><br/>
	*/
	public static int CALL_UPDATE_HIST_FAILED=42;

	/**
	<b>中文说明：</b><br/>无效的插值数<br/><br/>
	<b>English描述：</b><br/>Invalid entry number<br/><br/>
	*/
	public static int CALL_INVALID_ENTRY_COUNT=43;

	/**
	<b>中文说明：</b><br/>无效的SQL语句<br/><br/>
	<b>English描述：</b><br/>Invalid sql statement<br/><br/>
	*/
	public static int CALL_INVALID_SQL_STATEMENT=44;

	/**
	<b>中文说明：</b><br/>Registry未初始化<br/><br/>
	<b>English描述：</b><br/>Registry is not initialized<br/><br/>
	*/
	public static int CALL_REGISTRY_NOT_INITED=45;

	/**
	<b>中文说明：</b><br/>Registry已连接<br/><br/>
	<b>English描述：</b><br/>Registry is connected already<br/><br/>
	*/
	public static int CALL_REGISTRY_ALREADY_CONNECTED=46;

	/**
	<b>中文说明：</b><br/>下列测点在不同数据库实例上<br/><br/>
	<b>English描述：</b><br/>Points are not in the same db instance<br/><br/>
	*/
	public static int CALL_POINTS_IN_DIFFER_SERVER=47;

	/**
	<b>中文说明：</b><br/>同步归档点配置失败<br/><br/>
	<b>English描述：</b><br/>Synchronize history table config failed<br/><br/>
	*/
	public static int CALL_SYNC_MAPPING_FAILED=48;

	/**
	<b>中文说明：</b><br/>PSCC已满载<br/><br/>
	<b>English描述：</b><br/>The share memory list of pscc is full<br/><br/>
	*/
	public static int CALL_PSCC_FULL=49;

	/**
	<b>中文说明：</b><br/>RSSDK缓存已满载<br/><br/>
	<b>English描述：</b><br/>RSSDK cache is full<br/><br/>
	*/
	public static int CALL_RSDC_FULL=50;

	/**
	<b>中文说明：</b><br/>RMQC已满载(在服务器端就是消息队列已满载)<br/><br/>
	<b>English描述：</b><br/>RMQC is full (in server side, it means message queue is full)<br/><br/>
	*/
	public static int CALL_RMQC_FULL=51;

	/**
	<b>中文说明：</b><br/>长时间查询忙<br/><br/>
	<b>English描述：</b><br/>Long time query is busy<br/><br/>
	*/
	public static int CALL_LONG_QUERY_BUSY=52;

	/**
	<b>中文说明：</b><br/>区段查询忙<br/><br/>
	<b>English描述：</b><br/>Section query is busy<br/><br/>
	*/
	public static int CALL_SECTION_QUERY_BUSY=53;

	/**
	<b>中文说明：</b><br/>没有初始化命令<br/><br/>
	<b>English描述：</b><br/>No init command<br/><br/>
	*/
	public static int CALL_NO_INIT_CMD=54;

	/**
	<b>中文说明：</b><br/>重复加载<br/><br/>
	<b>English描述：</b><br/>Duplicated load<br/><br/>
	*/
	public static int CALL_DUPLICATED_LOAD=55;

	/**
	<b>中文说明：</b><br/>重复连接<br/><br/>
	<b>English描述：</b><br/>Duplicated connect<br/><br/>
	*/
	public static int CALL_DUPLICATED_CONNECT=56;

	/**
	<b>中文说明：</b><br/>配置同步繁忙<br/><br/>
	<b>English描述：</b><br/>Busy in synchronizing the configuration<br/><br/>
	*/
	public static int CALL_SYNC_CFG_BUSY=57;

	/**
	<b>中文说明：</b><br/>时间早于当前归档数据<br/><br/>
	<b>English描述：</b><br/>Timestamp is earlier than latest entry<br/><br/>
	*/
	public static int CALL_EARLY_TIMESTAMP=58;

	/**
	<b>中文说明：</b><br/>局部实时提交失败<br/><br/>
	<b>English描述：</b><br/>Failed part of real time data commit<br/><br/>
	*/
	public static int CALL_CROSSCOMMIT_PARTLY_FAILED=59;

	/**
	<b>中文说明：</b><br/>归档数据插入失败<br/><br/>
	<b>English描述：</b><br/>Archive data insert failed<br/><br/>
	*/
	public static int CALL_INSERT_HIST_FAILED=60;

	/**
	<b>中文说明：</b><br/>相同时间戳<br/><br/>
	<b>English描述：</b><br/>Duplicated timestamp<br/><br/>
	*/
	public static int CALL_DUPLICATE_TIMESTAMP=61;

	/**
	<b>中文说明：</b><br/>无效测点名<br/><br/>
	<b>English描述：</b><br/>Invalid tag name<br/><br/>
	*/
	public static int CALL_INVALID_POINT_NAME=62;

	/**
	<b>中文说明：</b><br/>重复的归档点<br/><br/>
	<b>English描述：</b><br/>Duplicated item<br/><br/>
	*/
	public static int CALL_DUPLICATE_ITEM=63;

	/**
	<b>中文说明：</b><br/>要删除的归档点不存在<br/><br/>
	<b>English描述：</b><br/>item you want to delete does not exist<br/><br/>
	*/
	public static int CALL_ITEM_NOTEXIST=64;

	/**
	<b>中文说明：</b><br/>有相同请求正在执行<br/><br/>
	<b>English描述：</b><br/>Action is already in progress<br/><br/>
	*/
	public static int CALL_ACTION_IN_PROGRESS=65;

	/**
	<b>中文说明：</b><br/>删除历史数据失败<br/><br/>
	<b>English描述：</b><br/>Remove historical data failed<br/><br/>
	*/
	public static int CALL_DELETE_HIST_FAILED=66;
}
