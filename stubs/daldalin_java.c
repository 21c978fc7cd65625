/*
 * STAND-IN for the database maker's native library daldalin_java and for the database server behind
 * it, neither of which can be had. It is not the maker's code: it exports the JNI function of every
 * native that DaldaLin.RSSDK and DraneRen.PTAPP declare, follows their Javadoc, and plays client and
 * server in one, keeping tags and data in this process's memory for as long as it runs. No socket is
 * opened. The build compiles it into target/libdaldalin_java.so.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <limits.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define RSSDK(name) JNIEXPORT jint JNICALL Java_DaldaLin_RSSDK_##name
#define PTAPP(name) JNIEXPORT jint JNICALL Java_DraneRen_PTAPP_##name
#define CAPACITY 4096
#define VERSION "DaldaLin stand-in 1.0"

/* The API_RET codes that the stand-in returns, with API_RET's values. */
enum {
	CALL_OK = 0, CALL_FAILED_UNKNOWN = 1, CALL_CONNECT_LOST = 2, CALL_GET_HOST = 5,
	CALL_EXCEED_LIMITATION = 11, CALL_ADD_TAG_FAIL = 16, CALL_POINT_NAME_TOO_LONG = 23,
	CALL_INVALID_INPUT = 24, CALL_INVALID_BUFFER_SIZE = 27, CALL_END_OF_HIST_DATA = 28,
	CALL_BUFFER_TOO_SMALL = 29, CALL_NO_HISTORY = 30, CALL_POINT_NOT_FOUND = 33,
	CALL_END_OF_CONFIG = 38, CALL_INVALID_TIME_RANGE = 39, CALL_INVALID_STEP = 40,
	CALL_NO_INIT_CMD = 54, CALL_DUPLICATED_LOAD = 55, CALL_DUPLICATED_CONNECT = 56,
	CALL_EARLY_TIMESTAMP = 58, CALL_DUPLICATE_TIMESTAMP = 61, CALL_INVALID_POINT_NAME = 62,
	CALL_DUPLICATE_ITEM = 63
};

/* The English and Chinese lines of each code's Javadoc in API_RET, by code. */
static const char *const texts[][2] = {
	{ "Success", "调用成功" },
	{ "Fail for unknown reason", "未知原因调用失败" },
	{ "Disconnect", "断开连接" },
	{ "Connecting failed", "连接失败" },
	{ "Creating failed", "创建失败" },
	{ "Incorrect IP address", "IP地址错误" },
	{ "Data base serverconnection failed", "连接数据库服务失败" },
	{ "Sending data error", "发送数据错误" },
	{ "Query request number exceeds maximum limitation", "查询请求数超过最大限制" },
	{ "Submitty request number exceeds maximum limitation", "提交请求数超过最大限制" },
	{ "Receiving data error", "接收数据错误" },
	{ "Operation exceeds limitation", "操作超过限制" },
	{ "Send time out", "发送超时" },
	{ "Receive time out", "接收超时" },
	{ "Occupied already", "已占用" },
	{ "Decompressionfailed", "解压缩失败" },
	{ "Adding a tag failing", "添加测点失败" },
	{ "Deleting a tag failing", "删除测点失败" },
	{ "Invalid number of real timequery tag", "无效实时查询测点个数" },
	{ "Invalid number of real timesubmit tag number", "无效实时提交测点个数" },
	{ "Wrong range of buffer", "无效的缓冲区范围" },
	{ "Get tag name failed", "获取测点名失败" },
	{ "Get tag ID failed", "获取测点ID失败" },
	{ "Tag name is too long", "测点名称太长" },
	{ "invalid parameter", "无效的操作参数" },
	{ "Get number of tag", "获取测点个数" },
	{ "Updating a tag failing", "更新测点失败" },
	{ "Invalid buffer size", "无效的缓冲区大小" },
	{ "End of history data", "已获取全部历史数据" },
	{ "Buffer is too small", "缓冲区不足导致截断" },
	{ "No history data for this tag", "无历史归档数据" },
	{ "Gerenal error at server", "服务端一般错误" },
	{ "Heart beat failed", "心跳检测失败" },
	{ "Tag not found", "测点不存在" },
	{ "Database configuration is empty", "配置数据为空" },
	{ "Open cache file failed", "打开缓存文件失败" },
	{ "Write to cache file failed", "写入缓存文件失败" },
	{ "Data has been written to cache file", "数据已写入缓存文件" },
	{ "End of configuration data", "配置数据结束" },
	{ "Invalid time range", "时间范围无效" },
	{ "Invalid time step", "时间间隔无效" },
	{ "Invalid tag ID", "无效的测点ID" },
	{ "Updating history failed", "更新历史失败" },
	{ "Invalid entry number", "无效的插值数" },
	{ "Invalid sql statement", "无效的SQL语句" },
	{ "Registry is not initialized", "Registry未初始化" },
	{ "Registry is connected already", "Registry已连接" },
	{ "Points are not in the same db instance", "下列测点在不同数据库实例上" },
	{ "Synchronize history table config failed", "同步归档点配置失败" },
	{ "The share memory list of pscc is full", "PSCC已满载" },
	{ "RSSDK cache is full", "RSSDK缓存已满载" },
	{ "RMQC is full (in server side, it means message queue is full)", "RMQC已满载(在服务器端就是消息队列已满载)" },
	{ "Long time query is busy", "长时间查询忙" },
	{ "Section query is busy", "区段查询忙" },
	{ "No init command", "没有初始化命令" },
	{ "Duplicated load", "重复加载" },
	{ "Duplicated connect", "重复连接" },
	{ "Busy in synchronizing the configuration", "配置同步繁忙" },
	{ "Timestamp is earlier than latest entry", "时间早于当前归档数据" },
	{ "Failed part of real time data commit", "局部实时提交失败" },
	{ "Archive data insert failed", "归档数据插入失败" },
	{ "Duplicated timestamp", "相同时间戳" },
	{ "Invalid tag name", "无效测点名" },
	{ "Duplicated item", "重复的归档点" },
	{ "item you want to delete does not exist", "要删除的归档点不存在" },
	{ "Action is already in progress", "有相同请求正在执行" },
	{ "Remove historical data failed", "删除历史数据失败" },
};

