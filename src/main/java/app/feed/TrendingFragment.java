/*
 * Shows the trending tab as a three-column grid of topics fetched over the network by two
 * CategoryLoadTask requests, one for top categories and one for sub-categories. Each task reports
 * back through onCategoriesLoaded, which appends its topics to one shared list in whichever order
 * the replies arrive. The adapter attached in onCreateView renders that list. The spinner and
 * loading text stay visible until the first reply is handled. With no network, no request is made.
 */
package app.feed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.model.Topic;
import app.network.CategoryLoadTask;
import app.ui.adapters.CategoryAdapter;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.ApplicationLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrendingFragment extends Fragment implements CategoryLoadTask.CategoryLoadListener {

    RecyclerView recyclerView;
    TextView loadingText;
    ProgressBar progressBar;
    /**
     * Lives as long as the fragment instance, across view re-creation; onCreateView starts new
     * loads only while it is empty, so a rebuilt view reuses topics already loaded.
     */
    ArrayList<Topic> topics = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;
    private CategoryAdapter categoryAdapter;
    // Topics left out when the loaded list is longer than this list
    private List<String> excludedWords = Arrays.asList(new String[]{"इश्क",
            "प्यार",
            "अँटिट्युड",
            "बेवफा",
            "चाहत",
            "जवानी",
            "लडका",
            "आशिक",
            "पैसा",
            "ख्वाब",
            "सपना",
            "खुबसुरत",
            "दुःख",
            "gf",
            "bf",
            "जन्नत",
            "घमंड",
            "सफलता",
            "बादशाह",
            "जीत",
            "शायरी",
            "बंता",
            "कोशिश",
            "दुवा",
            "मंजिल",
            "भावना"});
    /**
     * Attached to each new adapter in onCreateView.
     */
    CategoryAdapter.CategoryClickListener adapterListener = new CategoryItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment2, container, false);
        try {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.traindingRecyclerView);
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            loadingText = (TextView) rootView.findViewById(R.id.loadingTextView);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
            if (ApplicationLoader.isNetworkAvailable()) {
                // An empty list means nothing has loaded yet. Both tasks are started, so two
                // replies will arrive if the listener is kept, each calling onCategoriesLoaded
                // once.
                if (topics.size() == 0) {
                    CategoryLoadTask categoryLoadTask = new CategoryLoadTask(getActivity(), true);
                    categoryLoadTask.setListener(this);
                    categoryLoadTask.execute();

                    categoryLoadTask = new CategoryLoadTask(getActivity(), false);
                    categoryLoadTask.setListener(this);
                    categoryLoadTask.execute();
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        loadingText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Topics are already present, so the loading UI is hidden at once and the
                    // adapter below shows them.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                    }
                }
            } else {
                // Offline, no request is made, the spinner goes, and the adapter below is still
                // attached, showing whatever topics already holds.
                Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }
            // The adapter is built even while loads are pending. It holds the same topics list, so
            // the later notifyDataSetChanged in onCategoriesLoaded shows the appended items.
            categoryAdapter = new CategoryAdapter(getActivity(), topics);
            recyclerView.setAdapter(categoryAdapter);
            categoryAdapter.setClickListener(adapterListener);
            categoryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onCategoriesLoaded(ArrayList<Topic> listData) {
        try{
            // A result arriving when getActivity() returns null is dropped entirely, including hiding the
            // spinner.
            if (this.getActivity() != null){
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                }
                // Example: with 26 excluded words, a reply of 30 topics drops each topic whose
                // name exactly equals one of them, while a reply of 20 keeps all 20, because the
                // check runs only when the reply is the longer list.
                for (int i = 0; i < listData.size(); i++) {
                    Topic topic = listData.get(i);
                    if (listData.size() > excludedWords.size()) {
                        if (excludedWords.contains(topic.getName())){
                            continue;
                        }
                    }
                    // Appends without clearing, so the two replies accumulate; a topic present in
                    // both replies appears twice.
                    topics.add(topic);
                }
                categoryAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
