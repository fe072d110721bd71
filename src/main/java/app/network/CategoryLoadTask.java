/*
 * Fetches one list of topics off the main thread and hands it to a listener on the main thread.
 * The constructor flag picks the request: top categories sent without a body, or sub-categories
 * sent from another host with a JSON body; both go through HttpHelper. doInBackground stores the
 * parsed list in the topics field and returns nothing. onPostExecute reads that field and the
 * error message to decide whether to show a toast before delivering the list. The listener must be
 * set before execute for any result to be delivered.
 */
package app.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.model.Topic;

import com.ellara.socialstatus.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoadTask extends AsyncTask<Void, Void, String> {
    private static String baseUrlPrimary = "https://api-one.example:8443/";
    private static String baseUrlSecondary = "https://api-two.example:8443/";
    private Activity activity;
    private CategoryLoadListener listener;
    /**
     * Shown in the toast when no list was parsed. An exception replaces it with its message, which
     * may be null; String.valueOf then displays the text "null".
     */
    private String errorMessage = "Check network status.";
    private boolean isTopCategory;
    private boolean started = false;
    private int requestType = 0;
    /**
     * Stays null unless a 200 response body parsed far enough to read its "error" field;
     * onPostExecute takes null as the sign that loading failed.
     */
    private ArrayList<Topic> topics = null;
    private ProgressDialog progressDialog;

    public CategoryLoadTask(Activity activity, boolean isTopCategory) {
        this.activity = activity;
        this.isTopCategory = isTopCategory;
        Log.e("Con", "Top Request Called");
    }

    private void setErrorMessage(String error) {
        this.errorMessage = error;
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpHelper httpHelper = new HttpHelper();
        HttpResponse response;
        JSONObject requestData = new JSONObject();
        try {
            if (isTopCategory) {
                // Method type 1 makes HttpHelper send this request without a body.
                response = httpHelper.sendHttpRequest(baseUrlSecondary +
                        activity.getResources().getString(R.string.getSearchCatList), 1, requestData);
                // A null response means an exception before any response was built; topics stays
                // null and the listener gets an empty list.
                if (response == null) {
                    return null;
                }
                if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.e("TextNS", "Top API Response : " + response.getResponseBody());
                    parseTopCategories(response.getResponseBody());
                    return null;
                }
            } else {
                requestData.put("l", "hi");
                // Method type 2 makes HttpHelper POST requestData as JSON.
                response = httpHelper.sendHttpRequest(baseUrlPrimary +
                        activity.getResources().getString(R.string.getSubCategoryList), 2, requestData);
                if (response == null) {
                    return null;
                }
                if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.e("TextNS", "Top API Response : " + response.getResponseBody());
                    parseSubCategories(response.getResponseBody());
                    return null;
                }
            }
            // Reached only when the response code is not 200; a null response keeps the default
            // message.
            setErrorMessage("Check network status.");
        } catch (Exception e) {
            setErrorMessage(e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public void setListener(CategoryLoadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (listener != null) {
            // topics is non-null only after a 200 response whose JSON held an "error" field; an
            // error other than 0 gives an empty list, which still reaches the listener. A failed
            // load hands on an empty list too, and shows its error.
            if (topics == null) {
                Toast.makeText(activity, String.valueOf(errorMessage), Toast.LENGTH_LONG).show();
                topics = new ArrayList<>();
            }
            listener.onCategoriesLoaded(topics);
        }
    }

    /**
     * Expects an object whose "error" is 0 and whose "data" array holds objects with an integer
     * "sub_id" and a "name"; any other error value leaves an empty list. A malformed item throws
     * partway through, keeping the topics parsed before it. That partial list is then delivered
     * without a toast.
     */
    void parseSubCategories(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            int error = responseObject.getInt("error");
            topics = new ArrayList<>();
            if (error == 0) {
                JSONArray topArray = responseObject.getJSONArray("data");
                for (int index = 0; index < topArray.length(); index++) {
                    JSONObject jObject = topArray.getJSONObject(index);
                    Topic topic = new Topic();
                    topic.setId(jObject.getInt("sub_id"));
                    topic.setTopCategory(false);
                    topic.setName(jObject.getString("name"));
                    topics.add(topic);
                }
            }
        } catch (Exception e) {
            setErrorMessage(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same shape as parseSubCategories, except that "data" is an array of plain strings. Each
     * string becomes a named top-level topic with no id set.
     */
    void parseTopCategories(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            int error = responseObject.getInt("error");
            topics = new ArrayList<>();
            if (error == 0) {
                JSONArray topArray = responseObject.getJSONArray("data");
                for (int index = 0; index < topArray.length(); index++) {
                    Topic topic = new Topic();
                    topic.setTopCategory(true);
                    topic.setName(topArray.getString(index));
                    topics.add(topic);
                }
            }
        } catch (Exception e) {
            setErrorMessage(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Called once per task from onPostExecute, on the main thread, with a list that is never null.
     */
    public interface CategoryLoadListener {
        void onCategoriesLoaded(ArrayList<Topic> arrayList);
    }
}
