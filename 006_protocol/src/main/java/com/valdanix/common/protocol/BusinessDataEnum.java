/*
 * Lists business data kinds as plain enum constants with no fields or methods, grouped by comments
 * into common device, vehicle terminal, individual staff terminal, weighing, video, 808-protocol,
 * register-access and trash-can categories. Each value is known only by its name and its
 * declaration position.
 */
package com.valdanix.common.protocol;

/**
 * Because the constants take no constructor arguments, name() and valueOf() are the only built-in
 * link between a string and a constant. valueOf throws IllegalArgumentException for an unknown or
 * differently cased name. Inserting a constant in the middle renumbers ordinal() for every later
 * constant.
 */
public enum BusinessDataEnum {

    // 通用业务类型
    DEVICE_LOGIN,
    DEVICE_KEEP_ALIVE,
    DEVICE_UPGRADE,
    DEVICE_ALARM,

    // 车载终端业务类型
    /**
     * OBD 的实时上传数据
     */
    VEHICLE_OBD,
    VEHICLE_GPS,
    VEHICLE_LBS_WIFI,
    VEHICLE_GPS_RES,
    VEHICLE_OIL_WATER,
    VEHICLE_OIL,
    VEHICLE_WATER,
    VEHICLE_RFID,
    VEHICLE_WEIGHT,
    VEHICLE_POSITION_WEIGHT,
    VEHICLE_RFID_WEIGHT,
    VEHICLE_WEIGHT_TERMINAL_ALARM,
    VEHICLE_WEIGHT_HZ_SENSOR_DATA,

    VEHICLE_DRIVER_IC,
    VEHICLE_MULTIMEDIA,

    VEHICLE_SETTING,
    VEHICLE_ATTR,
    VEHICLE_EVENT_UPLOAD,
    VEHICLE_QES_ANSWER,
    VEHICLE_INFO_SUB,

    VEHICLE_CONTROL_RES,
    VEHICLE_CAN_DATA,
    VEHICLE_RECODER_DATA,
    VEHICLE_WAYBILL_DATA,
    VEHICLE_MULTIMEDIA_SEARCH_RES,
    VEHICLE_GZIP_DATA,
    VEHICLE_MULTIMEDIA_EVENT,
    VEHICLE_MULTIMEDIA_GET_SOURCE,
    VEHICLE_RSA_DATA,
    VEHICLE_UPGRADE_RESULT,
    VEHICLE_GENERATE_RES,
    VEHICLE_ALRAM_DATA,
    VEHICLE_ORIGIN_MULTIMEDIA,
    VEHICLE_TAKE_PHOTO_RES,

    VEHICLE_FINGER_SIGN,
    VEHICLE_PHONE_RESP,
    VEHICLE_ALARM_RESP,
    VEHICLE_MSG_SEND_RESP,
    VEHICLE_MSG_PROCESS_RESP,

    /**
     * A separate constant from DEVICE_ALARM, so the two compare unequal and a switch needs a case
     * for each.
     */
    VEHICLE_ALARM,
    VEHICLE_EVIDENCE,
    VEHICLE_COLLECTION_EVENT,
    VEHICLE_FAULT,

    // 单兵终端
    STAFF_BATTERY,               //电池电压
    STAFF_STEPS,                 //步数
    STAFF_SIGNAL,                  //信号强度
    STAFF_WEAR_DETECTION,        //合穿检测
    STAFF_HEART_RATE,            //脉率
    STAFF_GPS,                   //GPS
    STAFF_LBS_WIFI,              //lbs基站+wifi
    STAFF_SOS,                   //SOS报警信息
    STAFF_CLOCK,                 //外接传感器
    STAFF_TEXT_READ,             //已读文字信息
    STAFF_AUDIO_READ,             //已读语音信息
    STAFF_VERSION,              //软件版本号
    STAFF_MULTI_MEDIA_DATA,      //多媒体数据包
    STAFF_POSITION_UPLOAD,       //定位信息上报
    STAFF_NOTICE_READ,           //重要事件已读
    STAFF_TEXT_DATA, //文字信息
    STAFF_HEART_RATE_PARAM,//心率参数下发
    STAFF_HEART_BEAT,
    STAFF_REGULAR_BOOT_OFF,//定时开关机下发
    STAFF_OFF_SWITCH,//开关机指令下发
    STAFF_ADDRESS_BOOK,
    STAFF_TEXT_PROCESS_RES,//文字信息处理结果
    STAFF_MULTI_MEDIA_PROCESS_RES,//多媒体处理结果
    STAFF_VERSION_RES,//软件版本回复
    STAFF_PWD_RES,
    STAFF_STATUS_PARAM_RES,//单兵参数设置回复
    STAFF_GPS_PARAM_RES,//GPS参数设置回复
    STAFF_RFID,//门禁消息
    STAFF_WEATHER_ASK,//恶劣天气模式
    STAFF_PRESSURE,//气压

