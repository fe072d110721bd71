package app.feed;

import android.content.Intent;
import android.view.View;

import app.model.Category2;
import app.ui.adapters.CategoryAdapter;

import com.ellara.statussms.Activities.CategoryActivity;

class CategoryItemClickListener implements CategoryAdapter.CategoryClickListener{

    final TrendingFragment fragment;
    CategoryItemClickListener(TrendingFragment f) {
        fragment = f;
    }

    @Override
    public void onCategoryClick(View v,int position) {
        try {
            Intent intent = new Intent(fragment.l(),
                    CategoryActivity.class);

            // fragment.topics must hold a Category2 at this position. A wrong type or an
            // out-of-range index is caught and logged, and nothing opens. The "CategoryId" key
            // differs from the "smscategory" key the home menu sends to this activity.
            Category2 msgCat=(Category2) fragment.topics.get(position);
            intent.putExtra("isSearch", msgCat.isSearch());
            intent.putExtra("name", msgCat.getName());
            intent.putExtra("CategoryId", msgCat.getCategoryId());
            fragment.a(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
