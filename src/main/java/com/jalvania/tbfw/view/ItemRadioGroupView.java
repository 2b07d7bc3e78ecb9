/*
 * Presents a titled RadioGroup whose choice is mirrored into a shared ParamsMap. The map key is
 * this view's id name; for example, a view with id sex writes to "sex". Buttons declared as XML
 * children of this view are rerouted into the inner RadioGroup by addView and restyled there.
 * setParamsMap links the map and syncs both ways: a stored value checks the matching button, and
 * an empty entry is seeded from the checked button's tag. After that, each check change writes the
 * checked button's tag into the map, or removes the key when nothing is checked, before any
 * outside listener is called.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.utils.XViewUtil;

public class ItemRadioGroupView extends FrameLayout {
    private View rootView;
    protected RadioGroup    mRadioGroup;
    protected LinearLayout  rootLine;
    protected TextView      title;
    protected TextView      isRequired;
    protected View          tottomLine;
    protected LinearLayout  titleWidth;
    private   int           orientation;
    private   String        key;
    private   ParamsMap     paramsMap;
    /**
     * Set by the first addView call, which attaches the view's own inflated layout; every later
     * child goes into mRadioGroup.
     */
    boolean isInit               = false;
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener;


    public ItemRadioGroupView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public ItemRadioGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ItemRadioGroupView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Views are looked up before the attributes are applied, because the attribute code writes to
     * them.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        rootView = View.inflate(context, R.layout.item_radio_view, this);
        initView(rootView);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemRadioGroup);
        title.setText(a.getString(R.styleable.ItemRadioGroup_irg_Title));
        LinearLayout.LayoutParams layoutParamsTitleWidth = (LinearLayout.LayoutParams) titleWidth.getLayoutParams();
        // The resulting width is the attribute value reduced by XViewUtil.dip2px(context, 5).
        layoutParamsTitleWidth.width = (int) a.getDimension(R.styleable.ItemRadioGroup_irg_titleWidth, LayoutParams.WRAP_CONTENT)-XViewUtil.dip2px(context,5);
        int gravity = a.getInt(R.styleable.ItemRadioGroup_irg_gravity,Gravity.CENTER_VERTICAL);
        // getResourceEntryName turns the id into its name, so the map key matches the XML id. With
        // no id the key is null and initSelected does nothing.
        key = getId() == NO_ID ? null : context.getResources().getResourceEntryName(getId());
        rootLine.setGravity(gravity);
        titleWidth.setLayoutParams(layoutParamsTitleWidth);

        if (!a.getBoolean(R.styleable.ItemRadioGroup_irg_isOpen,true)){
            tottomLine.setVisibility(GONE);
        }

        setRequired(a.getBoolean(R.styleable.ItemRadioGroup_irg_isRequired,false));
        // The orientation is stored as well as applied, because addView picks each button's
        // padding from it.
        orientation = a.getInt(R.styleable.ItemRadioGroup_irg_orientation,LinearLayout.HORIZONTAL);
        a.recycle();

        if (orientation == LinearLayout.HORIZONTAL){
            mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        }else {
            mRadioGroup.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParams = mRadioGroup.getLayoutParams();
            // A vertical group wraps its height so all the stacked buttons are shown.
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            mRadioGroup.setLayoutParams(layoutParams);
        }
        // During construction paramsMap is still null, so the syncing happens only when
        // setParamsMap is called.
        initSelected();
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (!isInit) {
            super.addView(child, params);
            isInit = true;
        } else {
            mRadioGroup.addView(child, params);

            if (child instanceof RadioButton){
                ((RadioButton)child).setButtonDrawable(R.drawable.radio_button);
                if (orientation == LinearLayout.HORIZONTAL){
                    ((RadioButton)child).setPadding(10,0,30,0);
                }else {
                    ((RadioButton)child).setPadding(10,20,30,20);
                }
            }
        }
    }

    private void initView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.title);
        isRequired = (TextView) rootView.findViewById(R.id.isRequired);
        titleWidth = (LinearLayout) rootView.findViewById(R.id.titleWidth);
        mRadioGroup = (RadioGroup) rootView.findViewById(R.id.mRadioGroup);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (paramsMap != null){
                    // NO_ID arrives when the group is cleared, so the stored value is dropped.
                    if (checkedId == NO_ID) {
                        paramsMap.remove(key);
                    } else {
                        // Each button's tag holds its value, and the tag must be a String for this
                        // cast.
                        paramsMap.put(key,(String) findViewById(checkedId).getTag());
                    }
                }
                // The map is updated first, so an outside listener already sees the new value.
                if (onCheckedChangeListener != null){
                    onCheckedChangeListener.onCheckedChanged(group,checkedId);
                }
            }
        });
        rootLine = (LinearLayout) rootView.findViewById(R.id.rootLine);
        tottomLine = rootView.findViewById(R.id.tottom_line);
    }

    public void setOrientation(int orientation) {
        // Only the inner group changes. The orientation field that addView uses for padding keeps
        // its attribute value.
        mRadioGroup.setOrientation(orientation);
    }

    public void setRequired(boolean isReq) {
        if (isReq) {
            isRequired.setVisibility(VISIBLE);
        } else {
            isRequired.setVisibility(GONE);
        }
    }

    /**
     * Call this after the buttons exist, because initSelected scans the group's current children.
     */
    public void setParamsMap(ParamsMap paramsMap) {
        this.paramsMap = paramsMap;
        initSelected();
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    private void initSelected(){
        if (paramsMap != null && key != null){
            int count = mRadioGroup.getChildCount();
            // isEmpty treats a missing entry and an empty string alike.
            boolean isEmpty = TextUtils.isEmpty(paramsMap.get(key));
            if (isEmpty){
                // With nothing checked the id is NO_ID, so findViewById returns null and the map
                // stays unset.
                View view = findViewById(mRadioGroup.getCheckedRadioButtonId());
                if (view != null){
                    paramsMap.put(key,(String) view.getTag());
                }
            }else {
                for (int i = 0; i < count; i++) {
                    View view = mRadioGroup.getChildAt(i);
                    if (view instanceof RadioButton){
                        // The check in this loop fires the group listener, which writes the same
                        // tag back and calls any outside listener.
                        if (TextUtils.equals(paramsMap.get(key),(String)view.getTag())){
                            mRadioGroup.check(view.getId());
                        }
                    }
                }
            }
        }
    }

    public boolean isRequired() {
        return isRequired.getVisibility() == VISIBLE;
    }

    public RadioGroup getRadioGroup() {
        return mRadioGroup;
    }
}
