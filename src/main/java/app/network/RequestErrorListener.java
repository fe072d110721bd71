package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RequestErrorListener implements Response.ErrorListener {
    final StatusRequest owner;

    RequestErrorListener(StatusRequest statusRequest) {
        owner = statusRequest;
    }

    // Retries the request up to two more times, each on the next fallback host
    @Override
    public void onErrorResponse(VolleyError error) {
        // Incremented first so sendRequest picks its host from the new count; three attempts in
        // all, after which failures are ignored.
        owner.retryCount++;
        if (owner.retryCount <= 2) {
            owner.sendRequest();
        }
    }
}
