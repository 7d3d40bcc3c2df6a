/*
 * Holds the integer codes for a T809 platform link: message type IDs sent up (mostly 0x1xxx) and
 * down (mostly 0x9xxx), frame delimiter and escape bytes, minimum packet lengths, and numeric
 * protocol-type codes. Every field is a public static final int that other code reads directly.
 * The only logic is get2019ProtocolType, which reports whether a protocol-type code is in the set
 * treated as 2019-style. Several message constants share one value, so code that branches on the
 * number alone cannot tell those names apart.
 */
package com.zw.common.utils;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * Changing a value here therefore needs those callers rebuilt as well. Being constants, they can
 * also serve as switch case labels, as get2019ProtocolType does.
 */
public class T809ConstantUtil {

    // 上报消息常量开始
    public static final int T809_UP_EXG_MSG_SAFETY_TERMINAL_HEI_LONG_JIANG = 0x1210; // 安全接入应答消息
    /**
     * A down ID here is usually the matching up ID plus 0x8000. For example, 0x1210 + 0x8000 =
     * 0x9210, and the same holds for 0x1310/0x9310 and 0x1311/0x9311 below. The leading hex digit,
     * 1 or 9, follows the UP/DOWN in the names, and the low bits name the message kind.
     */
    public static final int T809_DOWN_EXG_MSG_SAFETY_TERMINAL_ACK_HEI_LONG_JIANG = 0x9210; // 安全接入应答消息
    public static final int T809_DOWN_EXG_MSG_DRVLINE_INFO_HEI_LONG_JIANG = 0x9211;
    public static final int T809_UP_EXG_MSG_REPAIR_TERMINAL_HEI_LONG_JIANG = 0x1211;
    public static final int T809_UP_EXG_MSG_REPAIR_TERMINAL_FINISH_HEI_LONG_JIANG = 0x1212;
    public static final int T809_DOWN_PLATFORM_MSG_INSPECTION_USER_REQ_HEI_LONG_JIANG = 0x9310;
    public static final int T809_UP_PLATFORM_MSG_INSPECTION_USER_ACK_HEI_LONG_JIANG = 0x1310;

    public static final int T809_DOWN_PLATFORM_MSG_INSPECTION_LOG_REQ_HEI_LONG_JIANG = 0x9311;
    public static final int T809_UP_PLATFORM_MSG_INSPECTION_LOG_ACK_HEI_LONG_JIANG = 0x1311;
    public static final int T809_UP_WARN_MSG_DEFECT_INFO_HEI_LONG_JIANG = 0x1410;

    /**
     * 0x1240 has high byte 0x12, the same as the T809_UP_EXG_MSG group value 0x1200, though it
     * sits far above the 0x1201–0x120E sub-IDs listed later.
     */
    public static final int T809_UP_EXG_MSG_SAFETY_TERMINAL = 0x1240; // 安全接入应答消息
    /**
     * The request/answer pairs in this block differ only in the leading digit: 0x9404/0x1404,
     * 0x9405/0x1405, 0x9406/0x1406 and, for photos, 0x9242/0x1242.
     */
    public static final int T809_DOWN_WARN_MSG_FILELIST_REQ = 0x9404; // 查询终端媒体事件列表请求
    public static final int T809_UP_WARN_MSG_FILELIST_ACK = 0x1404; // 查询终端媒体事件列表应答

    public static final int T809_DOWN_WARN_MSG_CHECK_REQ = 0x9405; // 将媒体事件信息上传至平台请求
    public static final int T809_UP_WARN_MSG_CHECK_ACK = 0x1405; // 将媒体事件信息上传至平台请求响应

    public static final int T809_DOWN_WARN_MSG_STATICS_REQ = 0x9406; // 报警统计数据
    public static final int T809_UP_WARN_MSG_STATICS_ACK = 0x1406; // 报警统计数据应答


