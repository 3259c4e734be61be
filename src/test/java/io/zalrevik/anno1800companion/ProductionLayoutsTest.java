/*
 * Opens entries from the Layouts submenu and checks which of the two layout images each one fills.
 * Products with one layout image keep the second view invisible.
 */
package io.zalrevik.anno1800companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.robolectric.Shadows;

public class ProductionLayoutsTest extends AppTest {

    @Test
    public void twoImageProductsShowBothAndOneImageProductsHideTheSecond() {
        // The entry's name after "layout_" becomes the "layout" argument for the layouts screen.
        choose(R.id.layout_beer);
        assertEquals(R.drawable.beer_layout_1, drawable(R.id.layout_1));
        assertEquals(R.drawable.beer_layout_2, drawable(R.id.layout_2));
        assertEquals(View.VISIBLE, visibility(R.id.layout_2));

        choose(R.id.layout_sails);
        assertEquals(R.drawable.sails_layout_1, drawable(R.id.layout_1));
        assertEquals(View.VISIBLE, visibility(R.id.layout_1));
        // Sails has only one layout image.
        assertEquals(View.INVISIBLE, visibility(R.id.layout_2));
    }

    @Test
    public void everyLayoutEntryShowsItsFirstImage() {
        Menu layouts = Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.menu_layouts).getSubMenu();
        // Taken from the activity's own submenu, so the count follows the menu resource.
        assertEquals(18, layouts.size());
        for (int i = 1; i < layouts.size(); i++) {
            choose(layouts.getItem(i).getItemId());
            assertEquals(layouts.getItem(i).getTitle().toString(), View.VISIBLE, visibility(R.id.layout_1));
            // A resource id other than 0 shows the first image view was given a drawable.
            assertNotEquals(layouts.getItem(i).getTitle().toString(), 0, drawable(R.id.layout_1));
        }
    }
}
