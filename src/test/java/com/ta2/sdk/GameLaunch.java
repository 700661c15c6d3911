/*
 * Runs one full game session end to end: app launch, account and order servers on the manifest
 * hosts, then init, login, entering a server and a purchase, printing each step.
 */
package com.ta2.sdk;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.LogincallBack;
import com.ta2.server.AccountOrderServer;
import com.zenleria.spartans.AppLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches the app under Robolectric, then plays the native game's part once
 * against the channel SDK and account/order server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {
    @Test
    public void run() throws Exception {
        AppLaunch.launch();
        // The hosts are read only after launch has started the app.
        AccountOrderServer.start(HostMgr.getInstance().getLoginHttpHost());
        AccountOrderServer.start(HostMgr.getInstance().getPayHttpHost());
        System.out.println("account/order server stand-in on " + HostMgr.getInstance().getLoginHttpHost());
        // The channel SDK reports this account as signed in, so login has a channel token to
        // exchange.
        HuosdkManager.getInstance().setAccount(new LogincallBack("player1", "channel-token-1"));

        UnifiedSdk sdk = UnifiedSdk.getInstance();
        GameCallbacks game = new GameCallbacks();
        System.out.println("game calls init");
        sdk.init(game, game);
        System.out.println("game calls login");
        sdk.login(game);
        // Callback 1 is the init result, so callback 2 is the login result; pay is made only after
        // login has finished.
        game.await(2);
        System.out.println("game calls submitData (enter server)");
        // Entering a server first gives the pay step its role information.
        sdk.submitData(DTStatus.SubmitDataType_EnterServer, UnifiedSdkTest.ROLE);
        System.out.println("game calls pay");
        sdk.pay(UnifiedSdkTest.order("month_card"), game);
        game.await(3);
    }
}
