/*
 * Defines one event object whose int eventType says what happened and whose String and int payload
 * fields carry the details, with the public constants naming the known eventType values. A sender
 * builds an instance through the constructor that matches the payload it has and hands it on. A
 * receiver compares getEventType against the constants and then reads the payload fields that type
 * uses. Fields a constructor does not set stay null or 0 until a setter assigns them.
 */
package com.zalverio.telribex.bean;

public class MessageEvent extends BaseBean {

    /**
     * The values 0 to 37 run in sequence except 17, which no constant takes; the later groups
     * start at 1029, 1101, 1201 and 4001.
     */
    public static final int EVENT_PAY_FINISH = 0;
    public static final int EVENT_GET_UPGRADE_PAYID = 1;
    public static final int EVENT_WX_FINISH_UI = 2;//关闭微信支付模态框
    public static final int EVENT_ALI_FINISH_UI = 3;
    public static final int EVENT_SHOW_REFRESH = 4;
    public static final int EVENT_TO_BUY = 5;
    public static final int EVENT_SEND_SMS = 6;
    public static final int EVENT_THRID_LOGIN = 7;
    public static final int EVENT_UPGRADE_DEVICE = 8;
    public static final int EVENT_UPGRADE_FEATURE = 9;
    public static final int EVENT_GET_FEATURE_PAYID = 10;
    public static final int EVENT_RESET_GLOBAL_TIMER = 11;//更新定时器
    public static final int EVENT_CANCEL_GLOBAL_TIMER = 12;

    public static final int EVENT_REFRESH_SCREEN = 13;  //截屏文件
    public static final int EVENT_REFRESH_FILE_LIST = 14;  //文件创建，删除，重命名
    public static final int EVENT_UPLOAD = 15;  //文件上传


    public static final int EVENT_REFRESH_DEVICE_LIST = 16;  //刷新设备列表
    public static final int EVENT_NOTIFY_UPDATE_HAS_READ = 18;  //更新通知内容

    public static final int EVENT_NOTIFY_TO_GROUP = 19;
    public static final int EVENT_GET_MESSAGE_BOX = 20;  //获取通知列表

    public static final int EVENT_BATCH_REBOOT = 21;  //批量重启
    public static final int EVENT_BATCH_FACTORY_RESET = 22;  //批量恢复出厂设置
    public static final int EVENT_BATCH_APP_INSTALL = 23;  //批量APP安装
    public static final int EVENT_BATCH_APP_UNINSTALL = 24;  //批量APP卸载
    public static final int EVENT_BATCH_APP_START = 25;  //批量APP启动
    public static final int EVENT_BATCH_HOME = 26;  //批量返回桌面
    public static final int EVENT_BATCH_CLEAR_PROCESS = 27;  //批量清除后台
    public static final int EVENT_BATCH_CHANGE_PHONE = 28;  //批量换机
    public static final int EVENT_BATCH_OVERDUE_DESTROY = 29;  //批量删除过期机
    public static final int EVENT_BATCH_SUB_ACCOUNT = 30;  //查看子账号列表
    public static final int EVENT_BATCH_RENAME_DEVICE = 31;  //重命名
    public static final int EVENT_BATCH_COPY_UUID = 32;  //复制UUID
    public static final int EVENT_BATCH_GROUP_SCRIPT = 33;  //群控文件夹
    public static final int EVENT_BATCH_GROUP_SHAKE = 34;  //群抖动
    public static final int EVENT_BATCH_UPLOAD_SUCCESS = 35;
    public static final int EVENT_BATCH_APP_KILL = 36;  //批量APP关闭
    public static final int EVENT_SHOW_REFRESH_SUCCESS = 37;  //刷新成功

    public static final int EVENT_REFRESH_PRODUCT_LIST = 4002;//刷新产品列表
    public static final int EVENT_REFRESH_PRODUCT = 4001;//刷新产品列表
    /**
     * Has the same value, 4002, as EVENT_REFRESH_PRODUCT_LIST, so wherever eventType is compared
     * the two match the same events, and they cannot both be case labels in one switch.
     */
    public static final int EVENT_REFRESH_PRODUCT_BY_ERROR = 4002;//刷新产品列表
    //批量计算价格
    public static final int EVENT_BATCH_CAL_PRICE = 1031;
    //批量续费
    public static final int EVENT_BATCH_RENEW = 1029;
    //批量续费加入NEXT
    public static final int EVENT_BATCH_RENEW_NEXT = 1030;
    //严格模式轮询
    public static final int EVENT_CHANGE_TIMER_MODE = 1101;
    //逐个更新
    public static final int EVENT_CHANGE_REFRESH_MODE = 1102;
    public static final int EVENT_SHOW_DEVICE_REBOOT_VIEW = 1103;
    public static final int EVENT_SHOW_DEVICE_CLONE_VIEW = 1104;
    //打开开发者日志
    public static final int EVENT_OPEN_DEBUG_LOG = 1201;
    //关闭开发者日志
    public static final int EVENT_CLOSE_DEBUG_LOG = 1202;

    /**
     * Zero, the int default, is also the value of EVENT_PAY_FINISH, so an instance built with the
     * no-argument constructor reads as that type until setEventType is called.
     */
    public int eventType;
    public String context;
    public String context1;
    public String context2;
    public String extra;
    /**
     * Read and written through getId and setId rather than through accessors named after the
     * field.
     */
    public int extraId;
    public int payResult;


    public MessageEvent() {
    }

    /**
     * Every constructor except the no-argument one sets eventType, and each sets at most two
     * payload fields; context2, extra and extraId can only be filled afterwards through setters or
     * direct field access.
     */
    public MessageEvent(int eventType) {
        this.eventType = eventType;
    }

    /**
     * For events whose payload is a numeric result; context and context1 stay null.
     */
    public MessageEvent(int eventType, int payResult) {
        this.eventType = eventType;
        this.payResult = payResult;
    }

    public MessageEvent(int eventType, String context) {
        this.eventType = eventType;
        this.context = context;
    }

    public MessageEvent(int eventType, String context, String context1) {
        this.eventType = eventType;
        this.context = context;
        this.context1 = context1;
    }

    public String getContext() {
        return context;
    }

    public String getContext1() {
        return context1;
    }

    public String getContext2() {
        return context2;
    }

    public int getEventType() {
        return eventType;
    }

    public String getExtra() {
        return extra;
    }

    public int getId() {
        return extraId;
    }

    public int getPayResult() {
        return payResult;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setContext1(String context1) {
        this.context1 = context1;
    }

    public void setContext2(String context2) {
        this.context2 = context2;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int extraId) {
        this.extraId = extraId;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }
}
