package DaldaLin;

/**
 * Static-only JNI binding: every PDB* method is implemented in the native library loaded below,
 * and results come back as API_RET codes plus caller-supplied output objects.
 */
public class RSSDK 
{
	//DaldaLin 版本
	public static String pdbversion_java  = "PTime RSSDK_Java [1.0.0.1]";


	/**
	 * Printed only by main; nothing else in this class reads it.
	 */
	private static String pro_watermark_java = "[Copyright (C) Acme Data Corp. All Rights Reserved].[www.tsdb-vendor.example].";

	static {
		// Loading runs once when the class is first initialized, before any native method can be
		// bound.
		try
		{
			 // The name is mapped to the platform library file name, for example
			 // libdaldalin_java.so on Linux or daldalin_java.dll on Windows, and searched on
			 // java.library.path.
			 System.loadLibrary("daldalin_java");
		}
		catch(UnsatisfiedLinkError e)
		{
			 // The failure is only reported, not rethrown, so the class still loads. Each native
			 // method then throws UnsatisfiedLinkError on its first call instead of returning an
			 // API_RET code.
			 System.err.println("Cannot load daldalin_java.so[or daldalin_java.dll] library!\n");
             System.err.println(pdbversion_java);
             // Printing the search path shows where the library was looked for, which is the usual
             // cause of this failure.
             System.err.println("java.library.path: "+ System.getProperty("java.library.path"));
		}
	}
	
	/**
	 * Prints the version and watermark strings only; it does not touch the native library beyond
	 * the static load.
	 */
	public static void main(String[] args) 
	{
		System.out.println(pdbversion_java);  
        System.out.println(pro_watermark_java);         
	}

