/*
 * Click handler that passes the bound status text to StatusAdapter.shareStatus, then shows the
 * same text in a short Toast using the adapter's context.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

class ShareStatusClickListener implements View.OnClickListener {
    final StatusAdapter adapter;
    final String text;

    ShareStatusClickListener(StatusAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        adapter.shareStatus(text);
        Toast.makeText(adapter.context, text, Toast.LENGTH_SHORT).show();
    }
}