/* A record: time in milliseconds since the epoch (seconds * 1000 + milliseconds), value, status. */
typedef struct { long long t; float v; int st; } Rec;
/* A tag and its records, kept in time order. */
typedef struct { int id, status; char *name, *descr, *unit; Rec *rec; int nrec, cap; } Tag;

/* The server: the tags in ID order, the highest ID given and the tag table's version. */
static Tag tags[CAPACITY];
static int ntags, maxid, version;
/* The SDK: the last failure, its modes, and the pass of PDBSyncTags (the last ID it handed out). */
static int last_error, commit_only, loaded, connected, syncing, sync_after;

/* Records a failure as the last error and returns its code. */
static int ret(int code)
{
	if (code != CALL_OK)
		last_error = code;
	return code;
}

/* CALL_CONNECT_LOST when not connected, CALL_EXCEED_LIMITATION for a query in commit-only mode. */
static int gate(int query)
{
	if (!connected)
		return CALL_CONNECT_LOST;
	return query && commit_only ? CALL_EXCEED_LIMITATION : CALL_OK;
}

/* JNI field access by name; an absent array counts as empty. */
static jfieldID fid(JNIEnv *e, jobject o, const char *f, const char *sig)
{
	jclass c = (*e)->GetObjectClass(e, o);
	jfieldID id = (*e)->GetFieldID(e, c, f, sig);
	(*e)->DeleteLocalRef(e, c);
	return id;
}
static jint geti(JNIEnv *e, jobject o, const char *f) { return (*e)->GetIntField(e, o, fid(e, o, f, "I")); }
static void seti(JNIEnv *e, jobject o, const char *f, jint v) { (*e)->SetIntField(e, o, fid(e, o, f, "I"), v); }
static jfloat getf(JNIEnv *e, jobject o, const char *f) { return (*e)->GetFloatField(e, o, fid(e, o, f, "F")); }
static void setf(JNIEnv *e, jobject o, const char *f, jfloat v) { (*e)->SetFloatField(e, o, fid(e, o, f, "F"), v); }
static jdouble getd(JNIEnv *e, jobject o, const char *f) { return (*e)->GetDoubleField(e, o, fid(e, o, f, "D")); }
static void setd(JNIEnv *e, jobject o, const char *f, jdouble v) { (*e)->SetDoubleField(e, o, fid(e, o, f, "D"), v); }
static jobject geto(JNIEnv *e, jobject o, const char *f, const char *sig) { return (*e)->GetObjectField(e, o, fid(e, o, f, sig)); }
static jobject elem(JNIEnv *e, jobjectArray a, int i) { return (*e)->GetObjectArrayElement(e, a, i); }
static int len(JNIEnv *e, jarray a) { return a ? (*e)->GetArrayLength(e, a) : 0; }
static jint iat(JNIEnv *e, jintArray a, int i) { jint v; (*e)->GetIntArrayRegion(e, a, i, 1, &v); return v; }
static void iput(JNIEnv *e, jintArray a, int i, jint v) { (*e)->SetIntArrayRegion(e, a, i, 1, &v); }

/* A new copy of a Java string ("" for null). */
static char *jstr(JNIEnv *e, jstring s)
{
	const char *p = s ? (*e)->GetStringUTFChars(e, s, NULL) : NULL;
	char *copy = strdup(p ? p : "");
	if (p)
		(*e)->ReleaseStringUTFChars(e, s, p);
	return copy;
}
static char *getstr(JNIEnv *e, jobject o, const char *f) { return jstr(e, geto(e, o, f, "Ljava/lang/String;")); }
static void setstr(JNIEnv *e, jobject o, const char *f, const char *s)
{
	(*e)->SetObjectField(e, o, fid(e, o, f, "Ljava/lang/String;"), (*e)->NewStringUTF(e, s));
}

/* The time of o, whose seconds field is named tf, as milliseconds; gettm reads a DBTime field. */
static long long getms(JNIEnv *e, jobject o, const char *tf)
{
	return geti(e, o, tf) * 1000LL + (*e)->GetShortField(e, o, fid(e, o, "usMills", "S"));
}
static long long gettm(JNIEnv *e, jobject o, const char *f) { return getms(e, geto(e, o, f, "LDaldaLin/DBTime;"), "tTime"); }

/* Writes a record into a DBRec or BASIC_DATA_RECORD, whose seconds field is named tf. */
static void put_rec(JNIEnv *e, jobject o, const Rec *r, const char *tf)
{
	seti(e, o, tf, (jint)(r->t / 1000));
	(*e)->SetShortField(e, o, fid(e, o, "usMills", "S"), (jshort)(r->t % 1000));
	setf(e, o, "fValue", r->v);
	seti(e, o, "nStatus", r->st);
}
static void put_at(JNIEnv *e, jobjectArray a, int i, const Rec *r)
{
	jobject o = elem(e, a, i);
	put_rec(e, o, r, "tTime");
	(*e)->DeleteLocalRef(e, o);
}

/* The gate, then CALL_INVALID_INPUT when n is larger than any array that it counts. */
static int check(JNIEnv *e, int query, int n, jarray a, jarray b, jarray c)
{
	int r = gate(query);
	if (!r && (n > len(e, a) || n > len(e, b) || n > len(e, c)))
		r = CALL_INVALID_INPUT;
	return r;
}

/* One entry of a call: its input object in or input ID id, its output object out; an ID or count
   that it gives back goes to *given. Returns the entry's code. */