	/**	
	<b>中文说明：</b><br/>    
        <ul>    
        <li>配置SDK的初始化文件 (应用程序执行时最好将当前目录指向init所在的目录)            
        <li>但通常情况下，SDK会自动在当前目录的init目录下读取配置文件</li>		
        </ul>   
	<b>English描述：</b>    
        <ul>    
   		<li>Set init configuration file of SDK</li>   
            
        <li>Usually, SDK will find the configuration file automatically under the "init" folder of</li>    
           
        <li>current directory. (It's recommended to set application's current directory to where the init folder is.</li>
        <li>Note: If running under java, Global.pro should be inside "init" folder of the java project entrance path</li>
        </ul>    
     * 
	 * @param 	sInitFileName 	配置文件路径</br>
	 * 			Path of the configuration file.</br>
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBSetSDKCfgFile(String sInitFileName);
	
	
	/** 
	<b>中文说明：</b><br/> 
            设置SDK的工作模式为【只提交模式】，即SDK不再向数据库服务器端发送任何查询类请求，
	仅仅保持与服务器端的通讯，用于向服务器端提交实时数据。用于服务类、数据采集类程序，以充分
	利用带宽资源。该模式一旦设定不可重复设置或者取消。在PDBClientLoad之前设置。
	<b>English描述：</b>   
            Set SDK's mode to be "commit only", which don't send any query requests to server.
	Only maintain the connection to server for real time data submission. It's used for  
	TCP forwarder/data collection etc. which need to make full use of network bandwidth.
	Call this function before PDBClientLoad
	     * 
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBSetCommitOnly();
	
	/**	
	<b>中文说明：</b><br/>    
            这是SDK的第一个必须调用的函数，初始化SDK环境，启动通讯、守护线程等。<br/>
	<font color="red">注意1：如果您需要使用Debug版本，请在PDBClientLoad调用前设置环境变量OUTPUTRSSDKLOG为1, Unix用export或在终端运行，windows请在控制面板修改环境变量(必须重启系统才有效)</font> <br/>
	<font color="red">注意2：楼下这个函数确保SDK的稳定性必须能够执行到返回，中途不能退出或结束，否则可能会影响整个应用程序的稳定性。</font><br/>
	<font color="red">注意3：同一个SDK在一个进程内调用该函数，只会有一次效果。</font>
	<b>English描述：</b>  
            The first function you need to call in order to init SDK, to start communication 
	and guard threads etc. 
	<font color="red">Note1: If you need to use debug version SDK, set the environment variable 
	OUTPUTRSSDKLOG to 1 before calling PDBClientLoad. Use export on Unix/Run on terminal on 
	Linux or change the environment variables in the Control Panel (must to reboot on Windows).
	</font>
	<font color="red">Note2: It must be able to return from the function to ensure the stability 
	of SDK. Any exception/exit/ending of the process may affect the entire application and 
	make the system unstable.
	</font>
	<font color="red">Note3: SDK can only be effectively loaded for once in a process by calling 
	this function
	</font>
	     * 
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBClientLoad();
	
	/**	
	<b>中文说明：</b><br/>    
		    连接RSServer服务的IP和PORT，支持多个不同的IP和PORT，同时允许一个IP不同的PORT    
	<font color="red">即连接多个RS Server，R+Cache必须连接同一个RSServer, {TCP:127.0.0.1@14200 | TCP:127.0.0.1@14202}</font>    
	<font color="red">连接RSServer成功后，会自动初始化同步`本机`的histcfg.txt、pointcfg.txt、server.txt</font>
	<font color="red">下面这个函数，如果参数host为空串，表示默认连接本机(127.0.0.1)</font> 
	<b>English描述：</b>    
		    Connect RSServer service by IP and PORT, support multi different IP and PORT   
   	and allow 1 IP to connect multi ports.	
	<font color="red">Connecting to multi RS Server, R+Cache must connect to RSServer on the 
	same machine!{TCP:127.0.0.1@14200 | TCP:127.0.0.1@14202}
   	</font>		
	<font color="red">Auto Synch configuration files _ histcfg.txt, pointcfgtxt and server.txt
   	from data center toward local machine when connect to RSServer successfully
   	</font>
	<font color="red">If the host is empty string, it will attempt to connect to the same machine (127.0.0.1)
	</font>
	     * 
	 * @param 	host			连接服务器IP    
				Server IP to connect   
	 * @param 	port			连接服务器端口   
				Server port to connect
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBConnectToServer(String host,short port);
	
	/**	
	<b>中文说明：</b><br/>    
    	 此函数用于断开与RSServer服务器通讯，断开所有连接并释放资源，SDK暂停向数据库端发送任何的请求包，      
	但仍需要调用PDBClientLoad()接口重新启动SDK的通讯，通讯线程等，方可重新连接数据库端服务器。<br/>      
	
	<font color="red">注意：中途不可结束SDK进程, 否则会影编写序的稳定性   
	<b>English描述：</b>     
    	 This function use for disconnect communication to RSServer, disconnect all 
 	channel and release resources. SDK will stop sending all data packages,      
	still need to call PDBClientLoad() to start the communication between SDK 
	and server as well as the threads inside SDK.
 
	<font color="red">Note: Make sure SDK process will not exit, or it will affect the entire application's stability
	</font>
	     * 
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBDisConnectFromServer();
	
	/**	
	<b>中文说明：</b><br/>    
			用于释放SDK使用的所有资源，关闭通讯连接，停止相关线程等，一旦停止SDK，  
	如果仍需后续执行，需重新调用PDBConnectToServer()重新连接数据库，并PDBClientLoad()启动相关资源线程。 
	<font color="red">注意：中途不可结束SDK进程, 否则会影编写序的稳定性</font>   
	<b>English描述：</b>    
			This function use to release SDK resources such as connection, threads,    	
    	if you want to continue to use SDK, you have to connect to RSServer and LoadSDK again 
	by PDBConnectToServer() and PDBClientLoad().
	<font color="red">Note: Make sure SDK process will not exit, or it will affect the entire application's stability.
	</font>
	     * 
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBClientClose();
	
	
	/**	
	<b>中文说明：</b><br/>    
	获取SDK的相关信息
	<b>English描述：</b>    
	Get SDK detail information 
	     * 
	 * @param 	rDBSDKInfo 	DBSDKInfo类型的相关信息，系统返回填充；      
	 *	DBSDKInfo type information, will be filled by system

	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBGetSDKInfo(DBSDKInfo rDBSDKInfo);
	
	/**	
	<b>中文说明：</b><br/>    
			当发送封装查询，提交请求后，任何失败都记录了SDK的最后一次错误号，通过该函数获取，     
	这是针对最近一次调用，若是多线程错误覆盖，由调用者自行处理同步。
	<b>English描述：</b>    
	When send query request and submtion, any failure will record the lasted error ID for SDK. use this function to return. 
	Caller should handle sycnhronization if multi-threads are involved.
	     * 
	 * 
	 * @return	int 中文描述: 返回API_RET定义的错误ID</br>  
	 * 			int English_Description: return error ID defined by API_RET
	 */	
	public native static int PDBGetLastError();
	
	/**	
	<b>中文说明：</b><br/>    
	当最近一次操作失败时，可通过API_RET错误ID，调用该函数获取错误描述，以便定位问题，<br/>
	该函数将直接返回最后一次错误描述。
	具体错误描述见API_RET文件定义。
	<b>English描述：</b>    
	If the operation failed, you can get the recent message with API_RET error ID by this function, it will return the lasted error message. 
	See detail information about error in API_RET.
	     *
	 * @return	String 中文描述: 如果发生了错误，则返回错误描述</br>  
	 * 			String English_Description: return error message if occur error
	 */	
	public native static String PDBGetLastErrorMsg();
	
