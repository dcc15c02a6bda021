/*
 * Shows community categories as buttons with single selection and reports the chosen category id
 * to a listener. The selected state is kept both in each CommunityListBean and in selectedIndex,
 * and onBindViewHolder draws from the bean so that recycled rows match. setCategories must run
 * before any tap, because selectCategory uses the stored RecyclerView and list. setListener must
 * also run first, because the listener is called without a null check.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityV2Bean;

import java.util.List;

public class PopularCategoryAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<CommunityV2Bean.CommunityListBean> categories;
    private Context context;
    private CategorySelectListener listener;
    /**
     * Used to find the holder of the previously selected row when a new one is picked.
     */
    private RecyclerView recyclerView;


    /**
     * Index of the selected category. It starts at 0, so the first tap clears item 0's flag
     * whether or not item 0 was ever flagged.
     */
    private int selectedIndex = 0;


    public PopularCategoryAdatper(Context context) {
        this.context= context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_popular_category, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CommunityV2Bean.CommunityListBean communityItem = categories.get(position);
            viewHolder.btnCategory.setText(communityItem.getPlate());

            viewHolder.btnCategory.setSelected(categories.get(position).isSelected());
            // Each bind attaches a fresh listener that passes this position and holder to
            // selectCategory.
            viewHolder.btnCategory.setOnClickListener(view -> selectCategory(position,viewHolder,view));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setCategories supplies a list.
        return categories == null ? 0 : categories.size();
    }

    /**
     * Keeps the caller's list and RecyclerView without notifying the adapter; the caller refreshes
     * the view.
     */
    public void setCategories(List<CommunityV2Bean.CommunityListBean> categories, RecyclerView recyclerView) {
        this.categories = categories;
        this.recyclerView = recyclerView;
    }

    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

//*********************************************************Button Click Event********************************************************************************************************************************************
//*********************************************************Button Click Event********************************************************************************************************************************************
//*********************************************************Button Click Event********************************************************************************************************************************************

    private void selectCategory(int currentIndex,ViewHolder currentHolder,View v){
        // findViewHolderForAdapterPosition returns null when the previous row is not currently
        // laid out.
        ViewHolder preHourHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedIndex);

        // the previous holder is off screen, so let the adapter refresh that item instead
        if(preHourHolder!=null){
            preHourHolder.btnCategory.setSelected(false);
        }else {
            notifyItemChanged(selectedIndex);
        }

        // Moves the flag in the data so that rebinding shows the same state. Going from 2 to 5,
        // for example, clears item 2's flag, sets item 5's, and lights the tapped button directly.
        categories.get(selectedIndex).setSelected(false);
        selectedIndex = currentIndex;
        categories.get(selectedIndex).setSelected(true);
        currentHolder.btnCategory.setSelected(true);

        // Reports the id of the new selection. This also fires when the tapped item was already
        // selected.
        listener.onCategorySelected(categories.get(selectedIndex).getId());
    }

//*********************************************************CallBack********************************************************************************************************************************************
//*********************************************************CallBack********************************************************************************************************************************************
//*********************************************************CallBack********************************************************************************************************************************************

    public interface CategorySelectListener{
        /**
         * Receives the id of the category that was just selected.
         */
        void onCategorySelected(String categoryId) ;
    }

    //*********************************************************ViewHolder********************************************************************************************************************************************
    //*********************************************************ViewHolder********************************************************************************************************************************************
    //*********************************************************ViewHolder********************************************************************************************************************************************

    class ViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.btn_category)
        Button btnCategory;

        public ViewHolder(View view){
            super(view);
            // Binding here makes btnCategory ready before onBindViewHolder sets its text and
            // selection.
            ButterKnife.bind(this,view);
        }
    }
}
