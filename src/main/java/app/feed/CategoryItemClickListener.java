package app.feed;

import android.content.Intent;
import android.view.View;

import app.model.Topic;
import app.ui.adapters.CategoryAdapter;

import com.ellara.statussms.Activities.CategoryActivity;

class CategoryItemClickListener implements CategoryAdapter.CategoryClickListener{

    final TrendingFragment fragment;
    CategoryItemClickListener(TrendingFragment trendingFragment) {
        fragment = trendingFragment;
    }

    @Override
    public void onCategoryClick(View v,int position) {
        try {
            Intent intent = new Intent(fragment.getActivity(),
                    CategoryActivity.class);

            // fragment.topics must hold a Topic at this position. A wrong type or an
            // out-of-range index is caught and logged, and nothing opens. The home menu sends the
            // same "CategoryId" key to this activity.
            Topic topic=(Topic) fragment.topics.get(position);
            intent.putExtra("isSearch", topic.isSearch());
            intent.putExtra("name", topic.getName());
            intent.putExtra("CategoryId", topic.getCategoryId());
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