	/**	
	<b>中文说明：</b><br/>    
	当最近一次操作失败时，可通过API_RET错误ID，调用该函数获取中文错误描述，以便定位问题，<br/>
	该函数将直接返回最后一次中文错误描述。
	具体错误描述见API_RET文件定义。
	<b>English描述：</b>    
	If the operation failed, you can get the recent message with API_RET error ID by this function, it will return the lasted error message in Chinese. 
	See detail information about error in API_RET.
	     *
	 * @return	String 中文描述: 返回具体的错误信息</br>  
	 * 			String English_Description: return error message
	 */	
	public native static String PDBGetLastErrorMsgCn();
	
	/**	
	<b>中文说明：</b><br/>    
	从API_RET返回值ID获取相应的错误描述<br/>
	<b>English描述：</b>    
	Get corresponding error descript by API_RET return value ID.
	     *
	 * @return	String 中文描述: 返回具体的错误信息描述</br>  
	 * 			String English_Description: return detail error description
	 */	
	public native static String PDBGetErrorMsg(int apiRetValue);
	
	/**	
	<b>中文说明：</b><br/>    
	从API_RET返回值ID获取相应的中文错误描述<br/>
	<b>English描述：</b>    
	Get corresponding error descript in Chinese by API_RET return value ID.
	     *
	 * @return	String 中文描述: 返回具体的中文错误信息描述</br>  
	 * 			String English_Description: return detail error description in Chinese
	 */	
	public native static String PDBGetErrorMsgCn(int apiRetValue);
	
	/**	
	<b>中文说明：</b><br/>    
	查询当前是否存活每次操作SDK，此函数会每隔一段时间，
	发送接收心跳信息到数据库服务端检查网络通道状态，可判断连接是否通畅。 
	<b>English描述：</b>    
	Check if the connection to the server is OK. 
 
	     * 
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBIsConnected();
	
	/**	
	<b>中文说明：</b><br/>    
		针对增、删、改tag等关键操作，此函数会每隔一段时间，
	发送接收检查数据库服务是否存活，不是冗余操作，该发的还得发！可判断数据库服务是否可用。 
	   <font color="red">如果不在PDB内部执行，用户不可能检查到目标点上的PDB是否正常运行</font>
	<b>English描述：</b>    
	Verify db service is live 
	Normally used for critical db operation
	Do need to be verified by PDB's internal mechnism since the status of db service can only be checked within the same machine
   	<br/>    
	     * 
	 * @param	flags   暂时预留 
				Preserve for future use
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBIsDBALive(int flags); 
	
	
	/**	
	<b>中文说明：</b><br/>    
	增改tag，同时添加到DB表中，会先创建归档点(类似RDB数据库中的一张表)
	<b>English描述：</b>		    
	Add tag and create corresponding archiving mapping in DB 
	     * 
	 * @param 	sPoint			需要添加到服务端的Tag列表，DBConfig结构体</br>  
				Tag list need to add to server. DBConfig struct
	 * @param 	uiCount			sPoint的数量 </br>  
				Numbers of tag list 
	 * @param 	plIds			成功返回后，与sPoint一一对应，获取到的Tag Ids列表</br>  
				Once Add, return corresponding list of Tag IDs in the same order of sPoint
	 * @param 	perrortb		plIds一一对应的添加结果，每个元素对应一个ErrCode值 errTable[0]->plIds[0] 
				The errcode array of result. errTable[0]->plIds[0] 	
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBAddTags(DBConfig[] sPoint,int uiCount,int[] plIds,int[] perrortb);
	
	/**	
	<b>中文说明：</b><br/>    
	删除tag，同时从DB表中清除对应的归档点(删除该表)
	<b>English描述：</b>		    
	Delete Tags and destroy corresponding mapping in db
	     * 
	 * @param 	plIds		要删除的tag列表</br>  
			Tag list to be deleted
	 * @param 	uiCount		plIds中需要删除的tag数量</br>  
			Tag list count 
	 * @param 	perrortb		plIds一一对应的删除结果，每个元素对应一个ErrCode值 errTable[0]->plIds[0] 
			Delete result for each tag. errTable[0] returns plIds[0] 	
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBDelTags(int[] plIds,int uiCount,int[] perrortb);
	
	/**	
	<b>中文说明：</b><br/>    
	修改tag
	<b>English描述：</b>		    
	Modify Tag
	     * 
	 * @param 	sPoint		要修改的tag列表，DBConfig结构体</br>  
			Tag list to modify, use DBConfig struct
	 * @param 	uiCount		sPoint中需要修改的tag数量</br>  
			Numbers of tag in sPoint  
	 * @param 	perrortb	sPoint一一对应修改结果，每个元素对应一个ErrCode值 errTable[0]->sPoint[0] 
			Modify result for each tag. errTable[0] returns sPoint[0]
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBUpdTags(DBConfig[] sPoint,int uiCount,int[] perrortb);
	
	
	/**	
	<b>中文说明：</b><br/>    
	根据IDS，从服务端获取Tag
	<b>English描述：</b>		    
	Get Tag from RealCache on DBserver by tag ID
	     * 
	 * @param 	plIds		要获取的Tag Id列表</br>  
			Tag List IDs
	 * @param 	uiCount		plIds中需要获取的tag数量</br>  
			Number of tag to query 
	 * @param 	sPoint		根据 plIds成功获取的Tag，返回DBConfig结构</br>  
			Tag collection that correspond to plIds, in DBConfig struct
	 * @param 	perrortb	plIds一一对应的获取结果，每个元素对应一个ErrCode值 errTable[0]->plIds[0]<br/> 
			Return error code for each tag 	
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBGetTags(int[] plIds,int uiCount,DBConfig[] sPoint,int[] perrortb);
	
	/**
	 * <b>中文说明：</b><br/>    
				根据PTID构造TagName
		 * <b>English描述：</b>		    
				Construct TagName by PTID
	 * @param  plIds  		需要获取的PTID列表
	 *            		Tag list to be retrieved
	 * @param uiCount  		plIds中需要获取的tag数量
	 *            		Tag list count
	 * @param  sPointName 	构造的Tag列表
	 *            		Constructed tag name
	 * @param  perrortb		plIds一一对应的构造结果，每个元素对应一个ErrCode值
	 *            		Matching error code list
	         
	 * @return API_RET <br/>  
	 * 			中文描述: 接口函数返回值
	 * 			English_Description: return code of API functions
	 */	
	public native static int PDBTagNamesFromIds(int[] plIds,int uiCount,DBTagName[] sPointName,int[] perrortb);
	
