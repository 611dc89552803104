/*
 * Stand-in for a sticky-header library's adapter contract, which is not served here: the three
 * members that the order-list adapters implement.
 */
package a.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter contract: header ids, header holder creation, binding.
 */
public interface f_2 {
    /** Header id of the item at position; items with one id share one header. */
    long a_(int position);

    RecyclerView.ViewHolder a(ViewGroup parent);

    void a(RecyclerView.ViewHolder holder, int position);
}
