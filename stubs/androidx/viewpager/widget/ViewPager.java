// Stand-in for AndroidX's ViewPager: just the page change listener and its setter.
package androidx.viewpager.widget;

public class ViewPager {
    public interface OnPageChangeListener {
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
    }
}