	/**	
	<b>中文说明：</b><br/>    
	根据PointName，从服务端获取PTID
	<b>English描述：</b>		    
	Get PTID from RealCache of DBserver by TagName
	     * 
	 * @param 	sPointName		需要获取的TagName列表</br>  
			Tag name list to be retrieved
	 * @param 	uiCount			sPointName中需要获取的tag数量</br>  
			Number of tag query 
	 * @param 	plIds			sPointName一一对应的获取结果</br>  
			Tag ID that matches sPointName
	 * @param 	perrortb		sPointName一一对应的获取结果，每个元素对应一个ErrCode值 errTable[0]->sPointName[0] <br/> 
			Return error code for each tag name
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBTagIdsFromNames(DBTagName[] sPointName,int uiCount,int[] plIds,int[] perrortb);
	
	
	/**	
	<b>中文说明：</b><br/>    
	获取Tag表信息DBTagTableInfo
	<b>English描述：</b>		    
	Get basic information of Tag table
	     * 
	 * @param 	tagTableInfo		获取到的Tag表信息</br>  
			Tag table information in DBTagTableInfo struct
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBGetTagTableInfo(DBTagTableInfo tagTableInfo);
	
	/**	
	<b>中文说明：</b><br/>    
	创建同步进程，但不实际同步配置信息
	<b>English描述：</b>		    
		Create synchronization process, but doesn't actually sync the configuration information
	     * 
	 * @param 	flags			预留 
					Preserve for future use
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBSyncTags(int flags);
	
	/**	
	<b>中文说明：</b><br/>    
	在后台进程内获取全量配置, 在该接口中启动了一个线程，持续发送包和接收收包，先收完变更配置中的包，再收全量配置包.也就说内部会持续阻塞, 因此一般用1个线程去调用时比较适合, 如果要进行不同定义的TAG操作(比如不同名字)，可以生成多个SDK连接去实现.不过这样的效率也不高,因此一般情况下,尽量只用1个线程去获取CFG.<br/>
	该方法是等全量加载完成时才返回。<br/> 
		该接口可以在多个线程（但强烈要求不要这么干）中调用，互斥的，阻塞的。
	<b>English描述：</b>		    
		Get full configuration list in background from RxDB cache
	     * 
	 * @param 	sPoint		   	获取到的全表信息，DBConfig格式</br>  
			Tag table, in DBConfig format
	 * @param 	uiCount		返回的全表信息的上限</br>  
			Limit number of tag returned 
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */
	public native static int PDBSyncTagsNext(DBConfig[] sPoint,refint uiCount);
	
