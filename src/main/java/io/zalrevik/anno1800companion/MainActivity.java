package io.zalrevik.anno1800companion;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;

/**
 * Launcher activity. Opens on the calculator and swaps the screen in its one container for the
 * entry chosen in the options menu.
 */
public class MainActivity extends FragmentActivity {

    /**
     * The settings fields in the order SettingsFragment and CalculatorFragment read the "prods"
     * array: fish first, bowler hats last.
     */
    private static final int[] PRODUCTIVITY_FIELDS = {
            R.id.edit_fish, R.id.edit_workclothes, R.id.edit_schnapps, R.id.edit_sausages,
            R.id.edit_bread, R.id.edit_soap, R.id.edit_beer, R.id.edit_cannedfood,
            R.id.edit_sewingmachines, R.id.edit_furcoats, R.id.edit_rum, R.id.edit_glasses,
            R.id.edit_coffee, R.id.edit_lightbulbs, R.id.edit_highwheelers, R.id.edit_pocketwatches,
            R.id.edit_champagne, R.id.edit_cigars, R.id.edit_chocolate, R.id.edit_steamcarriages,
            R.id.edit_jewelry, R.id.edit_gramophones, R.id.edit_friedplantains, R.id.edit_ponchos,
            R.id.edit_tortillas, R.id.edit_bowlerhats};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on first creation. After a configuration change the fragment manager restores the
        // shown screen itself, and adding another would stack a second fragment in the container.
        if (savedInstanceState == null) {
            show(new CalculatorFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Chain and layout entries are named chain_key and layout_key, and the key after the prefix is
     * handed to the fragment under "chain" or "layout".
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The limit of 2 keeps any later underscores in the key, so "chain_a_b" hands over "a_b".
        // Names such as menu_calculator give the prefix "menu" and fall through to the id checks
        // below.
        String[] name = getResources().getResourceEntryName(item.getItemId()).split("_", 2);
        Fragment fragment;
        Bundle arguments = new Bundle();
        if (name[0].equals("chain")) {
            fragment = new ProductionChainsFragment();
            arguments.putString("chain", name[1]);
        } else if (name[0].equals("layout")) {
            fragment = new ProductionLayoutsFragment();
            arguments.putString("layout", name[1]);
        } else if (item.getItemId() == R.id.menu_calculator) {
            fragment = new CalculatorFragment();
        } else if (item.getItemId() == R.id.menu_calculator2) {
            fragment = new Calculator2Fragment();
        } else if (item.getItemId() == R.id.menu_overview) {
            fragment = new ProductionLayoutsOverviewFragment();
        } else if (item.getItemId() == R.id.menu_settings) {
            fragment = new SettingsFragment();
        } else if (item.getItemId() == R.id.menu_about) {
            fragment = new AboutFragment();
        } else {
            // Submenu parents such as menu_chains and menu_layouts also land here, since their
            // prefix is "menu" and no id below matches them.
            return super.onOptionsItemSelected(item);
        }
        // The menu_ screens get an empty bundle.
        fragment.setArguments(arguments);
        show(fragment);
        return true;
    }

    /**
     * The settings layout's Save button. A field without a whole number is stored as 100, the
     * factor 1 the calculator uses until anything is saved, so the array always has 26 entries.
     */
    public void saveProductivities(View button) {
        JSONArray prods = new JSONArray();
        for (int id : PRODUCTIVITY_FIELDS) {
            int value;
            try {
                // This only finds the fields while the settings screen is in the container. Empty
                // text, a lone "-" and numbers beyond int range all throw here.
                value = Integer.parseInt(((EditText) findViewById(id)).getText().toString());
            } catch (NumberFormatException e) {
                value = 100;
            }
            prods.put(value);
        }
        // The file name "PRODUCTIVITIES" and key "prods" must match the readers. apply() updates
        // the in-memory preferences at once, so the next screen opened already sees the new array.
        getSharedPreferences("PRODUCTIVITIES", Context.MODE_PRIVATE).edit().putString("prods", prods.toString()).apply();
    }

    private void show(Fragment fragment) {
        // There is no back stack entry, so Back leaves the activity rather than returning to the
        // previous screen. commit() runs later on the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
