/*
 * Binds the activity_qualification layout to a single ParamsMap variable. It locates the layout's
 * views once, then copies string values read from the map into option views, radio-group views and
 * an editable title. setData and invalidateAll mark dirty bits and request a rebind, and
 * executeBindings later consumes those bits under the object lock and pushes the values to the
 * views. Edits to the title flow the other way through an inverse listener that writes the text
 * into the same map under "title", so the map is shared state between the screen and whoever set
 * it.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.utils.BindUtils;
import com.jalvania.tbfw.view.ItemOptionView;
import com.jalvania.tbfw.view.ItemRadioGroupView;
import com.jalvania.tbfw.view.text.AutoVerticalScrollTextView;

public class ActivityQualificationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 15 of the bindings array for views found only by id; slots 0 to
     * 8 are filled from tagged views, which is why the constructor clears those views' tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ItemRadioGroupView also;
    public final ItemOptionView btnCxdf;
    public final Button btnSubmit;
    public final ItemOptionView btnXzsq;
    public final ItemOptionView btnZz1;
    public final ItemOptionView btnZz2;
    public final ItemOptionView btnZz3;
    public final ItemRadioGroupView choose;
    public final AutoVerticalScrollTextView mTopAutoText;
    private final CoordinatorLayout mboundView0;
    public final RadioButton r1;
    public final RadioButton r2;
    public final RadioButton r3;
    public final RadioButton rbZzyq1;
    public final RadioButton rbZzyq2;
    public final EditText title;
    /**
     * The map read on each bind and written by the title listener; it stays null until setData,
     * and then every view is bound with null.
     */
    private ParamsMap mData;
    /**
     * Attached to the title only when bit 2 of the dirty flags is set, which happens on the first
     * full bind and after invalidateAll.
     */
    private InverseBindingListener titleTextAttrListener;
    /**
     * Bit 1 means the data map changed and bit 2 means everything must be rebound; the starting
     * value -1 sets every bit until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.mTopAutoText, 9);
        sViewsWithIds.put(R.id.r1, 10);
        sViewsWithIds.put(R.id.r2, 11);
        sViewsWithIds.put(R.id.r3, 12);
        sViewsWithIds.put(R.id.rb_zzyq1, 13);
        sViewsWithIds.put(R.id.rb_zzyq2, 14);
        sViewsWithIds.put(R.id.btn_Submit, 15);
    }

    public ActivityQualificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Writes the edited title text back into the data map
        this.titleTextAttrListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the EditText's current text on each change; the map written to is whatever
                // mData holds at that moment, so a later setData redirects edits to the new map.
                String titleTextString = TextViewBindingAdapter.getTextString(ActivityQualificationBinding.this.title);
                ActivityQualificationBinding.setTo(ActivityQualificationBinding.this.mData, "title", titleTextString);
            }
        };
        // 16 is the total slot count, 0 through 15; mapBindings walks the view tree from root and
        // fills each slot either by tag or by the id table above.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.also = (ItemRadioGroupView) bindings[4];
        // Clearing the tag after lookup frees the view's tag; the id-only views below are not
        // untagged.
        this.also.setTag(null);
        this.btnCxdf = (ItemOptionView) bindings[8];
        this.btnCxdf.setTag(null);
        this.btnSubmit = (Button) bindings[15];
        this.btnXzsq = (ItemOptionView) bindings[2];
        this.btnXzsq.setTag(null);
        this.btnZz1 = (ItemOptionView) bindings[5];
        this.btnZz1.setTag(null);
        this.btnZz2 = (ItemOptionView) bindings[6];
        this.btnZz2.setTag(null);
        this.btnZz3 = (ItemOptionView) bindings[7];
        this.btnZz3.setTag(null);
        this.choose = (ItemRadioGroupView) bindings[3];
        this.choose.setTag(null);
        this.mTopAutoText = (AutoVerticalScrollTextView) bindings[9];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.r1 = (RadioButton) bindings[10];
        this.r2 = (RadioButton) bindings[11];
        this.r3 = (RadioButton) bindings[12];
        this.rbZzyq1 = (RadioButton) bindings[13];
        this.rbZzyq2 = (RadioButton) bindings[14];
        this.title = (EditText) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Sets the flags to 2 and requests a rebind, so the first executeBindings fills every view
        // and attaches the title watcher even before setData; with no map the views receive null.
        invalidateAll();
    }

    public static ActivityQualificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQualificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, which is cast to this type.
        return (ActivityQualificationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_qualification, root, attachToRoot, bindingComponent);
    }

    public static ActivityQualificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQualificationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root's tag through bind.
        return bind(inflater.inflate(R.layout.activity_qualification, null, false), bindingComponent);
    }

    public static ActivityQualificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQualificationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout tag identifies a root inflated from this layout; any other view, including
        // one with a null tag, ends in a RuntimeException naming the tag found.
        if ("layout/activity_qualification_0".equals(view.getTag())) {
            return new ActivityQualificationBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough for a full rebind, because executeBindings tests value updates
            // with the mask 0x3, which includes it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setData or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 (data) is accepted, and a non-ParamsMap value fails the cast; any
        // other id returns false, telling the caller the variable is not part of this layout.
        switch (variableId) {
            case 1: {
                setData((ParamsMap) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The field is assigned before the dirty bit is set, so the next executeBindings reads the new
     * map; notifyPropertyChanged(1) tells listeners that the data property changed.
     */
    public void setData(ParamsMap Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ParamsMap getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means that bits set while binding
        // runs are kept and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataQualThreehint = null;
        java.lang.CharSequence dataScorehintBindUtilsToysr = null;
        java.lang.String dataAreaStr = null;
        java.lang.String dataQualTwohint = null;
        java.lang.String dataTitle = null;
        java.lang.String dataQualOnehint = null;
        com.jalvania.tbfw.manager.http.ParamsMap data = mData;
        java.lang.String dataScorehint = null;

        // Either bit triggers the reads; e.g. after setData alone the flags are 1, and 1 & 3 = 1
        // re-reads the map, while 1 & 2 = 0 leaves the title watcher untouched.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null map every value stays null, so the views below are set with null and
            // toysr is called with null.
            if (data != null) {
                // read data.get("qual_threehint")
                dataQualThreehint = data.get("qual_threehint");
                // read data.get("area_str")
                dataAreaStr = data.get("area_str");
                // read data.get("qual_twohint")
                dataQualTwohint = data.get("qual_twohint");
                // read data.get("title")
                dataTitle = data.get("title");
                // read data.get("qual_onehint")
                dataQualOnehint = data.get("qual_onehint");
                // read data.get("scorehint")
                dataScorehint = data.get("scorehint");
            }


            // read BindUtils.toysr(data.get("scorehint"))
            dataScorehintBindUtilsToysr = BindUtils.toysr(dataScorehint);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindUtils.setItemRadioParamsMap(this.also, data);
            // The score entry passes through BindUtils.toysr and is shown as a CharSequence,
            // unlike the other option views, which get the raw string.
            this.btnCxdf.setContent(dataScorehintBindUtilsToysr);
            this.btnXzsq.setContent(dataAreaStr);
            this.btnZz1.setContent(dataQualOnehint);
            this.btnZz2.setContent(dataQualTwohint);
            this.btnZz3.setContent(dataQualThreehint);
            // Both radio-group views receive the whole map, possibly null, rather than single
            // values.
            BindUtils.setItemRadioParamsMap(this.choose, data);
            TextViewBindingAdapter.setText(this.title, dataTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attaches only the inverse listener, with no before, on or after callbacks; each text
            // change then runs onChange and writes the text into mData.
            TextViewBindingAdapter.setTextWatcher(this.title, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleTextAttrListener);
        }
    }
}