    public static final int T809_UP_EXG_MSG_FACE_PHOTO_AUTO = 0x1241; // 主动上报乘客照片信息信息
    public static final int T809_DOWN_EXG_MSG_FACE_PHOTO_REQ = 0x9242; // 请求终端拍摄并上报乘客照片
    public static final int T809_UP_EXG_MSG_FACE_PHOTO_ACK = 0x1242; // 请求终端拍摄并上报乘客照片(应答)

    public static final int T809_UP_WARN_MSG_FACE_CHECK_AUTO = 0x1408; // 主动上报人脸识别事件信息
    public static final int T809_UP_WARN_MSG_FILELIST_AUTO = 0x1407; // 主动上报媒体事件信息


    //smart media
    public static final int T809_UP_PREVENTION_MSG_FILELIST_REQ_ACK=0x1C01;//智慧视频终端媒体检索请求应答
    /**
     * The 0x1C block follows the group-plus-subtype layout used throughout the class. 0x1C00 and
     * 0x9C00 are the group values, and 0x1C01, 0x1C02 and 0x9C01 are sub-IDs that share the
     * group's high byte.
     */
    public static final int T809_UP_PREVENTION_MSG_FILELIST_REQ=0x1C02;//智慧视频终端媒体检索上传
    public static final int T809_UP_PREVENTION_MSG = 0x1C00; // 智慧视波安防

    public static final int T809_DOWN_PREVENTION_MSG_FILELIST_REQ = 0x9C01;// 智能安防终端媒体检索请求
    public static final int T809_DOWN_PREVENTION_MSG = 0x9C00; // 智慧视波安防


    /**
     * These _SH variants use the low byte 0x21 inside the existing 0x94xx/0x14xx warn groups, so
     * they do not clash with 0x9404/0x1404 above.
     */
    public static final int T809_DOWN_WARN_MSG_FILELIST_REQ_SH = 0x9421; // 智能安防终端媒体检索请求
    public static final int T809_UP_WARN_MSG_FILELIST_ACK_SH = 0x1421;// 智能安防终端媒体检索请求


    /**
     * The frame start and end byte values. The escape constants below reuse these same numbers, so
     * a change here does not flow into them automatically.
     */
    public static final int T809_HEAD = 0x5B;
    public static final int T809_TAIL = 0x5D;
    public static final int T809_ESCAPE_A = 0x5A;
    public static final int T809_ESCAPE_E = 0x5E;
    /**
     * The second-byte values 1 and 2 used alongside ESCAPE_A and ESCAPE_E.
     */
    public static final int T809_ESCAPE_1 = 1;
    public static final int T809_ESCAPE_2 = 2;
    /**
     * These four are aliases by value: A_1 equals T809_HEAD (0x5B), E_1 equals T809_TAIL (0x5D),
     * A_2 equals T809_ESCAPE_A (0x5A) and E_2 equals T809_ESCAPE_E (0x5E). Code may compare
     * against either name and get the same result.
     */
    public static final int T809_ESCAPE_A_1 = 0x5B;
    public static final int T809_ESCAPE_E_1 = 0x5D;
    public static final int T809_ESCAPE_A_2 = 0x5A;
    public static final int T809_ESCAPE_E_2 = 0x5E;
    /**
     * The 2019 minimum length (34) is 8 bytes more than the base value (26). The oil variant (24)
     * is 2 bytes less than the base.
     */
    public static final int T809_PLANT_MIN_LEN = 26; // 协议最小包长（基准值）
    public static final int T809_PLANT_MIN_LEN_2019 = 34; // 协议最小包长（基准值）
    public static final int T809_PLANT_OIL_MIN_LEN = 24; // 协议最小包长（举例：电子运单、货运车辆基础信息上报、轨迹补报）
    /**
     * 0 lies outside both the 0x1xxx and 0x9xxx ranges, so it cannot collide with any link message
     * ID here. It does equal T809_PROTOCOL_TYPE_1078, but that field belongs to a different set of
     * codes.
     */
    public static final int T809_ZW_HEART = 0; // 自定义心跳
    /**
     * The main-link IDs 0x1001–0x1008 are mirrored one for one by 0x9001–0x9008 below. Each pair
     * differs by 0x8000.
     */
    public static final int T809_UP_CONNECT_REQ = 0x1001; // 主链路登录请求消息
    public static final int T809_UP_CONNECT_RSP = 0x1002; // 主链路登录应答
    public static final int T809_UP_DISCONNECT_REQ = 0x1003; // 主链路注销请求消息
    public static final int T809_UP_DISCONNECT_RSP = 0x1004; // 主链路注销应答消息
    public static final int T809_UP_LINKETEST_REQ = 0x1005; // 主链路连接保持请求消息
    public static final int T809_UP_LINKTEST_RSP = 0x1006; // 主链路连接保持应答消息
    public static final int T809_UP_DISCONNECT_INFORM = 0x1007; // 主链路断开通知消息
    public static final int T809_UP_CLOSELINK_INFORM = 0x1008; // 主链路关闭通知消息

