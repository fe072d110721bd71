/*
 * Shows Topic rows in a RecyclerView, using one of two row layouts chosen by each Topic's isSearch
 * flag. getItemViewType and onBindViewHolder both read isSearch at the same position, so the
 * holder class built in onCreateViewHolder matches the cast made at bind time. Taps on either kind
 * of row go through its holder to the one CategoryClickListener set by setClickListener, along
 * with the adapter position.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.socialstatus.R;

import app.model.Topic;

import java.util.Collections;
import java.util.List;

/**
 * Category list where rows flagged isSearch use a separate layout and holder.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor argument, which may be null; getItemCount treats null as zero
     * rows, so the other methods are never asked to index into it.
     */
    List<Topic> categories= Collections.emptyList();
    /**
     * Null until setClickListener is called; both holders check for null, so taps before then do
     * nothing.
     */
    CategoryClickListener clickListener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; any value
     * other than categoryViewType gets the search layout.
     */
    private int categoryViewType=0;
    private int searchViewType=1;

    public CategoryAdapter(Context context, List<Topic> categories){
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.categories=categories;
    }

    @Override
    public int getItemCount() {
        return categories !=null?categories.size():0;
    }

    /**
     * Plain-row holder; the click listener goes on the mainBackView layout rather than itemView,
     * but onClick still reports itemView to the listener.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView categoryText;
        LinearLayout backView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryText= (TextView) itemView.findViewById(R.id.categoryText);
            backView= (LinearLayout) itemView.findViewById(R.id.mainBackView);
            backView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(clickListener!=null){
                // getAdapterPosition is read at tap time, so it follows inserts and removals; it
                // is RecyclerView.NO_POSITION (-1) for a row being removed, and the listener
                // receives that unchanged.
                clickListener.onCategoryClick(itemView,getAdapterPosition());
            }
        }
    }

    /**
     * Same click wiring as CategoryViewHolder, but reads searchCatText from the
     * search_category_row layout.
     */
    public class SearchCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        LinearLayout backView;
        TextView searchCategoryText;
        public SearchCategoryViewHolder(View itemView) {
            super(itemView);
            searchCategoryText= (TextView) itemView.findViewById(R.id.searchCatText);
            backView= (LinearLayout) itemView.findViewById(R.id.mainBackView);
            backView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(clickListener!=null){
                clickListener.onCategoryClick(itemView,getAdapterPosition());
            }
        }


    }



    public void setClickListener(CategoryClickListener itemClickListener){
        this.clickListener=itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is checked on its own, so search and plain rows can be mixed in any order.
        Topic category=categories.get(position);
        if(category.isSearch()){
            return searchViewType;
        }else{
            return categoryViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType==categoryViewType) {
            view=inflater.inflate(R.layout.category_row,parent,false);
            return new CategoryViewHolder(view);
        }else{
            view=inflater.inflate(R.layout.search_category_row,parent,false);
            return new SearchCategoryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Topic category= categories.get(position);
        TextView tv;
        // isSearch is read again here instead of checking the holder's class, so the Topic's flag
        // must not change between getItemViewType and binding.
        if(category.isSearch()) {
             // A null name empties the row and returns early.
             if(category.getName()==null){
                 ((SearchCategoryViewHolder) holder).searchCategoryText.setText(null);
                 return;
             }
            tv=((SearchCategoryViewHolder) holder).searchCategoryText;
        }else {
            // Plain rows get the same null handling; clearing the text stops a recycled holder
            // from still showing the name of the row it last displayed.
            if(category.getName()==null){
                ((CategoryViewHolder) holder).categoryText.setText(null);
                return;
            }
            tv=((CategoryViewHolder) holder).categoryText;
        }
        // The holder cast matches the view type, because isSearch decides both the layout and
        // this branch.
        tv.setText(category.getName());
    }

    /**
     * Implemented by the owning screen; v is the row's itemView and position is the adapter
     * position at tap time.
     */
    public interface CategoryClickListener {
        void onCategoryClick(View v, int position);
    }

}
