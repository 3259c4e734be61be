package io.zalrevik.anno1800companion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Launcher activity. Opens on the calculator and swaps the screen in its one container for the
 * entry chosen in the options menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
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
            return super.onOptionsItemSelected(item);
        }
        fragment.setArguments(arguments);
        show(fragment);
        return true;
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
