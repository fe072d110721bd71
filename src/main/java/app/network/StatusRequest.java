/*
 * Loads statuses, messages or images for a category or keyword through Volley and passes the
 * parsed items to a StatusListener. sendRequest builds the URL and JSON body from requestType and
 * queues a POST. RequestResponseListener calls back into the matching parse method.
 * RequestErrorListener increments retryCount and calls sendRequest again, which switches hosts.
 * Each parser replaces the items field and delivers it only when the reply's "error" is 0, except
 * parseMessagesWithText, which also calls back on other values. The listener must be set before
 * sendRequest for results to arrive.
 */
package app.network;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.media.ImageItem;
import app.model.FeedItem;

import com.ellara.socialstatus.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatusRequest {
    private static String baseUrl = "https://api-two.example:8443/";
    private static String fallbackBaseUrl = "https://api-one.example:8443/";
    /**
     * Selects both the body and the endpoint in sendRequest and the parser in
     * RequestResponseListener. Values 1 to 4 each have their own branch, and any other value uses
     * the general message list.
     */
    int requestType = 0;
    /**
     * Number of failed attempts so far. RequestErrorListener increments it and resends only while
     * it is at most 2, so at most three attempts are made.
     */
    int retryCount = 0;
    /**
     * These three levels are compared with retryCount to choose the host for attempts one to
     * three.
     */
    private final int levelPrimary = 0;
    private final int levelSecondary = 1;
    private final int levelTertiary = 2;
    private Activity activity;
    private StatusListener listener;
    private String errorMessage;
    /**
     * Sent as a string under "did" or "id" for most types, but as a number under "messageId" for
     * type 4.
     */
    private long requestId;
    private int categoryId = 0;
    private String keyword;
    private boolean started = false;
    private ArrayList<Object> items = null;


    public StatusRequest(Activity activity, long requestId, int categoryId, int requestType, String keyword) {
        this.activity = activity;
        this.requestId = requestId;
        this.categoryId = categoryId;
        this.requestType = requestType;
        this.keyword = keyword;
        retryCount = 0;
        Log.e("Con", "Request Id = " + requestId);
    }

    private void setErrorMessage(String error) {
        this.errorMessage = error;
    }

    /**
     * Used by parseStatuses for the Base64 "base" field of picture items.
     */
    public Bitmap decodeBase64(String input) {
        try {
            // Invalid Base64 throws and undecodable bytes give a null bitmap, and both end as null.
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    public String sendRequest() {
        // The host depends on how many times the request has already failed
        String url = baseUrl;
        // Example: for type 2 the three attempts use fallbackBaseUrl, baseUrl, fallbackBaseUrl;
        // every other type uses baseUrl, fallbackBaseUrl, baseUrl. A retryCount above 2 keeps the
        // default assigned above.
        if (retryCount == levelPrimary) {
            url = (requestType == 2 ?
                    fallbackBaseUrl : baseUrl);
        } else if (retryCount == levelSecondary) {
            url = (requestType == 2 ?
                    baseUrl : fallbackBaseUrl);
        } else if (retryCount == levelTertiary) {
            url = (requestType == 2 ?
                    fallbackBaseUrl : baseUrl);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (requestType == 1) {
                jsonObject.put("did", "" + requestId);
                jsonObject.put("l", "hi");
                jsonObject.put("sub_id", categoryId);
                url += activity.getResources().getString(R.string.subCatSMS);
            } else if (requestType == 2) {
                jsonObject.put("id", "" + requestId);
                jsonObject.put("lan", "h");
                url += activity.getResources().getString(R.string.getPictureList);
            } else if (requestType == 3) {
                jsonObject.put("id", "" + requestId);
                jsonObject.put("keyword", keyword);
                url += activity.getResources().getString(R.string.getSearchListData);
            } else if (requestType == 4) {
                jsonObject.put("categoryId", categoryId);
                jsonObject.put("language","hi");
                jsonObject.put("messageId", requestId);
                url += activity.getResources().getString(R.string.getImageByCategory);
            } else {
                jsonObject.put("did", "" + requestId);
                jsonObject.put("l", "hi");
                jsonObject.put("id", 17);
                jsonObject.put("tid", categoryId);
                jsonObject.put("appkey", "YOUR_APP_KEY");
                url += activity.getResources().getString(R.string.getMessageList);
            }
            // A new Volley queue is made on each call, including each retry. Volley delivers the
            // reply or the error to the two listeners on the main thread.
            Volley.newRequestQueue(activity).add(
                    new JsonObjectRequest(
                            Request.Method.POST,
                            url, jsonObject,
                            new RequestResponseListener(this),
                            new RequestErrorListener(this)
                    )
            );
        } catch (Exception e) {
            setErrorMessage(e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public void setListener(StatusListener statusListener) {
        listener = statusListener;
    }

    /**
     * Each item has a long "did" id and an integer "cid" type. Type 1 carries trimmed text in
     * "text_msg"; any other type carries an image message and a Base64 picture in "base".
     */
    void parseStatuses(JSONObject response) {
        try {
            Log.e("e", "MSG Response - " + response);
            if (response.getInt("error") == 0) {
                JSONArray dataArray = response.getJSONArray("data");
                items = new ArrayList<Object>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObject = dataArray.getJSONObject(i);
                    FeedItem data = new FeedItem();
                    data.setId(jsonObject.getLong("did"));
                    data.setType(jsonObject.getInt("cid"));
                    Log.e("E", "Response Id = " + jsonObject.getLong("did"));
                    if (data.getType() == 1) {
                        data.setText(jsonObject.getString("text_msg").trim());
                    } else {
                        data.setImageMessage(jsonObject.getString("image_msg"));
                        data.setImage(decodeBase64(jsonObject.getString("base")));
                        // A picture that does not decode stays in the list with no bitmap
                        if (data.getImage() != null) {
                            Log.e("E","Base Size - " +(data.getImage().getByteCount() / 1024));
                        }
                    }
                    // Example: with categoryId 7, requestType 1 gives every item category 107.
                    // Other request types take "tid", "postby" and "uid" from each item instead.
                    if (requestType == 1){
                        data.setCategoryId(categoryId + 100);
                    } else {
                        data.setCategoryId(jsonObject.getInt("tid"));
                        data.setPostedBy(jsonObject.getString("postby"));
                        data.setUserId(jsonObject.getString("uid"));
                    }
                    items.add(data);
                }
                // Nothing is delivered for a non-zero "error" or when a malformed item throws,
                // because the exception skips this callback; the listener then never hears back.
                if (listener != null) {
                    if (items != null) {
                        listener.onStatusesLoaded(items);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for type 4. Each item gives a "url" and a long "messageId".
     */
    void parseImages(JSONObject response) {
        try {
            if (response.getInt("error") == 0) {
                JSONArray dataArray = response.getJSONArray("data");
                items = new ArrayList<Object>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObject = dataArray.getJSONObject(i);
                    ImageItem data = new ImageItem();
                    data.setUrl(jsonObject.getString("url"));
                    data.setId(jsonObject.getLong("messageId"));
                    items.add(data);
                }
                if (listener != null) {
                    if (items != null) {
                        listener.onStatusesLoaded(items);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for type 2. Same as parseImages, but the id comes from "id".
     */
    void parseImagesById(JSONObject response) {
        try {
            if (response.getInt("error") == 0) {
                JSONArray dataArray = response.getJSONArray("data");
                items = new ArrayList<Object>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObject = dataArray.getJSONObject(i);
                    ImageItem data = new ImageItem();
                    data.setUrl(jsonObject.getString("url"));
                    data.setId(jsonObject.getLong("id"));
                    items.add(data);
                }
                if (listener != null) {
                    if (items != null) {
                        listener.onStatusesLoaded(items);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with categoryId 5, every message gets category 1005 and type 1, so it is shown as
     * text.
     */
    void parseMessagesWithText(JSONObject response) {
        try {
            if (response.getInt("error") == 0) {
                JSONArray dataArray = response.getJSONArray("data");
                items = new ArrayList<Object>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObject = dataArray.getJSONObject(i);
                    FeedItem data = new FeedItem();
                    data.setText(jsonObject.getString("msg").trim());
                    data.setId(jsonObject.getLong("id"));
                    data.setCategoryId(categoryId + 1000);
                    data.setType(1);
                    items.add(data);
                }
                if (listener != null) {
                    if (items != null) {
                        listener.onStatusesLoaded(items);
                    }
                }
            } else {
                // On a non-zero "error" the listener still gets called, with whatever items held
                // before; that is null if no earlier reply on this instance succeeded.
                if (listener != null) {
                    listener.onStatusesLoaded(items);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives FeedItem or ImageItem objects, depending on requestType, on the main thread.
     */
    public interface StatusListener {
        void onStatusesLoaded(ArrayList<Object> arrayList);
    }
}