typedef int (*Entry)(JNIEnv *e, jobject in, jint id, jobject out, jint *given);

/* The single form of f; given, where there is one, is the refint that takes what it gives back. */
static int one(JNIEnv *e, int query, jobject in, jint id, jobject out, jobject given, Entry f)
{
	jint v = -1;
	int r = gate(query);
	if (!r)
		r = f(e, in, id, out, &v);
	if (given)
		seti(e, given, "value", v);
	return ret(r);
}

/* The batch form of f over the first n entries: inputs from objs or ids, outputs in out, what each
   gives back into given and its code into err, for those arrays that the call has. */
static int batch(JNIEnv *e, int query, jint n, jobjectArray objs, jintArray ids, jobjectArray out,
	jintArray given, jintArray err, Entry f)
{
	jarray in = objs ? (jarray)objs : ids;
	int i, first = CALL_OK, r = check(e, query, n, in, out ? out : in, given ? given : in);
	jint v = -1;
	if (!r && err && n > len(e, err))
		r = CALL_INVALID_INPUT;
	if (r)
		return ret(r);
	for (i = 0; i < n; i++) {
		jobject o = objs ? elem(e, objs, i) : NULL, p = out ? elem(e, out, i) : NULL;
		r = f(e, o, ids ? iat(e, ids, i) : 0, p, &v);
		(*e)->DeleteLocalRef(e, o);
		(*e)->DeleteLocalRef(e, p);
		if (given)
			iput(e, given, i, v);
		if (err)
			iput(e, err, i, r);
		if (!first)
			first = r;
	}
	return ret(first);
}

/* Copies the first n entries of the int[] field f of o into v: CALL_INVALID_INPUT when n is larger
   than the array or than the 64 entries that the structures hold. */
static int ints(JNIEnv *e, jobject o, const char *f, int n, jint *v)
{
	jintArray a = geto(e, o, f, "[I");
	if (n > 64 || n > len(e, a))
		return CALL_INVALID_INPUT;
	if (n > 0)
		(*e)->GetIntArrayRegion(e, a, 0, n, v);
	return CALL_OK;
}
static int member(const jint *v, int n, int x)
{
	while (n-- > 0)
		if (v[n] == x)
			return 1;
	return 0;
}

/* ---------------------------------------------------------------- session */

RSSDK(PDBSetSDKCfgFile)(JNIEnv *e, jclass c, jstring path)
{
	char *p = jstr(e, path);
	FILE *f = fopen(p, "r");
	free(p);
	if (!f)
		return ret(CALL_INVALID_INPUT);
	fclose(f);
	return CALL_OK;
}

RSSDK(PDBSetCommitOnly)(JNIEnv *e, jclass c)
{
	if (commit_only || loaded)
		return ret(CALL_INVALID_INPUT);
	commit_only = 1;
	return CALL_OK;
}

RSSDK(PDBClientLoad)(JNIEnv *e, jclass c)
{
	if (loaded)
		return ret(CALL_DUPLICATED_LOAD);
	loaded = 1;
	return CALL_OK;
}

RSSDK(PDBConnectToServer)(JNIEnv *e, jclass c, jstring host, jshort port)
{
	struct in_addr a;
	char *h;
	int ok;
	if (!loaded)
		return ret(CALL_NO_INIT_CMD);
	if (connected)
		return ret(CALL_DUPLICATED_CONNECT);
	h = jstr(e, host);
	ok = !*h || inet_pton(AF_INET, h, &a) == 1; /* "" is this machine, 127.0.0.1 */
	free(h);
	if (!ok)
		return ret(CALL_GET_HOST);
	connected = 1;
	return CALL_OK;
}

RSSDK(PDBDisConnectFromServer)(JNIEnv *e, jclass c)
{
	connected = 0;
	return CALL_OK;
}

RSSDK(PDBClientClose)(JNIEnv *e, jclass c)
{
	connected = loaded = 0;
	return CALL_OK;
}

RSSDK(PDBIsConnected)(JNIEnv *e, jclass c) { return ret(gate(0)); }
RSSDK(PDBIsDBALive)(JNIEnv *e, jclass c, jint flags) { return ret(gate(0)); }

RSSDK(PDBGetSDKInfo)(JNIEnv *e, jclass c, jobject info)
{
	if (gate(0))
		return ret(gate(0));
	setstr(e, info, "sSDKVersion", VERSION);
	seti(e, info, "nDBMSFlag", 0);
	seti(e, info, "nDBTagInstNum", 1);
	seti(e, info, "nDBTagCapacity", CAPACITY);
	return CALL_OK;
}

/* ---------------------------------------------------------------- error texts */

static jstring text(JNIEnv *e, int code, int cn)
{
	int known = code >= 0 && code < (int)(sizeof texts / sizeof texts[0]);
	return (*e)->NewStringUTF(e, texts[known ? code : CALL_FAILED_UNKNOWN][cn]);
}

RSSDK(PDBGetLastError)(JNIEnv *e, jclass c) { return last_error; }
JNIEXPORT jstring JNICALL Java_DaldaLin_RSSDK_PDBGetLastErrorMsg(JNIEnv *e, jclass c) { return text(e, last_error, 0); }
JNIEXPORT jstring JNICALL Java_DaldaLin_RSSDK_PDBGetLastErrorMsgCn(JNIEnv *e, jclass c) { return text(e, last_error, 1); }
JNIEXPORT jstring JNICALL Java_DaldaLin_RSSDK_PDBGetErrorMsg(JNIEnv *e, jclass c, jint code) { return text(e, code, 0); }
JNIEXPORT jstring JNICALL Java_DaldaLin_RSSDK_PDBGetErrorMsgCn(JNIEnv *e, jclass c, jint code) { return text(e, code, 1); }

/* ---------------------------------------------------------------- tags */

