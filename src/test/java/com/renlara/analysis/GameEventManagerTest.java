/*
 * Registers four channel helpers in the shared GameEventManager.INSTANCE, each through a
 * GameEventProxy, and initialises them. It then sends two logins, a level-up and two pays. Each
 * helper writes its calls under its own log tag, and the test compares each tag's lines with the
 * expected sequence, showing which events each helper takes and how it converts the amounts.
 */
package com.renlara.analysis;

import static org.junit.Assert.assertEquals;

import com.renlara.analysis.bean.PayEvent;
import com.renlara.analysis.chanel.gdt.GDTEventHelper;
import com.renlara.analysis.chanel.kuaishou.KwEventHelper;
import com.renlara.analysis.chanel.reyun.ReyunEventHelper;
import com.renlara.analysis.chanel.toutiao.ToutiaoEventHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameEventManagerTest {

    /**
     * Messages logged under the tag, in the order they were written.
     */
    private static List<String> calls(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void loginLevelUpAndPayReachEveryChannel() {
        // registered and started as LifeCycleHelper.initAnalysis does
        GameEventManager manager = GameEventManager.INSTANCE;
        manager.addGameEvent("guandiantong", new GameEventProxy(new GDTEventHelper("set-1", "secret-1")));
        manager.addGameEvent("kuaishou", new GameEventProxy(new KwEventHelper("kw-1", "Game", "the7roadshenqu")));
        manager.addGameEvent("reyun", new GameEventProxy(new ReyunEventHelper("ry-1", "ch-1")));
        manager.addGameEvent("toutiao", new GameEventProxy(new ToutiaoEventHelper("tt-1", "the7roadshenqu")));
        // The false flag reaches the second helper's init as its last argument and the third
        // helper as setDebugMode false.
        manager.initSDK(RuntimeEnvironment.getApplication(), false);

        // as LoginHelper, UserHelper and PayHelper call it
        manager.onEventLogin("7road", "u1|g1|1001|0", true);
        // The two-argument login reaches the third helper as the channel name alone, where the
        // first login passed the whole user string.
        manager.onEventLogin("7road", false);
        manager.onEventUpdateLevel(12);
        PayEvent pay = new PayEvent();
        pay.setTransactionId("T100");
        pay.setProductType("diamond");
        pay.setProductName("Gem pack");
        pay.setProductId("gem_60");
        pay.setNumber(1);
        pay.setPayChannel("");
        pay.setCoinType("￥");
        pay.setSuccess(true);
        // A money of 6 reaches the first helper as 600, the second and third as 6.0 and the fourth
        // as 6, so each helper converts it differently.
        pay.setMoney(6);
        manager.onEventPay(pay);
        // a failed pay, as PayHelper's payFail sends it
        pay.setTransactionId("");
        // The failed pay reaches the first and fourth helpers with false, while the second and
        // third log only the successful pay.
        pay.setSuccess(false);
        manager.onEventPay(pay);

        // The third helper's payment line carries the transaction id T100 and shows CNY for the ￥
        // coin type.
        assertEquals(Arrays.asList("init[set-1, secret-1]", "onLogin[7road, true]", "onLogin[7road, false]",
                "onUpdateLevel[12]", "onPurchase[diamond, Gem pack, gem_60, 1, , ￥, 600, true]",
                "onPurchase[diamond, Gem pack, gem_60, 1, , ￥, 600, false]"), calls("GDT"));
        assertEquals(Arrays.asList("init[kw-1, Game, the7roadshenqu, false]", "onGameUpgradeRole[12]",
                "onOrderPayed[6.0]"), calls("Kuaishou"));
        assertEquals(Arrays.asList("setDebugMode[false]", "initWithKeyAndChannelId[ry-1, ch-1]",
                "setLoginSuccessBusiness[u1|g1|1001|0]", "setLoginSuccessBusiness[7road]", "setEvent[event_2]",
                "setPayment[T100, , CNY, 6.0]"),
                calls("Reyun"));
        assertEquals(Arrays.asList("init[tt-1, the7roadshenqu, 0, true]", "onEventLogin[7road, true]",
                "onEventLogin[7road, false]", "onEventUpdateLevel[12]",
                "onEventPurchase[diamond, Gem pack, gem_60, 1, , ￥, true, 6]",
                "onEventPurchase[diamond, Gem pack, gem_60, 1, , ￥, false, 6]"), calls("AppLog"));
    }
}
