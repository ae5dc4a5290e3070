/*
 * Builds the filter strip. onCreateView inflates the layout and creates an empty thumbnail list.
 * It hands that same list to a FilterAdapter, with this fragment as listener, and sets up a
 * horizontal RecyclerView with 8dp item spacing. It then starts a FilterLoader on a new thread,
 * passing the fragment, and returns the view while that loader runs. ThumbnailClickListener reads
 * host from this fragment and changes the preview only when host is non-null.
 */
package app.filter.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SpacingItemDecoration;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends Fragment implements FilterAdapter.FilterSelectListener {

    public List<ThumbnailItem> filters;
    public RecyclerView recyclerView;
    public FilterAdapter adapter;
    public FilterHost host;

    public interface FilterHost {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.filter_fragment_filters_list, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);

        filters = new ArrayList<ThumbnailItem>();

        adapter = new FilterAdapter(getActivity(), filters, this);
        // A horizontal strip, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Converts 8dp to pixels for the current screen density, e.g. 16 pixels at a density
        // factor of 2.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        recyclerView.setAdapter(adapter);

        new Thread(new FilterLoader(FilterFragment.this)).start();


        return view;


    }

}
