/*
 * Feeds language entries to an AdapterView; each row shows the entry's icon resource and language
 * name. getView inflates a new row on every call and never reuses the convertView it is given.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.LanguageSwtich;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.view.CircleImageView.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LanguageSwitchAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list, so it is read through that reference.
     */
    private List<LanguageSwtich> items = new ArrayList<>();
    private Context context;

    public LanguageSwitchAdapter(List<LanguageSwtich> items, Context context) {
        this.items = items;
        this.context = context;

    }
    private void bindLanguageItem(View view, int position) {
        LanguageSwtich info = this.items.get(position);
        CircleImageView iconImage = view.findViewById(R.id.iv_state_ic);
        TextView languageName = view.findViewById(R.id.tv_state_language);
        // getStateIcon is used as a drawable resource id.
        iconImage.setImageResource(info.getStateIcon());
        LogUtil.log("展示的语言","");
        languageName.setText(info.getLanguage());
    }
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids are only stable while the list order stays the same.
        return (long)i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        // Inflating with a null root ignores the layout params set on the row's root element.
        View  view= LayoutInflater.from(context).inflate(R.layout.item_spinner_language_switch,null);
        // inflate returns the root view or throws, so this branch runs whenever a view is
        // returned.
        if(view != null) {
            this.bindLanguageItem(view, i);
        }
        return view;
    }
}
