/*
 * Turns population counts typed into nine fields into the number of production buildings each of
 * 31 goods needs, and shows each figure next to its good. One shared TextWatcher is attached to
 * every field in onViewCreated and recomputes everything after any edit. It reloads productivity
 * factors from shared preferences, reparses all nine counts, and for each good adds up need per
 * resident times residents over every tier that uses it, divided by one building's output and its
 * productivity. Results are rounded up to one decimal and written into TextViews found through the
 * view kept by onCreateView, so that method must run before any edit.
 */
package io.zalrevik.anno1800companion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;

/**
 * Support-library fragment whose state lives entirely in instance fields. onCreateView stores the
 * inflated root and onViewCreated wires the inputs, in that order, before any recalculation can
 * happen.
 */
public class CalculatorFragment extends Fragment {
    /**
     * Root of the inflated layout; null until onCreateView runs. The watcher looks up every result
     * TextView through it.
     */
    View mainview;

    /**
     * One watcher instance is shared by all nine population fields, so an edit in any field
     * recomputes every good, not just the goods of that tier. Only afterTextChanged does work; the
     * other two callbacks are required by the interface and left empty.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reloaded on every edit, so a productivity list saved elsewhere takes effect on the
            // next keystroke without recreating the fragment.
            loadProductivity();

            // Parsed residents per tier, local to this pass; each is 0 unless its field holds a
            // valid int.
            int farmer;
            int worker;
            int arti;
            int eng;
            int inves;
            int jorn;
            int obre;
            int expl;
            int tech;

            // An empty field, a lone minus sign, non-digits or a value outside the int range all
            // throw NumberFormatException and count as 0 residents. Clearing a field therefore
            // removes that tier from every total instead of failing.
            try {
                farmer = Integer.parseInt(farmers.getText().toString());
            } catch (NumberFormatException e) {
                farmer = 0;
            }
            try {
                worker = Integer.parseInt(workers.getText().toString());
            } catch (NumberFormatException e) {
                worker = 0;
            }
            try {
                arti = Integer.parseInt(artisans.getText().toString());
            } catch (NumberFormatException e) {
                arti = 0;
            }
            try {
                eng = Integer.parseInt(engineers.getText().toString());
            } catch (NumberFormatException e) {
                eng = 0;
            }
            try {
                inves = Integer.parseInt(investors.getText().toString());
            } catch (NumberFormatException e) {
                inves = 0;
            }
            try {
                jorn = Integer.parseInt(jornaleros.getText().toString());
            } catch (NumberFormatException e) {
                jorn = 0;
            }
            try {
                obre = Integer.parseInt(obreros.getText().toString());
            } catch (NumberFormatException e) {
                obre = 0;
            }
            try {
                expl = Integer.parseInt(explorers.getText().toString());
            } catch (NumberFormatException e) {
                expl = 0;
            }
            try {
                tech = Integer.parseInt(technicians.getText().toString());
            } catch (NumberFormatException e) {
                tech = 0;
            }


            // Each good starts with a plain assignment, which discards the previous edit's total,
            // and further tiers are added with +=. The int count is widened to float, so nothing
            // is truncated. Worked example with 1000 farmers and no workers: 0.0025000002 × 1000 =
            // 2.5000002, divided by output 2 gives 1.2500001, and with productivity 1 that stays
            // 1.2500001 buildings, which is shown as 1.3.
            amount_fish = farmers_need_fish * farmer / production_fish / productivity_fish;
            amount_fish += workers_need_fish * worker / production_fish / productivity_fish;
            // The TextView is looked up again on every pass rather than kept from onViewCreated,
            // so the field is just reassigned here.
            text_fish = mainview.findViewById(R.id.text_amount_fish);
            // round returns a double, and its toString prints at least one decimal, so a whole
            // result appears as "2.0" and an empty population as "0.0".
            text_fish.setText(new Double(round(amount_fish, 1)).toString());

            amount_workclothes = farmers_need_workclothes * farmer / production_workclothes / productivity_workclothes;
            amount_workclothes += workers_need_workclothes * worker / production_workclothes / productivity_workclothes;
            text_workclothes = mainview.findViewById(R.id.text_amount_workclothes);
            text_workclothes.setText(new Double(round(amount_workclothes, 1)).toString());

            amount_schnapps = farmers_need_schnapps * farmer / production_schnapps / productivity_schnapps;
            amount_schnapps += workers_need_schnapps * worker / production_schnapps / productivity_schnapps;
            // Schnapps is the only good summed over four tiers from two groups. Explorers and
            // technicians use their own rates but the same output and productivity as farmers and
            // workers.
            amount_schnapps += explorers_need_schnapps * expl / production_schnapps / productivity_schnapps;
            amount_schnapps += technicians_need_schnapps * tech / production_schnapps / productivity_schnapps;
            text_schnapps = mainview.findViewById(R.id.text_amount_schnapps);
            text_schnapps.setText(new Double(round(amount_schnapps, 1)).toString());

            // Sausages start from workers because farmers have no sausage rate, so the first
            // listed tier takes the assigning form.
            amount_sausages = workers_need_sausages * worker / production_sausages / productivity_sausages;
            amount_sausages += artisans_need_sausages * arti / production_sausages / productivity_sausages;
            text_sausages = mainview.findViewById(R.id.text_amount_sausages);
            text_sausages.setText(new Double(round(amount_sausages, 1)).toString());

            amount_bread = workers_need_bread * worker / production_bread / productivity_bread;
            amount_bread += artisans_need_bread * arti / production_bread / productivity_bread;
            text_bread = mainview.findViewById(R.id.text_amount_bread);
            text_bread.setText(new Double(round(amount_bread, 1)).toString());

            amount_soap = workers_need_soap * worker / production_soap / productivity_soap;
            amount_soap += artisans_need_soap * arti / production_soap / productivity_soap;
            text_soap = mainview.findViewById(R.id.text_amount_soap);
            text_soap.setText(new Double(round(amount_soap, 1)).toString());

            amount_beer = workers_need_beer * worker / production_beer / productivity_beer;
            amount_beer += artisans_need_beer * arti / production_beer / productivity_beer;
            amount_beer += obreros_need_beer * obre / production_beer / productivity_beer;
            text_beer = mainview.findViewById(R.id.text_amount_beer);
            text_beer.setText(new Double(round(amount_beer, 1)).toString());

            // Canned food output is 0.667, so each unit of demand needs about 1.5 times as many
            // buildings as a good with output 1.
            amount_cannedfood = artisans_need_cannedfood * arti / production_cannedfood / productivity_cannedfood;
            amount_cannedfood += engineers_need_cannedfood * eng / production_cannedfood / productivity_cannedfood;
            amount_cannedfood += technicians_need_cannedfood * tech / production_cannedfood / productivity_cannedfood;
            text_cannedfood = mainview.findViewById(R.id.text_amount_cannedfood);
            text_cannedfood.setText(new Double(round(amount_cannedfood, 1)).toString());

            amount_sewingmachines = artisans_need_sewingmachines * arti / production_sewingmachines / productivity_sewingmachines;
            amount_sewingmachines += engineers_need_sewingmachines * eng / production_sewingmachines / productivity_sewingmachines;
            // Obreros add to sewing machines with their own rate, while the building output and
            // productivity stay the same as for artisans and engineers.
            amount_sewingmachines += obreros_need_sewingmachines * obre / production_sewingmachines / productivity_sewingmachines;
            text_sewingmachines = mainview.findViewById(R.id.text_amount_sewingmachines);
            text_sewingmachines.setText(new Double(round(amount_sewingmachines, 1)).toString());

            amount_furcoats = artisans_need_furcoats * arti / production_furcoats / productivity_furcoats;
            amount_furcoats += engineers_need_furcoats * eng / production_furcoats / productivity_furcoats;
            text_furcoats = mainview.findViewById(R.id.text_amount_furcoats);
            text_furcoats.setText(new Double(round(amount_furcoats, 1)).toString());

            amount_rum = artisans_need_rum * arti / production_rum / productivity_rum;
            amount_rum += engineers_need_rum * eng / production_rum / productivity_rum;
            // Rum sums four tiers. Jornaleros and obreros use rates different from artisans and
            // engineers, but all four share one output and one productivity.
            amount_rum += jornaleros_need_rum * jorn / production_rum / productivity_rum;
            amount_rum += obreros_need_rum * obre / production_rum / productivity_rum;
            text_rum = mainview.findViewById(R.id.text_amount_rum);
            text_rum.setText(new Double(round(amount_rum, 1)).toString());

            amount_glasses = engineers_need_glasses * eng / production_glasses / productivity_glasses;
            amount_glasses += investors_need_glasses * inves / production_glasses / productivity_glasses;
            text_glasses = mainview.findViewById(R.id.text_amount_glasses);
            text_glasses.setText(new Double(round(amount_glasses, 1)).toString());

            amount_coffee = engineers_need_coffee * eng / production_coffee / productivity_coffee;
            amount_coffee += investors_need_coffee * inves / production_coffee / productivity_coffee;
            amount_coffee += obreros_need_coffee * obre / production_coffee / productivity_coffee;
            amount_coffee += technicians_need_coffee * tech / production_coffee / productivity_coffee;
            text_coffee = mainview.findViewById(R.id.text_amount_coffee);
            text_coffee.setText(new Double(round(amount_coffee, 1)).toString());

            amount_lightbulbs = engineers_need_lightbulbs * eng / production_lightbulbs / productivity_lightbulbs;
            amount_lightbulbs += investors_need_lightbulbs * inves / production_lightbulbs / productivity_lightbulbs;
            text_lightbulbs = mainview.findViewById(R.id.text_amount_lightbulbs);
            text_lightbulbs.setText(new Double(round(amount_lightbulbs, 1)).toString());

            amount_highwheelers = engineers_need_highwheelers * eng / production_highwheelers / productivity_highwheelers;
            amount_highwheelers += investors_need_highwheelers * inves / production_highwheelers / productivity_highwheelers;
            // The result view for this good is looked up under its own id, which does not follow
            // the plural pattern used by the other goods.
            text_highwheelers = mainview.findViewById(R.id.text_amount_highwheeler);
            text_highwheelers.setText(new Double(round(amount_highwheelers, 1)).toString());

            amount_pocketwatches = engineers_need_pocketwatches * eng / production_pocketwatches / productivity_pocketwatches;
            amount_pocketwatches += investors_need_pocketwatches * inves / production_pocketwatches / productivity_pocketwatches;
            text_pocketwatches = mainview.findViewById(R.id.text_amount_pocketwatches);
            text_pocketwatches.setText(new Double(round(amount_pocketwatches, 1)).toString());

            // Champagne, chocolate, steam carriages, jewelry and gramophones each depend on
            // investors alone, so a single assignment gives the whole total.
            amount_champagne = investors_need_champagne * inves / production_champagne / productivity_champagne;
            text_champagne = mainview.findViewById(R.id.text_amount_champagne);
            text_champagne.setText(new Double(round(amount_champagne, 1)).toString());

            amount_cigars = investors_need_cigars * inves / production_cigars / productivity_cigars;
            amount_cigars += obreros_need_cigars * obre / production_cigars / productivity_cigars;
            text_cigars = mainview.findViewById(R.id.text_amount_cigars);
            text_cigars.setText(new Double(round(amount_cigars, 1)).toString());

            amount_chocolate = investors_need_chocolate * inves / production_chocolate / productivity_chocolate;
            text_chocolate = mainview.findViewById(R.id.text_amount_chocolate);
            text_chocolate.setText(new Double(round(amount_chocolate, 1)).toString());

            amount_steamcarriages = investors_need_steamcarriages * inves / production_steamcarriages / productivity_steamcarriages;
            text_steamcarriages = mainview.findViewById(R.id.text_amount_steamcarriages);
            text_steamcarriages.setText(new Double(round(amount_steamcarriages, 1)).toString());

            amount_jewelry = investors_need_jewelry * inves / production_jewelry / productivity_jewelry;
            text_jewelry = mainview.findViewById(R.id.text_amount_jewelry);
            text_jewelry.setText(new Double(round(amount_jewelry, 1)).toString());

            // Gramophone output is 0.5, so one building covers half the demand that an output of 1
            // would. With investors alone this is 0.00010524 × count / 0.5 / productivity.
            amount_gramophones = investors_need_gramophones * inves / production_gramophones / productivity_gramophones;
            text_gramophones = mainview.findViewById(R.id.text_amount_gramophones);
            text_gramophones.setText(new Double(round(amount_gramophones, 1)).toString());

            // Fried plantains and ponchos combine jornaleros and obreros. Their rates are close
            // but not identical, so a pair of counts cannot simply be merged before multiplying.
            amount_friedplantains = jornaleros_need_friedplantains * jorn / production_friedplantains / productivity_friedplantains;
            amount_friedplantains += obreros_need_friedplantains * obre / production_friedplantains / productivity_friedplantains;
            text_friedplantains = mainview.findViewById(R.id.text_amount_friedplantains);
            text_friedplantains.setText(new Double(round(amount_friedplantains, 1)).toString());

            amount_ponchos = jornaleros_need_ponchos * jorn / production_ponchos / productivity_ponchos;
            amount_ponchos += obreros_need_ponchos * obre / production_ponchos / productivity_ponchos;
            text_ponchos = mainview.findViewById(R.id.text_amount_ponchos);
            text_ponchos.setText(new Double(round(amount_ponchos, 1)).toString());

            amount_tortillas = obreros_need_tortillas * obre / production_tortillas / productivity_tortillas;
            text_tortillas = mainview.findViewById(R.id.text_amount_tortillas);
            text_tortillas.setText(new Double(round(amount_tortillas, 1)).toString());

            amount_bowlerhats = obreros_need_bowlerhats * obre / production_bowlerhats / productivity_bowlerhats;
            text_bowlerhats = mainview.findViewById(R.id.text_amount_bowlerhats);
            text_bowlerhats.setText(new Double(round(amount_bowlerhats, 1)).toString());

            // Pemmican, oil lamps and sleeping bags combine explorers and technicians. Their
            // productivity factors always stay at 1, because the stored list never reaches the
            // indices they read.
            amount_pemmican = explorers_need_pemmican * expl / production_pemmican / productivity_pemmican;
            amount_pemmican += technicians_need_pemmican * tech / production_pemmican / productivity_pemmican;
            text_pemmican = mainview.findViewById(R.id.text_amount_pemmican);
            text_pemmican.setText(new Double(round(amount_pemmican, 1)).toString());

            amount_oillamps = explorers_need_oillamps * expl / production_oillamps / productivity_oillamps;
            amount_oillamps += technicians_need_oillamps * tech / production_oillamps / productivity_oillamps;
            text_oillamps = mainview.findViewById(R.id.text_amount_oillamps);
            text_oillamps.setText(new Double(round(amount_oillamps, 1)).toString());

            amount_sleepingbags = explorers_need_sleepingbags * expl / production_sleepingbags / productivity_sleepingbags;
            amount_sleepingbags += technicians_need_sleepingbags * tech / production_sleepingbags / productivity_sleepingbags;
            text_sleepingbags = mainview.findViewById(R.id.text_amount_sleepingbags);
            text_sleepingbags.setText(new Double(round(amount_sleepingbags, 1)).toString());

            // Husky sleds and parkas depend on technicians alone. Parkas divide by output 0.667,
            // which raises the building count by about 1.5 times.
            amount_huskysleds = technicians_need_huskysleds * tech / production_huskysleds / productivity_huskysleds;
            text_huskysleds = mainview.findViewById(R.id.text_amount_huskysleds);
            text_huskysleds.setText(new Double(round(amount_huskysleds, 1)).toString());

            amount_parkas = technicians_need_parkas * tech / production_parkas / productivity_parkas;
            text_parkas = mainview.findViewById(R.id.text_amount_parkas);
            text_parkas.setText(new Double(round(amount_parkas, 1)).toString());

        }
    };

    /**
     * Population inputs, all assigned in onViewCreated before any edit can reach the watcher,
     * which reads all nine on each pass.
     */
    EditText farmers;
    EditText workers;
    EditText artisans;
    EditText engineers;
    EditText investors;
    EditText jornaleros;
    EditText obreros;
    EditText explorers;
    EditText technicians;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
        mainview = inflater.inflate(R.layout.content_calculator, container, false);

