package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime's ViewDataBinding (not served here). It maps the views of
 * a processed layout by their binding tags and ids, observes the registered observables, and runs
 * the generated executeBindings on the main thread after each change.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final Observable[] observed;
    private final Observable.OnPropertyChangedCallback[] callbacks;
    private boolean mPendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        observed = new Observable[localFieldCount];
        callbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        synchronized (this) {
            mPendingRebind = false;
        }
        executeBindings();
    }

    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN.post(this::executePendingBindings);
    }

    /** The binding stands in the root's tag, where a caller of the root can find it. */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observed[localFieldId] == observable) {
            return false;
        }
        if (observed[localFieldId] != null) {
            observed[localFieldId].removeOnPropertyChangedCallback(callbacks[localFieldId]);
        }
        observed[localFieldId] = observable;
        if (observable != null) {
            if (callbacks[localFieldId] == null) {
                callbacks[localFieldId] = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int fieldId) {
                        if (onFieldChange(localFieldId, sender, fieldId)) {
                            requestRebind();
                        }
                    }
                };
            }
            observable.addOnPropertyChangedCallback(callbacks[localFieldId]);
        }
        return true;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    /** A tag "layout/name_N" or "binding_N" puts the view in slot N; an id in viewsWithIds, in its slot. */
    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof String && (((String) tag).startsWith("layout/") || ((String) tag).startsWith("binding_"))) {
            String text = (String) tag;
            bindings[Integer.parseInt(text.substring(text.lastIndexOf('_') + 1))] = view;
        } else if (viewsWithIds != null && viewsWithIds.indexOfKey(view.getId()) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    public static class IncludedLayouts {
    }
}
