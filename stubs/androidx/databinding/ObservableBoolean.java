package androidx.databinding;

/**
 * Stand-in for the data binding runtime's ObservableBoolean (not served here).
 */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
