package com.belvino.cabbagesdk.base;

/**
 * Keys and callback types exchanged through Bundles. Several keys share one value ("sign", "time",
 * "role_level", "server_id", "result", "msg"), so entries under those names overwrite each other
 * in one Bundle.
 */
public class CabbageBean {
	/**
	 * @desc SDK环境初始化成功
	 */
	public static final String INIT_SUCCESS = "INIT_SUCCESS";

	/**
	 * @desc SDK环境初始化失败
	 */
	public static final String INIT_FAIL = "INIT_FAIL";


	/**
	 * @desc 实名认证成功
	 */
	public static final String VERIFY_RESULT = "VERIFY_RESULT";


	/**
	 * @desc 支付成功
	 */
	public static final String PAY_SUCCESS = "PAY_SUCCESS";

	/**
	 * @desc 开始渠道录屏
	 */
	public static final String START_CAPTURER = "START_CAPTURER";
	/**
	 * @desc 支付失败
	 */
	public static final String PAY_FAIL = "PAY_FAIL";

	/**
	 * @desc 授权成功
	 */
	public static final String AUTHORIZATION_SUCCESS = "AUTHORIZATION_SUCCESS";

	/**
	 * @desc 第一次授权成功
	 */
	public static final String FIRST_AUTHORIZATION_SUCCESS = "FIRST_AUTHORIZATION_SUCCESS";


	/**
	 * @desc 授权失败
	 */
	public static final String AUTHORIZATION_FAIL = "AUTHORIZATION_FAIL";

	/**
	 * @desc 第一次授权失败
	 */
	public static final String FIRST_AUTHORIZATION_FAIL = "FIRST_AUTHORIZATION_FAIL";

	/**
	 * @desc HTTP请求成功
	 */
	public static final String HTTP_REQUEST_SUCCESS = "HTTP_REQUEST_SUCCESS";

	/**
	 * @desc HTTP请求失败
	 */
	public static final String HTTP_REQUEST_FAIL = " HTTP_REQUEST_FAIL";

	/**
	 * @desc 退出成功 关闭游戏
	 */
	public static final String EXIT_SUCCESS = "EXIT_SUCCESS";

	/**
	 * @desc 退出但不关闭游戏
	 */
	public static final String EXIT_EXISTED = "exit_existed";

	/**
	 * @desc 退出失败
	 */
	public static final String EXIT_FAIL = "EXIT_FAIL";

	/**
	 * @desc 登录成功
	 */
	public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";

	/**
	 * @desc 登录失败
	 */
	public static final String LOGIN_FAIL = "LOGIN_FAIL";

	/**
	 * @desc 登出成功
	 */
	public static final String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";

	/**
	 * @desc 登出失败
	 */
	public static final String LOGOUT_FAIL = "LOGOUT_FAIL";

	/**
	 * @desc 切换账号成功
	 */
	public static final String SWITCH_ACCOUNT_SUCCESS = "SWITCH_ACCOUNT_SUCCESS";

	/**
	 * @desc 切换账号失败
	 */
	public static final String SWITCH_ACCOUNT_FAIL = "SWITCH_ACCOUNT_FAIL";

	/**
	 * @desc 开启debug模式
	 */
	public static final String IS_SHOW_DEBUG_UI = "CABBAGE_DEBUG_UI_SHOW";

	/**
	 * @desc AAID
	 */
	public static final String AAID = "aaid";

	/**
	 * @desc VAID
	 */
	public static final String VAID = "vaid";
	/**
	 * @desc UUID
	 */
	public static final String UUID = "uuid";
	/**
	 * @desc Serial
	 */
	public static final String SERIAL_NUMBER = "serial";
	/**
	 * @desc OAID
	 */
	public static final String OAID = "oaid";

	/**
	 * @desc 渠道包名
	 */
	public static final String PACKAGE_NAME = "package_name";

	/**
	 * @desc 包ID
	 */
	public static final String PACKAGE_ID = "package_id";

	/**
	 * @desc 渠道ANDROID_ID完整版
	 */
	public static final String ANDROID_ID = "android_id";

	/**
	 * @desc imei
	 */
	public static final String IMEI = "imei";

	/**
	 * @desc MAC
	 */
	public static final String MAC = "mac";

	/**
	 * @desc IP
	 */
	public static final String IP = "ip";
	/**
	 * @desc SDK版本
	 */


	public static final String SDK_VERSION = "sdk_version";

	/**
	 * @desc 硬件相关信息
	 */
	public static final String SDK_INFO = "sdk_info";

	/**
	 * @desc 网络状态
	 */
	public static final String NET_WORK = "net_work";

	/**
	 * @desc 渠道登出时，游戏登录时间
	 */
	public static final String GAME_LOGIN_TIME = "login_time";

	/**
	 * @desc 渠道登出时，登出时间
	 */
	public static final String GAME_LOGOUT_TIME = "logout_time";


