/*
 * Works out, while the user types two population counts, how many production buildings of each of
 * nine goods the two groups need, and shows each result rounded to one decimal place. onCreateView
 * inflates the layout and keeps it in mainview. onViewCreated finds the two input fields and
 * attaches one shared TextWatcher to both. On any edit the watcher rereads both fields, recomputes
 * all nine amounts and writes them into text views found through mainview.
 */
package io.zalrevik.anno1800companion;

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

public class Calculator2Fragment extends Fragment {
    View mainview;
    EditText jornaleros;
    EditText obreros;

    TextView text_beer;
    TextView text_cigars;
    TextView text_sewingmachines;
    TextView text_bowlerhats;
    TextView text_coffee;
    TextView text_tortillas;
    TextView text_rum;
    TextView text_ponchos;
    TextView text_friedplantains;

    float amount_tortillas;

    /**
     * Demand factors for the first count, which feeds only fried plantains, ponchos and rum; each
     * factor is multiplied by the count.
     */
    float jornaleros_need_friedplantains = 0.00285714f;
    float jornaleros_need_ponchos = 0.002500002f;
    float jornaleros_need_rum = 0.00142857f;
    float amount_friedplantains;
    float amount_ponchos;
    float amount_rum;

    /**
     * Demand factors for the second count, which feeds all nine goods.
     */
    float obreros_need_friedplantains = 0.002857143f;
    float obreros_need_ponchos = 0.002499999f;
    float obreros_need_tortillas = 0.00142857f;
    float obreros_need_coffee = 0.000588237f;
    float obreros_need_bowlerhats = 0.001333332f;
    float obreros_need_sewingmachines = 0.001250001f;
    float obreros_need_rum = 0.001428573f;
    float obreros_need_beer = 0.001333332f;
    float obreros_need_cigars = 0.000555555f;
    float amount_bowlerhats;
    float amount_sewingmachines;
    float amount_beer;
    float amount_cigars;
    float amount_coffee;

    /**
     * Divisors turning total demand into a number of buildings: amount = factor * count /
     * production, so 700 * 0.002857143 / 2 gives 1.0.
     */
    float production_friedplantains = 2;
    float production_ponchos = 2;
    float production_rum = 2;
    float production_tortillas = 2;
    float production_coffee = 2;
    float production_bowlerhats = 2;
    float production_sewingmachines = 2;
    float production_beer = 1;
    float production_cigars = 2;


    /**
     * Both fields share this watcher, so editing either one recomputes every result from both
     * fields' current text.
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
            // A field that cannot be parsed counts as zero, so clearing one field still leaves the
            // other group's demand shown.
            int count_jornaleros = 0;
            int count_obreros = 0;

            // 获取人口数量
            try {
                // Empty text, non-digits or a value outside int range throw NumberFormatException,
                // which is swallowed and leaves the count at 0.
                count_jornaleros = Integer.parseInt(jornaleros.getText().toString());
            } catch (NumberFormatException e) {
            }
            try {
                count_obreros = Integer.parseInt(obreros.getText().toString());
            } catch (NumberFormatException e) {
            }

            // 计算所需煎芭蕉
            amount_friedplantains = (jornaleros_need_friedplantains * count_jornaleros) / production_friedplantains;
            // Adds the second group's share to the first, so the shown figure is the combined
            // need: 100 and 100 give 0.142857 + 0.1428572, about 0.2857.
            amount_friedplantains += (obreros_need_friedplantains * count_obreros) / production_friedplantains;
            // The view is looked up through mainview on every edit, so mainview must already hold
            // the inflated layout.
            text_friedplantains = mainview.findViewById(R.id.text_amount_friedplantains);
            // Rounds to one decimal: 0.2857 * 10 = 2.857, Math.round gives 3, and 3 / 10.0 shows
            // "0.3".
            text_friedplantains.setText(new Double(Math.round(amount_friedplantains * 10.0) / 10.0).toString());

            // 计算所需披风
            amount_ponchos = (jornaleros_need_ponchos * count_jornaleros) / production_ponchos;
            amount_ponchos += (obreros_need_ponchos * count_obreros) / production_ponchos;
            text_ponchos = mainview.findViewById(R.id.text_amount_ponchos);
            text_ponchos.setText(new Double(Math.round(amount_ponchos * 10.0) / 10.0).toString());

            // 计算所需朗姆酒
            amount_rum = (jornaleros_need_rum * count_jornaleros) / production_rum;
            amount_rum += (obreros_need_rum * count_obreros) / production_rum;
            text_rum = mainview.findViewById(R.id.text_amount_rum);
            text_rum.setText(new Double(Math.round(amount_rum * 10.0) / 10.0).toString());

            // 计算所需玉米薄饼
            amount_tortillas = (obreros_need_tortillas * count_obreros) / production_tortillas;
            text_tortillas = mainview.findViewById(R.id.text_amount_tortillas);
            text_tortillas.setText(new Double(Math.round(amount_tortillas * 10.0) / 10.0).toString());

            // 计算所需咖啡
            amount_coffee = (obreros_need_coffee * count_obreros) / production_coffee;
            text_coffee = mainview.findViewById(R.id.text_amount_coffee);
            text_coffee.setText(new Double(Math.round(amount_coffee * 10.0) / 10.0).toString());

            // 计算所需礼帽
            amount_bowlerhats = (obreros_need_bowlerhats * count_obreros) / production_bowlerhats;
            text_bowlerhats = mainview.findViewById(R.id.text_amount_bowlerhats);
            text_bowlerhats.setText(new Double(Math.round(amount_bowlerhats * 10.0) / 10.0).toString());

            // 计算所需缝纫机
            amount_sewingmachines = (obreros_need_sewingmachines * count_obreros) / production_sewingmachines;
            text_sewingmachines = mainview.findViewById(R.id.text_amount_sewingmachines);
            text_sewingmachines.setText(new Double(Math.round(amount_sewingmachines * 10.0) / 10.0).toString());

            // 计算所需啤酒
            amount_beer = (obreros_need_beer * count_obreros) / production_beer;
            text_beer = mainview.findViewById(R.id.text_amount_beer);
            text_beer.setText(new Double(Math.round(amount_beer * 10.0) / 10.0).toString());

            // 计算所需雪茄
            amount_cigars = (obreros_need_cigars * count_obreros) / production_cigars;
            text_cigars = mainview.findViewById(R.id.text_amount_cigars);
            text_cigars.setText( new Double( Math.round(amount_cigars * 10.0) / 10.0 ).toString() );

        }

    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainview = inflater.inflate(R.layout.content_calculator_2, container, false);
        // Kept in mainview because the watcher reads result views from it later.
        return mainview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first count is read from the field with id edit_orberos and stored in jornaleros,
        // which the watcher parses as the first group.
        jornaleros = view.findViewById(R.id.edit_orberos);
        jornaleros.addTextChangedListener(watcher);

        obreros = view.findViewById(R.id.edit_obreros);
        // Attaching the watcher here, after both fields are assigned, keeps afterTextChanged from
        // reading a null field.
        obreros.addTextChangedListener(watcher);


    }

}
