/*
 * Collects device type codes as String constants, one per kind of terminal, sensor or gateway,
 * with the equipment described only in trailing comments. The interface declares no methods, so it
 * serves purely as a namespace that ExtendDeviceType extends to inherit every code. No two
 * constants here share a value.
 */
package com.valdanix.common.protocol;

/**
 * Interface fields are implicitly public static final. As compile-time String constants, they are
 * copied into each class that reads them, so changing a value needs those classes recompiled too.
 */
public interface DeviceTypes {
	String DEVICE_TYPE_RFID_UHF18 = "UHF18";
	String DEVICE_TYPE_RFID_JIETONG = "RFJTX";
	String DEVICE_TYPE_WEIGH_HANGZHOU = "WTHZX";
	String DEVICE_TYPE_WEIGH_HAND = "WTHDX";
	String DEVICE_TYPE_LIQUID_FUCONG = "FCONG";
	String DEVICE_TYPE_LIQUID_NANCE = "NANCE";
	String DEVICE_TYPE_LIQUID_CHRUN="CHRUN";
	/**
	 * SOWAY and WATER_ELECTRICITY_HANGZHOU lack the DEVICE_TYPE_ prefix but hold five-character
	 * codes like their neighbours.
	 */
	String SOWAY="SOWAY";
	String WATER_ELECTRICITY_HANGZHOU="WEHZX";
	
	String DEVICE_TYPE_YZWL="YZWLL";
	
	String DEVICE_TYPE_ET100 = "ET100";
	
	/**
	 * The only lower-case code here. String.equals is case-sensitive, so "VEHIC" would not match
	 * it.
	 */
	String DEVICE_TYPE_VEHICLE = "vehic";// 兼容车载终端接入
	
	String DEVICE_TYPE_WEIGH = "WEIGH"; //智飞科技称重
	
	String DEVICE_TYPE_XM = "XMZZZ"; //语音识别装置

	String DEVICE_TYPE_PEIQI = "PEIQI";

	String DEVICE_TYPE_FHZL9 = "FHZL9";
	
	String DEVICE_TYPE_SAIGE = "SAIGE";
	
	String DEVICE_TYPE_VEDHK = "VEDHK";//程序员设计的通用设备
	
	String DEVICE_TYPE_VTXGC = "VTXGC";
	
	String DEVICE_TYPE_DUSTBIN = "TRCAN";
	
	String DEVICE_TYPE_MHCVR = "MHCVR"; // 睿视智能通道视频设备
	
	String DEVICE_TYPE_BB808 = "BB808";
	String DEVICE_TYPE_STAFF808 = "ST808";
	
	String DEVICE_TYPE_OPCSER = "OPCSE";
	
	String DEVICE_TYPE_BB809SUB_TX = "B9STX";	//BB809发送指令
	
	String DEVICE_TYPE_BB809SUB_RX = "B9SRX";	//BB809接收信息
	
	String DEVICE_TYPE_BB809 = "BB809";
	String DEVICE_TYPE_BB809_TX = "809TX";	//BB809发送指令
	
	String DEVICE_TYPE_AGWGW = "AGWGW";
	String DEVICE_TYPE_TOLEDO = "TOLED";//托利多水泥称重
	String DEVICE_TYPE_GAS = "MBGAS";
	
	String DEVICE_TYPE_SJTC = "SJTCW";
	String DEVICE_TYPE_RFZT = "RFZTT";	//瑞信瑞发红外地磁
	String DEVICE_TYPE_CULVT = "CULVT";	//瑞信瑞发立柱桩
	
	String DEVICE_TYPE_DTU = "SCDTU";
	String DEVICE_TYPE_RTU = "RTUSE";
	String DEVICE_TYPE_HJT212 = "HJ212";
	String DEVICE_TYPE_KELONG = "KLONG";//可隆智能井盖
	
	String DEVICE_TYPE_DTUSLY = "LYDTU";
	String DEVICE_TYPE_DTUSLY2 = "DTSLY";
	String DEVICE_TYPE_HXT = "HXTTH";
	
	
	String DEVICE_TYPE_TRASHCAN = "TRASH";//智能垃圾桶
	String TRASHCAN_WANDEFU_VERSION_1_DOT_0 = "WDF10";//湾得福版本1.0
	
	String DEVICE_TYPE_BGESR = "BGESR";	//冰轮计量仪表
	
	/**
	 * The only code in this interface shorter than five characters; every other value has exactly
	 * five.
	 */
	String DEVICE_TYPE_JHWD="JHWD"; //聚晖温度传感器
	String DEVICE_TYPE_MBRTU = "MBRTU";
	String DEVICE_TYPE_YSDTC="YSDTC";//垃圾桶
	String DEVICE_TYPE_TYDJJ="TYDJJ";//山东泰烨测试命令
	
