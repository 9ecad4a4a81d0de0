/*
 * Checks the balance shown by the game, lottery and order screens, and the shop path from a
 * product row to its details, its order and the success screen. Balances come either from the
 * member answer ApiServer serves or from calling VolleyResponseHandler.onResponse directly with a
 * built member object. Calling the handler directly lets the sum of wallet_balance and join_money
 * be tried on many inputs without a request. Each screen is reached with its own handler code: 1
 * for the lottery, 13 for the game and 10 for the order.
 */
package com.jaldalor.battleindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.jaldalor.battleindia.stubs.ApiServer;
import com.jaldalor.battleindia.ui.activities.LotteryActivity;
import com.jaldalor.battleindia.ui.activities.ProductOrderActivity;
import com.jaldalor.battleindia.ui.activities.SelectedGameActivity;
import com.jaldalor.battleindia.ui.activities.SingleProductActivity;
import com.jaldalor.battleindia.ui.activities.SuccessOrderActivity;
import com.jaldalor.battleindia.ui.activities.VolleyResponseHandler;

import java.util.Locale;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The balance screens and the shop. */
public class ShopTest extends AppTest {

    @Test
    public void balanceScreensFollowTheRules() throws Exception {
        SelectedGameActivity game = (SelectedGameActivity) tap("SelectedGameActivity");
        awaitText(game, "50\n");
        LotteryActivity lottery = (LotteryActivity) tap("LotteryActivity");
        awaitText(lottery, "50\n");
        // Each case is wallet_balance, join_money and the expected text. A negative or null
        // join_money leaves the wallet as it is (40 and -5 give 40), a null wallet counts as
        // nothing (null and 25 give 25), and decimals keep two places (12.50 and 2.25 give 14.75).
        String[][] cases = {{"null", "25", "25"}, {"0", "25", "25"}, {"0.5", "3", "3"}, {"40", "-5", "40"},
                {"40", "null", "40"}, {"12.50", "2.25", "14.75"}, {"12.50", "-1", "12.50"},
                {"12.50", "10", "22.50"}, {"10", "2.25", "12.25"}};
        for (String[] c : cases) {
            new VolleyResponseHandler(lottery, 1).onResponse(new JSONObject().put("member",
                    new JSONObject().put("wallet_balance", c[0]).put("join_money", c[1])));
            assertEquals(c[2], lottery.balanceView.getText().toString());
        }
        JSONObject mixed = new JSONObject().put("member",
                new JSONObject().put("wallet_balance", "12.50").put("join_money", "10"));
        // The game screen sums the same way: 12.50 and 10 give 22.50.
        new VolleyResponseHandler(game, 13).onResponse(mixed);
        assertEquals("22.50", game.balanceView.getText().toString());
        ProductOrderActivity order = open(new Intent(main, ProductOrderActivity.class));
        awaitText(order, "Your current balance:  50\n");
        // The order screen shows the sum after its label, hence the endsWith check.
        new VolleyResponseHandler(order, 10).onResponse(mixed);
        assertTrue(order.balanceView.getText().toString().endsWith("22.50"));
        // isDecimal is true for 12.50 and 0.5, which have a decimal point, and false for 40 and
        // -5.
        assertTrue(lottery.isDecimal("12.50") && lottery.isDecimal("0.5"));
        assertFalse(lottery.isDecimal("40") || lottery.isDecimal("-5"));
        // With a German default locale the sum is written with a decimal comma, so the formatting
        // follows Locale.getDefault. The locale is reset to US before the assert, so a failure
        // here leaves no other test formatting in German.
        Locale.setDefault(Locale.GERMANY);
        new VolleyResponseHandler(lottery, 1).onResponse(mixed);
        Locale.setDefault(Locale.US);
        assertEquals("22,50", lottery.balanceView.getText().toString());
    }

    @Test
    public void productRowOpensItsDetailsAndBuyOpensTheOrder() throws Exception {
        Activity products = tap("ProductActivity");
        awaitText(products, "Game pad  25\n");
        ((ViewGroup) products.findViewById(R.id.list)).getChildAt(0).performClick();
        // The row only records the Intent, so open starts the details screen from it.
        SingleProductActivity product = open(shadowOf(products).getNextStartedActivity());
        awaitText(product, "Wireless\nTwo sticks");
        // The details request sends product_id=7 as a query, which ApiServer keeps in place of a
        // body.
        assertEquals("product_id=7", ApiServer.received.get("single_product"));
        assertEquals("30", product.actualPriceView.getText().toString());
        // The actual price, 30, is shown struck through beside the price of 25.
        assertTrue((product.actualPriceView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        product.findViewById(R.id.button).performClick();
        ProductOrderActivity order = open(shadowOf(product).getNextStartedActivity());
        // The order screen's title carries the product name and price from the details screen.
        assertEquals("Game pad  25", order.getTitle().toString());
        awaitText(order, "Your current balance:  50\n");
    }

    @Test
    public void orderOpensSuccessOrShowsTheMessage() throws Exception {
        ProductOrderActivity order = open(new Intent(main, ProductOrderActivity.class)
                .putExtra("productId", "7"));
        order.findViewById(R.id.button).performClick();
        // Waits until the order answer has started the success screen; peek leaves the Intent in
        // place for the assert below.
        await(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(SuccessOrderActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertEquals("{\"product_id\":\"7\"}", ApiServer.received.get("product_order"));
        // A status of false makes the order fail, so the message is toasted, the dialog is closed
        // and no screen is started.
        ApiServer.answers.put("product_order", "{\"status\": false, \"message\": \"Not enough coins\"}");
        order.findViewById(R.id.button).performClick();
        await(() -> "Not enough coins".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.loadingDialog.isShowing());
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void shoppingRowOpensTheProduct() throws Exception {
        awaitText(tap("ShoppingFragment"), "Game pad  25\n");
        ViewGroup list = main.findViewById(R.id.container).findViewById(R.id.list);
        list.getChildAt(0).performClick();
        // A shopping row passes its product id to the details screen as the product_id extra.
        assertEquals("7", shadowOf(main).getNextStartedActivity().getStringExtra("product_id"));
    }
}
