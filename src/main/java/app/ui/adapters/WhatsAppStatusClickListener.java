/*
 * Click handler that passes the bound status text to StatusAdapter.whatsAppStatus, which shares it
 * and advances actionCounter.
 */
package app.ui.adapters;

import android.view.View;

class WhatsAppStatusClickListener implements View.OnClickListener {
    final StatusAdapter adapter;
    final String text;

    WhatsAppStatusClickListener(StatusAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        adapter.whatsAppStatus(text);
    }
}
