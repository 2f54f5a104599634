package lib.visanet.com.pe.visanetlib;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gateway.GatewayStub;

import static org.robolectric.Shadows.shadowOf;

/** The gateway stand-in of each test, and what the tests do on the screens as a user or a host would. */
abstract class Screens {

    GatewayStub gateway;

    @Before
    public void startGateway() {
        gateway = new GatewayStub().start();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    /** A merchant's support fragment: it starts the screen and receives its result. */
    public static class HostFragment extends Fragment {
        int requestCode = -1;
        int resultCode;
        Intent result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.result = data;
        }
    }

    /** Opens the field's pop-up menu, clicks the item with that title and gives all the titles shown. */
    static List<String> pick(View field, String title) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = (ListView) (content instanceof ListView ? content : ((ViewGroup) content).getChildAt(0));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
        }
        int position = titles.indexOf(title);
        if (position < 0) {
            throw new AssertionError("no menu item " + title + " in " + titles);
        }
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        return titles;
    }

    static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** Types a valid card, expiry, CVV, names and e-mail. */
    static void typeCard(Activity screen) {
        text(screen, R.id.card).setText("4111111111111111");
        text(screen, R.id.date).setText("1230");
        text(screen, R.id.cvv).setText("123");
        text(screen, R.id.name).setText("Ana");
        text(screen, R.id.last_name).setText("Quispe");
        text(screen, R.id.email).setText("ana@example.com");
    }

    static TextView text(Activity screen, int id) {
        return (TextView) screen.findViewById(id);
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    /** Taps the check box drawn at the left of a field, a second after any earlier tap on it. */
    static void tapCheckBox(View field) {
        tap(field, 2);
    }

    /** Taps a field at x from its own left edge, a second after any earlier tap on it. */
    static void tap(View field, float x) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 2, 0));
    }
}
