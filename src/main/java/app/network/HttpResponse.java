/*
 * Carries the outcome of one HTTP call, the numeric status code and the body as text, stored
 * exactly as the caller sets them.
 */
package app.network;

public class HttpResponse {

    /**
     * Stays 0 until setResponseCode is called.
     */
    private int responseCode;
    private String responseBody;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }
}
