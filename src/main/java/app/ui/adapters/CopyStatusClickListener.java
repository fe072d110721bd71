/*
 * Click handler that passes the status text captured at bind time to StatusAdapter.copyStatus,
 * which copies it and counts the action.
 */
package app.ui.adapters;

import android.view.View;

class CopyStatusClickListener implements View.OnClickListener {
    final StatusAdapter adapter;
    final String text;

    CopyStatusClickListener(StatusAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        adapter.copyStatus(text);
    }
}