    public static final int T809_DOWN_CONNECT_REQ = 0x9001; // 主链路登录请求消息
    public static final int T809_DOWN_CONNECT_RSP = 0x9002; // 主链路登录应答
    public static final int T809_DOWN_DISCONNECT_REQ = 0x9003; // 主链路注销请求消息
    public static final int T809_DOWN_DISCONNECT_RSP = 0x9004; // 主链路注销应答消息
    public static final int T809_DOWN_LINKTEST_REQ = 0x9005; // 主链路连接保持请求消息
    public static final int T809_DOWN_LINKTEST_RSP = 0x9006; // 主链路连接保持应答消息
    public static final int T809_DOWN_DISCONNECT_INFORM = 0x9007; // 主链路断开通知消息
    public static final int T809_DOWN_CLOSELINK_INFORM = 0x9008; // 主链路关闭通知消息

    /**
     * This 0x91xx block pairs with the 0x11xx values further down, for example 0x9101 with 0x1101
     * and 0x9103 with 0x1103.
     */
    public static final int T809_DOWN_TOTAL_RECV_BACK_MSG = 0x9101; // 从链路通用应答
    public static final int T809_DOWN_MANAGE_MSG_REQ = 0x9102; // 下级平台请求从链路连接
    public static final int T809_DOWN_MANAGE_MSG_SN_INFORM = 0x9103; // 从链路连接应答通知

    public static final int T809_UP_MANAGE_MSG_SN_INFORM = 0x1103; //从链路超时未通信通知消息

    /**
     * Group constants end in 00, and each sub-ID keeps its group's high byte. For example, 0x1202
     * & 0xFF00 gives 0x1200, so a sub-ID can be mapped back to its group by masking.
     */
    public static final int T809_UP_EXG_MSG = 0x1200; // 车辆动态信息交互消息
    public static final int T809_UP_PLATFORM_MSG = 0x1300; // 平台间信息交互消息
    public static final int T809_DOWN_PLATFORM_MSG = 0x9300; // 平台间信息交互消息
    public static final int T809_UP_WARN_MSG = 0x1400; // 车辆报警信息交互消息
    /**
     * 0x14000 is 81920, above 0xFFFF, so unlike the other message IDs it needs more than 16 bits.
     */
    public static final int T809_UP_WARN_MSG_LIST = 0x14000; // 车辆报警信息交互消息list
    public static final int T809_DOWN_WARN_MSG = 0x9400; // 车辆报警信息交互消息
    public static final int T809_UP_CTRL_MSG = 0x1500; // 车辆监管信息交互消息
    public static final int T809_DOWN_CTRL_MSG = 0x9500; // 车辆监管信息交互消息
    public static final int T809_UP_BASE_MSG = 0x1600; // 车辆基础信息交互消息
    public static final int T809_DOWN_BASE_MSG = 0x9600; // 车辆基础信息交互消息
    public static final int T809_UP_TOTAL_SEND_BACK_MSG = 0x1101; // 从链路通用应答
    public static final int T809_UP_MANAGE_MSG_RSP = 0x1102; // 从链路连接应答

