/*
 * Checks that the launcher opens on the calculator and that menu entries replace the screen in the
 * activity's container.
 */
package io.zalrevik.anno1800companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void opensOnCalculatorAndMenuSwitchesScreens() {
        // With no saved state, onCreate shows the calculator.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CalculatorFragment);
        // Output labels name their good until the first edit.
        assertEquals("Fish", text(R.id.text_amount_fish));

        choose(R.id.menu_calculator2);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Calculator2Fragment);
        // The farmers field belongs only to the first calculator, so null here shows the old
        // screen was replaced, not stacked.
        assertNull(activity.findViewById(R.id.edit_farmers));

        choose(R.id.menu_calculator);
        assertEquals("Fish", text(R.id.text_amount_fish));
    }

    @Test
    public void overviewAndAboutShowTheirText() {
        choose(R.id.menu_overview);
        // Finds the page's single text view by following first children down from the container.
        assertTrue(pageText().contains("cotton fabric"));

        choose(R.id.menu_about);
        assertTrue(pageText().startsWith(activity.getString(R.string.app_name)));
    }
}
