/*
 * Base for one state view, such as loading or network error. A subclass gives a layout id or
 * overrides getCustomView; the constructor or setup binds an existing view, a context and a reload
 * listener. getView then produces the view, routes its clicks to the listener unless
 * interceptReload returns true, and calls onViewShown. deepCopy clones an instance through Java
 * serialization.
 */
package com.selnetra.marketcore;

import android.content.Context;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class LoadLayout implements Serializable {

    /**
     * Called when the layout is clicked and the reload is not intercepted.
     */
    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }

    protected abstract int getLayoutId();

    protected View getCustomView(Context context) {
        return null;
    }

    /**
     * return true if you want to intercept the reload event
     */
    protected boolean interceptReload(Context context, View currentLayout) {
        return false;
    }

    /**
     * called when the layout view has been prepared in getView
     */
    protected void onViewShown(Context context, View currentLayout) {
    }

    public void onReset() {

    }

    public void onAttach(Context context, View targetView) {

    }


    private View view;

    private Context context;

    private OnReloadListener listener;

    private boolean loaded;

    public LoadLayout() {

    }

    LoadLayout(View view, Context context, OnReloadListener listener) {
        this.view = view;
        this.context = context;
        this.listener = listener;

    }

    public View getView() {
        // A layout id of 0 marks a wrapped view: it is returned as is, with no click handler and
        // no onViewShown call.
        if (getLayoutId() == 0 && view != null) {
            return view;
        }
        // getCustomView is called twice, so a subclass that creates a new view per call gets the
        // second one; a custom view replaces any view bound earlier.
        if (getCustomView(context) != null) {
            view = getCustomView(context);
        }

        // Inflation uses the bound context, so setup or the constructor must have supplied a
        // non-null context first.
        if (view == null) {
            view = View.inflate(context, getLayoutId(), null);
        }
        // The listener is set anew on each call, replacing the previous one rather than adding to
        // it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interceptReload(context, view)) {
                    return;
                }
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
        onViewShown(context, view);
        return view;
    }

    public LoadLayout setup(View loadLayout, Context context, OnReloadListener reloadListener) {
        this.view = loadLayout;
        this.context = context;
        this.listener = reloadListener;
        return this;
    }

    public boolean isLoaded() {
        return loaded;
    }


    /**
     * Any failure in writing or reading is printed and null is returned; a bound view or context
     * must itself be serializable for the write to succeed.
     */
    public LoadLayout deepCopy() {
        // 先序列化
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        Object ret = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(this);
            objectOutputStream.close();

            // 反序列化
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            ret = objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (LoadLayout) ret;
    }

    /**
     * Unlike getView, this inflates at most once and adds no click handler and no onViewShown
     * call.
     */
    public View getRootView() {
        if (view == null) {
            view = View.inflate(context, getLayoutId(), null);
        }
        return view;
    }
}
