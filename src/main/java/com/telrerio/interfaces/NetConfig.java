/*
 * Central table of server addresses and endpoint paths shared by the Retrofit interfaces in this
 * package. Each address field is read once from a JVM system property when NetConfig is first
 * initialised and falls back to its built-in default, so the properties must be set before any
 * code touches NetConfig; later changes are not seen. A "telrerio.server" value must end in "/":
 * "service/" is appended directly, so without the slash the two run together, and Retrofit rejects
 * a base URL without a trailing slash. The path fields are string literals, so they are
 * compile-time constants that can be used in @POST annotations, and they are inlined into every
 * interface that uses them, so editing one means recompiling those users. Fields built from SERVER
 * are not compile-time constants and cannot appear in an annotation.
 */
package com.telrerio.interfaces;

/**
 * 网络接口路径
 */
public interface NetConfig {
    //服务器地址: 设置项 "telrerio.server"（系统属性），默认为正式地址
    String SERVER = System.getProperty("telrerio.server", "http://203.0.113.10:8080/");
    //外网
    String BASE_URL = SERVER + "service/";
    //socket
    String socket_URL = "https://socket.rideservice.example";
    //订单池 socket: 设置项 "telrerio.socket"
    String ORDER_POOL_SOCKET = System.getProperty("telrerio.socket", "https://socket.ride.example");
    //银行卡校验服务: 设置项 "telrerio.bankcard"
    String BANK_CARD_CHECK = System.getProperty("telrerio.bankcard", "https://ali-bankcard4.showapi.com");
    //身份证校验服务: 设置项 "telrerio.idcard"
    String ID_CARD_CHECK = System.getProperty("telrerio.idcard", "https://idcert.market.alicloudapi.com");
    //高德轨迹服务与其 key: 设置项 "telrerio.amap"、"telrerio.amap.key"
    String AMAP_TRACK = System.getProperty("telrerio.amap", "https://tsapi.amap.com/");
    /**
     * Fixed at class initialisation from the "telrerio.amap.key" property, in the same way as
     * AMAP_TRACK above; this field is the only place in the table that holds it.
     */
    String AMAP_KEY = System.getProperty("telrerio.amap.key", "");
    //h5
    String HTML_URL = "https://h5.rideservice.example/";