	/**
	 * @desc CPS推帮快游的Guid
	 */
	public static final String CHANNEL_OPENID = "channel_openid";

	/**
	 * @desc 聚汇玩支付流水
	 */
	public static final String PAY_TRANS_BACK_NUM = "transNo";

	/**
	 * @desc 聚汇玩支付result
	 */
	public static final String PAY_TRANS_BACK_CODE = "result";

	/**
	 * @desc 聚汇玩支付msg
	 */
	public static final String PAY_TRANS_BACK_MSG = "msg";

	/**
	 * @desc msg
	 */
	public static final String CBG_MSG = "msg";

	/**
	 * @desc 错误提示
	 */
	public static final String ERROR_TIPS = "error_tips";

	/**
	 * @desc result
	 */
	public static final String CBG_RESULT = "result";

	/**
	 * @desc 数据
	 */
	public static final String BACK_DATA = "data";

	/**
	 * @desc 签名
	 */
	public static final String SIGN = "sign";

	/**
	 * @desc 第三渠道的appid
	 */
	public static final String CONF_THIRD_CHANNEL_ID = "THIRD_CHANNEL_APP_ID";

	/**
	 * @desc 登录签名
	 */
	public static final String LOTIN_SIGN = "sign";

	/**
	 * @desc 上报签名
	 */
	public static final String REPORT_SIGN = "sign";

	/**
	 * @desc 支付签名
	 */
	public static final String PAY_SIGN = "sign";

	/**
	 * @desc 登录的Referer
	 */
	public static final String CONF_THIRD_CHANNEL_NAME = "THIRD_CHANNEL_NAME";

	/**
	 * @desc 所属渠道名称
	 */
	public static final String THIRD_CHANNEL_ID = "channel";

	/**
	 * @desc 第三方渠道sdk的签名值
	 */
	public static final String SIGN_MD5 = "sign_md5";

	/**
	 * @desc 用户ID
	 */
	public static final String GAME_USER_ID = "user_id";

	/**
	 * @desc 角色ID
	 */
	public static final String GAME_ROLE_ID = "role_id";

	/**
	 * @desc 角色昵称
	 */
	public static final String GAME_ROLE_NAME = "roleName";

	/**
	 * @desc 等级
	 */
	public static final String GAME_LEVEL = "role_level";

	/**
	 * @desc 帮派
	 */
	public static final String GAME_PARTY = "party";

	/**
	 * @desc VIP
	 */
	public static final String GAME_VIP = "vip";

	/**
	 * @desc 游戏服务器ID
	 */
	public static final String GAME_SERVER_ID = "server_id";

	/**
	 * @desc 游戏服务器名称
	 */
	public static final String GAME_SERVER_NAME = "serverName";

	/**
	 * @desc 角色创建时间
	 */
	public static final String GAME_ROLECTIME = "register_time";

	/**
	 * @desc 等级创建时间
	 */
	public static final String GAME_ROLELEVELMTIME = "level_time";

	/**
	 * @desc 游戏金币
	 */
	public static final String GAME_YUAN_BAO = "yuanbao";

	/**
	 * @desc 游戏元宝之前元宝数
	 */
	public static final String GAME_YUANBAO_OLD = "yuanbao_old";

	/**
	 * @desc 游戏金币修改之前的等级
	 */

	public static final String GAME_LEVEL_OLD = "level_old";

	/**
	 * @desc 游戏金币表的时间
	 */

	public static final String GAME_YUANBAO_TIME = "yuanbao_time";

	/**
	 * @desc 游戏金币表的Type
	 */

	public static final String GAME_YUANBAO_TYPE = "yuanbao_type";


	/**
	 * @desc 游戏周元宝修改变化的值
	 */

	public static final String GAME_YUANBAO_CHANGE = "yuanbao_change";

	/**
	 * @desc 游戏元宝修改说明
	 */

	public static final String GAME_YUANBAO_CHANGE_MSG = "yuanbao_change_msg";

	/**
	 * @desc 新等级
	 */
	public static final String GAME_LEVEL_NEW = "level_new";

	/**
	 * @desc 游戏扩展信息json串,竹截通将通过该字段进行角色信息的搜集，目前支持字段：[headurl:头像url，必须为图片url；nickname:游戏角色昵称；carrerid:游戏角色职业id； careername:游戏角色职业名称]
	 */
	public static final String GAME_EXT_INFO = "extInfo";


	/**
	 * @desc 游戏数据上报类型(所有type默认都传出)：1-游戏角色创建；2-游戏角色登陆；3-游戏角色等级提升；4-游戏角色周元宝消耗变化；6-游戏角色周元宝产生变化；5-游戏角色周元宝数额变化(3、4、6的触发和上报逻辑都不一样，但是都采用同一张报表，以"游戏角色周元宝数额变化"突出变化数额）
	 */
	public static final String GAME_DATATYPE = "event_type";