    public static final int T809_UP_EXG_MSG_REGISTER = 0x1201; // 静态信息中，只做注册和报统计
    public static final int T809_UP_EXG_MSG_REAL_LOCATION = 0x1202; // 上报实时动态位置信息
    public static final int T809_UP_EXG_MSG_HISTORY_LOCATION = 0x1203; // 补报的历史位置信息
    public static final int T809_UP_EXG_MSG_RETURN_STARTUP_ACK = 0x1205; // 请求车辆应答参数启动应答
    public static final int T809_UP_EXG_MSG_RETURN_END_ACK = 0x1206; // 请求车辆应答参数结束应答
    public static final int T809_UP_EXG_MSG_APPLY_FOR_MONITOR_STARTUP = 0x1207; // 申请车辆实时动态信息交换启动
    public static final int T809_UP_EXG_MSG_APPLY_FOR_MONITOR_END = 0x1208; // 申请车辆实时动态信息交换结束
    public static final int T809_UP_EXG_MSG_APPLY_HISGNSSDATA_REQ = 0x1209; // 申请车辆历史轨迹
    public static final int T809_UP_EXG_MSG_REPORT_DRIVER_INFO_ACK = 0x120A; // 主动上报驾驶员身份识别消息（应答）
    /**
     * 0x120B is shared with the oil-supplement constant on the next line. A switch cannot list
     * both names as case labels, because Java rejects duplicate case values.
     */
    public static final int T809_UP_EXG_MSG_TAKE_EWAYBILL_ACK = 0x120B; // 主动上报电子运单（应答）
    public static final int T809_UP_CXG_MSG_TAKE_OPERATEMILE_ACK_OIL_SUPPLEMENT = 0x120B; // 主动上报加油补报数据应答（山东）
    public static final int T809_UP_EXG_MSG_REPORT_DRIVER_INFO = 0x120C; // 主动上报驾驶员身份识别消息
    public static final int T809_UP_EXG_MSG_REPORT_EWAYBILL_INFO = 0x120D; //上报运单信息中，标准规范的用户自定义消息ID
    public static final int T809_UP_EXG_MSG_DRVLINE_INFO = 0x120E; // 上报车辆上网路线信息

    public static final int T809_DOWN_EXG_MSG = 0x9200; // 车辆业务处理消息

    public static final int T809_DOWN_EXG_MSG_REGISTER_ACK = 0x9201; //主动上报静态信息应答
    public static final int T809_DOWN_EXG_MSG_CAR_LOCATION = 0x9202; // 请求车辆动态信息
    public static final int T809_DOWN_EXG_MSG_HISTORY_ARCOSSAREA = 0x9203; // 订阅超长超速报警信息
    public static final int T809_DOWN_EXG_MSG_CAR_INFO = 0x9204; // 请求车辆静态信息
    public static final int T809_DOWN_EXG_MSG_RETURN_STARTUP = 0x9205; // 请求车辆应答参数启动
    public static final int T809_DOWN_EXG_MSG_RETURN_END = 0x9206; // 请求车辆应答参数结束
    public static final int T809_DOWN_EXG_MSG_APPLY_FOR_MONITOR_SARTUP_ACK = 0x9207; // 申请车辆实时动态信息交换应答
    public static final int T809_DOWN_EXG_MSG_APPLY_FOR_MONITOR_END_ACK = 0x9208; // 申请车辆实时动态信息交换结束应答
    public static final int T809_DOWN_EXG_MSG_APPLY_HISGNSSDATA_ACK = 0x9209; // 申请车辆历史轨迹应答
    public static final int T809_DOWN_EXG_MSG_REPORT_DRIVER_INFO = 0x920A; // 提交对驾驶员身份识别信息比对结果
    public static final int T809_DOWN_EXG_MSG_TAKE_EWAYBILL_REQ = 0x920B; // 上报运单信息请求
    public static final int T809_DOWN_BASE_MSG_DRVLINE_REQ = 0x920C; // 车辆上网路线设置
    public static final int T809_DOWN_BASE_MSG_DRVLINE_ACK = 0x920D; // 车辆上网路线设置消息应答


