/*
 * Binds the views of a settings screen to a TWXSettingsViewModel and sends taps back to it. The
 * constructor takes 23 views from the inflated hierarchy, wraps this object in numbered click and
 * checked-change listeners, and marks everything dirty. Changes on the view model or on its two
 * ObservableBoolean fields come in through onFieldChange, which only sets bits in mDirtyFlags.
 * executeBindings later takes and clears those bits, reads only the properties whose bits are set,
 * and pushes visibility, text, checked or enabled state and listeners onto the views. mDirtyFlags
 * is the shared state, and every access to it synchronizes on this.
 */
package com.allalin.articlelibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.allalin.articlelibrary.BR;
import com.allalin.articlelibrary.R;

/**
 * Implements both listener interfaces so that the wrapper listeners built in the constructor can
 * call back into this object with their source id. Each tap or toggle is then routed to
 * _internalCallbackOnClick or _internalCallbackOnCheckedChanged.
 */
public class LayoutSettingsBindingImpl extends LayoutSettingsBinding implements com.allalin.articlelibrary.generated.callback.OnClickListener.Listener, com.allalin.articlelibrary.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because this layout declares no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by
     * their binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The spinner goes to slot 22, which matches the Spinner cast of bindings[22] in the
        // private constructor. No expression in executeBindings touches it.
        sViewsWithIds.put(R.id.spinner, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN field holds bindings[N]. Slots 12 and 22 have no field here because those
     * two views are handed to the superclass constructor instead.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * The only Switch in the layout. It shows the analytics setting, is disabled and hidden for
     * reviewers, and reports toggles through mCallback10.
     */
    @NonNull
    private final android.widget.Switch mboundView9;

    // OnClickListener Callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each mCallbackN wraps this object with source id N minus 2. For example, mCallback15 carries
     * id 13 and mCallback3 carries id 1, and those ids are the case labels in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * The only checked-change listener, with source id 8. It is the one id that never appears in
     * the click switch.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root view and fills an array of 23 slots, indices 0 through 22, before
     * the private constructor casts them.
     */
    public LayoutSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Assumes the array was filled by mapBindings for this exact layout. A view of another type in
     * any slot makes the cast throw ClassCastException.
     */
    private LayoutSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the superclass how many observable local fields this binding tracks. They
        // are ids 0, 1 and 2, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Spinner) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Clearing each tag removes the marker that mapBindings used to place the view in its
        // slot, so the tag is free for other use.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Switch) bindings[9];
        this.mboundView9.setTag(null);
        this.uiModeContainer.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 13);
        mCallback11 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 9);
        mCallback6 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 4);
        mCallback16 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 14);
        mCallback12 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 10);
        mCallback9 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 11);
        mCallback8 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 12);
        mCallback10 = new com.allalin.articlelibrary.generated.callback.OnCheckedChangeListener(this, 8);
        mCallback7 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.allalin.articlelibrary.generated.callback.OnClickListener(this, 1);
        // Runs last, after every callback field exists, because the first binding pass attaches
        // those callbacks under the 0x1000 flag.
        invalidateAll();
    }

    /**
     * Replaces the flags with exactly 0x1000 instead of OR-ing it in. Every mask tested in
     * executeBindings contains 0x1000, so this single bit refreshes every view and reattaches all
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set. That includes the all-ones starting value of
        // mDirtyFlags, which applies until the constructor's invalidateAll replaces it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only BR.vm. Any other id returns false so the caller knows this layout has no
        // such variable. An object of the wrong type makes the cast in setVm throw.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration runs first so that property-change listening moves to the new view model
     * before any rebind reads it. Flag 0x1 is part of every property mask, so a new view model
     * refreshes every value. Listeners are not reattached, because the callbacks read mVm at tap
     * time.
     */
    @Override
    public void setVm(@Nullable com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel Vm) {
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies outside observers of this binding that vm changed, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id matches the index given to updateRegistration: 0 for the view model,
        // 1 for isLoading and 2 for hasPurchases. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel) object, fieldId);
            case 1 :
                return onChangeVmIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmHasPurchases((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id announced by the view model to one dirty bit. A notification for
     * notificationEnabled, for example, sets 0x20, so only the block with mask 0x1021 runs and
     * only mboundView6's visibility is updated. BR._all sets 0x1, which reruns every property
     * block. Unknown ids return false, so no rebind follows.
     */
    private boolean onChangeVm(com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.shouldSimulateAppPurchases) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.reviewer) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.notificationEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.hasAdvancedFilterLog) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.privacyPolicyTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.analyticsEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.debug) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.versionInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.versionLongTapListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id an ObservableBoolean reports when its value is set. Bit 0x2
     * selects the loading-indicator blocks.
     */
    private boolean onChangeVmIsLoading(androidx.databinding.ObservableBoolean VmIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as isLoading, using bit 0x4 for the two purchase-related views.
     */
    private boolean onChangeVmHasPurchases(androidx.databinding.ObservableBoolean VmHasPurchases, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first computes every needed value into locals, then applies to views
     * only the groups whose mask matches. Both phases use the same local copy of the flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them under the lock. A change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notReviewer = false;
        boolean VmNotificationEnabled = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetViewVISIBLEViewGONE = 0;
        com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel Vm = mVm;
        int VmHasAdvancedFilterLogViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmHasPurchasesGetViewVISIBLEViewGONE = 0;
        java.lang.String VmVersionInfo = null;
        androidx.databinding.ObservableBoolean VmIsLoading = null;
        androidx.databinding.ObservableBoolean VmHasPurchases = null;
        boolean VmIsDebug = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGet = false;
        boolean VmShouldSimulateAppPurchases = false;
        int VmIsReviewerViewGONEViewVISIBLE = 0;
        int VmIsReviewerViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsNotificationEnabledViewVISIBLEViewGONE = 0;
        com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel.OnLongTapListener VmVersionLongTapListener = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmShouldSimulateAppPurchasesViewVISIBLEViewGONE = 0;
        boolean VmPrivacyPolicyTitleJavaLangObjectNull = false;
        int VmPrivacyPolicyTitleJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String VmPrivacyPolicyTitle = null;
        boolean VmIsReviewer = false;
        boolean VmHasAdvancedFilterLog = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmHasPurchasesGet = false;
        boolean VmAnalyticsEnabled = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE = 0;

        // 0x1fff covers flags 0 through 12, every change bit plus the rebind-all bit. With none of
        // them set, nothing is read from the view model.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each block's mask is 0x1 for a replaced view model, plus 0x1000 for rebind-all, plus
            // its own property bit. Here the property bit is 0x40.
            if ((dirtyFlags & 0x1041L) != 0) {

                    // With no view model set, the flag stays false, so mboundView7 ends up GONE.
                    if (Vm != null) {
                        // read Vm.hasAdvancedFilterLog
                        VmHasAdvancedFilterLog = Vm.getHasAdvancedFilterLog();
                    }
                if((dirtyFlags & 0x1041L) != 0) {
                    if(VmHasAdvancedFilterLog) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read Vm.hasAdvancedFilterLog ? View.VISIBLE : View.GONE
                VmHasAdvancedFilterLogViewVISIBLEViewGONE = ((VmHasAdvancedFilterLog) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1009L) != 0) {

                    if (Vm != null) {
                        // read Vm.shouldSimulateAppPurchases
                        VmShouldSimulateAppPurchases = Vm.getShouldSimulateAppPurchases();
                    }
                if((dirtyFlags & 0x1009L) != 0) {
                    if(VmShouldSimulateAppPurchases) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read Vm.shouldSimulateAppPurchases ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmShouldSimulateAppPurchasesViewVISIBLEViewGONE = ((VmShouldSimulateAppPurchases) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One reviewer value drives three outputs. When it is true, mboundView4 becomes
            // visible, while mboundView10 and the switch are hidden and the switch is disabled.
            // When it is false, all of this is reversed.
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (Vm != null) {
                        // read Vm.isReviewer
                        VmIsReviewer = Vm.isReviewer();
                    }
                if((dirtyFlags & 0x1011L) != 0) {
                    if(VmIsReviewer) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read Vm.isReviewer ? View.GONE : View.VISIBLE
                    VmIsReviewerViewGONEViewVISIBLE = ((VmIsReviewer) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read Vm.isReviewer ? View.VISIBLE : View.GONE
                    VmIsReviewerViewVISIBLEViewGONE = ((VmIsReviewer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read Vm.isReviewer ? false : true
                    notReviewer = !VmIsReviewer;
            }
            // Stays null when there is no view model, and null is then passed straight to setText
            // on mboundView20.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (Vm != null) {
                        // read Vm.versionInfo
                        VmVersionInfo = Vm.getVersionInfo();
                    }
            }
            // Triggered by 0x2 as well, because the isLoading field object itself stays the same
            // while its value changes.
            if ((dirtyFlags & 0x1003L) != 0) {

                    if (Vm != null) {
                        // read Vm.isLoading
                        VmIsLoading = Vm.isLoading;
                    }
                // Points listener slot 1 at whichever ObservableBoolean the current view model
                // holds. When the view model is null, null is passed and the old registration is
                // dropped, so a replaced field object is never observed.
                updateRegistration(1, VmIsLoading);


                    // A null field counts as false, so the loading container is GONE.
                    if (VmIsLoading != null) {
                        // read Vm.isLoading.get()
                        androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGet = VmIsLoading.get();
                    }
                if((dirtyFlags & 0x1003L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read Vm.isLoading.get() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1101L) != 0) {

                    if (Vm != null) {
                        // read Vm.analyticsEnabled
                        VmAnalyticsEnabled = Vm.getAnalyticsEnabled();
                    }
            }
            // Text and visibility both depend on this one read. A null title hides mboundView8,
            // and any non-null title, even an empty one, shows it.
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (Vm != null) {
                        // read Vm.privacyPolicyTitle
                        VmPrivacyPolicyTitle = Vm.getPrivacyPolicyTitle();
                    }


                    // read Vm.privacyPolicyTitle == null
                    VmPrivacyPolicyTitleJavaLangObjectNull = (VmPrivacyPolicyTitle) == (null);
                if((dirtyFlags & 0x1081L) != 0) {
                    if(VmPrivacyPolicyTitleJavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read Vm.privacyPolicyTitle == null ? View.GONE : View.VISIBLE
                VmPrivacyPolicyTitleJavaLangObjectNullViewGONEViewVISIBLE = ((VmPrivacyPolicyTitleJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Null when there is no view model. The static setter then receives null for
            // mboundView20.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (Vm != null) {
                        // read Vm.versionLongTapListener
                        VmVersionLongTapListener = Vm.getVersionLongTapListener();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (Vm != null) {
                        // read Vm.notificationEnabled
                        VmNotificationEnabled = Vm.isNotificationEnabled();
                    }
                if((dirtyFlags & 0x1021L) != 0) {
                    if(VmNotificationEnabled) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read Vm.notificationEnabled ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmIsNotificationEnabledViewVISIBLEViewGONE = ((VmNotificationEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Uses listener slot 2 and bit 0x4, in the same way isLoading uses slot 1 and bit 0x2.
            if ((dirtyFlags & 0x1005L) != 0) {

                    if (Vm != null) {
                        // read Vm.hasPurchases
                        VmHasPurchases = Vm.hasPurchases;
                    }
                // Re-registers on each pass that reads the field, so slot 2 always tracks the
                // object the current view model exposes.
                updateRegistration(2, VmHasPurchases);


                    if (VmHasPurchases != null) {
                        // read Vm.hasPurchases.get()
                        androidxDatabindingViewDataBindingSafeUnboxVmHasPurchasesGet = VmHasPurchases.get();
                    }
                if((dirtyFlags & 0x1005L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmHasPurchasesGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // read safeUnbox(Vm.hasPurchases.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmHasPurchasesGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmHasPurchasesGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A single debug value controls nine views, the eight debug TextViews and
            // uiModeContainer.
            if ((dirtyFlags & 0x1201L) != 0) {

                    if (Vm != null) {
                        // read Vm.isDebug
                        VmIsDebug = Vm.isDebug();
                    }
                if((dirtyFlags & 0x1201L) != 0) {
                    if(VmIsDebug) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read Vm.isDebug ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE = ((VmIsDebug) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1005L) != 0) {

            // Each apply block tests the same mask that produced its value, so a view is touched
            // only when its input may have changed. mboundView1 and mboundView2 both follow
            // hasPurchases.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmHasPurchasesGetViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmHasPurchasesGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            // mboundView10 and the switch share the inverted reviewer visibility, while
            // mboundView4 gets the direct one.
            this.mboundView10.setVisibility(VmIsReviewerViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(VmIsReviewerViewVISIBLEViewGONE);
            this.mboundView9.setEnabled(notReviewer);
            this.mboundView9.setVisibility(VmIsReviewerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            // All nine targets below receive the same VISIBLE or GONE value, taken from isDebug.
            this.mboundView11.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE);
            this.mboundView15.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE);
            this.mboundView17.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE);
            this.mboundView19.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE);
            this.uiModeContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDebugViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind, which follows invalidateAll. setVm does
        // not set 0x1000, so listeners are attached once and stay attached.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.mboundView13.setOnClickListener(mCallback11);
            this.mboundView14.setOnClickListener(mCallback12);
            this.mboundView15.setOnClickListener(mCallback13);
            this.mboundView17.setOnClickListener(mCallback14);
            this.mboundView18.setOnClickListener(mCallback15);
            this.mboundView19.setOnClickListener(mCallback16);
            // Click source ids 1 through 7 go to mboundView2 through mboundView8, and ids 9
            // through 14 go to mboundView13 through mboundView15 and mboundView17 through
            // mboundView19.
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback5);
            this.mboundView5.setOnClickListener(mCallback6);
            this.mboundView6.setOnClickListener(mCallback7);
            this.mboundView7.setOnClickListener(mCallback8);
            this.mboundView8.setOnClickListener(mCallback9);
            // Passing a null InverseBindingListener means no two-way binding. User toggles reach
            // the view model only through mCallback10.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, mCallback10, (InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // Sets the version text. The long-tap listener on the same view is handled separately
            // under its own mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, VmVersionInfo);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // A static method on the view model class takes the target view and the listener, so
            // this works even when the listener is null.
            com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel.setOnLongTapListener(this.mboundView20, VmVersionLongTapListener);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            // The same value is applied twice, once directly and once through TWXBaseViewModel's
            // static setVisibility.
            this.mboundView21.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetViewVISIBLEViewGONE);
            com.allalin.articlelibrary.ui.viewmodel.TWXBaseViewModel.setVisibility(this.mboundView21, androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // mboundView3, the restore-purchases target, is visible only when
            // shouldSimulateAppPurchases is true.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShouldSimulateAppPurchasesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            // mboundView6, the test-device target, is shown only while notificationEnabled is
            // true.
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsNotificationEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            // mboundView7, the advanced-filter-log target, is shown only when the view model
            // reports a log.
            this.mboundView7.setVisibility(VmHasAdvancedFilterLogViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            // Text is set before visibility, so when the view appears it already shows the current
            // title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, VmPrivacyPolicyTitle);
            this.mboundView8.setVisibility(VmPrivacyPolicyTitleJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            // The binding adapter changes the switch only when the state differs. Pushing back a
            // value the user has just toggled therefore does not fire mCallback10 a second time.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, VmAnalyticsEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Vm != null
        boolean VmJavaLangObjectNull = false;
        // Vm
        com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel Vm = mVm;



        // Reads mVm once into a local, so the null check and the call use the same object even if
        // setVm runs on another thread. With no view model set, every tap is ignored, and an
        // unknown id matches no case and does nothing.
        switch(sourceId) {
            // Id 2 comes from mCallback4 on mboundView3, which is shown only when
            // shouldSimulateAppPurchases is true.
            case 2: {
                // callback for restorePreviousPurchases
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.restorePreviousPurchases();
                }
                break;
            }
            // Id 5 comes from mCallback7 on mboundView6, which is shown only when
            // notificationEnabled is true.
            case 5: {
                // callback for registerTestDevice
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.registerTestDevice();
                }
                break;
            }
            // Id 3 comes from mCallback5 on mboundView4, which is visible only for reviewers.
            case 3: {
                // callback for goToSupportSite
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.goToSupportSite();
                }
                break;
            }
            // Id 9 comes from mCallback11 on mboundView13, one of the debug-only views.
            case 9: {
                // callback for calculateDiskUsage
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.calculateDiskUsage();
                }
                break;
            }
            // Id 1 comes from mCallback3 on mboundView2, which is visible only while hasPurchases
            // is true.
            case 1: {
                // callback for goToSubscriptions
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.goToSubscriptions();
                }
                break;
            }
            // Id 12 comes from mCallback14 on mboundView17, which is debug-only.
            case 12: {
                // callback for exportDatabase
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.exportDatabase();
                }
                break;
            }
            // Id 7 comes from mCallback9 on mboundView8, which is hidden whenever
            // privacyPolicyTitle is null.
            case 7: {
                // callback for goToPrivacyPolicy
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.goToPrivacyPolicy();
                }
                break;
            }
            // Id 11 comes from mCallback13 on mboundView15, which is debug-only.
            case 11: {
                // callback for crashTheApp
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.crashTheApp();
                }
                break;
            }
            // Id 4 comes from mCallback6 on mboundView5. No expression binds that view's
            // visibility, so it keeps whatever the layout declares.
            case 4: {
                // callback for goToReportAProblem
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.goToReportAProblem();
                }
                break;
            }
            // Id 13 comes from mCallback15 on mboundView18, which is debug-only.
            case 13: {
                // callback for exportSearchDatabase
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.exportSearchDatabase();
                }
                break;
            }
            // Id 6 comes from mCallback8 on mboundView7, which is shown only when
            // hasAdvancedFilterLog is true.
            case 6: {
                // callback for showAdvancedFilterLog
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.showAdvancedFilterLog();
                }
                break;
            }
            // Id 10 comes from mCallback12 on mboundView14, which is debug-only.
            case 10: {
                // callback for cleanUpCache
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.cleanUpCache();
                }
                break;
            }
            // Id 14 comes from mCallback16 on mboundView19, the last of the debug-only click
            // targets.
            case 14: {
                // callback for exportCache
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {



                    Vm.exportCache();
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked, because mCallback10 with id 8 is the only listener that reaches
     * this method. callbackArg_1 is the switch's new state, so turning the switch on calls
     * setAnalyticsEnabled(true).
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // Vm
        com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel Vm = mVm;
        // Vm != null
        boolean VmJavaLangObjectNull = false;



        // callback for the analytics switch
        VmJavaLangObjectNull = (Vm) != (null);
        // With no view model, the toggle changes only the switch itself and nothing is stored.
        if (VmJavaLangObjectNull) {




            // Vm.setAnalyticsEnabled(checked)
            Vm.setAnalyticsEnabled(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.isLoading
        flag 2 (0x4L): vm.hasPurchases
        flag 3 (0x8L): vm.shouldSimulateAppPurchases
        flag 4 (0x10L): vm.reviewer
        flag 5 (0x20L): vm.notificationEnabled
        flag 6 (0x40L): vm.hasAdvancedFilterLog
        flag 7 (0x80L): vm.privacyPolicyTitle
        flag 8 (0x100L): vm.analyticsEnabled
        flag 9 (0x200L): vm.debug
        flag 10 (0x400L): vm.versionInfo
        flag 11 (0x800L): vm.versionLongTapListener
        flag 12 (0x1000L): rebind all
        flag 13 (0x2000L): vm.isLoading.get() is false
        flag 14 (0x4000L): vm.isLoading.get() is true
        flag 15 (0x8000L): vm.privacyPolicyTitle != null
        flag 16 (0x10000L): vm.privacyPolicyTitle == null
        flag 17 (0x20000L): vm.reviewer is false
        flag 18 (0x40000L): vm.reviewer is true
        flag 19 (0x80000L): vm.shouldSimulateAppPurchases is false
        flag 20 (0x100000L): vm.shouldSimulateAppPurchases is true
        flag 21 (0x200000L): vm.notificationEnabled is false
        flag 22 (0x400000L): vm.notificationEnabled is true
        flag 23 (0x800000L): vm.isDebug is false
        flag 24 (0x1000000L): vm.isDebug is true
        flag 25 (0x2000000L): vm.reviewer is false
        flag 26 (0x4000000L): vm.reviewer is true
        flag 27 (0x8000000L): vm.hasAdvancedFilterLog is false
        flag 28 (0x10000000L): vm.hasAdvancedFilterLog is true
        flag 29 (0x20000000L): vm.hasPurchases.get() is false
        flag 30 (0x40000000L): vm.hasPurchases.get() is true
    flag mapping end*/
}
