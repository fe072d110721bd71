/*
 * Shows a list of Category entries, each as a title and an image resource in the new_list_item
 * layout, with a single view type. Row taps go from ItemViewHolder to the ItemClickListener set
 * through setClickListener, if one is set.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Support.RoundedImageView;

import app.model.Category;

import java.util.Collections;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>{
    /**
     * Replaced by the constructor argument, which must not be null, because getItemCount calls
     * size() on it directly.
     */
    List<Category> items= Collections.emptyList();
    ItemClickListener clickListener;
    private LayoutInflater inflater;
    private Context context;

    public ItemListAdapter(Context context, List<Category> items){
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.items=items;

    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Category category = items.get(position);
        holder.titleView.setText(category.getTitle());
        // getImageResource must return a drawable resource id, since it goes straight to
        // setImageResource.
        holder.iconView.setImageResource(category.getImageResource());
    }

    public void setClickListener(ItemClickListener itemClickListener){
        this.clickListener=itemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.new_list_item,parent,false);
        return new ItemViewHolder(view);
    }

    /**
     * The whole row is clickable here, because the listener is set on itemView itself.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView titleView;
        RoundedImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView= (TextView) itemView.findViewById(R.id.title);
            iconView= (RoundedImageView) itemView.findViewById(R.id.oneCharText);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(clickListener!=null){
                // Position is read at tap time and is RecyclerView.NO_POSITION (-1) while the row
                // is being removed; the listener receives it unchanged.
                clickListener.onItemClick(itemView,getAdapterPosition());
            }
        }
    }

    /**
     * Implemented by the hosting screen to react to the tapped row's position.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