    public static final int T809_UP_PLATFORM_MSG_POST_QUERY_ACK = 0x1301; // 上报平台查岗对象信息
    public static final int T809_UP_PLATFORM_MSG_INFO_ACK = 0x1302; // 上报下发平台间报文请求应答
    public static final int T809_UP_PLATFORM_MSG_RETRAN_REQ = 0x1303; // 报警督办请求消息
    public static final int T809_UP_ENTERPRISE_ON_DUTY_ACK = 0x1305; // 上报企业值班查岗应答消息
    public static final int T809_UP_ENTERPRISE_HANDLE_ACK = 0x1306; // 上报企业报警处理请求应答消息

    public static final int T809_DOWN_PLATFORM_MSG_POST_QUERY_REQ = 0x9301; // 从链路下发平台查岗请求
    public static final int T809_DOWN_PLATFORM_MSG_INFO_REQ = 0x9302; // 从链路下发平台间报文请求消息
    public static final int T809_DOWN_PLATFORM_MSG_RETRAN_REQ = 0x9303; // 报警督办请求消息
    public static final int T809_DOWN_ENTERPRISE_ON_DUTY_REQ = 0x9305; // 从链路下发企业值班查岗请求消息
    public static final int T809_DOWN_ENTERPRISE_HANDLE_REQ = 0x9306; // 从链路报警处理督办请求消息

    public static final int T809_UP_WARN_MSG_URGE_TODO_ACK = 0x1401; // 报警督办应答消息
    /**
     * 0x1402 appears under two names here. 0x1403 appears under three names on the lines after, so
     * a handler keyed on the number alone cannot tell these names apart.
     */
    public static final int T809_UP_WARN_MSG_ADPT_INFO = 0x1402; // 查询车辆报警信息请求消息
    public static final int T809_UP_WARN_MSG_INFO = 0x1402; // 上报报警信息（新）
    public static final int T809_UP_WARN_MSG_ADPT_TODO_INFO = 0x1403; // 上报报警信息
    public static final int T809_UP_WARN_MSG_INFORM_TIPS = 0x1403; // 报警提示消息(广西专用)
    public static final int T809_UP_WARN_MSG_OPERATION_INFO = 0x1403; // 上报报警处理结果(河南)
    /**
     * The 0x141x values extend the 0x14xx warn group. They sit between the 0x1410 defect ID above
     * and the 0x1421 _SH ID, with no value shared.
     */
    public static final int T809_UP_WARN_MSG_URGE_TODO_ACK_INFO = 0x1411; //上报报警督办应答消息(河南)
    public static final int T809_UP_WARN_MSG_ADPT_TODO_INFO_2019 = 0x1412; // 上报报警信息(2019)
    public static final int T809_UP_WARN_MSG_URGE_TODO_REQ_INFO = 0x1413; //最新报警信息上报（2019）
    public static final int T809_UP_WARN_MSG_MEDIA_URL_INFO = 0x1414; //查询音视频资源 URL（2019）

    public static final int T809_DOWN_WARN_MSG_URGE_TODO_REQ = 0x9401; // 报警督办请求消息
    public static final int T809_DOWN_WARN_MSG_INFORM_TIPS = 0x9402; // 车辆单向监听消息(广西专用)
    public static final int T809_DOWN_WARN_MSG_EXG_INFORM = 0x9403; // 交换报警信息(广西专用)

    /**
     * The up values 0x1501–0x1505 mirror the down values 0x9501–0x9505 in order.
     */
    public static final int T809_UP_CTRL_MSG_MONITOR_VEHICLE_ACK = 0x1501; // 车辆单向监听应答消息
    public static final int T809_UP_CTRL_MSG_TAKE_PHOTO_ACK = 0x1502; // 下发车辆人工确认报警应答消息
    public static final int T809_UP_CTRL_MSG_TEXT_INFO_ACK = 0x1503; // 下发车辆报警预警
    public static final int T809_UP_CTRL_MSG_TAKE_TRAVEL_ACK = 0x1504; // 补报车辆定位信息
    public static final int T809_UP_CTRL_MSG_EMERGENCY_MONITORING_ACK = 0x1505; // 补传行驶记录
    public static final int T809_DOWN_CTRL_MSG_MONITOR_VEHICLE_REQ = 0x9501; // 车辆单向监听请求消息
    public static final int T809_DOWN_CTRL_MSG_TAKE_PHOTO_REQ = 0x9502; // 下发车辆人工确认报警请求消息
    public static final int T809_DOWN_CTRL_MSG_TEXT_INFO = 0x9503; // 下发车辆报警预警
    public static final int T809_DOWN_CTRL_MSG_TAKE_TRAVEL_REQ = 0x9504; // 补报车辆定位信息
    public static final int T809_UP_CTRL_MSG_EMERGENCY_MONITORING_REQ = 0x9505; // 补传行驶记录

