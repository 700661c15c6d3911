/*
 * Drives UnifiedSdk against the channel SDK singleton and the account and order servers on the
 * manifest hosts, asserting on the text each game callback records. Because sdk and channel are
 * process-wide singletons, every test relaunches the app, restarts the servers, resets the channel
 * account and pay switch, and calls init, so game.calls always starts with the init result at
 * index 0. Some tests point HostMgr at a LocalHttpServer to script a single server answer.
 */
package com.ta2.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evsanex.androidutils.LocalHttpServer;
import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.RoleInfo;
import com.ta2.security.crypto.DESUtil;
import com.ta2.security.crypto.InvalidDataException;
import com.ta2.server.AccountOrderServer;
import com.zenleria.spartans.AppLaunch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnifiedSdkTest {
    /**
     * Role JSON passed to submitData; its fields reappear in the channel's RoleInfo, with
     * free_token becoming the float balance 100.0.
     */
    static final String ROLE = "{\"server_id\":\"s1\",\"server_name\":\"Server 1\",\"role_id\":\"r1\",\"role_name\":\"Leo Nidas\","
            + "\"party_name\":\"Hoplites\",\"role_level\":5,\"vip_level\":2,\"free_token\":100}";

    /**
     * Pay request JSON; cp_ext_info ext? is sent to the order server Base64-encoded and then
     * URL-encoded, as ZXh0Pw%3D%3D.
     */
    static String order(String productId) {
        return "{\"dt_userid\":\"10001\",\"cp_order_id\":\"cp1\",\"cp_ext_info\":\"ext?\",\"product_id\":\"" + productId + "\"}";
    }

    private final UnifiedSdk sdk = UnifiedSdk.getInstance();
    private final HuosdkManager channel = HuosdkManager.getInstance();
    private final GameCallbacks game = new GameCallbacks();

    @Before
    public void launchAndInit() throws Exception {
        AppLaunch.launch();
        AccountOrderServer.start(HostMgr.getInstance().getLoginHttpHost());
        AccountOrderServer.start(HostMgr.getInstance().getPayHttpHost());
        // A token containing +, / and = checks that the login query percent-encodes it.
        channel.setAccount(new LogincallBack("m1", "tok+en/="));
        // Pay stays refused until a test enables it, so a pay made before that ends in onPayFailed
        // -2.
        channel.setPayAllowed(false);
        sdk.init(game, game);
    }

    @Test
    public void initReadsTheChannelConfigAndReportsItsChannel() {
        assertEquals("onInitSuccess 101 demo", game.calls.get(0));
        // Channel id 101, label demo and the cps id all come from the channel config read during
        // init.
        assertEquals("1001", sdk.getCpsId());
    }

    @Test
    public void loginExchangesTheChannelPairForTheServerPair() throws Exception {
        sdk.login(game);
        // Fields follow onLoginSuccess(sToken, sUid, cToken, cUid): the server pair must be
        // non-empty, and the channel pair comes back unchanged.
        String[] got = game.await(2).split(" ");
        assertEquals("onLoginSuccess", got[0]);
        assertFalse(got[1].isEmpty() || got[2].isEmpty());
        assertEquals("tok+en/=", got[3]);
        assertEquals("m1", got[4]);
    }

    @Test
    public void loginFailures() throws Exception {
        channel.setAccount(null);
        sdk.login(game);
        // Failure indexes climb from 2 because calls keeps growing within the test.
        assertEquals("onLoginFailed -1 no account signed in", game.await(2));

        channel.setAccount(new LogincallBack("m2", ""));
        sdk.login(game);
        assertEquals("onLoginFailed 2 channel_token is empty", game.await(3));

        LocalHttpServer server = new LocalHttpServer();
        server.body = "<html>busy</html>";
        HostMgr.getInstance().mLoginHost = server.address();
        channel.setAccount(new LogincallBack("m1", "tok+en/="));
        sdk.login(game);
        // A body that is not JSON ends as code 1, with the raw body as the message.
        assertEquals("onLoginFailed 1 <html>busy</html>", game.await(4));
        // +, / and = in the token become %2B, %2F and %3D, and the fields follow a fixed order.
        assertTrue(server.request.getRequestURI().getRawQuery().startsWith("channel_id=101&channel_token=tok%2Ben%2F%3D&channel_user=m1&game_id=1&cps_id=1001&"));
        assertEquals(server.address(), server.request.getRequestHeaders().getFirst("Host"));
        server.stop();
    }

    @Test
    public void logoutAndSwitchAccount() throws Exception {
        sdk.logout(game);
        assertEquals("onLogout", game.await(2));
        sdk.switchAccount();
        // switchAccount reports a logout and then a new login, here with the same channel account.
        assertEquals("onLogout", game.await(3));
        assertTrue(game.await(4).startsWith("onLoginSuccess "));
    }

    @Test
    public void submitDataFillsTheChannelRole() {
        // Type indexes 0 to 4 map to role_type 1, 2, 3, 5, 5, so types 3 and 4 share role_type 5.
        int[] roleTypes = {1, 2, 3, 5, 5};
        for (int type = 0; type < roleTypes.length; type++) {
            sdk.submitData(type, ROLE);
            assertEquals(roleTypes[type], channel.roleInfo.role_type);
        }
        RoleInfo role = channel.roleInfo;
        assertEquals("s1 Server 1 r1 Leo Nidas Hoplites 5 2 100.0", role.server_id + " " + role.server_name + " " + role.role_id
                + " " + role.role_name + " " + role.party_name + " " + role.role_level + " " + role.role_vip + " " + role.role_balence);

        sdk.submitData(DTStatus.SubmitDataType_CharacterLevelUp, "{\"server_id\":\"s2\",\"server_name\":\"S2\"}");
        // role was fetched before this call and still shows the new values, so RoleInfo is updated
        // in place; fields absent from the JSON keep their old values.
        assertEquals("3 s2 S2 r1 Leo Nidas", role.role_type + " " + role.server_id + " " + role.server_name + " " + role.role_id + " " + role.role_name);
        // submitData sends no callback to the game.
        assertEquals(1, game.calls.size());
    }

    @Test
    public void payCreatesTheOrderThenOpensTheChannelPayScreen() throws Exception {
        sdk.submitData(DTStatus.SubmitDataType_EnterServer, ROLE);
        sdk.pay(order("month_card"), game);
        assertEquals("onPayFailed -2 not paid", game.await(2));
        CustomPayParam param = channel.payParam;
        // month_card comes out as price 19.99 and count 1, with exchange rate 10 and currency gem.
        assertEquals(19.99f, param.product_price, 0);
        assertEquals(1, param.product_count);
        assertTrue(param.cp_order_id.startsWith("DT1-"));
        // The channel order id starts with DT1- and is also passed as ext.
        assertEquals(param.cp_order_id, param.ext);
        assertEquals("10 gem Leo Nidas", param.exchange_rate + " " + param.currency_name + " " + param.roleinfo.role_name);

        channel.setPayAllowed(true);
        sdk.pay(order("month_card"), game);
        assertEquals("onPayFinish", game.await(3));
        // Each pay creates a new order, so the second id differs from the first.
        assertNotEquals(param.cp_order_id, channel.payParam.cp_order_id);
    }

    @Test
    public void payFailures() throws Exception {
        sdk.pay(order("no_such_product"), game);
        assertEquals("onPayFailed 3 unknown product_id", game.await(2));

        sdk.pay("{\"cp_order_id\":\"cp1\",\"cp_ext_info\":\"\",\"product_id\":\"gem_60\"}", game);
        // Read without waiting: a request lacking dt_userid is refused synchronously, with
        // DTStatus.Failed and some message.
        assertTrue(game.calls.get(2).startsWith("onPayFailed " + DTStatus.Failed + " "));

        LocalHttpServer server = new LocalHttpServer();
        server.body = "{\"code\":7,\"msg\":\"closed\"}";
        HostMgr.getInstance().mPayHost = server.address();
        sdk.submitData(DTStatus.SubmitDataType_EnterServer, ROLE);
        sdk.pay(order("gem_60"), game);
        // A non-zero code from the order server is passed through together with its msg.
        assertEquals("onPayFailed 7 closed", game.await(4));
        String query = server.request.getRequestURI().getRawQuery();
        assertTrue(query, query.contains("&cp_ext=ZXh0Pw%3D%3D&"));
        // Query values are form-encoded, so spaces in the role and server names become +.
        assertTrue(query, query.contains("&role_name=Leo+Nidas&server_name=Server+1&"));
        server.stop();
    }

    @Test
    public void anOrderResponseThatCannotBeReadIsAFailure() {
        // Feeds responses straight into OrderResponseCallback, so results arrive synchronously.
        OrderResponseCallback response = new OrderResponseCallback(sdk, new OrderCallBack() {
            @Override
            public void onSuccess(String orderId, String extData) {
                game.calls.add("onSuccess " + orderId);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                game.calls.add("onFailed " + errCode + " " + errMsg);
            }
        });
        // Code 0 with an empty data object still fails with code 1, just like text that is not
        // JSON; both report the raw text.
        response.onComplete("{\"code\":0,\"data\":{}}");
        response.onComplete("<html>");
        assertEquals("[onFailed 1 {\"code\":0,\"data\":{}}, onFailed 1 <html>]", game.calls.subList(1, 3).toString());
    }

    @Test
    public void exitAndToolbar() {
        // Exit reports onGameExit right away, without waiting.
        sdk.exit(game);
        assertEquals("onGameExit", game.calls.get(1));
        sdk.showToolbar();
        // showToolbar and hideToolbar switch the channel's floatShown flag.
        assertTrue(channel.floatShown);
        sdk.hideToolbar();
        assertFalse(channel.floatShown);
    }

    @Test
    public void channelConfigThatDoesNotDecryptIsRefused() {
        // A malformed input and one the cipher rejects must both surface as InvalidDataException.
        assertThrows(InvalidDataException.class, () -> DESUtil.decrypt("DES_KEY_PLACEHOLDER", "not base64!"));
        assertThrows(InvalidDataException.class, () -> DESUtil.decrypt("DES_KEY_PLACEHOLDER", "AAAAAAAAAAA="));
    }
}
