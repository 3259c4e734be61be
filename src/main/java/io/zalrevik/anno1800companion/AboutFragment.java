package io.zalrevik.anno1800companion;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutFragment extends Fragment {

    /**
     * The framework re-creates fragments through this no-argument constructor, so it must stay
     * public and take no parameters.
     */
    public AboutFragment() {
        // Required empty public constructor
    }

    /**
     * Passes false for attachToRoot because the fragment manager adds the returned view to the
     * container itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.about, container, false);
    }


}