    public static final int T809_UP_BASE_MSG_VEHICLE_ADDED_ACK = 0x1601; // 车辆信息透传应答消息
    /**
     * 0x1602 is used by two names, and 0x1607 is used both by
     * T809_ZHOGN_WEI_UP_BASE_MSG_ENTERPRISE_ACK and by T809_UP_BASE_MSG_PRACTITIONERS. Numeric
     * dispatch on either value cannot distinguish the paired names.
     */
    public static final int T809_UP_BASE_MSG_ENTERPRISE_ADDED_ACK = 0x1602; // 从链路车辆静态信息应答
    public static final int T809_UP_BASE_MSG_DRVLINE_ADDED_REQ = 0x1602; // 下传车辆行驶路线请求
    public static final int T809_UP_BASE_MSG_VEHICLE_SPEEDING_THRESHOLD_REQ = 0x1603; // 请求从链路车辆超速阈值信息
    public static final int T809_UP_BASE_MSG_VEHICLE_FATIGUE_THRESHOLD_REQ = 0x1604; //从链路车辆补全信息请求
    public static final int T809_ZHOGN_WEI_UP_BASE_MSG_ENTERPRISE_ACK = 0x1607; //从链路企业静态信息应答
    public static final int T809_ZHOGN_WEI_UP_BASE_MSG_ENTERPRISE_INFO = 0x1608; //从链路企业静态信息
    public static final int T809_ZHOGN_WEI_UP_BASE_MSG_VEHICLE_INFO = 0x1609; //从链路车辆静态信息应答
    public static final int T809_UP_BASE_MSG_COMPANY = 0x1605; //上报企业静态信息
    public static final int T809_UP_BASE_MSG_VEHICLE = 0x1606; //上报车辆静态信息
    public static final int T809_UP_BASE_MSG_PRACTITIONERS = 0x1607; //上报指定人员信息

    /**
     * The down values 0x9601, 0x9602 and 0x9605–0x9607 mirror the up values 0x1601, 0x1602 and
     * 0x1605–0x1607.
     */
    public static final int T809_DOWN_BASE_MSG_VEHICLE_ADDED = 0x9601; // 车辆信息透传消息
    public static final int T809_DOWN_BASE_MSG_ENTERPRISE_ADDED = 0x9602; // 从链路车辆静态信息交换
    public static final int T809_DOWN_BASE_MSG_COMPANY_ACK = 0x9605; // 下传企业静态信息（应答）
    public static final int T809_DOWN_BASE_MSG_VEHICLE_ACK = 0x9606; // 下传车辆静态信息
    public static final int T809_DOWN_BASE_MSG_PRACTITIONERS_ACK = 0x9607; // 下传指定人员信息


    /**
     * Each group from 0x17 to 0x1b has an up value and a down value that differ by 0x8000. The
     * sub-IDs below keep the group's high byte.
     */
    public static final int T809_UP_AUTHORIZE_MSG = 0x1700; // 公安一机一档信息交互消息
    public static final int T809_DOWN_AUTHORIZE_MSG = 0x9700; // 公安一机一档信息交互消息
    public static final int T809_UP_REALVIDEO_MSG = 0x1800; // 实时音视频传输消息
    public static final int T809_DOWN_REALVIDEO_MSG = 0x9800; // 实时音视频传输消息
    public static final int T809_UP_SEARCH_MSG = 0x1900; // 远程录像文件检索消息
    public static final int T809_DOWN_SEARCH_MSG = 0x9900; // 远程录像文件检索消息
    public static final int T809_UP_PLAYBACK_MSG = 0x1a00; // 音视频及数据回放传输消息
    public static final int T809_DOWN_PLAYBACK_MSG = 0x9a00; // 音视频及数据回放传输消息
    public static final int T809_UP_DOWNLOAD_MSG = 0x1b00; // 文件上传消息
    public static final int T809_DOWN_DOWNLOAD_MSG = 0x9b00; // 文件上传消息