static Tag *find(int id)
{
	int i;
	for (i = 0; i < ntags; i++)
		if (tags[i].id == id)
			return &tags[i];
	return NULL;
}

static Tag *byname(const char *name)
{
	int i;
	for (i = 0; i < ntags; i++)
		if (!strcmp(tags[i].name, name))
			return &tags[i];
	return NULL;
}

/* The Add rules for the name of a DBConfig, the name of tag self aside. */
static int name_error(JNIEnv *e, jobject cfg, Tag *self)
{
	char *name = getstr(e, cfg, "szPoint");
	Tag *t = byname(name);
	int r = !*name ? CALL_INVALID_POINT_NAME : strlen(name) > 63 ? CALL_POINT_NAME_TOO_LONG
		: t && t != self ? CALL_DUPLICATE_ITEM : CALL_OK;
	free(name);
	return r;
}

/* Copies a DBConfig's name, description, unit and status into tag t. */
static void take_cfg(JNIEnv *e, Tag *t, jobject cfg)
{
	free(t->name);
	free(t->descr);
	free(t->unit);
	t->name = getstr(e, cfg, "szPoint");
	t->descr = getstr(e, cfg, "szDescr");
	t->unit = getstr(e, cfg, "szUnit");
	t->status = geti(e, cfg, "nStatus");
	version++;
}

static void put_cfg(JNIEnv *e, jobject cfg, const Tag *t)
{
	setstr(e, cfg, "szPoint", t->name);
	setstr(e, cfg, "szDescr", t->descr);
	setstr(e, cfg, "szUnit", t->unit);
	seti(e, cfg, "lIndex", t->id);
	seti(e, cfg, "nStatus", t->status);
}

static int add_tag(JNIEnv *e, jobject cfg, jint id, jobject out, jint *given)
{
	int r = name_error(e, cfg, NULL);
	Tag *t = &tags[ntags];
	*given = -1;
	if (!r && ntags == CAPACITY)
		r = CALL_ADD_TAG_FAIL;
	if (r)
		return r;
	memset(t, 0, sizeof *t);
	t->id = *given = ++maxid;
	ntags++;
	take_cfg(e, t, cfg);
	return CALL_OK;
}

static int upd_tag(JNIEnv *e, jobject cfg, jint id, jobject out, jint *given)
{
	Tag *t = find(geti(e, cfg, "lIndex"));
	int r = t ? name_error(e, cfg, t) : CALL_POINT_NOT_FOUND;
	if (!r)
		take_cfg(e, t, cfg);
	return r;
}

static int del_tag(JNIEnv *e, jobject in, jint id, jobject out, jint *given)
{
	Tag *t = find(id);
	if (!t)
		return CALL_POINT_NOT_FOUND;
	free(t->name);
	free(t->descr);
	free(t->unit);
	free(t->rec);
	memmove(t, t + 1, (char *)&tags[--ntags] - (char *)t);
	version++;
	return CALL_OK;
}

static int get_tag(JNIEnv *e, jobject in, jint id, jobject cfg, jint *given)
{
	Tag *t = find(id);
	if (!t) {
		seti(e, cfg, "lIndex", -1);
		return CALL_POINT_NOT_FOUND;
	}
	put_cfg(e, cfg, t);
	return CALL_OK;
}

static int name_of(JNIEnv *e, jobject in, jint id, jobject name, jint *given)
{
	Tag *t = find(id);
	if (!t)
		return CALL_POINT_NOT_FOUND;
	setstr(e, name, "szPoint", t->name);
	return CALL_OK;
}

static int id_of(JNIEnv *e, jobject name, jint id, jobject out, jint *given)
{
	char *s = getstr(e, name, "szPoint");
	Tag *t = byname(s);
	free(s);
	*given = t ? t->id : -1;
	return t ? CALL_OK : CALL_POINT_NOT_FOUND;
}

RSSDK(PDBAddTags)(JNIEnv *e, jclass c, jobjectArray cfgs, jint n, jintArray ids, jintArray err)
{
	return batch(e, 0, n, cfgs, NULL, NULL, ids, err, add_tag);
}
RSSDK(PDBUpdTags)(JNIEnv *e, jclass c, jobjectArray cfgs, jint n, jintArray err)
{
	return batch(e, 0, n, cfgs, NULL, NULL, NULL, err, upd_tag);
}
RSSDK(PDBDelTags)(JNIEnv *e, jclass c, jintArray ids, jint n, jintArray err)
{
	return batch(e, 0, n, NULL, ids, NULL, NULL, err, del_tag);
}
RSSDK(PDBGetTags)(JNIEnv *e, jclass c, jintArray ids, jint n, jobjectArray cfgs, jintArray err)
{
	return batch(e, 0, n, NULL, ids, cfgs, NULL, err, get_tag);
}
RSSDK(PDBTagNamesFromIds)(JNIEnv *e, jclass c, jintArray ids, jint n, jobjectArray names, jintArray err)
{
	return batch(e, 0, n, NULL, ids, names, NULL, err, name_of);
}
RSSDK(PDBTagIdsFromNames)(JNIEnv *e, jclass c, jobjectArray names, jint n, jintArray ids, jintArray err)
{
	return batch(e, 0, n, names, NULL, NULL, ids, err, id_of);
}

RSSDK(PDBAddTag)(JNIEnv *e, jclass c, jobject cfg, jobject id) { return one(e, 0, cfg, 0, NULL, id, add_tag); }
RSSDK(PDBUpdTag)(JNIEnv *e, jclass c, jobject cfg) { return one(e, 0, cfg, 0, NULL, NULL, upd_tag); }
RSSDK(PDBDelTag)(JNIEnv *e, jclass c, jint id) { return one(e, 0, NULL, id, NULL, NULL, del_tag); }
RSSDK(PDBGetTag)(JNIEnv *e, jclass c, jint id, jobject cfg) { return one(e, 0, NULL, id, cfg, NULL, get_tag); }
RSSDK(PDBTagNameFromId)(JNIEnv *e, jclass c, jint id, jobject name) { return one(e, 0, NULL, id, name, NULL, name_of); }
RSSDK(PDBTagIdFromName)(JNIEnv *e, jclass c, jobject name, jobject id) { return one(e, 0, name, 0, NULL, id, id_of); }

