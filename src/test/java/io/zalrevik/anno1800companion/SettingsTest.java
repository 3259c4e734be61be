/*
 * Checks that Save in settings stores the productivity fields and that the settings screen and the
 * calculator both read them back. Each test saves first, then reaches the other screen through the
 * menu.
 */
package io.zalrevik.anno1800companion;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;

public class SettingsTest extends AppTest {

    /** Presses the Save button below the fields. */
    private void save() {
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.edit_fish).getParent();
        // The Save button is found as the last child of the fields' parent, so it has to stay last
        // in that layout.
        Button button = (Button) form.getChildAt(form.getChildCount() - 1);
        assertEquals("Save", button.getText().toString());
        // The click runs MainActivity.saveProductivities, which writes the "prods" preference.
        button.performClick();
    }

    @Test
    public void savedValuesShowAgainAndEmptyFieldsComeBackAs100() {
        choose(R.id.menu_settings);
        // Nothing has been saved yet, so the field starts empty.
        assertEquals("", text(R.id.edit_fish));
        type(R.id.edit_fish, "150");
        type(R.id.edit_bread, "200");
        // A lone minus is not a whole number and is saved as 100.
        type(R.id.edit_soap, "-");
        type(R.id.edit_bowlerhats, "90");
        save();

        // Leaving and reopening settings rebuilds the fields from the saved preference.
        choose(R.id.menu_about);
        choose(R.id.menu_settings);
        assertEquals("150", text(R.id.edit_fish));
        assertEquals("200", text(R.id.edit_bread));
        assertEquals("100", text(R.id.edit_soap));
        // A field left empty is saved as 100.
        assertEquals("100", text(R.id.edit_workclothes));
        assertEquals("90", text(R.id.edit_bowlerhats));
    }

    @Test
    public void calculatorDividesBySavedProductivity() {
        choose(R.id.menu_settings);
        type(R.id.edit_fish, "150");
        type(R.id.edit_bowlerhats, "50");
        save();

        choose(R.id.menu_calculator);
        type(R.id.edit_farmers, "100");
        // With fish at 150, the farmers' 0.125 becomes 0.125 / 1.5 = 0.083, rounded up to 0.1.
        assertEquals("0.1", text(R.id.text_amount_fish));
        type(R.id.edit_obreros, "1000");
        // 0.00133 x 1000 / 2 / 0.5 = 1.33, rounded up.
        assertEquals("1.4", text(R.id.text_amount_bowlerhats));
    }
}
