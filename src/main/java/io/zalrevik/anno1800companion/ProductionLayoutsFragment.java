/*
 * Shows one or two layout images for the production chain named by the "layout" argument, and lets
 * each image take drag gestures from inside a scrolling page. onCreateView reads the argument into
 * layoutstr before inflating. onViewCreated, which the fragment framework calls afterwards, binds
 * the two ImageViews and attaches touch listeners that keep the ScrollView from stealing moves
 * over an image. It then calls layout() to pick drawables and visibility from layoutstr.
 */
package io.zalrevik.anno1800companion;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

public class ProductionLayoutsFragment extends Fragment {

    /**
     * First image slot; every matched key makes it VISIBLE and gives it that key's first drawable.
     */
    ImageView layout_1;
    /**
     * Second image slot; shown only for keys with a second drawable, otherwise set INVISIBLE,
     * which keeps its space in the layout but draws nothing.
     */
    ImageView layout_2;
    /**
     * Chain key read once per view creation and compared in layout() by exact, case-sensitive
     * equals.
     */
    String layoutstr;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to "bread" when the arguments hold no "layout" entry, so the bread images
        // show instead of nothing.
        layoutstr = getArguments().getString("layout", "bread");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.production_layouts, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        layout_1 = view.findViewById(R.id.layout_1);
        layout_2 = view.findViewById(R.id.layout_2);
        // Final so both anonymous listeners can reach the enclosing ScrollView.
        final ScrollView scrollView = view.findViewById(R.id.ScrollViewLayouts);

        layout_1.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                switch (event.getAction()) {
                    // Lifting the finger or a cancelled gesture clears the request, so the page
                    // scrolls normally on the next touch.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    // While the finger moves over the image, the ScrollView is asked not to
                    // intercept, so move events keep reaching the image instead of scrolling the
                    // page; ACTION_DOWN and other actions change nothing.
                    case MotionEvent.ACTION_MOVE:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    default:
                        break;
                }
                // Hands the event to the image's own touch handling and returns its result, so the
                // listener consumes exactly what the view would.
                return layout_1.onTouchEvent(event);
            }
        });

        // Same handling as the first image, for the second slot.
        layout_2.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    default:
                        break;
                }
                return layout_2.onTouchEvent(event);
            }
        });

        // Runs last, so layoutstr and both views are set before any drawable is chosen.
        layout();
    }

    /**
     * Maps layoutstr to drawables through a chain of exact string tests where the first match
     * wins; a key matching no branch leaves both views as inflated from XML.
     */
    private void layout() {
        if (layoutstr.equals("beer")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.beer_layout_1);
            layout_2.setVisibility(View.VISIBLE);
            layout_2.setImageResource(R.drawable.beer_layout_2);
        } else if (layoutstr.equals("bread")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.bread_layout_1);
            layout_2.setVisibility(View.VISIBLE);
            layout_2.setImageResource(R.drawable.bread_layout_2);
        } else if (layoutstr.equals("sails")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.sails_layout_1);
            // One-image keys still assign a drawable to the second view, but it is not drawn while
            // INVISIBLE.
            layout_2.setVisibility(View.INVISIBLE);
            layout_2.setImageResource(R.drawable.bread_layout_2);
        } else if (layoutstr.equals("sausages")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.sausage_layout_1);
            layout_2.setVisibility(View.VISIBLE);
            layout_2.setImageResource(R.drawable.sausage_layout_2);
        } else if (layoutstr.equals("schnapps")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.schnapps_layout_1);
            layout_2.setVisibility(View.VISIBLE);
            layout_2.setImageResource(R.drawable.schnapps_layout_2);
        } else if (layoutstr.equals("soap")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.soap_layout_1);
            layout_2.setVisibility(View.VISIBLE);
            layout_2.setImageResource(R.drawable.soap_layout_2);
        } else if (layoutstr.equals("workclothes")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.workclothes_layout_1);
            layout_2.setVisibility(View.INVISIBLE);
            layout_2.setImageResource(R.drawable.soap_layout_2);
        } else if (layoutstr.equals("cannedfood")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.cannedfood_layout_1);
            layout_2.setVisibility(View.INVISIBLE);
            layout_2.setImageResource(R.drawable.soap_layout_2);
        } else if (layoutstr.equals("tortillas")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.tortillas_layout_1);
            layout_2.setVisibility(View.INVISIBLE);
            layout_2.setImageResource(R.drawable.soap_layout_2);
        } else if (layoutstr.equals("ponchos")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.ponchos_layout_1);
            layout_2.setVisibility(View.VISIBLE);
            layout_2.setImageResource(R.drawable.ponchos_layout_2);
        } else if (layoutstr.equals("cottonfabric")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.cottonfabric_layout_1);
            layout_2.setVisibility(View.INVISIBLE);
            layout_2.setImageResource(R.drawable.soap_layout_2);
        } else if (layoutstr.equals("caoutchouc")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.caouthouc_layout_1);
            layout_2.setVisibility(View.INVISIBLE);
            layout_2.setImageResource(R.drawable.soap_layout_2);
        } else if (layoutstr.equals("friedplantains")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.friedplantains_layout_1);
            layout_2.setVisibility(View.INVISIBLE);
            layout_2.setImageResource(R.drawable.soap_layout_2);
        } else if (layoutstr.equals("cities")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.city_layout_1);
            layout_2.setVisibility(View.INVISIBLE);
            layout_2.setImageResource(R.drawable.soap_layout_2);
        } else if (layoutstr.equals("rum")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.rum_layout_1);
            layout_2.setVisibility(View.VISIBLE);
            layout_2.setImageResource(R.drawable.rum_layout_2);
        } else if (layoutstr.equals("bowlerhats")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.bowlerhats_layout_1);
            layout_2.setVisibility(View.VISIBLE);
            layout_2.setImageResource(R.drawable.bowlerhats_layout_2);
        } else if (layoutstr.equals("coffee")) {
            layout_1.setVisibility(View.VISIBLE);
            layout_1.setImageResource(R.drawable.coffee_layout_1);
            layout_2.setVisibility(View.VISIBLE);
            layout_2.setImageResource(R.drawable.coffee_layout_2);
        }
    }
}