	/**	
	<b>中文说明：</b><br/>    
		增量逐个增加一个tag，同时添加到DB表中，会先创建归档点(类似RDB数据库中的一张表)
	<b>English描述：</b>		    
	Add tag and create corresponding archiving mapping in DB
	     * 
	 * @param 	sPoint		需要添加到服务端的Tag	</br>    
			Tag to be added to the server
	 * @param 	plId		返回的Tag ID	</br>    
			Returned tag ID
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBAddTag(DBConfig sPoint,refint plId);
	
	/**	
	<b>中文说明：</b><br/>    
		删除tag，同时从DB表中清除对应的归档点(删除该表)
	<b>English描述：</b>		    
		Delete Tags and destroy corresponding mapping in db table
	     * 
	 * @param 	plId			要删除的Tag	</br>  
			Tag to be deleted
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBDelTag(int plId);
	
	/**	
	<b>中文说明：</b><br/>    
		修改tag
	<b>English描述：</b>		    
		Modify Tag parameters
	     * 
	 * @param 	sPoint			要修改的tag, 使用DBConfig定义	</br>  
			Single tag to modify, defined with DBConfig
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBUpdTag(DBConfig sPoint);
	
	
	/**	
	<b>中文说明：</b><br/>    
		根据PTID，从服务端获取Tag
	<b>English描述：</b>		    
		Get Tag from RealCache on DBserver by PTID
	     * 
	 * @param 	plId			要获取的tag</br>  
			Tag to get
	 * @param 	sPoint			服务端返回的tag</br>  
			Tag retrieved by PTID
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBGetTag(int plId, DBConfig sPoint);

	/**
	 * 	 
	 * @param plId  		需要获取的PTID
	 *            Tag ID to be retrieved
	 * @param sPointName  	返回的TagName
	 *            Retrieved tag name
	 *        
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */		
	public native static int PDBTagNameFromId(int plId , DBTagName sPointName);
	
	
	/**
	* <b>中文说明：</b><br/>    
				根据TagName，从DB所在服务端获取PTID
	  * <b>English描述：</b>		    
		Get PTID from RealCache of DBserver by TagName
	  * 	          	     
	 * @param sPointName  需要获取的TagName
	 *            		Tag name to be retrieved
	 * @param plId  	返回的PTID
	 *            		Retrieved PTID
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */		
	public native static int PDBTagIdFromName(DBTagName sPointName , refint plId);

	
	//======================================================      DaldaLin  DATA COMMIT        ====================================================
	
