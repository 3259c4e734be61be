package io.zalrevik.anno1800companion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts MainActivity as the launcher does and chooses entries from its options menu. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so the options
        // menu exists and the first commit is queued.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs the commit queued by show(). Without it the container is still empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the entry through the menu the activity itself created, submenus included. */
    void choose(int itemId) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        // This is true only when the item is handled. An id that falls through to the superclass
        // fails here.
        assertTrue(menu.performIdentifierAction(itemId, 0));
        // Runs the replace transaction the selection queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(int fieldId, String text) {
        ((TextView) activity.findViewById(fieldId)).setText(text);
    }

    String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    int visibility(int viewId) {
        return activity.findViewById(viewId).getVisibility();
    }

    int drawable(int imageId) {
        return shadowOf(((ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /** The one text of a screen that holds only text. */
    String pageText() {
        View view = activity.findViewById(R.id.container);
        // Follows first children down. The screen's first-child chain must end in a TextView, or
        // the cast below fails.
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }
}