    public static final int T809_UP_AUTHORIZE_MSG_STARTUP =
            0x1701; // 上传车辆一机一档
    public static final int T809_UP_AUTHORIZE_MSG_STARTUP_REQ = 0x1702; // 上传车辆一机一档请求查询
    /**
     * 0x9702 pairs with the up value 0x1702 on the line above.
     */
    public static final int T809_DOWN_AUTHORIZE_MSG_STARTUP_REQ_ACK =
            0x9702; // 静态信息交换消息
    public static final int T809_UP_REALVIDEO_MSG_STARTUP_ACK = 0x1801; // 启动应答
    public static final int T809_UP_REALVIDEO_MSG_END_ACK = 0x1802; // 结束应答
    public static final int T809_DOWN_REALVIDEO_MSG_STARTUP = 0x9801; // 启动请求
    public static final int T809_DOWN_REALVIDEO_MSG_END = 0x9802; // 结束请求
    /**
     * 0x1901/0x9901 and 0x1902/0x9902 pair in the same way as the other groups.
     */
    public static final int T809_UP_FILELIST_MSG = 0x1901; // 报警拍照应答
    public static final int T809_UP_REALVIDEO_FILELIST_REQ_ACK = 0x1902; // 报警拍照应答
    public static final int T809_DOWN_FILELIST_MSG_ACK = 0x9901; // 文件检索应答
    public static final int T809_DOWN_REALVIDEO_FILELIST_REQ = 0x9902; // 报警拍照请求
    /**
     * The playback and download sub-IDs follow the same rule. The one exception in count is
     * 0x1b04, which has no down counterpart listed here.
     */
    public static final int T809_UP_PLAYBACK_MSG_STARTUP_ACK = 0x1a01;
    public static final int T809_UP_PLAYBACK_MSG_CONTROL_ACK = 0x1a02;
    public static final int T809_DOWN_PLAYBACK_MSG_STARTUP = 0x9a01;
    public static final int T809_DOWN_PLAYBACK_MSG_CONTROL = 0x9a02;
    public static final int T809_UP_DOWNLOAD_MSG_STARTUP_ACK = 0x1b01;
    public static final int T809_UP_DOWNLOAD_MSG_END_INFORM = 0x1b02;
    public static final int T809_UP_DOWNLOAD_MSG_CONTROL_ACK = 0x1b03;
    public static final int T809_UP_DOWNLOAD_MSG_PROGRESS_INFORM = 0x1b04;
    public static final int T809_DOWN_DOWNLOAD_MSG_STARTUP = 0x9b01;
    public static final int T809_DOWN_DOWNLOAD_MSG_END_INFORM_ACK = 0x9b02;
    public static final int T809_DOWN_DOWNLOAD_MSG_CONTROL = 0x9b03;
    /**
     * Protocol-type codes form a separate numbering from the message IDs. They are compared as
     * plain ints, so a value such as 1 here is unrelated to any message ID.
     */
    public static final int T809_PROTOCOL_TYPE_1078 = 0; // 1078协议 1、不区分地标
    public static final int T809_PROTOCOL_TYPE_796_2013 = 1; // 国标协议 1、不区分地标
    public static final int T809_PROTOCOL_TYPE_2019 = 100; // 2019 协议
    public static final int T809_PROTOCOL_TYPE_SHAN_XI = 4; // 陕西协议
    public static final int T809_PROTOCOL_TYPE_JI_LI = 7; // 吉林协议
    public static final int T809_PROTOCOL_TYPE_HEI_LONG_JIANG = 8; // 黑龙江协议
    public static final int T809_PROTOCOL_TYPE_SI_CHUAN = 23; // 四川协议
    /**
     * These codes come from the Si Chuan base code 23 as 23 * 100 + 1 = 2301 and 23 * 100 + 2 =
     * 2302.
     */
    public static final int T809_PROTOCOL_TYPE_SI_CHUAN_ADAS = 2301; // 四川协议 2、不区分地标
    public static final int T809_PROTOCOL_TYPE_SI_CHUAN_2019_ADAS = 2302; // 四川协议 2、不区分地标
    public static final int T809_PROTOCOL_TYPE_SHANG_HAI_ADAS = 1091;// 上海协议 2、不区分地标
    public static final int T809_PROTOCOL_TYPE_ZHONG_WEI_ADAS = 1011;// 2、不区分地标
    public static final int T809_PROTOCOL_TYPE_HEI_LONG_JIANG_ADAS = 1013;// 黑龙江协议 2、不区分地标
    public static final int T809_PROTOCOL_TYPE_BEI_JIN_ADAS = 1012;// 北京协议 2、不区分地标
    public static final int T809_PROTOCOL_TYPE_JIANG_SU_ADAS = 1001;// 江苏协议 2、不区分地标
    public static final int T809_PROTOCOL_TYPE_GUANG_XI_ADAS = 2001;// 广西协议 3、不区分地标
    public static final int T809_PROTOCOL_TYPE_SHAN_XI_ADAS = 2101;// 陕西协议 3、不区分地标
    public static final int T809_PROTOCOL_TYPE_HE_BEI_ADAS = 3;// 河北协议 3、不区分地标
    public static final int T809_PROTOCOL_TYPE_HE_NAN_ADAS = 16;// 河南协议 3、不区分地标
    /**
     * 0x643 is 1603, which equals 16 * 100 + 3 and so follows the same pattern from the He Nan
     * base code 16.
     */
    public static final int T809_PROTOCOL_TYPE_HE_NAN_OIL_SUPLEMENT = 0x643; // 河南车辆电子运单
    public static final int T809_PROTOCOL_TYPE_XI_ZANG = 26;// 西藏协议 3、不区分地标
    /**
     * Written as an expression, but it is still a compile-time constant: 26 * 100 + 1 = 2601. That
     * lets it appear as a case label in get2019ProtocolType.
     */
    public static final int T809_PROTOCOL_TYPE_XI_ZANG_2019 = 26 * 100 + 1;// 西藏 2019