RSSDK(PDBGetTagTableInfo)(JNIEnv *e, jclass c, jobject info)
{
	if (gate(0))
		return ret(gate(0));
	seti(e, info, "nTagCapacity", CAPACITY);
	seti(e, info, "nExistTagCount", ntags);
	seti(e, info, "nCurMaxPTID", maxid);
	seti(e, info, "nTagTableVersion", version);
	return CALL_OK;
}

RSSDK(PDBSyncTags)(JNIEnv *e, jclass c, jint flags)
{
	if (gate(0))
		return ret(gate(0));
	syncing = 1;
	sync_after = 0;
	return CALL_OK;
}

RSSDK(PDBSyncTagsNext)(JNIEnv *e, jclass c, jobjectArray cfgs, jobject count)
{
	int i = 0, k = 0, n, r = gate(0);
	if (!r && !syncing)
		r = CALL_NO_INIT_CMD;
	if (!r && (n = geti(e, count, "value")) > len(e, cfgs))
		r = CALL_INVALID_INPUT;
	if (r)
		return ret(r);
	while (i < ntags && tags[i].id <= sync_after)
		i++;
	for (; i < ntags && k < n; i++, k++) {
		put_cfg(e, elem(e, cfgs, k), &tags[i]);
		sync_after = tags[i].id;
	}
	seti(e, count, "value", k);
	if (i < ntags)
		return CALL_OK;
	syncing = 0;
	return ret(CALL_END_OF_CONFIG);
}

/* ---------------------------------------------------------------- data */

/* The index of the first of the n records p (in time order) at or after time x. */
static int pos_of(const Rec *p, int n, long long x)
{
	int lo = 0, hi = n;
	while (lo < hi) {
		int mid = (lo + hi) / 2;
		if (p[mid].t < x)
			lo = mid + 1;
		else
			hi = mid;
	}
	return lo;
}

static void insert_rec(Tag *t, int i, Rec r)
{
	if (t->nrec == t->cap) {
		t->cap = t->cap ? 2 * t->cap : 16;
		t->rec = realloc(t->rec, sizeof(Rec) * t->cap);
	}
	memmove(t->rec + i + 1, t->rec + i, sizeof(Rec) * (t->nrec - i));
	t->rec[i] = r;
	t->nrec++;
}

/* Removes the tag's records from a to b, both included, and returns how many. */
static int remove_range(Tag *t, long long a, long long b)
{
	int i = pos_of(t->rec, t->nrec, a), j = pos_of(t->rec, t->nrec, b + 1);
	memmove(t->rec + i, t->rec + j, sizeof(Rec) * (t->nrec - j));
	t->nrec -= j - i;
	return j - i;
}

/* A DBBlk's tag (NULL when unknown) and record. */
static Tag *block(JNIEnv *e, jobject b, Rec *r)
{
	r->t = getms(e, b, "lTimeStamp");
	r->v = getf(e, b, "fValue");
	r->st = geti(e, b, "nStatus");
	return find(geti(e, b, "lPointId"));
}

static int append1(JNIEnv *e, jobject b, jint id, jobject out, jint *given)
{
	Rec r;
	Tag *t = block(e, b, &r);
	long long newest = t && t->nrec ? t->rec[t->nrec - 1].t : LLONG_MIN;
	if (!t)
		return CALL_POINT_NOT_FOUND;
	if (r.t <= newest)
		return r.t < newest ? CALL_EARLY_TIMESTAMP : CALL_DUPLICATE_TIMESTAMP;
	insert_rec(t, t->nrec, r);
	return CALL_OK;
}

static int update1(JNIEnv *e, jobject b, jint id, jobject out, jint *given)
{
	Rec r;
	Tag *t = block(e, b, &r);
	int i = t ? pos_of(t->rec, t->nrec, r.t) : 0;
	if (!t)
		return CALL_POINT_NOT_FOUND;
	if (i < t->nrec && t->rec[i].t == r.t)
		t->rec[i] = r;
	else
		insert_rec(t, i, r);
	return CALL_OK;
}

/* The empty block runs from second lTimeStamp to second (int) fValue, both whole seconds included. */
static int insert1(JNIEnv *e, jobject b, jint id, jobject out, jint *given)
{
	Rec r;
	Tag *t = block(e, b, &r);
	long long from = r.t / 1000 * 1000, to = (int)r.v * 1000LL + 999;
	if (!t)
		return CALL_POINT_NOT_FOUND;
	if (to < from)
		return CALL_INVALID_TIME_RANGE;
	remove_range(t, from, to);
	return CALL_OK;
}

/* Gives the number of records removed, or minus the code. */
static int delete1(JNIEnv *e, jobject a, jint id, jobject out, jint *given)
{
	Tag *t = find(geti(e, a, "PTID"));
	long long from = gettm(e, a, "tStartTm"), to = gettm(e, a, "tEndTm");
	int r = !t ? CALL_POINT_NOT_FOUND : to < from ? CALL_INVALID_TIME_RANGE : CALL_OK;
	*given = r ? -r : remove_range(t, from, to);
	return r;
}

static int real1(JNIEnv *e, jobject in, jint id, jobject rec, jint *given)
{
	Tag *t = find(id);
	if (!t)
		return CALL_POINT_NOT_FOUND;
	if (!t->nrec)
		return CALL_NO_HISTORY;
	put_rec(e, rec, &t->rec[t->nrec - 1], "lTimeStamp");
	return CALL_OK;
}

