/*
 * Turns a tap on a category in the explore grid into a launch of the status display screen. The
 * category is looked up by adapter position in ExploreFragment's static list, so positions must
 * match that list's order. The extras tell the screen whether the sent value is a built-in slot or
 * a stored id.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import app.model.Category;
import app.ui.adapters.ItemListAdapter;

import com.ellara.statussms.Activities.StatusDisplayActivity;

class CategoryClickListener implements ItemListAdapter.ItemClickListener {

    final ExploreFragment fragment;

    CategoryClickListener(ExploreFragment exploreFragment) {
        fragment = exploreFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), StatusDisplayActivity.class);
        Category category = ExploreFragment.categories.get(position);
        // The first four entries are the built-in categories; the rest use their stored id
        if (position > 3){
            intent.putExtra("IS_NEW_CATEGORY", false);
            // Example: a tap at position 5 sends that category's getId() as CATEGORY_ID, while a
            // tap at position 2 sends 2 itself with IS_NEW_CATEGORY true.
            position = category.getId();
        } else {
            intent.putExtra("IS_NEW_CATEGORY", true);
        }
        intent.putExtra("CATEGORY_ID", position);
        intent.putExtra("Main_Category", 2);
        intent.putExtra("title", category.getTitle());
        fragment.startActivity(intent);
    }
}