	/**
	 * @desc 游戏金币
	 */
	public static final String GAME_INGOTS = "Ingots";


	/**
	 * @desc 实名认证成功返回的access_token
	 */
	public static final String ACCESS_TOKEN = "access_token";


	/**
	 * @desc 实名认证成功返回的openid
	 */
	public static final String ACCOUNT_OPEN_ID = "openid";


	/**
	 * @desc 实名认证成功返回的user_name
	 */
	public static final String ACCOUNT_NAME = "user_name";

	/**
	 * @desc 实名认证成功返回的身份证号码
	 */
	public static final String IDCARD_NUMBER = "idCard_number";

	/**
	 * @desc 实名认证成功返回的身份证姓名
	 */
	public static final String IDCARD_NAME = "idCard_name";

	/**
	 * @desc 实名认证成功返回的extend1,
	 */
	public static final String EXTEND_1 = "extend_1";

	/**
	 * @desc 实名认证成功返回的extend2
	 */
	public static final String EXTEND_2 = "extend_2";

	/**
	 * @desc 实名认证成功返回的extend3
	 */
	public static final String EXTEND_3 = "extend_3";

	/**
	 * @desc 实名认证成功返回的extend4
	 */
	public static final String EXTEND_4 = "extend_4";

	/**
	 * @desc 实名认证成功返回的extend5
	 */
	public static final String EXTEND_5 = "extend_5";

	/**
	 * @desc 物理地址
	 */
	public static final String DEVICE_NUM = "device_num";

	/**
	 * @desc 硬件工厂
	 */
	public static final String DEVICE_FACTORY = "device_factory";

	/**
	 * @desc 硬件类型
	 */
	public static final String DEVICE_TYPE = "device_type";

	/**
	 * @desc 硬件系统
	 */
	public static final String DEVICE_SYSTEM = "device_system";

	/**
	 * @desc 系统版本
	 */
	public static final String DEVICE_OS = "device_os";

	/**
	 * @desc 屏幕的长和宽
	 */
	public static final String DEVICE_SCREEN = "device_screen";

	/**
	 * @desc 聚汇玩计费点
	 */
	public static final String PAY_JH_TOKEN = "jh_token";

	/**
	 * @desc 聚汇玩回调地址
	 */
	public static final String JH_CALLBACK_URL = "jh_callback_url";

	/**
	 * @desc 聚汇玩订单号
	 */
	public static final String JH_TRADE_NO = "jh_trade_no";

	/**
	 * @desc 角色等级
	 */
	public static final String PAY_ROLE_LEVEL = "role_level";

	/**
	 * @desc 角色ID
	 */
	public static final String PAY_ROLE_ID = "role_id";

	/**
	 * @desc 角色名称
	 */
	public static final String PAY_ROLE_NAME = "role_name";

	/**
	 * @desc 角色的服务器ID
	 */
	public static final String PAY_SERVER_ID = "server_id";

	/**
	 * @desc 角色的服务器名称
	 */
	public static final String PAY_SERVER_NAME = "server_name";

	/**
	 * @desc 支付的商品ID
	 */
	public static final String PAY_GOODS_ID = "goods_id";


	/**
	 * @desc 支付基点
	 */
	public static final String PAY_AMOUNT = "amount";

	/**
	 * @desc 支付的商品名称
	 */
	public static final String PAY_GOODS_NAME = "goods_name";

	/**
	 * Same key as TIMESTAMP; a Bundle holding both keeps only the last value put.
	 */
	public static final String PAY_TIME = "time";

	/**
	 * @desc 游戏生成的订单号
	 */
	public static final String PAY_GAME_TRADE_NO = "game_trade_no";

	/**
	 * 广告渠道 - Cabbage游戏Id
	 */
	public static final String CABBAGE_GAME_ID = "game_id";

	/**
	 * Same key as PAY_TIME.
	 */
	public static final String TIMESTAMP = "time";

	/**
	 * Manifest meta-data names, read through CabbageMetaFinder.getMetaDataVal, which returns
	 * "ERROR" when the entry is absent or empty.
	 */
	public static final String META_DATA_GAMEID = "CABBAGE_GAME_ID";

	public static final String META_DATA_TALKINGDATAKEY = "CABBAGE_TALKINGDATAKEY";
	public static final String META_DATA_APPKEY = "CABBAGE_APPKEY";
	public static final String META_PACKAGE_ID = "CABBAGE_PACKAGE_ID";


	/**
	 * @desc 渠道用户用户名
	 */
	public static final String NICKNAME = "nickname";


	/**
	 * @desc 渠道用户用户头像
	 */
	public static final String HEAD_URL = "headurl";


	/**
	 * @desc 渠道用户用户头像
	 */
	public static final String USER_HEAD = "user_head";
}