/* The newest record at or before the query's tTime. */
static int snap1(JNIEnv *e, jobject q, jint id, jobject rec, jint *given)
{
	Tag *t = find(geti(e, q, "PTID"));
	int i = t ? pos_of(t->rec, t->nrec, gettm(e, q, "tTime") + 1) : 0;
	if (!t)
		return CALL_POINT_NOT_FOUND;
	if (!i)
		return CALL_NO_HISTORY;
	put_rec(e, rec, &t->rec[i - 1], "tTime");
	return CALL_OK;
}

RSSDK(PDBAppend)(JNIEnv *e, jclass c, jobjectArray b, jint n, jintArray err) { return batch(e, 0, n, b, NULL, NULL, NULL, err, append1); }
RSSDK(PDBInsert)(JNIEnv *e, jclass c, jobjectArray b, jint n, jintArray err) { return batch(e, 0, n, b, NULL, NULL, NULL, err, insert1); }
RSSDK(PDBUpdate)(JNIEnv *e, jclass c, jobjectArray b, jint n, jintArray err) { return batch(e, 0, n, b, NULL, NULL, NULL, err, update1); }
RSSDK(PDBDelete)(JNIEnv *e, jclass c, jobjectArray a, jint n, jintArray err) { return batch(e, 0, n, a, NULL, NULL, err, NULL, delete1); }
RSSDK(PDBQueryRealVals)(JNIEnv *e, jclass c, jintArray ids, jint n, jobjectArray recs) { return batch(e, 1, n, NULL, ids, recs, NULL, NULL, real1); }
RSSDK(PDBQueryHistSnaps)(JNIEnv *e, jclass c, jobjectArray qs, jint n, jobjectArray recs) { return batch(e, 1, n, qs, NULL, recs, NULL, NULL, snap1); }
RSSDK(PDBQueryRealVal)(JNIEnv *e, jclass c, jint id, jobject rec) { return one(e, 1, NULL, id, rec, NULL, real1); }
RSSDK(PDBQueryHistSnap)(JNIEnv *e, jclass c, jobject q, jobject rec) { return one(e, 1, q, 0, rec, NULL, snap1); }

/* ---------------------------------------------------------------- history queries */

/* A raw or step query entry, read from its DBQCHistRaw or DBQCHistStep; nin is -1 where no include
   list applies. */
typedef struct {
	Tag *t;
	long long a, b, step;
	int abs, use_value, use_range, smin, smax, nin, nex;
	float vmin, vmax;
	jint in[64], ex[64];
} Query;

/* Reads and checks a query entry; step tells a DBQCHistStep. */
static int get_query(JNIEnv *e, jobject o, int step, Query *q)
{
	jobject f;
	int r;
	q->t = find(geti(e, o, "PTID"));
	if (!q->t)
		return CALL_POINT_NOT_FOUND;
	q->a = gettm(e, o, "tStartTm");
	q->b = gettm(e, o, "tEndTm");
	if (q->a > q->b)
		return CALL_INVALID_TIME_RANGE;
	q->step = step ? gettm(e, o, "tStepTm") : 1;
	if (q->step <= 0)
		return CALL_INVALID_STEP;
	q->abs = step && geti(e, geto(e, o, "stDataCalCtler", "LDaldaLin/DBDataCalCtl;"), "nValueUseAbs") == 1;
	f = geto(e, o, "stDataFilter", "LDaldaLin/DBDataFilter;");
	q->use_value = geti(e, f, "nUseFlag_ValueFilter");
	q->vmin = getf(e, f, "fValueMin");
	q->vmax = getf(e, f, "fValueMax");
	q->use_range = geti(e, f, "nUseFlag_StatusFilter1");
	q->smin = geti(e, f, "nStatusMin");
	q->smax = geti(e, f, "nStatusMax");
	q->nin = geti(e, f, "nUseFlag_StatusFilter2") ? geti(e, f, "nStatusIncludeCount") : -1;
	q->nex = geti(e, f, "nUseFlag_StatusFilter3") ? geti(e, f, "nStatusExcludeCount") : 0;
	r = ints(e, f, "nStatusInclude", q->nin, q->in);
	return r ? r : ints(e, f, "nStatusExclude", q->nex, q->ex);
}

static int passes(const Query *q, const Rec *r)
{
	return (!q->use_value || (r->v >= q->vmin && r->v <= q->vmax))
		&& (!q->use_range || (r->st >= q->smin && r->st <= q->smax))
		&& (q->nin < 0 || member(q->in, q->nin, r->st)) && !member(q->ex, q->nex, r->st);
}

/* A new array of the tag's records from a to b that pass the filter, each value made absolute
   first where the query asks; *n gets their number. */
static Rec *passing(const Query *q, long long a, long long b, int *n)
{
	Rec *v = malloc(sizeof(Rec) * (q->t->nrec + 1));
	int i;
	for (i = pos_of(q->t->rec, q->t->nrec, a), *n = 0; i < q->t->nrec && q->t->rec[i].t <= b; i++) {
		Rec r = q->t->rec[i];
		if (q->abs)
			r.v = fabsf(r.v);
		if (passes(q, &r))
			v[(*n)++] = r;
	}
	return v;
}

/* The value at time x, interpolated between the nearest of the m records p on either side. */
static Rec at(const Rec *p, int m, long long x)
{
	Rec r = { x, 0, 0 };
	int i = pos_of(p, m, x);
	if (i == m)
		r.v = p[m - 1].v;
	else if (i == 0 || p[i].t == x)
		r.v = p[i].v;
	else
		r.v = p[i - 1].v + (p[i].v - p[i - 1].v) * (double)(x - p[i - 1].t) / (p[i].t - p[i - 1].t);
	return r;
}

/* Counts record r into a step's min (s[2]), max (s[3]) and sum. */
static void take(Rec *s, const Rec *r, double *sum)
{
	if (r->v < s[2].v)
		s[2] = *r;
	if (r->v > s[3].v)
		s[3] = *r;
	*sum += r->v;
}

