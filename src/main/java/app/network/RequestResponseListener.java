/*
 * Routes a successful Volley JSON reply back to the StatusRequest that sent it. The request type
 * picks the parser: 2 and 4 give image items, 3 gives text messages, and any other value gives
 * statuses.
 */
package app.network;

import com.android.volley.Response;

import org.json.JSONObject;

class RequestResponseListener implements Response.Listener<JSONObject> {
    final StatusRequest owner;

    RequestResponseListener(StatusRequest statusRequest) {
        owner = statusRequest;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (owner.requestType == 2){
            owner.parseImagesById(response);
        } else if (owner.requestType == 4){
            owner.parseImages(response);
        } else if (owner.requestType == 3){
            owner.parseMessagesWithText(response);
        } else {
            owner.parseStatuses(response);
        }
    }
}
