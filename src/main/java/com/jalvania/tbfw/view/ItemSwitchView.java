/*
 * Shows a titled switch and mirrors its state into a shared ParamsMap as "1" for on and "2" for
 * off, under a key taken from this view's id name. The attribute constructors read the title and
 * initial state. They then install the internal listener, which writes each change to the map
 * before calling any outside listener. setParamsMap syncs once: an existing entry sets the switch,
 * otherwise the switch's current state is written into the map.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.manager.http.ParamsMap;

public class ItemSwitchView extends FrameLayout {

    private Context         mContext;
    private   View          rootView;
    protected CompoundButton  mSwitch;
    private   TextView        tv_text;
    private   String        key;
    private   ParamsMap     paramsMap;
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public ItemSwitchView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ItemSwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initArrts(attrs);
    }

    public ItemSwitchView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initArrts(attrs);
    }

    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.item_switch_view, this);
        // Any CompoundButton subclass placed in the layout under this id fits this cast.
        mSwitch = (CompoundButton) rootView.findViewById(R.id.mSwitch);
        tv_text = (TextView) rootView.findViewById(R.id.tv_text);
    }

    private void initArrts(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ItemSwitch);
        tv_text.setText(a.getString(R.styleable.ItemSwitch_w_title));
        // The initial state is set before the listener is installed below, so it is not reported
        // to the map or to any listener.
        mSwitch.setChecked(a.getBoolean(R.styleable.ItemSwitch_w_checked,false));
        // With no id the key stays null.
        key = getId() == NO_ID ? null : mContext.getResources().getResourceEntryName(getId());
        a.recycle();

        // Only the attribute constructors reach this, so a switch built with the one-argument
        // constructor has no internal listener.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (paramsMap != null) {
                    paramsMap.put(key, isChecked?"1":"2");
                }
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        // paramsMap is still null during construction, so this call has no effect until
        // setParamsMap.
        initSelected();
    }

    public void setTitle(CharSequence title) {
        tv_text.setText(title);
    }

    public CharSequence getTitle() {
        return tv_text.getText();
    }

    /**
     * When the internal listener is installed, a real change of state passes through it, so the
     * map and any outside listener are updated.
     */
    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public void setParamsMap(ParamsMap paramsMap) {
        this.paramsMap = paramsMap;
        initSelected();
    }

    /**
     * A value already in the map wins over the switch. For example, "2" unchecks a checked switch,
     * and the listener then writes "2" back because the state changed.
     */
    private void initSelected(){
        if (paramsMap != null){
            if (paramsMap.get(key) != null){
                mSwitch.setChecked(TextUtils.equals(paramsMap.get(key),"1"));
            }else {
                paramsMap.put(key,mSwitch.isChecked()?"1":"2");
            }
        }
    }

}