/* The query's results in a new array *v, k records each (a raw record, or a step's start, end, min,
   max and avg), and their number *n. */
static int results(const Query *q, int k, Rec **v, int *n)
{
	int m, i, j, c, found;
	Rec *p, *s;
	if (k == 1) {
		*v = passing(q, q->a, q->b, n);
		return CALL_OK;
	}
	p = passing(q, LLONG_MIN, LLONG_MAX, &m);
	i = pos_of(p, m, q->a);
	found = i < m && p[i].t <= q->b;
	*n = found ? (int)((q->b - q->a + q->step - 1) / q->step) : 0;
	*v = s = malloc(sizeof(Rec) * 5 * (*n + 1));
	for (i = 0; i < *n; i++, s += 5) {
		long long lo = q->a + i * q->step, hi = lo + q->step < q->b ? lo + q->step : q->b;
		double sum = 0;
		s[0] = at(p, m, lo);
		s[1] = at(p, m, hi);
		s[2] = s[3] = s[0];
		take(s, &s[0], &sum);
		for (j = pos_of(p, m, lo + 1), c = 2; j < m && p[j].t < hi; j++, c++)
			take(s, &p[j], &sum);
		take(s, &s[1], &sum);
		s[4].t = lo;
		s[4].v = sum / c;
		s[4].st = 0;
	}
	free(p);
	return found ? CALL_OK : CALL_NO_HISTORY;
}

/* n, cut to the length of the k arrays a. */
static int fit(JNIEnv *e, jobjectArray *a, int k, int n)
{
	while (k-- > 0)
		if (len(e, a[k]) < n)
			n = len(e, a[k]);
	return n < 0 ? 0 : n;
}

/* Writes w results of k records each into the k arrays a. */
static void put_all(JNIEnv *e, jobjectArray *a, int k, const Rec *v, int w)
{
	int i, j;
	for (i = 0; i < w; i++)
		for (j = 0; j < k; j++)
			put_at(e, a[j], i, &v[i * k + j]);
}

/* Runs one query of k records a result and writes the first count results into the k arrays a. */
static int single(JNIEnv *e, jobject query, int k, int count, jobjectArray *a, jobject written)
{
	Query q;
	Rec *v;
	int n, w, r = gate(1);
	if (!r)
		r = get_query(e, query, k == 5, &q);
	if (!r && (r = results(&q, k, &v, &n)))
		free(v);
	if (r)
		return ret(r);
	w = fit(e, a, k, count < n ? count : n);
	put_all(e, a, k, v, w);
	seti(e, written, "value", w);
	free(v);
	return ret(w < n ? CALL_BUFFER_TOO_SMALL : CALL_OK);
}

RSSDK(PDBQueryHistRaw)(JNIEnv *e, jclass c, jobject query, jint count, jobject maxRec, jobjectArray buf)
{
	return single(e, query, 1, count, &buf, maxRec);
}

RSSDK(PDBQueryHistStep)(JNIEnv *e, jclass c, jobject query, jint count, jobject n, jobjectArray s0,
	jobjectArray s1, jobjectArray s2, jobjectArray s3, jobjectArray s4)
{
	jobjectArray a[5] = { s0, s1, s2, s3, s4 };
	return single(e, query, 5, count, a, n);
}

/* A paged query of k records a result, open once data is set: each entry's results, and how far
   Next has got. */
typedef struct { int k, buf, n, entry, pos; int *count; Rec **data; } Paged;
static Paged raws = { .k = 1 }, stepq = { .k = 5 };

/* Opens the n entries of qs (or the lone entry), replacing p's open query. */
static int open_paged(JNIEnv *e, Paged *p, jobjectArray qs, jobject lone, int n, int buf)
{
	Query *q;
	int i, r = check(e, 1, qs ? n : 0, qs, qs, qs);
	if (!r && buf <= 0)
		r = CALL_INVALID_BUFFER_SIZE;
	if (r)
		return ret(r);
	q = malloc(sizeof(Query) * (n + 1));
	for (i = 0; !r && i < n; i++)
		r = get_query(e, qs ? elem(e, qs, i) : lone, p->k == 5, &q[i]);
	if (r) {
		free(q);
		return ret(r);
	}
	for (i = 0; i < p->n; i++)
		free(p->data[i]);
	free(p->data);
	free(p->count);
	p->data = malloc(sizeof(Rec *) * (n + 1));
	p->count = malloc(sizeof(int) * (n + 1));
	for (i = 0; i < n; i++)
		results(&q[i], p->k, &p->data[i], &p->count[i]);
	free(q);
	p->buf = buf;
	p->n = n;
	p->entry = p->pos = 0;
	return CALL_OK;
}

/* Hands out up to room results of the open query's current entry into its k arrays a: *w gets how
   many, *total the entry's results in all. */
static int next(JNIEnv *e, Paged *p, int room, jobjectArray *a, int *w, int *total)
{
	int r = gate(1);
	*w = *total = 0;
	if (!r && !p->data)
		r = CALL_NO_INIT_CMD;
	if (!r && p->entry == p->n)
		r = CALL_END_OF_HIST_DATA;
	if (r)
		return ret(r);
	room = fit(e, a, p->k, room < p->buf ? room : p->buf);
	*total = p->count[p->entry];
	*w = *total - p->pos < room ? *total - p->pos : room;
	put_all(e, a, p->k, p->data[p->entry] + p->pos * p->k, *w);
	p->pos += *w;
	if (p->pos == *total) {
		p->entry++;
		p->pos = 0;
	}
	return CALL_OK;
}