    //协议
    String FWXY = SERVER + "service/AppH5/agreement/driver.html";
    //常见问题
    String CJWT = SERVER + "service/file/registerguide/drgFAQurl.html";
    //客服接口
    String GETSITE = SERVER + "service/app/getSite";
    //导航事件上报
    String NAVIREPORT = "/service/app/navigationReport";
    //包车
    String GET_CHARTERED_BUS = "getCharteredBus.ssm";
    //问卷调查
    String GET_GENE_INFO = "getGeneInfo.ssm";
    //登录
    String VERIFY_SMS = "utils/smsLogin.ssm";
    //发送验证码
    String GET_SMS = "utils/endsms.ssm";
    //退出
    String LOG_OUT = "utils/appLogout.ssm";
    //修改司机手机号发送短信验证码(老)
    String MODIFY_DRIVER_PHONE_GET_OLD_SMS_CODE = "app/modifyDriverPhoneGetOldSmsCode.ssm";
    //修改司机手机号发送短信验证码(新)
    String MODIFY_DRIVER_PHONE_GET_NEW_SMS_CODE = "app/modifyDriverPhoneGetNewSmsCode.ssm";
    //验证短信验证码验证旧手机号(老)
    String MODIFY_DRIVER_PHONE_CHECK_OLD_SMS_CODE = "app/modifyDriverPhoneCheckOldSmsCode.ssm";
    //验证新手机号及短信验证码绑定手机号(新)
    String MODIFY_DRIVER_PHONE_CHECK_NEW_SMS_CODE = "app/modifyDriverPhoneCheckNewSmsCode.ssm";
    //是否需要重新人脸识别
    String DRIVER_ISNEED_FACEPROVE = "app/driverIsNeedFaceProve.ssm";
    //获取司机人脸识别vToken
    String DRIVER_FACE_VTOKENS = "app/driverFaceVToken.ssm";
    //修改司机是否接单
    String CHANGE_WHETHER_ALLOW_DISPATCH = "app/changeWhetherAllowDispatch.ssm";
    //修改司机状态
    String CHANGE_DRIVER_STATE = "app/changeDriverState.ssm";
    //获取抢单信息
    String DRIVER_GET_NO_SERVICE_RIDE = "app/driverGetNoServiceRide.ssm";
    //接单
    String DRIVER_ACCECP_RIDE = "app/driverAccecpRide.ssm";
    //根据行程单ID查看行程单详情
    String GET_ORDER_DETAILS = "app/getUserMsgForDriver.ssm";
    //司机去服务地、前往用车地点
    String DRIVER_GOTO_SERVICE_PLACE = "app/driverGoToServicePlace.ssm";
    //司机出发服务("开始搭载服务")
    String DRIVER_START_SERVICE = "app/driverStartService.ssm";
    //司机已到达播报语音
    String ARRIVE_BEGIN_PLACE = "app/driverArriveBeginPlace.ssm";
    //司机报警接口
    String DRIVERCALLTHEPOLICE = "app/driverCallThePolice.ssm";
    //司机获取广播信息
    String AWARDRUNNING = "app/awardRunning.ssm";
    //司机获取广播信息
    String AWARDRUNNING1 = "getdritocusCon.ssm";
    //司机获取未开始行程信息
    String DRIVER_SHOW_DETAILS = "app/driverShowDetails.ssm";
    //完成服务
    String DRIVER_FINISH_SERVICE = "app/driverFinishService.ssm";
    //司机完成乘客支付
    String PAY_FINISH = "app/driverDealCustomerPayFinish.ssm";
    //司机完成乘客支付
    String CUSTOMER_PAY_FINISH = "app/driverDealCustomerPayFinish.ssm";
    //司机获取司机乘客评价接口
    String GET_APPRAISE_LIST = "app/driverGetUserforDriverPassengerList.ssm";
    //司机根据行程单ID查看单个司机乘客评价接口
    String GET_DRIVER_PJ = "app/getDriverforUserPassengerByRideorderid.ssm";
    //司机根据行程单ID查看单个乘客对司机评价接口
    String GET_PASSENGER_PJ = "app/getUserforDriverPassengerByRideorderid.ssm";
    //司机给乘客评价接口
    String SUBMIT_PJ = "app/insertDriverforUserPassenger.ssm";
    //当司机可以接服务乘客订单时调用
    String CAN_PICK_UP_PASSENGER = "app/driverGoToServicePlaceBefore.ssm";
    //获取分享积分
    String GET_COMPAY_POINTS = "getCompanyPoints.ssm";
    //司机领取未领取充值抵顶款
    String DRIVER_EXTRACT_CASH_HOME = "app/driverExtractCashHome.ssm";
    //司机领取未领取充值抵顶款
    String DRIVER_EXTRACT_CASH = "app/driverExtractCash.ssm";
    //司机获取未领取充值抵顶款
    String GET_DRIVER_EXTRACT_CASH = "app/driverGetExtractCash.ssm";
    //司机积分记录
    String GET_DRIVER_INTEGRAL_STREAM = "app/getDriverIntegralStream.ssm";
    //获取上下线统计
    String GET_DRIVER_ON_OFF_STREAM_LIST = "app/getDriverOnOffStreamList.ssm";
    //查询多名司机信息
    String GET_DRIVER_CT_ALL = "app/getDriverCTAll.ssm";
    //司机获取充值订单记录列表
    String GET_DRIVER_RECHARGE_ORDER_LIST = "app/getDriverRechargeOrderList.ssm";
    //司机获取充值订单详情
    String GET_DRIVER_RECHARGE_ORDER_DETAIL = "app/getDriverRechargeOrderDetail.ssm";
    //司机获取充值订单详情
    String RECHARGE_ORDER_DETAIL = "app/getDriverRechargeOrderDetail.ssm";
    //行程条数接口
    String GET_RIDE_AMOUNT = "app/getRideAmount.ssm";
    /**
     * Has no leading slash, so Retrofit appends it to the base URL's path; if the base is
     * BASE_URL, it lands under service/app/ next to GET_RIDE_AMOUNT.
     */
    String GET_RIDE_AMOUNT_ALL = "app/getRideAmountAll.ssm";
    //发送订单详情监控语音消息
    String UN_PAY_SEND_MESSAGE = "app/unPaySendMsg.ssm";
    //获取通知信息列表
    String GETNOTIFICATIONLIST = "app/getNotificationList.ssm";
    //阅读通知信息
    String READ_NOTIFICATION = "app/readNotification.ssm";
    //删除通知
    String DEL_NOTIFICATION = "app/delNotification.ssm";
    //根据通知类型查阅具体通知详情并设置通知已读
    String READ_NOTICE_OR_NEWS_DETAILS = "readNoticeOrNewsDetails.ssm";
    //根据行程单ID查看行程单详情
    String RIDE_INFO_BY_RIDEID = "app/getRideInfoAllByRideOrderId.ssm";
    //查询某个司机指定行程单信息
    String GET_RIIDE_INFO_ALL_BY_DRIVER = "app/getRideInfoAllByDriver.ssm";
    //查询司机指定范围下正在进行的行程单信息
    String GET_RIDEINFO_NOFINISH_BY_DRIVER = "app/getRideInfoNoFinishByDriver.ssm";
    //更新司机人脸识别
    String UPDATE_DRIVER_FACEV = "app/updateDriverFaceV.ssm";
    //上传凭证
    String UPLOADING_OR_VOUCHER = "app/uploadingoOrVoucher.ssm";
    //获取收益明细
    String GET_ACCOUNT_FLOW = "app/getAccountflow.ssm";
    //获取收益列表
    String GET_ACCOUNT_FLOW_LIST = "app/getAccountflowList.ssm";
    //根据用户类型读取公告或新闻列表
    String GET_ALL_NOTICE = "getAllNotice.ssm";
    //读取新闻详情
    String GET_ALL_NEWS_DETAILS = "getAllNewsDetails.ssm";
    /**
     * This driver-side path sits under app/, while the passenger path on the next line has no app/
     * segment.
     */
    String URL_InviteDriver = "app/driverRecruit.ssm";
    /**
     * With no app/ segment, this path resolves directly under the base path rather than under
     * app/.
     */
    String URL_InvitePassenger = "getRuleReward.ssm";
    /**
     * Category and classroom are two distinct endpoints; an annotation that names either field
     * sends this exact string once it is recompiled.
     */
    String DRIVER_CLASS_CATEGORY = "app/getDriverClassroomCategory.ssm";
    /**
     * Same app/ prefix as the category path above, so both resolve under the same directory of the
     * base URL.
     */
    String DRIVER_CLASSROOM = "app/getDriverClassroom.ssm";
    //实名认证更新接口
    String DRIVER_INFO_PIC_UPDATE = "app/driverInfoPicUpdate.ssm";
    //更改银行卡信息
    String DRIVER_UPDATE_BC_INFO = "app/driverUpdateBankCardInfo.ssm";
    //点击提交更新提示信息信息为未审核
    String DRIVER_UPDATE_FOR_AUDIT = "app/driverUpdateForAudit.ssm";
    //司机信息接口
    String GET_DRIVER_INFO = "app/getDriverInfo.ssm";
    //充值
    String DRIVER_RECHARGE = "app/driverRecharge.ssm";
    //获取九平台的计费规则
    String GET_RIDE_AMOUNT9 = "appPriceRule/getPlatformprice.ssm";
    //活动订阅接口
    String ADD_APP_ACTIVE_INFO = "appPriceRule/addAppActiveInfo.ssm";
    //活动详情接口
    String APP_ACTIVE_DETAIL = "appPriceRule/appActiveDetail.ssm";
    //活动订单接口
    String APP_ACTIVE_ORDER_DETAIL = "appPriceRule/appActiveOrderDetail.ssm";
    //顺路单统计接口
    String App_Shunludan_Stat = "appPriceRule/appShunludanStat.ssm";
    //忽视广播单接口
    String Ignore_Broadcatst_Order = "appPriceRule/addIgnoreBroadcatstOrder.ssm";
    /**
     * A relative path like its neighbours; the string's letter case is sent exactly as written.
     */
    String CHANGE_DRIVER_IS_CAN_REDUCE = "app/changeDriverIsCanReduce.ssm";
    /**
     * Annotations look this value up by field name, but the server only ever sees the path string,
     * so search by that string when tracing which call reaches this endpoint.
     */
    String APPDriverMangerController = "app/changeOrderUTimeDistance.ssm";
    //录音开关
    String ISACTIVE = "app/recordSwitch";
    //乘客协议
    String agreement = SERVER + "service/AppH5/agreement/customer.html";
    //司机重新分单
    String DRIVER_REASSIGNMENT_CAUSE = "app/driverReassignmentCause.ssm";
    /**
     * Apply, message, record, record details and cancel follow the same app/driverReassignment
     * prefix as the cause path above, each as its own endpoint.
     */
    String DRIVER_REASSIGNMENT_APPLY = "app/driverReassignmentApply.ssm";
    String DRIVER_REASSIGNMENT_MESSAGE = "app/driverReassignmentMessage.ssm";
    String DRIVER_REASSIGNMENGT_RECORD = "app/driverReassignmentRecord.ssm";
    String DRIVER_REASSIGNMENGT_RECORD_Details = "app/driverReassignmentRecordDetails.ssm";
    String DRIVER_REASSIGNMENGT_CANCEL = "app/driverReassignmentCancel.ssm";
    /**
     * Used verbatim, including its letter case, like every path in this table.
     */
    String ADD_DRIVER_LOCATION = "app/addDriverlocation.ssm";

    /**
     * The four urgent-contact paths form an add, edit, delete and fetch set, all under app/.
     */
    String ADD_DRIVER_URGENT_CONTACTS = "app/addDriverUrgentContacts.ssm";
    String EDIT_DRIVER_URGENT_CONTACTS = "app/editDriverUrgentContacts.ssm";
    String DELETE_DRIVER_URGENT_CONTACTS = "app/deleteDriverUrgentContacts.ssm";
    String DRIVERGETDRIVERURGENTCONTACTS = "app/driverGetDriverUrgentContacts.ssm";


}
