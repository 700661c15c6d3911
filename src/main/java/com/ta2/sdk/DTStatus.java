/*
 * Holds package-wide constants: result codes that are compared with server replies and passed to
 * failure callbacks, a log tag, messages for logging interface calls, the submit-data type codes,
 * and the JSON keys read from the order and role strings the game passes in.
 */
package com.ta2.sdk;

final class DTStatus {
    /**
     * Success (0) is the value OrderResponseCallback compares a reply's "code" against. Failed (1)
     * is the code that UnifiedSdk and OrderResponseCallback pass to failure callbacks when a JSON
     * string cannot be parsed.
     */
    static final int Success = 0;
    static final int Error = -1;
    static final int Failed = 1;
    static final String TAG = "dt_log";

    //interface call messages
    static final String Calling_Init = "成功调用了初始化接口";
    static final String Calling_Login = "成功调用了登录接口";
    static final String Calling_Pay = "成功调用了支付接口";
    static final String Calling_Exit = "成功调用了退出接口";
    static final String Calling_SubmitData = "成功调用了数据上报接口";
    static final String Calling_SubmitDataEG = "成功调用了退出游戏数据上报接口";
    static final String Calling_SubmitDataES = "成功调用了进入服务器数据上报接口";
    static final String Calling_SubmitDataCC = "成功调用了创建角色数据上报接口";
    static final String Calling_SubmitDataLU = "成功调用了角色升级数据上报接口";
    static final String Calling_SubmitDataRC = "成功调用了角色更名数据上报接口";
    static final String Calling_Destroy = "成功调用了销毁接口";
    static final String Calling_ShowFloatView = "成功调用了显示悬浮窗接口";
    static final String Calling_HideFloatView = "成功调用了隐藏悬浮窗接口";
    static final String Calling_Logout = "成功调用了注销接口";
    static final String Calling_SwitchUser = "成功调用了切换用户接口";


    /**
     * These are the dataType values for UnifiedSdk.submitData. Values below RenameCharacter (3)
     * are shifted up by one, so EnterServer 0 becomes role type 1. Both 3 and 4 become OtherStyle
     * 5.
     */
    static final int SubmitDataType_EnterServer = 0;
    static final int SubmitDataType_CreateCharacter = 1;
    static final int SubmitDataType_CharacterLevelUp = 2;
    static final int SubmitDataType_RenameCharacter = 3;
    static final int SubmitDataType_ExitGame = 4;
    static final int SubmitDataType_OtherStyle = 5;

    /**
     * UnifiedSdk.pay reads dt_userid, cp_order_id, cp_ext_info and product_id with these keys, and
     * submitData reads the server, role, party, vip and free_token fields. getString and getInt
     * throw JSONException when a key is absent.
     */
    static final String tagJson_VipLevel = "vip_level";
    static final String tagJson_DTUserId = "dt_userid";
    static final String tagJson_ServerId = "server_id";
    static final String tagJson_ChannelUserId = "op_userid";
    static final String tagJson_ServerName = "server_name";
    static final String tagJson_RoleLevel = "role_level";
    static final String tagJson_RoleId = "role_id";
    static final String tagJson_RoleName = "role_name";
    static final String tagJson_RoleCreateTime = "role_create_time";
    static final String tagJson_ProductId = "product_id";
    static final String tagJson_ProductDesc = "product_desc";
    static final String tagJson_ProductNum = "product_num";
    static final String tagJson_ProductPrice = "product_price";
    static final String tagJson_CPOrderId = "cp_order_id";
    static final String tagJson_CPExtInfo = "cp_ext_info";
    static final String tagJson_FreeToken = "free_token";
    static final String tagJson_PartyName = "party_name";
}