    // peiqi
    PEIQI_GENERATE_RES,

    // 称重
    WEIGH_TERMINAL_STATE,
    WEIGH,
    WEIGH_MULTIMEDIA,
    WEIGH_ALARM,
    WEIGH_STATUS,
    WEIGH_CMD,
    WEIGH_AUDIT,
    WEIGH_AUDIT_SUCCESS,
    WEIGH_AUDIT_SAVE,
    WEIGH_AUDIT_DELETE,
    WEIGH_DATA_SAVE,   //抓拍三个信息保留
    WEIGH_DATA_DELETE, //已完结删除三个信息

    // 其他设备

    // 紧急出警控制器，简称czjg
    CZJG_ENVIRONMENT,

    BB808_DOWNLOAD_FILE_RESULT,

    // 视频
    /**
     * 帐号接入，上传报文
     */
    ACCESS_ACCOUNT,

    /**
     * 发送视频控制命令，包括发送命令
     */
    TX_0X1003,

    /**
     * 客户端接入，验证是否合法
     */
    RX_VALID,

    /**
     * 客户端下线
     */
    RX_DISCONN,

    /**
     * bb809 指令
     */
    BB809_CMD,

    /**
     * 污染源在线监测系统
     */
    POLLUTION_DATA,
    SLY_DATA,
    HXT_OIL,

    // 808 协议单独定义
    DEVICE808_REGISTER,   // 注册包解析
    DEVICE808_JIANQUAN,   // 鉴权请求包
    DEVICE808_CANCEL,//注销

    //    (从站地址) (功能码) (寄存器地址高)(寄存器地址低)(寄存器个数高)(寄存器个数低)    (CRC校验高)（CRC校验低）
    REGISTER_VAL, // 05	03		00	00	00	04	8583
    // (slave ID) (功能码)(byte个数)  (数据)(数据)  (数据)(数据)    (CRC校验高)（CRC校验低）
    // 32			03		08	  	00 00 00 00 00 00 00 00    0F 47
    SET_VAL_RES,

    MODBUS_CMD_RES,

    // 智能垃圾桶
    TRASHCAN_RFID_STATUS_DATA,
    TRASHCAN_CMD_RES,
    CHANNEL_DATA, // 通道状态
    RDSWJ_DATA,

    // 巡更机
    STAFF_CHECK,

    /**
     * Declared apart from the other VEHICLE_ constants, so its ordinal follows the patrol device
     * group rather than sitting next to VEHICLE_WEIGHT.
     */
    VEHICLE_WEIGHT_STATUS,

    ONENET_HEARTBEAT,

    ONENET_ALARM,

    VEDIO_CONTROL,
    PTZ_CONTROL,

    WATER_ELECTRICITY,


    /**
     * 垃圾桶状态信息，复杂解析状态详情
     */
    TRASHCAN_STATUS,
    /**
     * 垃圾桶投递数据
     */
    TRASHCAN_DROP,
    /**
     * 垃圾桶广播管理DAS广播枚举
     */
    TRASHCAN_DAS,
    /**
     * 212DAS广播枚举
     */
    HJT212_DAS,
    /**
     * 公厕DAS广播枚举
     */
    TOILET_DAS,
    /**
     * 终端回复确认文件下载
     */
    TERMINAL_ACK_FILE_DOWNLOAD;


}
