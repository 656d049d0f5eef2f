/*
 * Shared base for the Robolectric shop tests. Before each test it clears the category list held by
 * ConfigUtil and logs in through AppTest. Its static helpers drive views on the paused main looper
 * and read or reset the logged-in member's cart and balance through ServerApi, blocking on the
 * first reply of each call. Every screen action that can post work (click, scroll) ends with
 * idle() so the effects are visible to the next assertion, and dialog() polls with waitUntil until
 * a match shows.
 */
package com.dalnovex.www.shop;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.AppTest;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.shop.bean.CartBean;
import com.dalnovex.www.util.ConfigUtil;
import com.lzy.okgo.model.HttpParams;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Screen and server helpers for the shopping jobs; every test starts logged in as V10002. */
abstract class ShopTestBase extends AppTest {

    @Before
    public void signIn() {
        ConfigUtil.getInstate().setCateList(null, false);
        login("13800000002", "123456");
    }

    static void idle() {
        // Runs every task queued on the main looper, so clicks, scrolls and posted callbacks have
        // finished before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Returns the first added fragment of that type; finding none fails the test rather than
        // returning null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The item view at this adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // The scroll and idle come first because findViewHolderForAdapterPosition gives null for a
        // position that is not laid out, which would throw here.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        // Throws if the id is absent from root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Depth-first and pre-order: root is checked before its children, the first exact full-text
     * match wins, and null means no match anywhere.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest showing dialog that holds this view, once it shows. */
    static View dialog(int id) {
        // A one-element array lets the lambda hand its result out.
        View[] found = new View[1];
        waitUntil(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // Scans from the most recently shown dialog back and skips dismissed ones, so an older
            // dialog with the same view id is not returned; the decor view lets text() and click()
            // search the whole dialog.
            for (int i = dialogs.size() - 1; i >= 0 && found[0] == null; i--) {
                if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                    found[0] = dialogs.get(i).getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The member's cart on the server, by product id. */
    static Map<Integer, CartBean> cart() {
        Map<Integer, CartBean> lines = new HashMap<>();
        for (CartBean line : ServerApi.getInstance().getCartList().blockingFirst().body().data) {
            // If two lines share a product id, the later one replaces the earlier.
            lines.put(line.productId, line);
        }
        return lines;
    }

    static double balance() {
        return ServerApi.getInstance().getMainUserInfo().blockingFirst().body().data.balance.doubleValue();
    }

    /** Leaves only these lines (product id, quantity, ...) in the member's cart, all ticked. */
    static void cartHolds(int... productAndQty) {
        // Every current line id is joined with a trailing comma, for example "5,7,", and deleted
        // in one call; an empty cart still sends the delete.
        StringBuilder ids = new StringBuilder();
        for (CartBean line : ServerApi.getInstance().getCartList().blockingFirst().body().data) {
            ids.append(line.id).append(',');
        }
        HttpParams params = new HttpParams();
        params.put("ids", ids.toString());
        ServerApi.getInstance().deleteCart(params).blockingFirst();
        // Arguments are read in pairs, so cartHolds(3, 2, 8, 1) adds product 3 with quantity 2 and
        // product 8 with quantity 1; an odd count throws on the last pair.
        for (int i = 0; i < productAndQty.length; i += 2) {
            HttpParams add = new HttpParams();
            add.put("productId", productAndQty[i]);
            add.put("qty", productAndQty[i + 1]);
            ServerApi.getInstance().addCart(add).blockingFirst();
        }
    }
}
