package app.network;

import c.a.a.s;
import c.a.a.x;

class RequestErrorListener implements s.a_2 {
    final StatusRequest owner;

    RequestErrorListener(StatusRequest statusRequest) {
        owner = statusRequest;
    }

    // Retries the request up to two more times, each on the next fallback host
    @Override
    public void a(x error) {
        // Incremented first so sendRequest picks its host from the new count; three attempts in
        // all, after which failures are ignored.
        owner.retryCount++;
        if (owner.retryCount <= 2) {
            owner.sendRequest();
        }
    }
}
