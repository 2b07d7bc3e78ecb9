/*
 * Shows one ProjectItemEntity on a card of four text views, where the status view's background and
 * label both follow the entity's end flag. setProject stores the entity, raises dirty bit 0x1,
 * notifies property 7 and requests a rebind. invalidateAll, run from the constructor, sets 0x2.
 * executeBindings snapshots and clears these bits under the object lock, derives the status frame,
 * the status label and the prefixed created_at text, then writes them. Static inflate and bind
 * methods produce instances after checking the root view's tag.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.ProjectItemEntity;

public class HolderProjectCoopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * May be null. projectEnd then stays false, giving the not-ended label and plain frame, and
     * tvName shows 发布于null.
     */
    private ProjectItemEntity mProject;
    /**
     * 0x1 means the project changed and 0x2 means refresh all; -1 leaves every bit set until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HolderProjectCoopBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the card, 1 is tvName, 2 is the status view, and 3 and 4 are the
        // remaining text views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.setRootTag(root);
        // Schedules an initial pass so the card fills even with no project set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 7 is the only variable this binding takes, unlike the id 1 used by the data-based
            // holders. A value of the wrong type throws ClassCastException, and other ids return
            // false.
            case 7:
                setProject((ProjectItemEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setProject(@Nullable ProjectItemEntity Project) {
        this.mProject = Project;
        synchronized (this) {
            // The OR keeps a pending 0x2, so setting a project right after construction leaves the
            // flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 7 that setVariable dispatches on.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ProjectItemEntity getProject() {
        return mProject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero fields were registered in the constructor, so field changes never force a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // This runs under the lock setProject uses, so a change after the snapshot raises 0x1
            // again and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String projectCreated_at = null;
        java.lang.String stringCreatedAtProje = null;
        java.lang.String projectEndStringStri = null;
        boolean projectEnd = false;
        java.lang.String projectItem_category = null;
        android.graphics.drawable.Drawable projectEndAndroidDra = null;
        java.lang.String projectTitle = null;
        com.jalvania.tbfw.entity.ProjectItemEntity project = mProject;

        if ((dirtyFlags & 0x3L) != 0) {


            // All four reads are skipped for a null project, leaving the locals at their defaults.
            if (project != null) {
                // read project.created_at
                projectCreated_at = project.getCreated_at();
                // read project.end
                projectEnd = project.isEnd();
                // read project.item_category
                projectItem_category = project.getItem_category();
                // read project.title
                projectTitle = project.getTitle();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // The branch bits go only into the local copy, never back to mDirtyFlags.
                if (projectEnd) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // read ("发布于") + (project.created_at)
            stringCreatedAtProje = "发布于" + projectCreated_at;

            // read project.end ? "已结束" : "进行中"
            projectEndStringStri = projectEnd ? "已结束" : "进行中";
            // read project.end ? @drawable/bg_left_arrow_frame_gray : @drawable/bg_left_arrow_frame
            projectEndAndroidDra = projectEnd ? DynamicUtil.getDrawableFromResource(mboundView2, R.drawable.bg_left_arrow_frame_gray) : DynamicUtil.getDrawableFromResource(mboundView2, R.drawable.bg_left_arrow_frame);
        }
        // Example: end true gives 已结束 over bg_left_arrow_frame_gray, and false gives 进行中 over
        // bg_left_arrow_frame. created_at "x" becomes 发布于x.
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView2 holds both status properties; the drawable was loaded through that
            // view's context.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, projectEndAndroidDra);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, projectEndStringStri);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, projectTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, projectItem_category);
            // tvName takes the created_at text, while the title goes to mboundView3.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, stringCreatedAtProje);
        }
    }

    @NonNull
    public static HolderProjectCoopBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderProjectCoopBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HolderProjectCoopBinding>inflate(
                inflater, R.layout.holder_project_coop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderProjectCoopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderProjectCoopBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached; bind then checks the tag and wraps the view.
        return bind(inflater.inflate(R.layout.holder_project_coop, null, false), bindingComponent);
    }

    @NonNull
    public static HolderProjectCoopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderProjectCoopBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for holder_project_coop passes. Any other tag, or none, throws with
        // the tag in the message.
        if (!"layout/holder_project_coop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderProjectCoopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): project
        flag 1 (0x2L): null
    flag mapping end*/
}