        return mainview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class is called first, and the listeners are attached after it. Recreating the
        // view produces new EditTexts, so each creation attaches the watcher to fresh fields.
        super.onViewCreated(view, savedInstanceState);

        // Each field gets the same watcher right after lookup. Adding a listener does not fire it,
        // so no result is computed until the user edits a field.
        farmers = view.findViewById(R.id.edit_farmers);
        farmers.addTextChangedListener(watcher);
        workers = view.findViewById(R.id.edit_workers);
        workers.addTextChangedListener(watcher);
        artisans = view.findViewById(R.id.edit_artisans);
        artisans.addTextChangedListener(watcher);
        engineers = view.findViewById(R.id.edit_engineers);
        engineers.addTextChangedListener(watcher);
        investors = view.findViewById(R.id.edit_investors);
        investors.addTextChangedListener(watcher);
        jornaleros = view.findViewById(R.id.edit_jornaleros);
        jornaleros.addTextChangedListener(watcher);
        obreros = view.findViewById(R.id.edit_obreros);
        obreros.addTextChangedListener(watcher);
        explorers = view.findViewById(R.id.edit_explorers);
        explorers.addTextChangedListener(watcher);
        technicians = view.findViewById(R.id.edit_technicians);
        technicians.addTextChangedListener(watcher);
    }

    /**
     * Last computed building count per good, which is overwritten on every edit. These values are
     * used only to fill the matching TextView.
     */
    float amount_fish;
    float amount_workclothes;
    float amount_schnapps;
    float amount_sausages;
    float amount_bread;
    float amount_soap;
    float amount_beer;
    float amount_cannedfood;
    float amount_sewingmachines;
    float amount_furcoats;
    float amount_rum;
    float amount_glasses;
    float amount_coffee;
    float amount_lightbulbs;
    float amount_highwheelers;
    float amount_pocketwatches;
    float amount_champagne;
    float amount_cigars;
    float amount_chocolate;
    float amount_steamcarriages;
    float amount_jewelry;
    float amount_gramophones;
    float amount_friedplantains;
    float amount_ponchos;
    float amount_tortillas;
    float amount_bowlerhats;
    float amount_pemmican;
    float amount_oillamps;
    float amount_sleepingbags;
    float amount_huskysleds;
    float amount_parkas;

    /**
     * Amount of each good one resident of a tier consumes, multiplied by that tier's count in the
     * watcher. A tier contributes to a good only where a rate for that pair exists here and is
     * used there.
     */
    float farmers_need_fish = 0.0025000002f;
    float farmers_need_workclothes = 0.003076926f;
    float farmers_need_schnapps = 0.003333336f;

    float workers_need_fish = 0.0025000002f;
    float workers_need_workclothes = 0.003076926f;
    float workers_need_sausages = 0.001000002f;
    float workers_need_bread = 0.00090909f;
    float workers_need_soap = 0.000416667f;
    float workers_need_schnapps = 0.003333336f;
    float workers_need_beer = 0.00076923f;

    float artisans_need_sausages = 0.001333334f;
    float artisans_need_bread = 0.001212122f;
    float artisans_need_soap = 0.000555556f;
    float artisans_need_cannedfood = 0.00034188f;
    float artisans_need_sewingmachines = 0.00095238f;
    float artisans_need_furcoats = 0.000888888f;
    float artisans_need_beer = 0.001025642f;
    float artisans_need_rum = 0.001904762f;

    float engineers_need_cannedfood = 0.00051282f;
    float engineers_need_sewingmachines = 0.0014285715f;
    float engineers_need_furcoats = 0.0013333336f;
    float engineers_need_glasses = 0.000222222f;
    float engineers_need_coffee = 0.001176471f;
    float engineers_need_lightbulbs = 0.00031249950f;
    float engineers_need_rum = 0.002857143f;
    float engineers_need_highwheelers = 0.00062500050f;
    float engineers_need_pocketwatches = 0.0001960785f;

    float investors_need_glasses = 0.0003555552f;
    float investors_need_coffee = 0.0018823524f;
    float investors_need_lightbulbs = 0.0005000004f;
    float investors_need_champagne = 0.00047040f;
    float investors_need_cigars = 0.000444444f;
    float investors_need_chocolate = 0.0010666668f;
    float investors_need_steamcarriages = 0.000133332f;
    float investors_need_highwheelers = 0.00099999960f;
    float investors_need_pocketwatches = 0.00031372560f;
    float investors_need_jewelry = 0.00042105240f;
    float investors_need_gramophones = 0.00010524f;

    float jornaleros_need_friedplantains = 0.00285714f;
    float jornaleros_need_ponchos = 0.002500002f;
    float jornaleros_need_rum = 0.00142857f;

    float obreros_need_friedplantains = 0.00285714300f;
    float obreros_need_ponchos = 0.0024999990f;
    float obreros_need_tortillas = 0.00142857f;
    float obreros_need_coffee = 0.00058823700f;
    float obreros_need_bowlerhats = 0.00133333200f;
    float obreros_need_sewingmachines = 0.00125000100f;
    float obreros_need_rum = 0.00142857300f;
    float obreros_need_beer = 0.00133333200f;
    float obreros_need_cigars = 0.00055555500f;

    float explorers_need_pemmican = 0.0012f;
    float explorers_need_oillamps = 0.0006f;
    float explorers_need_sleepingbags = 0.0009f;
    float explorers_need_schnapps = 0.0015f;

    float technicians_need_pemmican = 0.0012f;
    float technicians_need_oillamps = 0.0006f;
    float technicians_need_cannedfood = 0.0009f;
    float technicians_need_huskysleds = 0.0015f;
    float technicians_need_sleepingbags = 0.0006f;
    float technicians_need_schnapps = 0.0009f;
    float technicians_need_parkas = 0.0012f;
    float technicians_need_coffee = 0.0012f;


    /**
     * Output of one building of each good. Dividing total demand by it turns demand into a
     * building count, so a value below 1 such as 0.667 or 0.5 raises the count above the raw
     * demand.
     */
    float production_fish = 2;
    float production_workclothes = 2;
    float production_schnapps = 2;

    float production_sausages = 1;
    float production_bread = 1;
    float production_soap = 2;
    float production_beer = 1;

    float production_cannedfood = 0.667f;
    float production_sewingmachines = 2;
    float production_furcoats = 2;
    float production_rum = 2;

    float production_glasses = 0.667f;
    float production_coffee = 2;
    float production_lightbulbs = 1;
    float production_highwheelers = 2;
    float production_pocketwatches = 0.667f;

    float production_champagne = 2;
    float production_cigars = 2;
    float production_chocolate = 2;
    float production_steamcarriages = 1;
    float production_jewelry = 2;
    float production_gramophones = 0.5f;

    float production_friedplantains = 2;
    float production_ponchos = 2;
    float production_tortillas = 2;
    float production_bowlerhats = 2;

    float production_pemmican = 1;
    float production_oillamps = 1;
    float production_sleepingbags = 1;
    float production_huskysleds = 1;
    float production_parkas = 0.667f;

    /**
     * Reads the productivity list stored under key "prods" in the "PRODUCTIVITIES" preferences
     * file. Each entry is a whole percent that is divided by 100, so a stored 150 becomes a factor
     * of 1.5. The list is applied only when its length is exactly 26. Otherwise every productivity
     * keeps its current value, which is 1 until a list has been applied. The list holds no entries
     * for the five Arctic goods, so those read as 100.
     */
    private void loadProductivity() {
        // The file name and key must match whatever code saves the list. The list is read fresh
        // each time, so nothing here caches it between edits.
        SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("PRODUCTIVITIES", Context.MODE_PRIVATE);
        try {
            // When nothing is stored, the default "[]" has length 0, so the guard below skips the
            // update and every factor stays as it was.
            JSONArray prods = new JSONArray(sharedPreferences.getString("prods", "[]"));
            // The length check guarantees indices 0 to 25 exist. getInt can still throw if an
            // entry cannot be read as an int, and in that case the factors assigned before it keep
            // their new values while the rest keep their old ones.
            if (prods.length() == 26) {
                // Indices 0 to 25 map one-to-one onto the productivity fields in declaration
                // order. Reordering either side shifts every factor onto the wrong good.
                productivity_fish = prods.getInt(0) / 100f;
                productivity_workclothes = prods.getInt(1) / 100f;
                productivity_schnapps = prods.getInt(2) / 100f;
                productivity_sausages = prods.getInt(3) / 100f;
                productivity_bread = prods.getInt(4) / 100f;
                productivity_soap = prods.getInt(5) / 100f;
                productivity_beer = prods.getInt(6) / 100f;
                productivity_cannedfood = prods.getInt(7) / 100f;
                productivity_sewingmachines = prods.getInt(8) / 100f;
                productivity_furcoats = prods.getInt(9) / 100f;
                productivity_rum = prods.getInt(10) / 100f;
                productivity_glasses = prods.getInt(11) / 100f;
                productivity_coffee = prods.getInt(12) / 100f;
                productivity_lightbulbs = prods.getInt(13) / 100f;
                productivity_highwheelers = prods.getInt(14) / 100f;
                productivity_pocketwatches = prods.getInt(15) / 100f;
                productivity_champagne = prods.getInt(16) / 100f;
                productivity_cigars = prods.getInt(17) / 100f;
                productivity_chocolate = prods.getInt(18) / 100f;
                productivity_steamcarriages = prods.getInt(19) / 100f;
                productivity_jewelry = prods.getInt(20) / 100f;
                productivity_gramophones = prods.getInt(21) / 100f;
                productivity_friedplantains = prods.getInt(22) / 100f;
                productivity_ponchos = prods.getInt(23) / 100f;
                productivity_tortillas = prods.getInt(24) / 100f;
                productivity_bowlerhats = prods.getInt(25) / 100f;
                // optInt returns the default 100 for a missing index. A list that passed the
                // 26-length check never has index 26 or beyond, so these five factors are always
                // set to 1.
                productivity_pemmican = prods.optInt(26, 100) / 100f;
                productivity_oillamps = prods.optInt(27, 100) / 100f;
                productivity_sleepingbags = prods.optInt(28, 100) / 100f;
                productivity_huskysleds = prods.optInt(29, 100) / 100f;
                productivity_parkas = prods.optInt(30, 100) / 100f;
            }
        } catch (Exception e) {
            // Any parse failure is only printed, and the calculation that called this continues
            // with whatever factors are current.
            e.printStackTrace();
        }
    }

    /**
     * Multiplier on one building's output, where 1 means 100 percent. The watcher divides by it,
     * so a factor of 1.5 needs two thirds of the buildings. Java allows fields declared after the
     * methods that use them, so this position has no effect.
     */
    float productivity_fish = 1;
    float productivity_workclothes = 1;
    float productivity_schnapps = 1;

    float productivity_sausages = 1;
    float productivity_bread = 1;
    float productivity_soap = 1;
    float productivity_beer = 1;

    float productivity_cannedfood = 1;
    float productivity_sewingmachines = 1;
    float productivity_furcoats = 1;
    float productivity_rum = 1;

    float productivity_glasses = 1;
    float productivity_coffee = 1;
    float productivity_lightbulbs = 1;
    float productivity_highwheelers = 1;
    float productivity_pocketwatches = 1;

    float productivity_champagne = 1;
    float productivity_cigars = 1;
    float productivity_chocolate = 1;
    float productivity_steamcarriages = 1;
    float productivity_jewelry = 1;
    float productivity_gramophones = 1;

    float productivity_friedplantains = 1;
    float productivity_ponchos = 1;
    float productivity_tortillas = 1;
    float productivity_bowlerhats = 1;

    float productivity_pemmican = 1;
    float productivity_oillamps = 1;
    float productivity_sleepingbags = 1;
    float productivity_huskysleds = 1;
    float productivity_parkas = 1;

    /**
     * Result views, reassigned by every recalculation before they are written.
     */
    TextView text_fish;
    TextView text_workclothes;
    TextView text_schnapps;
    TextView text_sausages;
    TextView text_bread;
    TextView text_soap;
    TextView text_beer;
    TextView text_cannedfood;
    TextView text_sewingmachines;
    TextView text_furcoats;
    TextView text_rum;
    TextView text_glasses;
    TextView text_coffee;
    TextView text_lightbulbs;
    TextView text_highwheelers;
    TextView text_pocketwatches;
    TextView text_champagne;
    TextView text_cigars;
    TextView text_chocolate;
    TextView text_steamcarriages;
    TextView text_jewelry;
    TextView text_gramophones;
    TextView text_friedplantains;
    TextView text_ponchos;
    TextView text_tortillas;
    TextView text_bowlerhats;
    TextView text_pemmican;
    TextView text_oillamps;
    TextView text_sleepingbags;
    TextView text_huskysleds;
    TextView text_parkas;


    // Rounds up to the given number of decimal places.
    private static double round(double value, int places) {
        // With places 1 the factor is 10, so results keep one decimal.
        double factor = Math.pow(10, places);
        // Ceiling rather than half-up rounding, so any fraction of a building counts as a full
        // tenth. For example, 1.2500001 × 10 = 12.500001, ceil gives 13, and the result is 1.3.
        // For negative input ceil moves toward zero: −1.25 gives −12.5, then −12, then −1.2.
        return Math.ceil(value * factor) / factor;
    }
}
