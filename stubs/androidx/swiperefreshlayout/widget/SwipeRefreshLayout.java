// Stand-in for AndroidX's SwipeRefreshLayout: just the refresh listener and its setter.
package androidx.swiperefreshlayout.widget;

public class SwipeRefreshLayout {
    public interface OnRefreshListener {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
    }
}
