/*
 * Fills the settings screen's twenty-six number fields from values stored as a JSON array of
 * integers under "prods" in the PRODUCTIVITIES shared preferences. onCreateView inflates the form.
 * onViewCreated binds each field, parses the stored string, and copies array element i into the
 * field tied to position i. The code here only reads the stored values and writes nothing back.
 */
package io.zalrevik.anno1800companion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONArray;

public class SettingsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of these bindings mirrors the array indexes used below, from fish at index 0
        // to bowler hats at index 25.
        final EditText EditFish = view.findViewById(R.id.edit_fish);
        final EditText EditWorkclothes = view.findViewById(R.id.edit_workclothes);
        final EditText EditSchnapps = view.findViewById(R.id.edit_schnapps);
        final EditText EditSausages = view.findViewById(R.id.edit_sausages);
        final EditText EditBread = view.findViewById(R.id.edit_bread);
        final EditText EditSoap = view.findViewById(R.id.edit_soap);
        final EditText EditBeer = view.findViewById(R.id.edit_beer);
        final EditText EditCannedfood = view.findViewById(R.id.edit_cannedfood);
        final EditText EditSewingmachines = view.findViewById(R.id.edit_sewingmachines);
        final EditText EditFurcoats = view.findViewById(R.id.edit_furcoats);
        final EditText EditRum = view.findViewById(R.id.edit_rum);
        final EditText EditGlasses = view.findViewById(R.id.edit_glasses);
        final EditText EditCoffee = view.findViewById(R.id.edit_coffee);
        final EditText EditLightbulbs = view.findViewById(R.id.edit_lightbulbs);
        final EditText EditHighwheelers = view.findViewById(R.id.edit_highwheelers);
        final EditText EditPocketwatches = view.findViewById(R.id.edit_pocketwatches);
        final EditText EditChampagne = view.findViewById(R.id.edit_champagne);
        final EditText EditCigars = view.findViewById(R.id.edit_cigars);
        final EditText EditChocolate = view.findViewById(R.id.edit_chocolate);
        final EditText EditSteamcarriages = view.findViewById(R.id.edit_steamcarriages);
        final EditText EditJewelry = view.findViewById(R.id.edit_jewelry);
        final EditText EditGramophones = view.findViewById(R.id.edit_gramophones);
        final EditText EditFriedplantains = view.findViewById(R.id.edit_friedplantains);
        final EditText EditPonchos = view.findViewById(R.id.edit_ponchos);
        final EditText EditTortillas = view.findViewById(R.id.edit_tortillas);
        final EditText EditBowlerhats = view.findViewById(R.id.edit_bowlerhats);

        // The file name and the "prods" key must match wherever the array is written.
        SharedPreferences settings = getActivity().getApplicationContext().getSharedPreferences("PRODUCTIVITIES", Context.MODE_PRIVATE);

        try {
            // The "[]" default makes a missing entry parse as an empty array, so on a first run
            // every field keeps its layout default.
            JSONArray arr = new JSONArray(settings.getString("prods", "[]"));
            // Fields are filled only when the array has exactly 26 elements; a shorter or longer
            // array, for example one of 25 values, fills none, so values never shift onto the
            // wrong field.
            if (arr.length() == 26) {
                // For a stored array starting [120, 80, ...], getInt(0) gives 120 and the fish
                // field shows the text "120".
                EditFish.setText(Integer.toString(arr.getInt(0)));
                EditWorkclothes.setText(Integer.toString(arr.getInt(1)));
                EditSchnapps.setText(Integer.toString(arr.getInt(2)));
                EditSausages.setText(Integer.toString(arr.getInt(3)));
                EditBread.setText(Integer.toString(arr.getInt(4)));
                EditSoap.setText(Integer.toString(arr.getInt(5)));
                EditBeer.setText(Integer.toString(arr.getInt(6)));
                EditCannedfood.setText(Integer.toString(arr.getInt(7)));
                EditSewingmachines.setText(Integer.toString(arr.getInt(8)));
                EditFurcoats.setText(Integer.toString(arr.getInt(9)));
                EditRum.setText(Integer.toString(arr.getInt(10)));
                EditGlasses.setText(Integer.toString(arr.getInt(11)));
                EditCoffee.setText(Integer.toString(arr.getInt(12)));
                EditLightbulbs.setText(Integer.toString(arr.getInt(13)));
                EditHighwheelers.setText(Integer.toString(arr.getInt(14)));
                EditPocketwatches.setText(Integer.toString(arr.getInt(15)));
                EditChampagne.setText(Integer.toString(arr.getInt(16)));
                EditCigars.setText(Integer.toString(arr.getInt(17)));
                EditChocolate.setText(Integer.toString(arr.getInt(18)));
                EditSteamcarriages.setText(Integer.toString(arr.getInt(19)));
                EditJewelry.setText(Integer.toString(arr.getInt(20)));
                EditGramophones.setText(Integer.toString(arr.getInt(21)));
                EditFriedplantains.setText(Integer.toString(arr.getInt(22)));
                EditPonchos.setText(Integer.toString(arr.getInt(23)));
                EditTortillas.setText(Integer.toString(arr.getInt(24)));
                // Index 25 is the last element, matching the length check of 26.
                EditBowlerhats.setText(Integer.toString(arr.getInt(25)));
            }
        } catch (Exception e) {
            // A malformed string or an element that getInt cannot convert throws a JSONException
            // and stops the copying here. Fields already filled keep their values, the rest keep
            // their defaults, and the screen still opens.
            e.printStackTrace();
        }
    }
}