	/**	
	<b>中文说明：</b><br/>    
	提交实时数据，每次不限条数，需要考虑单个包最大2M的问题<br/>   
	SDK将会批量检查这些实时数据的消息前，PointName、PTID与服务器echo的一致（可通过PointIndex获取），<br/>   
	支持1、仅PTID，由服务器转换。<br/>   
	2、PointName，如果为空，则表示不需要SDK校验，否则SDK将会批量校验PTID<br/> 
	3、PTID，如果为空，则表示由服务端来获取校验<br/>
	<font color="red">注意：1、如果是仅PTID或者PointName提交，必须事先将PTID->PointName的映射表拿到。<br/>
	2、经过SDK匹配校验，可以保证数据提交的真实性，减少因测点的增删，导致数据提交错误的风险。<br/>
	3、同一个commit数组里面的点可以不同数据库<br/>
	为了程序的稳定性，保持时间戳要求一致,如果严格要求该表对应的PTID数据时间戳一致，用户在调用之前要自行检查。</font>
	<b>English描述：</b>	    
	Commit real time data points, each collection don't limit on point numbers, consider the upper bound 2M. 
	<font color="red">Note1: For commit by only tag ID or tag name, have to sync the mapping table of tag id and name beforehand. 
	</font> 
	<font color="red">Note2: tags under same commit point itself can belong to different RDB.  
	</font>
	<font color="red">Note3: To guarantees system stability, make sure the commit time for the tags is consistent. 
	Under this datablock, data record has to be checked by user beforehand
	</font>
	     * 
	 * @param 	sBlock		数据提交结构DBBlk,实时数据Block的集合</br>  
			Data commit with DBBlk object
	 * @param 	uiCount		数据个数限定，如果超过了最大支持数，你需要多次提交分批</br>  
			Data points limit
	 * @param 	perErrorTb	sBlock每一个实时对应的提交结果</br>  
			commit result per each data point
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBAppend(DBBlk[]   sBlock, int uiCount,int[] perErrorTb);
	
	
	/**	
	<b>中文说明：</b><br/>    
		在归档表中插入空洞
	<b>English描述：</b>	    
		Insert empty blocks in archive table
	     * 
	 * @param 	sBlock		数据结构DBBlk数组,其中lTimeStamp域中为该空洞的开始时间(UTC),fValue域中为该空洞的终点时间(UTC)</br>  
			Insert data block to the data table, the timestamp part of the block is the start time of the hole(UTC),
			value part of the block is the ending time(UTC) of the hole
	 * @param 	uiCount		数据个数</br>  
			Number of data block
	 * @param 	perErrorTb	sBlock中每一个实时数据对应的提交结果</br>  
			Commit result for each data point
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBInsert(DBBlk[]   sBlock, int uiCount,int[] perErrorTb);
	
	
	/**	
	<b>中文说明：</b><br/>    
		提交实时数据，每次不限条数，需要考虑单个包最大2M的问题
	<b>English描述：</b>	    
		Update real time data point, each collection don't limit on point numbers, consider the upper bound 2M
	     * 
	 * @param 	sBlock		数据提交结构DBBlk,实时数据Block的集合</br>  
			Data commit with DBBlk object
	 * @param 	uiCount		数据个数</br>  
			Number of data block
	 * @param 	perErrorTb	sBlock中每一个实时数据对应的提交结果</br>  
			Commit result every real-time data inside sBlock 
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBUpdate(DBBlk[]   sBlock, int uiCount,int[] perErrorTb);
	
	
	/**	
	<b>中文说明：</b><br/>    
		删除数据
	<b>English描述：</b>	    
		Delete data points
	     *
	 * @param 	sDelAction	需要删除的Tag列表</br>  
				List of tags to delete
	 * @param 	uiCount		sDelAction数量</br>  
				Numbers of tag to delete
	 * @param 	perErrorTb	每个sDelAction对应的返回结果，执行后会写入ErrCode值</br>  
			Result on each tag, after commiting, the result errTable[0] in >=0 means the record count deleted, otherwise error result with detailed error message
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBDelete(DBDeleteAction[]   sDelAction, int uiCount,int[] perErrorTb);
	
	//======================================================  实时数据查询        ====================================================
	/**	
	<b>中文说明：</b><br/>    
		* 提取实时值<br/>
		   SDK将会批量检查这些实时数据的消息前，PointName、PTID与服务器echo的一致（可通过PointIndex获取），<br/>
		2、PointName，如果为空，则表示不需要SDK校验，否则SDK将会批量校验PTID<br/>
		3、PTID，如果为空，则表示由服务端来获取校验<br/>
		  注意：1、不管pointName提供与否，服务器始终以PTID为准，客户端则看条件决定<br/>
	          2、如果是仅PTID或者PointName提供，必须事先将PTID->PointName的映射表拿到，<br/>
			前提条件是：当前SDK连接没断开前。<br/>
	          2、除了代码保证的一致性外，不能疏忽对所有需要查询的点有相同的时标要求，最常犯的错误是用了相同的BUFF获取所有测点的时标。<br/>
	          3、经过SDK匹配校验，可以保证数据提交的真实性，减少因测点的增删，导致数据提交错误的风险。<br/>
		4 、同一个query数组里面的点可以不同数据库     
		
	<b>English描述：</b>	    
		Get real time values of multiple tags
	     *
	 * @param 	query			需要查询的tag列表</br>  
				List of tags to query
	 * @param 	uiCount		query数量</br>  
				Numbers of tag to query
	 * @param 	perRec		每个实时数据对应的返回结果</br>  
			Result on each tag. Will be filled with timestamp, value, status & millisecond
			The key is utc > 0
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	    
	public native static int PDBQueryRealVals(int []	query, 
                                                int 	uiCount, 
											 DBRec[]	perRec);
	/**	
	<b>中文说明：</b><br/>    
		* 提取一个实时值<br/>
		   SDK将会批量检查这些实时数据的消息前，PointName、PTID与服务器echo的一致（可通过PointIndex获取），<br/>
		2、PointName，如果为空，则表示不需要SDK校验，否则SDK将会批量校验PTID<br/>
		3、PTID，如果为空，则表示由服务端来获取校验<br/>
		  注意：1、不管pointName提供与否，服务器始终以PTID为准，客户端则看条件决定<br/>
	          2、如果是仅PTID或者PointName提供，必须事先将PTID->PointName的映射表拿到，<br/>
			前提条件是：当前SDK连接没断开前。<br/>
	          2、除了代码保证的一致性外，不能疏忽对所有需要查询的点有相同的时标要求，最常犯的错误是用了相同的BUFF获取所有测点的时标。<br/>
	          3、经过SDK匹配校验，可以保证数据提交的真实性，减少因测点的增删，导致数据提交错误的风险。<br/>
		
	<b>English描述：</b>	    
		Get real time value of a single tag
	     *
	 * @param 	query			需要查询的tag</br>  
				Tags to query, single value
	 * @param 	perRec		需要查询的tag对应的返回结果</br>  
				Result of the tag. Will be filled with timestamp, value, status & millisecond
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	    
	public native static int PDBQueryRealVal(int query, 
											 DBRec perRec);
	
	//======================================================  历史数据查询        ====================================================
	
	/**	
	<b>中文说明：</b><br/>    
		提取多个测点的历史快照值(一般用在多个测点查询之间时间上不一致) <br/>	
	注：<font color="red">客户端不传PTID和PointName的case，即由服务端获取的case,不支持。对于1，2种case需要filter无效</font><br/>
	<b>English描述：</b>	    
		Get historic snapshot data for multi tags
	     * 
	 * @param 	query		需要查询的tag列表</br>  
		Tags to query
	 * @param 	uiCount		query数量</br>  
			Numbers of tag to query
	 * @param 	perRec		每个query返回的数据，固定每个点返回一个数据</br>  
			Result of each tag. Will be filled with timestamp, value, status & millisecond

	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBQueryHistSnaps(DBQCHistSnap[]		query, 
												 int 		uiCount,  
												 BASIC_DATA_RECORD[]	perRec);

	/**	
	<b>中文说明：</b><br/>    
	提取历史数据，要求所有点属于同一个DB<br/>
		  客户端不传PTID和PointName的case，即由服务端获取的case,不支持。对于1，2种case需要filter无效<br/>
	数据通过PDBQueryHistRawsNext分批收取<br/>
	<b>English描述：</b>	    
		Start raw history query for multiple tags; fetch the data with PDBQueryHistRawsNext<br/>	
	     * 
	 * @param 	query		需要查询的tag列表</br>  
			Tags to query
	 * @param 	count		query数量</br>  
			Numbers of tag to query
	 * @param 	bufCount	收取数据的buff大小</br>  
			Buffer size for the data collection
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */																																									    
	public native static int PDBQueryHistRaws(DBQCHistRaw[]query,
												int						count,
												int						bufCount);
	