    /**
     * 0xC009 falls in neither the 0x1xxx nor the 0x9xxx range used by the other message IDs.
     */
    public static final int PLATFORM_STATUS_INFO = 0xC009;//平台状态信息交换

    /**
     * Returns true only for seven codes: 100, 1091, 1013, 1011, 1012, 2302 and 2601. Any other
     * int, including closely related codes such as 2301 or 26, gives false.
     */
    public static boolean get2019ProtocolType(Integer protocolType) {
        // Switching on an Integer unboxes it first, so a null argument throws NullPointerException
        // instead of returning false.
        switch (protocolType) {
            case T809_PROTOCOL_TYPE_2019:
            case T809_PROTOCOL_TYPE_SHANG_HAI_ADAS:
            case T809_PROTOCOL_TYPE_HEI_LONG_JIANG_ADAS:
                return true;
            // This second group of cases returns the same true as the first. A new 2019-style code
            // can be added to either group, as long as its value is not already a case label.
            case T809_PROTOCOL_TYPE_ZHONG_WEI_ADAS:
            case T809_PROTOCOL_TYPE_BEI_JIN_ADAS:
            case T809_PROTOCOL_TYPE_SI_CHUAN_2019_ADAS:
            case T809_PROTOCOL_TYPE_XI_ZANG_2019:
                return true;
        }
        // Reached for every code not listed above. For example, T809_PROTOCOL_TYPE_796_2013 (1)
        // and T809_PROTOCOL_TYPE_SI_CHUAN_ADAS (2301) both end here.
        return false;
    }
}
