/*
 * Builds the explore tab. When the view is created it reads categories from the local database
 * table "status_cat", puts four built-in categories in front of them, and shows the combined list
 * in a three-column staggered grid. The list sits in a static field that CategoryClickListener
 * reads by position, so its order must stay as built here. The ad view is paused, resumed and
 * destroyed with the fragment, but only when adView is not null.
 */
package app.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.model.Category;
import app.ui.adapters.ItemListAdapter;

import com.google.android.gms.ads.AdView;
import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.DatabaseHelper;

import java.util.ArrayList;

public class ExploreFragment extends Fragment {
    /**
     * Shared with CategoryClickListener and replaced on every onCreateView, so clicks resolve
     * against the most recent load.
     */
    static ArrayList<Category> categories;

    AdView adView;

    public DatabaseHelper database;
    ItemListAdapter.ItemClickListener clickListener = new CategoryClickListener(this);
    private StaggeredGridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ItemListAdapter adapter;

    /**
     * Inserts at indices 0 to 3 in this order, pushing every database row down by four; this is
     * why the click listener treats positions above 3 as stored rows. If categories is null, the
     * first add throws and the catch only logs it.
     */
    private void addDefaultCategories() {
        try {
            Category romantic = new Category(R.drawable.romatic, "Romantic");
            Category newStatus = new Category(R.drawable.mohabbat, "New Status");
            Category whatsApp = new Category(R.drawable.whatsappsms, "WhatsApp Status");
            Category royal = new Category(R.drawable.royal, "Royal Status");
            categories.add(0, newStatus);
            categories.add(1, romantic);
            categories.add(2, whatsApp);
            categories.add(3, royal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.tab_2, container, false);
        try {
            // The database is created if needed, then opened, read and closed before the list is
            // used. Any exception in this block skips the rest of the setup, so the returned view
            // has no adapter.
            database = new DatabaseHelper(getActivity());
            database.createDatabase();
            database.openDatabase();
            categories = database.getCategories("status_cat");
            database.close();
            // Runs after the database read because the read replaces the whole list; defaults
            // added earlier would be lost.
            addDefaultCategories();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.exploreList);
            // Three columns, stacked vertically; heights of items in a column may differ.
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ItemListAdapter(getActivity(), categories);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(clickListener);
            recyclerView.setHasFixedSize(true);
            recyclerView.setVerticalScrollBarEnabled(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
