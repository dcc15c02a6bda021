/*
 * Provides a drop-down PopupWindow with a ListView in two forms. The constructors without a click
 * listener fill the list through LanguageSwitchAdapter and publish the picked language as a sticky
 * EventBus event. The constructor that takes a listener uses the inner SpinerAdapter, which shows
 * each item's toString(), and passes clicks to the caller's listener. The element type T is not
 * checked, so the language form needs LanguageSwtich items.
 */
package com.selnetra.marketcore.view.community;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.LanguageSwitchAdapter;
import com.selnetra.marketcore.bean.EventBean.SwichAPPLanguageEvent;
import com.selnetra.marketcore.bean.LanguageSwtich;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SpinerPopWindow<T> extends PopupWindow {
    private Context context;
    private List<T> items;
    private LayoutInflater inflater;
    private ListView listView;
    private SpinerAdapter adapter;

    /**
     * Fixed list of two languages used when no items are passed.
     */
    private List<LanguageSwtich> createDefaultLanguages() {
        List<LanguageSwtich> languages = new ArrayList<>();
        languages.add(new LanguageSwtich("English", R.drawable.ic_state, Locale.ENGLISH,"en"));
        languages.add(new LanguageSwtich("中文", R.drawable.ic_state, Locale.CHINESE,"cn"));
        return languages;
    }

    /**
     * The default list is cast to List<T>; the cast is unchecked, so T is not enforced at runtime.
     */
    public SpinerPopWindow(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = (List<T>) createDefaultLanguages();
        initView();

    }

    /**
     * The items are handed to LanguageSwitchAdapter and cast to LanguageSwtich on click, so a list
     * of any other type fails with a ClassCastException at that point.
     */
    public SpinerPopWindow(Context context, List<T> objects ){
        super(context);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = objects;
        initView();
    }

    /**
     * The only constructor that sets a background drawable and uses SpinerAdapter; its items may
     * be of any type.
     */
    public SpinerPopWindow(Context context, List<T> list,final AdapterView.OnItemClickListener clickListener) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.items = list;
        this.context = context;
        initViewWithListener(clickListener);

    }

    private void initView() {

        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        // The language form has a fixed width of 400 pixels, while the listener form wraps its
        // content width.
        setWidth(400);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        LanguageSwitchAdapter languageAdapter = new LanguageSwitchAdapter((List) items, context);
        listView = view.findViewById(R.id.listview);
        listView.setDivider(new ColorDrawable(Color.parseColor("#e5e5e5")));
        listView.setDividerHeight(1);
        listView.setAdapter(languageAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The position indexes items directly, which relies on the adapter showing items
                // in list order.
                LanguageSwtich item = (LanguageSwtich)items.get(position);
                // The selection goes out as a SwichAPPLanguageEvent through EventBus.postSticky rather than to
                // a listener, so the popup stays open unless the receiver closes it.
                EventBus.getDefault().postSticky(new SwichAPPLanguageEvent(item));
            }
        });
    }

    private void initViewWithListener(AdapterView.OnItemClickListener clickListener){
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.spiner_window));
        listView = view.findViewById(R.id.listview);
        listView.setDivider(new ColorDrawable(Color.parseColor("#e5e5e5")));
        listView.setDividerHeight(1);
        adapter = new SpinerAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clickListener);
    }

    /**
     * Reads the outer items list on every call, so changes to that list show up after the ListView
     * next asks for its views.
     */
    private class SpinerAdapter extends BaseAdapter {

        @Override
        public int getCount() { return items.size(); }

        @Override
        public Object getItem(int position) { return items.get(position); }

        /**
         * Uses the position as the item id, so ids follow list order rather than item identity.
         */
        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.spiner_item_layout, null);
                holder.nameView = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Object item = getItem(position);
            // The row text is the item's toString(), so a null item throws here.
            holder.nameView.setText(item.toString());
            return convertView;
        }

    }

    private class ViewHolder {
        private TextView nameView;
    }

}
