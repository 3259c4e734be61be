/*
 * Drives the calculator screens as a user would: each test opens a calculator from the options
 * menu, types resident counts into its fields and reads the amount labels. The labels are read
 * right after each edit, so the tests depend on the amounts updating on every text change. The
 * expected strings show one decimal place, rounded up on the first calculator and half-up on the
 * second.
 */
package io.zalrevik.anno1800companion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculatorTest extends AppTest {

    @Test
    public void populationsGiveBuildingsRoundedUp() {
        choose(R.id.menu_calculator);
        type(R.id.edit_farmers, "100");
        // 0.0025 x 100 / 2 = 0.125, rounded up.
        assertEquals("0.2", text(R.id.text_amount_fish));
        assertEquals("0.0", text(R.id.text_amount_beer));
        type(R.id.edit_workers, "100");
        // Adding workers raises fish from 0.2 to 0.3, so each tier's need is added to the others'
        // rather than replacing them.
        assertEquals("0.3", text(R.id.text_amount_fish));
        assertEquals("0.1", text(R.id.text_amount_beer));
    }

    @Test
    public void emptyOrLoneMinusCountsAsNoResidents() {
        choose(R.id.menu_calculator);
        type(R.id.edit_workers, "100");
        type(R.id.edit_farmers, "-");
        // Fish stays at the workers' 0.2, so a lone minus adds nothing for farmers.
        assertEquals("0.2", text(R.id.text_amount_fish));
        type(R.id.edit_farmers, "");
        assertEquals("0.2", text(R.id.text_amount_fish));
        // A count beyond the int range is expected to give no parkas, the same as an empty field.
        type(R.id.edit_technicians, "99999999999");
        assertEquals("0.0", text(R.id.text_amount_parkas));
    }

    @Test
    public void arcticTiersFeedTheirGoods() {
        choose(R.id.menu_calculator);
        type(R.id.edit_explorers, "100");
        // 0.0015 x 100 / 2 = 0.075 schnapps, rounded up.
        assertEquals("0.1", text(R.id.text_amount_schnapps));
        type(R.id.edit_technicians, "100");
        // (0.0015 + 0.0009) x 100 / 2 = 0.12 schnapps; 0.0015 x 100 / 1 = 0.15 husky sleds.
        assertEquals("0.2", text(R.id.text_amount_schnapps));
        // 0.15 husky sleds rounds up to 0.2.
        assertEquals("0.2", text(R.id.text_amount_huskysleds));
    }

    @Test
    public void newWorldCalculatorRoundsHalfUpAndKeepsTheTwoFieldsApart() {
        choose(R.id.menu_calculator2);
        type(R.id.edit_orberos, "100");
        // 0.143 rounds to 0.1 here, where the calculator would round it up to 0.2.
        assertEquals("0.1", text(R.id.text_amount_friedplantains));
        // Orberos alone give plantains but no tortillas.
        assertEquals("0.0", text(R.id.text_amount_tortillas));
        // A separate field from edit_orberos; its residents are added, taking plantains from 0.1
        // to 0.3.
        type(R.id.edit_obreros, "100");
        assertEquals("0.3", text(R.id.text_amount_friedplantains));
    }

    @Test
    public void newWorldBeerIsTheObrerosNeedWithoutHalving() {
        choose(R.id.menu_calculator2);
        type(R.id.edit_obreros, "1000");
        // 1000 obreros give 1.3 beer.
        assertEquals("1.3", text(R.id.text_amount_beer));
        assertEquals("0.3", text(R.id.text_amount_cigars));
    }
}