	String DEVICE_TYPE_SYJ="SYJJJ";//水养殖传感器
	String DEVICE_TYPE_DTUMB="DTUMB";
	String DEVICE_TYPE_JK="JKWAT";//嘉楷智联水位监测单元
	String DEVICE_TYPE_Y11="Y11SB";//loraDTU
	String DEVICE_TYPE_ZHYT="ZHYTX";
	String DEVICE_TYPE_XGB="XGBBB";//禹晟噪音视频盒子
	String DEVICE_TYPE_QDHDZ="QDHDZ";//青岛航大智能指示牌

	String DEVICE_TYPE_RFIDY="RFIDY";
	String DEVICE_TYPE_XACG="XACGZ";
	String DEVICE_TYPE_WEIGH_BOARD="WEBOD";//电子打印牌
	String DEVICE_TYPE_INTWE="INTWE";//Promag高精度电子衡识别终端
	
	String DEVICE_TYPE_SDTU="SDTUX"; //水电站控制
	
	String DEVICE_TYPE_RDSWJ="RDSWJ";//软调水闸机
	String DEVICE_TYPE_STAFF="STAFF"; //单兵终端

	String DEVICE_TYPE_A20S="A20SS"; //a20s协议
	
	String DEVICE_TYPE_WDSDJ = "WDSDJ";//温湿度记录仪 	德国威仕杰
	String DEVICE_TYPE_RFID_HAIKANG = "RFHKW";
	
	
	String DEVICE_TYPE_HK605 = "HK605";//海康动态车辆数据采集
	String DEVICE_TYPE_GV320 = "GV320";//GlOBALSAT  BT-Z100 范围卡
	String DEVICE_TYPE_QZYGK = "QZYGK";//泉州演工坑车位地磁
	
	String DEVICE_TYPE_YRGCD="YRGCD";//宇人高测道模块
	String DEVICE_TYPE_YHTZF="YHTZF";//宇航智卡发
	
	String DEVICE_TYPE_DLTSC = "DLTSC";
	
	//特斯雷
	String DEVICE_TYPE_TXQFM = "TXQFM";//数字地图广播主机
	String DEVICE_TYPE_LJSZY = "LJSZY";//路基沉降水准仪
	
	String DEVICE_TYPE_ZKKQJ = "ZKKQJ";//中控考勤机(掌红外温槽考勤机)
	
	//金锐光电
	String DEVICE_TYPE_GS517L = "GS517";//分体式地磁检测器
	
	String DEVICE_TYPE_KLT = "KLTXK";//凯乐特心电盒子
	String DEVICE_TYPE_KLT_4G = "KLT4G";//凯乐特心电盒子4G
	
	/**
	 * The value keeps five characters, so it reads HK820 rather than the 8200 in the constant
	 * name; HK8590 below is cut the same way to HK859.
	 */
	String DEVICE_TYPE_HK8200 = "HK820";//HK8200合兴运通任务终端
	String DEVICE_TYPE_KKS = "KKSGP";//冷链称重 看看搜
	String DEVICE_TYPE_HK8590 = "HK859";//HK8590合兴车载终端

	/**
	 * The constant name and its value differ, so a lookup by value must use ALXTC; it sits next to
	 * ALXTT, which differs only in the last letter.
	 */
	String DEVICE_TYPE_HYLJT="ALXTC";//HSN301合义立井
	String DEVICE_TYPE_ALXTT="ALXTT";//aliyun M20阿里云对接

    String DEVICE_TYPE_MODBUS_TCP_CLINET = "MBTCC";//可作为modbus 服务器和 客户端的设备，主从模式


    //do not use the device type to be called "XXXXX", use "vehic" instead
	String DEVICE_TYPE_TESTT = "TESTT";
	String DEVICE_TYPE_THIRD = "THIRD";

    String DEVICE_TYPE_BDCDS = "BDCDS";//大华监测
    
    String DEVICE_TYPE_GT02A = "GT02A";//KP6固定大小终端
    
    String DEVICE_TYPE_ENBOX = "ENBOX";//物联井盖液位
    
    String DEVICE_TYPE_PBSFB = "PBSFB";//福瑞星泵站
    
    String DEVICE_TYPE_SZCZC = "SZCZC";//轩宇无线井盖
    
    String DEVICE_TYPE_QYDDJ = "QYDDJ";//启源弹鼓计数仪
    
    String DEVICE_TYPE_HDSAB = "HDSAB";//化冻设备
//	智能垃圾桶厂家——湾得福	WDF10
}
