/*
 * Opens production chains from the Chains submenu and checks the figures, images and visibility of
 * the fixed grid of slots each chain screen fills. Slots are named by row and position, and a
 * chain leaves the slots it does not use invisible.
 */
package io.zalrevik.anno1800companion;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.robolectric.Shadows;

public class ProductionChainsTest extends AppTest {

    @Test
    public void beerShowsItsFiguresAndHidesTheOtherSlots() {
        // The entry's name after "chain_" becomes the "chain" argument for the chains screen.
        choose(R.id.chain_beer);
        assertEquals("3100", text(R.id.cost));
        assertEquals("-650", text(R.id.maintenance));
        assertEquals(R.drawable.grain, drawable(R.id.image_1_1));
        assertEquals("2", text(R.id.amount_1_1));
        assertEquals(R.drawable.malt, drawable(R.id.image_2_1));
        assertEquals("1", text(R.id.amount_2_1));
        assertEquals(R.drawable.hops, drawable(R.id.image_2_2));
        assertEquals("3", text(R.id.amount_2_2));
        assertEquals(R.drawable.beer, drawable(R.id.image_3_1));
        assertEquals("2", text(R.id.amount_3_1));
        // Beer fills one slot in row 1, two in row 2 and one in row 3.
        int[] shown = {R.id.image_1_1, R.id.image_2_1, R.id.image_2_2, R.id.image_3_1};
        int[] hidden = {R.id.image_1_2, R.id.image_1_3, R.id.image_1_4, R.id.image_1_5, R.id.image_1_6,
                R.id.image_2_3, R.id.image_4_1, R.id.amount_1_2, R.id.amount_2_3, R.id.amount_4_1,
                R.id.arrow_1_2, R.id.arrow_3_1, R.id.arrow_3_2};
        for (int id : shown) {
            assertEquals(View.VISIBLE, visibility(id));
        }
        for (int id : hidden) {
            // Unused slots are expected to be INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, visibility(id));
        }
    }

    @Test
    public void onlySteamCarriagesAndJewelryShowWorkforceSlotsFourAndFive() {
        choose(R.id.chain_beer);
        // Beer hides both the figure and the icon of workforce slots 4 and 5.
        assertEquals(View.INVISIBLE, visibility(R.id.workforce_4));
        assertEquals(View.INVISIBLE, visibility(R.id.workforce_image_5));

        choose(R.id.chain_steamcarriages);
        assertEquals(View.VISIBLE, visibility(R.id.workforce_image_4));
        assertEquals(View.INVISIBLE, visibility(R.id.workforce_5));

        choose(R.id.chain_jewelry);
        // Jewelry is the chain where slot 5 holds a figure.
        assertEquals("-150", text(R.id.workforce_4));
        assertEquals("-500", text(R.id.workforce_5));
        assertEquals(View.VISIBLE, visibility(R.id.workforce_image_5));
    }

    /** Every chain in the menu opens, and each workforce figure shows with the icon that names it. */
    @Test
    public void everyChainShowsEachWorkforceFigureWithItsIcon() {
        // Reads the submenu the activity built, so adding or removing a chain entry changes the
        // expected 35.
        Menu chains = Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.menu_chains).getSubMenu();
        assertEquals(35, chains.size());
        int[] figures = {R.id.workforce_1, R.id.workforce_2, R.id.workforce_3, R.id.workforce_4, R.id.workforce_5};
        int[] icons = {R.id.workforce_image_1, R.id.workforce_image_2, R.id.workforce_image_3, R.id.workforce_image_4, R.id.workforce_image_5};
        for (int i = 0; i < chains.size(); i++) {
            // choose also fails the test if the entry is not handled.
            choose(chains.getItem(i).getItemId());
            for (int slot = 0; slot < 5; slot++) {
                // The message names the chain and slot; a figure and its icon must match whether
                // both are shown or both hidden.
                assertEquals(chains.getItem(i).getTitle() + " slot " + (slot + 1), visibility(figures[slot]), visibility(icons[slot]));
            }
        }
    }
}