	/**	
	<b>中文说明：</b><br/>    
	提取历史数据，前一次查询不保证收完，只收到BUFF为止（同步阻塞） <br/>
	<b>English描述：</b>	    
		Fetch next batch of raw history data<br/>	
	     * 
	 * @param 	maxRec		call-in用于收取的buff限制;call-out返回实际收取的数据多少</br>  
			Limit the data to be collected before call; Return actual data collected
	 * @param 	uiCount		数据个数</br>  
			Count of data
	 * @param 	recBuf		收取数据的空间</br>  
			Buffer of the data collection
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */
	public native static int PDBQueryHistRawsNext(refint				maxRec,
                                                  refint		        uiCount,
                                                  BASIC_DATA_RECORD[]	recBuf);

	/**	
	<b>中文说明：</b><br/>    
		提取插值数据，要求所有的点属于同一个DB
	        数据过滤条件，强烈建议，所有点用相同的过滤条件<br/> 
	         客户端不传PTID和PointName的case，即由服务端获取的case,不支持。对于1，2种case需要filter无效<br/>
	数据通过PDBQueryHistStepsNext分批收取<br/>
	<b>English描述：</b>	    
		           <font color="red">Get Tag's step value</font><br/>
	        Data filter, it's recommended use the same data filter on the same collection;<br/> 
	     * 
	 * @param 	query		需要查询的tag</br>  
				Tag to query
	 * @param 	count		提取点的个数</br>  
			Required tag count
	 * @param 	bufCount	收取数据的buff大小</br>  
			Buffer size for the data collection
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	 
	public native static int PDBQueryHistSteps(DBQCHistStep[]query, 
												  int					count, 
												  int					bufCount);

	/**	
	<b>中文说明：</b><br/>    
		提取插值数据，前一次查询不保证收完，只收到BUFF为止（分页阻塞查询） <br/>	
	<b>English描述：</b>	    
		           <font color="red">Fetch next batch of Tag's step value</font><br/>
	     * 
	 * @param 	maxRec		返回获取的数据个数 </br>  
			Count of data retrieve
	 * @param 	uiCount		传入buff的限制;call-out返回实际收取的数据多少</br>  
			Restrict buff count, back with real buff count
	 * @param 	startRecBuf	起始值</br>  
			Start values
	 * @param 	endRecBuf	结束值</br>  
			End values
	 * @param 	minRecBuf	最小值</br>  
			Minimum values
	 * @param 	maxRecBuf	最大值</br>  
			Maximum values
	 * @param 	avgRecBuf	平均值</br>  
			Average values
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	 
	public native static int PDBQueryHistStepsNext(refint				maxRec,
                                                   refint		        uiCount,
                                                   BASIC_DATA_RECORD[]	startRecBuf,
                                                   BASIC_DATA_RECORD[]	endRecBuf,
                                                   BASIC_DATA_RECORD[]	minRecBuf,
                                                   BASIC_DATA_RECORD[]	maxRecBuf,
                                                   BASIC_DATA_RECORD[]	avgRecBuf);

	/**	
	<b>中文说明：</b><br/>    
	  提取一个历史快照值 <br/>
	        客户端不传PTID和PointName的case，即由服务端获取的case,不支持。对于1，2种case需要filter无效
	<b>English描述：</b>	    
		  Get historic snapshot data for a single tag<br/>
	     * 
	 * @param 	query		需要查询的tag</br>  
			Tag to query
	 * @param 	recBuf		需要查询的tag对应的返回结果</br>  
			Result of the tag. Will be filled with timestamp, value, status & millisecond
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	
	public native static int PDBQueryHistSnap(DBQCHistSnap		query, 
												 BASIC_DATA_RECORD	recBuf);


  	/**	
	<b>中文说明：</b><br/>    
		提取一个测点的原始历史数据<br/>
	<b>English描述：</b>	    
		Get raw history data of a single tag<br/>	
	     * 
	 * @param 	query		需要查询的tag</br>  
			Tag to query
	 * @param 	count		buff大小</br>  
			Buffer size
	 * @param 	maxRec		返回实际收取的数据个数</br>  
			Count of data retrieved
	 * @param 	recBuf		需要查询的tag对应的返回结果</br>  
			Result of the tag. Will be filled with timestamp, value, status & millisecond
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>  
	 * 			API_RET English_Description: return code of API functions
	 */	     
	public native static int PDBQueryHistRaw(DBQCHistRaw		query,
												int						count,
                                               refint		        maxRec,
                                               BASIC_DATA_RECORD[]	recBuf);