RSSDK(PDBQueryHistRaws)(JNIEnv *e, jclass c, jobjectArray qs, jint n, jint buf) { return open_paged(e, &raws, qs, NULL, n, buf); }
RSSDK(PDBQueryHistRawLong)(JNIEnv *e, jclass c, jobject q, jint buf) { return open_paged(e, &raws, NULL, q, 1, buf); }
RSSDK(PDBQueryHistSteps)(JNIEnv *e, jclass c, jobjectArray qs, jint n, jint buf) { return open_paged(e, &stepq, qs, NULL, n, buf); }
RSSDK(PDBQueryHistStepLong)(JNIEnv *e, jclass c, jobject q, jint buf) { return open_paged(e, &stepq, NULL, q, 1, buf); }

RSSDK(PDBQueryHistRawsNext)(JNIEnv *e, jclass c, jobject maxRec, jobject count, jobjectArray buf)
{
	int w, total, r = next(e, &raws, geti(e, maxRec, "value"), &buf, &w, &total);
	seti(e, maxRec, "value", w);
	seti(e, count, "value", total);
	return r;
}

RSSDK(PDBQueryHistStepsNext)(JNIEnv *e, jclass c, jobject maxRec, jobject count, jobjectArray s0,
	jobjectArray s1, jobjectArray s2, jobjectArray s3, jobjectArray s4)
{
	jobjectArray a[5] = { s0, s1, s2, s3, s4 };
	int w, total, r = next(e, &stepq, geti(e, count, "value"), a, &w, &total);
	seti(e, count, "value", w);
	seti(e, maxRec, "value", total);
	return r;
}

/* ---------------------------------------------------------------- QC statistics (PTAPP) */

static int by_value(const void *x, const void *y)
{
	double a = *(const double *)x, b = *(const double *)y;
	return (a > b) - (a < b);
}

/* Fills the DBAllStatResult out for the DBQCAllStat in; where any of the nd durations d names its
   tag, only values inside one of those count. */
static int stat1(JNIEnv *e, jobject in, jobjectArray d, int nd, jobject out)
{
	Tag *t = find(geti(e, in, "PTID"));
	double n1 = getd(e, in, "dDownLimit_n1"), m1 = getd(e, in, "dUpLimit_m1");
	double n2 = getd(e, in, "dDownLimit_n2"), m2 = getd(e, in, "dUpLimit_m2");
	double *v, prev = 0, qr = 0, sum = 0, place;
	long long *span, from = geti(e, in, "nStartTm") * 1000LL, to = geti(e, in, "nEndTm") * 1000LL + 999;
	int nex = geti(e, in, "nStatusExcludeCount"), i, j, n = 0, ns = 0, valid = 0, ok = 0, loc;
	jint ex[64];
	if (!t)
		return CALL_POINT_NOT_FOUND;
	if (ints(e, in, "nStatusExclude", nex, ex))
		return CALL_INVALID_INPUT;
	span = malloc(sizeof(long long) * 2 * (nd + 1));
	for (j = 0; j < nd; j++) {
		jobject o = elem(e, d, j);
		if (geti(e, o, "PTID") == t->id) {
			span[2 * ns] = gettm(e, o, "tStartTm");
			span[2 * ns++ + 1] = gettm(e, o, "tEndTm");
		}
		(*e)->DeleteLocalRef(e, o);
	}
	v = malloc(sizeof(double) * (t->nrec + 1));
	for (i = pos_of(t->rec, t->nrec, from); i < t->nrec && t->rec[i].t <= to; i++) {
		int inside = !ns;
		for (j = 0; j < ns && !inside; j++)
			inside = t->rec[i].t >= span[2 * j] && t->rec[i].t <= span[2 * j + 1];
		if (inside && !member(ex, nex, t->rec[i].st))
			v[n++] = t->rec[i].v;
	}
	free(span);
	for (i = 0; i < n; i++) {
		sum += v[i];
		if (i + 1 < n2 || i + 1 > m2)
			continue;
		valid++;
		if (v[i] < n1 || v[i] > m1)
			continue;
		if (ok++)
			qr += fabs(v[i] - prev);
		prev = v[i];
	}
	seti(e, out, "PTID", t->id);
	seti(e, out, "nHistDataNum", n);
	seti(e, out, "nQRValue_ValidNum", valid);
	seti(e, out, "nQRValue_OKNum", ok);
	if (!n) {
		free(v);
		return CALL_NO_HISTORY;
	}
	qsort(v, n, sizeof(double), by_value);
	place = ceil(getd(e, in, "dCPValue") * n / 100);
	loc = place < 1 ? 1 : place > n ? n : (int)place;
	setd(e, out, "dMaxValue", v[n - 1]);
	setd(e, out, "dMinValue", v[0]);
	setd(e, out, "dSumValue", sum);
	setd(e, out, "dAvgValue", sum / n);
	setd(e, out, "dCP9599Value", v[loc - 1]);
	setd(e, out, "dCP9599Value_Loc", loc);
	setd(e, out, "dQRValue", ok > 1 ? qr / (ok - 1) : 0);
	free(v);
	return CALL_OK;
}

static int stats(JNIEnv *e, jobjectArray in, jint n, jobjectArray d, jint nd, jobjectArray out)
{
	int i, first = CALL_OK, r = check(e, 1, n, in, out, out);
	if (!r && nd > len(e, d))
		r = CALL_INVALID_INPUT;
	if (r)
		return ret(r);
	for (i = 0; i < n; i++) {
		r = stat1(e, elem(e, in, i), d, nd, elem(e, out, i));
		if (!first)
			first = r;
	}
	return ret(first);
}

PTAPP(PDBQueryAllStat)(JNIEnv *e, jclass c, jobjectArray in, jint n, jobjectArray out)
{
	return stats(e, in, n, NULL, 0, out);
}

PTAPP(PDBQueryAllStatEx)(JNIEnv *e, jclass c, jobjectArray in, jint n, jobjectArray d, jint nd, jobjectArray out)
{
	return stats(e, in, n, d, nd, out);
}
