/*
 * Covers the payment flow. An order goes to CabbageClientSDK.doPay, which answers unpaid unless
 * setPaymentsPaid(true) is set, and a paid order is then confirmed through the server's
 * client_callback. A web_gem order ends in an Intent for CabbageWebView instead, and the game can
 * report its own payment result. Orders are Bundles built by order(). Results are read as the JSON
 * text the game got for PAY_SUCCESS or PAY_FAIL.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import channel.wandoujia.sdk.CabbageClientSDK;

import jedi.cabbagesdk.module.CabbageSDK;
import jedi.cabbagesdk.module.view.CabbageWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Builds the Bundle that pay() takes. game_trade_no uses System.nanoTime(), so repeated orders
     * in one run get different numbers. amount may be null, as in the refused order below.
     */
    private static Bundle order(String goodsId, String amount) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        bundle.putString("goods_name", "Gems");
        bundle.putString("amount", amount);
        bundle.putString("game_trade_no", "G" + System.nanoTime());
        return bundle;
    }

    @Test
    public void paymentGoesThroughTheChannelAndIsCheckedByTheServer() throws Exception {
        AppRunner.launch(true);
        CabbageSDK.getsInst().pay(order("gem", "600"));
        // The channel's unpaid answer (code "-1", message "not paid") reaches the game as result
        // and msg, and no PAY_SUCCESS is sent.
        JSONObject unpaid = new JSONObject(AppRunner.waitForGame("PAY_FAIL"));
        assertEquals("-1", unpaid.getString("result"));
        assertEquals("not paid", unpaid.getString("msg"));
        assertNull(AppRunner.gameGot("PAY_SUCCESS"));

        // paymentsPaid is a static field of CabbageClientSDK and lasts for the whole run. It is
        // reset in finally, even when an assertion fails, so that later tests do not see every
        // order paid.
        CabbageClientSDK.setPaymentsPaid(true);
        try {
            CabbageSDK.getsInst().pay(order("gem", "600"));
            assertEquals("pay success", new JSONObject(AppRunner.waitForGame("PAY_SUCCESS")).getString("msg"));
            // For a paid order, the server log must show the GET to /api/pay/client_callback.
            assertTrue(AppRunner.serverLog().contains("GET /api/pay/client_callback"));
        } finally {
            CabbageClientSDK.setPaymentsPaid(false);
        }
    }

    @Test
    public void serverSendsSomeOrdersToTheWebAndRefusesBadOnes() throws Exception {
        AppActivity activity = AppRunner.launch(true).get();
        CabbageSDK.getsInst().pay(order("web_gem", "600"));
        // Polls until an Activity start is queued on the shadow activity.
        AppRunner.waitFor("the web view", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CabbageWebView.class.getName(), intent.getComponent().getClassName());
        // The url must point at the server's pay/web page, with a jh_trade_no that begins with JH.
        assertTrue(intent.getStringExtra("url").startsWith("https://sdk-server.example/pay/web?jh_trade_no=JH"));
        // Starting CabbageWebView with that same intent must load exactly its url in the WebView.
        // The WebView is the first child of the activity's content view.
        CabbageWebView web = Robolectric.buildActivity(CabbageWebView.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        // Sending an order to the web page does not send PAY_FAIL.
        assertNull(AppRunner.gameGot("PAY_FAIL"));

        // An order with a null amount ends in PAY_FAIL that carries the number 1 under code,
        // rather than a result/msg pair.
        CabbageSDK.getsInst().pay(order("gem", null));
        assertEquals(1, new JSONObject(AppRunner.waitForGame("PAY_FAIL")).getInt("code"));
    }

    @Test
    public void gameReportsItsOwnPaymentResult() throws Exception {
        AppRunner.launch(true);
        // doCpPayCallback sends code 0 as PAY_SUCCESS and code 3 as PAY_FAIL. The code goes out as
        // a string result and the text as msg.
        CabbageSDK.getsInst().doCpPayCallback(0, "order 7");
        assertEquals("{\"result\":\"0\",\"msg\":\"order 7\"}", AppRunner.waitForGame("PAY_SUCCESS"));
        CabbageSDK.getsInst().doCpPayCallback(3, "declined");
        assertEquals("{\"result\":\"3\",\"msg\":\"declined\"}", AppRunner.waitForGame("PAY_FAIL"));
    }
}