	/**
	 * Single-tag form of PDBQueryHistSteps. The five output arrays are parallel: index i in each
	 * holds the start, end, min, max and average record for the same step. Each should therefore
	 * have at least count elements, and every element must be a non-null BASIC_DATA_RECORD for the
	 * native side to fill.
	 */
	public native static int PDBQueryHistStep(DBQCHistStep      query,
                                                int					count,
										       refint		        uiCount,
												BASIC_DATA_RECORD[]	startRecBuf,
                                                BASIC_DATA_RECORD[] endRecBuf,
                                                BASIC_DATA_RECORD[]	minRecBuf,
                                                BASIC_DATA_RECORD[]	maxRecBuf,
                                                BASIC_DATA_RECORD[]	avgRecBuf);

	/**
	<b>中文说明：</b><br/>    
		更长时间跨度的历史值查询<br/>	
	<b>English描述：</b>	    
		Get long span history data
	     * 
	 * @param 	query		需要查询的tag</br>
				Tag to query
	 * @param 	bufCount	预备返回的空间</br>
				Reserved space for result
	 * 
	 * @return	API_RET 中文描述: 接口函数返回值</br>          
	 * 			API_RET English_Description: return code of API functions
	 */	       

	public native static int PDBQueryHistRawLong(DBQCHistRaw query,int bufCount);
	
	/**
	 * Step counterpart of PDBQueryHistRawLong. bufCount sizes the space reserved for results; no
	 * records are returned through this call itself.
	 */
	public native static int PDBQueryHistStepLong(DBQCHistStep query,int bufCount);
	
	
	/**
	 * Converts a Date to whole UTC seconds. The Calendar locale affects only calendar conventions,
	 * not the result: getTimeInMillis is epoch milliseconds whatever the time zone, so the same
	 * instant gives the same value on any machine.
	 */
	public static int DateTimeToUTC(java.util.Date dt)
	{
		// A null dt makes setTime throw NullPointerException.
		java.util.Calendar c = java.util.Calendar.getInstance(java.util.Locale.CHINA);
        
		c.setTime(dt);
		
        // Division truncates toward zero and drops the milliseconds, e.g. 1500 ms gives 1 and
        // -1500 ms gives -1. The int cast wraps to a negative number once the seconds exceed
        // Integer.MAX_VALUE (2147483647).
        return (int)(c.getTimeInMillis()/1000);
	}
	
	/**
	 * Inverse of DateTimeToUTC at second resolution. A negative utc gives an instant before the
	 * epoch; milliseconds are always zero.
	 */
	public static java.util.Date UTCToDateTime(int utc)
	{
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.Locale.CHINA);
        
        // Widening to long before multiplying is required. In int arithmetic, any utc above about
        // 2,147,483 (for example 3,000,000 × 1000) would overflow and produce a wrong instant.
        c.setTimeInMillis(utc*1000L);
        
        return c.getTime();

	}

}
